// Stand-in for ShareSDK's Platform: a share target (QQ, WeChat, ...). There is no share service here,
// so share() reports, on the main thread, an error to the listener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Imitates a ShareSDK share target: share() ignores its ShareParams and returns silently when no
 * listener is set, unlike ShareSDK, which sends the params to the target platform either way.
 */
public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** The action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_SHARE, new IllegalStateException(getName() + " 分享服务不可用"));
            }
        });
    }

    /** What to share: title, text, a web page url or an image (local path or url). */
    public static class ShareParams {

        private String title;
        private String text;
        private String url;
        private String imagePath;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

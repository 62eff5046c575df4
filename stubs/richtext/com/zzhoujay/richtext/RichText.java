// Stand-in for RichText (com.zzhoujay.richtext.RichText): shows an HTML string in a TextView
// through android.text.Html, with links clickable.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public class RichText {

    private static File cacheDir;

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Where image files for rich text would be kept: the app's cache folder. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Renders the HTML into the TextView. */
    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        String source = html == null ? "" : html;
        // Images in the HTML are not fetched in this stub, since Html.fromHtml gets no image
        // getter, whereas RichText loads and shows them.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Drops what the cache folder holds. */
    public static void recycle() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

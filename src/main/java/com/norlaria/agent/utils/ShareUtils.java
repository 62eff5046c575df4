/*
 * A singleton that holds the application context and the state of the most recently saved
 * screenshot. saveBitmap and saveScrollViewBitmap render a view into a bitmap and write it to the
 * root of external storage, recording mFileName and imageFile. shareHous and upLoadFile read that
 * state, so one of the save methods must run before them. upLoadFile posts the file as multipart
 * data with OkHttp, parses the JSON reply on the UI thread, and on success passes the returned URL
 * to getHeadURL, which shares it as a network image through ShareSDK. shareWX and shareQQ share
 * text or a web page and use no saved state.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.utils.HttpUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.OtherNetUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 第三方分享工具类
 *
 */
public class ShareUtils {
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * object.
     */
    private static volatile ShareUtils instance = null;
    /**
     * Holds the application context rather than the caller's, so this long-lived singleton does
     * not keep an activity alive.
     */
    private Context mContent;
    /**
     * mFileName, mBitmap and imageFile are overwritten by each save. Because the object is a
     * singleton, the last save by any caller decides what shareHous and upLoadFile use.
     */
    private String mFileName;
    private Bitmap mBitmap;
    private File imageFile;

    private ShareUtils(Context context) {
        this.mContent = context.getApplicationContext();
    }

    /**
     * Only the context from the very first call is used; context arguments on later calls are
     * ignored.
     */
    public static ShareUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (ShareUtils.class) {
                if (null == instance) {
                    instance = new ShareUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
     * throw. The image is encoded as PNG, so the quality argument 90 has no effect.
     */
    public void saveBitmap(View v, String fileName) {
        // 保存的文件名
        mFileName = fileName + ".jpg";
        // 由view创建一张图片
        mBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        // 由图片创建画布
        Canvas canvas = new Canvas(mBitmap);
        // 把view画到画布上
        v.draw(canvas);
        // The file sits at the external storage root; any existing file with the same name is
        // deleted first.
        imageFile = new File(Environment.getExternalStorageDirectory(), mFileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        // I/O errors are only printed, and imageFile still points at the intended path afterwards.
        try {
            // 创建一个文件输出流，将数据输出到指定的文件
            FileOutputStream out = new FileOutputStream(imageFile);
            if (mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                // 将图片以一定比率输出为png格式，并输出到指定文件
            }
            // 关闭输出流
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getBitmapByView already draws the view into the bitmap, and the draw below paints it again
     * onto the same bitmap.
     */
    public void saveScrollViewBitmap(ScrollView v, String fileName) {
        // 保存的文件名
        mFileName = fileName + ".jpg";
        // 由view创建一张图片
        mBitmap = getBitmapByView(v);
        // 由图片创建画布
        Canvas canvas = new Canvas(mBitmap);
        // 把scrollview画到画布上
        v.draw(canvas);
        imageFile = new File(Environment.getExternalStorageDirectory(), mFileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // 创建一个文件输出流，将数据输出到指定的文件
            FileOutputStream out = new FileOutputStream(imageFile);
            if (mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                // 将图片以一定比率输出为png格式，并输出到指定文件
            }
            // 关闭输出流
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取长图片
     *
     * @param v 视图
     */
    public static Bitmap getBitmapByView(ScrollView v) {
        // The height is the sum of the children's heights, so the bitmap covers all scrollable
        // content, not just the visible part. For example, a 3000 px child inside an 800 px
        // viewport gives a 3000 px tall bitmap.
        int h = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
            // Each child's background is set to white and stays white after the capture; the
            // RGB_565 bitmap has no alpha channel.
            v.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888. For example, 1080×3000 takes about
        // 6.5 MB instead of 13 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), h,
                Bitmap.Config.RGB_565);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 分享本地文件
     *
     */
    public void shareHous(String name) {
        // name is a ShareSDK platform name, such as the NAME constant of Wechat or QQ.
        Platform pf = ShareSDK.getPlatform(name);
        ShareParams sp = new ShareParams();
        // The path is rebuilt as "/sdcard/" plus mFileName rather than taken from imageFile, and
        // it needs a prior save.
        sp.setImagePath("/sdcard/" + mFileName);
        pf.setPlatformActionListener(new MyPlatformActionListener());
        sp.setShareType(Platform.SHARE_IMAGE);
        pf.share(sp);
    }

    /**
     * An inner class so that it can use mContent to show a toast for each outcome.
     */
    class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i,
                               HashMap<String, Object> stringObjectHashMap) {
            Toast.makeText(mContent, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            throwable.printStackTrace();
            String error = throwable.toString();
            Toast.makeText(mContent, error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(mContent, "分享取消", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 上传图片获取地址
     */
    public void upLoadFile(final String name) {
        // The loading indicator shown here is cancelled in every branch of both network callbacks.
        Utils.startLoading(mContent);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        Request request = null;
        try {
            // imageFile comes from the last save method; without a prior save this line throws,
            // and the exception is caught below.
            File file = new File(imageFile.getPath());

            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The value is URL-encoded as UTF-8, so the Chinese text travels as percent escapes.
            builder.addFormDataPart("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
            builder.addFormDataPart("data2", "100");
            // The gcid form part and header are added only when there is a current user with a
            // non-empty gcid.
            Request.Builder requestBuilder = new Request.Builder();
            if (BaseApplication.getCurrentUser() != null) {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                    // The form part is trimmed, but the header on the next line carries the
                    // untrimmed value.
                    builder.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim());
                    requestBuilder.addHeader("gcid", BaseApplication.getCurrentUser().getGcid());
                }
            }

            String url = OtherNetUrl.PHOTO_SERVICE_THREE;
            // The file name is used both as the form field name and as the uploaded file name.
            builder.addFormDataPart(file.getName(), file.getName(),
                    RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
            MultipartBody multipartBody = builder.build();
            request = requestBuilder
                    .url(url)
                    .addHeader("app", "Android")
                    .post(multipartBody)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // enqueue runs the request asynchronously, and OkHttp calls back on a background thread;
        // that is why both callbacks move their toast and loading work onto the UI thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                HttpUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Utils.cancelLoading();
                        Utils.showToast(mContent,
                                mContent.getString(R.string.MSG_NET_ERROR));
                        Toast.makeText(mContent, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response)
                    throws IOException {
                // The body is read here on the background thread because string() performs I/O and
                // can only consume the body once.
                final String responseText = response.body().string();
                HttpUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // An exception from parsing or from reading fields lands in one of the
                        // catch branches, which show the same failure toasts.
                        try {
                            JSONObject jsonObject = JSON.parseObject(responseText);
                            if (responseText != null && !responseText.equals("")) {
                                try {
                                    // A missing "success" field makes getBoolean return null, so
                                    // equals throws and the inner catch reports failure.
                                    if (jsonObject.getBoolean("success").equals(true)) {
                                        String url = jsonObject.getString("url");
                                        String urlSmall = jsonObject.getString("urlSmall");
                                        Utils.cancelLoading();
                                        // Only the full-size url is passed on to the share step.
                                        getHeadURL(url, name);
                                    } else {
                                        Utils.cancelLoading();
                                        Utils.showToast(mContent,
                                                mContent.getString(R.string.MSG_NET_ERROR));
                                        Toast.makeText(mContent, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Utils.cancelLoading();
                                    Utils.showToast(mContent,
                                            mContent.getString(R.string.MSG_NET_ERROR));
                                    Toast.makeText(mContent, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utils.cancelLoading();
                                Utils.showToast(mContent,
                                        mContent.getString(R.string.MSG_NET_ERROR));
                                Toast.makeText(mContent, "分享失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Utils.cancelLoading();
                            Utils.showToast(mContent,
                                    mContent.getString(R.string.MSG_NET_ERROR));
                            Toast.makeText(mContent, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 分享网络图片
     */
    private void getHeadURL(String url, String name) {
        // Shares the uploaded image by URL; every outcome is only logged, and the user sees no
        // toast.
        ShareParams sp = new ShareParams();
        sp.setTitle("示例应用");
        sp.setText("示例应用");
        sp.setImageUrl(url);
        sp.setShareType(Platform.SHARE_IMAGE);

        Platform pf = ShareSDK.getPlatform(name);
        pf.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i,
                                Throwable throwable) {
                Log.d("ShareSDK", "onError ----> " + " 分享失败"
                        + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败"
                        + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> arg2) {
                Log.d("ShareSDK", "onComplete ----> "
                        + " 分享成功");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.d("ShareSDK", "onCancel ----> "
                        + " 分享取消");
            }
        });
        pf.share(sp);
    }

    /**
     * 微信分享页面
     */
    public void shareWX(String url, int type, String name) {
        ShareParams sp = new ShareParams();
        sp.setTitle("示例应用");
        sp.setText(name);
        if (Platform.SHARE_WEBPAGE == type) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(url);
        }
        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
        pf.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i,
                                Throwable throwable) {
                Log.d("ShareSDK", "onError ----> " + " 分享失败"
                        + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败"
                        + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> arg2) {
                Log.d("ShareSDK", "onComplete ----> "
                        + " 分享成功");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.d("ShareSDK", "onCancel ----> "
                        + " 分享取消");
            }
        });
        pf.share(sp);
    }


    /**
     * QQ分享
     */
    public void shareQQ(String url, int type, String name) {
        ShareParams sp = new ShareParams();
        sp.setTitle("示例应用");
        sp.setText(name);
        if (Platform.SHARE_WEBPAGE == type) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(url);
        }
        Platform pf = ShareSDK.getPlatform(QQ.NAME);
        pf.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i,
                                Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> arg2) {

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {

            }
        });
        pf.share(sp);
    }
}

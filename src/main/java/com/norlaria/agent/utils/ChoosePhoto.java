/*
 * Builds a thumbnail view for a chosen local photo, records it in a shared UploadArray and uploads
 * it as multipart form data with OkHttp, updating the thumbnail's label as the upload runs,
 * succeeds or fails. A constructor inflates one of four layouts, chosen by a key string and an
 * optional pixel size. toPhotoManage then checks that the file exists, wraps the widgets in an
 * UploadImage and hands it to fromCamera, which skips duplicates, appends entries to the array's
 * lists and either starts the upload or marks failure when no network is connected.
 * uploadImageRequest finds the matching entries, compresses large files, picks the endpoint and
 * form fields by whether subType is set, and handles the reply on the UI thread. Instance fields
 * carry state between the request and its callbacks.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.utils.HttpUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.UploadArray;
import com.norlaria.agent.bean.UploadImage;
import com.norlaria.agent.bean.UploadUrl;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.ui.widget.RoundAngleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ChoosePhoto {
    /**
     * The inflated layout's image and text widgets; the text view doubles as the upload status
     * label.
     */
    private RoundAngleImageView iv_new_img_image;
    private TextView tv_new_img_text;
    private View view;
    /**
     * Set by toPhotoManage only when non-empty. A non-empty value sends uploads to
     * NetUrl.PHOTO_SERVICE with a single "file" part; an empty value sends them to
     * OtherNetUrl.PHOTO_SERVICE_THREE.
     */
    private String subType = "";
    private String choose = "";
    /**
     * Pixel size applied to the layout only when both are non-zero; 0 keeps the size defined in
     * the layout file.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Shared by callers: fromCamera appends to its URL and image lists, isPhotoExist scans it, and
     * the response handler decrements its photo count.
     */
    private UploadArray mUploadArray;
    /**
     * The URL-list entry whose path matches the current upload; it receives the returned URL(s) on
     * success.
     */
    private UploadUrl uploadUrl = null;
    /**
     * Set only when fromCamera finds no network, so uploadDefeat and getUploadImage can reach that
     * entry. itemUploadImage is the list entry found by uploadImageRequest.
     */
    private UploadImage uploadImage = null;
    private UploadImage itemUploadImage = null;
    private Context mContext;

    /**
     * Leaves view and both widgets null. initView or initSmallView must run before toPhotoManage,
     * because toPhotoManage dereferences the text view first.
     */
    public ChoosePhoto(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Always uses the small layout with the layout's own size, since width and height are still 0
     * here.
     */
    public ChoosePhoto(Context mContext, UploadArray uploadArray) {
        this.mContext = mContext;
        this.mUploadArray = uploadArray;
        initSmallView();
    }

    public ChoosePhoto(Context mContext, String isBigImg, UploadArray uploadArray) {
        this.mContext = mContext;
        this.choose = isBigImg;
        this.mUploadArray = uploadArray;
        // The layout is inflated only when StringUtil.isNotEmpty(choose) returns true and choose is
        // one of the four keys. Otherwise view and the text view stay null, and toPhotoManage then
        // has nothing to show.
        if (StringUtil.isNotEmpty(choose) && choose.equals("SFZ_IMG")) {
            initSFZView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("BIG_IMG")) {
            initBigView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("B_2_IMG")) {
            initView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("SMALL_IMG")) {
            initSmallView();
        }
    }

    /**
     * The size must be stored before the init call, because each init method reads width and
     * height while inflating. initSmallView ignores the size.
     */
    public ChoosePhoto(Context mContext, String isBigImg, UploadArray uploadArray, int width, int height) {
        this.mContext = mContext;
        this.choose = isBigImg;
        this.mUploadArray = uploadArray;
        this.width = width;
        this.height = height;
        if (StringUtil.isNotEmpty(choose) && choose.equals("SFZ_IMG")) {
            initSFZView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("BIG_IMG")) {
            initBigView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("B_2_IMG")) {
            initView();
        } else if (StringUtil.isNotEmpty(choose) && choose.equals("SMALL_IMG")) {
            initSmallView();
        }
    }

    /**
     * The image gets both dimensions and the label only the width, so the label spans the image;
     * for example, 300 by 200 gives a label 300 pixels wide.
     */
    private void initSFZView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_uploadidentitycard, null);
        iv_new_img_image = view.findViewById(R.id.iv_sfz_img_image);
        tv_new_img_text = view.findViewById(R.id.tv_sfz_img_text);
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams para = iv_new_img_image.getLayoutParams();
            para.height = height;
            para.width = width;
            iv_new_img_image.setLayoutParams(para);
            ViewGroup.LayoutParams l = tv_new_img_text.getLayoutParams();
            l.width = width;
            tv_new_img_text.setLayoutParams(l);
        }
    }

    /**
     * Same sizing as the identity-card layout, applied to the big-image layout.
     */
    private void initBigView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_bigimage, null);
        iv_new_img_image = view.findViewById(R.id.iv_big_img_image);
        tv_new_img_text = view.findViewById(R.id.tv_big_img_text);
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams para = iv_new_img_image.getLayoutParams();
            para.height = height;
            para.width = width;
            iv_new_img_image.setLayoutParams(para);
            ViewGroup.LayoutParams l = tv_new_img_text.getLayoutParams();
            l.width = width;
            tv_new_img_text.setLayoutParams(l);
        }
    }

    /**
     * Here the size goes to the parent RelativeLayout rather than to the image itself, and the
     * label again gets only the width.
     */
    public void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_repairimage, null);
        RelativeLayout rl_img_parent = view.findViewById(R.id.rl_img_parent);
        iv_new_img_image = view.findViewById(R.id.iv_new_img_image);
        tv_new_img_text = view.findViewById(R.id.tv_new_img_text);
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams para = rl_img_parent.getLayoutParams();
            para.height = height;
            para.width = width;
            rl_img_parent.setLayoutParams(para);
            ViewGroup.LayoutParams l = tv_new_img_text.getLayoutParams();
            l.width = width;
            tv_new_img_text.setLayoutParams(l);
        }
    }

    /**
     * Applies no size override, even when width and height were passed.
     */
    public void initSmallView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_smallimage, null);
        iv_new_img_image = view.findViewById(R.id.iv_new_img_image);
        tv_new_img_text = view.findViewById(R.id.tv_new_img_text);
    }

    /**
     * Hides the label first, so a fresh thumbnail shows no status until an upload starts. Returns
     * fromCamera's view, or null after a long toast when the file is missing. An empty subType
     * leaves the previously stored value in place.
     */
    public View toPhotoManage(final String path, final String subType) {
        tv_new_img_text.setVisibility(View.GONE);
        if (new File(path).exists()) {
            final UploadImage uploadImage = new UploadImage();
            uploadImage.setImageView(iv_new_img_image);
            uploadImage.setTextView(tv_new_img_text);
            uploadImage.setUploadState("upload_ing");
            uploadImage.setView(view);
            uploadImage.setChoosePhoto(this);
            if (StringUtil.isNotEmpty(subType)) {
                this.subType = subType;
                uploadImage.setSubType(subType);
            }
            return fromCamera(path, uploadImage);
        } else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Returns null for an empty path. For a path already in the URL list, returns the view with
     * the label text "msg_existing" and adds nothing. Otherwise it registers the photo and returns
     * the view.
     */
    public View fromCamera(String path, UploadImage uploadImage) {
        if (StringUtil.isNotEmpty(path)) {
            if (isPhotoExist(path, mUploadArray)) {
                //重复添加图片
                tv_new_img_text.setText("msg_existing");
                iv_new_img_image.setTag(uploadImage);
                return view;
            }
            // The view's tag holds the path and the image's tag holds the UploadImage, so both can
            // be read back from the widgets later.
            view.setTag(path);
            ImageLoaderUtil.setImageView(path, iv_new_img_image);
            uploadImage.setPath(path);
            // Both new entries carry the same path, which uploadImageRequest uses to find them
            // again.
            UploadUrl uploadUrl = new UploadUrl();
            mUploadArray.getUrlList().add(uploadUrl);
            uploadUrl.setPath(path);
            mUploadArray.getItemImageList().add(uploadImage);
            //照片数量自加一
            mUploadArray.photoCountAdd();
            iv_new_img_image.setTag(uploadImage);
            if (isNetworkAvailable(mContext)) {
                uploadImageRequest(mUploadArray, path, subType);
            } else {
                // Storing the entry here lets uploadDefeat show the red failure label on it,
                // because itemUploadImage is not yet set.
                this.uploadImage = uploadImage;
                uploadDefeat();
            }
            return view;
        }
        return null;
    }

    /**
     * Marks the matching list entry as uploading, builds the request and sends it asynchronously;
     * on return the result is written into the matching UploadUrl and UploadImage entries.
     */
    public void uploadImageRequest(UploadArray mUploadArray, String path, final String subType) {
        this.mUploadArray = mUploadArray;
        final List<UploadImage> list = mUploadArray.getItemImageList();
        for (int i = 0; i < list.size(); i++) {
            if (path == list.get(i).getPath()) {
                itemUploadImage = list.get(i);
                itemUploadImage.setUploadState("upload_ing");
                break;
            }
        }
        // Instances built without a layout have no label of their own, so the label held by the
        // UploadImage entry is used instead.
        if (tv_new_img_text == null)
            tv_new_img_text = getUploadImage().getTextView();
        getUploadImage().setUploadState("upload_ing");
        getUploadImage().setTimeCount();
        for (int i = 0; i < mUploadArray.getUrlList().size(); i++) {
            if (path == mUploadArray.getUrlList().get(i).getPath()) {
                uploadUrl = mUploadArray.getUrlList().get(i);
                break;
            }
        }
        // A new client is built for each upload, with 60-second connect, write and read timeouts,
        // and full request and response bodies are logged under the "OkhHttp" tag.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String s) {
                        android.util.Log.d("OkhHttp", s);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        // Content type for the file part on the non-subType endpoint only; the subType branch
        // sends the file with no content type.
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        Request request = null;
        try {
            // Files over 200 KB are swapped for a compressed copy, and the uploaded file name
            // comes from whichever path is used.
            String returnCompressPhotoPath = returnCompressPhotoPath(getUploadImage().getPath());
            File file = new File(returnCompressPhotoPath);
            String photoUrl;

            MultipartBody.Builder uploadFile = new MultipartBody.Builder();
            if (StringUtil.isNotEmpty(subType)) {
                photoUrl = NetUrl.PHOTO_SERVICE;
                uploadFile.setType(MultipartBody.FORM);
                uploadFile.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
            } else {
                photoUrl = OtherNetUrl.PHOTO_SERVICE_THREE;
                uploadFile.addFormDataPart("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
                uploadFile.addFormDataPart("data2", "100");
                // The gcid and file parts are added only when a current user with a non-empty gcid
                // exists; otherwise the body holds only data1 and data2.
                if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                    uploadFile.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim());
                    uploadFile.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
                }
            }

            RequestBody requestBody = uploadFile.build();
            // Any exception while encoding or building leaves request null, which the check below
            // turns into the failure label.
            request = new Request.Builder()
                    .url(photoUrl)
                    .addHeader("gcid", BaseApplication.getCurrentUser().getGcid())
                    .addHeader("app", "Android")
                    .post(requestBody)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label turns white with the in-progress text before the call starts; uploadDefeat
        // later recolours it red.
        tv_new_img_text.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_new_img_text.setVisibility(View.VISIBLE);
        tv_new_img_text.setText("上传中...");
        if (request == null) {
            uploadDefeat();
            return;
        }
        // OkHttp calls these callbacks on a worker thread, so every widget update is posted to the
        // UI thread through HttpUtils.runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadDefeat();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before posting, since string() blocks on
                // network I/O.
                final String result = response.body().string();
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any parse error, or a missing field read from a null object, falls
                            // through to one of the catch blocks and ends in uploadDefeat.
                            JSONObject mData = JSON.parseObject(result);
                            if (result == null || result.equals("")) {
                                uploadDefeat();
                            } else {
                                try {
                                    Boolean success = mData.getBoolean("success");
                                    String msg = mData.getString("result");
                                    // With subType set, success depends only on a non-empty
                                    // "result" field, used as the image URL; the "success" flag is
                                    // ignored, so a reply holding only a non-empty "result" counts
                                    // as complete.
                                    if (StringUtil.isNotEmpty(subType)) {
                                        if (!StringUtil.isNotEmpty(msg)) {
                                            uploadDefeat();
                                        } else {
                                            if (uploadUrl != null) {
                                                uploadUrl.setUrl(msg);
                                            }
                                            if (itemUploadImage != null) {
                                                ImageLoaderUtil.setImageView(msg, itemUploadImage.getImageView());
                                                itemUploadImage.setReturnUrl(msg);
                                                itemUploadImage.getImageView().setTag(itemUploadImage);
                                                itemUploadImage.getTextView().setText("上传完成");
                                                itemUploadImage.setUploadState("upload_win");
                                            }
                                            // A zero delay still queues the call to
                                            // Utils.setViewAlphaAnim behind the current UI task,
                                            // so the completion text is set before it runs; it
                                            // targets this instance's label.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.setViewAlphaAnim(tv_new_img_text);
                                                }
                                            }, 0L);
                                        }
                                    } else if (success.equals(true)) {
                                        String url = mData.getString("url");
                                        String thumbnailUrl = mData.getString("urlSmall");
                                        if (uploadUrl != null) {
                                            uploadUrl.setUrl(url);
                                            uploadUrl.setUrlSmall(thumbnailUrl);
                                        }
                                        if (itemUploadImage != null) {
                                            ImageLoaderUtil.setImageView(url, itemUploadImage.getImageView());
                                            itemUploadImage.setReturnUrl(url);
                                            itemUploadImage.setReturnUrlSmall(thumbnailUrl);
                                            itemUploadImage.getImageView().setTag(itemUploadImage);
                                            itemUploadImage.getTextView().setText("上传完成");
                                            itemUploadImage.setUploadState("upload_win");
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.setViewAlphaAnim(tv_new_img_text);
                                            }
                                        }, 0L);
                                    } else {
                                        uploadDefeat();
                                    }
                                } catch (Exception e) {
                                    uploadDefeat();
                                }
                            }
                            // Reached after both the success and failure branches of the inner
                            // block, so every parsed reply decrements the count once; the outer
                            // catch decrements it on the remaining path.
                            ChoosePhoto.this.mUploadArray.photoCountMinus();
                        } catch (Exception e) {
                            uploadDefeat();
                            ChoosePhoto.this.mUploadArray.photoCountMinus();
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传图片失败
     */
    private void uploadDefeat() {
        // Either entry, both or neither may be set; each one that is set gets the failure state
        // and red text, and when neither is set nothing visible changes.
        if (uploadImage != null) {
            uploadImage.setUploadState("upload_defeat");
            uploadImage.getTextView().setTextColor(mContext.getResources().getColor(R.color.red));
            uploadImage.getTextView().setText("上传失败!");
        }
        if (itemUploadImage != null) {
            itemUploadImage.setUploadState("upload_defeat");
            itemUploadImage.getTextView().setTextColor(mContext.getResources().getColor(R.color.red));
            itemUploadImage.getTextView().setText("上传失败!");
        }
    }

    /**
     * Prefers the entry stored for an offline failure over the one found in the list.
     */
    public UploadImage getUploadImage() {
        return uploadImage == null ? itemUploadImage : uploadImage;
    }


    /**
     * Compares paths with equals across the URL list; an empty list returns false.
     */
    public boolean isPhotoExist(String path, UploadArray uploadArray) {
        for (int i = 0; i < uploadArray.getUrlList().size(); i++) {
            if (uploadArray.getUrlList().get(i).getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any reported network is CONNECTED; a missing connectivity service or a null
     * array gives false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return false;
        else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the path unchanged for a missing file. If measuring the size throws, the size stays
     * 0 and the original file is used. Otherwise a file over 204800 bytes, such as a 300 KB photo,
     * is replaced by CompressPhoto's output, with 0 passed for both size arguments.
     */
    private String returnCompressPhotoPath(String path) {
        String imgFilePath = path;
        File file = new File(path);
        if (file.exists()) {
            GetFileSize getFileSize = new GetFileSize();
            long fileSize = 0;
            try {
                fileSize = getFileSize.getFileSizes(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileSize > 200 * 1024) {
                CompressPhoto compressPhoto = new CompressPhoto();
                imgFilePath = compressPhoto.returnCompressPhotoPath(path, 0, 0);
            }
        }
        return imgFilePath;
    }
}

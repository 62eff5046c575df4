/*
 * Lets the user view and add photo attachments for a record named by the intent extras id, typeId,
 * subTypeId and count. initData reads the extras and calls getPhotoList, which fetches the
 * record's existing pictures and fills the grid. Tapping the grid's add control opens a photo
 * selector limited by count, and onActivityResult passes the chosen photos to uploadImageRequest.
 * That method compresses large files, posts them as one multipart request to a photo service and
 * turns the returned URLs into PicUrl entries. bindPhotos then links those entries to the record
 * and calls getPhotoList again, so the grid reloads from the server after each successful bind.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoGridView;
import com.norlaria.agent.utils.CompressPhoto;
import com.norlaria.agent.utils.GetFileSize;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：  上传附件
 */
public class UploadPhotoActivity extends BaseActivity {
    /**
     * Grid that shows the pictures returned by the server; it also exposes the add control and
     * reports its current size, which the add listener compares with count.
     */
    private PhotoGridView hsv_fit_showphoto; //展示已和正在上传的附件

    private Button mSave;

    /**
     * Latest picture list from getPhotoList; it is replaced, not merged, on each non-empty reply,
     * and its size feeds the index number given to newly uploaded pictures.
     */
    private List<PicUrl> PicUrlList = new ArrayList<PicUrl>();

    /**
     * Record id from the intent; it is sent as tblId when listing and set as both tblId and
     * tblSubId on uploaded pictures.
     */
    private String id;

    private String typeId;

    /**
     * Maximum number of pictures, kept as the intent's string and parsed with Integer.valueOf
     * wherever it is used, so it must hold an integer.
     */
    private String count;

    private String subTypeId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=this;
        View view = View.inflate(mContext, R.layout.activity_upload_photo, null);
        addViewToParentLayout(view);
        hsv_fit_showphoto= (PhotoGridView) view.findViewById(R.id.hsv_fit_showphoto);
        mSave= (Button) view.findViewById(R.id.bt_hup_save);
    }


    @Override
    protected void initTitleBar() {
        // 用于适配4.4及以上系统的状态栏
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("图片上传");

    }


    @Override
    protected void initData() {

        // All four extras are read before getPhotoList runs, because the query is built from id,
        // typeId and subTypeId.
        id=getIntent().getStringExtra("id");
        typeId=getIntent().getStringExtra("typeId");
        subTypeId=getIntent().getStringExtra("subTypeId");
        count=getIntent().getStringExtra("count");


        //获取图片列表(调通接口请求数据)
        getPhotoList();

    }

    private void getPhotoList(){

        JSONObject jsonObject=new JSONObject();

        try {

            // Each key is added only when its value is non-empty, so an absent extra leaves its
            // key out of the request entirely.
            if (StringUtil.isNotEmpty(id)) {
                jsonObject.put("tblId",id);
            }

            if (StringUtil.isNotEmpty(typeId)){
                jsonObject.put("type",typeId);
            }
            if (StringUtil.isNotEmpty(subTypeId)){
                jsonObject.put("subType",subTypeId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onFailure does nothing, so a failed fetch leaves the grid showing whatever it held
        // before.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_PHOTO, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                if (Utils.getResultCode(mContext, content)) {

                    ResultArray<PicUrl> resultArray = JSON.parseObject(content.toString(),
                            new TypeToken<ResultArray<PicUrl>>() {}.getType());

                    // The grid is cleared and refilled only when the reply carries a non-empty
                    // list; an empty or missing list leaves the pictures already shown in place.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                        PicUrlList.clear();
                        PicUrlList = resultArray.getResult().getList();
                        hsv_fit_showphoto.clear();
                        //设置图片
                        hsv_fit_showphoto.setPhotoView(PicUrlList);
                    }

                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    protected void initOnclickListenter() {
        mSave.setOnClickListener(this);
        hsv_fit_showphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //选图


                // Without a network connection the tap does nothing.
                if (isNetworkAvailable(mContext)) {

                    //这块设置选图选项
                    if (hsv_fit_showphoto.getListSize() > Integer.valueOf(count) - 1) {
                        // Example with count "3": a grid holding 3 pictures gives 3 > 2, so this
                        // toast appears; with 2 pictures the else branch opens the selector.
                        Toast.makeText(UploadPhotoActivity.this, "仅可选取" + Integer.valueOf(count) + "张图片!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Request code 0 here is the one onActivityResult checks, and count is
                        // passed as the selector's limit.
                        CommonUtils.launchActivityForResult(UploadPhotoActivity.this, PhotoSelectorActivity.class, 0, Integer
                                .valueOf(count));
                    }
                }
            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uploading and binding already happen as soon as photos are chosen, so saving only
            // closes the screen.
            case R.id.bt_hup_save:

                this.finish();
                break;
            default:
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null && data.getExtras() != null) {
                // The selector returns its choice as a serializable "photos" extra, which is cast
                // to a list of PhotoModel; a missing or empty list starts no upload.
                Serializable serializable = data.getExtras().getSerializable("photos");
                List<PhotoModel> models = (List<PhotoModel>) serializable;
                if (models != null && !models.isEmpty()) {
                    uploadImageRequest(models);
                }
            }
        }
    }

    public void uploadImageRequest(List<PhotoModel> models) {
        // A fresh client is built for every upload batch.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        Request request = null;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // Each chosen photo becomes one file part named after its file, using the compressed
            // copy whenever returnCompressPhotoPath produced one.
            for (PhotoModel model : models) {
                // 文件上传
                String path = model.getOriginalPath();// 原图地址
                String filePath = returnCompressPhotoPath(path);
                File file = new File(filePath);
                builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(mediaType, file));
            }
            // text 参数
            String text = "如果包含中文的处理方式";
            // The text field is URL-encoded as UTF-8 before being sent as data1.
            text = URLEncoder.encode(text, "UTF-8");
            builder.addFormDataPart("data1", text);
            builder.addFormDataPart("data2", "100");


            // gcid is added as a form field only when a current user with a non-empty gcid exists.
            if (BaseApplication.getCurrentUser()!=null) {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                    builder.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim());
                }
            }

            builder.addFormDataPart("subType",subTypeId);

            MultipartBody body = builder.build();
            // The request carries gcid and app headers alongside the multipart body.
            request = new Request.Builder().url(OtherNetUrl.PHOTO_SERVICE_THREE).addHeader("gcid",BaseApplication.getCurrentUser().getGcid().trim()).addHeader("app","Android").post(body).build();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // enqueue runs the call off the main thread, and OkHttp invokes these callbacks on a
        // background thread, so UI work is posted back with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, before switching to the UI
                // thread.
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseText != null && !responseText.equals("")) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseText);
                                // success is read as a Boolean; if it is absent, status is null,
                                // the equals call throws, and the catch below cancels loading.
                                Boolean status = jsonObject.getBoolean("success");
                                Log.e("TAAA--", "222222111: " + responseText);
                                if (status.equals(true)) {
                                    String[] urls = new String[0];
                                    if (StringUtil.isNotEmpty(jsonObject.getString("url"))) {
                                        // The url field may list several addresses joined by
                                        // semicolons; for example "a.jpg;b.jpg" splits into two
                                        // entries and yields two PicUrl objects below.
                                        urls = jsonObject.getString("url").split(";");
                                    }
                                    String[] urlSmall = new String[0];
                                    if (StringUtil.isNotEmpty(jsonObject.getString("urlSmall"))) {
                                        urlSmall = jsonObject.getString("urlSmall").split(";");
                                    }

                                    List<PicUrl> picList = new ArrayList<>();
                                    for (int i = 0; i < urls.length; i++) {
                                        PicUrl picUrl = new PicUrl();
                                        picUrl.setBig(urls[i]);
                                        picUrl.setTblId(id);
                                        picUrl.setTblSubId(id);
                                        picUrl.setType(typeId);
                                        picUrl.setSubType(subTypeId);
                                        // Every picture in this batch gets the same index number,
                                        // the current PicUrlList size minus one; with 4 pictures
                                        // listed, each gets "3".
                                        picUrl.setIndexNumber("" + (PicUrlList.size() - 1));
                                        picList.add(picUrl);
                                    }

                                    // bindPhotos links the new entries to the record and then
                                    // reloads the list.
                                    bindPhotos(picList);
                                } else {
                                    Utils.cancelLoading();
                                }
                            } catch (Exception e) {
                                Utils.cancelLoading();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 图片的压缩
     */
    private String returnCompressPhotoPath(String photoPath) {
        // The path comes back unchanged when the file is missing or at most 200 KB (204800 bytes);
        // a larger file, say 300 KB or 307200 bytes, goes to CompressPhoto and its returned path
        // is used instead.
        File file = new File(photoPath);
        if (file.exists()) {


            GetFileSize getF = new GetFileSize();

            File f = new File(photoPath);
            long fileSize = 0l;

            // If measuring fails, the size stays 0, so the file is sent uncompressed.
            try {
                fileSize = getF.getFileSizes(f);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fileSize > 1024 * 200) {
                CompressPhoto compressPhoto = new CompressPhoto();
                photoPath = compressPhoto.returnCompressPhotoPath(photoPath, 0, 0);
            }

        }
        return photoPath;
    }


    private void bindPhotos(List<PicUrl> picList) {
        // The whole batch goes to the server under the single key picList.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("picList", picList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.BIND_PHOTO, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Only after the server accepts the binding is the list fetched again, so the new
                // pictures show up in the grid.
                if (Utils.getResultCode(mContext, content)) {

                    //重新刷新页面图片(调通接口根据tblId获取图片地址)
                    getPhotoList();

                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

}

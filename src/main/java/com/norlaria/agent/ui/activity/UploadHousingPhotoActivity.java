/*
 * Screen that lists the housing units passed in by the caller, shows each unit's photos, and lets
 * the user add photos under a chosen category. A refresh posts one GET_PHOTO request per unit and
 * stores each returned list on that unit's HouseName, which the adapter then redraws. To add
 * photos, showListDialog records a category code and opens the photo picker. onActivityResult
 * hands the picked photos to uploadImageRequest, which compresses and uploads them and then binds
 * the returned URLs to the unit held in thisHouse. A successful bind triggers another refresh.
 * setThisHouse must be called before an upload finishes, because the upload response reads that
 * unit's ids.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.SubType;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.UploadHousingPhotoAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.CompressPhoto;
import com.norlaria.agent.utils.GetFileSize;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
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

/**
 * 项目名称：上传房屋照片
 */

public class UploadHousingPhotoActivity extends BaseActivity implements OnRefreshListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private UploadHousingPhotoAdapter mAdapter;
    /**
     * Controls the exit paths: "1" asks for confirmation before leaving, "2" makes save close the
     * editing screens and broadcast a change, and any other value or empty simply finishes.
     */
    private String isPage = "";//来自于哪个页面
    /**
     * Holds one entry per housing unit; each HouseName also carries its own picture list, which
     * getPhotoList fills in.
     */
    private ArrayList<HouseName> names = new ArrayList<>();
    /**
     * Rental type code from the intent; it decides whether the bedroom category is offered.
     */
    private String type;
    /**
     * The unit that receives uploaded photos; it is set from outside through setThisHouse and read
     * when the upload response arrives.
     */
    private HouseName thisHouse;
    /**
     * Category code of the current upload, set when a sheet item is picked and sent both in the
     * upload form and in each bound PicUrl.
     */
    private String subType;
    private List<SubType> subTypeList = new ArrayList<>();
    private String typeKey;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;

        addViewToParentLayout(View.inflate(mContext, R.layout.activity_housingphoto, null));
        srl_rlv_refresh = findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("房屋图片");
    }

    @Override
    protected void initData() {
        try {
            // If the extras or "names" are missing, the access below throws into the empty catch.
            // A null names is later tolerated by onRefresh's null check.
            names = (ArrayList<HouseName>) getIntent().getExtras().getSerializable("names");
            type = getIntent().getExtras().getString("type");
            isPage = getIntent().getExtras().getString("isPage");
            // Moves the first unit named "整租" to the front of the list. The break is required
            // because the list is changed inside a for-each, and continuing to iterate would throw
            // ConcurrentModificationException.
            if (names.size() > 0) {
                for (HouseName houseName : names) {
                    if ("整租".equals(houseName.getName())) {
                        names.remove(houseName);
                        names.add(0, houseName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UploadHousingPhotoAdapter(this, type, R.layout.item_uploadhousingphoto, names);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        // Starts the first refresh, which calls onRefresh and loads the photos of every unit.
        srl_rlv_refresh.autoRefresh();
        // Builds the category menu as label/code pairs, in the order they appear in the action
        // sheet.
        subTypeList.add(new SubType("环境", "110"));
        subTypeList.add(new SubType("楼道", "111"));
        subTypeList.add(new SubType("客厅", "112"));
        // Types "0", "1" and "3" add the bedroom entry; "2", "4" and any other value skip it. For
        // example, type "0" gives eight categories and type "2" gives seven.
        switch (type) {
            case "0":
            case "1":
            case "3":
                subTypeList.add(new SubType("卧室", "113"));
                break;
            case "2":
            case "4":
                break;
        }
        subTypeList.add(new SubType("厨房", "114"));
        subTypeList.add(new SubType("卫生间", "115"));
        subTypeList.add(new SubType("户型图", "116"));
        subTypeList.add(new SubType("其他", "117"));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        findViewById(R.id.bt_hup_save).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Hardware key handling mirrors the back-arrow branch in onClick, so both exits behave the
        // same.
        if (StringUtil.isNotEmpty(isPage)) {
            if ("1".equals(isPage)) {
                goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                if (StringUtil.isNotEmpty(isPage)) {
                    if ("1".equals(isPage)) {
                        goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.bt_hup_save:
                if (StringUtil.isNotEmpty(isPage)) {
                    // Saving from isPage "2" finishes two other screens through their static
                    // instance fields, so both must still be alive. It then broadcasts
                    // "xiugaiHouseInfo" for listeners to reload.
                    if ("2".equals(isPage)) {
                        showToast("保存成功");
                        ChoiceEditHousingModuleActivity.instance.finish();
                        HousingDetailsActivity.instance.finish();
                        sendBroadcast(new Intent("xiugaiHouseInfo"));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The spinner is closed at once rather than after the requests, because there is one
        // request per unit and each one updates its own row when it returns.
        srl_rlv_refresh.finishRefresh();
        if (null != names) {
            for (HouseName name : names) {
                getPhotoList(name);
            }
        }
    }

    /**
     * Requests one unit's photos, using its parent id as tblId and its own id as tblSubId with
     * type 1. An empty id is left out of the request.
     */
    private void getPhotoList(HouseName name) {
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(name.getParentId())) {
                object.put("tblId", name.getParentId());
            }
            if (StringUtil.isNotEmpty(name.getId())) {
                object.put("tblSubId", name.getId());
            }

            object.put("type", 1);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_PHOTO, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                if (Utils.getResultCode(mContext, data)) {// 成功
                    Log.e("ttttt", "333333:" + data);
                    // A Gson TypeToken supplies the generic Type, which fastjson's parseObject
                    // accepts, so the list elements are parsed as PicUrl.
                    ResultArray<PicUrl> result = JSON.parseObject(data.toString(), new TypeToken<ResultArray<PicUrl>>() {
                    }.getType());
                    if (null != result.getResult()) {
                        // The unit's picList is replaced only when the server returns a non-empty
                        // list; otherwise the unit keeps the list it already had.
                        if (null != result.getResult().getList() && result.getResult().getList().size() > 0) {
                            name.setPicList(result.getResult().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void setThisHouse(HouseName thisHouse) {
        this.thisHouse = thisHouse;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Sends the new PicUrl records to BIND_PHOTO. On success it refreshes again, so every unit's
     * list reloads, including the new photos.
     */
    private void bindPhotos(List<PicUrl> picList) {
        JSONObject object = new JSONObject();
        try {
            object.put("picList", picList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.BIND_PHOTO, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                if (Utils.getResultCode(mContext, data)) {// 成功
                    Log.e("tttttt", "444444:" + data);
                    srl_rlv_refresh.autoRefresh();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * OK3请求
     *
     * @param paths
     */
    public void uploadImageRequest(List<PhotoModel> paths) {

        // A new client is built for each upload, with 60-second connect, write and read timeouts
        // to allow for large multipart bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        Request request = null;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // Each picked photo is first run through returnCompressPhotoPath. Its file name is
            // used both as the form field name and as the upload file name.
            for (PhotoModel path : paths) {
                String returnCompressPhotoPath = returnCompressPhotoPath(path.getOriginalPath());
                File file = new File(returnCompressPhotoPath);
                builder.addFormDataPart("" + file.getName(), "" + file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
            }
            builder.addFormDataPart("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
            builder.addFormDataPart("data2", "100");
            // The gcid form part and the subType part are added only when they are non-empty.
            if (null != BaseApplication.getCurrentUser() &&
                    StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                builder.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim() + "");
            }
            if (StringUtil.isNotEmpty(subType)) {
                builder.addFormDataPart("subType", subType);
            }
            RequestBody requestBody = builder.build();

            // The header reads the current user's gcid without a null check. With no user, this
            // throws, the catch leaves request null, and the method returns without sending.
            request = new Request.Builder()
                    .url(OtherNetUrl.PHOTO_SERVICE_THREE)
                    .addHeader("gcid", BaseApplication.getCurrentUser().getGcid().trim())
                    .addHeader("app", "Android")
                    .post(requestBody)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request == null) {
            return;
        }

        client.newCall(request).enqueue(new Callback() {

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
                // The body is read on OkHttp's background thread; only the parsing and the
                // follow-up call move to the UI thread.
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != responseText && !responseText.equals("")) {
                            Log.e("TAAA--", "222222: " + responseText);
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseText);
                                // A response with success=false, or any parse exception, only
                                // cancels the loading indicator and binds nothing.
                                if (jsonObject.getBoolean("success").equals(true)) {
                                    String[] picList = new String[]{};
                                    if (StringUtil.isNotEmpty(jsonObject.getString("url"))) {
                                        // The url field holds all uploaded addresses joined by
                                        // ';', and each one becomes one PicUrl below.
                                        picList = jsonObject.getString("url").split(";");
                                    }
                                    if (StringUtil.isNotEmpty(jsonObject.getString("urlSmall"))) {
                                        jsonObject.getString("urlSmall").split(";");
                                    }
                                    List<PicUrl> picUrls = new ArrayList<>();
                                    // Every new PicUrl gets the ids of thisHouse, type "1" and the
                                    // current category.
                                    for (int i = 0; i < picList.length; i++) {
                                        PicUrl picUrl = new PicUrl();
                                        picUrl.setBig(picList[i]);
                                        picUrl.setTblId(thisHouse.getParentId());
                                        picUrl.setTblSubId(thisHouse.getId());
                                        picUrl.setType("1");
                                        picUrl.setSubType(subType);
                                        if (null != thisHouse && null != thisHouse.getPicList()) {
                                            // The index is the unit's current picture count minus
                                            // one, and every photo in the batch gets the same
                                            // value. For example, a unit that already holds 3
                                            // pictures gives "2" to each new entry.
                                            picUrl.setIndexNumber((thisHouse.getPicList().size() - 1) + "");
                                        }
                                        picUrls.add(picUrl);
                                    }
                                    bindPhotos(picUrls);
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

    //压缩方法
    private String returnCompressPhotoPath(String imgPath) {
        File file = new File(imgPath);
        if (file.exists()) {
            GetFileSize getFileSize = new GetFileSize();
            long fileSize = 0;
            File f = new File(imgPath);
            try {
                // If the size cannot be read, fileSize stays 0 and the file is sent without
                // compression. A path with no file is also returned unchanged.
                fileSize = getFileSize.getFileSizes(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileSize > 204800) {//大于200KB才压缩
                CompressPhoto cp = new CompressPhoto();
                imgPath = cp.returnCompressPhotoPath(imgPath, 0, 0);
            }
        }
        return imgPath;
    }

    /**
     * Adds one sheet item per category. Each listener captures its own code and label, so the
     * choice made is the one that is stored.
     */
    public void showListDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (SubType subType : subTypeList) {
            final String subType1 = subType.getSubType();
            String key = subType.getKey();
            dialog.addSheetItem(key, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            UploadHousingPhotoActivity.this.subType = subType1;
                            UploadHousingPhotoActivity.this.typeKey = key;
                            // Request code 0 is the value that onActivityResult checks before it
                            // reads the picked photos.
                            CommonUtils.launchActivityForResult(
                                    UploadHousingPhotoActivity.this, PhotoSelectorActivity.class, 0);
                        }
                    });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 that carry extras are handled. An empty or missing
        // "photos" list starts no upload.
        if (requestCode == 0 && null != data && null != data.getExtras()) {
            List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
            if (null != photos && !photos.isEmpty()) {
                uploadImageRequest(photos);
            }
        }
    }

    /**
     * Shows a confirmation dialog; the screen closes only when the user confirms, so cancelling
     * keeps the edits open.
     */
    private void goBack() {
        PromptDialog.getInstance().showDialog(this, true, "确定要退出当前页面的编辑吗?\n退出后可在房源详情中继续编辑", new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows house photos grouped by the HouseName entries passed in the extras, and lets the user pick
 * either a listed photo or one from the device gallery. Each refresh sends one photo request per
 * group and stores the returned list on that HouseName, which the adapter shares. The gallery path
 * runs from the button through a storage permission check, the picker, and onActivityResult, which
 * turns the returned URI into a file path. Either way the chosen PhotoModel and the Position extra
 * go to PosterShareTwoActivity.instance.setListData, and the activity finishes.
 */
package com.norlaria.agent.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.HouseImgAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;

/**
 * 选择房屋图片
 */

public class HouseImgActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    private RecyclerView mRvRlvRecycler;
    private SmartRefreshLayout mSrlRlvRefresh;
    private HouseImgAdapter mAdapter;
    private Button mBtSelectImg;
    /**
     * The same list instance is given to the adapter, so getPhotoList can fill each entry's
     * picture list in place and only needs notifyDataSetChanged to show it.
     */
    private ArrayList<HouseName> names;
    private String type;
    /**
     * Read from the "Position" extra and passed back unchanged with whichever photo is chosen, so
     * the receiver knows which slot to fill.
     */
    private String mPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_house_img, null));
        mRvRlvRecycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
        mSrlRlvRefresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        mBtSelectImg = (Button) findViewById(R.id.bt_select_img);
    }


    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("房屋图片");
    }


    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so starting this activity without extras throws a
        // NullPointerException here.
        names = (ArrayList<HouseName>) getIntent().getExtras().getSerializable("names");
        type = getIntent().getExtras().getString("houseTypecode");
        mPosition = getIntent().getExtras().getString("Position");

        mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new HouseImgAdapter(this,type, R.layout.item_house_img, names);
        mAdapter.setOnHouseDataitem(new HouseImgAdapter.OnHouseDataitem() {
            @Override
            public void onHouseDataitem(PhotoModel photoMo) {
                // Tapping a listed photo ends selection through the same handoff that displayImage
                // uses for gallery images.
                PosterShareTwoActivity.instance.setListData(photoMo,mPosition);
                finish();
            }
        });
        mRvRlvRecycler.setAdapter(mAdapter);

        mSrlRlvRefresh.setEnableRefresh(true);
        mSrlRlvRefresh.setEnableLoadmore(false);
        mSrlRlvRefresh.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which sends the first photo requests, so the list loads
        // without a manual pull.
        mSrlRlvRefresh.autoRefresh();
    }


    @Override
    protected void initOnclickListenter() {
        mBtSelectImg.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_select_img:
                // Request code 1 must match the case handled in onRequestPermissionsResult, which
                // opens the album once permission is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    openAlbum();
                }
                break;

            default:
                break;
        }
    }

    private void openAlbum() {
        // The picker result comes back to onActivityResult under CHOOSE_PHOTO.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once rather than after the responses arrive. With three names,
        // three independent POSTs go out, and each reply redraws the whole list.
        mSrlRlvRefresh.finishRefresh();
        if (names != null) {
            for (HouseName bean : names) {
                getPhotoList(bean);
            }
        }
    }

    /**
     * The request body carries tblId from the parent id and tblSubId from the id, each only when
     * non-empty, and type is always 1.
     */
    private void getPhotoList(final HouseName name) {

        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(name.getParentId())) {
                jsonObject.put("tblId", name.getParentId());
            }
            if (StringUtil.isNotEmpty(name.getId())) {
                jsonObject.put("tblSubId", name.getId());
            }
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_PHOTO, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                if (Utils.getResultCode(mContext, content)) {
                    ResultArray<PicUrl> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<PicUrl>>(){}.getType());
                    // A missing or empty list leaves the group's previous pictures in place
                    // instead of clearing them.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                        name.setPicList(resultArray.getResult().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, which is returned when the request is cancelled, is
                // treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(mContext, "还没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    public static final int CHOOSE_PHOTO = 2;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_PHOTO: // 选择照片
                // A cancelled pick does nothing, and the activity stays open.
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 4.4及以上系统使用这个方法处理照片
                        handleImageOnKitKat(data);
                    } else { // 4.4以下系统使用这个方法处理照片
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 4.4以下
    private void handleImageBeforeKitKat(Intent data) {
        // Before KitKat the returned URI can be queried directly, with no selection.
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    // 4.4及以上需要对Uri进行处理
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number. For example, image:42 gives the
                // selection _id=42 against the external images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are numeric and are appended to the public downloads URI.
                // Other authorities leave imagePath null, which ends in the failure toast.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        displayImage(imagePath); // 根据图片路径显示图片
    }

    /**
     * Reads the DATA column of the first row only. Returns null when the cursor is null or empty,
     * and closes the cursor whenever one was returned.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A null path shows a toast and keeps the activity open for another try. Otherwise the path is
     * wrapped in a PhotoModel and handed off exactly like a listed photo.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Log.v("tag", "相机" + imagePath);
            PhotoModel photoMo = new PhotoModel();
            photoMo.setOriginalPath(imagePath);
            PosterShareTwoActivity.instance.setListData(photoMo,mPosition);
            finish();
        } else {
            Toast.makeText(mContext, "未能获取图片", Toast.LENGTH_SHORT).show();
        }
    }
}

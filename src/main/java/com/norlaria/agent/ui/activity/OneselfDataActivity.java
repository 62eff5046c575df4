/*
 * Shows the signed-in user's profile and lets the user replace the avatar or open phone editing.
 * getMyData fills the labels from the server. Tapping the avatar opens a sheet: the camera branch
 * writes a timestamped JPEG under external storage, and the album branch may first ask for storage
 * permission. Both image sources arrive in onActivityResult, are turned into a filesystem path,
 * are shown in iv_mine_photo and are sent through upLoadFile, whose returned url getHeadURL then
 * saves. The caller gets results through setResult: code 1 after a saved avatar and code 2 after a
 * changed phone.
 */
package com.norlaria.agent.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements View.OnClickListener itself, so the avatar image and the phone row share the one
 * onClick dispatcher below.
 */
public class OneselfDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in initView and filled by getMyData. mTvDataPhone also holds the current phone
     * value: it is read when opening ChangePhoneActivity and when building the result in
     * getHeadURL.
     */
    private TextView mTvDataId, mTvName, mTvDataRole, mTvDataDepartment, mTvDataPhone,mTvDataUrgency,mTvDataLxPhone;
    private ImageView iv_mine_photo;
    private LinearLayout mLlDataPhone;
    /**
     * Sheet labels and their parallel values for showStateDialog. The item listener picks its
     * action by comparing against these exact label texts, so changing a label here changes what
     * that sheet item does.
     */
    private String[] zk_Sexs = {"拍照", "相册选取"};
    private String[] zk_index = {"0", "1"};
    private PhotoModel photoModel;//图片

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An Activity context, which callbacks later use for toasts and string lookups.
        mContext = this;
        View childView = View.inflate(mContext, R.layout.activity_oneself_data, null);
        addViewToParentLayout(childView);

        mTvDataId = (TextView) findViewById(R.id.tv_data_id);
        mTvName = (TextView) findViewById(R.id.tv_set_name);
        mTvDataRole = (TextView) findViewById(R.id.tv_data_role);
        mTvDataDepartment = (TextView) findViewById(R.id.tv_data_department);
        mTvDataPhone = (TextView) findViewById(R.id.tv_data_phone);
        mLlDataPhone = (LinearLayout) findViewById(R.id.ll_data_phone);

        mTvDataUrgency = (TextView) findViewById(R.id.tv_data_urgency);
        mTvDataLxPhone = (TextView) findViewById(R.id.tv_data_lx_phone);

        iv_mine_photo = (ImageView) findViewById(R.id.iv_mine_photo);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("个人资料");
    }

    @Override
    protected void initData() {
        getMyData();
    }

    @Override
    protected void initOnclickListenter() {
        // Only these two views are wired to onClick here.
        mLlDataPhone.setOnClickListener(this);
        iv_mine_photo.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Finishes the activity for every key code passed to this hook, without checking keyCode.
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_mine_photo:

                //主要留意参数顺序
                showStateDialog(OneselfDataActivity.this, zk_Sexs, zk_index);
                break;
            case R.id.ll_data_phone:
                // Request code 101 is matched in onActivityResult, which expects result code 1 and
                // a "phone" extra back. The current label text, which may be the "暂无" placeholder,
                // is sent as the starting value.
                startActivityForResult(new Intent(OneselfDataActivity.this, ChangePhoneActivity.class)
                        .putExtra("phone", mTvDataPhone.getText().toString()), 101);
                break;
        }
    }


    /**
     * 拍照图片要显示的
     */
    public void showStateDialog(Context goBack, String[] parames, final String[] values) {
        ActionSheetDialog dialog = new ActionSheetDialog(goBack);
        dialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);

        //根据集合里面的数据添加弹框内容
        for (int i = 0; i < parames.length; i++) {
            // values must be at least as long as parames, or values[i] throws. The listener
            // decides what to do by comparing name against the two literal labels, not by which or
            // id.
            final String name = parames[i];
            final String id = values[i];

            //字体Color
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    //拍照选择
                    if (name.equals("拍照")) {
                        // The camera path is used only with mounted external storage, because the
                        // output file is written there; otherwise only a toast is shown.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            String state = Environment.getExternalStorageDirectory().toString();
                            String path = state + "/fang_qian";
                            File dirFile = new File(path);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            // Stored in the field before launching, so the TAKE_PHOTO result can
                            // decode the same file. The file name is the current time in
                            // milliseconds plus ".jpg", inside the fang_qian folder.
                            capturePath = path + "/" + System.currentTimeMillis() + ".jpg";
                            // EXTRA_OUTPUT makes the camera write the full image to this file
                            // rather than return it in the result Intent, which is why the
                            // TAKE_PHOTO branch ignores data.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent, TAKE_PHOTO);//当SD卡存在或者不可被移除的时候，就调用相机程序
                        } else {
                            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                        }

                    }
                    //相册选择
                    if (name.equals("相册选取")) {
                        // Request code 1 is answered in onRequestPermissionsResult, which opens
                        // the album only if the first grant result is granted. It does not clash
                        // with TAKE_PHOTO's value 1, because permission results and activity
                        // results arrive in different callbacks.
                        if (ContextCompat.checkSelfPermission(OneselfDataActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(OneselfDataActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            openAlbum();
                        }
                    }
                }
            });
        }

        dialog.show();
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(mContext, "还没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult alongside the literal
     * 101 used for the phone screen.
     */
    public static final int TAKE_PHOTO = 1;
    private Uri imageUri;

    public static final int CHOOSE_PHOTO = 2;

    /**
     * Set in showStateDialog just before the camera starts and read back when TAKE_PHOTO returns
     * RESULT_OK.
     */
    private String capturePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // Decodes the whole file at capturePath. If decoding yields null,
                        // setImageBitmap(null) just clears the image, and the upload still starts
                        // from the path.
                        Bitmap bm = BitmapFactory.decodeFile(capturePath);
                        iv_mine_photo.setImageBitmap(bm);
                        //上传照片路径
                        upLoadFile(capturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上系统使用这个方法处理图
                        handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用这个方法处理图
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            case 101:
                // ChangePhoneActivity signals a change with result code 1. The new phone is shown
                // and passed on to this screen's caller with result code 2. A later successful
                // avatar save replaces this with setResult(1, ...), but that result also carries
                // the phone label.
                if (resultCode == 1) {
                    String phone = data.getStringExtra("phone");
                    mTvDataPhone.setText(phone);
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    setResult(2, intent);
                }
                break;
            default:
                break;
        }
    }

    //选择好照片后
    private void handleImageBeforeKitKat(Intent data) {
        // Before KitKat the picker Uri is queried directly for its DATA column, with no
        // document-Uri handling.
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath); // 展示图片上传照片
    }

    private void displayImage(String imagePath) {
        // A null path means getImagePath found nothing or the Uri form was not handled; in that
        // case only a toast is shown and no upload starts.
        if (imagePath != null) {

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Log.v("tag", "相机" + imagePath);
            iv_mine_photo.setImageBitmap(bitmap);
            //上传照片路径
            upLoadFile(imagePath);
        } else {
            Toast.makeText(mContext, "未能获取图片", Toast.LENGTH_SHORT).show();
        }
    }

    //选择好照片后
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        // Three Uri shapes are handled: document Uris from the media or downloads providers, plain
        // content Uris, and file Uris. A document Uri from any other authority leaves imagePath
        // null and ends in displayImage's toast.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri，则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number. For example, "image:42" gives id
                // "42" and the selection "_id=42", queried against the external images table. An
                // id with no colon would throw ArrayIndexOutOfBoundsException here.
                String id = docId.split(":")[1];  //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as numbers; a non-numeric id leaves imagePath
                // null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，则直接获取图片路径
            imagePath = uri.getPath();
        }
        displayImage(imagePath);  //展示图片
    }

    // 获取 照片的信息
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri 和　selection　来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    public void upLoadFile(String imagePath){
        // The loading indicator started here is cancelled on each handled outcome below, including
        // the early return when no request could be built.
        Utils.startLoading(this);
        // A new client is built on each call, with 60-second connect, write and read timeouts.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        File file = null;
        Request request = null;
        // Any exception while building the body or the request leaves request null; examples are a
        // null imagePath, or no current user when the gcid header is read.
        try{
            file = new File(imagePath);
            //多文件、带参数上传
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
            multiBuilder.addFormDataPart("data1",
                    URLEncoder.encode("如果包含中文的处理方式","UTF-8"));
            multiBuilder.addFormDataPart("data2","100");
            // gcid is added as a form field only when a user exists and has a non-empty gcid, and
            // it is trimmed there. The header below sends it untrimmed.
            if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                multiBuilder.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim());
            String url = OtherNetUrl.PHOTO_SERVICE_THREE;
            // The image part uses the file's name as both the form field name and the filename.
            multiBuilder.addFormDataPart(file.getName(),file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
            RequestBody multiBody = multiBuilder.build();
            request = new Request.Builder()
                    .url(url)
                    .addHeader("gcid",BaseApplication.getCurrentUser().getGcid())
                    .addHeader("app","Android")
                    .post(multiBody)
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (request == null) {
            Utils.cancelLoading();
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.cancelLoading();
                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                        Toast.makeText(OneselfDataActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread. Parsing and all UI work then move
                // to the main thread through runOnUiThread.
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only a body whose success flag is true goes on, and its url is
                            // passed to getHeadURL to be saved as the avatar. A false flag, a
                            // missing flag or a parse failure each cancel loading and show both
                            // the network-error and upload-failed toasts.
                            JSONObject object = JSON.parseObject(body);
                            if (body != null && !body.equals("")) {
                                try {
                                    if (object.getBoolean("success").equals(true)) {
                                        String url = object.getString("url");
                                        String urlSmall = object.getString("urlSmall");
                                        Utils.cancelLoading();
                                        String pic = url;
                                        getHeadURL(pic);
                                    } else {
                                        Utils.cancelLoading();
                                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                        Toast.makeText(OneselfDataActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Utils.cancelLoading();
                                    Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                    Toast.makeText(OneselfDataActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utils.cancelLoading();
                                Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                Toast.makeText(OneselfDataActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Utils.cancelLoading();
                            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                            Toast.makeText(OneselfDataActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void getHeadURL(final String tuUrl) {
        // Saves the uploaded image url as the user's avatar by posting the user id and pic. The
        // loading indicator was already cancelled in upLoadFile before this call.
        String url = NetUrl.SET_HEAD;
        JSONObject param = new JSONObject();
        try {
            param.put("id",BaseApplication.getCurrentUser().getId());
            param.put("pic",tuUrl);
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                JSONObject object = JSON.parseObject(response);
                // Success requires status.code to be "200"; the caller then gets result code 1
                // with the new pic and the current phone label. Any other code, and onFailure,
                // leave the result unchanged and show no message.
                if (object.getJSONObject("status").getString("code").equals("200")) {
                    Toast.makeText(mContext,"上传头像成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("pic", tuUrl);
                    intent.putExtra("phone", mTvDataPhone.getText().toString());
                    setResult(1, intent);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Loads the current user's profile and fills the labels. StringUtil.isNotEmpty picks, per field,
     * whether the value or "暂无" is shown. A null or empty pic falls back to the mine_pic drawable.
     */
    public void getMyData() {
        // The request sends only the current user's id.
        String url = NetUrl.GET_MY_DATA;
        JSONObject param = new JSONObject();
        try {
            param.put("id",BaseApplication.getCurrentUser().getId());
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed only when Utils.jsonResult returns "200". fastjson then maps
                // it to ResultObj<User>, using the Type taken from the Gson TypeToken.
                if("200".equals(Utils.jsonResult(mContext,response))) {
                    ResultObj<User> resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<User>>() {}.getType());
                    if(!resultObj.getResult().equals("")) {
                        // The nickname is shown as returned; unlike the other labels it has no
                        // "暂无" fallback.
                        mTvName.setText(resultObj.getResult().getNickName());
                        if(resultObj.getResult().getPic() == null || resultObj.getResult().getPic().equals("")) {
                            iv_mine_photo.setImageResource(R.drawable.mine_pic);
                        }else {
                            ImageLoaderUtil.setImageView(resultObj.getResult().getPic(), iv_mine_photo);
                        }
                        if(StringUtil.isNotEmpty(resultObj.getResult().getEmployeeNum())) {
                            mTvDataId.setText(resultObj.getResult().getEmployeeNum());
                        }else {
                            mTvDataId.setText("暂无");
                        }

                        // Role and department are nested objects, so each is null-checked before
                        // its name is read.
                        if(resultObj.getResult().getRole() != null && StringUtil.isNotEmpty(resultObj.getResult().getRole().getName())) {
                            mTvDataRole.setText(resultObj.getResult().getRole().getName());
                        }else {
                            mTvDataRole.setText("暂无");
                        }

                        if(resultObj.getResult().getDptm() != null && StringUtil.isNotEmpty(resultObj.getResult().getDptm().getName())) {
                            mTvDataDepartment.setText(resultObj.getResult().getDptm().getName());
                        }else {
                            mTvDataDepartment.setText("暂无");
                        }

                        if(StringUtil.isNotEmpty(resultObj.getResult().getPhone())) {
                            mTvDataPhone.setText(resultObj.getResult().getPhone());
                        }else {
                            mTvDataPhone.setText("暂无");
                        }

                        if(StringUtil.isNotEmpty(resultObj.getResult().getInstancyUserName())) {
                            mTvDataUrgency.setText(resultObj.getResult().getInstancyUserName());
                        }else {
                            mTvDataUrgency.setText("暂无");
                        }
                        if(StringUtil.isNotEmpty(resultObj.getResult().getInstancyUserPhone())) {
                            mTvDataLxPhone.setText(resultObj.getResult().getInstancyUserPhone());
                        }else {
                            mTvDataLxPhone.setText("暂无");
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}

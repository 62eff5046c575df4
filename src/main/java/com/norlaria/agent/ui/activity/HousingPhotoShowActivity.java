/*
 * Shows a full-screen, swipeable gallery of property photos passed in the intent, and can save the
 * current photo to the device gallery. initData filters the list down to entries with a valid
 * big-image URL and remaps the start index so pager positions and list positions match. On each
 * page change, the counter and title update and the current position is stored in picIndext. The
 * save button starts MyThread, which downloads the big image for picIndext, writes it through
 * saveBitmap and then posts message 0. The handler shows a result toast chosen by saveWin, which
 * the save paths set.
 */
package com.norlaria.agent.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.adapter.HousingPhotoShowAdapter;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HousingPhotoShowActivity extends BaseActivity {

    private ImageView iv_tTwo_back;
    private Context mContext;
    private TextView tv_hs_num;
    private TextView tv_hs_savePhoto;
    private ViewPager vp_hs_big;
    private ArrayList<PicUrl> photoUrlList;
    /**
     * Start position read from the intent, default 0; after filtering in initData it indexes the
     * filtered list.
     */
    private int photoIndext = 0;
    private RelativeLayout rl_hs_botm;
    private RelativeLayout rl_tTwo_background;

    private TextView tv_tTwo_name;
    private String titleName;

    /**
     * Position of the page on screen, set by setImageBackground and read by MyThread when a save
     * starts.
     */
    private int picIndext = 0;

    /**
     * Written on the worker thread by the save paths and read on the main thread in the handler
     * after message 0 arrives.
     */
    private boolean saveWin = false;

    /**
     * Only readAsFile reads this path, decoding it to set saveWin.
     */
    private String path = "";

    /**
     * One PhotoModel per kept photo, in the same order as the filtered photoUrlList; it backs the
     * pager adapter.
     */
    private List<PhotoModel> pictures = new ArrayList();
    /**
     * 消息处理类
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MyThread sends message 0 once per save attempt, whether it succeeds or fails, so the
            // loading dialog opened in onClick is always closed here. A handler built with no
            // looper argument runs on the creating thread, so the toast is shown from the UI
            // thread.
            switch (msg.what) {
                case 0:
                    Utils.cancelLoading();
                    if (saveWin) {
                        Utils.showToast(mContext, "保存成功");
                    } else {
                        Utils.showToast(mContext, "您的网络好像不给力哦");
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeTitle();
        addViewToParentLayout(R.layout.activity_housingshow);
        mContext = this;
        try {
            Intent intent = getIntent();
            // Missing extras throw inside the try and are ignored, leaving photoUrlList null, the
            // index at its default and titleName null; initData handles each of these.
            photoUrlList = (ArrayList<PicUrl>) intent.getExtras().getSerializable("photoUrlList");
            photoIndext = intent.getExtras().getInt("photoIndext", photoIndext);
            titleName = intent.getExtras().getString("titleName");
        } catch (Exception e) {
        }
        // The title views are bound here because initData later writes the title text into them.
        setTitleUi();
        rl_hs_botm = findViewById(R.id.rl_hs_botm);
        tv_hs_num = findViewById(R.id.tv_hs_num);
        tv_hs_savePhoto = findViewById(R.id.tv_hs_savePhoto);
        vp_hs_big = findViewById(R.id.vp_hs_big);
    }

    @Override
    protected void initTitleBar() {

    }

    //公共标头
    private void setTitleUi() {
        iv_tTwo_back = (ImageView) findViewById(R.id.iv_tTwo_back);
        rl_tTwo_background = (RelativeLayout) findViewById(R.id.rl_tTwo_background);
        tv_tTwo_name = (TextView) findViewById(R.id.tv_tTwo_name);
        tv_tTwo_name.setText("查看图片");
    }

    @Override
    protected void initOnclickListenter() {
        tv_hs_savePhoto.setOnClickListener(this);
        iv_tTwo_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.iv_tTwo_back) {
            forBack();

        } else if (v_id == R.id.tv_hs_savePhoto) {//保存图片
            // The loading dialog shown here is dismissed only by the handler, after the thread's
            // message.
            Utils.startLoading(mContext);
            MyThread myThread = new MyThread();
            myThread.start();


        }
    }

    private void forBack() {
        // Fullscreen is turned off again before finishing, matching the fullscreenActivity(true)
        // call in initData.
        fullscreenActivity(false);
        this.finish();
    }

    @Override
    protected void initData() {
        if (StringUtil.isNotEmpty(titleName)) {
            tv_tTwo_name.setText(titleName);
        }
        fullscreenActivity(true);
        // pictures gets an entry only for items that pass these checks. photoUrlList is then
        // narrowed to the same items so pager positions index both lists alike.
        if (photoUrlList != null) {
            ArrayList<PicUrl> shownList = new ArrayList<>();
            int shownIndext = 0;
            for (int i = 0; i < photoUrlList.size(); i++) {
                if (photoUrlList.get(i) != null && StringUtil.isNotEmpty(photoUrlList.get(i).getBig())) {
                    if (StringUtil.isUrl(photoUrlList.get(i).getBig())) {
                        ImageView iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null)
                                .findViewById(R.id.iv_view_pager_img);
                        PhotoModel model = new PhotoModel();
                        // The thumbnail path is set only when the small URL is valid. The original
                        // path is always set, because the outer checks already required a valid
                        // big URL.
                        if (StringUtil.isNotEmpty(photoUrlList.get(i).getSmall())) {
                            if (StringUtil.isUrl(photoUrlList.get(i).getSmall())) {
                                model.setThumbnailPath(photoUrlList.get(i).getSmall());
                            }
                        }
                        if (StringUtil.isNotEmpty(photoUrlList.get(i).getBig())) {
                            if (StringUtil.isUrl(photoUrlList.get(i).getBig())) {
                                model.setOriginalPath(photoUrlList.get(i).getBig());
                            }
                        }
                        ImageLoaderUtil.setBigImageView(model, iv);
                        pictures.add(model);
                        shownList.add(photoUrlList.get(i));
                        // Counts the kept items that came before the requested start index. For
                        // example, with entries [ok, null, ok, ok] and a start of 3, entries 0 and
                        // 2 are counted, giving 2, which is entry 3's position in shownList. A
                        // dropped start entry lands on the next kept one.
                        if (i < photoIndext) {
                            shownIndext++;
                        }
                    }
                }
            }
            photoUrlList = shownList;
            // Clamps the index to the filtered list. With no kept items, max(-1, 0) gives 0. With
            // two kept items and a start past both, shownIndext is 2 and min(2, 1) gives 1.
            photoIndext = Math.min(shownIndext, Math.max(shownList.size() - 1, 0));
        }
        vp_hs_big.setAdapter(new HousingPhotoShowAdapter(mContext, pictures, rl_tTwo_background, rl_hs_botm));
        vp_hs_big.setCurrentItem(photoIndext);
        // The page listener is attached only afterwards, so the first counter and title are set by
        // this direct call.
        setImageBackground(photoIndext);
        vp_hs_big.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Updates the 1-based counter, for example "3/5" for position 2 of five, and records the
     * position for saving. The subtype title is used only when no titleName came in the intent.
     * Codes 110 to 117 map to fixed labels, and any other code leaves the title unchanged.
     */
    private void setImageBackground(int selectItems) {
        if (photoUrlList != null && selectItems < photoUrlList.size()) {
            tv_hs_num.setText(String.valueOf(selectItems + 1) + "/" + photoUrlList.size());
            picIndext = selectItems;
            if (!StringUtil.isNotEmpty(titleName)) {
                if (StringUtil.isNotEmpty(photoUrlList.get(selectItems).getSubType())) {
                    switch (photoUrlList.get(selectItems).getSubType()) {
                        case "110":
                            tv_tTwo_name.setText("环境");
                            break;
                        case "111":
                            tv_tTwo_name.setText("楼道");
                            break;
                        case "112":
                            tv_tTwo_name.setText("客厅");
                            break;
                        case "113":
                            tv_tTwo_name.setText("卧室");
                            break;
                        case "114":
                            tv_tTwo_name.setText("厨房");
                            break;
                        case "115":
                            tv_tTwo_name.setText("卫生间");
                            break;
                        case "116":
                            tv_tTwo_name.setText("户型图");
                            break;
                        case "117":
                            tv_tTwo_name.setText("其他");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Copies the stream into the file and checks whether the image at path can be decoded
     *
     * @param from
     * @param file
     * @throws Exception
     */
    public void readAsFile(InputStream from, File file) throws Exception {
        // Copies the stream into the file in 1024-byte chunks, then sets saveWin according to
        // whether the image at path decodes.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int result;
        while ((result = from.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, result);
        }
        fileOutputStream.close();
        from.close();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            //保存失败
            saveWin = false;
        } else {
            //保存成功
            saveWin = true;
        }
    }

    /**
     * Save image bitmap
     *
     * @param bm
     * @param picName
     */
    public boolean saveBitmap(Bitmap bm, String picName) {
        // Before Android Q, the target path depends on the device brand: two brand values write
        // into DCIM/Camera, and all others write into DCIM. On Q and later, this path is not used.
        String filePath;
        String brand = Build.BRAND;
        if (brand.equals("xiaomi")) {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later, saving goes through MediaStore in saveSignImage, which sets saveWin;
            // true is returned whatever that outcome is.
            saveSignImage(picName, bm);
            return true;
        }else {
            Log.v("saveBitmap brand",""+brand);
            // saveWin starts false so that any failure below leaves it false; only a successful
            // JPEG compress sets it true.
            saveWin = false;
            File f = new File(filePath);
            // An existing file with the same name is replaced.
            if (f.exists()) {
                f.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(f);
                // JPEG at quality 90. The file is also registered with the media store so it
                // appears in the gallery.
                if(bm.compress(Bitmap.CompressFormat.JPEG, 90, out)){
                    out.flush();
                    out.close();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }else {
                        //保存文件夹
                        MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), picName, null);
                    }
                    saveWin = true;
                }


            } catch (FileNotFoundException e) {
                Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                Log.e("IOException", "IOException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            }catch (Exception e) {
                Log.e("IOException", "IOException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            }

            // Notify to refresh the whole file list

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath));
            sendBroadcast(intent);
        }
        return true;
    }

    /**
     * Creates a media-store image row named fileName under DCIM/ on Q and later, then writes the
     * bitmap into it as JPEG at quality 90. saveWin turns true once a row is created. Any
     * exception is swallowed and leaves saveWin as it was.
     */
    public void saveSignImage(String fileName, Bitmap bitmap) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put( MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            }else {
                contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            Uri uri = getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if(uri!=null){
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
                saveWin = true;
            }else {
                saveWin = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs off the UI thread, because the network download and the file writes would block the
     * screen. It reads picIndext when it starts, so it saves the photo that was showing at that
     * moment.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                //生成位图
                String URl = photoUrlList.get(picIndext).getBig();
                URL url = new URL(URl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Six-second connect timeout; only HTTP 200 counts as success, and any other code
                // is thrown so it reaches the catch.
                conn.setConnectTimeout(6 * 1000);
                //得到网络返回的输入流
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    Bitmap newbitmap = BitmapFactory.decodeStream(is);
                    //以时间保存文件名
                    saveBitmap(newbitmap, System.currentTimeMillis() + "");
                }else {
                    throw new RuntimeException("请求url失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in download, decode or save lands here, clearing saveWin so the
                // handler shows the failure toast.
                saveWin = false;
                Log.e(e.getLocalizedMessage(), "保存失败");
            }

            // Sent after both the success and failure paths, so the handler always closes the
            // loading dialog.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }


}

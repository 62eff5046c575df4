/*
 * Shows a house poster in two pager pages, a multi-image page and a single-image page, and lets
 * the user share or save the page that is showing. For a share, onClick renders the current page's
 * view to a bitmap, writes it to external storage, and uploads it as a multipart form; a
 * successful JSON reply's url is handed to a ShareSDK platform. For a save, the page is rendered
 * into one fixed screenshot file that is added to the media store. mPosition, set by the pager's
 * page-change listener, decides which fragment's view every action uses. initData and
 * initOnclickListenter rely on the views that initView looks up.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.ui.adapter.CardPagerAdapter;
import com.norlaria.agent.ui.fragment.ShareMoreImgFragment;
import com.norlaria.agent.ui.fragment.ShareSingleImgFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.ui.widget.ShadowTransformer;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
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

public class PosterShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView to the latest instance; the two save methods use it as the Toast context.
     */
    public static PosterShareActivity instance;
    private LinearLayout weixin, pengyou, qq, ll_baocun;
    private CustomViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private ShareMoreImgFragment shareMoreImgFragment;
    private ShareSingleImgFragment shareSingleImgFragment;
    private List<TextView> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Half the screen width, the distance the tab indicator moves per tab index; tab 1 puts it at
     * translationX = SCREEN_WIDTH / 2.
     */
    private int animLength;
    private TextView tv_pal_one, tv_pal_two;
    private HouseType housingItem;
    PhotoModel photoModel;
    private ArrayList<HouseName> names;
    private String type;
    private LinearLayout ll_pal_view;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        // ll_baocun and ll_pal_view below are looked up on the activity rather than on this
        // inflated view, so the lookup comes after addViewToParentLayout.
        View view = View.inflate(mContext, R.layout.activity_poster_share, null);
        addViewToParentLayout(view);
        mViewPager = (CustomViewPager) view.findViewById(R.id.viewPager);

        weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        pengyou = (LinearLayout) view.findViewById(R.id.ll_pengyou);
        qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        ll_baocun = (LinearLayout) findViewById(R.id.ll_baocun);
        tv_pal_one = (TextView) view.findViewById(R.id.tv_pal_one);
        tv_pal_two = (TextView) view.findViewById(R.id.tv_pal_two);

        ll_pal_view = (LinearLayout) findViewById(R.id.ll_pal_view);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        rl_tfour_background.setBackground(getResources().getDrawable(R.color.white));
        iv_tfour_back.setImageResource(R.drawable.huiblack);
        // These padding values are raw pixels, not dp.
        iv_tfour_back.setPadding(40, 40, 40, 40);
        tv_tfour_name.setText("房源海报分享");
        tv_tfour_name.setTextColor(getResources().getColor(R.color.color_424242));
    }

    /**
     * Passes a picked photo and its path to the fragment of the page now showing; a position other
     * than 0 or 1 is ignored.
     */
    public void setListData(PhotoModel model, String filePath) {
        if (mPosition == 0) {
            shareMoreImgFragment.setImgpath(model, filePath);
        } else if (mPosition == 1) {
            shareSingleImgFragment.setImgpath(model, filePath);
        }
    }

    /**
     * Index of the selected page. It starts at 0 and changes only in onPageSelected, which also
     * fires when chooseState calls setCurrentItem.
     */
    private int mPosition;

    @Override
    protected void initData() {
        animLength = Constants.SCREEN_WIDTH / 2;
        // The house comes from the intent directly, but names and type go through getExtras(),
        // which is dereferenced at once, so the starting intent must carry extras.
        housingItem = (HouseType) getIntent().getSerializableExtra("housingItem");
        names = (ArrayList<HouseName>) getIntent().getExtras().getSerializable("names");
        type = getIntent().getExtras().getString("houseTypecode");
        // Slot 0 holds the multi-image fragment and slot 1 the single-image one; this order must
        // match every mPosition == 0 / == 1 check in the class.
        shareMoreImgFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.viewPager, 0, new ShareMoreImgFragment());
        shareSingleImgFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.viewPager, 1, new ShareSingleImgFragment());
        // Both fragments get the same house, names and type code, so either page can render the
        // same listing.
        shareMoreImgFragment.setHouseBean(housingItem);
        shareMoreImgFragment.setNames(names);
        shareMoreImgFragment.setType(type);
        shareSingleImgFragment.setHouseBean(housingItem);
        shareSingleImgFragment.setNames(names);
        shareSingleImgFragment.setType(type);
        fragmentList.add(shareMoreImgFragment);
        fragmentList.add(shareSingleImgFragment);
        // The adapter serves straight from fragmentList, so the pager has exactly the two pages
        // added above.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Only onPageSelected does work; it keeps mPosition in step with swipes as well as tab
        // taps.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mPosition = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Marking tab one as the highlighted tab lets the first setTextViewColor call grey it out
        // when the other tab is chosen.
        titleList.add(textView = tv_pal_one);
        titleList.add(tv_pal_two);
    }

    @Override
    protected void initOnclickListenter() {
        weixin.setOnClickListener(this);
        pengyou.setOnClickListener(this);
        qq.setOnClickListener(this);
        tv_pal_one.setOnClickListener(this);
        tv_pal_two.setOnClickListener(this);
        ll_baocun.setOnClickListener(this);

    }


    /**
     * The back key just finishes this screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {//返回上一个页面
        finish();
    }

    /**
     * Written by saveBitmap and read right after it by the share cases in onClick.
     */
    private File imageFile;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each share button runs the same steps, differing only in the platform name: render
            // the current page into "12.jpg" at the storage root, then upload that file with the
            // name, which is carried through to getHeadURL.
            case R.id.ll_pengyou:
                if (mPosition == 0) {
                    myView = shareMoreImgFragment.getMyView();
                    saveBitmap(myView, "12");
                } else if (mPosition == 1) {
                    myCardView = shareSingleImgFragment.getMyView();
                    saveBitmap(myCardView, "12");
                }
                upLoadFile(imageFile.getPath(), WechatMoments.NAME);
                break;
            case R.id.ll_weixin:
                if (mPosition == 0) {
                    myView = shareMoreImgFragment.getMyView();
                    saveBitmap(myView, "12");
                } else if (mPosition == 1) {
                    myCardView = shareSingleImgFragment.getMyView();
                    saveBitmap(myCardView, "12");
                }
                upLoadFile(imageFile.getPath(), Wechat.NAME);
                break;
            case R.id.ll_qq:
                if (mPosition == 0) {
                    myView = shareMoreImgFragment.getMyView();
                    saveBitmap(myView, "12");
                } else if (mPosition == 1) {
                    myCardView = shareSingleImgFragment.getMyView();
                    saveBitmap(myCardView, "12");
                }
                upLoadFile(imageFile.getPath(), QQ.NAME);
                break;
            // The two tab labels switch pages and move the indicator through chooseState.
            case R.id.tv_pal_one:
                chooseState(0);
                break;
            case R.id.tv_pal_two:
                chooseState(1);
                break;
            // Page 0 is a ScrollView and is captured at its full content height by screenshot;
            // page 1 is captured at its on-screen size by setBitmap. Both write the same
            // screenshot file.
            case R.id.ll_baocun:
                if (mPosition == 0) {
                    myView = shareMoreImgFragment.getMyView();
                    screenshot(myView);
                } else if (mPosition == 1) {
                    myCardView = shareSingleImgFragment.getMyView();
                    setBitmap(myCardView);
                }

                break;
        }
    }

    private Bitmap mBitmap;
    /**
     * Every save writes to this one directory and file name, so each save replaces the previous
     * screenshot file.
     */
    public final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android截屏";
    public final String SCREEN_SHOT = "screenshot.png";

    /**
     * Captures the view at its current laid-out width and height; a view of zero width or height
     * makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public void setBitmap(View myView) {
        mBitmap = Bitmap.createBitmap(myView.getWidth(), myView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        myView.draw(canvas);
        //保存图片
        File file1 = new File(IMAGE_DIR);   //如果文件夹不存在就先创建文件夹
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file = new File(file1, SCREEN_SHOT);
        try {
            // Deleting first and then creating gives a fresh empty file for the stream below.
            if (file.exists()) {//如果文件存在就先删除
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The PNG encoder is lossless and ignores the 90 quality value. After the write, the
            // file is copied into the media store and a scan broadcast is sent so it appears in
            // the gallery; the success toast shows only if no exception got this far.
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            //用来保存截屏的图片
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), SCREEN_SHOT, null);
            //自动导入到手机相册中
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(instance, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 上传文件到服务器
    public void upLoadFile(String path, final String name) {
        // The loading indicator shown here is cancelled on every exit path below: failure, any
        // reply, or a request that could not be built.
        Utils.startLoading(this);
        // A new client is built per upload, with 60-second connect, write and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(60, TimeUnit.SECONDS)//设置读取数据超时时间
                .build();
        Request request = null;
        // The file part below is sent with this media type.
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        try {
            File file = new File(path);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // 添加参数
            builder.addFormDataPart("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
            // Two fixed form fields go with every upload, the first URL-encoded as UTF-8 before
            // being added.
            builder.addFormDataPart("data2", "100");
            // The form field (its value trimmed) and the header are added only when there is a user
            // with a non-empty gcid.
            Request.Builder requestBuilder = new Request.Builder();
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                builder.addFormDataPart("gcid", BaseApplication.getCurrentUser().getGcid().trim());
                requestBuilder.addHeader("gcid", BaseApplication.getCurrentUser().getGcid());
            }
            String URL = OtherNetUrl.PHOTO_SERVICE_THREE;
            // 添加上传的文件
            builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
            MultipartBody requestBody = builder.build();
            request = requestBuilder
                    .url(URL)
                    .addHeader("app", "Android")
                    .post(requestBody).build();
        } catch (Exception e) {
            // If building fails, request stays null and the else branch below reports the failure.
            e.printStackTrace();
        }
        if (request != null) {
            Call mcall = client.newCall(request);
            // enqueue runs the call off the main thread, so every callback switches to
            // runOnUiThread before touching the loading indicator or toasts.
            mcall.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Utils.cancelLoading();
                            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                            Toast.makeText(PosterShareActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read as a string on the network thread; it can be consumed only
                    // once, and the UI runnable then captures the string.
                    final String body = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Non-JSON text makes parseObject throw into the outer catch. A
                                // reply without a "success" key makes getBoolean return null, so
                                // the equals call throws into the inner catch; both show the same
                                // failure toasts.
                                JSONObject json = JSON.parseObject(body);
                                if (body != null && !body.equals("")) {
                                    try {
                                        // Only a reply whose "success" is true continues: its
                                        // "url" string is shared through getHeadURL with the
                                        // platform name from onClick.
                                        if (json.getBoolean("success").equals(true)) {
                                            String url = json.getString("url");
                                            json.getString("urlSmall");
                                            Utils.cancelLoading();
                                            getHeadURL(url, name);
                                        } else {
                                            Utils.cancelLoading();
                                            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                            Toast.makeText(PosterShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Utils.cancelLoading();
                                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                        Toast.makeText(PosterShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Utils.cancelLoading();
                                    Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                    Toast.makeText(PosterShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Utils.cancelLoading();
                                Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                                Toast.makeText(PosterShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } else {
            Utils.cancelLoading();
            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
            Toast.makeText(PosterShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the uploaded image by its network URL as an image share with a fixed title and text;
     * the listener only logs, so the user gets no toast about the share result.
     */
    private void getHeadURL(String urlpath, String name) {//分享文字和图片
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("标题");
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");

        sp.setImageUrl(urlpath);//网络图片url
        sp.setShareType(Platform.SHARE_IMAGE);

        // The platform is looked up by the name passed from onClick.
        Platform weChat = ShareSDK.getPlatform(name);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });
        weChat.share(sp);
    }


    /**
     * Captures the whole scrollable content, not just the visible part, by sizing the bitmap with
     * getBitmapByView before drawing.
     */
    private void screenshot(ScrollView mScrollView) {
        mBitmap = getBitmapByView(mScrollView);
        Canvas canvas = new Canvas(mBitmap);
        mScrollView.draw(canvas);

        //保存图片
        File file1 = new File(IMAGE_DIR);   //如果文件夹不存在就先创建文件夹
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file = new File(file1, SCREEN_SHOT);
        try {
            if (file.exists()) {//如果文件存在就先删除
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            //用来保存截屏的图片
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), SCREEN_SHOT, null);
            //自动导入到手机相册中
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(instance, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The height is the sum of the children's heights, so a ScrollView of width 1080 with one
     * 2400-pixel-tall child yields a 1080×2400 bitmap. RGB_565 has no alpha channel. An empty
     * ScrollView gives a height of 0, and createBitmap throws.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
// 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Each child's background is set to white, so areas with no background come out white
            // in the bitmap; the change stays on the live views afterwards.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
// 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * textView is the tab currently drawn as selected; index is the tab the indicator now sits at,
     * and translatAnim uses it as the start of the next slide.
     */
    private TextView textView;
    private int index;

    /**
     * Only 0 and 1 select a page; the indicator animation and the stored index are updated for any
     * value.
     */
    private void chooseState(int index) {
        switch (index) {
            case 0:
                setTextViewColor(tv_pal_one);
                mViewPager.setCurrentItem(index);
                break;
            case 1:
                setTextViewColor(tv_pal_two);
                mViewPager.setCurrentItem(index);
                break;
        }
        // translatAnim reads the old this.index as its start, so the indicator slides from the
        // previous tab rather than jumping.
        translatAnim(index);
        this.index = index;
    }

    /**
     * Greys out the previously highlighted tab, if any, then highlights v and remembers it as the
     * new textView.
     */
    private void setTextViewColor(TextView v) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.hui999999));
        }
        v.setTextColor(getResources().getColor(R.color.color_424242));
        textView = v;
    }

    private void translatAnim(int index) {
        // Moving from tab 0 to tab 1 animates translationX from 0 to animLength over 400 ms; going
        // back reverses it.
        ObjectAnimator.ofFloat(ll_pal_view, "translationX", animLength * this.index, animLength * index).
                setDuration(400).
                start();
        this.index = index;
    }

    private String mFileName;
    private CardView myCardView;
    private ScrollView myView;

    /**
     * orderId only names the file, so "12" gives "12.jpg". Page 0 must be a ScrollView because of
     * the cast and is captured at full content height; page 1 is captured at its on-screen size.
     */
    public void saveBitmap(View scrollView, String orderId) {
        mFileName = orderId + ".jpg";
        if (mPosition == 0) {
            mBitmap = PosterShareActivity.getBitmapByView((ScrollView) scrollView);
        } else if (mPosition == 1) {
            mBitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(mBitmap);
        scrollView.draw(canvas);
        //保存图片
        imageFile = new File(Environment.getExternalStorageDirectory(), mFileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a local file by path instead of by URL, built from mFileName, so saveBitmap must have
     * run first. MyPlatformActionListener reports the outcome as a toast.
     */
    private void shareHous(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams sp = new Platform.ShareParams();
        String path = Environment.getExternalStorageDirectory() + mFileName;
        sp.setImagePath(path);
        platform.setPlatformActionListener(new MyPlatformActionListener());
        sp.setShareType(Platform.SHARE_IMAGE);
        // 执行分享
        platform.share(sp);
    }

    /**
     * Turns each share outcome into a toast: a fixed success text, the throwable's text on error,
     * and a fixed cancel text.
     */
    class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action,
                               final HashMap<String, Object> result) {
            Toast.makeText(PosterShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int action, final Throwable throwable) {
            throwable.printStackTrace();
            Toast.makeText(PosterShareActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Toast.makeText(PosterShareActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    }
}

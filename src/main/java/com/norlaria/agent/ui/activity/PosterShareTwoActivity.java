/*
 * Builds a shareable rental-listing poster from a HouseType passed in the Intent, fills its labels
 * and feature tags, and loads up to four listing photos fetched from the server. initView binds
 * the views, then initData reads the extras, starts the asynchronous photo request and fills each
 * label. The request callback passes the returned list to foViewPager, which puts the first four
 * entries into the four photo slots by index. Sharing and saving first hide the slot companion
 * views with isShow(false) and then render the ScrollView content to a bitmap.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.ShareUtils;
import com.norlaria.agent.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 海报分享
 *
 */

public class PosterShareTwoActivity extends BaseActivity {
    /**
     * Three share-target rows and the save row; all four route to onClick.
     */
    private LinearLayout pengyou, qq, weixin, ll_baocun;
    /**
     * Assigned in initView to the most recently created screen; being public and static, it lets
     * code outside this class call methods such as setListData on the live activity.
     */
    public static PosterShareTwoActivity instance;
    /**
     * Holds the bitmap from the latest screenshot call; it is replaced on every save.
     */
    private Bitmap mBitmap;
    private ScrollView sv_all;
    /**
     * Directory directly under the external storage root; screenshot creates it with mkdir when
     * missing.
     */
    public final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android截屏";
    /**
     * Fixed file name, so each save overwrites the previous poster image; it is also passed to
     * MediaStore as the image title.
     */
    public final String SCREEN_SHOT = "screenshot.png";

    private String mFileName;

    /**
     * Set by foViewPager to the index of the last photo entry processed, or -1 when it receives a
     * null or empty list; the isShow parameter of the same name shadows it.
     */
    private int isData;

    /**
     * mIvMoreOne to mIvMoreFour are the four photo slots; each has a matching ...H companion view
     * that shares its click target and is hidden during capture.
     */
    private ImageView mIvMoreTwo;
    private ImageView mIvMoreThree;
    private ImageView mIvMoreFour;
    private ImageView mIvMoreTwoH;
    private ImageView mIvMoreThreeH;
    private ImageView mIvMoreFourH;
    private TextView mTvMoreType;
    private TextView mTvMoreRent;
    private ImageView mIvMoreOne;
    private ImageView mIvMoreOneH;
    private TextView mTvMoreTitle;
    private TextView mTvMoreWeizhi;
    private View mVMoreOne;
    private TextView mTvMoreMianji;
    private View mVMoreTwo;
    private TextView mTvMoreGeju;
    private View mVMoreThree;
    private TextView mTvMoreLouceng;
    private View mVMoreFour;
    private TextView mTvMoreChaoxiang;
    private TagFlowLayout mTfObjGroup;
    private TextView mTvMoreName;
    private TextView mTvMorePhone;
    private TextView mTvMoreIntroduce;
    /**
     * Listing read from the "housingItem" extra; getPhotoUrl later sets its picture list.
     */
    private HouseType houseBean;
    /**
     * Type code from the "houseTypecode" extra, forwarded unchanged to HouseImgActivity on a slot
     * click.
     */
    private String type;
    private ArrayList<HouseName> names;
    /**
     * Filled from the server response; cleared and refilled on each non-empty successful response,
     * then stored on houseBean.
     */
    private ArrayList<PicUrl> photoUrlList = new ArrayList<PicUrl>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;

        // The poster layout must be added to the base layout before the findViewById calls below,
        // or they cannot resolve the poster's ids.
        View contentView = View.inflate(mContext, R.layout.activity_poster_share_two, null);
        addViewToParentLayout(contentView);

        mIvMoreOne = (ImageView) findViewById(R.id.iv_more_one);
        mIvMoreOneH = (ImageView) findViewById(R.id.iv_more_one_h);
        mIvMoreTwoH = (ImageView) findViewById(R.id.iv_more_two_h);
        mIvMoreThreeH = (ImageView) findViewById(R.id.iv_more_three_h);
        mIvMoreFourH = (ImageView) findViewById(R.id.iv_more_four_h);
        mTvMoreRent = (TextView) findViewById(R.id.tv_more_rent);
        mTvMoreType = (TextView) findViewById(R.id.tv_more_type);
        mTvMoreTitle = (TextView) findViewById(R.id.tv_more_title);
        mTvMoreWeizhi = (TextView) findViewById(R.id.tv_more_weizhi);
        mVMoreOne = findViewById(R.id.v_more_one);
        mTvMoreMianji = (TextView) findViewById(R.id.tv_more_mianji);
        mVMoreTwo = findViewById(R.id.v_more_two);
        mTvMoreGeju = (TextView) findViewById(R.id.tv_more_geju);
        mVMoreThree = findViewById(R.id.v_more_three);
        mTvMoreLouceng = (TextView) findViewById(R.id.tv_more_louceng);
        mVMoreFour = findViewById(R.id.v_more_four);
        mTvMoreChaoxiang = (TextView) findViewById(R.id.tv_more_chaoxiang);
        mTfObjGroup = (TagFlowLayout) findViewById(R.id.tf_obj_group);
        mTvMoreName = (TextView) findViewById(R.id.tv_more_name);
        mTvMorePhone = (TextView) findViewById(R.id.tv_more_phone);

        mTvMoreIntroduce = (TextView) findViewById(R.id.tv_more_introduce);

        mIvMoreTwo = (ImageView) findViewById(R.id.iv_more_two);
        mIvMoreThree = (ImageView) findViewById(R.id.iv_more_three);
        mIvMoreFour = (ImageView) findViewById(R.id.iv_more_four);

        sv_all = (ScrollView) findViewById(R.id.sv_all);

        // The share rows are looked up on contentView itself, the rest through the activity.
        weixin = (LinearLayout) contentView.findViewById(R.id.ll_weixin);
        pengyou = (LinearLayout) contentView.findViewById(R.id.ll_pengyou);
        qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        ll_baocun = (LinearLayout) findViewById(R.id.ll_baocun);

    }

    @Override
    protected void initTitleBar() {
        // Styles the base title bar: white background, dark back icon with 40px padding on every
        // side, and a dark title.
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        rl_tfour_background.setBackground(getResources().getDrawable(R.color.white));
        iv_tfour_back.setImageResource(R.drawable.huiblack);
        iv_tfour_back.setPadding(40, 40, 40, 40);
        tv_tfour_name.setText("房源海报分享");
        tv_tfour_name.setTextColor(getResources().getColor(R.color.color_424242));
    }

    @Override
    protected void initData() {
        // getPhotoUrl returns at once, and the photo slots are filled later from its network
        // callback, so the text below is set first.
        houseBean = (HouseType) getIntent().getSerializableExtra("housingItem");
        names = (ArrayList<HouseName>) getIntent().getExtras().getSerializable("names");
        type = getIntent().getExtras().getString("houseTypecode");
        getPhotoUrl();
        if (houseBean != null) {
            if (houseBean.getQuyuCName() != null) {
                mTvMoreTitle.setText(houseBean.getQuyuCName());
            }
            String fangjianName = "";
            if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {
                fangjianName = houseBean.getFangjianName();
            }
            // Location line is "key - room name" when the huxing key exists, e.g. "A" and "R2"
            // give "A - R2"; with no key only the room name is shown, and with huxing null nothing
            // is set.
            if (houseBean.getHuxing() != null) {
                if (StringUtil.isNotEmpty(houseBean.getHuxing().getKey())) {
                    mTvMoreWeizhi.setText(houseBean.getHuxing().getKey() + " - " + fangjianName);
                } else if (StringUtil.isNotEmpty(fangjianName)) {
                    mTvMoreWeizhi.setText(fangjianName);
                }
            }
            // Area text is parsed as a float and formatted by StringUtil.oneFormateInteager before
            // the unit is appended; non-numeric text makes Float.parseFloat throw
            // NumberFormatException.
            if (StringUtil.isNotEmpty(houseBean.getMianji())) {
                mTvMoreMianji.setText(StringUtil.oneFormateInteager(1, Float.parseFloat(houseBean.getMianji())) + "平米");
            }

            if (houseBean.getChaoxiang() != null) {
                if (StringUtil.isNotEmpty(houseBean.getChaoxiang().getKey())) {
                    mTvMoreChaoxiang.setText("向" + houseBean.getChaoxiang().getKey());
                }
            }
            // Floor is shown only when both parts are present, e.g. "5" and "18" give "5/18层".
            if (StringUtil.isNotEmpty(houseBean.getLoucengA()) && StringUtil.isNotEmpty(houseBean.getLoucengB())) {
                mTvMoreLouceng.setText(houseBean.getLoucengA() + "/" + houseBean.getLoucengB() + "层");
            }
            // Layout text is built from the room, hall and bath counts, and each part is appended
            // only when its count parses above zero, so "2", "1", "0" give "2室1厅"; non-integer
            // text throws NumberFormatException.
            String str = "";
            int parseInt;

            if (StringUtil.isNotEmpty(houseBean.getShi())) {
                int parseInt1 = Integer.parseInt(houseBean.getShi());
                if (parseInt1 > 0) {
                    str = parseInt1 + "室";
                }
            }
            if (StringUtil.isNotEmpty(houseBean.getTing())) {
                parseInt = Integer.parseInt(houseBean.getTing());
                if (parseInt > 0) {
                    str = str + parseInt + "厅";
                }
            }
            if (StringUtil.isNotEmpty(houseBean.getWei())) {
                parseInt = Integer.parseInt(houseBean.getWei());
                if (parseInt > 0) {
                    str = str + parseInt + "卫";
                }
            }
            mTvMoreGeju.setText(str);


        }
        if (houseBean.getTese() != null) {
            // One TextView is inflated per feature entry, without attaching it to the parent, and
            // shows that entry's key.
            mTfObjGroup.setAdapter(new TagAdapter<DictionaryBean>(houseBean.getTese()) {
                @Override
                public View getView(FlowLayout parent, int position, DictionaryBean o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_notice_group,
                            mTfObjGroup, false);
                    if (houseBean.getTese() != null && houseBean.getTese().size() > 0) {
                        tv.setText(houseBean.getTese().get(position).getKey());
                    }
                    return tv;
                }
            });
        }
        // An empty description hides the view with GONE so it takes no space in the poster.
        if (StringUtil.isNotEmpty(houseBean.getDesc())) {
            mTvMoreIntroduce.setVisibility(View.VISIBLE);
            mTvMoreIntroduce.setText(houseBean.getDesc());
        } else {
            mTvMoreIntroduce.setVisibility(View.GONE);
        }
        // Rent gets a per-month suffix, e.g. "3000" becomes "3000/月"; an empty rent clears the
        // field.
        if (StringUtil.isNotEmpty(houseBean.getZujin())) {
            mTvMoreRent.setText(houseBean.getZujin() + "/月");
        } else {
            mTvMoreRent.setText("");
        }


        // Agent name and phone come from the current user, with placeholder text when either is
        // empty.
        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
            mTvMoreName.setText("经纪人：" + BaseApplication.getCurrentUser().getNickName());
        } else {
            mTvMoreName.setText("经纪人：暂无");
        }
        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone())) {
            mTvMorePhone.setText("联系电话：" + BaseApplication.getCurrentUser().getPhone());
        } else {
            mTvMorePhone.setText("联系电话：暂无电话");
        }

        // Payment code is mapped to a label; any code outside "1" to "5" leaves the layout's text
        // unchanged.
        if (StringUtil.isNotEmpty(houseBean.getPayMethod())) {
            switch (houseBean.getPayMethod()) {
                case "1":
                    mTvMoreType.setText("押一付一");
                    break;
                case "2":
                    mTvMoreType.setText("押一付三");
                    break;
                case "3":
                    mTvMoreType.setText("半年付");
                    break;
                case "4":
                    mTvMoreType.setText("年付");
                    break;
                case "5":
                    mTvMoreType.setText("押一付二");
                    break;
            }
        }
    }

    //显示图片
    public void setListData(PhotoModel imgpath, String string) {
        // Delegates to setImgpath with the same photo and slot id.
        setImgpath(imgpath, string);
    }

    @Override
    protected void initOnclickListenter() {
        // Each slot and its companion view register the same handler, so a click on either one
        // opens the same slot.
        mIvMoreOne.setOnClickListener(this);
        mIvMoreOneH.setOnClickListener(this);
        mIvMoreTwo.setOnClickListener(this);
        mIvMoreThree.setOnClickListener(this);
        mIvMoreFour.setOnClickListener(this);
        mIvMoreTwoH.setOnClickListener(this);
        mIvMoreThreeH.setOnClickListener(this);
        mIvMoreFourH.setOnClickListener(this);

        weixin.setOnClickListener(this);
        pengyou.setOnClickListener(this);
        qq.setOnClickListener(this);
        ll_baocun.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // The key hook from the base class closes the screen for whatever key reaches it.
        finish();
    }

    @Override
    public void onClick(View view) {
        // A slot click sends names, the type code and the slot number "1" to "4" as "Position" to
        // HouseImgActivity. A share row first hides the companion views, saves the ScrollView
        // through ShareUtils, and then hands off. The two Wechat rows call upLoadFile with their
        // platform name, and the QQ row calls shareHous.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_more_one:
            case R.id.iv_more_one_h:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "1");
                startActivity(new Intent(PosterShareTwoActivity.this, HouseImgActivity.class).putExtras(bundle));
                break;
            case R.id.iv_more_two:
            case R.id.iv_more_two_h:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "2");
                startActivity(new Intent(PosterShareTwoActivity.this, HouseImgActivity.class).putExtras(bundle));
                break;
            case R.id.iv_more_three:
            case R.id.iv_more_three_h:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "3");
                startActivity(new Intent(PosterShareTwoActivity.this, HouseImgActivity.class).putExtras(bundle));
                break;
            case R.id.iv_more_four:
            case R.id.iv_more_four_h:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "4");
                startActivity(new Intent(PosterShareTwoActivity.this, HouseImgActivity.class).putExtras(bundle));
                break;
            case R.id.ll_weixin:
                isShow(false);
                ShareUtils.getInstance(this).saveScrollViewBitmap(sv_all, "12");
                ShareUtils.getInstance(this).upLoadFile(Wechat.NAME);
                break;
            case R.id.ll_pengyou:
                isShow(false);
                ShareUtils.getInstance(this).saveScrollViewBitmap(sv_all, "12");
                ShareUtils.getInstance(this).upLoadFile(WechatMoments.NAME);

                break;
            case R.id.ll_qq:
                isShow(false);
                ShareUtils.getInstance(this).saveScrollViewBitmap(sv_all, "12");
                ShareUtils.getInstance(this).shareHous(QQ.NAME);
                break;
            case R.id.ll_baocun:
                // On the save path, screenshot calls isShow(true) only after the file write
                // succeeds.
                isShow(false);
                screenshot(sv_all);
                break;

        }

    }


    /**
     * Renders the full ScrollView content and writes it as a PNG to IMAGE_DIR/SCREEN_SHOT. It then
     * registers the image with MediaStore and broadcasts a media-scan intent so gallery apps can
     * list it. mkdir creates only the last directory level.
     */
    private void screenshot(ScrollView view) {
        // 获取截屏
        mBitmap = getBitmapByView(view);

        //自定义绘图板
        Canvas canvas = new Canvas(mBitmap);
        view.draw(canvas);

        //判断目录是否存在
        File mediaStorageDir = new File(IMAGE_DIR);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        //存储路径
        File mImageFile = new File(mediaStorageDir, SCREEN_SHOT);
        // An existing file is deleted and recreated so the stream starts from an empty file; an
        // IOException here is only printed, and the stream below still tries to open the file.
        try {
            //如果文件已存在,先删除此文件
            if (mImageFile.exists()) {
                mImageFile.delete();
            }
            mImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mImageFile);
            //压缩
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // insertImage copies the file into the media store under the SCREEN_SHOT title, and
            // the scan broadcast asks the media scanner to index the file at its own path.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    mImageFile.getAbsolutePath(), SCREEN_SHOT, null);
            Uri uri = Uri.fromFile(mImageFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // Companion views are restored only on success; after a FileNotFoundException or
            // IOException they stay hidden and no toast is shown.
            isShow(true);

            Toast.makeText(instance, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A true argument sets the companion views VISIBLE and gives slots a highlight background, and
     * false sets them GONE and grey for capture. Each slot's background changes only when its tag
     * equals that slot's plain digit string, e.g. "1" for slot one.
     */
    private void isShow(boolean isData) {
        if (isData) {
            mIvMoreOneH.setVisibility(View.VISIBLE);
            mIvMoreTwoH.setVisibility(View.VISIBLE);
            mIvMoreThreeH.setVisibility(View.VISIBLE);
            mIvMoreFourH.setVisibility(View.VISIBLE);

            if (mIvMoreOne.getTag().equals("1")) {
                mIvMoreOne.setBackground(getResources().getDrawable(R.drawable.backgroud_more_h));
            }
            if (mIvMoreTwo.getTag().equals("2")) {
                mIvMoreTwo.setBackground(getResources().getDrawable(R.drawable.backgroud_more_h));
            }
            if (mIvMoreThree.getTag().equals("3")) {
                mIvMoreThree.setBackground(getResources().getDrawable(R.drawable.backgroud_more_h));
            }
            if (mIvMoreFour.getTag().equals("4")) {
                mIvMoreFour.setBackground(getResources().getDrawable(R.drawable.backgroud_more_h));
            }

        } else {
            mIvMoreOneH.setVisibility(View.GONE);
            mIvMoreTwoH.setVisibility(View.GONE);
            mIvMoreThreeH.setVisibility(View.GONE);
            mIvMoreFourH.setVisibility(View.GONE);

            if (mIvMoreOne.getTag().equals("1")) {
                mIvMoreOne.setBackgroundColor(getResources().getColor(R.color.hui9f9f9f));
            }
            if (mIvMoreTwo.getTag().equals("2")) {
                mIvMoreTwo.setBackgroundColor(getResources().getColor(R.color.hui9f9f9f));
            }
            if (mIvMoreThree.getTag().equals("3")) {
                mIvMoreThree.setBackgroundColor(getResources().getColor(R.color.hui9f9f9f));
            }
            if (mIvMoreFour.getTag().equals("4")) {
                mIvMoreFour.setBackgroundColor(getResources().getColor(R.color.hui9f9f9f));
            }
        }
    }

    /**
     * 获取scrollview截图
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Sums the children's heights to get the full scrollable height rather than the visible
        // height, e.g. width 1080 and child height 3000 give a 1080x3000 RGB_565 bitmap of 2 bytes
        // per pixel, 6,480,000 bytes. Each child is painted white so areas without their own
        // background do not keep the bitmap's initial black, since RGB_565 has no alpha. The white
        // stays on the live views afterwards, and a total height of 0 makes createBitmap throw.
        int h = 0;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 照片
     */
    public void getPhotoUrl() {
        // The request carries tblId and tblSubId only when present, plus type 1, and is posted to
        // NetUrl.HOUSE_TUPIAN. On success, fastjson parses the body, and a Gson TypeToken supplies
        // the generic ResultArray<PicUrl> type. A non-empty list replaces photoUrlList, is stored
        // on houseBean and is passed to foViewPager. An empty list or a failure leaves the slots
        // as they were.
        JSONObject json = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(houseBean.getParentId())) {
                json.put("tblId", houseBean.getParentId());
            }
            if (StringUtil.isNotEmpty(houseBean.getId())) {
                json.put("tblSubId", houseBean.getId());
            }
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_TUPIAN, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                //使用 fastjson 解析Json
                ResultArray<PicUrl> entity = JSON.parseObject(content.toString(), new TypeToken<ResultArray<PicUrl>>() {
                }.getType());
                if (entity != null) {
                    if (entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                        photoUrlList.clear();
                        photoUrlList.addAll(entity.getResult().getList());
                        houseBean.setPicList(photoUrlList);
                        foViewPager(photoUrlList);
                    }

                }

            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * Last photo handed to setImgpath.
     */
    private PhotoModel imgpath;

    private File imageFile;

    /**
     * 设置图片
     *
     * @param imgpath
     */
    public void setImgpath(PhotoModel imgpath, String id) {
        // Loads the photo into the slot chosen by id "1" to "4" and tags it with the digit plus a
        // dot, e.g. "2."; any other id only stores imgpath and changes no slot.
        this.imgpath = imgpath;
        switch (id) {
            case "1":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreOne);
                mIvMoreOne.setTag("1.");
                break;
            case "2":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreTwo);
                mIvMoreTwo.setTag("2.");
                break;
            case "3":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreThree);
                mIvMoreThree.setTag("3.");
                break;
            case "4":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreFour);
                mIvMoreFour.setTag("4.");
                break;
        }
    }

    /**
     * Walks every entry, but only indexes 0 to 3 map to slots. For example, six photos fill the
     * four slots from entries 0 to 3, and isData ends at 5. Each PhotoModel gets the big URL as
     * its original path and the small URL as its thumbnail only when each passes StringUtil.isUrl;
     * otherwise that path stays unset.
     */
    private void foViewPager(List<PicUrl> url) {
        if (url != null && url.size() != 0) {
            for (int i = 0; i < url.size(); i++) {
                isData = i;
                PhotoModel photoInfo = new PhotoModel();
                if (url.get(i) != null) {
                    if (StringUtil.isNotEmpty(url.get(i).getBig()) && StringUtil.isUrl(url.get(i).getBig())) {
                        photoInfo.setOriginalPath(url.get(i).getBig());
                    }
                }
                if (url.get(i) != null) {
                    if (StringUtil.isNotEmpty(url.get(i).getSmall()) && StringUtil.isUrl(url.get(i).getSmall())) {
                        photoInfo.setThumbnailPath(url.get(i).getSmall());
                    }
                }
                switch (i) {
                    case 0:
                        ImageLoaderUtil.setBigImageView(photoInfo, mIvMoreOne);
                        mIvMoreOne.setTag("1.");
                        break;
                    case 1:
                        ImageLoaderUtil.setBigImageView(photoInfo, mIvMoreTwo);
                        mIvMoreTwo.setTag("2.");
                        break;
                    case 2:
                        ImageLoaderUtil.setBigImageView(photoInfo, mIvMoreThree);
                        mIvMoreThree.setTag("3.");
                        break;
                    case 3:
                        ImageLoaderUtil.setBigImageView(photoInfo, mIvMoreFour);
                        mIvMoreFour.setTag("4.");
                        break;
                }
            }
        } else {
            isData = -1;
        }
    }

}

package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.HouseFuZeRens;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseShouding;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.UploadBean;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.HouseDetailsSelectSonListenerInterface;
import com.norlaria.agent.interfaces.HousingDetailsMoreBottonListener;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.adapter.ChildHouseConfigAdapter;
import com.norlaria.agent.ui.adapter.GuideAdapter;
import com.norlaria.agent.ui.adapter.HouseConfigAdapter;
import com.norlaria.agent.ui.widget.HousingDetailsMoreBottonDialog;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.MyGridView;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ViewPager.OnPageChangeListener, but the three callbacks it brings in are empty; the
 * carousel built in foViewPager installs its own anonymous listener, so page changes are handled
 * there.
 */
public class HousingDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set in initView and used as the Toast context in the XQ branch; forBack is the only place it
     * is reset to null.
     */
    public static HousingDetailsActivity instance;
    private EditHouseReceiver editHouseReceiver;
    /**
     * Starts as the intent extra and is replaced by each accepted getHouseInFo response; nearly
     * every handler reads it through getHouseType.
     */
    private HouseType housingItem;//当前活动中房源实体
    /**
     * Assigned only in the status "40" branch of setMoreButtonAndBottomButton, from
     * housingItem.getHouseStatus(), so after a reload with another status it keeps its earlier
     * value; yuDing, tuiZu, qianYue and the TD case forward it to the next screen.
     */
    private String houseStatus;
    /**
     * Assigned only when the status is "40" and houseStatus is "1"; the sublet, back and renewal
     * handlers branch on it, and setYuDingRen reads it to decide whether the reservation row is
     * shown.
     */
    private String shoudingStatus;
    /**
     * Reset to empty by each getHouseInFo response, then built up in setHousingInfoUI from the
     * area name, the door number and the layout text; sent to the reservation, income, meter and
     * move-out screens.
     */
    private String address = "";
    /**
     * Copied from Constants.SCREEN_WIDTH in initData and used only to size the carousel.
     */
    private int wid = 0;
    /**
     * Shown when the default image is tapped; getPhotoUrl and setHousingInfoUI swap its text to
     * match the latest photo fetch or network state.
     */
    private String toast = "没有图片可供查看";
    /**
     * Its contents are replaced on each non-empty photo response, then the list is given to
     * housingItem and to the carousel.
     */
    private ArrayList<PicUrl> photoUrlList = new ArrayList<>();
    /**
     * Index of the carousel page last selected, set in setImageBackground and passed to the photo
     * viewer so it opens on the same picture.
     */
    private int photoIndext = 0;
    /**
     * Comes from the intent "code" extra, then is recomputed in getHouseInFo as "1", "2", "3" or
     * "4"; it drives the permission checks, which configuration layout is built, which names go to
     * the upload and share screens, and several bundles.
     */
    public String houseTypecode = "";
    /**
     * The house now shown; getHouseInFo, getHeZuPeiZhi, setChangeHouseStaus and setDeleteHouse
     * send it, and the child-room callback replaces it so the same screen switches to another
     * room.
     */
    private String id = "";
    /**
     * Comes from the intent, then is overwritten by each house response; the configuration,
     * responsible-person and sibling-room requests are keyed on it.
     */
    private String parentId = "";
    /**
     * The intent "status" extra, separate from houseStatus; it is only compared with "21" when the
     * child-room grid is built.
     */
    private String housestatus;
    /**
     * Starts at -1 so that the first increment in getHightLightView lands on step 0.
     */
    private int tipIndex = -1;
    /**
     * Room-level configuration filled by getHeZuPeiZhi; only basehzView renders it, and only for
     * code "2".
     */
    List<HouseConfigure> fangJianList = new ArrayList<>();
    /**
     * Sibling rooms from getAllHouseLockInfo, requested only for codes "2" and "4"; it feeds the
     * child grid, the upload and share name lists and the BJ_ZT_FW bundle.
     */
    List<HouseType> ziJianList = new ArrayList<>();

    /**
     * Bottom-grid items are the HouseOperation values returned by BtButtonGridAdapter.getItem, so
     * a tap runs the same dispatcher that the more dialog uses.
     */
    AdapterView.OnItemClickListener gridButtonOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HouseOperation gridAdapterPositionItem = (HouseOperation) parent.getItemAtPosition(position);
            onClickMoreButton(gridAdapterPositionItem);
        }
    };

    /**
     * Returns the field even when it is null, after showing a toast, so callers still have to test
     * the result for null before dereferencing it.
     */
    public HouseType getHouseType() {
        if (housingItem == null) {
            Utils.showToast(this, "主房源不可用!");
        }
        return this.housingItem;
    }

    /**
     * EventBus delivers UploadBean posts here; onDestroy unregisters the activity from the default
     * bus.
     */
    @Subscribe
    public void onEvent(UploadBean bean) {
        // An upload event reruns the whole initData: layout, status maps and house reload. The
        // receiver is registered only once.
        initData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext holds the application context; the later intents, toasts and HTTP calls of this
        // screen go through it.
        mContext = getApplicationContext();
        instance = this;
        // The screen layout is inflated and placed in the base activity's container, and
        // removeTitle runs in between.
        View v = View.inflate(mContext, R.layout.activity_housingdetails, null);
        removeTitle();
        addViewToParentLayout(v);

        // A ClassCastException from any of these casts lands in the catch, which resets only
        // houseTypecode and parentId; fields assigned before the failing cast keep the values they
        // already got.
        try {
            housingItem = (HouseType) getIntent().getSerializableExtra("housingItem");
            id = (String) getIntent().getSerializableExtra("id");
            if (StringUtil.isNotEmpty(id)) {
                // Written to the global Constants only when non-empty, so an absent extra leaves
                // whatever an earlier screen stored there.
                Constants.HOUSEID = id;
            }
            parentId = (String) getIntent().getSerializableExtra("parentId");
            if (StringUtil.isNotEmpty(parentId)) {
                Constants.PARENTID = parentId;
            }
            houseTypecode = (String) getIntent().getSerializableExtra("code");
            housestatus = (String) getIntent().getSerializableExtra("status");
        } catch (Exception exception) {
            houseTypecode = "";
            parentId = "";
        }

        // These views are held in fields because the network callbacks and setHouseInfoValue
        // update them on every reload.
        tv_hif_daizu = findViewById(R.id.tv_hif_daizu);
        iv_hif_state_label = findViewById(R.id.iv_hif_state_label);
        ll_hid_smartLock = findViewById(R.id.ll_hid_smartLock);
        lin_housinfo_ggpz = findViewById(R.id.lin_housinfo_ggpz);
        lin_housinfo_fjpz = findViewById(R.id.lin_housinfo_fjpz);
        iv_hti_zhuan_zu = findViewById(R.id.iv_hti_zhuan_zu);
        iv_hti_shen_tui = findViewById(R.id.iv_hti_shen_tui);
        iv_hif_addshare = findViewById(R.id.iv_hif_addshare);
        mRoom = findViewById(R.id.tv_room);
        tv_lock = findViewById(R.id.tv_lock);
        iv_lock_icon = findViewById(R.id.iv_lock_icon);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_hInfo_status_bar));
    }

    @Override
    protected void initData() {
        // With a transparent status bar, a placeholder view is shown at the bar's height so the
        // content begins below it.
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            View v = findViewById(R.id.v_hInfo_ptStatus_bar);
            v.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = Constants.STATUS_BAR_HEIGHT;
            v.setLayoutParams(lp);
        }
        ll_hid_smartLock.setVisibility(View.GONE);//隐藏智能门锁
        // Both maps act as sets: only the presence of a key is tested, through get(status) !=
        // null. Running initData again on an upload event stores the same keys, so repeated calls
        // leave the sets unchanged.
        peiZhiMap.put("10", true);
        peiZhiMap.put("11", true);
        buKeZuMap.put("9", true);
        buKeZuMap.put("50", true);
        buKeZuMap.put("51", true);
        buKeZuMap.put("60", true);
        // Without network no request is sent here, and the screen keeps its layout defaults until
        // a later reload such as the edit broadcast.
        if (isNetworkAvailable(mContext)) {//如果网络可用
            getHouseInFo();//房源信息
        }
        // Reset on each initData; onActivityResult for request 108 refetches photos only if other
        // code has set it to true since.
        Constants.NO_MODIFY = false;
        iv_hif_state_label.setVisibility(View.GONE);//房态标签
        findViewById(R.id.ll_hif_photoNum).setVisibility(View.GONE);//房源图片组按钮
        tv_hif_daizu.setVisibility(View.GONE);
        /** 轮播图动态设置高度 */
        wid = Constants.SCREEN_WIDTH;
        // The carousel height is the width divided by 1.4 and truncated: a 1080-pixel screen gives
        // 771.43, stored as 771.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) findViewById(R.id.rl_hif_Vpager)).getLayoutParams();
        layoutParams.height = (int) (wid / 1.4);
        ((RelativeLayout) findViewById(R.id.rl_hif_Vpager)).setLayoutParams(layoutParams);

        // The guide runs once for as long as the config preferences keep this flag: it is written
        // false with commit before the guide is posted, so skipping or leaving the guide does not
        // bring it back.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        if (preferences.getBoolean("is_first_open_HousingInfoActivity", true)) {
            preferences.edit().putBoolean("is_first_open_HousingInfoActivity", false).commit();
            // Posting to the decor view delays the first highlight until after this setup code;
            // Java evaluates arguments left to right, so getHightLightView advances tipIndex
            // before getStringText reads it.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showHighLight(getHightLightView(), getStringText());
                }
            });
        }
        //出租 房源详情界面需要，广播接收刷新接口
        try {
            // The null check stops upload-event reruns of initData from registering a second
            // receiver; onDestroy unregisters the single instance.
            if (editHouseReceiver == null) {
                IntentFilter inf1 = new IntentFilter("xiugaiHouseInfo");
                editHouseReceiver = new EditHouseReceiver();
                registerReceiver(editHouseReceiver, inf1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initOnclickListenter() {
        // Every listener set here is this activity, so each tap ends in onClick's switch on the
        // view id.
        gV(R.id.iv_hif_defaultImg).setOnClickListener(this);//默认图背景
        gV(R.id.iv_hif_addPhoto).setOnClickListener(this);//上传房源图片
        iv_hif_addshare.setOnClickListener(this);//分享海报
        gV(R.id.ll_hif_address).setOnClickListener(this);//房源地址
        gV(R.id.iv_house_more).setOnClickListener(this);//更多按钮
        gV(R.id.iv_hif_back).setOnClickListener(this);//返回键
        ll_hid_smartLock.setOnClickListener(this);
        iv_hti_zhuan_zu.setOnClickListener(this);
        iv_hti_shen_tui.setOnClickListener(this);
        gV(R.id.iv_hti_zang_fang).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Each key event the base class forwards here closes the screen through forBack, giving
        // the same result code as the back icon.
        forBack();
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        // A fresh intent and bundle are made for each tap; room stays -1 unless one of the
        // type-code switches below sets it.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        int room = -1;
        switch (v.getId()) {
            case R.id.iv_hti_zhuan_zu:
                // Each permission check passes three keys, one per house kind, and leaves onClick
                // when the check fails.
                if (!havePermissions(true, "fq_ft_hz_zkzz", "fq_ft_zz_zkzz", "fq_ft_jz_zkzz")) {
                    return;
                }
                // isTurnRent "0" marks the house as sublet. For "1", a house with shoudingStatus
                // "1" gets a dialog whose button opens the unsubscribe screen instead of
                // cancelling; "0" or null cancels at once, and any other shoudingStatus does
                // nothing.
                if (getHouseType().getIsTurnRent() != null) {
                    if ("0".equals(getHouseType().getIsTurnRent())) {
                        flagOrCancelFunction(HouseOperation.BW_ZZ, true);
                    } else if ("1".equals(getHouseType().getIsTurnRent())) {
                        if (shoudingStatus != null) {
                            if (shoudingStatus.equals("1")) {//取消转租提示弹窗
                                showDiaLog("取消转租", "此房源已被提前预定，取消转租需要先退订确认取消转租请点击退订。", "退定");
                            } else if (shoudingStatus.equals("0")) {
                                flagOrCancelFunction(HouseOperation.BW_ZZ, false);
                            }
                        } else {
                            flagOrCancelFunction(HouseOperation.BW_ZZ, false);
                        }
                    }
                }
                break;
            case R.id.iv_hti_shen_tui:
                if (!havePermissions(true, "fq_ft_hz_st", "fq_ft_zz_st", "fq_ft_jz_st")) {
                    return;
                }
                // Same rules as the sublet icon, applied to isBack, except that any shoudingStatus
                // other than "1", not only "0", cancels at once.
                if (getHouseType().getIsBack() != null) {
                    if ("0".equals(getHouseType().getIsBack())) {
                        flagOrCancelFunction(HouseOperation.ST, true);
                    } else if ("1".equals(getHouseType().getIsBack())) {
                        if (shoudingStatus != null) {
                            if (shoudingStatus.equals("1")) {//取消申退提示弹窗
                                showDiaLog("取消申退", "此房源已被提前预定，取消申退需要先退订确认取消申退请点击退订。", "退定");
                            } else {
                                flagOrCancelFunction(HouseOperation.ST, false);
                            }
                        } else {
                            flagOrCancelFunction(HouseOperation.ST, false);
                        }
                    }
                }
                break;
            case R.id.iv_hti_zang_fang:
                if (!havePermissions(true, "fq_ft_hz_zf", "fq_ft_zz_zf", "fq_ft_jz_zf")) {
                    return;
                }
                if (getHouseType() != null) {
                    // Works as a toggle: a house already marked dirty ("1") is unmarked, and any
                    // other value, null included, is marked.
                    if ("1".equals(getHouseType().getIsDirty())) {
                        flagOrCancelFunction(HouseOperation.ZF, false);
                    } else {
                        flagOrCancelFunction(HouseOperation.ZF, true);
                    }
                }
                break;
            case R.id.ll_hif_address://跳轉地圖
                // Coordinates arrive as strings; the literal "0.0" in either one counts as no
                // position, and an empty one makes the tap do nothing.
                if (housingItem != null && StringUtil.isNotEmpty(housingItem.getLat()) && StringUtil.isNotEmpty(housingItem.getLng())) {
                    if (housingItem.getLat().equals("0.0") || housingItem.getLng().equals("0.0")) {
                        Utils.showToast(mContext, "未获取到位置信息");
                    } else {
                        mIntent.setClass(mContext, HousingMapActivity.class);
                        // The location text joins the three area names, building, unit and room
                        // with fixed suffixes and no separators.
                        mBundle.putSerializable("location", housingItem.getQuyuAName() + housingItem.getQuyuBName()
                                + housingItem.getQuyuCName() + housingItem.getLouNo() + "号楼" + housingItem.getMen() + "单元" + housingItem.getFangNo());
                        mBundle.putSerializable("lat", housingItem.getLat() + "");
                        mBundle.putSerializable("lng", housingItem.getLng() + "");
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.iv_hif_back://返回
                forBack();
                break;
            case R.id.iv_hif_defaultImg://暂无图片
                Utils.showToast(this, toast);
                break;
            case R.id.iv_hif_addPhoto://添加图片
                if (havePermissions(true, "fq_ft_hz_sctp", "fq_ft_zz_sctp", "fq_ft_jz_sctp")) {
                    ArrayList<HouseName> namesList = new ArrayList<>();
                    // Type code to room index: "1" gives 0, "2" gives 1, "4" gives 2 and "3" gives
                    // 3; any other code leaves -1, and the names list then stays empty.
                    switch (houseTypecode) {
                        case "1":
                            room = 0;
                            break;
                        case "2":
                            room = 1;
                            break;
                        case "4":
                            room = 2;
                            break;
                        case "3":
                            room = 3;
                            break;
                    }
                    // Codes "1" and "3" send only the current house; "2" and "4" send every
                    // sibling in ziJianList, which stays empty until getAllHouseLockInfo has
                    // filled it.
                    switch (room) {
                        case 0:
                            namesList.add(new HouseName(getHouseType().getId(), getHouseType().getFangjianName(), getHouseType().getParentId()));
                            break;
                        case 1:
                        case 2:
                            for (HouseType type :
                                    ziJianList) {
                                namesList.add(new HouseName(type.getId(), type.getFangjianName(), type.getParentId()));
                            }
                            break;
                        case 3:
                            namesList.add(new HouseName(getHouseType().getId(), getHouseType().getFangjianName(), getHouseType().getParentId()));
                            break;
                    }
                    mBundle.putSerializable("names", namesList);
                    mBundle.putString("type", houseTypecode);
                    mIntent = new Intent(this, UploadHousingPhotoActivity.class);
                    mIntent.putExtras(mBundle);
                    // Request code 108 makes onActivityResult refetch the photos when the upload
                    // screen returns.
                    startActivityForResult(mIntent, 108);
                }
                break;
            case R.id.iv_hif_addshare://分享海报
                // Builds the same names list as the photo upload case, then adds the whole
                // housingItem and houseTypecode; the share screen is started without waiting for a
                // result.
                ArrayList<HouseName> lssNames = new ArrayList<>();
                switch (houseTypecode) {
                    case "1":
                        room = 0;
                        break;
                    case "2":
                        room = 1;
                        break;
                    case "4":
                        room = 2;
                        break;
                    case "3":
                        room = 3;
                        break;
                }
                switch (room) {
                    case 0:
                        lssNames.add(new HouseName(getHouseType().getId(), getHouseType().getFangjianName(), getHouseType().getParentId()));
                        break;
                    case 1:
                    case 2:
                        for (HouseType type :
                                ziJianList) {
                            lssNames.add(new HouseName(type.getId(), type.getFangjianName(), type.getParentId()));
                        }
                        break;
                    case 3:
                        lssNames.add(new HouseName(getHouseType().getId(), getHouseType().getFangjianName(), getHouseType().getParentId()));
                        break;
                }
                mBundle.putSerializable("names", lssNames);
                mBundle.putSerializable("housingItem", housingItem);
                mBundle.putSerializable("houseTypecode", houseTypecode);
                mIntent = new Intent(HousingDetailsActivity.this, PosterShareTwoActivity.class);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.iv_house_more://查看更多按钮
                showMoreBotton();
                break;
        }
    }

    /**
     * The positive button text picks the follow-up screen: "退定" opens the unsubscribe screen and
     * "退租" the move-out screen, both with no extras; any other text only closes the dialog, as
     * AlertDialog buttons do by default.
     */
    private void showDiaLog(String title, String message, String posiText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posiText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (posiText.equals("退定")) {
                            //逻辑跳转到退定的界面
                            Intent intent = new Intent(HousingDetailsActivity.this, HousingUnsubscribeActivity.class);
                            startActivity(intent);
                        } else if (posiText.equals("退租")) {
                            Intent intent = new Intent(HousingDetailsActivity.this, HousingOutRentActivity.class);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示更多按钮列表
     */
    private void showMoreBotton() {
        // Hands the current house, the type code and both status sets to the dialog; choices come
        // back through onClickGridBotton into the same onClickMoreButton dispatcher as the bottom
        // grid, and onDismiss needs no cleanup.
        new HousingDetailsMoreBottonDialog(HousingDetailsActivity.this, getHouseType(), houseTypecode, peiZhiMap, buKeZuMap, new HousingDetailsMoreBottonListener() {

            @Override
            public void onDismiss() {
            }

            @Override
            public void onClickGridBotton(HouseOperation operation) {
                onClickMoreButton(operation);
            }
        });
    }

    /**
     * 预订
     *
     * @param isModify 预订或修改预订
     */
    public void yuDing(boolean isModify) {
        // Missing ids are sent as empty strings rather than left out; with a null house only the
        // address and the two status strings go. isAddModify is added only when isModify is false,
        // which is the XGYD path, while YD calls with true.
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putString("houseStatus", houseStatus);
        bundle.putString("shoudingStatus", shoudingStatus);

        if (getHouseType() != null) {
            if (StringUtil.isNotEmpty(getHouseType().getId())) {
                bundle.putSerializable("houseId", getHouseType().getId());
            }else {
                bundle.putSerializable("houseId", "");
            }
            if (StringUtil.isNotEmpty(getHouseType().getHetongNo())) {
                bundle.putSerializable("hetongNum", getHouseType().getHetongNo());
            }else {
                bundle.putSerializable("hetongNum", "");
            }
            if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                bundle.putSerializable("parentId", getHouseType().getParentId());
            }else {
                bundle.putSerializable("parentId", "");
            }
        }
        if (!isModify) {
            bundle.putBoolean("isAddModify", true);
        }
        startActivity(new Intent(mContext, HousingReserveActivity.class).putExtras(bundle));
    }

    /**
     * 收支
     */
    public void shouZhi() {
        // Uses the same empty-string fallback as yuDing under this screen's key names; the SZ case
        // in onClickMoreButton checks the permission and a non-null house before calling.
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        if (getHouseType() != null) {
            if (StringUtil.isNotEmpty(getHouseType().getId())) {
                bundle.putSerializable("houseId", getHouseType().getId());
            }else {
                bundle.putSerializable("houseId", "");
            }
            if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                bundle.putSerializable("parentHouseId", getHouseType().getParentId());
            }else {
                bundle.putSerializable("parentHouseId", "");
            }
            if (StringUtil.isNotEmpty(getHouseType().getChengZuId())) {
                bundle.putSerializable("ChengZuId", getHouseType().getChengZuId());
            }else {
                bundle.putSerializable("ChengZuId", "");
            }
            if (StringUtil.isNotEmpty(getHouseType().getHetongNo())) {
                bundle.putSerializable("HetongNo", getHouseType().getHetongNo());
            }else {
                bundle.putSerializable("HetongNo", "");
            }
        }
        startActivity(new Intent(mContext, IncomeAndExpenditureActivity.class).putExtras(bundle));
    }

    /**
     * 抄表
     */
    public void chaoBiao() {
        // Unlike shouZhi, this method runs its own permission check; the meter screen receives
        // both ids and the address built in setHousingInfoUI.
        if (!havePermissions(true, "fq_ft_hz_tjcb", "fq_ft_zz_tjcb", "fq_ft_jz_tjcb")) {
            return;
        }
        if (getHouseType() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("houseId", getHouseType().getId());
            bundle.putString("parentHouseId", getHouseType().getParentId());
            bundle.putString("address", getAddress());
            startActivity(new Intent(mContext, CopyMeterActivity.class).putExtras(bundle));
        } else {
            Utils.showToast(this, "房源不可用!");
        }
    }

    /**
     * 退租
     */
    public void tuiZu() {
        // Reads the lease id from housingItem.getChengzu(), so the house must carry a lease
        // object; the move-out screen is started without a request code, so its result is not
        // handled here.
        if (!havePermissions(true, "fq_ft_hz_zktz", "fq_ft_zz_zktz", "fq_ft_jz_zktz")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("houseId", getHouseType().getId());
        bundle.putString("parentHouseId", getHouseType().getParentId());
        bundle.putString("ChengZuId", getHouseType().getChengzu().getId());
        bundle.putString("address", address);
        bundle.putString("houseStatus", houseStatus);
        bundle.putString("shoudingStatus", shoudingStatus);
        startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
    }

    /**
     * The signing screen gets a PersonInfo whose XinQianAndXuQian is "2" only for status "40",
     * filled from the current lease. Status "30" first fetches the reservation through
     * getReserveInfo, status "20" adds the expiry date and contract number, and every other case,
     * a null house or empty status included, sends only the ids that are present, with "1".
     */
    public void qianYue(String xinQianAndXuQian) {//签约
        if (getHouseType() != null) {
            if (StringUtil.isNotEmpty(getHouseType().getStatus())) {
                if (getHouseType().getStatus().equals("40")) {//房源状态为成租状态
                    Bundle bundle = new Bundle();
                    PersonInfo Info = new PersonInfo();
                    bundle.putString("houseStatus", houseStatus);
                    if (getHouseType().getChengzu() != null) {
                        if (StringUtil.isNotEmpty(getHouseType().getChengzu().getZukeName())) {
                            bundle.putString("zuKeName", getHouseType().getChengzu().getZukeName());
                            Info.setName(getHouseType().getChengzu().getZukeName());
                        }
                        // The real phone is preferred; the plain tenant phone is used only when it
                        // contains no '*', so a masked number never reaches the signing form.
                        if (StringUtil.isNotEmpty(getHouseType().getChengzu().getRealPhone())) {
                            bundle.putString("zuKePhone", getHouseType().getChengzu().getRealPhone());
                            Info.setPhone(getHouseType().getChengzu().getRealPhone());
                        } else if (StringUtil.isNotEmpty(getHouseType().getChengzu().getZukePhone()) && !getHouseType().getChengzu().getZukePhone().contains("*")) {
                            bundle.putString("zuKePhone", getHouseType().getChengzu().getZukePhone());
                            Info.setPhone(getHouseType().getChengzu().getZukePhone());
                        }
                        if (StringUtil.isNotEmpty(getHouseType().getChengzu().getId())) {
                            Info.setChengZuId(getHouseType().getChengzu().getId());
                        }
                    }
                    if (getHouseType().getChengzu() != null) {
                        // Same preference for the identity number, but the fallback has no '*'
                        // check.
                        if (StringUtil.isNotEmpty(getHouseType().getChengzu().getRealShenfenzheng())) {
                            Info.setSfzNo(getHouseType().getChengzu().getRealShenfenzheng());
                        } else if (StringUtil.isNotEmpty(getHouseType().getChengzu().getZukeSfz())) {
                            Info.setSfzNo(getHouseType().getChengzu().getZukeSfz());
                        }

                        // The current lease's end time is passed as StartTime, both in the bundle
                        // and in PersonInfo.
                        if (StringUtil.isNotEmpty(getHouseType().getChengzu().getEndTime())) {
                            bundle.putString("StartTime", getHouseType().getChengzu().getEndTime());
                            Info.setStartTime(getHouseType().getChengzu().getEndTime());
                        }
                    }
                    Info.setXinQianAndXuQian("2");
                    if (StringUtil.isNotEmpty(getHouseType().getDaoQiTime())) {
                        bundle.putString("daoQiTime", getHouseType().getDaoQiTime());//到期时间
                        Info.setDaoqiTime(getHouseType().getDaoQiTime());
                    }
                    // A null contract number becomes an empty string; an empty one is passed on as
                    // it is.
                    if (getHouseType().getHetongNo() != null) {//合同号
                        Info.setHeTongNum(getHouseType().getHetongNo());
                    } else {
                        Info.setHeTongNum("");
                    }
                    if (getHouseType() != null) {//房源号
                        if (StringUtil.isNotEmpty(getHouseType().getId())) {
                            Info.setHouseId(getHouseType().getId());
                        }
                    }
                    if (getHouseType() != null) {//父房源号
                        if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                            Info.setParentId(getHouseType().getParentId());
                        }
                    }
                    bundle.putSerializable("PersonInfo", Info);
                    startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                } else if (getHouseType().getStatus().equals("30")) {//房源状态为预订状态
                    // For status "30" the signing screen opens only after getReserveInfo returns,
                    // and only when the house has an id.
                    if (StringUtil.isNotEmpty(getHouseType().getId())) {
                        getReserveInfo(getHouseType().getId());
                    }
                } else if (getHouseType().getStatus().equals("20")) {//房源状态为空置状态操作基本一样
                    Bundle bundle = new Bundle();
                    PersonInfo Info = new PersonInfo();
                    if (StringUtil.isNotEmpty(getHouseType().getDaoQiTime())) {
                        bundle.putString("daoQiTime", getHouseType().getDaoQiTime());//到期时间
                        Info.setDaoqiTime(getHouseType().getDaoQiTime());
                    }
                    Info.setXinQianAndXuQian("1");
                    if (getHouseType().getHetongNo() != null) {//合同号
                        Info.setHeTongNum(getHouseType().getHetongNo());
                    } else {
                        Info.setHeTongNum("");
                    }
                    if (getHouseType() != null) {//房源号
                        if (StringUtil.isNotEmpty(getHouseType().getId())) {
                            Info.setHouseId(getHouseType().getId());
                        }
                    }
                    if (getHouseType() != null) {//父房源号
                        if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                            Info.setParentId(getHouseType().getParentId());
                        }
                    }
                    bundle.putSerializable("PersonInfo", Info);
                    bundle.putString("houseStatus", houseStatus);
                    bundle.putString("shoudingStatus", shoudingStatus);
                    startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                } else {//房源状态为其他状态
                    Bundle bundle = new Bundle();
                    PersonInfo Info = new PersonInfo();
                    if (getHouseType() != null) {//房源号
                        if (StringUtil.isNotEmpty(getHouseType().getId())) {
                            Info.setHouseId(getHouseType().getId());
                        }
                    }
                    if (getHouseType() != null) {//父房源号
                        if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                            Info.setParentId(getHouseType().getParentId());
                        }
                    }
                    Info.setXinQianAndXuQian("1");
                    bundle.putSerializable("PersonInfo", Info);
                    bundle.putString("houseStatus", houseStatus);
                    bundle.putString("shoudingStatus", shoudingStatus);
                    startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                }
            } else {//房源状态其他操作基本一样
                Bundle bundle = new Bundle();
                PersonInfo Info = new PersonInfo();
                if (getHouseType() != null) {//房源号
                    if (StringUtil.isNotEmpty(getHouseType().getId())) {
                        Info.setHouseId(getHouseType().getId());
                    }
                }
                if (getHouseType() != null) {//父房源号
                    if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                        Info.setParentId(getHouseType().getParentId());
                    }
                }
                Info.setXinQianAndXuQian("1");
                bundle.putSerializable("PersonInfo", Info);
                bundle.putString("houseStatus", houseStatus);
                bundle.putString("shoudingStatus", shoudingStatus);
                startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
            }
        } else {//房源状态其他操作基本一样
            Bundle bundle = new Bundle();
            PersonInfo Info = new PersonInfo();
            if (getHouseType() != null) {//房源号
                if (StringUtil.isNotEmpty(getHouseType().getId())) {
                    Info.setHouseId(getHouseType().getId());
                }
            }
            if (getHouseType() != null) {//父房源号
                if (StringUtil.isNotEmpty(getHouseType().getParentId())) {
                    Info.setParentId(getHouseType().getParentId());
                }
            }
            Info.setXinQianAndXuQian("1");
            bundle.putSerializable("PersonInfo", Info);
            bundle.putString("houseStatus", houseStatus);
            bundle.putString("shoudingStatus", shoudingStatus);
            startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
        }
    }

    /**
     * Sets of status codes: initData stores true under each code, and lookups test only for a
     * non-null value. peiZhiMap holds "10" and "11"; buKeZuMap holds "9", "50", "51" and "60".
     */
    private Map<String, Boolean> peiZhiMap = new HashMap<>();
    private Map<String, Boolean> buKeZuMap = new HashMap<>();

    /**
     * Picks the bottom-grid operations for a status and sets the status label image; the grid gets
     * one column per operation, e.g. five for a "40" house reserved ahead (XGYD, TD, QY, TZ, HT).
     * A status that matches no branch keeps the dirty-house set, or an empty array that gives zero
     * columns. This is the only place houseStatus and shoudingStatus are assigned.
     */
    private void setMoreButtonAndBottomButton(String status) {
        HouseOperation[] houseOperate = new HouseOperation[0];
        if (getHouseType() != null) {
            // The dirty flag only matters when no status branch below matches, since each branch
            // replaces the whole array.
            if ("1".equals(getHouseType().getIsDirty())) {
                houseOperate = new HouseOperation[]{
                        HouseOperation.YD, HouseOperation.QY, HouseOperation.HT};
            }
        }
        if ("20".equals(status)) {//房源状态为空置状态
            iv_hif_state_label.setImageDrawable(mContext.getResources().getDrawable(R.drawable.house_state_label_kong_zhi));
            houseOperate = new HouseOperation[]{
                    HouseOperation.YD, HouseOperation.QY, HouseOperation.HT};
        } else if ("40".equals(status)) {//房源状态为成租状态
            iv_hif_state_label.setImageDrawable(mContext.getResources().getDrawable(R.drawable.house_state_label_cheng_zu));
            Log.e("Tag", housingItem.toString());
            // houseStatus values other than "0" and "1" leave houseOperate as it was before this
            // branch.
            houseStatus = housingItem.getHouseStatus();
            if (houseStatus != null) {
                if (houseStatus.equals("0")) {
                    houseOperate = new HouseOperation[]
                            {HouseOperation.XQ, HouseOperation.TZ, HouseOperation.HT};
                } else if (houseStatus.equals("1")) {
                    shoudingStatus = housingItem.getShoudingStatus();
                    if (shoudingStatus != null) {
                        if (shoudingStatus.equals("1")) {//已被提前预定
                            houseOperate = new HouseOperation[]{
                                    HouseOperation.XGYD, HouseOperation.TD, HouseOperation.QY, HouseOperation.TZ, HouseOperation.HT};
                        } else {
                            houseOperate = new HouseOperation[]
                                    {HouseOperation.YD, HouseOperation.XQ, HouseOperation.TZ, HouseOperation.HT};
                            // The reservation row is hidden here for a "40" house not reserved
                            // ahead; setYuDingRen later applies its own rules to the same row.
                            gV(R.id.ll_yudingren_rl).setVisibility(View.GONE);
                        }
                    } else {
                        houseOperate = new HouseOperation[]
                                {HouseOperation.YD, HouseOperation.XQ, HouseOperation.TZ, HouseOperation.HT};
                    }
                }
            } else {//转租标示出现问题导致 null
                houseOperate = new HouseOperation[]{HouseOperation.XQ, HouseOperation.TZ, HouseOperation.HT};
                gV(R.id.ll_yudingren_rl).setVisibility(View.GONE);
            }
        } else if ("30".equals(status)) {//房源状态为预定状态
            iv_hif_state_label.setImageDrawable(mContext.getResources().getDrawable(R.drawable.house_state_label_shou_ding));
            houseOperate = new HouseOperation[]{
                    HouseOperation.XGYD, HouseOperation.TD, HouseOperation.QY, HouseOperation.HT};
        } else if (peiZhiMap.get(status) != null) {//房源状态为配置(公装)状态
            iv_hif_state_label.setImageDrawable(mContext.getResources().getDrawable(R.drawable.house_state_label_pei_zhi));
            houseOperate = new HouseOperation[]{HouseOperation.ZX, HouseOperation.YD,
                    HouseOperation.QY, HouseOperation.HT};
        } else if (buKeZuMap.get(status) != null) {//房源状态为不可租状态
            iv_hif_state_label.setImageDrawable(mContext.getResources().getDrawable(R.drawable.house_state_labe_bukezu));
            houseOperate = new HouseOperation[]{HouseOperation.HT};
        }
        //更多按钮设置
        GridView gridView = findViewById(R.id.gv_house_btButtons);
        gridView.setNumColumns(houseOperate.length);
        BtButtonGridAdapter adapter = new BtButtonGridAdapter(mContext, houseOperate);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(gridButtonOnItemClickListener);
        // For an intent status of "21" the sibling list is filtered in place down to status "20"
        // rooms; the i-- keeps the index on the element that slid into the removed slot, so [20,
        // 40, 20] becomes [20, 20] with all three checked. The filtered list is the same object
        // that the upload, share and BJ_ZT_FW paths read.
        if (StringUtil.isNotEmpty(housestatus)) {
            if (housestatus.equals("21")) {
                mRoom.setText("空置房间");
                for (int i = 0; i < ziJianList.size(); i++) {
                    if (!ziJianList.get(i).getStatus().equals("20")) {
                        ziJianList.remove(i);
                        i--;
                    }
                }
            }
        }
        // A new child adapter is built on every render with the current id; tapping a child
        // replaces id and reloads, so the whole screen redraws for that room.
        houseZjConfigAdapter = new ChildHouseConfigAdapter(this, ziJianList, id);
        houseZjConfigAdapter.setHouseSonListener(new HouseDetailsSelectSonListenerInterface() {
            @Override
            public void onClickSonHouse(String sonId) {
                id = sonId;
                getHouseInFo();
            }
        });
        ((MyGridView) findViewById(R.id.all_gv_house)).setAdapter(houseZjConfigAdapter);
    }

    /**
     * Dispatches every operation from the bottom grid and the more dialog. Most cases check their
     * own three permission keys first; TZ and CB check inside tuiZu and chaoBiao, and HT and
     * BJ_LP_XX have no check.
     */
    private void onClickMoreButton(HouseOperation operation) {
        Bundle bundle = new Bundle();
        switch (operation) {
            case QY:
                if (!havePermissions(true, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {
                    return;
                }
                // Branches on housingItem.getHouseType(), a field apart from houseTypecode: values
                // "1" to "4" each show a dialog whose button opens the move-out screen, and any
                // other or empty value goes straight to qianYue.
                if (StringUtil.isNotEmpty(housingItem.getHouseType())) {
                    int room;
                    switch (housingItem.getHouseType()) {
                        case "1":
                            room = 0;
                            break;
                        case "2":
                            room = 1;
                            break;
                        case "3":
                            room = 2;
                            break;
                        case "4":
                            room = 3;
                            break;
                        default:
                            room = -1;
                            break;
                    }
                    switch (room) {
                        case 0:
                            showDiaLog("租客签约","此房源已标记为转租，签约需要先退租确认签约请点击退租","退租");
                            break;
                        case 1:
                            showDiaLog("租客签约","此房源已标记为申退，签约需要先退租确认签约请点击退租","退租");
                            break;
                        case 2:
                            showDiaLog("租客签约","此房源已标记为预到期，签约需要先退租确认签约请点击退租","退租");
                            break;
                        case 3:
                            showDiaLog("租客签约","此房源已标记为已到期，签约需要先退租确认签约请点击退租","退租");
                            break;
                        default:
                            qianYue("1");
                            break;
                    }
                } else {
                    qianYue("1");
                }
                break;
            case TD://退定
                if (!havePermissions(true, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
                    return;
                }
                // A "40" house forwards the current houseStatus, any other forwards null; request
                // code 100 lets onActivityResult reload when the unsubscribe screen returns result
                // 100.
                if (housingItem.getStatus().equals("40")) {
                    bundle.putSerializable("td_fyid", getHouseType().getId());
                    bundle.putString("houseStatus", houseStatus);
                    bundle.putString("shoudingStatus", shoudingStatus);
                    startActivityForResult(new Intent(mContext, HousingUnsubscribeActivity.class).putExtras(bundle), 100);
                } else {
                    bundle.putSerializable("td_fyid", getHouseType().getId());
                    bundle.putString("houseStatus", null);
                    bundle.putString("shoudingStatus", shoudingStatus);
                    startActivityForResult(new Intent(mContext, HousingUnsubscribeActivity.class).putExtras(bundle), 100);
                }
                break;
            case HT://打开空置合同列表
                openPactList();
                break;
            case YD://预订
                if (!havePermissions(true, "fq_ft_hz_zkyd", "fq_ft_zz_zkyd", "fq_ft_jz_zkyd")) {
                    return;
                }
                getHouseType().getIsTurnRent();
                getHouseType().getIsBack();
                // A "40" house is reserved only when houseStatus is "1" or null, so "0" or other
                // values do nothing, and neither does a null status. Any status other than "40"
                // goes to yuDing(true).
                String status = housingItem.getStatus();
                if (status != null) {
                    if (status.equals("40")) {//房源状态为成租状态
                        if (houseStatus != null) {
                            if (houseStatus.equals("1")) {
                                yuDing(true);
                            }
                        } else {
                            yuDing(true);
                        }
                    } else {//非成租状态
                        yuDing(true);
                    }
                }
                break;
            case XGYD://修改预订
                if (!havePermissions(true, "fq_ft_hz_zkyd_xg", "fq_ft_zz_zkyd_xg", "fq_ft_jz_zkyd_xg")) {
                    return;
                }
                yuDing(false);
                break;
            case ZX://装修
                if (!havePermissions(true, "fq_ft_hz_zxgl", "fq_ft_zz_zxgl", "fq_ft_jz_zxgl")) {
                    return;
                }
                bundle.putString("houseParentId", getHouseType().getParentId());
                bundle.putString("isBiaoShi", "1");
                startActivity(new Intent(mContext, DecorationActivity.class).putExtras(bundle));//跳转到装修界面
                break;
            case XQ://续签
                if (!havePermissions(true, "fq_ft_hz_zkxq", "fq_ft_zz_zkxq", "fq_ft_jz_zkxq")) {
                    // This case also shows its own toast on refusal. shoudingStatus "0" or null
                    // renews through qianYue, "1" shows a dialog leading to the unsubscribe
                    // screen, and other values do nothing.
                    Toast.makeText(instance, "没有权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (shoudingStatus != null) {
                    if (shoudingStatus.equals("0")) {
                        qianYue("2");
                    } else if (shoudingStatus.equals("1")) {
                        showDiaLog("租客续签", "此房源已被提前预定，续签需要先退订确认取消转租请点击退订。", "退定");
                    }
                } else {
                    qianYue("2");
                }
                break;
            case TZ://退租
                tuiZu();
                break;
            case SZ://收支
                if (!havePermissions(true, "fq_ft_hz_cksz", "fq_ft_zz_cksz", "fq_ft_jz_cksz")) {
                    return;
                }
                if (getHouseType() != null) {
                    shouZhi();
                }
                break;
            case CB://抄表
                chaoBiao();
                break;
            case BZ://备注
                if (!havePermissions(true, "fq_ft_hz_tjbz", "fq_ft_zz_tjbz", "fq_ft_jz_tjbz")) {
                    return;
                }
                if (getHouseType() != null) {
                    bundle.putString("houseId", getHouseType().getId());
                    bundle.putString("remark", getHouseType().getRemark());
                    startActivity(new Intent(mContext, AddRemarksAtHousingActivity.class).putExtras(bundle));
                }
                break;
            case ZF://标记脏房
                if (!havePermissions(true, "fq_ft_hz_zf", "fq_ft_zz_zf", "fq_ft_jz_zf")) {
                    return;
                }
                if (getHouseType() != null) {
                    if ("1".equals(getHouseType().getIsDirty())) {
                        flagOrCancelFunction(HouseOperation.ZF, false);
                    } else {
                        flagOrCancelFunction(HouseOperation.ZF, true);
                    }
                }
                break;
            case BW_ZZ://标为转租
                if (!havePermissions(true, "fq_ft_hz_zkzz", "fq_ft_zz_zkzz", "fq_ft_jz_zkzz")) {
                    return;
                }
                // Unlike the sublet icon in onClick, cancelling from here does not consult
                // shoudingStatus.
                if (getHouseType().getIsTurnRent() != null) {
                    if ("0".equals(getHouseType().getIsTurnRent())) {
                        flagOrCancelFunction(HouseOperation.BW_ZZ, true);
                    } else if ("1".equals(getHouseType().getIsTurnRent())) {
                        flagOrCancelFunction(HouseOperation.BW_ZZ, false);
                    }
                }
                break;
            case BJ://查看报障
                if (!havePermissions(true, "fq_ft_hz_ckbj", "fq_ft_zz_ckbj", "fq_ft_jz_ckbj")) {
                    return;
                }
                // BJ, WX, TS and KD open the same list screen and differ only in the defaultPage
                // string.
                bundle.putSerializable("housingItem", getHouseType());
                bundle.putSerializable("defaultPage", "1");
                startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                break;
            case WX://查看维修
                if (!havePermissions(true, "fq_ft_hz_ckwx", "fq_ft_zz_ckwx", "fq_ft_jz_ckwx")) {
                    return;
                }
                bundle.putSerializable("housingItem", getHouseType());
                bundle.putSerializable("defaultPage", "0");
                startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                break;
            case TS://查看投诉
                if (!havePermissions(true, "fq_ft_hz_ckts", "fq_ft_zz_ckts", "fq_ft_jz_ckts")) {
                    return;
                }
                bundle.putSerializable("housingItem", getHouseType());
                bundle.putSerializable("defaultPage", "2");
                startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                break;
            case KD://查看宽带
                if (!havePermissions(true, "fq_ft_hz_ckkd", "fq_ft_zz_ckkd", "fq_ft_jz_ckkd")) {
                    return;
                }
                bundle.putSerializable("housingItem", getHouseType());
                bundle.putSerializable("defaultPage", "3");
                startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                break;
            case BJ_FW://编辑房源
                if (!havePermissions(true, "fq_ft_hz_bjfj", "fq_ft_zz_bjfj", "fq_ft_jz_bjfj")) {
                    return;
                }

                bundle.putSerializable("housingItem", getHouseType());
                startActivity(new Intent(mContext, EditHousingActivity.class).putExtras(bundle));
                break;
            case SC_FW://删除房源
                if (!havePermissions(true, "fq_ft_hz_scfy", "fq_ft_zz_scfy", "fq_ft_jz_scfy")) {
                    return;
                }
                showDelHouseDialog();
                break;
            case BJ_ZT_FW://编辑主套房源
                if (!havePermissions(true, "fq_ft_hz_bjztfy", "fq_ft_zz_bjztfy", "fq_ft_jz_bjxm")) {
                    return;
                }
                bundle.putString("houseId", getHouseType().getId());
                bundle.putString("parentHouseId", getHouseType().getParentId());
                bundle.putString("houseTypecode", houseTypecode);
                // The sibling list is attached only for codes "2", "3" and "4"; the cast requires
                // the list object to be serializable.
                if ("2".equals(houseTypecode) || "3".equals(houseTypecode) || "4".equals(houseTypecode)) {
                    bundle.putSerializable("zijianlist", (Serializable) ziJianList);
                }
                startActivity(new Intent(mContext, ChoiceEditHousingModuleActivity.class).putExtras(bundle));
                break;
            case BJ_LP_XX://编辑楼盘信息
                showToast("即将上线！");
                break;
            case PZ://配置
                if (!havePermissions(true, "fq_ft_hz_fjpz", "fq_ft_zz_fjpz", "fq_ft_jz_fjpz")) {
                    Utils.showToast(mContext, "您没有权限!");
                    return;
                }
                bundle.putString("HousetId", getHouseType().getId());
                bundle.putString("ParentHouseId", getHouseType().getParentId());
                // houseTypecode travels under the key isIntegrationRent.
                bundle.putString("isIntegrationRent", houseTypecode);
                bundle.putString("isEditHouse", "1");
                startActivity(new Intent(mContext, HouseConfigEditAddActivity.class).putExtras(bundle));
                break;
            case ZWKZ://置为空置
                if (!havePermissions(true, "fq_ft_hz_bgzt", "fq_ft_zz_bgzt", "fq_ft_jz_bgzt")) {
                    Utils.showToast(mContext, "您没有权限!");
                    return;
                }
                // The status change is sent only after the prompt is confirmed and the network is
                // available; setChangeHouseStaus asks for status "20" for the current id.
                PromptDialog.getInstance().showDialog(HousingDetailsActivity.this, true, "强制将该房间改为空置状态，装修进度不做改变！", new OnClickListenerInterface() {
                    @Override
                    public void onClick(View v) {
                        if (isNetworkAvailable(mContext)) {//如果网络可用
                            setChangeHouseStaus();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 打开当前租客空置合同
     */
    private void openPactList() {
        Bundle bundle = new Bundle();
        // Both ids are required; a house whose id equals its parentId is sent as type "1", any
        // other as "2".
        if (getHouseType() == null || !StringUtil.isNotEmpty(getHouseType().getId()) || !StringUtil.isNotEmpty(getHouseType().getParentId())) {
            Utils.showToast(mContext, "房源标识不可用!");
            return;
        }
        if (getHouseType().getId().equals(getHouseType().getParentId())) {//整租
            bundle.putString("type", "1");
        } else {
            bundle.putString("type", "2");
        }
        bundle.putString("houseId", getHouseType().getId());
        bundle.putString("houseParentId", getHouseType().getParentId());
        bundle.putSerializable("houseType", getHouseType());
        bundle.putString("code", houseTypecode);
        startActivity(new Intent(mContext, HousingContractActivity.class).putExtras(bundle));
    }

    /**
     * 获取地点
     */
    public String getAddress() {
        return address;
    }

    /**
     * 返回事件，设置结果码108并关闭界面
     */
    private void forBack() {
        // Result code 108 is returned with an empty intent; this is the only place the static
        // instance is cleared.
        final Intent fhIntent = new Intent();
        setResult(108, fhIntent);
        instance = null;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 108 is handled whatever the result code, but only when NO_MODIFY has become
        // true; the default image is shown before the refetch, so an empty fetch leaves it
        // visible.
        super.onActivityResult(requestCode, resultCode, data);
        //这里进行一些列判断 重新拉取数据
        if (requestCode == 108) {
            if (Constants.NO_MODIFY) {
                findViewById(R.id.iv_hif_defaultImg).setVisibility(View.VISIBLE);
                if (isNetworkAvailable(mContext)) {//如果网络可用
                    getPhotoUrl();//获取图片
                }
            }
        } else if (requestCode == 100 && resultCode == 100) {
            // Request 100 reloads the house only when the result code is also 100.
            getHouseInFo();
        }
    }

    /**
     * 设置房间基本信息界面展示数据ui
     */
    public void setHousingInfoUI(HouseType housingItem) {
        // The parameter shadows the field, and setHouseInfoValue passes the field itself; nothing
        // happens for null. The text appended below goes onto address, which getHouseInFo has just
        // reset.
        if (housingItem != null) {
            if (isNetworkAvailable(mContext)) {//如果网络可用
                getPhotoUrl();//获取图片
            } else {
                toast = "亲，当前网络环境欠佳，请检查您的网络!";
                Utils.showToast(this, "亲，当前网络环境欠佳，请检查您的网络!");
            }
            //房源标签赋值
            if (houseTypecode.equals("1")) {
                ((LinearLayout) findViewById(R.id.ll_label)).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.tv_label)).setText(StringUtil.isNotEmpty(housingItem.getLabel().getKey()) ? housingItem.getLabel().getKey() : "暂无");
            }
            //房源租金赋值
            if (StringUtil.isNotEmpty(housingItem.getHousePrice())) {
                ((TextView) findViewById(R.id.tv_hif_zuJin)).setText(housingItem.getHousePrice());
                ((TextView) findViewById(R.id.tv_hif_danWei)).setText("元/月");
            } else {
                ((TextView) findViewById(R.id.tv_hif_danWei)).setText("");
                ((TextView) findViewById(R.id.tv_hif_zuJin)).setText("面议");
            }
            //房源底价赋值
            if (StringUtil.isNotEmpty(housingItem.getDijia())) {
                // endsWith is called on the literal, so it is true when houseTypecode equals "2"
                // or "4", and also when it is empty. The floor price shows only with the view
                // permission, and both texts stay unchanged when PermissionManager has no
                // instance.
                if ("2".endsWith(houseTypecode) || "4".endsWith(houseTypecode)) {
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ft_hz_ckdj")) {
                            ((TextView) findViewById(R.id.tv_hif_dijai)).setText(housingItem.getDijia());
                            ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("元/月");
                        } else {
                            ((TextView) findViewById(R.id.tv_hif_dijai)).setText("");
                            ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("");
                        }
                    }
                } else if ("3".endsWith(houseTypecode)) {
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ft_zz_ckdj")) {
                            ((TextView) findViewById(R.id.tv_hif_dijai)).setText(housingItem.getDijia());
                            ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("元/月");
                        } else {
                            ((TextView) findViewById(R.id.tv_hif_dijai)).setText("");
                            ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("");
                        }
                    }
                } else {
                    ((TextView) findViewById(R.id.tv_hif_dijai)).setText(housingItem.getDijia());
                    ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("元/月");
                }
            } else {
                ((TextView) findViewById(R.id.tv_hif_dijia_danWei)).setText("");
                ((TextView) findViewById(R.id.tv_hif_dijai)).setText("暂无");
            }
            // Each area label is written only when its name is non-null, so otherwise the view
            // keeps its earlier text.
            if (housingItem.getQuyuAName() != null) {//地址
                ((TextView) findViewById(R.id.tv_hif_quyu)).setText(housingItem.getQuyuAName());
            }
            if (housingItem.getQuyuBName() != null) {
                ((TextView) findViewById(R.id.tv_hif_jieDao)).setText(housingItem.getQuyuBName());
            }
            if (housingItem.getQuyuCName() != null) {
                if (StringUtil.isNotEmpty(housingItem.getFangjianName())) {
                    ((TextView) findViewById(R.id.tv_hif_xiaoquName)).setText(housingItem.getQuyuCName() + "-" + housingItem.getFangjianName() + "间");
                } else {
                    ((TextView) findViewById(R.id.tv_hif_xiaoquName)).setText(housingItem.getQuyuCName());
                }
                // address gets a leading space followed by the third area name.
                address += " " + housingItem.getQuyuCName();
            }
            //房源户型数据赋值
            String shi = "";
            // Each count is shown only when positive, e.g. shi 2, ting 0 and wei 1 give "2室1卫";
            // non-numeric text throws NumberFormatException.
            if (StringUtil.isNotEmpty(housingItem.getShi())) {
                int ss = Integer.parseInt(housingItem.getShi());
                if (ss > 0) {
                    shi = ss + "室";
                }
            }
            if (StringUtil.isNotEmpty(housingItem.getTing())) {
                int st = Integer.parseInt(housingItem.getTing());
                if (st > 0) {
                    shi = shi + st + "厅";
                }
            }
            if (StringUtil.isNotEmpty(housingItem.getWei())) {
                int sw = Integer.parseInt(housingItem.getWei());
                if (sw > 0) {
                    shi = shi + sw + "卫";
                }
            }
            ((TextView) findViewById(R.id.tv_hif_huXing)).setText(shi);
            String louNo = housingItem.getLouNo();
            String men = housingItem.getMen();
            String fangNo = housingItem.getFangNo();
            //房源门牌赋值
            String men_ = "";
            // Parts are added in building, unit, room order and only when present, e.g. louNo 3
            // and fangNo 201 with no unit give "3座栋201室"; the result also goes onto address.
            if (StringUtil.isNotEmpty(louNo)) {
                men_ = louNo + "座栋";
            }
            if (StringUtil.isNotEmpty(men)) {
                men_ += men + "单元";
            }
            if (StringUtil.isNotEmpty(fangNo)) {
                men_ += fangNo + "室";
            }
            ((TextView) findViewById(R.id.tv_hif_fangHao)).setText(men_);
            address += men_;
            if (housingItem.getTaizhang() != null) {
                ((TextView) findViewById(R.id.tv_hif_taiZhangHao)).setText(housingItem.getTaizhang());//台账号
            }
            if (StringUtil.isNotEmpty(housingItem.getWuyePhone())) {
                ((TextView) findViewById(R.id.tv_hif_wuyePhone)).setText(housingItem.getWuyePhone());//物业电话
                Utils.callPhone(findViewById(R.id.ll_hif_wuyePhone), housingItem.getWuyePhone(), "暂无物业电话", mContext);
            } else {
                ((TextView) findViewById(R.id.tv_hif_wuyePhone)).setText("暂无物业电话");
                Utils.callPhone(findViewById(R.id.ll_hif_wuyePhone), null, "暂无物业电话", mContext);
            }
            findViewById(R.id.ll_hif_wuyePhone).setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(housingItem.getMianji())) {//面积
                ((TextView) findViewById(R.id.tv_hif_mianJi)).setText(StringUtil.oneFormateInteager(1, Float.parseFloat(housingItem.getMianji())) + "平米");
            }
            if (housingItem.getChaoxiang() != null) {
                if (StringUtil.isNotEmpty(housingItem.getChaoxiang().getKey())) {//朝向
                    ((TextView) findViewById(R.id.tv_hif_chaoXiang)).setText("向" + housingItem.getChaoxiang().getKey());
                }
            }
            if (StringUtil.isNotEmpty(housingItem.getLoucengA()) && StringUtil.isNotEmpty(housingItem.getLoucengB())) {//楼层
                ((TextView) findViewById(R.id.tv_hif_louCeng)).setText(housingItem.getLoucengA() + "/" + housingItem.getLoucengB() + "层");
            }
            // substring(0, 10) needs at least ten characters and keeps only the leading ten.
            if (StringUtil.isNotEmpty(housingItem.getKezuTime())) {//可租时间
                ((TextView) findViewById(R.id.tv_hif_faBuRi)).setText(housingItem.getKezuTime().substring(0, 10));
            }
            //字面房间名称
            String first = "";
            // first is reused below in the layout text and in address.
            if (StringUtil.isNotEmpty(housingItem.getFangjianName())) {
                first = housingItem.getFangjianName();
                gTV(R.id.tv_ahs_current_room).setText("(当前房间：" + first + "间)");
            }
            // The layout text is "key - room name" when a layout key exists, else the room name
            // alone; whichever is shown is also appended to address.
            if (housingItem.getHuxing() != null) {
                if (StringUtil.isNotEmpty(housingItem.getHuxing().getKey())) {//户型_房间
                    ((TextView) findViewById(R.id.tv_hif_fangshi)).setText(housingItem.getHuxing().getKey() + " - " + first);
                    address += housingItem.getHuxing().getKey() + " - " + first;
                } else if (StringUtil.isNotEmpty(first)) {
                    ((TextView) findViewById(R.id.tv_hif_fangshi)).setText(first);
                    address += first;
                }
            }
            if (StringUtil.isNotEmpty(housingItem.getDaoQiTime())) {//到期时间
                ((TextView) findViewById(R.id.tv_hif_jieZiRi)).setText(housingItem.getDaoQiTime());
            }
            if (StringUtil.isNotEmpty(housingItem.getRemark())) {
                gTV(R.id.tv_ahid_beizu).setText(housingItem.getRemark());
            }
            if (StringUtil.isNotEmpty(housingItem.getDesc())) {
                ((TextView) findViewById(R.id.tv_ahid_desc)).setText(housingItem.getDesc());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置负责人信息Ui
     */
    private void setFuZeRens(List<HouseFuZeRens> list) {
        ((LinearLayout) findViewById(R.id.fuzeren_rl)).removeAllViews();
        // With the container already emptied, each call redraws from scratch: null entries and
        // entries without a person are skipped, and every other entry inflates one row with a
        // default avatar, the name or a fallback text, the phone and the department.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i).getFuzeren() != null) {
                    View fzrView = LayoutInflater.from(mContext).inflate(R.layout.item_showpersonincharge, null);
                    fzrView.findViewById(R.id.tv_principal_toRent).setVisibility(View.GONE);
                    ((RoundImageView) fzrView.findViewById(R.id.iv_principal_headPortrait)).setImageResource(R.drawable.head_portrait);
                    if (list.get(i).getFuzeren().getNickName() != null && !list.get(i).getFuzeren().getNickName().equals("")) {
                        String fzrName = list.get(i).getFuzeren().getNickName();
                        ((TextView) fzrView.findViewById(R.id.tv_principal_name)).setText(fzrName);
                    } else {
                        ((TextView) fzrView.findViewById(R.id.tv_principal_name)).setText("暂无");
                    }
                    if (StringUtil.isNotEmpty(list.get(i).getFuzeren().getPhone())) {
                        ((TextView) fzrView.findViewById(R.id.tv_principal_phoneNum)).setText(list.get(i).getFuzeren().getPhone());
                    } else {
                        ((TextView) fzrView.findViewById(R.id.tv_principal_phoneNum)).setText("暂无电话");
                    }
                    // The phone can be empty here; the third argument is the message
                    // Utils.callPhone gets for that case.
                    Utils.callPhone(fzrView.findViewById(R.id.iv_principal_callPhone), list.get(i).getFuzeren().getPhone(), "暂无客户电话!", this);
                    if (list.get(i) != null) {
                        if (list.get(i).getBuMenName() != null && !list.get(i).getBuMenName().equals("")) {
                            ((TextView) fzrView.findViewById(R.id.tv_principal_buMen)).setText(list.get(i).getBuMenName());
                        } else {
                            fzrView.findViewById(R.id.tv_principal_buMen).setVisibility(View.GONE);
                        }
                    }
                    ((LinearLayout) findViewById(R.id.fuzeren_rl)).addView(fzrView);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 设置ViewPager数据
     */
    private void foViewPager(List<PicUrl> picList) {
        // One page is made per picture; for a null or empty list the adapter gets no pages and the
        // label update is skipped. Only URL-shaped big and small paths are copied into the
        // PhotoModel.
        ViewPager vp = (ViewPager) findViewById(R.id.vp_hif_Vpager);
        List<View> views = new ArrayList<View>();
        vp.setPageMargin(10);
        if (picList != null && picList.size() != 0) {
            for (int i = 0; i < picList.size(); i++) {
                View viewPager = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
                ImageView iv_view_pager_img = viewPager.findViewById(R.id.iv_view_pager_img);
                PhotoModel model = new PhotoModel();
                if (picList.get(i) != null) {
                    if (StringUtil.isNotEmpty(picList.get(i).getBig())) {
                        if (StringUtil.isUrl(picList.get(i).getBig())) {
                            model.setOriginalPath(picList.get(i).getBig());
                        }
                    }
                }
                if (picList.get(i) != null) {
                    if (StringUtil.isNotEmpty(picList.get(i).getSmall())) {
                        if (StringUtil.isUrl(picList.get(i).getSmall())) {
                            model.setThumbnailPath(picList.get(i).getSmall());
                        }
                    }
                }
                ImageLoaderUtil.setBigImageView(model, iv_view_pager_img);
                // A page tap opens the viewer at photoIndext with housingItem's picture list; the
                // tapped view is unclickable for 500 ms so that a quick double tap cannot start
                // the viewer twice.
                viewPager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        v.setClickable(false);
                        Intent intent = new Intent();
                        intent.setClass(mContext, HousingPhotoShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("photoIndext", photoIndext);
                        bundle.putSerializable("photoUrlList", housingItem.getPicList());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setClickable(true);
                            }
                        }, 500);

                    }
                });
                views.add(viewPager);
            }
            // Label and counter are set for page 0 right away, because ViewPager does not report
            // the first page as a selection when the adapter is set.
            setImageBackground(0, picList);
        }
        GuideAdapter adapter = new GuideAdapter(views);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                setImageBackground(arg0, picList);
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
     * 设置当前图片的序号和名称
     */
    private void setImageBackground(int selectItems, List<PicUrl> picList) {
        // The photo name is the text after the last '=' in the big URL, e.g. a URL ending in
        // "=chufang" gives "chufang"; a URL with no '=' yields the whole URL and falls to the
        // default label. The counter is 1-based: index 2 of 5 shows "3/5".
        String photoName = picList.get(selectItems).getBig().split("=")[picList.get(selectItems).getBig().split("=").length - 1];
        ((TextView) findViewById(R.id.tv_hif_num)).setText((selectItems + 1) + "/" + picList.size());
        photoIndext = selectItems;
        switch (photoName) {
            case "loudao":
                photoName = "楼道";
                break;
            case "xiaoqu":
                photoName = "小区";
                break;
            case "woshi":
                photoName = "卧室";
                break;
            case "dating":
                photoName = "大厅";
                break;
            case "chufang":
                photoName = "厨房";
                break;
            case "weishengjian":
                photoName = "卫生间";
                break;
            default:
                photoName = "其他图片";
                break;
        }
        ((TextView) findViewById(R.id.tv_hif_photoName)).setText(photoName);
    }

    /**
     * 获取房源信息
     */
    public void getHouseInFo() {
        // Posts the current id with isApp 1; the response replaces the whole house state and
        // restarts rendering.
        String url = NetUrl.HEZUHONGHOUSE_INFO;
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("isApp", 1);
        AbHttpManager.getInstance().post(this, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                if (Utils.getResultCode(mContext, s)) {
                    // fastjson does the parsing; the Gson TypeToken only supplies the generic
                    // ResultObj<HouseType> type.
                    ResultObj<HouseType> obj = JSON.parseObject(s.toString(), new TypeToken<ResultObj<HouseType>>() {}.getType());
                    if (obj.getResult() != null) {
                        housingItem = obj.getResult();
                        // address is cleared so setHousingInfoUI can rebuild it for this house;
                        // parentId follows the server value, which the configuration and sibling
                        // requests then use.
                        address = "";
                        Log.e("-------XIANGQING-----", housingItem.toString());
                        parentId = housingItem.getParentId();
                        int num = 0;
                        if (housingItem != null) {
                            Log.e("xxxxxxxxxxx",housingItem.getSplitCount());
                            // An empty splitCount counts as 0; a non-empty non-numeric one throws
                            // NumberFormatException.
                            if (!housingItem.getSplitCount().equals("")) {
                                num = Integer.parseInt(housingItem.getSplitCount());
                            }
                            // isLock "1" wins over lockType. Otherwise a lockType shows the
                            // smart-lock look, switched to the ordinary look for "0" and hidden
                            // for "9", and no lockType shows the ordinary look. This can reveal
                            // the row that initData hid.
                            if (StringUtil.isNotEmpty(housingItem.getIsLock()) && housingItem.getIsLock().equals("1")) {
                                tv_lock.setText("安装中");
                                iv_lock_icon.setImageDrawable(getResources().getDrawable(R.drawable.houseislock_h));
                                ll_hid_smartLock.setVisibility(View.VISIBLE);
                            } else if (StringUtil.isNotEmpty(housingItem.getLockType())) {
                                tv_lock.setText("智能门锁");
                                iv_lock_icon.setImageDrawable(getResources().getDrawable(R.drawable.zhinenglock_b));
                                ll_hid_smartLock.setVisibility(View.VISIBLE);
                                if (housingItem.getLockType().equals("0")) {
                                    ll_hid_smartLock.setVisibility(View.VISIBLE);
                                    iv_lock_icon.setImageDrawable(getResources().getDrawable(R.drawable.putonglock_k));
                                    tv_lock.setText("普通门锁");
                                } else if (housingItem.getLockType().equals("9")) {
                                    ll_hid_smartLock.setVisibility(View.GONE);
                                }
                            } else {
                                ll_hid_smartLock.setVisibility(View.VISIBLE);
                                iv_lock_icon.setImageDrawable(getResources().getDrawable(R.drawable.putonglock_k));
                                tv_lock.setText("普通门锁");
                            }
                            // isJizhong "1" gives code "1"; "0" with id different from parentId
                            // gives "2"; "0" on the parent itself gives "4" when splitCount is at
                            // least 2 and "3" otherwise, e.g. splitCount "3" gives "4". Codes "2"
                            // and "4" also fetch the sibling rooms, and any other isJizhong keeps
                            // the previous code.
                            if ("1".equals(housingItem.getIsJizhong())) {//集中式
                                houseTypecode = "1";
                            } else if ("0".equals(housingItem.getIsJizhong()) && !housingItem.getId().equals(housingItem.getParentId())) {
                                houseTypecode = "2";
                                getAllHouseLockInfo();
                            } else if ("0".equals(housingItem.getIsJizhong()) && housingItem.getId().equals(housingItem.getParentId()) && num >= 2) {
                                houseTypecode = "4";
                                getAllHouseLockInfo();
                            } else if ("0".equals(housingItem.getIsJizhong()) && housingItem.getId().equals(housingItem.getParentId()) && num < 2) {
                                houseTypecode = "3";
                            }
                        }
                        // Starts the configuration chain that ends in setHouseInfoValue.
                        getHousePeiZhi();
                        // Status "20" hides the sublet icon here; setHouseInfoValue hides it
                        // again, together with the back icon, for a wider set of statuses.
                        if (housingItem.getStatus().equals("20")) {
                            iv_hti_zhuan_zu.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

        });
    }

    /**
     * Replaced only by a non-empty configuration response, so an empty one keeps the previous
     * list.
     */
    private List<HouseConfigure> gongGongList = new ArrayList<HouseConfigure>();

    /**
     * For codes "1", "3" and "4" the parent is sent as parentHouseId, for "2" as houseId; other
     * codes send only status "1". Rendering goes on only when the response holds a list object:
     * codes "1", "3" and "4" render at once and "2" first fetches the room configuration. Parse
     * errors are swallowed and onFailure does nothing, so a failed call leaves the screen as it
     * was.
     */
    private void getHousePeiZhi() {
        String url = NetUrl.GET_HOUSE_PEIZHI;
        JSONObject mJson = new JSONObject();
        if (StringUtil.isNotEmpty(houseTypecode)) {
            if (houseTypecode.equals("1") || houseTypecode.equals("3") || houseTypecode.equals("4")) {
                mJson.put("parentHouseId", parentId);
            } else if (houseTypecode.equals("2")) {
                mJson.put("houseId", parentId);
            }
        }
        mJson.put("status", "1");
        AbHttpManager.getInstance().post(mContext, url, mJson, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (Utils.getResultCode(mContext, s)) {
                        ResultArray<HouseConfigure> mResultObject = JSON.parseObject(s.toString(), new TypeToken<ResultArray<HouseConfigure>>() {
                        }.getType());
                        if (mResultObject.getResult() != null) {
                            if (mResultObject.getResult().getList() != null) {
                                if (mResultObject.getResult().getList().size() > 0) {
                                    gongGongList = mResultObject.getResult().getList();
                                }
                                if (StringUtil.isNotEmpty(houseTypecode)) {
                                    if (houseTypecode.equals("3") || houseTypecode.equals("1") || houseTypecode.equals("4")) {
                                        setHouseInfoValue();
                                    } else if (houseTypecode.equals("2")) {
                                        getHeZuPeiZhi();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * Uses the room id rather than parentId; setHouseInfoValue runs for any accepted response, and
     * when no list came back fangJianList keeps its earlier contents.
     */
    private void getHeZuPeiZhi() {
        String url = NetUrl.GET_HOUSE_PEIZHI;
        JSONObject mJson = new JSONObject();
        mJson.put("houseId", id);
        mJson.put("status", "1");
        AbHttpManager.getInstance().post(mContext, url, mJson, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (Utils.getResultCode(mContext, s)) {
                        ResultArray<HouseConfigure> mList = JSON.parseObject(s.toString(), new TypeToken<ResultArray<HouseConfigure>>() {
                        }.getType());
                        if (mList.getResult() != null) {
                            if (mList.getResult().getList() != null) {
                                fangJianList = mList.getResult().getList();
                            }
                        }
                        setHouseInfoValue();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * Serves codes "1" and "3": the whole-house list goes into contract_gv inside the
     * lin_housinfo_fjpz section, and lin_housinfo_ggpz ends up visible whenever the list is
     * non-empty.
     */
    private void baseJzAndZzView() {
        lin_housinfo_ggpz.setVisibility(View.GONE);
        if (gongGongList != null && gongGongList.size() > 0) {
            lin_housinfo_fjpz.setVisibility(View.VISIBLE);
            List<HouseConfigure> list = new ArrayList<>();
            lin_housinfo_ggpz.setVisibility(View.VISIBLE);
            for (int i = 0; i < gongGongList.size(); i++) {
                if (gongGongList.get(i) != null) {
                    if (StringUtil.isNotEmpty(gongGongList.get(i).getPeiZhiKey())) {
                        setHouseConfigure(list, gongGongList.get(i).getPeiZhiKey(), gongGongList.get(i));
                    }
                }
            }
            HouseConfigAdapter adapter = new HouseConfigAdapter(mContext, list);
            ((MyGridView) findViewById(R.id.contract_gv)).setAdapter(adapter);
        } else {
            lin_housinfo_fjpz.setVisibility(View.GONE);
        }
    }

    /**
     * Every entry is added; an exact text match on the key picks a fixed icon, and unknown keys
     * get the generic one. setPic changes the bean from the source list, and the parameter named
     * gongGongList is the key string.
     */
    private void setHouseConfigure(List<HouseConfigure> list, String gongGongList, HouseConfigure mNewBean) {
        if ("电视".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.tv_piv);
            list.add(mNewBean);
        } else if ("冰箱".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.bingxiang);
            list.add(mNewBean);

        } else if ("洗衣机".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.xiyiji);
            list.add(mNewBean);

        } else if ("空调".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.kongtiao);
            list.add(mNewBean);

        } else if ("抽烟机".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.chongyanji);
            list.add(mNewBean);

        } else if ("热水器".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.reshuiqi);
            list.add(mNewBean);

        } else if ("床".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.chuang);
            list.add(mNewBean);

        } else if ("沙发".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.shafa_pic);
            list.add(mNewBean);

        } else if ("衣柜".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.yigui_pic);
            list.add(mNewBean);

        } else if ("茶几".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.chaji_pic);
            list.add(mNewBean);

        } else if ("储物柜".equals(gongGongList)) {
            mNewBean.setPic(R.drawable.chuwugui_pic);
            list.add(mNewBean);

        } else {
            mNewBean.setPic(R.drawable.tongyong_pic);
            list.add(mNewBean);
        }
    }

    /**
     * Serves codes "2" and "4": the whole-house list goes into contract_gv_house, and the room
     * list fills contract_gv only for code "2", so for "4" the room section stays hidden.
     */
    private void basehzView() {
        lin_housinfo_ggpz.setVisibility(View.GONE);
        if (gongGongList != null && gongGongList.size() > 0) {
            List<HouseConfigure> list = new ArrayList<>();
            lin_housinfo_ggpz.setVisibility(View.VISIBLE);
            for (int i = 0; i < gongGongList.size(); i++) {
                if (gongGongList.get(i) != null) {
                    if (StringUtil.isNotEmpty(gongGongList.get(i).getPeiZhiKey())) {
                        setHouseConfigure(list, gongGongList.get(i).getPeiZhiKey(), gongGongList.get(i));
                    }
                }
            }
            HouseConfigAdapter adapter = new HouseConfigAdapter(mContext, list);
            ((MyGridView) findViewById(R.id.contract_gv_house)).setAdapter(adapter);
        }
        lin_housinfo_fjpz.setVisibility(View.GONE);
        if (houseTypecode.equals("2")) {
            if (fangJianList != null && fangJianList.size() > 0) {
                List<HouseConfigure> fjlist = new ArrayList<>();
                lin_housinfo_fjpz.setVisibility(View.VISIBLE);
                for (int i = 0; i < fangJianList.size(); i++) {
                    if (fangJianList.get(i) != null) {
                        if (StringUtil.isNotEmpty(fangJianList.get(i).getPeiZhiKey())) {
                            setHouseConfigure(fjlist, fangJianList.get(i).getPeiZhiKey(), fangJianList.get(i));
                        }
                    }
                }
                HouseConfigAdapter childAdapter = new HouseConfigAdapter(mContext, fjlist);
                ((MyGridView) findViewById(R.id.contract_gv)).setAdapter(childAdapter);
            }
        }
    }

    /**
     * The room-index mapping differs from onClick's ("3" gives 3, "4" gives 2), but the grouping
     * is the same: "1" and "3" use baseJzAndZzView, "2" and "4" basehzView, and other codes build
     * no grid. setMoreButtonAndBottomButton runs before setYuDingRen because it assigns the
     * houseStatus and shoudingStatus that setYuDingRen reads.
     */
    private void setHouseInfoValue() {
        int room;
        switch (houseTypecode) {
            case "1":
                room = 0;
                break;
            case "2":
                room = 1;
                break;
            case "3":
                room = 3;
                break;
            case "4":
                room = 2;
                break;
            default:
                room = -1;
                break;
        }

        switch (room) {
            case 0:
                baseJzAndZzView();
                break;
            case 1:
            case 2:
                basehzView();
                break;
            case 3:
                baseJzAndZzView();
                break;
            default:
                break;
        }
        //判断是否为可租房源！
        if (StringUtil.isNotEmpty(housingItem.getStatus())) {
            setMoreButtonAndBottomButton(housingItem.getStatus());
        }
        if ("1".equals(getHouseType().getIsDirty())) {
            ((ImageView) findViewById(R.id.iv_hti_zang_fang)).setImageResource(R.drawable.zang_fang_shi);
        } else {
            ((ImageView) findViewById(R.id.iv_hti_zang_fang)).setImageResource(R.drawable.zang_fang_fou_new);
        }
        if ("1".equals(getHouseType().getIsTurnRent())) {
            iv_hti_zhuan_zu.setImageResource(R.drawable.zhuan_zu_shi);
        } else if ("0".equals(getHouseType().getIsTurnRent())) {
            iv_hti_zhuan_zu.setImageResource(R.drawable.zhuan_zu_fou_new);
        }
        if ("1".equals(getHouseType().getIsBack())) {
            iv_hti_shen_tui.setImageResource(R.drawable.shen_tui_shi);
        } else if ("0".equals(getHouseType().getIsBack())) {
            iv_hti_shen_tui.setImageResource(R.drawable.shen_tui_fou_new);
        }

        // Sublet and back icons are hidden for any status in either set and for "20" and "30".
        if (buKeZuMap.get(housingItem.getStatus()) != null || peiZhiMap.get(housingItem.getStatus()) != null
                || "20".equals(housingItem.getStatus()) || "30".equals(housingItem.getStatus())) {
            iv_hti_zhuan_zu.setVisibility(View.GONE);
            iv_hti_shen_tui.setVisibility(View.GONE);
        }
        //赋值房间基本信息
        setHousingInfoUI(housingItem);
        if (StringUtil.isNotEmpty(housingItem.getStatus())) {
            tv_hif_daizu.setVisibility(View.GONE);
            iv_hif_state_label.setVisibility(View.VISIBLE);
            String status = housingItem.getStatus();
            if (status.equals("20")) {//房源状态空置
                String companyCode = BaseApplication.mCache.getString("login_companyCode", "").toString().trim();
                if (StringUtil.isNotEmpty(companyCode)) {
                    companyCode.equals("0101001");
                }
                // For status "20" a negative count shows as zero, e.g. "-3" shows "空0天"; a
                // non-numeric count throws.
                if (StringUtil.isNotEmpty(housingItem.getKongZhiTian())) {
                    tv_hif_daizu.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(housingItem.getKongZhiTian()) >= 0) {
                        tv_hif_daizu.setText("空" + housingItem.getKongZhiTian() + "天");
                    } else {
                        tv_hif_daizu.setText("空0天");
                    }
                    tv_hif_daizu.setTextColor(getResources().getColor(R.color.Gradient_right));
                    tv_hif_daizu.setBackgroundResource(R.drawable.background_vacant_text);
                } else {
                    tv_hif_daizu.setVisibility(View.GONE);
                }
            } else if (status.equals("40")) {//房源状态为成租状态
                // For status "40" the same field gives three bands: 0 shows the expired text, a
                // positive N shows "逾N天", and -30 to -1 shows the absolute value, e.g. "-7" gives
                // "预7天"; anything below -30 hides the label.
                if (StringUtil.isNotEmpty(housingItem.getKongZhiTian()) && Integer.parseInt(housingItem.getKongZhiTian()) >= 0) {//已到期
                    tv_hif_daizu.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(housingItem.getKongZhiTian()) == 0) {
                        tv_hif_daizu.setText("已到期");
                    } else {
                        tv_hif_daizu.setText("逾" + housingItem.getKongZhiTian() + "天");
                    }
                    tv_hif_daizu.setTextColor(getResources().getColor(R.color.red));
                    tv_hif_daizu.setBackgroundResource(R.drawable.background_round_redtext1);
                } else if (StringUtil.isNotEmpty(housingItem.getKongZhiTian()) && Integer.parseInt(housingItem.getKongZhiTian()) < 0 && Integer.parseInt(housingItem.getKongZhiTian()) >= -30) {//预到期
                    tv_hif_daizu.setVisibility(View.VISIBLE);
                    tv_hif_daizu.setText("预" + Math.abs(Integer.parseInt(housingItem.getKongZhiTian())) + "天");
                    tv_hif_daizu.setTextColor(getResources().getColor(R.color.o_red_f36222));
                    tv_hif_daizu.setBackgroundResource(R.drawable.background_round_orange_text1);
                } else {
                    tv_hif_daizu.setVisibility(View.GONE);
                }
            } else {
                tv_hif_daizu.setVisibility(View.GONE);
            }
        }
        //查询负责人信息
        if (isNetworkAvailable(mContext)) {//如果网络可用
            getFuZeRenInfo();//获取负责人信息数据
        }
        // Both contact sections are filled from the same housingItem, after the status strings
        // have been assigned.
        setChengZuRen();
        setYuDingRen();
    }

    /**
     * The reservation row is shown only for status "40" with houseStatus "1", shoudingStatus "1"
     * and reservation data. A null houseStatus or a status other than "40" hides it, and other
     * combinations leave it as setMoreButtonAndBottomButton set it.
     */
    private void setYuDingRen() {
        String status = housingItem.getStatus();
        if (status != null) {
            if (status.equals("40")) {//房源状态为成租状态
                if (houseStatus != null) {
                    if (houseStatus.equals("1")) {
                        if (shoudingStatus != null) {
                            if (shoudingStatus.equals("1")) {//已被提前预定
                                if (housingItem.getHouseShouding() != null) {
                                    gV(R.id.ll_yudingren_rl).setVisibility(View.VISIBLE);
                                    HouseShouding houseShouding = housingItem.getHouseShouding();
                                    if (StringUtil.isNotEmpty(houseShouding.getZukeName())) {
                                        gTV(R.id.tv_ydr_name).setText(houseShouding.getZukeName());
                                    }
                                    if (StringUtil.isNotEmpty(houseShouding.getZukePhone())) {
                                        gTV(R.id.ydr_tv_phone).setText(houseShouding.getZukePhone());
                                        Utils.callPhone(findViewById(R.id.iv_ydr_call_phone), houseShouding.getZukePhone(), "暂无客户电话!", this);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    gV(R.id.ll_yudingren_rl).setVisibility(View.GONE);
                }
            } else {//预订人栏目隐藏
                gV(R.id.ll_yudingren_rl).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置成租人信息
     */
    private void setChengZuRen() {
        // The section is hidden first and shown again only when the chosen record has a name or a
        // phone: status "30" uses the reservation under the heading "预订人", status "40" the lease
        // under "成租人".
        findViewById(R.id.lin_housinfo_czr).setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(housingItem.getStatus())) {
            if (housingItem.getStatus().equals("30")) {//房源状态为预定状态
                gTV(R.id.tv_ahid_czrandydr).setText("预订人");
                if (housingItem.getHouseShouding() != null) {
                    HouseShouding houseShouding = housingItem.getHouseShouding();
                    if (StringUtil.isNotEmpty(houseShouding.getZukeName())) {
                        gTV(R.id.tv_ahid_name).setText(houseShouding.getZukeName());
                    }
                    if (StringUtil.isNotEmpty(houseShouding.getZukePhone())) {
                        gTV(R.id.text_tv_phone).setText(houseShouding.getZukePhone());
                        Utils.callPhone(findViewById(R.id.iv_ahid_call_phone), houseShouding.getZukePhone(), "暂无客户电话!", this);
                    }
                    if (StringUtil.isNotEmpty(houseShouding.getZukePhone()) || StringUtil.isNotEmpty(houseShouding.getZukeName())) {
                        findViewById(R.id.lin_housinfo_czr).setVisibility(View.VISIBLE);
                    }
                }
                //房源状态为成租状态
            } else if (housingItem.getStatus().equals("40")) {
                gTV(R.id.tv_ahid_czrandydr).setText("成租人");
                if (housingItem.getChengzu() != null) {
                    if (StringUtil.isNotEmpty(housingItem.getChengzu().getZukeName())) {
                        gTV(R.id.tv_ahid_name).setText(housingItem.getChengzu().getZukeName());
                    }
                    if (StringUtil.isNotEmpty(housingItem.getChengzu().getZukePhone())) {
                        gTV(R.id.text_tv_phone).setText(housingItem.getChengzu().getZukePhone());
                        Utils.callPhone(findViewById(R.id.iv_ahid_call_phone), housingItem.getChengzu().getZukePhone(), "暂无客户电话!", this);
                    }
                    if (StringUtil.isNotEmpty(housingItem.getChengzu().getZukePhone()) || StringUtil.isNotEmpty(housingItem.getChengzu().getZukeName())) {
                        findViewById(R.id.lin_housinfo_czr).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                findViewById(R.id.lin_housinfo_czr).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取图片信息
     */
    public void getPhotoUrl() {
        // parentId goes as tblId and id as tblSubId, each only when present, with type 1.
        String url = NetUrl.HOUSE_TUPIAN;
        JSONObject mJson = new JSONObject();
        try {
            if (housingItem != null) {
                if (StringUtil.isNotEmpty(housingItem.getParentId())) {
                    mJson.put("tblId", housingItem.getParentId());//父id
                }
                if (StringUtil.isNotEmpty(housingItem.getId())) {
                    mJson.put("tblSubId", housingItem.getId());//子id
                }
            }
            mJson.put("type", 1);//获取房源图片标识
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, mJson, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                ResultArray<PicUrl> mList = JSON.parseObject(s.toString(), new TypeToken<ResultArray<PicUrl>>() {
                }.getType());
                // A non-empty list replaces photoUrlList's contents and rebuilds the carousel,
                // then 1000 ms later the default image is hidden and the counter shown. An empty
                // list hides the counter and restores the no-photo toast text, but leaves the
                // default image as it is.
                if (mList != null && mList.getResult().getList() != null && mList.getResult().getList().size() > 0) {
                    photoUrlList.clear();
                    photoUrlList.addAll(mList.getResult().getList());
                    housingItem.setPicList(photoUrlList);
                    toast = "正在加载图片，请稍后...";
                    final Handler handler = new Handler();
                    foViewPager(photoUrlList);//设置数据
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.iv_hif_defaultImg).setVisibility(View.GONE);
                            findViewById(R.id.ll_hif_photoNum).setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                } else {
                    findViewById(R.id.ll_hif_photoNum).setVisibility(View.GONE);
                    toast = "没有图片可供查看";
                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * 获取房源编辑的负责人信息
     */
    private void getFuZeRenInfo() {
        // parentId is sent as houseId only when non-empty; the responsible-person block is shown
        // only for a non-empty list.
        String url = NetUrl.HOUSEINFO_FUZEREN;
        JSONObject mJson = new JSONObject();
        if (StringUtil.isNotEmpty(parentId)) {//父id
            mJson.put("houseId", parentId);
        }
        AbHttpManager.getInstance().post(mContext, url, mJson, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                ResultArray<HouseFuZeRens> mList = JSON.parseObject(s.toString(), new TypeToken<ResultArray<HouseFuZeRens>>() {
                }.getType());
                if (mList.getResult() != null && mList.getResult().getList() != null && mList.getResult().getList().size() > 0) {
                    findViewById(R.id.ll_fuzeren_rl).setVisibility(View.VISIBLE);
                    setFuZeRens(mList.getResult().getList());
                } else {
                    findViewById(R.id.ll_fuzeren_rl).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * 删除房源
     */
    public void showDelHouseDialog() {
        // Deletion is sent only after the prompt is confirmed and the network is available.
        PromptDialog.getInstance().showDialog(this, true, "您确定删除该房源吗？", new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {//如果网络可用
                    setDeleteHouse();//删除房源
                }
            }
        });
    }

    /**
     * 房间标记空置
     */
    private void setChangeHouseStaus() {
        // Without an id the request goes out with an empty body; on success it toasts and reloads
        // the house.
        String url = NetUrl.CHANGE_HOUSE_STATUS;
        JSONObject mJson = new JSONObject();
        if (StringUtil.isNotEmpty(id)) {
            mJson.put("id", id);
            mJson.put("houseStatus", "20");//置空
            mJson.put("currentState", "2");
        }
        AbHttpManager.getInstance().post(mContext, url, mJson, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                showToast("变更成功");
                getHouseInFo();
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * 删除房源
     */
    private void setDeleteHouse() {
        // Closes the screen only when Utils.getResultCode accepts the response, and sets no result
        // code before doing so.
        String url = NetUrl.Fy_DELETE_HOUSE;
        JSONObject mJson = new JSONObject();
        if (StringUtil.isNotEmpty(id)) {
            mJson.put("id", id);
        }
        AbHttpManager.getInstance().post(mContext, url, mJson, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                if (Utils.getResultCode(mContext, s)) {
                    showToast("删除成功");
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * 底分类系统按钮方法
     */
    class BtButtonGridAdapter extends BaseAdapter {
        /**
         * Shadows the activity's mContext; setMoreButtonAndBottomButton passes that same context
         * in.
         */
        private Context mContext;
        private HouseOperation[] list;

        public BtButtonGridAdapter(Context mContext, HouseOperation[] list) {
            this.mContext = mContext;
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is ignored; initView stores the
            // row's views in adapter fields that setData uses within the same call.
            convertView = View.inflate(mContext, R.layout.housingdetialsbottombar, null);
            initView(convertView);
            if (list[position] != null) {
                setData(list[position], position);
            }
            return convertView;
        }

        /**
         * These fields point at the row being built and are overwritten by the next getView.
         */
        private ImageView iv_hibb_img;
        private TextView tv_hibb_name;

        private void initView(View view) {
            iv_hibb_img = view.findViewById(R.id.iv_hibb_img);
            tv_hibb_name = view.findViewById(R.id.tv_hibb_name);
        }

        /**
         * A row is dimmed to 0.4 alpha when its permission check fails; false is passed as the
         * first argument here, unlike the true used on tap. HT is never dimmed, and dimmed rows
         * stay tappable, so onClickMoreButton checks again.
         */
        private void setData(HouseOperation mBean, int num) {
            tv_hibb_name.setText(mBean.getOperationName());
            switch (mBean) {
                case QY://签约
                    if (!havePermissions(false, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.xuqian);
                    break;
                case TD://退订
                    if (!havePermissions(false, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.tui_zu);
                    break;
                case HT://合同
                    iv_hibb_img.setImageResource(R.drawable.yz_zk_he_tong);
                    break;
                case YD://预定
                    if (!havePermissions(false, "fq_ft_hz_zkyd", "fq_ft_zz_zkyd", "fq_ft_jz_zkyd")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.yu_ding);
                    break;
                case XGYD://修改预定
                    if (!havePermissions(false, "fq_ft_hz_zkyd_xg", "fq_ft_zz_zkyd_xg", "fq_ft_jz_zkyd_xg")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.yu_ding);
                    break;
                case ZX://装修
                    if (!havePermissions(false, "fq_ft_hz_zxgl", "fq_ft_zz_zxgl", "fq_ft_jz_zxgl")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.zhuang_xiu);
                    break;
                case XQ://续签
                    if (!havePermissions(false, "fq_ft_hz_zkxq", "fq_ft_zz_zkxq", "fq_ft_jz_zkxq")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.xuqian);
                    break;
                case TZ://退租
                    if (!havePermissions(false, "fq_ft_hz_zktz", "fq_ft_zz_zktz", "fq_ft_jz_zktz")) {
                        iv_hibb_img.setAlpha(0.4f);
                        tv_hibb_name.setAlpha(0.4f);
                    }
                    iv_hibb_img.setImageResource(R.drawable.tui_zu);
                    break;
            }
        }
    }

    /**
     * 标记或取消房源的脏房、转租、申退标识
     */
    public void flagOrCancelFunction(HouseOperation function, final boolean flag) {
        // Only ZF, BW_ZZ and ST pick a URL, with flag true choosing the marking URL and false the
        // cancelling one. The house id is sent when non-empty, and on success a matching toast is
        // shown and the house reloaded, so setHouseInfoValue redraws the icons from the new flags.
        String url = "";
        if (HouseOperation.ZF.equals(function)) {
            if (flag) {
                url = NetUrl.FLAG_DIRTY_HOUSE;
            } else {
                url = NetUrl.CANCEL_DIRTY_HOUSE;
            }
        } else if (HouseOperation.BW_ZZ.equals(function)) {
            if (flag) {
                url = NetUrl.FLAG_SUBLET_HOUSE;
            } else {
                url = NetUrl.CANCEL_SUBLET_HOUSE;
            }
        } else if (HouseOperation.ST.equals(function)) {
            if (flag) {
                url = NetUrl.FLAG_TO_QUIT;
            } else {
                url = NetUrl.CANCEL_TO_QUIT;
            }
        }
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(getHouseType().getId())) {
                object.put("id", getHouseType().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (HouseOperation.ZF.equals(function)) {
                        if (flag) {
                            Utils.showToast(HousingDetailsActivity.this, "标为脏房成功!");
                        } else {
                            Utils.showToast(HousingDetailsActivity.this, "取消脏房成功!");
                        }
                    } else if (HouseOperation.BW_ZZ.equals(function)) {
                        if (flag) {
                            Utils.showToast(HousingDetailsActivity.this, "标为转租成功!");
                        } else {
                            Utils.showToast(HousingDetailsActivity.this, "取消转租成功!");
                        }
                    } else if (HouseOperation.ST.equals(function)) {
                        if (flag) {
                            Utils.showToast(HousingDetailsActivity.this, "标为申退成功!");
                        } else {
                            Utils.showToast(HousingDetailsActivity.this, "取消申退成功!");
                        }
                    }
                    getHouseInFo();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 判断权限
     */
    private boolean havePermissions(boolean isTs, String hzPermission, String zzPermission, String jzPermission) {
        // Passes all three keys along with houseTypecode, so the answer depends on the type code
        // that getHouseInFo last derived.
        return Utils.havePermissions(mContext, isTs, hzPermission, zzPermission, jzPermission, houseTypecode);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only when initData registered it; the activity also leaves
        // the default EventBus.
        super.onDestroy();
        if (editHouseReceiver != null) {
            unregisterReceiver(editHouseReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilt on every setMoreButtonAndBottomButton call with the current sibling list and id.
     */
    private ChildHouseConfigAdapter houseZjConfigAdapter;

    /**
     * The all-rooms section is hidden before the request and shown again only when a non-empty
     * list arrives, which then replaces ziJianList; otherwise the old list stays.
     */
    private void getAllHouseLockInfo() {
        String url = NetUrl.GET_ALL_HOUSE_INFO;
        JSONObject mJson = new JSONObject();
        mJson.put("parentId", parentId);
        gV(R.id.lin_housinfo_allfj).setVisibility(View.GONE);
        AbHttpManager.getInstance().post(mContext, url, mJson, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG------", "获取本套房源 ---- s：" + s);
                try {
                    ResultArray<HouseType> mList = JSON.parseObject(s.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (mList.getResult() != null && mList.getResult().getList() != null && mList.getResult().getList().size() > 0) {
                        ziJianList = mList.getResult().getList();
                        gV(R.id.lin_housinfo_allfj).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * Bound once in initView and updated by the render and network callbacks.
     */
    private TextView mRoom;
    private LinearLayout ll_hid_smartLock;
    private ImageView iv_lock_icon;
    private TextView tv_lock;
    private LinearLayout lin_housinfo_ggpz;
    private LinearLayout lin_housinfo_fjpz;
    private ImageView iv_hti_zhuan_zu;
    private ImageView iv_hti_shen_tui;
    private ImageView iv_hif_state_label;//房态标签
    private TextView tv_hif_daizu;//代租时间
    private ImageView iv_hif_addshare;

    /**
     * Returns the text for the current tipIndex, and an empty string past 2; each call must follow
     * getHightLightView, since it reads the index that method has just advanced.
     */
    private String getStringText() {
        switch (tipIndex) {
            case 0:
                return "可上传编辑整套、其他房间的图片";
            case 1:
                return "可一键标记房源状态";
            case 2:
                return "对房源的多种操作管理\n续租、退租、保洁、维修、删除等操作";
        }
        return "";
    }

    /**
     * Advances tipIndex before choosing, so the steps run 0 to the add-photo button, 1 to
     * ll_hif_label and 2 to the bottom bar; any later index falls back to the add-photo button.
     */
    private View getHightLightView() {
        tipIndex++;
        switch (tipIndex) {
            case 0:
                return findViewById(R.id.iv_hif_addPhoto);
            case 1:
                return findViewById(R.id.ll_hif_label);
            case 2:
                return findViewById(R.id.ll_hif_bottomBar);
        }
        return findViewById(R.id.iv_hif_addPhoto);
    }


    /**
     * The guide now on screen; each step overwrites it, so every dismiss call acts on the latest
     * one.
     */
    private Guide guide;

    private void showHighLight(View view, String str) {
        GuideBuilderUtil gh = new GuideBuilderUtil();
        /*创建引导*/
        GuideBuilder builder = gh.getGuideBuilder(view);
        /*添加布局*/
        builder.addComponent(new MyComponent(str).setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
            @Override
            public void onClickISee() {
                guide.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLabelHighLight(getHightLightView(), getStringText());
                    }
                }, 250);
            }
        }).setGravity(Gravity.RIGHT, view.getWidth()).bottom().setMarginLeft(70));
        setGuide(builder, view);

    }

    private void showLabelHighLight(View view, String str) {
        GuideBuilderUtil gh = new GuideBuilderUtil();
        /*创建引导*/
        GuideBuilder builder = gh.getGuideBuilder(view);
        /*添加布局*/
        builder.addComponent(new MyComponent(str).setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
            @Override
            public void onClickISee() {
                guide.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBottomBarHighLight(getHightLightView(), getStringText());
                    }
                }, 250);
            }
        }).setGravity(Gravity.RIGHT, view.getWidth()).bottom().setMarginLeft(70));
        setGuide(builder, view);
    }

    private void showBottomBarHighLight(View view, String str) {
        GuideBuilderUtil gh = new GuideBuilderUtil();
        /*创建引导*/
        GuideBuilder builder = gh.getGuideBuilder(view);
        /*添加布局*/
        builder.addComponent(new MyComponent(str).setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
            @Override
            public void onClickISee() {
                guide.dismiss();
            }
        }).top().setMarginLeft(37).setMarginRight(37));
        setGuide(builder, view);
    }

    /**
     * Each step gets a skip component placed at the target's screen coordinates, which
     * getLocationOnScreen writes into the two-element array as x then y.
     */
    private void setGuide(GuideBuilder builder, View view) {
        int[] location = new int[]{0, 0};
        view.getLocationOnScreen(location);
        builder.addComponent(new SkipComponent(location[0], location[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    /**
     * 获取预订该房间的房客信息
     */
    private void getReserveInfo(String id) {
        // The parameter shadows the field; qianYue is its only caller and passes the current house
        // id. The signing screen opens only when both the result and its nested reservation are
        // present; the expiry is sent empty, and houseStatus comes from housingItem's status
        // rather than the houseStatus field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseId", id);
        AbHttpManager.getInstance().post(this, NetUrl.GETYUDINGHUIXIANINFO, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                if (Utils.getResultCode(mContext, s)) {
                    ResultObj<HouseShouding> obj = JSON.parseObject(s.toString(), new TypeToken<ResultObj<HouseShouding>>() {}.getType());
                    if (obj.getResult() != null) {
                        HouseShouding info = obj.getResult();
                        Bundle bundle = new Bundle();
                        PersonInfo Info = new PersonInfo();
                        if (info.getHouseShouding() != null) {
                            if (StringUtil.isNotEmpty(info.getHouseShouding().getZukeName())) {
                                bundle.putString("zuKeName", info.getHouseShouding().getZukeName());
                                Info.setName(info.getHouseShouding().getZukeName());
                            }
                            if (StringUtil.isNotEmpty(info.getHouseShouding().getZukePhone())) {
                                bundle.putString("zuKePhone", info.getHouseShouding().getZukePhone());
                                Info.setPhone(info.getHouseShouding().getZukePhone());
                            }
                            if (StringUtil.isNotEmpty(info.getHouseShouding().getGender())) {
                                Info.setGender(info.getHouseShouding().getGender());
                            }
                            if (StringUtil.isNotEmpty(info.getHouseShouding().getZukeSfz())) {
                                Info.setSfzNo(info.getHouseShouding().getZukeSfz());
                            }
                            if (StringUtil.isNotEmpty(info.getHouseShouding().getCertificateType())) {
                                bundle.putString("zuKesfType", info.getHouseShouding().getCertificateType());
                            }
                            bundle.putString("daoQiTime", "");
                            Info.setDaoqiTime("");
                            if (getHouseType().getHetongNo() != null) {//合同号
                                Info.setHeTongNum(getHouseType().getHetongNo());
                            } else {
                                Info.setHeTongNum("");
                            }
                            Info.setHouseId(id);
                            Info.setXinQianAndXuQian("1");
                            bundle.putSerializable("PersonInfo", Info);
                            bundle.putString("houseStatus", getHouseType().getStatus());
                            bundle.putString("shoudingStatus", shoudingStatus);
                            startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Left empty; the carousel reports page changes through the listener set in foViewPager.
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Reloads the house on the xiugaiHouseInfo action while the receiver is registered, from
     * initData until onDestroy, and only when the network is available.
     */
    private class EditHouseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();// 相当于一个标题,可根据此标题的不同决定接下来的操作
            if ("xiugaiHouseInfo".equals(action)) {
                if (isNetworkAvailable(mContext)) {
                    getHouseInFo();//获取房源数据更新
                }
            }
        }
    }
}

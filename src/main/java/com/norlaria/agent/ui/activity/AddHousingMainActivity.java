package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.HouseFuZeRens;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.eventbus.PrincipalEvent;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.global.OtherNetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentSelectListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DepartmentSelectPopupWindow;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:新增房源
 */
public class AddHousingMainActivity extends BaseActivity {

    private MapView mv_aam_housemap;//百度地图
    /**
     * Name bubble that addMarkerOverlay adds to the map view; while it is non-null, the next
     * addMarkerOverlay call clears the map's overlays and removes this view before drawing a new
     * marker.
     */
    private View viewPop;//覆盖物
    private LinearLayout mL_dator_ctiy;//所在城市
    private TextView mTv_dator_ctiy;//所在城市
    private TextView tv_dator_community;//所属小区
    private BaiduMap mBaiduMap;
    private ImageView mIv_housing;
    /**
     * Sheet labels for the rental type, paired by index with houeindex: choosing 合租 sets houseTag
     * to "0" and choosing 整租 sets it to "1" in showHouseTypeDialog.
     */
    private String[] houeType = {"合租", "整租"};
    private String[] houeindex = {"0", "1"};
    private LinearLayout ll_dator_area;
    private LinearLayout ll_dator_rradingarea;
    private LinearLayout mLl_dator_taskpeople;
    private Button mBtn_dator_next;
    private Button mBtn_dator_seave;
    /**
     * "0" for shared and "1" for whole rental; temporarySaveData picks its endpoint from it. It is
     * set by the defaults in initData, by the edit extras and by the type sheet.
     */
    private String houseTag = "0";//房源的的类型
    /**
     * True while ll_dator_gronpart is shown; the collapse button flips it together with that
     * view's visibility, which changes the height setMapPosition takes off the screen height.
     */
    private boolean isTelescopic = true;//是否收缩
    private View mTaskPeopleView;
    /**
     * Assistant beans in the same order as the rows inside mLl_dator_taskpeople, so the row index
     * found by deleteTaskPeople or modifyTaskPeople also addresses the matching bean here. The
     * responsible person is kept apart in myPrincipalBean_fzr and joined only when saving.
     */
    private List<MyPrincipalBean> mListTaskPeople;
    private TextView tv_item_mi_pop;
    /**
     * District name from the last reverse geocode; getRegionTradeCore and getRegionData pick the
     * region whose name occurs inside it, so a region "Haidian" matches a district "Haidian
     * District".
     */
    String district = "";//区名
    /**
     * First business-area name from the last reverse geocode; getTradCenterData looks for a trade
     * area whose name occurs inside it to set quyuBId.
     */
    String tradeCore = "";
    /**
     * Screen point at which setMapPosition places the map target: the centre of the map area left
     * above the bottom panels.
     */
    private Point point;
    //所属部门
    private TextView mTv_dator_department;
    //房源类型
    private TextView mTv_aam_housetype;
    //正在修改的协助人位置
    private int position = 0;
    /**
     * Department id sent as bumenId. temporarySaveData refuses to post unless it passes the
     * StringUtil.isNotEmpty check.
     */
    private String buMenId = "";
    /**
     * Department name kept for display and copied into the responsible person; only buMenId is
     * posted.
     */
    private String buMenName = "";
    //所属区域
    private TextView tv_dator_area;
    //所属商圈
    private TextView tv_dator_rradingarea;
    /**
     * District id posted as quyuAId; filled by the district match after geocoding, by the district
     * sheet, or from the edited listing.
     */
    private String quyuAId = "";  //区域
    /**
     * Trade-area id posted as quyuBId; only getTradCenterData's name match and the edited listing
     * fill it.
     */
    private String quyuBId = "";  //商圈
    /**
     * Community name shown on the map bubble and reused whenever the map is re-centred on the
     * community.
     */
    private String address = "";  //所属小区
    /**
     * lat and lng both 0.0 mean no community location yet; callers then centre on
     * Constants.ADDRESS, LAT and LNG instead, while the 0.0 values are still what gets posted.
     */
    private double lat = 0.0;     //所属小区 Y坐标
    private double lng = 0.0;     //所属小区 X坐标
    /**
     * Id of the listing being edited; it stays empty for a new one and is sent as id only when
     * typeflag is "3".
     */
    private String mHousetId = "";//房源id
    /**
     * City name from reverse geocoding with source "1" or "2"; getEditCtiyData looks it up by
     * exact name to load that city's districts.
     */
    private String cityName = "";
    //类型
    private String mHouseTagType = "";
    /**
     * "1" when the page is opened from the home map list with a preset address and coordinates;
     * any other non-empty value skips every branch of the mode setup in initData.
     */
    private String isEntrance = "";
    /**
     * Label id posted as label; set from the SelectHouseTagActivity result or from the edited
     * listing's label, and null until then.
     */
    private String id;
    /**
     * Districts of the current city from getRegionData; null until the first response with a list,
     * and while null the district sheet does not open.
     */
    private List<AreaCircleBean> regionList;
    /**
     * Trade areas for quyuAId, replaced on each getTradCenterData response that carries a list.
     */
    private List<AreaCircleBean> tradeCenterList;
    /**
     * Listing fetched in edit mode; onMapLoaded reads its community name, so it shapes the first
     * map placement only if the fetch finished before the map loaded.
     */
    private HouseType housingObj;
    //房源标签
    private TextView tv_house_label;
    //房源的地图选择所在城市
    private String screenCtiyName;
    /**
     * City picked through HousingCtiyActivity; its id is reused to reload districts when a geocode
     * result arrives before regionList exists.
     */
    private String screenCtiyId;
    //房源负责人成员类
    private MyPrincipalBean myPrincipalBean_fzr;
    private EditText mEt_dator_louno;
    private EditText mEt_dator_unit;
    private EditText mEt_dator_roomname;
    private EditText mEt_dator_housenum;
    //引导页
    private Guide guide;
    /**
     * Whole-rental configuration toggle behind iv_ip_housing_selected; posted as isConfiguration 1
     * when true and 0 when false.
     */
    private boolean isHousingType;
    /**
     * Inflates the screen into the base layout and caches the views the rest of the class reads,
     * including mLl_house_type, which is declared further down.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is what the HTTP calls and several intents use, while dialogs,
        // sheets and the department popup are given this activity.
        mContext = getApplicationContext();
        removeTitle();
        addViewToParentLayout(View.inflate(this, R.layout.activity_addhousing_main, null));
        mv_aam_housemap = gV(R.id.mv_aam_housemap);
        mL_dator_ctiy = gV(R.id.ll_dator_ctiy);
        mTv_dator_ctiy = gV(R.id.tv_dator_ctiy);
        tv_dator_community = gV(R.id.tv_dator_community);
        ll_dator_area = gV(R.id.ll_dator_area);
        tv_dator_area = gV(R.id.tv_dator_area);
        ll_dator_rradingarea = gV(R.id.ll_dator_rradingarea);
        tv_dator_rradingarea = gV(R.id.tv_dator_rradingarea);

        mTv_dator_department = gV(R.id.tv_dator_department);
        mTv_aam_housetype = gV(R.id.tv_aam_housetype);
        mLl_dator_taskpeople = gV(R.id.ll_dator_taskpeople);

        mEt_dator_louno = gV(R.id.et_dator_louno);
        mEt_dator_unit = gV(R.id.et_dator_unit);
        mEt_dator_roomname = gV(R.id.et_dator_roomname);
        mEt_dator_housenum = gV(R.id.et_dator_housenum);

        mBtn_dator_seave = gV(R.id.btn_dator_seave);
        mBtn_dator_next = gV(R.id.btn_dator_next);

        // Icon that onClick toggles between the discount_no and discount_yes drawables to flip
        // isHousingType.
        mIv_housing = gV(R.id.iv_ip_housing_selected);
        mLl_house_type = gV(R.id.ll_house_type);

        tv_house_label = gV(R.id.tv_house_label);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_aam_status_bar));
    }

    /**
     * Sets the type to shared, picks the entry mode from the intent, registers for assistant
     * events, hooks map loading, starts the district load, shows the city label and queues the
     * first-open guide.
     */
    @Override
    protected void initData() {
        // Only the label is set from the user's department here; buMenId stays empty unless a
        // branch below finds both a department name and id.
        String bumenName = BaseApplication.getCurrentUser().getDptm() != null ? BaseApplication.getCurrentUser().getDptm().getName() : "";
        gTV(R.id.tv_dator_department).setText(bumenName);
        mListTaskPeople = new ArrayList<>();
        // Registering here lets onPrincipalEvent add assistant rows while the page lives;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        mBaiduMap = mv_aam_housemap.getMap();
        mv_aam_housemap.showZoomControls(false);
        // Any exception during mode setup, such as a NumberFormatException from Double.parseDouble
        // on a malformed lat or lng extra, is caught and ignored, so the rest of that branch is
        // skipped while the map callback, district load and first-open guide below still run.
        try {
            mTv_aam_housetype.setText("合租");
            houseTag = "0";
            Intent intent = getIntent();
            //是否是从首页的地图列表跳转到本页面
            isEntrance = intent.getStringExtra("isEntrance");

            // Map-list entry: the address and coordinates come from extras, the form starts as a
            // new shared listing, and reverse geocoding fills the city and district.
            if (StringUtil.isNotEmpty(isEntrance)) {
                if ("1".equals(isEntrance)) {
                    if (StringUtil.isNotEmpty(intent.getStringExtra("address"))) {
                        address = intent.getStringExtra("address");
                    }
                    if (StringUtil.isNotEmpty(intent.getStringExtra("lat"))) {
                        // A missing lat or lng extra leaves the field at 0.0; with both at 0.0
                        // onMapLoaded falls back to the default location.
                        lat = Double.parseDouble(intent.getStringExtra("lat"));
                    }
                    if (StringUtil.isNotEmpty(intent.getStringExtra("lng"))) {
                        lng = Double.parseDouble(intent.getStringExtra("lng"));
                    }
                    mTv_aam_housetype.setText("合租");
                    houseTag = "0";
                    tv_dator_community.setText(address);
                    // Source "2" makes the geocode set the city label and load that city's
                    // districts through getEditCtiyData, which then matches the district on
                    // getRegionData's source "2" path.
                    getRegionTradeCore("2");
                    // Both buttons show; because mHouseTagType is empty in this mode, 下一步 posts
                    // with typeflag "2" and 暂存 with "1".
                    mBtn_dator_seave.setVisibility(View.VISIBLE);
                    mBtn_dator_next.setVisibility(View.VISIBLE);
                    mBtn_dator_next.setText("下一步");
                    if (BaseApplication.getCurrentUser() != null) {
                        if (Utils.isNetworkAvailable(this)) {
                            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                                // Checks the company's listing quota; a status code "1201" opens a
                                // dialog whose confirm closes this page.
                                getCompanyHouseNum(BaseApplication.getCurrentUser().getGcid());
                            }
                        }
                        // The current user becomes the default responsible person with type "0";
                        // department fields are copied only when both name and id exist.
                        myPrincipalBean_fzr = new MyPrincipalBean();
                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                            myPrincipalBean_fzr.setT_fzr_name(BaseApplication.getCurrentUser().getNickName());
                            gTV(R.id.tv_housefzr_name).setText(BaseApplication.getCurrentUser().getNickName());
                        }
                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                            myPrincipalBean_fzr.setUserid(BaseApplication.getCurrentUser().getId());
                            myPrincipalBean_fzr.setFuzerenId(BaseApplication.getCurrentUser().getId());
                        }
                        myPrincipalBean_fzr.setT_fzr_position("房源负责人");
                        gTV(R.id.tv_housefzr_post).setText("房源负责人");
                        myPrincipalBean_fzr.setType("0");
                        if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                            mTv_dator_department.setText(BaseApplication.getCurrentUser().getDptm().getName());
                            buMenName = BaseApplication.getCurrentUser().getDptm().getName();
                            buMenId = BaseApplication.getCurrentUser().getDptm().getId();

                            myPrincipalBean_fzr.setDptmName(BaseApplication.getCurrentUser().getDptm().getName());
                            myPrincipalBean_fzr.setDptmId(BaseApplication.getCurrentUser().getDptm().getId());
                        }

                    }

                }


            } else {
                // Edit mode is entered only when a HousetId extra is present; without one the
                // blank new-listing branch runs.
                if (StringUtil.isNotEmpty(intent.getStringExtra("HousetId"))) {
                    mHousetId = intent.getStringExtra("HousetId");
                    // A non-empty mHouseTagType marks edit mode for the rest of the class: back
                    // closes without asking, the city label is left to the geocode, and the bottom
                    // button saves with typeflag "3".
                    mHouseTagType = intent.getStringExtra("isIntegrationRent");
                    // Only "0" and "1" change the type; any other value keeps the 合租 and "0"
                    // defaults set above.
                    if (intent.getStringExtra("isIntegrationRent") != null && StringUtil.isNotEmpty(intent.getStringExtra("isIntegrationRent"))) {
                        switch (mHouseTagType) {
                            case "0":
                                mTv_aam_housetype.setText("合租");
                                houseTag = "0";
                                break;
                            case "1":
                                mTv_aam_housetype.setText("整租");
                                houseTag = "1";
                        }

                    }
                    // Edit mode hides the temporary-save button and makes the type row invisible,
                    // so the type stays as loaded, and the remaining button reads 保存.
                    mBtn_dator_seave.setVisibility(View.GONE);
                    mBtn_dator_next.setVisibility(View.VISIBLE);
                    mLl_house_type.setVisibility(View.INVISIBLE);
                    mBtn_dator_next.setText("保存");
                    if (isNetworkAvailable(this)) {
                        // Without a network only the toast is shown; the form stays unfilled and
                        // no retry is made.
                        EditHouseInitData();
                    } else {
                        Utils.showToast(this, "亲，当前网络环境欠佳，请检查您的网络!");
                    }


                } else {
                    // Blank new listing: the same user defaults as the map-list entry, but no
                    // address, no coordinates and no geocode.
                    mTv_aam_housetype.setText("合租");
                    houseTag = "0";
                    mLl_house_type.setVisibility(View.VISIBLE);
                    if (BaseApplication.getCurrentUser() != null) {
                        if (Utils.isNetworkAvailable(this)) {
                            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                                getCompanyHouseNum(BaseApplication.getCurrentUser().getGcid());
                            }
                        }
                        myPrincipalBean_fzr = new MyPrincipalBean();
                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                            myPrincipalBean_fzr.setT_fzr_name(BaseApplication.getCurrentUser().getNickName());
                            gTV(R.id.tv_housefzr_name).setText(BaseApplication.getCurrentUser().getNickName());
                        }
                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                            myPrincipalBean_fzr.setUserid(BaseApplication.getCurrentUser().getId());
                            myPrincipalBean_fzr.setFuzerenId(BaseApplication.getCurrentUser().getId());
                        }
                        myPrincipalBean_fzr.setT_fzr_position("房源负责人");
                        gTV(R.id.tv_housefzr_post).setText("房源负责人");
                        myPrincipalBean_fzr.setType("0");
                        //所属部门
                        if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                            mTv_dator_department.setText(BaseApplication.getCurrentUser().getDptm().getName());
                            buMenName = BaseApplication.getCurrentUser().getDptm().getName();
                            buMenId = BaseApplication.getCurrentUser().getDptm().getId();

                            myPrincipalBean_fzr.setDptmName(BaseApplication.getCurrentUser().getDptm().getName());
                            myPrincipalBean_fzr.setDptmId(BaseApplication.getCurrentUser().getDptm().getId());
                        }

                    }
                }
            }

        } catch (Exception e) {

        }

        //地图加载完成的监听
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            // Placement waits for the map to load; setMapPosition uses the measured heights of the
            // bottom panels, which read 0 until they have been laid out.
            @Override
            public void onMapLoaded() {
                if (StringUtil.isNotEmpty(isEntrance)) {
                    if ("1".equals(isEntrance)) {
                        // Both coordinates at 0.0 mean the entry carried no location, so the
                        // default constants are used instead.
                        if (0.0 == lat && 0.0 == lng) {
                            setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG, true, false);
                        } else {
                            setMapPosition(address, lat, lng, true, false);
                        }
                    }

                } else {
                    // Edit mode centres on the fetched listing only when housingObj is already
                    // set; lat and lng then hold its coordinates if the listing had them.
                    if (mHouseTagType != null && housingObj != null && StringUtil.isNotEmpty(housingObj.getQuyuCName())) {
                        address = housingObj.getQuyuCName();
                        setMapPosition(housingObj.getQuyuCName(), lat, lng, true, false);
                    } else {
                        // The default location is skipped when Utils.isZeroPoint accepts the
                        // constants, leaving the map at its initial view.
                        if (!Utils.isZeroPoint(Constants.LAT, Constants.LNG)) {
                            setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG, true, false);
                        }
                    }
                }

            }
        });

        if (isNetworkAvailable(this)) {
            // Loads districts for the user's company city; cityId is left out of the request when
            // the user has none.
            getRegionData("", "");
        }
        //虚拟房的所在城市
        if (!StringUtil.isNotEmpty(mHouseTagType)) {
            // New and map-list entries show the company city dimmed, or 暂无 without one; edit mode
            // leaves the label for the geocode result to fill.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityName())) {
                mTv_dator_ctiy.setAlpha(0.5f);
                mTv_dator_ctiy.setText(BaseApplication.getCurrentUser().getCompanyCityName());
            } else {
                mTv_dator_ctiy.setAlpha(0.5f);
                mTv_dator_ctiy.setText("暂无");
            }
        }
        // The flag is written before the guide is queued, so the guide appears on the first open
        // only.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        boolean first_flag = sp.getBoolean("is_first_open_AddHousingMainActivity", true);
        if (first_flag) {
            //第一次进入时显示引导页，之后不再弹出
            sp.edit().putBoolean("is_first_open_AddHousingMainActivity", false).commit();
            // Queued on the decor view so it runs after initData returns; showHighLight reads the
            // target's width and its location on screen.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showHighLight(findViewById(R.id.rl_aam_typechoice));
                }
            });
        }
    }

    /**
     * GETs the quota endpoint with the company id as the last path segment. Only status code
     * "1201" has an effect; other codes, parse errors and network failure are ignored.
     */
    private void getCompanyHouseNum(String gcid) {
        String companyHouseNum = NetUrl.COMPANYHOUSENUM + "/" + gcid;
        AbHttpManager.getInstance().get(this, companyHouseNum, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(content);
                            JSONObject status = jsonObject.getJSONObject("status");
                            String code = status.getString("code");
                            if ("1201".equals(code)) {
                                showCompatyHouseNumDialog(status.getString("msg"));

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
     * Fetches the province and city list with no parameters and, for every entry whose name equals
     * cityName exactly, loads that city's districts with source "2" so the current district can be
     * matched. Entries missing a name or id are skipped.
     */
    private void getEditCtiyData(final String cityName) {
        String saasUrl = NetUrl.GET_PROVINCE_AREA;
        AbHttpManager.getInstance().post(mContext, saasUrl, null, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------加载成功初始化", "获取列表返回：" + content);
                        // Parsing only happens when Utils.getResultCode accepts the response.
                        if (Utils.getResultCode(mContext, content)) {
                            // Gson's TypeToken only supplies the generic type
                            // ResultArray<AreaCircleBean>; fastjson does the parsing.
                            ResultArray<AreaCircleBean> cityList = JSON.parseObject(
                                    content.toString(),
                                    new TypeToken<ResultArray<AreaCircleBean>>() {
                                    }.getType());
                            if (cityList.getResult() != null && cityList.getResult().getList() != null) {
                                List<AreaCircleBean> datas = cityList.getResult().getList();
                                for (AreaCircleBean cityBean : datas) {
                                    if (StringUtil.isNotEmpty(cityBean.getName())
                                            && StringUtil.isNotEmpty(cityBean.getId())) {
                                        if (cityName.equals(cityBean.getName())) {
                                            getRegionData(cityBean.getId(), "2");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        Utils.showToast(AddHousingMainActivity.this.mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });

    }

    //编辑的时候默认初始化

    private void EditHouseInitData() {

        // Chooses the detail endpoint from mHouseTagType: "0" or empty reads the shared-listing
        // info, any other value the whole-listing info. The listing id is the only parameter.
        String saasUrl;
        if (StringUtil.isNotEmpty(mHouseTagType)) {
            if ("0".equals(mHouseTagType)) {
                saasUrl = NetUrl.HEZUHONGHOUSE_INFO;
            } else {
                saasUrl = NetUrl.ZHENGZUHONGHOUSE_INFO;
            }
        } else {
            saasUrl = NetUrl.HEZUHONGHOUSE_INFO;
        }
        JSONObject params = new JSONObject();
        params.put("id", mHousetId);
        AbHttpManager.getInstance().post(mContext, saasUrl, params, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        if (Utils.getResultCode(mContext, content)) {
                            ResultObj<HouseType> cityList = JSON.parseObject(content.toString(),
                                    new TypeToken<ResultObj<HouseType>>() {
                                    }.getType());
                            if (cityList.getResult() != null) {
                                housingObj = cityList.getResult();
                                if (housingObj != null) {
                                    // The coordinates are taken and reverse geocoded with source
                                    // "1" only when both are present; otherwise lat and lng stay
                                    // 0.0 and the district and trade-area labels come only from
                                    // the listing.
                                    if (StringUtil.isNotEmpty(housingObj.getLat()) && StringUtil.isNotEmpty(housingObj.getLng())) {
                                        lat = Double.valueOf(housingObj.getLat());
                                        lng = Double.valueOf(housingObj.getLng());
                                        getRegionTradeCore("1");
                                    }
                                    // Runs whether or not the listing had coordinates.
                                    setEditInitHouseData();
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
     * Copies each field into the form only when the listing has it, so empty values leave the
     * defaults from initData. A building, unit or room value of "0" becomes the hint rather than
     * the text: with louNo "0" the field shows 0 but getText is empty, and temporarySaveData stops
     * at 请输入座栋 until something is typed.
     */
    private void setEditInitHouseData() {
        if (StringUtil.isNotEmpty(housingObj.getQuyuCName())) {
            tv_dator_community.setText(housingObj.getQuyuCName());
        }
        if (StringUtil.isNotEmpty(housingObj.getQuyuAName()) && StringUtil.isNotEmpty(housingObj.getQuyuAId())) {
            tv_dator_area.setText(housingObj.getQuyuAName());
            quyuAId = housingObj.getQuyuAId();
        }
        if (StringUtil.isNotEmpty(housingObj.getQuyuBName()) && StringUtil.isNotEmpty(housingObj.getQuyuBId())) {
            tv_dator_rradingarea.setText(housingObj.getQuyuBName());
            quyuBId = housingObj.getQuyuBId();
        }
        if (StringUtil.isNotEmpty(housingObj.getTaizhang())) {
            mEt_dator_housenum.setText(housingObj.getTaizhang());
        }
        // Shows the label key, or 暂无 when it is empty, and keeps the label id for saving even when
        // the key is empty.
        if (housingObj.getLabel() != null) {
            tv_house_label.setText(StringUtil.isNotEmpty(housingObj.getLabel().getKey()) ? housingObj.getLabel().getKey() : "暂无");
            id = housingObj.getLabel().getId();
        }
        if (StringUtil.isNotEmpty(housingObj.getLouNo())) {
            if ("0".equals(housingObj.getLouNo())) {
                mEt_dator_louno.setHint("0");
            } else {
                mEt_dator_louno.setText(housingObj.getLouNo());
            }
        }
        if (StringUtil.isNotEmpty(housingObj.getMen())) {
            if ("0".equals(housingObj.getMen())) {
                mEt_dator_unit.setHint("0");

            } else {
                mEt_dator_unit.setText(housingObj.getMen());
            }

        }
        if (StringUtil.isNotEmpty(housingObj.getFangNo())) {
            if ("0".equals(housingObj.getFangNo())) {
                mEt_dator_roomname.setHint("0");

            } else {
                mEt_dator_roomname.setText(housingObj.getFangNo());
            }


        }
        // The department id is replaced only when the listing has both name and id; buMenName is
        // left as it was.
        if (StringUtil.isNotEmpty(housingObj.getBumenName()) && StringUtil.isNotEmpty(housingObj.getBumenId())) {
            mTv_dator_department.setText(housingObj.getBumenName());
            buMenId = housingObj.getBumenId();
        }

        // Splits the listing's people: the first entry with type "0" becomes myPrincipalBean_fzr
        // and is removed from the list, and the remaining entries become assistant rows. If no
        // entry has type "0", myPrincipalBean_fzr is still replaced by an empty bean.
        if (housingObj.getHouserFuzerenArray() != null && housingObj.getHouserFuzerenArray().size() > 0) {
            List<HouseFuZeRens> houserFuzerenArray = housingObj.getHouserFuzerenArray();
            myPrincipalBean_fzr = new MyPrincipalBean();
            for (HouseFuZeRens rens : houserFuzerenArray) {
                if (StringUtil.isNotEmpty(rens.getType()) && "0".equals(rens.getType())) {
                    //房源负责人
                    myPrincipalBean_fzr.setType("0");
                    myPrincipalBean_fzr.setT_fzr_position("房源负责人");
                    gTV(R.id.tv_housefzr_post).setText("房源负责人");
                    if (rens.getFuzeren() != null && StringUtil.isNotEmpty(rens.getFuzeren().getId())) {
                        myPrincipalBean_fzr.setUserid(rens.getFuzeren().getId());
                        myPrincipalBean_fzr.setFuzerenId(rens.getFuzeren().getId());
                    }
                    if (rens.getFuzeren() != null && StringUtil.isNotEmpty(rens.getFuzeren().getNickName())) {
                        gTV(R.id.tv_housefzr_name).setText(rens.getFuzeren().getNickName());
                        myPrincipalBean_fzr.setT_fzr_name(rens.getFuzeren().getNickName());
                    }
                    if (StringUtil.isNotEmpty(rens.getFzrDeptName())) {
                        myPrincipalBean_fzr.setDptmName(rens.getFzrDeptName());

                    }
                    if (StringUtil.isNotEmpty(rens.getFzrDeptId())) {
                        myPrincipalBean_fzr.setDptmId(rens.getFzrDeptId());
                    }
                    // Removing from the list being iterated is followed at once by break, so the
                    // for-each iterator never advances past the change and no
                    // ConcurrentModificationException is thrown.
                    houserFuzerenArray.remove(rens);
                    break;

                }
            }
            //其他协助人数据的初始化
            initTaskPeople(houserFuzerenArray);

        }
    }


    /**
     * 设置地图新的位置
     *
     */
    private void setMapPosition(String name, double lat, double lng) {
        // Three-argument form used by the collapse toggle; it always redraws the marker and
        // bubble. The target goes to the centre of the area above the bottom panels: with a 1920
        // by 1080 display, a 300-pixel address panel and a visible 500-pixel group panel,
        // bottomHeight is 800, the map area is 1120 high, and the target lands at (540, 560).
        int bottomHeight;
        //底部的距离
        if (gV(R.id.ll_dator_gronpart).getVisibility() == View.VISIBLE) {
            bottomHeight = gV(R.id.ll_dator_address).getMeasuredHeight() + gV(R.id.ll_dator_gronpart).getMeasuredHeight();
        } else {
            bottomHeight = gV(R.id.ll_dator_address).getMeasuredHeight() - gV(R.id.ll_dator_gronpart).getMeasuredHeight();
        }
        int showMapHeight = getWindowManager().getDefaultDisplay().getHeight() - bottomHeight;

        int showMapWidth = getWindowManager().getDefaultDisplay().getWidth();
        int resultY = showMapHeight / 2;
        int resultX = showMapWidth / 2;

        point = new Point(resultX, resultY);
        // Zoom is applied first, then the marker, then the target coordinates, and last the screen
        // point, so the location ends up at point rather than at the view centre.
        mBaiduMap.setMapStatus(
                MapStatusUpdateFactory.zoomTo(18.0f));
        //重新堆放覆盖物
        addMarkerOverlay(name, BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.map_localize, null)),
                new LatLng(lat, lng));
        //重新设置地图中心
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //重新设置需要展示的中心点坐标
        mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().targetScreen(point).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // Only zoom gestures stay enabled; with scrolling off, the user cannot pan the marker away
        // from point.
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setScrollGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
    }

    //设置新的位置，isClickSearch为true时不重新添加覆盖物
    private void setMapPosition(String name, double lat, double lng, boolean isFirstLoc, boolean isClickSearch) {
        // Same layout arithmetic and map updates as the three-argument form. With isClickSearch
        // true the map only moves, and any earlier marker and bubble stay at their old
        // coordinates.
        int bottomHeight;
        //底部的距离
        if (gV(R.id.ll_dator_gronpart).getVisibility() == View.VISIBLE) {
            bottomHeight = gV(R.id.ll_dator_address).getMeasuredHeight() + gV(R.id.ll_dator_gronpart).getMeasuredHeight();

        } else {
            bottomHeight = gV(R.id.ll_dator_address).getMeasuredHeight() - gV(R.id.ll_dator_gronpart).getMeasuredHeight();
        }
        int showMapHeight = getWindowManager().getDefaultDisplay().getHeight() - bottomHeight;

        int showMapWidth = getWindowManager().getDefaultDisplay().getWidth();
        int resultY = showMapHeight / 2;
        int resultX = showMapWidth / 2;

        point = new Point(resultX, resultY);
        mBaiduMap.setMapStatus(
                MapStatusUpdateFactory.zoomTo(18.0f));
        //重新堆放覆盖物
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.map_localize, null));
        if (!isClickSearch) {
            addMarkerOverlay(name, descriptor, new LatLng(lat, lng));
        }
        //重新设置地图中心
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //重新设置需要展示的中心点坐标
        mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().targetScreen(point).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setScrollGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
    }

    /**
     * Draws one marker at mlLatLng and, for a non-empty name, a bubble anchored to the same
     * coordinate in map mode so it moves with the map. An empty name draws only the marker and
     * leaves viewPop pointing to the removed bubble, so the next call still clears the map.
     */
    private void addMarkerOverlay(String name, BitmapDescriptor descriptor, LatLng mlLatLng) {
        if (viewPop != null) {
            // clear() removes every overlay on the map, not only the previous marker.
            mBaiduMap.clear();//清除点
            mv_aam_housemap.removeView(viewPop);//清除气泡
        }
        //标注位置
        MarkerOptions options = new MarkerOptions().icon(descriptor).position(mlLatLng);
        mBaiduMap.addOverlay(options);
        if (StringUtil.isNotEmpty(name)) {
            // 调用addView()方法向地图添加覆盖物
            viewPop = View.inflate(this, R.layout.map_item_pop, null);
            tv_item_mi_pop = (TextView) viewPop.findViewById(R.id.tv_item_mi_pop);
            tv_item_mi_pop.setText(name);
            MapViewLayoutParams mapLayoutParams = new MapViewLayoutParams.Builder()
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .position(mlLatLng)
                    .build();
            mv_aam_housemap.addView(viewPop, mapLayoutParams);
        }
    }

    /**
     * Every listener is this activity, so each click goes through the switch on the view id in
     * onClick.
     */
    @Override
    protected void initOnclickListenter() {

        gV(R.id.iv_aam_back).setOnClickListener(this);//点击后退
        gV(R.id.rl_aam_typechoice).setOnClickListener(this);//房源的类型
        gV(R.id.iv_dadtor_telescopic).setOnClickListener(this);//收缩
        gV(R.id.tv_dator_add_task_people).setOnClickListener(this);//新增协助人员
        mBtn_dator_seave.setOnClickListener(this);//暂存
        mBtn_dator_next.setOnClickListener(this);//下一步
        tv_dator_community.setOnClickListener(this);//选择小区
        mL_dator_ctiy.setOnClickListener(this);//所在城市
        mTv_dator_department.setOnClickListener(this);//选择部门
        mIv_housing.setOnClickListener(this);//整租选项
        ll_dator_area.setOnClickListener(this);//区域
        tv_house_label.setOnClickListener(this);//房源标签
        gLL(R.id.ll_housefzr_layout).setOnClickListener(this);//房源负责人
    }

    /**
     * Edit mode closes at once; the other modes ask for confirmation first, the same rule the back
     * icon follows in onClick.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        if (StringUtil.isNotEmpty(mHouseTagType)) {
            finish();
        } else {
            showClosePageDialog();
        }
    }

    /**
     * Row holding the rental-type controls; visible for new listings and invisible in edit mode.
     */
    private LinearLayout mLl_house_type;

    @Override
    public void onClick(View view) {
        // Both objects are created on every click and used only by the branches that start another
        // screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_aam_back://返回
                if (StringUtil.isNotEmpty(mHouseTagType)) {
                    finish();
                } else {
                    showClosePageDialog();
                }

                break;
            case R.id.ll_housefzr_layout:
                //选择房源负责人
                intent.setClass(mContext, SelectPersonActivity.class);
                // Request code 5; onActivityResult expects result code 5 with a bundle holding
                // staffInfo.
                startActivityForResult(intent, 5);
                break;
            // The sheet writes the chosen label into mTv_aam_housetype and the matching value into
            // houseTag.
            case R.id.rl_aam_typechoice:
                //整租合租选择
                showHouseTypeDialog(this, houeType, houeindex, mTv_aam_housetype);
                break;
            // Hiding or showing the group panel changes bottomHeight, so the map is re-placed on
            // the community, or on the default location when lat and lng are both 0.0.
            case R.id.iv_dadtor_telescopic://是否收缩
                if (isTelescopic) {
                    gV(R.id.ll_dator_gronpart).setVisibility(View.GONE);
                    isTelescopic = false;
                } else {
                    gV(R.id.ll_dator_gronpart).setVisibility(View.VISIBLE);
                    isTelescopic = true;
                }
                if (0.0 == lat && 0.0 == lng) {
                    setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG);
                } else {
                    setMapPosition(address, lat, lng);
                }
                break;
            case R.id.tv_dator_add_task_people://新增协助人员
                // Started without a request code, so onActivityResult never sees it; new assistant
                // rows are added through onPrincipalEvent.
                intent.setClass(this, AddAssistantsActivity.class);
                bundle.putString("isAddHouse", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_dator_ctiy://选择城市
                intent.setClass(mContext, HousingCtiyActivity.class);
                // chooseMap 3 and request code 3 pair with the city branch of onActivityResult.
                bundle.putInt("chooseMap", 3);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_dator_community://选择小区
                intent.setClass(mContext, HousingLocationActivity.class);
                // The current city label goes along as ctiyName; the picked community comes back
                // under request 101.
                bundle.putInt("chooseMap", 101);
                if (mTv_dator_ctiy.getText() != null) {
                    bundle.putString("ctiyName", mTv_dator_ctiy.getText().toString());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_dator_department://选择部门
                // Both callbacks store the same id and name, so a department is accepted whether
                // or not it has sub-departments.
                DepartmentSelectPopupWindow departmentSelectPopupWindow = new DepartmentSelectPopupWindow(this, new DepartmentSelectListenerInterface() {
                    @Override
                    public void onClickThisDepartment(PopupDepartmentBean itemBean) {
                        buMenId = itemBean.getDepartmentId();
                        buMenName = itemBean.getDepartmentName();
                        gTV(R.id.tv_dator_department).setText(buMenName);
                    }

                    @Override
                    public void onClickNoSubsetDepartment(PopupDepartmentBean itemBean) {
                        buMenId = itemBean.getDepartmentId();
                        buMenName = itemBean.getDepartmentName();
                        gTV(R.id.tv_dator_department).setText(buMenName);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                departmentSelectPopupWindow.show();
                break;
            case R.id.ll_dator_area://选择区域
                // Nothing happens while regionList is null, that is, before getRegionData has
                // returned a list.
                if (regionList != null) {
                    if (regionList.size() > 0) {
                        showListDialog(regionList, tv_dator_area);

                    } else {
                        Utils.showToast(this, "该城市还没有区域");
                    }
                }
                break;
            case R.id.iv_ip_housing_selected://整租选项
                if (isHousingType) {
                    mIv_housing.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                    isHousingType = false;
                } else {
                    mIv_housing.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                    isHousingType = true;
                }
                break;
            case R.id.tv_house_label:
                //房源标签
                intent.setClass(this, SelectHouseTagActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_dator_seave://暂存
                // Typeflag "1" posts the form and, on success, closes the page.
                temporarySaveData("1");

                break;
            // Edit mode sends "3", which updates the listing under its id; otherwise "2" creates
            // it and continues to the basic-info step.
            case R.id.btn_dator_next://下一步
                //保存数据
                if (StringUtil.isNotEmpty(mHouseTagType)) {
                    temporarySaveData("3");
                } else {
                    temporarySaveData("2");
                }


                break;
        }
    }

    /**
     * Routes returns by request code: 101 community, 1 label, 2 edited or deleted assistant, 3
     * city, 5 responsible person. Results under other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //选择小区返回
            if (data != null) {
                try {
                    // Coordinates are replaced only when both come back; otherwise the new name is
                    // shown at the previous coordinates.
                    if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                        lng = Double.valueOf(data.getStringExtra("lng"));
                        lat = Double.valueOf(data.getStringExtra("lat"));
                    }
                    address = data.getStringExtra("name");
                    tv_dator_community.setText(data.getStringExtra("name"));
                    if (0.0 == lat && 0.0 == lng) {
                        setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG, true, false);
                    } else {
                        setMapPosition(address, lat, lng, true, false);
                    }
                    // Source "0" matches the new location's district against regionList and looks
                    // up its trade area.
                    getRegionTradeCore("0");
                } catch (Exception e) {
                    // Also catches a NumberFormatException from Double.valueOf on a malformed
                    // coordinate.
                    showToast("搜索异常,请重新输入!");
                }

            }
        } else if (requestCode == 1) {
            // Only result code 1 is handled; the label key and id replace the previous choice.
            if (resultCode == 1) {
                //房源标签接收
                String key = data.getStringExtra("key");
                id = data.getStringExtra("id");

                tv_house_label.setText(key);
            }
        } else if (requestCode == 2) {
            // Result 1 replaces the edited assistant: the old row and bean at position are removed
            // and the updated bean is appended, so that row moves to the bottom of the list.
            if (resultCode == 1) {
                //item的更新
                if (data != null && data.getExtras() != null) {
                    //更新数据
                    mLl_dator_taskpeople.removeViewAt(position);
                    mListTaskPeople.remove(position);
                    MyPrincipalBean yuding_update = (MyPrincipalBean) data.getSerializableExtra("update");
                    initTaskPeople(yuding_update);
                }
            }
            // Result 2 deletes the assistant at position from both the rows and the list.
            if (resultCode == 2) {
                if (data != null && data.getExtras() != null) {
                    mLl_dator_taskpeople.removeViewAt(position);
                    mListTaskPeople.remove(position);
                }
            }
        } else if (requestCode == 3) {
            //地图选择城市的回调
            try {
                if (data != null && data.getSerializableExtra("areaCircleBean") != null) {
                    AreaCircleBean areaCircleBean = (AreaCircleBean) data.getSerializableExtra("areaCircleBean");
                    if (StringUtil.isNotEmpty(areaCircleBean.getName())) {
                        mTv_dator_ctiy.setText(areaCircleBean.getName());
                        screenCtiyName = areaCircleBean.getName();
                    }
                    if (StringUtil.isNotEmpty(areaCircleBean.getId())) {
                        screenCtiyId = areaCircleBean.getId();
                        getRegionData(areaCircleBean.getId(), "");
                    }

                    if (StringUtil.isNotEmpty(areaCircleBean.getLat()) && StringUtil.isNotEmpty(areaCircleBean.getLng()) && StringUtil.isNotEmpty(areaCircleBean.getName())) {
                        // These locals shadow the fields, so a city's coordinates only move the
                        // map while the community's lat and lng stay as they were for saving.
                        // isClickSearch true also keeps the old marker on the map.
                        double lat = Double.parseDouble(areaCircleBean.getLat());
                        double lng = Double.parseDouble(areaCircleBean.getLng());
                        if (0.0 == lat && 0.0 == lng) {
                            setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG, true, true);
                        } else {
                            setMapPosition(areaCircleBean.getName(), lat, lng, true, true);
                        }

                    } else {
                        // A city without coordinates or name falls back to the default location.
                        setMapPosition(Constants.ADDRESS, Constants.LAT, Constants.LNG, true, true);
                    }
                    // Community, area and trade centre belong to the previous city, so they are
                    // cleared. The ids in quyuAId and quyuBId are reset as well.
                    quyuAId = "";
                    quyuBId = "";
                    tv_dator_community.setText("");
                    tv_dator_area.setText("");
                    tv_dator_rradingarea.setText("");

                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }

        } else if (requestCode == 5) {
            // Result code 5 carries the picked staff member inside a bundle extra named "bundle";
            // other result codes change nothing.
            if (data != null) {
                //房源负责人选择
                if (resultCode == 5) {
                    try {
                        if (myPrincipalBean_fzr != null) {
                            //人员选择接收
                            Bundle bundle1 = data.getBundleExtra("bundle");
                            if (data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                                Personnel staffInfo = (Personnel) bundle1.get("staffInfo");
                                if (StringUtil.isNotEmpty(staffInfo.getNickName())) {
                                    myPrincipalBean_fzr.setT_fzr_name(staffInfo.getNickName());
                                    gTV(R.id.tv_housefzr_name).setText(staffInfo.getNickName());
                                }
                                if (StringUtil.isNotEmpty(staffInfo.getId())) {
                                    myPrincipalBean_fzr.setUserid(staffInfo.getId());
                                    myPrincipalBean_fzr.setFuzerenId(staffInfo.getId());

                                }
                                // The person's department also becomes the listing's department,
                                // overwriting any department chosen earlier.
                                if (staffInfo.getDptm() != null && StringUtil.isNotEmpty(staffInfo.getDptm().getName())) {
                                    mTv_dator_department.setText(staffInfo.getDptm().getName());
                                    buMenName = staffInfo.getDptm().getName();
                                    myPrincipalBean_fzr.setDptmName(staffInfo.getDptm().getName());
                                }
                                if (staffInfo.getDptm() != null && StringUtil.isNotEmpty(staffInfo.getDptm().getId())) {
                                    buMenId = staffInfo.getDptm().getId();
                                    myPrincipalBean_fzr.setDptmId(staffInfo.getDptm().getId());
                                }
                                myPrincipalBean_fzr.setT_fzr_position("房源负责人");
                                gTV(R.id.tv_housefzr_post).setText("房源负责人");
                                myPrincipalBean_fzr.setType("0");
                            }
                        }


                    } catch (Exception e) {

                        // Any failure while reading the staff info, such as a failed cast, ends in
                        // this toast.
                        showToast("未获取到签约人信息");
                    }

                }
            }


        }
    }

    /**
     * Reverse-geocodes the current lat and lng and fills city, district and trade-area fields.
     * souce picks the path: "1" (edit) and "2" (map entry) set the city label, take the first
     * business area and load that city's districts through getEditCtiyData; "0" or empty
     * (community picked) matches the district against the loaded regionList and loads trade areas.
     * Network failure shows a toast and leaves the fields unchanged.
     */
    private void getRegionTradeCore(final String souce) {
        // callback=renderReverse makes the service answer as a JSONP call rather than bare JSON,
        // which is why onSuccess strips a wrapper before parsing.
        String param = "callback=renderReverse&location=" + lat + "," + lng + "&output=json&pois=1&ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT;com.norlaria.agent";
        String url = OtherNetUrl.GEOCODER + "?" + param;
        AbHttpManager.getInstance().get(this, url, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            if (content.indexOf("renderReverse&&renderReverse(") != -1) {
                                int contentLength = content.length();
                                // The prefix "renderReverse&&renderReverse(" is 29 characters and
                                // the final character is the closing parenthesis: for
                                // renderReverse&&renderReverse({"status":0}) the substring is
                                // {"status":0}.
                                String res = content.substring(29, contentLength - 1);
                                JSONObject json = JSON.parseObject(res);
                                JSONObject resultJson = (JSONObject) json.get("result");
                                if (resultJson != null) {
                                    JSONObject addressJson = (JSONObject) resultJson.get("addressComponent");
                                    if (addressJson != null) {
                                        //城市
                                        district = addressJson.getString("district");
                                        // district has just been stored for every source;
                                        // getRegionData's source "2" path reads it later. The city
                                        // label is only touched for sources "1" and "2".
                                        if ("1".equals(souce) || "2".equals(souce)) {
                                            cityName = addressJson.getString("city");
                                            if (StringUtil.isNotEmpty(cityName)) {
                                                mTv_dator_ctiy.setText(cityName);
                                                mTv_dator_ctiy.setAlpha(0.5f);
                                            } else {
                                                //没有选择城市,
                                                if (StringUtil.isNotEmpty(mHouseTagType)) {
                                                    // When the geocode has no city in edit mode, the
                                                    // label falls back to the company city, or 暂无
                                                    // without one.
                                                    if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityName())) {
                                                        mTv_dator_ctiy.setAlpha(0.5f);
                                                        mTv_dator_ctiy.setText(BaseApplication.getCurrentUser().getCompanyCityName());
                                                    } else {
                                                        mTv_dator_ctiy.setAlpha(0.5f);
                                                        mTv_dator_ctiy.setText("暂无");
                                                    }
                                                }
                                            }
                                        }

                                    }
                                    // An empty souce is handled like "0".
                                    if (!StringUtil.isNotEmpty(souce) || "0".equals(souce)) {
                                        // With business "A,B,C", tradeCore becomes "A"; an empty
                                        // business string leaves tradeCore from the previous
                                        // geocode.
                                        if (StringUtil.isNotEmpty(resultJson.getString("business"))) {
                                            //取多个商圈的第一个商圈为默认商圈
                                            String[] businesses = resultJson.getString("business").split(",");
                                            if (businesses.length != 0) {
                                                tradeCore = businesses[0];
                                            }
                                        }
                                        if (regionList != null && regionList.size() > 0) {

                                            boolean isGetCtiy = false;
                                            // The loop stops at the first region whose name occurs
                                            // in district only when a network is available.
                                            // Without one it continues past a match, isGetCtiy
                                            // stays false and the toast below is shown, while
                                            // quyuAId keeps the last matched id.
                                            for (int i = 0; i < regionList.size(); i++) {
                                                if (regionList.get(i) != null && StringUtil.isNotEmpty(regionList.get(i).getName())) {
                                                    if (district.indexOf(regionList.get(i).getName()) != -1) {
                                                        quyuAId = regionList.get(i).getId();
                                                        if (isNetworkAvailable(AddHousingMainActivity.this)) {
                                                            isGetCtiy = true;
                                                            getTradCenterData(tradeCore);
                                                            break;
                                                        }

                                                    }
                                                }
                                            }
                                            if (isGetCtiy) {
                                                // The labels show the geocoded names; the ids behind
                                                // them are quyuAId from the match and quyuBId from
                                                // the trade-area request.
                                                tv_dator_area.setText(district);
                                                tv_dator_rradingarea.setText(tradeCore);
                                            } else {
                                                Utils.showToast(AddHousingMainActivity.this, "城市中没有本小区  ");
                                            }
                                        } else {
                                            //到后台拿列表
                                            if (StringUtil.isNotEmpty(screenCtiyId)) {
                                                // Districts are fetched for the picked city, or the
                                                // company city when none was picked; source "" means
                                                // getRegionData only stores the list.
                                                getRegionData(screenCtiyId, "");
                                            } else {
                                                getRegionData("", "");
                                            }
                                        }
                                    } else {
                                        if ("1".equals(souce) || "2".equals(souce)) {
                                            if (StringUtil.isNotEmpty(resultJson.getString("business"))) {
                                                //取多个商圈的第一个商圈为默认商圈
                                                String[] businesses = resultJson.getString("business").split(",");
                                                if (businesses.length != 0) {
                                                    tradeCore = businesses[0];
                                                }
                                            }
                                            // The labels are set from the geocode at once, while
                                            // the ids follow later through getEditCtiyData,
                                            // getRegionData and getTradCenterData.
                                            getEditCtiyData(cityName);
                                            tv_dator_area.setText(district);
                                            tv_dator_rradingarea.setText(tradeCore);

                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the fields keep their earlier
                            // values.
                            Log.v("tag", "问题：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    /**
     * 用type展示合租整租
     *
     * @param context        上下文
     * @param sheetItemNames 名字
     * @param sheetItemIndex 对应返回来的类型
     */
    public void showHouseTypeDialog(Context context, final String[] sheetItemNames, final String[] sheetItemIndex, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < sheetItemNames.length; i++) {
            final String itemName = sheetItemNames[i];
            final String itemIndex = sheetItemIndex[i];
            // 设置点击的监听
            dialog.addSheetItem(itemName, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(itemName);
                            // The tag mirrors the value on the view; temporarySaveData reads
                            // houseTag, not the tag.
                            textView.setTag(itemIndex);
                            houseTag = itemIndex;
                            textView.setTextColor(Color.WHITE);
                        }
                    });
        }
        // 显示
        dialog.show();
    }


    /**
     * 显示所有区域列表
     *
     * @param listArea
     * @param textView
     */
    public void showListDialog(final List<AreaCircleBean> listArea, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final AreaCircleBean area : listArea) {
            dialog.addSheetItem(area.getName(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(area.getName());
                            quyuAId = area.getId();
                        }
                    });
        }
        // 显示
        dialog.show();
    }

    /**
     * 退出页面
     */
    public void showClosePageDialog() {
        // Confirmation closes the page without saving anything.
        PromptDialog.getInstance().showDialog(this, true, "确定要放弃录入房源吗？", new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示服务端返回的提示，确认后关闭页面
     */
    public void showCompatyHouseNumDialog(String msg) {
        // Shows the server's message; the click handler finishes the page.
        PromptDialog.getInstance().showDialog(this, false, msg, false, true, false, new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 房源类型选择的引导
     *
     * @param view
     */
    public void showHighLight(View view) {
        // Builds the guide for the type row: a text component placed to the right of and below the
        // view, after which setGuide adds the skip control and shows it.
        GuideBuilderUtil guideBuilder1 = new GuideBuilderUtil();
        GuideBuilder builder = guideBuilder1.getGuideBuilder(view);
        builder.addComponent(new MyComponent("这里可以选择录入房源的类型")
                .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                    @Override
                    public void onClickISee() {
                        guide.dismiss();
                    }
                })
                .setGravity(Gravity.RIGHT, view.getWidth())

                .bottom()

                .setMarginLeft(70));
        setGuide(builder, view);

    }

    /**
     * Puts the skip control at the target's screen position, stores the created guide in the guide
     * field so both dismiss handlers can reach it, then shows it on this activity.
     */
    private void setGuide(GuideBuilder builder, final View view) {

        final int[] locations = {0, 0};
        view.getLocationOnScreen(locations);
        //跳过
        builder.addComponent(new SkipComponent(locations[0], locations[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.onClick(view);
        guide.show(this);
    }


    //---------------------房源负责人------------------------//

    /**
     * 监听底层传递过来的签约人员
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrincipalEvent(PrincipalEvent event) {
        // Delivered on the main thread, so the new row can be added to the layout directly; each
        // event appends one assistant.
        MyPrincipalBean yuding_bean = event.getBean();
        initTaskPeople(yuding_bean);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData, so events posted after destruction are not
        // delivered to this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bean is appended to mListTaskPeople and its row to the end of mLl_dator_taskpeople in
     * the same call, so both sit at the same index; the row's delete and edit handlers are
     * attached last.
     */
    private void initTaskPeople(MyPrincipalBean yuding_bean) {
        mTaskPeopleView = View.inflate(this, R.layout.item_person, null);
        TextView tv_qif_post = (TextView) mTaskPeopleView.findViewById(R.id.qy_itemfzr_post);
        TextView tv_qif_name = (TextView) mTaskPeopleView.findViewById(R.id.qy_itemfzr_name);
        Button butn_qif_delete = (Button) mTaskPeopleView.findViewById(R.id.butn_qif_delete);
        LinearLayout qy_itemfzr_ll = (LinearLayout) mTaskPeopleView.findViewById(R.id.qy_itemfzr_ll);
        mListTaskPeople.add(yuding_bean);
        tv_qif_post.setText(yuding_bean.getT_fzr_position());
        tv_qif_name.setText(yuding_bean.getT_fzr_name());
        mLl_dator_taskpeople.addView(mTaskPeopleView);
        //进行删除操作
        deleteTaskPeople(butn_qif_delete, mLl_dator_taskpeople, mListTaskPeople);
        //进行item的修改操作
        modifyTaskPeople(qy_itemfzr_ll, mLl_dator_taskpeople, mListTaskPeople);
    }

    /**
     * Builds one row per listing entry. The type code picks the role text: "1" 文秘, "2" 呼叫中心文秘, "3"
     * 管家; any other code keeps the code with no role text. A null entry still adds an empty row
     * but no bean.
     */
    private void initTaskPeople(List<HouseFuZeRens> yuding_bean) {
        for (int i = 0; i < yuding_bean.size(); i++) {
            mTaskPeopleView = View.inflate(this, R.layout.item_person, null);
            TextView tv_qif_post = (TextView) mTaskPeopleView.findViewById(R.id.qy_itemfzr_post);
            TextView tv_qif_name = (TextView) mTaskPeopleView.findViewById(R.id.qy_itemfzr_name);
            Button butn_qif_delete = (Button) mTaskPeopleView.findViewById(R.id.butn_qif_delete);
            LinearLayout qy_itemfzr_ll = (LinearLayout) mTaskPeopleView.findViewById(R.id.qy_itemfzr_ll);

            if (yuding_bean.get(i) != null) {
                MyPrincipalBean myPrincipalBean = new MyPrincipalBean();

                if (StringUtil.isNotEmpty(yuding_bean.get(i).getType())) {
                    myPrincipalBean.setType(yuding_bean.get(i).getType());
                    if (yuding_bean.get(i).getType().equals("1")) {
                        myPrincipalBean.setT_fzr_position("文秘");
                    } else if (yuding_bean.get(i).getType().equals("2")) {
                        myPrincipalBean.setT_fzr_position("呼叫中心文秘");
                    } else if (yuding_bean.get(i).getType().equals("3")) {
                        myPrincipalBean.setT_fzr_position("管家");
                    }
                }
                if (yuding_bean.get(i).getFuzeren() != null && StringUtil.isNotEmpty(yuding_bean.get(i).getFuzeren().getNickName())) {
                    myPrincipalBean.setT_fzr_name(yuding_bean.get(i).getFuzeren().getNickName());
                }
                if (yuding_bean.get(i).getFuzeren() != null && StringUtil.isNotEmpty(yuding_bean.get(i).getFuzeren().getId())) {
                    myPrincipalBean.setUserid(yuding_bean.get(i).getFuzeren().getId());
                    myPrincipalBean.setFuzerenId(yuding_bean.get(i).getFuzeren().getId());
                }
                if (StringUtil.isNotEmpty(yuding_bean.get(i).getFzrDeptName())) {
                    myPrincipalBean.setDptmName(yuding_bean.get(i).getFzrDeptName());
                }
                if (StringUtil.isNotEmpty(yuding_bean.get(i).getFzrDeptId())) {
                    myPrincipalBean.setDptmId(yuding_bean.get(i).getFzrDeptId());
                }

                mListTaskPeople.add(myPrincipalBean);
                tv_qif_post.setText(myPrincipalBean.getT_fzr_position());
                tv_qif_name.setText(myPrincipalBean.getT_fzr_name());
            }
            mLl_dator_taskpeople.addView(mTaskPeopleView);
            //进行删除操作
            deleteTaskPeople(butn_qif_delete, mLl_dator_taskpeople, mListTaskPeople);
            //进行item的修改操作
            modifyTaskPeople(qy_itemfzr_ll, mLl_dator_taskpeople, mListTaskPeople);
        }
    }


    /**
     * 进行item删除事件
     *
     * @param button
     * @param linearLayout
     * @param list
     */
    private void deleteTaskPeople(final Button button, final LinearLayout linearLayout, final List<?> list) {
        // The row's index is looked up when the button is clicked, not when the row is made,
        // because earlier deletions shift the rows after them. The index is then fixed for the
        // dialog, and confirming removes the row and the bean at it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View childAt = linearLayout.getChildAt(i);
                    //查找到需要删除的位置
                    if (view == childAt.findViewById(R.id.butn_qif_delete)) {
                        final int index = i;
                        final AlertDialog dialog = new AlertDialog.Builder(AddHousingMainActivity.this).create();
                        dialog.setMessage("确定要删除这条协助人信息？");
                        dialog.setButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                button.setVisibility(View.INVISIBLE);
                                linearLayout.removeViewAt(index);//界面移除
                                list.remove(index);//移除list
                                dialog.dismiss();
                            }
                        });
                        dialog.setButton2("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * 修改数据
     *
     * @param linearLayout
     * @param linearLayoutall
     * @param list
     */
    private void modifyTaskPeople(LinearLayout linearLayout, final LinearLayout linearLayoutall, final List<?> list) {

        // Same lookup as deletion, matching the clicked view against each row's qy_itemfzr_ll. The
        // index goes into the position field, which the request-2 result uses to remove the old
        // row and bean, and the bean is sent to AddAssistantsActivity under yuding_update.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < linearLayoutall.getChildCount(); i++) {
                    View childAt = linearLayoutall.getChildAt(i);
                    //查找到需要修改的位置
                    if (view == childAt.findViewById(R.id.qy_itemfzr_ll)) {
                        position = i;
                        // The cast holds because both initTaskPeople methods add only
                        // MyPrincipalBean objects to the list.
                        MyPrincipalBean update = (MyPrincipalBean) list.get(i);
                        Intent intent = new Intent(AddHousingMainActivity.this, AddAssistantsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("yuding_update", update);
                        bundle.putString("isAddHouse", "1");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });

    }

    /**
     * Loads districts with pageSize 999 so one page holds them all. cityId comes from the
     * argument, else from the user's company city, else is left out. A response with a list
     * replaces regionList; one without keeps the old list.
     */
    private void getRegionData(final String cityId, final String souce) {
        String url = NetUrl.GET_AREA_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", "1");
            params.put("pageSize", "999");
            if (StringUtil.isNotEmpty(cityId)) {
                params.put("cityId", cityId);
            } else {
                if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityId())) {
                    params.put("cityId", BaseApplication.getCurrentUser().getCompanyCityId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, params, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            ResultArray<AreaCircleBean> areaList = JSON.parseObject(content.toString(),
                                    new TypeToken<ResultArray<AreaCircleBean>>() {
                                    }.getType());
                            if (areaList.getResult() != null && areaList.getResult().getList() != null) {
                                regionList = areaList.getResult().getList();
                            }
                            // Source "2" (from getEditCtiyData) matches district: each region
                            // whose name occurs in it sets quyuAId and starts a trade-area
                            // request, so with several matches the last one's id stays.
                            if (souce.equals("2")) {
                                if (regionList != null && regionList.size() > 0) {
                                    for (int i = 0; i < regionList.size(); i++) {
                                        if (regionList.get(i) != null && StringUtil.isNotEmpty(regionList.get(i).getName())) {
                                            if (district.indexOf(regionList.get(i).getName()) != -1) {
                                                quyuAId = regionList.get(i).getId();
                                                if (isNetworkAvailable(AddHousingMainActivity.this)) {

                                                    getTradCenterData(tradeCore);
                                                }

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
     * 加载商圈数据
     */
    private void getTradCenterData(final String tradeCore) {

        // Loads the trade areas of district quyuAId and sets quyuBId to the last one whose name
        // occurs inside tradeCore; with no match quyuBId keeps its previous value. The parameter
        // tradeCore shadows the field of the same name.
        String url = NetUrl.HOUSE_SHANGQUAN;
        JSONObject params = new JSONObject();
        try {
            params.put("townId", quyuAId);
            params.put("pageNo", "1");
            params.put("pageSize", "999");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<AreaCircleBean> areaList = JSON.parseObject(content.toString(),
                            new TypeToken<ResultArray<AreaCircleBean>>() {
                            }.getType());

                    if (areaList.getResult() != null && areaList.getResult().getList() != null) {

                        tradeCenterList = areaList.getResult().getList();
                        //判断得到的商圈从后台查到区域
                        //若集合之中有值,则鉴定是哪个区
                        for (int i = 0; i < tradeCenterList.size(); i++) {
                            if (tradeCenterList.get(i) != null && StringUtil.isNotEmpty(tradeCenterList.get(i).getName())) {
                                if (tradeCore.indexOf(tradeCenterList.get(i).getName()) != -1) {
                                    quyuBId = tradeCenterList.get(i).getId();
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


    //房源整租合租下一步的保存数据
    private void temporarySaveData(final String typeflag) {
        // Picks the endpoint: houseTag "0" with typeflag "3" updates a shared listing and sends
        // its id, "0" otherwise creates one; houseTag "1" does the same for whole listings. Fields
        // are then checked in the order community, building, unit, room, department, and the first
        // empty one shows a toast and returns before any request.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(houseTag)) {
            if ("0".equals(houseTag)) {
                if ("3".equals(typeflag)) {
                    url = NetUrl.ADD_HOUSE_BEIZU;
                    jsonObject.put("id", mHousetId);
                } else {
                    url = NetUrl.ADDHEZUHOUSE;
                }

            } else if ("1".equals(houseTag)) {
                if ("3".equals(typeflag)) {
                    url = NetUrl.SUBMIT_ZHENGZU_SAVE;
                    jsonObject.put("id", mHousetId);
                } else {
                    url = NetUrl.ADDZHENGZUJIZHONGHOUSE;
                }
            }
        }

        //房源的基本信息

        try {
            // District and trade-area ids are sent even when empty; they are not checked.
            jsonObject.put("quyuAId", quyuAId);
            jsonObject.put("quyuBId", quyuBId);
            if (StringUtil.isNotEmpty(tv_dator_community.getText().toString())) {
                jsonObject.put("quyuCName", tv_dator_community.getText());
            } else {
                showToast("请输入小区名称");
                return;
            }
            if (StringUtil.isNotEmpty(mEt_dator_louno.getText().toString())) {
                jsonObject.put("louNo", mEt_dator_louno.getText());
            } else {
                showToast("请输入座栋");
                return;
            }
            if (StringUtil.isNotEmpty(mEt_dator_unit.getText().toString())) {
                jsonObject.put("men", mEt_dator_unit.getText());
            } else {
                showToast("请输入单元");
                return;
            }
            if (StringUtil.isNotEmpty(mEt_dator_roomname.getText().toString())) {
                jsonObject.put("fangNo", mEt_dator_roomname.getText());
            } else {
                showToast("请输入门牌号");
                return;
            }
            if (isHousingType) {
                jsonObject.put("isConfiguration", 1);
            } else {
                jsonObject.put("isConfiguration", 0);
            }
            // Record number and label are optional and not checked.
            jsonObject.put("taizhang", mEt_dator_housenum.getText());
            jsonObject.put("label", id);
            if (StringUtil.isNotEmpty(buMenId)) {
                jsonObject.put("bumenId", buMenId);
            } else {
                showToast("请选择部门");
                return;
            }
            // The 房源负责人 is appended to a copy of the assistant list, so the server receives one array
            // holding every responsible person, told apart by type.
            if (!(mListTaskPeople == null)) {
                // A null myPrincipalBean_fzr leaves houseFuZerenArray out of the request.
                if (myPrincipalBean_fzr != null) {
                    List<MyPrincipalBean> fuZerenArray = new ArrayList<>(mListTaskPeople);
                    // The contains check keeps the responsible person from being added twice when
                    // that same bean is already in the list.
                    if (!fuZerenArray.contains(myPrincipalBean_fzr)) fuZerenArray.add(myPrincipalBean_fzr);
                    jsonObject.put("houseFuZerenArray", fuZerenArray);
                }
            } else {
                showToast("请选择负责人");
                return;
            }
            // Coordinates are sent as they stand: 0.0 when no location was set.
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {

                            cancelLoading();
                            JSONObject parent = JSON.parseObject(content);
                            // The returned listing is parsed for its id, which typeflag "2" passes
                            // on as HousetId.
                            JSONObject result = JSON.parseObject(parent.getString("result"));//返回的房源信息
                            JSONObject status = JSON.parseObject(parent.getString("status"));
                            String code = status.getString("code");
                            String msg = status.getString("msg");
                            // Only code "200" counts as success; any other code shows the server's
                            // msg and keeps the page open.
                            if ("200".equals(code)) {
                                if ("1".equals(typeflag)) {
                                    showToast("录入成功！");
                                    finish();
                                } else if ("2".equals(typeflag)) {

                                    String id = result.getString("id");
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, AddIntegratioRentnBasicInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("HousetId", id);//房源的id
                                    // houseTag goes to the next step so it knows whether the
                                    // listing is shared or whole.
                                    bundle.putString("isIntegrationRent", houseTag);//合租整租类型
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                } else if ("3".equals(typeflag)) {
                                    showToast("保存成功");
                                    // Closes the module-choice and detail screens through their
                                    // static instance fields and broadcasts the "xiugaiHouseInfo"
                                    // action so registered receivers can refresh. An exception in
                                    // this handler is caught and ignored, leaving this page open.
                                    ChoiceEditHousingModuleActivity.instance.finish();
                                    HousingDetailsActivity.instance.finish();
                                    Intent updatehouseInfo = new Intent("xiugaiHouseInfo");
                                    sendBroadcast(updatehouseInfo);
                                    finish();
                                }

                            } else {
                                showToast(msg);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure only the loading state is cleared; the form stays as entered.
                        cancelLoading();
                    }
                });

    }


}

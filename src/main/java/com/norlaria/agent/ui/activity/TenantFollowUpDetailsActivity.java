/*
 * Displays one tenant record with its follow-up history and lets an agent edit, follow up,
 * reserve, sign, assign, convert or invalidate it. initData reads the Guest, the chooseResource
 * mode and an optional resource id from the intent. With an isResource extra the record is first
 * fetched by id in getData and the list loads afterwards; otherwise the passed Guest is drawn at
 * once and the list refreshed. Header edits post through submit and follow-up entries through
 * getSubmit, and both re-run getData, whose setData redraws the header from the returned Guest.
 * Screens started for a result report back to onActivityResult by request code, and any successful
 * change sets isModify so that forBack broadcasts a refresh to the tenant list before finishing.
 * chooseResource, either private_guest or public_guest, picks the permission codes, the
 * bottom-grid labels and the direction of conversion, while status "5" blocks most actions.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.City;
import com.norlaria.agent.bean.ConEvent;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.bean.GuestFollowUp;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.SerializableHashMap;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.adapter.GuestFollowUpRecordAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.LocationDialog;
import com.norlaria.agent.ui.widget.PriceRangePickerDialog;
import com.norlaria.agent.ui.widget.ResourcePoolAddRemindDialog;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks reach the onClick override because BaseActivity must supply the View.OnClickListener that
 * setOnClickListener(this) needs. OnRefreshListener sends every pull-to-refresh to onRefresh, and
 * the BaseQuickAdapter listener sends record taps to onItemClick.
 */
public class TenantFollowUpDetailsActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * tv_afu_state and tv_afu_cdState also hold state: their tags carry the status value and
     * importance id that submit sends. tv_afu_setInfo is the title-bar edit action.
     */
    private TextView tv_afu_setInfo, tv_afu_state, tv_afu_cdState, tv_afu_remark;
    private View v_afu_background;
    private RelativeLayout rl_afu_state;
    private GridView gv_afu_botButton;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private Button bt_afu_tenant_gengjin;
    
    /**
     * Raw price bounds copied from the Guest. They stay strings and are parsed only when the price
     * picker opens.
     */
    private String minPrice,maxPrice;
    /**
     * Current area selection. setData copies it from the Guest, and each LocationDialog callback
     * overwrites all six fields before it submits.
     */
    private String cityName,cityId;
    private String quYuName;
    /**
     * quYu and shangQuan hold the town and district that go out as guTown and guDistrict fields.
     * submit always sends these four, so after a no-limit choice empty strings are posted.
     */
    private String quYuId;
    private String shangQuanName;
    private String shangQuanId;

    /**
     * Paging state for the follow-up list. Its page number goes with each list request, and each
     * response is passed to isComplete.
     */
    private LoadMore loadMore;
    /**
     * autoRefresh sets this and a full list response clears it. onRefresh reads it to choose a
     * full reload over fetching another page.
     */
    private boolean isRefresh;

    /**
     * Backing list shared with mAdapter. getListData and getMoreList insert each record at index
     * 0, so the server's order is reversed and each later page lands above the rows already shown.
     */
    private List<GuestFollowUp> mList = new ArrayList<>();
    private GuestFollowUpRecordAdapter mAdapter;
    /**
     * A non-empty isResource makes the screen load the Guest by ziyuanId instead of using a Guest
     * passed in the intent.
     */
    private String isResource;
    /**
     * The record being shown, replaced by each successful getData. It must be non-null before
     * getSubmit, requestGuestAssign and getPersonInfo run, because they read it without a check.
     */
    private Guest guest;
    private String ziyuanId;
    /**
     * Mode from the intent. Only private_guest and public_guest get permission checks, bottom
     * buttons and conversion. Any other value leaves those paths doing nothing.
     */
    private String chooseResource = "";
    /**
     * Pending reminder. getSubmit sends it only when both parts are non-empty, and clears both
     * after a successful post.
     */
    private String gfMsgTime = "", gfMsgInfo = "";
    /**
     * Pending price range from a ConEvent. getSubmit sends each bound when it is non-empty and
     * clears both after success.
     */
    private String guMinMoney = "", guMaxMoney = "";
    /**
     * Importance-degree dictionary, filled through mHandler. The degree tap fetches it on demand
     * while it is still empty.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<>();
    /**
     * getList is false while a list request is in flight, so onRefresh does not start another.
     * isModify records that something changed, so forBack asks the tenant list to refresh.
     */
    private boolean getList = true, isModify = false;

    /**
     * Receives the importance dictionary from DictionaryManager under the key list. what 2 is the
     * silent preload from initData; what 3 is the on-demand load from a tap and also opens the
     * picker. The no-argument Handler constructor ties it to the looper of the thread that builds
     * the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 3:
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    // The picker opens only after the list arrives, so the tap that started the
                    // load still ends in a choice.
                    showCDListDialog(chengduList, tv_afu_cdState);
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is the application context, used for inflation, adapters and requests. Dialogs
        // get the activity instead, because a dialog needs an activity window.
        mContext = getApplicationContext();
        View parentView = View.inflate(mContext, R.layout.activity_followupdetails, null);
        // The content is attached to BaseActivity's container before any findViewById, so the
        // lookups below can find its views.
        addViewToParentLayout(parentView);
        v_afu_background = findViewById(R.id.v_afu_background);
        rl_afu_state = (RelativeLayout) findViewById(R.id.rl_afu_state);
        tv_afu_state = (TextView) findViewById(R.id.tv_afu_state);
        gv_afu_botButton = (GridView) findViewById(R.id.gv_afu_botButton);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        tv_afu_cdState = (TextView) findViewById(R.id.tv_afu_cdState);
        tv_afu_remark = (TextView) findViewById(R.id.tv_afu_remark);
        bt_afu_tenant_gengjin = (Button) findViewById(R.id.bt_afu_tenant_gengjin);
        // Registers with EventBus so that getPrice receives ConEvent price events.
        EventBus.getDefault().register(this);
        // The layout also carries an owner follow-up button. Only the tenant button is shown here.
        gV(R.id.bt_afu_tenant_gengjin).setVisibility(View.VISIBLE);
        gV(R.id.bt_afu_owner_gengjin).setVisibility(View.GONE);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("跟进详情");
        // Reuses the title bar's right-hand text as the edit-information action. onClick handles
        // it under the id tv_tfour_size13_.
        tv_afu_setInfo = (TextView) findViewById(R.id.tv_tfour_size13_);
        tv_afu_setInfo.setText("编辑资料");
        tv_afu_setInfo.setTextColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        // Preloads the importance dictionary with what 2, so the degree picker can usually open
        // without waiting.
        DictionaryManager.instance().getChengDuList(mContext, true, mHandler, 2);
        // Shows the status for an empty value until setData draws the real one.
        tv_afu_state.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(""));
        rl_afu_state.setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(mContext, ""));
        // The extras are read inside a catch-all. A missing extra leaves guest, chooseResource,
        // ziyuanId or isResource unset instead of crashing here.
        try {
            guest = (Guest) getIntent().getSerializableExtra("Guest");
            chooseResource = getIntent().getExtras().getString("chooseResource");
            ziyuanId = (String) getIntent().getSerializableExtra("id");
            if (getIntent().getSerializableExtra("isResource") != null) {
                isResource = (String) getIntent().getSerializableExtra("isResource");
            }
        } catch (Exception e) {
        }
        // The list views and LoadMore must exist before getData or autoRefresh can start a list
        // load.
        initListView();
        // In resource mode the Guest is fetched first, and getData starts the list refresh once it
        // arrives. Otherwise the passed Guest is drawn and the list refreshed straight away.
        if (StringUtil.isNotEmpty(isResource)) {
            getData();
        } else {
            setData();
            autoRefresh();
        }
        // Runs after chooseResource is read, because the button set depends on it.
        setGridView();
    }

    /**
     * Redraws the header from guest. It runs at start in intent mode and after every successful
     * getData, so a field with an empty value keeps whatever the view showed before.
     */
    private void setData() {
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())) {
            ((TextView) findViewById(R.id.tv_afu_name)).setText(guest.getGuHouseUserId().getNickname());
        }
        // Price line: min 1500 and max 3000 give "1500 - 3000", a max of 3000 alone gives "3000",
        // and neither gives 暂无. minPrice and maxPrice change only when the new value is non-empty.
        String price = "暂无";
        if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            price = guest.getGuMinMoney();
            minPrice=guest.getGuMinMoney();
        }
        if (StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            maxPrice=guest.getGuMaxMoney();
            if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
                price = price + " - " + maxPrice;
            } else {
                price = maxPrice;
            }
        }
        ((TextView) findViewById(R.id.tv_afu_seeTime)).setText("可接受价格：" + price);
        // The importance text and tag are set separately. The tag id is what submit sends back as
        // guImportanceTypeId.
        if (guest.getGuImportanceTypeId()!=null) {
            if (StringUtil.isNotEmpty(guest.getGuImportanceTypeId().getKey())) {
                tv_afu_cdState.setText("程度：" + guest.getGuImportanceTypeId().getKey());
            }
            if (StringUtil.isNotEmpty(guest.getGuImportanceTypeId().getId())) {
                tv_afu_cdState.setTag(guest.getGuImportanceTypeId().getId());
            }
        }
        // Builds the note with a trailing edit icon by replacing the last appended space with an
        // ImageSpan. For note abc the text is 备注：abc followed by three spaces, nine characters, so
        // the span covers index 8 to 9. subSequence(0, start) keeps the whole string.
        if (StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan span = new ImageSpan(bmp);
            String Image = "备注：" + guest.getGuGuestNote() + "  ";
            String text = Image + " ";
            int start = text.length();
            SpannableString spannAbleString = new SpannableString(text);
            spannAbleString.setSpan(span, start - 1, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_afu_remark.setText(spannAbleString.subSequence(0, start));
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan span = new ImageSpan(bmp);
            String Image = "备注：暂无  ";
            String text = Image + " ";
            int start = text.length();
            SpannableString spannAbleString = new SpannableString(text);
            spannAbleString.setSpan(span, start - 1, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_afu_remark.setText(spannAbleString.subSequence(0, start));
        }
        if (guest.getGuHouseUserId() != null) {
            Utils.callPhone(findViewById(R.id.iv_afu_callPhone), guest.getGuHouseUserId().getPhone(), "暂无客户电话!", this);
        }
        // The status label and background both come from guNewStatus through
        // ResourceOwnerTenantStatusUtil.
        tv_afu_state.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
        rl_afu_state.setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(mContext, guest.getGuNewStatus()));
        // The area is copied into fields because submit sends them with every edit, including
        // status and degree changes. Without this copy, a degree change would post empty town and
        // district values.
        quYuId =guest.getGuTownId();
        quYuName =guest.getGuTownName();
        shangQuanId =guest.getGuDistrictId();
        shangQuanName =guest.getGuDistrictName();
        cityName=guest.getGuCityName();
        cityId=guest.getGuCityId();
        // The area text joins the non-empty parts with dashes. City A, no town and district C give
        // 可接受区域：A-C. District C alone gives 可接受区域：C. With no parts it stays 暂无.
        String address = "可接受区域：暂无";
        if (StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName()) || StringUtil.isNotEmpty(guest.getGuDistrictName())) {
            if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                address = "可接受区域：" + guest.getGuCityName();
            }
            if (StringUtil.isNotEmpty(guest.getGuTownName())) {
                if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                    address = address + "-" + guest.getGuTownName();
                } else {
                    address = "可接受区域：" + guest.getGuTownName();
                }
            }
            if (StringUtil.isNotEmpty(guest.getGuDistrictName())) {
                if (StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName())) {
                    address = address + "-" + guest.getGuDistrictName();
                } else {
                    address = "可接受区域：" + guest.getGuDistrictName();
                }
            }
        }
        ((TextView) findViewById(R.id.tv_afu_address)).setText(address);
        // The appoint icon shows only for a private_guest record whose bstatus is "2".
        if (chooseResource.equals("private_guest") && "2".equals(guest.getBstatus())) {
            gV(R.id.iv_afu_appoint).setVisibility(View.VISIBLE);
        } else {
            gV(R.id.iv_afu_appoint).setVisibility(View.GONE);
        }
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())) {
            ((TextView) findViewById(R.id.tv_afu_phone)).setText(guest.getGuHouseUserId().getPhone());
        }
    }

    @Override
    protected void initOnclickListenter() {
        // The back arrow goes through forBack, so the refresh broadcast is sent when something
        // changed.
        iv_tfour_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forBack();
            }
        });
        // All these views route to onClick, which first rejects any action when the status is "5".
        tv_afu_setInfo.setOnClickListener(this);
        v_afu_background.setOnClickListener(this);
        findViewById(R.id.ll_afu_seeTime).setOnClickListener(this);
        findViewById(R.id.tv_afu_address).setOnClickListener(this);
        findViewById(R.id.iv_afu_address).setOnClickListener(this);
        findViewById(R.id.ll_afu_address).setOnClickListener(this);
        findViewById(R.id.ll_afu_cdState).setOnClickListener(this);
        findViewById(R.id.ll_afu_remark).setOnClickListener(this);
        rl_afu_state.setOnClickListener(this);
        bt_afu_tenant_gengjin.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initListView() {
        // Runs once with an empty list, so the empty-list placeholder shows until records arrive.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GuestFollowUpRecordAdapter(mContext, R.layout.item_followupdetails, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        // Load-more by scrolling is off. Further pages come only from pulling down, which
        // onRefresh turns into getMoreList.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle = new Bundle();
        if (guest != null && "5".equals(guest.getGuNewStatus())) {
            Utils.showToast(TenantFollowUpDetailsActivity.this, "无效状态，不可进行操作!");
            return;
        }
        switch (v.getId()) {
            // Opens the follow-up form with request code 1. For that code onActivityResult reloads
            // the header and the list, whatever the result.
            case R.id.bt_afu_tenant_gengjin:
                intent = new Intent();
                if (guest != null) {

                    intent.putExtra("guest", guest);
                }
                intent.putExtra("isResourcesType", 1);
                intent.setClass(TenantFollowUpDetailsActivity.this, TenantResourcesFollowUpActivity.class);
                // Private and public records use different permission codes. These user-driven
                // checks pass true to Utils.havePermissions, while the grid adapter passes false
                // when it only dims buttons.
                if (chooseResource.equals("private_guest")) {
                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_gj")) {
                        startActivityForResult(intent, 1);

                    }
                } else if (chooseResource.equals("public_guest")) {
                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_gj")) {
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            // Edit information with request code 100. The header reloads only when the editor
            // returns Refresh set to This.
            case R.id.tv_tfour_size13_:
                if (chooseResource.equals("private_guest")) {
                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_bj")) {
                        bundle.putString("chooseResource", chooseResource);
                        bundle.putSerializable("Guest", guest);
                        startActivityForResult(new Intent(mContext, EditTenantInformationActivity.class).putExtras(bundle), 100);
                    }
                } else if (chooseResource.equals("public_guest")) {
                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_bj")) {
                        bundle.putString("chooseResource", chooseResource);
                        bundle.putSerializable("Guest", guest);
                        startActivityForResult(new Intent(mContext, EditTenantInformationActivity.class).putExtras(bundle), 100);
                    }
                }
                break;
            case R.id.rl_afu_state:
                // Labels and values are parallel arrays, so picking 他租 tags the view with "3".
                // setData redraws the status text after submit's getData returns.
                showStateDialog(new String[]{"正常", "我租", "他租", "已退", "无效"}, new String[]{"1", "2", "3", "4", "5"}, tv_afu_state);
                break;
            case R.id.ll_afu_seeTime:
                // The price picker spans 500 to 10000. A minimum below 500 becomes 500, a maximum
                // outside 500 to 10000 becomes 10000, and unparsable or null values keep the
                // defaults. Example: 300 and 20000 open the slider at 500 and 10000. getPrice
                // handles the ConEvent that carries a chosen range.
                int min = 500, max = 10000;
                try {
                    min = Integer.parseInt(minPrice);
                    if (min < 500) {
                        min = 500;
                    }
                } catch (Exception e) {
                }
                try {
                    max = Integer.parseInt(maxPrice);
                    if (max > 10000 || max < 500) {
                        max = 10000;
                    }
                } catch (Exception e) {
                }
                // Shows the symbol of the default locale's currency on the slider.
                PriceRangePickerDialog.newInstance(500, 10000, min, max, Currency.getInstance(Locale.getDefault()).getSymbol()).show(getSupportFragmentManager(), "slider");
                break;
            case R.id.ll_afu_cdState:
                // With no dictionary loaded yet, the load is requested with what 3, so mHandler
                // opens the picker when the list arrives.
                if (chengduList == null || chengduList.size() == 0) {
                    DictionaryManager.instance().getChengDuList(mContext, true, mHandler, 3);
                } else if (chengduList.size() > 0) {
                    showCDListDialog(chengduList, tv_afu_cdState);
                }
                break;
            case R.id.ll_afu_remark:
                startModifyRemarks();
                break;
            // All three area views open the same location picker, anchored at the tapped view.
            case R.id.iv_afu_address:
            case R.id.ll_afu_address:
            case R.id.tv_afu_address:
                chooseAreaAndCircle(v);
                break;
        }
    }

    /**
     * Opens the remark editor with what it needs to save on its own: the endpoint, the note field
     * name, the current note and the request parameters. The keys list mirrors the map's entries
     * in insertion order. guRenterType is 2 for private and 1 for public. Request code 140 reloads
     * the header when data comes back.
     */
    private void startModifyRemarks() {
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            Bundle bundle = new Bundle();
            SerializableHashMap map = new SerializableHashMap();
            map.getMap().put("gfGuestSourceId", guest.getGuId());
            map.getKeys().add("gfGuestSourceId");
            if (chooseResource.equals("private_guest")) {
                map.getMap().put("guRenterType", "2");
                map.getKeys().add("guRenterType");
            } else if (chooseResource.equals("public_guest")) {
                map.getMap().put("guRenterType", "1");
                map.getKeys().add("guRenterType");
            }
            bundle.putSerializable(getString(R.string.map_parameter), map);
            bundle.putString(getString(R.string.request_url), NetUrl.EDIT_GUEST_INFO);
            bundle.putString(getString(R.string.note_name), "guGuestNote");
            bundle.putString(getString(R.string.note), guest.getGuGuestNote());
            startActivityForResult(new Intent(mContext, AddRemarksAtTenantActivity.class).putExtras(bundle), 140);
        } else {
            // Without a guest id the editor is not opened.
            Utils.showToast(mContext, "当前租客标识为空!");
        }
    }

    /**
     * Each LocationDialog callback sets all six area fields and then calls submit, so the picked
     * area is saved at once.
     */
    private void chooseAreaAndCircle(View v) {
        LocationDialog locationDialog = new LocationDialog(TenantFollowUpDetailsActivity.this);
        locationDialog.initView(v);
        locationDialog.setOnDialogClickListener(new LocationDialog.DialogClickListenerInterface() {
            @Override
            public void cityListChooseNoLimit() {
                // No limit at the top level clears city, town and district together.
                quYuId = "";
                quYuName = "";
                shangQuanId = "";
                shangQuanName = "";
                cityId="";
                cityName="";
                TenantFollowUpDetailsActivity.this.submit();
            }

            @Override
            public void areaListChooseNoLimit(AreaCircleBean bean) {
                // A city chosen without a town keeps the city from bean and clears town and
                // district.
                quYuId = "";
                quYuName = "";
                shangQuanId = "";
                shangQuanName = "";
                cityName = bean.getName();
                cityId = bean.getId();
                TenantFollowUpDetailsActivity.this.submit();
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean areaBean, AreaCircleBean bean) {
                // A town chosen without a district sets the town and its city and clears the
                // district. A town with no name is ignored.
                if (bean != null && StringUtil.isNotEmpty(bean.getName())) {
                    quYuId = bean.getId();
                    quYuName = bean.getName();
                    shangQuanId = "";
                    shangQuanName = "";
                    cityName = areaBean.getName();
                    cityId = areaBean.getId();
                    TenantFollowUpDetailsActivity.this.submit();
                }
            }

            @Override
            public void circleListChooseOther(AreaCircleBean areaBean, AreaCircleBean bean1, AreaCircleBean bean2) {
                // Town and district are both chosen. Nothing is saved unless both carry a name.
                if (bean1 != null && StringUtil.isNotEmpty(bean1.getName())) {
                    if (StringUtil.isNotEmpty(bean2.getName())) {
                        quYuId = bean1.getId();
                        quYuName = bean1.getName();
                        shangQuanId = bean2.getId();
                        shangQuanName = bean2.getName();
                        cityName = areaBean.getName();
                        cityId = areaBean.getId();
                        TenantFollowUpDetailsActivity.this.submit();
                    }
                }
            }
        });
    }

    /**
     * Fades the view from half opacity to zero over 350 ms and hides it at 345 ms, just before the
     * animation ends, so it leaves the layout once nearly invisible.
     */
    public void downAlphaAnim(final View remark) {
        ObjectAnimator mRatateAnimatorDownAlpha = ObjectAnimator.ofFloat(remark, "alpha", new float[]{0.5F, 0.0F}).setDuration(350);
        mRatateAnimatorDownAlpha.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                remark.setVisibility(View.GONE);
            }
        }, 345);
    }

    /**
     * Delivered on the main thread. Stores the chosen bounds and posts them as a follow-up through
     * getSubmit, which also carries any pending reminder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrice(ConEvent event) {
        guMinMoney = event.getMinPrice();
        guMaxMoney = event.getMaxPrice();
        getSubmit();
    }


    /**
     * listValue must be at least as long as listName, and each item's closure captures its own
     * value. Only the tag changes before submit; setData redraws the text once getData returns.
     */
    public void showStateDialog(String[] listName, final String[] listValue, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TenantFollowUpDetailsActivity.this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < listName.length; i++) {
            final String name = listName[i];
            final String value = listValue[i];
            actionSheetDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int whick) {
                    textView.setTag(value);
                    submit();
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * Picking a degree updates the text and tag at once, then saves the choice through submit.
     */
    public void showCDListDialog(final List<DictionaryBean> list, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TenantFollowUpDetailsActivity.this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            actionSheetDialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int whick) {
                    textView.setText("程度：" + ziDian.getKey());
                    textView.setTag(ziDian.getId());
                    submit();
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * The same picker without saving: only the text and tag change.
     */
    public void showListDialog(final List<DictionaryBean> list, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TenantFollowUpDetailsActivity.this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            actionSheetDialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int whick) {
                    textView.setText(ziDian.getKey());
                    textView.setTag(ziDian.getId());
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * Confirms assigning this record to the personnel picked under request code 130, by name and
     * id.
     */
    public void showAssignDialog(final Personnel personnel) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BUTTON_POSITIVE is the button set by setButton below.
                // Dismissing the dialog any other way does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    requestGuestAssign(personnel.getNickName(), personnel.getId());
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        dialog.setMessage("确定将该租客指派给【 " + personnel.getNickName() + " 】吗?");
        dialog.setButton("确认", listener);
        dialog.show();
    }

    /**
     * Every change-aware exit ends here. The tenant list is told to refresh once, only if isModify
     * was set, and the activity then finishes.
     */
    private void forBack() {
        if (isModify) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
            sendBroadcast(new Intent(getString(R.string.ResourceTenantReceiver)).putExtras(bundle));
        }
        finish();
    }

    /**
     * Posts a follow-up entry with whatever is pending. Reminder fields go with isRemind 1 only
     * when both are set, and each price bound goes when it is non-empty. guest must be non-null
     * here.
     */
    private void getSubmit() {
        String url = NetUrl.GUEST_ADD_FOLLOW_UP;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            }
            if (StringUtil.isNotEmpty(gfMsgTime) && StringUtil.isNotEmpty(gfMsgInfo)) {
                jsonObject.put("isRemind", 1);
                jsonObject.put("gfMsgTime", gfMsgTime);
                jsonObject.put("gfMsgInfo", gfMsgInfo);
            }
            if (StringUtil.isNotEmpty(guMinMoney)) {
                jsonObject.put("guMinMoney", guMinMoney);
            }
            if (StringUtil.isNotEmpty(guMaxMoney)) {
                jsonObject.put("guMaxMoney", guMaxMoney);
            }
            Log.e("TAG------", "提交跟进URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "提交跟进返回：" + response);
                // Clears the pending values so the next follow-up does not resend them, marks the
                // record changed, then reloads the header and the list.
                try {
                    guMinMoney = "";
                    guMaxMoney = "";
                    gfMsgInfo = "";
                    gfMsgTime = "";
                    isModify = true;
                    getData();
                    autoRefresh();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Saves header edits: status and degree from the view tags, the renter type, the city when
     * set, and always the four town and district fields, so cleared values go out as empty
     * strings.
     */
    private void submit() {
        String url = NetUrl.EDIT_GUEST_INFO;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest!=null &&StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            }
            // A null tag means the value was never picked or loaded, so that key is left out of
            // the request.
            if ((tv_afu_state.getTag()!=null)) {
                jsonObject.put("guNewStatus", tv_afu_state.getTag());
            }
            if ((tv_afu_cdState.getTag()!=null)) {
                jsonObject.put("guImportanceTypeId", tv_afu_cdState.getTag());
            }

            if (guest != null && StringUtil.isNotEmpty(guest.getGuRenterType())) {
                jsonObject.put("guRenterType", guest.getGuRenterType());
            }
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("guCityId", cityId);
            }
            if (StringUtil.isNotEmpty(cityName)) {
                jsonObject.put("guCityName", cityName);
            }
            jsonObject.put("guTownId", quYuId);
            jsonObject.put("guTownName", quYuName);
            jsonObject.put("guDistrictId", shangQuanId);
            jsonObject.put("guDistrictName", shangQuanName);
            Log.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "提交资料返回：" + response);
                // Only the header is reloaded after a save; the follow-up list stays as it is.
                isModify = true;
                getData();
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Reassigns the record to the given person. On success it leaves through forBack with isModify
     * set, so the list screen refreshes.
     */
    public void requestGuestAssign(String nNickName, String id) {
        String url = NetUrl.GUEST_ASSIGN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guId", guest.getGuId());
            jsonObject.put("guNowCreateId", id);
            jsonObject.put("guNowCreateName", nNickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                isModify = true;
                showToast("指派成功！");
                forBack();
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Marks the record invalid and leaves through forBack, which sends the refresh broadcast.
     */
    private void requestGuestInvalid() {
        String url = NetUrl.GUEST_INVALID;
        JSONObject jsonObject = new JSONObject();
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            jsonObject.put("guId", guest.getGuId());
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                isModify = true;
                forBack();
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Moves a private record to the public pool. On success the broadcast asks the list screen for
     * switchPage(1) plus refreshes, and the activity finishes directly, not through forBack.
     */
    private void requestGuestToPublic() {
        String url = NetUrl.GUEST_TO_PUBLIC;
        JSONObject jsonObject = new JSONObject();
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            jsonObject.put("guId", guest.getGuId());
        }
        AbHttpManager.getInstance().post(TenantFollowUpDetailsActivity.this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(0).refreshTwo(1));
                sendBroadcast(new Intent(getString(R.string.ResourceTenantReceiver)).putExtras(bundle));
                finish();
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Claims a public record for the logged-in user, sending that user's id and name when they are
     * known. On success the broadcast asks for switchPage(0) and the activity finishes.
     */
    private void requestGuestToPrivate() {
        String url = NetUrl.GUEST_TO_PRIVATE;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("guId", guest.getGuId());
            }
            if (BaseApplication.getCurrentUser() != null) {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                    jsonObject.put("guNowCreateId", BaseApplication.getCurrentUser().getId());
                }
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                    jsonObject.put("guNowCreateName", BaseApplication.getCurrentUser().getNickName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(TenantFollowUpDetailsActivity.this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0).refreshTwo(1));
                sendBroadcast(new Intent(getString(R.string.ResourceTenantReceiver)).putExtras(bundle));
                finish();
            }

            @Override
            public void onFailure() {
            }

        });
    }

    //确定转换状态
    private DialogInterface.OnClickListener conversionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // -1 is DialogInterface.BUTTON_POSITIVE, the only button shwoZhuanHuanDialog sets. The
            // direction of conversion follows chooseResource.
            if (which == -1) {
                if (chooseResource.equals("private_guest")) {
                    requestGuestToPublic();
                } else if (chooseResource.equals("public_guest")) {
                    requestGuestToPrivate();
                }
            }
        }
    };

    //确定转为无效
    private DialogInterface.OnClickListener invalidListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The same positive-button check for the invalid confirmation from showWuXiaoDialog.
            if (which == -1) {
                requestGuestInvalid();
            }
        }
    };

    /**
     * Fetches the full Guest by ziyuanId in resource mode, otherwise by the current guest's id.
     * fastjson parses the body, using the Type taken from a Gson TypeToken.
     */
    public void getData() {
        String url = NetUrl.GET_CLIENT_INFO;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(isResource)) {
                jsonObject.put("guId", ziyuanId);
            } else {
                if (StringUtil.isNotEmpty(guest.getGuId())) {
                    jsonObject.put("guId", guest.getGuId());
                }
            }
            Log.e("TAG------", "获取资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultObj<Guest> resultData = JSON.parseObject(response.toString(), new TypeToken<ResultObj<Guest>>() {
                    }.getType());
                    // A response without a result leaves the screen unchanged, and parse errors
                    // are swallowed the same way.
                    if (resultData.getResult() != null) {
                        guest = resultData.getResult();
                        setData();
                        // In resource mode the list waits for the Guest, so the first list refresh
                        // starts here. Other callers start their own list refresh when they need
                        // one.
                        if (StringUtil.isNotEmpty(isResource)) {
                            autoRefresh();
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
     * Full reload of the follow-up list, ten records per page. LoadMore.inItData runs before the
     * page number is read.
     */
    private void getListData() {
        loadMore.inItData();
        String url = NetUrl.GUEST_FOLLOW_UP_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            } else {
                jsonObject.put("gfGuestSourceId", ziyuanId);
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            Log.e("TAG------", "获取跟进列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取跟进列表返回：" + response);
                try {
                    isRefresh = false;
                    ResultArray<GuestFollowUp> parseObject = JSON.parseObject(response.toString(), new TypeToken<ResultArray<GuestFollowUp>>() {
                    }.getType());
                    // The list is replaced, not extended. Inserting at the front reverses the
                    // order, and the view then scrolls to the last row: server order A, B, C shows
                    // as C, B, A with A in view.
                    mList.clear();
                    if (parseObject.getResult() != null && parseObject.getResult().getList() != null) {
                        for (GuestFollowUp guestFollowUp : parseObject.getResult().getList()) {
                            mList.add(0, guestFollowUp);
                        }
                    }
                    mAdapter.setNewData(mList);
                    rv_rlv_recycler.scrollToPosition(mAdapter.getItemCount() - 1);
                    loadMore.isComplete(response);
                    finishRefresh();
                } catch (Exception e) {
                }
                // Runs even after a parse error, so the placeholder and the refresh state always
                // settle.
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the current rows stay, the placeholder and spinner are updated, and a
                // network message is shown.
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Fetches the next page with the page number LoadMore holds, without resetting it. Each record
     * goes in at index 0, so the new page appears above the rows already shown.
     */
    private void getMoreList() {
        String url = NetUrl.GUEST_FOLLOW_UP_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            } else {
                jsonObject.put("gfGuestSourceId", ziyuanId);
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            Log.e("TAG------", "获取跟进列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<GuestFollowUp> parseObject = JSON.parseObject(response.toString(), new TypeToken<ResultArray<GuestFollowUp>>() {
                    }.getType());
                    // The adapter is notified and LoadMore updated only when the page actually has
                    // a list.
                    if (parseObject.getResult() != null && parseObject.getResult().getList() != null) {
                        for (GuestFollowUp guestFollowUp : parseObject.getResult().getList()) {
                            mList.add(0, guestFollowUp);
                        }
                        mAdapter.notifyDataSetChanged();
                        loadMore.isComplete(response);
                    }
                } catch (Exception e) {
                }
                finishRefresh();
            }

            @Override
            public void onFailure() {
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Requests the city list with an empty body and parses it into a local ResultObj when
     * Utils.getResultCode accepts the response.
     */
    public void getCityData() {
        final JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_CITY, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if (Utils.getResultCode(mContext, response, false)) {
                    ResultObj<City> resultCity = JSON.parseObject(response.toString(), new TypeToken<ResultObj<City>>() {
                    }.getType());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Opens the search screen and also uses the request code as chooseMap. Reserve calls it with
     * 110 and type 1, sign with 120 and type 6. onActivityResult then routes the picked house to
     * yuDing or qianyue.
     */
    public void AstartActivity(int type, String type1) {
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", type);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", type1);
        intent.putExtras(bundle);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                isModify = true;
                getData();
                autoRefresh();
                break;
            case 100:
                // Edit information: reloads only when the editor set Refresh to This.
                if (data != null) {
                    if ("This".equals(data.getStringExtra("Refresh"))) {
                        isModify = true;
                        getData();
                    }
                }
                break;
            case 110:
                // House picked for a reservation. Missing extras become empty strings, and any
                // exception shows the search error toast instead.
                if (data != null) {
                    try {
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String address = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            address = data.getStringExtra("houseAddress");
                        }
                        String heTongNum = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("hetongNum"))) {
                            heTongNum = data.getStringExtra("hetongNum");
                        }
                        String parentId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("parentId"))) {
                            parentId = data.getStringExtra("parentId");
                        }
                        yuDing(address, houseId, heTongNum, parentId);
                    } catch (Exception e) {
                        Utils.showToast(TenantFollowUpDetailsActivity.this, "搜索异常,请重新输入!");
                    }
                }
                break;
            case 120:
                // House picked for signing, read the same way and passed to qianyue.
                if (data != null) {
                    try {
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String address = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            address = data.getStringExtra("houseAddress");
                        }
                        String heTongNum = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("hetongNum"))) {
                            heTongNum = data.getStringExtra("hetongNum");
                        }
                        String parentId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("parentId"))) {
                            parentId = data.getStringExtra("parentId");
                        }
                        qianyue(address, houseId, heTongNum, parentId);
                    } catch (Exception e) {
                        Utils.showToast(TenantFollowUpDetailsActivity.this, "搜索异常,请重新输入!");
                    }
                }
                break;
            case 130:
                // Personnel picked for assignment. A confirmation dialog comes before any request.
                if (data != null) {
                    showAssignDialog((Personnel) data.getSerializableExtra("personnel"));
                }
                break;
            case 140:
                // Remark saved by the remark editor: the header is reloaded.
                if (data != null) {
                    isModify = true;
                    getData();
                }
                break;
        }
    }

    /**
     * Stores the house id in the global Constants.HOUSEID before opening the reservation screen
     * with the house details.
     */
    public void yuDing(String address, String houseId, String heTongNum, String parentId) {
        Constants.HOUSEID = houseId;
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putSerializable("houseId", houseId);
        bundle.putSerializable("hetongNum", heTongNum);
        bundle.putSerializable("parentId", parentId);
        startActivity(new Intent(mContext, HousingReserveActivity.class).putExtras(bundle));
    }

    /**
     * Builds PersonInfo from the guest, then overwrites its contract number, house id and parent
     * id with the picked house.
     */
    public void qianyue(String address, String houseId, String heTongNum, String parentId) {
        Constants.HOUSEID = houseId;
        Bundle bundle = new Bundle();
        PersonInfo personInfo = getPersonInfo();
        personInfo.setHeTongNum(heTongNum);
        personInfo.setHouseId(houseId);
        personInfo.setParentId(parentId);
        bundle.putSerializable("PersonInfo", personInfo);
        bundle.putString("houseAddress", address);
        bundle.putString("houseId", houseId);
        startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
    }

    /**
     * Fills PersonInfo from guest, which must be non-null. Gender 1 stays 1, any other non-empty
     * gender becomes 0, and an empty gender leaves it unset. The contract number starts empty for
     * qianyue to fill.
     */
    private PersonInfo getPersonInfo() {
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        if (StringUtil.isNotEmpty(guest.getGuId())) {
            personInfo.setGuId(guest.getGuId());
        }
        if (guest.getGuHouseUserId() != null) {
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())) {
                personInfo.setName(guest.getGuHouseUserId().getNickname());
                bundle.putString("zuKeName", guest.getGuHouseUserId().getNickname());
            }
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())) {
                personInfo.setPhone(guest.getGuHouseUserId().getPhone());
                bundle.putString("zuKePhone", guest.getGuHouseUserId().getPhone());
            }
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getGender())) {
                if ("1".equals(guest.getGuHouseUserId().getGender())) {
                    personInfo.setGender("1");
                } else {
                    personInfo.setGender("0");
                }
            }
        }
        personInfo.setXinQianAndXuQian("1");
        if (StringUtil.isNotEmpty(guest.getGuRuZhuTime())) {
            bundle.putString("StartTime", guest.getGuRuZhuTime());
            personInfo.setStartTime(guest.getGuRuZhuTime());
        }
        personInfo.setHeTongNum("");

        return personInfo;
    }

    /**
     * Builds the six action buttons for the mode. Any other chooseResource leaves both arrays
     * empty, so the grid shows nothing. Positions 0 to 5 in onItemClick match these arrays.
     */
    private void setGridView() {
        int[] picName = {};
        String[] textName = {};
        if (chooseResource.equals("private_guest")) {
            textName = new String[]{"提醒", "预定", "签约", "指派", "转为公客", "无效"};
            picName = new int[]{R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue, R.drawable.rf_zhi_pai,
                    R.drawable.change_to_public, R.drawable.rf_wu_xiao,};
        } else if (chooseResource.equals("public_guest")) {
            textName = new String[]{"提醒", "预定", "签约", "指派", "转为私客", "无效"};
            picName = new int[]{R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue, R.drawable.rf_zhi_pai,
                    R.drawable.change_to_private,R.drawable.rf_wu_xiao,};
        }
        //创建GridView适配器
        BottomGridViewAdapter gLAdapter = new BottomGridViewAdapter(mContext, picName, textName);
        gv_afu_botButton.setNumColumns(6);
        gv_afu_botButton.setAdapter(gLAdapter);
        gv_afu_botButton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Status 5 blocks every grid action with a toast.
                if (guest != null && "5".equals(guest.getGuNewStatus())) {
                    Utils.showToast(TenantFollowUpDetailsActivity.this, "无效状态，不可进行操作!");
                } else {
                    switch (position) {
                        case 0://提醒
                            // Reminder: stores the time and text in the pending fields and posts
                            // them through getSubmit, together with any pending price range.
                            ResourcePoolAddRemindDialog resourcePoolAddRemindDialog = new ResourcePoolAddRemindDialog(TenantFollowUpDetailsActivity.this);
                            resourcePoolAddRemindDialog.setRemindListenerInterface(new ResourcePoolAddRemindDialog.RemindListenerInterface() {
                                @Override
                                public void onClickSure(ResourcePoolAddRemindDialog.ResourcePoolRemindBean remindBean) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("gfMsgTime", remindBean.getRemindTime());
                                    jsonObject.put("gfMsgTime", remindBean.getRemindContent());
                                    gfMsgInfo = remindBean.getRemindContent();
                                    gfMsgTime = remindBean.getRemindTime();
                                    getSubmit();
                                }

                                @Override
                                public void onDismiss() {
                                }
                            }).show();
                            break;
                        case 1://预定
                            // Reserve: after the permission check, searches for a house with
                            // request code 110.
                            if (chooseResource.equals("private_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_yd")) {
                                    AstartActivity(110, "1");
                                }
                            } else if (chooseResource.equals("public_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_yd")) {
                                    AstartActivity(110, "1");
                                }
                            }
                            break;
                        case 2://签约
                            // Sign: searches for a house with request code 120, which leads to
                            // qianyue.
                            if (chooseResource.equals("private_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_qy")) {
                                    AstartActivity(120, "6");
                                }
                            } else if (chooseResource.equals("public_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_qy")) {
                                    AstartActivity(120, "6");
                                }
                            }
                            break;
                        // Assign: picks staff with request code 130. The choice is confirmed later
                        // in showAssignDialog.
                        case 3://指派
                            if (chooseResource.equals("private_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_zp")) {
                                    bundle.putString("code", "private_guest");
                                    startActivityForResult(new Intent(mContext, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
                                }
                            } else if (chooseResource.equals("public_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_zp")) {
                                    bundle.putString("code", "private_guest");
                                    startActivityForResult(new Intent(mContext, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
                                }
                            }
                            break;
                        // Conversion asks for confirmation first. conversionListener then calls
                        // the request for the current mode.
                        case 4://转为公客或私客
                            if (chooseResource.equals("private_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_zwgk")) {
                                    shwoZhuanHuanDialog("确定将该租客转为公客吗?");
                                }
                            } else if (chooseResource.equals("public_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_zwsk")) {
                                    shwoZhuanHuanDialog("确定将该租客转为私客吗?");
                                }
                            }
                            break;
                        // Invalid asks for confirmation first, then invalidListener calls
                        // requestGuestInvalid.
                        case 5://无效
                            if (chooseResource.equals("private_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_wx")) {
                                    showWuXiaoDialog();
                                }
                            } else if (chooseResource.equals("public_guest")) {
                                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_wx")) {
                                    showWuXiaoDialog();
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * A confirmation with a single positive button. conversionListener acts only on that button.
     */
    private void shwoZhuanHuanDialog(String value) {
        AlertDialog dialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        dialog.setMessage(value);
        dialog.setButton("确认", conversionListener);
        dialog.show();
    }

    /**
     * The same single-button confirmation, answered by invalidListener.
     */
    private void showWuXiaoDialog() {
        AlertDialog dialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        dialog.setMessage("确定将该租客标记为无效吗?");
        dialog.setButton("确认", invalidListener);
        dialog.show();
    }

    /**
     * Icon resource and label for one grid button. getTitle returns the label.
     */
    class Bean {
        private int pic;
        private String name;

        public Bean(int pic, String name) {
            super();
            this.pic = pic;
            this.name = name;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return name;
        }

        public void setTitle(String name) {
            this.name = name;
        }
    }

    /**
     * Adapter for the bottom grid. It dims buttons the user lacks permission for but leaves them
     * clickable, because onItemClick repeats the permission check.
     */
    public class BottomGridViewAdapter extends BaseAdapter {
        private int[] icon;
        private String[] text;
        private LayoutInflater inflater;
        private List<Bean> buttonList = new ArrayList<Bean>();

        /**
         * icon and text are paired by index, so text must be at least as long as icon.
         */
        public BottomGridViewAdapter(Context context, int[] icon, String[] text) {
            this.icon = icon;
            this.text = text;
            inflater = LayoutInflater.from(context);
            for (int i = 0; i < icon.length; i++) {
                Bean bean = new Bean(icon[i], text[i]);
                buttonList.add(bean);
            }
        }

        @Override
        public int getCount() {
            return buttonList.size() > 0 ? buttonList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return buttonList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // View recycling: a new row stores its ViewHolder in the view tag, and a recycled row
            // reads it back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_bottomgridview, parent, false);
                viewHolder.iv_fubb_btImg = (ImageView) view.findViewById(R.id.iv_fubb_btImg);
                viewHolder.tv_fubb_btName = (TextView) view.findViewById(R.id.tv_fubb_btName);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            initView(viewHolder, position);
            return view;
        }

        /**
         * Binds the icon and label, then dims the button to 0.4 alpha when the permission for its
         * position is missing. Position 0, the reminder, has no check.
         */
        private void initView(ViewHolder viewHolder, int position) {
            viewHolder.iv_fubb_btImg.setImageResource(buttonList.get(position).getPic());
            viewHolder.tv_fubb_btName.setText(buttonList.get(position).getTitle());
            switch (position) {
                case 0:
                    break;
                case 1:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_sk_yd")) {
                            buttonSetAlpha(viewHolder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_gk_yd")) {
                            buttonSetAlpha(viewHolder);
                        }
                    }
                    break;
                case 2:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_sk_qy")) {
                            buttonSetAlpha(viewHolder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_gk_qy")) {
                            buttonSetAlpha(viewHolder);
                        }
                    }
                    break;
                case 3:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_sk_zp")) {
                            buttonSetAlpha(viewHolder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_gk_zp")) {
                            buttonSetAlpha(viewHolder);
                        }
                    }
                    break;
                case 4:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_sk_zwgk")) {
                            buttonSetAlpha(viewHolder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_gk_zwsk")) {
                            buttonSetAlpha(viewHolder);
                        }
                    }
                    break;
                case 5:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_sk_wx")) {
                            buttonSetAlpha(viewHolder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_gk_wx")) {
                            buttonSetAlpha(viewHolder);
                        }
                    }
                    break;
            }
        }

        private void buttonSetAlpha(ViewHolder viewHolder) {
            viewHolder.iv_fubb_btImg.setAlpha(0.4f);
            viewHolder.tv_fubb_btName.setAlpha(0.4f);
        }

        class ViewHolder {
            TextView tv_fubb_btName;
            ImageView iv_fubb_btImg;
        }
    }

    /**
     * Shows or hides the empty-list placeholder with the follow-up label according to mList size,
     * and always hides the retry view.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(),
                gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi),
                "跟进");
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Sets isRefresh before triggering the layout, so the resulting onRefresh does a full reload
     * rather than fetching a page.
     */
    public void autoRefresh() {
        isRefresh = true;
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Reopens the getList gate and stops the refresh animation. Every list path calls it on both
     * success and failure.
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        if (Utils.isNetworkAvailable(mContext)) {
            if (getList) {
                if (isRefresh) {
                    getList = false;
                    getListData();
                } else if (loadMore.isLoad()) {
                    if (getList) {
                        getList = false;
                        getMoreList();
                    } else {
                        finishRefresh();
                    }
                } else {
                    getList = false;
                    getListData();
                }
            } else {
                finishRefresh();
            }
        } else {
            finishRefresh();
        }
    }
}

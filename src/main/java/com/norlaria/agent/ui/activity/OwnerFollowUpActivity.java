/*
 * Shows one property owner's detail screen: a header filled from the owner bean, a pull-to-refresh
 * list of that owner's follow-up records, and a bottom bar of actions, all chosen by the
 * houseRenterType extra ("1", "2" or "3") and the owner's followStatus. setData draws the header
 * from the bean. saveModify, toSubmitFollowUp and toSubmitFollowUpRemind each post a partial JSON;
 * on success they set isModify, reload the owner through getData and restart the list through
 * autoRefresh. Other screens report back through onActivityResult by request code, and forBack
 * returns result 100 when anything changed. The getList and isRefresh flags decide which list
 * request onRefresh starts and keep a second one from starting while one runs.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.OwnerFollowUpBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.SerializableHashMap;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.adapter.OwnerFollowUpAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.ResourcePoolAddRemindDialog;
import com.norlaria.agent.utils.BaiduGetRegionAndBusinessCircleUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives list row taps and pull-to-refresh callbacks through the two interfaces. Header views
 * register this activity as their click listener, so their taps arrive in onClick. Bottom-bar taps
 * go to bottomGridOnItemClickListener instead.
 */
public class OwnerFollowUpActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    private OwnerFollowUpAdapter mAdapter;
    /**
     * The same list is passed to the adapter's constructor and again to setNewData after each
     * reload. Every load and page fills it first, and the adapter is notified afterwards.
     */
    private List<OwnerFollowUpBean> mList = new ArrayList<>();

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;//刷新和加载更多
    /**
     * True from autoRefresh until getListData succeeds. onRefresh reads it to choose a full reload
     * over the paging branch.
     */
    private boolean isRefresh;
    private GridView gv_afu_botButton;
    private ImageView iv_tfour_pad11;
    private ImageView iv_tfour_pad1;

    /**
     * Stays empty when the extra cannot be read. Empty matches none of "1", "2" or "3", so every
     * permission chain below does nothing, statuList stays empty and the bottom bar gets no
     * buttons.
     */
    private String houseRenterType = "";
    /**
     * bean  接收业主对象
     */
    private ResourceOwnerBean bean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the detail layout into the base screen. The rent row is forced visible here,
        // and setData hides it again for type "3".
        mContext = OwnerFollowUpActivity.this;
        View view = View.inflate(mContext, R.layout.activity_followupdetails, null);
        addViewToParentLayout(view);
        gv_afu_botButton = (GridView) findViewById(R.id.gv_afu_botButton);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        //设置输入金额布局可见
        gV(R.id.ll_afu_inputMoney).setVisibility(View.VISIBLE);
        //隐藏地址布局
        gV(R.id.ll_afu_address).setVisibility(View.GONE);

    }

    @Override
    protected void initTitleBar() {
        View v = findViewById(R.id.v_tfour_status_bar);
        addStatusBar(v);
        tv_tfour_name.setText("跟进详情");
        // The field iv_tfour_pad11 gets the edit icon, and iv_tfour_pad1 is looked up by the id
        // iv_tfour_padl and gets the upload icon. onClick tells the two apart by those ids.
        iv_tfour_pad11 = (ImageView) findViewById(R.id.iv_tfour_pad11);
        iv_tfour_pad1 = (ImageView) findViewById(R.id.iv_tfour_padl);
        iv_tfour_pad11.setImageDrawable(getResources().getDrawable(R.drawable.editdata));
        iv_tfour_pad1.setImageDrawable(getResources().getDrawable(R.drawable.uploadingioc));

    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent has no extras. The exception is swallowed and
        // houseRenterType keeps its empty default.
        try {
            houseRenterType = getIntent().getExtras().getString("houseRenterType");
        } catch (Exception e) {

        }
        // Type "3" shows one follow-up button and hides the other, and non-"3" types do the
        // reverse. onClick treats both buttons the same way.
        if ("3".equals(houseRenterType)) {
            //设置跟进布局显示隐藏
            gV(R.id.bt_afu_xswt_gengjin).setVisibility(View.VISIBLE);//设置跟进布局
            gV(R.id.bt_afu_owner_gengjin).setVisibility(View.GONE);//业主跟进布局设置是否可见
        } else {
            //设置跟进布局显示隐藏
            gV(R.id.bt_afu_xswt_gengjin).setVisibility(View.GONE);//设置跟进布局
            // Only the non-"3" branch prefetches the renovation list. Its last argument 0 matches
            // the first case in mHandler, which only fills chengduList, so a later tap on the
            // decoration row can open the sheet without waiting.
            gV(R.id.bt_afu_owner_gengjin).setVisibility(View.VISIBLE);//业主跟进布局设置是否可见
            // 得到装修数据
            DictionaryManager.instance().getRenovationDegreeList(mContext, false, mHandler, 0);
        }
        //设置状态数据
        gTV(R.id.tv_afu_state).setText(ResourceOwnerTenantStatusUtil.chooseOwnerState(""));
        // The state label and background are first drawn for an empty status, so the header has a
        // state even when no bean arrives. setData redraws both from the bean's followStatus.
        gV(R.id.rl_afu_state).setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseOwnerStateBackground(mContext, ""));

        try {
            // The owner arrives as a Serializable extra. If it is missing, bean stays null and
            // setData is skipped; a wrong type throws and is swallowed. After this, setGridView,
            // initListView and autoRefresh run in that order, and autoRefresh comes after
            // initListView because onRefresh uses the loadMore and adapter that initListView
            // creates.
            bean = (ResourceOwnerBean) getIntent().getSerializableExtra("bean");
            //给界面赋值
            if (bean != null) {
                // setData needs houseRenterType, read above, because it picks rows and text views
                // by type.
                setData();
            }
        } catch (Exception e) {

        }
        //设置底部按钮
        setGridView();
        //初始化列表
        initListView();

        //初始化刷新
        autoRefresh();
        //设置状态数据
        if ("1".equals(houseRenterType) || "2".equals(houseRenterType)) {
            /**
             * 正常   6  我签  7   他签  8   已退  9
             */
            statuList.add(new DictionaryBean("正常", "6"));
            // For types "1" and "2" the state sheet offers ids 6, 7, 8, 9 and 4, in that order.
            // Any type other than "1", "2" or "3" leaves statuList empty, so the sheet would open
            // with no items.
            statuList.add(new DictionaryBean("我签", "7"));
            statuList.add(new DictionaryBean("他签", "8"));
            statuList.add(new DictionaryBean("已退", "9"));
            statuList.add(new DictionaryBean("无效", "4"));
        } else if ("3".equals(houseRenterType)) {
            // Type "3" gets a shorter list of ids 1, 5 and 4. The id of the chosen entry is what
            // showStateDialog sends as followStatus.
            statuList.add(new DictionaryBean("待受理", "1"));
            statuList.add(new DictionaryBean("已受理", "5"));
            statuList.add(new DictionaryBean("无效", "4"));
        }
    }

    /**
     * Filled only in initData. showStateDialog turns each entry into one sheet item, in list
     * order.
     */
    private List<DictionaryBean> statuList = new ArrayList<>();//业主状态集合
    private List<DictionaryBean> followTypeList = new ArrayList<>();//封装跟进类型集合

    /**
     * 初始化
     */
    private void initListView() {
        // Runs while mList is still empty, so the empty-list hint shows before the first load
        // finishes.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OwnerFollowUpAdapter(mContext, R.layout.item_followupdetails, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        // Pull-down refresh is on and pull-up loading is off, so every list request starts in
        // onRefresh, whether from the user's gesture or from autoRefresh.
        srl_rlv_refresh.setEnableRefresh(true);//启用下拉刷新
        srl_rlv_refresh.setEnableLoadmore(false);//关闭上啦加载
        srl_rlv_refresh.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 界面赋值
     */
    private void setData() {
        //拨打电话
        Utils.callPhone(gIV(R.id.iv_afu_callPhone), bean.getOwnerPhone(), "暂无业主电话!", this);
        //联系电话
        if (StringUtil.isNotEmpty(bean.getOwnerPhone())) {
            ((TextView) findViewById(R.id.tv_afu_phone)).setText(bean.getOwnerPhone());
        }
        //客户姓名
        if (StringUtil.isNotEmpty(bean.getOwnerName())) {
            // Phone and name are written only when present. When a reloaded bean has an empty
            // value, the earlier text stays on screen, because no setText runs for it.
            gTV(R.id.tv_afu_name).setText(bean.getOwnerName());
        }
        //提交时间
        if ("3".equals(houseRenterType)) {
            // Type "3" hides the time icon and uses tv_afu_seeTime for the submit time. Other
            // types reuse the same text view for the address further down.
            gV(R.id.iv_afu_seeTime).setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(bean.getCt())) {
                gTV(R.id.tv_afu_seeTime).setText(gs(R.string.submit_time_) + bean.getCt());
            } else {
                gTV(R.id.tv_afu_seeTime).setText(gs(R.string.submit_time_) + gs(R.string.is_no));
            }
        }
        //小区
        String address = "";
        // Parts are joined in the order district, business circle, community, separated by "-".
        // When every part and the growing address pass the StringUtil.isNotEmpty test, names A, B, C
        // give "A-B-C". Otherwise a later part replaces what came before.
        if (bean.getQuId() != null) {
            if (StringUtil.isNotEmpty(bean.getQuId().getName())) {
                address = bean.getQuId().getName();
            }
        }
        // Example: district null, business circle "B", community "C". The first block leaves
        // address empty, this block sets it to "B", and the next block appends to give "B-C".
        if (bean.getShangquanId() != null) {
            if (StringUtil.isNotEmpty(bean.getShangquanId().getName())) {
                if (StringUtil.isNotEmpty(address)) {
                    address += "-" + bean.getShangquanId().getName();
                } else {
                    address = bean.getShangquanId().getName();
                }
            }
        }
        if (StringUtil.isNotEmpty(bean.getXiaoquName())) {
            if (StringUtil.isNotEmpty(address)) {
                address += "-" + bean.getXiaoquName();
            } else {
                address = bean.getXiaoquName();
            }
        }
        // An address that fails the StringUtil.isNotEmpty test is shown as the is_no string.
        if (!StringUtil.isNotEmpty(address)) {
            address = gs(R.string.is_no);
        }
        // For type "3" the address gets its own text view. Other types put it into tv_afu_seeTime,
        // so for them that view shows the address and no time.
        if ("3".equals(houseRenterType)) {
            gTV(R.id.tv_afu_address).setText(gs(R.string.address_) + address);//地址
        } else {
            gTV(R.id.tv_afu_seeTime).setText(gs(R.string.address_) + address);//地址
        }
        //租金
        if ("3".equals(houseRenterType)) {
            // Type "3" hides the rent row entirely. For the other types, the unit label is shown
            // only when an amount exists, so an empty rent shows neither amount nor unit.
            gV(R.id.ll_afu_inputMoney).setVisibility(View.GONE);
        } else {
            if (StringUtil.isNotEmpty(bean.getHouseZuMoney())) {
                gTV(R.id.tv_afu_inputMoney).setText(bean.getHouseZuMoney());
                gTV(R.id.tv_afu_moneyUnit).setVisibility(View.VISIBLE);
            } else {
                gTV(R.id.tv_afu_inputMoney).setText("");
                gTV(R.id.tv_afu_moneyUnit).setVisibility(View.GONE);
            }
        }
        //装修程度
        if ("3".equals(houseRenterType)) {
            // For non-"3" types the decoration text falls back to the is_no string both when the
            // degree object is null and when its key fails the isNotEmpty test. The decoration_
            // prefix is always kept.
            gV(R.id.ll_afu_cdState).setVisibility(View.GONE);
        } else {
            if (bean.getHouseDecorationDegree() != null) {
                if (StringUtil.isNotEmpty(bean.getHouseDecorationDegree().getKey())) {
                    gTV(R.id.tv_afu_cdState).setText(gs(R.string.decoration_) + bean.getHouseDecorationDegree().getKey());
                } else {
                    gTV(R.id.tv_afu_cdState).setText(gs(R.string.decoration_) + gs(R.string.is_no));
                }
            } else {
                gTV(R.id.tv_afu_cdState).setText(gs(R.string.decoration_) + gs(R.string.is_no));
            }
        }
        //备注，末尾附编辑图标
        if (StringUtil.isNotEmpty(bean.getHuXing())) {
            // The remark text ends in three spaces plus one more space, and the ImageSpan covers
            // only that last space, so the edit icon is drawn in its place. Example: if label plus
            // note is 10 characters, msg is 14, start is 14 and the span covers index 13.
            // subSequence(0, 14) is the whole string with the span included.
            ImageSpan span = new ImageSpan(BitmapFactory.decodeResource(getResources(), R.drawable.text_edit));
            String msg = gs(R.string.remarks_) + bean.getHuXing() + "   ";
            msg += " ";
            int start = msg.length();
            SpannableString ss = new SpannableString(msg);
            ss.setSpan(span, start - 1, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            gTV(R.id.tv_afu_remark).setText(ss.subSequence(0, start));
        } else {
            // Same build as above, with the is_no string in place of the note, so the edit icon
            // still appears when there is no remark.
            ImageSpan span = new ImageSpan(BitmapFactory.decodeResource(getResources(), R.drawable.text_edit));
            String msg = gs(R.string.remarks_) + gs(R.string.is_no) + "   ";
            msg += " ";
            int start = msg.length();
            SpannableString ss = new SpannableString(msg);
            ss.setSpan(span, start - 1, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            gTV(R.id.tv_afu_remark).setText(ss.subSequence(0, start));
        }
        //设置状态数据
        gTV(R.id.tv_afu_state).setText(ResourceOwnerTenantStatusUtil.chooseOwnerState(bean.getFollowStatus()));
        // Redrawn on every setData. A state picked in showStateDialog therefore appears here only
        // once saveModify succeeds and getData brings back the saved bean.
        gV(R.id.rl_afu_state).setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseOwnerStateBackground(mContext, bean.getFollowStatus()));
    }

    @Override
    protected void initOnclickListenter() {
        //返回
        iv_tfour_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forBack();
            }
        });
        // The back arrow has its own listener and skips onClick's status checks, so leaving the
        // screen is never blocked. The two title icons go through onClick.
        iv_tfour_pad11.setOnClickListener(this);
        iv_tfour_pad1.setOnClickListener(this);
        // For type "3" the community, rent and decoration rows get no listener. This matches
        // setData, which hides rent and decoration for that type.
        if (!"3".equals(houseRenterType)) {
            //小区
            gV(R.id.ll_afu_seeTime).setOnClickListener(this);
            //租金
            gV(R.id.tv_afu_moneyUnit).setOnClickListener(this);
            gV(R.id.iv_afu_inputMoney).setOnClickListener(this);
            gV(R.id.ll_afu_inputMoney).setOnClickListener(this);
            //装修程度
            gV(R.id.ll_afu_cdState).setOnClickListener(this);
        }
//        备注
        gV(R.id.ll_afu_remark).setOnClickListener(this);
//        状态
        gV(R.id.rl_afu_state).setOnClickListener(this);
//        设置跟进
        gV(R.id.bt_afu_owner_gengjin).setOnClickListener(this);
        // Both follow-up buttons are registered, although initData shows only one of them for a
        // given type.
        gV(R.id.bt_afu_xswt_gengjin).setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every touch straight to the base class.
        event.getAction();
        return super.onTouchEvent(event);
    }

    /**
     * Shorthand for getString, used to build labels from string resources.
     */
    private String gs(int id) {
        return getString(id);
    }

    /**
     * Any key the base class forwards here takes the same path as the back arrow, so result 100 is
     * still reported after a change.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
//        点击返回按钮, 操作逻辑
        forBack();
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // listpath, intent and bundle are built up front, but each is used by one case only.
        ArrayList<HouseName> listpath = new ArrayList<>();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //是否已转业主
        if (bean != null) {
            // A followStatus of "51" or "52", and below it "4", stops every action in this method
            // with a toast, upload included. A null bean skips both checks.
            if ("51".equals(bean.getFollowStatus()) || "52".equals(bean.getFollowStatus())) {
                Utils.showToast(OwnerFollowUpActivity.this, "已转业主，不可进行操作!");
                return;
            }
        }
        //是否无效
        if (bean != null) {
            if ("4".equals(bean.getFollowStatus())) {
                Utils.showToast(OwnerFollowUpActivity.this, "无效状态，不可进行操作!");
                return;
            }
        }
        // Each editing case tries type "2", "1" and "3" in turn, each with its own permission key.
        // Because of the &&, havePermissions runs only for the matching type. If that check fails,
        // the case falls to its break and nothing happens.
        switch (v.getId()) {
            //编辑业主资料
            case R.id.iv_tfour_pad11:
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    startEditOwnerData();
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    startEditOwnerData();
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    startEditOwnerData();
                    return;
                }
                break;
            //上传图片
            case R.id.iv_tfour_padl:
                // Upload has no type or permission check. The owner id fills both id fields of the
                // single HouseName entry, which is sent with type "5".
                listpath.add(new HouseName(bean.getId(), "", bean.getId()));
                bundle.putSerializable("names", listpath);
                bundle.putString("type", "5");
                startActivity(new Intent(this, UploadHousingPhotoActivity.class).putExtras(bundle));
                break;
            //修改小区
            case R.id.tv_afu_seeTime:
            // Both ids lead to HousingLocationActivity. Its answer comes back in onActivityResult
            // under request code 101.
            case R.id.ll_afu_seeTime:
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    toModifyAddress();
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    toModifyAddress();
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    toModifyAddress();
                    return;
                }
                break;
            //租金
            case R.id.iv_afu_inputMoney:
            case R.id.ll_afu_inputMoney:
            case R.id.tv_afu_moneyUnit:
                // The rent dialog is prefilled with the current rent, or with an empty string when
                // the bean is null or has no rent.
                String text = "";
                if (bean != null && StringUtil.isNotEmpty(bean.getHouseZuMoney())) {
                    text = bean.getHouseZuMoney();
                }
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    //修改租金
                    showModifyPriceDialog(text);
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    //修改租金
                    showModifyPriceDialog(text);
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    //修改租金
                    showModifyPriceDialog(text);
                    return;
                }
                break;
            //装修程度
            case R.id.ll_afu_cdState:
                // toModifyRenovationDegree opens the sheet at once when the options are cached.
                // Otherwise it fetches them first and the sheet opens from mHandler.
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    //修改装修程度
                    // 弹窗形式
                    toModifyRenovationDegree();
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    //修改装修程度
                    // 弹窗形式
                    toModifyRenovationDegree();
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    //修改装修程度
                    // 弹窗形式
                    toModifyRenovationDegree();
                    return;
                }
                break;
            //备注
            case R.id.ll_afu_remark:
                // Saving the remark is left to another screen. Its return under request code 140
                // reloads both the owner and the list.
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    //修改备注
                    startModifyRemarks();
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    //修改备注
                    startModifyRemarks();
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    //修改备注
                    startModifyRemarks();
                    return;
                }
                break;
            case R.id.rl_afu_state:
                // The sheet lists statuList for the current type, and choosing an item saves it at
                // once through saveModify.
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                    //状态选择
                    showStateDialog(statuList, gTV(R.id.tv_afu_state));//状态
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                    //状态选择
                    showStateDialog(statuList, gTV(R.id.tv_afu_state));//状态
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                    //状态选择
                    showStateDialog(statuList, gTV(R.id.tv_afu_state));//状态
                    return;
                }
                break;
            case R.id.bt_afu_owner_gengjin://业主跟进
            case R.id.bt_afu_xswt_gengjin:
                // The bean and type go on the intent before the permission checks, which use their
                // own keys. The follow-up screen's return under request code 1 reloads both the
                // owner and the list, whatever its result code.
                if (bean != null) {//跟进对象
                    intent.putExtra("guest", bean);
                    intent.putExtra("isResourcesType", houseRenterType);//房源类型
                }
                if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_gj")) {
                    intent.setClass(this, OwnerResourcesFollowUpActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                }
                if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_gj")) {
                    intent.setClass(this, OwnerResourcesFollowUpActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                }
                if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_gj")) {
                    intent.setClass(this, OwnerResourcesFollowUpActivity.class);
                    startActivityForResult(intent, 1);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启修改备注界面
     */
    private void startModifyRemarks() {
        // The remarks screen gets everything it needs to save on its own: a SerializableHashMap
        // holding id (also listed in its keys), the SAVE_OWNER_INFO url, the field name huXing and
        // the current note. All are stored under keys read from string resources. Without an id,
        // nothing opens and a toast is shown.
        if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
            Bundle bundle = new Bundle();
            SerializableHashMap map = new SerializableHashMap();
            map.getMap().put("id", bean.getId());
            map.getKeys().add("id");
            bundle.putSerializable(getString(R.string.map_parameter), map);
            bundle.putString(getString(R.string.request_url), NetUrl.SAVE_OWNER_INFO);
            bundle.putString(getString(R.string.note_name), "huXing");
            bundle.putString(getString(R.string.note), bean.getHuXing());
            startActivityForResult(new Intent(mContext, AddRemarksAtTenantActivity.class).putExtras(bundle), 140);
        } else {
            Utils.showToast(mContext, "当前业主标识为空!");
        }
    }

    /**
     * 修改租金
     */
    private void toModifyPrice(String price) {
        //接口修改
        JSONObject jsonObject = new JSONObject();
        // Two separate posts are made: the rent is saved on the owner, and a follow-up record
        // describing the change is added. Each success reloads the owner and restarts the list, so
        // one rent change triggers two reloads.
        jsonObject.put("houseZuMoney", price);
        saveModify(jsonObject);
        //跟进
        JSONObject jsonObject2 = new JSONObject();
        // The record text is a fixed prefix, the raw input and the monthly_price string joined.
        // For input 2500, the number sits between those two fixed parts.
        jsonObject2.put("floowContent", "修改租金为" + price + gs(R.string.monthly_price));
        toSubmitFollowUp(jsonObject2);
    }

    /**
     * Cache of decoration options. It is filled only by mHandler from dictionary results, and
     * initData prefetches it for non-"3" types.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<>();

    /**
     * 修改装修程度
     */
    private void toModifyRenovationDegree() {
        // When the cache is empty, the dictionary is asked again with code 1, and mHandler opens
        // the sheet once the list arrives. A filled cache opens the sheet at once.
        if (chengduList == null || chengduList.size() == 0) {//如果没拿到数据
            DictionaryManager.instance().getRenovationDegreeList(mContext, true, mHandler, 1);
        } else {
            if (chengduList.size() > 0) {
                showDegreeDecorationDialog(chengduList, gTV(R.id.tv_afu_cdState));
            }
        }
    }

    /**
     * 修改小区
     */
    private void toModifyAddress() {
        // The request code and chooseMap are both 101. The current community name goes along under
        // "address". onActivityResult acts only when the result code is also 101 and both lng and
        // lat come back.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(mContext, HousingLocationActivity.class);
        bundle.putInt("chooseMap", 101);
        bundle.putString("address", bean.getXiaoquName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
    }

    /**
     * 编辑业主资料
     */
    private void startEditOwnerData() {
        // The editor gets the type and the whole bean under "Guest". On return, request code 100
        // reloads the owner only when the result carries Refresh equal to "This".
        Bundle bundle = new Bundle();
        bundle.putString("houseRenterType", houseRenterType);
        //业主基本信息
        bundle.putSerializable("Guest", bean);
        startActivityForResult(new Intent(mContext, EditOwnerDataActivity.class).putExtras(bundle), 100);
    }

    /**
     * 修改租金dialog
     */
    @SuppressWarnings("deprecation")
    private void showModifyPriceDialog(String texts) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_input, null);
        final LinearLayout ll_dei_dialog = (LinearLayout) view.findViewById(R.id.ll_dei_dialog);
        final EditText et_dei_input = (EditText) view.findViewById(R.id.et_dei_input);
        // The field accepts digits with a decimal point. The current rent is prefilled, and "0"
        // shows as a hint when the field is empty.
        et_dei_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView titleName = (TextView) view.findViewById(R.id.tv_dei_titleName);
        TextView danwei = (TextView) view.findViewById(R.id.tv_dei_unit);
        danwei.setText("元/月");
        titleName.setText("租金修改");
        et_dei_input.setText(texts);
        et_dei_input.setHint("0");
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) ll_dei_dialog.getLayoutParams();
        try {
            DisplayMetrics d = new DisplayMetrics();
            ((WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(d);// 获取分辨率
            // The panel is the screen width minus 100 pixels, with 30-pixel margins on both sides.
            // On a 1080-pixel screen it is 980 pixels wide. If reading the metrics throws, the
            // layout's own width stays.
            parms.width = d.widthPixels - 100;
        } catch (Exception e) {
        }
        parms.setMargins(30, 0, 30, 0);
        ll_dei_dialog.setLayoutParams(parms);
        dialog.setContentView(view);
        dialog.show();
//        点击确定
        view.findViewById(R.id.tv_dei_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input opens a new dialog with the same empty text, plus a toast. The
                // dismiss at the end of this listener then closes this dialog, so only the new one
                // remains.
                String inputMoney = et_dei_input.getText().toString();
                if (StringUtil.isNotEmpty(inputMoney)) {
                    try {
                        // The dialog closes before anything is saved. The permission checks repeat
                        // those in onClick. If none matches, setData redraws the header from the
                        // unchanged bean, and any exception shows a toast asking to re-enter.
                        dialog.dismiss();
                        //修改租金
                        if ("2".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_bj")) {
                            toModifyPrice(inputMoney);
                            return;
                        }
                        if ("1".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_bj")) {
                            toModifyPrice(inputMoney);
                            return;
                        }
                        if ("3".equals(houseRenterType) && Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_bj")) {
                            toModifyPrice(inputMoney);
                            return;
                        }
                        setData();
                    } catch (Exception e) {
                        Utils.showToast(mContext, "修改异常,请重新输入!");
                    }

                } else {
                    showModifyPriceDialog(inputMoney);
                    Utils.showToast(mContext, "请输入租金!");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_dei_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 状态切换弹窗
     */
    public void showStateDialog(List<DictionaryBean> dictionaryBeans, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : dictionaryBeans) {
            // One sheet item per entry, labelled by getKey. The which index is ignored because
            // each listener captures its own entry.
            actionSheetDialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    // Only the tag is set here, and the label changes after the save succeeds and
                    // the reloaded bean is drawn.
                    textView.setTag(dictionaryBean.getId());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("followStatus", dictionaryBean.getId());
                    saveModify(jsonObject);
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * 装修程度弹窗
     */
    public void showDegreeDecorationDialog(List<DictionaryBean> dictionaryBeans, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : dictionaryBeans) {
            actionSheetDialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    // Unlike the state sheet, the label changes at once, before the save returns.
                    // A later setData redraws it from the saved bean.
                    textView.setText(gs(R.string.decoration_) + dictionaryBean.getKey());
                    textView.setTag(dictionaryBean.getId());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("houseDecorationDegree", dictionaryBean.getId());
                    saveModify(jsonObject);
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * 指派业主
     */
    public void showAssignDialog(final Personnel personnel) {
        DialogInterface.OnClickListener bOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE://按的确定按钮
                        // Confirming sends the chosen person's nickname and id to
                        // requestGuestAssign.
                        requestGuestAssign(personnel.getNickName(), personnel.getId());
                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setMessage("确定将该业主指派给【 " + personnel.getNickName() + " 】吗?");
        // This form of setButton, taking only a label and a listener, sets the positive button.
        // That button is the only one the dialog has, so BUTTON_POSITIVE is the only case the
        // switch acts on.
        dialog.setButton("确认", bOnClickListener);
        dialog.show();
    }

    /**
     * activity返回跳上个页面
     */
    private void forBack() {
        // Result 100 tells the caller that something here changed. Without a change, setResult is
        // never called before finishing.
        if (isModify) {
            setResult(100);
        }
        finish();
    }

    /**
     * 提交新跟进
     */
    private void toSubmitFollowUp(JSONObject json) {
        try {
            // Adds the owner id as resourcePoolId and the type to the fields the caller put in;
            // toModifyPrice supplies floowContent.
            json.put("resourcePoolId", bean.getId());//跟进表id
            json.put("houseRenterType", houseRenterType);//房源类型

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success sets isModify and reloads both the owner and the list. Failure does nothing
        // visible.
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_ADD_FOLLOW_UP, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "提交跟进返回：" + response);
                try {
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
     * 提交跟进和提醒
     */
    private void toSubmitFollowUpRemind(JSONObject json) {
        try {
            // Same added fields as toSubmitFollowUp, but posted to the remind endpoint. The
            // bottom-bar remind dialog supplies remindTime and remindContent.
            json.put("resourcePoolId", bean.getId());//跟进表id
            json.put("houseRenterType", houseRenterType);//房源类型

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_FOLLOW_UP_REMIND, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "提交跟进返回：" + response);
                try {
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
     * 修改接口
     */
    private void saveModify(JSONObject json) {
        // Every field edit on the owner goes through here. The caller's JSON holds only the
        // changed fields, and id is put last, replacing any id already in the map.
        json.put("id", bean.getId());
        AbHttpManager.getInstance().post(mContext, NetUrl.SAVE_OWNER_INFO, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "提交资料返回：" + response);
                //请求后台数据刷新详情界面
                isModify = true;
                // getData redraws the header from the saved owner, and autoRefresh reloads the
                // list. isModify makes forBack report 100 later.
                getData();
                autoRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(OwnerFollowUpActivity.this, "修改资料失败");
            }
        });
    }

    /**
     * 指派
     */
    public void requestGuestAssign(String houseRenterTypeName, String houseRenterTypeId) {
        JSONObject json = new JSONObject();
        try {
            // showAssignDialog passes the chosen person's nickname and id, which go out under
            // houseRenterTypeName and houseRenterTypeId.
            json.put("id", bean.getId());
            json.put("houseRenterTypeId", houseRenterTypeId);
            json.put("houseRenterTypeName", houseRenterTypeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_ASSIGN, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    Utils.showToast(mContext, mContext.getString(R.string.success));
                    // Success does not reload this screen. It returns result 100 and closes.
                    setResult(100);//回到刷新列表
                    OwnerFollowUpActivity.this.finish();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 无效业主
     */
    private void requestGuestInvalid() {
        JSONObject json = new JSONObject();
        try {
            if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                json.put("id", bean.getId());
            }
            // followStatus 4 is always sent. The id is added only when it passes the
            // StringUtil.isNotEmpty test.
            json.put("followStatus", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_INVALID, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    Utils.showToast(mContext, mContext.getString(R.string.success));
                    // As with assignment, success closes the screen with result 100 instead of
                    // reloading.
                    setResult(100);//回到刷新列表
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 转公盘
     */
    private void requestGuestToPublic() {
        JSONObject json = new JSONObject();
        try {
            if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                json.put("id", bean.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_TO_PUBLIC, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Maps the type to a page index: "1" gives 1, "2" gives 0, "3" gives 2,
                    // anything else -1. A broadcast carrying a FragmentSwitchPageBean with
                    // switchPage 1, refreshOne 0 and refreshTwo set to that index is sent under
                    // the action in the OwnerToRefreshReceiver string. The screen then closes
                    // without setting a result.
                    int toWhichPage = -1;
                    if ("1".equals(houseRenterType)) {
                        toWhichPage = 1;
                    } else if ("2".equals(houseRenterType)) {
                        toWhichPage = 0;
                    } else if ("3".equals(houseRenterType)) {
                        toWhichPage = 2;
                    }
                    Utils.showToast(mContext, mContext.getString(R.string.success));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(0).refreshTwo(toWhichPage));
                    sendBroadcast(new Intent(getString(R.string.OwnerToRefreshReceiver)).putExtras(bundle));
                    finish();//finish之后刷新列表
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 转私盘
     */
    private void requestGuestToPrivate() {
        JSONObject json = new JSONObject();
        try {
            if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                json.put("id", bean.getId());
            }
            // Also sends the current user's id as houseRenterTypeId when a user with a non-empty
            // id exists.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                json.put("houseRenterTypeId", BaseApplication.getCurrentUser().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.OWNER_TO_PRIVATE, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    int toWhichPage = -1;
                    if ("1".equals(houseRenterType)) {
                        toWhichPage = 1;
                    } else if ("2".equals(houseRenterType)) {
                        toWhichPage = 0;
                    } else if ("3".equals(houseRenterType)) {
                        toWhichPage = 2;
                    }
                    Utils.showToast(mContext, mContext.getString(R.string.success));
                    Bundle bundle = new Bundle();
                    // Same type-to-index mapping and broadcast as the public transfer, except that
                    // switchPage is 0.
                    bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0).refreshTwo(toWhichPage));
                    sendBroadcast(new Intent(getString(R.string.OwnerToRefreshReceiver)).putExtras(bundle));
                    finish();//finish之后刷新列表
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Set by each successful save or follow-up and by the returns from other screens that reload,
     * and never cleared. Only forBack reads it.
     */
    private boolean isModify = false;//是否执行了修改操作

    /**
     * 获取详情数据
     */
    public void getData() {
        JSONObject json = new JSONObject();
        try {
            // Sends id only when it passes the isNotEmpty test.
            if (StringUtil.isNotEmpty(bean.getId())) {
                json.put("id", bean.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_OWNER_INFO, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取资料返回：" + response);
                try {
                    // The Gson TypeToken only supplies the generic Type, and fastjson does the
                    // parsing. A non-null result replaces bean and redraws the header. A parse
                    // error is swallowed and leaves the old bean on screen.
                    TypeToken<ResultObj<ResourceOwnerBean>> typeReference = new TypeToken<ResultObj<ResourceOwnerBean>>() {
                    };
                    ResultObj<ResourceOwnerBean> jsonResult = JSON.parseObject(response.toString(), typeReference.getType());
                    if (jsonResult.getResult() != null) {
                        bean = jsonResult.getResult();
                        setData();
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
     * Gate against overlapping list requests. onRefresh clears it before starting a request, and
     * finishRefresh sets it again when that request ends, whether it succeeded or failed.
     */
    private boolean getList = true;//获取跟进列表

    /**
     * 获取列表数据
     */
    private void getListData() {
        // loadMore.inItData() runs before pageNo is read, so the request carries whatever page
        // number LoadMore holds after that call. pageSize goes out as the string "10".
        loadMore.inItData();
        String url = NetUrl.OWNER_FOLLOW_UP_LIST;
        JSONObject json = new JSONObject();
        try {
            if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                json.put("resourcePoolId", bean.getId());
            }
            json.put("pageNo", loadMore.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            public void onSuccess(String response) {
                Log.e("TAG------", "获取跟进列表返回：" + response);
                try {
                    // isRefresh drops to false, so the next pull lets loadMore.isLoad() choose
                    // between paging and another full reload.
                    isRefresh = false;
                    mList.clear();
                    TypeToken<ResultArray<OwnerFollowUpBean>> typeReference = new TypeToken<ResultArray<OwnerFollowUpBean>>() {
                    };
                    ResultArray<OwnerFollowUpBean> jsonResult = JSON.parseObject(response.toString(), typeReference.getType());
                    if (jsonResult.getResult() != null && jsonResult.getResult().getList() != null) {
                        List<OwnerFollowUpBean> list = jsonResult.getResult().getList();
                        for (OwnerFollowUpBean guestFollowUpBean : list) {
                            // Inserting each item at index 0 reverses the server order: [a, b, c]
                            // becomes [c, b, a]. The scroll to the last position then shows a, the
                            // first item received.
                            mList.add(0, guestFollowUpBean);
                        }
                    }
                    mAdapter.setNewData(mList);
                    rv_rlv_recycler.scrollToPosition(mAdapter.getItemCount() - 1);
                    loadMore.isComplete(response);
                } catch (Exception e) {
                }
                // Both calls sit after the try, so the empty hint and the refresh gate are updated
                // even when parsing fails.
                setListBackground();
                finishRefresh();
            }

            public void onFailure() {
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 加载更多列表数据
     */
    private void getMoreList() {
        // Unlike getListData, this neither calls inItData nor clears mList. Each item of the page
        // is inserted at the top, so a page [d, e] placed over [c, b, a] gives [e, d, c, b, a].
        String url = NetUrl.OWNER_FOLLOW_UP_LIST;
        JSONObject json = new JSONObject();
        try {
            if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                json.put("resourcePoolId", bean.getId());
            }
            json.put("pageNo", loadMore.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    TypeToken<ResultArray<OwnerFollowUpBean>> typeReference = new TypeToken<ResultArray<OwnerFollowUpBean>>() {
                    };
                    ResultArray<OwnerFollowUpBean> jsonResult = JSON.parseObject(response.toString(), typeReference.getType());
                    if (jsonResult.getResult() != null && jsonResult.getResult().getList() != null) {
                        List<OwnerFollowUpBean> list = jsonResult.getResult().getList();
                        for (OwnerFollowUpBean guestFollowUpBean : list) {
                            mList.add(0, guestFollowUpBean);
                        }
                        // The adapter and LoadMore are updated only when the page has a list.
                        // finishRefresh still runs in every case, but the empty hint is not
                        // redrawn here.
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
            }
        });
    }

    /**
     * 打开搜索界面
     */
    public void AstartActivity(int chooseMap) {
        // The request code is chooseMap itself. Only 120 is passed, so search results come back
        // under the signing case of onActivityResult. isAdd "add" and isType "8" go to
        // SearchActivity.
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", chooseMap);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", "8");
        intent.putExtras(bundle);
        startActivityForResult(intent, chooseMap);
    }

    /**
     * 界面返回数据处理
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        回传数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Most cases look only at requestCode; case 101 also checks resultCode. 130 is assignment,
        // 120 the signing search, 1 and 140 the follow-up and remarks screens, 100 the editor and
        // 101 the community picker. 150 does nothing.
        switch (requestCode) {
            case 130://指派
                if (data != null) {
                    // The picked person comes back as a Serializable under "personnel". Nothing is
                    // sent until the confirmation dialog's positive button is pressed.
                    Personnel personnel = (Personnel) data.getSerializableExtra("personnel");
                    showAssignDialog(personnel);// 执行指派弹窗
                }
                break;
            case 120://签约
                if (data != null) {
                    try {
                        // A missing houseId or houseAddress becomes an empty string before signing
                        // starts. Any exception here shows a toast.
                        String houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        String address = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            address = data.getStringExtra("houseAddress");
                        }
                        yezhu_qianyue(address, houseId);
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                }
                break;
            case 1://业主跟进
            case 140://备注
                // Both return paths reload the owner and the list without checking the result
                // code, so a cancelled screen still causes a reload.
                isModify = true;
                getData();
                autoRefresh();
                break;
            case 150:
                break;
            case 100://编辑
                if (data != null) {
                    // The editor's return reloads only the owner, not the list, and only when it
                    // reports Refresh equal to "This".
                    if ("This".equals(data.getStringExtra("Refresh"))) {
                        isModify = true;
                        getData();
                    }
                }
                break;
            case 101:
                try {
                    if (resultCode == 101 && data != null) {
                        if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                            String lng = data.getStringExtra("lng");
                            String lat = data.getStringExtra("lat");
                            // The returned coordinates are turned into city, district and
                            // business-circle ids by BaiduGetRegionAndBusinessCircleUtils. Inside
                            // the callback, bean is that region result and hides the owner field,
                            // but saveModify still reads the owner's id from the activity field.
                            new BaiduGetRegionAndBusinessCircleUtils(mContext, lng, lat, new BaiduGetRegionAndBusinessCircleUtils.RequestCompletionInterface() {
                                @Override
                                public void onRequestCompletion(BaiduGetRegionAndBusinessCircleUtils.RegionAndBusinessCircleBean bean) {
                                    JSONObject json = new JSONObject();
                                    //小区名称
                                    json.put("xiaoquName", data.getStringExtra("name"));
                                    // The coordinates saved come from the region result, not from
                                    // the lng and lat strings read above. The community name comes
                                    // from the "name" extra.
                                    json.put("xiaoquLat", bean.getLat());//x
                                    json.put("xiaoquLng", bean.getLng());//y
                                    json.put("cityId", bean.getCityId());//城市id
                                    json.put("quId", bean.getRegionId());//区域id
                                    json.put("shangquanId", bean.getBusinessCircleId());//商圈id
                                    saveModify(json);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Utils.showToast(mContext, "搜索异常,请重新输入!");
                }
                break;
        }
    }

    /**
     * 业主签约操作
     */
    public void yezhu_qianyue(String address, String houseId) {
        // The house id is also written to the static Constants.HOUSEID before OwnerSigningActivity
        // opens with the owner's details, the address and the house id.
        Constants.HOUSEID = houseId;
        PersonInfo info = getPersonInfo();
        Bundle bun = new Bundle();
        bun.putSerializable("PersonInfo", info);
        info.setHouseAddress(address);
        info.setHouseId(houseId);
        startActivity(new Intent(mContext, OwnerSigningActivity.class).putExtras(bun));
    }

    /**
     * 签约传值
     */
    private PersonInfo getPersonInfo() {
        // Copies the owner's id, name and phone, and the delivery date as start time, each only
        // when present. It then sets setXinQianAndXuQian to "1" and setHeTongNum to an empty
        // string.
        PersonInfo info = new PersonInfo();
        //业主id
        if (StringUtil.isNotEmpty(bean.getId())) {
            info.setGuId(bean.getId());
        }
        //业主姓名
        if (StringUtil.isNotEmpty(bean.getOwnerName())) {
            info.setName(bean.getOwnerName());
        }
        //业主电话
        if (StringUtil.isNotEmpty(bean.getOwnerPhone())) {
            info.setPhone(bean.getOwnerPhone());
        }
        info.setXinQianAndXuQian("1");
        if (StringUtil.isNotEmpty(bean.getHouseDeliver())) {
            //业主交房时间
            info.setStartTime(bean.getHouseDeliver());
        }
        info.setHeTongNum("");
        return info;
    }

    /**
     * 设置按钮gridview
     */
    private void setGridView() {
        // The id list decides which buttons exist. "2" has ZWGP but not ZWSP, "1" has ZWSP but not
        // ZWGP, and "3" has both. The column count matches the list length: 7 for "3" and 6
        // otherwise. An unknown type gives no buttons at all.
        String[] mGridViewID = new String[0];
        if ("2".equals(houseRenterType)) {
            mGridViewID = new String[]{"db", "lrfy", "qy", "zp", "zwgp", "wx"};
        } else if ("1".equals(houseRenterType)) {
            mGridViewID = new String[]{"db", "lrfy", "qy", "zp", "zwsp", "wx"};
        } else if ("3".equals(houseRenterType)) {
            mGridViewID = new String[]{"db", "lrfy", "qy", "zp", "zwsp", "zwgp", "wx"};
        }
        List<String> list = new ArrayList<>();
        for (String aMGridViewID : mGridViewID) {
            list.add(aMGridViewID);
        }
        BottomGridViewAdapter bottomButtonAdapter = new BottomGridViewAdapter(mContext, list);
        if ("3".equals(houseRenterType)) {
            gv_afu_botButton.setNumColumns(7);
        } else {
            gv_afu_botButton.setNumColumns(6);
        }
        gv_afu_botButton.setAdapter(bottomButtonAdapter);
        gv_afu_botButton.setOnItemClickListener(bottomGridOnItemClickListener);
    }

    /**
     * 转换为公盘/私盘
     */
    private void shwoZhuanHuanDialog(String message, final String toChangeHouseRenterType) {
        DialogInterface.OnClickListener bOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE://按的确定按钮
                        // "1" calls requestGuestToPublic and "2" calls requestGuestToPrivate. The
                        // ZWGP button passes "1" and the ZWSP button passes "2".
                        if ("1".equals(toChangeHouseRenterType)) {
                            requestGuestToPublic();//转公盘
                        } else if ("2".equals(toChangeHouseRenterType)) {
                            requestGuestToPrivate();//转私盘
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setMessage(message);
        dialog.setButton("确认", bOnClickListener);
        dialog.show();
    }

    /**
     * 无效dialog
     */
    private void showWuXiaoDialog() {
        // Uses the shared invalidListener field, so confirming posts followStatus "4" through
        // requestGuestInvalid.
        DialogInterface.OnClickListener bOnClickListener = invalidListener;// 无效确定按钮的事件
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setMessage("确定将该业主标记为无效吗?");
        dialog.setButton("确认", bOnClickListener);
        dialog.show();
    }

    /**
     * 监听无效的
     */
    private DialogInterface.OnClickListener invalidListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE://按的确定按钮
                    requestGuestInvalid();//无效
                    break;
                // No negative button is set, and both this case and default do nothing.
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置空白背景
     */
    private void setListBackground() {
        // The empty hint depends on mList's current size, so this runs after mList changes. The
        // retry view is always hidden.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "跟进");
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
    }

    /**
     * 获取数据并刷新列表
     */
    public void autoRefresh() {
        // isRefresh is set before the layout starts refreshing, so the onRefresh call that follows
        // takes the full reload branch. When the layout is null, only the flag changes.
        isRefresh = true;
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 刷新头部
     */
    public void finishRefresh() {
        // Reopens the gate and stops the header animation. Every list request ends here, and so
        // does every refresh that onRefresh refuses.
        getList = true;
        srl_rlv_refresh.finishRefresh();
    }

    /**
     * 刷新接口部分
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no network, or while a request is running, the header stops at once. Otherwise,
        // isRefresh true means a full reload; after that, a manual pull asks loadMore.isLoad(),
        // where true fetches more with getMoreList and false reloads with getListData. Example:
        // autoRefresh sets isRefresh, getListData succeeds and clears it, and the next pull with
        // isLoad() true calls getMoreList.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            //刷新数据
            if (isRefresh) {
                getList = false;
                getListData();
            } else {
                //加载更多
                if (loadMore.isLoad()) {
                    if (getList) {
                        getList = false;
                        getMoreList();
                    } else {
                        finishRefresh();
                    }
                } else {
                    //刷新数据
                    getList = false;
                    getListData();
                }
            }
        } else {
            finishRefresh();
        }
    }

    /**
     * List rows do nothing when tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    AdapterView.OnItemClickListener bottomGridOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tag is the id string returned by BottomGridViewAdapter.getItem. The same status
            // blocks as onClick apply, and a null bean goes straight to the actions.
            String tag = (String) parent.getItemAtPosition(position);
            if (bean != null && ("51".equals(bean.getFollowStatus()) || "52".equals(bean.getFollowStatus()))) {
                Utils.showToast(OwnerFollowUpActivity.this, "已转业主，不可进行操作!");
            } else if (bean != null && "4".equals(bean.getFollowStatus())) {
                Utils.showToast(OwnerFollowUpActivity.this, "无效状态，不可进行操作!");
            } else {
                // Switching on DB and the other ids compiles only because each is a final String
                // set from a literal, which makes it a constant. Dropping final would break these
                // cases and those in the adapter.
                switch (tag) {
                    case DB:
                        //提醒
                        new ResourcePoolAddRemindDialog(mContext).setRemindListenerInterface(new ResourcePoolAddRemindDialog.RemindListenerInterface() {

                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onClickSure(ResourcePoolAddRemindDialog.ResourcePoolRemindBean remindBean) {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("remindTime", remindBean.getRemindTime());
                                jsonObj.put("remindContent", remindBean.getRemindContent());
                                toSubmitFollowUpRemind(jsonObj);
                            }
                        }).setTitle("提醒").show();
                        break;
                    case LRFY:
                        //跟进录入房源
                        if ("2".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_fylr")) {
                                toInputHouse();
                            }
                        } else if ("1".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_fylr")) {
                                toInputHouse();
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_fylr")) {
                                toInputHouse();
                            }
                        }
                        break;
                    case QY:
                        //跟进签约
                        if ("2".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_qy")) {
                                // Signing starts with a search screen under request code 120.
                                // OwnerSigningActivity opens only after a house comes back.
                                AstartActivity(120);
                            }
                        } else if ("1".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_qy")) {
                                AstartActivity(120);
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_qy")) {
                                AstartActivity(120);
                            }
                        }
                        break;
                    case ZP:
                        //指派
                        if ("2".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_zp")) {
                                toAssignHousekeeper();
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_zp")) {
                                toAssignHousekeeper();
                            }
                        } else if ("1".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_zp")) {
                                toAssignHousekeeper();
                            }
                        }
                        break;
                    case ZWSP:
                        //转为私盘
                        if ("1".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_zwsp")) {
                                shwoZhuanHuanDialog("确定将该业主转为私盘吗?", "2");
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_zwsp")) {
                                shwoZhuanHuanDialog("确定将该业主转为私盘吗?", "2");
                            }
                        }
                        break;
                    case ZWGP:
                        //转为公盘
                        if ("2".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_zwgp")) {
                                shwoZhuanHuanDialog("确定将该业主转为公盘吗?", "1");
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_zwgp")) {
                                shwoZhuanHuanDialog("确定将该业主转为公盘吗?", "1");
                            }
                        }
                        break;
                    case WX:
                        //无效
                        if ("2".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_sp_wx")) {
                                showWuXiaoDialog();
                            }
                        } else if ("1".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_gp_wx")) {
                                showWuXiaoDialog();
                            }
                        } else if ("3".equals(houseRenterType)) {
                            if (Utils.havePermissions(mContext, true, "fq_zyc_yz_wt_wx")) {
                                showWuXiaoDialog();
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    };

    /**
     * Draws the ids from setGridView as icon-and-label cells. getItem returns the id string that
     * bottomGridOnItemClickListener switches on.
     */
    public class BottomGridViewAdapter extends BaseAdapter {
        private List<String> lables;
        private LayoutInflater inflater;

        public BottomGridViewAdapter(Context context, List<String> lables) {
            this.lables = lables;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return lables.size() > 0 ? lables.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return lables.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // A cell is inflated once and its two views are kept in a ViewHolder stored as the
            // tag. initView rebinds on every call, recycled cells included.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_bottomgridview, parent, false);
                viewHolder.iv_fubb_btImg = (ImageView) convertView.findViewById(R.id.iv_fubb_btImg);
                viewHolder.tv_fubb_btName = (TextView) convertView.findViewById(R.id.tv_fubb_btName);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            initView(viewHolder, position);

            return convertView;

        }

        /**
         * Sets the icon and label for the id. The cell is dimmed with buttonSetAlpha when
         * havePermissions, called here with false, rejects the key for the current type; the click
         * listener checks the same keys with true.
         */
        private void initView(ViewHolder holder, int position) {
            String picId = lables.get(position);
            switch (picId) {
                case DB:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.rf_ti_xing);
                    holder.tv_fubb_btName.setText("提醒");
                    break;
                case LRFY:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.rf_yu_ding);
                    holder.tv_fubb_btName.setText("录入房源");
                    if ("2".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_sp_fylr")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("1".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_gp_fylr")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_fylr")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                case QY:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.rf_qian_yue);
                    holder.tv_fubb_btName.setText("签约");//签约
                    if ("2".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_sp_qy")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("1".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_gp_qy")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_qy")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                case ZP:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.rf_zhi_pai);
                    holder.tv_fubb_btName.setText("指派");
                    if ("2".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_sp_zp")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_zp")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("1".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_gp_zp")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                case ZWSP:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.change_to_private);
                    holder.tv_fubb_btName.setText("转为私盘");
                    if ("1".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_gp_zwsp")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_zwsp")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                case ZWGP:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.change_to_public);
                    holder.tv_fubb_btName.setText("转为公盘");
                    if ("2".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_sp_zwgp")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_zwgp")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                case WX:
                    holder.iv_fubb_btImg.setImageResource(R.drawable.rf_wu_xiao);
                    holder.tv_fubb_btName.setText("无效");
                    if ("2".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_sp_wx")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("1".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_gp_wx")) {
                            buttonSetAlpha(holder);
                        }
                    } else if ("3".equals(houseRenterType)) {
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_yz_wt_wx")) {
                            buttonSetAlpha(holder);
                        }
                    }
                    break;
                default:
                    // An unknown id gets no icon and no label.
                    holder.iv_fubb_btImg.setImageResource(0);
                    holder.tv_fubb_btName.setText(null);
                    break;
            }
        }

        class ViewHolder {
            ImageView iv_fubb_btImg;
            TextView tv_fubb_btName;
        }

        private void buttonSetAlpha(ViewHolder holder) {
            // Icon and label are both set to 40% opacity.
            holder.iv_fubb_btImg.setAlpha(0.4f);
            holder.tv_fubb_btName.setAlpha(0.4f);
        }
    }

    /**
     * 指派管家
     */
    private void toAssignHousekeeper() {
        // The picker gets the type under "code". The chosen person returns under request code 130
        // and is confirmed in showAssignDialog.
        Bundle bundle = new Bundle();
        bundle.putString("code", houseRenterType);//房源类型
        startActivityForResult(new Intent(mContext, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
    }

    /**
     * 录入房源
     */
    private void toInputHouse() {
        // Passes the community name and its coordinates, with isEntrance "1", to
        // AddHousingMainActivity. No result is awaited.
        Bundle bundle = new Bundle();
        bundle.putString("address", bean.getXiaoquName());
        bundle.putSerializable("lat", bean.getXiaoquLat());
        bundle.putSerializable("lng", bean.getXiaoquLng());
        bundle.putSerializable("isEntrance", "1");
        startActivity(new Intent(mContext, AddHousingMainActivity.class).putExtras(bundle));
    }

    /**
     * Made with no Looper argument in a field initialiser, so it is bound to the thread that
     * builds the activity. The dictionary results arrive here as a Serializable list under "list".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 only fills the cache, for the prefetch in initData. Code 1 fills it and
                // opens the sheet, for a request from toModifyRenovationDegree.
                case 0:
                    // 赋值装修程度集合
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 1:
                    // 赋值装修程度集合
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    // 弹出装修程度选择
                    showDegreeDecorationDialog(chengduList, gTV(R.id.tv_afu_cdState));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * These ids are the strings setGridView puts in the grid, the adapter draws and the click
     * listener switches on.
     */
    private final String DB = "db";// 按钮标识(提醒)
    private final String LRFY = "lrfy";// 按钮标识(录入房源)
    private final String QY = "qy";// 按钮标识(签约)
    private final String ZP = "zp";// 按钮标识(指派)
    private final String ZWSP = "zwsp";// 按钮标识(转为私盘)
    private final String ZWGP = "zwgp";// 按钮标识(转为公盘)
    private final String WX = "wx";// 按钮标识(无效)
}

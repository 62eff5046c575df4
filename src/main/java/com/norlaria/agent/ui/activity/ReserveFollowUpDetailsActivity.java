/*
 * Shows one reservation-stage tenant's follow-up page: the customer's name, viewing time,
 * processing state, remark, address and phone, a list of follow-up records, and a bottom row of
 * seven actions. The AppointmentDetailBean comes either straight from the launching Intent or,
 * when an "isResource" extra is present, from GET_CLIENT_DATA looked up by the "id" extra as guId.
 * Edits (state, viewing time, follow-ups, remarks, edited profile) go to the server and then call
 * getData, which re-runs setData. Pull-to-refresh drives both the first page and older pages of
 * records, and the getList and isRefresh flags choose between them. Leaving through forBack
 * broadcasts a list refresh to TenantReserveReceiver when anything changed, while assign, invalid
 * and convert finish the page after their own broadcasts.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FollowUp;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.SerializableHashMap;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ReserveFollowUpRecordAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.LocationDialog;
import com.norlaria.agent.ui.widget.ResourcePoolAddRemindDialog;
import com.norlaria.agent.utils.AppointmentDetailUtil;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 预定 → 跟进详情 **/
public class ReserveFollowUpDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    /** 底部按钮 **/
    private GridView gv_afu_botButton;
    /** 客户更改状态 **/
    private TextView tv_afu_state, tv_afu_setInfo;
    /** 状态 **/
    private RelativeLayout rl_afu_state;

    /**
     * Only pull-down refresh is enabled on this layout, so onRefresh has to serve both the first
     * page and every later page of follow-up records.
     */
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private ReserveFollowUpRecordAdapter mAdapter;
    /**
     * Pager state for the follow-up list. getListData and getMoreList read its page number, and
     * isComplete and isLoad decide whether another page can be fetched.
     */
    private LoadMore loadMore;
    /** 修改状态 **/
    private int modifyState = -1;
    /**
     * setData reads this flag: its first call with a non-empty processState only sets the flag,
     * and later calls map state "1", "2", "4" to modifyState 1, 2, 3. modifyState therefore leaves
     * -1 only after the detail has been reloaded at least once.
     */
    private boolean stateInit = false;
    private Button bt_afu_gengjin;
    private TextView tv_afu_remark;
    /**
     * Set after any successful server edit or returning sub-screen. forBack uses it to decide
     * whether to broadcast a refresh to the list page.
     */
    private boolean isModify = false;
    /**
     * Backing list shared with mAdapter. getListData clears and refills it in reverse server
     * order, and setListBackground reads its size to toggle the empty view.
     */
    private List<FollowUp> mList = new ArrayList<>();

    /**
     * seeTime holds the viewing time sent by getSubmit and submit, and time is the picker's latest
     * pick. remindTime and remindContent are filled by the remind dialog and cleared after a
     * follow-up is added. yuYueId and isResource come from the Intent and select the guId lookup
     * in getData.
     */
    private String seeTime = "", time = "", remindTime = "", remindContent = "", yuYueId = "", isResource = "";
    private AppointmentDetailBean appointmentDetailBean;

    //获取数据,防止重复请求
    private boolean getList = true;

    /** 是否刚刚添加了数据,添加了就刷新 **/
    private boolean isRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is what the Intents, toasts, permission checks and adapters in
        // this class receive.
        mContext = getApplicationContext();

        // The detail layout is inflated into the base activity's container, so every gV, gTV and
        // gRL lookup below must run after this line.
        addViewToParentLayout(View.inflate(this, R.layout.activity_followupdetails, null));
        rl_afu_state = gRL(R.id.rl_afu_state);
        tv_afu_state = gTV(R.id.tv_afu_state);
        gv_afu_botButton = (GridView) gV(R.id.gv_afu_botButton);

        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);

        bt_afu_gengjin = (Button) gV(R.id.bt_afu_tenant_gengjin);
        tv_afu_remark = (TextView) gV(R.id.tv_afu_remark);


        //导航隐藏
        gV(R.id.iv_afu_address).setVisibility(View.GONE);
        //修改状态隐藏
        gV(R.id.ll_afu_cdState).setVisibility(View.GONE);
        //显示租客跟进按钮,隐藏业主跟进按钮
        gV(R.id.bt_afu_tenant_gengjin).setVisibility(View.VISIBLE);
        // This screen only offers the tenant follow-up button. Its id, bt_afu_tenant_gengjin, is
        // the one onClick handles.
        gV(R.id.bt_afu_owner_gengjin).setVisibility(View.GONE);
    }

    @Override
    protected void initTitleBar() {
        View statusBar = gV(R.id.v_tfour_status_bar);
        addStatusBar(statusBar);

        tv_tfour_name.setText("跟进详情");
        // The title bar's right-hand text view is reused as the "编辑资料" action. onClick matches it
        // by the id tv_tfour_size13_.
        tv_afu_setInfo = (TextView) gV(R.id.tv_tfour_size13_);
        tv_afu_setInfo.setText("编辑资料");
        tv_afu_setInfo.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // Default tag "1" means submit sends processState "1" until setData or the state dialog
        // sets another tag. setData also updates the text and background.
        tv_afu_state.setTag("1");
        tv_afu_state.setText(AppointmentDetailUtil.chooseState("1"));
        rl_afu_state.setBackgroundDrawable(AppointmentDetailUtil.chooseStateBackground(mContext, "1"));
        this.loadMore = new LoadMore(mContext);
        try {
            // Any cast or lookup failure is swallowed. appointmentDetailBean then stays null and
            // yuYueId and isResource keep their "" defaults.
            appointmentDetailBean = (AppointmentDetailBean) getIntent().getSerializableExtra("AppointmentDetailBean");
            yuYueId = (String) getIntent().getSerializableExtra("id");

            if (getIntent().getSerializableExtra("isResource") != null) {
                isResource = (String) getIntent().getSerializableExtra("isResource");
            }
        } catch (Exception e) {
        }
        // The adapter and refresh layout must exist before either branch below, because both end
        // by calling autoRefresh, which triggers onRefresh and the list request.
        initListView();
        // When the screen is opened from the resource side, the bean is fetched by guId and
        // getData starts the list refresh once it arrives. Otherwise the bean from the Intent is
        // rendered at once and the list is refreshed immediately.
        if (StringUtil.isNotEmpty(isResource)) {
            getData();
        } else {
            setData();
            autoRefresh();
        }

        // The bottom grid is built once here. Its dimming reflects appointmentDetailBean as it
        // stands when the grid's cells are drawn.
        setGridView();
    }

    @Override
    protected void initOnclickListenter() {
        // The title-bar back arrow and the key handler both go through forBack, so the refresh
        // broadcast is sent on either exit path.
        iv_tfour_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forBack();
            }
        });
        // Each view here shares onClick, which dispatches on the view id after the transferred and
        // invalid guards.
        tv_afu_setInfo.setOnClickListener(this);
        gV(R.id.v_afu_background).setOnClickListener(this);
        gV(R.id.ll_afu_seeTime).setOnClickListener(this);
        rl_afu_state.setOnClickListener(this);
        bt_afu_gengjin.setOnClickListener(this);
        gV(R.id.ll_afu_remark).setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Every key event delivered to this hook is treated as leaving the screen through forBack.
        forBack();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Actions are blocked in order: a customer already moved to the pool (isTrunPool "1")
        // first, then an invalid one (processState "4"). The same two guards protect the bottom
        // grid's click handler.
        if (appointmentDetailBean != null && "1".equals(appointmentDetailBean.getIsTrunPool())) {
            Utils.showToast(this, "已转客户，不可进行操作!");
        } else if (appointmentDetailBean != null && "4".equals(appointmentDetailBean.getProcessState())) {
            Utils.showToast(this, "无效状态，不可进行操作!");
        } else {
            switch (v.getId()) {
                // Request code 100 comes back through onActivityResult. It only reloads when the
                // result carries Refresh="This".
                case R.id.tv_tfour_size13_://编辑资料
                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_bj")) {
                        bundle.putSerializable("AppointmentDetailBean", appointmentDetailBean);
                        startActivityForResult(new Intent(mContext, ReserveEditInformationActivity.class).putExtras(bundle), 100);
                    }
                    break;
                case R.id.ll_afu_address://导航
                    new LocationDialog(this).initView(v);
                    break;
                case R.id.ll_afu_seeTime ://预约看房时间
                    chooseRemindTime();
                    break;
                case R.id.rl_afu_state://更改状态
                    // The two arrays are index-aligned: the label at position i is shown, and the
                    // code at the same index becomes the state tag sent by submit, e.g. "无效" →
                    // "4".
                    String[] stateStr = new String[]{"待受理", "已受理", "无效"};
                    String[] stateNub = new String[]{"1", "2", "4"};
                    showStateDialog(stateStr, stateNub, tv_afu_state);
                    break;
                case R.id.bt_afu_tenant_gengjin:// 跟进
                    Intent intent = new Intent();
                    if (appointmentDetailBean != null) {
                        intent.putExtra("appointmentDetailBean", appointmentDetailBean);
                    }
                    // isResourcesType 2 marks a reservation-stage follow-up for
                    // TenantResourcesFollowUpActivity. Request code 2 makes onActivityResult
                    // reload the detail and the list on return, whatever the result.
                    intent.putExtra("isResourcesType", 2);
                    intent.setClass(this, TenantResourcesFollowUpActivity.class);

                    if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_gj")) {
                        startActivityForResult(intent, 2);
                    }
                    break;
                case R.id.ll_afu_remark://备注
                    startModifyRemarks();
                    break;
            }
        }
    }

    private void initListView() {
        // mList is still empty here, so the empty-state view is set up before any data arrives.
        setListBackground();
        this.loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReserveFollowUpRecordAdapter(mContext, R.layout.item_followupdetails, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        //初始化刷新
        srl_rlv_refresh.setEnableRefresh(true);
        // Load-more is switched off, so older pages come from pulling down again (see onRefresh),
        // which fits the list being scrolled to its last row.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(this);
    }

    private void setData() {
        // Renders every detail field from appointmentDetailBean, which must be non-null and, for
        // the address section, must carry a non-null house.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getName())) {
            gTV(R.id.tv_afu_name).setText(appointmentDetailBean.getName());
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getSeeTime())) {
            seeTime = appointmentDetailBean.getSeeTime();
            gTV(R.id.tv_afu_seeTime).setText("约看时间：" + appointmentDetailBean.getSeeTime().replace("-", "."));
        } else {
            gTV(R.id.tv_afu_seeTime).setText("约看时间：暂无");
        }

        if (StringUtil.isNotEmpty(appointmentDetailBean.getProcessState())) {
            // The first non-empty state only marks initialisation, so modifyState stays -1. Each
            // later call, after a reload, records the current state.
            if (!stateInit) {
                stateInit = true;
            }

            else if ("1".equals(appointmentDetailBean.getProcessState())) {
                modifyState = 1;
            }

            else if ("2".equals(appointmentDetailBean.getProcessState())) {
                modifyState = 2;
            }

            else if ("4".equals(appointmentDetailBean.getProcessState())) {
                modifyState = 3;
            }
            // Text, tag and background are updated together, so the tag read by submit always
            // matches the state the server last returned.
            tv_afu_state.setText(AppointmentDetailUtil.chooseState(appointmentDetailBean.getProcessState()));
            tv_afu_state.setTag(appointmentDetailBean.getProcessState());
            rl_afu_state.setBackgroundDrawable(AppointmentDetailUtil.chooseStateBackground(mContext, appointmentDetailBean.getProcessState()));
        }

        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedRemark())) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan imageSpan = new ImageSpan(b);

            // Three padding spaces plus one extra character are appended, and the ImageSpan
            // replaces that last character with the edit icon. For remark "ok" the string is
            // "备注：ok" plus four spaces, length 9, and the span covers index 8 to 9.
            String string = "备注：" + appointmentDetailBean.getNeedRemark() + "   ";
            string += " ";
            int length = string.length();
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_afu_remark.setText(spannableString.subSequence(0, length));
        } else {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan imageSpan = new ImageSpan(b);

            String string = "备注：" + "暂无" + "   ";
            string += " ";
            int length = string.length();
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_afu_remark.setText(spannableString.subSequence(0, length));
        }


        // Each address part stays "" when the server field is empty, so missing parts simply drop
        // out of the joined text.
        String quYu = "", louNo = "", fangNo = "", men = "";

        if (StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getQuyuCName())) {
            quYu = appointmentDetailBean.getHouse().getQuyuCName();
        }

        /** 幢号*/
        if (StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getLouNo())) {
            louNo = appointmentDetailBean.getHouse().getLouNo();
        }
        /** 门号*/
        if (StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getMen())) {
            men = appointmentDetailBean.getHouse().getMen();
        }
        /** 房号*/
        if (StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getFangNo())) {
            fangNo = appointmentDetailBean.getHouse().getFangNo();
        }

        // Unit and room are appended onto the building string. For building "3", unit "2" and room
        // "501" the result is "3栋2单元501", and a missing building gives "2单元501".
        if (StringUtil.isNotEmpty(louNo)) {
            louNo = louNo + "栋";
        }

        if (StringUtil.isNotEmpty(men)) {
            louNo = louNo + men + "单元";
        }
        if (StringUtil.isNotEmpty(fangNo)) {
            louNo = louNo + fangNo;
        }

        // Shown as district + building part + "-" + room name, e.g. "A区3栋2单元501-B". The "-" is
        // always present, even when the other parts are empty.
        gTV(R.id.tv_afu_address).setText(quYu + louNo + "-" + appointmentDetailBean.getHouse().getFangjianName());
        if (StringUtil.isNotEmpty(appointmentDetailBean.getPhone())) {
            gTV(R.id.tv_afu_phone).setText(appointmentDetailBean.getPhone());
        }
        // The call icon is wired even when the phone is empty, and "暂无客户电话!" is passed as the
        // message for that case.
        Utils.callPhone(gV(R.id.iv_afu_callPhone), appointmentDetailBean.getPhone(), "暂无客户电话!", mContext);
    }

    /** 备注按钮点击 **/
    private void startModifyRemarks() {
        // The remark editor needs the tenant id. Without it only a toast is shown and no screen
        // opens.
        if (appointmentDetailBean != null && StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            Bundle bundle = new Bundle();
            SerializableHashMap serializableMap = new SerializableHashMap();
            serializableMap.getMap().put("id", appointmentDetailBean.getId());
            serializableMap.getKeys().add("id");

            // AddRemarksAtTenantActivity receives everything it needs to post the remark itself:
            // the id map, the SET_CLIENT_DATA url, the field name "needRemark" and the current
            // text. Request code 140 reloads the detail here when data comes back.
            bundle.putSerializable(getString(R.string.map_parameter), serializableMap);
            bundle.putString(getString(R.string.request_url), NetUrl.SET_CLIENT_DATA);
            bundle.putString(getString(R.string.note_name), "needRemark");
            bundle.putString(getString(R.string.note), appointmentDetailBean.getNeedRemark());

            startActivityForResult(new Intent(mContext, AddRemarksAtTenantActivity.class).putExtras(bundle), 140);
        } else {
            Utils.showToast(mContext, "当前租客标识为空!");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. The event is still passed on to super, so the
        // touched view gets it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isHideInput(View v, MotionEvent ev) {
        boolean ishide = false;
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive and in window coordinates. For an EditText at left 0, top 200,
            // width 300, height 50, a touch at (100, 300) falls outside 200..250 vertically, so
            // the method returns true.
            ishide = !(ev.getX() > left && ev.getX() < right) ||
                    !(ev.getY() > top && ev.getY() < bottom);
        }
        return ishide;
    }

    /**
     * 指派弹窗
     */
    public void showAssignDialog(final Personnel personnel) {
        // Only the positive button triggers the assign request. The chosen person's nick name and
        // id are sent as followPerson and followPersonId.
        DialogInterface.OnClickListener comfirmListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    requestGuestAssign(personnel.getNickName(), personnel.getId());
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("确定将该租客指派给【 " + personnel.getNickName() + " 】吗?");
        dialog.setButton("确认", comfirmListener);
        dialog.show();
    }

    /**
     * Each sheet item writes its entry's key as the text and its id as the tag of the given
     * TextView, so callers read the selection back from the tag.
     */
    public void showListDialog(final List<DictionaryBean> dictionaryBean, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean1 : dictionaryBean) {
            dialog.addSheetItem(dictionaryBean1.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean1.getKey());
                            textView.setTag(dictionaryBean1.getId());
                        }
                    });
        }
        dialog.show();
    }

    public void showStateDialog(final String[] str, final String[] nub, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // str and nub must be index-aligned and nub at least as long as str. Picking item i sets
        // text str[i] and tag nub[i].
        for (int i = 0; i < str.length; i++) {
            final String name = str[i];
            final String num = nub[i];
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(name);
                            textView.setTag(num);
                            // Choosing a state posts it at once, so there is no separate confirm
                            // step for state changes.
                            submit();
                        }
                    });
        }
        dialog.show();
    }

    /** 预约看房时间 **/
    private void chooseRemindTime() {
        // The picker shows year, month, day, hour and minute but not seconds, matching the
        // "yyyy-MM-dd HH:mm" format used below.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                // A formatted time containing "1900" is treated as no selection, which leaves time
                // empty so the dismiss handler sends nothing.
                if (time.contains("1900")) {
                    time = "";
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20)
                .setTitleText("预约时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
        // On close, a non-empty pick becomes seeTime and is sent twice: getSubmit records a
        // follow-up carrying it, and submit saves it on the client record together with the
        // current state tag.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (StringUtil.isNotEmpty(time)) {
                    seeTime = time;
                    getSubmit();
                    submit();
                }
            }
        });
    }

    private void forBack() {
        // A refresh broadcast is sent only when something changed: an edit succeeded (isModify) or
        // the detail was reloaded so modifyState left -1.
        if (isModify || modifyState != -1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
            sendBroadcast(new Intent(getString(R.string.TenantReserveReceiver)).putExtras(bundle));
        }
        finish();
    }

    /** 获取详情数据 **/
    public void getData() {
        String clientUrl = NetUrl.GET_CLIENT_DATA;

        final JSONObject jsonMapParameter = new JSONObject();

        // In resource mode the record is looked up by guId from the Intent. Otherwise it is looked
        // up by the current bean's id, and with neither the request carries no key.
        if (StringUtil.isNotEmpty(isResource)) {
            jsonMapParameter.put("guId", yuYueId);
        } else {
            if (appointmentDetailBean != null && StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
                jsonMapParameter.put("id", appointmentDetailBean.getId());
            }
        }


        AbHttpManager.getInstance().post(this, clientUrl, jsonMapParameter, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {

                // The response is parsed by fastjson, with the generic target type taken from a
                // Gson TypeToken. A null result leaves the current bean and screen unchanged.
                ResultObj<AppointmentDetailBean> data = JSON.parseObject(result.toString(),
                        new TypeToken<ResultObj<AppointmentDetailBean>>() {
                        }.getType());

                if (data.getResult() != null) {
                    appointmentDetailBean = data.getResult();
                    setData();
                    // In resource mode the list refresh waits until here, because getListData
                    // needs the bean's id, which is only known after this load.
                    if (StringUtil.isNotEmpty(isResource)) {
                        autoRefresh();
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 添加跟进记录
     **/
    private void getSubmit() {
        // With no bean there is no tenant id to attach, so nothing is sent.
        if (appointmentDetailBean == null) {
            return;
        }
        String url = NetUrl.ADD_FOLLOW_UP;
        final JSONObject jsonObject = new JSONObject();
        /** 经纪人id**/
        if (StringUtil.isNotEmpty(appointmentDetailBean.getEtId())) {
            jsonObject.put("etId", appointmentDetailBean.getEtId());
        }
        /** 预约看房时间**/
        if (StringUtil.isNotEmpty(seeTime)) {
            jsonObject.put("seeTime", seeTime);
        }
        /** 客户id**/
        if (StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            jsonObject.put("renterInfoId", appointmentDetailBean.getId());
        }
        /** 是否需要提醒非必填**/
        if (StringUtil.isNotEmpty(remindTime) && StringUtil.isNotEmpty(remindContent)) {
            // Reminder fields are sent only when both time and content are set, and isRemind is 1
            // only in that case.
            jsonObject.put("isRemind", 1);
            /** 提醒时间非必填**/
            jsonObject.put("remindTime", remindTime);
            /** 提醒内容非必填**/
            jsonObject.put("remindContent", remindContent);
        }


        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // Clearing the reminder here stops a later follow-up, such as one from the
                // viewing-time picker, from resending it.
                remindTime = "";
                remindContent = "";
                isModify = true;
                getData();
                autoRefresh();

            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void submit() {
        if (appointmentDetailBean == null) {
            return;
        }
        String url = NetUrl.SET_CLIENT_DATA;
        final JSONObject jsonObject = new JSONObject();
        /** 用户id**/
        jsonObject.put("id", appointmentDetailBean.getId());

        /** 修改状态 **/
        if (tv_afu_state.getTag() != null) {
            // The tag is the state code set by showStateDialog ("1", "2" or "4"), the loaded state
            // set by setData, or the "1" set in initData.
            jsonObject.put("processState", tv_afu_state.getTag());
        }


        // seeTime is sent when it holds a value, whether that was picked in this session or loaded
        // in setData, so a state change also resends the current viewing time.
        if (StringUtil.isNotEmpty(seeTime)) {
            jsonObject.put("seeTime", seeTime);
        }

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // The screen is refreshed from the server rather than patched locally, so text,
                // tag and background come back through setData.
                isModify = true;

                getData();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void setListBackground() {
        // Passes the current record count and the label "跟进" to the shared empty-view helper. The
        // retry text is hidden in every case.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "跟进");
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
    }

    /**
     * 获取数据
     */
    private void getListData() {

        // Runs before the page number is read below, so the pager is set up for a fresh list on
        // each first-page load.
        loadMore.inItData();

        String url = NetUrl.GET_FOLLOW_UP_LIST;
        final JSONObject obj = new JSONObject();

        if (appointmentDetailBean != null && StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            obj.put("renterInfoId", appointmentDetailBean.getId());
        }
        //加载页数
        obj.put("pageNo", loadMore.getPageNo());
        //一页条数
        obj.put("pageSize", "10");

        // false is passed where the detail requests pass true, so list loads use the other value
        // of that flag.
        AbHttpManager.getInstance().post(this, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {

                // Clearing isRefresh here lets the next pull take the older-page branch in
                // onRefresh when the pager allows it.
                isRefresh = false;
                mList.clear();
                ResultArray<FollowUp> data = JSON.parseObject(result.toString(), new TypeToken<ResultArray<FollowUp>>() {
                }.getType());
                if (data.getResult() != null && data.getResult().getList() != null) {
                    for (FollowUp entity : data.getResult().getList()) {
                        // Each record is inserted at the front, which reverses server order. For a
                        // page [A, B, C] the list becomes [C, B, A].
                        mList.add(0, entity);
                    }
                }

                mAdapter.setNewData(mList);

                // Scrolls to the last row, which after the reversal is the first record the server
                // returned.
                rv_rlv_recycler.scrollToPosition(mAdapter.getItemCount() - 1);
                //调用isComplete(),传参数
                loadMore.isComplete(result);

                // finishRefresh also resets getList, so a new pull is accepted only after this
                // response or a failure.
                finishRefresh();
                setListBackground();
            }

            @Override
            public void onFailure() {
                finishRefresh();
                setListBackground();
                Utils.showToast(ReserveFollowUpDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /** 加载下一页数据 **/
    private void getMoreList() {
        String url = NetUrl.GET_FOLLOW_UP_LIST;
        final JSONObject obj = new JSONObject();

        // This path requires a non-null bean with an id, unlike getListData, which checks both.
        obj.put("renterInfoId", appointmentDetailBean.getId());

        //加载页数
        obj.put("pageNo", loadMore.getPageNo());
        //一页条数
        obj.put("pageSize", "10");

        AbHttpManager.getInstance().post(this, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {

                ResultArray<FollowUp> data = JSON.parseObject(result.toString(), new TypeToken<ResultArray<FollowUp>>() {
                }.getType());
                if (data.getResult() != null && data.getResult().getList() != null) {
                    for (FollowUp entity : data.getResult().getList()) {
                        // Older records are inserted one by one at index 0, so each page also ends
                        // up reversed above the rows already shown. A page [D, E] puts E at the
                        // top, then D, then the earlier rows.
                        mAdapter.addData(0, entity);
                    }
                }
                //调用isComplete(),传参数
                loadMore.isComplete(result);

                finishRefresh();
            }

            @Override
            public void onFailure() {
                finishRefresh();
                Utils.showToast(ReserveFollowUpDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 指派
     */
    public void requestGuestAssign(String followPerson, String followPersonId) {
        // Requires a non-null bean. It is called from the confirm dialog after a person is chosen
        // on the request-code-130 screen.
        String url = NetUrl.CLIENT_ASSIGN;
        JSONObject json = new JSONObject();
        /** 当前租客id */
        json.put("id", appointmentDetailBean.getId());
        /** 被指派人id */
        json.put("followPersonId", followPersonId);
        /** 被指派人name */
        json.put("followPerson", followPerson);
        AbHttpManager.getInstance().post(this, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                showToast("指派成功！");
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
                sendBroadcast(new Intent(getString(R.string.TenantReserveReceiver)).putExtras(bundle));
                // After assignment the list page is told to refresh and this screen closes, so no
                // local state is updated.
                finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 标记无效
     */
    private void requestGuestInvalid() {
        String url = NetUrl.CLIENT_INVALID;
        final JSONObject jsonObject = new JSONObject();
        /** 用户id**/
        if (appointmentDetailBean != null && StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            jsonObject.put("id", appointmentDetailBean.getId());
        }
        // The invalid state code "4" matches the code used by the state dialog and by the guards
        // that block actions.
        jsonObject.put("processState", "4");
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                // Unlike the other actions, success asks the list page to switch page (index 3)
                // rather than refresh one page.
                bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(3));
                sendBroadcast(new Intent(getString(R.string.TenantReserveReceiver)).putExtras(bundle));
                finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * 转为私客或公客
     */
    private void requestGuestConversion(final int custType) {
        String url = NetUrl.ORDER_GUEST_CONVERSION;
        final JSONObject jsonObject = new JSONObject();
        /** 用户id**/
        if (appointmentDetailBean != null && StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            jsonObject.put("id", appointmentDetailBean.getId());
        }
        jsonObject.put("custType", custType);
        // Type 2 converts the customer to a private one, so the current user, when known, is sent
        // as the new follower. Type 1 sends no follower.
        if (custType == 2) {
            if (BaseApplication.getCurrentUser() != null) {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                    jsonObject.put("followPersonId", BaseApplication.getCurrentUser().getId());
                }
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                    jsonObject.put("followPerson", BaseApplication.getCurrentUser().getNickName());
                }
            }
        }

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
                sendBroadcast(new Intent(getString(R.string.TenantReserveReceiver)).putExtras(bundle));
                Bundle bundle1 = new Bundle();
                // Two broadcasts go out: the reservation list refreshes, and the resource list
                // switches to and refreshes page 0 for type 2 or page 1 for type 1.
                if (custType == 2) {
                    bundle1.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                } else {
                    bundle1.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(1));
                }
                sendBroadcast(new Intent(getString(R.string.ResourceTenantReceiver)).putExtras(bundle1));
                finish();
            }

            @Override
            public void onFailure() {
            }
        });

    }

    public void AstartActivity(int val, String type) {
        // The request code is also sent as "chooseMap", so SearchActivity and onActivityResult
        // agree on the flow: 110 with type "1" for reserve, 120 with type "6" for sign.
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", val);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", type);
        intent.putExtras(bundle);
        startActivityForResult(intent, val);
    }

    private PersonInfo getPersonInfo() {
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        // Requires a non-null bean. Empty fields are left unset on the PersonInfo, except the
        // contract number, which defaults to "".
        if (StringUtil.isNotEmpty(appointmentDetailBean.getId())) {
            personInfo.setRenterId(appointmentDetailBean.getId());
        }

        if (StringUtil.isNotEmpty(appointmentDetailBean.getName())) {
            if(StringUtil.isNotEmpty(appointmentDetailBean.getName())) {
                personInfo.setName(appointmentDetailBean.getName());
                bundle.putString("zuKeName", appointmentDetailBean.getName());
            }
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getPhone())) {
            bundle.putString("zuKePhone", appointmentDetailBean.getPhone());
            personInfo.setPhone(appointmentDetailBean.getPhone());
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getSex())) {
            personInfo.setGender(appointmentDetailBean.getSex());
        }
        // The value "1" is set on every PersonInfo built here, whatever the bean holds.
        personInfo.setXinQianAndXuQian("1");
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedLiveTime())) {
            bundle.putString("StartTime", appointmentDetailBean.getNeedLiveTime());
            personInfo.setStartTime(appointmentDetailBean.getNeedLiveTime());
        }
        // The house is null-checked here, so a bean without a house still yields a PersonInfo.
        if (appointmentDetailBean.getHouse() != null && StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getHetongNo())) {
            personInfo.setHeTongNum(appointmentDetailBean.getHouse().getHetongNo());
        } else {
            personInfo.setHeTongNum("");
        }
        if (appointmentDetailBean.getHouse() != null && StringUtil.isNotEmpty(appointmentDetailBean.getHouse().getParentId())) {
            personInfo.setParentId(appointmentDetailBean.getHouse().getParentId());
        }
        return personInfo;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never read. Each branch relies only on the request code and on whether
        // data is present.
        switch (requestCode) {
            case 110://预定
                if (data != null) {
                    try {
                        String houseAddress = "", houseId = "", parentId = "";
                        // Missing extras become "", so yuDing always receives non-null strings.
                        // Any exception while reading them shows a retry toast.
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            houseAddress = data.getStringExtra("houseAddress");
                        }
                        if (StringUtil.isNotEmpty(data.getStringExtra("parentId"))) {
                            parentId = data.getStringExtra("parentId");
                        }
                        yuDing(houseAddress, houseId, parentId);
                    } catch (Exception exception) {
                        Utils.showToast(ReserveFollowUpDetailsActivity.this, "搜索异常,请重新输入!");
                    }
                }
                break;
            case 120://签约
                if (data != null) {
                    try {
                        String houseAddress = "", houseId = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                            houseId = data.getStringExtra("houseId");
                        }
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                            houseAddress = data.getStringExtra("houseAddress");
                        }
                        qianyue(houseAddress, houseId);
                    } catch (Exception exception) {
                        Utils.showToast(ReserveFollowUpDetailsActivity.this, "搜索异常,请重新输入!");
                    }
                }
                break;
            case 100://编辑资料
                // The edit screen must return Refresh="This" for a reload. Any other result leaves
                // the screen unchanged.
                if (data != null && "This".equals(data.getStringExtra("Refresh"))) {
                    isModify = true;
                    getData();
                }
                break;
            case 2://跟进结束
                // A returning follow-up screen always counts as a change and reloads both the
                // detail and the record list.
                isModify = true;
                getData();
                autoRefresh();
                break;
            case 130://指派
                if (data != null) {
                    // The Personnel extra is passed straight to showAssignDialog, which reads its
                    // nick name and id.
                    Personnel personnel = (Personnel) data.getSerializableExtra("personnel");
                    showAssignDialog(personnel);
                }
                break;
            case 140://租客备注
                if (data != null) {
                    isModify = true;
                    getData();
                }
                break;
        }
    }

    public void yuDing(String address, String houseId, String parentId) {
        // Constants.HOUSEID is global state shared with the screens started here, and it is
        // overwritten on every reserve or sign.
        Constants.HOUSEID = houseId;
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putSerializable("houseId", houseId);
        bundle.putSerializable("parentId", parentId);
        startActivity(new Intent(mContext, HousingReserveActivity.class).putExtras(bundle));
    }

    public void qianyue(String houseAddress, String houseId) {
        // Starts contract signing with a PersonInfo built from the current bean, so the bean must
        // be loaded by the time a sign search returns.
        Constants.HOUSEID = houseId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonInfo", getPersonInfo());
        bundle.putString("houseAddress", houseAddress);
        bundle.putString("houseId", houseId);
        startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
    }

    /**
     * Pairs one drawable resource id with its label for one bottom-grid cell.
     */
    class Bean {
        private int pic;
        private String title;

        public Bean(int pic, String title) {
            this.pic = pic;
            this.title = title;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** 设置底部按钮 **/
    private void setGridView() {

        // icon and name are index-aligned, and the position of each pair is the case number
        // handled in the click switch and in the adapter's dimming switch.
        int[] icon = {R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue,
                R.drawable.rf_zhi_pai, R.drawable.change_to_private, R.drawable.change_to_public, R.drawable.rf_wu_xiao};

        String[] name = {"提醒", "预定", "签约", "指派", "转为私客", "转为公客", "无效"};

        BottomGridViewAdapter adapter = new BottomGridViewAdapter(mContext, icon, name);
        // Seven columns put all seven buttons on a single row.
        gv_afu_botButton.setNumColumns(7);
        gv_afu_botButton.setAdapter(adapter);
        gv_afu_botButton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                if (appointmentDetailBean != null && "1".equals(appointmentDetailBean.getIsTrunPool())) {
                    Utils.showToast(ReserveFollowUpDetailsActivity.this, "已转客户，不可进行操作!");
                } else if (appointmentDetailBean != null && "4".equals(appointmentDetailBean.getProcessState())) {
                    Utils.showToast(ReserveFollowUpDetailsActivity.this, "无效状态，不可进行操作!");
                } else {
                    switch (position) {
                        /**提醒*/
                        case 0:
                            // The remind dialog's confirm stores time and content in the shared
                            // fields and posts them with a new follow-up through getSubmit.
                            // Position 0 has no permission check in either the click handler or
                            // the adapter.
                            final ResourcePoolAddRemindDialog alertDialog = new ResourcePoolAddRemindDialog(ReserveFollowUpDetailsActivity.this);
                            alertDialog.setRemindListenerInterface(new ResourcePoolAddRemindDialog.RemindListenerInterface() {
                                @Override
                                public void onClickSure(ResourcePoolAddRemindDialog.ResourcePoolRemindBean resourcePoolRemindBean) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("gfMsgTime", resourcePoolRemindBean.getRemindTime());
                                    jsonObject.put("gfMsgTime", resourcePoolRemindBean.getRemindContent());
                                    remindTime = resourcePoolRemindBean.getRemindTime();
                                    remindContent = resourcePoolRemindBean.getRemindContent();

                                    getSubmit();
                                }

                                @Override
                                public void onDismiss() {
                                }
                            }).show();
                            break;
                        /**预定*/
                        case 1:
                            // The click path passes true to the permission check, while the
                            // adapter passes false for the same codes when deciding which buttons
                            // to dim.
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_yd")) {
                                AstartActivity(110, "1");
                            }
                            break;
                        /**签约*/
                        case 2:
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_qy")) {
                                AstartActivity(120, "6");
                            }
                            break;
                        /**指派*/
                        case 3:
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_zp")) {
                                // The code "order_guest" goes to the selector screen. Request code
                                // 130 brings the picked person back to showAssignDialog.
                                bundle.putString("code", "order_guest");
                                startActivityForResult(new Intent(mContext, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
                            }
                            break;
                        /**私客*/
                        case 4:
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_zwsk")) {
                                shwoZhuanHuanDialog(2, "确定将该租客转为私客吗?");
                            }
                            break;
                        /**公客*/
                        case 5:
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_zwgk")) {
                                shwoZhuanHuanDialog(1, "确定将该租客转为公客吗?");
                            }
                            break;
                        /**无效*/
                        case 6:
                            if (Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_wx")) {
                                showWuXiaoDialog();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Renders the bottom buttons from parallel icon and text arrays. A button is dimmed when the
     * customer is transferred or the user lacks the matching permission.
     */
    public class BottomGridViewAdapter extends BaseAdapter {
        private int[] icon;
        private String[] text;

        private List<Bean> buttonList = new ArrayList<>();

        private LayoutInflater inflater;

        public BottomGridViewAdapter(Context context, int[] icon, String[] text) {
            this.icon = icon;
            this.text = text;

            this.inflater = LayoutInflater.from(context);

            // The loop runs over icon's length, so text must have at least as many entries as
            // icon.
            for (int i = 0; i < icon.length; i++) {
                buttonList.add(new Bean(icon[i], text[i]));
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

            ViewHolder viewHolder = null;

            // Views are recycled through a ViewHolder stored as the tag, so the findViewById
            // lookups happen only once per inflated cell.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_bottomgridview, parent, false);

                viewHolder.iv_fubb_btImg = (ImageView) convertView.findViewById(R.id.iv_fubb_btImg);
                viewHolder.tv_fubb_btName = (TextView) convertView.findViewById(R.id.tv_fubb_btName);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            initView(viewHolder, position);

            return convertView;
        }

        private void initView(ViewHolder viewHolder, int position) {
            viewHolder.iv_fubb_btImg.setImageResource(buttonList.get(position).getPic());
            // Four-character labels such as "转为私客" get size 8 text, while two-character labels
            // such as "提醒" keep the layout's size.
            if (buttonList.get(position).getTitle().length() >= 4) {//大于四个字,缩小
                viewHolder.tv_fubb_btName.setTextSize(8);
            }
            viewHolder.tv_fubb_btName.setText(buttonList.get(position).getTitle());

            // A transferred customer dims every button, including "提醒". Otherwise positions 1 to 6
            // are dimmed one by one by permission, and position 0 never is.
            if (appointmentDetailBean != null && "1".equals(appointmentDetailBean.getIsTrunPool())) {
                buttonSetAlpha(viewHolder);
            } else {
                switch (position) {
                    case 1://预定
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_yd")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                    /**签约*/
                    case 2:
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_qy")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                    /**指派*/
                    case 3:
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_zp")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                    /**私客*/
                    case 4:
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_zwsk")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                    /**公客*/
                    case 5:
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_zwgk")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                    /**无效*/
                    case 6:
                        if (!Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_wx")) {
                            buttonSetAlpha(viewHolder);
                        }
                        break;
                }
            }
        }

        private void buttonSetAlpha(ViewHolder viewHolder) {
            // Dimming only changes opacity (0.4). Clicks still reach the grid listener, where the
            // guards and permission checks run again.
            viewHolder.iv_fubb_btImg.setAlpha((float) 0.4);
            viewHolder.tv_fubb_btName.setAlpha((float) 0.4);
        }

        class ViewHolder {
            ImageView iv_fubb_btImg;
            TextView tv_fubb_btName;
        }
    }

    private void HideSoftInput(IBinder token) {
    }

    /**
     * val 2 gets the private listener and val 1 the public one. Any other value gets no confirm
     * button.
     */
    private void shwoZhuanHuanDialog(final int val, String stringType) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(stringType);
        if (val == 2) {
            dialog.setButton("确认", conversionToPrivateListener);
        } else if (val == 1) {
            dialog.setButton("确认", conversionToPublicListener);
        }
        dialog.show();
    }

    /**
     * These listeners are fields, so the dialog only holds a reference. The positive-button check
     * keeps other buttons from converting.
     */
    private DialogInterface.OnClickListener conversionToPrivateListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dlg, int whichButton) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                requestGuestConversion(2);
            }
        }
    };

    private DialogInterface.OnClickListener conversionToPublicListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dlg, int whichButton) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                requestGuestConversion(1);
            }
        }
    };

    /**
     * The confirm button only marks the customer invalid, and the request's success finishes the
     * screen.
     */
    private void showWuXiaoDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("确定将该租客标记为无效吗?");
        dialog.setButton("确认", invalidListener);
        dialog.show();
    }

    private DialogInterface.OnClickListener invalidListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dlg, int whichButton) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                requestGuestInvalid();
            }
        }
    };

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // isRefresh must be set before triggering, so the onRefresh this starts loads the first
        // page instead of an older one.
        isRefresh = true;
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }

    }

    /**
     * 关闭加载
     */
    public void finishRefresh() {
        // Resetting getList lets the next pull start a request. It runs on both success and
        // failure of every list request.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // getList blocks overlapping requests, and without a network or while a request is in
        // flight the spinner is just closed. An autoRefresh reloads the first page. A manual pull
        // loads an older page when the pager allows more, and otherwise reloads the first page.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            if (isRefresh) {
                getList = false;
                getListData();
            } else if (this.loadMore.isLoad()) {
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
    }
}

/*
 * Builds and validates the contract page of a tenant signing flow: it inflates the form, prefills
 * it from a PersonInfo (its own or the host activity's) or from the current user, and posts a set
 * of requests whose callbacks toggle sections, store limits and fill dictionaries. Start-date and
 * duration buttons drive the end date through DateUtils.getEndTime with the month mode in subType,
 * and text watchers on the start, end and rent fields keep the button highlights, discount
 * eligibility and percentage fees in step. Cost and principal rows in two containers are kept
 * index-aligned with mList_cost and mList_principal, and they are fed by EventBus events, row
 * edits and onActivityResult. getContent copies the form into the MyHeTongBean given through
 * setHeTongBean, and isHeTongFull runs it, checks each rule in turn and moves the host to page 2.
 * setSign, setPersonInfo, setHeTongBean and setStatus are read during view setup and in request
 * callbacks, so they need to be called before those run.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.DiscountBean;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.OtherCostTemplateBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.ResutlList;
import com.norlaria.agent.bean.Sign;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.eventbus.CostEvent;
import com.norlaria.agent.eventbus.PrincipalEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentSelectListenerInterface;
import com.norlaria.agent.listener.TextChangeListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddAssistantsActivity;
import com.norlaria.agent.ui.activity.AddOtherCostsActivity;
import com.norlaria.agent.ui.activity.HousingPreferentialDetailsActivity;
import com.norlaria.agent.ui.activity.SelectPersonActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DepartmentSelectPopupWindow;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TenantContractInfoInputFragment extends Fragment implements View.OnClickListener {

    /**
     * Supplies the house id for the number and fee-template requests, the deal-way and payment
     * dictionaries for the pickers, and the activity used by the back button. The payment-method
     * and back cases in onClick use it without a null check.
     */
    private Sign sign;
    /**
     * Set from the dictionary response in getZiDian and used there only to preselect the deal way;
     * the picker dialog reads sign's own list instead.
     */
    private List<DictionaryBean> mSoldForList;//成交方式字典
    /**
     * Payment dictionary from getZiDian. setOtherCostTempalateData looks template type ids up in
     * it to get display names, which is why the fee-template switch is only requested after this
     * list arrives.
     */
    private List<DictionaryBean> payTypeList;
    /**
     * Root view inflated in onCreateView. Every lookup on the main layout goes through it,
     * including the repeated ones in setRentDayView and setHtTimeView.
     */
    private View ht_fg;
    private EditText mFght_et_htNumber;
    private TextView mFght_tv_cjWay, mStart_time, mEnd_time;
    private EditText mFght_et_rent, mFght_et_cashPledge, mFght_et_aheadDay;
    private TextView mFght_tv_typeOfPayment, mFght_tv_signTime;
    /**
     * Text snapshots taken by getContent and read by isHeTongFull straight after, so they hold
     * stale values until the next getContent call.
     */
    private String mTv_starttime, mTv_endtime, mEt_rent, mEt_cashPledge, mTv_typeOfPayment;
    /**
     * mTv_rentDay holds one of two literal labels chosen from isRentDay, and isHeTongFull compares
     * against those exact strings. fukuanTypeId starts empty and is filled from PersonInfo or from
     * the payment picker.
     */
    private String mEt_aheadDay, mTv_rentDay, mTv_signTime, mEd_ht_desc, qianyueren, fukuanTypeId = "";
    private LinearLayout mLl;
    /**
     * Bean that getContent fills. The fragment never creates one and only receives it through
     * setHeTongBean, so getContent, getHt_bean, getPicUrlList and isHeTongFull all need that call
     * first.
     */
    private MyHeTongBean mHt_bean;
    /**
     * True while mView is detached from mLl (collapsed); the rl_ht case in onClick flips it on
     * each toggle.
     */
    private boolean num = false;
    private TextView mHeTongTwo_back, mHeTongTwo, mTv1, mTv2;
    private RelativeLayout mRl_ht;
    private ImageView mIv_ht;
    /**
     * chengjiaoType, fukuanType and fukuanTypeId receive dictionary ids and the mark from
     * showListDialog. mStatus, from setStatus, decides in getHtTypeDecision whether the default
     * dates are applied.
     */
    private String chengjiaoType = "", fukuanType = "", mStatus;
    /**
     * Expandable section inflated in initView. It holds the checkbox, discount list, photo strip,
     * remark, department, signer and the cost and principal containers. The fields keep references
     * to its views, so getContent can still read them while it is detached.
     */
    private View mView;
    private CheckBox cb_ih_baojie_yue;
    private PhotoHorizontalScrollView hsv_ih_showphoto;
    private EditText ed_ht_desc;
    private LinearLayout mLl_baojie, ll_fh_yzdaoq;
    private TextView mHt_department, fght_tv_qianyueren;
    private boolean isFzer = false;
    /**
     * Deal department, taken from the department popup, from PersonInfo, or from the department of
     * the current user or of the chosen signer. getContent copies both values to the bean.
     */
    private String buMenId = "", buMenName = "";
    private PersonInfo personInfo;
    /**
     * Replaced on each getPicUrlList call, which first clears whatever list is held here,
     * including one passed to setPicList.
     */
    private List<PicUrl> PicUrlList = new ArrayList<>();
    private Personnel user = null;
    private String quanyueRenId = "";    //签约人的id
    private TextView tv_hetong_daoqi;

    private LinearLayout ll_ih_discount_view, ll_ih_discount_campaign;
    /**
     * Contract number returned by getHtType, which also writes it into the number field.
     */
    private String number;
    private TextView half_ht_year, mIv_oneyear, mIv_twoyear, mIv_threeyear, half_ht_year_qysc,
            one_ht_year_qysc, two_ht_year_qysc, three_ht_year_qysc;
    private int subType;//合同时间模式  0为自然月   1固定30天一个月
    /**
     * Last date string picked in chooseTime, and the value chooseRemindTime writes to its view on
     * dismiss.
     */
    private String needLiveTime = "";
    /**
     * Null until getDiscountAction returns a non-empty list. Each bean carries its own clickable
     * and selected flags, which setDiscountdDataView and the tick listener update and getContent
     * reads.
     */
    private List<DiscountBean> mDiscountBeanList = null;
    /**
     * Ids of the selected discounts, rebuilt from scratch on each getContent call.
     */
    private List<String> mSubmitDiscountBeanList = new ArrayList<>();
    private boolean isRentDay = true;//表示交款方式为提前几天付款
    /**
     * Set just before the end-date picker opens and cleared by the end watcher on its first run.
     * End dates written by the duration buttons arrive with it false, so they do not re-derive the
     * highlight they just set.
     */
    private boolean isEndTime = false;//表示结束时间是否发生变化
    /**
     * Selected duration button, "1" to "4", or "" for none. The start watcher and
     * setHTStartAndEndTime map it to 3, 6, 12 and 24 months.
     */
    private String currentYear = "";//当前选中的合同时长
    /**
     * Set by getAchievementDealTypeList from the isOpenYeji switch. While it is true, isHeTongFull
     * refuses to continue without achievementDealTypeId.
     */
    private boolean isAchievementDealType = false;
    private List<DictionaryBean> AchievementDealTypeList;//业绩成交类型字典
    private TextView fght_tv_yjdeal_type;
    private String achievementDealTypeId = "";
    private LinearLayout ll_otii_yejitype;

    /**
     * Each index here matches the child at the same index of ll_ht_fy; delete, edit and the update
     * results all rely on that alignment.
     */
    private List<MyCostBean> mList_cost;//费用集合
    private MyPrincipalBean mPrincipal;//签约人
    /**
     * Principal rows of ll_ht_fzr at matching indexes, followed by the signer entry that
     * getContent appends with type "0".
     */
    private List<MyPrincipalBean> mList_principal;//负责人集合
    private LinearLayout ll_ht_fy, ll_ht_fzr;
    private TextView mTv_fy_add, mTv_fzr_add;
    /**
     * Row views from the latest initHT call. Each call overwrites both, and only one of them is
     * attached to a container.
     */
    private View mHT_feiyong, mHT_xinxi;
    private MyZuKeBean myZuKeBea;
    private boolean zuJinGreaterDijia = false;//租金是否不能低于底价   默认不限制
    /**
     * When enabled by getHtStopTimeDecision, this holds two yyyy-MM-dd dates separated by a comma,
     * which isHeTongFull splits and parses.
     */
    private String compactStopTimeOne = "0";//合同截止时间不可选的日期区间
    /**
     * Compared in isHeTongFull with the 1-based month of the end date after Integer.valueOf.
     */
    private String compactStopTimeTwo = "0";//合同截止时间不可选的月份
    /**
     * Set to "1" and "2" only when the matching switch is on. Otherwise they stay null, and the
     * matching end-date check in isHeTongFull is skipped.
     */
    private String compactTimeTypeOne;
    private String compactTimeTypeTwo;
    /**
     * Fee templates from getOtherCostTemplate, with inOut already normalized before they are
     * turned into cost rows.
     */
    private List<OtherCostTemplateBean> otherCostTemplateBeanList;//其它费用模板列表
    /**
     * Row index recorded when a cost or principal row is opened for editing. onActivityResult
     * removes that index for request codes 2 and 4. The discount case in onClick declares a local
     * with the same name and leaves this field alone.
     */
    private int position = 0;


    /**
     * Stores the Sign used by the pickers, the number and template requests, and the back button.
     */
    public void setSign(Sign mSign) {
        sign = mSign;
    }

    public void setZuKeBean(MyZuKeBean myZuKeBean) {
        this.myZuKeBea = myZuKeBean;
    }

    /**
     * The bean given here is the one every later getContent call writes into.
     */
    public void setHeTongBean(MyHeTongBean myHeTongBean) {
        this.mHt_bean = myHeTongBean;
    }


    public void setPicList(List<PicUrl> picList) {
        this.PicUrlList = picList;
    }



    /**
     * Registers with EventBus before inflating, so onCostEvent and onPrincipalEvent can be
     * delivered from here until onDestroy unregisters. Their handlers touch containers that only
     * exist once initView has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        // Inflated without a parent and returned as the fragment's view; kept in ht_fg for all
        // later lookups.
        ht_fg = View.inflate(getActivity(), R.layout.fragment_tenantcontractinfoinput, null);
        return ht_fg;
    }

    /**
     * initView must run before initOnClickListener, since the listeners attach to the views it
     * finds. Both must run before any request is posted, because the callbacks write into those
     * views. initView also fills personInfo from the host if it is still null, and the guard below
     * then reads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initOnClickListener();

        // The guard holds when personInfo is null or its getIsHoser() is anything but "0" or "2",
        // including empty. For those two values the number, month-mode, end-date, deal-way,
        // advance-day and rent-floor requests are not sent, and the prefilled values stay in
        // place.
        if ((personInfo == null || !StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser()))
                && (personInfo == null || !"2".equals(personInfo.getIsHoser()))) {//指标房 为0   //自身挂牌  为2
            // These requests are sent only from here. With no network, the fields keep what
            // initView put into them.
            if (Utils.isNetworkAvailable(getContext())) {
                // Its callback stores subType and then applies the default one-year duration and
                // today's start, unless mStatus says otherwise.
                getHtTypeDecision();//是否固定几天为一个月
                getHtType();
                getHtTypePolicyDecision();//是否开启包接信息
                // Two separate requests: type "1" loads the blocked end-date range and type "2"
                // the blocked month. Each is kept only if its switch is on.
                getHtStopTimeDecision("1");//合同截止日白名单
                getHtStopTimeDecision("2");//合同截止日白名单
                getZiDian("6ae4d789-4d0b-476d-ab0b-7411614f269d");//成交类型
                getEarlyFukuan();
                getDecisionOff("D65292EEHDB6A34B07395D9QBB8EE21F13F3");//租金不能低于底价的限制
            }
        }

        // Sent whatever getIsHoser() holds: the discounts, the payment dictionary (which then
        // chains the fee-template switch) and the achievement-type switch.
        if (Utils.isNetworkAvailable(getContext())) {
            getDiscountAction();
            getZiDian("93e9ae54-12b6-47ad-9419-11514d8c1712");//付款方式
            getAchievementDealTypeList();
        }
    }

    /**
     * Finds the views, defaults the start to today and the sign time to now, attaches the
     * expandable section, then prefills from personInfo. All these writes happen before
     * initOnClickListener adds the text watchers, so none of them reaches the start, end or rent
     * watchers.
     */
    private void initView() {

        mTv1 = (TextView) ht_fg.findViewById(R.id.httt_tv1);
        tv_hetong_daoqi = (TextView) ht_fg.findViewById(R.id.tv_hetong_daoqi);
        ll_fh_yzdaoq = (LinearLayout) ht_fg.findViewById(R.id.ll_fh_yzdaoq);
        mTv2 = (TextView) ht_fg.findViewById(R.id.httt_tv2);
        mDialog = StateDialog.getInstance();
        //合同信息布局
        mRl_ht = (RelativeLayout) ht_fg.findViewById(R.id.rl_ht);
        mIv_ht = (ImageView) ht_fg.findViewById(R.id.iv_ht_gengduo);

        mHeTongTwo_back = (TextView) ht_fg.findViewById(R.id.tv_hetong_two_back);
        mHeTongTwo = (TextView) ht_fg.findViewById(R.id.tv_hetong_two);

        mFght_et_htNumber = (EditText) ht_fg.findViewById(R.id.fght_et_htNumber);
        mFght_tv_cjWay = (TextView) ht_fg.findViewById(R.id.fght_tv_cjWay);

        mStart_time = (TextView) ht_fg.findViewById(R.id.ht_start_time);
        mEnd_time = (TextView) ht_fg.findViewById(R.id.ht_end_time);

        // sysTime is today's yyyy-MM-dd text. The quick start buttons are matched against it below
        // by day offset.
        SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        String sysTime = sdf_yyyyMMdd.format(new Date());
        mStart_time.setText(sysTime);
        mStart_time.setTextColor(Color.BLACK);

        //起始日期快捷选择：当天及之后的第1~3天
        half_ht_year = (TextView) ht_fg.findViewById(R.id.half_ht_year);
        mIv_oneyear = (TextView) ht_fg.findViewById(R.id.one_ht_year);
        mIv_twoyear = (TextView) ht_fg.findViewById(R.id.two_ht_year);
        mIv_threeyear = (TextView) ht_fg.findViewById(R.id.three_ht_year);

        //合同时长快捷选择：3个月/6个月/1年/2年
        half_ht_year_qysc = (TextView) ht_fg.findViewById(R.id.half_ht_year_qysc);
        one_ht_year_qysc = (TextView) ht_fg.findViewById(R.id.one_ht_year_qysc);
        two_ht_year_qysc = (TextView) ht_fg.findViewById(R.id.two_ht_year_qysc);
        three_ht_year_qysc = (TextView) ht_fg.findViewById(R.id.three_ht_year_qysc);

        mFght_et_rent = (EditText) ht_fg.findViewById(R.id.fght_et_rent);
        EditTextUtil.getInstance().setEditTextNum(mFght_et_rent);//做小数两位处理
        // A numeric keypad that accepts a decimal point.
        mFght_et_rent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mFght_et_cashPledge = (EditText) ht_fg.findViewById(R.id.fght_et_cashPledge);
        EditTextUtil.getInstance().setEditTextNum(mFght_et_cashPledge);//做小数两位处理
        mFght_et_cashPledge.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mFght_tv_typeOfPayment = (TextView) ht_fg.findViewById(R.id.fght_tv_typeOfPayment);
        mFght_et_aheadDay = (EditText) ht_fg.findViewById(R.id.fght_et_aheadDay);

        mFght_tv_signTime = (TextView) ht_fg.findViewById(R.id.fght_tv_signTime);
        // The sign time carries minutes, matching the yyyy-MM-dd HH:mm text chooseTime writes when
        // isSign is true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(new Date());
        mFght_tv_signTime.setText(time);

        //动态添加合同按钮信息和动态添加布局
        mLl = (LinearLayout) ht_fg.findViewById(R.id.ll_hetong);
        // Inflated without a parent so that the collapse toggle can attach it to mLl and detach it
        // again.
        mView = View.inflate(getActivity(), R.layout.openview_tenantcontractinfoinput, null);
        cb_ih_baojie_yue = (CheckBox) mView.findViewById(R.id.cb_ih_baojie_yue);
        ll_ih_discount_view = (LinearLayout) mView.findViewById(R.id.ll_ih_discount_view);
        ll_ih_discount_campaign = (LinearLayout) mView.findViewById(R.id.ll_ih_discount_campaign);
        hsv_ih_showphoto = (PhotoHorizontalScrollView) mView.findViewById(R.id.hsv_ih_showphoto);
        ed_ht_desc = (EditText) mView.findViewById(R.id.ed_ht_desc);
        mLl_baojie = (LinearLayout) mView.findViewById(R.id.ll_ih_baojie_view);

        mHt_department = (TextView) mView.findViewById(R.id.fght_tv_department);
        ll_otii_yejitype = (LinearLayout) mView.findViewById(R.id.ll_otii_yejitype);
        fght_tv_yjdeal_type = (TextView) mView.findViewById(R.id.fght_tv_yjdeal_type);
        fght_tv_qianyueren = (TextView) mView.findViewById(R.id.fght_tv_qianyueren);
        //动态添加其他费用信息布局
        ll_ht_fy = (LinearLayout) mView.findViewById(R.id.ll_ht_feiyong);
        //动态添加负责人信息
        ll_ht_fzr = (LinearLayout) mView.findViewById(R.id.ll_ht_fuzeren);
        // Both lists are created before any initHT call below, which appends the prefilled
        // principals to mList_principal.
        mList_cost = new ArrayList<MyCostBean>();
        mList_principal = new ArrayList<MyPrincipalBean>();
        mLl.addView(mView);
        // Looks the add buttons up through mLl, so it only finds them while mView is attached. The
        // expand branch of onClick calls it again after re-attaching.
        initAddOrDel(mLl);
        // Starts expanded with the toggle row hidden, so the collapse case in onClick cannot be
        // reached while mRl_ht stays gone.
        mIv_ht.setImageResource(R.drawable.qy_pack_up);
        num = false;
        mHeTongTwo.setVisibility(View.VISIBLE);
        mRl_ht.setVisibility(View.GONE);

        // Falls back to the host's PersonInfo. The cast means the host has to be a
        // TenantSigningActivity.
        if (personInfo == null) {
            if (((TenantSigningActivity) getActivity()).getPersonInfo() != null) {
                personInfo = ((TenantSigningActivity) getActivity()).getPersonInfo();
            }
        }

        if (personInfo != null) {

            if (StringUtil.isNotEmpty(personInfo.getRent())) {
                mFght_et_rent.setText(personInfo.getRent());
            }

            if (StringUtil.isNotEmpty(personInfo.getPledge())) {
                mFght_et_cashPledge.setText(personInfo.getPledge());
            }

            if (StringUtil.isNotEmpty(personInfo.getPayWay()) && StringUtil.isNotEmpty(personInfo.getPayId())) {
                fukuanTypeId = personInfo.getPayId();
                mFght_tv_typeOfPayment.setText(personInfo.getPayWay());
            }

            // Clears the start-date buttons first, so a start date outside the four quick offsets
            // shows none highlighted.
            setHtTimeView("0", "0", false);

            if (StringUtil.isNotEmpty(personInfo.getStartTime())) {

                // The highlight follows the day interval DateUtils.getIntervalDays returns from
                // today to the saved start: 0 picks button 1, 1 button 2, 2 button 3, 3 button 4,
                // and anything else none. For example, a start two days ahead lights button 3.
                // isClick is false, so the start text itself is not rewritten.
                if (personInfo.getStartTime().equals(sysTime)) {
                    setHtTimeView("0", "1", false);
                } else {
                    int dayMonth = DateUtils.getIntervalDays(sysTime, personInfo.getStartTime());
                    switch (dayMonth) {
                        case 3:
                            setHtTimeView("0", "4", false);
                            break;
                        case 2:
                            setHtTimeView("0", "3", false);
                            break;
                        case 1:
                            setHtTimeView("0", "2", false);
                            break;
                        case 0:
                            setHtTimeView("0", "1", false);
                            break;
                        default:
                            setHtTimeView("0", "0", false);
                            break;
                    }
                }

                mStart_time.setText(personInfo.getStartTime());
                mStart_time.setTextColor(Color.BLACK);
            }
            if (StringUtil.isNotEmpty(personInfo.getEndTime())) {
                mEnd_time.setText(personInfo.getEndTime());
                mEnd_time.setTextColor(Color.BLACK);
            }

            // The saved contract is copied only when getXinQianAndXuQian() is "2" and getIsHoser()
            // is "0" or "2". For those getIsHoser() values, onActivityCreated skips the number,
            // advance-day and deal-way requests, so their responses do not overwrite these copies.
            if (("2").equals(personInfo.getXinQianAndXuQian())) {
                if (("0").equals(personInfo.getIsHoser()) || ("2").equals(personInfo.getIsHoser())) {//指标房 为0   //自身挂牌  为2
                    if (StringUtil.isNotEmpty(personInfo.getHeTongNo())) {
                        mFght_et_htNumber.setText(personInfo.getHeTongNo());
                    }

                    // "0" selects the advance-days mode and "1" the fixed-date mode. Any other
                    // value leaves isRentDay at its default true without restyling the toggles.
                    if (StringUtil.isNotEmpty(personInfo.getTiqianType())) {
                        if ("0".equals(personInfo.getTiqianType())) {
                            setRentDayView(true);
                        } else if ("1".equals(personInfo.getTiqianType())) {
                            setRentDayView(false);
                        }
                    }

                    if (StringUtil.isNotEmpty(personInfo.getTiqianDays())) {
                        mFght_et_aheadDay.setText(personInfo.getTiqianDays());
                    }

                    if (StringUtil.isNotEmpty(personInfo.getTime())) {
                        mFght_tv_signTime.setText(personInfo.getTime());
                    }

                    // Only "1" checks the box. getContent writes "1" back when it is checked and
                    // an empty string otherwise.
                    if (StringUtil.isNotEmpty(personInfo.getIsYbj())) {
                        if ("1".equals(personInfo.getIsYbj())) {
                            cb_ih_baojie_yue.setChecked(true);
                        } else {
                            cb_ih_baojie_yue.setChecked(false);
                        }
                    }

                    if (StringUtil.isNotEmpty(personInfo.getBuchongRemark())) {
                        ed_ht_desc.setText(personInfo.getBuchongRemark());
                    }

                    // Only pictures with type "4" go into the strip, the same type getPicUrlList
                    // later asks the strip for.
                    if (personInfo.getPicList() != null && personInfo.getPicList().size() > 0) {
                        for (int i = 0; i < personInfo.getPicList().size(); i++) {
                            if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getType())) {
                                if ("4".equals(personInfo.getPicList().get(i).getType())) {
                                    hsv_ih_showphoto.setPhotoView(personInfo.getPicList().get(i));
                                }
                            }
                        }

                    }

                    // Type "0" entries fill the signer field and quanyueRenId. All other entries
                    // become principal rows, and initHT adds each one to mList_principal at its
                    // row index.
                    if (personInfo.getFzrList() != null && personInfo.getFzrList().size() > 0) {
                        for (MyPrincipalBean myPrincipalBean : personInfo.getFzrList()) {
                            if ("0".equals(myPrincipalBean.getType())) {
                                if (StringUtil.isNotEmpty(myPrincipalBean.getT_fzr_name())) {
                                    fght_tv_qianyueren.setText(myPrincipalBean.getT_fzr_name());
                                }

                                if (StringUtil.isNotEmpty(myPrincipalBean.getUserid())) {
                                    quanyueRenId = myPrincipalBean.getUserid();
                                }
                            } else {
                                initHT(null, myPrincipalBean, 1, 2, true);
                            }
                        }
                    }

                    if (StringUtil.isNotEmpty(personInfo.getBuMenId())) {
                        buMenId = personInfo.getBuMenId();
                    }

                    if (StringUtil.isNotEmpty(personInfo.getBuMenName())) {
                        buMenName = personInfo.getBuMenName();
                        mHt_department.setText(personInfo.getBuMenName());
                    }

                } else {//他人代挂

                    // For other getIsHoser() values, the current user becomes signer and deal
                    // department, with BaseApplication.getCurrentUser() used without a null check.
                    // The start date moves to the date DateUtils.getSpecifiedDayFuture derives
                    // from the saved start.
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                        quanyueRenId = BaseApplication.getCurrentUser().getId();
                    }
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                        fght_tv_qianyueren.setText(BaseApplication.getCurrentUser().getNickName());
                    }
                    if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                        buMenId = BaseApplication.getCurrentUser().getDptm().getId();
                    }
                    if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {
                        mHt_department.setText(BaseApplication.getCurrentUser().getDptm().getName());
                        buMenName = BaseApplication.getCurrentUser().getDptm().getName();
                    }

                    if (StringUtil.isNotEmpty(personInfo.getStartTime())) {
                        String startTime = DateUtils.getSpecifiedDayFuture(DateUtils.getString(personInfo.getStartTime(), DateStyleUtils.YYYY_MM_DD_DH));
                        mStart_time.setText(startTime);
                        mStart_time.setTextColor(Color.BLACK);

                        // Selects the one-year duration. This computes the end 12 months after the
                        // new start using subType as it stands now, before getHtTypeDecision has
                        // answered.
                        setHtTimeView("1", "3", true);

                        // Same offset-to-button mapping as for the saved start, applied to the
                        // derived date.
                        if (startTime.equals(sysTime)) {
                            setHtTimeView("0", "1", false);
                        } else {
                            int dayMonth = DateUtils.getIntervalDays(sysTime, startTime);
                            switch (dayMonth) {
                                case 3:
                                    setHtTimeView("0", "4", false);
                                    break;
                                case 2:
                                    setHtTimeView("0", "3", false);
                                    break;
                                case 1:
                                    setHtTimeView("0", "2", false);
                                    break;
                                case 0:
                                    setHtTimeView("0", "1", false);
                                    break;
                                default:
                                    setHtTimeView("0", "0", false);
                                    break;
                            }
                        }

                    }

                }
            } else {
                // For any other getXinQianAndXuQian() value, only the signer and the department
                // are taken from the current user; the number, payment mode and remark fields keep
                // their defaults.
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                    quanyueRenId = BaseApplication.getCurrentUser().getId();
                }
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                    fght_tv_qianyueren.setText(BaseApplication.getCurrentUser().getNickName());
                }
                if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                    buMenId = BaseApplication.getCurrentUser().getDptm().getId();
                }
                if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {
                    mHt_department.setText(BaseApplication.getCurrentUser().getDptm().getName());
                    buMenName = BaseApplication.getCurrentUser().getDptm().getName();
                }
            }

        }
        // The expiry row is shown only when personInfo supplies a non-empty getDaoqiTime().
        if (personInfo != null && StringUtil.isNotEmpty(personInfo.getDaoqiTime())) {
            ll_fh_yzdaoq.setVisibility(View.VISIBLE);
            tv_hetong_daoqi.setText(personInfo.getDaoqiTime());
        } else {
            ll_fh_yzdaoq.setVisibility(View.GONE);
        }
    }

    /**
     * 根据房源ID查询折扣优惠信息
     */
    private void getDiscountAction() {
        // Posts the gcid and the host's house id. A non-empty list is stored and rendered,
        // anything else hides the discount section, and a failure leaves the section as it was.
        // The start and end watchers call this again whenever they find no list, so each date
        // change without discounts sends a new request.
        String url = NetUrl.DISCOUNTPAY;
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("gcid", BaseApplication.getCurrentUser().getGcid());
        paramsObj.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());//ID

        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {

                // Gson's TypeToken only supplies the generic Type here; fastjson does the parsing.
                ResultArray<DiscountBean> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DiscountBean>>() {
                }.getType());
                if (result != null) {
                    ResutlList<DiscountBean> mResult = result.getResult();
                    //活动信息
                    if (mResult != null) {
                        if (mResult.getList() != null && mResult.getList().size() > 0) {
                            mDiscountBeanList = mResult.getList();
                            setDiscountdDataView(mDiscountBeanList);
                        } else {
                            ll_ih_discount_view.setVisibility(View.GONE);
                        }
                    } else {
                        ll_ih_discount_view.setVisibility(View.GONE);
                    }
                } else {
                    ll_ih_discount_view.setVisibility(View.GONE);
                }
            }

            public void onFailure() {
            }
        });

    }

    /**
     * 动态显示优惠信息
     *
     * @param list
     */
    private void setDiscountdDataView(final List<DiscountBean> list) {
        // Rebuilds every discount row from scratch on each call. The selection survives because it
        // lives in the beans, not in the views. Each row's label reads name(period expression
        // amount), and its eligibility depends on the span between the current start and end
        // fields.
        ll_ih_discount_campaign.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final View discountView = View.inflate(getActivity(), R.layout.include_discount_info, null);
            RelativeLayout rl_ip_discount_view;
            final TextView tv_ip_preferentialname;
            final ImageView iv_ip_whether_selected;

            rl_ip_discount_view = (RelativeLayout) discountView.findViewById(R.id.rl_ip_discount_view);
            tv_ip_preferentialname = (TextView) discountView.findViewById(R.id.tv_ip_preferentialname);
            iv_ip_whether_selected = (ImageView) discountView.findViewById(R.id.iv_ip_whether_selected);

            // Rows with a null bean or an empty active name are still added, showing the layout
            // defaults and no eligibility state.
            if (list.get(i) != null && StringUtil.isNotEmpty(list.get(i).getActiveName())) {
                DiscountBean discountBean = list.get(i);
                String periodContent;//合同期限
                // A getType() of "1" picks the first_month text and anything else every_month. A
                // getTypeName() of "1" means a fixed reduction, shown as the amount plus 元;
                // anything else is a ratio, shown with getRatioDes().
                periodContent = discountBean.getType().equals("1") ? getString(R.string.first_month) : getString(R.string.every_month);
                String expression;//算数表达式
                expression = discountBean.getTypeName().equals("1") ? getString(R.string.subtraction) : getString(R.string.discount);
                String subtraction;//优惠金额

                if (discountBean.getTypeName().equals("1")) {//优惠金额
                    subtraction = discountBean.getAmountReduced() + "元";
                } else {//折扣
                    subtraction = discountBean.getRatioDes();
                }

                StringBuffer nameCondition = new StringBuffer(discountBean.getActiveName()).append("(");
                nameCondition.append(TextUtils.isEmpty(periodContent) ? "" : periodContent);
                nameCondition.append(TextUtils.isEmpty(expression) ? "" : expression);
                nameCondition.append(TextUtils.isEmpty(subtraction) ? "" : subtraction);
                nameCondition.append(")");
                tv_ip_preferentialname.setText(nameCondition.toString());

                // Day span from DateUtils.daysOfTwo_2. If it throws, the span stays 0, and every
                // period-limited discount below becomes ineligible.
                long dateCalculation = 0;
                try {
                    dateCalculation = DateUtils.daysOfTwo_2(mStart_time.getText().toString(), mEnd_time.getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Minimum spans in days per period code: "1" 30, "2" 91, "3" 183, "4" 364, "5"
                // 729, "6" 1095. An eligible row keeps its selection and becomes clickable; an
                // ineligible one is greyed out, made unclickable and deselected. For example, a
                // 200-day span allows codes "1" to "3" only. Unknown codes leave the flags and the
                // icon untouched.
                if (StringUtil.isNotEmpty(list.get(i).getContractPeriod())) {//合同限制周期
                    switch (list.get(i).getContractPeriod()) {
                        case "1":
                            if (dateCalculation >= 30) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            break;
                        case "2":
                            if (dateCalculation >= 91) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            break;
                        case "3":
                            if (dateCalculation >= 183) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            break;
                        case "4":
                            if (dateCalculation >= 364) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            break;
                        case "5":
                            if (dateCalculation >= 729) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            // Code "5" also replaces the label with the name plus a note, dropping
                            // the period and amount text built above.
                            tv_ip_preferentialname.setText(list.get(i).getActiveName() + "(不可同时使用)");
                            break;
                        case "6":
                            if (dateCalculation >= 1095) {
                                if (list.get(i).isYesNoSelected()) {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                } else {
                                    iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                }
                                list.get(i).setYesNoClick(true);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                            } else {
                                list.get(i).setYesNoClick(false);
                                list.get(i).setYesNoSelected(false);
                                tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.hui999999));
                            }
                            break;
                    }
                } else {

                    // Without a period limit a discount is eligible at any span.
                    if (list.get(i).isYesNoSelected()) {
                        iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                    } else {
                        iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                    }
                    list.get(i).setYesNoClick(true);
                    tv_ip_preferentialname.setTextColor(getResources().getColor(R.color.black));
                }


            }
            tv_ip_preferentialname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped row by comparing view identity against each child, then
                    // shows the span required by getCondition(), a different field from the
                    // getContractPeriod() used for eligibility.
                    for (int k = 0; k < ll_ih_discount_campaign.getChildCount(); k++) {
                        if (v == ll_ih_discount_campaign.getChildAt(k).findViewById(R.id.tv_ip_preferentialname)) {
                            if (list != null && list.size() > 0) {

                                if (list.get(k) != null && StringUtil.isNotEmpty(list.get(k).getCondition())) {
                                    switch (list.get(k).getCondition()) {
                                        case "1":
                                            Utils.showToast(getActivity(), "一月合同期及以上");
                                            break;
                                        case "2":
                                            Utils.showToast(getActivity(), "一季合同期及以上");
                                            break;
                                        case "3":
                                            Utils.showToast(getActivity(), "半年合同期及以上");
                                            break;
                                        case "4":
                                            Utils.showToast(getActivity(), "一年合同期及以上");
                                            break;
                                        case "5":
                                            Utils.showToast(getActivity(), "二年合同期及以上");
                                            break;
                                        case "6":
                                            Utils.showToast(getActivity(), "三年合同期及以上");
                                            break;
                                    }
                                }
                            }
                        }
                    }

                }
            });


            iv_ip_whether_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index k is found by view identity, so the bean at the same index is
                    // the one toggled.
                    for (int k = 0; k < ll_ih_discount_campaign.getChildCount(); k++) {
                        if (v == ll_ih_discount_campaign.getChildAt(k).findViewById(R.id.iv_ip_whether_selected)) {
                            if (list != null && list.size() > 0 && list.get(k) != null) {
                                // Only clickable rows toggle. After the toggle, every other
                                // selected bean is cleared and its icon reset, so at most one
                                // discount stays selected. For example, with row 0 selected,
                                // ticking row 2 selects row 2 and clears row 0.
                                if (list.get(k).isYesNoClick()) {
                                    //这里点击事件只能点击满足 合同的 年月
                                    if (list.get(k).isYesNoSelected()) {
                                        iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                        list.get(k).setYesNoSelected(false);
                                    } else {
                                        iv_ip_whether_selected.setImageDrawable(getResources().getDrawable(R.drawable.discount_yes));
                                        list.get(k).setYesNoSelected(true);
                                    }

                                    //如果有一个选中的话   取消之前选中的
                                    for (int i = 0; i < list.size(); i++) {

                                        if (i != k) {
                                            if (list.get(i).isYesNoSelected()) {
                                                list.get(i).setYesNoSelected(false);
                                                ((ImageView) ll_ih_discount_campaign.getChildAt(i).findViewById(R.id.iv_ip_whether_selected)).setImageDrawable(getResources().getDrawable(R.drawable.discount_no));
                                            }
                                        }

                                    }

                                }

                            }
                        }
                    }
                }
            });

            ll_ih_discount_campaign.addView(discountView);

            // The index tag lets the tv_ip_preferentialname case in onClick open the details of
            // the matching bean.
            tv_ip_preferentialname.setTag(i);
            tv_ip_preferentialname.setOnClickListener(this);

        }

    }

    /**
     * Reads the form into the snapshot strings and into mHt_bean, then rebuilds the signer entry,
     * the photo list and the discount ids. It runs from both isHeTongFull and getHt_bean, and each
     * run removes the previous type "0" signer entry before appending a new one.
     */
    private void getContent() {
        String Et_htNumber = mFght_et_htNumber.getText().toString().trim();
        mTv_starttime = mStart_time.getText().toString();
        mTv_endtime = mEnd_time.getText().toString();
        String Tv_cjWayName = mFght_tv_cjWay.getText().toString();
        mEt_rent = mFght_et_rent.getText().toString().trim();
        mEt_cashPledge = mFght_et_cashPledge.getText().toString().trim();
        mTv_typeOfPayment = mFght_tv_typeOfPayment.getText().toString();
        mEt_aheadDay = mFght_et_aheadDay.getText().toString().trim();

        //根据文本内容来判断 提前几天还是固定日期
        if (isRentDay) {
            // Only the bean field matching the current mode is written; the other one keeps its
            // earlier value. mTv_rentDay records which label isHeTongFull should check.
            mTv_rentDay = "提前付款天数";
            mHt_bean.setH_qiqian(mEt_aheadDay);
        } else {
            mTv_rentDay = "固定付款日期";
            mHt_bean.setH_guding(mEt_aheadDay);
        }

        mTv_signTime = mFght_tv_signTime.getText().toString();
        mEd_ht_desc = ed_ht_desc.getText().toString();
        qianyueren = fght_tv_qianyueren.getText().toString();

        // Stored as "1" or an empty string.
        if (cb_ih_baojie_yue.isChecked()) {
            mHt_bean.setIsYbj("1");
        } else {
            mHt_bean.setIsYbj("");
        }


        mHt_bean.setH_bianhao(Et_htNumber);
        mHt_bean.setH_chengjiao(chengjiaoType);//成交方式id
        mHt_bean.setH_chengjiaoname(Tv_cjWayName);//成交方式名称
        mHt_bean.setH_start_time(mTv_starttime);//开始时间
        mHt_bean.setH_end_time(mTv_endtime);//结束时间
        mHt_bean.setH_zujin(mEt_rent);
        mHt_bean.setH_yajin(mEt_cashPledge);
        mHt_bean.setH_fukuanfangshi(fukuanType);
        mHt_bean.setH_fukuanfangshiId(fukuanTypeId);
        mHt_bean.setH_fukuanfangshiname(mTv_typeOfPayment);
        mHt_bean.setH_shouzuri(mTv_rentDay);
        mHt_bean.setChengjiaobumenid(buMenId);
        mHt_bean.setChengjiaorenbumen(buMenName);
        mHt_bean.setAchievementDealTypeId(achievementDealTypeId);

        if (StringUtil.isNotEmpty(mEd_ht_desc)) {
            mHt_bean.setBuchongRemark(mEd_ht_desc);
        } else {
            mHt_bean.setBuchongRemark("");
        }
        mHt_bean.setQianyueren(qianyueren);
        mHt_bean.setQianyuerenId(quanyueRenId);
        // Also writes the strip's photos into mHt_bean.
        getPicUrlList();


        //签约人以类型为0的负责人加入负责人列表，先移除旧的签约人
        mPrincipal = new MyPrincipalBean();
        mPrincipal.setT_fzr_position("签约人");
        mPrincipal.setT_fzr_name(qianyueren);
        mPrincipal.setType("0");
        mPrincipal.setUserid(quanyueRenId);

        // Each entry loses its JjrUserid, and type "0" entries are removed before the fresh signer
        // is appended after the principal rows, which keeps rows 0..n-1 aligned with ll_ht_fzr.
        for (int i = 0; i < mList_principal.size(); i++) {
            if (StringUtil.isNotEmpty(mList_principal.get(i).getJjrUserid())) {
                mList_principal.get(i).setJjrUserid("");
            }
            if (mList_principal.get(i).getType().equals("0")) {
                mList_principal.remove(mList_principal.get(i));
            }
        }
        mList_principal.add(mPrincipal);

        mHt_bean.setQianyue_time(mTv_signTime);
        // The accessory field is reset to an empty string on every call; photos go through
        // setPicUrlList instead.
        mHt_bean.setH_contractAccessory("");

        mHt_bean.setList_CostBeen(mList_cost);
        mHt_bean.setList_PrincipalBeen(mList_principal);
        mSubmitDiscountBeanList.clear();
        // Discount ids are written only when a list was loaded. Without a list, the bean keeps
        // whatever discount ids it already had.
        if (mDiscountBeanList != null && mDiscountBeanList.size() > 0) {
            for (int i = 0; i < mDiscountBeanList.size(); i++) {

                if (mDiscountBeanList.get(i).isYesNoSelected() && mDiscountBeanList.get(i) != null && StringUtil.isNotEmpty(mDiscountBeanList.get(i).getId())) {
                    mSubmitDiscountBeanList.add(mDiscountBeanList.get(i).getId());
                }
            }
            mHt_bean.setDiscountBeanList(mSubmitDiscountBeanList);
        }

    }

    /**
     * Attaches the click targets and the text watchers. The watchers are added after initView's
     * prefill, so only later edits, picker results and button-driven writes reach them.
     */
    private void initOnClickListener() {
        mRl_ht.setOnClickListener(this);
        mHeTongTwo.setOnClickListener(this);
        mHeTongTwo_back.setOnClickListener(this);

        mFght_tv_cjWay.setOnClickListener(this);
        mFght_tv_typeOfPayment.setOnClickListener(this);

        mStart_time.setOnClickListener(this);
        mEnd_time.setOnClickListener(this);

        mIv_oneyear.setOnClickListener(this);
        half_ht_year.setOnClickListener(this);
        mIv_twoyear.setOnClickListener(this);
        mIv_threeyear.setOnClickListener(this);

        fght_tv_yjdeal_type.setOnClickListener(this);

        half_ht_year_qysc.setOnClickListener(this);
        one_ht_year_qysc.setOnClickListener(this);
        two_ht_year_qysc.setOnClickListener(this);
        three_ht_year_qysc.setOnClickListener(this);

        ht_fg.findViewById(R.id.tv_ftci_advance_day).setOnClickListener(this);
        ht_fg.findViewById(R.id.tv_ftci_national_date).setOnClickListener(this);

        mFght_tv_signTime.setOnClickListener(this);
        mHt_department.setOnClickListener(this);
        fght_tv_qianyueren.setOnClickListener(this);

        // The strip's add tile reports to onClick, whose iv_phs_addPic case opens the photo
        // selector with request code 1.
        hsv_ih_showphoto.setAddPhotoListener(this);
        ed_ht_desc.addTextChangedListener(new TextChangeListener(ed_ht_desc));

        // Each rent change copies the same text into the deposit field, overwriting any deposit
        // typed earlier, and then recomputes the percentage-based fees. For example, rent 3000 and
        // a 5 percent fee give 3000 × 5 / 100 = 150.0 before initHT reformats it. Clearing the
        // rent recomputes with "0".
        mFght_et_rent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                mFght_et_cashPledge.setText(s);
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    // The rent text goes through Utils.getTwoNum before setOtherCostTempalateData
                    // parses it again.
                    String result =Utils.getTwoNum(Double.parseDouble(s.toString()));
                    setOtherCostTempalateData("2", result);
                } else {
                    setOtherCostTempalateData("2", "0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        mStart_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Discount eligibility depends on the span, so the rows are redrawn. If no list is
                // loaded yet, the section is hidden and the request is sent again.
                if (mDiscountBeanList != null && mDiscountBeanList.size() > 0) {
                    setDiscountdDataView(mDiscountBeanList);
                } else {
                    ll_ih_discount_view.setVisibility(View.GONE);
                    getDiscountAction();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
                String sysTime = sdf_yyyyMMdd.format(new Date());

                if (StringUtil.isNotEmpty(mStart_time.getText().toString())) {

                    if (mStart_time.getText().toString().equals(sysTime)) {
                        setHtTimeView("0", "1", false);
                    } else {
                        int dayMonth = DateUtils.getIntervalDays(sysTime, mStart_time.getText().toString());
                        switch (dayMonth) {
                            case 3:
                                setHtTimeView("0", "4", false);
                                break;
                            case 2:
                                setHtTimeView("0", "3", false);
                                break;
                            case 1:
                                setHtTimeView("0", "2", false);
                                break;
                            case 0:
                                setHtTimeView("0", "1", false);
                                break;
                            default:
                                setHtTimeView("0", "0", false);
                                break;
                        }
                    }

                    // With a duration selected, the end is recomputed from the new start: "1"
                    // gives 3 months, "2" 6, "3" 1 year and "4" 2 years. With none selected, the
                    // end stays as it was.
                    if (StringUtil.isNotEmpty(currentYear)) {
                        switch (currentYear) {
                            case "1":
                                setHTEndTime(false, 3);
                                break;
                            case "2":
                                setHTEndTime(false, 6);
                                break;
                            case "3":
                                setHTEndTime(true, 1);
                                break;
                            case "4":
                                setHTEndTime(true, 2);
                                break;
                        }
                    }
                }
            }
        });

        // Every end change redraws discount eligibility, but the duration highlight is only
        // re-derived for the change that follows a tap on the end field.
        mEnd_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mDiscountBeanList != null && mDiscountBeanList.size() > 0) {
                    setDiscountdDataView(mDiscountBeanList);
                } else {
                    ll_ih_discount_view.setVisibility(View.GONE);
                    getDiscountAction();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Cleared on first use, so only the first end change after the picker opens is
                // examined.
                if (isEndTime) {
                    isEndTime = false;
                    SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");

                    Date endDate = null;
                    Date startDate = null;
                    int i = 0;
                    try
                    {
                        endDate = simple.parse(s.toString());
                        startDate = dates.parse(mStart_time.getText().toString());
                        // In natural-month mode, DateUtils.getMonth gives the months between the
                        // dates. In 30-day mode, the inclusive day count must be a whole multiple
                        // of 30: 360 days gives 12 months, while 365 gives 0. A parse failure also
                        // leaves 0.
                        if(subType == 0){
                            i = DateUtils.getMonth(endDate, startDate);
                        }else{
                            i = DateUtils.getIntervalDays(endDate, startDate) + 1;
                            if(i % 30 == 0)
                            {
                                i = i / 30;
                            } else {
                                i = 0;
                            }
                        }
                        Log.v("tag", "开始时间：" + DateUtils.toFormatTime(startDate,"yyyy-MM-dd HH:mm"));
                        Log.v("tag", "结束时间：" + DateUtils.toFormatTime(endDate,"yyyy-MM-dd HH:mm"));
                        Log.v("tag", "返回值：" + i);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                    // 24, 12, 6 and 3 months light the matching duration, and anything else clears
                    // it and currentYear. Group "1" recomputes the end even with isClick false, so
                    // a matching pick is rewritten with the getEndTime result for that duration.
                    switch (i) {
                        case 24:
                            setHtTimeView("1", "4", false);
                            break;
                        case 12:
                            setHtTimeView("1", "3", false);
                            break;
                        case 6:
                            setHtTimeView("1", "2", false);
                            break;
                        case 3:
                            setHtTimeView("1", "1", false);
                            break;
                        default:
                            setHtTimeView("1", "0", false);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Single dispatcher for every view registered with this fragment as listener, including the
     * discount names and the photo strip's add tile. The Intent is only used by the cases that
     * start activities.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fght_tv_cjWay://成交方式跳转
                if (sign != null) {
                    // With no deal-way list yet, sign is asked to load it, and the user has to tap
                    // again. Nothing happens at all while sign is null.
                    if (sign.getSoldForList() == null || sign.getSoldForList().size() == 0) {
                        sign.getZiDian(Sign.SOLD_FOR);
                        Utils.showToast(getActivity(), "正在获取成交方式");
                    } else if (sign.getSoldForList().size() > 0) {
                        showListDialog(sign.getSoldForList(), mFght_tv_cjWay, 1);
                    }
                }
                break;
            case R.id.fght_tv_department://合同成交部门
                // Both callbacks set the department the same way, whether or not the chosen
                // department has children.
                DepartmentSelectPopupWindow mPopWindow = new DepartmentSelectPopupWindow(getActivity(), new DepartmentSelectListenerInterface() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onClickThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                        buMenId = popupDepartmentBean.getDepartmentId();
                        buMenName = popupDepartmentBean.getDepartmentName();
                        mHt_department.setText(buMenName);
                    }

                    @Override
                    public void onClickNoSubsetDepartment(PopupDepartmentBean popupDepartmentBean) {
                        buMenId = popupDepartmentBean.getDepartmentId();
                        buMenName = popupDepartmentBean.getDepartmentName();
                        mHt_department.setText(buMenName);
                    }

                });

                mPopWindow.show();
                break;

            case R.id.fght_tv_qianyueren://签约人
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(getActivity(), SelectPersonActivity.class);
                intent.putExtra("userId", quanyueRenId);
                // Request code 3: onActivityResult reads the chosen staff member from the returned
                // bundle.
                startActivityForResult(intent, 3);
                break;
            case R.id.fght_tv_signTime://签约时间
                chooseTime(null, mFght_tv_signTime, true);
                break;
            case R.id.fght_tv_typeOfPayment://付款方式跳转
                // Unlike the deal-way case, sign is used here without a null check.
                if (sign.getPaymentMethodList() == null || sign.getPaymentMethodList().size() == 0) {
                    sign.getZiDian(Sign.PAYMENT_METHOD);
                    Utils.showToast(getActivity(), "正在获取付款方式");
                } else if (sign.getPaymentMethodList().size() > 0) {
                    showListDialog(sign.getPaymentMethodList(), mFght_tv_typeOfPayment, 2);
                }
                break;
            case R.id.fght_tv_yjdeal_type://业绩成交类型
                // If the achievement types are not loaded yet, a request is sent, and the user
                // taps again once it has arrived.
                if (AchievementDealTypeList != null && AchievementDealTypeList.size() > 0) {
                    showListDialog(AchievementDealTypeList, fght_tv_yjdeal_type, 3);
                } else {
                    Utils.showToast(getActivity(), "正在获取业绩成交类型");
                    getZiDian("28839c7c-bc5b-410f-869b-e661481d065b");//业绩成交类型字典
                }
                break;
            // Start-date quick buttons: today plus 0, 1, 2 or 3 days, with the end recomputed from
            // any selected duration.
            case R.id.half_ht_year:
                setHtTimeView("0", "1", true);
                break;
            case R.id.one_ht_year:
                setHtTimeView("0", "2", true);
                break;
            case R.id.two_ht_year:
                setHtTimeView("0", "3", true);
                break;
            case R.id.three_ht_year:
                setHtTimeView("0", "4", true);
                break;
            // Duration buttons: 3 months, 6 months, 1 year and 2 years from the current start.
            case R.id.half_ht_year_qysc:
                setHtTimeView("1", "1", true);
                break;
            case R.id.one_ht_year_qysc:
                setHtTimeView("1", "2", true);
                break;
            case R.id.two_ht_year_qysc:
                setHtTimeView("1", "3", true);
                break;
            case R.id.three_ht_year_qysc:
                setHtTimeView("1", "4", true);
                break;
            case R.id.tv_ftci_advance_day:
                setRentDayView(true);
                break;
            case R.id.tv_ftci_national_date:
                setRentDayView(false);
                break;

            case R.id.iv_phs_addPic:
                if (Utils.isNetworkAvailable(getActivity())) {
                    intent.setClass(getActivity(), PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.tv_hetong_two_back:
                // Goes back to the host's first page through sign, which must be set.
                sign.getActivity().chooseViewPager(0);
                break;
            case R.id.tv_hetong_two://下一页
                // Runs the validation; the host only advances if every check passes.
                isHeTongFull();

                break;
            case R.id.rl_ht://展开合同
                // Re-attaching needs initAddOrDel again, since it finds the add buttons through
                // mLl.
                if (num) {
                    mLl.addView(mView);
                    initAddOrDel(mLl);
                    mIv_ht.setImageResource(R.drawable.qy_pack_up);
                    num = false;
                    mHeTongTwo.setVisibility(View.VISIBLE);
                } else {
                    mLl.removeView(mView);
                    mIv_ht.setImageResource(R.drawable.qy_unfold);
                    num = true;
                    mHeTongTwo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ip_preferentialname:
                // Local index from the tag set in setDiscountdDataView, defaulting to 0. The rows
                // only exist after mDiscountBeanList has been loaded.
                int position = 0;
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    position = (int) tag;
                }
                HousingPreferentialDetailsActivity.jumpAct(mDiscountBeanList.get(position), getActivity());
                break;

            case R.id.ht_start_time://起始时间
                // The picker opens at the current start date.
                chooseTime(mStart_time.getText().toString(), mStart_time, false);
                break;
            case R.id.ht_end_time://截止时间

                // Set before the picker opens, so the resulting end change re-derives the duration
                // highlight.
                isEndTime = true;
                chooseTime(mEnd_time.getText().toString(), mEnd_time, false);
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: fee types,
     * achievement type, then (after getContent snapshots the form) start and end presence, blocked
     * end range, blocked end month, date order, rent, deposit, payment method, payment day, sign
     * time, department, signer and rent floor. Only when every check passes does the host switch
     * to page 2.
     */
    public void isHeTongFull() {

        //用来判断费用类型
        if (mList_cost != null && mList_cost.size() > 0) {
            // Every cost row must carry a fee type id. The first missing one stops here, before
            // the form is even read.
            boolean feiYongType = true;//用来判定费用类型是否选择默认为true  为全部选中
            for (MyCostBean myCostBean : mList_cost) {
                if (!StringUtil.isNotEmpty(myCostBean.getFeiYongTypeId())) {
                    feiYongType = false;
                }
            }
            if (!feiYongType) {

                Utils.showToast(getActivity(), "请选择费用类型");
                return;
            } else {
                mHt_bean.setList_CostBeen(mList_cost);
            }
        }

        // Required only when the achievement switch came back on.
        if (isAchievementDealType && !StringUtil.isNotEmpty(achievementDealTypeId)) {
            Utils.showToast(getActivity(), "请选择业绩成交类型");
            return;
        }

        // Must run before the checks below, which read the snapshot strings it fills.
        getContent();

        // Compared with the literal placeholder labels, which a field still shows until a date is
        // picked.
        if (mTv_starttime.equals("起始时间")) {
            Utils.showToast(getActivity(), "起始时间不能为空");
            return;
        }
        if (mTv_endtime.equals("截止时间")) {
            Utils.showToast(getActivity(), "截止时间不能为空");
            return;
        }

        //合同截止日期限制
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Range check: the stored value is split at the comma into two yyyy-MM-dd dates, and
            // an end date that DateUtils.isEffectiveDate places inside them is rejected.
            if ("1".equals(compactTimeTypeOne)) {
                List<String> stopTime = Arrays.asList(compactStopTimeOne.split(","));
                Date startTime = simple.parse(stopTime.get(0));
                Date endTime = simple.parse(stopTime.get(1));

                if (DateUtils.isEffectiveDate(simple.parse(mEnd_time.getText().toString()), startTime, endTime)) {
                    Utils.showToast(getActivity(), "合同截止时间不能在" + compactStopTimeOne + "期间");
                    return;
                }

            }

            // Month check: Calendar months start at 0, hence the +1. With compactStopTimeTwo "3",
            // any end date in March is rejected.
            if ("2".equals(compactTimeTypeTwo)) {
                Date date = simple.parse(mEnd_time.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;

                if (month == Integer.valueOf(compactStopTimeTwo)) {
                    Utils.showToast(getActivity(), "合同截止时间不能在" + Integer.valueOf(compactStopTimeTwo) + "月份");
                    return;
                }
            }
        } catch (ParseException e) {
            // A parse failure skips the remaining end-date checks, and validation goes on.
            e.printStackTrace();
        }

        // A true result from DateUtils.timeCompare2 rejects the dates as an end before the start.
        if (Boolean.valueOf(DateUtils.timeCompare2(mTv_starttime, mTv_endtime))) {
            Utils.showToast(getActivity(), "合同截止时间不能小于开始时间");
            return;
        }
        if (mEt_rent.equals("")) {
            Utils.showToast(getActivity(), "租金不能为空");
            return;
        }
        if (mEt_cashPledge.equals("")) {
            Utils.showToast(getActivity(), "押金不能为空");
            return;
        }
        // The payment text must differ from the placeholder and be non-empty. All the remaining
        // checks run only inside that branch.
        if (!mTv_typeOfPayment.equals("选择付款方式")) {

            if (StringUtil.isNotEmpty(mTv_typeOfPayment)) {
                // Both modes require a value; mTv_rentDay only chooses the message.
                if (mTv_rentDay.equals("提前付款天数") && mEt_aheadDay.equals("")) {
                    Utils.showToast(getActivity(), "提前付款天数不能为空");
                    return;
                }
                if (mTv_rentDay.equals("固定付款日期") && mEt_aheadDay.equals("")) {
                    Utils.showToast(getActivity(), "固定付款日期不能为空");
                    return;
                }
                if (mTv_signTime.equals("")) {
                    Utils.showToast(getActivity(), "请选择签约时间");
                    return;
                }
                if (mHt_department.getText().toString().equals("")) {
                    Utils.showToast(getActivity(), "请选择成交部门");
                    return;
                }
                if (fght_tv_qianyueren.getText().toString().equals("")) {
                    Utils.showToast(getActivity(), "请选择签约人");
                    return;
                }

                // The rent floor is enforced only when its switch is on and personInfo has a
                // floor. For example, floor 2500 and rent 2400 is rejected, while rent 2500
                // passes. If either number fails to parse, the check is skipped.
                if (zuJinGreaterDijia) {


                    try {
                        if (personInfo != null) {
                            if (StringUtil.isNotEmpty(personInfo.getDijia())) {
                                double dijia = Double.parseDouble(personInfo.getDijia());

                                double zujin = Double.parseDouble(mEt_rent);
                                if (zujin < dijia) {
                                    Utils.showToast(getActivity(), "出租价不能低于底价");
                                    return;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((TenantSigningActivity) getActivity()).chooseViewPager(2);
            } else {
                Utils.showToast(getActivity(), "请选择付款方式");
                return;
            }
        } else {
            Utils.showToast(getActivity(), "请选择付款方式");
        }

    }

    /**
     * 选择时间弹出框
     *
     * @param view 赋值时间对象
     */
    private void chooseTime(final String tv_startTime, final TextView view, final boolean isSign) {
        // isSign adds hour and minute columns and the HH:mm part of the written text; other
        // callers get date-only text. The picker starts at tv_startTime parsed as yyyy-MM-dd, or
        // at now when it is null or empty.
        boolean isHour = false;
        boolean isMinute = false;

        if (isSign) {
            isHour = true;
            isMinute = true;
        }

        //防止在点击的时候  键盘没有被隐藏掉
        Utils.closeInPut(getActivity());


        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String dateTemp;
                if (isSign) {
                    dateTemp = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                } else {
                    dateTemp = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                }

                // A picked result containing "1900" is ignored. Otherwise the view, needLiveTime
                // and the discount rows are updated, and a write to the start or end field also
                // fires its watcher.
                if (!dateTemp.contains("1900")) {
                    view.setText(dateTemp);
                    view.setTextColor(Color.BLACK);
                    needLiveTime = dateTemp;

                    if (mDiscountBeanList != null) {
                        setDiscountdDataView(mDiscountBeanList);
                    }

                }

            }
        }).setType(new boolean[]{true, true, true, isHour, isMinute, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        pvTime.returnData();

        if (!StringUtil.isNotEmpty(tv_startTime)) {
            pvTime.setDate(Calendar.getInstance());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // If parsing fails, sDate stays null and the calendar keeps the current time.
            Date sDate = null;
            try {
                sDate = format.parse(tv_startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            if (sDate != null) {
                calendar.setTime(sDate);
            }

            pvTime.setDate(calendar);
        }


        pvTime.show();
    }

    /**
     * 选择时间弹出框
     *
     * @param view 赋值时间对象
     */
    private void chooseRemindTime(final TextView view) {

        //防止在点击的时候  键盘没有被隐藏掉
        Utils.closeInPut(getActivity());
        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            // Unlike in chooseTime, the pick only goes into needLiveTime; the view is updated in
            // the dismiss listener below. The "1900" test reads needLiveTime before it is
            // overwritten.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (!needLiveTime.contains("1900")) {
                    needLiveTime = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20)
                .setTitleText("签约时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

        // On dismiss, the view shows needLiveTime if it is non-empty and lacks "1900". When
        // nothing new was picked, that can be a value stored earlier by chooseTime.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (!needLiveTime.contains("1900")) {

                    if (StringUtil.isNotEmpty(needLiveTime)) {
                        view.setText(needLiveTime);
                        view.setTextColor(Color.BLACK);
                    }
                }
            }
        });
    }

    /**
     * Adds one row, for a cost when which_ht is 1 or for a principal when it is 2; which must be
     * 1, or nothing is added. Both row layouts are inflated on each call, but only the matching
     * one is attached. The delete and edit handlers find their row by index at click time, so each
     * container's children and its list must stay in the same order.
     */
    private void initHT(final MyCostBean myCbean, final MyPrincipalBean myPcbean, int which, final int which_ht, boolean num_ht) {

        //mList_cost  费用类型
        mHT_feiyong = View.inflate(getActivity(), R.layout.item_otherexpenses, null);
        final TextView qy_itemfy_state = (TextView) mHT_feiyong.findViewById(R.id.tv_itemfy_state);//收支状态
        final TextView qy_itemfy_name = (TextView) mHT_feiyong.findViewById(R.id.qy_itemfy_name);//费用名字
        final TextView qy_itemfy_money = (TextView) mHT_feiyong.findViewById(R.id.qy_itemfy_money);//费用金额
        final TextView qy_itemfy_type = (TextView) mHT_feiyong.findViewById(R.id.qy_itemfy_type);//付款类型
        TextView qy_itemfy_describe = (TextView) mHT_feiyong.findViewById(R.id.qy_itemfy_describe);//描述
        final Button but_qif_delete = (Button) mHT_feiyong.findViewById(R.id.but_qif_delete);//删除按钮
        LinearLayout feiYong_ll = (LinearLayout) mHT_feiyong.findViewById(R.id.qy_itemfy_ll);//费用的布局

        mHT_xinxi = View.inflate(getActivity(), R.layout.item_person, null);
        TextView qy_itemfzr_post = (TextView) mHT_xinxi.findViewById(R.id.qy_itemfzr_post);//职务
        TextView qy_itemfzr_name = (TextView) mHT_xinxi.findViewById(R.id.qy_itemfzr_name);//姓名
        Button butn_qif_delete = (Button) mHT_xinxi.findViewById(R.id.butn_qif_delete);//删除按钮
        LinearLayout fuzeren_ll = (LinearLayout) mHT_xinxi.findViewById(R.id.qy_itemfzr_ll);//负责人的布局

        switch (which) {
            case 1:
                switch (which_ht) {
                    case 1:
                        // A missing type name shows a generic label. getInOut() "2" shows expense,
                        // and any other or empty value shows income.
                        if (StringUtil.isNotEmpty(myCbean.getT_fy_type())) {
                            qy_itemfy_name.setText(myCbean.getT_fy_type());
                        } else {
                            qy_itemfy_name.setText("其他费用");
                        }


                        if (StringUtil.isNotEmpty(myCbean.getInOut())) {
                            if ("1".equals(myCbean.getInOut())) {
                                qy_itemfy_state.setText("收入");
                                qy_itemfy_state.setBackgroundResource(R.drawable.background_blue);
                            } else if ("2".equals(myCbean.getInOut())) {
                                qy_itemfy_state.setText("支出");
                                qy_itemfy_state.setBackgroundResource(R.drawable.background_round_red1);
                            } else {
                                qy_itemfy_state.setText("收入");
                                qy_itemfy_state.setBackgroundResource(R.drawable.background_blue);
                            }
                        } else {
                            qy_itemfy_state.setText("收入");
                            qy_itemfy_state.setBackgroundResource(R.drawable.background_blue);
                        }

                        // Amounts above 1 go through Utils.getTwoNum, and then a text containing
                        // ".00" is cut at its first dot, for both the shown and the stored amount.
                        // For example, "150.00" becomes "150". Amounts of 1 or less skip the first
                        // step.
                        if (StringUtil.isNotEmpty(myCbean.getT_fy_money())) {

                            double moneyResult = Double.parseDouble(myCbean.getT_fy_money());
                            if (moneyResult > 1) {
                                String result = Utils.getTwoNum(moneyResult);
                                myCbean.setT_fy_money(result);
                                myCbean.setFeiYongMoney(result);
                            }
                            if (myCbean.getT_fy_money().contains(".00")) {
                                String money = myCbean.getT_fy_money().substring(0, myCbean.getT_fy_money().indexOf("."));
                                myCbean.setT_fy_money(money);
                                myCbean.setFeiYongMoney(money);
                            }
                        }

                        qy_itemfy_money.setText(myCbean.getT_fy_money() + "元");

                        qy_itemfy_type.setText(myCbean.getT_fy_payment());

                        // getT_fy_describe() must not be null here. A description longer than 10
                        // characters shows its first 11 followed by an ellipsis.
                        String content = myCbean.getT_fy_describe();

                        if (content.length() > 10) {
                            qy_itemfy_describe.setText("描述 : " + content.substring(0, 11) + "...");
                        } else {
                            qy_itemfy_describe.setText("描述 : " + content);
                        }

                        ll_ht_fy.addView(mHT_feiyong);
                        // num_ht false redraws an existing bean without adding it to mList_cost.
                        // Principal rows, by contrast, are always added to mList_principal.
                        if (num_ht) {
                            mList_cost.add(myCbean);
                        }
                        // The delete and edit handlers are attached once the row is in the
                        // container.
                        fuzeRenAndQiTaFeiYong(but_qif_delete, ll_ht_fy, mList_cost, 1);
                        fuzeRenAndQiTaFeiYongEdite(feiYong_ll, ll_ht_fy, mList_cost, 1);
                        break;
                    case 2:

                        // Principal rows are always added to mList_principal at their row index,
                        // ahead of any signer entry, whatever num_ht says.
                        mList_principal.add(ll_ht_fzr.getChildCount(), myPcbean);
                        qy_itemfzr_post.setText(myPcbean.getT_fzr_position());
                        qy_itemfzr_name.setText(myPcbean.getT_fzr_name());

                        ll_ht_fzr.addView(mHT_xinxi);
                        isFzer = true;
                        fuzeRenAndQiTaFeiYong(butn_qif_delete, ll_ht_fzr, mList_principal, 2);
                        fuzeRenAndQiTaFeiYongEdite(fuzeren_ll, ll_ht_fzr, mList_principal, 2);
                        break;

                }
                break;

        }
    }

    /**
     * 负责人和其它费用的删除
     */
    private void fuzeRenAndQiTaFeiYong(final Button but_delete, final LinearLayout ll, final List<?> list, final int which) {
        // Deletes the row whose button was tapped, together with the list entry at the same index:
        // cost rows (which 1) at once, principal rows (which 2) after a confirmation dialog. The
        // index is looked up at tap time, so earlier deletions shift it correctly as long as rows
        // and list stay aligned.
        but_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (which) {
                    case 1:
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (v == ll.getChildAt(i).findViewById(R.id.but_qif_delete)) {
                                ll.removeViewAt(i);
                                list.remove(i);
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (v == ll.getChildAt(i).findViewById(R.id.butn_qif_delete)) {
                                final AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
                                isExit.setMessage("确定要删除这条协助人信息？");
                                // finalI captures the index found at tap time; the dialog removes
                                // that row only on confirm.
                                final int finalI = i;
                                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ll.removeViewAt(finalI);
                                        list.remove(finalI);
                                        isExit.dismiss();

                                    }
                                });

                                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isExit.dismiss();
                                    }
                                });
                                isExit.show();
                            }
                        }
                        break;
                }

            }
        });
    }

    /**
     *  带进编辑页面
     * 1  其它费用  2 负责人
     */
    private void fuzeRenAndQiTaFeiYongEdite(LinearLayout editeLayout, final LinearLayout layout, final List<?> list, final int whichPage) {
        // Opens the edit screen for the tapped row, passing its bean under "yuding_update" and
        // saving the row index in position: request code 4 for costs, 2 for principals.
        // onActivityResult uses position to replace or remove that row.
        editeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whichPage == 1) {//跳转到其它费用信息界面
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        if (v == layout.getChildAt(i).findViewById(R.id.qy_itemfy_ll)) {
                            position = i;
                            MyCostBean myCostBean = (MyCostBean) list.get(i);
                            Bundle myBundle = new Bundle();
                            myBundle.putSerializable("yuding_update", myCostBean);
                            startActivityForResult(new Intent(getActivity(), AddOtherCostsActivity.class).putExtras(myBundle), 4);
                        }
                    }
                } else if (whichPage == 2) {//跳转到负责人信息界面
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        if (v == layout.getChildAt(i).findViewById(R.id.qy_itemfzr_ll)) {
                            position = i;
                            MyPrincipalBean myCostBean = (MyPrincipalBean) list.get(i);
                            Bundle myBundle = new Bundle();
                            myBundle.putSerializable("yuding_update", myCostBean);
                            startActivityForResult(new Intent(getActivity(), AddAssistantsActivity.class).putExtras(myBundle), 2);
                        }
                    }
                }
            }
        });

    }

    //初始化添加费用和负责人信息
    private void initAddOrDel(LinearLayout ll_include) {
        // The add buttons use startActivity, so nothing comes back through onActivityResult. New
        // rows enter this fragment through onCostEvent and onPrincipalEvent.
        mTv_fy_add = (TextView) ll_include.findViewById(R.id.tv_feiyong_add);
        mTv_fy_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent aIntent = new Intent(getActivity(), AddOtherCostsActivity.class);
                startActivity(aIntent);
            }
        });
        mTv_fzr_add = (TextView) ll_include.findViewById(R.id.tv_fuzeren_add);
        mTv_fzr_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent aIntent = new Intent(getActivity(), AddAssistantsActivity.class);
                // Passes the current signer id to the principal screen.
                aIntent.putExtra("userId", quanyueRenId);
                startActivity(aIntent);
            }
        });

    }

    /**
     * For requests 2 and 4, result code 1 replaces the edited row: the row and the entry at
     * position are removed, and the returned "update" bean is added through initHT, so the edited
     * row moves to the end of its list. Result code 2 only removes, and any other result code
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://添加 图片
                if (data != null && data.getExtras() != null) {
                    // The "photos" extra is handed to the strip as it is when it is non-empty.
                    List rList = (List) data.getExtras().getSerializable("photos");
                    if (rList != null && rList.isEmpty() == false) {
                        hsv_ih_showphoto.forAddPhotoCut(rList);
                    }
                }

                break;
            case 2://协助人
                switch (resultCode) {
                    case 1:
                        if (data != null && data.getExtras() != null) {
                            //点击更新就先删除再添加
                            ll_ht_fzr.removeViewAt(position);
                            mList_principal.remove(position);

                            initHT(null, (MyPrincipalBean) data.getSerializableExtra("update"), 1, 2, true);
                        }
                        break;
                    case 2:
                        if (data != null && data.getExtras() != null) {
                            ll_ht_fzr.removeViewAt(position);
                            mList_principal.remove(position);
                        }
                        break;
                }
                break;

            case 3://签约人
                try {
                    // Reads the Personnel under "staffInfo" in the "bundle" extra, and the
                    // signer's department becomes the deal department. Any exception shows a
                    // toast, and fields set before the failure keep their new values.
                    if (data != null && data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                        user = (Personnel) data.getBundleExtra("bundle").get("staffInfo");

                        if (StringUtil.isNotEmpty(user.getNickName())) {
                            fght_tv_qianyueren.setText(user.getNickName());
                        }

                        if (StringUtil.isNotEmpty(user.getId())) {
                            quanyueRenId = user.getId();
                        }

                        if (StringUtil.isNotEmpty(user.getDptm().getId())) {
                            buMenId = user.getDptm().getId();
                        }
                        if (StringUtil.isNotEmpty(user.getDptm().getName())) {
                            mHt_department.setText(user.getDptm().getName());
                            buMenName = user.getDptm().getName();
                        }

                    }
                } catch (Exception e) {

                    Utils.showToast(getActivity(), "未获取到签约人信息");
                }
                break;
            case 4://其他费用
                switch (resultCode) {
                    case 1:
                        if (data != null && data.getExtras() != null) {
                            //点击更新就先删除再添加
                            ll_ht_fy.removeViewAt(position);
                            mList_cost.remove(position);
                            initHT((MyCostBean) data.getSerializableExtra("update"), null, 1, 1, true);
                        }
                        break;
                    case 2:
                        if (data != null && data.getExtras() != null) {
                            ll_ht_fy.removeViewAt(position);
                            mList_cost.remove(position);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Runs on the main thread; it appends a cost row and adds the bean to mList_cost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCostEvent(CostEvent costEvent) {
        initHT(costEvent.getBean(), null, 1, 1, true);
    }

    /**
     * Runs on the main thread; the principal goes in at the current row count, ahead of any signer
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrincipalEvent(PrincipalEvent principalEvent) {
        initHT(null, principalEvent.getBean(), 1, 2, true);
    }

    //解除事件
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private StateDialog mDialog;

    /**
     * Refreshes the bean through getContent first, which also rebuilds the signer entry and the
     * photo list.
     */
    public MyHeTongBean getHt_bean() {
        getContent();
        return mHt_bean;
    }

    /**
     * Adds one sheet item per dictionary entry. A tap writes the key as text and the id as tag,
     * then stores by code: 1 the deal-way id, 2 the payment mark and id, 3 the achievement type
     * id. Other codes only update the view.
     */
    public void showListDialog(List<DictionaryBean> mList, final TextView textView, final int code) {
        final ActionSheetDialog dialogList = new ActionSheetDialog(getActivity());
        dialogList.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final DictionaryBean dictionaryBean : mList) {

            dialogList.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    textView.setText(dictionaryBean.getKey());
                    textView.setTag(dictionaryBean.getId());
                    textView.setTextColor(Color.BLACK);

                    switch (code) {
                        case 1://设置成交方式
                            chengjiaoType = dictionaryBean.getId();
                            break;
                        case 2://设置付款方式
                            fukuanType = dictionaryBean.getMark();
                            fukuanTypeId = dictionaryBean.getId();
                            break;
                        case 3://设置业绩成交类型
                            achievementDealTypeId = dictionaryBean.getId();
                            break;

                    }

                }

            });
        }

        dialogList.show();

    }

    /**
     * Clears the current list object, then replaces the reference with the strip's type "4" photos
     * and stores it in mHt_bean, so mHt_bean must already be set.
     */
    public List<PicUrl> getPicUrlList() {
        PicUrlList.clear();
        PicUrlList = hsv_ih_showphoto.getPhotos("4", "");
        mHt_bean.setPicUrlList(PicUrlList);
        return PicUrlList;
    }


    /**
     * 获取字段列表
     *
     * @param mark 字典项目标识
     *             成交方式：6ae4d789-4d0b-476d-ab0b-7411614f269d
     *             付款方式：93e9ae54-12b6-47ad-9419-11514d8c1712
     *             业绩成交类型：28839c7c-bc5b-410f-869b-e661481d065b
     */
    public void getZiDian(final String mark) {
        // 请求网络框架
        String url = NetUrl.GET_ZI_DIAN;//URL
        // Posts the dictionary mark, and the callback files the list by comparing the same mark,
        // so a list for any other mark is fetched and dropped. An empty or missing list changes
        // nothing.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("mark", mark);
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                String result = content.toString();

                Type type = new TypeToken<ResultArray<DictionaryBean>>() {
                }.getType();
                ResultArray<DictionaryBean> resultArray = JSON.parseObject(result, type);
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {

                    if ("6ae4d789-4d0b-476d-ab0b-7411614f269d".equals(mark)) {//成交方式
                        mSoldForList = resultArray.getResult().getList();

                        // Preselects the deal way when personInfo is set and getIsHoser() is
                        // neither "0" nor "2": "1" matches a key containing 新签, "2" one containing
                        // 续签. The loop does not stop at a match, so the last matching entry wins.
                        for (int i = 0; i < mSoldForList.size(); i++) {
                            /**
                             *  设置默认的合同类型
                             */

                            if (personInfo != null && (!StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser())) && !"2".equals(personInfo.getIsHoser())) {
                                if (personInfo.getXinQianAndXuQian().equals("1")) {
                                    if (mSoldForList.get(i).getKey().contains("新签")) {
                                        // The id also goes into the view tag, as showListDialog
                                        // does for a picked entry.
                                        mFght_tv_cjWay.setText(mSoldForList.get(i).getKey());
                                        mFght_tv_cjWay.setTag(mSoldForList.get(i).getId());

                                        chengjiaoType = mSoldForList.get(i).getId();
                                    }
                                } else if (personInfo.getXinQianAndXuQian().equals("2")) {
                                    if (mSoldForList.get(i).getKey().contains("续签")) {
                                        mFght_tv_cjWay.setText(mSoldForList.get(i).getKey());
                                        mFght_tv_cjWay.setTag(mSoldForList.get(i).getId());

                                        chengjiaoType = mSoldForList.get(i).getId();
                                    }
                                }
                            }


                        }
                    } else if ("93e9ae54-12b6-47ad-9419-11514d8c1712".equals(mark)) {//付款方式
                        // The fee-template switch is asked only after the payment list is stored,
                        // because turning templates into rows looks their type ids up in
                        // payTypeList.
                        payTypeList = resultArray.getResult().getList();
                        getDecisionOff("f540589e71d84b8f8184bb5f9a547882");
                    } else if ("28839c7c-bc5b-410f-869b-e661481d065b".equals(mark)) {//业绩成交类型
                        // Fills the list that the achievement picker in onClick needs.
                        AchievementDealTypeList = resultArray.getResult().getList();
                    }
                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * 根据条件显示或隐藏
     *
     * @param type 标识
     *             f540589e71d84b8f8184bb5f9a547882----------> 是否加载其他费用模板
     *             D65292EEHDB6A34B07395D9QBB8EE21F13F3------> 租金不能低于底价的限制
     */
    private void getDecisionOff(final String type) {
        // 请求网络框架
        String url = NetUrl.GET_EARYLY;//URL
        // Reads status.code and result.onOff. On code "200", onOff "1" loads the fee templates for
        // one mark and turns the rent floor on for the other, and onOff "0" turns the floor off.
        // The floor flag only changes when getIsHoser() is neither "0" nor "2". Parse errors are
        // swallowed.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("mark", type);
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);

                    String code = jsonStatus.getString("code");

                    JSONObject jsonResult = JSON.parseObject(result);

                    if (code.equals("200")) {
                        if (StringUtil.isNotEmpty(jsonResult.getString("onOff"))) {
                            if ("1".equals(jsonResult.getString("onOff"))) {//当有这个字段

                                if ("f540589e71d84b8f8184bb5f9a547882".equals(type)) {
                                    getOtherCostTemplate();//其他费用模板
                                } else if ("D65292EEHDB6A34B07395D9QBB8EE21F13F3".equals(type)) {
                                    if ((personInfo == null || !StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser()))
                                            && (personInfo == null || !"2".equals(personInfo.getIsHoser()))) {
                                        zuJinGreaterDijia = true;
                                    }
                                }

                            } else if ("0".equals(jsonResult.getString("onOff"))) {
                                if ("D65292EEHDB6A34B07395D9QBB8EE21F13F3".equals(type)) {
                                    if ((personInfo == null || !StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser()))
                                            && (personInfo == null || !"2".equals(personInfo.getIsHoser()))) {
                                        zuJinGreaterDijia = false;
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }

            public void onFailure() {
            }
        });
    }


    /**
     * 获取提前付款天数
     */
    public void getEarlyFukuan() {
        // 请求网络框架
        String url = NetUrl.GET_EARYLY;//URL
        // On success, the returned value fills the payment-day field unless getIsHoser() is "0" or
        // "2", so a prefilled contract keeps its own value.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("mark", "4f405d10-8a62-11e7-bb31-be2e44b06b34");
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                Type type = new TypeToken<ResultObj<DictionaryBean>>() {
                }.getType();

                ResultObj<DictionaryBean> resultObj = JSON.parseObject(content.toString(), type);

                if (StringUtil.isNotEmpty(resultObj.getResult().getValue())
                        && (personInfo == null || !StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser()))
                        && (personInfo == null || !"2".equals(personInfo.getIsHoser()))) {
                    mFght_et_aheadDay.setText(resultObj.getResult().getValue());
                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * 切换提前付款天数 / 固定付款日期
     */
    private void setRentDayView(boolean isRentDays) {
        // Restyles the two toggles and relabels the field. The flag set at the end decides, in
        // getContent, which bean field gets the value.
        if (isRentDays) {
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_advance_day)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_advance_day)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_national_date)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_national_date)).setTextColor(getResources().getColor(R.color.green_up));
            mTv1.setText("提前付款天数");
            mTv2.setText("天");
        } else {
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_advance_day)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_advance_day)).setTextColor(getResources().getColor(R.color.green_up));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_national_date)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ((TextView) ht_fg.findViewById(R.id.tv_ftci_national_date)).setTextColor(getResources().getColor(R.color.white));
            mTv1.setText("固定付款日期");
            mTv2.setText("号");
        }

        isRentDay = isRentDays;

    }

    /**
     * 设置合同时间按钮的选中状态
     *
     * @param typeDec 0 起始日期按钮组   1 合同时长按钮组
     * @param mTye    选中的按钮，0 为全部不选中
     * @param isClick 起始日期按钮组是否同时修改起始时间
     */
    private void setHtTimeView(String typeDec, String mTye, boolean isClick) {
        // Group "0" holds the start-date buttons: "1" to "4" highlight one and, with isClick, set
        // the start to today plus 0 to 3 days, while "0" clears them. Group "1" holds the
        // durations: "1" to "4" highlight one, set currentYear and recompute the end for 3, 6, 12
        // or 24 months whatever isClick says, while "0" clears them and currentYear without
        // touching the end.
        if ("0".equals(typeDec)) {
            if ("0".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));
            } else if ("1".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                // Once the watcher is attached, the start write triggers it, and it recomputes the
                // end from currentYear again with the same inputs.
                if (isClick) {
                    setHTStartAndEndTime(0);
                }
            } else if ("2".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                if (isClick) {
                    setHTStartAndEndTime(1);
                }
            } else if ("3".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));
                if (isClick) {
                    setHTStartAndEndTime(2);
                }
            } else if ("4".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year)).setTextColor(getResources().getColor(R.color.white));

                if (isClick) {
                    setHTStartAndEndTime(3);
                }
            }


        } else if ("1".equals(typeDec)) {
            if ("0".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                // With no duration selected, later start changes leave the end date alone.
                currentYear = "";
            } else if ("1".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));
                currentYear = "1";
                setHTEndTime(false, 3);
            } else if ("2".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));
                currentYear = "2";
                setHTEndTime(false, 6);
            } else if ("3".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));
                currentYear = "3";
                // isYear with 1 means 12 months, the same value setHTStartAndEndTime uses for "3".
                setHTEndTime(true, 1);
            } else if ("4".equals(mTye)) {
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.half_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.one_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                ((TextView) ht_fg.findViewById(R.id.two_ht_year_qysc)).setTextColor(getResources().getColor(R.color.color_bfbfbf));

                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setBackground(getResources().getDrawable(R.drawable.background_button_green1));
                ((TextView) ht_fg.findViewById(R.id.three_ht_year_qysc)).setTextColor(getResources().getColor(R.color.white));
                currentYear = "4";
                setHTEndTime(true, 2);
            }
        }
    }

    /**
     * 设置合同结束日期  按自然月或固定30天一个月计算
     *
     * @param isYear
     * @param month
     */
    private void setHTEndTime(boolean isYear, int month) {
        // Converts years to months (isYear with 2 gives 24) and asks DateUtils.getEndTime for the
        // end date in the current subType. On any exception, the end field is left unchanged and a
        // toast appears.
        try {
            String start_timeValue;
            String end_timeValue;
            start_timeValue = mStart_time.getText().toString();

            if (isYear) {
                end_timeValue = DateUtils.getEndTime(start_timeValue, month * 12, subType);//按年计算
            } else {
                end_timeValue = DateUtils.getEndTime(start_timeValue, month, subType);
            }

            // The end watcher sees this write but returns early unless isEndTime is set.
            mEnd_time.setText(end_timeValue);
            mEnd_time.setTextColor(Color.BLACK);
        } catch (Exception e) {

            String error = "错误";

            Utils.showToast(getContext(), error);
        }
    }

    /**
     * 设置开始结束时间
     *
     * @param dateFlag
     */
    private void setHTStartAndEndTime(int dateFlag) {
        // Moves the start to today plus dateFlag days, with 0 using today directly, and then
        // recomputes the end from currentYear. With no duration selected, only the start changes.
        try {
            SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
            String sysTime = sdf_yyyyMMdd.format(new Date());
            if (dateFlag == 0) {
                mStart_time.setText(sysTime);
                mStart_time.setTextColor(Color.BLACK);

            } else {
                // DateUtils.addDay gives the date dateFlag days after today's yyyy-MM-dd text.
                mStart_time.setText(DateUtils.addDay(sysTime, dateFlag));
                mStart_time.setTextColor(Color.BLACK);
            }

            String start_timeValue;
            String end_timeValue = "";
            start_timeValue = mStart_time.getText().toString();

            if (StringUtil.isNotEmpty(currentYear)) {
                switch (currentYear) {
                    case "1":
                        end_timeValue = DateUtils.getEndTime(start_timeValue, 3, subType);
                        break;
                    case "2":
                        end_timeValue = DateUtils.getEndTime(start_timeValue, 6, subType);
                        break;
                    case "3":
                        end_timeValue = DateUtils.getEndTime(start_timeValue, 12, subType);
                        break;
                    case "4":
                        end_timeValue = DateUtils.getEndTime(start_timeValue, 24, subType);
                        break;
                }

                mEnd_time.setText(end_timeValue);
                mEnd_time.setTextColor(Color.BLACK);
            }

        } catch (Exception e) {
            String error = "错误";

            Utils.showToast(getContext(), error);
        }
    }

    /**
     * 获取合同的编号
     */
    private void getHtType() {
        // 请求网络框架
        String url = NetUrl.GET_HOUSE_NUMBER;//URL
        // Posts the house id when sign has one, and on code "200" writes the returned number into
        // the field. A parse failure hides the mLl_baojie section instead.
        JSONObject paramsObj = new JSONObject();
        if (sign != null) {
            if (StringUtil.isNotEmpty(sign.getHouseId())) {
                paramsObj.put("houseId", sign.getHouseId());
            }
        }
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);

                    String code = jsonStatus.getString("code");

                    JSONObject jsonResult = JSON.parseObject(result);

                    if (code.equals("200")) {

                        number = jsonResult.getString("no");
                        mFght_et_htNumber.setText(number);
                    }
                } catch (Exception e) {
                    mLl_baojie.setVisibility(View.GONE);
                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * 获取默认费用模板  目前只是合同类型
     */
    private void getOtherCostTemplate() {

        // 请求网络框架
        String url = NetUrl.GETOTHERCOSETTEMPLATE;//URL
        // Requests the templates for type "1". Each getInOut() is normalized, 收入 to "1" and 支出 to
        // "2", with empty becoming "1" and other values left as they are, and the templates are
        // then built into cost rows.
        JSONObject paramsObj = new JSONObject();
        if (sign != null) {
            if (StringUtil.isNotEmpty(sign.getHouseId())) {
                paramsObj.put("houseId", sign.getHouseId());
            }
        }

        paramsObj.put("type", "1");
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {

                ResultArray<OtherCostTemplateBean> result = new ResultArray<>();
                try {

                    result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<OtherCostTemplateBean>>() {
                    }.getType());
                    if (result.getResult() != null) {
                        if (result.getResult() != null) {
                            if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                                otherCostTemplateBeanList = result.getResult().getList();

                                for (OtherCostTemplateBean otherCostTemplateBean : otherCostTemplateBeanList) {
                                    if (StringUtil.isNotEmpty(otherCostTemplateBean.getInOut())) {
                                        if ("收入".equals(otherCostTemplateBean.getInOut())) {
                                            otherCostTemplateBean.setInOut("1");
                                        } else if ("支出".equals(otherCostTemplateBean.getInOut())) {
                                            otherCostTemplateBean.setInOut("2");
                                        }
                                    } else {
                                        otherCostTemplateBean.setInOut("1");
                                    }


                                }

                                setOtherCostTempalateData("1", "");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * 给其他费用模板赋值
     *
     * @param type 1 按模板生成费用  2 只按租金重新计算百分比费用
     */
    private void setOtherCostTempalateData(String type, String zujin) {
        // Type "1" builds cost rows from otherCostTemplateBeanList, so that list has to be loaded
        // first. Type "2" recomputes the percentage fees already in mList_cost from the given
        // rent.
        if ("1".equals(type)) {
            MyCostBean myCostBean = null;
            for (OtherCostTemplateBean otherCostTemplateBean : otherCostTemplateBeanList) {
                if (otherCostTemplateBean != null) {
                    myCostBean = new MyCostBean();
                    if (StringUtil.isNotEmpty(otherCostTemplateBean.getTypeId())) {
                        myCostBean.setFeiYongTypeId(otherCostTemplateBean.getTypeId());
                        // The type name comes from payTypeList. Without a match, initHT shows its
                        // generic name for the row.
                        if (payTypeList != null && payTypeList.size() > 0) {
                            for (DictionaryBean dictionaryBean : payTypeList) {
                                if (dictionaryBean != null) {
                                    if (payTypeList.size() > 0) {
                                        if (otherCostTemplateBean.getTypeId().equals(dictionaryBean.getId())) {
                                            myCostBean.setT_fy_type(dictionaryBean.getKey());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    myCostBean.setInOut(otherCostTemplateBean.getInOut());


                    // Pay type codes map to labels: "0" one-off, "-1" with rent, "1" monthly, "3"
                    // quarterly, "6" half-yearly, "12" yearly, and other codes get no label. A
                    // missing code gives an empty label and sets the template's own code to "0".
                    if (StringUtil.isNotEmpty(otherCostTemplateBean.getPayTypeId())) {
                        myCostBean.setFuKuanType(otherCostTemplateBean.getPayTypeId());
                        if ("0".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("一次付清");
                        } else if ("-1".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("随房租付");
                        } else if ("1".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("月付");
                        } else if ("3".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("季付");
                        } else if ("6".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("半年付");
                        } else if ("12".equals(otherCostTemplateBean.getPayTypeId())) {
                            myCostBean.setT_fy_payment("年付");
                        }
                    } else {
                        myCostBean.setT_fy_payment("");
                        otherCostTemplateBean.setPayTypeId("0");
                    }

                    if (StringUtil.isNotEmpty(otherCostTemplateBean.getDesc())) {
                        myCostBean.setT_fy_describe(otherCostTemplateBean.getDesc());
                        myCostBean.setFeiYongDesc(otherCostTemplateBean.getDesc());
                    } else {
                        myCostBean.setT_fy_describe("");
                        myCostBean.setFeiYongDesc("");
                    }

                    // getValueType() "1" is a fixed amount. "2" is a percentage of the rent
                    // currently typed, so value "5" with rent 3000 gives 150.0, and the percentage
                    // is kept so the rent watcher can recompute it. A missing value gives 0, and a
                    // missing value type leaves the amount unset.
                    if (StringUtil.isNotEmpty(otherCostTemplateBean.getValueType())) {
                        myCostBean.setValueType(otherCostTemplateBean.getValueType());
                        if (StringUtil.isNotEmpty(otherCostTemplateBean.getValue())) {
                            if ("1".equals(otherCostTemplateBean.getValueType())) {
                                myCostBean.setT_fy_money(otherCostTemplateBean.getValue());
                                myCostBean.setFeiYongMoney(otherCostTemplateBean.getValue());
                            } else if ("2".equals(otherCostTemplateBean.getValueType())) {
                                myCostBean.setPercentValue(otherCostTemplateBean.getValue());

                                try {
                                    if (StringUtil.isNotEmpty(mFght_et_rent.getText().toString())) {
                                        double zujin1 = Double.valueOf(mFght_et_rent.getText().toString());

                                        if (StringUtil.isNotEmpty(otherCostTemplateBean.getValue())) {
                                            double result = zujin1 * (Double.valueOf(otherCostTemplateBean.getValue()) / 100d);
                                            myCostBean.setT_fy_money(result + "");
                                            myCostBean.setFeiYongMoney(result + "");
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            myCostBean.setT_fy_money("0");
                            myCostBean.setFeiYongMoney("0");
                        }
                    }

                }

                // The built bean is added as a new row and as a new entry in mList_cost.
                if (myCostBean != null) {
                    initHT(myCostBean, null, 1, 1, true);
                }

            }
        } else if ("2".equals(type)) {
            // Only entries with value type "2" and a stored percentage change. If any did, each
            // entry is redrawn in list order with num_ht false, so mList_cost is not appended to
            // again. A rent that fails to parse leaves the entry as it was.
            boolean changeData = false;
            if (mList_cost != null && mList_cost.size() > 0) {
                for (MyCostBean myCostBean : mList_cost) {

                    if (StringUtil.isNotEmpty(myCostBean.getValueType())) {
                        if ("2".equals(myCostBean.getValueType())) {
                            try {

                                double zujin1 = Double.valueOf(zujin);
                                if (StringUtil.isNotEmpty(myCostBean.getPercentValue())) {
                                    double result = zujin1 * (Double.valueOf(myCostBean.getPercentValue()) / 100d);
                                    myCostBean.setT_fy_money(result + "");
                                    myCostBean.setFeiYongMoney(result + "");
                                    changeData = true;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (changeData) {
                    ll_ht_fy.removeAllViews();
                    for (MyCostBean myCostBean : mList_cost) {
                        initHT(myCostBean, null, 1, 1, false);
                    }
                }
            }
        }

    }

    /**
     * 包接信息模式判断   目前只是合同类型
     */
    private void getHtTypePolicyDecision() {

        // 请求网络框架
        String url = NetUrl.GET_EARYLY;//URL
        // fastjson's getIntValue reads a missing onOff as 0. onOff 0 hides the mLl_baojie section
        // and any other value shows it; a non-200 code or a parse failure also hides it.
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("mark", "d67994bc-623d-4107-95c2-cecec98b306b");
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                try {

                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);
                    String code = jsonStatus.getString("code");
                    JSONObject jsonResult = JSON.parseObject(result);
                    /**
                     * 根据状态显示不同布局
                     */
                    if (code.equals("200")) {
                        int onOff = jsonResult.getIntValue("onOff");
                        if (onOff == 0) {
                            mLl_baojie.setVisibility(View.GONE);
                        } else {
                            mLl_baojie.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLl_baojie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mLl_baojie.setVisibility(View.GONE);
                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * Sends only a timestamp. isOpenYeji "1" shows the achievement row, fetches its dictionary and
     * makes it required in isHeTongFull. Any other non-empty value hides the row and drops the
     * requirement, and an empty or missing value leaves both as they are.
     */
    private void getAchievementDealTypeList() {

        String url = NetUrl.GETCHENGJIAOLEIXINGJUECE;
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("sendDate", String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);
                    String code = jsonStatus.getString("code");
                    JSONObject jsonResult = JSON.parseObject(result);

                    /**
                     * 根据状态显示不同布局
                     */
                    if (code.equals("200")) {
                        if (jsonResult != null) {
                            if (StringUtil.isNotEmpty(jsonResult.getString("isOpenYeji"))) {
                                if ("1".equals(jsonResult.getString("isOpenYeji"))) {
                                    ll_otii_yejitype.setVisibility(View.VISIBLE);
                                    getZiDian("28839c7c-bc5b-410f-869b-e661481d065b");//业绩成交类型
                                    isAchievementDealType = true;
                                } else {
                                    ll_otii_yejitype.setVisibility(View.GONE);
                                    isAchievementDealType = false;
                                }
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * Has to run before onActivityCreated, which reads personInfo in initView and in the request
     * guard; the response callbacks read it too.
     */
    public void setPersonInfo(PersonInfo pInfo) {

        personInfo = pInfo;
    }

    /**
     * onOff 0 selects natural months (subType 0), and any other value 30-day months. The defaults
     * set the one-year duration before the start: the duration sets currentYear "3", so when the
     * start button writes today, the end is computed 12 months out. A parse failure still applies
     * the defaults, and it resets subType to 0 only when mStatus is non-empty.
     */
    private void getHtTypeDecision() {

        // 请求网络框架
        String url = NetUrl.GET_EARYLY;//URL
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("mark", "9d7c686db75a4e3b97101aaadcff5969");
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {
                //赋值合同时间模式   0为自然月   1固定30天一个月

                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);

                    String code = jsonStatus.getString("code");

                    JSONObject jsonResult = JSON.parseObject(result);

                    if (code.equals("200")) {
                        int subTypeValue = jsonResult.getIntValue("onOff");

                        if (subTypeValue == 0) {
                            subType = 0;
                        } else {

                            subType = 1;
                        }

                        // mStatus "6" or "01" suppresses the default today-plus-one-year dates.
                        // Any other value, or one for which StringUtil.isNotEmpty is false, applies
                        // them.
                        if (StringUtil.isNotEmpty(mStatus)) {
                            /*
                            点的默认的 半年
                             */

                            if (!(mStatus.equals("6") || mStatus.equals("01"))) {
                                setHtTimeView("1", "3", true);
                                setHtTimeView("0", "1", true);
                            }
                        } else {
                            setHtTimeView("1", "3", true);
                            setHtTimeView("0", "1", true);
                        }
                    }
                } catch (Exception e) {
                    if (StringUtil.isNotEmpty(mStatus)) {

                        subType = 0;
                        if (!(mStatus.equals("6") || mStatus.equals("01"))) {
                            setHtTimeView("1", "3", true);
                            setHtTimeView("0", "1", true);
                        }
                    } else {

                        setHtTimeView("1", "3", true);
                        setHtTimeView("0", "1", true);
                    }
                }

            }

            public void onFailure() {
            }
        });
    }

    /**
     * 获取行政截至时间白名单
     */
    private void getHtStopTimeDecision(String type) {

        // Type "1" asks for the blocked end-date range, and any other type for the blocked month.
        // Values are stored only on code "200" with onOff 1, with an empty value becoming "0".
        // Otherwise the compactTimeType field stays unset, and isHeTongFull skips that check.
        String url = NetUrl.GET_EARYLY;//URL
        JSONObject paramsObj = new JSONObject();

        String mark;
        if ("1".equals(type)) {
            mark = "C3D2EE1EY8645E4920V8D46M152671BE6881";
        } else {
            mark = "C3D2EE1EY8645E4920V8D46M152671BE6880";
        }

        paramsObj.put("mark", mark);
        AbHttpManager.getInstance().post(getActivity(), url, paramsObj, false, new AbHttpResponseListenerInterface() {

            public void onSuccess(String content) {

                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String status = jsonObject.getString("status");
                    String result = jsonObject.getString("result");

                    JSONObject jsonStatus = JSON.parseObject(status);
                    String code = jsonStatus.getString("code");
                    JSONObject jsonResult = JSON.parseObject(result);

                    if (code.equals("200")) {
                        int onOff = jsonResult.getIntValue("onOff");
                        String value = jsonResult.getString("value");

                        if (onOff == 1) {

                            if ("1".equals(type)) {
                                compactTimeTypeOne = type;

                                if (StringUtil.isNotEmpty(value)) {
                                    compactStopTimeOne = value;
                                } else {
                                    compactStopTimeOne = "0";
                                }
                            } else {
                                compactTimeTypeTwo = type;

                                if (StringUtil.isNotEmpty(value)) {
                                    compactStopTimeTwo = value;
                                } else {
                                    compactStopTimeTwo = "0";
                                }
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }

            public void onFailure() {
            }
        });
    }

    /**
     * Read only in getHtTypeDecision's callback, where "6" or "01" suppress the default dates, so
     * it has to be set before that response arrives.
     */
    public void setStatus(String status) {
        mStatus = status;
    }
}

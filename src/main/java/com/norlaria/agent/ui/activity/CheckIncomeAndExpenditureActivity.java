/*
 * Lets the user check, adjust and then sign or preview the income and expense rows of a lease
 * contract. initData reads the contract, tenant, handover and person beans from the Intent and
 * seeds heTongList from the contract. It then requests the house's earnest deposit and the
 * generated rows, which fill mList, the adapter and, through setSzListBeanInfo, the contract's
 * szList. Rows are added or edited in AddIncomeAndExpenditureTSActivity, deleted, or offset
 * against the deposit through adapterListener, all of which change the shared bean. submitSign
 * rebuilds szList, posts the whole contract and opens the success or preview screen.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.CheckIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DiscountBean;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MySouZiHeTongBean;
import com.norlaria.agent.bean.MySzListInfoBean;
import com.norlaria.agent.bean.MyWuTJBen;
import com.norlaria.agent.bean.MyWuYeBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.SouZi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CheckIncomeAndExpenditureListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.adapter.CheckIncomeAndExpenditureAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.MoneyUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CheckIncomeAndExpenditureActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned in initView to the running screen, so other code can reach it statically.
     */
    public static  CheckIncomeAndExpenditureActivity instance;
    private RecyclerView rv_rlv_recycler;
    private CheckIncomeAndExpenditureAdapter mAdapter;
    private MyHeTongBean myHeTongBean;
    private MyZuKeBean myZuKeBea;
    private LoadMore loadMore;
    private MyWuYeBean myWuYeBean;
    private PersonInfo personInfo;
    private String isSet;
    private String pacId;
    private String houseStatus;
    private MyWuTJBen myWuTJBen;
    /**
     * Holds the single summary entry that initData builds from the contract; it is sent with both
     * the row request and the signing request.
     */
    private List<MySouZiHeTongBean> heTongList = new ArrayList<>();
    private List<PicUrl> picList = new ArrayList<>();
    private List<SouZi> mList = new ArrayList<>();
    /**
     * Either "0" or "1", flipped by iv_ac_select and sent as ifMerge.
     */
    private String isHeBing = "0";
    private List<MySzListInfoBean> mySzListInfoBeenList=new ArrayList<>();
    private boolean setEarnest = false;//是否设置定金
    /**
     * Set back to true by finishRefresh and finishLoadmore when a row request ends.
     */
    private boolean getList = true;
    private String mStatus;
    private ImageView iv_ac_select;
    private TextView tv_acz_money;
    private TextView tv_acz_name;
    private TextView tv_acz_phone;
    private LinearLayout ll_acz_earnest;
    /**
     * Shared with the adapter: the remaining earnest amount, its type and id, the TextView that
     * shows the amount, the other-cost list and the row position being edited.
     */
    private CheckIncomeAndExpenditureBean bean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        // The layout must be in place before gV can look up views in it, including the recycler on
        // the next lines.
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_checkincomeandexpenditure,null));
        instance = this;
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(gV(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("请先核对收支");
    }

    @Override
    protected void initData() {
        // setHeadView binds tv_acz_money before bean.setMoneyText is called; in the other order
        // the bean would hold a null TextView and onFixedPayment would fail when it updates the
        // amount.
        View HeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_checkincomeandexpenditure_head,null);
        setHeadView(HeadView);
        // The reply arrives in mHandler, whose cases 0 and 1 both refill bean's other-cost list.
        DictionaryManager.instance().getOtherCostList(mContext,false, mHandler,0);
        bean = new CheckIncomeAndExpenditureBean();
        bean.setMoneyText(tv_acz_money);
        myHeTongBean = (MyHeTongBean) getIntent().getSerializableExtra("bean");
        myZuKeBea = (MyZuKeBean)getIntent().getSerializableExtra("ZuKeBean");
        // getExtras() is dereferenced directly, so the Intent must carry extras; isSet and pacId
        // later choose the submit URL.
        isSet = getIntent().getExtras().getString("isSet");
        pacId =getIntent().getExtras().getString("pacId");
        // A missing status becomes "", so the status check in submitSignRequest skips the id
        // field.
        if(getIntent().getExtras().getString("status")!=null){
            mStatus =getIntent().getExtras().getString("status");
        }else {
            mStatus="";
        }

        myWuYeBean = (MyWuYeBean) getIntent().getSerializableExtra("Wy_bean");
        personInfo = (PersonInfo)getIntent().getSerializableExtra("PersonInfo");
        // Called while mList is still empty so the empty-state view shows until rows arrive.
        setListBackground ();
        loadMore=new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets bean as well as mList, so its rows can read and change the shared
        // deposit state.
        mAdapter = new CheckIncomeAndExpenditureAdapter(mContext,bean,adapterListener, R.layout.item_contractincomeandexpenditure,mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        // 添加Header
        mAdapter.setHeaderView(HeadView);
       mAdapter.setOnItemClickListener(this);

        // Requests are made only when a contract bean was passed; without one the list stays
        // empty.
        if(myHeTongBean!=null){
            MySouZiHeTongBean souZiHeTongBean=new MySouZiHeTongBean();
            souZiHeTongBean.setMonthMoney(myHeTongBean.getH_zujin());
            souZiHeTongBean.setPayTypeId(myHeTongBean.getH_fukuanfangshiId());//付款方式(交账周期)
            // "提前付款天数" (days in advance) gives type "0" with h_qiqian, "固定付款日期" (fixed date) gives
            // type "1" with h_guding; any other value leaves both unset. getH_shouzuri() must not
            // be null here.
            if(myHeTongBean.getH_shouzuri().equals("提前付款天数")){
                souZiHeTongBean.setPrepaymentDays(myHeTongBean.getH_qiqian());
                souZiHeTongBean.setPrepaymentDaysType("0");
            }else if(myHeTongBean.getH_shouzuri().equals("固定付款日期")){
                souZiHeTongBean.setPrepaymentDaysType("1");
                souZiHeTongBean.setPrepaymentDays(myHeTongBean.getH_guding());
            }
            souZiHeTongBean.setBeginDate(myHeTongBean.getH_start_time());
            souZiHeTongBean.setEndDate(myHeTongBean.getH_end_time());//到期时间
            souZiHeTongBean.setYaJin(myHeTongBean.getH_yajin());
            souZiHeTongBean.setFeiYongTypeId("");
            heTongList.add(souZiHeTongBean);
            // Both requests are asynchronous, so the deposit may arrive before or after the rows.
            getEarnestInfo();
            getListData();
            autoRefresh();

        }

    }


    private void setHeadView(View view) {
        iv_ac_select = (ImageView) view.findViewById(R.id.iv_ac_select);
        tv_acz_money = (TextView) view.findViewById(R.id.tv_acz_money);
        tv_acz_name = view.findViewById(R.id.tv_acz_name);
        tv_acz_phone = view.findViewById(R.id.tv_acz_phone);
        ll_acz_earnest = view.findViewById(R.id.ll_acz_earnest);
    }


    /**
     * Posts houseId and stores money, type and id on bean. The id is kept even when the header
     * block stays hidden, and submitSignRequest later sends it as shoudingId.
     */
    private void getEarnestInfo() {
        String url = NetUrl.Fy_GET_YDMSG;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("houseId", getIntent().getStringExtra("houseId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = JSON.parseObject(t);
                    // The result field is read as a string and parsed again into its own object.
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    bean.setMoney(result.getFloat("money"));
                    bean.setDepositIndentType(result.getString("depositIndentType"));
                    bean.setId(result.getString("id"));
                    // The earnest block is shown only for a positive amount of type "2"; for
                    // example money 500 gives "500.0 元". Any parse error is swallowed and leaves
                    // bean partly filled.
                    if (bean.getMoney()>0&&"2".equals(bean.getDepositIndentType())){
                        ll_acz_earnest.setVisibility(View.VISIBLE);
                        tv_acz_money.setText(bean.getMoney()+" 元");
                        String zukeName = result.getString("zukeName");
                        String zukePhone = result.getString("zukePhone");
                        tv_acz_name.setText(zukeName);
                        tv_acz_phone.setText(zukePhone);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {

                }
            }
            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * The request repeats the contract terms (dates, discounts, deposit, payment-day rule, other
     * costs) so the server can generate the rows, together with heTongList and the current ifMerge
     * flag.
     */
    private void getListData() {
        String url=NetUrl.GET_SHOUZHI_LIST;
        JSONObject object=new JSONObject();
        try {
            object.put("beginDate",myHeTongBean.getH_start_time());
            object.put("endDate",myHeTongBean.getH_end_time());//到期时间
            object.put("dids",myHeTongBean.getDiscountBeanList());//优惠选择
            object.put("houseId",getIntent().getStringExtra("houseId"));

            if(StringUtil.isNotEmpty(myHeTongBean.getIsYbj())){
                object.put("isYbj",myHeTongBean.getIsYbj());
            }
            if(myHeTongBean.getH_shouzuri().equals("提前付款天数")){
                object.put("prepaymentDaysType","0");
                object.put("prepaymentDays",myHeTongBean.getH_qiqian());
            }else if(myHeTongBean.getH_shouzuri().equals("固定付款日期")){
                object.put("prepaymentDaysType","1");
                object.put("prepaymentDays",myHeTongBean.getH_guding());
            }
            object.put("yaJin",myHeTongBean.getH_yajin());
            object.put("qitaList",myHeTongBean.getList_CostBeen());
            object.put("heTongList",heTongList);
            object.put("ifMerge",isHeBing);
        }catch (Exception e){
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String t) {
                // Rows are replaced only when the result code passes; finishRefresh runs on
                // success, on a failed code and in onFailure alike.
                if (Utils.getResultCode(mContext,t)){
                    ResultArray<SouZi> obj = JSON.parseObject(t.toString(), new TypeToken<ResultArray<SouZi>>(){}.getType());
                    if (obj.getResult()!=null&&obj.getResult().getList()!=null){
                        int size = obj.getResult().getList().size();
                        // mList becomes the server's list and goes to the adapter. The empty view,
                        // the per-row discount lists and szList are then refreshed in that order;
                        // setSzListBeanInfo has to follow setBadiList so it copies the new badi
                        // lists.
                        mList=obj.getResult().getList();
                        mAdapter.setNewData(mList);
                        setListBackground ();
                        setBadiList();
                        setSzListBeanInfo();  //刷新列表信息
                    }
                }
                finishRefresh();
            }
            @Override
            public void onFailure() {
                finishRefresh();
            }
        });
    }

    List<DiscountBean> badiList=null;

    /**
     * For each row whose tongJi holds a JSON array string, each element becomes a DiscountBean
     * (activeName, discountId, isDelete, money, number). The list is attached as badi only when it
     * has at least one entry; rows with an empty tongJi keep their current badi.
     */
    private void setBadiList() {
        for (SouZi zi:mList){
            if (StringUtil.isNotEmpty(zi.getTongJi())){
                badiList = new ArrayList<>();
                com.alibaba.fastjson.JSONArray tongJi = JSON.parseArray(zi.getTongJi());
                for (int i=0;i<tongJi.size();i++){
                    DiscountBean bean=new DiscountBean();
                    com.alibaba.fastjson.JSONObject jsonObject1 = tongJi.getJSONObject(i);
                    String activeName = jsonObject1.getString("activeName");
                    bean.setActiveName(activeName);
                    String discountId = jsonObject1.getString("discountId");
                    bean.setDiscountId(discountId);
                    String isDelete = jsonObject1.getString("isDelete");
                    bean.setIsDelete(isDelete);
                    String money = jsonObject1.getString("money");
                    bean.setMoney(money);
                    String number = jsonObject1.getString("number");
                    bean.setNumber(number);
                    badiList.add(bean);
                }
                if(tongJi!=null&&tongJi.size()>0&&badiList!=null&&badiList.size()>0){
                    zi.setBadi(badiList);
                    zi.getBadi();
                }
            }
        }

    }

    @Override
    protected void initOnclickListenter() {
        // iv_ac_select is bound in setHeadView during initData, so it is null until initData has
        // run.
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.tv_ac_addfeiyong).setOnClickListener(this);
        gV(R.id.bt_ac_queren).setOnClickListener(this);
        gV(R.id.btn_ac_preview).setOnClickListener(this);
        iv_ac_select.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // The screen closes here whatever keyCode is passed.
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_tfour_back:
                this.finish();
                break;
            case R.id.bt_ac_queren:    //提交签约
                // The button is disabled so a second tap cannot send a duplicate signing request.
                // It is re-enabled in both callbacks of the request, or at once when no request is sent.
                gV(R.id.bt_ac_queren).setClickable(false);
                gV(R.id.bt_ac_queren).setFocusable(false);
                gV(R.id.bt_ac_queren).setFocusableInTouchMode(false);
                submitSign("1");
                break;
            case R.id.btn_ac_preview://合同预览
                // A paper contract ("2") only shows a toast. Any other case, including no tenant
                // bean, goes through submitSign("2"), which sends only when both the tenant and
                // contract beans exist.
                if(myZuKeBea!=null&& StringUtil.isNotEmpty(myZuKeBea.getIsElectron())){
                     if("2".equals(myZuKeBea.getIsElectron())){//纸质合同
                         showToast("纸质合同不提供预览");
                     }else {
                         submitSign("2");
                     }
                }else {
                    submitSign("2");
                }
                break;
            case R.id.iv_ac_select:
                //合并是或否

                if(isHeBing.equals("0")){
                    isHeBing="1";
                    iv_ac_select.setImageResource(R.drawable.cb_yeschecked);
                }else if(isHeBing.equals("1")){
                    isHeBing="0";
                    iv_ac_select.setImageResource(R.drawable.cb_nochecked);
                }
                autoRefresh();
                break;
            case R.id.tv_ac_addfeiyong://添加费用
                // Request code 2; onActivityResult appends the returned row.
                Intent i = new Intent(this,AddIncomeAndExpenditureTSActivity.class);
                i.putExtra("add","add");
                startActivityForResult(i,2);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null) {
            return;
        }

        if(requestCode==2&&resultCode==2){// 添加费用
            SouZi zi = (SouZi)data.getSerializableExtra("add");
            if(zi!=null){
                Log.e("qq",zi.getFeiYongDesc());
                mList.add(zi);
                mAdapter.notifyDataSetChanged();
            }

        }
        if(requestCode==1){

            if(resultCode==1){//收支明细修改
                SouZi zi = (SouZi)data.getSerializableExtra("update");
                if(zi!=null){
                    Log.e("aa",zi.getFeiYongDesc());
                    // Removing and then inserting at the same index keeps the row order; an index
                    // outside mList throws.
                    mList.remove(bean.getPosition());
                    mList.add(bean.getPosition(),zi);
                    mAdapter.notifyDataSetChanged();
                }

            }
            if(resultCode==2){
                SouZi zi = (SouZi)data.getSerializableExtra("update");
                if(zi!=null){
                    mList.remove(bean.getPosition());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        setSzListBeanInfo();
    }

    /**
     * Rebuilds the submitted income/expense list from the rows currently shown, and stores it on
     * myHeTongBean when that is set. It is cleared first so repeated calls do not
     * append duplicate rows.
     */
    private void setSzListBeanInfo() {
        mySzListInfoBeenList.clear();
        for (SouZi souZi:mList){
            MySzListInfoBean bean = new MySzListInfoBean();
            if(StringUtil.isNotEmpty(souZi.getFeiYongTypeId())){
                bean.setTypeId(souZi.getFeiYongTypeId());
            }
            if(StringUtil.isNotEmpty(souZi.getBqBeginDate())){
                bean.setBeginTime(souZi.getBqBeginDate());
            }
            if(StringUtil.isNotEmpty(souZi.getBqEndDate())){
                bean.setEndTime(souZi.getBqEndDate());
            }
            if(StringUtil.isNotEmpty(souZi.getBqBackPayDate())){
                bean.setPredictTime(souZi.getBqBackPayDate());
            }
            if(StringUtil.isNotEmpty(souZi.getFeiYongDesc())){
                // A row of itemType "2" with a positive deductibleYes has been offset against the
                // deposit. For example a bill of 800 with 500 deducted leaves bqMonthMoney
                // "300.00", and the description gains "原金额800.0元，定金抵扣500.0元".
                if("2".equals(souZi.getItemType()) && !TextUtils.isEmpty(souZi.getDeductibleYes()) && Float.valueOf(souZi.getDeductibleYes())>0){
                    bean.setDesc(souZi.getFeiYongDesc()+"；原金额" + (Float.valueOf(souZi.getDeductibleYes()) + Float.valueOf(souZi.getBqMonthMoney()))+"元，定金抵扣"+souZi.getDeductibleYes()+"元");
                    bean.setUsedDeposit(souZi.getDeductibleYes());
                    bean.setIsIncludeDJ("1");
                }else {
                    bean.setDesc(souZi.getFeiYongDesc());
                }

            }

            // If type or money cannot be parsed, that field is left unset and the row is still
            // added.
            if(StringUtil.isNotEmpty(souZi.getType())){
                try{
                    bean.setType(Integer.parseInt(souZi.getType()));
                }catch(Exception e){

                }
            }

            if(StringUtil.isNotEmpty(souZi.getBqMonthMoney())){

                try{
                    bean.setMoney(Double.parseDouble(souZi.getBqMonthMoney()));
                }catch (Exception e){

                }
            }

            if(souZi.getBadi()!=null){
                bean.setBadi(souZi.getBadi());
            }
            mySzListInfoBeenList.add(bean);
        }
        // Without a contract bean the rebuilt list is kept only in mySzListInfoBeenList.
        if(myHeTongBean!=null){
            myHeTongBean.setSzList(mySzListInfoBeenList);
        }
    }

    /**
     * szList is rebuilt first so the payload matches the rows on screen. Only with both tenant and
     * contract beans, and only when the network is available, is the request sent; in that case
     * the button is re-enabled by the request's callbacks instead of below.
     */
    private void submitSign(String isType) {
        setSzListBeanInfo();
        if(myZuKeBea!=null){
             if(myZuKeBea!=null&&myHeTongBean!=null){
                 if(myZuKeBea.getPicList()!=null){
                     // Tenant pictures come first, then the contract's; clearing first stops
                     // repeated submits from piling up entries. If the tenant has no picture list,
                     // picList keeps its earlier content.
                     picList.clear();
                     picList.addAll(myZuKeBea.getPicList());
                     if(myHeTongBean.getPicUrlList()!=null&&myHeTongBean.getPicUrlList().size()>0){
                         List getHeTongpicUrlList = myHeTongBean.getPicUrlList();
                         for (int i=0;i<getHeTongpicUrlList.size();i++){
                             ((List) picList).add(getHeTongpicUrlList.get(i));
                         }
                     }
                 }
                 if(myWuYeBean!=null){
                     // Built fresh on each submit from the handover bean; without myWuYeBean,
                     // myWuTJBen keeps its earlier value.
                     myWuTJBen=new MyWuTJBen();
                     if(myWuYeBean.getmList_ConfigurationBean()!=null){
                         myWuTJBen.setArticlesDetaile(myWuYeBean.getmList_ConfigurationBean());
                     }
                     if(myWuYeBean.getMeterHousingList()!=null){
                         myWuTJBen.setMeterDetaile(myWuYeBean.getMeterHousingList());
                     }
                 }
                 if (Utils.isNetworkAvailable(mContext)) {
                     submitSignRequest(isType);
                     return;
                 }
             }
        }
        // Reached whenever no request was sent, so the signing button is usable again.
        gV(R.id.bt_ac_queren).setClickable(true);
        gV(R.id.bt_ac_queren).setFocusable(true);
        gV(R.id.bt_ac_queren).setFocusableInTouchMode(true);
    }

    /**
     * myHeTongBean and myZuKeBea are dereferenced without checks; submitSign calls this only when
     * both are non-null.
     */
    private void submitSignRequest(String isType) {

        JSONObject jsonObject = new JSONObject();
        String url="";
        try {

            // isSet "0" posts to the signing URL with invalid flags and "2" to the modify URL,
            // whatever isType is, so preview also goes there. Other values behave like a missing
            // isSet and choose by renewal and isType.
            if(StringUtil.isNotEmpty(isSet)){
                if(isSet.equals("0")){
                    url =NetUrl.GET_QIANYUE_TIJIAO;
                    jsonObject.put("isInvalid","1");
                    jsonObject.put("invalidId",pacId);
                    jsonObject.put("bizId",pacId);
                }else if(isSet.equals("2")){
                    url =NetUrl.SET_MODIFY_CONTRACT;
                    jsonObject.put("bizId",pacId);
                }else{
                    // XinQianAndXuQian "2" marks a renewal: signing uses GET_ZKXQ and preview uses
                    // YULANHETONG, and the earlier lease id is sent with appRenew "1" when
                    // present.
                    if(personInfo!=null&&"2".equals(personInfo.getXinQianAndXuQian())){
                        if("1".equals(isType)){
                            url=NetUrl.GET_ZKXQ;
                        }else {
                            url=NetUrl.YULANHETONG;
                        }
                        if(StringUtil.isNotEmpty(personInfo.getChengZuId())){
                            jsonObject.put("xuChengzuId",personInfo.getChengZuId());
                            jsonObject.put("appRenew","1");
                        }
                    }else{
                        if("1".equals(isType)){
                            url=NetUrl.GET_QIANYUE_TIJIAO;
                        }else {
                            url=NetUrl.YULANHETONG;
                        }
                    }
                }
            }else{
                // Same choice as the branch above, used when isSet is empty.
                if(personInfo!=null&&"2".equals(personInfo.getXinQianAndXuQian())){
                    if("1".equals(isType)){
                        url=NetUrl.GET_ZKXQ;
                    }else {
                        url=NetUrl.YULANHETONG;
                    }
                    if(StringUtil.isNotEmpty(personInfo.getChengZuId())){
                        jsonObject.put("xuChengzuId",personInfo.getChengZuId());
                        jsonObject.put("appRenew","1");
                    }
                }else{
                    if("1".equals(isType)){
                        url=NetUrl.GET_QIANYUE_TIJIAO;
                    }else {
                        url=NetUrl.YULANHETONG;
                    }
                }
            }
            // Only status "6" or "01" with a non-empty pacId sends the existing id.
            if(StringUtil.isNotEmpty(mStatus)){
                if("6".equals(mStatus)||"01".equals(mStatus)){
                    if(StringUtil.isNotEmpty(pacId)){
                        jsonObject.put("id",pacId);
                    }
                }
            }
            jsonObject.put("beginDate",myHeTongBean.getH_start_time());//签约开始时间
            jsonObject.put("endDate",myHeTongBean.getH_end_time());//到期时间
            jsonObject.put("houseId",getIntent().getStringExtra("houseId"));
            jsonObject.put("renterId",myZuKeBea.getRenterId());
            jsonObject.put("guId",myZuKeBea.getGuId());
            jsonObject.put("channelSourceId",myZuKeBea.getZ_qudao_laiyuanId());

            Log.e("xxx渠道来源channelSourceId:",""+myZuKeBea.getZ_qudao_laiyuanId());

            jsonObject.put("isElectron",myZuKeBea.getIsElectron());
            if(StringUtil.isNotEmpty(myZuKeBea.getIsElectron())&&myZuKeBea.getIsElectron().equals("1")){
                jsonObject.put("electronicTemplateId",myZuKeBea.getElectronicTemplateId());
            }

            jsonObject.put("nickname",myZuKeBea.getZ_Name());
            // "女" maps to "0" and "男" to "1"; any other value leaves gender out.
            if("女".equals(myZuKeBea.getZ_Sex())){
                jsonObject.put("gender","0");
            }else if("男".equals(myZuKeBea.getZ_Sex())){
                jsonObject.put("gender","1");
            }

            // The deposit id from getEarnestInfo; left out when that request failed or returned
            // none.
            if(StringUtil.isNotEmpty(bean.getId())){
                jsonObject.put("shoudingId",bean.getId());
            }
            jsonObject.put("phone",myZuKeBea.getZ_PhoneNumber());
            jsonObject.put("certificateType",myZuKeBea.getZ_zjType());

            jsonObject.put("sfzNo",myZuKeBea.getZ_IdCard());
            jsonObject.put("cardNo",myZuKeBea.getZ_credit_Card_Numbers());
            jsonObject.put("cardType",myZuKeBea.getZ_to_The_Bank());
            jsonObject.put("cardTypeZhihang",myZuKeBea.getZ_subbranch_Bank());
            jsonObject.put("emergencyPeo",myZuKeBea.getZ_emergency_Name());
            jsonObject.put("emergencyPeoPhone",myZuKeBea.getZ_emergency_PhoneNumber());
            jsonObject.put("zukeCompany",myZuKeBea.getWorkCompany());

            // Filled by setSzListBeanInfo at the start of submitSign.
            jsonObject.put("shouZhiList",myHeTongBean.getSzList());//收支列表信息

            jsonObject.put("no",myHeTongBean.getH_bianhao());//合同编号
            jsonObject.put("startTime",myHeTongBean.getH_start_time());//签约开始时间
            jsonObject.put("endTime",myHeTongBean.getH_end_time());//到期时间
            jsonObject.put("jiage",myHeTongBean.getH_zujin());//租金价格单位元
            jsonObject.put("yaJin",myHeTongBean.getH_yajin());//转入押金
            jsonObject.put("chengjiaoTypeId",myHeTongBean.getH_chengjiao());//成交类型（新签、转签、续签、二房东）
            jsonObject.put("chengjiaoTypeName",myHeTongBean.getH_chengjiaoname());
            jsonObject.put("zhifuTypeId",myHeTongBean.getH_fukuanfangshiId());//支付方式id

            jsonObject.put("chengjiaorenBumenId",myHeTongBean.getChengjiaobumenid());//成交人部门
            jsonObject.put("time",myHeTongBean.getQianyue_time());//签约时间
            jsonObject.put("fuZeRenList",myHeTongBean.getList_PrincipalBeen());//负责人列表

            if(StringUtil.isNotEmpty(myHeTongBean.getIsYbj())){
                jsonObject.put("isYbj",myHeTongBean.getIsYbj());
            }
            jsonObject.put("buchongRemark",myHeTongBean.getBuchongRemark());

            if(StringUtil.isNotEmpty(myHeTongBean.getAchievementDealTypeId())){
                jsonObject.put("chengJiaoGenreId",myHeTongBean.getAchievementDealTypeId());
            }

            jsonObject.put("cotenantList",myZuKeBea.getList_SharerBean());//其它租客
            jsonObject.put("picList",picList);//图片列表

            if(myWuTJBen!=null){
                jsonObject.put("houseDelivery",myWuTJBen);//交房情况
            }

            if(myWuYeBean!=null && myWuYeBean.getDeliveryPicList() != null){
                jsonObject.put("deliveryPicList",myWuYeBean.getDeliveryPicList());//交房情况
            }

            jsonObject.put("dids",myHeTongBean.getDiscountBeanList());//优惠选择
            // Same payment-day rule as the row request, sent under the keys tiqianType and
            // tiqianDays.
            if("提前付款天数".equals(myHeTongBean.getH_shouzuri())){
                jsonObject.put("tiqianType","0");
                jsonObject.put("tiqianDays",myHeTongBean.getH_qiqian());
            }else if("固定付款日期".equals(myHeTongBean.getH_shouzuri())){
                jsonObject.put("tiqianType","1");
                jsonObject.put("tiqianDays",myHeTongBean.getH_guding());
            }
            jsonObject.put("qitaList",myHeTongBean.getList_CostBeen());
            jsonObject.put("heTongList",heTongList);
            jsonObject.put("ifMerge",isHeBing);
            Intent intent=getIntent();
            String houseStatus=intent.getExtras().getString("houseStatus");
            String shoudingStatus=intent.getExtras().getString("shoudingStatus");
            // shoudingStatus "1" is sent only when both the houseStatus and shoudingStatus extras
            // are "1".
            if(houseStatus!=null&&houseStatus.equals("1")&&shoudingStatus!=null&&shoudingStatus.equals("1")){
                jsonObject.put("shoudingStatus","1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("tag","合同信息："+jsonObject.toString());


        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String t) {
                Log.e("Tag----","预览合同:"+t);
                if(!"1".equals(myZuKeBea.getIsElectron())){
                    "2".equals(myZuKeBea.getIsElectron());
                }
                // On signing, the electronic flag, the new lease id (chengZuId as pactId) and
                // mStatus go to the success screen, and this screen closes.
                if("1".equals(isType)){
                    Intent intent = new Intent();
                    if(myZuKeBea!=null&& StringUtil.isNotEmpty(myZuKeBea.getIsElectron())){
                        intent.putExtra("tag",myZuKeBea.getIsElectron());
                    }
                    JSONObject jsonObject = JSON.parseObject(t);
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    if(result!=null&&StringUtil.isNotEmpty(result.getString("chengZuId"))){
                        intent.putExtra("pactId",result.getString("chengZuId"));
                    }
                    intent.putExtra("status",mStatus);
                    intent.setClass(mContext, EstablishSuccessedActivity.class);
                    startActivity(intent);
                    finish();
                }else if("2".equals(isType)){
                    JSONObject jsonObject = JSON.parseObject(t);
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    if(result!=null&&StringUtil.isNotEmpty(result.getString("path"))){
                        Intent intent = new Intent();
                        intent.putExtra("path",result.getString("path"));
                        intent.setClass(mContext, TenantContractPreviewActivity.class);
                        startActivity(intent);
                    }else{
                        showToast("未获取到文件地址");
                    }
                }
                // Re-enabled after either outcome so the user can try again.
                gV(R.id.bt_ac_queren).setClickable(true);
                gV(R.id.bt_ac_queren).setFocusable(true);
                gV(R.id.bt_ac_queren).setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                gV(R.id.bt_ac_queren).setClickable(true);
                gV(R.id.bt_ac_queren).setFocusable(true);
                gV(R.id.bt_ac_queren).setFocusableInTouchMode(true);
            }
        });
    }


    /**
     * 签约关闭接口
     */
    private void cancelPact(String id){
        // Posts the id, when non-empty, with status 21; on a "200" result it reloads the list of
        // the running MyTenantActivity through its static instance.
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(id)){
                jsonObject.put("id",id);
            }
            jsonObject.put("status", 21);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String t) {
                try {
                    String result = Utils.jsonResult(mContext, t);
                    if ("200".equals(result)){
                        MyTenantActivity.instance.getListData();
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure() {
                Utils.showToast(mContext,"亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 设置背景
     */
    private void setListBackground () {
        // The confirm button is shown once rows exist and is not hidden again here.
        if (mList!=null&&mList.size()!=0){
            gV(R.id.bt_ac_queren).setVisibility(View.VISIBLE);
        }
        Utils.listBackgroundVisible(mList.size(),gV(R.id.ll_rlv_background),(TextView) gV(R.id.tv_rlv_tishi),"收支");
    }


    /**
     * Marks the row request as finished by setting getList back to true.
     */
    public void finishRefresh() {
        getList = true;
    }

    private void finishLoadmore() {
        getList = true;
    }

    /**
     * Callbacks from the adapter rows: deposit offset, edit and delete.
     */
    private CheckIncomeAndExpenditureListenerInterface adapterListener = new CheckIncomeAndExpenditureListenerInterface() {
        @Override
        public void onFixedPayment(SouZi zi) {
            try{
                // Applying the offset. With deposit 1000 and bill 800: deposit 200, deductibleYes
                // "800.0", bill "0.00". With deposit 500 and bill 800: bill becomes 300 through
                // formatMoney, deductibleYes "500.0", deposit 0. Equal amounts empty both.
                if("1".equals(zi.getItemType())){
                    float bqMonthMoney = Float.parseFloat(zi.getBqMonthMoney());
                    if(bean.getMoney()>bqMonthMoney){  //保证金的钱大于账单的钱
                        bean.setMoney(bean.getMoney()-bqMonthMoney); //多出来部分
                        zi.setDeductibleYes(bqMonthMoney+"");  //账单这一条就是这些钱：账单原本拥有的钱
                        zi.setBqMonthMoney("0.00");
                    }else if(bean.getMoney()<bqMonthMoney){  //保证金的钱小于账单的钱
                        zi.setBqMonthMoney(MoneyUtils.formatMoney(bqMonthMoney - bean.getMoney())); //账单差多少钱
                        zi.setDeductibleYes(bean.getMoney() + "");  //保证金还有多少钱（账单可以用得钱）
                        bean.setMoney(0f); //保证金为0钱
                    }else if(bean.getMoney()==bqMonthMoney){ //都是一样
                        bean.setMoney(0f);
                        zi.setDeductibleYes(bqMonthMoney+"");
                        zi.setBqMonthMoney("0.00");//账单的钱
                    }
                    zi.setItemType("2");//定金抵扣标识
                    bean.getMoneyText().setText(bean.getMoney()+" 元");
                    mAdapter.notifyDataSetChanged();
                }else if("2".equals(zi.getItemType())){
                    zi.setItemType("1");//定金抵扣标识
                    if(bean.getMoney()<Float.valueOf(zi.getBqMonthMoney())){//保证金的钱小于账单的钱   则使用全部的保证金钱
                        bean.setMoney(bean.getMoney()+Float.valueOf(zi.getDeductibleYes()));
                    }else{
                        bean.setMoney(bean.getMoney()+Float.valueOf(zi.getDeductibleYes()));

                    }//金额增加（账单的钱+保证金）
                    zi.setBqMonthMoney(MoneyUtils.formatMoney(Double.valueOf(zi.getDeductibleYes()) + Double.valueOf(zi.getBqMonthMoney())));

                    zi.setDeductibleYes("0");
                    bean.getMoneyText().setText(bean.getMoney()+" 元");
                    mAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){}
        }

        @Override
        public void onClickItem(SouZi zi) {
            Intent intent=new Intent(mContext,AddIncomeAndExpenditureTSActivity.class);
            intent.putExtra("item_ob",zi);
            startActivityForResult(intent,1);

        }

        @Override
        public void onDelete(final int position) {
            final AlertDialog isExit = new AlertDialog.Builder(mContext).create();
            isExit.setMessage("确定要删除这条费用信息？");
            isExit.setButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 点击“确定”后的操作
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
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
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SouZi item = (SouZi)adapter.getData().get(position);
        Intent intent=new Intent(this,AddIncomeAndExpenditureTSActivity.class);
        intent.putExtra("item_ob",item);
        this.startActivity(intent);
    }



    public void autoRefresh() {
    }

    /**
     * Tells the adapter that a load-more page has finished.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
    }





    /**
     * Cases 0 and 1 both replace bean's other-cost list with the "list" serializable and redraw
     * the rows; other message codes are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    bean.getOtherCostList().clear();
                    bean.getOtherCostList().addAll((ArrayList) msg.getData().getSerializable("list"));
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    bean.getOtherCostList().clear();
                    bean.getOtherCostList().addAll((ArrayList) msg.getData().getSerializable("list"));
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        };
    };

}

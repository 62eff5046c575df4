/*
 * Collects the income and expenditure entries of an owner contract, shows each as a row in
 * ll_oasz_sz_list, and then submits the whole owner signing. The host hands in the owner, contract
 * and person beans through the setters; setHtBean must come before initData for the rent summary
 * to be built. Entries arrive from child activities: request 213 adds, edits or deletes one entry,
 * and request 215 (fast input) replaces the whole list and brings staged data. balanceSheetList
 * and the rows are kept in step, and each row's tag holds its entry. Saving copies the entries
 * into the contract, checks the ID card when the certificate type is "1", then posts to an
 * endpoint chosen by the reset flag and the signing type.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FenJie;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MySouZiHeTongBean;
import com.norlaria.agent.bean.MySzListInfoBean;
import com.norlaria.agent.bean.MyYeZhuBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.YeZuFenJieData;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.activity.OwnerContractCreateSuccessActivity;
import com.norlaria.agent.ui.activity.OwnerIncomeAndExpenditureFastInputActivity;
import com.norlaria.agent.ui.activity.OwnerIncomeAndExpenditureInputActivity;
import com.norlaria.agent.ui.activity.OwnerSigningActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//业主签约：合同收支录入
public class IncomeAndExpenditureInputFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Sent as bizId only when reset is "1"; set together with reset by setResetHT.
     */
    private String bizid;
    /**
     * When equal to "1", submitSignRequest posts to SET_HOUSE_YEZHU instead of the two signing
     * endpoints.
     */
    private String reset;
    /**
     * Passed as the "type" extra to the input activity on both add and modify; it is not
     * reassigned in this class.
     */
    private String souRuTag = "1";

    private Context mContext;
    private TextView tv_hetong_three_back,
            tv_oasz_save,
            tv_oasz_add_sz,
            tv_ac_addfeiyong_fast;
    /**
     * Row the user tapped last for editing; request 213 results with "modify" act on this row.
     */
    private View itemView;

    /**
     * Entries in the order they were added, each bound to one row; sent as shouZhiList and
     * converted by setSzListBeanInfo on save.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    /**
     * Rebuilt on each submitSign from the contract pictures first, then the owner pictures.
     */
    private List<PicUrl> picList = new ArrayList<>();
    private List<MySouZiHeTongBean> heTongList = new ArrayList<>();
    /**
     * Reused buffer: cleared and refilled on each save, then handed to the contract through
     * setSzList.
     */
    private List<MySzListInfoBean> mySzListInfoBeenList = new ArrayList<>();
    /**
     * Staged contract data from fast input, sent as stepContractInfo; starts empty and takes
     * whatever the returned contract holds, which may be null.
     */
    private List<YeZuFenJieData> yeZuFenJieDatasList = new ArrayList<>();
    /**
     * Breakdown rows from fast input; each non-null one becomes an entry in balanceSheetList.
     */
    private List<FenJie> FenJieList = new ArrayList<>();
    /**
     * Stays null until getZiDian succeeds; addView uses it to look up a type name for each row, so
     * rows bound earlier get no name.
     */
    private List<DictionaryBean> costTypeList;//费用类型

    private LinearLayout ll_oasz_sz_list;
    private MyYeZhuBean myYeZhuBean;
    private MyHeTongBean myHeTongBean;
    private PersonInfo personInfo;

    /**
     * Stores the reference as given; later reads see any changes the caller makes to the same
     * bean.
     */
    public void setYzBean(MyYeZhuBean myYeZhuBean) {
        this.myYeZhuBean = myYeZhuBean;
    }

    public void setHtBean(MyHeTongBean myHeTongBean) {
        this.myHeTongBean = myHeTongBean;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }


    @Override
    protected int inflateView() {
        return R.layout.fragment_income_and_expenditure_input;
    }

    @Override
    protected void createView() {
        // Kept for inflating rows, building intents and reading drawables in the callbacks.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        tv_oasz_save = gTV(R.id.tv_oasz_save);
        tv_oasz_add_sz = gTV(R.id.tv_oasz_add_sz);
        tv_ac_addfeiyong_fast = gTV(R.id.tv_ac_addfeiyong_fast);
        ll_oasz_sz_list = gLL(R.id.ll_oasz_sz_list);
        tv_hetong_three_back = gTV(R.id.tv_hetong_three_back);
    }

    @Override
    protected void initData() {
        // Runs asynchronously, so costTypeList may still be null when the first rows are bound.
        getZiDian();
        // The summary is built only if setHtBean was called before this point; otherwise
        // heTongList stays empty.
        if (myHeTongBean != null) {
            MySouZiHeTongBean mySouZiHeTongBean = new MySouZiHeTongBean();
            mySouZiHeTongBean.setMonthMoney(myHeTongBean.getH_zujin());//租金月租
            mySouZiHeTongBean.setPayTypeId(myHeTongBean.getH_fukuanfangshiId());//付款方式id
            // H_shouzuri picks the source field: "提前付款天数" takes H_qiqian with type "0", "固定付款日期"
            // takes H_guding with type "-1"; any other value leaves both days and type unset.
            if ("提前付款天数".equals(myHeTongBean.getH_shouzuri())) {
                mySouZiHeTongBean.setPrepaymentDays(myHeTongBean.getH_qiqian());//提前付款天数或固定付款日期
                mySouZiHeTongBean.setPrepaymentDaysType("0");//0 为提前付款天数
            } else if ("固定付款日期".equals(myHeTongBean.getH_shouzuri())) {//-1为固定付款日期
                mySouZiHeTongBean.setPrepaymentDaysType("-1");
                mySouZiHeTongBean.setPrepaymentDays(myHeTongBean.getH_guding());
            }
            mySouZiHeTongBean.setBeginDate(myHeTongBean.getH_start_time());
            mySouZiHeTongBean.setEndDate(myHeTongBean.getH_end_time());
            mySouZiHeTongBean.setYaJin(myHeTongBean.getH_yajin());
            mySouZiHeTongBean.setFeiYongTypeId("");//费用类型
            heTongList.add(mySouZiHeTongBean);

        }
    }

    @Override
    protected void initOnclickListenter() {
        tv_oasz_save.setOnClickListener(this);
        tv_oasz_add_sz.setOnClickListener(this);
        tv_ac_addfeiyong_fast.setOnClickListener(this);
        tv_hetong_three_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One fresh bundle per click, filled only by the branch that starts an activity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_ac_addfeiyong_fast:
                // Fast input needs a non-empty owner name and a non-empty deposit; the owner check
                // runs first, so a missing owner name shows its toast even if the deposit is also
                // missing.
                if (myYeZhuBean != null && myYeZhuBean.getZ_Name() != null && !myYeZhuBean.getZ_Name().equals("")) {
                    if (myHeTongBean != null && myHeTongBean.getH_yajin() != null && !myHeTongBean.getH_yajin().equals("")) {
                        bundle.putSerializable("bean", myHeTongBean);
                        Intent intent = new Intent(mContext, OwnerIncomeAndExpenditureFastInputActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The result arrives under 215 in onActivityResult, which discards the
                        // current entries and rebuilds them from the returned contract.
                        startActivityForResult(intent.putExtras(bundle), 215);
                    } else {
                        Utils.showToast(getActivity(), "合同信息不全!");
                    }
                } else {
                    Utils.showToast(getActivity(), "业主主要信息不全!");
                }

                break;
            //添加收支记录
            case R.id.tv_oasz_add_sz:
                // An empty bean with "add" tells the input activity to create an entry; the result
                // comes back under 213.
                Intent intent = new Intent(mContext, OwnerIncomeAndExpenditureInputActivity.class);
                bundle.putSerializable("isModify", "add");//add为新增;modify为修改
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent.putExtras(bundle), 213);
                break;
            case R.id.tv_hetong_three_back:
                ((OwnerSigningActivity) getActivity()).chooseViewPager(1);
                break;
            case R.id.tv_oasz_save:
                // The copy into the contract happens before the checks, so the contract gets the
                // new szList even if validation stops the save; with an empty list the contract
                // keeps whatever szList it had.
                if (balanceSheetList.size() > 0) {
                    setSzListBeanInfo(balanceSheetList);//将收支列表写入合同信息
                }
                if (myYeZhuBean != null && myYeZhuBean.getZ_Name() != null && !myYeZhuBean.getZ_Name().equals("")) {
                    // A non-empty deposit is the only contract field checked here before
                    // submitting.
                    if (myHeTongBean.getH_yajin() != null && !myHeTongBean.getH_yajin().equals("")) {
                        submitSign();//提交合同
                    } else {
                        Utils.showToast(getActivity(), "合同主要信息不全!");
                    }
                } else {
                    Utils.showToast(getActivity(), "业主主要信息不全!");
                }
                break;
        }
    }

    /**
     * Returns the live list, so changes made by a caller alter what is shown as removed or
     * submitted.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For 213, "add" appends the bean and inflates a new row; "modify" with isDelete equal to
        // "isDelete" drops the itemView row; any other "modify" result replaces the entry whose
        // identity matches itemView's tag.
        if (requestCode == 213 && data != null) {
            AddIncomeAndExpenditureBean addSZ = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");

            String isModify = data.getStringExtra("isModify");//add为新增，modify为修改
            String isDelete = data.getStringExtra("isDelete");

            if ("add".equals(isModify)) {
                // The bean and its row are appended together so that list order matches row order.
                getBalanceSheetList().add(addSZ);
                View view = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
                addView(addSZ, view);
                ll_oasz_sz_list.addView(view);
            } else if ("modify".equals(isModify)) {
                if (isDelete.equals("isDelete")) {
                    // itemView is the row tapped last in addView, so delete and modify results
                    // always apply to that row, not to a row looked up from the returned bean,
                    // which comes back as a copy; the row's tag is the listed entry.
                    ll_oasz_sz_list.removeView(itemView);
                    // When itemView is null, it falls back to removing the returned bean by
                    // equality.
                    getBalanceSheetList().remove(itemView != null ? itemView.getTag() : addSZ);
                } else {
                    // Removing inside the for-each is followed at once by break, so the iterator
                    // is never advanced after the list changes.
                    for (AddIncomeAndExpenditureBean balanceSheet : getBalanceSheetList()) {
                        if (addSZ != null && balanceSheet == itemView.getTag()) {
                            getBalanceSheetList().remove(balanceSheet);
                            // The edited entry is appended, so it moves to the end of
                            // balanceSheetList while its row keeps its place in the layout.
                            getBalanceSheetList().add(addSZ);
                            // Re-binding sets the row's tag to the new bean, so a later edit or
                            // delete of the same row finds it.
                            addView(addSZ, itemView);
                            break;
                        }
                    }
                }
            }
        }

        // Fast input replaces all entries; any entries added by hand are dropped.
        if (requestCode == 215 && data != null) {//快速录入
            MyHeTongBean myHeTongBean = (MyHeTongBean) data.getSerializableExtra("bean");
            // This local shadows the field, so only the two lists are taken from the returned
            // contract and the field keeps the contract passed in.
            yeZuFenJieDatasList = myHeTongBean.getYeZuFenJieDatasList();
            FenJieList = myHeTongBean.getFenJieList();

            // The list and the rows are cleared together so they stay in step when rebuilt.
            balanceSheetList.clear();
            ll_oasz_sz_list.removeAllViews();

            // A null or empty FenJieList leaves no entries; null elements are skipped while i
            // still advances, so [a, null, b] gives ids "0" and "2".
            if (FenJieList != null && FenJieList.size() > 0) {
                for (int i = 0; i < FenJieList.size(); i++) {
                    AddIncomeAndExpenditureBean addIncomeAndExpenditureBean = new AddIncomeAndExpenditureBean();
                    if (FenJieList.get(i) != null) {
                        // Every fast entry gets IndentType "1", so addView always shows the badge
                        // (colored by Type) and the "收款日期" label for it.
                        addIncomeAndExpenditureBean.setIndentType("1");//收支类别 1=收入 2=支出
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getType())) {
                            addIncomeAndExpenditureBean.setType(FenJieList.get(i).getType());//收支分类：1=收入，2=支出
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getDesc())) {
                            addIncomeAndExpenditureBean.setDesc(FenJieList.get(i).getDesc());//描述
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getBqBeginDate())) {
                            addIncomeAndExpenditureBean.setBeginTime(FenJieList.get(i).getBqBeginDate());//账期开始时间
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getBqEndDate())) {
                            addIncomeAndExpenditureBean.setEndTime(FenJieList.get(i).getBqEndDate());//账期结束时间
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getBqMonthMoeny())) {
                            addIncomeAndExpenditureBean.setMoney(FenJieList.get(i).getBqMonthMoeny());//金额
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getBqBackPayDate())) {
                            // One back-pay date feeds both SkTime, which the row displays, and
                            // PredictTime, which setSzListBeanInfo sends.
                            addIncomeAndExpenditureBean.setSkTime(FenJieList.get(i).getBqBackPayDate());
                            addIncomeAndExpenditureBean.setPredictTime(FenJieList.get(i).getBqBackPayDate());//预计收付款时间
                        }
                        if (StringUtil.isNotEmpty(FenJieList.get(i).getFeiYongTypeId())) {
                            addIncomeAndExpenditureBean.setTypeId(FenJieList.get(i).getFeiYongTypeId());//费用类型
                        }
                        // Ids are the string form of the list index ("0", "1", ...).
                        // setSzListBeanInfo parses them back to int for the type.
                        addIncomeAndExpenditureBean.setId(String.valueOf(i));

                        balanceSheetList.add(addIncomeAndExpenditureBean);
                    }
                }
            }

            // Rows are bound after the whole list is built; type names come from costTypeList as
            // it stands at this moment.
            for (AddIncomeAndExpenditureBean balanceSheet : getBalanceSheetList()) {
                View view = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
                addView(balanceSheet, view);
                ll_oasz_sz_list.addView(view);
            }
        }
    }

    //获取费用类型
    public void getZiDian() {
        // Posts the mark, and on success stores the returned dictionary list in costTypeList; a
        // failure or a parse error leaves costTypeList unchanged.
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, requestParams, false, new
                AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("TAG------", "获取费用类型返回：" + s);

                        try {
                            // fastjson parses the body, with a Gson TypeToken supplying the
                            // generic type ResultArray<DictionaryBean>.
                            ResultArray<DictionaryBean> jsonobject = JSON.parseObject(s.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                            }.getType());
                            // The list is replaced only when both the result and its list are
                            // present.
                            if (jsonobject.getResult() != null) {
                                if (jsonobject.getResult().getList() != null) {
                                    costTypeList = jsonobject.getResult().getList();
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
     * Binds one entry to one row: sets the tag, wires the edit and delete handlers, and fills the
     * texts. Used for new rows and to re-bind an edited row.
     */
    private void addView(final AddIncomeAndExpenditureBean addSZ, final View vItem) {
        LinearLayout ll_pis_itemtm = (LinearLayout) vItem.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_state = (TextView) vItem.findViewById(R.id.tv_pis_sz_state);
        TextView tv_pis_zujname = (TextView) vItem.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) vItem.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) vItem.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) vItem.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_beizhu = (TextView) vItem.findViewById(R.id.tv_pis_note);
        Button but_delete = (Button) vItem.findViewById(R.id.but_qif_szdelete);

        // The tag is how onActivityResult finds the entry behind itemView.
        vItem.setTag(addSZ);

        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before launching so the 213 result is applied to this row.
                itemView = vItem;
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");//add为新增；modify为修改
                bundle.putSerializable("type", souRuTag);
                // The entry itself is passed; the edited version comes back in the result as
                // "addSZ".
                bundle.putSerializable("AddIncomeAndExpenditureBean", addSZ);
                startActivityForResult(new Intent(mContext, OwnerIncomeAndExpenditureInputActivity.class).putExtras(bundle), 213);
            }
        });

        but_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting from the row's button removes the row and its entry at once, without
                // opening an activity.
                ll_oasz_sz_list.removeView(vItem);
                getBalanceSheetList().remove(addSZ);
            }
        });

        // The badge is shown only when IndentType is set; its text and color come from Type, and a
        // Type other than "1" or "2" leaves the badge as the layout defines it.
        if (StringUtil.isNotEmpty(addSZ.getIndentType())) {
            if ("1".equals(addSZ.getType())) {
                tv_pis_state.setText("收入");
                tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
            } else if ("2".equals(addSZ.getType())) {
                tv_pis_state.setText("支出");
                tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
            }
        } else {
            tv_pis_state.setVisibility(View.GONE);
        }

        // The label follows IndentType: "1" shows a receipt date, "2" a payment date, anything
        // else leaves the text unset.
        if (StringUtil.isNotEmpty(addSZ.getSkTime())) {
            if ("1".equals(addSZ.getIndentType())) {//收支类别 1=收入 2=支出
                tv_pis_sk_time.setText("收款日期：" + addSZ.getSkTime());
            } else if ("2".equals(addSZ.getIndentType())) {
                tv_pis_sk_time.setText("付款日期：" + addSZ.getSkTime());
            }
        }

        if (StringUtil.isNotEmpty(addSZ.getDesc())) {
            tv_pis_beizhu.setText("描述：" + addSZ.getDesc());
        }


        // A match also writes TypeName into the entry, which setSzListBeanInfo needs before it
        // sets the type; if the dictionary had not loaded yet, TypeName stays empty and no type is
        // sent.
        if (costTypeList != null && costTypeList.size() > 0) {
            for (int i = 0; i < costTypeList.size(); i++) {
                DictionaryBean code = costTypeList.get(i);
                // There is no break, so if several dictionary ids match, the last one names the
                // entry.
                if (code.getId().equals(addSZ.getTypeId())) {
                    addSZ.setTypeName(code.getKey());
                    tv_pis_zujname.setText(code.getKey() + "：");
                }
            }
        }

        if (StringUtil.isNotEmpty(addSZ.getMoney())) {
            tv_pis_price.setText(addSZ.getMoney() + "元");
        }

        // With begin B and end E the text is "费用周期：B - E"; with only one of them it is "费用周期：B" or
        // "费用周期：E", with dashes shown as slashes.
        if (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String feiyongzhouqi = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                feiyongzhouqi += addSZ.getBeginTime().replace("-", "/");//账期开始时间，日期中的-显示为/
            }
            if (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    feiyongzhouqi += " - ";
                    feiyongzhouqi += addSZ.getEndTime().replace("-", "/");//账期结束时间
                } else {
                    feiyongzhouqi += addSZ.getEndTime().replace("-", "/");//账期结束时间
                }
            }
            tv_pis_fy_time.setText(feiyongzhouqi);
        }
    }

    /**
     * Needs both the owner and the contract beans; certificate type "1" goes through checkIdcard,
     * any other non-empty type submits directly, and an empty type does nothing.
     */
    private void submitSign() {
        if (myYeZhuBean != null && myHeTongBean != null) {
            // Cleared first so repeated saves do not repeat pictures.
            picList.clear();
            //合并合同图片与业主图片

            if (myHeTongBean.getPicList() != null && myHeTongBean.getPicList().size() > 0) {
                List<PicUrl> picList2 = myHeTongBean.getPicList();
                for (int i = 0; i < picList2.size(); i++) {
                    picList.add(picList2.get(i));
                }
            }
            if ((myYeZhuBean.getPicList() != null && myYeZhuBean.getPicList().size() > 0)) {
                List<PicUrl> picList2 = myYeZhuBean.getPicList();
                for (int i = 0; i < picList2.size(); i++) {
                    picList.add(picList2.get(i));
                }
            }
            if (myYeZhuBean != null) {
                if (StringUtil.isNotEmpty(myYeZhuBean.getZ_zjType())) {//证件类型
                    if ("1".equals(myYeZhuBean.getZ_zjType())) {
                        //验证身份证号是否正确
                        checkIdcard(myYeZhuBean);
                    } else {
                        // With no network the save ends here without a message.
                        if (Utils.isNetworkAvailable(mContext)) {
                            submitSignRequest();
                        }
                    }

                }
            }
        }
    }

    /**
     * Posts the ID number and submits only when the response's result reports isLegal true; an
     * empty ID number shows a toast, and a failed request does nothing.
     */
    public void checkIdcard(MyYeZhuBean myYeZhuBean) {
        String url = NetUrl.VALIDATE_IDCARD;
        final JSONObject object = new JSONObject();
        if (myYeZhuBean != null && StringUtil.isNotEmpty(myYeZhuBean.getZ_IdCard())) {
            object.put("idCard", myYeZhuBean.getZ_IdCard());
            AbHttpManager.getInstance().post(getActivity(), url, object, false, new
                    AbHttpResponseListenerInterface() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // The result field is read as a string and parsed again as JSON; with
                            // no result nothing happens.
                            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                            if (result != null) {
                                if (result.getBoolean("isLegal")) {
                                    if (Utils.isNetworkAvailable(mContext)) {
                                        submitSignRequest();
                                    }
                                } else {
                                    Utils.showToast(getActivity(), "请检查身份证号");

                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        } else {
            Utils.showToast(getActivity(), "请检查身份证号！");
        }
    }

    /**
     * Endpoint order: reset "1" uses SET_HOUSE_YEZHU with bizId; otherwise a signing type other
     * than "2" (including a null personInfo) uses GET_QIANYUE_TIJIAO_YEZHU; type "2" uses
     * GET_HOUSE_YEZHU_QIANYUE.
     */
    private void submitSignRequest() {
        String url = "";
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(reset) && reset.equals("1")) {
                url = NetUrl.SET_HOUSE_YEZHU;
                object.put("bizId", bizid);
            } else if (!(personInfo != null && StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian()) && personInfo.getXinQianAndXuQian().equals("2"))) {
                url = NetUrl.GET_QIANYUE_TIJIAO_YEZHU;
            } else {
                url = NetUrl.GET_HOUSE_YEZHU_QIANYUE;
                if (StringUtil.isNotEmpty(personInfo.getDailiHetongNo())) {
                    // The same key is put again below from the contract number, and that later put
                    // replaces this value.
                    object.put("dailiHetongNo", personInfo.getDailiHetongNo());
                }
            }
            if (StringUtil.isNotEmpty(personInfo.getHouseId())) {
                object.put("houseId", personInfo.getHouseId());
            }
            if (StringUtil.isNotEmpty(myYeZhuBean.getZ_Name())) {
                object.put("nickname", myYeZhuBean.getZ_Name());
            }
            // "女" maps to "0" and "男" to "1"; any other value sends no gender.
            if (myYeZhuBean.getZ_Sex().equals("女")) {
                object.put("gender", "0");
            } else if (myYeZhuBean.getZ_Sex().equals("男")) {
                object.put("gender", "1");
            }
            //电话号码为空时不传
            if (StringUtil.isNotEmpty(myYeZhuBean.getZ_PhoneNumber())) {
                object.put("phone", myYeZhuBean.getZ_PhoneNumber());
            }
            object.put("sfzNo", myYeZhuBean.getZ_IdCard());
            object.put("certificateType", myYeZhuBean.getZ_zjType());//1：身份证
            object.put("cardName", myYeZhuBean.getZ_collect_money_name());//姓名
            object.put("cardNo", myYeZhuBean.getZ_credit_Card_Numbers());//卡号
            object.put("cardType", myYeZhuBean.getZ_to_The_Bank());//银行
            object.put("cardTypeZhihang", myYeZhuBean.getZ_subbranch_Bank());//支行

            object.put("dailirenName", myYeZhuBean.getZ_dailirenName());//代理姓名
            object.put("dailirenPhone", myYeZhuBean.getZ_dailirenPhone());//代理电话
            object.put("dailirenSfz", myYeZhuBean.getZ_dailirenSfz());//代理人身份证号
            object.put("dailirenSfzType", myYeZhuBean.getZ_dailirenSfzType());//代理证件类型

            object.put("dailiHetongNo", myHeTongBean.getH_bianhao());//合同编号
            object.put("qizuTime", myHeTongBean.getH_start_time());//租房开始时间
            object.put("daoQiTime", myHeTongBean.getH_end_time());//租房结束时间
            object.put("zuJin", myHeTongBean.getH_zujin());//租金
            object.put("yaJin", myHeTongBean.getH_yajin());//押金
            object.put("buMenId", myHeTongBean.getChengjiaobumenid());//部门id
            object.put("mianji", "");//住房面积
            object.put("remark", myHeTongBean.getH_content());//其他备注信息
            object.put("qiandingTime", myHeTongBean.getQianyue_time());//签约时间
            object.put("zhifuTypeId", myHeTongBean.getH_fukuanfangshiId());//付款方式
            object.put("fangZhuTypeId", myHeTongBean.getH_chengjiao());//房主类型
            object.put("deliverTime", myHeTongBean.getDeliverTime());//交付时间
            object.put("decorationBeginTime", myHeTongBean.getDecorationBeginTime());
            object.put("decorationEndTime", myHeTongBean.getDecorationEndTime());
            //是否代理

            object.put("isDaili", "0");
            object.put("fuZeRenList", myHeTongBean.getList_PrincipalBeen());//负责人list

            object.put("emergencyPeo", myYeZhuBean.getZ_emergency_Name());//紧急联系人
            object.put("emergencyPeoPhone", myYeZhuBean.getZ_emergency_PhoneNumber());//紧急联系人电话


            // An empty picture list is sent as an empty string instead of an empty array.
            if (picList != null && picList.size() > 0) {
                object.put("picList", picList);//合同图片
            } else {
                object.put("picList", "");//合同图片
            }

            // At least one of the manual entries or the staged data must be non-empty; otherwise a
            // toast is shown and the return skips the post.
            if (balanceSheetList == null && yeZuFenJieDatasList == null) {
                Utils.showToast(getActivity(), "请选择合同收支！");
                return;
            } else {
                if (balanceSheetList.size() == 0 && yeZuFenJieDatasList.size() == 0) {
                    Utils.showToast(getActivity(), "请选择合同收支！");
                    return;
                } else {
                    if (balanceSheetList != null) {
                        object.put("shouZhiList", balanceSheetList);//收支列表
                    }
                    if (yeZuFenJieDatasList != null) {//阶段性
                        object.put("stepContractInfo", yeZuFenJieDatasList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //提交签约
        AbHttpManager.getInstance().post(getActivity(), url, object, true, new
                AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String s) {
                        // Refreshes the house details screen through its static instance if one
                        // exists, then opens the success screen and closes the host.
                        if (HousingDetailsActivity.instance != null) {
                            HousingDetailsActivity.instance.getHouseInFo();
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, OwnerContractCreateSuccessActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Converts each non-null entry to a MySzListInfoBean, copying only non-empty fields. Type is
     * the entry id parsed as int, set only when TypeName is set; money is parsed as double. For
     * example, id "2" with a type name gives type 2, money "12.5" gives 12.5, and money "abc"
     * fails to parse and leaves money unset.
     */
    private void setSzListBeanInfo(List<AddIncomeAndExpenditureBean> list) {
        mySzListInfoBeenList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                MySzListInfoBean bean = new MySzListInfoBean();
                if (StringUtil.isNotEmpty(list.get(i).getTypeId())) {
                    bean.setTypeId(list.get(i).getTypeId());//费用类型id
                }
                if (StringUtil.isNotEmpty(list.get(i).getBeginTime())) {
                    bean.setBeginTime(list.get(i).getBeginTime());//账期开始时间
                }
                if (StringUtil.isNotEmpty(list.get(i).getEndTime())) {
                    bean.setEndTime(list.get(i).getEndTime());//账期结束时间
                }
                if (StringUtil.isNotEmpty(list.get(i).getPredictTime())) {
                    // The entry's own expected time: the back-pay date for fast-input entries.
                    bean.setPredictTime(list.get(i).getPredictTime());//预计收付款时间
                }
                if (StringUtil.isNotEmpty(list.get(i).getDesc())) {
                    bean.setDesc(list.get(i).getDesc());//描述
                }
                if (StringUtil.isNotEmpty(list.get(i).getTypeName())) {
                    try {
                        bean.setType(Integer.parseInt(list.get(i).getId()));
                    } catch (Exception e) {
                    }
                }
                if (StringUtil.isNotEmpty(list.get(i).getMoney())) {
                    try {
                        bean.setMoney(Double.parseDouble(list.get(i).getMoney()));
                    } catch (Exception e) {
                    }
                }
                mySzListInfoBeenList.add(bean);
            }
        }
        // Attaches the converted list to the contract bean, which the save path uses before
        // submitting.
        myHeTongBean.setSzList(mySzListInfoBeenList);
    }

    /**
     * Both values are stored together; reset "1" sends submissions to SET_HOUSE_YEZHU with this
     * bizid.
     */
    public void setResetHT(String reset, String bizid) {
        this.bizid = bizid;
        this.reset = reset;
    }
}

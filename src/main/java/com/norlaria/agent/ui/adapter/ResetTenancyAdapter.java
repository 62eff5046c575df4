/*
 * Renders one row per lease-change record and turns the row's action button into the entry point
 * for the next step. convert fills the status badge, the tenant fields and a type-specific icon
 * and captions, then binds a MyClickListener to tv_irc_pdorgp. The listener reads the record's
 * change status and the adapter-wide type. Pending records open ResetTenancyDetailsActivity and
 * approved move-out records open HousingOutRentActivity. Approved renewal records first fetch the
 * contract through getZkPactInfoData, which maps the reply into a PersonInfo plus a Bundle and
 * opens TenantSigningActivity. The type string and Context are shared by every row and every
 * callback.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ElectricContractTemplateBean;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.HeZuRen;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HousingOutRentActivity;
import com.norlaria.agent.ui.activity.ResetTenancyDetailsActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row binds a RepairCleaningList item. The layout id passed in is handed to the base adapter,
 * which inflates it for each row, so every view id used in convert must exist in that layout.
 */
public class ResetTenancyAdapter extends BaseQuickAdapter<RepairCleaningList, BaseViewHolder> {

    /**
     * Used to load drawables in convert, to start activities from clicks and from the network
     * callback, and to show toasts. It must be able to start activities, since the Intents here
     * are started without extra flags.
     */
    private Context mContext;
    /**
     * Selects the change kind for the whole list, going by the captions in convert: "1" move-out,
     * "2" sublet, "3" renewal, "4" room change. It must be non-null, because convert switches on
     * it and onClick calls equals on it.
     */
    private String type;

    /**
     * Stores context and type before any row is bound; the layout id and data go to the base
     * adapter.
     */
    public ResetTenancyAdapter(Context context, String type, int layoutResId, List<RepairCleaningList> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.type = type;
    }

    /**
     * Runs for each bound row. Two independent switches run: first on the record's change status
     * for the badge and the button, then on the adapter type for the icon and captions. A fresh
     * listener is attached at the end, so a click acts on this item and not on an item a recycled
     * holder showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, RepairCleaningList item) {

        //item点击事件
        MyClickListener listener = new MyClickListener(helper.getAdapterPosition(), item, helper);

        //第一部分显示
        switch (item.getChangeStatus()) {
            // Pending: the button always shows "处理" whatever the type, and clicking it opens the
            // details screen. getChangeStatus must not return null, since a switch on a null
            // String throws NullPointerException. Statuses outside "1" to "4" match no case, so
            // the badge text, background and button visibility stay as the recycled holder last
            // had them.
            case "1":
                helper.setText(R.id.tv_irc_logo, "待处理");
                helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_blue);
                helper.setVisible(R.id.tv_irc_pdorgp, true);
                helper.setText(R.id.tv_irc_pdorgp, "处理");
                break;
            case "2":
                helper.setText(R.id.tv_irc_logo, "已通过");
                helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_green3);
                // Approved: the button appears only when chengzuStatus is "1" and the list is
                // move-out ("退租") or renewal ("续租"). This matches the click handler, which acts on
                // approved records only for types "1" and "3". For types "1" and "3",
                // getChengzuStatus must be non-null, since equals is called on it.
                if (type.equals("1") && item.getChengzuStatus().equals("1")) {
                    helper.setVisible(R.id.tv_irc_pdorgp, true);
                    helper.setText(R.id.tv_irc_pdorgp, "退租");
                } else if (type.equals("3") && item.getChengzuStatus().equals("1")) {
                    helper.setVisible(R.id.tv_irc_pdorgp, true);
                    helper.setText(R.id.tv_irc_pdorgp, "续租");
                } else {
                    helper.setVisible(R.id.tv_irc_pdorgp, false);
                }
                break;
            // Rejected and cancelled records hide the button, so statuses "3" and "4" have no
            // visible click path.
            case "3":
                helper.setVisible(R.id.tv_irc_pdorgp, false);
                helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_red2);
                helper.setText(R.id.tv_irc_logo, "已驳回");
                break;
            case "4":
                helper.setVisible(R.id.tv_irc_pdorgp, false);
                helper.setBackgroundRes(R.id.ll_irc_state, R.drawable.background_round_leftcorners_gray2);
                helper.setText(R.id.tv_irc_logo, "已取消");
                break;
        }

        // When StringUtil.isNotEmpty returns true the tenant name is shown. Otherwise "暂无" is shown.
        // The phone and address below follow the same rule.
        if (StringUtil.isNotEmpty(item.getZukeName())) {
            helper.setText(R.id.tv_irc_name, item.getZukeName());
        } else {
            helper.setText(R.id.tv_irc_name, "暂无");
        }

        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            helper.setText(R.id.tv_irc_phone, item.getZukePhone());
        } else {
            helper.setText(R.id.tv_irc_phone, "暂无");
        }

        if (StringUtil.isNotEmpty(item.getHouseAddress())) {
            helper.setText(R.id.tv_irc_address, item.getHouseAddress());
        } else {
            helper.setText(R.id.tv_irc_address, "暂无");
        }


        // Picks the icon and the two caption lines by list type. A type other than "1" to "4" sets
        // none of them, so the icon, tv_irc_yytime and tv_irc_fankui keep what the holder showed
        // before.
        switch (type) {
            case "1":
                //退租
                helper.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.tuizu));

                // Move-out rows show the requested date and reason. An empty value prints the
                // prefix followed by 暂无, so each line always gets its label.
                if (StringUtil.isNotEmpty(item.getChangeDate())) {
                    helper.setText(R.id.tv_irc_yytime, "退租日期：" + item.getChangeDate());
                } else {
                    helper.setText(R.id.tv_irc_yytime, "退租日期：暂无");
                }

                if (StringUtil.isNotEmpty(item.getChangeReason())) {
                    helper.setText(R.id.tv_irc_fankui, "退租原因：" + item.getChangeReason());
                } else {
                    helper.setText(R.id.tv_irc_fankui, "退租原因：暂无");
                }

                break;
            case "2":

                //转租
                helper.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.zhuanzu));

                // Sublet reads the same changeDate and changeReason fields as move-out, with its
                // own icon and prefixes.
                if (StringUtil.isNotEmpty(item.getChangeDate())) {
                    helper.setText(R.id.tv_irc_yytime, "开始转租日期：" + item.getChangeDate());
                } else {
                    helper.setText(R.id.tv_irc_yytime, "开始转租日期：暂无");
                }

                if (StringUtil.isNotEmpty(item.getChangeReason())) {
                    helper.setText(R.id.tv_irc_fankui, "转租原因：" + item.getChangeReason());
                } else {
                    helper.setText(R.id.tv_irc_fankui, "转租原因：暂无");
                }
                break;
            case "3":
                //续租
                helper.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.xuzu));

                // Renewal shows a duration instead of a date, mapping "0" to half a year, "1" to
                // one year and "2" to two years. Any other non-blank code writes nothing, so the
                // line keeps its previous text from a recycled row.
                if (StringUtil.isNotEmpty(item.getXuzuTime())) {
                    if (item.getXuzuTime().equals("0")) {
                        helper.setText(R.id.tv_irc_yytime, "续租时长：半年");
                    } else if (item.getXuzuTime().equals("1")) {
                        helper.setText(R.id.tv_irc_yytime, "续租时长：一年");
                    } else if (item.getXuzuTime().equals("2")) {
                        helper.setText(R.id.tv_irc_yytime, "续租时长：两年");
                    }
                } else {
                    helper.setText(R.id.tv_irc_yytime, "续租时长：暂无");
                }

                // Renewal reuses changeReason for its remark line.
                if (StringUtil.isNotEmpty(item.getChangeReason())) {
                    helper.setText(R.id.tv_irc_fankui, "续租备注：" + item.getChangeReason());
                } else {
                    helper.setText(R.id.tv_irc_fankui, "续租备注：暂无");
                }

                break;
            case "4":
                //换房
                helper.setImageDrawable(R.id.iv_irc_head, mContext.getResources().getDrawable(R.drawable.huanfang));

                // Room change also reads changeDate and changeReason; only renewal reads a
                // different field (xuzuTime) for its first line.
                if (StringUtil.isNotEmpty(item.getChangeDate())) {
                    helper.setText(R.id.tv_irc_yytime, "换房开始日期：" + item.getChangeDate());
                } else {
                    helper.setText(R.id.tv_irc_yytime, "换房开始日期：暂无");
                }

                if (StringUtil.isNotEmpty(item.getChangeReason())) {
                    helper.setText(R.id.tv_irc_fankui, "换房原因：" + item.getChangeReason());
                } else {
                    helper.setText(R.id.tv_irc_fankui, "换房原因：暂无");
                }
                break;
        }


        // Only this button gets the listener, and the listener's switch checks this same id before
        // acting.
        helper.getView(R.id.tv_irc_pdorgp).setOnClickListener(listener);


    }

    /**
     * Captures the row's record when convert runs; onClick combines it with the adapter's type to
     * choose the next screen.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        RepairCleaningList repairCleaningData;
        BaseViewHolder holder;

        public MyClickListener(int position, RepairCleaningList item, BaseViewHolder helper) {
            mPosition = position;
            repairCleaningData = item;
            holder = helper;
        }

        /**
         * The next screen depends on the record's change status and the adapter type. Example:
         * status "2" with type "3" calls getZkPactInfoData with the record's chengzuId and "1",
         * while status "2" with type "2" does nothing.
         */
        @Override
        public void onClick(View v) {
            Bundle bundleTo = new Bundle();
            Intent intentTo = new Intent();
            switch (v.getId()) {
                case R.id.tv_irc_pdorgp:
                    // Branches on StringUtil.isNotEmpty, whose result is used as is throughout this
                    // file: when it returns true the field is shown or copied, otherwise the
                    // placeholder or default is used. Keep that sense when adding fields.
                    if (StringUtil.isNotEmpty(repairCleaningData.getChangeStatus())) {
                        String conditionString = repairCleaningData.getChangeStatus();
                        // The status is first reduced to an int: "1" becomes 0 and "2" becomes 1.
                        // Anything else stays -1 and matches no case below, so clicks on rejected
                        // or cancelled records do nothing.
                        int conditionInt = -1;
                        //1待处理；2已通过
                        switch (conditionString) {
                            case "1":
                                conditionInt = 0;
                                break;
                            case "2":
                                conditionInt = 1;
                                break;
                        }
                        switch (conditionInt) {
                            case 0:

                                // Pending records open the details screen with the record id, the
                                // list type and isShow true in the extras.
                                bundleTo.putString("id", repairCleaningData.getId());
                                bundleTo.putString("type", type);
                                bundleTo.putBoolean("isShow", true);
                                intentTo.putExtras(bundleTo).setClass(mContext, ResetTenancyDetailsActivity.class);
                                mContext.startActivity(intentTo);

                                break;
                            case 1:
                                if (type.equals("1")) {

                                    // The three ids come straight from the record with no
                                    // emptiness check, and no network call is made before
                                    // HousingOutRentActivity starts.
                                    bundleTo.putString("ChengZuId", repairCleaningData.getChengzuId());
                                    bundleTo.putString("houseId", repairCleaningData.getHouseId());
                                    bundleTo.putString("parentHouseId", repairCleaningData.getParentHouseId());

                                    intentTo.putExtras(bundleTo).setClass(mContext, HousingOutRentActivity.class);
                                    mContext.startActivity(intentTo);

                                } else if (type.equals("3")) {
                                    // Approved renewal fetches the contract for this lease before
                                    // navigating. It passes "1" as isHoser, so the response
                                    // handler takes the start-date branch and the shoudingStatus
                                    // check.
                                    getZkPactInfoData(repairCleaningData.getChengzuId(), "1");
                                }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts a contract lookup and, on success, builds the data the signing screen needs. The only
     * call passes the record's chengzuId as pactjson, and isHoser selects how much is copied. "0"
     * or "2" copies the full contract terms, people and fees. Any other value copies only the
     * shared identity and house fields, and for "1" also takes the start date from the house's
     * kezuTime. A null result starts nothing.
     */
    private void getZkPactInfoData(String pactjson, String isHoser) {//获取合同信息
        String url = NetUrl.GET_CONTRACT_INFO;
        JSONObject obj = new JSONObject();
        // id receives the chengzuId from the click handler; isApp and the four flags are sent as
        // the number 1, not as strings.
        obj.put("id", pactjson);
        obj.put("isApp", 1);
        obj.put("isGetFuzeren", 1);//获取负责人列表
        obj.put("isGetHeZuRen", 1);//获取合租人列表
        obj.put("isGetChengZuRen", 1);//是否获取承租人数据
        obj.put("isGetHouse", 1);//是否获取房源信息
        AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // fastjson parses the reply into ResultObj<PactInfo>, using the generic Type
                    // built by Gson's TypeToken so that the nested result is typed as PactInfo.
                    // Any parse error falls to the catch below.
                    ResultObj<PactInfo> context = JSON.parseObject(content.toString(),
                            new TypeToken<ResultObj<PactInfo>>() {
                            }.getType());
                    // A reply with no result object is dropped silently; every later step reads
                    // pactInfo without checking it again.
                    if (context.getResult() != null) {
                        PactInfo pactInfo = context.getResult();
                        Bundle bundle = new Bundle();
                        // m_PersonInfo collects the values for TenantSigningActivity and is sent
                        // as one Serializable extra. The Bundle also carries a few of the same
                        // values as plain strings: name, phone, certificate type and start date.
                        PersonInfo m_PersonInfo = new PersonInfo();
                        //电子合同
                        if (StringUtil.isNotEmpty(pactInfo.getIsElectron())) {

                            // Only "1" and "2" set the contract kind; other values leave HTtype at
                            // PersonInfo's default.
                            if ("1".equals(pactInfo.getIsElectron())) {
                                m_PersonInfo.setHTtype(true);
                            } else if ("2".equals(pactInfo.getIsElectron())) {
                                m_PersonInfo.setHTtype(false);
                            }

                        }

                        // Copies the template's name and id into a new bean, so the signing screen
                        // receives a separate ElectricContractTemplateBean rather than the parsed
                        // one.
                        if (pactInfo.getTemplate() != null) {

                            ElectricContractTemplateBean electricContractTemplateBean = new ElectricContractTemplateBean();
                            if (StringUtil.isNotEmpty(pactInfo.getTemplate().getContractTemplateName())) {
                                electricContractTemplateBean.setContractTemplateName(pactInfo.getTemplate().getContractTemplateName());
                            }
                            if (StringUtil.isNotEmpty(pactInfo.getTemplate().getId())) {
                                electricContractTemplateBean.setId(pactInfo.getTemplate().getId());
                            }

                            m_PersonInfo.setTemplate(electricContractTemplateBean);
                        }


                        //承租人姓名
                        if (StringUtil.isNotEmpty(pactInfo.getZukeName())) {
                            bundle.putString("zuKeName", pactInfo.getZukeName());
                            m_PersonInfo.setName(pactInfo.getZukeName());
                        }
                        //承租人手机号
                        if (StringUtil.isNotEmpty(pactInfo.getRealPhone())) {
                            bundle.putString("zuKePhone", pactInfo.getRealPhone());
                            m_PersonInfo.setPhone(pactInfo.getRealPhone());
                        }
                        //承租人身份证
                        if (StringUtil.isNotEmpty(pactInfo.getCertificateType())) {
                            // The certificate type is passed on as given. The number comes from
                            // realShenfenzheng when the type is "1" and from zukeSfz for any other
                            // type, so for type "2" a blank zukeSfz leaves sfzNo unset.
                            bundle.putString("zuKesfType", pactInfo.getCertificateType());
                            if ("1".equals(pactInfo.getCertificateType())) {
                                //身份证
                                if (StringUtil.isNotEmpty(pactInfo.getRealShenfenzheng())) {
                                    m_PersonInfo.setSfzNo(pactInfo.getRealShenfenzheng());
                                }
                            } else if (StringUtil.isNotEmpty(pactInfo.getZukeSfz())) {
                                m_PersonInfo.setSfzNo(pactInfo.getZukeSfz());
                            }
                        }
                        //承租id
                        if (pactInfo.getHouse() != null && pactInfo.getHouse().getChengzu() != null) {
                            if (StringUtil.isNotEmpty(pactInfo.getHouse().getChengzu().getId())) {
                                m_PersonInfo.setChengZuId(pactInfo.getHouse().getChengzu().getId());
                            }
                        }
                        //性别
                        if (pactInfo.getHouseUser() != null) {

                            if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getGender())) {
                                m_PersonInfo.setGender(pactInfo.getHouseUser().getGender());
                            }
                        }
                        //合同编号
                        if (pactInfo.getHouse() != null && pactInfo.getHouse().getHetongNo() != null) {
                            // The contract number falls back to an empty string, so heTongNum is
                            // always set at this step.
                            m_PersonInfo.setHeTongNum(pactInfo.getHouse().getHetongNo());
                        } else {
                            m_PersonInfo.setHeTongNum("");
                        }
                        //获取房子主键id
                        if (pactInfo.getHouse() != null && pactInfo.getHouse().getId() != null) {
                            m_PersonInfo.setHouseId(pactInfo.getHouse().getId());
                        }
                        //房源父ID
                        if (pactInfo.getHouse() != null && pactInfo.getHouse().getParentId() != null) {
                            m_PersonInfo.setParentId(pactInfo.getHouse().getParentId());
                        }


                        // The full copy runs for isHoser "0" or "2". The renewal path from the
                        // click passes "1" and takes the else branch instead, keeping only the
                        // fields above plus the start date.
                        if ("0".equals(isHoser) || "2".equals(isHoser)) {

                            //客源来源
                            if (pactInfo.getHouseUser() != null) {

                                if (pactInfo.getHouseUser().getChannelSource() != null) {
                                    m_PersonInfo.setChannelSource(pactInfo.getHouseUser().getChannelSource());
                                }
                                //紧急联系人
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeo())) {
                                    m_PersonInfo.setEmergencyPeo(pactInfo.getHouseUser().getEmergencyPeo());
                                }
                                //紧急联系人电话
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeoPhone())) {
                                    m_PersonInfo.setEmergencyPeoPhone(pactInfo.getHouseUser().getEmergencyPeoPhone());
                                }

                                //卡号
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardNo())) {
                                    m_PersonInfo.setCardNo(pactInfo.getHouseUser().getCardNo());
                                }
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardType())) {
                                    m_PersonInfo.setCardType(pactInfo.getHouseUser().getCardType());
                                }
                                //支行
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardTypeZhihang())) {
                                    m_PersonInfo.setCardTypeZhihang(pactInfo.getHouseUser().getCardTypeZhihang());
                                }
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getHomeAddress())) {
                                    m_PersonInfo.setHomeAddress(pactInfo.getHouseUser().getHomeAddress());
                                }
                                //邮箱
                                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmail())) {
                                    m_PersonInfo.setEmail(pactInfo.getHouseUser().getEmail());
                                }

                            }
                            // A missing or empty co-tenant list leaves hzrList unset rather than
                            // setting an empty list.
                            if (pactInfo.getHeZuRenList() != null && pactInfo.getHeZuRenList().size() > 0) {
                                List<MySharerBean> hzrList = new ArrayList<>();
                                // Each co-tenant becomes a MySharerBean, with each value written
                                // twice: once to the raw field and once to the display field.
                                // Gender "0" shows 女 and "1" shows 男; other codes keep only the
                                // raw gender.
                                for (HeZuRen heZuRen : pactInfo.getHeZuRenList()) {
                                    //合租人
                                    MySharerBean mySharerBean = new MySharerBean();
                                    //合租人姓名
                                    if (StringUtil.isNotEmpty(heZuRen.getNickname())) {
                                        mySharerBean.setNickname(heZuRen.getNickname());
                                        mySharerBean.setZ_Sharer_Name(heZuRen.getNickname());
                                    }
                                    //性别
                                    if (StringUtil.isNotEmpty(heZuRen.getGender())) {
                                        mySharerBean.setGender(heZuRen.getGender());
                                        if ("0".equals(heZuRen.getGender())) {
                                            mySharerBean.setZ_Sharer_Sex("女");
                                        } else if ("1".equals(heZuRen.getGender())) {
                                            mySharerBean.setZ_Sharer_Sex("男");
                                        }
                                    }
                                    if (StringUtil.isNotEmpty(heZuRen.getPhone())) {
                                        //合租人手机号
                                        mySharerBean.setPhone(heZuRen.getPhone());
                                        mySharerBean.setZ_Sharer_PhoneNumber(heZuRen.getPhone());
                                    }
                                    if (StringUtil.isNotEmpty(heZuRen.getSfzNo())) {
                                        mySharerBean.setSfzNo(heZuRen.getSfzNo());
                                        mySharerBean.setZ_Sharer_IdCard(heZuRen.getSfzNo());
                                    }
                                    //合租人图片
                                    if (heZuRen.getPicList() != null && heZuRen.getPicList().size() > 0) {
                                        mySharerBean.setPicList(heZuRen.getPicList());
                                    }
                                    hzrList.add(mySharerBean);
                                }
                                m_PersonInfo.setHzrList(hzrList);
                            }
                            //图片
                            if (pactInfo.getPicList() != null && pactInfo.getPicList().size() > 0) {
                                m_PersonInfo.setPicList(pactInfo.getPicList());
                            }
                            //合同编号
                            if (StringUtil.isNotEmpty(pactInfo.getNo())) {
                                m_PersonInfo.setHeTongNo(pactInfo.getNo());
                            }
                            //成交类型
                            if (pactInfo.getChengjiaoType() != null) {
                                if (StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getKey())) {
                                    m_PersonInfo.setChengjiaoName(pactInfo.getChengjiaoType().getKey());
                                }
                                if (StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getId())) {
                                    m_PersonInfo.setChengjiaoId(pactInfo.getChengjiaoType().getId());
                                }
                            }
                            //开始时间
                            if (StringUtil.isNotEmpty(pactInfo.getStartTime())) {
                                bundle.putString("StartTime", pactInfo.getStartTime());
                                m_PersonInfo.setStartTime(pactInfo.getStartTime());
                            }
                            //结束时间
                            if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {
                                m_PersonInfo.setEndTime(pactInfo.getEndTime());
                            }
                            //租金
                            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                                m_PersonInfo.setRent(pactInfo.getJiage());
                            }
                            //押金
                            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                                m_PersonInfo.setPledge(pactInfo.getYaJin());
                            }
                            //支付方式
                            if (StringUtil.isNotEmpty(pactInfo.getZhifuType().getKey()) && StringUtil.isNotEmpty(pactInfo.getZhifuType().getId())) {
                                m_PersonInfo.setPayWay(pactInfo.getZhifuType().getKey());
                                m_PersonInfo.setPayId(pactInfo.getZhifuType().getId());
                            }
                            //是否提前退租
                            if (StringUtil.isNotEmpty(pactInfo.getTiqianType())) {
                                if ("0".equals(pactInfo.getTiqianType())) {
                                    m_PersonInfo.setTiqianType("0");
                                } else if ("1".equals(pactInfo.getTiqianType())) {
                                    m_PersonInfo.setTiqianType("1");
                                }
                            } else {
                                m_PersonInfo.setTiqianType("0");
                            }
                            //提前退租天数
                            if (StringUtil.isNotEmpty(pactInfo.getTiqianDays())) {
                                m_PersonInfo.setTiqianDays(pactInfo.getTiqianDays());
                            }
                            if (StringUtil.isNotEmpty(pactInfo.getTime())) {
                                m_PersonInfo.setTime(pactInfo.getTime());
                            }
                            if (StringUtil.isNotEmpty(pactInfo.getIsYbj())) {
                                m_PersonInfo.setIsYbj(pactInfo.getIsYbj());
                            }
                            //补充说明
                            if (StringUtil.isNotEmpty(pactInfo.getBuchongRemark())) {
                                m_PersonInfo.setBuchongRemark(pactInfo.getBuchongRemark());
                            }
                            //其他费用
                            if (StringUtil.isNotEmpty(pactInfo.getOtherFeeData())) {
                                List<MyCostBean> otherCostList;
                                // otherFeeData is a JSON array string parsed into MyCostBean
                                // objects. A malformed string throws into the catch, which stops
                                // navigation.
                                otherCostList = JSONObject.parseArray(pactInfo.getOtherFeeData(), MyCostBean.class);
                                m_PersonInfo.setOtherFeeData(otherCostList);
                            }

                            //负责人列表
                            if (pactInfo.getFzrList() != null && pactInfo.getFzrList().size() > 0) {

                                List<MyPrincipalBean> m_FzrList = new ArrayList<>();
                                for (FuZeRen fuZeRen : pactInfo.getFzrList()) {
                                    //负责人
                                    MyPrincipalBean m_myPrincipal = new MyPrincipalBean();
                                    //负责人id
                                    if (StringUtil.isNotEmpty(fuZeRen.getUserid())) {
                                        m_myPrincipal.setUserid(fuZeRen.getUserid());
                                    }

                                    //负责人姓名
                                    if (StringUtil.isNotEmpty(fuZeRen.getUserName())) {
                                        m_myPrincipal.setT_fzr_name(fuZeRen.getUserName());
                                    }

                                    //负责人职位
                                    if (StringUtil.isNotEmpty(fuZeRen.getType())) {
                                        // The role code keeps its raw value and also gets a
                                        // display label: "0" 签约人, "1" 文秘, "2" 呼叫中心文秘, "3" 管家, "5"
                                        // 业务员. Any other code, such as "4", leaves the label
                                        // unset.
                                        m_myPrincipal.setType(fuZeRen.getType());
                                        if ("0".equals(fuZeRen.getType())) {
                                            m_myPrincipal.setT_fzr_position("签约人");
                                        } else if ("1".equals(fuZeRen.getType())) {
                                            m_myPrincipal.setT_fzr_position("文秘");
                                        } else if ("2".equals(fuZeRen.getType())) {
                                            m_myPrincipal.setT_fzr_position("呼叫中心文秘");
                                        } else if ("3".equals(fuZeRen.getType())) {
                                            m_myPrincipal.setT_fzr_position("管家");
                                        } else if ("5".equals(fuZeRen.getType())) {
                                            m_myPrincipal.setT_fzr_position("业务员");
                                        }
                                    }
                                    // Every principal copied from the contract ends with jjrUserid
                                    // as an empty string, whatever the reply held.
                                    m_myPrincipal.setJjrUserid("");

                                    m_FzrList.add(m_myPrincipal);
                                }
                                m_PersonInfo.setFzrList(m_FzrList);
                            }
                            //成交人部门
                            if (pactInfo.getChengjiaorenBumenId() != null) {
                                if (StringUtil.isNotEmpty(pactInfo.getChengjiaorenBumenId().getName())) {
                                    m_PersonInfo.setBuMenName(pactInfo.getChengjiaorenBumenId().getName());
                                }
                                if (StringUtil.isNotEmpty(pactInfo.getChengjiaorenBumenId().getId())) {
                                    m_PersonInfo.setBuMenId(pactInfo.getChengjiaorenBumenId().getId());
                                }
                            }


                        } else {
                            //续租时以可租时间为开始时间
                            if ("1".equals(isHoser) && pactInfo.getHouse() != null
                                    && StringUtil.isNotEmpty(pactInfo.getHouse().getKezuTime())) {
                                // For renewal, the house's kezuTime becomes the start date. It is
                                // written both to the Bundle's StartTime and to PersonInfo, the
                                // same two places the full branch uses for the contract start
                                // time.
                                bundle.putString("StartTime", pactInfo.getHouse().getKezuTime());
                                m_PersonInfo.setStartTime(pactInfo.getHouse().getKezuTime());
                            }
                        }
                        // These fields are set after both branches on every path, so the signing
                        // screen always receives XinQianAndXuQian "2", the isHoser mode and the
                        // contract id.
                        m_PersonInfo.setXinQianAndXuQian("2");
                        m_PersonInfo.setIsHoser(isHoser);
                        bundle.putString("isHoser", isHoser);
                        // pacId is taken from the parsed contract, not from the id sent in the
                        // request.
                        bundle.putString("pacId", pactInfo.getId());
                        bundle.putSerializable("PersonInfo", m_PersonInfo);
                        // For isHoser "1" with house data, a shoudingStatus of "1" blocks
                        // navigation and shows a toast instead; a blank status or any other value
                        // opens the signing screen. Example: a renewal click on a house with
                        // shoudingStatus "1" shows only the toast, while shoudingStatus "0" starts
                        // TenantSigningActivity with the bundle.
                        if ("1".equals(isHoser) && pactInfo.getHouse() != null) {
                            if (StringUtil.isNotEmpty(pactInfo.getHouse().getShoudingStatus())) {
                                if ("1".equals(pactInfo.getHouse().getShoudingStatus())) {
                                    Utils.showToast(mContext, "该房间已被预定到房源详情退定");
                                } else {
                                    mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));

                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));

                            }
                        } else {
                            // Modes other than "1", or a reply without house data, open the
                            // signing screen directly with no reservation check.
                            mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));

                        }

                    }
                } catch (Exception e) {
                    // Any exception while parsing or mapping is logged at verbose level and not
                    // rethrown, so no screen opens and the user stays on the list.
                    Log.v("tag", e.getMessage());
                }
            }

            // A failed request starts no activity and shows nothing.
            @Override
            public void onFailure() {
            }
        });
    }

}

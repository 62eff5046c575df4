/*
 * Collects the main tenant's details for a signing (name, phone, document type and number, gender,
 * contract form and template, channel source, emergency contact, bank card, address, email, work
 * company, four photo slots and any co-tenants) and writes them into the host's MyZuKeBean.
 * initData pre-fills the form from the host activity, an IncomeDeposit or a PersonInfo. It then
 * starts three background requests (contract-form policy, template list, photo subtype switch) and
 * a dictionary load whose answer arrives through mHandler. The Next button runs isZukeData, which
 * copies the form into the bean with getContent and checks the fields. An ID-card document then
 * passes through checkIdcard and blackListIdcard before the activity moves to page 1. The setters
 * for sign, personInfo and status have to be called before the fragment builds its views, and
 * setZuKeBean before Next is pressed or getZk_bean is called.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ElectricContractTemplateBean;
import com.norlaria.agent.bean.IncomeDeposit;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.Sign;
import com.norlaria.agent.enums.DocumentType;
import com.norlaria.agent.eventbus.QianYueEvent;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.activity.AddCotenantActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DocumentEditText;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.BackCardUtils;
import com.norlaria.agent.utils.PhotoProof;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen where the agent enters the main tenant's details for a signing. It fills a MyZuKeBean
 * supplied through setZuKeBean and moves TenantSigningActivity to page 1 once the entries pass the
 * checks. In this class a true StringUtil.isNotEmpty result always leads into code that reads the
 * value, so each such check works as a "has a value" test.
 */
public class TenantInfoInputFragment extends BaseFragment {

    /**
     * Read once in initView, which only takes its IncomeDeposit from it, so it has to be set
     * before the views are built.
     */
    private Sign sign;

    public void setSign(Sign sign) {
        this.sign = sign;
    }

    /**
     * Four photo slots, built in setView with slot numbers 1 to 4. onActivityResult uses the same
     * numbers as request codes. getContent tags their pictures with type "120" and subtypes "0" to
     * "3", and initData uses those same codes to restore them.
     */
    private PhotoProof photoProofOne;
    private PhotoProof photoProofTwo;
    private PhotoProof photoProofThree;
    private PhotoProof photoProofFour;

    private StateDialog mDialog;

    /**
     * Kept in step with the children of mCotenant: entry i describes row view i. Every add and
     * remove therefore touches both at the same index. initData creates the list before it
     * rebuilds saved co-tenants, because initZK appends to it.
     */
    private List<MySharerBean> mList_sharer;
    private MySharerBean mSharerbean;
    /**
     * Holds only the row most recently inflated by initZK; each call overwrites it.
     */
    private View mZK_hezuren;

    /**
     * Static reference to the most recently created instance, assigned in createView.
     */
    public static TenantInfoInputFragment instance;

    /**
     * When present, initData fills only the tenant name from it and skips the whole activity and
     * PersonInfo pre-fill branch.
     */
    private IncomeDeposit mIncomedeposit;

    /**
     * Saved tenant data used for pre-fill. getContent also copies its renter and GU ids into the
     * bean, and its isHoser value decides whether the contract-form policy response may change the
     * toggle.
     */
    private PersonInfo personInfo;

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    /**
     * Set to true only when the activity reports house status "30". In that state the name and
     * phone fields are made non-focusable so their pre-filled values cannot be edited.
     */
    private boolean isBookHouse = false;

    /**
     * Replaced wholesale by each successful template response. When it holds exactly one entry and
     * the template row is visible, that entry is selected without asking the user.
     */
    private List<ElectricContractTemplateBean> mContractTemplateList = new ArrayList<>();

    /**
     * true means electronic contract. Only setHtTypeView assigns it, and isZukeData turns it into
     * isElectron "1" (electronic) or "2" (paper).
     */
    private boolean isHtType = true;
    /**
     * true means male. Only setGenderView assigns it, and getContent writes it as the male or
     * female label; the default is male.
     */
    private boolean isGender = true;

    /**
     * Injected by setStatus. "6" and "01" restrict the form to electronic contracts (paper button
     * hidden, policy request skipped). "01" also pre-fills the emergency contact.
     */
    private String mStatus;

    /**
     * Photo subtype from the switch in getHtTypeDecision: "" when onOff is 0 and "1" for any other
     * value. Only photo slots one and two receive it.
     */
    private String subType;

    /**
     * Side length in pixels of each photo cell, computed in setView.
     */
    private int width;

    @Override
    protected int inflateView() {
        return R.layout.fragment_tenantinfoinput;
    }

    /**
     * Registering here lets onQianYueEvent receive co-tenant beans while the fragment exists;
     * onDestroy undoes it.
     */
    @Override
    protected void createView() {
        EventBus.getDefault().register(this);
        instance = this;
    }

    /**
     * Looks up the co-tenant container here so that initZK can append rows before initData runs
     * its co-tenant restore.
     */
    @Override
    protected void initView() {
        mDialog = StateDialog.getInstance();
        if (sign != null) {
            if (sign.getIncomedeposit() != null) {
                mIncomedeposit = sign.getIncomedeposit();
            }
        }
        mCotenant = (LinearLayout) gV(R.id.ll_tii_cotenant);

    }

    /**
     * Runs after initView. The network answers arrive later and can override what the synchronous
     * pre-fill below has set. For example, the policy response may switch the contract toggle
     * after PersonInfo's isHTtype has chosen it.
     */
    @Override
    protected void initData() {
        if (StringUtil.isNotEmpty(mStatus)) {
            // 状态6、01只显示电子合同，无需读取合同类型策略
            if (!mStatus.equals("6") && !mStatus.equals("01")) {
                getHtTypePolicyDecision();
            }
        } else {
            getHtTypePolicyDecision();
        }
        // Silent prefetch: with isShow false, an empty template list raises no message.
        getElectricContractTemplate(false);
        // Request 0 tells mHandler to cache the channel sources without opening the picker.
        DictionaryManager.instance().getLaiYuanList(getActivity(), false, mHandler, 0);
        // Has to run before the photo restore below and before the getHtTypeDecision callback,
        // both of which use the PhotoProof slots it creates.
        setView();
        getHtTypeDecision();
        mList_sharer = new ArrayList<>();
        gV(R.id.bt_tii_next_one).setVisibility(View.VISIBLE);

        gIV(R.id.iv_tii_more).setImageResource(R.drawable.qy_pack_up);
        gIV(R.id.iv_tii_more).setVisibility(View.GONE);
        gV(R.id.ll_tii_qianyue).setVisibility(View.VISIBLE);

        // With a deposit record only the name is pre-filled; phone, document, photos and
        // co-tenants stay empty.
        if (mIncomedeposit != null) {
            if (StringUtil.isNotEmpty(mIncomedeposit.getZukeName())) {
                gET(R.id.et_tii_zkName).setText(mIncomedeposit.getZukeName());
            }
        } else {

            // Casts the host to TenantSigningActivity, so this fragment works only inside that
            // activity.
            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getZuKeName())) {
                gET(R.id.et_tii_zkName).setText(((TenantSigningActivity) getActivity()).getZuKeName());
            }
            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getZuPhone())) {
                gET(R.id.et_tii_phone).setText(((TenantSigningActivity) getActivity()).getZuPhone());
            }
            // Codes "1" to "4" select the document type, and the type code is stored as the tag on
            // both labels. Any other code leaves the layout's default label and tags in place.
            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getZuKesfType())) {
                switch (((TenantSigningActivity) getActivity()).getZuKesfType()) {
                    case "1":
                        gTV(R.id.tv_tii_zjtype).setText("身份证");
                        gTV(R.id.tv_tii_zjname).setText("身份证号");
                        gTV(R.id.tv_tii_zjname).setTag(DocumentType.ID_CARD.getType());
                        gTV(R.id.tv_tii_zjtype).setTag(DocumentType.ID_CARD.getType());
                        break;
                    case "2":
                        gTV(R.id.tv_tii_zjtype).setText("护照");
                        gTV(R.id.tv_tii_zjname).setText("护照");
                        gTV(R.id.tv_tii_zjname).setTag(DocumentType.PASSPORT.getType());
                        gTV(R.id.tv_tii_zjtype).setTag(DocumentType.PASSPORT.getType());
                        break;
                    case "3":
                        gTV(R.id.tv_tii_zjtype).setText("港澳通行证");
                        gTV(R.id.tv_tii_zjname).setText("港澳通行证");
                        gTV(R.id.tv_tii_zjname).setTag(DocumentType.HONGKONG_AND_MACAO_PASS.getType());
                        gTV(R.id.tv_tii_zjtype).setTag(DocumentType.HONGKONG_AND_MACAO_PASS.getType());
                        break;
                    case "4":
                        gTV(R.id.tv_tii_zjtype).setText("台湾同胞证");
                        gTV(R.id.tv_tii_zjname).setText("台湾同胞证");
                        gTV(R.id.tv_tii_zjname).setTag(DocumentType.TAIWAN_COMPATRIOT_CARD.getType());
                        gTV(R.id.tv_tii_zjtype).setTag(DocumentType.TAIWAN_COMPATRIOT_CARD.getType());
                        break;
                }

            }
            // When the default label already reads as an ID card, this gives it the matching tag.
            // isZukeData and getContent call toString on that tag, so it has to be set.
            if (gTS(R.id.tv_tii_zjtype).equals(DocumentType.ID_CARD.getTypeName())) {
                gTV(R.id.tv_tii_zjtype).setTag(DocumentType.ID_CARD.getType());
            }
            if (personInfo != null) {

                if (StringUtil.isNotEmpty(personInfo.getPhone())) {
                    // The PersonInfo phone replaces any phone taken from the activity a few lines
                    // above.
                    gET(R.id.et_tii_phone).setText(personInfo.getPhone());
                }
                if (StringUtil.isNotEmpty(personInfo.getSfzNo())) {
                    gET(R.id.et_tii_document).setText(personInfo.getSfzNo());
                }

                // "0" selects female and "1" selects male; any other value leaves the current
                // toggle unchanged.
                if (StringUtil.isNotEmpty(personInfo.getGender())) {
                    if ("0".equals(personInfo.getGender())) {
                        setGenderView(false);
                    } else if ("1".equals(personInfo.getGender())) {
                        setGenderView(true);
                    }
                }

                if (personInfo.isHTtype()) {
                    setHtTypeView(true);
                    // A saved template is shown only when it has both a name and an id, because
                    // the id stored as the tag is what isZukeData sends.
                    if (personInfo.getTemplate() != null) {
                        if (StringUtil.isNotEmpty(personInfo.getTemplate().getContractTemplateName())
                                && StringUtil.isNotEmpty(personInfo.getTemplate().getId())) {
                            gTV(R.id.tv_tii_contract_template).setText(personInfo.getTemplate().getContractTemplateName());
                            gTV(R.id.tv_tii_contract_template).setTag(personInfo.getTemplate().getId());
                        }
                    }
                } else {
                    setHtTypeView(false);
                }

                // Only status "01" restores the emergency contact here; the block further down
                // restores it for renewals.
                if ("01".equals(mStatus)) {

                    if (StringUtil.isNotEmpty(personInfo.getEmergencyPeo())) {
                        gET(R.id.et_tii_urgentContacts).setText(personInfo.getEmergencyPeo());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getEmergencyPeoPhone())) {
                        gET(R.id.et_tii_urgentPhone).setText(personInfo.getEmergencyPeoPhone());
                    }
                }

                if (StringUtil.isNotEmpty(personInfo.getSfzNo())) {
                    String sfz = personInfo.getSfzNo();
                    gET(R.id.et_tii_document).setText(sfz);
                }

                // Only pictures of type "120" are restored, each into the slot matching its
                // subtype "0" to "3". For example, a picture with subtype "2" goes to
                // photoProofThree, and entries with other types or subtypes are ignored.
                if (personInfo.getPicList() != null && personInfo.getPicList().size() > 0) {
                    for (int i = 0; i < personInfo.getPicList().size(); i++) {
                        if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getType())) {
                            if ("120".equals(personInfo.getPicList().get(i).getType())) {
                                if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getSubType())) {
                                    if ("0".equals(personInfo.getPicList().get(i).getSubType())) {
                                        photoProofOne.setPhotoView(personInfo.getPicList().get(i));
                                    } else if ("1".equals(personInfo.getPicList().get(i).getSubType())) {
                                        photoProofTwo.setPhotoView(personInfo.getPicList().get(i));
                                    } else if ("2".equals(personInfo.getPicList().get(i).getSubType())) {
                                        photoProofThree.setPhotoView(personInfo.getPicList().get(i));
                                    } else if ("3".equals(personInfo.getPicList().get(i).getSubType())) {
                                        photoProofFour.setPhotoView(personInfo.getPicList().get(i));
                                    }
                                }
                            }
                        }
                    }
                }

                // Each saved co-tenant becomes a row through initZK, which keeps mList_sharer and
                // the container aligned.
                if (personInfo.getHzrList() != null && personInfo.getHzrList().size() > 0) {
                    for (MySharerBean sharerBean : personInfo.getHzrList()) {
                        initZK(sharerBean);
                    }
                }

                // Runs only when getXinQianAndXuQian is "2" and isHoser is "0", "1" or "2". It
                // restores the channel source (label from key, tag from id), the emergency
                // contact, the bank card, the address, the email and the work company.
                if ("2".equals(personInfo.getXinQianAndXuQian())) {
                    if (StringUtil.isNotEmpty(personInfo.getIsHoser())) {
                        if ("0".equals(personInfo.getIsHoser())
                                || ("1".equals(personInfo.getIsHoser())
                                || ("2".equals(personInfo.getIsHoser())))) {
                            if (personInfo.getChannelSource() != null) {
                                if (StringUtil.isNotEmpty(personInfo.getChannelSource().getKey())) {
                                    gTV(R.id.tv_tii_channelSource).setText(personInfo.getChannelSource().getKey());
                                }
                                if (StringUtil.isNotEmpty(personInfo.getChannelSource().getId())) {
                                    gTV(R.id.tv_tii_channelSource).setTag(personInfo.getChannelSource().getId());
                                }

                            }

                            if (StringUtil.isNotEmpty(personInfo.getEmergencyPeo())) {
                                gET(R.id.et_tii_urgentContacts).setText(personInfo.getEmergencyPeo());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getEmergencyPeoPhone())) {
                                gET(R.id.et_tii_urgentPhone).setText(personInfo.getEmergencyPeoPhone());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getCardNo())) {
                                gET(R.id.et_tii_bankNum).setText(personInfo.getCardNo());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getCardType())) {
                                gET(R.id.et_tii_theBank).setText(personInfo.getCardType());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getCardTypeZhihang())) {
                                gET(R.id.et_tii_branch).setText(personInfo.getCardTypeZhihang());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getHomeAddress())) {
                                gET(R.id.et_tii_lianxi_addres).setText(personInfo.getHomeAddress());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getEmail())) {
                                gET(R.id.et_tii_lianxi_em).setText(personInfo.getEmail());
                            }
                            if (StringUtil.isNotEmpty(personInfo.getWorkCompany())) {
                                gET(R.id.et_work_company).setText(personInfo.getWorkCompany());
                            }
                        }
                    }
                }
            }

        }


        // An empty house status leaves focusability at the layout defaults. Status "30" locks name
        // and phone, and any other value unlocks them.
        if ((TenantSigningActivity) getActivity() != null) {
            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getHouseStatus())) {
                if ("30".equals(((TenantSigningActivity) getActivity()).getHouseStatus())) {
                    isBookHouse = true;
                    gET(R.id.et_tii_zkName).setFocusable(false);
                    gET(R.id.et_tii_zkName).setFocusableInTouchMode(false);
                    gET(R.id.et_tii_phone).setFocusable(false);
                    gET(R.id.et_tii_phone).setFocusableInTouchMode(false);
                } else {
                    isBookHouse = false;
                    gET(R.id.et_tii_zkName).setFocusable(true);
                    gET(R.id.et_tii_zkName).setFocusableInTouchMode(true);
                    gET(R.id.et_tii_phone).setFocusable(true);
                    gET(R.id.et_tii_phone).setFocusableInTouchMode(true);
                }
            }
        }

    }

    private String[] zk_Bank_name = {"工商银行", "建设银行", "农业银行", "中国银行", "交通银行", "招商银行", "邮政储蓄银行", "民生银行", "中信银行"};
    private String[] zk_Bank_index = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    /**
     * Every listed view routes to onClick below; the bank field is registered but its case does
     * nothing.
     */
    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_tii_sex_male).setOnClickListener(this);
        gV(R.id.tv_tii_sex_female).setOnClickListener(this);
        gV(R.id.tv_tii_channelSource).setOnClickListener(this);
        gV(R.id.tv_tii_htdztype).setOnClickListener(this);
        gV(R.id.tv_tii_htzztype).setOnClickListener(this);
        gV(R.id.bt_tii_next_one).setOnClickListener(this);
        gV(R.id.iv_tii_more).setOnClickListener(this);
        gV(R.id.et_tii_theBank).setOnClickListener(this);
        gTV(R.id.tv_tii_zjtype).setOnClickListener(this);

        gTV(R.id.tv_tii_contract_template).setOnClickListener(this);
        gV(R.id.tv_tii_add).setOnClickListener(this);
        // StringUtil.getSex derives a gender label from the typed number. Only the male or female
        // label moves the toggle, so partial numbers and other document types leave the user's
        // choice in place.
        gDET(R.id.et_tii_document).addTextChangedListener(new DocumentEditText.TextChangedListener() {
            @Override
            public void onTextChanged(String numberText) {
                String[] result = StringUtil.getSex(numberText);
                if (StringUtil.isNotEmpty(result[0])) {
                    if (result[0].equals("男")) {
                        setGenderView(true);
                    } else if (result[0].equals("女")) {
                        setGenderView(false);
                    }
                }
            }
        });

        // Fills the bank name from the card number as the user types.
        gET(R.id.et_tii_bankNum).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String bankCardNum = charSequence.toString();
                // Lengths 16 to 19 pass: a 16-digit number enters, a 15-digit one does not.
                if (bankCardNum.length() > 15 && bankCardNum.length() < 20) {
                    //银行卡位数限制在16至19之间
                    if (BackCardUtils.checkBankCard(bankCardNum)) {
                        String Str = BackCardUtils.getDetailNameOfBank(bankCardNum);
                        if (Str != null && !Str.equals("")) {
                            //截取“·”之前的银行卡名
                            int startNumber = Str.indexOf("·");
                            Str = Str.substring(0, startNumber);
                            gTV(R.id.et_tii_theBank).setText(Str);
                        } else {
                            gTV(R.id.et_tii_theBank).setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tii_sex_male://性别为男
                setGenderView(true);
                break;
            case R.id.tv_tii_sex_female://性别为女
                setGenderView(false);
                break;
            case R.id.tv_tii_channelSource://获取渠道来源
                // With no cached sources, request 1 makes mHandler open the picker once the list
                // arrives; otherwise the picker opens at once.
                if (channelSources == null || channelSources.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(getActivity(), true, mHandler, 1);
                } else {
                    if (channelSources.size() > 0) {
                        showListDialog(channelSources, gTV(R.id.tv_tii_channelSource));
                    }
                }

                break;
            case R.id.tv_tii_zjtype:
                // The document editor supplies the selectable types; choosing one clears the
                // number in showStateDialog.
                showStateDialog(getActivity(), gDET(R.id.et_tii_document).getDocumentTypes(), gTV(R.id.tv_tii_zjtype), gTV(R.id.tv_tii_zjname));
                break;
            case R.id.tv_tii_htdztype://点击合同电子
                setHtTypeView(true);
                // Selection happens only when the template row is visible and exactly one template
                // exists. An empty list starts a silent fetch, whose callback applies the same
                // single-template rule.
                if (mContractTemplateList != null && mContractTemplateList.size() > 0) {
                    if (gLL(R.id.ll_tii_contract_template_view).getVisibility() == View.VISIBLE) {
                        if (mContractTemplateList.size() == 1) {
                            gTV(R.id.tv_tii_contract_template).setText(mContractTemplateList.get(0).getContractTemplateName());
                            gTV(R.id.tv_tii_contract_template).setTag(mContractTemplateList.get(0).getId());
                        }
                    }
                } else {
                    getElectricContractTemplate(false);
                }
                break;
            case R.id.tv_tii_htzztype://点击合同纸质
                setHtTypeView(false);
                break;
            case R.id.tv_tii_add://合租人信息录入
                // Starts the editor without requesting a result; new rows appear only when
                // onQianYueEvent calls initZK.
                startActivity(new Intent(getActivity(), AddCotenantActivity.class));
                break;
            case R.id.tv_tii_contract_template://合同模板
                // With no templates loaded, the user is told they are being fetched. isShow is
                // true so that an empty answer produces a "no electronic template" message.
                if (mContractTemplateList != null && mContractTemplateList.size() > 0) {
                    showContractTemplateDialog(getActivity(), mContractTemplateList, gTV(R.id.tv_tii_contract_template));
                } else {
                    Utils.showToast(getActivity(), "正在获取合同模板，请稍后");
                    getElectricContractTemplate(true);
                }
                break;
            case R.id.bt_tii_next_one://下一步
                isZukeData();

                break;
            case R.id.et_tii_theBank://开户银行，点击不做处理
                break;
        }

    }

    /**
     * Validates the form and advances the signing flow. Each failed check shows one message and
     * returns, so only the first problem is reported. getContent runs before the field checks, so
     * the bean holds the current entries even when validation stops here.
     */
    public void isZukeData() {
        // An electronic contract needs a template tag with a value. The tag comes from the
        // single-template auto-selection, the template dialog or the PersonInfo pre-fill.
        if (isHtType) {
            mZk_bean.setIsElectron("1");
            if (getTag(R.id.tv_tii_contract_template) != null) {
                if (StringUtil.isNotEmpty(getTag(R.id.tv_tii_contract_template).toString())) {
                    mZk_bean.setElectronicTemplateId(getTag(R.id.tv_tii_contract_template).toString());
                } else {
                    Utils.showToast(getActivity(), "请选择合同模板！");
                    return;
                }
            } else {
                Utils.showToast(getActivity(), "请选择合同模板！");
                return;
            }
            // Records the chosen contract form in the shared Constants flag as well as in the
            // bean.
            Constants.HOUSE_ZK_QIANYUE_HTTYPE = true;
        } else {
            mZk_bean.setIsElectron("2");
            Constants.HOUSE_ZK_QIANYUE_HTTYPE = false;
        }
        getContent();
        if (gTS(R.id.et_tii_zkName).equals("")) {
            Utils.showToast(getActivity(), "租客姓名不能为空");
            return;
        } else if (gTS(R.id.et_tii_phone).equals("")) {
            Utils.showToast(getActivity(), "手机号码不能为空");
            return;
        } else if (gTS(R.id.et_tii_phone).length() != 11 || gTS(R.id.et_tii_phone).contains("*")) {
            Utils.showToast(getActivity(), "手机号码不正确");
            return;
        } else if (gTS(R.id.et_tii_document).equals("")) {
            Utils.showToast(getActivity(), "证件号不能为空");
            return;
        } else if (!StringUtil.isNotEmpty(gTS(R.id.et_work_company))) {
            Utils.showToast(getActivity(), "工作单位不能为空");
            return;
        } else if (getTag(R.id.tv_tii_zjtype).toString().equals(DocumentType.ID_CARD.getType())
                && (gTS(R.id.et_tii_document).length() != 18 && gTS(R.id.et_tii_document).length() != 15)) {
            Utils.showToast(getActivity(), "请检查身份证号");
            return;
        } else {
            // ID cards continue through the server checks in checkIdcard and blackListIdcard,
            // which decide whether page 1 opens. Other document types move to page 1 at once.
            if (getTag(R.id.tv_tii_zjtype).toString().equals(DocumentType.ID_CARD.getType())) {
                checkIdcard();
            } else {
                ((TenantSigningActivity) getActivity()).chooseViewPager(1);
            }
        }


    }


    /**
     * Reads a server switch and passes the resulting photo subtype to the first two photo slots.
     * On a failed request or a parse error nothing is applied and subType keeps its previous
     * value.
     */
    private void getHtTypeDecision() {
        String URL = NetUrl.GET_EARYLY;
        JSONObject data = new JSONObject();
        // The two switch lookups post to the same URL and differ only in this mark value.
        data.put("mark", "bd7737e2de524d018022f200fad3a137");
        AbHttpManager.getInstance().post(getActivity(), URL, data, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = JSON.parseObject(str);
                    JSONObject status = JSON.parseObject(jsonObject.getString("status"));
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    // The status and result are parsed from string fields of the response. A
                    // missing field leads to a null object, and the catch block swallows the
                    // resulting exception.
                    if (status.getString("code").equals("200")) {
                        if (result.getIntValue("onOff") == 0) {
                            subType = "";
                        } else {
                            subType = "1";
                        }
                        photoProofOne.setSubType(subType);
                        photoProofTwo.setSubType(subType);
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
     * Reads the contract-form policy and may flip the electronic/paper toggle after initData has
     * set it from PersonInfo.
     */
    private void getHtTypePolicyDecision() {

        String URL = NetUrl.GET_EARYLY;
        JSONObject data = new JSONObject();
        data.put("mark", "63893A8E81935Q457FEA3AEY20A425D6D7B1");
        AbHttpManager.getInstance().post(getActivity(), URL, data, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = JSON.parseObject(str);
                    JSONObject status = JSON.parseObject(jsonObject.getString("status"));
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    if (status.getString("code").equals("200")) {
                        // Together with the next condition, this skips tenants whose isHoser is
                        // "0" or "2". For any other value, or with no PersonInfo, the switch
                        // applies once onOff has a value.
                        if (personInfo == null || !StringUtil.isNotEmpty(personInfo.getIsHoser()) || !"0".equals(personInfo.getIsHoser())) {
                            if ((personInfo == null || !"2".equals(personInfo.getIsHoser()))
                                    && StringUtil.isNotEmpty(result.getString("onOff"))) {
                                // onOff "1" uses value "1" for paper and "2" for electronic, while
                                // onOff "0" forces paper. For example, onOff "1" with value "2"
                                // selects electronic, and any other value leaves the toggle alone.
                                if ("1".equals(result.getString("onOff"))) {
                                    if (StringUtil.isNotEmpty(result.getString("value"))) {
                                        if ("1".equals(result.getString("value"))) {
                                            setHtTypeView(false);
                                        }
                                        if ("2".equals(result.getString("value"))) {
                                            setHtTypeView(true);
                                        }
                                    }
                                } else if ("0".equals(result.getString("onOff"))) {
                                    setHtTypeView(false);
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
     * Delivered on the main thread, so the row can be added to the view tree directly. Each event
     * appends one co-tenant row and also keeps that bean in mSharerbean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianYueEvent(QianYueEvent event) {
        mSharerbean = event.getBean();
        initZK(mSharerbean);

    }

    /**
     * Builds one sheet item per document type. Picking one writes the type name into both labels
     * but stores the type code only as the tag of the first view, which is the tag isZukeData and
     * getContent read.
     */
    public void showStateDialog(Context context, List<DocumentType> mList, final TextView textView, final TextView textView2) {
        ActionSheetDialog builder = new ActionSheetDialog(context);
        builder.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DocumentType type : mList
                ) {
            builder.addSheetItem(type.getTypeName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    textView.setText(type.getTypeName());
                    textView2.setText(type.getTypeName());
                    textView.setTag(type.getType());
                    textView.setTextColor(Color.BLACK);
                    // The number is cleared before the new type reaches the editor, so a number
                    // typed for the previous type is not carried over.
                    gDET(R.id.et_tii_document).setText("");
                    gDET(R.id.et_tii_document).setDocumentType(type);
                }
            });
        }
        builder.show();
    }

    /**
     * Container for co-tenant rows; its child order matches mList_sharer index for index.
     */
    private LinearLayout mCotenant;

    /**
     * Inflates one co-tenant row, fills it from the bean and appends the bean to mList_sharer and
     * the row to mCotenant together. The Z_Sharer fields take priority over the nickname, phone
     * and ID fields, which serve as fallbacks.
     */
    private void initZK(MySharerBean bean) {
        mZK_hezuren = View.inflate(getActivity(), R.layout.item_cotenant, null);
        TextView name = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_name);
        ImageView imageview = (ImageView) mZK_hezuren.findViewById(R.id.iv_qih_touxiang);
        TextView phonenumber = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_phonenumber);
        TextView sex = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_sex);
        TextView idcard = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_idcard);
        Button delete = (Button) mZK_hezuren.findViewById(R.id.but_qih_delete);
        LinearLayout mHZR_item = (LinearLayout) mZK_hezuren.findViewById(R.id.lin_hzr_item);
        if (StringUtil.isNotEmpty(bean.getZ_Sharer_Name())) {
            name.setText(bean.getZ_Sharer_Name());
        } else if (StringUtil.isNotEmpty(bean.getNickname())) {
            name.setText(bean.getNickname());
        }

        // Gender "0" shows female and "1" shows male. An empty gender also shows female, and any
        // other value leaves the label blank.
        if (StringUtil.isNotEmpty(bean.getGender())) {
            if ("0".equals(bean.getGender())) {
                sex.setText("女");
            } else if ("1".equals(bean.getGender())) {
                sex.setText("男");
            }
        } else {
            sex.setText("女");
        }
        if (StringUtil.isNotEmpty(bean.getZ_Sharer_PhoneNumber())) {
            phonenumber.setText(bean.getZ_Sharer_PhoneNumber());
        } else if (StringUtil.isNotEmpty(bean.getPhone())) {
            phonenumber.setText(bean.getPhone());
        }

        // The Z_Sharer_Sex label decides the avatar first, with the female label giving the female
        // icon and anything else the male icon. Only when it is empty does the gender code decide:
        // "0" female, "1" male, empty male, and any other code sets no icon.
        if (StringUtil.isNotEmpty(bean.getZ_Sharer_Sex())) {
            if (bean.getZ_Sharer_Sex().equals("男")) {
                imageview.setImageResource(R.drawable.qy_item_person);
            } else if (bean.getZ_Sharer_Sex().equals("女")) {
                imageview.setImageResource(R.drawable.qy_item_nvperson);
            } else {
                imageview.setImageResource(R.drawable.qy_item_person);
            }
        } else {
            if (StringUtil.isNotEmpty(bean.getGender())) {
                if ("0".equals(bean.getGender())) {
                    imageview.setImageResource(R.drawable.qy_item_nvperson);
                } else if ("1".equals(bean.getGender())) {
                    imageview.setImageResource(R.drawable.qy_item_person);
                }
            } else {
                imageview.setImageResource(R.drawable.qy_item_person);
            }

        }
        if (StringUtil.isNotEmpty(bean.getZ_Sharer_IdCard())) {
            idcard.setText(bean.getZ_Sharer_IdCard());
        } else if (StringUtil.isNotEmpty(bean.getSfzNo())) {
            idcard.setText(bean.getSfzNo());
        }
        mList_sharer.add(bean);
        mCotenant.addView(mZK_hezuren);
        // The row's index is found by scanning the container for the clicked view, because rows
        // shift after deletions. That index is stored in position so that onActivityResult request
        // 5 can replace or remove the same row.
        mHZR_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mCotenant.getChildCount(); i++) {
                    if (v == mCotenant.getChildAt(i).findViewById(R.id.lin_hzr_item)) {
                        position = i;
                        MySharerBean bean = mList_sharer.get(i);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareBean", bean);
                        startActivityForResult( (new Intent(getActivity(), AddCotenantActivity.class)).putExtras(bundle),5);
                    }
                }
            }
        });
        // The index is again found by scanning. It is captured when the dialog opens, and
        // confirming removes the row view and the list entry at that index together.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mCotenant.getChildCount(); i++) {
                    if (v == mCotenant.getChildAt(i).findViewById(R.id.but_qih_delete)) {//找到被点击的删除按钮，并删除对应的合租人
                        final AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
                        // 设置对话框消息
                        isExit.setMessage("确定要删除这条合租人信息？");
                        // 添加选择按钮并注册监听
                        final int A = i;
                        isExit.setButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCotenant.removeViewAt(A);
                                mList_sharer.remove(A);
                                isExit.dismiss();

                            }
                        });

                        isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isExit.dismiss();
                            }
                        });

                        // 显示对话框
                        isExit.show();

                    }
                }
            }
        });
    }

    /**
     * Index of the co-tenant row last opened for editing; only onActivityResult request 5 reads
     * it.
     */
    private int position = 0;

    /**
     * Requests 1 to 4 come from the four photo slots and forward the returned "photos" list to the
     * matching slot. Request 5 comes from the co-tenant editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1://正面
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List oList = (List) data.getExtras()
                        .getSerializable("photos");
                if (oList != null && !oList.isEmpty()) {
                    photoProofOne.forAddPhotoCut(oList);
                }

                break;
            case 2://反面
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List oList1 = (List) data.getExtras()
                        .getSerializable("photos");
                if (oList1 == null || oList1.isEmpty()) {
                    return;
                }
                photoProofTwo.forAddPhotoCut(oList1);
                break;
            case 3:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List oList2 = (List) data.getExtras()
                        .getSerializable("photos");
                if (oList2 == null || oList2.isEmpty()) {
                    return;
                }
                photoProofThree.forAddPhotoCut(oList2);
                break;
            case 4:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List oList3 = (List) data.getExtras()
                        .getSerializable("photos");
                if (oList3 == null || oList3.isEmpty()) {
                    return;
                }
                photoProofFour.forAddPhotoCut(oList3);
                break;
            case 5://合租人信息修改
                // Result 1 replaces the edited row: the old row and bean are removed and initZK
                // appends the updated one. The edited co-tenant therefore moves to the end, so
                // with three rows, editing row 0 leaves it at index 2.
                if (resultCode == 1) {
                    if (data != null && data.getExtras() != null) {
                        mCotenant.removeViewAt(position);
                        mList_sharer.remove(position);
                        MySharerBean bean = (MySharerBean) data.getSerializableExtra("update");
                        initZK(bean);
                    }
                }
                // Result 2 removes the row and bean at the stored index; any other result code
                // changes nothing.
                if (resultCode == 2) {
                    if (data != null && data.getExtras() != null) {
                        mCotenant.removeViewAt(position);
                        mList_sharer.remove(position);
                    }
                }

                break;
        }
    }

    /**
     * Unregistering here matches the registration in createView, so no events reach a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies every form entry into mZk_bean in place. Photos from the four slots are gathered in
     * slot order, with type "120" and subtypes "0" to "3", into one list.
     */
    private void getContent() {
        List<PicUrl> photoUrlOne = new ArrayList<>();

        for (PicUrl urlBean : photoProofOne.getPhoto("120", "0")) {
            photoUrlOne.add(urlBean);
        }
        for (PicUrl urlBean : photoProofTwo.getPhoto("120", "1")) {
            photoUrlOne.add(urlBean);
        }

        for (PicUrl urlBean : photoProofThree.getPhoto("120", "2")) {
            photoUrlOne.add(urlBean);
        }
        for (PicUrl urlBean : photoProofFour.getPhoto("120", "3")) {
            photoUrlOne.add(urlBean);
        }
        mZk_bean.setPicList(photoUrlOne);


        // The document type and channel source are read from view tags, not from labels, so both
        // tags have to be set before this runs; the channel source tag has its toString called
        // without a check.
        if (StringUtil.isNotEmpty(getTag(R.id.tv_tii_zjtype).toString())) {
            mZk_bean.setZ_zjType(getTag(R.id.tv_tii_zjtype).toString());
        }
        // Renter and GU ids are copied only when PersonInfo exists; otherwise the bean keeps
        // whatever values it already had.
        if (personInfo != null) {
            mZk_bean.setRenterId(personInfo.getRenterId());
            mZk_bean.setGuId(personInfo.getGuId());
        }
        mZk_bean.setZ_Name(gTS(R.id.et_tii_zkName));
        mZk_bean.setZ_PhoneNumber(gTS(R.id.et_tii_phone));
        mZk_bean.setZ_qudao_laiyuan(gTS(R.id.tv_tii_channelSource));
        mZk_bean.setZ_qudao_laiyuanId(getTag(R.id.tv_tii_channelSource).toString());

        if (isGender) {//根据选择的性别设置租客性别
            mZk_bean.setZ_Sex("男");
        } else {
            mZk_bean.setZ_Sex("女");
        }
        mZk_bean.setZ_IdCard(gTS(R.id.et_tii_document));

        mZk_bean.setZ_emergency_Name(gTS(R.id.et_tii_urgentContacts));
        mZk_bean.setZ_emergency_PhoneNumber(gTS(R.id.et_tii_urgentPhone));
        mZk_bean.setZ_credit_Card_Numbers(gTS(R.id.et_tii_bankNum));
        mZk_bean.setZ_to_The_Bank(gTS(R.id.et_tii_theBank));
        mZk_bean.setZ_subbranch_Bank(gTS(R.id.et_tii_branch));


        mZk_bean.setZ_lianxi_addres(gTS(R.id.et_tii_lianxi_addres));
        mZk_bean.setZ_lianxi_em(gTS(R.id.et_tii_lianxi_em));

        mZk_bean.setWorkCompany(gTS(R.id.et_work_company));


        // The four proof fields are reset to empty strings on every pass; the photos travel in the
        // picture list instead.
        mZk_bean.setZ_prove1("");
        mZk_bean.setZ_prove2("");
        mZk_bean.setZ_prove3("");
        mZk_bean.setZ_prove4("");
        // The bean is given this fragment's co-tenant list object itself.
        mZk_bean.setList_SharerBean(mList_sharer);

        Log.e("ee", mZk_bean.toString());
    }

    /**
     * Refreshes the bean from the form before returning it, so a caller always gets the current
     * entries. This needs setZuKeBean to have been called first.
     */
    public MyZuKeBean getZk_bean() {
        getContent();
        return mZk_bean;
    }


    /**
     * Supplied by the host through setZuKeBean and filled in place by getContent. ejectWindow also
     * clears its ID number.
     */
    private MyZuKeBean mZk_bean;

    public void setZuKeBean(MyZuKeBean bean) {
        mZk_bean = bean;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Four cells share the screen width minus 60dp of margins, and integer division drops any
     * remainder. For example, a 1080px screen where 60dp converts to 180px gives (1080 - 180) / 4
     * = 225px per cell.
     */
    private void setView() {
        width = (Constants.SCREEN_WIDTH - Utils.dip2px(getContext(), 60)) / 4;
        photoProofOne = new PhotoProof(TenantInfoInputFragment.this, 1, width, width, gLL(R.id.ll_tii_picOne), R.drawable.photograph_z);
        photoProofTwo = new PhotoProof(TenantInfoInputFragment.this, 2, width, width, gLL(R.id.ll_tii_picTwo), R.drawable.photograph_f);
        photoProofThree = new PhotoProof(TenantInfoInputFragment.this, 3, width, width, gLL(R.id.ll_tii_picThree), R.drawable.photograph_g);
        photoProofFour = new PhotoProof(TenantInfoInputFragment.this, 4, width, width, gLL(R.id.ll_tii_picFour), R.drawable.photograph_q);


    }

    /**
     * Receives the channel-source list under the "list" key. what 0 only refreshes the cache (the
     * initData prefetch). what 1 refreshes it and opens the picker (the click with an empty
     * cache).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    channelSources.clear();
                    channelSources.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 1:
                    channelSources.clear();
                    channelSources.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(channelSources, gTV(R.id.tv_tii_channelSource));
                    break;
            }

        }
    };

    private List<DictionaryBean> channelSources = new ArrayList<>();

    /**
     * Shows each entry's key. The chosen entry's id goes into the tag, which getContent sends as
     * the channel source id while the key becomes the label.
     */
    public void showListDialog(List<DictionaryBean> dictionaryBeanList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean :
                dictionaryBeanList) {
            dialog.addSheetItem(bean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(bean.getKey());
                    textView.setTag(bean.getId());
                }
            });
        }
        dialog.show();
    }

    /**
     * Asks the server whether the ID number is valid. A valid number goes on to blackListIdcard,
     * an invalid one shows the "check the ID number" message, and a missing result or a failed
     * request leaves the user on this page.
     */
    public void checkIdcard() {
        String URL = NetUrl.VALIDATE_IDCARD;
        JSONObject data = new JSONObject();
        data.put("idCard", gTS(R.id.et_tii_document));

        AbHttpManager.getInstance().post(getActivity(), URL, data, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                if (result != null) {
                    if (result.getBoolean("isLegal")) {//身份证是OK的
                        blackListIdcard();
                    } else {
                        Utils.showToast(getActivity(), "请检查身份证号");

                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Checks the ID number against the server's list with fixed blackType "2" and type "4". Status
     * "809" opens the blocking dialog, and every other status code advances to page 1.
     */
    public void blackListIdcard() {
        String URL = NetUrl.BLACKLIST_IDCARD;

        JSONObject data = new JSONObject();
        data.put("idCard", gTS(R.id.et_tii_document));
        data.put("blackType", "2");
        data.put("type", "4");

        AbHttpManager.getInstance().post(getActivity(), URL, data, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                JSONObject status = JSON.parseObject(jsonObject.getString("status"));
                if ("809".equals(status.getString("code"))) {
                    ejectWindow(getActivity());
                } else {
                    ((TenantSigningActivity) getActivity()).chooseViewPager(1);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The request has no body. The response is parsed by fastjson using a Gson TypeToken only to
     * describe the generic type ResultArray of templates.
     */
    private void getElectricContractTemplate(final boolean isShow) {
        String URL = NetUrl.GETELECTRICCONTRACTTEMPLATE;

        AbHttpManager.getInstance().post(getActivity(), URL, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                try {
                    ResultArray<ElectricContractTemplateBean> result = JSON.parseObject(str.toString(), new TypeToken<ResultArray<ElectricContractTemplateBean>>() {
                    }.getType());
                    // The cached list is replaced only when the response carries a list; an empty
                    // list still replaces it.
                    if (result.getResult() != null && result.getResult().getList() != null) {
                        mContractTemplateList = result.getResult().getList();

                        if (mContractTemplateList.size() > 0) {
                            // Auto-selection applies only while the template row is visible, that
                            // is while setHtTypeView last chose electronic.
                            if (gLL(R.id.ll_tii_contract_template_view).getVisibility() == View.VISIBLE) {
                                if (mContractTemplateList.size() == 1) {
                                    gTV(R.id.tv_tii_contract_template).setText(mContractTemplateList.get(0).getContractTemplateName());
                                    gTV(R.id.tv_tii_contract_template).setTag(mContractTemplateList.get(0).getId());
                                }
                            }

                        } else {
                            if (isShow) {
                                Utils.showToast(getActivity(), "您还没有电子合同模板");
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
     * Builds one sheet item per template. Picking an item shows its name and stores its id as the
     * tag that isZukeData sends as the template id.
     */
    public void showContractTemplateDialog(Context context, List<ElectricContractTemplateBean> mList, final TextView textView) {
        ActionSheetDialog builder = new ActionSheetDialog(context);
        builder.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        String nameString = "";
        String idString = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) != null) {
                nameString = mList.get(i).getContractTemplateName();
                idString = mList.get(i).getId();
            }
            // Copies are taken for each item so that every listener keeps its own name and id
            // rather than the values from the last pass of the loop.
            final String finalName = nameString;
            final String finalID = idString;
            builder.addSheetItem(nameString, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    textView.setText(finalName);
                    textView.setTag(finalID);
                }
            });
        }
        builder.show();
    }

    /**
     * Draws the electronic/paper toggle and records the choice in isHtType. In statuses "6" and
     * "01" the paper button is hidden, the electronic one highlighted, and the template row's
     * visibility is left untouched.
     */
    private void setHtTypeView(boolean isType) {
        if (StringUtil.isNotEmpty(mStatus)) {
            if (mStatus.equals("6") || mStatus.equals("01")) {
                gV(R.id.tv_tii_htzztype).setVisibility(View.GONE);
                gV(R.id.tv_tii_htdztype).setBackground(getActivity().getResources().getDrawable(R.drawable.green_rounded_bg));
            } else {
                // Electronic shows the template row and paper hides it; the single-template
                // auto-selection checks that visibility.
                if (isType) {
                    ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                    ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
                    ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.green_up));
                    gLL(R.id.ll_tii_contract_template_view).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
                    ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.green_up));
                    ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                    ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.white));
                    gLL(R.id.ll_tii_contract_template_view).setVisibility(View.GONE);
                }
            }
        } else {

            if (isType) {
                ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
                ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.green_up));
                gLL(R.id.ll_tii_contract_template_view).setVisibility(View.VISIBLE);
            } else {
                ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
                ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.green_up));
                ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.white));
                gLL(R.id.ll_tii_contract_template_view).setVisibility(View.GONE);
            }
        }

        isHtType = isType;
    }

    /**
     * Highlights one gender button and stores the choice in isGender, which getContent reads.
     */
    private void setGenderView(boolean isM) {
        if (isM) {
            ((TextView) gV(R.id.tv_tii_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            ((TextView) gV(R.id.tv_tii_sex_male)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) gV(R.id.tv_tii_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ((TextView) gV(R.id.tv_tii_sex_female)).setTextColor(getResources().getColor(R.color.green_up));
        } else {
            ((TextView) gV(R.id.tv_tii_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            ((TextView) gV(R.id.tv_tii_sex_male)).setTextColor(getResources().getColor(R.color.green_up));
            ((TextView) gV(R.id.tv_tii_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ((TextView) gV(R.id.tv_tii_sex_female)).setTextColor(getResources().getColor(R.color.white));
        }
        isGender = isM;
    }

    /**
     * Shows the blacklist message with a single button. Pressing it clears the ID number in the
     * field and in the bean, and the flow stays on this page.
     */
    public void ejectWindow(Context context) {
        DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            gET(R.id.et_tii_document).setText("");
                            mZk_bean.setZ_IdCard("");
                        }
                    }
                };

        AlertDialog isExit = new AlertDialog.Builder(context).create();

        isExit.setMessage("该租客在黑名单中，不能签约。若要签约请联系相关负责人移除");

        // 添加选择按钮并注册监听
        isExit.setButton("知道了", listener);

        // 显示对话框
        isExit.show();

    }

    /**
     * Has to be called before initData, which reads the status when deciding on the policy request
     * and the pre-fill.
     */
    public void setStatus(String Status) {
        this.mStatus = Status;
    }
}

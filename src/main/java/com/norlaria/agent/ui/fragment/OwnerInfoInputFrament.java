/*
 * Collects an owner's signing details on one page of OwnerSigningActivity: it prefills the views
 * from a PersonInfo, copies them into a MyYeZhuBean, checks them, and for identity cards asks the
 * server twice before moving the host pager to page 1. The host must call setYzBean and
 * setPersonInfo before the form is used, because initData reads personInfo and the next button
 * writes into and reads back mYz_bean. initData builds the four PhotoProof slots before the
 * prefill places pictures in them, and starts a server request whose switch sets the sub type of
 * the first two slots. Co-tenant cards arrive as QianYueEvents between the EventBus register in
 * createView and the unregister in onDestroy. The next button runs getOwnerInfo, then the field
 * checks, then checkIdcard, blackListIdcard and finally either chooseViewPager(1) or the blacklist
 * dialog.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.MyYeZhuBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.enums.DocumentType;
import com.norlaria.agent.eventbus.QianYueEvent;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerSigningActivity;
import com.norlaria.agent.ui.activity.SearchActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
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
 * Acts as its own click listener, so every tap registered in initOnclickListenter ends in the
 * single switch in onClick.
 */
public class OwnerInfoInputFrament extends BaseFragment implements View.OnClickListener {
    /**
     * Set through setYzBean; getOwnerInfo overwrites its fields from the views and every check in
     * toOperationOwnerData, checkIdcard and blackListIdcard reads them back, so it must be set
     * before the next button is tapped.
     */
    private MyYeZhuBean mYz_bean;
    /**
     * Holds only the card inflated by the latest initZK call; the delete handler finds cards
     * through the container instead of through this field.
     */
    private View mZK_hezuren;
    private String[] zk_Bank_name = {"工商银行", "建设银行", "农业银行", "中国银行", "交通银行", "招商银行", "邮政储蓄银行", "民生银行", "中信银行"};
    private String[] zk_Bank_index = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    /**
     * Four photo slots built in setView with request codes 1 to 4; onActivityResult routes picker
     * results back by the same codes, and getOwnerInfo reads them with sub types "0" to "3" in the
     * same order.
     */
    private PhotoProof photoProofOne;
    private PhotoProof photoProofTwo;
    private PhotoProof photoProofThree;
    private PhotoProof photoProofFour;
    /**
     * Side in pixels of each square photo tile, computed once in setView.
     */
    private int width;
    /**
     * Co-tenants added through events; entry i matches child i of the cotenant container, which
     * the delete handler relies on when it removes both at one index.
     */
    private List<MySharerBean> mList_sharer;
    private MySharerBean mSharerbean;
    private PersonInfo personInfo;
    /**
     * true marks the tv_tii_htdztype option; setHtTypeView keeps it in step with the two toggle
     * views and getOwnerInfo sends it as "1" or "0".
     */
    private boolean isHtType=true;//默认电子合同
    /**
     * Kept in step with the toggles by setGenderView; getOwnerInfo turns true into 男 and false
     * into 女.
     */
    private boolean isGender=true;//默认是男
    /**
     * Written only by getHtTypeDecision, to "" when the server switch is 0 and to "1" otherwise,
     * and then passed to the first two photo slots; it stays null until that response arrives.
     */
    private String subType;

    /**
     * Stores the reference itself, so the fields getOwnerInfo writes later are visible to whoever
     * passed the bean in.
     */
    public void setYzBean(MyYeZhuBean z_Name) {
        mYz_bean = z_Name;

    }

    /**
     * Prefill source for initData; the address search result in onActivityResult also writes
     * houseId and houseAddress back into this object.
     */
    public void setPersonInfo(PersonInfo personInfo) {

        this.personInfo = personInfo;
    }


    @Override
    protected int inflateView() {

        return R.layout.fragment_ownerinfoinput;
    }

    @Override
    protected void initView() {

    }

    /**
     * Paired with the unregister in onDestroy; from here on onQianYueEvent can receive co-tenants.
     */
    @Override
    protected void createView() {

        EventBus.getDefault().register(this);
    }

    /**
     * Order matters here: setView must run before the prefill below, because it creates the
     * PhotoProof objects that setPhotoView is called on and that the getHtTypeDecision response
     * later calls setSubType on.
     */
    @Override
    protected void initData() {
        // Copies every edit of the owner name into the payee name field, so the payee follows the
        // owner; the payee can still be changed by hand, but the next name edit overwrites it
        // again.
        gET(R.id.et_oii_name).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("tag","beforeTextChanged: "+s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gET(R.id.et_oii_shoukuanname).setText(s);
                Log.i("tag","TextChanged: "+s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initZK appends to this list, so it has to exist before a co-tenant event is handled.
        mList_sharer = new ArrayList<>();
        gV(R.id.ll_oii_qianyue).setVisibility(View.VISIBLE);
        gV(R.id.bt_oii_next).setVisibility(View.VISIBLE);
        gTV(R.id.tv_lws_search).setText(personInfo.getHouseAddress());
        setView();
        getHtTypeDecision();
        if (personInfo!=null){
            // With both a house id and an address present the address is shown and the search view
            // is disabled, so the SearchActivity launch in onClick can no longer be started from
            // it.
            if (StringUtil.isNotEmpty(personInfo.getHouseId())&&StringUtil.isNotEmpty(personInfo.getHouseAddress())){
                gTV(R.id.tv_lws_search).setText(personInfo.getHouseAddress());
                gTV(R.id.tv_lws_search).setEnabled(false);
            }
            // isDaili "0" selects the tv_tii_htzztype option and any other non-empty value the
            // tv_tii_htdztype one; an empty value leaves isHtType at true and the toggle views as
            // laid out.
            if (StringUtil.isNotEmpty(personInfo.getIsDaili())){
                if ("0".equals(personInfo.getIsDaili())){
                    setHtTypeView(false);
                }else {
                    setHtTypeView(true);
                }
            }
            if (StringUtil.isNotEmpty(personInfo.getName())){
                gTV(R.id.et_oii_name).setText(personInfo.getName());
            }
            if (StringUtil.isNotEmpty(personInfo.getPhone())){
                gET(R.id.et_oii_phone).setText(personInfo.getPhone());
            }
            // Maps the stored code "1" to "4" onto index 0 to 3 and then onto the label, the title
            // and the tag; for example "2" gives index 1, label and title 护照 and tag "2". Any
            // other code keeps index -1, matches no case, and leaves the views unchanged. The tag
            // is what getOwnerInfo later copies into the bean's document type.
            if (StringUtil.isNotEmpty(personInfo.getCertificateType())){
                String certificateType= personInfo.getCertificateType();
                int index=-1;
                switch (certificateType) {
                    case "1":
                        index=0;
                        break;
                    case "2":
                        index=1;
                        break;
                    case "3":
                        index=2;
                        break;
                    case "4":
                        index=3;
                        break;
                }
                switch (index) {
                    case 0:
                        gTV(R.id.tv_oii_documentType).setText("身份证");
                        gTV(R.id.tv_oii_zjname).setText("身份证号");
                        gTV(R.id.tv_oii_documentType).setTag("1");
                        break;
                    case 1:
                        gTV(R.id.tv_oii_documentType).setText("护照");
                        gTV(R.id.tv_oii_zjname).setText("护照");
                        gTV(R.id.tv_oii_documentType).setTag("2");
                        break;
                    case 2:
                        gTV(R.id.tv_oii_documentType).setText("港澳通行证");
                        gTV(R.id.tv_oii_zjname).setText("港澳通行证");
                        gTV(R.id.tv_oii_documentType).setTag("3");
                        break;
                    case 3:
                        gTV(R.id.tv_oii_documentType).setText("台湾同胞证");
                        gTV(R.id.tv_oii_zjname).setText("台湾同胞证");
                        gTV(R.id.tv_oii_documentType).setTag("4");
                        break;
                }
            }
            if (StringUtil.isNotEmpty(personInfo.getSfzNo())){
                gET(R.id.et_oii_document).setText(personInfo.getSfzNo());
            }
            // "0" selects female and "1" male; any other value leaves both the toggles and
            // isGender untouched.
            if (StringUtil.isNotEmpty(personInfo.getGender())){
                if ("0".equals(personInfo.getGender())){
                    setGenderView(false);
                }else if ("1".equals(personInfo.getGender())){
                    setGenderView(true);
                }

            }

            if (personInfo!=null && StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian())||StringUtil.isNotEmpty(personInfo.getReset())){
                // Reset "1" hides the address row and refills the emergency contact, bank, photo
                // and agent fields from the earlier record, each only when its stored value is
                // non-empty.
                if ("1".equals(personInfo.getReset())){
                    gV(R.id.rl_lws_parent).setVisibility(View.GONE);

                    if (StringUtil.isNotEmpty(personInfo.getEmergencyPeo())){
                        gET(R.id.et_oii_urgentContacts).setText(personInfo.getEmergencyPeo());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getEmergencyPeoPhone())){
                        gET(R.id.et_oii_urgentPhone).setText(personInfo.getEmergencyPeoPhone());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getCardName())){
                        gET(R.id.et_oii_shoukuanname).setText(personInfo.getCardName());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getCardNo())){
                        gET(R.id.et_oii_bankNum).setText(personInfo.getCardNo());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getCardType())){
                        gET(R.id.et_oii_theBank).setText(personInfo.getCardType());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getCardTypeZhihang())){
                        gET(R.id.et_oii_bankBranch).setText(personInfo.getCardTypeZhihang());
                    }
                    // Only pictures of type "120" are placed, and the sub type picks the slot: "0"
                    // to "3" for slots one to four, the same pairs getOwnerInfo uses when reading
                    // them back. A picture with another sub type is skipped, and several pictures
                    // for one slot are all passed to its setPhotoView in list order.
                    if (personInfo.getPicList()!=null && personInfo.getPicList().size()>0){

                        for (int i=0;i<personInfo.getPicList().size();i++){
                            if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getType())
                                    && "120".equals(personInfo.getPicList().get(i).getType())
                                    && StringUtil.isNotEmpty(personInfo.getPicList().get(i).getSubType()) ){
                                if ("0".equals(personInfo.getPicList().get(i).getSubType())){
                                    photoProofOne.setPhotoView(personInfo.getPicList().get(i));
                                }else if ("1".equals(personInfo.getPicList().get(i).getSubType())){
                                    photoProofTwo.setPhotoView(personInfo.getPicList().get(i));

                                }else if ("2".equals(personInfo.getPicList().get(i).getSubType())){
                                    photoProofThree.setPhotoView(personInfo.getPicList().get(i));

                                }else if ("3".equals(personInfo.getPicList().get(i).getSubType())){
                                    photoProofFour.setPhotoView(personInfo.getPicList().get(i));
                                }
                            }
                        }
                    }
                    if (StringUtil.isNotEmpty(personInfo.getDailirenName())){
                        gET(R.id.et_oii_wtname).setText(personInfo.getDailirenName());
                    }
                    if (StringUtil.isNotEmpty(personInfo.getDailirenPhonen())){
                        gET(R.id.et_oii_wtphone).setText(personInfo.getDailirenPhonen());
                    }
                    // Same code-to-label mapping as the owner's document type, applied to the
                    // agent's label and title; the tag set here is what getOwnerInfo checks before
                    // copying the agent's document fields.
                    if (StringUtil.isNotEmpty(personInfo.getDailirenSfzType())){
                        String dailirenSfzType = personInfo.getDailirenSfzType();
                        int index=-1;
                        switch (dailirenSfzType) {
                            case "1":
                                index=0;
                                break;
                            case "2":
                                index=1;
                                break;
                            case "3":
                                index=2;
                                break;
                            case "4":
                                index=3;
                                break;
                        }
                        switch (index) {
                            case 0:
                                gTV(R.id.tv_oii_entrust).setText("身份证");
                                gTV(R.id.tv_oii).setText("身份证号");
                                gTV(R.id.tv_oii_entrust).setTag("1");
                                break;
                            case 1:
                                gTV(R.id.tv_oii_entrust).setText("护照");
                                gTV(R.id.tv_oii).setText("护照");
                                gTV(R.id.tv_oii_entrust).setTag("2");
                                break;
                            case 2:
                                gTV(R.id.tv_oii_entrust).setText("港澳通行证");
                                gTV(R.id.tv_oii).setText("港澳通行证");
                                gTV(R.id.tv_oii_entrust).setTag("3");
                                break;
                            case 3:
                                gTV(R.id.tv_oii_entrust).setText("台湾同胞证");
                                gTV(R.id.tv_oii).setText("台湾同胞证");
                                gTV(R.id.tv_oii_entrust).setTag("4");
                                break;
                        }
                    }
                    if (StringUtil.isNotEmpty(personInfo.getDailirenSfz())){
                        gET(R.id.de_oii_entrust).setText(personInfo.getDailirenSfz());
                    }
                }else if("2".equals(personInfo.getXinQianAndXuQian())||"2".equals(personInfo.getReset())){
                    gV(R.id.rl_lws_parent).setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Routes all the listed taps to onClick and adds the card-number watcher that fills the bank
     * name.
     */
    @Override
    protected void initOnclickListenter() {
        gV(R.id.bt_oii_next).setOnClickListener(this);
        gV(R.id.et_oii_theBank).setOnClickListener(this);
        gV(R.id.tv_lws_search).setOnClickListener(this);
        gV(R.id.tv_oii_documentType).setOnClickListener(this);
        gV(R.id.tv_oii_entrust).setOnClickListener(this);
        gV(R.id.tv_tii_htdztype).setOnClickListener(this);
        gV(R.id.tv_tii_htzztype).setOnClickListener(this);
        gV(R.id.tv_tii_sex_male).setOnClickListener(this);
        gV(R.id.tv_tii_sex_female).setOnClickListener(this);
        // Once more than 15 characters are typed and BackCardUtils.checkBankCard accepts the
        // number, the bank field gets the part of the detail name before its first '·'; a detail
        // name of "X·Y" yields "X", and a null or empty name clears the field. Shorter or rejected
        // input leaves the bank field as it was.
        gET(R.id.et_oii_bankNum).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String itemName = s.toString();
                if (itemName.length()>15 ){
                    if (BackCardUtils.checkBankCard(itemName)){
                        String detailNameOfBank = BackCardUtils.getDetailNameOfBank(itemName);
                        if (detailNameOfBank ==null || detailNameOfBank.equals("")){
                            gTV(R.id.et_oii_theBank).setText("");
                        }else {
                            String str = detailNameOfBank.substring(0, detailNameOfBank.indexOf("·"));
                            gTV(R.id.et_oii_theBank).setText(str);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Delivered on the main thread because initZK inflates and adds views; each event appends one
     * card and one list entry, with no check for a co-tenant added before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianYueEvent(QianYueEvent event) {

        mSharerbean = event.getBean();
        initZK(mSharerbean);
    }


    @Override
    public void onClick(View view) {
        // Both document-type labels share showStateDialog, each passing its own field's document
        // types and its own title view, so a choice updates only that pair.
        switch (view.getId()) {
            case R.id.tv_oii_documentType:
                showStateDialog(gDET(R.id.et_oii_document).getDocumentTypes(), gTV(R.id.tv_oii_documentType), gTV(R.id.tv_oii_zjname));//证件类型
                break;
            case R.id.tv_oii_entrust:
                showStateDialog(gDET(R.id.de_oii_entrust).getDocumentTypes(), gTV(R.id.tv_oii_entrust), gTV(R.id.tv_oii));//委托人证件类型
                break;
            case R.id.bt_oii_next:
                toOperationOwnerData();
                break;
            case R.id.tv_tii_htdztype:  //电子合同
                setHtTypeView(true);
                break;
            case R.id.tv_tii_htzztype:
                setHtTypeView(false);
                break;
            case R.id.tv_tii_sex_male:
                setGenderView(true);
                break;
            case R.id.tv_tii_sex_female:
                setGenderView(false);
                break;
            // Opens SearchActivity with request code 110, passing the current address as chooseStr
            // only when it is non-empty; onActivityResult handles code 110 by storing the returned
            // house id and address.
            case R.id.tv_lws_search:
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                Bundle bundle=new Bundle();
                if (!gTS(R.id.tv_lws_search).equals("")){
                    bundle.putString("chooseStr",gTS(R.id.tv_lws_search));
                }
                bundle.putInt("chooseMap",110);
                bundle.putString("isType","9");
                intent.putExtras(bundle);
                startActivityForResult(intent,110);
                break;
            default:
                break;
        }
    }
    /**
     * Swaps the background drawables and text colours of the two toggles so the chosen one gets
     * white text, then records the choice for getOwnerInfo.
     */
    private void setGenderView(boolean b) {
        if (b){
            ((TextView) gV(R.id.tv_tii_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            ((TextView) gV(R.id.tv_tii_sex_male)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) gV(R.id.tv_tii_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ((TextView) gV(R.id.tv_tii_sex_female)).setTextColor(getResources().getColor(R.color.green_up));
        }else {
            ((TextView) gV(R.id.tv_tii_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            ((TextView) gV(R.id.tv_tii_sex_male)).setTextColor(getResources().getColor(R.color.green_up));
            ((TextView) gV(R.id.tv_tii_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ((TextView) gV(R.id.tv_tii_sex_female)).setTextColor(getResources().getColor(R.color.white));
        }
        this.isGender=b;
    }

    /**
     * Same toggle painting as setGenderView, for tv_tii_htdztype (true) and tv_tii_htzztype
     * (false), recording the choice in isHtType.
     */
    private void setHtTypeView(boolean b) {
        if (b){
            ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.green_up));
        }else {
            ((TextView) gV(R.id.tv_tii_htdztype)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            ((TextView) gV(R.id.tv_tii_htdztype)).setTextColor(getResources().getColor(R.color.green_up));
            ((TextView) gV(R.id.tv_tii_htzztype)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ((TextView) gV(R.id.tv_tii_htzztype)).setTextColor(getResources().getColor(R.color.white));
        }
        this.isHtType=b;
    }

    /**
     * 取出输入框的信息并校验
     */
    public void toOperationOwnerData() {

        // Copies every view value into mYz_bean first, so all checks below read the bean rather
        // than the views.
        getOwnerInfo();

        // Throughout this class, a negated StringUtil.isNotEmpty guards the "cannot be empty" toasts,
        // and a plain StringUtil.isNotEmpty guards the branches that use the value.
        if (!StringUtil.isNotEmpty(this.mYz_bean.getZ_Name())) {
            Utils.showToast(getActivity(), "姓名不能为空");
            return;
        }
        if (personInfo!=null){
            if (StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian())){
                if ("2".equals(personInfo.getXinQianAndXuQian())){
                }
            }
        }else {
            // An empty address stops submission only when no PersonInfo was supplied.
            if (!StringUtil.isNotEmpty(this.mYz_bean.getZ_Address())) {
                Utils.showToast(getActivity(), "地址不能为空");
                return;
            }
            if (personInfo!=null && StringUtil.isNotEmpty(personInfo.getHouseId())){
                Utils.showToast(getActivity(), "请选择房源地址");
                return;
            }
        }
        // Checks run in sequence and each failure shows one toast and stops: the phone must be
        // non-empty, exactly 11 characters and free of '*', so a masked value fails even at 11
        // characters; then a document number must be present.
        if (!StringUtil.isNotEmpty(this.mYz_bean.getZ_PhoneNumber())) {
            Utils.showToast(getActivity(), "手机号码不能为空");
        } else {
            if (mYz_bean.getZ_PhoneNumber().length() != 11 || mYz_bean.getZ_PhoneNumber().contains("*")) {
                Utils.showToast(getActivity(), "手机号码不正确");
            } else {
                if (!StringUtil.isNotEmpty(this.mYz_bean.getZ_IdCard())) {
                    Utils.showToast(getActivity(), "证件号码不能为空");
                } else {
                    // Type "1" requires exactly 18 characters and then the server check; any other
                    // type skips both and moves the pager to page 1 at once, which needs the host
                    // to be an OwnerSigningActivity.
                    if ("1".equals(mYz_bean.getZ_zjType()) && mYz_bean.getZ_IdCard().length() != 18)
                        Utils.showToast(getActivity(), "请检查身份证号");
                    else {
                        if ("1".equals(mYz_bean.getZ_zjType())) {
                            checkIdcard();
                        } else
                            ((OwnerSigningActivity) getActivity()).chooseViewPager(1);

                    }
                }
            }
        }
    }


    /**
     * Builds one sheet item per document type. Choosing an item sets the label and title text and
     * keeps the type code in the label's tag. It also clears the document field that belongs to the
     * label and sets its document type.
     */
    public void showStateDialog(List<DocumentType> types, TextView type, TextView Name) {
        ActionSheetDialog menuView = new ActionSheetDialog(getActivity());
        menuView.builder()// 初始化菜单对话框
                .setCancelable(true)// 是否按返回键取消
                .setCanceledOnTouchOutside(true);// 点击空白是否取消

        for (final DocumentType doc : types) {

            menuView.addSheetItem(doc.getTypeName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    type.setText(doc.getTypeName());//选择证件类型
                    Name.setText(doc.getTypeName());//标题类型
                    type.setTag(doc.getType());
                    // Picks the field that belongs to the tapped label: the agent's field for
                    // tv_oii_entrust and the owner's field for any other label.
                    int fieldId = type.getId() == R.id.tv_oii_entrust ? R.id.de_oii_entrust : R.id.et_oii_document;
                    // Clearing before setDocumentType means a number typed under the old type is
                    // not kept under the new one.
                    gDET(fieldId).setText("");
                    gDET(fieldId).setDocumentType(doc);
                }
            });
        }

        menuView.show();

    }


    /**
     * Builds one co-tenant card from the bean; the avatar is the female image only for 女, and the
     * default image for 男, any other value or empty. The card goes to the end of the container and
     * the bean to the end of mList_sharer, keeping their indexes aligned.
     */
    private void initZK(MySharerBean mSharerbean) {
        mZK_hezuren = View.inflate(getActivity(), R.layout.item_cotenant, null);
        TextView qy_itemhez_name = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_name);
        ImageView qy_itemhez_touxiang = (ImageView) mZK_hezuren.findViewById(R.id.iv_qih_touxiang);
        TextView qy_itemhez_phonenumber = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_phonenumber);
        TextView qy_itemhez_sex = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_sex);
        qy_itemhez_sex.setVisibility(View.GONE);
        TextView qy_itemhez_idcard = (TextView) mZK_hezuren.findViewById(R.id.qy_itemhez_idcard);
        Button but_qih_delete = (Button) mZK_hezuren.findViewById(R.id.but_qih_delete);
        qy_itemhez_name.setText(mSharerbean.getZ_Sharer_Name());
        qy_itemhez_phonenumber.setText(mSharerbean.getZ_Sharer_PhoneNumber());
        if (StringUtil.isNotEmpty(mSharerbean.getZ_Sharer_Sex())) {
            if (mSharerbean.getZ_Sharer_Sex().equals("男")) {
                qy_itemhez_touxiang.setImageResource(R.drawable.qy_item_person);
            } else if (mSharerbean.getZ_Sharer_Sex().equals("女")) {
                qy_itemhez_touxiang.setImageResource(R.drawable.qy_item_nvperson);
            } else {
                qy_itemhez_touxiang.setImageResource(R.drawable.qy_item_person);
            }

        } else {
            qy_itemhez_touxiang.setImageResource(R.drawable.qy_item_person);
        }


        qy_itemhez_idcard.setText(mSharerbean.getZ_Sharer_IdCard());
        mList_sharer.add(mSharerbean);
        gLL(R.id.ll_oii_cotenant).addView(mZK_hezuren);
        but_qih_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the card whose delete button was tapped by scanning the container, then
                // removes that card and the list entry at the same index so the two stay aligned.
                for (int i = 0; i < gLL(R.id.ll_oii_cotenant).getChildCount(); i++) {
                    View view = gLL(R.id.ll_oii_cotenant).getChildAt(i).findViewById(R.id.but_qih_delete);
                    if (v == view) {
                        gLL(R.id.ll_oii_cotenant).removeViewAt(i);
                        mList_sharer.remove(i);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Codes 1 to 4 match the request codes given to the four PhotoProof slots in setView; a
        // non-empty "photos" list goes to that slot, while missing data or an empty list leaves
        // the slot unchanged.
        switch (requestCode) {
            //证件照正面
            case 1:
                if (data != null && data.getExtras() != null) {
                    List serializable = (List) data.getExtras().getSerializable("photos");
                    if (serializable == null || serializable.isEmpty()) {

                    } else {
                        photoProofOne.forAddPhotoCut(serializable);
                    }
                }
                break;
            //证件照反面
            case 2:
                if (data != null && data.getExtras() != null) {
                    List serializable = (List) data.getExtras().getSerializable("photos");
                    if (serializable == null || serializable.isEmpty()) {

                    } else {
                        photoProofTwo.forAddPhotoCut(serializable);
                    }
                }
                break;
            //个人照
            case 3:
                if (data != null && data.getExtras() != null) {
                    List serializable = (List) data.getExtras().getSerializable("photos");
                    if (serializable == null || serializable.isEmpty()) {

                    } else {
                        photoProofThree.forAddPhotoCut(serializable);
                    }
                }
                break;
            //签约照
            case 4:
                if (data != null && data.getExtras() != null) {
                    List serializable = (List) data.getExtras().getSerializable("photos");
                    if (serializable == null || serializable.isEmpty()) {

                    } else {
                        photoProofFour.forAddPhotoCut(serializable);
                    }
                }
                break;
            // Only non-empty extras overwrite personInfo, so a result without a house id or
            // address keeps the earlier value; any exception here shows a toast asking for the
            // search to be redone.
            case 110:
                if (data!=null){
                   try {
                       if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))){
                           personInfo.setHouseId(data.getStringExtra("houseId"));
                       }
                       if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))){
                           personInfo.setHouseAddress(data.getStringExtra("houseAddress"));
                           gTV(R.id.tv_lws_search).setText(personInfo.getHouseAddress());
                       }
                   }catch (Exception e){
                       Utils.showToast(getActivity(), "搜索异常,请重新输入!");
                   }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tile side = (SCREEN_WIDTH − dip2px(60)) / 4 in integer division; for a 1080 px screen where
     * 60 dp is 180 px that is (1080 − 180) / 4 = 225 px. Each PhotoProof then gets its request
     * code, square size, container and placeholder image.
     */
    private void setView() {
        this.width = ((Constants.SCREEN_WIDTH - Utils.dip2px(getContext(), 60)) / 4);
        photoProofOne = new PhotoProof(this, 1, this.width, this.width, gLL(R.id.ll_tii_picOne), R.drawable.photograph_z);
        photoProofTwo = new PhotoProof(this, 2, this.width, this.width, gLL(R.id.ll_tii_picTwo), R.drawable.photograph_f);
        photoProofThree = new PhotoProof(this, 3, this.width, this.width, gLL(R.id.ll_tii_picThree), R.drawable.photograph_g);
        photoProofFour = new PhotoProof(this, 4, this.width, this.width, gLL(R.id.ll_tii_picFour), R.drawable.photograph_q);
    }

    /**
     * The owner's document type comes from the label's tag when that is set and non-empty, and
     * otherwise from the document field's own type, so a type chosen in the dialog or by prefill
     * takes precedence.
     */
    private void getOwnerInfo() {
        if (gTV(R.id.tv_oii_documentType).getTag() != null) {
            if (StringUtil.isNotEmpty(gTV(R.id.tv_oii_documentType).getTag().toString())) {
                mYz_bean.setZ_zjType(gTV(R.id.tv_oii_documentType).getTag().toString());
            } else {
                mYz_bean.setZ_zjType(gDET(R.id.et_oii_document).getType());
            }
        } else {
            mYz_bean.setZ_zjType(gDET(R.id.et_oii_document).getType());
        }
        // Collects the pictures of all four slots under type "120" with sub types "0" to "3" in
        // slot order; initData uses the same pairs when placing pictures back.
        List<PicUrl> picUrls = new ArrayList<>();

        for (PicUrl picUrl : photoProofOne.getPhoto("120", "0")) {
            picUrls.add(picUrl);
        }
        for (PicUrl picUrl : photoProofTwo.getPhoto("120", "1")) {
            picUrls.add(picUrl);

        }
        for (PicUrl picUrl : photoProofThree.getPhoto("120", "2")) {
            picUrls.add(picUrl);

        }
        for (PicUrl picUrl : photoProofFour.getPhoto("120", "3")) {
            picUrls.add(picUrl);

        }

        mYz_bean.setPicList(picUrls);
        mYz_bean.setZ_Name(gTS(R.id.et_oii_name));//姓名
        mYz_bean.setZ_Address(gTS(R.id.tv_lws_search));//地址
        mYz_bean.setZ_PhoneNumber(gTS(R.id.et_oii_phone));//电话
        mYz_bean.setZ_IdCard(gTS(R.id.et_oii_document));//证件号码
        mYz_bean.setZ_emergency_Name(gTS(R.id.et_oii_urgentContacts));//紧急联系人
        mYz_bean.setZ_emergency_PhoneNumber(gTS(R.id.et_oii_urgentPhone));//紧急联系人电话
        mYz_bean.setZ_collect_money_name(gTS(R.id.et_oii_shoukuanname));//收款人
        mYz_bean.setZ_credit_Card_Numbers(gTS(R.id.et_oii_bankNum));//银行卡号
        mYz_bean.setZ_to_The_Bank(gTS(R.id.et_oii_theBank));//到账银行
        mYz_bean.setZ_subbranch_Bank(gTS(R.id.et_oii_bankBranch));//支行银行
        if (isGender){
            mYz_bean.setZ_Sex("男");
        }else {
            mYz_bean.setZ_Sex("女");
        }

        // The four proof fields are always set empty here; the pictures go into the bean through
        // setPicList above.
        mYz_bean.setZ_prove1("");//证明1
        mYz_bean.setZ_prove2("");//证明2
        mYz_bean.setZ_prove3("");//证明3
        mYz_bean.setZ_prove4("");//证明4
        mYz_bean.setList_SharerBean(mList_sharer);//共租人
        //委托人信息
        mYz_bean.setZ_dailirenName(gTS(R.id.et_oii_wtname));
        mYz_bean.setZ_dailirenPhone(gTS(R.id.et_oii_wtphone));
        // Agent document type and number are copied only once the agent label has a tag, set by
        // prefill or by the dialog; until then these bean fields keep whatever they held.
        if (gTV(R.id.tv_oii_entrust).getTag()!=null){
            mYz_bean.setZ_dailirenSfzType(gTV(R.id.tv_oii_entrust).getTag().toString());
            mYz_bean.setZ_dailirenSfz(gTS(R.id.de_oii_entrust));
        }
        // true is sent as "1" and false as "0", matching initData, where isDaili "0" gives false.
        if (isHtType){
            mYz_bean.setZ_htType("1");
        }else {
            mYz_bean.setZ_htType("0");
        }

    }

    /**
     * 验证身份证
     */
    public void checkIdcard() {
        // Posts the bean's id number with a loading indicator; a result with isLegal true goes on
        // to blackListIdcard and false shows the check-your-id toast. A missing result or a failed
        // request does nothing, so the user stays on this page.
        String url = NetUrl.VALIDATE_IDCARD;
        JSONObject param = new JSONObject();
        param.put("idCard", mYz_bean.getZ_IdCard());
        AbHttpManager.getInstance().post(getActivity(), url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                JSONObject resultJson = JSON.parseObject(content);
                JSONObject result = JSON.parseObject(resultJson.getString("result"));
                if (result != null) {
                    if (result.getBoolean("isLegal")) {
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
     * 获取开关状态，设置证件照的子类型
     */
    private void getHtTypeDecision() {
        // Sends a fixed mark to the switch endpoint without a loading indicator. With status code
        // "200", onOff 0 sets subType to "" and any other value to "1", which is then applied to
        // the first two photo slots; parse errors, other codes and failures leave subType and the
        // slots as they were.
        String url = NetUrl.GET_EARYLY;
        JSONObject param = new JSONObject();
        param.put("mark", "bd7737e2de524d018022f200fad3a137");
        AbHttpManager.getInstance().post(getActivity(), url, param,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    JSONObject statusJson = JSON.parseObject(json.getString("status"));
                    JSONObject resultJson = JSON.parseObject(json.getString("result"));
                    if (statusJson.getString("code").equals("200")) {
                        if (resultJson.getIntValue("onOff")==0) {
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
     * 校验身份证是否在黑名单中
     */
    public void blackListIdcard() {
        // Posts the id number with blackType "3" and type "4"; status code "809" opens the
        // blacklist dialog, any other code moves the host pager to page 1, and a failed request
        // does nothing.
        String url = NetUrl.BLACKLIST_IDCARD;
        JSONObject param = new JSONObject();
        param.put("idCard", mYz_bean.getZ_IdCard());
        param.put("blackType","3");
        param.put("type","4");
        AbHttpManager.getInstance().post(getActivity(), url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                JSONObject resultJson = JSON.parseObject(content);
                JSONObject result = JSON.parseObject(resultJson.getString("status"));
                if ("809".equals(result.getString("code"))){
                    ejectWindow(getActivity());
                }else {
                    ((OwnerSigningActivity)getActivity()).chooseViewPager(1);
                }
            }
            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * Shows the blacklist message with one button; setButton with only a label registers it as the
     * positive button, so tapping it clears both the document field and the bean's id number, and
     * a new number must be entered before the checks can pass.
     */
    public void ejectWindow(Context context) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE){
                    gET(R.id.et_oii_document).setText("");
                    mYz_bean.setZ_IdCard("");
                }
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage("该租客在黑名单中，不能签约。若要签约请联系相关负责人移除");
        alertDialog.setButton("知道了", click);
        alertDialog.show();
    }





}

/*
 * Shows a read-only profile of a tenant from a PactInfo: identity, contact details, job, bank
 * account, emergency contact, cotenants and ID photos. onCreateView inflates the layout and binds
 * the views in initView, after which setData fills them. setOpenEntry, when used, must come before
 * setData, because the flag it stores decides which phone and ID sources setData shows. Missing
 * bank or emergency details get a placeholder text or hide whole groups of rows, each cotenant
 * gets an inflated row, and only photos of type "120" reach the main strip.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HeZuRen;
import com.norlaria.agent.bean.HouseUser;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TenantInfoShowFragment extends Fragment implements View.OnClickListener {

    /**
     * Root from onCreateView; initView finds every view through it.
     */
    private View view;
    /**
     * 姓名
     */
    private TextView tv_mpi_zName;
    /**
     * 性别
     */
    private TextView tv_mpi_zSex;
    /**
     * 电话
     */
    private TextView tv_mpi_phone_num;
    /**
     * 身份证号
     */
    private TextView tv_mpi_sfz_num;
    /**
     * 证件类型
     */
    private TextView tv_fts_sftype;
    /**
     * 银行卡
     */
    private TextView tv_mpi_bank_num;
    /**
     * 开户行
     */
    private TextView tv_mpi_bank_name;
    /**
     * 开户支行
     */
    private TextView tv_mpi_branch_name;
    /**
     * 紧急联系人
     */
    private TextView tv_mpi_jjlxr_name;
    /**
     * 紧急联系人电话
     */
    private TextView tv_mpi_jjlxr_phone;
    /**
     * 职业
     */
    private TextView tv_mpi_occupation;
    /**
     * 工作单位
     */
    private TextView tv_work_company;
    /**
     * 爱好
     */
    private TextView tv_mpi_interest;
    /**
     * 收款人姓名
     */
    private TextView tv_fof_skr_name;
    /**
     * 合租人
     */
    private LinearLayout ll_mpi_hzr;
    /**
     * Activity captured in onCreateView and used as the context for inflating cotenant rows in
     * setData.
     */
    private Context mContext;
    /**
     * Main photo strip; it receives only pictures of type "120" and is hidden when there are none.
     */
    private PhotoHorizontalScrollView rl_mpi_recycler;
    /**
     * ll_sk_name, ll_icbc, ll_this_icbc and ll_this_zicbc hold the four bank rows and are hidden
     * together only when all four bank values are empty.
     */
    private LinearLayout ll_sk_name;
    private LinearLayout ll_icbc;
    private LinearLayout ll_this_icbc;
    private LinearLayout ll_this_zicbc;
    /**
     * Emergency contact rows, hidden together with item_data when both the contact name and the
     * phone are empty.
     */
    private LinearLayout ll_urgency;
    private LinearLayout ll_urgency_phone;
    /**
     * Extra view that setData only hides, at the same time as the emergency rows.
     */
    private View item_data;
    /**
     * Set by setOpenEntry. Only the exact string "openEntry" selects the real phone and ID; null
     * or any other value selects the ordinary tenant values.
     */
    private String openEntry;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; openEntry is
     * passed through a setter instead.
     */
    public TenantInfoShowFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tenantinfoshow, container, false);
        mContext = getActivity();

        initView();
        initData();

        initOnclickListenter();
        return view;
    }

    private void initView() {
        ll_mpi_hzr = (LinearLayout) view.findViewById(R.id.ll_mpi_hzr);
        tv_mpi_zName = (TextView) view.findViewById(R.id.tv_mpi_zName);
        tv_mpi_zSex = (TextView) view.findViewById(R.id.tv_mpi_zSex);
        tv_mpi_phone_num = (TextView) view.findViewById(R.id.tv_mpi_phone_num);
        tv_mpi_sfz_num = (TextView) view.findViewById(R.id.tv_mpi_sfz_num);
        tv_fts_sftype = (TextView) view.findViewById(R.id.tv_fts_sftype);
        tv_mpi_bank_num = (TextView) view.findViewById(R.id.tv_mpi_bank_num);
        tv_mpi_bank_name = (TextView) view.findViewById(R.id.tv_mpi_bank_name);
        tv_mpi_branch_name = (TextView) view.findViewById(R.id.tv_mpi_branch_name);
        tv_mpi_jjlxr_name = (TextView) view.findViewById(R.id.tv_mpi_jjlxr_name);
        tv_mpi_jjlxr_phone = (TextView) view.findViewById(R.id.tv_mpi_jjlxr_phone);
        tv_mpi_occupation = (TextView) view.findViewById(R.id.tv_mpi_occupation);
        tv_work_company = (TextView) view.findViewById(R.id.tv_work_company);
        tv_mpi_interest = (TextView) view.findViewById(R.id.tv_mpi_interest);
        tv_fof_skr_name = (TextView) view.findViewById(R.id.tv_fof_skr_name);

        item_data = view.findViewById(R.id.item_data);

        ll_sk_name = (LinearLayout) view.findViewById(R.id.ll_sk_name);
        ll_icbc = (LinearLayout) view.findViewById(R.id.ll_icbc);
        ll_this_icbc = (LinearLayout) view.findViewById(R.id.ll_this_icbc);
        ll_this_zicbc = (LinearLayout) view.findViewById(R.id.ll_this_zicbc);
        ll_urgency = (LinearLayout) view.findViewById(R.id.ll_urgency);
        ll_urgency_phone = (LinearLayout) view.findViewById(R.id.ll_urgency_phone);
        rl_mpi_recycler = (PhotoHorizontalScrollView) view.findViewById(R.id.rl_mpi_recycler);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void initData() {

    }

    /**
     * Uses the views bound in initView, so call this only after onCreateView. As in the contract
     * fragment, a true StringUtil.isNotEmpty result leads to the value being shown, so it works as a
     * "has text" test, and a negated call marks a value as missing. A null house user leaves its
     * fields unchanged but still fills cotenants and photos.
     */
    public void setData(PactInfo model) {
        if (model != null) {
            if (model.getHouseUser() != null) {
                HouseUser houseUser = model.getHouseUser();
                if (StringUtil.isNotEmpty(houseUser.getNickname())) {
                    tv_mpi_zName.setText(houseUser.getNickname());
                }
                if (StringUtil.isNotEmpty(houseUser.getGender())) {
                    // Gender "0" shows female and "1" shows male, and any other value keeps the
                    // layout text. The cotenant rows below follow a different rule.
                    if ("0".equals(houseUser.getGender())) {
                        tv_mpi_zSex.setText("女");
                    } else if ("1".equals(houseUser.getGender())) {
                        tv_mpi_zSex.setText("男");
                    }
                }
                // Picks the source for phone and ID. In the open-entry case a missing real value
                // leaves the view unchanged and does not fall back to the ordinary tenant value.
                if (StringUtil.isNotEmpty(openEntry) && openEntry.equals("openEntry")) {
                    //开通入口查看租客真实信息
                    if (StringUtil.isNotEmpty(model.getRealPhone())) {
                        tv_mpi_phone_num.setText(model.getRealPhone());
                    }
                    if (StringUtil.isNotEmpty(model.getRealShenfenzheng())) {
                        tv_mpi_sfz_num.setText(model.getRealShenfenzheng());
                    }
                } else {
                    //查看租客信息
                    if (StringUtil.isNotEmpty(model.getZukePhone())) {
                        tv_mpi_phone_num.setText(model.getZukePhone());
                    }
                    if (StringUtil.isNotEmpty(model.getZukeSfz())) {
                        tv_mpi_sfz_num.setText(model.getZukeSfz());
                    }
                }

                // Runs after the branch above and is skipped in the open-entry case, so the real
                // phone set there stays.
                if (!"openEntry".equals(openEntry) && StringUtil.isNotEmpty(model.getZukePhone())) {
                    tv_mpi_phone_num.setText(model.getZukePhone());
                }


                // Codes "1" to "4" map to four document-type labels. An unknown non-empty code
                // leaves the label unchanged, and only an empty code shows the "暂无" placeholder.
                if (StringUtil.isNotEmpty(houseUser.getCertificateType())) {
                    switch (houseUser.getCertificateType()) {
                        case "1":
                            tv_fts_sftype.setText("身份证:");
                            break;
                        case "2":
                            tv_fts_sftype.setText("护照:");
                            break;
                        case "3":
                            tv_fts_sftype.setText("港澳通行证:");
                            break;
                        case "4":
                            tv_fts_sftype.setText("台湾同胞证:");
                            break;
                    }
                } else {
                    tv_fts_sftype.setText("暂无");
                }

                // In the same way, the tenant ID is not set again in the open-entry case.
                if (!"openEntry".equals(openEntry) && StringUtil.isNotEmpty(model.getZukeSfz())) {
                    tv_mpi_sfz_num.setText(model.getZukeSfz());
                }

                // Job, company and hobby are set only when present and otherwise keep the layout
                // text, unlike the bank fields below, which get a placeholder.
                if (StringUtil.isNotEmpty(houseUser.getJob())) {
                    tv_mpi_occupation.setText(houseUser.getJob());
                }

                if (StringUtil.isNotEmpty(houseUser.getZukeCompany())) {
                    tv_work_company.setText(houseUser.getZukeCompany());
                }

                if (StringUtil.isNotEmpty(houseUser.getHobby())) {
                    tv_mpi_interest.setText(houseUser.getHobby());
                }

                // Each bank value falls back to the "暂无" placeholder on its own. The placeholders
                // stay visible when at least one of the four values is present; for example, a
                // card number with no holder name shows the number and three placeholders.
                if (StringUtil.isNotEmpty(houseUser.getCardName())) {
                    tv_fof_skr_name.setText(houseUser.getCardName());
                } else {
                    tv_fof_skr_name.setText("暂无");
                }

                if (StringUtil.isNotEmpty(houseUser.getCardNo())) {
                    tv_mpi_bank_num.setText(houseUser.getCardNo());
                } else {
                    tv_mpi_bank_num.setText("暂无");
                }

                if (StringUtil.isNotEmpty(houseUser.getCardType())) {
                    tv_mpi_bank_name.setText(houseUser.getCardType());
                } else {
                    tv_mpi_bank_name.setText("暂无");
                }

                if (StringUtil.isNotEmpty(houseUser.getCardTypeZhihang())) {
                    tv_mpi_branch_name.setText(houseUser.getCardTypeZhihang());
                } else {
                    tv_mpi_branch_name.setText("暂无");
                }
                //银行卡信息均未填写时隐藏
                if (!StringUtil.isNotEmpty(houseUser.getCardName()) && !StringUtil.isNotEmpty(houseUser.getCardNo()) && !StringUtil.isNotEmpty(houseUser.getCardType()) && !StringUtil.isNotEmpty(houseUser.getCardTypeZhihang())) {
                    ll_sk_name.setVisibility(View.GONE);
                    ll_icbc.setVisibility(View.GONE);
                    ll_this_icbc.setVisibility(View.GONE);
                    ll_this_zicbc.setVisibility(View.GONE);
                }

                // Name and phone each get the placeholder when empty. If only one is filled, both
                // rows stay visible and the other row shows the placeholder.
                if (StringUtil.isNotEmpty(houseUser.getEmergencyPeo())) {
                    tv_mpi_jjlxr_name.setText(houseUser.getEmergencyPeo());
                } else {
                    tv_mpi_jjlxr_name.setText("暂无");
                }

                if (StringUtil.isNotEmpty(houseUser.getEmergencyPeoPhone())) {
                    tv_mpi_jjlxr_phone.setText(houseUser.getEmergencyPeoPhone());
                } else {
                    tv_mpi_jjlxr_phone.setText("暂无");
                }

                //紧急联系人不填情况
                if (!StringUtil.isNotEmpty(houseUser.getEmergencyPeo()) && !StringUtil.isNotEmpty(houseUser.getEmergencyPeoPhone())) {
                    item_data.setVisibility(View.GONE);
                    ll_urgency.setVisibility(View.GONE);
                    ll_urgency_phone.setVisibility(View.GONE);
                }
            }
            // Inflates one row per cotenant without a parent and appends it to ll_mpi_hzr. Rows
            // from an earlier call are not removed, and an empty list adds nothing.
            if (model.getHeZuRenList() != null) {
                for (HeZuRen item : model.getHeZuRenList()) {
                    View view = View.inflate(mContext, R.layout.layout_cotenant, null);
                    TextView tv_mpi_hzr_name = (TextView) view.findViewById(R.id.tv_mpi_hzr_name);
                    TextView tv_mpi_hzr_sex = (TextView) view.findViewById(R.id.tv_mpi_hzr_sex);
                    TextView tv_mpi_hzr_phone = (TextView) view.findViewById(R.id.tv_mpi_hzr_phone);
                    TextView tv_mpi_hzr_sfz = (TextView) view.findViewById(R.id.tv_mpi_hzr_sfz);
                    PhotoHorizontalScrollView rl_lph_recycler = (PhotoHorizontalScrollView) view.findViewById(R.id.rl_lph_recycler);

                    if (StringUtil.isNotEmpty(item.getGender())) {

                        // Only "1" shows male; any other non-empty value, such as "0" or "2",
                        // shows female.
                        if ("1".equals(item.getGender())) {
                            tv_mpi_hzr_sex.setText("男");
                        } else {
                            tv_mpi_hzr_sex.setText("女");
                        }
                    }
                    if (StringUtil.isNotEmpty(item.getNickname())) {
                        tv_mpi_hzr_name.setText(item.getNickname());
                    }
                    if (StringUtil.isNotEmpty(item.getPhone())) {
                        tv_mpi_hzr_phone.setText(item.getPhone());
                    }
                    if (StringUtil.isNotEmpty(item.getSfzNo())) {
                        tv_mpi_hzr_sfz.setText(item.getSfzNo());
                    }
                    // Each cotenant row has its own strip. It is shown only when the picture list
                    // is non-empty and gets setIsCanAdd(false) before the photos are set.
                    if (item.getPicList() != null && item.getPicList().size() > 0) {
                        rl_lph_recycler.setVisibility(View.VISIBLE);
                        rl_lph_recycler.setIsCanAdd(false);
                        rl_lph_recycler.setPhotoView(item.getPicList(), false);
                    } else {
                        rl_lph_recycler.setVisibility(View.GONE);
                    }
                    ll_mpi_hzr.addView(view);
                }
            }

            // Only pictures of type "120" are collected. This block sits inside the outer null
            // check, so a null model leaves the strip in its layout state.
            List<PicUrl> urlList = new ArrayList<>();
            if (model != null && model.getPicList() != null) {
                for (PicUrl item : model.getPicList()) {
                    if ("120".equals(item.getType())) {
                        urlList.add(item);
                    }
                }
            }
            // An empty result hides the strip instead of showing an empty gallery.
            if (urlList.size() > 0) {
                rl_mpi_recycler.setVisibility(View.VISIBLE);
                rl_mpi_recycler.setIsCanAdd(false);
                rl_mpi_recycler.setPhotoView(urlList, false);
            } else {
                rl_mpi_recycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the flag that setData reads. It does not touch views that are already filled, so it
     * has to be called before setData to take effect.
     */
    public void setOpenEntry(String openEntry) {
        this.openEntry = openEntry;
    }

    private void initOnclickListenter() {

    }
}

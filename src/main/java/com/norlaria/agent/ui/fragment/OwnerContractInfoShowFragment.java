/*
 * Shows the details of one landlord contract. The data comes from the bean held by the static
 * OwnerContractDetailsActivity.instance. onCreateView inflates the layout, publishes the fragment
 * in the static instance field and looks up all views, but fills in no data. The public setData
 * must run after onCreateView, because it writes straight into the views found by initView.
 * setData fills the text rows with "--" or "暂无" fallbacks, adds one inflated row per responsible
 * person, and sorts the contract pictures by type into two read-only photo strips.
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
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他类型  合同详情
 */
public class OwnerContractInfoShowFragment extends Fragment {

    /**
     * Set in onCreateView and cleared only through setInstanceNull, so it is null before the view
     * is first created and after that call.
     */
    public static OwnerContractInfoShowFragment instance;
    private View view;

    private TextView tv_mpi_ht_time, tv_mpi_ht_num, tv_mpi_ht_cjType, tv_mpi_ht_price,
            tv_mpi_ht_fkType, tv_mpi_ht_yaJin, tv_mpi_ht_szType, tv_mpi_ht_szTime,
            tv_mpi_ht_signTime, tv_mpi_bm_name, tv_mpi_ht_wt_name, tv_mpi_ht_sf_type,
            tv_mpi_ht_phone, tv_mpi_ht_sfz, tv_mpi_ht_delivertime, tv_mpi_ht_decorationtime,
            tv_mpi_ht_biehuz;
    private LinearLayout ll_mpi_department, ll_mpi_fy_type, ll_fo_qyr_addview;  // 其他类型（管家  经纪人）
    private PhotoHorizontalScrollView dhs_mpi_ht_photo, dhs_mpi_ht_fj_photo;
    private Context mContext;

    /**
     * Returns the static instance as last set, which may be null.
     */
    public static OwnerContractInfoShowFragment getInstance() {
        return instance;
    }

    /**
     * Clearing this reference is the only way the static field is reset; nothing else in the class
     * nulls it.
     */
    public static void setInstanceNull() {
        instance = null;
    }

    public OwnerContractInfoShowFragment() {

    }

    /**
     * 创建Fragment视图并返回
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated first, because initView resolves every widget through this
        // field.
        view = inflater.inflate(R.layout.fragment_ownercontractinfoshow, container, false);
        // Publishing here, rather than in the constructor, means other classes only ever see a
        // fragment whose view fields are bound.
        instance = this;
        // mContext is taken from getActivity at view creation, so it is null if the fragment is
        // not attached at that moment.
        mContext = getActivity();
        initView();
        initData();
        return view;
    }

    /**
     * Binds the widgets used by setData. ll_mpi_department is looked up but never written in this
     * class, and ll_mpi_fy_type is not assigned here.
     */
    private void initView() {
        tv_mpi_ht_time = view.findViewById(R.id.tv_mpi_ht_time);//租约时间
        tv_mpi_ht_num = view.findViewById(R.id.tv_mpi_ht_num);//合同编码
        tv_mpi_ht_cjType = view.findViewById(R.id.tv_mpi_ht_cjType);//出租方式
        tv_mpi_ht_price = view.findViewById(R.id.tv_mpi_ht_price);//租金
        tv_mpi_ht_fkType = view.findViewById(R.id.tv_mpi_ht_fkType);//付款方式
        tv_mpi_ht_yaJin = view.findViewById(R.id.tv_mpi_ht_yaJin);//押金
        tv_mpi_ht_szType = view.findViewById(R.id.tv_mpi_ht_szType);//免租期
        tv_mpi_ht_szTime = view.findViewById(R.id.tv_mpi_ht_szTime);//收租时间
        tv_mpi_ht_signTime = view.findViewById(R.id.tv_mpi_ht_signTime);//签约时间
        tv_mpi_bm_name = view.findViewById(R.id.tv_mpi_bm_name);//经纪人所属部门
        tv_mpi_ht_wt_name = view.findViewById(R.id.tv_mpi_ht_wt_name);//授权联系人姓名
        tv_mpi_ht_sf_type = view.findViewById(R.id.tv_mpi_ht_sf_type);//身份类型
        tv_mpi_ht_phone = view.findViewById(R.id.tv_mpi_ht_phone);//授权联系人电话
        tv_mpi_ht_sfz = view.findViewById(R.id.tv_mpi_ht_sfz);//身份证号码
        tv_mpi_ht_delivertime = view.findViewById(R.id.tv_mpi_ht_delivertime);//交房时间
        tv_mpi_ht_decorationtime = view.findViewById(R.id.tv_mpi_ht_decorationtime);//装修时间
        tv_mpi_ht_biehuz = view.findViewById(R.id.tv_mpi_ht_biehuz);//备注
        dhs_mpi_ht_photo = view.findViewById(R.id.dhs_mpi_ht_photo);//合同照片
        dhs_mpi_ht_fj_photo = view.findViewById(R.id.dhs_mpi_ht_fj_photo);//身份证(附件关系)
        ll_mpi_department = view.findViewById(R.id.ll_mpi_department);
        ll_fo_qyr_addview = view.findViewById(R.id.ll_fo_qyr_addview);
    }

    /**
     * 为Fragment設置數據
     */
    public void setData() {
        // When the activity bean is null, none of the text rows are written and they keep whatever
        // the layout or an earlier call put there. The photo section below still runs and hides
        // both strips.
        if (OwnerContractDetailsActivity.instance.getBean() != null) {
            OwnerPact pact = OwnerContractDetailsActivity.instance.getBean();

            //租约时间
            tv_mpi_ht_time.setText(PactUtils.splicTime(pact.getQizuTime(), pact.getDaoQiTime(), "/"));

            // Each field is written only when its StringUtil.isNotEmpty check passes. Otherwise it
            // keeps the layout text, unless an else branch supplies "--" or "暂无".
            if (StringUtil.isNotEmpty(pact.getDailiHetongNo()))
                tv_mpi_ht_num.setText(pact.getDailiHetongNo());//合同编码

            // The rental type shows the key of the FangZhu option object, guarded against a null
            // option.
            if (pact.getFangZhu() != null && StringUtil.isNotEmpty(pact.getFangZhu().getKey()))
                tv_mpi_ht_cjType.setText(pact.getFangZhu().getKey());//出租方式

            // The rent is turned to text before the emptiness check, then shown with a per-month
            // suffix, so a value of 3000 is displayed as "3000元/月".
            if (StringUtil.isNotEmpty(String.valueOf(pact.getZuJin())))
                tv_mpi_ht_price.setText(pact.getZuJin() + "元/月");//租金

            if (pact.getZhifuType() != null && StringUtil.isNotEmpty(pact.getZhifuType().getKey()))
                tv_mpi_ht_fkType.setText(pact.getZhifuType().getKey());//付款方式

            if (StringUtil.isNotEmpty(String.valueOf(pact.getYajin())))
                tv_mpi_ht_yaJin.setText(pact.getYajin() + "元");//押金

            // The rent-free period is shown exactly as the server sends it, with no unit added.
            // The rent-collection time view tv_mpi_ht_szTime is not written anywhere in setData.
            if (StringUtil.isNotEmpty(pact.getMianzuDay()))
                tv_mpi_ht_szType.setText(pact.getMianzuDay());//免租期

            if (StringUtil.isNotEmpty(pact.getQiandingTime()))
                tv_mpi_ht_signTime.setText(pact.getQiandingTime());//签约时间

            // The handover time falls back to "--" so an empty value never leaves stale text from
            // the layout.
            if (StringUtil.isNotEmpty(pact.getDeliverTime()))
                tv_mpi_ht_delivertime.setText(pact.getDeliverTime());//交房时间
            else
                tv_mpi_ht_delivertime.setText("--");

            // Picks the decoration text from whichever ends are present. A begin B and an end E
            // give "B~E", only B gives "B", only E gives "E", and neither gives "--".
            if (StringUtil.isNotEmpty(pact.getDecorationBeginTime()) && StringUtil.isNotEmpty(pact.getDecorationEndTime()))
                tv_mpi_ht_decorationtime.setText(pact.getDecorationBeginTime() + "~" + pact.getDecorationEndTime());//装修时间
            else if (StringUtil.isNotEmpty(pact.getDecorationBeginTime()))
                tv_mpi_ht_decorationtime.setText(pact.getDecorationBeginTime());
            else if (StringUtil.isNotEmpty(pact.getDecorationEndTime()))
                tv_mpi_ht_decorationtime.setText(pact.getDecorationEndTime());
            else
                tv_mpi_ht_decorationtime.setText("--");

            // The remark falls back to "暂无" rather than "--", matching the other text fields that
            // use "暂无".
            if (StringUtil.isNotEmpty(pact.getRemark()))
                tv_mpi_ht_biehuz.setText(pact.getRemark());//备注
            else
                tv_mpi_ht_biehuz.setText("暂无");

            //经纪人所属部门
            if (pact.getBuMenId() != null &&
                    StringUtil.isNotEmpty(pact.getBuMenId().getName()))
                tv_mpi_bm_name.setText(pact.getBuMenId().getName());



            /*
              负责人列表
             */
            if (pact.getFzrList() != null && pact.getFzrList().size() > 0)
                for (FuZeRen fuZeRen : pact.getFzrList()) {  // 遍历负责人列表，取出类型和对应的类型key
                /**
                 * 根据key拿到在那个类型内
                 * 填入责任人到其他类型 sign_xiezuren_iten布局内
                 */
                    View sign_xiezuren_iten = View.inflate(getActivity(), R.layout.sign_xiezuren_iten, null);
                    // Each inflated row carries a role label view and a name view, and both are
                    // filled only when a known role code matches.
                    TextView tv_sxi_qyrtype = sign_xiezuren_iten.findViewById(R.id.tv_sxi_qyrtype);
                    TextView tv_sxi_bm_qyr = sign_xiezuren_iten.findViewById(R.id.tv_sxi_bm_qyr);
                    // Role codes 0, 1, 2, 3 and 5 map to the signer, secretary, call centre,
                    // housekeeper and salesperson labels. Any other code, or a missing nickname,
                    // leaves the row's layout text unchanged, but the row is still added below.
                    // For example, type "3" with nickname N shows "管家: " and N.
                    if (fuZeRen.getType() != null && StringUtil.isNotEmpty(String.valueOf(fuZeRen.getType())))
                        if (fuZeRen.getType().equals("0") && fuZeRen.getJjrUser() != null && StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            tv_sxi_qyrtype.setText("签约人: ");
                            tv_sxi_bm_qyr.setText(fuZeRen.getJjrUser().getNickName());
                        } else if (fuZeRen.getType().equals("1") && fuZeRen.getJjrUser() != null && StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            tv_sxi_qyrtype.setText("文秘: ");
                            tv_sxi_bm_qyr.setText(fuZeRen.getJjrUser().getNickName());
                        } else if (fuZeRen.getType().equals("2") && fuZeRen.getJjrUser() != null && StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            tv_sxi_qyrtype.setText("呼叫中心: ");
                            tv_sxi_bm_qyr.setText(fuZeRen.getJjrUser().getNickName());
                        } else if (fuZeRen.getType().equals("3") && fuZeRen.getJjrUser() != null && StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            tv_sxi_qyrtype.setText("管家: ");
                            tv_sxi_bm_qyr.setText(fuZeRen.getJjrUser().getNickName());
                        } else if (fuZeRen.getType().equals("5") && fuZeRen.getJjrUser() != null && StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            tv_sxi_qyrtype.setText("业务员: ");
                            tv_sxi_bm_qyr.setText(fuZeRen.getJjrUser().getNickName());
                        }

                    /**
                     * 添加责任人到页面中
                     */
                    ll_fo_qyr_addview.addView(sign_xiezuren_iten);
                }

            // The authorised contact's name, phone and ID number each fall back to "暂无"
            // independently, so any mix of present and missing values can be shown.
            if (StringUtil.isNotEmpty(pact.getDailirenName()))
                tv_mpi_ht_wt_name.setText(pact.getDailirenName());//授权联系人姓名
            else
                tv_mpi_ht_wt_name.setText("暂无");

            if (StringUtil.isNotEmpty(pact.getDailirenPhone()))
                tv_mpi_ht_phone.setText(pact.getDailirenPhone());//授权联系人电话
            else
                tv_mpi_ht_phone.setText("暂无");

            if (StringUtil.isNotEmpty(pact.getDailirenSfz()))
                tv_mpi_ht_sfz.setText(pact.getDailirenSfz());//身份证号码
            else
                tv_mpi_ht_sfz.setText("暂无");


            // The ID type label is chosen only when the field is non-empty. An empty value shows
            // "暂无".
            if (StringUtil.isNotEmpty(pact.getDailirenSfzType())) {
                // Codes 1 to 4 select the ID card, passport, Hong Kong–Macau pass and Taiwan
                // compatriot labels. Any other non-empty code matches no case and leaves the
                // previous label text.
                switch (pact.getDailirenSfzType()) {
                    case "1"://身份证
                        tv_mpi_ht_sf_type.setText("身份证: ");
                        break;
                    case "2"://护照
                        tv_mpi_ht_sf_type.setText("护照: ");
                        break;
                    case "3"://港澳通行证
                        tv_mpi_ht_sf_type.setText("港澳通行证: ");
                        break;
                    case "4"://台湾同胞证
                        tv_mpi_ht_sf_type.setText("台湾同胞证: ");
                        break;
                }
            } else
                tv_mpi_ht_sf_type.setText("暂无");


        }

        /**
         * 合同照片edit
         */
        dhs_mpi_ht_photo.setIsCanAdd(false);
        dhs_mpi_ht_fj_photo.setIsCanAdd(false);
        // Both strips become visible together when at least one picture exists, even if none of
        // the pictures has type "3" or "4". In that case setPhotoView receives empty lists.
        if (OwnerContractDetailsActivity.instance.getBean() != null &&
                OwnerContractDetailsActivity.instance.getBean().getPicList() != null &&
                OwnerContractDetailsActivity.instance.getBean().getPicList().size() > 0) {
            dhs_mpi_ht_photo.setVisibility(View.VISIBLE);//合同照片
            dhs_mpi_ht_fj_photo.setVisibility(View.VISIBLE);//身份证

            // mPicList0 feeds the contract-photo strip and mPicList2 feeds the ID/attachment
            // strip.
            List<PicUrl> mPicList0 = new ArrayList<>();
            List<PicUrl> mPicList2 = new ArrayList<>();

            for (int i = 0; i < OwnerContractDetailsActivity.getInstance().getBean().getPicList().size(); i++) {

                // Pictures of type "4" go to the attachment strip and type "3" to the contract
                // strip. A picture goes into at most one list, and pictures of any other type are
                // dropped.
                if (OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i) != null && OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i).getType().equals("4"))
                    mPicList2.add(OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i));

                if (OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i) != null && OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i).getType().equals("3"))
                    mPicList0.add(OwnerContractDetailsActivity.getInstance().getBean().getPicList().get(i));
            }


            dhs_mpi_ht_photo.setPhotoView(mPicList0, false);//合同照片
            dhs_mpi_ht_fj_photo.setPhotoView(mPicList2, false);//身份证
        } else {
            // With no bean or no pictures, both strips are removed from the layout with GONE
            // rather than shown empty.
            dhs_mpi_ht_photo.setVisibility(View.GONE);//合同照片
            dhs_mpi_ht_fj_photo.setVisibility(View.GONE);//身份证
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }
}

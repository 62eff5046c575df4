/*
 * Shows a read-only summary of a rental contract taken from a PactInfo. onCreateView inflates the
 * layout, binds every view in initView and then configures the photo strip. A caller then passes
 * the contract to setData, which maps codes to labels, formats times and amounts, adds one row per
 * responsible person and shows only the contract photos. The views live in fields shared by these
 * methods, so setData depends on onCreateView having run first. A field whose source value is
 * missing is left untouched and keeps whatever text the layout gives it.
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
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TenantContractInfoShowFragment extends Fragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; initView finds every child view through it, so it must be
     * assigned before initView runs.
     */
    private View view;
    /**
     * 合同起止时间
     */
    private TextView tv_mpi_ht_time;
    /**
     * 合同编号
     */
    private TextView tv_mpi_ht_num;
    /**
     * 成交类别
     */
    private TextView tv_mpi_ht_cjType;
    /**
     * 租房月价
     */
    private TextView tv_mpi_ht_price;
    /**
     * 付款方式
     */
    private TextView tv_mpi_ht_fkType;
    /**
     * 压金
     */
    private TextView tv_mpi_ht_yaJin;
    /**
     * 生租类型
     */
    private TextView tv_mpi_ht_szType;
    /**
     * 生租时间
     */
    private TextView tv_mpi_ht_szTime;
    /**
     * 中介公司签约时间
     */
    private TextView tv_mpi_ht_signTime;
    /**
     * 签约部门
     */
    private TextView tv_fti_dmp_name;
    /**
     * 负责人列表
     */
    private LinearLayout ll_ft_qyraddview;
    /**
     * Activity captured in onCreateView; setData inflates its rows from getActivity() directly
     * rather than from this field.
     */
    private Context mContext;
    /**
     * Gallery for contract photos; setData fills it only with pictures of type "4" and hides it
     * when there are none.
     */
    private PhotoHorizontalScrollView rl_hti_recycler;
    //合同类型
    private TextView mHtType;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; the data
     * arrives later through setData, not through arguments.
     */
    public TenantContractInfoShowFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tenantcontractinfoshow, container, false);
        mContext = getActivity();

        // initView must run before initData, since initData calls into rl_hti_recycler, which
        // stays null until initView assigns it.
        initView();
        initData();

        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_mpi_ht_time = (TextView) view.findViewById(R.id.tv_mpi_ht_time);
        tv_mpi_ht_num = (TextView) view.findViewById(R.id.tv_mpi_ht_num);
        tv_mpi_ht_cjType = (TextView) view.findViewById(R.id.tv_mpi_ht_cjType);
        tv_mpi_ht_price = (TextView) view.findViewById(R.id.tv_mpi_ht_price);
        tv_mpi_ht_fkType = (TextView) view.findViewById(R.id.tv_mpi_ht_fkType);
        tv_mpi_ht_yaJin = (TextView) view.findViewById(R.id.tv_mpi_ht_yaJin);
        tv_mpi_ht_szType = (TextView) view.findViewById(R.id.tv_mpi_ht_szType);
        tv_mpi_ht_szTime = (TextView) view.findViewById(R.id.tv_mpi_ht_szTime);
        tv_mpi_ht_signTime = (TextView) view.findViewById(R.id.tv_mpi_ht_signTime);
        tv_fti_dmp_name = (TextView) view.findViewById(R.id.tv_fti_dmp_name);
        mHtType = (TextView) view.findViewById(R.id.tv_ht_type);

        ll_ft_qyraddview = (LinearLayout) view.findViewById(R.id.ll_ft_qyraddview);
        rl_hti_recycler = (PhotoHorizontalScrollView) view.findViewById(R.id.rl_hti_recycler);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void initData() {
        // Called with false once, before setData passes in any photos.
        rl_hti_recycler.setIsCanAdd(false);
    }

    /**
     * Fills the views from one contract and must be called only after onCreateView, because every
     * view field is null until initView assigns it. A null model skips all the text fields but
     * still reaches the photo block, which then hides the gallery. Each call appends new rows to
     * ll_ft_qyraddview and does not remove earlier ones.
     */
    public void setData(PactInfo model) {
        if (model != null) {
            //合同类型 1电子 2纸质
            if (StringUtil.isNotEmpty(model.getIsElectron())) {
                // Codes other than "1" and "2" leave the contract-type label as the layout has it.
                if (model.getIsElectron().equals("1"))
                    mHtType.setText("电子合同");
                else if (model.getIsElectron().equals("2"))
                    mHtType.setText("纸质合同");
            }
            // Builds the period from whichever ends exist and turns each "-" into "/". For
            // example, "1-2" and "3-4" give "1/2 - 3/4", while a single end is shown alone.
            if (StringUtil.isNotEmpty(model.getStartTime()) || StringUtil.isNotEmpty(model.getEndTime())) {
                String time = "";
                if (StringUtil.isNotEmpty(model.getStartTime())) {
                    time = model.getStartTime().replace("-", "/");
                }
                if (StringUtil.isNotEmpty(model.getEndTime())) {
                    // time can be empty here only when the start was missing, so the " - "
                    // separator is added only when both ends are present.
                    if (StringUtil.isNotEmpty(time)) {
                        time = time + " - " + model.getEndTime().replace("-", "/");
                    } else {
                        time = model.getEndTime().replace("-", "/");
                    }
                }
                tv_mpi_ht_time.setText(time);
            }
            if (StringUtil.isNotEmpty(model.getNo())) {
                tv_mpi_ht_num.setText(model.getNo());
            }
            // The nested object is checked for null before its key is read, because the model may
            // leave it out.
            if (model.getChengjiaoType() != null) {
                if (StringUtil.isNotEmpty(model.getChengjiaoType().getKey())) {
                    tv_mpi_ht_cjType.setText(model.getChengjiaoType().getKey());
                }
            }
            if (StringUtil.isNotEmpty(model.getJiage())) {
                // The amount is shown as given with a per-month suffix, so "2500" becomes "2500
                // 元/月".
                tv_mpi_ht_price.setText(model.getJiage() + " 元/月");
            }
            if (model.getZhifuType() != null) {
                if (StringUtil.isNotEmpty(model.getZhifuType().getKey())) {
                    tv_mpi_ht_fkType.setText(model.getZhifuType().getKey());
                }
            }
            if (StringUtil.isNotEmpty(model.getYaJin())) {
                tv_mpi_ht_yaJin.setText(model.getYaJin());
            }
            // Code "1" gives the fixed-payment-date label and "0" the days-in-advance label. An
            // empty code also falls back to the days-in-advance label, while any other non-empty
            // code leaves the view unchanged.
            if (StringUtil.isNotEmpty(model.getTiqianType())) {
                if ("1".equals(model.getTiqianType())) {
                    tv_mpi_ht_szType.setText("固定付款日期");
                } else if ("0".equals(model.getTiqianType())) {
                    tv_mpi_ht_szType.setText("提前付款天数");
                }
            } else {
                tv_mpi_ht_szType.setText("提前付款天数");
            }
            if (StringUtil.isNotEmpty(model.getTiqianDays())) {
                // Appends the day unit, so "3" is shown as "3天".
                tv_mpi_ht_szTime.setText(model.getTiqianDays() + "天");
            }
            if (StringUtil.isNotEmpty(model.getTime())) {
                // The signing time goes through DateUtils with the pattern yyyy-MM-dd HH:mm before
                // it is shown.
                tv_mpi_ht_signTime.setText(DateUtils.getString(model.getTime(), "yyyy-MM-dd HH:mm"));
            }
            if (model.getChengjiaorenBumenId() != null) {
                if (StringUtil.isNotEmpty(model.getChengjiaorenBumenId().getName())) {
                    tv_fti_dmp_name.setText(model.getChengjiaorenBumenId().getName());
                }
            }
            // One row is inflated for each responsible person, with no parent view; an empty or
            // null list adds nothing.
            if (model.getFzrList() != null && model.getFzrList().size() > 0) {
                for (FuZeRen item : model.getFzrList()) {
                    View view = View.inflate(getActivity(), R.layout.sign_xiezuren_iten, null);
                    TextView signQyrtype = (TextView) view.findViewById(R.id.tv_sxi_qyrtype);
                    TextView signBmQyr = (TextView) view.findViewById(R.id.tv_sxi_bm_qyr);
                    // The type is compared with the strings "0", "1", "2", "3" and "5", and each
                    // one maps to its own role label. Code "4", any other code, or a missing user
                    // or nickname still adds the row, but with the layout's default texts.
                    if (item.getType() != null && StringUtil.isNotEmpty(String.valueOf(item.getType()))) {

                        if (item.getType().equals("0")) {
                            if (item.getUser() != null) {
                                if (StringUtil.isNotEmpty(item.getUser().getNickName())) {
                                    signQyrtype.setText("签约人：");
                                    signBmQyr.setText(item.getUser().getNickName());
                                }
                            }
                        } else if (item.getType().equals("1")) {
                            if (item.getUser() != null) {
                                if (StringUtil.isNotEmpty(item.getUser().getNickName())) {
                                    signQyrtype.setText("文秘：");
                                    signBmQyr.setText(item.getUser().getNickName());
                                }
                            }
                        } else if (item.getType().equals("2")) {
                            if (item.getUser() != null) {
                                if (StringUtil.isNotEmpty(item.getUser().getNickName())) {
                                    signQyrtype.setText("呼叫中心：");
                                    signBmQyr.setText(item.getUser().getNickName());
                                }
                            }
                        } else if (item.getType().equals("3")) {
                            if (item.getUser() != null) {
                                if (StringUtil.isNotEmpty(item.getUser().getNickName())) {
                                    signQyrtype.setText("管家：");
                                    signBmQyr.setText(item.getUser().getNickName());
                                }
                            }
                        } else if (item.getType().equals("5")) {
                            if (item.getUser() != null) {
                                if (StringUtil.isNotEmpty(item.getUser().getNickName())) {
                                    signQyrtype.setText("业务员：");
                                    signBmQyr.setText(item.getUser().getNickName());
                                }
                            }
                        }
                    }
                    // This sits outside the type checks, so every list entry produces a row.
                    ll_ft_qyraddview.addView(view);
                }
            }
        }
        // Runs even for a null model; the list then stays empty and the gallery is hidden.
        List<PicUrl> urlList = new ArrayList<>();
        if (model != null && model.getPicList() != null) {
            for (PicUrl item : model.getPicList()) {
                // Only pictures of type "4" belong in this gallery; writing "4".equals keeps a
                // null type from throwing.
                if ("4".equals(item.getType())) {
                    urlList.add(item);
                }
            }
        }
        // An empty result hides the strip instead of showing an empty gallery.
        if (urlList.size() > 0) {
            rl_hti_recycler.setVisibility(View.VISIBLE);
            rl_hti_recycler.setPhotoView(urlList, false);
        } else {
            rl_hti_recycler.setVisibility(View.GONE);
        }
    }

    private void initOnclickListenter() {
    }
}

package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountDptmProject;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：经营统计
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {


    //业绩统计
    //查询类型
    private String queryType = "4";
    //完成情况
    private String yjWanCheng = "1";
    //业绩部门等级
    private String yjDptmLevel = "";
    //签约统计
    //租客成交类型的字典集合
    private List<DictionaryBean> signZkTypeList = new ArrayList<>();
    //业主成交类型的字典集合
    private List<DictionaryBean> signYzTypeList = new ArrayList<>();
    //租客成交类型的Id
    private String signZkCjId = "";
    //业主成交类型的Id
    private String signYzCjId = "";
    //租客(true)业主(false)
    private boolean signIsZkYz = true;
    //平均入住数租客(true)业主(false)标识
    private boolean averageIsZkYz = true;
    //租客成交的id
    private String averageZkCjId = "";
    //业主成交的id
    private String averageYzCjId = "";
    //经营对比房源查询类型
    private String busineContrHouse = "2";
    //经营对比指标
    private String busineIndexType = "1";
    //经营对比项目的集合
    private List<DataCountDptmProject> dptmProjectList = new ArrayList<>();

    //经营对比数据
    List<DataCountBusineContrBean> busineContrList = new ArrayList<>();

    /**
     * 显示筛选条件选择框，screenType 区分筛选的模块
     */
    public void showStateDialog(final Context context, final String[] arrays, final String[] namearrys, final String screenType, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < arrays.length; i++) {
            final String name = arrays[i];
            final String num = namearrys[i];
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if ("1".equals(screenType)) {
                                if (name.equals("按人员")) {
                                    textView.setText("按人员");
                                    queryType = num;
                                    // The department-level filter only applies when ranking by
                                    // department, so its row is hidden here and shown again for
                                    // "按部门".
                                    gV(R.id.ll_fbs_yj_dptmlevel).setVisibility(View.GONE);
                                    getAchievementRankCount(true);
                                } else if (name.equals("按部门")) {
                                    textView.setText("按部门");
                                    queryType = num;
                                    // This branch loads the department ranking before showing the
                                    // level row, unlike the per-person branch, which hides the row
                                    // first.
                                    getToDepartmentRank(false);
                                    gV(R.id.ll_fbs_yj_dptmlevel).setVisibility(View.VISIBLE);
                                }
                            } else if ("2".equals(screenType)) {
                                if (name.equals("完成量")) {
                                    textView.setText("完成量");
                                    yjWanCheng = num;
                                } else if (name.equals("完成率")) {
                                    textView.setText("完成率");
                                    yjWanCheng = num;
                                }
                                getAchievementRankCount(true);
                            } else if ("3".equals(screenType)) {
                                if (name.equals("合租")) {
                                    textView.setText("合租");
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+部门");
                                    // Clearing the list and redrawing both charts from it removes
                                    // the old series before the new request returns.
                                    dptmProjectList.clear();
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                    // Both the current user and its department are null-checked
                                    // before the default department entry is built. Without them
                                    // the list stays empty.
                                    if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                                        if (StringUtil.isEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                                            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
                                            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                                            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                                            dptmProjectList.add(dataCountDptmProject);
                                        }
                                    }
                                    getBusinessContrastCount(true);
                                } else if (name.equals("整租")) {
                                    textView.setText("整租");
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+部门");
                                    dptmProjectList.clear();
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                    if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                                        if (StringUtil.isEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                                            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
                                            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                                            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                                            dptmProjectList.add(dataCountDptmProject);
                                        }
                                    }
                                    getBusinessContrastCount(true);
                                } else if (name.equals("集中")) {
                                    textView.setText("集中");
                                    // Centralized housing compares projects, not departments, so
                                    // the button label changes and no contrast request is sent
                                    // here. The charts stay empty until a project is picked.
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+项目");
                                    dptmProjectList.clear();
                                    toGetHouseProject();
                                    Utils.showToast(context, "请选择项目");
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                }
                            } else if ("4".equals(screenType)) {
                                if (name.equals("平均空置率")) {
                                    textView.setText("平均空置率");
                                    busineIndexType = num;
                                } else if (name.equals("空置时长")) {
                                    textView.setText("空置时长");
                                    busineIndexType = num;
                                } else if (name.equals("续签率")) {
                                    textView.setText("续签率");
                                    busineIndexType = num;
                                } else if (name.equals("退租率")) {
                                    textView.setText("退租率");
                                    busineIndexType = num;
                                } else if (name.equals("违约率")) {
                                    textView.setText("违约率");
                                    busineIndexType = num;
                                } else if (name.equals("完成率")) {
                                    textView.setText("完成率");
                                    busineIndexType = num;
                                }
                                // Changing the indicator only re-renders the cached
                                // busineContrList and sends no new request.
                                setBusinessContrastCountData(busineContrList);
                            } else if ("5".equals(screenType)) {
                                if (name.equals("租客")) {
                                    // The side flag is set before any branch runs, so it is
                                    // recorded even when the dictionary still has to be loaded or
                                    // the device is offline.
                                    signIsZkYz = true;
                                    textView.setText("租客");
                                    // With cached deal types, the first entry becomes the default
                                    // label and id before querying. Otherwise the dictionary is
                                    // fetched first, and only when the network is available;
                                    // offline, only the label and flag change.
                                    if (signZkTypeList.size() > 0) {
                                        if (signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null) {
                                            if (StringUtil.isEmpty(signZkTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isEmpty(signZkTypeList.get(0).getId())) {
                                                signZkCjId = signZkTypeList.get(0).getId();
                                            }
                                        }
                                        getSignRenewRepentCount(true, "1", true);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            // Mode "1" marks the sign module, matching isModeTypr
                                            // "1" in showSignZkYzDialog.
                                            getSignZiDian(true, false, "1");
                                        }
                                    }
                                } else if (name.equals("业主")) {
                                    signIsZkYz = false;
                                    textView.setText("业主");
                                    // The owner branch mirrors the tenant branch, using
                                    // signYzTypeList and signYzCjId.
                                    if (signYzTypeList.size() > 0) {
                                        if (signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null) {
                                            if (StringUtil.isEmpty(signYzTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isEmpty(signYzTypeList.get(0).getId())) {
                                                signYzCjId = signYzTypeList.get(0).getId();
                                            }
                                        }
                                        getSignRenewRepentCount(true, "1", false);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(false, false, "1");
                                        }
                                    }
                                }
                            } else if ("6".equals(screenType)) {
                                if (name.equals("租客")) {
                                    // The average module keeps its own flag and deal-type ids, so
                                    // changing it does not disturb the sign module's selection.
                                    averageIsZkYz = true;
                                    textView.setText("租客");
                                    if (signZkTypeList.size() > 0) {
                                        if (signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null) {
                                            if (StringUtil.isEmpty(signZkTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isEmpty(signZkTypeList.get(0).getId())) {
                                                averageZkCjId = signZkTypeList.get(0).getId();
                                            }
                                        }
                                        getAverageEnterCount(true, true);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            // Mode "2" marks the average module, matching
                                            // isModeTypr "2" in showSignZkYzDialog.
                                            getSignZiDian(true, true, "2");
                                        }
                                    }
                                } else if (name.equals("业主")) {
                                    averageIsZkYz = false;
                                    textView.setText("业主");
                                    if (signYzTypeList.size() > 0) {
                                        if (signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null) {
                                            if (StringUtil.isEmpty(signYzTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isEmpty(signYzTypeList.get(0).getId())) {
                                                averageYzCjId = signYzTypeList.get(0).getId();
                                            }
                                        }
                                        getAverageEnterCount(true, false);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(false, true, "2");
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
        // The dialog is shown only after all items are added. With an empty arrays it opens with
        // no choices.
        dialog.show();
    }

    /**
     * 业绩统计选择部门等级
     *
     * @param context      Context
     * @param dptmListData 部门等级集合
     */
    public void showYiDptmLevelDialog(final Context context, List<ClickBean> dptmListData) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < dptmListData.size(); i++) {
            final String clickBeanName = dptmListData.get(i).getName();
            final String clickBeanId = dptmListData.get(i).getId();
            dialog.addSheetItem(clickBeanName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                public void onClick(int which) {
                    // The id goes into the query, while only the name is shown to the user.
                    yjDptmLevel = clickBeanId;
                    gTV(R.id.tv_fbs_yj_dptmlevel).setText(clickBeanName);
                    getAchievementRankCount(true);
                }
            });
        }
        dialog.show();
    }

    /**
     * 签约选择租客和业主的成交类型
     */
    public void showSignZkYzDialog(final Context context, final List<DictionaryBean> signZkYzList, final boolean iszkYiz, final String isModeTypr) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < signZkYzList.size(); i++) {
            final String signName = signZkYzList.get(i).getKey();
            final String signId = signZkYzList.get(i).getId();
            dialog.addSheetItem(signName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                public void onClick(int which) {
                    if ("1".equals(isModeTypr)) {
                        if (iszkYiz) {
                            // Only the id for the chosen side changes, so the other side keeps its
                            // last choice.
                            signZkCjId = signId;
                            getSignRenewRepentCount(true, "1", true);
                        } else {
                            signYzCjId = signId;
                            getSignRenewRepentCount(true, "1", false);
                        }
                        // The label is updated after the request is started. Both sides share this
                        // one label view.
                        gTV(R.id.tv_fbs_sig_cjtype).setText(signName);
                    } else if ("2".equals(isModeTypr)) {
                        if (iszkYiz) {
                            averageZkCjId = signId;
                            getAverageEnterCount(true, true);
                        } else {
                            averageYzCjId = signId;
                            getAverageEnterCount(true, false);
                        }
                        gTV(R.id.tv_fbs_average_cjtype).setText(signName);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 设置饼图数据的显示
     */
    private void setPieChartDataList(View itemFbsSigRepentView, List<List<DictionaryBean>> signDataBeanList, LinearLayout linearLayoutView) {
        // Old rows are removed first so repeated refreshes do not stack duplicates. A null or
        // empty outer list leaves the container empty.
        linearLayoutView.removeAllViews();
        if (signDataBeanList != null && signDataBeanList.size() > 0) {
            for (int i = 0; i < signDataBeanList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout rl_ipcdc_viewlayout = (RelativeLayout) view.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout ll_item_ipcdc_layout = (LinearLayout) view.findViewById(R.id.ll_item_ipcdc_layout);
                // Null inner lists are skipped entirely. A non-null list whose entries are all
                // null still adds an empty group.
                if (signDataBeanList.get(i) != null) {
                    for (int j = 0; j < signDataBeanList.get(i).size(); j++) {
                        // Null entries are skipped one by one, so one bad item does not drop the
                        // rest of its group.
                        if (signDataBeanList.get(i).get(j) != null) {
                            View view1 = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean signDataBean = signDataBeanList.get(i).get(j);
                            // The name row stays hidden unless the mark passes this check.
                            if (StringUtil.isEmpty(signDataBean.getMark())) {
                                TextView tv_one_name = (TextView) view1.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(signDataBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_one_count = (TextView) view1.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent = (TextView) view1.findViewById(R.id.tv_one_percent);
                            // The brackets are split across two views, and each half falls back to
                            // the bare bracket. For example, key "整租" and value "40%" give "(整租"
                            // and "40%)", so the pair reads "(整租 40%)". When both fail, only "("
                            // and ")" show.
                            String key = "(";
                            String value = ")";
                            if (StringUtil.isEmpty(signDataBean.getKey())) {
                                key = "(" + signDataBean.getKey();
                            }
                            if (StringUtil.isEmpty(signDataBean.getValue())) {
                                value = signDataBean.getValue() + ")";
                            }
                            tv_one_count.setText(key);
                            tv_one_percent.setText(value);
                            DragPointView dpv_one_color = (DragPointView) view1.findViewById(R.id.dpv_one_color);
                            // The bean's color is used as the swatch so the legend matches its pie
                            // slice.
                            dpv_one_color.setBackgroundColor(signDataBean.getColor());
                            ll_item_ipcdc_layout.addView(view1);
                        }
                    }
                    linearLayoutView.addView(view);
                }
            }
        }
    }
}

package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountDptmProject;
import com.norlaria.agent.bean.HouseProject;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * These are the current comparison entries. Each is used as a department or a project, and
     * their order matches the rows built in setLineChartDataList.
     */
    private List<DataCountDptmProject> dptmProjectList = new ArrayList<>();

    /**
     * 生成饼图列表
     *
     * @param dptmProjectList  部门或项目列表
     * @param linearLayoutView 列表容器
     * @param isDepartment     是否是部门
     */
    private void setLineChartDataList(List<DataCountDptmProject> dptmProjectList, final LinearLayout linearLayoutView, boolean isDepartment) {
        // The container is rebuilt from scratch, so repeated calls never stack duplicate rows. A
        // null or empty list leaves it empty.
        linearLayoutView.removeAllViews();
        if (dptmProjectList != null && dptmProjectList.size() > 0) {
            for (int i = 0; i < dptmProjectList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                final LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ll_one_layout);
                // Count and percent are hidden here; each row shows only a name and a colour
                // swatch from getLineColor().
                view.findViewById(R.id.tv_one_count).setVisibility(View.GONE);
                view.findViewById(R.id.tv_one_percent).setVisibility(View.GONE);
                if (isDepartment) {
                    if (StringUtil.isEmpty(dptmProjectList.get(i).getDepartmentName())) {
                        ((TextView) view.findViewById(R.id.tv_one_name)).setText(dptmProjectList.get(i).getDepartmentName());
                    }
                } else {
                    if (StringUtil.isEmpty(dptmProjectList.get(i).getHouseItemName())) {
                        ((TextView) view.findViewById(R.id.tv_one_name)).setText(dptmProjectList.get(i).getHouseItemName());
                    }
                }

                ((DragPointView) view.findViewById(R.id.dpv_one_color)).setBackgroundColor(dptmProjectList.get(i).getLineColor());
                linearLayoutView.addView(view);
                itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        for (int i = 0; i < linearLayoutView.getChildCount(); i++) {
                            // With one row left, deletion is refused. The loop then runs only
                            // once, so the toast appears once.
                            if (linearLayoutView.getChildCount() == 1) {
                                Utils.showToast(getActivity(), "至少保留一个部门!");
                            } else {

                                // A row's position is found by matching the long-pressed view
                                // against each row's ll_one_layout. The index is captured when the
                                // dialog opens, so rows and list entries must keep the same order
                                // until it is confirmed.
                                if (view == linearLayoutView.getChildAt(i).findViewById(R.id.ll_one_layout)) {
                                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                                    dialog.setMessage("确定要删除这条信息？");
                                    final int finalI = i;

                                    dialog.setButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            try {
                                                // The row and the list entry are removed at the same
                                                // index, then the comparison data is fetched again.
                                                // If removal throws, only a toast is shown and no
                                                // refetch happens.
                                                linearLayoutView.removeViewAt(finalI);
                                                dptmProjectList.remove(finalI);
                                                dialog.dismiss();
                                                getBusinessContrastCount(true);
                                            } catch (Exception ex) {
                                                Utils.showToast(getActivity(), "删除失败!");
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    dialog.setButton2("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }

                            }
                        }
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 选择对比部门
     */
    private void selectDepartmentBusinessContrast() {
        // Department and project comparisons exclude each other. Project fields are blanked before
        // picking departments, but the entries stay, so the list length is unchanged.
        if (dptmProjectList != null && dptmProjectList.size() > 0) {      //有选择部门后，需要把选择的项目去除
            for (DataCountDptmProject dcp : dptmProjectList) {
                dcp.setHouseItemId("");
                dcp.setHouseItemName("");
            }
        }

        DepartmentAndPersonSelectPopupWindow dapw = new DepartmentAndPersonSelectPopupWindow(getActivity(), true, "fq_gzt_sj_lbck", new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                if (StringUtil.isEmpty(popupDepartmentBean.getDepartmentId()) && StringUtil.isEmpty(popupDepartmentBean.getDepartmentName())) {
                    if (dptmProjectList != null && dptmProjectList.size() > 0) {
                        if (dptmProjectList.size() > 0) {
                            // The duplicate check compares only against the first entry, not the
                            // whole list.
                            if (dptmProjectList.get(0).getDepartmentId().equals(popupDepartmentBean.getDepartmentId())) {
                                Utils.showToast(getActivity(), "您已选择该部门!");
                                return;
                            } else {
                                DataCountDptmProject dcp = new DataCountDptmProject();
                                dcp.setDepartmentId(popupDepartmentBean.getDepartmentId());
                                dcp.setDepartmentName(popupDepartmentBean.getDepartmentName());
                                dptmProjectList.add(dcp);
                            }
                        }
                    } else {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setDepartmentId(popupDepartmentBean.getDepartmentId());
                        dcp.setDepartmentName(popupDepartmentBean.getDepartmentName());
                        dptmProjectList.add(dcp);
                    }
                    // The limit is checked after adding. On an eleventh entry the toast shows and
                    // the refetch is skipped, but the entry stays in the list.
                    if (dptmProjectList.size() > 10) {
                        Utils.showToast(getActivity(), "最多添加10个部门");
                        return;
                    }
                    getBusinessContrastCount(true);
                }

            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onClickAllDepartment() {
                //获取自己的部门
                dptmProjectList.clear();
                // "All departments" resets the list to the current user's own department. A
                // missing user or department leaves the list empty and skips the refetch.
                if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                    if (StringUtil.isEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                        dcp.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                        dptmProjectList.add(dcp);
                        getBusinessContrastCount(true);
                    }

                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {

            }
        });
        dapw.init(gV(R.id.rl_fbs_title), gV(R.id.v_fbs_background));
    }

    /**
     * 选择项目
     */
    public void showProjectDialog(List<HouseProject> houseProjectList) {
        // Mirrors the department picker: department fields are blanked before a project is chosen,
        // and entries are kept.
        if (dptmProjectList != null && dptmProjectList.size() > 0) {      //选择项目时，需要把选择的部门去除
            for (DataCountDptmProject dcp : dptmProjectList) {
                dcp.setDepartmentId("");
                dcp.setDepartmentName("");
            }
        }
        final TextMenuPopupWindow pw = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fbs_background), new ListListenerInterface() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(String id, String name, int position) {
                if (StringUtil.isEmpty(id) && StringUtil.isEmpty(name)) {
                    if (dptmProjectList != null && dptmProjectList.size() > 0) {
                        if (dptmProjectList.size() > 0) {
                            // As with departments, only the first entry is compared, by id.
                            if (dptmProjectList.get(0).getHouseItemId().equals(id)) {
                                Utils.showToast(getActivity(), "您已选择该项目!");
                                return;
                            } else {
                                DataCountDptmProject dcp = new DataCountDptmProject();
                                dcp.setHouseItemId(id);
                                dcp.setHouseItemName(name);
                                dptmProjectList.add(dcp);
                            }

                        }
                    } else {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setHouseItemId(id);
                        dcp.setHouseItemName(name);
                        dptmProjectList.add(dcp);
                    }
                    // Same order as for departments: the entry is added before the limit is
                    // checked.
                    if (dptmProjectList.size() > 10) {
                        Utils.showToast(getActivity(), "最多添加10个项目");
                        return;
                    }

                    getBusinessContrastCount(true);

                }
            }
        });
        // Each menu item takes the project name as label and its id as key; onItemClick receives
        // them back. houseProjectList must not be null.
        for (HouseProject hp : houseProjectList) {
            pw.addItem(hp.getHiItemName(), hp.getId());
        }
        pw.show(gV(R.id.rl_fbs_title), true);
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_bussiness_statistic;
    }

}

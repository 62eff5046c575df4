package com.norlaria.agent.ui.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentSelectAdapterListenerInterface;
import com.norlaria.agent.interfaces.DepartmentSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.DepartmentSelectAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Department picker rising from the bottom of the activity. It lists the top departments; tapping
 * one with sub-departments opens them under a "back to parent" row, tapping one without picks it
 * (onClickNoSubsetDepartment), and a row's "choose" button picks that department itself
 * (onClickThisDepartment). Either pick closes the popup.
 */
public class DepartmentSelectPopupWindow extends PopupWindow {
    private Activity mActivity;
    private DepartmentSelectListenerInterface listenerInterface;
    private DepartmentSelectAdapter mAdapter;
    private List<Department> allDepartList = new ArrayList<>();
    /**
     * The levels opened so far; the last one is shown.
     */
    private List<List<Department>> levels = new ArrayList<>();

    public DepartmentSelectPopupWindow(Activity activity, DepartmentSelectListenerInterface listenerInterface) {
        super(activity);
        this.mActivity = activity;
        this.listenerInterface = listenerInterface;
    }

    public void show() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_popup_department_select, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mActivity.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_pds_department);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DepartmentSelectAdapter(mActivity, R.layout.item_department_select, new ArrayList<Department>(), new DepartmentSelectAdapterListenerInterface() {
            @Override
            public void onClickThis(String id, String name, int position) {
                listenerInterface.onClickThisDepartment(toBean(id, name));
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickDepartment((Department) adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listenerInterface.onDismiss();
            }
        });
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        getDepartments();
    }

    private void onClickDepartment(Department department) {
        if (mActivity.getString(R.string.BACK_LAST_DEPARTMENT).equals(department.getId())) {
            levels.remove(levels.size() - 1);
            showLevel();
            return;
        }
        List<Department> children = new ArrayList<>();
        for (Department dep : allDepartList) {
            if (department.getId().equals(dep.getParent())) {
                children.add(dep);
            }
        }
        if (children.isEmpty()) {
            listenerInterface.onClickNoSubsetDepartment(toBean(department.getId(), department.getName()));
            dismiss();
            return;
        }
        Department back = new Department();
        back.setId(mActivity.getString(R.string.BACK_LAST_DEPARTMENT));
        back.setName("返回上级部门");
        children.add(0, back);
        levels.add(children);
        showLevel();
    }

    private void showLevel() {
        mAdapter.setSelectedPosition(-1);
        mAdapter.setNewData(levels.get(levels.size() - 1));
    }

    private PopupDepartmentBean toBean(String id, String name) {
        PopupDepartmentBean bean = new PopupDepartmentBean();
        bean.setDepartmentId(id);
        bean.setDepartmentName(name);
        return bean;
    }

    /**
     * Loads the whole department tree once; the top level is the departments without a parent.
     */
    private void getDepartments() {
        AbHttpManager.getInstance().post(mActivity, NetUrl.HOUSE_BUMEN, new JSONObject(), false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                if (Utils.getResultCode(mActivity, content, false)) {
                    ResultArray<Department> departmentArray = JSON.parseObject(content, new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    if (departmentArray.getResult() != null && departmentArray.getResult().getList() != null) {
                        allDepartList = departmentArray.getResult().getList();
                        List<Department> top = new ArrayList<>();
                        for (Department department : allDepartList) {
                            if (!StringUtil.isNotEmpty(department.getParent())) {
                                top.add(department);
                            }
                        }
                        levels.clear();
                        levels.add(top);
                        showLevel();
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}

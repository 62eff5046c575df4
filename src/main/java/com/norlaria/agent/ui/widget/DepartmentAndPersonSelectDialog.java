/*
 * Shows a top-anchored dialog for picking a department or a person from a department tree that is
 * fetched once and then browsed two levels at a time. The left column shows the level at
 * dataList[size-2], the right column shows dataList[size-1], and the third list shows the people
 * of the last clicked department. Clicking a right-column department that has children pushes a
 * level, moves the right list into the left column with a back item in front, and saves the two
 * selected positions so the back item can restore them. Every selection change writes into the
 * single shared bean and reports it through the listener.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.Person;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.DepartmentAdapter;
import com.norlaria.agent.ui.adapter.DepartmentPersonAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：自定义 Dialog
 */
public class DepartmentAndPersonSelectDialog {
    /**
     * Created only in initView, so setCancelable and setCanceledOnTouchOutside must not be called
     * before initView.
     */
    private Dialog dialog;
    /**
     * 结果回调接口
     */
    private DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface;
    private RecyclerView mRvParentDep, mRvChildDep, mRvPersonDep;
    private DepartmentAdapter mParentDepAdapter, mChildDepAdapter;
    private DepartmentPersonAdapter mDepartmentPersonAdapter;
    //各级部门数据
    private List<List<Department>> dataList = new ArrayList<>();
    /**
     * Flat list of every fetched department; the children of a department are found by scanning it
     * for entries whose parent equals that department's id.
     */
    private List<Department> allDepartList = new ArrayList<>();
    //部门人员数据
    private List<Person> mDepartmentPersonList = new ArrayList<>();
    //一级部门点击的坐标集合
    private List<Integer> parentPositionList = new ArrayList<>();
    //二级部门点击的坐标集合
    private List<Integer> childPositionList = new ArrayList<>();
    //记录一级部门点击的坐标
    private int parentPosition = 0;
    //记录二级部门点击的坐标
    private int childPosition = 0;

    private View contenView;
    private Context mContext;
    private float alphaValue = 0.5f;
    /**
     * One instance, created in initView, is changed in place and handed to every listener
     * callback, so the listener sees later changes to the same object.
     */
    private PopupDepartmentBean bean;
    /**
     * Applied only at the end of initView, so thisDepartmentSetVisibil must be called before
     * initView to take effect.
     */
    private boolean thisDepartmentSetVisibil = true;
    /**
     * 一级部门item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener parentDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            final Department department = (Department) adapter.getData().get(position);
            parentPosition = position;
            //马上获取点击数据项的部门ID
            String departmentId = department.getId();
            // The back item exists only at index 0 of the left column, where
            // childDepOnItemClickListener inserted it; it pops one level and restores the saved
            // selections.
            if (departmentId.equals("back_last_department")) {
                // The two position lists work as stacks that grow together in
                // childDepOnItemClickListener, so each back click pops one entry from both.
                parentPosition = parentPositionList.get(parentPositionList.size() - 1);
                childPosition = childPositionList.get(childPositionList.size() - 1);
                parentPositionList.remove(parentPositionList.size() - 1);
                childPositionList.remove(childPositionList.size() - 1);
                //第一级部门设置新数据
                mParentDepAdapter.setSelectedPosition(parentPosition);
                // dataList[size-3] is the level that sat in the left column before the last push;
                // for example, with dataList [[A,B],[back,A1,A2],[X]] it is [A,B].
                mParentDepAdapter.setNewData(dataList.get(dataList.size() - 3));
                //恢复之前选中的部门
                bean.setDepartmentId(dataList.get(dataList.size() - 3).get(parentPosition).getId());
                bean.setDepartmentName(dataList.get(dataList.size() - 3).get(parentPosition).getName());
                mRvParentDep.scrollToPosition(parentPosition);

                //第二级部门设置新数据，去掉返回上级部门项
                for (int i = 0; i < dataList.get(dataList.size() - 2).size(); i++) {
                    // Each pass checks only element 0 and steps i back after a removal, so a
                    // leading back item is stripped before this list moves back to the right
                    // column, where childPosition indexes it without that item.
                    Department department1 = dataList.get(dataList.size() - 2).get(0);
                    String id = department1.getId();
                    if ("back_last_department".equals(id)) {
                        dataList.get(dataList.size() - 2).remove(department1);
                        i--;
                    }
                }

                mChildDepAdapter.setNewData(dataList.get(dataList.size() - 2));
                //恢复之前选中的子部门
                if (childPosition >= 0) {
                    // childPosition was recorded against the list without the back item; in the
                    // example, clicking A2 at index 1 saved 1, and A2 is again at index 1 in
                    // [A1,A2].
                    mChildDepAdapter.setSelectedPosition(childPosition);
                    mRvChildDep.scrollToPosition(childPosition);
                    bean.setDepartmentId(dataList.get(dataList.size() - 2).get(childPosition).getId());
                    bean.setDepartmentName(dataList.get(dataList.size() - 2).get(childPosition).getName());
                }
                // Going back clears any person choice, because the bean now describes a department
                // again.
                bean.setPersonId("");
                //返回上级部门回调
                dialogClickListenerInterface.onClickBackingOut(bean);
                // Dropped last, after the lookups above that count from the end, so those lookups
                // still see the level being left.
                dataList.remove(dataList.size() - 1);

            } else {
                // Children are collected by matching the parent id; a department with no children
                // gives an empty right column.
                List<Department> departments = new ArrayList<>();
                for (Department department1 : allDepartList) {
                    if (department1.getParent().equals(departmentId)) {
                        departments.add(department1);
                    }
                }
                bean.setDepartmentId(department.getId());
                bean.setDepartmentName(department.getName());
                bean.setPersonId("");
                //点击其他部门更新部门选择
                dialogClickListenerInterface.onClickAnyDepartment(bean);
                mParentDepAdapter.setSelectedPosition(position);
                mParentDepAdapter.notifyDataSetChanged();

                // The right-column level is replaced rather than pushed, so the stack depth stays
                // the same when the user switches between siblings on the left.
                if (dataList.size() > 1) {
                    dataList.remove(dataList.size() - 1);
                }
                dataList.add(departments);

                // -1 clears the highlight, because the right column now holds a different
                // department's children.
                mChildDepAdapter.setSelectedPosition(-1);
                mChildDepAdapter.setNewData(departments);
                //获取部门人员数据
                getPersonnelData(department.getId());
            }
        }
    };
    /**
     * 二级部门item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener childDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            final Department department = (Department) adapter.getData().get(position);
            // Saved before the possible push, where it is stored on childPositionList for a later
            // back click.
            childPosition = position;
            //马上获取点击数据项的部门ID
            String departmentId = department.getId();
            List<Department> departments = new ArrayList<>();
            for (Department department1 : allDepartList) {
                if (department1.getParent().equals(departmentId)) {
                    departments.add(department1);
                }
            }
            bean.setDepartmentId(department.getId());
            bean.setDepartmentName(department.getName());
            bean.setPersonId("");
            //点击其他部门更新部门选择
            dialogClickListenerInterface.onClickAnyDepartment(bean);
            if (departments.size() > 0) {
                //如果点击有子项数据，在此数据集合前添加返回上一级部门菜单
                Department department2 = new Department();
                // This id is the marker that parentDepOnItemClickListener tests to tell the back
                // item from a real department.
                department2.setId("back_last_department");
                department2.setName("返回上级部门");
                department2.setParent("");
                // The back item is inserted into the current right-column level, which becomes the
                // left column below, so every index in that list shifts up by one.
                dataList.get(dataList.size() - 1).add(0, department2);
                /**
                 * 改变一级部门被选中的item为当前二级部门被选中的item的父类item，
                 * 如果不改变，父部门被选中的item不会改变，具体根据实际情况而定
                 */
                parentPositionList.add(parentPosition);
                childPositionList.add(childPosition);
                // position + 1 allows for the back item now at index 0; for example, clicking A2
                // at index 1 highlights index 2 in [back,A1,A2].
                mParentDepAdapter.setSelectedPosition(position + 1);
                mParentDepAdapter.setNewData(dataList.get(dataList.size() - 1));
                //点击item滚动到对应位置
                mRvParentDep.scrollToPosition(childPosition);
                // Keeps parentPosition pointing at the highlighted row, so a later push saves the
                // right left-column index.
                parentPosition = position + 1;
                // Pushes the clicked department's children as the new right-column level.
                dataList.add(departments);
                //取消原有二级被选中的item
                mChildDepAdapter.setSelectedPosition(-1);
                mChildDepAdapter.setNewData(departments);
            } else {
                //只改变二级部门被选中的item
                mChildDepAdapter.setSelectedPosition(position);
                // A leaf department adds no level; the click only moves the highlight and still
                // loads its people below.
                mChildDepAdapter.notifyDataSetChanged();
            }
            //获取部门人员数据
            getPersonnelData(department.getId());
        }
    };
    /**
     * 人员item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener peopleListOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Person person = (Person) adapter.getData().get(position);
            // Rows with an empty id are ignored, so they neither fire the callback nor close the
            // dialog.
            if (StringUtil.isNotEmpty(person.getId())) {
                // Department fields are cleared, so the bean passed to onClickSelectPerson
                // describes only the chosen person.
                bean.setDepartmentId("");
                bean.setDepartmentName("");
                bean.setPersonId(person.getId());
                bean.setPersonName(person.getNickName());
                //选中人员回调
                dialogClickListenerInterface.onClickSelectPerson(bean);
                // Dismissing also triggers the dismiss listener set in initView, so onDismiss
                // follows onClickSelectPerson.
                dialog.dismiss();
            }
        }
    };

    /**
     * Only stores the context and listener; no view or dialog exists until initView is called.
     */
    public DepartmentAndPersonSelectDialog(Context context, DepartmentAndPersonSelectListenerInterface listenerInterface) {
        mContext = context;
        dialogClickListenerInterface = listenerInterface;
    }

    public void setAlphaValue(float value) {
        alphaValue = value;
    }

    /**
     * 初始化视图、按钮点击事件并显示对话框
     */
    public void initView(View view) {
        // The inflated layout is built again on each initView call, together with new adapters, a
        // new dialog and a new bean.
        contenView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_department_and_person, null);
        mRvParentDep = contenView.findViewById(R.id.lv_fhs_parentDep);
        mRvChildDep = contenView.findViewById(R.id.lv_fhs_childDep);
        mRvPersonDep = contenView.findViewById(R.id.lv_fhs_peopleList);

        mRvParentDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChildDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPersonDep.setLayoutManager(new LinearLayoutManager(mContext));

        // Both department adapters start on the still-empty allDepartList; real rows arrive
        // through setNewData once toGetDepartment succeeds.
        mParentDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvParentDep.setAdapter(mParentDepAdapter);

        mChildDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvChildDep.setAdapter(mChildDepAdapter);

        mDepartmentPersonAdapter = new DepartmentPersonAdapter(mContext, R.layout.item_text, mDepartmentPersonList);
        mRvPersonDep.setAdapter(mDepartmentPersonAdapter);

        mParentDepAdapter.setOnItemClickListener(parentDepOnItemClickListener);
        mChildDepAdapter.setOnItemClickListener(childDepOnItemClickListener);
        mDepartmentPersonAdapter.setOnItemClickListener(peopleListOnItemClickListener);

        // The window is pinned to the top-left, 260 pixels down, at full width and with height
        // fitted to its content.
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contenView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 260;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);

        dialog.setCancelable(true);
        // Shown before the department request is sent, so the columns stay empty until the
        // response arrives.
        dialog.show();
        setCanceledOnTouchOutside(true);

        // Created before toGetDepartment, whose response writes the first root department into it.
        bean = new PopupDepartmentBean();
        // 先获取部门数据
        toGetDepartment();

        //监听下拉框隐藏
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal, whether from a selection, either button or a cancel.
                dialogClickListenerInterface.onDismiss();
            }
        });

        // The reset button reports onClickAllDepartment without the bean, then closes the dialog.
        contenView.findViewById(R.id.bt_fhs_reset).setOnClickListener(new View.OnClickListener() { //获取全部
            public void onClick(View v) {
                dialogClickListenerInterface.onClickAllDepartment();
                dialog.dismiss();
            }
        });
        // Reports whatever the bean holds at that moment: the last clicked department, or the
        // first root department after loading.
        contenView.findViewById(R.id.bt_fhs_thisDep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接选中当前部门
                dialogClickListenerInterface.onClickSelectThisDepartment(bean);
                dialog.dismiss();
            }
        });
        // The visibility flag is read here, after the dialog is already showing.
        if (thisDepartmentSetVisibil) {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.VISIBLE);
        } else {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.GONE);
        }
    }

    /**
     * 是否设置选择当前部门或人员按钮显示隐藏
     */
    public void thisDepartmentSetVisibil(boolean s) {
        thisDepartmentSetVisibil = s;
    }


    /**
     * Returns this so calls can be chained; dialog is null before initView.
     */
    public DepartmentAndPersonSelectDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public DepartmentAndPersonSelectDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }


    /**
     * Replaces the listener for every later callback, including the dismiss listener, which reads
     * the field when it fires.
     */
    public void setOnDialogClickListener(DepartmentAndPersonSelectListenerInterface listenerInterface) {
        dialogClickListenerInterface = listenerInterface;
    }

    /**
     * 获取部门人员
     */
    public void getPersonnelData(String s) {
        // The list and adapter are emptied at once, so the previous department's people disappear
        // even if the request then fails.
        mDepartmentPersonList.clear();
        mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);
        JSONObject object = new JSONObject();
        try {
            // gCId is added only when a current user with a non-empty gcid exists; dptmId and
            // pageSize are always sent.
            if (BaseApplication.getCurrentUser() != null)
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                    object.put("gCId", BaseApplication.getCurrentUser().getGcid());
                }
            object.put("dptmId", s);
            // A page size of 1000 is sent as a string, so one request returns up to that many
            // people.
            object.put("pageSize", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener appends into the shared mDepartmentPersonList, and onFailure leaves the
        // list empty.
        AbHttpManager.getInstance().post(mContext,
                NetUrl.GET_DEPARTMENT_USER, object, false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // 获取 Person 对象
                        if (Utils.getResultCode(mContext, response, false)) {
                            @SuppressWarnings("unchecked")
                            ResultArray<Person> resultArray = JSON.parseObject(
                                    response.toString(), new TypeToken<ResultArray<Person>>() {
                                    }.getType());
                            // An empty or missing result list leaves the person list empty and the
                            // bean's person list unchanged.
                            if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                                mDepartmentPersonList.addAll(resultArray.getResult().getList());
                                bean.setPersonList(mDepartmentPersonList);
                                mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    //获取部门
    public void toGetDepartment() {
        // Posts an empty JSON body; on failure nothing happens and all three lists stay empty.
        JSONObject object = new JSONObject();
        AbHttpManager.getInstance().post(mContext,
                NetUrl.HOUSE_BUMEN, object,
                false, new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String response) {
                        // 获取 Department 对象
                        if (Utils.getResultCode(mContext, response, false)) {
                            @SuppressWarnings("unchecked")
                            ResultArray<Department> resultArray = JSON.parseObject(
                                    response.toString(), new TypeToken<ResultArray<Department>>() {
                                    }.getType());
                            if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                                // Replaces the list reference that the click handlers scan for
                                // children.
                                allDepartList = resultArray.getResult().getList();
                                List<Department> departClassList = new ArrayList<>();
                                List<Department> departGroupList = new ArrayList<>();


                                for (Department model : allDepartList) {
                                    // A department with an empty parent counts as a root; its
                                    // parent is set to "" so the parent comparisons in the click
                                    // handlers see a string rather than a missing value.
                                    if (!StringUtil.isNotEmpty(model.getParent())) {
                                        model.setParent("");
                                        departClassList.add(model);
                                    }
                                }

                                // The first root's people are requested straight away, while its
                                // children are gathered in the loop below.
                                if (departClassList.size() > 0) {
                                    //默认获取第一个部门的人员
                                    getPersonnelData(departClassList.get(0).getId());
                                }

                                // Only the children of the first root are gathered, to fill the
                                // right column for the default selection.
                                for (Department model : allDepartList) {
                                    if (departClassList.size() > 0 && departClassList.get(0).getId().equals(model.getParent())) {
                                        departGroupList.add(model);
                                    }
                                }
                                // Index 0 is highlighted even when there are no roots, while the
                                // bean is filled only when a root exists.
                                mParentDepAdapter.setNewData(departClassList);
                                mParentDepAdapter.setSelectedPosition(0);
                                if (departClassList.size() > 0) {
                                    bean.setDepartmentId(departClassList.get(0).getId());
                                    bean.setDepartmentName(departClassList.get(0).getName());
                                }

                                mChildDepAdapter.setNewData(departGroupList);

                                // Seeds the level stack with two entries, roots then children,
                                // which the click handlers need because they index from size-1 and
                                // size-2.
                                dataList.add(departClassList);
                                dataList.add(departGroupList);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }
}

/*
 * Loads a flat department list from the server and lets the user drill through it in three columns
 * inside a bottom Dialog, reporting each choice to a DepartmentAndPersonSelectListenerInterface.
 * The constructor runs init, which wires the views and adapters and immediately calls
 * toGetDepartment. The response fills the columns from each entry's parent link. The three click
 * listeners then edit the shared dataList stack and the position history lists, rebind the three
 * adapters to the stack's last three entries, and update the single bean passed to the listener.
 * Picking in the lowest column shifts every column left and adds a back entry, which the parent
 * column's listener later undoes.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.DepartmentAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-column department picker shown through a Dialog at the bottom of the screen. dataList is a
 * stack of column lists: the parent, child and lowest columns show its last three entries, and it
 * holds three entries right after loading.
 */
public class AddRunDepartmentPopupWindow extends PopupWindow {
    private Context mContext;
    private View contenView;
    private List<List<Department>> dataList = new ArrayList<>();
    private RecyclerView mRvParentDep, mRvChildDep, mRvPersonDep;//上级部门、部门、人员
    private List<Department> allDepartList = new ArrayList<>();//所有部门
    private List<Department> parentDepList, childDepList, lowDepList, mDepartmentPersonList = new ArrayList<>();
    private DepartmentAdapter mParentDepAdapter, mChildDepAdapter, mDepartmentPersonAdapter;
    /**
     * History of selections per level. Each drill from the lowest column pushes onto
     * parentPositionList and childPositionList, and the back entry pops both after reading their
     * second-to-last values to restore the columns.
     */
    private List<Integer> parentPositionList = new ArrayList<>(), childPositionList = new ArrayList<>(), lowPositionList = new ArrayList<>();
    /**
     * Current selection indexes. parentPosition and childPosition are overwritten from the history
     * lists when going back, and childPosition also places the parent column's highlight after a
     * shift.
     */
    private int parentPosition = 0, childPosition = 0, lowPosition;
    private Dialog dialog;
    private DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface;
    /**
     * One mutable selection object, reused for every listener call. Each click overwrites its id
     * and name, and the department clicks clear personId.
     */
    private PopupDepartmentBean bean = new PopupDepartmentBean();
    private boolean thisDepartmentSetVisibil = true, isEjectMode = false;
    /**
     * Sent as resourcesMark only when non-empty; it starts empty here.
     */
    private String markValue = "";
    private int isShow = 0;

    public void thisDepartmentSetVisibil(boolean thisDepartmentSetVisibil) {
        this.thisDepartmentSetVisibil = thisDepartmentSetVisibil;
    }

    /**
     * init runs inside the constructor, so the department request is sent as soon as the window is
     * created, before show is called.
     */
    public AddRunDepartmentPopupWindow(Context mContext, boolean isEjectMode, int isShow, DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface) {
        this.mContext = mContext;
        this.isEjectMode = isEjectMode;
        this.dialogClickListenerInterface = dialogClickListenerInterface;
        this.isShow = isShow;
        init();
    }

    public AddRunDepartmentPopupWindow init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        contenView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_department_and_person2, null);
        setContentView(contenView);
        // The same inflated view becomes the Dialog's content, and show() displays the Dialog
        // rather than this PopupWindow.
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contenView);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom edge at full width, with its height wrapping the three
        // lists.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        dialog.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        mRvParentDep = (RecyclerView) contenView.findViewById(R.id.lv_fhs_parentDep);
        mRvChildDep = (RecyclerView) contenView.findViewById(R.id.lv_fhs_childDep);
        mRvPersonDep = (RecyclerView) contenView.findViewById(R.id.lv_fhs_peopleList);
        mRvParentDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChildDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPersonDep.setLayoutManager(new LinearLayoutManager(mContext));
        // All three adapters start on the empty allDepartList. toGetDepartment and the click
        // listeners later swap each one to its own list with setNewData.
        mParentDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvParentDep.setAdapter(mParentDepAdapter);
        mChildDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvChildDep.setAdapter(mChildDepAdapter);
        mDepartmentPersonAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvPersonDep.setAdapter(mDepartmentPersonAdapter);
        mParentDepAdapter.setOnItemClickListener(parentDepOnItemClickListener);
        mChildDepAdapter.setOnItemClickListener(childDepOnItemClickListener);
        mDepartmentPersonAdapter.setOnItemClickListener(peopleListOnItemClickListener);
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        this.setCanceledOnTouchOutside(true);
        //请求部门数据
        toGetDepartment();
        // Reset reports that all departments are wanted and closes the dialog without touching
        // bean.
        contenView.findViewById(R.id.bt_fhs_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListenerInterface.onClickAllDepartment();
                dialog.dismiss();
            }
        });
        // Sends bean holding the department picked last, or the first top-level one right after
        // loading.
        contenView.findViewById(R.id.bt_fhs_thisDep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListenerInterface.onClickSelectThisDepartment(bean);
                dialog.dismiss();
            }
        });
        // thisDepartmentSetVisibil is read here, during the constructor's call to init.
        if (thisDepartmentSetVisibil) {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.VISIBLE);
        } else {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.GONE);
        }
        return this;
    }

    public AddRunDepartmentPopupWindow show() {
        dialog.show();
        return this;
    }

    public AddRunDepartmentPopupWindow setCanceledOnTouchOutside(boolean touchOutside) {
        setOutsideTouchable(touchOutside);
        return this;
    }

    public void setOnDialogClickListener(DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface) {
        this.dialogClickListenerInterface = dialogClickListenerInterface;
    }

    //请求部门数据
    public void toGetDepartment() {
        JSONObject js = new JSONObject();
        js.put("resourceType", 402);
        if (StringUtil.isNotEmpty(markValue)) {
            js.put("resourcesMark", markValue);
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, js, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed only when Utils.getResultCode accepts it. fastjson parses it
                // using the generic type built by Gson's TypeToken, so the list elements come back
                // as Department.
                if (Utils.getResultCode(mContext, response, false)) {
                    ResultArray<Department> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    // A missing or empty list leaves the columns, bean and the stacks as they
                    // were.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                        allDepartList = resultArray.getResult().getList();
                        parentDepList = new ArrayList<>();
                        childDepList = new ArrayList<>();
                        lowDepList = new ArrayList<>();
                        // Entries with an empty parent go to the top column and have their
                        // parent set to "". The objects are shared with allDepartList, so every
                        // later parent lookup sees that value.
                        for (Department bean1 : allDepartList) {
                            if (!StringUtil.isNotEmpty(bean1.getParent())) {
                                bean1.setParent("");
                                parentDepList.add(bean1);
                            }
                        }
                        // The child column starts with children of the first top-level entry only,
                        // and the lowest column with children of that first child. For example,
                        // top entries A and B, with A's children A1 and A2, give a child column of
                        // A1, A2 and a lowest column holding the children of A1.
                        for (Department bean2 : allDepartList) {
                            if (parentDepList.size() > 0) {
                                if (parentDepList.get(0).getId().equals(bean2.getParent())) {
                                    childDepList.add(bean2);
                                }
                            }
                        }
                        for (Department bean3 : allDepartList) {
                            if (childDepList.size() > 0) {
                                if (childDepList.get(0).getId().equals(bean3.getParent())) {
                                    lowDepList.add(bean3);
                                }
                            }
                        }

                        // Only the first top-level entry is highlighted and stored in bean; the
                        // child and lowest columns start with nothing selected.
                        mParentDepAdapter.setNewData(parentDepList);
                        mParentDepAdapter.setSelectedPosition(0);
                        bean.setDepartmentId(parentDepList.get(0).getId());
                        bean.setDepartmentName(parentDepList.get(0).getName());

                        mChildDepAdapter.setNewData(childDepList);
                        mChildDepAdapter.setSelectedPosition(-1);
                        mChildDepAdapter.notifyDataSetChanged();

                        mDepartmentPersonAdapter.setNewData(lowDepList);
                        mDepartmentPersonAdapter.setSelectedPosition(-1);
                        mDepartmentPersonAdapter.notifyDataSetChanged();
                        // The parent, child and lowest lists are pushed. A child-column click
                        // replaces the lowest list as the third entry.
                        dataList.add(parentDepList);
                        dataList.add(childDepList);
                        dataList.add(lowDepList);
                        // Both histories start at 0, so the first back after one drill can read
                        // index size-2.
                        parentPositionList.add(0);
                        childPositionList.add(0);

                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener parentDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Position indexes whatever list the parent column currently shows, including the back
            // entry at index 0 when one is present.
            Department department = (Department) adapter.getData().get(position);
            parentPosition = position;
            if (department.getId().equals("back_last_department")) {
                //点击了返回上级部门
                parentPosition = parentPositionList.get(parentPositionList.size() - 2);
                childPosition = childPositionList.get(childPositionList.size() - 2);

                parentPositionList.remove(parentPositionList.size() - 1);
                childPositionList.remove(childPositionList.size() - 1);
                dataList.remove(dataList.size() - 1);
                // The list returning to the child column loses the back entry it got when it moved
                // into the parent column, so childPosition again indexes its real entries.
                if (dataList.get(dataList.size() - 2).get(0).getId().equals("back_last_department")) {
                    dataList.get(dataList.size() - 2).remove(0);
                }
                // bean goes back to the department selected in the restored child column.
                bean.setDepartmentId(dataList.get(dataList.size() - 2).get(childPosition).getId());
                bean.setDepartmentName(dataList.get(dataList.size() - 2).get(childPosition).getName());
                bean.setPersonId("");
                dialogClickListenerInterface.onClickBackingOut(bean);

                mDepartmentPersonAdapter.setNewData(dataList.get(dataList.size() - 1));
                mDepartmentPersonAdapter.setSelectedPosition(-1);
                mDepartmentPersonAdapter.notifyDataSetChanged();

                mChildDepAdapter.setNewData(dataList.get(dataList.size() - 2));
                mChildDepAdapter.setSelectedPosition(childPosition);
                mChildDepAdapter.notifyDataSetChanged();

                mParentDepAdapter.setNewData(dataList.get(dataList.size() - 3));
                // A parent column that still starts with a back entry is offset by one, because
                // the stored positions count only real entries.
                if (dataList.get(dataList.size() - 3).get(0).getId().equals("back_last_department")) {
                    mParentDepAdapter.setSelectedPosition(parentPosition + 1);

                } else {
                    mParentDepAdapter.setSelectedPosition(parentPosition);
                }
                mParentDepAdapter.notifyDataSetChanged();

            } else {
                // Children of the clicked department become the new child column.
                List<Department> list = new ArrayList<>();
                for (Department c : allDepartList) {
                    if (c.getParent().equals(department.getId())) {
                        list.add(c);
                    }
                }
                bean.setDepartmentId(department.getId());
                bean.setDepartmentName(department.getName());
                bean.setPersonId("");
                dialogClickListenerInterface.onClickAnyDepartment(bean);
                parentPositionList.add(position);
                mParentDepAdapter.setSelectedPosition(position);
                mParentDepAdapter.notifyDataSetChanged();

                // The lowest column is filled with children of the first child only, matching the
                // initial load; with no children it stays empty.
                List<Department> list1 = new ArrayList<>();
                if (list.size() > 0) {
                    Department b = list.get(0);
                    for (Department c : allDepartList) {
                        if (c.getParent().equals(b.getId())) {
                            list1.add(c);
                        }
                    }
                }

                //如果选中了 ，就左移
                if (dataList.size() > 2) {
                    // Removing up to two trailing lists and pushing two keeps the clicked list at
                    // index size-3, so the parent column keeps showing it at any depth. For
                    // example, size 3 drops to 1 and returns to 3, while size 4 drops to 2 and
                    // returns to 4.
                    dataList.remove(dataList.size() - 1);
                }
                if (dataList.size() > 1) {
                    dataList.remove(dataList.size() - 1);
                }
                dataList.add(list);
                dataList.add(list1);

                // Selection is cleared as the new lists come in, so no highlight carries over to
                // an unrelated index.
                mChildDepAdapter.setSelectedPosition(-1);
                mChildDepAdapter.notifyDataSetChanged();
                mChildDepAdapter.setNewData(list);

                mDepartmentPersonAdapter.setSelectedPosition(-1);
                mDepartmentPersonAdapter.setNewData(list1);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener childDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department department = (Department) adapter.getData().get(position);
            childPosition = position;
            // The clicked department's children replace the lowest column.
            List<Department> list = new ArrayList<>();
            for (Department c : allDepartList) {
                if (c.getParent().equals(department.getId())) {
                    list.add(c);
                }
            }
            bean.setDepartmentId(department.getId());
            bean.setDepartmentName(department.getName());
            bean.setPersonId("");
            dialogClickListenerInterface.onClickAnyDepartment(bean);
            // The last entry tracks the child selection at the current level and is replaced on
            // each click. At the top level the seeded 0 is kept and the click is appended instead.
            // Earlier entries pushed by drills from the lowest column stay untouched.
            if (childPositionList.size() > 1) {
                childPositionList.remove(childPositionList.size() - 1);
            }
            childPositionList.add(childPosition);
            mChildDepAdapter.setSelectedPosition(childPosition);
            mChildDepAdapter.notifyDataSetChanged();
            //如果选中了 ，就左移
            if (dataList.size() > 2) {
                // Only the lowest list is replaced, so the stack keeps its size; for example, size
                // 3 drops to 2 and returns to 3.
                dataList.remove(dataList.size() - 1);
            }
            dataList.add(list);
            mDepartmentPersonAdapter.setSelectedPosition(-1);
            mDepartmentPersonAdapter.setNewData(list);
        }
    };

    private BaseQuickAdapter.OnItemClickListener peopleListOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department model = (Department) adapter.getData().get(position);
            lowPosition = position;
            lowPositionList.add(lowPosition);
            //这里是点击底层部门
            Department backDepartment = new Department();
            backDepartment.setId("back_last_department");
            backDepartment.setName("返回上级部门");
            backDepartment.setParent("");
            // The back entry goes to index 0 of the current child list, which is about to become
            // the parent column; this is why the parent highlight below is childPosition+1.
            dataList.get(dataList.size() - 2).add(0, backDepartment);

            List<Department> list = new ArrayList<>();
            for (Department c : allDepartList) {
                if (c.getParent().equals(model.getId())) {
                    list.add(c);
                }
            }
            bean.setDepartmentId(model.getId());
            bean.setDepartmentName(model.getName());
            bean.setPersonId("");
            dialogClickListenerInterface.onClickAnyDepartment(bean);
            // The child selection becomes the parent-level history entry and the clicked index the
            // new child-level one. These are the values the back entry later restores.
            parentPositionList.add(childPositionList.get(childPositionList.size() - 1));
            childPositionList.add(lowPosition);
            lowPositionList.add(lowPosition);

            mRvParentDep.scrollToPosition(childPosition);
            // Pushing makes the stack one longer, so its last three lists now hold the former
            // child list, the former lowest list and the clicked department's children, shifting
            // every column left.
            dataList.add(list);
            mParentDepAdapter.setNewData(dataList.get(dataList.size() - 3));
            mParentDepAdapter.setSelectedPosition(childPosition + 1);
            // childPosition now names the selection in the new child column, which is the former
            // lowest column.
            childPosition = lowPosition;
            mParentDepAdapter.notifyDataSetChanged();

            mRvChildDep.scrollToPosition(lowPosition);
            mChildDepAdapter.setNewData(dataList.get(dataList.size() - 2));
            mChildDepAdapter.setSelectedPosition(lowPosition);
            mChildDepAdapter.notifyDataSetChanged();

            mDepartmentPersonAdapter.setNewData(dataList.get(dataList.size() - 1));
            mDepartmentPersonAdapter.setSelectedPosition(-1);
            mDepartmentPersonAdapter.notifyDataSetChanged();
        }
    };
}

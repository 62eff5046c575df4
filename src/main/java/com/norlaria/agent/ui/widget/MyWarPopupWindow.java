/*
 * Builds a drop-down filter window for picking a department, a person or a department level, and
 * reports each pick through callback interfaces. `init` inflates the layout, sets up four lists,
 * starts the requests that fill them, and wires the tab switch, reset and this-department buttons.
 * Department browsing uses two columns backed by `dataList`, a stack of levels. Drilling into a
 * child with sub-departments pushes a level and records the column positions on two parallel
 * stacks. A marker row then pops those back. All selections are written into the single shared
 * `bean`, which is handed to the listener on every click.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.Person;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.DepartmentAdapter;
import com.norlaria.agent.ui.adapter.DepartmentPersonAdapter;
import com.norlaria.agent.ui.adapter.TextMenuAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the level menu, via its own `onItemClick` at the end of the
 * class.
 */
public class MyWarPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    /**
     * Three department/person columns plus the level menu list.
     */
    private RecyclerView mRvParentDep, mRvChildDep, mRvPersonDep, mRvBmcj;
    private TextView mWidth, mTvJTBM, mTvBMCJ;
    private LinearLayout mLlJTBM, mLlBlView;

    /**
     * Stack of department levels. After loading, entry 0 holds the root departments and entry 1
     * their children. Each drill-down appends one more level. The parent column always shows the
     * second-to-last entry, and the child column shows the last.
     */
    private List<List<Department>> dataList = new ArrayList<>();
    /**
     * Flat list of every department from the server. Child levels are found by scanning it for a
     * matching parent id.
     */
    private List<Department> allDepartList = new ArrayList<>();

    private DepartmentAdapter mParentDepAdapter;
    private DepartmentAdapter mChildDepAdapter;
    private DepartmentPersonAdapter mDepartmentPersonAdapter;
    private List<Person> mDepartmentPersonList = new ArrayList<>();

    /**
     * Level menu entries. The same list instance becomes the data of `mAdapter`, so items added
     * later land in the adapter's data.
     */
    private List<ClickBean> mList = new ArrayList<>();
    private TextMenuAdapter mAdapter;
    private String selectId;
    /**
     * `wisth` is the width of the tab indicator read from the layout; `animLength` is the distance
     * the indicator moves between the two tabs.
     */
    private int wisth, animLength;


    /**
     * Parallel stacks holding the parent and child column selections saved at each drill-down; the
     * back marker pops one entry from each.
     */
    private List<Integer> parentPositionList = new ArrayList<>(), childPositionList = new ArrayList<>();
    /**
     * `position` is the tab the indicator currently sits under, where 0 is the department tab and
     * 1 is the level tab.
     */
    private int parentPosition = 0, childPosition = 0, position;
    /**
     * One shared selection object, changed in place by every click handler and passed to every
     * callback, so listeners receive the same instance each time.
     */
    private PopupDepartmentBean bean = new PopupDepartmentBean();
    private DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface;
    private ListListenerInterface listListenerInterface;
    /**
     * Read only inside `init`, so it must be set before `init` is called.
     */
    private boolean thisDepartmentSetVisibil = true;


    public MyWarPopupWindow(Context context, DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface) {
        mContext = context;
        this.dialogClickListenerInterface = dialogClickListenerInterface;
    }


    /**
     * Returns this so calls can be chained.
     */
    public MyWarPopupWindow addItem(String name, String id) {
        mList.add(new ClickBean(id, name));
        return this;
    }

    /**
     * Must be called after `init`, because `mAdapter` is only created there.
     */
    public MyWarPopupWindow setSelectId(String selectId) {
        this.selectId = selectId;
        mAdapter.setSelectId(selectId);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    private View contenView;

    /**
     * Shows the window under `anchorView` and fades the optional `background` view to half-opaque
     * black. It then builds the lists and fires the department and level requests. Adapters are
     * created before `toGetDepartment` and `getDepartmentRank` run because their callbacks call
     * `setNewData` on them.
     */
    public MyWarPopupWindow init(View anchorView, final View background) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出窗体可获取焦点
        setFocusable(true);
        //点击其他地方消失
        setTouchable(true);
        setOutsideTouchable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        // A dim layer is faded in from alpha 0 to 0.5 over 350 ms. The matching fade-out is
        // installed further down, and only when a background view was given.
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0);
            background.setVisibility(View.VISIBLE);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(background, "alpha", 0.0f, 0.5f);
            alpha.setDuration(350).start();
        }

        // The window is shown with `showAsDropDown` right after the content view is set, and the
        // child views are looked up afterwards from `contenView`.
        contenView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_war_popup, null);
        // 设置弹出窗体的View
        this.setContentView(contenView);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);


        // 显示窗口
        showAsDropDown(anchorView);


        mRvParentDep = contenView.findViewById(R.id.lv_fhs_parentDep);
        mRvChildDep = contenView.findViewById(R.id.lv_fhs_childDep);
        mRvPersonDep = contenView.findViewById(R.id.lv_fhs_peopleList);

        mLlBlView = contenView.findViewById(R.id.ll_bl_view);
        mWidth = contenView.findViewById(R.id.tv_width);

        mLlJTBM = contenView.findViewById(R.id.ll_jutibumen);
        mTvJTBM = contenView.findViewById(R.id.tv_jtbm);
        mTvBMCJ = contenView.findViewById(R.id.tv_bmcj);
        mRvBmcj = contenView.findViewById(R.id.rv_bmcj);

        // Example: with a screen width of 1080 and an indicator width of 200, `animLength` is
        // (1080 - 400) / 2 = 340.
        wisth = mWidth.getLayoutParams().width;
        animLength = (Constants.SCREEN_WIDTH - wisth * 2) / 2;
        mRvParentDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChildDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPersonDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBmcj.setLayoutManager(new LinearLayoutManager(mContext));

        // Both department adapters start on `allDepartList`. `toGetDepartment` later replaces
        // their data with the root and child levels.
        mParentDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mParentDepAdapter.setType(1);
        mRvParentDep.setAdapter(mParentDepAdapter);


        mChildDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mChildDepAdapter.setType(1);
        mRvChildDep.setAdapter(mChildDepAdapter);

        mDepartmentPersonAdapter = new DepartmentPersonAdapter(mContext, R.layout.item_text, mDepartmentPersonList);
        mDepartmentPersonAdapter.setType(1);
        mRvPersonDep.setAdapter(mDepartmentPersonAdapter);

        mAdapter = new TextMenuAdapter(mContext, selectId, R.layout.item_text, mList);
        mAdapter.setType(1);
        mRvBmcj.setAdapter(mAdapter);


        mParentDepAdapter.setOnItemClickListener(parentDepOnItemClickListener);
        mChildDepAdapter.setOnItemClickListener(childDepOnItemClickListener);
        mDepartmentPersonAdapter.setOnItemClickListener(peopleListOnItemClickListener);
        mAdapter.setOnItemClickListener(this);


        // Forces the content to span the full screen width recorded in `Constants`.
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        setCanceledOnTouchOutside(true);

        // Both requests are asynchronous, so the lists stay empty until the responses arrive.
        toGetDepartment();
        getDepartmentRank();

        // Level tab: it is highlighted, the department columns are hidden, the level list is
        // shown, and the indicator slides to tab 1.
        mTvBMCJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvBMCJ.setTextColor(mContext.getResources().getColor(R.color.blue_new));
                mTvJTBM.setTextColor(mContext.getResources().getColor(R.color.black));
                mLlJTBM.setVisibility(View.GONE);
                mRvBmcj.setVisibility(View.VISIBLE);

                translatAnim(1);
            }
        });

        // Department tab: this mirrors the level tab handler and slides the indicator back to tab
        // 0.
        mTvJTBM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvBMCJ.setTextColor(mContext.getResources().getColor(R.color.black));
                mTvJTBM.setTextColor(mContext.getResources().getColor(R.color.blue_new));
                mLlJTBM.setVisibility(View.VISIBLE);
                mRvBmcj.setVisibility(View.GONE);
                translatAnim(0);
            }
        });


        // 重置
        contenView.findViewById(R.id.bt_fhs_reset).setOnClickListener(new View.OnClickListener() {
            // Reset reports that all departments are selected and closes the window.
            public void onClick(View v) {
                dialogClickListenerInterface.onClickAllDepartment();
                dismiss();
            }
        });

        // 选择本部门
        contenView.findViewById(R.id.bt_fhs_thisDep).setOnClickListener(new View.OnClickListener() {
            // Passes the shared `bean`, so the department reported is whichever one the last click
            // or the initial load put there.
            public void onClick(View v) {
                dialogClickListenerInterface.onClickSelectThisDepartment(bean);
                dismiss();
            }
        });

        // Visibility is fixed here from the flag. Changing the flag after `init` has no effect on
        // an open window.
        if (thisDepartmentSetVisibil) {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.VISIBLE);
        } else {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.GONE);
        }


        if (background != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades the dim layer out over 250 ms. The view is hidden and `onDismiss` is
                    // forwarded only when the animation ends. With no background view, this
                    // listener is never installed and `onDismiss` is not forwarded.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0.0f);
                    alpha.setDuration(250);
                    alpha.start();
                    alpha.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            background.setVisibility(View.GONE);
                            dialogClickListenerInterface.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }

        return this;
    }

    /**
     * Slides the indicator from the current tab offset to the new one, then records the new tab.
     * For example, going from 0 to 1 with `animLength` 340 animates `translationX` from 0 to 340.
     */
    private void translatAnim(int position) {
        ObjectAnimator.ofFloat(mLlBlView, "translationX", this.position * animLength, position * animLength)
                .setDuration(400).start();
        this.position = position;
    }

    // 设置是否显示“本部门”按钮
    public void thisDepartmentSetVisibil(boolean thisDepartmentSetVisibil) {
        this.thisDepartmentSetVisibil = thisDepartmentSetVisibil;
    }

    /**
     * 设置窗口外部是否可触摸
     *
     * @param isCanceledOnTouchOutside 传给 setOutsideTouchable 的值
     */
    public MyWarPopupWindow setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.setOutsideTouchable(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * 设置对话框监听
     *
     * @param dialogClickListener 对话框监听
     */
    public void setOnDialogClickListener(final DepartmentAndPersonSelectListenerInterface dialogClickListener) {
        this.dialogClickListenerInterface = dialogClickListener;
    }


    /**
     * Handles taps in the parent column. A tap on the marker row pops one drill-down level. Any
     * other row opens its children in the child column, replacing the last level.
     */
    private BaseQuickAdapter.OnItemClickListener parentDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department department = (Department) adapter.getData().get(position);
            // For the marker row this value is overwritten with the popped position just below.
            parentPosition = position;
            try {
                // The marker row only exists after a drill-down, so both position stacks hold an
                // entry and `dataList` holds at least three levels whenever this branch runs.
                if (department.getId().equals("back_last_department")) {

                    // Example: after drilling from root index 0 into child index 2, the stacks
                    // hold 0 and 2. Going back restores parent selection 0 and child selection 2,
                    // and empties both stacks.
                    parentPosition = parentPositionList.get(parentPositionList.size() - 1);
                    childPosition = childPositionList.get(childPositionList.size() - 1);

                    parentPositionList.remove(parentPositionList.size() - 1);
                    childPositionList.remove(childPositionList.size() - 1);

                    mParentDepAdapter.setSelectedPosition(parentPosition);

                    // The level below the one being popped goes back to the parent column.
                    mParentDepAdapter.setNewData(dataList.get(dataList.size() - 3));
                    // Only when parentPosition is not 0 and a fourth-from-last level exists, that
                    // is when the restored parent column starts with the marker row.
                    if (-1 != parentPosition - 1 && -1 != (dataList.size() - 3 - 1))
                    {
                        // Only on this path does the restored parent row become the reported
                        // department. Otherwise the child row set further down is what `bean`
                        // reports.
                        bean.setDepartmentId(dataList.get(dataList.size() - 3).get(parentPosition).getId());
                        bean.setDepartmentName(dataList.get(dataList.size() - 3).get(parentPosition).getName());
                        mRvParentDep.scrollToPosition(parentPosition);
                    }
                    // Strips the marker rows from the front of the level that returns to the child
                    // column. The saved child position was counted before a marker was inserted,
                    // so it only lines up once the marker is gone. The loop keeps checking item 0,
                    // and `i--` repeats the check after each removal.
                    for (int i = 0; i < dataList.get(dataList.size() - 2).size(); i++) {
                        Department item = dataList.get(dataList.size() - 2).get(0);
                        if ("back_last_department".equals(item.getId())) {
                            dataList.get(dataList.size() - 2).remove(item);
                            i--;
                        }
                    }
                    mChildDepAdapter.setNewData(dataList.get(dataList.size() - 2));
                    // When a child row was saved, it is reselected and becomes the reported
                    // department, overriding any parent values set above.
                    if (childPosition >= 0)
                    {
                        mChildDepAdapter.setSelectedPosition(childPosition);
                        mRvChildDep.scrollToPosition(childPosition);
                        bean.setDepartmentId(dataList.get(dataList.size() - 2).get(childPosition).getId());
                        bean.setDepartmentName(dataList.get(dataList.size() - 2).get(childPosition).getName());
                    }

                    bean.setPersonId("");
                    // The back step is reported before the popped level is dropped from
                    // `dataList`.
                    dialogClickListenerInterface.onClickBackingOut(bean);
                    dataList.remove(dataList.size() - 1);
                } else {
                    // Children are found by a linear scan of `allDepartList` comparing parent ids.
                    // An empty result simply leaves the child column empty.
                    List<Department> department_list = new ArrayList<>();
                    for (Department departmentId : allDepartList) {
                        if (departmentId.getParent().equals(department.getId())) {
                            department_list.add(departmentId);
                        }
                    }
                    bean.setDepartmentId(department.getId());
                    bean.setDepartmentName(department.getName());
                    bean.setPersonId("");
                    dialogClickListenerInterface.onClickAnyDepartment(bean);

                    mParentDepAdapter.setSelectedPosition(position);
                    mParentDepAdapter.notifyDataSetChanged();
                    // Replaces the current child level instead of stacking a new one, while never
                    // removing the root level at index 0. For example, [roots, A-children] becomes
                    // [roots, newChildren].
                    if (dataList.size() > 1) {
                        dataList.remove(dataList.size() - 1);
                    }
                    dataList.add(department_list);
                    mChildDepAdapter.setSelectedPosition(-1);
                    mChildDepAdapter.setNewData(department_list);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Handles taps in the child column. A child with sub-departments is drilled into: the child
     * column's level moves to the parent column behind a marker row, and its children fill the
     * child column. A child without sub-departments is only highlighted.
     */
    private BaseQuickAdapter.OnItemClickListener childDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Department department = (Department) adapter.getData().get(position);
            childPosition = position;
            List<Department> department_list = new ArrayList<>();
            for (Department departmentId : allDepartList) {
                if (departmentId.getParent().equals(department.getId())) {
                    department_list.add(departmentId);
                }
            }
            bean.setDepartmentId(department.getId());
            bean.setDepartmentName(department.getName());
            bean.setPersonId("");
            dialogClickListenerInterface.onClickAnyDepartment(bean);
            // Drilling happens only when at least one department lists this one as its parent.
            if (department_list.size() > 0) {
                // Marker row inserted at index 0 of the current child level. Its id is the value
                // the parent handler checks to trigger a back step.
                Department department1 = new Department();
                department1.setId("back_last_department");
                department1.setName("返回上级部门");
                department1.setParent("");
                dataList.get(dataList.size() - 1).add(0, department1);

                // Saves where both columns stood so the marker row can restore them.
                parentPositionList.add(parentPosition);
                childPositionList.add(childPosition);

                // Adding 1 accounts for the marker row now at index 0. For example, tapping child
                // index 2 selects row 3 in the new parent column.
                mParentDepAdapter.setSelectedPosition(position + 1);
                mParentDepAdapter.setNewData(dataList.get(dataList.size() - 1));
                mRvParentDep.scrollToPosition(childPosition);
                parentPosition = position + 1;

                // The new child level is pushed, so `dataList` grows by one for each drill-down.
                dataList.add(department_list);
                mChildDepAdapter.setSelectedPosition(-1);
                mChildDepAdapter.setNewData(department_list);
            } else {
                mChildDepAdapter.setSelectedPosition(position);
                mChildDepAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Rows without an id are ignored. Otherwise the department fields of `bean` are cleared, the
     * person is reported, and the window closes.
     */
    private BaseQuickAdapter.OnItemClickListener peopleListOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Person person = (Person) adapter.getData().get(position);
            if (StringUtil.isNotEmpty(person.getId())) {
                bean.setDepartmentId("");
                bean.setDepartmentName("");
                bean.setPersonId(person.getId());
                bean.setPersonName(person.getNickName());
                dialogClickListenerInterface.onClickSelectPerson(bean);
                dismiss();
            }
        }
    };

    /**
     * 获取动态部门人员信息接口
     *
     * @param departmentId 部门id
     */
    public void getPersonnelData(String departmentId) {
        mDepartmentPersonList.clear();
        mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);
        JSONObject params = new JSONObject();
        try {
            if (BaseApplication.getCurrentUser() != null)
            {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                {
                    params.put("gCId", BaseApplication.getCurrentUser().getGcid());
                }
            }
            params.put("dptmId", departmentId);
            params.put("pageSize", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_DEPARTMENT_USER, params,
                false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        // Only a non-empty list is appended. The same list instance is stored in
                        // `bean` and set on the adapter. On failure or an empty result, the list
                        // stays cleared.
                        if (Utils.getResultCode(mContext, content, false)) {
                            ResultArray<Person> ResultArray = JSON.parseObject(content.toString(),
                                    new TypeToken<ResultArray<Person>>() {
                                    }.getType());
                            if (ResultArray.getResult() != null) {
                                if (ResultArray.getResult().getList() != null && ResultArray.getResult().getList().size() > 0) {
                                    mDepartmentPersonList.addAll(ResultArray.getResult().getList());
                                    bean.setPersonList(mDepartmentPersonList);
                                    mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }


    /**
     * Fetches how many department levels exist and adds one menu entry per level to `mList`.
     */
    public void getDepartmentRank() {
        JSONObject params = new JSONObject();
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_BMRANK, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                if (Utils.getResultCode(mContext, content, false)) {
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(content);
                        int result = object.getInt("result");

                        // Example: a result of 3 adds entries with ids "1", "2" and "3", named
                        // 1级部门, 2级部门 and 3级部门. A result of 0 or less adds nothing.
                        for (int i = 1; i < result + 1; i++) {
                            addItem(i + "级部门", i + "");
                        }
                    } catch (org.json.JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 获取部门
    public void toGetDepartment() {
        JSONObject params = new JSONObject();
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                if (Utils.getResultCode(mContext, content, false)) {
                    ResultArray<Department> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0)
                        {
                            // `allDepartList` is replaced by the server list. The click handlers
                            // read this field, so they search the loaded data.
                            allDepartList = resultArray.getResult().getList();
                            List<Department> parentList = new ArrayList<>();
                            List<Department> childrenList = new ArrayList<>();
                            for (Department department : allDepartList) {
                                // A department with an empty parent counts as a root. Its parent
                                // is set to "" so later string comparisons never meet a null
                                // parent.
                                if (!StringUtil.isNotEmpty(department.getParent()))
                                {
                                    department.setParent("");
                                    parentList.add(department);
                                }
                            }
                            for (Department department : allDepartList) {
                                // Only the children of the first root are collected, matching the
                                // root that is selected by default.
                                if (parentList.size() > 0 && parentList.get(0).getId().equals(department.getParent())) {
                                    childrenList.add(department);
                                }
                            }
                            mParentDepAdapter.setNewData(parentList);
                            mParentDepAdapter.setSelectedPosition(0);
                            // The first root becomes the initial selection, so the this-department
                            // button reports it until another row is tapped.
                            bean.setDepartmentId(parentList.get(0).getId());
                            bean.setDepartmentName(parentList.get(0).getName());
                            mChildDepAdapter.setNewData(childrenList);
                            // Pushed in this order so that level 0 holds the roots and level 1
                            // holds their children.
                            dataList.add(parentList);
                            dataList.add(childrenList);// 二级
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 设置子视图监听
     *
     * @param listListener 对话框监听
     */
    public void setOnDialogClickListener(final ListListenerInterface listListener) {
        this.listListenerInterface = listListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClickBean bean = (ClickBean) adapter.getData().get(position);
        listListenerInterface.onItemClick(bean.getId(), bean.getName(), position);
        dismiss();
    }
}

/*
 * Shows a popup for picking a department or a person from a department tree that the server
 * returns as one flat list, using a left column, a middle column and a person list. init shows the
 * window, wires the three RecyclerView adapters and calls toGetDepartment. Its response fills the
 * left column with root departments and the middle column with the first root's children. Clicks
 * rebuild the columns by matching parent ids in allDepartList, while mDepartmentDataList acts as a
 * stack of column lists so a back entry can restore earlier levels. Every pick is written into the
 * single shared bean and handed to the listener, and persons are loaded per department by
 * getPersonnelData.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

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
 * @Function 部门选择和人员选择PopupWindow
 */
public class DepartmentAndPersonSelectPopupWindow extends PopupWindow {
    private Context mContext;
    private View contenView;
    private RecyclerView mRvParentDep;
    private RecyclerView mRvChildDep;
    private RecyclerView mRvPersonDep;
    private DepartmentAndPersonSelectListenerInterface dialogClickListenerInterface;
    // 部门数据适配+人员数据适配器
    private DepartmentAdapter mParentDepAdapter;
    private DepartmentAdapter mChildDepAdapter;
    private DepartmentPersonAdapter mDepartmentPersonAdapter;
    /**
     * Stack of column lists: the last entry is what the middle column shows and the one before it
     * is the left column. It holds two entries after the department response, and each drill-down
     * from the middle column adds one.
     */
    private List<List<Department>> mDepartmentDataList = new ArrayList<>();
    /**
     * Flat list of every department from the response. Children of a department are found by
     * scanning it for entries whose parent equals that department's id.
     */
    private List<Department> allDepartList = new ArrayList<>();
    /**
     * Backs the person column; getPersonnelData clears it on each call and its response refills
     * it.
     */
    private List<Person> mDepartmentPersonList = new ArrayList<>();
    /**
     * parentPositionList and childPositionList record the left and middle selections at each
     * drill-down. They are pushed together in the middle click handler and popped together when
     * the back entry is clicked.
     */
    private List<Integer> parentPositionList = new ArrayList<>();
    private List<Integer> childPositionList = new ArrayList<>();
    /**
     * Current left and middle selections. After a drill-down parentPosition counts the back entry
     * inserted at index 0.
     */
    private int parentPosition = 0;
    private int childPosition = 0;
    /**
     * One result object reused by every click and button, so each callback receives the same
     * instance with only some fields overwritten.
     */
    private PopupDepartmentBean bean = new PopupDepartmentBean();
    /**
     * Read only inside init, so thisDepartmentSetVisibil has to be called before init to take
     * effect.
     */
    private boolean thisDepartmentSetVisibil = true;
    private boolean isEjectMode = false;// 是否是向上弹起的模式
    private String markValue = ""; //资源标记
    /**
     * Mapped to a resourceType in toGetDepartment; values 0, 1, 4 and 5 also allow person loading.
     */
    private int isShow = 0;//决定请求的部门资源类型，以及是否加载部门人员

    /**
     * Only this constructor sets isShow; the others leave it at 0, which sends no resourceType but
     * still allows person loading outside eject mode.
     */
    public DepartmentAndPersonSelectPopupWindow(Context mContext, int isShow, DepartmentAndPersonSelectListenerInterface itemsOnClicks) {
        this.mContext = mContext;
        this.dialogClickListenerInterface = itemsOnClicks;
        this.isShow = isShow;
    }

    /**
     * A non-empty markValue is sent as resourcesMark in the department request.
     */
    public DepartmentAndPersonSelectPopupWindow(Context mContext, String markValue, DepartmentAndPersonSelectListenerInterface itemsOnClicks) {
        this.mContext = mContext;
        this.dialogClickListenerInterface = itemsOnClicks;
        this.markValue = markValue;
    }

    /**
     * markValue is assigned from the field itself here, so it keeps its empty default and no
     * resourcesMark is sent.
     */
    public DepartmentAndPersonSelectPopupWindow(Context mContext, boolean isEjectMode, DepartmentAndPersonSelectListenerInterface itemsOnClicks) {
        this.mContext = mContext;
        this.dialogClickListenerInterface = itemsOnClicks;
        this.isEjectMode = isEjectMode;
        this.markValue = markValue;
    }

    public DepartmentAndPersonSelectPopupWindow(Context mContext, boolean isEjectMode, String markValue, DepartmentAndPersonSelectListenerInterface itemsOnClicks) {
        this.mContext = mContext;
        this.dialogClickListenerInterface = itemsOnClicks;
        this.isEjectMode = isEjectMode;
        this.markValue = markValue;
    }

    /**
     * Call once after construction: this shows the window right away, then starts the department
     * request and returns this for chaining. triggerView anchors the window, and a non-null
     * dimBackground fades in behind it and back out on dismiss.
     */
    public DepartmentAndPersonSelectPopupWindow init(View triggerView, View dimBackground) {
        //设置弹窗的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗可以触摸
        this.setTouchable(true);
        // Black at alpha 0 animated up to 0.5 over 350 ms gives a half-dark overlay behind the
        // popup.
        if (dimBackground != null) {
            dimBackground.setBackgroundColor(0xFF000000);
            dimBackground.setAlpha(0);
            dimBackground.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(dimBackground, "alpha", 0f, 0.5f).setDuration(350).start();
        }

        //----------------------------------------------------------------------------------
        LayoutInflater inflater = LayoutInflater.from(mContext); //获取视图加载器
        contenView = inflater.inflate(R.layout.layout_popup_department_and_person, null);
        setContentView(contenView);
        //设置弹窗的显示位置
        if (isEjectMode) {
            //角落弹起的模式
            //设置弹窗的弹出方式
            this.setAnimationStyle(R.style.AnimBottom);
            // Eject mode pins the window to the bottom-left of the trigger view's window instead
            // of dropping it below the anchor.
            this.showAtLocation(triggerView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        } else {
            //普通的下拉的模式
            //设置弹窗的弹出方式
            this.setAnimationStyle(R.style.popwin_anim_style);
            this.showAsDropDown(triggerView);
        }

        // These lookups run after the window is shown, so it appears first with empty lists.
        mRvParentDep = (RecyclerView)contenView.findViewById(R.id.lv_fhs_parentDep);
        mRvChildDep = (RecyclerView)contenView.findViewById(R.id.lv_fhs_childDep);
        mRvPersonDep = (RecyclerView)contenView.findViewById(R.id.lv_fhs_peopleList);
        mRvParentDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChildDep.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPersonDep.setLayoutManager(new LinearLayoutManager(mContext));
        // Both department adapters start on the initial empty allDepartList. The department
        // response later gives them their real data through setNewData and reassigns the field to
        // the response list.
        mParentDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvParentDep.setAdapter(mParentDepAdapter);
        mChildDepAdapter = new DepartmentAdapter(mContext, R.layout.item_text, allDepartList);
        mRvChildDep.setAdapter(mChildDepAdapter);
        mDepartmentPersonAdapter = new DepartmentPersonAdapter(mContext, R.layout.item_text, mDepartmentPersonList);
        mRvPersonDep.setAdapter(mDepartmentPersonAdapter);
        mParentDepAdapter.setOnItemClickListener(parentDepOnItemClickListener);
        mChildDepAdapter.setOnItemClickListener(childDepOnItemClickListener);
        mDepartmentPersonAdapter.setOnItemClickListener(peopleListOnItemClickListener);

        // Keeps the content at least as wide as the screen width stored in Constants.
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);/**设置弹窗的宽度，最少为屏幕宽*/

        setCanceledOnTouchOutside(true);

        // Asynchronous; until its response arrives, nothing in this class has filled bean's
        // department fields.
        toGetDepartment();

        //--------------------------------------------------------------------------------
        contenView.findViewById(R.id.bt_fhs_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset button reports that all departments are chosen and closes the popup.
                dialogClickListenerInterface.onClickAllDepartment();
                dismiss();
            }
        });
        contenView.findViewById(R.id.bt_fhs_thisDep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whatever the department response or the last department click last wrote
                // into bean.
                dialogClickListenerInterface.onClickSelectThisDepartment(bean);
                dismiss();
            }
        });
        // This is the only place the flag is read, so changing it after init has no effect on the
        // button.
        if (thisDepartmentSetVisibil) {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.VISIBLE);
        } else {
            contenView.findViewById(R.id.bt_fhs_thisDep).setVisibility(View.GONE);
        }


        //--------------------------------------------------------------------------------

        if (dimBackground != null) {
            //pop事件控制
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades the overlay from 0.5 back to 0 over 250 ms. The listener's onDismiss
                    // fires only after the fade ends, and only when a dimBackground was supplied.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(dimBackground, "alpha", 0.5f, 0);
                    animator.setDuration(250);
                    animator.start();
                    // The listener is attached after start(), which still works because a 250 ms
                    // animation ends later, on a later frame.
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dimBackground.setVisibility(View.GONE);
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
     * Must be called before init, which reads the flag once.
     */
    public void thisDepartmentSetVisibil(boolean thisDepartmentSetVisibil) {
        this.thisDepartmentSetVisibil = thisDepartmentSetVisibil;
    }

    /**
     * 点击Pop窗体外部可取消
     *
     * @param cancel 是否可取消
     */
    public DepartmentAndPersonSelectPopupWindow setCanceledOnTouchOutside(boolean cancel) {
        // Delegates to PopupWindow.setOutsideTouchable and returns this so it can be chained; init
        // always passes true.
        setOutsideTouchable(cancel);
        return this;
    }

    /**
     * Replaces the listener that every click and dismiss callback reports to.
     */
    public void setOnDialogClickListener(DepartmentAndPersonSelectListenerInterface listener) {
        this.dialogClickListenerInterface = listener;
    }

    /*******************************************点击选项参数**************************************************/
    //左侧列表点击事件
    private BaseQuickAdapter.OnItemClickListener parentDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // The item is read from the adapter's current data, which after a drill-down is the
            // former middle list with the back entry at index 0.
            Department department = (Department) baseQuickAdapter.getData().get(i);
            parentPosition = i;
            // Any exception in either branch, such as an index error, is caught and ignored, so
            // the click just stops where it failed.
            try {
                // Example: with the stack [L1, L2'] plus children, where L2' = [back, A, B, C]
                // after drilling into B, clicking back shows L1 on the left, L2 without its back
                // entry in the middle with B selected, and pops the children.
                if (department.getId().equals("back_last_department")){//返回上级部门
                    //点击“返回上级部门”
                    parentPosition = parentPositionList.get(parentPositionList.size() - 1);
                    childPosition = childPositionList.get(childPositionList.size() - 1);
                    parentPositionList.remove(parentPositionList.size() - 1);
                    childPositionList.remove(childPositionList.size() - 1);

                    //刷新左侧一级部门
                    mParentDepAdapter.setSelectedPosition(parentPosition);
                    // With the stack [L1, L2', L3], index size-3 is L1, the level above the
                    // current left column.
                    mParentDepAdapter.setNewData(mDepartmentDataList.get(mDepartmentDataList.size() - 3));
                    // This runs only when the stack is not exactly three levels deep and
                    // parentPosition is above 0. The bean then points at the restored left
                    // list's selected entry.
                    if (-1 != parentPosition - 1 && -1 != mDepartmentDataList.size() - 3 - 1) {
                        bean.setDepartmentId(mDepartmentDataList.get(mDepartmentDataList.size() - 3).get(parentPosition).getId());
                        bean.setDepartmentName(mDepartmentDataList.get(mDepartmentDataList.size() - 3).get(parentPosition).getName());
                        mRvParentDep.scrollToPosition(parentPosition);
                    }

                    //刷新二级部门
                    for (int j = 0; j < mDepartmentDataList.get(mDepartmentDataList.size() - 2).size(); j++) {
                        Department d = mDepartmentDataList.get(mDepartmentDataList.size() - 2).get(0);
                        if ("back_last_department".equals(d.getId())) {
                            //当前部门是“返回上级部门”
                            mDepartmentDataList.get(mDepartmentDataList.size() - 2).remove(d);//删除二级部门的第一个内容“返回上级部门”按钮
                            j--;
                        }
                    }
                    // After the back entry is removed, childPosition again points at the
                    // department that was drilled into.
                    mChildDepAdapter.setNewData(mDepartmentDataList.get(mDepartmentDataList.size() - 2));
                    // The saved child position becomes the selection, so bean ends up describing
                    // that department and overrides anything the left branch above set.
                    if (childPosition >= 0) {
                        mChildDepAdapter.setSelectedPosition(childPosition);
                        mRvChildDep.scrollToPosition(childPosition);
                        bean.setDepartmentId(mDepartmentDataList.get(mDepartmentDataList.size() - 2).get(childPosition).getId());
                        bean.setDepartmentName(mDepartmentDataList.get(mDepartmentDataList.size() - 2).get(childPosition).getName());
                    }


                    // A back click always clears any earlier person id.
                    bean.setPersonId("");
                    dialogClickListenerInterface.onClickBackingOut(bean);

                    // Pops the level that was in the middle column, leaving the restored pair as
                    // the top two entries.
                    mDepartmentDataList.remove(mDepartmentDataList.size() - 1);


                } else {
                    //点击“一级部门”
                    List<Department> list = new ArrayList<>();
                    // Children are every department whose parent id equals the clicked id. Roots
                    // have parent "" after loading, so no getParent() here returns null.
                    for (Department dep : allDepartList) {
                        if (dep.getParent().equals(department.getId())) {
                            list.add(dep);
                        }
                    }

                    bean.setDepartmentId(department.getId());
                    bean.setDepartmentName(department.getName());
                    bean.setPersonId("");

                    // The click is reported before the columns are redrawn, with the person id
                    // cleared.
                    dialogClickListenerInterface.onClickAnyDepartment(bean);
                    //刷新左侧一级部门
                    mParentDepAdapter.setSelectedPosition(i);
                    mParentDepAdapter.notifyDataSetChanged();
                    //刷新二级部门
                    if (mDepartmentDataList.size() > 1) {
                        // Replaces the top level instead of pushing, so the depth stays the same:
                        // [L1, L2] becomes [L1, children].
                        mDepartmentDataList.remove(mDepartmentDataList.size() - 1);
                    }
                    mDepartmentDataList.add(list);

                    // -1 clears the middle selection, because the new children list has no picked
                    // entry yet.
                    mChildDepAdapter.setSelectedPosition(-1);
                    mChildDepAdapter.setNewData(list);

                    //更新部门人员
                    if (!isEjectMode) {
                        // Persons are loaded only outside eject mode and only for isShow 0, 1, 4
                        // or 5; the same check appears in the middle handler and in the department
                        // response.
                        if (isShow == 4 || isShow == 1 || isShow == 0 || isShow == 5) {
                            //只有显示部门人员才去网络获取数据
                            getPersonnelData(department.getId());
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
    };

    //中间列表点击事件
    private BaseQuickAdapter.OnItemClickListener childDepOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // A middle click always reports the department. It drills down when the department has
        // children, and otherwise only marks it selected.
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            Department department = (Department) baseQuickAdapter.getData().get(i);
            childPosition = i;

            // Same parent-id scan as the left handler, over the flat department list.
            List<Department> list = new ArrayList<>();
            for (Department dep : allDepartList) {
                if (dep.getParent().equals(department.getId())) {
                    list.add(dep);
                }
            }

            bean.setDepartmentId(department.getId());
            bean.setDepartmentName(department.getName());
            bean.setPersonId("");
            dialogClickListenerInterface.onClickAnyDepartment(bean);

            // Drill-down: the current middle list moves to the left column with a back entry at
            // its top, and the children become the new middle column.
            if (list.size() > 0) {
                //还有下属部门
                //左侧一级部门添加“返回上级部门”按钮
                Department dep = new Department();
                dep.setId("back_last_department");
                dep.setName("返回上级部门");
                dep.setParent("");
                // Inserting at index 0 changes the stored list itself, so every original index
                // shifts by one. Example: clicking B at i=1 in [A, B, C] gives [back, A, B, C]
                // with B at 2.
                mDepartmentDataList.get(mDepartmentDataList.size() - 1).add(0, dep);

                //记录，以便“返回上级部门”时使用
                parentPositionList.add(parentPosition);
                childPositionList.add(childPosition);

                //刷新左侧部门列表
                mParentDepAdapter.setSelectedPosition(i + 1);
                mParentDepAdapter.setNewData(mDepartmentDataList.get(mDepartmentDataList.size() - 1));
                // Scrolls to the original index i, which lands the highlighted row near the top.
                mRvParentDep.scrollToPosition(childPosition);
                parentPosition = i + 1;

                //刷新二级部门
                mDepartmentDataList.add(list);
                mChildDepAdapter.setSelectedPosition(-1);
                mChildDepAdapter.setNewData(list);

            } else {
                //中间部门列表，点选项
                mChildDepAdapter.setSelectedPosition(i);
                mChildDepAdapter.notifyDataSetChanged();
            }

            //更新部门人员
            if (!isEjectMode) {
                if (isShow == 4 || isShow == 1 || isShow == 0 || isShow == 5) {
                    //只有显示部门人员才去网络获取数据
                    getPersonnelData(department.getId());
                }
            }

        }
    };

    //点击单个人员
    private BaseQuickAdapter.OnItemClickListener peopleListOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // A person click with a non-empty id clears the department fields in bean, reports the
        // person and closes the popup. Rows with an empty id are ignored.
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            Person bean1 = (Person) baseQuickAdapter.getData().get(i);
            if (StringUtil.isNotEmpty(bean1.getId())) {
                bean.setDepartmentId("");
                bean.setDepartmentName("");
                bean.setPersonId(bean1.getId());
                bean.setPersonName(bean1.getNickName());
                dialogClickListenerInterface.onClickSelectPerson(bean);
                DepartmentAndPersonSelectPopupWindow.this.dismiss();
            }
        }
    };

    /*******************************************网络请求相关参数**************************************************/
    /**
     * 获取整个部门的人员信息
     */
    public void getPersonnelData(String departmentId) {
        //先清除原有数据
        mDepartmentPersonList.clear();
        mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);

        JSONObject jsonobject = new JSONObject();
        try {
            // gCId is sent only when a current user exists and has a non-empty value.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                jsonobject.put("gCId", BaseApplication.getCurrentUser().getGcid());
            }

            jsonobject.put("dptmId", departmentId);
            // A single page of up to 1000 entries, sent as a string.
            jsonobject.put("pageSize", "1000");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_DEPARTMENT_USER, jsonobject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Utils.getResultCode decides whether the reply counts as successful before it is
                // parsed.
                if (Utils.getResultCode(mContext, content, false)) {
                    // fastjson parses the reply with the generic Type taken from a Gson TypeToken,
                    // so the list items become Person objects.
                    ResultArray<Person> departmentArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Person>>() {
                    }.getType());
                    // A missing or empty result leaves the column cleared and does not change
                    // bean's person list.
                    if (departmentArray.getResult() != null && departmentArray.getResult().getList() != null && departmentArray.getResult().getList().size() > 0) {
                        mDepartmentPersonList.addAll(departmentArray.getResult().getList());
                        // bean receives the same person list that the adapter displays.
                        bean.setPersonList(mDepartmentPersonList);
                        mDepartmentPersonAdapter.setNewData(mDepartmentPersonList);
                    }
                }

            }

            // On failure nothing happens, so the person column stays empty.
            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * 获取部门信息
     */
    public void toGetDepartment() {
        JSONObject params = new JSONObject();
        // isShow 1 to 6 each pick a resourceType code; 0 or any other value sends none.
        if (isShow == 1) {
            params.put("resourceType", 100);
        } else if (isShow == 2) {
            params.put("resourceType", 201);
        } else if (isShow == 3) {
            params.put("resourceType", 101);
        } else if (isShow == 4) {
            params.put("resourceType", 200);
        } else if (isShow == 5) {
            params.put("resourceType", 300);
        } else if (isShow == 6) {
            params.put("resourceType", 301);
        }

        if (StringUtil.isNotEmpty(markValue)) {
            params.put("resourcesMark", markValue);
        }

        // The request goes to NetUrl.HOUSE_BUMEN with the resourceType and mark chosen above.
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {

                // Processing happens only when Utils.getResultCode accepts the reply.
                if (Utils.getResultCode(mContext, content, false)) {
                    ResultArray<Department> departmentArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    if (departmentArray.getResult() != null && departmentArray.getResult().getList() != null && departmentArray.getResult().getList().size() > 0) {
                        // The field now refers to the response list, which the click handlers scan
                        // for children.
                        allDepartList = departmentArray.getResult().getList();
                        //拆分父级和子集
                        List<Department> list1 = new ArrayList<>();
                        List<Department> list2 = new ArrayList<>();
                        for (Department department : allDepartList) {
                            // A department with an empty parent is a root. Its parent is
                            // normalised to "" so the equals checks in the click handlers never
                            // run on null.
                            if (!StringUtil.isNotEmpty(department.getParent())) {
                                department.setParent("");
                                list1.add(department);
                            }
                        }

                        // Person loading for the first root uses the same eject-mode and isShow
                        // check as the click handlers.
                        if (!isEjectMode && list1.size() > 0) {
                            //获取该部门下的人员数据
                            if (isShow == 4 || isShow == 1 || isShow == 0 || isShow == 5) {
                                //只有显示部门人员才去网络获取数据
                                getPersonnelData(list1.get(0).getId());
                            }

                        }

                        // Collects the children of the first root for the middle column; with no
                        // roots, the list stays empty.
                        for (Department department : allDepartList) {
                            if (list1.size() > 0) {
                                if (list1.get(0).getId().equals(department.getParent())) {
                                    list2.add(department);
                                }
                            }
                        }

                        // The first root is preselected, matching the person request above.
                        mParentDepAdapter.setNewData(list1);
                        mParentDepAdapter.setSelectedPosition(0);
                        // bean starts as the first root, so the this-department button has a value
                        // before any click.
                        bean.setDepartmentId(list1.get(0).getId());
                        bean.setDepartmentName(list1.get(0).getName());

                        mChildDepAdapter.setNewData(list2);

                        // Seeds the stack with exactly two levels, which the left handler's size-3
                        // and size-2 lookups depend on.
                        mDepartmentDataList.add(list1);
                        mDepartmentDataList.add(list2);
                    }


                }
            }

            // On failure nothing happens, so the columns stay empty and the stack stays unseeded.
            @Override
            public void onFailure() {
            }

        });
    }

}

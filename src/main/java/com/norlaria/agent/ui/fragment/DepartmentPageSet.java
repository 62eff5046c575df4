/*
 * Drives one level of a cascading department picker inside a supplied view. It lists departments
 * and, on a tap, finds the tapped department's children in allDepartList by parent id. It writes
 * the choice into the shared PopupDepartmentBean and tells the listener whether to open a deeper
 * level, report a leaf, or go back. The five-argument constructor wires everything. With the other
 * constructors, the view, context, listener, bean and all-department list must be set and initView
 * and initData called before setList, which needs mAdapter.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.interfaces.DepartmentSelectListener;
import com.norlaria.agent.ui.adapter.DepartmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPageSet implements BaseQuickAdapter.OnItemClickListener {
  private Context mContext;
  private View view;
  /**
   * Level of this page, with 0 as the first. It hides the divider line at level 0 and chooses
   * between the one* and two* listener callbacks.
   */
  private int index = 0;
  private RecyclerView mDepartment;
  private DepartmentAdapter mAdapter;
  private DepartmentSelectListener listener;
  private List<Department> mList = new ArrayList<>();
  private PopupDepartmentBean bean;
  private List<Department> allDepartList;

  public DepartmentPageSet() {
  }

  public DepartmentPageSet(Context context) {
    mContext = context;
  }

  public DepartmentPageSet(Context context, View view, DepartmentSelectListener listener, int index, PopupDepartmentBean bean) {
    mContext = context;
    this.view = view;
    this.listener = listener;
    this.index = index;
    this.bean = bean;
    initView();
    initData();
  }

  public void setBean(PopupDepartmentBean bean) {
    this.bean = bean;
  }

  public void setAllDepart(List<Department> allDepartList) {
    this.allDepartList = allDepartList;
  }

  public void setSelectListener(DepartmentSelectListener listener) {
    this.listener = listener;
  }

  /**
   * A null list is ignored and keeps the old one; otherwise the adapter must already exist.
   */
  public void setList(List<Department> list) {
    if (list != null) {
      mList = list;
      mAdapter.setNewData(mList);
    }
  }

  public List<Department> getList() {
    return mList;
  }

  public void setView(View view) {
    this.view = view;
  }

  public void setContext(Context context) {
    mContext = context;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  protected void initView() {
    mDepartment = (RecyclerView) view.findViewById(R.id.lv_fhs_childDep);
  }

  protected void initData() {
    if (index == 0) {
      view.findViewById(R.id.v_fhs_vertical_line).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.v_fhs_vertical_line).setVisibility(View.VISIBLE);
    }
    mDepartment.setLayoutManager(new LinearLayoutManager(mContext));
    mAdapter = new DepartmentAdapter(mContext, R.layout.item_text, mList);
    mDepartment.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Department department = (Department) adapter.getData().get(position);
    mAdapter.setSelectedPosition(position);
    mAdapter.notifyDataSetChanged();
    if (department.getId().equals("back_last_department")) {
      bean.setPersonId("");
      listener.onClickBackingOut(index);
    } else {
      List<Department> list = new ArrayList<>();
      for (Department department1 : allDepartList) {
        if (department1.getParent().equals(department.getId())) {
          list.add(department1);
        }
      }

      bean.setDepartmentId(department.getId());
      bean.setDepartmentName(department.getName());
      // personId is cleared on every department choice, so any person picked earlier does not
      // carry over to the new department.
      bean.setPersonId("");

      // Every non-zero index takes the second-level callbacks.
      if (index == 0) {//在第一层的点击事件
        if (list.size() > 0) {//查看是否存在子级列表
          listener.oneListHaveChild(index, list);
        } else {
          listener.oneListNulChild(bean);//查看是否存在员工列表
        }
      } else {//在第二层的点击事件
        if (list.size() > 0) {
          listener.twoListHaveChild(index, list);
        } else {
          listener.twoListNulChild(bean);
        }
      }
    }
  }

  public void notifyAdapter() {
    mAdapter.setNewData(mList);
  }

  public int getSelectedPosition() {
    return mAdapter.getSelectedPosition();
  }

  /**
   * Copies the adapter's selected row into the bean, which needs a selected position that is a
   * valid index into mList.
   */
  public void getThisData() {
    bean.setDepartmentId(mList.get(getSelectedPosition()).getId());
    bean.setDepartmentName(mList.get(getSelectedPosition()).getName());
  }
}

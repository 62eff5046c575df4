/*
 * Shows a paged, pull-to-refresh list of broadband orders loaded from NetUrl.KD_LIST, filtered by
 * a status tab, a department or person, selected worker ids, an optional search name and a house.
 * onCreateView inflates the layout, then binds views, then wires the adapter, tabs and broadcast
 * receiver, then attaches click listeners. SmartRefreshLayout's refresh callback reaches
 * getListData, which resets paging and replaces the list, and its load-more callback reaches
 * getMoreListData, which appends the next page. The shared getList flag lets only one request run
 * at a time. Filter changes, the retry button and the "rentbroadbandInfo" broadcast all go through
 * autoRefresh.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.AddRepairCleaningActivity;
import com.norlaria.agent.ui.activity.RepairCleaningDetailsActivity;
import com.norlaria.agent.ui.adapter.BroadbandRecyclerAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.SelectWorkerPopupwindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** 宽带订单列表 */
public class BroadbandListFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
	private RecyclerView rv_rlv_recycler;
	private SmartRefreshLayout srl_rlv_refresh;
	private XTabLayout tl_rccr_layout;
	private View view;
	private Context mContext;
	/**
	 * Holds the rows of the last full refresh. It is replaced, not cleared, when a refresh
	 * succeeds, and its size drives the empty-list hint and haveList.
	 */
	private List<RepairCleaningList> mList = new ArrayList<>();
	private BroadbandRecyclerAdapter mAdapter;
	/**
	 * Worker ids picked in the worker popup, sent as workerIds in every list request.
	 */
	private List<String> mWorkers = new ArrayList<>();
	/**
	 * Read only by chooseStatus, where it decides whether a tab change starts a refresh. It
	 * changes only through setLoading.
	 */
	private boolean loading = false;
	/**
	 * True when no list request is in flight. Both request paths set it false before posting, and
	 * finishRefresh or finishLoadmore set it back to true.
	 */
	private boolean getList = true;
	/**
	 * Owns the page number. inItData resets it before a refresh, and isComplete(response) decides
	 * whether another page may be loaded.
	 */
	private LoadMore loadMore;
	private String likeName = "";
	/**
	 * Status code sent as "status". An empty value means no status filter, and it is set only by
	 * chooseStatus.
	 */
	private String mRepaieStateScreen = "";
	/**
	 * departmentId and dpmPersonnelId are kept mutually exclusive: choosing a department clears
	 * the person, and choosing a person clears the department.
	 */
	private String departmentId = "";
	private String dpmPersonnelId = "";
	private String[] emergency_name = {"全部", "紧急", "一般"};
	private String[] emergency_index = {"", "1", "2"};
	private String isDegree = "";
	private HouseType housingInfo;
	/**
	 * Tab captions in display order. Index i labels tab i, and chooseStatus maps the same index to
	 * a status code.
	 */
	private Integer[] tablaNames = {R.string.quan_bu, R.string.to_be_treated, R.string.pies, R.string.wait_for_acceptance,
			R.string.completed1, R.string.cancel};

	/** 设置加载情况，是否正在加载中 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** 获取加载情况，是否正在加载中 */
	public boolean isLoading() {
		return loading;
	}

	/** 获取模糊搜索名称 */
	public String getLikeName() {
		return likeName;
	}

	/** 设置模糊搜索名称 */
	public void setLikeName(String likeName) {
		this.likeName = likeName;
	}

	/** 房源信息 */
	public void setHousingInfo(HouseType housingInfo) {
		this.housingInfo = housingInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		// The root must be inflated before initView and initData, because every lookup below goes
		// through it.
		view = inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container, false);
		mContext = getActivity();
		initView();
		initData();
		initOnclickListenter();
		return view;
	}

	private void initOnclickListenter() {
		getView(R.id.tv_rlv_again).setOnClickListener(this);
		getView(R.id.rl_rccr_department_screen).setOnClickListener(this);
		getView(R.id.ll_rccr_addrepaie).setOnClickListener(this);
	}

	private void initData() {
		try {
			// 注册广播
			mContext.registerReceiver(mBroadbandReceiver, getBroadbandInfoIntentFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}
		setListBackground();
		loadMore = new LoadMore(mContext);
		rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new BroadbandRecyclerAdapter(mContext, R.layout.item_repaircleaning, mList);
		rv_rlv_recycler.setAdapter(mAdapter);
		srl_rlv_refresh.setEnableRefresh(true);
		srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
		mAdapter.setOnItemClickListener(this);
		// Exactly six tabs are added, matching the six entries of tablaNames used in the labelling
		// loop.
		tl_rccr_layout.setxTabDisplayNum(6);
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		tl_rccr_layout.addTab(tl_rccr_layout.newTab());
		for (int i = 0; i < tl_rccr_layout.getTabCount(); i++) {
			tl_rccr_layout.getTabAt(i).setText(tablaNames[i]);
		}
		tl_rccr_layout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				chooseStatus(tab.getPosition());
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});
		// The default filter is status "1" (tablaNames[1]). loading starts false, so neither this
		// selection nor the explicit call starts a refresh; the first load needs setLoading(true)
		// or another trigger.
		tl_rccr_layout.getTabAt(1).select();
		chooseStatus(1);
	}

	/** 选择状态 */
	public void chooseStatus(int i) {
		// Maps a tab index to a status code, with the last two swapped: tab 4 sends "5" and tab 5
		// sends "4". An index outside 0–5 leaves the previous code in place.
		switch (i) {
			case 0:
				mRepaieStateScreen = "";
				break;
			case 1:
				mRepaieStateScreen = "1";
				break;
			case 2:
				mRepaieStateScreen = "2";
				break;
			case 3:
				mRepaieStateScreen = "3";
				break;
			case 4:
				mRepaieStateScreen = "5";
				break;
			case 5:
				mRepaieStateScreen = "4";
				break;
		}
		if (loading) {
			srl_rlv_refresh.autoRefresh();
		}
	}

	/** 列表背景提示 */
	private void setListBackground() {
		// Toggles the empty-state background and hint text from mList's current size, so call it
		// after mList changes.
		Utils.listBackgroundVisible(mList.size(), getView(R.id.ll_rlv_background), (TextView)
				getView(R.id.tv_rlv_tishi), "宽带");
	}

	private void initView() {
		rv_rlv_recycler = view.findViewById(R.id.rv_rlv_recycler);
		srl_rlv_refresh = view.findViewById(R.id.srl_rlv_refresh);
		tl_rccr_layout = view.findViewById(R.id.tl_rccr_layout);
		// Hides the emergency filter and relabels the add button for broadband orders.
		getView(R.id.rl_rccr_emergency_screen).setVisibility(View.GONE);
		((TextView) getView(R.id.tv_accr_servername)).setText("申请宽带");
	}

	/**
	 * Overloads Fragment.getView() with an id lookup in the inflated root. It works only after
	 * onCreateView has set view.
	 */
	private View getView(int id) {
		return view.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.rl_rccr_worker_screen:        // 选择员工
				SelectWorkerPopupwindow popupwindow = new SelectWorkerPopupwindow(getActivity());
				popupwindow.setOnClickPopupWindowItem(new SelectWorkerPopupwindow.OnClickPopupWindowItem() {
					@Override
					public void onClickPopupWindowItem(List<Ren> mylist) {
						mWorkers.clear();
						for (int i = 0; i < mylist.size(); i++) {
							if (mylist.get(i).isClick()) {
								mWorkers.add(mylist.get(i).getId());
							}
						}
						autoRefresh();
					}
				});
				popupwindow.init(getView(R.id.ll_rccr_dpm_degree_screen), getView(R.id.v_rlv_translucent));
				break;
			case R.id.rl_rccr_department_screen:    // 部门筛选
				choiceDepartment();
				break;
			case R.id.ll_rccr_addrepaie:            // 申请宽带
				// The permission check and extras are applied only when a PermissionManager
				// instance exists. Otherwise the add screen opens with an empty bundle.
				if (PermissionManager.instance() != null) {
					if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_tjdd")) {
						Utils.showToast(mContext, "您没有权限!");
						return;
					}
					// The same "4" flag is passed to the details screen in onItemClick.
					bundle.putSerializable("isBjWxBj", "4");
					if (housingInfo != null) {
						bundle.putSerializable("housItem", housingInfo);
					}
				}
				intent.putExtras(bundle);
				intent.setClass(mContext, AddRepairCleaningActivity.class);
				mContext.startActivity(intent);
				break;
			case R.id.tv_rlv_again:                 // 点击重新加载
				srl_rlv_refresh.autoRefresh();
				break;
		}
	}

	/** 选择部门 */
	private void choiceDepartment() {
		DepartmentAndPersonSelectPopupWindow popupWindow = new DepartmentAndPersonSelectPopupWindow(mContext, 0,
				new DepartmentAndPersonSelectListenerInterface() {
					@Override
					public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
						// Picking a department clears the person filter and shows the department
						// name on the filter button.
						departmentId = popupDepartmentBean.getDepartmentId();
						dpmPersonnelId = "";
						((TextView) getView(R.id.tv_rccr_whole_screen)).setText(popupDepartmentBean.getDepartmentName());
						autoRefresh();
					}

					@Override
					public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
						dpmPersonnelId = popupDepartmentBean.getPersonId();
						departmentId = "";
						((TextView) getView(R.id.tv_rccr_whole_screen)).setText(popupDepartmentBean.getPersonName());
						autoRefresh();
					}

					@Override
					public void onClickBackingOut(PopupDepartmentBean lastPopupDepartmentBean) {
						// Backing out clears both ids but does not refresh or relabel the button,
						// so the next refresh lists unfiltered data.
						departmentId = "";
						dpmPersonnelId = "";
					}

					@Override
					public void onClickAllDepartment() {
						dpmPersonnelId = "";
						departmentId = "";
						((TextView) getView(R.id.tv_rccr_whole_screen)).setText("全部员工");
						autoRefresh();
					}

					@Override
					public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
					}

					@Override
					public void onDismiss() {
					}
				});
		popupWindow.init(getView(R.id.ll_rccr_dpm_degree_screen), getView(R.id.v_rlv_translucent));
	}

	/** RecyclerView条目的点击事件 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads the item from the adapter's data rather than mList, so rows appended by load-more
		// are found too.
		RepairCleaningList repairCleaningList = (RepairCleaningList) adapter.getData().get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("repairCleaningList", repairCleaningList);
		bundle.putSerializable("isBjWxBj", "4");
		mContext.startActivity(new Intent(mContext, RepairCleaningDetailsActivity.class)
				.putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
	}

	/** 加载更多 */
	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		// Three outcomes. If LoadMore reports no further page, the footer is closed. If a request
		// is running or there is no network, only the spinner stops. Otherwise the request slot is
		// claimed and, with permission, the next page is requested.
		if (loadMore.isLoad()) {
			if (getList && Utils.isNetworkAvailable(mContext)) {
				getList = false;
				if (Utils.havePermissions(mContext, true, "fq_zh_kddd_cklb")) {
					getMoreListData();
				} else {
					completeLoadMore();
				}
			} else {
				srl_rlv_refresh.finishLoadmore();
			}
		} else {
			completeLoadMore();
		}
	}

	/** 加载下一页完成时调用 */
	public void completeLoadMore() {
		// Closes both the adapter's load-more state and the layout's spinner.
		mAdapter.loadMoreComplete();
		srl_rlv_refresh.finishLoadmore();
	}

	/** 加载更多 */
	private void getMoreListData() {
		// Builds the same parameters as getListData, but without resetting LoadMore, so pageNo is
		// the page after the last one loaded.
		String url = NetUrl.KD_LIST;
		JSONObject params = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(likeName)) {
				params.put("likeName", likeName);
			}
			// status, jjrUserId and departmentId are always sent, as empty strings when no filter
			// is set.
			params.put("status", mRepaieStateScreen);
			params.put("jjrUserId", dpmPersonnelId);
			params.put("departmentId", departmentId);
			if (!(housingInfo == null) && !StringUtil.isNotEmpty(housingInfo.getId())) {
				params.put("houseId", housingInfo.getId());
			}
			params.put("workerIds", mWorkers);
			params.put("isGetApplyPic", "1");
			params.put("isGetSendOrderPic", "1");
			params.put("isGetFinishOrderPic", "1");
			params.put("pageNo", loadMore.getPageNo());
			params.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				// Releases the request slot before parsing, so a parse error cannot leave getList
				// false.
				finishLoadmore();
				// 对返回数据进行处理
				if (Utils.getResultCode(mContext, response)) {
					ResultArray<RepairCleaningList> resultList = JSON.parseObject(response.toString(),
							new TypeToken<ResultArray<RepairCleaningList>>() {
							}.getType());
					if (resultList.getResult() != null) {
						if (resultList.getResult().getList() != null) {
							// Appends to the adapter without touching the empty-list background.
							mAdapter.addData(resultList.getResult().getList());
						}
					}
					// Lets LoadMore read the response to advance the page or mark the end. This
					// happens only for a good result code.
					loadMore.isComplete(response);
				}
			}

			@Override
			public void onFailure() {
				// On failure the page number is left as it was, so the next load-more asks for the
				// same page again.
				finishLoadmore();
				Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
			}
		});
	}

	/** 宽带信息广播的过滤器 */
	private IntentFilter getBroadbandInfoIntentFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("rentbroadbandInfo");
		return mFilter;
	}

	/** 广播接收器 */
	private final BroadcastReceiver mBroadbandReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent intent) {
			try {
				String action = intent.getAction();
				// Any other action is ignored. The catch also covers a null action.
				if (action.equals("rentbroadbandInfo")) {
					autoRefresh();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/** 刷新数据 */
	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Refresh proceeds only with a network and no request in flight. Every other path calls
		// finishRefresh, which stops the header and releases the slot.
		if (Utils.isNetworkAvailable(mContext) && getList) {
			getList = false;
			if (Utils.havePermissions(mContext, true, "fq_zh_kddd_cklb")) {
				getListData();
			} else {
				finishRefresh();
			}
		} else {
			finishRefresh();
		}
	}

	/** 刷新完成时调用 */
	public void finishRefresh() {
		getList = true;
		srl_rlv_refresh.finishRefresh();
		// Re-enables load-more after each refresh, in case an earlier page run had marked it
		// finished.
		srl_rlv_refresh.setLoadmoreFinished(false);
	}

	/** 加载完成时调用 */
	private void finishLoadmore() {
		getList = true;
		srl_rlv_refresh.finishLoadmore();
	}

	/** 获取列表数据 */
	private void getListData() {
		// Resets paging before pageNo is read below, so a refresh always asks for the first page.
		loadMore.inItData();
		String url = NetUrl.KD_LIST;
		JSONObject params = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(likeName)) {
				params.put("likeName", likeName);
			}
			params.put("status", mRepaieStateScreen);
			params.put("jjrUserId", dpmPersonnelId);
			params.put("departmentId", departmentId);
			if (!(housingInfo == null) && !StringUtil.isNotEmpty(housingInfo.getId())) {
				params.put("houseId", housingInfo.getId());
			}
			params.put("workerIds", mWorkers);
			params.put("isGetApplyPic", "1");
			params.put("isGetSendOrderPic", "1");
			params.put("isGetFinishOrderPic", "1");
			params.put("pageNo", loadMore.getPageNo());
			params.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				finishRefresh();
				Log.e("TAG------加载成功初始化", "获取列表返回：" + response);
				if (Utils.getResultCode(mContext, response)) {
					// 对返回数据进行处理
					ResultArray<RepairCleaningList> repairCleaningListsList = JSON.parseObject(response.toString(),
							new TypeToken<ResultArray<RepairCleaningList>>() {
							}.getType());
					if (repairCleaningListsList.getResult() != null) {
						if (repairCleaningListsList.getResult().getList() != null) {
							// The server's list becomes the new backing list for the adapter. If
							// the result or its list is null, the old rows stay on screen.
							mList = repairCleaningListsList.getResult().getList();
							mAdapter.setNewData(mList);
							// Page state updates only when a list arrives, unlike the load-more
							// path, which updates it on any good result code.
							loadMore.isComplete(response);
						}
					}
				}
				// Runs after both success and failure, so the empty hint always reflects mList
				// after a refresh attempt.
				setListBackground();
			}

			@Override
			public void onFailure() {
				Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
				finishRefresh();
				setListBackground();
			}
		});
	}

	/** 外界调用刷新 */
	public void autoRefresh() {
		// The refresh layout is null until onCreateView runs, so a call made before the view
		// exists is ignored.
		if (srl_rlv_refresh != null) {
			srl_rlv_refresh.autoRefresh();
		}
	}

	/** 是否有列表数据 */
	public boolean haveList() {
		// Returns false for a null or empty list and true when at least one row is present.
		if (mList == null) {
			return false;
		} else if (mList.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the host activity, matching the context used to register. An exception,
		// for example when the receiver was never registered, is only printed.
		try {
			// 取消广播
			getActivity().unregisterReceiver(mBroadbandReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

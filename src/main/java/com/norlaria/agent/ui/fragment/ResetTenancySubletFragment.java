/*
 * Lists sublet tenancy-change records in a pull-to-refresh RecyclerView, narrowed by a five-tab
 * status bar, a role picker, a staff picker and a department picker. Each picker callback stores
 * its choice in a field and calls autoRefresh, which makes SmartRefreshLayout call onRefresh.
 * onRefresh and onLoadmore post the same parameter set built from those fields: the first replaces
 * the adapter data, the second appends a page. The getList flag is cleared when a request starts
 * and set again in finishRefresh or finishLoadmore, and both handlers skip the request while it is
 * false. Tapping a row opens the details screen, and a return with result 101 reloads the list.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ResetTenancyDetailsActivity;
import com.norlaria.agent.ui.adapter.ResetTenancyAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.RolePopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退租-转租
 */
public class ResetTenancySubletFragment extends Fragment implements View.OnClickListener,
		OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
	/**
	 * Passed to the adapter and to the details screen as "type"; the request bodies send the
	 * literal "2" as changeType on their own, so editing this constant does not change the query.
	 */
	private static final String SUBLET_TYPE = "2"; //退租类型：转租
	private View view;
	private XTabLayout mTlRccrLayout;
	private TextView mTvRccrRole, mTvRccrStaff, mTvRccrDepartment;
	private RelativeLayout mRlRccrRole, mRlRccrStaff, mRlRccrDepartment;
	private ImageView mIvRccrRole, mIvRccrStaff, mIvRccrDepartment;
	private LinearLayout mLlRccrDpmDegreeScreen,mLlRlvBackground;
	private RecyclerView mRvRlvRecycler;
	private SmartRefreshLayout mSrlRlvRefresh;
	private ResetTenancyAdapter mAdapter;
	private View mVRlvTranslucent;
	private ImageView mIvRlvBgImg;
	private TextView mTvRlvTishi, mTvBody, mTvRlvAgain;
	private RelativeLayout mRlRlvParent;
	/**
	 * The index of each label must match the case of the same number in chooseStatus, because the
	 * tab position is what selects the status value.
	 */
	private Integer[] tablaNames = {
			R.string.quan_bu,
			R.string.to_be_treated,
			R.string.yi_tong_guo,
			R.string.already_reject,
			R.string.cancel};
	private List<RepairCleaningList> mList = new ArrayList<>();
	/**
	 * roleList and history hold the same nine roles in the same order. Even indexes are contract
	 * roles and odd indexes are house roles, and the role popup handler relies on that order to
	 * split the ticks.
	 */
	private List<DictionaryBean> roleList = new ArrayList<>();
	/**
	 * Keeps the ticks from the last role choice by index; it is handed back to each new
	 * RolePopupWindow so the popup reopens with them.
	 */
	private List<DictionaryBean> history = new ArrayList<>();
	/**
	 * Holds "" for the all tab, otherwise "1" to "4", and is sent as changeStatus.
	 */
	private String mRepaieStateScreen;//变更状态
	private String houseJJRUserId;//选择人员
	private String headDeptId;//上级部门
	private String buMenId;//部门
	/**
	 * While false, a tab change only records the status and starts no refresh; the hosting code
	 * switches it through setLoading.
	 */
	private boolean loading = false;
	private LoadMore loadMore;
	private String likeName;//搜索内容
	/**
	 * Both defaults select every role; the role popup rebuilds them from the ticked entries.
	 */
	private String jshtId = "0,1,2,3,5";//合同：签约人0；文秘1；呼叫中心文秘2；管家3；业务员5
	private String jsfyId = "0,1,2,3";//房源：负责人0；文秘1；呼叫中心文秘2；管家3
	/**
	 * Set to false when a request is posted and back to true when it finishes, so a second pull or
	 * page load skips the request in the meantime.
	 */
	private boolean getList = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.reset_tenancu_quit_fragment, container, false);

		initView(view);
		initData();
		return view;
	}


	private void initView(View view) {
		mTlRccrLayout = view.findViewById(R.id.tl_rccr_layout);
		mTvRccrRole = view.findViewById(R.id.tv_rccr_role);
		mRlRccrRole = view.findViewById(R.id.rl_rccr_role);
		mTvRccrStaff = view.findViewById(R.id.tv_rccr_staff);
		mRlRccrStaff = view.findViewById(R.id.rl_rccr_staff);
		mTvRccrDepartment = view.findViewById(R.id.tv_rccr_department);
		mRlRccrDepartment = view.findViewById(R.id.rl_rccr_department);
		mLlRccrDpmDegreeScreen = view.findViewById(R.id.ll_rccr_dpm_degree_screen);
		mRvRlvRecycler = view.findViewById(R.id.rv_rlv_recycler);
		mSrlRlvRefresh = view.findViewById(R.id.srl_rlv_refresh);
		mIvRlvBgImg = view.findViewById(R.id.iv_rlv_bgImg);
		mTvRlvTishi = view.findViewById(R.id.tv_rlv_tishi);
		mTvBody = view.findViewById(R.id.tv_body);
		mTvRlvAgain = view.findViewById(R.id.tv_rlv_again);
		mLlRlvBackground = view.findViewById(R.id.ll_rlv_background);
		mVRlvTranslucent = view.findViewById(R.id.v_rlv_translucent);
		mRlRlvParent = view.findViewById(R.id.rl_rlv_parent);
		mIvRccrRole = view.findViewById(R.id.iv_rccr_role);
		mIvRccrStaff = view.findViewById(R.id.iv_rccr_staff);
		mIvRccrDepartment = view.findViewById(R.id.iv_rccr_department);

		mRlRccrRole.setOnClickListener(this);
		mRlRccrStaff.setOnClickListener(this);
		mRlRccrDepartment.setOnClickListener(this);
		mTvRlvAgain.setOnClickListener(this);

	}


	private void initData() {
		roleList.add(new DictionaryBean("合同-签约人", "0", 1));
		roleList.add(new DictionaryBean("房源-负责人", "0", 1));
		roleList.add(new DictionaryBean("合同-文秘", "1", 1));
		roleList.add(new DictionaryBean("房源-文秘", "1", 1));
		roleList.add(new DictionaryBean("合同-呼叫中心文秘", "2", 1));
		roleList.add(new DictionaryBean("房源-呼叫中心文秘", "2", 1));
		roleList.add(new DictionaryBean("合同-管家", "3", 1));
		roleList.add(new DictionaryBean("房源-管家", "3", 1));
		roleList.add(new DictionaryBean("合同-业务员", "5", 1));

		history.add(new DictionaryBean("合同-签约人", "0", 1));
		history.add(new DictionaryBean("房源-负责人", "0", 1));
		history.add(new DictionaryBean("合同-文秘", "1", 1));
		history.add(new DictionaryBean("房源-文秘", "1", 1));
		history.add(new DictionaryBean("合同-呼叫中心文秘", "2", 1));
		history.add(new DictionaryBean("房源-呼叫中心文秘", "2", 1));
		history.add(new DictionaryBean("合同-管家", "3", 1));
		history.add(new DictionaryBean("房源-管家", "3", 1));
		history.add(new DictionaryBean("合同-业务员", "5", 1));
		// Runs while mList is still empty, so the empty-state background shows until the first
		// response arrives.
		setListBackground();

		loadMore = new LoadMore(getActivity());
		mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		// mList is handed to the adapter here, but a successful refresh later replaces both the
		// field and the adapter data with the server's list.
		mAdapter = new ResetTenancyAdapter(getActivity(), SUBLET_TYPE, R.layout.item_reset_tenancy, mList);
		mRvRlvRecycler.setAdapter(mAdapter);

		mSrlRlvRefresh.setEnableRefresh(true);
		mSrlRlvRefresh.setOnRefreshLoadmoreListener(this);
		mAdapter.setOnItemClickListener(this);

		//设置tab个数
		mTlRccrLayout.setxTabDisplayNum(5);
		//自定义tab数量添加
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());

		//设置tab文字
		for (int i = 0; i < mTlRccrLayout.getTabCount(); i++) {
			mTlRccrLayout.getTabAt(i).setText(tablaNames[i]);
		}

		mTlRccrLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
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
		// Selecting tab 0 and calling chooseStatus(0) puts "" in mRepaieStateScreen before any
		// request is built; the call itself refreshes only if loading is already true.
		mTlRccrLayout.getTabAt(0).select();
		chooseStatus(0);
	}

	public void chooseStatus(int position) {
		//选择状态
		switch (position) {
			case 0: //全部
				mRepaieStateScreen = "";
				break;
			case 1://待处理
				mRepaieStateScreen = "1";
				break;
			case 2://已通过
				mRepaieStateScreen = "2";
				break;
			case 3://已驳回
				mRepaieStateScreen = "3";
				break;
			case 4://已取消
				mRepaieStateScreen = "4";
				break;
		}
		// Keeps a tab change from loading data until the hosting code has called setLoading(true).
		if(loading){
			mSrlRlvRefresh.autoRefresh();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_rccr_role://角色
				RolePopupWindow rolePopupWindow = new RolePopupWindow(getActivity(), roleList);
				rolePopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
				rolePopupWindow.setList(history);
				rolePopupWindow.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
					@Override
					public void onClickPopupWindowItem(List<DictionaryBean> list) {

						// Both id strings are rebuilt from the ticks alone. Example: ticking index
						// 0 (contract, id "0") and index 3 (house, id "1") gives jshtId "0," and
						// jsfyId "1,".
						jshtId = "";
						jsfyId = "";
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getClick() == 1) {
								history.get(i).setClick(1);
								// Odd indexes add to the house list and even indexes add to the
								// contract list; the tick is mirrored into history by the same
								// index.
								if (i % 2 == 1) {//单数拼房源相关
									jsfyId += list.get(i).getId() + ",";
								} else {//双数拼合同相关
									jshtId += list.get(i).getId() + ",";
								}
							} else {
								history.get(i).setClick(0);
							}
						}
						autoRefresh();
					}
				});
				break;
			case R.id.rl_rccr_staff://人员
				selectStaff();
				break;
			case R.id.rl_rccr_department://部门
				selectDepartment();
				break;
			case R.id.tv_rlv_again://再次加载
				// The retry text reuses the pull-to-refresh path, so it passes the same network
				// and getList checks in onRefresh.
				mSrlRlvRefresh.autoRefresh();
				break;
			default:
				break;

		}
	}

	private void setListBackground() {
		//设置背景默认状态
		Utils.listBackgroundVisible(mList.size(),mLlRlvBackground,mTvRlvTishi,"退租");
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// The cast holds because the adapter is built over RepairCleaningList items.
		bundle.putString("id", ((RepairCleaningList) adapter.getItem(position)).getId());
		bundle.putString("type", SUBLET_TYPE);
		startActivityForResult(new Intent(getActivity(), ResetTenancyDetailsActivity.class).putExtras(bundle), 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used in onItemClick; any other request or a result other than
		// 101 leaves the list as it is.
		if (requestCode == 100 && resultCode == 101) {
			mSrlRlvRefresh.autoRefresh();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
		// When offline, or while a request is pending, the spinner is stopped at once through
		// finishRefresh, which also sets getList back to true.
		if (Utils.isNetworkAvailable(getActivity()) && getList) {
			getList = false;
			getListData();
		} else {
			finishRefresh();
		}
	}


	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {//加载更多
		// When LoadMore reports no further pages, the footer is closed without a request.
		if (loadMore.isLoad()) {
			if (getList && Utils.isNetworkAvailable(getActivity())) {
				getList = false;
				getMoreListData();
			} else {
				mSrlRlvRefresh.finishLoadmore();
			}
		} else {
			completeLoadMore();
		}
	}

	public void completeLoadMore() {
		mAdapter.loadMoreComplete();
		mSrlRlvRefresh.finishLoadmore();
	}

	public void finishRefresh() {
		getList = true;
		mSrlRlvRefresh.finishRefresh();
		// Re-enables load-more after a refresh, so paging can start again on the new first page.
		mSrlRlvRefresh.setLoadmoreFinished(false);
	}

	private void finishLoadmore() {
		getList = true;
		mSrlRlvRefresh.finishLoadmore();
	}

	private void selectStaff() {//人员
		// Paints the staff label green while the popup is open; onDismiss sets it back to black.
		setScreeningTextView(mTvRccrStaff, "", R.color.green_style, mIvRccrStaff);
		DepartmentAndPersonSelectPopupWindow department = new DepartmentAndPersonSelectPopupWindow(getActivity(), 5, new DepartmentAndPersonSelectListenerInterface() {
			@Override
			public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
				// Choosing a whole department clears the person, so the query filters by
				// department only.
				houseJJRUserId = "";
				headDeptId = popupDepartmentBean.getDepartmentId();
				autoRefresh();
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
			}

			@Override
			public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
				// Choosing a person sets agentId and leaves headDeptId as it was.
				houseJJRUserId = popupDepartmentBean.getPersonId();
				autoRefresh();
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrStaff);
			}

			@Override
			public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
			}

			@Override
			public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
			}

			@Override
			public void onClickAllDepartment() {
				// The all choice clears both the person and the department filter before
				// reloading.
				if (StringUtil.isNotEmpty(houseJJRUserId) || StringUtil.isNotEmpty(headDeptId)) {
					houseJJRUserId = "";
					headDeptId = "";
				}
				autoRefresh();
				setScreeningTextView(mTvRccrStaff, "部门/人员", R.color.black, mIvRccrStaff);
			}

			@Override
			public void onDismiss() {
				setScreeningTextView(mTvRccrStaff, "", R.color.black, mIvRccrStaff);
			}
		});
		department.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
	}

	private void selectDepartment() {//部门
		setScreeningTextView(mTvRccrDepartment, "", R.color.green_style, mIvRccrDepartment);
		DepartmentAndPersonSelectPopupWindow department = new DepartmentAndPersonSelectPopupWindow(getActivity(), 6, new DepartmentAndPersonSelectListenerInterface() {
			@Override
			public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
				buMenId = popupDepartmentBean.getDepartmentId();
				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
			}

			@Override
			public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
				// A person chosen here still filters by that person's department id, not by the
				// person.
				buMenId = popupDepartmentBean.getDepartmentId();
				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrDepartment);
			}

			@Override
			public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
			}

			@Override
			public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
			}

			@Override
			public void onClickAllDepartment() {
				if (!StringUtil.isNotEmpty(buMenId)) {
					buMenId = "";
				}
				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, "签约部门", R.color.black, mIvRccrDepartment);
			}

			@Override
			public void onDismiss() {
				setScreeningTextView(mTvRccrDepartment, "", R.color.black, mIvRccrDepartment);
			}
		});
		department.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
	}


	private void setScreeningTextView(TextView tv, String text, int color, ImageView imageView) {
		// A black colour means no active filter and shows the grey arrow; every other colour shows
		// the green one.
		if (imageView != null && color == R.color.black) {
			imageView.setImageResource(R.drawable.sajiao_hui);
		} else {
			imageView.setImageResource(R.drawable.sanjiao_lv);
		}
		if (!StringUtil.isNotEmpty(text)) {
			if (text.length() >= 4 && (text.length()) < 10) {
				tv.setTextSize(14 - ((text.length() - 3) * 1));
			} else if (text.length() < 4) {
				tv.setTextSize(13.5f);
			}
			if (imageView != null && text.length() > 4) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.VISIBLE);
			}
			tv.setText(text);
		}
		// The colour is applied on every call, whatever text was passed.
		tv.setTextColor(getActivity().getResources().getColor(color));
	}


	/**
	 * 获取列表数据
	 */
	private void getListData() {
		// Prepares LoadMore before its page number is read into the request below.
		loadMore.inItData();
		String url = NetUrl.GET_ZYBGLIST;
		JSONObject params = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(likeName)) {
				params.put("likeName", likeName);
			}
			// Every filter field goes into each request; fields not yet chosen are put as they
			// stand.
			params.put("contractLeaderTypes", jshtId);
			params.put("houseLeaderTypes", jsfyId);
			params.put("agentId", houseJJRUserId);
			params.put("headDeptId", headDeptId);
			params.put("departmentId", buMenId);
			params.put("changeType", "2");
			params.put("changeStatus", mRepaieStateScreen);
			params.put("pageNo", loadMore.getPageNo());
			// Ten rows per page, sent as a string.
			params.put("pageSize", "10");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				// Releases getList and the spinner before parsing, so the flag is free again
				// whatever the response holds.
				finishRefresh();
				Log.e("TAG------加载成功初始化", "获取列表返回：" + response);
				if (Utils.getResultCode(getActivity(), response)) {
					//请求成功，开始解析数据
					ResultArray<RepairCleaningList> listResult = JSON.parseObject(response.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
					}.getType());
					if (listResult.getResult() != null && listResult.getResult().getList() != null) {
						// The field is replaced, not filled, so haveList reports on the latest
						// first page.
						mList = listResult.getResult().getList();
						mAdapter.setNewData(mList);
						// The response is handed to LoadMore only when a list came back;
						// onLoadmore asks its isLoad() before fetching another page.
						loadMore.isComplete(response);
					}
				}
				// Updates the empty-state background even when the result code check fails.
				setListBackground();
			}

			@Override
			public void onFailure() {
				Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
				finishRefresh();
				setListBackground();
			}
		});
	}

	/**
	 * 加载更多数据
	 */
	private void getMoreListData() {
		String url = NetUrl.GET_ZYBGLIST;
		JSONObject params = new JSONObject();
		params = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(likeName)) {
				params.put("likeName", likeName);
			}
			params.put("contractLeaderTypes", jshtId);
			params.put("houseLeaderTypes", jsfyId);
			params.put("headDeptId", headDeptId);
			params.put("agentId", houseJJRUserId);
			params.put("departmentId", buMenId);
			params.put("changeType", "2");
			params.put("changeStatus", mRepaieStateScreen);
			// The page number comes from LoadMore; this method does not advance it.
			params.put("pageNo", loadMore.getPageNo());
			params.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				// Frees getList before parsing, so the next page can be requested even if this
				// response carries no list.
				finishLoadmore();
				if (Utils.getResultCode(getActivity(), response)) {
					//请求成功，开始解析数据
					ResultArray<RepairCleaningList> listResult = JSON.parseObject(response.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
					}.getType());
					if (listResult.getResult() != null && listResult.getResult().getList() != null) {
						mAdapter.addData(listResult.getResult().getList());
					}
					// Unlike the refresh path, LoadMore receives the response here even when no
					// list came back.
					loadMore.isComplete(response);
				}
			}

			@Override
			public void onFailure() {
				finishLoadmore();
				Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
			}
		});
	}

	public void setLikeName(String likeNameValue) {
		likeName = likeNameValue;
	}



	public void autoRefresh(){
		// Before onCreateView has run the layout field is null, so a call from the hosting code at
		// that point does nothing.
		if(mSrlRlvRefresh != null){
			mSrlRlvRefresh.autoRefresh();
		}
	}
	/******
	 * 判断tab下有没有数据
	 */
	public boolean haveList(){
		// A null or empty list counts as no data; only the refreshed list is checked here, not
		// rows appended by load-more.
		if(mList == null || mList.size()<=0){
			return false;
		}else {
			return true;
		}
	}

	public void setLoading(boolean b) {
		loading = b;
	}

	public String getLikeName() {
		return likeName;
	}

}

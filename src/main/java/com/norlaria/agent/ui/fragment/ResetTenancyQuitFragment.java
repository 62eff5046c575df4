/*
 * Shows a filterable, paged list of move-out records: the status tabs, role popup, staff popup and
 * department popup each store a filter value in a field and then trigger a pull-to-refresh.
 * onRefresh and onLoadmore turn those fields into one JSON request through getListData or
 * getMoreListData. The getList flag lets only one request run at a time. getListData replaces the
 * adapter data, while getMoreListData appends the next page as LoadMore reports it. Tapping a row
 * opens the details screen, and a 100/101 result there triggers a fresh reload. Callers outside
 * the fragment can set the search text and the loading flag, and can ask for a refresh.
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
 * 这是续退报告 -  退租界面fragment
 */

public class ResetTenancyQuitFragment extends Fragment
		implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
	/**
	 * Sent as changeType in every list request, and passed to both the adapter and the details
	 * screen.
	 */
	private static final String QUIT_TYPE = "1";
	private View view;
	/**
	 * 状态筛选栏
	 */
	private XTabLayout mTlRccrLayout;
	/**
	 * 角色
	 */
	private TextView mTvRccrRole;
	/**
	 * 角色点击区域
	 */
	private RelativeLayout mRlRccrRole;
	/**
	 * 管家/员工
	 */
	private TextView mTvRccrStaff;
	/**
	 * 管家/员工点击区域
	 */
	private RelativeLayout mRlRccrStaff;
	/**
	 * 部门
	 */
	private TextView mTvRccrDepartment;
	/**
	 * 部门点击区域
	 */
	private RelativeLayout mRlRccrDepartment;
	/**
	 * 筛选框的白色背景区域
	 */
	private LinearLayout mLlRccrDpmDegreeScreen;
	/**
	 * 报修清洁列表
	 */
	private RecyclerView mRvRlvRecycler;
	/**
	 * 刷新控件
	 */
	private SmartRefreshLayout mSrlRlvRefresh;
	/**
	 * 提示文本中间的大图片
	 */
	private ImageView mIvRlvBgImg;
	/**
	 * 提示文本
	 */
	private TextView mTvRlvTishi;
	private TextView mTvBody;
	/**
	 * 重新加载
	 */
	private TextView mTvRlvAgain;

	/**
	 * 背景
	 */
	private LinearLayout mLlRlvBackground;
	/**
	 * 筛选弹窗背景全透明View
	 */
	private View mVRlvTranslucent;

	/**
	 * 大布局
	 */
	private RelativeLayout mRlRlvParent;

	private ImageView mIvRccrRole;
	private ImageView mIvRccrStaff;
	private ImageView mIvRccrDepartment;
	/**
	 * 适配器
	 */
	private ResetTenancyAdapter mAdapter;
	/**
	 * 顶部状态栏数据
	 */
	private Integer[] tablaNames = new Integer[]
	{
			R.string.quan_bu,
			R.string.to_be_treated,
			R.string.yi_tong_guo,
			R.string.already_reject,
			R.string.cancel
	};
	/**
	 * 列表数据
	 */
	private List<RepairCleaningList> mList = new ArrayList<>();
	/**
	 * 角色选择的数据
	 */
	private List<DictionaryBean> roleList = new ArrayList<>();
	/**
	 * Copy of roleList that keeps each role's checked state between openings of the role popup: it
	 * is handed to the popup through setList and updated when a choice is confirmed.
	 */
	private List<DictionaryBean> history = new ArrayList<>();
	/**
	 * 正在加载
	 */
	private boolean loading = false;
	/**
	 * 是否请求过加载数据
	 */
	private boolean getList = true;
	/**
	 * 工具类
	 */
	private LoadMore loadMore;
	/**
	 * 搜索输入框内容
	 */
	private String likeName;
	/**
	 * 合同角色id
	 */
	private String jshtId = "0,1,2,3,5";
	/**
	 * 房源角色id
	 */
	private String jsfyId = "0,1,2,3";
	/**
	 * 报修状态筛选
	 */
	private String mRepaieStateScreen;
	/**
	 * 管家/员工id
	 * */
	private String houseJJRUserId;
	/**
	 * Department id chosen in the staff popup, sent as headDeptId; picking a person keeps it, and
	 * choosing all departments clears it.
	 */
	private String headDeptId;
	/**
	 * 部门id
	 * */
	private String buMenId;
	/**
	 * Declared but never read or written in this class.
	 */
	private boolean isClick;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must be inflated first, because initData uses the views that initView looks
		// up.
		view=inflater.inflate(R.layout.reset_tenancu_quit_fragment,container,false);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		mTlRccrLayout=(XTabLayout)view.findViewById(R.id.tl_rccr_layout);
		mTvRccrRole=(TextView)view.findViewById(R.id.tv_rccr_role);
		mRlRccrRole=(RelativeLayout)view.findViewById(R.id.rl_rccr_role);
		mTvRccrStaff=(TextView)view.findViewById(R.id.tv_rccr_staff);
		mRlRccrStaff=(RelativeLayout) view.findViewById(R.id.rl_rccr_staff);
		mTvRccrDepartment=(TextView)view.findViewById(R.id.tv_rccr_department);
		mRlRccrDepartment=(RelativeLayout) view.findViewById(R.id.rl_rccr_department);
		mLlRccrDpmDegreeScreen=(LinearLayout)view.findViewById(R.id.ll_rccr_dpm_degree_screen);
		mRvRlvRecycler=(RecyclerView)view.findViewById(R.id.rv_rlv_recycler);
		mSrlRlvRefresh=(SmartRefreshLayout)view.findViewById(R.id.srl_rlv_refresh);
		mIvRlvBgImg=(ImageView)view.findViewById(R.id.iv_rlv_bgImg);
		mTvRlvTishi=(TextView)view.findViewById(R.id.tv_rlv_tishi);
		mTvBody=(TextView)view.findViewById(R.id.tv_body);
		mTvRlvAgain=(TextView) view.findViewById(R.id.tv_rlv_again);
		mLlRlvBackground=(LinearLayout)view.findViewById(R.id.ll_rlv_background);
		mVRlvTranslucent=view.findViewById(R.id.v_rlv_translucent);
		mRlRlvParent=(RelativeLayout)view.findViewById(R.id.rl_rlv_parent);

		mIvRccrRole=(ImageView)view.findViewById(R.id.iv_rccr_role);
		mIvRccrStaff=(ImageView)view.findViewById(R.id.iv_rccr_staff);
		mIvRccrDepartment=(ImageView)view.findViewById(R.id.iv_rccr_department);
		mRlRccrRole.setOnClickListener(this);
		mRlRccrStaff.setOnClickListener(this);
		mRlRccrDepartment.setOnClickListener(this);
		mTvRlvAgain.setOnClickListener(this);
	}

	/**
	 * Builds the role options, the adapter and the five status tabs, then applies status 0.
	 * Because loading starts false, the chooseStatus(0) call here only sets the status and starts
	 * no request.
	 */
	private void initData() {
		// The ids repeat in pairs, and their position matters: the role popup callback treats even
		// indices as contract roles and odd indices as house roles. The defaults of jshtId
		// ("0,1,2,3,5") and jsfyId ("0,1,2,3") are exactly the even-index and odd-index ids.
		roleList.add(new DictionaryBean("合同-签约人","0",1));
		roleList.add(new DictionaryBean("房源-负责人","0",1));
		roleList.add(new DictionaryBean("合同-文秘","1",1));
		roleList.add(new DictionaryBean("房源-文秘","1",1));
		roleList.add(new DictionaryBean("合同-呼叫中心文秘","2",1));
		roleList.add(new DictionaryBean("房源-呼叫中心文秘","2",1));
		roleList.add(new DictionaryBean("合同-管家","3",1));
		roleList.add(new DictionaryBean("房源-管家","3",1));
		roleList.add(new DictionaryBean("合同-业务员","5",1));

		history.add(new DictionaryBean("合同-签约人","0",1));
		history.add(new DictionaryBean("房源-负责人","0",1));
		history.add(new DictionaryBean("合同-文秘","1",1));
		history.add(new DictionaryBean("房源-文秘","1",1));
		history.add(new DictionaryBean("合同-呼叫中心文秘","2",1));
		history.add(new DictionaryBean("房源-呼叫中心文秘","2",1));
		history.add(new DictionaryBean("合同-管家","3",1));
		history.add(new DictionaryBean("房源-管家","3",1));
		history.add(new DictionaryBean("合同-业务员","5",1));


		// Runs while mList is still empty, so the empty-list hint shows until the first response.
		setListBackground();
		loadMore = new LoadMore(getActivity());
		//设置结构管理
		mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		//创建适配器
		mAdapter = new ResetTenancyAdapter(getActivity(), QUIT_TYPE, R.layout.item_reset_tenancy, mList);
		//设置适配器
		mRvRlvRecycler.setAdapter(mAdapter);
		mSrlRlvRefresh.setEnableRefresh(true);
		//设置点击事件监听
		mSrlRlvRefresh.setOnRefreshLoadmoreListener(this);
		// The fragment itself handles both refresh/load-more and row taps.
		mAdapter.setOnItemClickListener(this);
		//设置有多少个Tab
		mTlRccrLayout.setxTabDisplayNum(5);
		//添加tab
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());
		mTlRccrLayout.addTab(mTlRccrLayout.newTab());

		// tablaNames is indexed by tab count, so the five tabs added above must match its five
		// entries.
		for (int i = 0; i < mTlRccrLayout.getTabCount(); i++)
		{
			mTlRccrLayout.getTabAt(i).setText(tablaNames[i]);
		}

		mTlRccrLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(XTabLayout.Tab tab)
			{
				chooseStatus(tab.getPosition());
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab)
			{

			}
		});
		//设置默认选中
		mTlRccrLayout.getTabAt(0).select();
		// Sets the "all" status directly, since selecting tab 0 may not reach the listener.
		chooseStatus(0);
	}

	/**
	 * 选择状态
	 */
	public void chooseStatus(int position)
	{
		// Tab 0 sends an empty status (all records) and tabs 1 to 4 send "1" to "4". Any other
		// position keeps the previous value.
		switch (position)
		{
			case 0:
				mRepaieStateScreen = "";
				break;
			case 1:
//				待处理
				mRepaieStateScreen = "1";
				break;
			case 2:
//				已通过
				mRepaieStateScreen = "2";
				break;
			case 3:
//				已拒绝
				mRepaieStateScreen = "3";
				break;
			case 4:
//				已撤销
				mRepaieStateScreen = "4";
				break;
		}

		// A reload starts only after setLoading(true); until then a tab change only stores the
		// filter for the next refresh.
		if (loading)
		{
			mSrlRlvRefresh.autoRefresh();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_rccr_department://部门
				selectDepartment();
				break;
			case R.id.rl_rccr_role://角色
				// A new popup is built on each click, and history carries over which roles were
				// ticked last time.
				RolePopupWindow rolePopupWindow=new RolePopupWindow(getActivity(),roleList);
				rolePopupWindow.init(mLlRccrDpmDegreeScreen,mVRlvTranslucent);
				rolePopupWindow.setList(history);
				rolePopupWindow.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
					@Override
					public void onClickPopupWindowItem(List<DictionaryBean> list) {
						// Both id strings are rebuilt from the ticked items. If nothing is ticked,
						// both are sent empty.
						jshtId="";
						jsfyId="";

						// history.get(i) relies on the popup list being the same size and order as
						// history. For example, ticking index 0 (contract signer) and index 3
						// (house secretary) gives jshtId "0," and jsfyId "1,", with the trailing
						// comma kept.
						for (int i=0;i<list.size();i++){
							if(list.get(i).getClick()==1){
								history.get(i).setClick(1);
								//奇数项为房源角色，偶数项为合同角色
								if(i%2==1){
									jsfyId=jsfyId+list.get(i).getId()+",";
								}else{
									jshtId=jshtId+list.get(i).getId()+",";
								}

							}else{
								history.get(i).setClick(0);
							}
						}

						autoRefresh();

					}
				});
				break;
			case R.id.rl_rccr_staff:
				selectStaff();
				break;
			case R.id.tv_rlv_again:
				mSrlRlvRefresh.autoRefresh();
				break;
			default:
				break;
		}
	}

	/**
	 * 空数据提示
	 */
	private void setListBackground() {
		// Shows or hides the empty-list hint based on the current size of mList, so it must run
		// after mList changes.
		Utils.listBackgroundVisible(mList.size(), mLlRlvBackground, mTvRlvTishi, "退租");
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The clicked item's id and QUIT_TYPE go to the details screen, which is started with
		// request code 100 to match onActivityResult.
		RepairCleaningList repairCleaningList = (RepairCleaningList) adapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("id", repairCleaningList.getId());
		bundle.putString("type", QUIT_TYPE);
		startActivityForResult(new Intent(getActivity(), ResetTenancyDetailsActivity.class).putExtras(bundle), 100);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads only when the details screen returns result 101 for request 100. Any
		// other result leaves the list unchanged.
		if (requestCode == 100 && resultCode == 101)
		{
			mSrlRlvRefresh.autoRefresh();
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		// When LoadMore reports no further pages, the load-more spinner is closed without sending
		// a request.
		if (loadMore.isLoad()) {
			// getList is false while a request is in flight, so a second load-more waits for it to
			// finish. Without a network connection, the spinner is closed without sending a
			// request.
			if (getList && Utils.isNetworkAvailable(getActivity())) {
				getList = false;
				getMoreListData();
			} else {
				mSrlRlvRefresh.finishLoadmore();//失败了也要finishLoadMore，否则就是转圈的那种效果。。。
			}
		} else {
			completeLoadMore();
		}

	}

	/**
	 * 完成加载更多（设置）
	 */
	public void completeLoadMore() {
		mAdapter.loadMoreComplete();
		mSrlRlvRefresh.finishLoadmore();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// A refresh is ignored while another request holds getList, or when there is no network.
		// In both cases finishRefresh still closes the spinner and sets getList back to true.
		if (Utils.isNetworkAvailable(getActivity()) && getList) {
			getList = false;
			getListData();
		} else {
			finishRefresh();
		}
	}

	/**
	 * 完成刷新（设置）
	 */
	public void finishRefresh() {
		// Reopens the request guard. Every success or failure path of getListData must reach this
		// line, or later refreshes and load-mores are blocked.
		getList = true;
		mSrlRlvRefresh.finishRefresh();//失败了也要finishRefresh，否则就是转圈的那种效果。。。
		// Re-enables load-more after a new first page, in case an earlier page marked the list as
		// finished.
		mSrlRlvRefresh.setLoadmoreFinished(false);
	}

	/**
	 * 完成加载更多（获取数据）
	 */
	private void finishLoadmore() {
		// Reopens the request guard after a load-more request ends, whether it succeeded or
		// failed.
		getList = true;
		mSrlRlvRefresh.finishLoadmore();//失败了也要finishLoadMore，否则就是转圈的那种效果。。。
	}

	/**
	 * 显示并选择部门或员工
	 */
	private void selectStaff()
	{
		// Passing an empty name only turns the arrow and the text green and keeps the current
		// label, which marks this filter as open.
		setScreeningTextView(mTvRccrStaff, "", R.color.green_style,mIvRccrStaff);

		DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(), 5, new DepartmentAndPersonSelectListenerInterface()
		{
			@Override
			public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean)
			{
				// Choosing a whole department clears any chosen person, so the request filters by
				// headDeptId alone.
				houseJJRUserId="";
				headDeptId=popupDepartmentBean.getDepartmentId();

				autoRefresh();
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrStaff);
			}

			@Override
			public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean)
			{
				// headDeptId is left as it was, so an earlier department choice is sent along with
				// the person.
				houseJJRUserId=popupDepartmentBean.getPersonId();

				autoRefresh();
				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getPersonName(), R.color.green_style,mIvRccrStaff);
			}

			@Override
			public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean)
			{

				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrStaff);
			}

			@Override
			public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean)
			{

				setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrStaff);
			}

			@Override
			public void onClickAllDepartment()
			{
				// Clearing both ids and refreshing shows records for every department and person.
				if(StringUtil.isNotEmpty(houseJJRUserId) || StringUtil.isNotEmpty(headDeptId)){
					houseJJRUserId="";
					headDeptId="";
				}

				autoRefresh();
				setScreeningTextView(mTvRccrStaff, "部门/人员", R.color.black,mIvRccrStaff);
			}

			@Override
			public void onDismiss()
			{
				setScreeningTextView(mTvRccrStaff, "", R.color.black,mIvRccrStaff);
			}
		});
		departmentAndPersonSelectPopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
	}

	/**
	 * 显示并选择部门
	 */
	private void selectDepartment()
	{
		setScreeningTextView(mTvRccrDepartment, "", R.color.green_style,mIvRccrDepartment);
		// Mode 6 here, compared with 5 in selectStaff, is passed to the popup. Both a department
		// choice and a person choice set only buMenId.
		DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(), 6, new DepartmentAndPersonSelectListenerInterface()
		{
			@Override
			public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean)
			{
				buMenId=popupDepartmentBean.getDepartmentId();

				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrDepartment);
			}

			@Override
			public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean)
			{
				buMenId=popupDepartmentBean.getDepartmentId();

				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getPersonName(), R.color.green_style,mIvRccrDepartment);
			}

			@Override
			public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean)
			{

				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrDepartment);
			}

			@Override
			public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean)
			{

				setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style,mIvRccrDepartment);
			}

			@Override
			public void onClickAllDepartment()
			{
				// buMenId is reset only when StringUtil.isNotEmpty reports it empty, so a department
				// chosen earlier is still sent.
				if(StringUtil.isNotEmpty(buMenId)){
					buMenId="";
				}

				autoRefresh();
				setScreeningTextView(mTvRccrDepartment, "签约部门", R.color.black,mIvRccrDepartment);
			}

			@Override
			public void onDismiss()
			{

				setScreeningTextView(mTvRccrDepartment, "", R.color.black,mIvRccrDepartment);
			}
		});
		departmentAndPersonSelectPopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
	}

	/**
	 * 设置筛选栏TextView的内容和颜色
	 *  @param textView 需要设置内容的控件
	 * @param roleName 内容名字
	 * @param colorId  改变颜色的ID
	 */
	private void setScreeningTextView(TextView textView, String roleName, int colorId, ImageView mImageView) {

		// Black marks a filter that is cleared or closed and shows the grey arrow. Any other
		// colour shows the green arrow.
		if(mImageView!=null && colorId==R.color.black){
			mImageView.setImageResource(R.drawable.sajiao_hui);
		}else{
			mImageView.setImageResource(R.drawable.sanjiao_lv);
		}
		// An empty name leaves the text and its size unchanged and only updates the colour.
		if (StringUtil.isNotEmpty(roleName)) {

			// Names of 4 to 9 characters shrink by one size step per character beyond 3. For
			// example, a 5-character name gives 14 - (5 - 3) = 12. Names shorter than 4 use 13.5,
			// and names of 10 or more keep their current size.
			if(roleName.length()>=4 && roleName.length()<10){
				float size=14-((roleName.length()-3)*1);
				textView.setTextSize(size);
			}else if(roleName.length()<4){
				textView.setTextSize(13.5f);
			}

			// The arrow is hidden once the name is longer than 4 characters.
			if(mImageView!=null && roleName.length()>4){
				mImageView.setVisibility(View.GONE);
			}else{
				mImageView.setVisibility(View.VISIBLE);
			}

			textView.setText(roleName);
		}
		textView.setTextColor(getActivity().getResources().getColor(colorId));

	}

	/**
	 * 获取数据
	 */
	private void getListData() {
		// Called before getPageNo is read, so anything it changes in LoadMore applies to the page
		// number of this first-page request.
		loadMore.inItData();
		String url = NetUrl.GET_ZYBGLIST;
		JSONObject jsonObject1 = new JSONObject();
		// Any filter still null (no person, department or status chosen yet) is put as null
		// instead of being left out of the request.
		try {
			if (StringUtil.isNotEmpty(likeName))//搜索
			{
				jsonObject1.put("likeName", likeName);
			}
			jsonObject1.put("contractLeaderTypes", jshtId);//合同角色id
			jsonObject1.put("houseLeaderTypes", jsfyId);//房源角色id
			jsonObject1.put("agentId", houseJJRUserId);
			jsonObject1.put("headDeptId", headDeptId);
			jsonObject1.put("departmentId", buMenId);
			jsonObject1.put("changeType", QUIT_TYPE);
			jsonObject1.put("changeStatus", mRepaieStateScreen);
			jsonObject1.put("pageNo", loadMore.getPageNo());
			jsonObject1.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(getActivity(), url, jsonObject1, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String object) {
				// The guard and the spinner are released before parsing, so a refresh can be sent
				// again even if the response is unusable.
				finishRefresh();
				Log.e("TAG------加载成功初始化", "获取列表返回：" + object);
				if (Utils.getResultCode(getActivity(), object)) {
					// The TypeToken from Gson supplies the full generic type so that fastjson can
					// build the RepairCleaningList items.
					ResultArray<RepairCleaningList> object1 = JSON.parseObject(object.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
					}.getType());
					// mList is replaced only when the response has a list. Otherwise the previous
					// rows stay on screen and the empty-list hint is based on them.
					if (object1.getResult() != null && object1.getResult().getList() != null) {
						mList = object1.getResult().getList();
						mAdapter.setNewData(mList);
						// LoadMore reads the raw response text to decide whether more pages
						// remain.
						loadMore.isComplete(object);
					}
				}

				// Runs whether or not the result code passed, so the empty-list hint always
				// matches mList.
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
	 * 获取更多列表数据
	 */
	private void getMoreListData() {

		// The body is built the same way as in getListData, but without resetting LoadMore, so
		// getPageNo gives the next page.
		String url = NetUrl.GET_ZYBGLIST;
		JSONObject jsonObject1 = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(likeName))//搜索
			{
				jsonObject1.put("likeName", likeName);
			}
			jsonObject1.put("contractLeaderTypes", jshtId);//合同角色id
			jsonObject1.put("houseLeaderTypes", jsfyId);//房源角色id
			jsonObject1.put("agentId", houseJJRUserId);
			jsonObject1.put("headDeptId", headDeptId);
			jsonObject1.put("departmentId", buMenId);
			jsonObject1.put("changeType", QUIT_TYPE);
			jsonObject1.put("changeStatus", mRepaieStateScreen);
			jsonObject1.put("pageNo", loadMore.getPageNo());
			jsonObject1.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(getActivity(), url, jsonObject1, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String object) {
				finishLoadmore();
				if (Utils.getResultCode(getActivity(), object)) {
					ResultArray<RepairCleaningList> object1 = JSON.parseObject(object.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
					}.getType());
					if (object1.getResult() != null && object1.getResult().getList() != null) {
						// The new page is added after the existing rows. mList is not touched
						// here, so haveList reflects only the last full refresh.
						mAdapter.addData(object1.getResult().getList());
					}
					loadMore.isComplete(object);
				}

			}

			@Override
			public void onFailure() {
				// The guard must be released on failure too, or no later request could start.
				finishLoadmore();
				Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
			}
		});
	}


	/**
	 * Only stores the search text; the caller must call autoRefresh for it to take effect.
	 */
	public void setLikeName(String likeName)
	{
		this.likeName = likeName;
	}

	public void autoRefresh()
	{
		// The refresh layout is null until onCreateView has run, so calls made before then do
		// nothing.
		if (mSrlRlvRefresh != null)
		{
			mSrlRlvRefresh.autoRefresh();
		}
	}

	/**
	 * 是否有列表数据（判断是否刷新）
	 */
	public boolean haveList()
	{
		// True when the last full refresh left at least one row.
		if (mList != null && mList.size() > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * 设置是否显示正在加载
	 */
	public void setLoading(boolean loading)
	{
		// Controls whether a status-tab change reloads right away (see chooseStatus).
		this.loading = loading;
	}


	public String getLikeName()
	{
		return likeName;
	}
}

/*
 * Shows a house's tenant contracts and owner contracts as two pager tabs, built from the
 * "houseType", "type" and "code" intent extras. Both fragments receive the code and house ids in
 * initData. The header button (imageSearch) starts hidden. judgeContract sets its visibility for
 * the current tab from the code and the user's permissions. Tapping it calls showContract, which
 * packs the house address and contract data into a PersonInfo and opens the tenant or owner
 * signing screen depending on the current tab.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.ui.fragment.OwnerContractFragment;
import com.norlaria.agent.ui.fragment.TenantContractFragment;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HousingContractActivity extends BaseActivity {

	private ViewPager mViewPager; // 分页
	private TenantContractFragment zukeFragment;
	private List<Fragment> mFragmentList = new ArrayList<>();
	private OwnerContractFragment yezhuFragment;
	/**
	 * Current tab index, with 0 for tenant and 1 for owner. judgeContract and showContract both
	 * read it, so chooseViewPager must update it before judgeContract runs.
	 */
	int page = 0;
	private String houseId;//房源id
	private String houseParentId; //母源id
	private ImageView imageSearch;
	private String quanName,louNo,men,fangNo;
	private PersonInfo personInfo;
	private Bundle bundle;
	/**
	 * Selects the permission family in judgeContract: "1" maps to the jz keys, "2" and "4" to the
	 * hz keys, "3" to the zz keys.
	 */
	private String code;//记录点击的code
	private boolean isContract;
	private HouseType houseType;

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext = this;
		chooseTitle(3);
		addViewToParentLayout(View.inflate(mContext, R.layout.layout_viewpager, null));
		mViewPager = (ViewPager)this.findViewById(R.id.vp_lvp_viewpager);
		imageSearch = addImageBotton(R.drawable.add_house_down);
		bundle = new Bundle();
		personInfo = new PersonInfo();
		imageSearch.setVisibility(View.GONE);
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(v_tfour_status_bar);
	}

	/** 标签标题 */
	private int[] names = new int[] {
			R.string.Tenant,
			R.string.Owner,
	};


	/**
	 * Builds the address from the non-empty parts only, e.g. quanName "A", louNo "3", men "2",
	 * fangNo "501" gives "A3座栋2单元501室", and a missing louNo gives "A2单元501室".
	 */
	private void showContract() {
		quanName = houseType.getQuyuCName();
		louNo = houseType.getLouNo();
		men = houseType.getMen();
		fangNo = houseType.getFangNo();
		String houseAddress = "";
		if(StringUtil.isNotEmpty(quanName)){
			houseAddress = quanName;
		}
		if(StringUtil.isNotEmpty(louNo)){
			houseAddress = houseAddress + louNo +"座栋";
		}
		if(StringUtil.isNotEmpty(men)){
			houseAddress = houseAddress + men +"单元";
		}
		if(StringUtil.isNotEmpty(fangNo)){
			houseAddress = houseAddress + fangNo +"室";
		}
		if(StringUtil.isNotEmpty(houseType.getDaoQiTime())) {
			bundle.putString("daoQiTime", houseType.getDaoQiTime());
			personInfo.setDaoqiTime(houseType.getDaoQiTime());
		}
		// The contract number is always set, as "" when absent, so the signing screen never
		// receives a value left over from earlier.
		if(StringUtil.isNotEmpty(houseType.getHetongNo())){
			personInfo.setHeTongNum(houseType.getHetongNo());
		}else{
			personInfo.setHeTongNum("");
		}
		personInfo.setHouseAddress(houseAddress);
		personInfo.setHouseId(houseId);
		if(houseType != null && StringUtil.isNotEmpty(houseType.getParentId())) {
			personInfo.setParentId(houseType.getParentId());
		}
		bundle.putSerializable("PersonInfo",personInfo);
		// Page 0 opens tenant signing and any other page opens owner signing, both with the same
		// bundle.
		if(page ==0){
			startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
		}else{
			startActivity(new Intent(mContext, OwnerSigningActivity.class).putExtras(bundle));
		}
	}

	@Override
	protected void initData() {
		houseType = (HouseType) getIntent().getSerializableExtra("houseType");
		String type = getIntent().getStringExtra("type");
		code = getIntent().getStringExtra("code");
		if (houseType!=null){
			houseId = houseType.getId();
			houseParentId = houseType.getParentId();
		}
		// Each fragment is obtained through Utils.restoredPage with the pager id and its position,
		// 0 for tenant and 1 for owner, matching the adapter order below.
		zukeFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 0, new TenantContractFragment());
		yezhuFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 1, new OwnerContractFragment());
		zukeFragment.setCode(code);
		zukeFragment.setType(type);
		zukeFragment.setHouseId(houseId);
		zukeFragment.setHouseParentId(houseParentId);
		yezhuFragment.setCode(code);
		yezhuFragment.setHouseId(houseId);
		yezhuFragment.setHouseParentId(houseParentId);
		mFragmentList.add(zukeFragment);
		mFragmentList.add(yezhuFragment);

		FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int pos) {
				return mFragmentList.get(pos);
			}

			@Override
			public int getCount() {
				return mFragmentList.size();
			}
		};

		mViewPager.setAdapter(mAdapter);
		// A limit above the page count keeps both fragments alive while switching tabs.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.invalidate();
		//绑定了数据源之后
		mTabLayout.setxTabDisplayNum(2);//设置在屏幕上显示的条目数量，过多则可以拖动
		mTabLayout.setupWithViewPager(mViewPager);//最后，把TabLayout和ViewPager关联起来就可以了
		//设置每个tab的标题
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			// Titles are indexed by tab position, so names must have an entry for every tab; it
			// holds two, matching the two fragments.
			mTabLayout.getTabAt(i).setText(names[i]);

		}
		// Sets the button for the initial tab 0 before any page change happens.
		judgeContract();
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// chooseViewPager updates page first, so judgeContract evaluates the newly
				// selected tab.
				chooseViewPager(index);
				judgeContract();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		imageSearch.setOnClickListener(searchOnClickListener);
	}

	/**
	 * Only ever shows the button in three cases: status "40" with houseStatus "1" and
	 * shoudingStatus "1", or status "20", "11" or "30". It hides it for status "40" with
	 * houseStatus "0" or shoudingStatus not "1", and other cases leave visibility unchanged.
	 */
	private void showImageView() {
		if (houseType!=null&&StringUtil.isNotEmpty(houseType.getStatus())){
			if(houseType.getStatus().equals("40")){
				String houseStatus = houseType.getHouseStatus();
				if(houseStatus!=null){
					if(houseStatus.equals("0")){
						imageSearch.setVisibility(View.GONE);
					}else if(houseStatus.equals("1")){
						String shoudingStatus = houseType.getShoudingStatus();
						if(shoudingStatus!=null){
							if(shoudingStatus.equals("1")){
								imageSearch.setVisibility(View.VISIBLE);
							}else{
								imageSearch.setVisibility(View.GONE);
							}
						}
					}
				}
			}else if(houseType.getStatus().equals("20")
					||houseType.getStatus().equals("11")
					||houseType.getStatus().equals("30")){
				imageSearch.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 判断合同是否显示
	 */
	private void judgeContract() {
		// Stays -1 for an unlisted code, in which case no switch case matches and the button stays
		// hidden.
		int a=-1;
		if(page==0){
			// Hidden first so the tab's rules start from a known state; on the tenant tab a
			// granted permission still defers to showImageView's status checks.
			imageSearch.setVisibility(View.GONE);
			switch (code) {
				case "1":
					a=0;
					break;
				case "2":
					a=1;
					break;
				case "3":
					a=3;
					break;
				case "4":
					a=2;
					break;
				default:
					break;
			}
			switch (a) {
				case 0:
					if(Utils.havePermissions(mContext,true,"fq_ft_jz_zkqy")){
						showImageView();
					}
					break;
				case 1:
					if(Utils.havePermissions(mContext,true,"fq_ft_hz_zkqy")){
						showImageView();
					}
					break;
				case 2:
					if(Utils.havePermissions(mContext,true,"fq_ft_hz_zkqy")){
						showImageView();
					}
					break;
				case 3:
					if(Utils.havePermissions(mContext,true,"fq_ft_zz_zkqy")){
						showImageView();
					}
					break;
			}
		}else{
			imageSearch.setVisibility(View.GONE);
			// On the owner tab the button is only offered when the house has no contract number
			// yet, and then the permission alone decides.
			if(!StringUtil.isNotEmpty(houseType.getHetongNo())){
				switch (code) {
					case "1":
						a=0;
						break;
					case "2":
						a=1;
						break;
					case "3":
						a=3;
						break;
					case "4":
						a=2;
						break;
					default:
						break;
				}
				switch (a) {
					case 0:
						if(Utils.havePermissions(mContext,true,"fq_ft_jz_tjyzht")){
							imageSearch.setVisibility(View.VISIBLE);
						}
						break;
					case 1:
						if(Utils.havePermissions(mContext,true,"fq_ft_hz_tjyzht")){
							imageSearch.setVisibility(View.VISIBLE);
						}
						break;
					case 2:
						if(Utils.havePermissions(mContext,true,"fq_ft_hz_tjyzht")){
							imageSearch.setVisibility(View.VISIBLE);
						}
						break;
					case 3:
						if(Utils.havePermissions(mContext,true,"fq_ft_zz_tjyzht")){
							imageSearch.setVisibility(View.VISIBLE);
						}
						break;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		forBack();
	}

	private void forBack() {
		finish();
	}

	/**
	 * 签合同
	 */
	public View.OnClickListener searchOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showContract();
		}
	};

	/**
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_ttl_back:
				forBack();
				break;
			default:
				break;
		}
	}


	private void chooseViewPager(int index) {
		if(index==0){
			// A tab's fragment is only refreshed when its list is empty, so revisiting a loaded
			// tab keeps its data.
			if(zukeFragment.getListSize()==0){
				zukeFragment.autoRefresh();
			}
		}else if(index==1){
			if(yezhuFragment.getListSize()==0){
				yezhuFragment.autoRefresh();
			}
		}
		page = index;
	}
}

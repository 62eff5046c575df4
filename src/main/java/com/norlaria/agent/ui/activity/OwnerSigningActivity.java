/*
 * Runs a three-page owner signing wizard: owner info, contract info, and income and expenditure,
 * shown in a `CustomViewPager` with a highlighted tab per page. All pages receive the same
 * `PersonInfo`. `MyYeZhuBean` is given to pages 0 and 2, and `MyHeTongBean` to pages 1 and 2, so
 * the last page works on the data entered earlier. Tabs for later pages ask the current fragment
 * to process its input rather than switching directly. A broadcast receiver registered in
 * `initData` then switches the page or closes the screen, and `onDestroy` unregisters it.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyYeZhuBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.ui.fragment.IncomeAndExpenditureInputFragment;
import com.norlaria.agent.ui.fragment.OwnerContractInfoInputFragment;
import com.norlaria.agent.ui.fragment.OwnerInfoInputFrament;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主签约页面
 * 
 */
public class OwnerSigningActivity extends BaseActivity {


    /**
     * Comes from the `"PersonInfo"` extra, or is a new empty object, so fragments never receive
     * null.
     */
    private PersonInfo personInfo;
    private CustomViewPager vp_aos_viewPager;
    private OwnerInfoInputFrament  ownerInfoInputFrament;//业主信息
    private OwnerContractInfoInputFragment ownerContractInfoInputFragment;//业主合同

    /**
     * Holds the pages in tab order; the adapter reads it by position.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>(2);
    /**
     * Last page passed to `chooseViewPager`; the third tab uses it to pick which fragment
     * validates, and `modifyView` reads it.
     */
    private int mPosition = 0;
    /**
     * `imageView` and `textView` hold the currently highlighted tab so `modifyView` can reset it
     * when another tab is chosen.
     */
    private ImageView imageView;//上一个选中的imageView
    private TextView textView;//上一个选中的textView;

    private OwnerSigningReceiver ownerSigningReceiver;
    /**
     * `reset` and `bizid` are handed to the third page through `setResetHT`.
     */
    private String reset;
    private String bizid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_ownersigning, null));
        vp_aos_viewPager = (CustomViewPager) findViewById(R.id.vp_aos_viewPager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加业主合同");
    }

    @Override
    protected void initData() {
        //复签、续签:需要传入PersonInfo
        try {
            personInfo = (PersonInfo) OwnerSigningActivity.this.getIntent().getExtras().getSerializable("PersonInfo");
            reset = this.getIntent().getStringExtra("reset");
            bizid = this.getIntent().getStringExtra("bizid");

            // Title choice, traced: `XinQianAndXuQian` "2" with reset "1" gives "修改业主合同"; "2" with
            // any other reset gives "续签业主合同"; reset "1" alone gives "修改业主合同"; otherwise the add
            // title stays.
            if (personInfo != null) {
                if (StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian()) || StringUtil.isNotEmpty(personInfo.getReset())) {
                    if ("2".equals(personInfo.getXinQianAndXuQian()) || "2".equals(personInfo.getReset())) {
                        if ("1".equals(personInfo.getReset())) {
                            tv_tfour_name.setText("修改业主合同");
                        } else {
                            tv_tfour_name.setText("续签业主合同");
                        }
                    } else if ("1".equals(personInfo.getReset())) {
                        tv_tfour_name.setText("修改业主合同");
                    }
                }
            }
            if (personInfo == null) {
                personInfo = new PersonInfo();
            }
        } catch (Exception e) {
            // Any failure, such as null extras, falls back to an empty `PersonInfo`; `reset` and
            // `bizid` stay null if the failure came before they were read.
            personInfo = new PersonInfo();
        }
        // These two instances are shared across pages, so edits on one page are visible on the
        // others.
        MyYeZhuBean yzBean = new MyYeZhuBean();
        MyHeTongBean htBean = new MyHeTongBean();
        // Indexes 0, 1 and 2 given to `Utils.restoredPage` are the same as the positions these
        // pages take in `fragmentList` below.
        ownerInfoInputFrament = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_aos_viewPager, 0, new OwnerInfoInputFrament());
        ownerInfoInputFrament.setYzBean(yzBean);
        ownerInfoInputFrament.setPersonInfo(personInfo);

        ownerContractInfoInputFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_aos_viewPager, 1, new OwnerContractInfoInputFragment());
        IncomeAndExpenditureInputFragment incomeAndExpenditureInputFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_aos_viewPager, 2, new IncomeAndExpenditureInputFragment());

        ownerContractInfoInputFragment.setHtBean(htBean);
        ownerContractInfoInputFragment.setPersonInfo(personInfo);

        
        incomeAndExpenditureInputFragment.setYzBean(yzBean);
        incomeAndExpenditureInputFragment.setHtBean(htBean);
        incomeAndExpenditureInputFragment.setPersonInfo(personInfo);
        incomeAndExpenditureInputFragment.setResetHT(reset,bizid);
        
        // Clearing first keeps the list at exactly three entries if `initData` runs again.
        fragmentList.clear();
        fragmentList.add(0, ownerInfoInputFrament);
        fragmentList.add(1, ownerContractInfoInputFragment);
        fragmentList.add(2, incomeAndExpenditureInputFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_aos_viewPager.setAdapter(adapter);

        // The limit exceeds the three pages, so every page stays alive and keeps its input while
        // switching.
        vp_aos_viewPager.setOffscreenPageLimit(5);
        chooseViewPager(0);

        //广播监听
        try {
            ownerSigningReceiver = new OwnerSigningReceiver();
            // Listens for the action named by the `OwnerSigningReceiver` string resource;
            // `onDestroy` unregisters it.
            IntentFilter filter = new IntentFilter(getString(R.string.OwnerSigningReceiver));
            registerReceiver(ownerSigningReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**选取调到哪个界面*/
	public void chooseViewPager(int position) {
		// Each case shows `ll_aos_dialog` only on page 2, marks its tab selected, then calls
		// `modifyView`. `modifyView` must run before the fields are reassigned, because it resets
		// the old tab through them. Other values change no tab but still move the pager and
		// `mPosition`.
		switch (position) {
		case 0:
			gV(R.id.ll_aos_dialog).setVisibility(View.GONE);
			gIV(R.id.iv_aos_zkButton).setImageResource(R.drawable.qy_yi_xuan);
			gTV(R.id.tv_aos_zkInfo).setTextColor(getResources().getColor(R.color.white));
			modifyView(gIV(R.id.iv_aos_zkButton), gTV(R.id.tv_aos_zkInfo));
			imageView = gIV(R.id.iv_aos_zkButton);
			textView = gTV(R.id.tv_aos_zkInfo);
			break;
		case 1:
			gV(R.id.ll_aos_dialog).setVisibility(View.GONE);
			gIV(R.id.iv_aos_htButton).setImageResource(R.drawable.qy_yi_xuan);
			gTV(R.id.tv_aos_htInfo).setTextColor(getResources().getColor(R.color.white));
			modifyView(gIV(R.id.iv_aos_htButton), gTV(R.id.tv_aos_htInfo));
			imageView = gIV(R.id.iv_aos_htButton);
			textView = gTV(R.id.tv_aos_htInfo);
			break;
		case 2:
			gV(R.id.ll_aos_dialog).setVisibility(View.VISIBLE);
			gIV(R.id.iv_aos_wyButton).setImageResource(R.drawable.qy_yi_xuan);
			gTV(R.id.tv_aos_wyjg).setTextColor(getResources().getColor(R.color.white));
			modifyView(gIV(R.id.iv_aos_wyButton), gTV(R.id.tv_aos_wyjg));
			imageView = gIV(R.id.iv_aos_wyButton);
			textView = gTV(R.id.tv_aos_wyjg);
			break;
		default:
			break;
		}
		// `false` switches without the slide animation.
		vp_aos_viewPager.setCurrentItem(position, false);// 不要动画
		mPosition = position;
	}

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.ll_aos_zkButton).setOnClickListener(this);
        gV(R.id.ll_aos_htButton).setOnClickListener(this);
        gV(R.id.ll_aos_wyButton).setOnClickListener(this);

        
    }

    /**
     * 返回键
     * */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.ll_aos_zkButton:
            	Utils.closeInPut(this);
            	chooseViewPager(0);
                break;
            case R.id.ll_aos_htButton:
            	Utils.closeInPut(this);
            	// The contract tab does not switch pages itself; the owner page processes its
            	// data, and any page change comes back through the receiver.
            	ownerInfoInputFrament.toOperationOwnerData();

                break;
            case R.id.ll_aos_wyButton:
            	Utils.closeInPut(this);
                // From page 0 the owner page is processed, and from page 1 the contract page is
                // checked; on page 2 the tap does nothing.
                if (mPosition==0) {
                	ownerInfoInputFrament.toOperationOwnerData();
                    
                }else if (mPosition == 1) {
                	ownerContractInfoInputFragment.isYeZhuFull();
				}
                break;
        }
    }

    /**
     * Shared by the title-bar back button and the key hook; confirm finishes the screen and cancel
     * only dismisses the dialog.
     */
    public void forBack() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("是否确定退出？");
        // 添加两个按钮
        alertDialog.setButton("确定", listener);
        alertDialog.setButton2("取消", listener);
        alertDialog.show();
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
                    OwnerSigningActivity.this.finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                    break;
                default:
                    break;
            }
        }
    };
    
    
    
    private void modifyView(ImageView imageView,TextView textView){
    	
    	// Does nothing on the first call, when no tab is stored yet, or when the same tab is
    	// chosen again. Otherwise it greys the previous tab whenever `mPosition` is 0, 1 or 2.
    	if (this.imageView!=null&&this.textView!=null) {
    	    if (imageView != this.imageView && textView != this.textView) {
    	    	if (mPosition == 0) {
    	            this.imageView.setImageResource(R.drawable.qy_wei_xuan);
    	            this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
                }else if (mPosition == 1) {
                    this.imageView.setImageResource(R.drawable.qy_wei_xuan);
                    this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
                }else if (mPosition == 2) {
                    this.imageView.setImageResource(R.drawable.qy_wei_xuan);
                    this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
                }
    	    }
    	}
		
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing results to the base class lets the support `FragmentActivity` route them to the
        // page fragments that asked.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁广播
        try {
            // Wrapped in try because registration may have failed in `initData`; unregistering a
            // receiver that was never registered throws.
            unregisterReceiver(ownerSigningReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广播监听
    private class OwnerSigningReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The optional `fragment_switch_page` bean names the target page, and -1 means stay. A
            // true `isFinish` extra then closes the screen, so one intent can do both.
            if (intent.getAction().equals(getString(R.string.OwnerSigningReceiver))) {
            	
            	if (intent.getExtras().getSerializable(getString(R.string.fragment_switch_page))!=null) {
                    FragmentSwitchPageBean switchPageBean = (FragmentSwitchPageBean)intent.getExtras().getSerializable(getString(R.string.fragment_switch_page));
                    if(switchPageBean.getSwitchPage()!=-1){
                        chooseViewPager(switchPageBean.getSwitchPage());
                    }
                }

                if(intent.getExtras().getBoolean(getString(R.string.isFinish))){
                    OwnerSigningActivity.this.finish();
                }
            }
        }
    }
}

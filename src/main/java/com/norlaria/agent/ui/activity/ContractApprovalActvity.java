/*
 * Shows contract approvals for one party type, tenant or owner, across two ViewPager pages: a
 * pending page and an approved page, each backed by a ContractApprovalFragment. Under the pager, a
 * row of four status tabs sets an audit type code and slides a marker. A drop-down search panel
 * and several filter pop-ups also collect values, and each of these controls pushes its values
 * into whichever fragment is current and then calls autoRefresh on it. The activity holds the
 * shared state (type, likeName, auditType, the tab index and the remembered tab per page) that
 * getData hands to the current page. initData uses views bound in initView and the imageChoose
 * icon built in initTitleBar, so it must run after both.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.ui.fragment.ContractApprovalFragment;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.ZiDianRequest;

import java.util.ArrayList;
import java.util.List;

public class ContractApprovalActvity extends BaseActivity implements View.OnClickListener {

    private EditText et_lgs_search;//中间搜索
    private TextView tv_pal_one, tv_pal_two, tv_pal_four, tv_pal_five;//四个状态
    private TextView tv_tmb_one, tv_tmb_two;//头部两个状态
    private LinearLayout ll_pal_view;
    private ImageView iv_lgs_search;
    /**
     * Width of one status tab, set in initData to a quarter of the screen width. A tab's slider
     * offset is animLength * tab index, so on a 1080 px wide screen tab 2 sits at 540 px.
     */
    private int animLength = 0;//滑块长度
    private ViewPager vp_pal_viewPager;
    /**
     * Set to the running activity in initData so other classes can reach it. It holds whichever
     * instance ran initData last and is not cleared in this class.
     */
    public static ContractApprovalActvity instance;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private ContractApprovalFragment pactOne, pactTwo;
    private ImageView imageSearch;//搜索
    private ImageView imageChoose;//切换筛选
    private TextView textView;
    /**
     * Never reassigned in this class. initData therefore takes its position 0 branch: it whitens
     * the pending title, marks pactOne for initial loading and leaves the slider at offset 0.
     */
    private int position = 0;
    private ImageView iv_lgs_shDelete;//搜索图片删除图标
    /**
     * Status tab currently selected, 0 to 3. translatAnim reads it as the slide's starting point,
     * and the title clicks copy it into daiIndex or yiIndex before the page switches.
     */
    private int index = 0;//当前所引
    private List<ContractApprovalFragment> fragmentList = new ArrayList<>();
    private List<TextView> titleList = new ArrayList<>();
    /**
     * Keyword that getData passes to the current fragment. An empty string means no keyword
     * filter.
     */
    private String likeName = "";//关键字搜索
    private View v_pal_background;
    private LinearLayout ll_lgs_search;
    /**
     * True from the moment the search panel starts opening until 345 ms after its close begins.
     * The search icon and the back key check it to choose between opening or closing the panel and
     * leaving the screen.
     */
    private boolean searchAnim = false;//判断搜索动画属否执行完毕，默认执行完毕
    /**
     * Holds "tenant" or "owner" from the launching intent. With any other value, the toggle icon
     * and the payment pop-up do nothing, because they act only on those two strings.
     */
    private String type = "";//租客还是房东
    /**
     * Set by chooseState: "" for tab 0, then "1", "3" and "4" for tabs 1 to 3.
     */
    private String auditType = "";// 审批状态
    //返回时判断状态
    private int daiIndex = 0;
    private int yiIndex = 0;
    private ImageView mIvFhsAddress;
    private ImageView mIvFhsDeal;
    private ImageView mIvFhsHousestatuse;
    private ImageView mIvFhsType;
    private LinearLayout mLlHousingScreen;
    private RelativeLayout mRlFhsAddress;
    private RelativeLayout mRlFhsDeal;
    private RelativeLayout mRlFhsState;
    private RelativeLayout mRlFhsType;
    private TextView mTvFhsAddress;
    private TextView mTvFhsDeal;
    private TextView mTvFhsHousestatuse;
    private TextView mTvFhsType;

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // The inflated layout is attached to the parent first, so the later findViewById calls
        // made on the activity can find views inside it.
        mContext = this;
        chooseTitle(2);
        View view = View.inflate(mContext, R.layout.activity_contractapproval, null);
        addViewToParentLayout(view);
        tv_pal_one = (TextView) findViewById(R.id.tv_pal_one);
        tv_pal_two = (TextView) findViewById(R.id.tv_pal_two);
        tv_pal_four = (TextView) findViewById(R.id.tv_pal_four);
        tv_pal_five = (TextView) findViewById(R.id.tv_pal_five);
        ll_pal_view = (LinearLayout) findViewById(R.id.ll_pal_view);
        vp_pal_viewPager = (ViewPager) findViewById(R.id.vp_pal_viewPager);
        ll_lgs_search = (LinearLayout) view.findViewById(R.id.ll_lgs_search);
        iv_lgs_search = (ImageView) view.findViewById(R.id.iv_lgs_search);
        et_lgs_search = (EditText) view.findViewById(R.id.et_lgs_search);
        iv_lgs_shDelete = (ImageView) view.findViewById(R.id.iv_lgs_shDelete);
        v_pal_background = view.findViewById(R.id.v_pal_background);
        mTvFhsAddress = (TextView) view.findViewById(R.id.tv_fhs_address);
        mRlFhsAddress = (RelativeLayout) view.findViewById(R.id.rl_fhs_address);
        mTvFhsHousestatuse = (TextView) view.findViewById(R.id.tv_fhs_housestatuse);
        mRlFhsState = (RelativeLayout) view.findViewById(R.id.rl_fhs_state);
        mTvFhsType = (TextView) view.findViewById(R.id.tv_fhs_type);
        mRlFhsType = (RelativeLayout) view.findViewById(R.id.rl_fhs_type);
        mLlHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        mIvFhsAddress = (ImageView) view.findViewById(R.id.iv_fhs_address);
        mIvFhsHousestatuse = (ImageView) view.findViewById(R.id.iv_fhs_housestatuse);
        mIvFhsType = (ImageView) view.findViewById(R.id.iv_fhs_type);
        mTvFhsDeal = (TextView) findViewById(R.id.tv_fhs_deal);
        mIvFhsDeal = (ImageView) findViewById(R.id.iv_fhs_deal);
        mRlFhsDeal = (RelativeLayout) findViewById(R.id.rl_fhs_deal);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tmb_one = (TextView) findViewById(R.id.tv_tmb_one);
        tv_tmb_two = (TextView) findViewById(R.id.tv_tmb_two);
        tv_tmb_one.setVisibility(View.VISIBLE);
        tv_tmb_two.setVisibility(View.VISIBLE);
        tv_tmb_one.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        tv_tmb_two.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        tv_tmb_one.setText("待审批");
        tv_tmb_two.setText("已审批");
        LinearLayout ll_tmb_rParent = (LinearLayout) findViewById(R.id.ll_tmb_rParent);
        // Both title icons are built in code with a square size from the px_90 dimension.
        // imageChoose is inserted at index 0, so it sits to the left of imageSearch in the
        // right-hand title group.
        imageSearch = new ImageView(mContext);
        imageSearch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = imageSearch.getLayoutParams();
        lp.height = getCount(R.dimen.px_90);
        lp.width = getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(lp);
        imageChoose = new ImageView(mContext);
        imageChoose.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lps = imageChoose.getLayoutParams();
        lps.height = getCount(R.dimen.px_90);
        lps.width = getCount(R.dimen.px_90);
        imageChoose.setLayoutParams(lps);

        imageSearch.setPadding(getCount(R.dimen.px_22), getCount(R.dimen.px_26), getCount(R.dimen.px_30), getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));

        imageChoose.setPadding(getCount(R.dimen.px_30), getCount(R.dimen.px_26), getCount(R.dimen.px_22), getCount(R.dimen.px_26));
        imageChoose.setImageDrawable(getResources().getDrawable(R.drawable.f_owner));

        ll_tmb_rParent.addView(imageSearch);
        ll_tmb_rParent.addView(imageChoose, 0);
    }

    @Override
    protected void initData() {

        //缓存字典
        ZiDianRequest.getInstance().getZiDian(this, "成交方式");
        ZiDianRequest.getInstance().getZiDian(this, "成交类型");
        ll_lgs_search.setVisibility(View.VISIBLE);
        // The search panel is made visible but moved up by a full screen height, out of sight.
        // openTranslatAnim later slides it down to 0.
        ll_lgs_search.setTranslationY(-Constants.SCREEN_HEIGHT);

        instance = this;
        // Each page's fragment comes from Utils.restoredPage, keyed by the pager id and page index
        // 0 or 1. Every later call in this class talks to the returned objects.
        pactOne = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_pal_viewPager, 0, new ContractApprovalFragment());
        pactTwo = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_pal_viewPager, 1, new ContractApprovalFragment());

        // If the intent carries no extras, getExtras returns null and the exception is swallowed.
        // type then stays "", the fragments' URLs are not chosen, and the owner icon set in
        // initTitleBar stays.
        try {
            type = getIntent().getExtras().getString("type");
            pactOne.chooseUrl(type);
            pactTwo.chooseUrl(type);
            if ("tenant".equals(type)) {
                imageChoose.setImageDrawable(getResources().getDrawable(R.drawable.f_tenant));
            } else if ("owner".equals(type)) {
                imageChoose.setImageDrawable(getResources().getDrawable(R.drawable.f_owner));
            }
            setType();
        } catch (Exception e) {

        }

        animLength = Constants.SCREEN_WIDTH / 4;
        // The pending page filters with status "0" and the approved page with "2".
        pactOne.setAuditStatus("0");
        pactTwo.setAuditStatus("2");
        // List order matches the pager's page index. The adapter, onPageSelected, getData and the
        // filter pop-ups all use that index to find the current fragment.
        fragmentList.clear();
        fragmentList.add(0, pactOne);
        fragmentList.add(1, pactTwo);

        titleList.add(tv_pal_one);
        titleList.add(tv_pal_two);
        titleList.add(tv_pal_four);
        titleList.add(tv_pal_five);

        // Serves the two fragments from fragmentList, so getCount is 2 and page i is
        // fragmentList.get(i).
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_pal_viewPager.setAdapter(mFragmentPagerAdapter);
        vp_pal_viewPager.setOffscreenPageLimit(4);
        if (position == 0) {
            tv_tmb_one.setTextColor(Color.WHITE);
            pactOne.setInitLoading(true);
        } else if (position == 1) {
            tv_tmb_two.setTextColor(Color.WHITE);
            pactTwo.setInitLoading(true);
        }
        textView = tv_pal_one;
        if (position != 0) {
            ll_pal_view.setTranslationX(position * animLength);//初始化界面位置
        }
        vp_pal_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String chengjiaoName = fragmentList.get(position).getChengjiaoName();
                String statusName = fragmentList.get(position).getStatusName();
                String typeName = fragmentList.get(position).getTypeName();
                if (StringUtil.isNotEmpty(typeName)) {
                    mTvFhsAddress.setText(typeName);
                } else {
                    mTvFhsAddress.setText("合同状态");
                }
                if (StringUtil.isNotEmpty(chengjiaoName)) {
                    mTvFhsAddress.setText(chengjiaoName);
                } else {
                    mTvFhsAddress.setText("成交方式");
                }
                if (StringUtil.isNotEmpty(statusName)) {
                    mTvFhsAddress.setText(statusName);
                } else {
                    mTvFhsAddress.setText("合同类型");
                }
                // Recolours the title for the new page and loads that page only if its list is
                // still empty.
                chooseViewPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        mRlFhsAddress.setOnClickListener(this);
        mRlFhsState.setOnClickListener(this);
        mRlFhsDeal.setOnClickListener(this);
        mRlFhsType.setOnClickListener(this);

        //搜索
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the panel is closed, puts the cursor in the search field and slides the
                // panel in. Tapping again while it is open, or during the 345 ms close, runs
                // closeAnim instead.
                if (!searchAnim) {
                    Utils.forEdit(ContractApprovalActvity.this, et_lgs_search);
                    openTranslatAnim(ll_lgs_search);
                } else {
                    closeAnim();
                }
            }
        });

        //选择租客还是房东
        imageChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each switch repoints both fragments' URL and adapter. Only the current page
                // refreshes through getData; setType then swaps which filter buttons are shown.
                // With an unrecognised type, nothing changes except that an open search panel
                // closes.
                if ("tenant".equals(type)) {
                    type = "owner";
                    pactOne.chooseUrl(type);
                    pactTwo.chooseUrl(type);
                    imageChoose.setImageDrawable(getResources().getDrawable(R.drawable.f_owner));
                    pactOne.chooseAdapter();
                    pactTwo.chooseAdapter();
                    getData();
                    setType();
                } else if ("owner".equals(type)) {
                    type = "tenant";
                    pactOne.chooseUrl(type);
                    pactTwo.chooseUrl(type);
                    imageChoose.setImageDrawable(getResources().getDrawable(R.drawable.f_tenant));
                    pactOne.chooseAdapter();
                    pactTwo.chooseAdapter();
                    getData();
                    setType();
                }
                closeAnim();
            }
        });

        //点击事件
        tv_tmb_one.setOnClickListener(this);
        tv_tmb_two.setOnClickListener(this);
        tv_pal_one.setOnClickListener(this);
        tv_pal_two.setOnClickListener(this);
        tv_pal_four.setOnClickListener(this);
        tv_pal_five.setOnClickListener(this);
        v_pal_background.setOnClickListener(this);
        iv_lgs_search.setOnClickListener(this);
        iv_lgs_shDelete.setOnClickListener(this);

        //软键盘搜索
        et_lgs_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_lgs_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        likeName = v.getText().toString().trim();
                        if (likeName.equals("")) {
                            Utils.showToast(mContext, "请输入小区名、门牌号、房源编号!");
                        } else {
                            closeAnim();//关闭动画
                            getData();
                        }
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });

        if (et_lgs_search.getText() != null) {
            et_lgs_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // While the field has text, likeName follows it without refreshing. When the
                    // field empties after a keyword had been stored, likeName is reset and one
                    // refresh runs. For example, deleting "ab" key by key sets likeName to "a" and
                    // then to "", refreshing once; the isNotEmpty check stops repeat refreshes on
                    // an already empty field.
                    if (et_lgs_search.getText().toString().trim().length() > 0) {
                        iv_lgs_shDelete.setVisibility(View.VISIBLE);// 显示删除按钮
                        likeName = et_lgs_search.getText().toString().trim();
                    } else {
                        iv_lgs_shDelete.setVisibility(View.GONE);// 隐藏删除按钮
                        if (StringUtil.isNotEmpty(likeName)) {
                            likeName = "";
                            // 没有输入值，判断为想取消掉筛选条件
                            getData();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    //设置筛选的显示与隐藏
    private void setType() {
        // Tenant mode shows the contract type and state filters; owner mode shows only the deal
        // filter. Both modes hide the address filter here, and chooseState reveals it again for
        // tenants on tab 1.
        if ("tenant".equals(type)) {
            mRlFhsDeal.setVisibility(View.GONE);
            mRlFhsAddress.setVisibility(View.GONE);
            mRlFhsType.setVisibility(View.VISIBLE);
            mRlFhsState.setVisibility(View.VISIBLE);
        } else if ("owner".equals(type)) {
            mRlFhsDeal.setVisibility(View.VISIBLE);
            mRlFhsAddress.setVisibility(View.GONE);
            mRlFhsType.setVisibility(View.GONE);//合同类型
            mRlFhsState.setVisibility(View.GONE);//合同状态
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tmb_back:
                forBack();
                break;
            // index still holds the tab of the page being left, so it is saved as that page's tab
            // (yiIndex here). The new page's remembered tab is then reapplied through chooseState.
            case R.id.tv_tmb_one:
                closeAnim();
                yiIndex = index;
                vp_pal_viewPager.setCurrentItem(0);
                chooseState(daiIndex);
                break;
            case R.id.tv_tmb_two:
                closeAnim();
                daiIndex = index;
                vp_pal_viewPager.setCurrentItem(1);
                chooseState(yiIndex);
                break;
            case R.id.tv_pal_one:
                chooseState(0);
                break;
            case R.id.tv_pal_two:
                chooseState(1);
                break;
            case R.id.tv_pal_four:
                chooseState(2);
                break;
            case R.id.tv_pal_five:
                chooseState(3);
                break;
            case R.id.iv_lgs_search:
                toSearch();
                break;
            case R.id.iv_lgs_shDelete:
                et_lgs_search.setText("");
                iv_lgs_shDelete.setVisibility(View.GONE);// 消失删除按钮
                closeAnim();
                getData();
                break;
            case R.id.v_pal_background:
                closeAnim();
                break;
            case R.id.rl_fhs_address:
                showSortSelectDialog(mTvFhsAddress, mIvFhsAddress);
                break;
            case R.id.rl_fhs_state:
                // If the dictionary is still empty, it is requested again and a toast asks the
                // user to wait; the pop-up opens on a later tap once the list has loaded.
                List<DictionaryBean> soldForList = ZiDianRequest.getInstance().getSoldForList();
                if (soldForList.size() == 0) {
                    ZiDianRequest.getInstance().getZiDian(this, "成交方式");
                    Utils.showToast(this, "正在获取费用类型!");
                } else if (soldForList.size() > 0) {
                    showPaymentDialog(soldForList, mTvFhsHousestatuse, mIvFhsHousestatuse);
                }
                break;
            case R.id.rl_fhs_deal: //租客成交方式/房主收款类型
                List<DictionaryBean> soldTypeList = ZiDianRequest.getInstance().getmSoldTypeList();
                if (soldTypeList.size() == 0) {
                    ZiDianRequest.getInstance().getZiDian(this, "成交类型");

                    Utils.showToast(this, "正在获取成交类型!");
                } else if (soldTypeList.size() > 0) {
                    showPaymentDialog(soldTypeList, mTvFhsDeal, mIvFhsDeal);
                }
                break;
            case R.id.rl_fhs_type:  //合同类型
                showStatusSelectDialog(mTvFhsType, mIvFhsType);
                break;
        }

    }

    /**
     * 合同类型 1-电子 2-纸质
     * @param textView
     * @param imageView
     */
    private void showStatusSelectDialog(final TextView textView, final ImageView imageView) {
        // Highlights the button green while the pop-up is open; onDismiss restores the grey arrow
        // and black text. A choice stores id "" for all, "2" for paper or "1" for electronic in
        // the current fragment, then refreshes it.
        textView.setTextColor(mContext.getResources().getColor(R.color.green_style));
        imageView.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mListMenuPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String title, int position) {
                //id为相应的值  title为显示的内容
                textView.setText(title);
                typeId = id;
                fragmentList.get(vp_pal_viewPager.getCurrentItem()).setSigningStatus(id, title);
                fragmentList.get(vp_pal_viewPager.getCurrentItem()).autoRefresh();
            }
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.sajiao_hui);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        mListMenuPopupWindow.addItem("全部", "");
        mListMenuPopupWindow.addItem("纸质合同", "2");
        mListMenuPopupWindow.addItem("电子合同", "1");
        mListMenuPopupWindow.show(mLlHousingScreen);
    }

    /**
     * 显示成交方式弹框
     * @param list
     * @param textView
     * @param imageView
     */
    private void showPaymentDialog(List<DictionaryBean> list, final TextView textView, final ImageView imageView) {
        // Any filled dictionary list can be passed in. For a tenant the chosen id goes to
        // setZhifutypeid, for an owner to setfangzhutypeid; with neither type, only the label text
        // changes and no refresh runs.
        textView.setTextColor(mContext.getResources().getColor(R.color.green_style));
        imageView.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mListMenuPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String title, int position) {
                //id为相应的值  title为显示的内容
                textView.setText(title);
                if ("tenant".equals(type)) {
                    fragmentList.get(vp_pal_viewPager.getCurrentItem()).setZhifutypeid(id, title);
                    fragmentList.get(vp_pal_viewPager.getCurrentItem()).autoRefresh();
                } else if ("owner".equals(type)) {
                    fragmentList.get(vp_pal_viewPager.getCurrentItem()).setfangzhutypeid(id, title);
                    fragmentList.get(vp_pal_viewPager.getCurrentItem()).autoRefresh();
                }

            }
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.sajiao_hui);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        mListMenuPopupWindow.addItem("全部", "");
        // Dictionary entries follow the "全部" entry, whose id is empty: each key is shown as the
        // label and its id is delivered on click.
        for (DictionaryBean bean : list) {
            mListMenuPopupWindow.addItem(bean.getKey(), bean.getId());
        }
        mListMenuPopupWindow.show(mLlHousingScreen);
    }


    private String statusId;
    private String typeId;

    /**
     * 展示状态筛选弹窗
     */
    private void showSortSelectDialog(final TextView textView, final ImageView imageView) {
        // Highlights mTvFhsAddress and mIvFhsAddress directly, while onDismiss restores the views
        // passed in. onClick passes those same two views, so both refer to one button. The choices
        // map to ids "", "1", "3" and "5".
        mTvFhsAddress.setTextColor(mContext.getResources().getColor(R.color.green_style));
        mIvFhsAddress.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mListMenuPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String s, String s1, int position) {
                //s为相应的值  s1为显示的内容
                textView.setText(s1);
                statusId = s;
                fragmentList.get(vp_pal_viewPager.getCurrentItem()).setStatus(s, s1);
                fragmentList.get(vp_pal_viewPager.getCurrentItem()).autoRefresh();
            }
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.sajiao_hui);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        mListMenuPopupWindow.addItem("全部", "");
        mListMenuPopupWindow.addItem("即将搬入", "1");
        mListMenuPopupWindow.addItem("即将搬出", "3");
        mListMenuPopupWindow.addItem("已退租", "5");
        mListMenuPopupWindow.show(mLlHousingScreen);
    }

    /**
     * 从服务器获取数据
     */
    public void getData() {
        // Affects only the page shown now. The other page keeps its earlier keyword and audit type
        // until it becomes current and getData runs again.
        fragmentList.get(vp_pal_viewPager.getCurrentItem()).setLikeName(likeName);
        fragmentList.get(vp_pal_viewPager.getCurrentItem()).setAuditType(auditType);
        fragmentList.get(vp_pal_viewPager.getCurrentItem()).autoRefresh();
    }


    /**
     * 选择当前点击的状态
     *
     * @param num
     */
    private void chooseState(int num) {
        // Colours the tab, sets auditType and shows the address filter only for tenants on tab 1.
        // For example, num 2 gives auditType "3" and hides the filter.
        switch (num) {
            case 0:
                setTextViewColor(tv_pal_one);
                mRlFhsAddress.setVisibility(View.GONE);
                auditType = "";
                break;
            case 1:
                setTextViewColor(tv_pal_two);
                if ("tenant".equals(type)) {
                    mRlFhsAddress.setVisibility(View.VISIBLE);
                }
                auditType = "1";

                break;
            case 2:
                setTextViewColor(tv_pal_four);
                mRlFhsAddress.setVisibility(View.GONE);
                auditType = "3";
                break;
            case 3:
                setTextViewColor(tv_pal_five);
                mRlFhsAddress.setVisibility(View.GONE);
                auditType = "4";
                break;
        }
        // translatAnim must run while index still holds the previous tab, because that value is
        // where the slide starts.
        translatAnim(num);
        index = num;
        // The refresh runs 400 ms later, the same length as the slider animation. After a title
        // click it therefore targets the page just selected by setCurrentItem.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 400);
    }

    //改变标题的值
    private void setTitleTextViewColor(TextView textView) {
        // Whitens the tapped title and returns the other to the light green used for inactive
        // titles. A view other than the two titles changes nothing.
        if (textView == tv_tmb_one) {
            tv_tmb_one.setTextColor(getResources().getColor(R.color.white));
            tv_tmb_two.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        } else if (textView == tv_tmb_two) {
            tv_tmb_one.setTextColor(getResources().getColor(R.color.green_9fe4ae));
            tv_tmb_two.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 搜索
     */
    private void toSearch() {
        try {
            // Unlike the keyboard path, this refreshes through getListData, which calls
            // autoRefresh without first handing likeName or auditType to the fragment.
            likeName = et_lgs_search.getText().toString().trim();
            if (StringUtil.isNotEmpty(likeName)) {
                closeAnim();
                getListData(getViewPagerIndex());
            } else {
                Utils.showToast(mContext, "请输入租客姓名、电话、地址、台账号、房号!");
            }
        } catch (Exception e) {
            Utils.showToast(mContext, "搜索异常,请重新输入!");
        }

    }

    /**
     * 选择fragment
     *
     * @param num
     */
    public void choosePager(int num) {
        vp_pal_viewPager.setCurrentItem(num, true);
    }

    /**
     * 获取当前页下标
     *
     * @return
     */
    public int getViewPagerIndex() {
        return vp_pal_viewPager.getCurrentItem();
    }

    /**
     * 获取list方法
     *
     * @param index
     */
    public void getListData(int index) {
        // Only indexes 0 and 1 refresh a page; any other value does nothing.
        if (index == 0) {
            pactOne.autoRefresh();
        } else if (index == 1) {
            pactTwo.autoRefresh();
        }
    }

    /**
     * 获取list方法
     */
    public void getListData() {
        // Refreshes the page at the position field rather than the pager's current item.
        fragmentList.get(position).autoRefresh();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open search panel and leaves the screen only on a later
        // press.
        if (searchAnim) {
            closeAnim();
        } else {
            forBack();
        }
    }

    //从面板返回
    private void forBack() {
        finish();
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    //打开搜索动画
    public void openTranslatAnim(View view) {
        v_pal_background.setVisibility(View.VISIBLE);
        // Slides the panel from a screen height above down to 0 over 350 ms while the mask fades
        // in. searchAnim is set to true when the fade starts, not when it ends.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{-Constants.SCREEN_HEIGHT, 0}).setDuration(350).start();
        startAlphaAnim(v_pal_background);
    }

    //遮罩打开动画
    public void startAlphaAnim(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 0.5f}).setDuration(350).start();
        searchAnim = true;
    }

    //关闭下拉菜单动画
    public void closeAnim() {
        // Does nothing when the panel is not open, so callers may run it freely.
        if (searchAnim) {
            closeTranslatAnim(ll_lgs_search);
        }
    }

    //搜索的关闭动画
    public void closeTranslatAnim(View view) {
        // Hides the keyboard before the panel slides up and the mask fades from 0.5 to 0 over 350
        // ms.
        Utils.closeInPut(this, et_lgs_search);
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0, -Constants.SCREEN_HEIGHT}).setDuration(350).start();
        endAlphaAnim(v_pal_background);
    }

    //关闭透明遮罩动画
    public void endAlphaAnim(View view) {
        ObjectAnimator.ofFloat(view, "alpha", new float[]{0.5f, 0f}).setDuration(350).start();
        //延时345毫秒执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v_pal_background.setVisibility(View.GONE);
                searchAnim = false;
            }
        }, 345);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with a non-null result intent refreshes the current page; every
        // other result is ignored.
        if (requestCode != -1 && data != null) {
            switch (resultCode) {
                case 100:
                    getData();
                    break;
            }
        }
    }

    //设置文本颜色
    private void setTextViewColor(TextView tv_pal_one) {
        // textView tracks the highlighted status tab; initData first sets it to tv_pal_one. The
        // old tab is returned to light green before the new one turns white.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        tv_pal_one.setTextColor(getResources().getColor(R.color.white));
        textView = tv_pal_one;
    }

    //滑块动画
    private void translatAnim(int index) {
        // Slides from the old tab to the new one over 400 ms. With animLength 270, going from tab
        // 1 to tab 3 moves the marker from 270 px to 810 px.
        ObjectAnimator.ofFloat(ll_pal_view, "translationX", new float[]{animLength * this.index, animLength * index}).setDuration(400).start();
        this.index = index;//重新赋值后方便下次计算
    }

    //viewpger切换
    private void chooseViewPager(int i) {
        // A page is loaded only when its list is empty, so swiping back to a page that already has
        // rows keeps them without a new request.
        if (i == 0) {
            setTitleTextViewColor(tv_tmb_one);//头部标题变色
            if (pactOne.getList().size() < 1) {
                pactOne.autoRefresh();// 自动加载数据
            }
        } else if (i == 1) {
            setTitleTextViewColor(tv_tmb_two);//头部标题变色
            if (pactTwo.getList() != null && pactTwo.getList().size() < 1) {
                pactTwo.autoRefresh();// 自动加载数据
            }
        }
    }
}

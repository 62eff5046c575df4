/*
 * A full-screen add menu that slides six entry panels up from below, greys out the ones the user
 * lacks permission for, and sends each tap to a creation screen. initData runs the entry
 * animation. On first launch only, it also runs a three-step highlight tour, and the shared
 * tipIndex counter picks both the target view and the text for each step. The reservation and
 * contract entries go through SearchActivity with startActivityForResult, and onActivityResult
 * turns the chosen house into the reservation, tenant-signing or owner-signing screen. Closing, by
 * the close icon or a key press, plays a reverse animation, and the activity finishes only when
 * that animation ends.
 */
package com.norlaria.agent.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GlobalAdditionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView iv_add_close;
    private LinearLayout ll_add_tj_rc;
    private LinearLayout ll_add_tj_xk;
    private LinearLayout ll_add_tj_yd;
    private LinearLayout ll_add_ht_lr;
    private LinearLayout ll_add_tj_fy;
    private LinearLayout ll_add_tj_sz;
    /**
     * Step counter for the highlight tour. A value of -1 means no step has been shown yet, and
     * each getHightLightView call adds one before it chooses the target.
     */
    private int tipIndex = -1;
    /**
     * Labels for the contract action sheet, paired by position with zk_index. showStateDialog
     * picks the search type by comparing against these exact strings, so any change to a label
     * must be made there as well.
     */
    private String[] zk_Sexs = {"录入租客合同", "录入业主合同"};
    private String[] zk_index = {"0", "1"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views can be found only after addViewToParentLayout attaches the inflated layout, so the
        // findViewById calls below must stay after it.
        mContext = getApplicationContext();
        View v = View.inflate(mContext, R.layout.activity_globaladditions, null);
        removeTitle();
        addViewToParentLayout(v);
        iv_add_close = findViewById(R.id.iv_add_close);
        ll_add_tj_rc = (LinearLayout) findViewById(R.id.ll_add_tj_rc);
        ll_add_tj_xk = (LinearLayout) findViewById(R.id.ll_add_tj_xk);
        ll_add_tj_yd = (LinearLayout) findViewById(R.id.ll_add_tj_yd);
        ll_add_ht_lr = (LinearLayout) findViewById(R.id.ll_add_ht_lr);
        ll_add_tj_fy = (LinearLayout) findViewById(R.id.ll_add_tj_fy);
        ll_add_tj_sz = (LinearLayout) findViewById(R.id.ll_add_tj_sz);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_add_status_bar));
    }

    @Override
    protected void initData() {
        //无权限的入口置灰
        if (!Utils.havePermissi("fq_zyc_zk_tjky")) {
            ll_add_tj_xk.setAlpha(0.4f);
        }
        if (!Utils.havePermissi("index_tj_yd_tjyd")) {
            ll_add_tj_yd.setAlpha(0.4f);
        }
        if (!Utils.havePermissi("index_tj_ht_htlu")) {
            ll_add_ht_lr.setAlpha(0.4f);
        }

        if (!Utils.havePermissi("index_tj_fy_fylu")) {
            ll_add_tj_fy.setAlpha(0.4f);
        }
        if (!Utils.havePermissi("index_tj_jz_tjjz")) {
            ll_add_tj_sz.setAlpha(0.4f);
        }
        // Every panel is first pushed down by px_700, so it sits below its resting place before
        // openAddBottomAnim starts moving it.
        ll_add_tj_rc.setTranslationY(getCount(R.dimen.px_700));
        ll_add_tj_xk.setTranslationY(getCount(R.dimen.px_700));
        ll_add_tj_yd.setTranslationY(getCount(R.dimen.px_700));
        ll_add_ht_lr.setTranslationY(getCount(R.dimen.px_700));
        ll_add_tj_fy.setTranslationY(getCount(R.dimen.px_700));
        ll_add_tj_sz.setTranslationY(getCount(R.dimen.px_700));
        getDayDate();
        // The keyframes 45, 45, 90 hold the close icon at 45 degrees for the first 250 ms of the
        // 500 ms run, then turn it to 90. forBack later turns it back to 45.
        ObjectAnimator anim = ObjectAnimator.ofFloat(iv_add_close, "rotation", 45f, 45, 90f);
        anim.setDuration(500);
        anim.start();
        openAddBottomAnim();

        //引导功能
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        // The flag is written with commit, which is synchronous, before the tour is scheduled. The
        // tour therefore appears only on the first open, even if the app stops partway through it.
        if (preferences.getBoolean("is_first_open_AddActivity", true)) {
            //记录引导已展示
            preferences.edit().putBoolean("is_first_open_AddActivity", false).commit();
            // The 1100 ms delay equals the longest panel animation, so the first target has
            // reached its final place before setGuide reads its screen position.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Java evaluates arguments left to right, so getHightLightView moves tipIndex
                    // to 0 before getStringText reads it. If the two calls were swapped, each
                    // step's text would be paired with the wrong view, and the same order holds in
                    // the later steps.
                    showReserveHighLight(getHightLightView(), getStringText());
                }
            }, 1100);
        }
    }

    /**
     * Maps the advanced tipIndex to a tour target: 0 is the reservation icon, 1 the contract icon
     * and 2 the house icon. Any later value falls back to the reservation icon.
     */
    private View getHightLightView() {
        tipIndex = tipIndex + 1;
        switch (tipIndex) {
            case 0:
                return findViewById(R.id.iv_add_tj_yd);
            case 1:
                return findViewById(R.id.iv_add_ht_lr);
            case 2:
                return findViewById(R.id.iv_add_tj_fy);
            default:
                return findViewById(R.id.iv_add_tj_yd);
        }
    }

    /**
     * Reads tipIndex without changing it, so it returns the text for the view that
     * getHightLightView last returned. Steps outside 0 to 2 get an empty string.
     */
    private String getStringText() {
        switch (tipIndex) {
            case 0:
                return "搜索房源添加租客预定\n也可在房源详情页添加预定";
            case 1:
                return "通过搜索房源可添加业主、租客合同";

            case 2:
                return "录入房源在这里";
            default:
                return "";
        }
    }

    private void getDayDate() {
        try {
            // The characters at index 8 and 9 of the formatted date are shown as the day. Any
            // exception, including one from a string shorter than ten characters, ends in the
            // toast instead of a crash.
            String currentDate = DateUtils.getCurrentDate(DateStyleUtils.YYYY_MM_DD_DH);
            gTV(R.id.tv_add_day).setText(currentDate.substring(8, 10));
            gTV(R.id.tv_add_yearMonth).setText(DateUtils.getCurrentDate(DateStyleUtils.MM_YYYY_EN));
            gTV(R.id.tv_add_week).setText(DateUtils.getWeek(DateUtils.getCurrentDate()).getChineseName());
        } catch (Exception e) {
            showToast("未获取到时间!");
        }
    }

    /**
     * All six panels run together, but each holds extra leading keyframes at top, so they start
     * rising at staggered times. Each interval between keyframes gets an equal share of the
     * duration. ll_add_tj_rc has 3 intervals of about 267 ms and moves at once, while ll_add_tj_sz
     * has 6 intervals of about 183 ms and waits about 733 ms before moving. Every panel rises past
     * 0, dips to 120 and settles at point.
     */
    private void openAddBottomAnim() {
        List<Animator> animator = new ArrayList<>();
        int top = getCount(R.dimen.px_800);
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_rc, "translationY", top, 0, 120, point).setDuration(800));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_xk, "translationY", top, top, 0, 120, point).setDuration(900));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_yd, "translationY", top, top, top, 0, 120, point).setDuration(1000));
        animator.add(ObjectAnimator.ofFloat(ll_add_ht_lr, "translationY", top, top, 0, 120, point).setDuration(900));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_fy, "translationY", top, top, top, 0, 120, point).setDuration(1000));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_sz, "translationY", top, top, top, top, 0, 120, point).setDuration(1100));
        AnimatorSet tbo = new AnimatorSet();    //组合动画
        tbo.playTogether(animator);     //设置动画
        tbo.start();
    }

    /**
     * The resting translationY of every panel after the entry animation, and the start value for
     * forBack. Because it is a field initializer, it is already 100 when initData runs, even
     * though it is declared below openAddBottomAnim.
     */
    private int point = 100;

    /**
     * Reverses the entry animation: every panel drops from point to top, staggered by leading
     * point keyframes. ll_add_tj_sz moves at once over 300 ms. ll_add_tj_rc has 4 intervals of 150
     * ms and holds for 450 ms first, so the panels leave in the opposite order to how they
     * arrived.
     */
    private void forBack() {
        List<Animator> animator = new ArrayList<>();
        animator.add(ObjectAnimator.ofFloat(iv_add_close, "rotation", 90f, 45).setDuration(400));
        int top = getCount(R.dimen.px_800);
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_sz, "translationY", point, top).setDuration(300));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_fy, "translationY", point, point, top).setDuration(400));
        animator.add(ObjectAnimator.ofFloat(ll_add_ht_lr, "translationY", point, point, point, top).setDuration(500));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_yd, "translationY", point, point, top).setDuration(400));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_xk, "translationY", point, point, point, top).setDuration(500));
        animator.add(ObjectAnimator.ofFloat(ll_add_tj_rc, "translationY", point, point, point, point, top).setDuration(600));
        AnimatorSet tbo = new AnimatorSet();    //组合动画
        tbo.playTogether(animator);     //设置动画
        tbo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // finish runs only in onAnimationEnd, so the screen stays until the whole set has
                // played, including the longest 600 ms drop. overridePendingTransition must follow
                // finish so the slide-down exit is applied.
                finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        tbo.start();
    }

    /**
     * A spring-like easing curve, 2^(-10t)·sin((t − factor/4)·2π/factor) + 1. At t = 0 the sine is
     * sin(−π/2) = −1, which gives 0. At t = 1 the term 2^-10 ≈ 0.001 leaves about 1. In between,
     * the value swings around 1 with shrinking swings whose period in t equals factor.
     */
    public class SpringScaleInterpolator implements Interpolator {
        private float factor;

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float t) {
            return (float) (Math.pow(2, -10 * t) * Math.sin((t - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }

    @Override
    protected void initOnclickListenter() {
        // Every view reports to this activity's onClick, which tells them apart by view id.
        iv_add_close.setOnClickListener(this);
        ll_add_tj_rc.setOnClickListener(this);
        ll_add_tj_xk.setOnClickListener(this);
        ll_add_tj_yd.setOnClickListener(this);
        ll_add_ht_lr.setOnClickListener(this);
        ll_add_tj_fy.setOnClickListener(this);
        ll_add_tj_sz.setOnClickListener(this);
    }

    /**
     * A key event handled here first dismisses any open tour step, so its overlay is removed, and
     * then starts the closing animation. The activity finishes only when that animation ends.
     */
    @Override
    protected void OnKeyDown(int k, KeyEvent event) {
        if (guide != null) {
            guide.dismiss();
        }
        forBack();
    }

    @Override
    public void onClick(View v) {
        // Each guarded entry checks again through havePermissions and opens the next screen only
        // when that call returns true.
        switch (v.getId()) {
            case R.id.iv_add_close:     //关闭AddActivity
                forBack();
                break;
            case R.id.ll_add_tj_rc:
                startActivity(new Intent(mContext, AddTodoActivity.class));
                break;
            case R.id.ll_add_tj_xk:
                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_tjky")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("new", "new");
                    bundle.putString("chooseResource", "private_guest");
                    startActivity(new Intent(mContext, EditTenantInformationActivity.class).putExtras(bundle));
                }
                break;
            case R.id.ll_add_tj_yd:
                if (Utils.havePermissions(mContext, true, "index_tj_yd_tjyd")) {
                    // Request code 110 comes back to onActivityResult, which then opens the
                    // reservation screen for the house the user picked.
                    AstartActivity(110, "1");
                }
                break;
            case R.id.ll_add_ht_lr:
                if (Utils.havePermissions(mContext, true, "index_tj_ht_htlu")) {
                    showStateDialog(GlobalAdditionsActivity.this, zk_Sexs, zk_index);
                }
                break;
            case R.id.ll_add_tj_fy:
                if (Utils.havePermissions(mContext, true, "index_tj_fy_fylu")) {
                    startActivity(new Intent(mContext, AddHousingMainActivity.class));
                }
                break;
            case R.id.ll_add_tj_sz:     //流水
                if (Utils.havePermissions(mContext, true, "index_tj_jz_tjjz")) {
                    startActivity(new Intent(mContext, AddIncomeAndExpenditureGlobalActivity.class));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String s = (String) adapterView.getItemAtPosition(i);
        switch (i) {
            case 0://待办
                startActivity(new Intent(mContext, AddTodoActivity.class));
                break;
            case 1:
                if (Utils.inspectButtonQuanXian("fq_zyc_zk_tjky")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("new", "new");
                    bundle.putString("chooseResource", "private_guest");
                    startActivity(new Intent(mContext, EditTenantInformationActivity.class).putExtras(bundle));
                } else {
                    showToast("您还没有权限");
                }
                break;
            case 3:
                if (Utils.inspectButtonQuanXian("index_tj_ht_htlu")) {
                    showStateDialog(GlobalAdditionsActivity.this, zk_Sexs, zk_index);
                } else {
                    showToast("您还没有权限");
                }
                break;
            case 2:
                if (Utils.inspectButtonQuanXian("index_tj_yd_tjyd")) {
                    AstartActivity(110, "1");

                } else {
                    showToast("您还没有权限");
                }
                break;
            case 4:
                showToast("即将上线");
                break;
            case 5://流水
                if (Utils.inspectButtonQuanXian("index_tj_jz_tjjz")) {
                    startActivity(new Intent(mContext, AddIncomeAndExpenditureGlobalActivity.class));
                } else {
                    showToast("您还没有权限");
                }
                break;
        }
    }

    //高亮指引
    private Guide guide;

    //远程预定高亮
    private void showReserveHighLight(View targetView, String text) {
        // The first tour step. Its I-see button dismisses the current guide and, 250 ms later,
        // advances tipIndex and shows the contract step. The tip sits to the right, offset by the
        // target's width.
        GuideBuilderUtil builderUtil = new GuideBuilderUtil();
        GuideBuilder builder = builderUtil.getGuideBuilder(targetView);
        builder.addComponent(new MyComponent(text)
                .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                    @Override
                    public void onClickISee() {
                        guide.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showContractHighLight(getHightLightView(), getStringText());
                            }
                        }, 250);
                    }
                }).setGravity(Gravity.RIGHT, targetView.getWidth()).top().setMarginLeft(70));
        setGuide(builder, targetView);
    }

    //合同高亮
    private void showContractHighLight(View targetView, String text) {
        // The second step mirrors the first with the tip on the left. Its I-see button leads to
        // the house step, which tipIndex 2 selects.
        GuideBuilderUtil builderUtil = new GuideBuilderUtil();
        GuideBuilder builder = builderUtil.getGuideBuilder(targetView);
        builder.addComponent(new MyComponent(text)
                .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                    @Override
                    public void onClickISee() {
                        guide.dismiss();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showAddHouseHighLight(getHightLightView(), getStringText());
                            }
                        }, 250);
                    }
                }).setGravity(Gravity.LEFT, targetView.getWidth()).top().setMarginRight(70));
        setGuide(builder, targetView);
    }


    //录入房源高亮
    private void showAddHouseHighLight(View targetView, String text) {
        // The final step: its I-see button only dismisses, so tipIndex stops at 2 and
        // getHightLightView is not called again.
        GuideBuilderUtil builderUtil = new GuideBuilderUtil();
        GuideBuilder builder = builderUtil.getGuideBuilder(targetView);
        builder.addComponent(new MyComponent(text)
                .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                    @Override
                    public void onClickISee() {
                        guide.dismiss();
                    }
                }).top().setMarginLeft(70).setMarginRight(70));
        setGuide(builder, targetView);
    }


    /**
     * Adds a skip button at the target's top-left position on screen, builds the guide and stores
     * it in the guide field before showing it. Every I-see and skip listener, and OnKeyDown,
     * dismiss whatever guide that field holds at that moment, so each step replaces the previous
     * one there.
     */
    private void setGuide(GuideBuilder builder, View targetView) {
        int[] location = new int[]{0, 0};
        targetView.getLocationOnScreen(location);
        builder.addComponent(new SkipComponent(location[0], location[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(GlobalAdditionsActivity.this);
    }

    //远程预定
    public void yuDing(String houseAddress, String houseId, String hetongNum) {
        // Constants.HOUSEID is static state shared with other screens. It is set here before the
        // reservation screen is launched with the same id in its extras.
        Constants.HOUSEID = houseId;
        Bundle bundle = new Bundle();
        bundle.putString("address", houseAddress);
        bundle.putSerializable("houseId", houseId);
        bundle.putSerializable("hetongNum", hetongNum);
        startActivity(new Intent(mContext, HousingReserveActivity.class).putExtras(bundle));
    }

    //租客签约
    public void qianyue(String houseAddress, String houseId, String hetongNum) {
        // Builds a PersonInfo for a new tenant contract, with XinQianAndXuQian set to "1" and
        // carrying the contract number and house id. The address and id are also passed as plain
        // extras.
        Constants.HOUSEID = houseId;
        PersonInfo info = new PersonInfo();
        Bundle bundle = new Bundle();
        info.setXinQianAndXuQian("1");
        info.setHeTongNum(hetongNum);
        info.setHouseId(houseId);
        bundle.putSerializable("PersonInfo", info);
        bundle.putString("houseAddress", houseAddress);
        bundle.putString("houseId", houseId);
        startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
    }

    //业主签约
    public void yezhu_qianyue(String houseAddress, String houseId) {
        // The owner contract carries the address inside PersonInfo rather than as a separate
        // extra, and it has no contract number.
        Constants.HOUSEID = houseId;
        PersonInfo info = new PersonInfo();
        Bundle bundle = new Bundle();
        info.setHouseAddress(houseAddress);
        info.setHouseId(houseId);
        bundle.putSerializable("PersonInfo", info);
        startActivity(new Intent(mContext, OwnerSigningActivity.class).putExtras(bundle));
    }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    String houseAddress = "";
    String houseId = "";
    String hetongNum = "";
    // requestCode is the value that was passed to AstartActivity: 110 for reservation, 120 for a
    // tenant contract and 130 for an owner contract. Each branch runs whenever data is non-null,
    // without checking resultCode. Missing or empty extras become "", and any exception while
    // launching the next screen becomes a toast.
    switch (requestCode) {
        case 110://远程预定
            if (data != null) {
                try {
                    houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                    houseAddress = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                    hetongNum = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                    yuDing(houseAddress, houseId, hetongNum);
                } catch (Exception e) {
                    Utils.showToast(this, "搜索异常,请重新输入!24");
                }
            }
            break;
        case 120://租客合同
            if (data != null) {
                try {
                    houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                    houseAddress = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                    hetongNum = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                    qianyue(houseAddress, houseId, hetongNum);
                } catch (Exception e) {
                    Utils.showToast(this, "搜索异常,请重新输入!");
                }
            }
            break;
        case 130://业主合同
            if (data != null) {
                try {
                    houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                    houseAddress = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                    yezhu_qianyue(houseAddress, houseId);
                } catch (Exception e) {
                    Utils.showToast(this, "搜索异常,请重新输入!");
                }
            }
            break;
    }
}


    public void showStateDialog(Context context, String[] zk_Sex, String[] zk_Index) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // zk_Sex and zk_Index are read at the same index, so zk_Index must be at least as long as
        // zk_Sex.
        for (int i = 0; i < zk_Sex.length; i++) {
            String sex = zk_Sex[i];
            String index = zk_Index[i];
            dialog.addSheetItem(sex, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The choice is made by label text, not by which. "录入租客合同" searches
                            // with request 120 and type "6", while "录入业主合同" uses request 130 and
                            // type "7".
                            if (sex.equals("录入租客合同")) {
                                AstartActivity(120, "6");
                            }
                            if (sex.equals("录入业主合同")) {
                                AstartActivity(130, "7");
                            }
                        }
                    });
        }
        dialog.show();
    }

    /**
     * The resultCode parameter is used twice: as the chooseMap extra and as the request code for
     * startActivityForResult. onActivityResult therefore receives the same value back as its
     * requestCode.
     */
    public void AstartActivity(int resultCode, String isType) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", resultCode);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", isType);
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }
}

/*
 * Shows a help screen with one row per entry, each having an optional icon, an optional title and
 * a body text. The built-in arrays are replaced in initData by the intent's "title", "body" and
 * "icon" extras, and those arrays, matched by index, decide the rows. The top-right pad11 image is
 * reused as the close button and the back arrow is hidden, so the screen closes through that
 * button or a key event.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;

public class HelptextActivity extends BaseActivity {
    private LinearLayout mLlItem;
    private ImageView imageFresh;
    /**
     * icon, title and body are matched by index; the defaults have 13 entries each, and initData
     * replaces all three.
     */
    private int icon[] = {R.drawable.bz_seek,R.drawable.bz_qr,R.drawable.bz_add,
            R.drawable.bz_checking,R.drawable.bz_lock,R.drawable.bz_status,R.drawable.bz_data,
            R.drawable.notice,R.drawable.backlog,R.drawable.house_status,R.drawable.before,
            R.drawable.later,R.drawable.pact};
    private  String [] title={"搜索","扫一扫","添加","考勤打卡","智能门锁","可租房源","数据","","","房态","租前情况","租后情况","合同管理"};
    private  String [] body={"通过语音、文字搜索房源、业主、租客信息"
            ,"可扫描网页版PMS登录及上传房源图片"
            ,"可添加待办、添加预定、添加新客（租客、业主资源）添加新签合同、添加房源、添加收支"
            ,"进行上下班的打卡，请假申请，查看考勤统计"
            ,"可搜索权限内的已绑定的智能门锁、非智能门锁（有密码），获取门锁密码"
            ,"可查看权限内的合租、整租、集中的可租房源"
            ,"查看业务数据、空置统计、财务数据等","显示最新的公告，点击“>”查看公告列表","显示今日待办，点击“>”查看待办列表"
            ,"查看权限内的房源\n空置率表示三种房源总的空置率，当前表示实时的空置率，本周表示本周的平均空置率，本月表示本月的平均空置率"
            ,"申请表示今日、本周、本月申请的数量\n处理表示今日、本周、本月处理的数量"
            ,"待处理的租后工单\n包括：维修，保洁，投诉，装修，宽带"
            ,"1.预到期：租客30天，业主90天\n2.已到期：当前时间已到合同的截止期限，含超过截止期限的\n3.电子签约：待签字的电子签约数量\n4.待审批：待审批的合同数量\n5.已驳回：已驳回的合同数量（待修改提交）"};
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=this;
        View view = View.inflate(mContext, R.layout.activity_helptext,null);
        addViewToParentLayout(view);
        mLlItem = view.findViewById(R.id.ll_bz_item);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));//沉浸式
        tv_tfour_name.setText("帮助引导");
        // The title bar's pad11 image is padded by px_26 on every side and given the close icon;
        // onClick finishes the screen when it is tapped.
        imageFresh = findViewById(R.id.iv_tfour_pad11);
        imageFresh.setPadding(getCount(R.dimen.px_26),getCount(R.dimen.px_26),
                getCount(R.dimen.px_26),getCount(R.dimen.px_26));
        imageFresh.setImageDrawable(getResources().getDrawable(R.drawable.bz_close));
        iv_tfour_back.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null and carry the "title" and "body" arrays. title sets the row
        // count, so body, and icon when present, need at least as many entries as title.
        title= getIntent().getExtras().getStringArray("title");
        body= getIntent().getExtras().getStringArray("body");
        icon=getIntent().getExtras().getIntArray("icon");
        mLlItem.removeAllViews();
        for (int i = 0; i < title.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_bz, mLlItem,false);
            ImageView ivIcon = view.findViewById(R.id.iv_bz_item);
            TextView tvName = view.findViewById(R.id.tv_bz_item);
            TextView tvBody = view.findViewById(R.id.tv_bz_item_body);
            // A missing "icon" extra hides the icon in every row rather than failing.
            if (icon==null){
                ivIcon.setVisibility(View.GONE);
            }else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(getResources().getDrawable(icon[i]));
                // Rows from index 9 onward get a smaller px_8 padding around the icon; with 13
                // entries that affects rows 9 to 12.
                if (i>8){
                    ivIcon.setPadding(getCount(R.dimen.px_8),getCount(R.dimen.px_8),
                            getCount(R.dimen.px_8),getCount(R.dimen.px_8));
                }
            }
            // An empty title hides its name view, so that row shows only its icon and body.
            if (title[i].equals("")){
                tvName.setVisibility(View.GONE);
            }else {
                tvName.setVisibility(View.VISIBLE);
            }
            tvName.setText(title[i]);
            tvBody.setText(body[i]);
            // Rows are added in array order, after the removeAllViews call above, so calling
            // initData again does not duplicate rows.
            mLlItem.addView(view);
        }
    }

    @Override
    protected void initOnclickListenter() {
        imageFresh.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_tfour_pad11:  finish();break;

        }
    }
}

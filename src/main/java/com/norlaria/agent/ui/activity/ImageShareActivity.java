/*
 * Shows text passed in the "content" extra inside a scroll view and shares a snapshot of that
 * view. The QQ and WeChat buttons first save the scroll view as a bitmap through ShareUtils and
 * then send it to the chosen platform: QQ through shareHous, WeChat chat and Moments through
 * upLoadFile. Weibo only shows a not-available toast, and back or cancel close the screen.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norlaria.agent.R;
import com.norlaria.agent.utils.ShareUtils;

public class ImageShareActivity extends AppCompatActivity {

    @Bind(R.id.ivGoback)
    ImageView mIvGoback;
    @Bind(R.id.tvCancle)
    TextView mTvCancle;
    @Bind(R.id.tvShareContent)
    TextView mTvShareContent;
    @Bind(R.id.tvQQ)
    TextView mTvQQ;
    @Bind(R.id.tvWeibo)
    TextView mTvWeibo;
    @Bind(R.id.tvWxCircle)
    TextView mTvWxCircle;
    @Bind(R.id.tvWx)
    TextView mTvWx;
    @Bind(R.id.svContent)
    ScrollView mSvContent;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageshare);
        // Binding must come after setContentView so the @Bind views exist before mTvShareContent
        // is used.
        ButterKnife.bind(this);
        mContent = getIntent().getStringExtra("content");
        mTvShareContent.setText(mContent);
    }


    @OnClick({R.id.ivGoback, R.id.tvCancle, R.id.tvQQ, R.id.tvWeibo, R.id.tvWxCircle, R.id.tvWx})
    public void onViewClicked(View view) {
        // All three platforms save the snapshot under the same name, "12".
        String fileName = 12 + "";
        switch (view.getId()) {
            case R.id.ivGoback:
                finish();
                break;

            case R.id.tvCancle:
                finish();
                break;

            case R.id.tvQQ:
                // The save runs before the share call, so the share uses the snapshot just taken.
                ShareUtils.getInstance(this).saveBitmap(mSvContent, fileName);
                ShareUtils.getInstance(this).shareHous(QQ.NAME);
                break;

            case R.id.tvWeibo:
                Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tvWxCircle:
                ShareUtils.getInstance(this).saveBitmap(mSvContent, fileName);
                ShareUtils.getInstance(this).upLoadFile(WechatMoments.NAME);
                break;

            case R.id.tvWx:
                ShareUtils.getInstance(this).saveBitmap(mSvContent, fileName);
                ShareUtils.getInstance(this).upLoadFile(Wechat.NAME);
                break;

        }
    }
}

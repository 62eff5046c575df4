/*
 * Shows a signing QR code image loaded from the URL in the qr_code_url intent extra, using the
 * BaseActivity template. initView inflates the layout, initTitleBar sets the status bar and title,
 * initData loads the image, and both the back icon and the key handler finish the screen.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;

/**
 * 签约二维码展示
 */
public class ShowQRCodeActivity extends BaseActivity {


    private ImageView iv_sqc_qrCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is set first because the inflate call below uses it.
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_showqrcode, null));
        iv_sqc_qrCode = (ImageView) findViewById(R.id.iv_sqc_qrCode);

    }


    @Override
    protected void initTitleBar() {
        // 状态条
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("签约二维码");

    }

    @Override
    protected void initData() {

        // A missing extra passes null to ImageLoaderUtil.setImageView.
        ImageLoaderUtil.setImageView(getIntent().getStringExtra("qr_code_url"), iv_sqc_qrCode);


    }


    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }


    /**
     * 返回
     */
    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 标题返回

                forBack();

                break;


        }
    }

}

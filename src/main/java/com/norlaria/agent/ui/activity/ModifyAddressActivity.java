/*
 * Builds an address from a location picked in HousingLocationActivity plus a typed door number,
 * and returns it to the caller with result code 101. The picked name and coordinates wait in
 * fields from onActivityResult until the confirm button sends them back. Leaving with any text
 * entered asks for confirmation first.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.StringUtil;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity {

	private TextView tv_modify_address_address;
	private EditText et_modify_address_door_num;
	private TextView tv_tfour_size11;
	/**
	 * These stay empty until a location comes back. Confirming earlier returns only the door
	 * number and empty coordinates.
	 */
	private String name = "", lng = "", lat = "";

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext = getApplicationContext();
		View view = View.inflate(mContext, R.layout.activity_modifyaddress, null);
		addViewToParentLayout(view);
		tv_modify_address_address = (TextView) findViewById(R.id.tv_modify_address_address);
		et_modify_address_door_num = (EditText) findViewById(R.id.et_modify_address_door_num);
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(v_tfour_status_bar);
		tv_tfour_size11 = (TextView) findViewById(R.id.tv_tfour_size11);
		tv_tfour_size11.setText("确定");
		tv_tfour_size11.setTextColor(getResources().getColor(R.color.black));
		tv_tfour_name.setText("修改地址");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_tfour_size11.setOnClickListener(this);
		tv_modify_address_address.setOnClickListener(this);
	}

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		forBack();
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			forBack();
			break;
		case R.id.tv_tfour_size11:
			// For example, name "X路1号" and door number "302" give "X路1号302", with no separator.
			i.putExtra("name",name+et_modify_address_door_num.getText().toString().trim());
			i.putExtra("lng",lng);
			i.putExtra("lat",lat);
			// 101 is both the result code sent back here and the request code used for the
			// location picker.
			setResult(101, i);
			finish();
			break;
		case R.id.tv_modify_address_address:
			i.setClass(mContext, HousingLocationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("chooseMap", 101);
			i.putExtras(bundle);
			// The picked location arrives in onActivityResult under request code 101.
			startActivityForResult(i,101);
			break;
		default:
			break;
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code is accepted as long as an intent came back.
        if (requestCode == 101 && intent != null) {
            try {
                // Coordinates are replaced only when both are non-empty, but the name is always
                // taken from the result.
                if (StringUtil.isNotEmpty(intent.getStringExtra("lng")) && StringUtil.isNotEmpty(intent.getStringExtra("lat"))) {
					lng = intent.getStringExtra("lng");
					lat = intent.getStringExtra("lat");
                }
                tv_modify_address_address.setText(intent.getStringExtra("name"));
				name = intent.getStringExtra("name");
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }
    }

	public void forBack() {
		String address = tv_modify_address_address.getText().toString().trim();
		String door_num = et_modify_address_door_num.getText().toString().trim();
		// The confirm dialog appears when either the address or the door number holds text after
		// trimming.
		if (address.equals("") && door_num.equals("")) {
			finish();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setMessage("信息未保存，确定要退出吗");
			dialog.setButton("确定", listener);
			// setButton2 sets the negative button; choosing it keeps the activity open.
			dialog.setButton2("取消", listener);
			dialog.show();
		}
	}
	// 接口回调OnClickListener
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE: // 确定
					finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE: // 取消

					break;
				default:
					break;
			}
		}
	};
}

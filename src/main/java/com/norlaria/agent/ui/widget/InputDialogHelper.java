/*
 * Provides a single shared helper that opens a dialog with one text field plus cancel and confirm
 * buttons. Confirm passes the non-empty text to a callback and closes the dialog; otherwise it
 * shows a toast. Each showDialog call builds a new Dialog.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norlaria.agent.R;
import com.norlaria.agent.interfaces.onClickInputDialogListenerInterface;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * 输入框
 */
public class InputDialogHelper {

	/**
	 * Created lazily by getInstance. The EditText field is overwritten by each showDialog call.
	 */
	private static InputDialogHelper mPromptDialog;
	private EditText dih_input_more_et;

	/**
	 * Checks twice, the second time under the class lock, so concurrent first calls still get one
	 * instance.
	 */
	public static InputDialogHelper getInstance() {
		if (mPromptDialog == null) {
			synchronized (InputDialogHelper.class) {
				if (mPromptDialog == null) {
					mPromptDialog = new InputDialogHelper();
				}
			}
		}
		return mPromptDialog;
	}

	/**
	 * canceledOnTouchOutside is unboxed, so it must be non-null. The method returns this for
	 * chaining.
	 */
	public InputDialogHelper showDialog(final Context mContext,Boolean canceledOnTouchOutside, String editTextHint, final onClickInputDialogListenerInterface onClickInputDialogListenerInterface) {

		final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_helper, null);
		final LinearLayout layout = (LinearLayout) view.findViewById(R.id.dih_dialog_view_ll);
		dih_input_more_et =  (EditText) view.findViewById(R.id.dih_input_more_et);
		dih_input_more_et.setHint(editTextHint);

		final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		try {
			DisplayMetrics outMetrics = new DisplayMetrics();
				((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
			// Screen width minus 100 pixels. If reading the metrics throws, the width inflated
			// from the layout is kept.
			params.width = outMetrics.widthPixels - 100;
		} catch (Exception e) {
		}

		params.setMargins(20, 0, 20, 0);
		layout.setLayoutParams(params);
		dialog.setContentView(view);
		dialog.show();

		//取消
		view.findViewById(R.id.dih_quxiao_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog!=null){
					dialog.dismiss();
				}
			}
		});

		//确定
		view.findViewById(R.id.dih_ok_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input shows a toast and leaves the dialog open. The handler reads the
				// shared field, which holds the EditText from the latest showDialog call.
				if(dih_input_more_et!=null && StringUtil.isNotEmpty(dih_input_more_et.getText().toString())){
					if (onClickInputDialogListenerInterface != null) {
						onClickInputDialogListenerInterface.onClick(dih_input_more_et.getText().toString());
					}
					if(dialog!=null){
						dialog.dismiss();
					}
				}else{
					Utils.showToast(mContext,"请输入备注!");
				}
			}
		});

		return this;
	}




}

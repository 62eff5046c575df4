/*
 * Registers a Pgyer update check when constructed. When the SDK reports a new build, it asks the
 * app's own server for an update flag and then shows a custom dialog with the release note, the
 * version name and buttons to download, close or skip. Skipping opens a second confirmation
 * dialog, whose "不更新" button records the version name through PreferenceUtils. The dialog is only
 * built when PreferenceUtils.getString returns nothing for that version name. updateUrl and
 * versionName are written in the server callback and read later by updateListener, so the
 * confirmation dialog relies on that callback having run first.
 */
package com.norlaria.agent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.norlaria.agent.R;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;

public class VeisionUpdata {

	private Activity mContext;
	private String updateUrl = "";
	private String versionName = "";
	private String path;

	public VeisionUpdata(final Activity context) {
		mContext = context;
		try {
			// Forced prompting is on, retry after a failed download is off and old APKs are kept;
			// any exception thrown while building or registering is caught and ignored.
			new PgyUpdateManager.Builder().setForced(true) // 设置是否强制提示更新
					.setUserCanRetry(false) // 失败后是否提示重新下载
					.setDeleteHistroyApk(false)// 检查更新前是否删除本地历史 Apk
					.setUpdateManagerListener(new UpdateManagerListener() {
						@Override
						public void onNoUpdateAvailable() {
							Log.d("pgyer", "there is no new version");
						}

						@Override
						public void onUpdateAvailable(final AppBean resultData) {
							// The AppBean is passed on so that its download URL, version name and
							// release note are still available once the server replies.
							getVeisionUpdata(resultData);// 获取版本号提示更新
						}

						@Override
						public void checkUpdateFailed(Exception e) {
							Log.e("pgyer", "check update failed ", e);
						}
					}).register();
		} catch (Exception e) {

		}
	}

	/**
	 * Only opened from the skip link; both buttons share updateListener, which tells them apart by
	 * the button constant it receives.
	 */
	private void showTiShiDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setMessage("确认不更新么，不更新一些功能可能无法使用，可能导致读取保存数据不准确");
		alertDialog.setButton("更新", updateListener);
		alertDialog.setButton2("不更新", updateListener);
		alertDialog.show();
	}

	DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {

			switch (i) {
			case DialogInterface.BUTTON_POSITIVE:
				// Uses updateUrl as it was stored in getVeisionUpdata's success callback.
				PgyUpdateManager.downLoadApk(updateUrl);
				dialogInterface.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Passes versionName and a fixed string to PreferenceUtils.setString before
				// dismissing; this is the value the guard in onSuccess checks through
				// PreferenceUtils.getString.
				PreferenceUtils.setString(mContext, versionName, "updateDialogVersion");
				dialogInterface.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Posts flag "a" and the installed version from Utils.getVersion; the reply's result field is
	 * itself a JSON string, which is parsed a second time to read its own flag field.
	 */
	private void getVeisionUpdata(final AppBean resultData) {
		String url = NetUrl.GETUPDATETISHI;
		JSONObject params = new JSONObject();
		params.put("flag", "a");
		params.put("no", Utils.getVersion(mContext));

		AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				try {
					String flag = JSON.parseObject(response).getString("result");
					String result = JSON.parseObject(flag).getString("flag");
					updateUrl = resultData.getDownloadURL();
					versionName = resultData.getVersionName();
					// The dialog is shown only when PreferenceUtils holds nothing non-empty for
					// the new version name.
					if (!StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, versionName))) {
						final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
								mContext, R.style.AlertDialog);
						builder.setView(R.layout.dialog_versionupdate);
						final android.support.v7.app.AlertDialog dialog = builder.show();
						dialog.setCancelable(false);
						((TextView) dialog.findViewById(R.id.tv_lvu_content)).setText(resultData.getReleaseNote());
						((TextView) dialog.findViewById(R.id.v_lvu_versionCode))
								.setText("V" + resultData.getVersionName());
						((TextView) dialog.findViewById(R.id.tv_lvu_tiaoguo)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

						// A flag of "1" hides the skip link, which leaves only update and close;
						// any other non-empty flag shows it; an empty flag keeps the layout's own
						// visibility.
						if (StringUtil.isNotEmpty(result)) {
							if ("1".equals(result)) {
								((TextView) dialog.findViewById(R.id.tv_lvu_tiaoguo)).setVisibility(View.GONE);
							} else {
								((TextView) dialog.findViewById(R.id.tv_lvu_tiaoguo)).setVisibility(View.VISIBLE);
							}
						}

						dialog.findViewById(R.id.v_lvu_close).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
							}
						});
						dialog.findViewById(R.id.tv_lvu_update).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Starts the download but does not dismiss the dialog.
								PgyUpdateManager.downLoadApk(resultData.getDownloadURL());
							}
						});
						dialog.findViewById(R.id.tv_lvu_tiaoguo).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Opens the confirmation dialog and then closes this one.
								showTiShiDialog();
								dialog.dismiss();
							}
						});
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure() {
			}

		});
	}

}

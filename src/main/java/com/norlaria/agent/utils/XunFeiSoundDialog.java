/*
 * Opens an iFlytek recognizer dialog as soon as it is constructed and writes the recognized speech
 * into the given EditText, after the text the field held at construction time. Each result is
 * turned into plain words by parseIatResult and stored in an insertion-ordered map keyed by the
 * result's sn field. The whole map is joined again on every callback, so a later result with the
 * same sn replaces that entry's text instead of adding a second copy. Both constructors run the
 * same steps in the same order; the three-argument one can also set asr_ptt to "0" to leave out
 * punctuation.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XunFeiSoundDialog {
	private Context mContext;
	private EditText editText;// 用于显示的edittext组件
	private RecognizerDialog mDialog;

	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	// 用本地字符串接收之前edittext中数据
	private String existingText = "";
	// 初始化监听。
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// Any code other than SUCCESS is shown to the user as a toast that includes the code.
			if (code != ErrorCode.SUCCESS) {
				Utils.showToast(mContext, "初始化失败，错误码：" + code);
			}
		}
	};

	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = parseIatResult(results.getResultString());
			String sn = null;
			// 读取json结果中的sn字段
			try {
				JSONObject resultJson = new JSONObject(results.getResultString());
				// optString returns an empty string when sn is absent; if parsing fails, sn stays
				// null, and the map accepts null as a key, so all such results share one entry.
				sn = resultJson.optString("sn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mIatResults.put(sn, text);
			StringBuffer resultBuffer = new StringBuffer();
			// LinkedHashMap keeps insertion order, so text is joined in the order each sn first
			// arrived: sn 1 "今天" and sn 2 "天气" give "今天天气".
			for (String key : mIatResults.keySet()) {
				resultBuffer.append(mIatResults.get(key));
			}

			// The prefix is the snapshot taken in the constructor, not the field's current text,
			// so anything typed while the dialog is open is overwritten.
			editText.setText(existingText + resultBuffer.toString());
			// Moves the cursor to the end of the combined text.
			editText.setSelection(editText.length());
		}

		public void onError(SpeechError error) {
		}

	};

	/**
	 * 听写监听器。
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			Utils.showToast(mContext, "开始说话");
		}

		@Override
		public void onError(SpeechError error) {
		}

		@Override
		public void onEndOfSpeech() {
			Utils.showToast(mContext, "结束说话");
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			System.out.println(results);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Shows a toast on every volume callback, each time with the current level.
			Utils.showToast(mContext, "当前正在说话，音量大小：" + volume);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	/**
	 * 构造方法，传入两个参数实例化
	 * 
	 * @param mContext
	 * @param editText
	 *            用于显示的editText
	 */
	public XunFeiSoundDialog(Context mContext, EditText editText) {
		// Steps 2 and 3 must run before the dialog is shown, because onResult builds its output
		// from existingText and the full contents of mIatResults.
		this.mContext = mContext;
		this.editText = editText;

		// 1.初始化语音配置
		SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
		// 2.获取用户已输入字符串
		existingText = editText.getText().toString();
		// 3.确保本地Hashmap为空，因为有可能二次进入本界面，所以可能有之前残留数据
		mIatResults.clear();
		// 4.初始化听写Dialog
		mDialog = new RecognizerDialog(mContext, mInitListener);
		// 5.设置参数
		mDialog.setParameter("language", "zh_cn");
		mDialog.setParameter("accent", "mandarin");
		// 6.设置回调接口
		mDialog.setListener(mRecognizerDialogListener);
		// 7.显示dialog，接收语音输入
		mDialog.show();
	}

	/**
	 * 构造方法，传入三个参数实例化
	 * 
	 * @param mContext
	 * @param editText
	 *            用于显示的editText
	 * @param isShort
	 *            为true时设置asr_ptt为"0"
	 */
	public XunFeiSoundDialog(Context mContext, EditText editText, boolean isShort) {
		// Runs the same steps as the two-argument constructor; the only difference is the optional
		// asr_ptt parameter.
		this.mContext = mContext;
		this.editText = editText;

		// 1.初始化语音配置
		SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
		// 2.获取用户已输入字符串
		existingText = editText.getText().toString();
		// 3.确保本地Hashmap为空，因为有可能二次进入本界面，所以可能有之前残留数据
		mIatResults.clear();
		// 4.初始化听写Dialog
		mDialog = new RecognizerDialog(mContext, mInitListener);
		// 5.设置参数
		mDialog.setParameter("language", "zh_cn");
		mDialog.setParameter("accent", "mandarin");

		// Without this branch the dialog keeps its default punctuation setting.
		if (isShort) {
			// 不返回标点符号
			mDialog.setParameter("asr_ptt", "0");
		}

		// 6.设置回调接口
		mDialog.setListener(mRecognizerDialogListener);
		// 7.显示dialog，接收语音输入
		mDialog.show();
	}

	/**
	 * Joins the first candidate word of each "ws" entry:
	 * {"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"世界"}]}]} yields "你好世界". Any exception is caught, and
	 * whatever was appended before it is returned, which may be an empty string.
	 */
	public String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 只取每个词的第一个候选结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				// Only the first candidate is used; an empty "cw" array throws here, and that ends
				// parsing for the rest of the words.
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

}

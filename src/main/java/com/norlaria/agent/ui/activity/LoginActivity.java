/*
 * Login screen that collects a company code, user name and password, fills the first two from the
 * shared cache, checks that none is empty and posts them with the device id to the login endpoint.
 * On a successful reply it writes the user object and the entered values back to the cache, loads
 * the permission map into PermissionManager and starts MainActivity. A hidden four-tap sequence on
 * four images shows a server-address field. That field's text, or a choice from an action sheet,
 * goes through NetUrl.modifyUrl before the request is sent. The one, two and three flags carry the
 * tap sequence from one onClick call to the next.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Permission;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.ServiceBean;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.KeyboardStatusDetector;
import com.norlaria.agent.utils.DeviceIdUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 *
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity{
	private EditText et_login_company_code,et_login_userName,et_login_password,et_login_modify_net;
	private LinearLayout ll_login_modify_net;
	private View v_login_modify_net;
	private RelativeLayout mRl;
	private ImageView mLoginBg;
	/**
	 * Tap-sequence flags: each is set only when the previous one is set, and setting it clears the
	 * previous one, so only the order one, two, three, four shows the server field.
	 */
	private boolean one = false;//点击序列：显示服务器设置
	private boolean two = false;
	private boolean three = false;

	/**
	 * companyCode and accountName start with the cached values from initData, and loginCheck
	 * compares the fields against them before overwriting them, to tell whether the account
	 * changed.
	 */
	private String companyCode;
	private String accountName;
	private String accountPWD;
	
	/**
	 * Boolean extra key read in onNewIntent; when it is true, the running login screen finishes
	 * itself.
	 */
	public static final String EXIST = "exist"; //主页退出
	/**
	 * Null until the fourth tap first shows the server field; setServiceList fills it and
	 * showStateDialog reads it.
	 */
	private List<ServiceBean> servicelist;

	private TextView tv_login_IPName;
	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext=this;
		View view = View.inflate(mContext, R.layout.activity_login, null);
		removeTitle();
		addViewToParentLayout(view);
		
		mRl=(RelativeLayout) findViewById(R.id.rl);
		et_login_company_code=(EditText) findViewById(R.id.et_lg_code);
		et_login_userName=(EditText) findViewById(R.id.et_lg_userName);
		et_login_password=(EditText) findViewById(R.id.et_lg_password);
		et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		tv_login_IPName=(TextView) findViewById(R.id.tv_lg_IPName);
		//开发服
		ll_login_modify_net=(LinearLayout) findViewById(R.id.ll_lg_net);
		et_login_modify_net=(EditText) findViewById(R.id.et_lg_net);
		v_login_modify_net=findViewById(R.id.v_lg_net);
		//设备信息
		TextView tvSole = (TextView) findViewById(R.id.tv_sole);
		mLoginBg = (ImageView) findViewById(R.id.iv_login_background);//背景
		tvSole.setText("设备标识：" + DeviceIdUtils.getDeviceId(mContext));
		// Hides the background image while KeyboardStatusDetector reports the soft keyboard
		// visible on the root layout, and shows it again when the keyboard closes.
		KeyboardStatusDetector keyboardStatusDetector=new KeyboardStatusDetector();
		keyboardStatusDetector.registerView(mRl).setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
			
			@Override
			public void onVisibilityChanged(boolean visible) {
				if(visible){
					mLoginBg.setVisibility(View.GONE);
				}else {
					mLoginBg.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(findViewById(R.id.v_lg_status_bar));
	}

	@Override
	protected void initData() {
		// The cached user is cleared on every entry, so no user object stays in the cache until a
		// new login succeeds and writes it again.
		BaseApplication.mCacheEditor.putString("user", "").commit();
		tv_login_IPName.setVisibility(View.GONE);
		ll_login_modify_net.setVisibility(View.GONE);
		v_login_modify_net.setVisibility(View.GONE);
		if (BaseApplication.mCache.getString("login_companyCode", "")!=null) {
			// The cached code is kept in companyCode even when it is empty, for the comparison in
			// loginCheck; the field is only filled when the cached text is non-empty.
			companyCode = BaseApplication.mCache.getString("login_companyCode", "").toString();
			if (!BaseApplication.mCache.getString("login_companyCode", "").toString().equals("")) {
				et_login_company_code.setText(companyCode);//缓存安全码
			}
		}
		
		if (BaseApplication.mCache.getString("login_userName", "")!=null) {
			accountName = BaseApplication.mCache.getString("login_userName", "").toString();
			if (!BaseApplication.mCache.getString("login_userName", "").toString().equals("")) {
				et_login_userName.setText(accountName);//缓存用户名
			}
		}
		
		if (BaseApplication.mCache.getString("login_password", "")!=null) {
			// The cached password is loaded but never put into the password field, so it must
			// always be typed.
			accountPWD = BaseApplication.mCache.getString("login_password", "").toString();
		}
	}

	@Override
	protected void initOnclickListenter() {		
		findViewById(R.id.iv_lg_one).setOnClickListener(this);
		findViewById(R.id.iv_lg_two).setOnClickListener(this);
		findViewById(R.id.iv_lg_three).setOnClickListener(this);
		findViewById(R.id.iv_lg_four).setOnClickListener(this);
		findViewById(R.id.iv_lg_netBt).setOnClickListener(this);
		findViewById(R.id.bt_lg_button).setOnClickListener(this);
		
		//EditText焦点绿色
		et_login_company_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){
					findViewById(R.id.v_lg_code).setBackgroundColor(getResources().getColor(R.color.green_style));
				}
				else{
					findViewById(R.id.v_lg_code).setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
				}
				
			}
		});
		et_login_userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){
					findViewById(R.id.v_lg_userName).setBackgroundColor(getResources().getColor(R.color.green_style));
				}
				else {
					findViewById(R.id.v_lg_userName).setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
				}
				
			}
		});
		et_login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){
					findViewById(R.id.v_lg_password).setBackgroundColor(getResources().getColor(R.color.green_style));
				}
				else {
					findViewById(R.id.v_lg_password).setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
				}
				
			}
		});
		et_login_modify_net.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){
					findViewById(R.id.v_lg_net).setBackgroundColor(getResources().getColor(R.color.green_style));
				}else {
					findViewById(R.id.v_lg_net).setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
				}
				
			}
		});
		//长按显示设备编码
		findViewById(R.id.ll_lg_showCode).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				// Long-pressing the device-code row shows the device id in a dialog; returning
				// false leaves the long press unconsumed.
				AlertDialog	longAlerDialog = new AlertDialog.Builder(LoginActivity.this).create();
        		longAlerDialog.setTitle("此设备的唯一编码：");
        		longAlerDialog.setMessage(DeviceIdUtils.getDeviceId(mContext));
        		longAlerDialog.setButton("确定", showLongClick);
        		longAlerDialog.show();
				return false;
			}
		});
		//自动前缀http://
		if (et_login_modify_net.getText()!=null) {
			et_login_modify_net.addTextChangedListener(new TextWatcher() {
				String lastNet = "";
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String current = et_login_modify_net.getText().toString().trim();
					if (!StringUtil.isNotEmpty(lastNet)) {
						if (current.length() == 1) {
							et_login_modify_net.setText("http://"+current);
							int inx = et_login_modify_net.getText().toString().trim().length();
							et_login_modify_net.setSelection(inx);
						}
					}
					lastNet = current;
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
									
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
		}
		/**
		 * 密码框回车键
		 */
		et_login_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Both the IME Done action and a hardware Enter key submit: the keyboard is hidden
				// and loginCheck runs with the login button, so that button's clickable state is
				// handled as for a tap.
				if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(
                        		v.getApplicationWindowToken(), 0); // 隐藏输入法
                    }
                    loginCheck(findViewById(R.id.bt_lg_button));
                    return true;
                }
				return false;
			}
		});
		
	};

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		// Key presses that BaseActivity routes here show a leave confirmation; on confirm, the
		// shared listener opens the home screen and kills the process.
		AlertDialog	alerDialog = new AlertDialog.Builder(mContext).create();
		alerDialog.setMessage("〒_〒确定要离开我么？");
		alerDialog.setButton("确定", listener);
		alerDialog.setButton2("取消", listener);
		alerDialog.show();
	}

	@Override
	public void onClick(View v) {		
		// iv_lg_one arms the sequence only when the company code field holds one fixed value.
		// iv_lg_four, once the sequence is complete, shows the server field and keeps three set,
		// so the next tap on it hides the field and clears three. Without a complete sequence it
		// only clears one.
		switch (v.getId()) {
		case R.id.iv_lg_one://密钥盒
			if(getTextString(R.id.et_lg_code).equals("0100099")){
				one =true;
			}
			break;
		case R.id.iv_lg_two:
			if(one){
				two=true;
				one=false;
			}
			break;
		case R.id.iv_lg_three:
			if(two){
				three=true;
				two=false;
			}
			break;
		case R.id.iv_lg_four:
			if(three){
				if (ll_login_modify_net.getVisibility()==View.VISIBLE) {
					ll_login_modify_net.setVisibility(View.GONE);
					v_login_modify_net.setVisibility(View.GONE);
					three=false;
				}else {
					setServiceList();
					ll_login_modify_net.setVisibility(View.VISIBLE);
					v_login_modify_net.setVisibility(View.VISIBLE);
				}
			}else {
				one=false;
			}
			break;
		case R.id.iv_lg_netBt://服务器包含IP
			// Opens the server chooser built from servicelist, which setServiceList fills when the
			// server field is shown.
			showStateDialog(servicelist, et_login_modify_net);
			break;
		case R.id.bt_lg_button:
			loginCheck(v);
			break;
		default:
			break;
		}
	}
	/**
	 * 开发:服务器可改IP
	 */
	private void setServiceList() {
		// Rebuilt each time the server field is shown, so the list always holds exactly the two
		// fixed entries.
		servicelist = new ArrayList<ServiceBean>();
	    ServiceBean serviBean = new ServiceBean();
	    serviBean.setServiceName("公网服务器");
	    serviBean.setServiceIP("https://public-server.example");
	    servicelist.add(serviBean);
	    
	    ServiceBean serviBean2 = new ServiceBean();
	    serviBean2.setServiceName("测试服务器");
	    serviBean2.setServiceIP("http://test-server.example");
	    servicelist.add(serviBean2);
		
	}
	/**
     * ActionSheetDialog-自定义按钮颜色-服务器
     */
    public void showStateDialog(List<ServiceBean> list, final TextView textView) {
    	// Adds one sheet item per entry, capturing its name and address in finals for the click
    	// callback. Choosing an entry shows its name above the form. For the two fixed addresses,
    	// the field is emptied with a hint and NetUrl is switched at once. Any other address is
    	// written into the field for postUserLogin to apply.
    	ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
    	for (int i = 0; i < list.size(); i++) {
    		final String name = list.get(i).getServiceName();
    		final String ip = list.get(i).getServiceIP();
    		dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
				new ActionSheetDialog.OnSheetItemClickListener() {
        		@Override
        		public void onClick(int which) {
        			textView.setText(name);
        			tv_login_IPName.setVisibility(View.VISIBLE);
        			tv_login_IPName.setText(name);
        			if ("https://public-server.example".equals(ip)||"http://test-server.example".equals(ip)) {
        				textView.setText("");
        				textView.setHint("IP已缓存，无需输入");
        				NetUrl.modifyUrl(ip);
        			} else {
        				textView.setText(ip);
					}
        		}
			});
    	}
		dialog.show();
	}
	
	/**
	 * 登录验证
	 * @param v 
	 */
	public void loginCheck(final View v){
		// When the code or user name differs from the stored values, the cached WorkBenchBean is
		// cleared before the new values replace them.
		if(!getTextString(R.id.et_lg_code).equals(companyCode)||!getTextString(R.id.et_lg_userName).equals(accountName)){
			BaseApplication.mCacheEditor.putString("WorkBenchBean", "").commit();
		}
		// The button stays disabled for the whole attempt and is enabled again on every early exit
		// and in each network callback, so a second request cannot start while one is in flight.
		v.setClickable(false);
		companyCode = getTextString(R.id.et_lg_code);
		accountName = getTextString(R.id.et_lg_userName);
		accountPWD = getTextString(R.id.et_lg_password);
		// Fields are checked in the order code, user name, password; the first empty one gets
		// focus through Utils.forEdit and a toast, and later fields are not checked.
		if (companyCode.equals("")) {
			v.setClickable(true);
			Utils.forEdit(mContext,et_login_company_code);
			Utils.showToast(mContext, "请输入安全码");
		} else if (accountName.equals("")) {
			v.setClickable(true);
			Utils.forEdit(mContext,et_login_userName);
			Utils.showToast(mContext, "请输入用户名");
		} else if (accountPWD.equals("")) {
			v.setClickable(true);
			Utils.forEdit(mContext, gET(R.id.et_lg_password));
			Utils.showToast(mContext, "请输入密码");
		} else if (isNetworkAvailable(mContext)) {
			postUserLogin(v);
		} else {
			v.setClickable(true);
		}
	}
	
	/**
	 * 登录
	 * @param v
	 */
	private void postUserLogin(final View v) {
		
		MobclickAgent.onEvent(mContext, "fq_test", companyCode);//安全码统计
		// A non-empty server field sets the endpoint through NetUrl.modifyUrl before
		// NetUrl.NEW_LOGIN_STSYE is read for the request.
		if(et_login_modify_net!=null&&!"".equals(et_login_modify_net.getText().toString().trim())){
			NetUrl.modifyUrl(et_login_modify_net.getText().toString().trim());//自定义IP
		}
		
		// Request body: the company code as gcid, the account name, the password and the device id
		// as appNo.
		JSONObject json = new JSONObject();
		try {
			json.put("gcid", companyCode);
			json.put("accountName", accountName);
			json.put("accountPwd", accountPWD);
			json.put("appNo",DeviceIdUtils.getDeviceId(mContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, NetUrl.NEW_LOGIN_STSYE, json, true,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String response) {
						// The reply is parsed with fastjson into ResultObj<User>, using the Type
						// from a Gson TypeToken; a null result counts as failure and only enables
						// the button again.
						ResultObj<User> result = JSON.parseObject(response.toString(),
								new TypeToken<ResultObj<User>>() {
								}.getType());
						if (result.getResult()!=null) {
							// On success, the user object and the three entered values are cached
							// so that initData can fill the next login, and the push counter is
							// reset to zero.
							BaseApplication.mCacheEditor.putString("user",JSON.toJSONString(result.getResult())).commit();//缓存返回结果
							BaseApplication.mCacheEditor.putString("login_companyCode",companyCode).commit();//缓存安全码
							BaseApplication.mCacheEditor.putString("login_userName",accountName).commit();//缓存用户名
							BaseApplication.mCacheEditor.putString("login_password",accountPWD).commit();//缓存密码
							
							BaseApplication.mCacheEditor.putInt("push_num",0).commit();//缓存推送数量
							
							// Permissions are keyed by their mark, so a duplicate mark keeps the
							// last entry; a missing or empty list leaves PermissionManager
							// unchanged.
							if (result.getResult().getSystemResourcesList() != null
									&& result.getResult().getSystemResourcesList().size() > 0) {
								Map<String, Permission> permissions = new HashMap<String, Permission>();
								for (Permission bean : result.getResult().getSystemResourcesList()) {
									permissions.put(bean.getMark(), bean);
								}
								PermissionManager.instance().setPermission(permissions);
							}
							v.setClickable(true);
							startActivity(new Intent(mContext,MainActivity.class));																						
							// finish removes the login screen after MainActivity starts, so Back
							// from MainActivity does not return here.
							finish();
						} else {
							v.setClickable(true);
						}
					}
					
					@Override
					public void onFailure() {
						v.setClickable(true);
					}
				});
	}
	
	DialogInterface.OnClickListener showLongClick = new DialogInterface.OnClickListener() {
        // Does nothing, so the OK button only dismisses the device-id dialog.
        public void onClick(DialogInterface dialog, int which) {
        }
    };
    /**
	 * 退出提示框
	 */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        // Shared by both exit dialogs: the positive button opens the home launcher and then kills
        // this process, while the negative and any other button just let the dialog close.
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case AlertDialog.BUTTON_POSITIVE:// “确认”按钮退出程序
                    // 退到桌面
                    Intent i= new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * 登录页返回处理
     */
    public void loginBack(){
    	// Same exit confirmation as OnKeyDown with different wording, using the same listener.
    	AlertDialog	alerDialog = new AlertDialog.Builder(mContext).create();
		alerDialog.setMessage("确定要退出吗");
		alerDialog.setButton("确定", listener);
		alerDialog.setButton2("取消", listener);
		alerDialog.show();
    }
    
  
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// When a running instance receives an intent with EXIST set to true, it finishes; a null
    	// intent or a missing extra leaves it open.
    	if(intent!=null){
    		boolean b=intent.getBooleanExtra(EXIST, false);
    		if(b){
    			finish();
    		}
    	}
    }
    
}

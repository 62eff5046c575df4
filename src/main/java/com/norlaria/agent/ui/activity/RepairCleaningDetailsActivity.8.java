package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.Date;
import java.util.List;

public class RepairCleaningDetailsActivity extends BaseActivity{
	  private String cDanfang = "";//1，公司   2，租户   3，业主
	  private String isBjWxBj = "";//1是维修  2是保洁 4是宽带
	  private String ishouseInfo = "";//从哪个页面跳转过来  3是房子详情页面跳转过来
	  private  TextView mDQTime;//到期时间
	  /**
	   * Finish time, sent as "wancheng" with a broadband finish.
	   */
	  private TextView mWCTime;
	  /**
	   * Submits the self-handled finish of a repair ("1") or cleaning ("2") order. Only those two
	   * types get a URL and a time stamp; any other type keeps url as "". repairCleaningList is
	   * dereferenced without a null check, so it must be set before this is called.
	   */
	  private void setZJClRequest(List<PicUrl> picUrls) {
		  String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isEmpty(isBjWxBj)){
					//   完成################################################
					if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.WX_ZJCL;
						jsonP.put("weixiuTime",getTime(new Date(System.currentTimeMillis())) );
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.BJ_ZJCL;
						jsonP.put("baojieTime", getTime(new Date(System.currentTimeMillis())));
					}
				}
				// A view that is null is left out of the body entirely, so the server gets no
				// totalPrice or repairDetail key rather than an empty one.
				if(et_ddm_zjclcdje != null){
					jsonP.put("totalPrice", et_ddm_zjclcdje.getText().toString());
				}
				if(et_ddm_ziclbeizu != null){
					jsonP.put("repairDetail", et_ddm_ziclbeizu.getText().toString());
				}
				if(StringUtil.isEmpty(repairCleaningList.getId())){
					jsonP.put("id", repairCleaningList.getId());
				}
				// chengdanType is "1" company, "2" tenant or "3" owner, as set by the choice
				// dialogs. It stays "" if no choice was made.
				jsonP.put("chengdanType", cDanfang);
				jsonP.put("picList", picUrls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							// The response carries "status" as its own JSON text, so it is parsed
							// a second time. The result code and message live there, not at the
							// top level.
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isEmpty(code)){
								// Only code "200" counts as success. Any other code shows the
								// server's "msg" and skips the broadcasts and forBack.
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									// After success at most one refresh broadcast goes out. The
									// house-detail action is sent unless the caller was the house
									// detail page ("3"); otherwise a rent-list action is chosen by
									// the order type. The action strings must match what the
									// receiving screens register for, or they are not refreshed.
									if(StringUtil.isEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	 
	
	  /**
	   * Assigns the order to the selected person. Only repair and cleaning have an assignment URL;
	   * type "4" and others leave url as "". The success broadcasts therefore cover only those two
	   * types.
	   */
	  private void setAssignRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isEmpty(isBjWxBj)){
					//   指派################################################
				if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.SETZUHOUWXZHIPAI;
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.SETZUHOUBJZHIPAI;
					}else{
						url = "";
					};
				}
				// The company code comes from the login cache and falls back to "" when absent.
				jsonP.put("gcid", BaseApplication.mCache.getString("login_companyCode", "").toString());
				if(repairCleaningList != null){
					if(StringUtil.isEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
						
				}
				// With no person selected, personsInvolvedId is left out of the body.
				if(user != null){
					if(StringUtil.isEmpty(user.getId())){
						jsonP.put("personsInvolvedId", user.getId());//人员id
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("指派成功!");
									closeAllChooseAnim();
									if(StringUtil.isEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	  
	  
	  /**
	   * The person chosen for assignment; null means no personsInvolvedId is sent.
	   */
	  private Personnel user = null;
	  /**
	   * Submits the finish of an order done by the current user. Unlike setZJClRequest it also
	   * covers broadband ("4") and sends the broadband refresh broadcast. repairCleaningList is
	   * dereferenced without a null check, so it must be set first.
	   */
	  private void setDtGrRequest(List<PicUrl> picUrls) {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isEmpty(isBjWxBj)){
				if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.WX_DATGRSCWX;
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.BJ_DATGRSCWX;
					}else if(isBjWxBj.equals("4")){						
						url = NetUrl.KD_DATGRSCWX;
						// Broadband (type "4") also sends the finish time, expiry time, account
						// name and password. These four views are read without a null check, so
						// they must be bound before this runs for type "4".
						jsonP.put("wancheng", mWCTime.getText().toString());
						jsonP.put("maturityTime", mDQTime.getText().toString());
						jsonP.put("nickName", mUserName.getText().toString());
						jsonP.put("password", mPassword.getText().toString());
					};
				}
				
				
				if(et_dwrw_grwczuizhongfy != null){
					jsonP.put("totalPrice", et_dwrw_grwczuizhongfy.getText().toString());
				}
				if(et_dwrw_grwcbeizu != null){
					jsonP.put("repairDetail", et_dwrw_grwcbeizu.getText().toString());
				}
				if(StringUtil.isEmpty(repairCleaningList.getId())){
					jsonP.put("id", repairCleaningList.getId());
				}
				jsonP.put("chengdanType", cDanfang);
				jsonP.put("picList", picUrls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	  
	
	  private TextView tv_dwo_wccengdanf;
	  
	  /**
	   * This dialog and showGrwcCDFDialog both write the same cDanfang field and differ only in
	   * the label they update. Whichever choice was made last is what every request sends.
	   */
	  private void showYsCDFDialog() {
			ActionSheetDialog dialog = new ActionSheetDialog(RepairCleaningDetailsActivity.this);
			dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
			dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "1";
					tv_dwo_wccengdanf.setText("公司");
				}
			});
			dialog.addSheetItem("租户", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "2";
					tv_dwo_wccengdanf.setText("租户");
				}
			});
			dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "3";
					tv_dwo_wccengdanf.setText("业主");
				}
			});
			dialog.show();
	}
	  
	  
	  private TextView tv_dwrw_grwccengdanf;
	  
	  /**
	   * Same three choices as showYsCDFDialog, shown on the personal-finish label.
	   */
	  private void showGrwcCDFDialog() {
			ActionSheetDialog dialog = new ActionSheetDialog(RepairCleaningDetailsActivity.this);
			dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
			dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "1";
					tv_dwrw_grwccengdanf.setText("公司");
				}
			});
			dialog.addSheetItem("租户", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "2";
					tv_dwrw_grwccengdanf.setText("租户");
				}
			});
			dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "3";
					tv_dwrw_grwccengdanf.setText("业主");
				}
			});
			dialog.show();
	}
	  
	  /**
	   * Passes acceptance for repair, cleaning or broadband. id, chengdanType, the final price and
	   * the remark are sent only when repairCleaningList is set; otherwise the body is empty.
	   */
	  private void setWanCYsRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isEmpty(isBjWxBj)){
					//   验收通过  ################################################
					if(isBjWxBj.equals("1")){
						//维修
					url = NetUrl.WX_OKYS;
					}else if(isBjWxBj.equals("2")){
						//保洁
					url = NetUrl.BJ_OKYS;
					}else if(isBjWxBj.equals("4")){
						//宽带
						url = NetUrl.KD_OKYS;
					};
				}
				if(repairCleaningList != null){
					if(StringUtil.isEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
					jsonP.put("chengdanType", cDanfang);
					if(et_dwo_zuizhongfy!= null){
						jsonP.put("totalPrice", et_dwo_zuizhongfy.getText().toString());
					}
					if(et_dwo_ysbeizu != null){
						jsonP.put("checkRemark", et_dwo_ysbeizu.getText().toString());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	  
	  /**
	   * Rejects acceptance. The body carries only the id and the reason in rejectMark, with no
	   * chengdanType or price.
	   */
	  private void setWanCBHRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isEmpty(isBjWxBj)){
					// 验收不通过  ################################################
					if(isBjWxBj.equals("1")){
						//维修
					url = NetUrl.WX_OKBH;
					}else if(isBjWxBj.equals("2")){
						//保洁
					url = NetUrl.BJ_OKBH;
					}else if(isBjWxBj.equals("4")){
						//宽带
						url = NetUrl.KD_OKBH;
					};
				}
				if(repairCleaningList != null){
					if(StringUtil.isEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
					if(et_dwo_bhyy != null){
						jsonP.put("rejectMark", et_dwo_bhyy.getText().toString());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }

	  private EditText et_ddm_ziclbeizu;
	  private EditText et_ddm_zjclcdje;
	  private EditText et_dwo_zuizhongfy;
	  private EditText et_dwo_ysbeizu;
	  private EditText et_dwo_bhyy;
	  private EditText et_dwrw_grwczuizhongfy;
	  private EditText et_dwrw_grwcbeizu;
	  private EditText mUserName;    //用户账号
	  /**
	   * Sent as "password" with a broadband finish.
	   */
	  private EditText mPassword;
	  private RepairCleaningList repairCleaningList;

}

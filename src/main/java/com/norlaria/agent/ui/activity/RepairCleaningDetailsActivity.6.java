package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修保洁记录  详情
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

	private TextView tv_arc_jindu;//进度

	//所有操作
	private RelativeLayout rl_ddm_sybuju,rl_dwp_alldpjbuju,rl_dwo_allwcbuju;//弹单状态
	private View v_arc_choose_background;
	/**
	 * These name which slide-in panel is open and are stored in choose. An empty choose means no
	 * panel is open. CODE_FOUR is the worker-completion panel and CHOOSE_TWO the acceptance panel.
	 */
	private static String CHOOSE_ONE = "pdzjcl",CHOOSE_THREE = "pjtc",CHOOSE_TWO = "yswc";
	private TextView tv_arc_gaipai,tv_arc_wancheng,tv_arc_pingjia,
	tv_arc_quxiaodd,tv_arc_paidan;//派单取消
	private static String CODE_FOUR = "grwc";
	private RelativeLayout rl_dwrw_allwcbuju;//弹单状态
	/**
	 * Holds one of CHOOSE_ONE, CHOOSE_TWO, CHOOSE_THREE or CODE_FOUR while a panel is shown.
	 * Tapping the same trigger again compares against it and closes the panel.
	 */
	private String choose = "";

	//派单模块
	private TextView tv_ddm_paidan,tv_ddm_zjchuli,tv_ddm_assign,tv_ddm_cltime,tv_ddm_yanshou,tv_ddm_bohui;
	/**
	 * Dispatch form mode: "1" dispatch to a worker, "2" handle it yourself, "3" assign a person.
	 * The submit button and the expand arrow both branch on it, and an empty value makes submit do
	 * nothing.
	 */
	public String isPdAndZj = "";
	private LinearLayout ll_ddm_assignview,ll_ddm_cltime,ll_ddm_pdclrybuju,ll_ddm_pdbujutm,ll_ddm_zjclcdfang,ll_ddm_zjclcdje,ll_ddm_ziclitem;//派单操作
	private LinearLayout ll_ddm_pdcdfang;//派单承担方
	private PhotoHorizontalScrollView hsv_ddm_zjclshowphoto;//自己处理图片集合
	private RelativeLayout rl_ddm_pdbeizu;
	private ImageView rl_ddm_zjclbeizu;
	private EditText et_ddm_pdbeizu,et_ddm_ziclbeizu;
	private LinearLayout ll_ddm_yesnojj,ll_yanshou,ll_dwo_bohui;//是否急件，验收，驳回
	private TextView tv_ddm_isjjtext;
	private EditText et_dwo_bhyy;//驳回原因
	private TextView tv_dwo_wcyssubmit,tv_dwrw_wcyssubmit;//提交反馈
	private TextView tv_dwp_pjsubmit;//提交评价
	private ImageView iv_ddm_yesnojj;//是否急件
	/**
	 * Cached worker list. It stays empty until it is first fetched, and once filled, later taps
	 * reuse it without another request.
	 */
	private List<Ren> clRenList = new ArrayList<Ren>();
	private ImageView iv_dwrw_pdxiala,iv_ddm_pdxiala;//派单框展开
	private LinearLayout ll_dwrw_grwczkitem;//结单成功执行人展开列表
	private ImageView rl_dwrw_grwcbeizu,rl_dwo_bhyy,rl_dwo_ysbeizu,rl_dwp_pjbeizu;
	private EditText et_dwrw_grwcbeizu,et_dwo_ysbeizu,et_dwp_pjbeizu;//执行人结单成功操作
	private PhotoHorizontalScrollView hsv_dwrw_grwcshowphoto;//执行人结单成功图片集合
	private TextView tv_dwrw_grwccengdanf;
	private EditText et_dwrw_grwczuizhongfy,et_dwo_zuizhongfy;//执行人成功结单最终费用
	private String wxGrId = ""; //维修工人id
	/**
	 * Order type that picks the permission codes and which fields are required. Only "1", "2" and
	 * "4" are handled; other values skip those branches.
	 */
	private String isBjWxBj="";
	private LinearLayout ll_dwp_wccdfang;//完成承担方
	private TextView tv_dwo_wccengdanf;//完成承担方
	/**
	 * Starts true and is flipped by the 是否急件 row.
	 */
	private boolean isJinJI = true;
	private Personnel user = null;
	private String isYB = "1";//1验收，2驳回

	private TextView tv_ddm_pdsubmit;//提交派单

	//详情
	private TextView mWCTime,mDQTime;//完成时间,到期时间
	private RepairCleaningList repairCleaningList;//详情实体
	private TextView tv_arc_wgphone,tv_arc_ysphone,tv_arc_dclphone,tv_arc_pdphone,tv_arc_dcladdress;//电话，地址

	/**
	 * Single click handler for the whole screen. Each action that sends a request first checks the
	 * order type in isBjWxBj ("1" 维修, "2" 保洁, "4") against its own permission code. Any other type
	 * value, or a null PermissionManager instance, makes the tap do nothing, with no message.
	 */
	@Override 
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.tv_ddm_bohui://驳回
			tv_ddm_bohui.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_bohui.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
			tv_ddm_yanshou.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_yanshou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			// Switches the shared submit button to reject mode. Its handler reads isYB, so the
			// label and the tab must change together.
			isYB = "2";
			tv_dwo_wcyssubmit.setText("驳回到派单中");
			ll_dwo_bohui.setVisibility(View.VISIBLE);
			ll_yanshou.setVisibility(View.GONE);
			break;
		case R.id.tv_ddm_yanshou://验收
			tv_ddm_yanshou.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_yanshou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
			tv_ddm_bohui.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_bohui.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			isYB = "1";
			tv_dwo_wcyssubmit.setText("通过");
			ll_dwo_bohui.setVisibility(View.GONE);
			ll_yanshou.setVisibility(View.VISIBLE);
			break;

		case R.id.iv_tfour_back://返回
			forBack();
			break;
		case R.id.tv_daoqitime://到期
			chooseTime("", mDQTime);
			break;
		case R.id.tv_wanchengtime://完成
			chooseTime("", mWCTime);
			break;
		case R.id.tv3://查看费用
			Intent intent;
			// Uses repairCleaningList.getId(), so the detail record must already be loaded. Each
			// order type has its own expense-list permission code.
			if(isBjWxBj.equals("1")){
				// A null permission manager means the tap is ignored silently.
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_zcqd");
					if(isPower){
						intent = new Intent(this, RCExpenditureListActivity.class);
						intent.putExtra("prId", repairCleaningList.getId());
						intent.putExtra("isBjWxBj", isBjWxBj);
						startActivity(intent);
					}else {
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(mContext, "您还没有权限", 0).show();
					}
				}
			}else if(isBjWxBj.equals("2")){
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_zcqd");
					if(isPower){
						intent = new Intent(this, RCExpenditureListActivity.class);
						intent.putExtra("prId", repairCleaningList.getId());
						intent.putExtra("isBjWxBj", isBjWxBj);
						startActivity(intent);
					}else {
						Toast.makeText(mContext, "您还没有权限", 0).show();
					}
				}
			}
			else if(isBjWxBj.equals("4")){
				if(PermissionManager.instance()!=null){
				boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_zcqd");
				if(isPower){
					intent = new Intent(this, RCExpenditureListActivity.class);
					intent.putExtra("prId", repairCleaningList.getId());
					intent.putExtra("isBjWxBj", isBjWxBj);
					startActivity(intent);
				}else {
					Toast.makeText(mContext, "您还没有权限", 0).show();
				}
   			  }
			}
			break;

	    //取消订单
		case R.id.tv_arc_quxiaodd:
			//弹出是否取消订单的提示框
			if (isBjWxBj.equals("1")) {
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_qx");
					if(isPower){
						showQuXiaoDDDialog();
					}else {
						Toast.makeText(mContext, "您还没有权限", 0).show();
					}
				}
			}else if(isBjWxBj.equals("2")){
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_qx");
					if(isPower){
						showQuXiaoDDDialog();
					}else {
						Toast.makeText(mContext, "您还没有权限", 0).show();
					}
				}
				
			}
			else if(isBjWxBj.equals("4")){
				if(PermissionManager.instance()!=null){
				boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_qxdd");
				if(isPower){
					showQuXiaoDDDialog();
				}else {
					Toast.makeText(mContext, "您还没有权限", 0).show();
				}
		    	}
		    }
			

			break;
			//点击背景关闭弹单
		case R.id.v_arc_choose_background:

			closeAllChooseAnim();

			break;
			//改派
		case R.id.tv_arc_gaipai:
			// Tapping while the dispatch panel is open closes it. When another panel is open, or
			// none, closeAllChooseAnim runs first and the dispatch panel opens 350 ms later, so
			// the close and the open do not run at once.
			if(choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
			}else if(StringUtil.isEmpty(choose) && !choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
				// The 350 ms delay is the same for every panel switch below; change them together.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_ONE;
						openTranslatAnim(rl_ddm_sybuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_ONE;
				openTranslatAnim(rl_ddm_sybuju);
			}
			break;
			//拨打电话
		case R.id.tv_arc_wgphone:
			if(! tv_arc_wgphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_wgphone, tv_arc_wgphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打电话
		case R.id.tv_arc_ysphone:
			if(! tv_arc_ysphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_ysphone, tv_arc_ysphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打电话
		case R.id.tv_arc_dclphone:
			if(! tv_arc_dclphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_dclphone, tv_arc_dclphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打派单处理电话
		case R.id.tv_arc_pdphone:
			if(! tv_arc_pdphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_pdphone, tv_arc_pdphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
		case R.id.tv_arc_paidan://弹 派单处理的订单
			if(choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
			}else if(StringUtil.isEmpty(choose) && !choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_ONE;
						openTranslatAnim(rl_ddm_sybuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_ONE;
				openTranslatAnim(rl_ddm_sybuju);
			}
			break;
		case R.id.tv_arc_wancheng:
			// Either completion panel being open means this tap closes it. The next branch then
			// picks the panel from the order status.
			if(choose.equals(CHOOSE_TWO) || choose.equals(CODE_FOUR)){
				closeAllChooseAnim();
			}else if (StringUtil.isEmpty(repairCleaningList.getStatus())) {
				if(repairCleaningList.getStatus().equals("2")){
					if (StringUtil.isEmpty(choose) && !choose.equals(CODE_FOUR)) {
						closeAllChooseAnim();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								choose = CODE_FOUR;
								openTranslatAnim(rl_dwrw_allwcbuju);
							}
						}, 350);
					}else {
						choose = CODE_FOUR;
						openTranslatAnim(rl_dwrw_allwcbuju);
					}
				}else if(repairCleaningList.getStatus().equals("3")){
					if (StringUtil.isEmpty(choose) && !choose.equals(CHOOSE_TWO)) {
						closeAllChooseAnim();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								choose = CHOOSE_TWO;
								openTranslatAnim(rl_dwo_allwcbuju);
							}
						}, 350);
					}else {
						choose = CHOOSE_TWO;
						openTranslatAnim(rl_dwo_allwcbuju);
					}
				}
			}
			break;
		case R.id.tv_arc_pingjia:
			if(choose.equals(CHOOSE_THREE)){
				closeAllChooseAnim();
			}else if(StringUtil.isEmpty(choose) && !choose.equals(CHOOSE_THREE)){
				closeAllChooseAnim();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_THREE;
						openTranslatAnim(rl_dwp_alldpjbuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_THREE;
				openTranslatAnim(rl_dwp_alldpjbuju);
			}
			break;
		case R.id.tv_arc_jindu:
			Intent icr = new Intent(this,RentAfterProgressRemarkActivity.class); 
			icr.putExtra("relevanceId", repairCleaningList.getId());
			// Request code 112 tags the progress-remark result.
			startActivityForResult(icr,112);
			break;
			//地址
		case R.id.tv_arc_dcladdress:
			if (repairCleaningList.getHouse() != null) {
				if (StringUtil.isEmpty(repairCleaningList.getHouse().getId())) {	
				// The 集中 flag is tested before 共享, so a house with both set opens with code "1". A
				// house with neither opens with code "3". Nothing opens without a house or its id.
				if (StringUtil.isEmpty(repairCleaningList.getHouse().getIsJizhong()) && repairCleaningList.getHouse().getIsJizhong().equals("1")) {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "1").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				} else if (StringUtil.isEmpty(repairCleaningList.getHouse().getIsShared()) && repairCleaningList.getHouse().getIsShared().equals("1")) {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "2").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "3").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				}
			}
			break;
			//派单框展开收起
		case R.id.iv_ddm_pdxiala:
			// In mode "1" the arrow toggles ll_ddm_pdbujutm, and in mode "2" it toggles
			// ll_ddm_ziclitem. The other rows are re-set each time so they match the mode. Mode
			// "3" hides the arrow, so no branch is needed for it.
			if ("1".equals(isPdAndZj)) {
				if (ll_ddm_pdbujutm.getVisibility() == View.VISIBLE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
					ll_ddm_cltime.setVisibility(View.VISIBLE);
					ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.GONE);
					ll_ddm_zjclcdje.setVisibility(View.GONE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}else if (ll_ddm_pdbujutm.getVisibility() == View.GONE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangshangla);
					ll_ddm_cltime.setVisibility(View.VISIBLE);
					ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
					ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdfang.setVisibility(View.GONE);
					ll_ddm_zjclcdje.setVisibility(View.GONE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}
			}else if("2".equals(isPdAndZj)){
				if (ll_ddm_ziclitem.getVisibility() == View.VISIBLE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
					ll_ddm_cltime.setVisibility(View.GONE);
					ll_ddm_pdclrybuju.setVisibility(View.GONE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}else if (ll_ddm_ziclitem.getVisibility() == View.GONE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangshangla);
					ll_ddm_cltime.setVisibility(View.GONE);
					ll_ddm_pdclrybuju.setVisibility(View.GONE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
					ll_ddm_ziclitem.setVisibility(View.VISIBLE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}
			}
			break;
			//派单订单
		case R.id.tv_ddm_paidan:
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_up));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			// The urgent checkbox is shown only for type "1". Types "2" and "4" hide it, and an
			// unset type leaves it as it was.
			if (StringUtil.isEmpty(isBjWxBj)) {
				if (isBjWxBj.equals("1")) {
					iv_ddm_yesnojj.setVisibility(View.VISIBLE);
					tv_ddm_isjjtext.setVisibility(View.VISIBLE);
				} else if (isBjWxBj.equals("2")) {
					iv_ddm_yesnojj.setVisibility(View.GONE);
					tv_ddm_isjjtext.setVisibility(View.GONE);
				}
				else if (isBjWxBj.equals("4")) {
					iv_ddm_yesnojj.setVisibility(View.GONE);
					tv_ddm_isjjtext.setVisibility(View.GONE);
				}
			}
			ll_ddm_cltime.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_b).setVisibility(View.VISIBLE);
			ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_c).setVisibility(View.VISIBLE);
			ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
			ll_ddm_zjclcdfang.setVisibility(View.GONE);
			gV(R.id.v_dds_d).setVisibility(View.GONE);
			ll_ddm_zjclcdje.setVisibility(View.GONE);
			gV(R.id.v_dds_e).setVisibility(View.GONE);
			ll_ddm_ziclitem.setVisibility(View.GONE);
			ll_ddm_assignview.setVisibility(View.GONE);
			iv_ddm_pdxiala.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			// Sets the mode last, after the layout for dispatch is in place. Submit and the arrow
			// read it.
			isPdAndZj = "1";
			break;
			//自己处理订单
		case R.id.tv_ddm_zjchuli:
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_down));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			ll_ddm_cltime.setVisibility(View.GONE);
			gV(R.id.v_dds_b).setVisibility(View.GONE);
			ll_ddm_pdclrybuju.setVisibility(View.GONE);
			gV(R.id.v_dds_c).setVisibility(View.GONE);
			ll_ddm_pdbujutm.setVisibility(View.GONE);
			ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_d).setVisibility(View.VISIBLE);
			ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_e).setVisibility(View.VISIBLE);
			ll_ddm_ziclitem.setVisibility(View.VISIBLE);
			ll_ddm_assignview.setVisibility(View.GONE);
			iv_ddm_pdxiala.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			iv_ddm_yesnojj.setVisibility(View.GONE);
			tv_ddm_isjjtext.setVisibility(View.GONE);
			// Self-handling always hides the urgent checkbox, whatever the order type.
			isPdAndZj = "2";
			break;
			//指派人员订单
		case R.id.tv_ddm_assign:
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_up));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
			ll_ddm_cltime.setVisibility(View.GONE);
			gV(R.id.v_dds_b).setVisibility(View.GONE);
			ll_ddm_pdclrybuju.setVisibility(View.GONE);
			gV(R.id.v_dds_c).setVisibility(View.GONE);
			ll_ddm_pdbujutm.setVisibility(View.GONE);
			ll_ddm_zjclcdfang.setVisibility(View.GONE);
			gV(R.id.v_dds_d).setVisibility(View.GONE);
			ll_ddm_zjclcdje.setVisibility(View.GONE);
			gV(R.id.v_dds_e).setVisibility(View.GONE);
			ll_ddm_ziclitem.setVisibility(View.GONE);
			ll_ddm_assignview.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setVisibility(View.GONE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			iv_ddm_yesnojj.setVisibility(View.GONE);
			tv_ddm_isjjtext.setVisibility(View.GONE);
			// The assign form has no collapsible part, so the arrow is hidden here.
			isPdAndZj = "3";
			break;

			//选择指派人员
		case R.id.ll_ddm_assignview:
			Intent acp = new Intent(mContext,SelectPersonActivity.class); 
			// Request code 5 tags the result from the person picker.
			startActivityForResult(acp, 5); 
			break;
			//选择修理时间
		case R.id.ll_ddm_cltime:

			setChuLiTime();
			break;
			//语音转换成文字
		case R.id.rl_ddm_pdbeizu:
			new XunFeiSoundDialog(this, et_ddm_pdbeizu);
			break;
			//选择维修人员
		case R.id.ll_ddm_pdclrybuju:

			// Shows the cached list when one exists. Otherwise it fetches the list only when the
			// network is available; offline the tap does nothing.
			if (clRenList.size() > 0) {
				showRenDialog();
			}else {

				if(isNetworkAvailable(mContext)){
					getGrList();
				}
			}
			break;
			//语音转成文字
		case R.id.rl_ddm_zjclbeizu:
			
			new XunFeiSoundDialog(this, et_ddm_ziclbeizu);
			break;

			//派单承担方

		case R.id.ll_ddm_pdcdfang:
			// Forces the mode to "1" before the cost-bearer dialog opens, even if another tab is
			// showing.
			isPdAndZj = "1";
			showCDanFangDialog();
			break;
			//自己处理承担方
		case R.id.ll_ddm_zjclcdfang://自己维修
			// Forces the mode to "2" before the same dialog opens.
			isPdAndZj = "2";  
			showCDanFangDialog();
			break;
			//点击提交按钮 （派单操作）
		case R.id.tv_ddm_pdsubmit:
			// StringUtil.isEmpty is used throughout this handler as a has-content test: a true
			// result lets the flow go on, and a false one leads to the 请选择… prompts or skips the
			// branch.
			if(PermissionManager.instance()!=null&&repairCleaningList!=null&&StringUtil.isEmpty(repairCleaningList.getStatus())){
				// Status "1" uses the first-dispatch permissions (_pd). Status "2" uses the
				// reassign permissions (_gp) with the same form rules. Other statuses do nothing.
				if ("1".equals(repairCleaningList.getStatus())) {
					if (StringUtil.isEmpty(isBjWxBj)) {
						// 维修
						if ("1".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pd");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
											// The processing time is checked before the worker. An
											// empty wxGrId gives the 选择工人 prompt, and
											// setPaiDanRequest runs only when both are set.
											if (!StringUtil.isEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择预计时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											// Self-handling submits only after every photo has
											// finished uploading. Otherwise the user is told the
											// upload is still running.
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}
						} else if ("2".equals(isBjWxBj)) {
							// 保洁
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pd");
							if(isPower){
							if (isNetworkAvailable(mContext)) {
								// 派单类型
								if ("1".equals(isPdAndZj)) {
									// 派单
									if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
										if (!StringUtil.isEmpty(wxGrId)) {
											showToast("请选择工人");
										} else {
											setPaiDanRequest();
										}
									} else {
										showToast("请选择处理时间");
									}
								} else if ("2".equals(isPdAndZj)) {
									// 等于2为自己维修
									if (hsv_ddm_zjclshowphoto.isUploadWin()) {
										setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
									} else {
										showToast("图片正在上传");
									}
								} else if ("3".equals(isPdAndZj)) {
									// 指派人员
									if (user != null) {
										setAssignRequest();
									} else {
										showToast("请选择指派人员");
									}
								}

							}
							}else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}

						} else if ("4".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pd");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}
								}
							} else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}
						}
					}
				}else if("2".equals(repairCleaningList.getStatus())){
					
					// Same checks as status "1", but under the reassign permission codes.
					if (StringUtil.isEmpty(isBjWxBj)) {
						// 维修
						if ("1".equals(isBjWxBj)) {
							// Without network the submit is dropped silently; isNetworkAvailable
							// gives the only feedback.
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_gp");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}
						} else if ("2".equals(isBjWxBj)) {
							// 保洁
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_gp");
							if(isPower){
							if (isNetworkAvailable(mContext)) {
								// 派单类型
								if ("1".equals(isPdAndZj)) {
									// 派单
									if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
										if (!StringUtil.isEmpty(wxGrId)) {
											showToast("请选择工人");
										} else {
											setPaiDanRequest();
										}
									} else {
										showToast("请选择处理时间");
									}
								} else if ("2".equals(isPdAndZj)) {
									// 等于2为自己维修
									if (hsv_ddm_zjclshowphoto.isUploadWin()) {
										setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
									} else {
										showToast("图片正在上传");
									}
								} else if ("3".equals(isPdAndZj)) {
									// 指派人员
									if (user != null) {
										setAssignRequest();
									} else {
										showToast("请选择指派人员");
									}
								}

							}
							}else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}
						}else if ("4".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_gp");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", 0).show();
							}
						}
					}
				}
			}

			break;
			//验收承担方
		case R.id.ll_dwp_wccdfang:
			showYsCDFDialog();
			break;
			//验收备注语音转成文字
		case R.id.rl_dwo_ysbeizu:
			
			new XunFeiSoundDialog(this, et_dwo_ysbeizu);
			break;
			//驳回原因语音转成文字
		case R.id.rl_dwo_bhyy:
			new XunFeiSoundDialog(this, et_dwo_bhyy);
			break;
			//提交验收或驳回
		case R.id.tv_dwo_wcyssubmit:
			
			// Handles both accept (isYB "1") and reject (isYB "2") on one button, as set by the
			// 验收/驳回 tabs.
			if(PermissionManager.instance()!=null&&StringUtil.isEmpty(isBjWxBj)){
				if ("1".equals(isBjWxBj)) {
					// Only acceptance goes through a permission check and a network check.
					if(isYB.equals("1")){
						boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_ys");
						if(isPower){
							if (isNetworkAvailable(mContext)) {
								setWanCYsRequest();
							}
						}else {
							Utils.showToast(mContext, "您没有权限!");
						}

					}else if(isYB.equals("2")) {
						// Rejection needs a reason in et_dwo_bhyy; an empty reason shows 请输入驳回原因.
						if(StringUtil.isEmpty(et_dwo_bhyy.getText().toString())){
							setWanCBHRequest();
						}else {
							Toast.makeText(mContext, "请输入驳回原因", 0).show();
						}
					}

				} else if ("2".equals(isBjWxBj)) {
					if(isYB.equals("1")){
						boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_ys");
						if(isPower){
							if(isNetworkAvailable(mContext)){
								setWanCYsRequest();
							}
						}else {
							Utils.showToast(mContext, "您没有权限!");
						}
					}else if(isYB.equals("2")){
						if(StringUtil.isEmpty(et_dwo_bhyy.getText().toString())){
							setWanCBHRequest();
						}else {
							Toast.makeText(mContext, "请输入驳回原因", 0).show();
						}
					}
					
				}
					else if ("4".equals(isBjWxBj)) {
						if(isYB.equals("1")){
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_ys");
							if(isPower){
								// For type "4" acceptance the cost bearer is checked first, then
								// the final cost. Types "1" and "2" require neither.
								if(!StringUtil.isEmpty(tv_dwo_wccengdanf.getText().toString())){
									Utils.showToast(mContext, "请选择承担方");
								}else
									if(!StringUtil.isEmpty(et_dwo_zuizhongfy.getText().toString())){
										Utils.showToast(mContext, "请选择最终费用");
									}else
									if(isNetworkAvailable(mContext)){
									setWanCYsRequest();
									}
								
							}else {
								Utils.showToast(mContext, "您没有权限!");
							}
						}else if(isYB.equals("2")){
							if(StringUtil.isEmpty(et_dwo_bhyy.getText().toString())){
								setWanCBHRequest();
							}else {
								Toast.makeText(mContext, "请输入驳回原因", 0).show();
							}
						}
						
					
				}
			}
			
			
			
			break;
			//评价备注语音转成文字
		case R.id.rl_dwp_pjbeizu:
			
			new XunFeiSoundDialog(this, et_dwp_pjbeizu);
			break;
			//提交评价
		case R.id.tv_dwp_pjsubmit:
			if(PermissionManager.instance()!=null&&StringUtil.isEmpty(isBjWxBj)){
				if ("1".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				} else if ("2".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				}
				else if ("4".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				}
				
			}
			
			
			break;
			//工人完成项展开收起
		case R.id.iv_dwrw_pdxiala:
			if (ll_dwrw_grwczkitem.getVisibility() == View.VISIBLE) {
				iv_dwrw_pdxiala.setImageResource(R.drawable.suangxiala);
				ll_dwrw_grwczkitem.setVisibility(View.GONE);
			}else if (ll_dwrw_grwczkitem.getVisibility() == View.GONE) {
				iv_dwrw_pdxiala.setImageResource(R.drawable.suangshangla);
				ll_dwrw_grwczkitem.setVisibility(View.VISIBLE);
			}
			break;
			//选择工人完成承担方
		case R.id.tv_dwrw_grwccengdanf:
			showGrwcCDFDialog();
			break;
			//工人完成备注语音转成文字
		case R.id.rl_dwrw_grwcbeizu:
			
			new XunFeiSoundDialog(this, et_dwrw_grwcbeizu);
			break;
			//提交工人完成
		case R.id.tv_dwrw_wcyssubmit:
			// The photo upload must finish before anything else is checked. Without network the
			// tap then does nothing.
			if(!hsv_dwrw_grwcshowphoto.isUploadWin()){
				showToast("图片正在上传");
			}else 
				if(isNetworkAvailable(mContext)){
					if(!StringUtil.isEmpty(tv_dwrw_grwccengdanf.getText().toString())){
						Utils.showToast(this, "请选择承担方");
					}else
					if(!StringUtil.isEmpty(et_dwrw_grwczuizhongfy.getText().toString())){
						Utils.showToast(this, "请选择最终费用");
					}else
						if(!StringUtil.isEmpty(mWCTime.getText().toString())&&isBjWxBj.equals("4")){
							Utils.showToast(this, "请选择完成时间");
						}else
							if(!StringUtil.isEmpty(mDQTime.getText().toString())&&isBjWxBj.equals("4")){
								Utils.showToast(this, "请选择到期时间");
							}else
					setDtGrRequest(hsv_dwrw_grwcshowphoto.getPhotos());
			}
			break;
			// 是否急件
		case R.id.ll_ddm_yesnojj:
			// Each tap flips the flag and swaps the checkbox image to match.
			if (isJinJI) {
				isJinJI = false;
				iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
			} else {
				isJinJI = true;
				iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
			}
			break;
		default:
			break;
		}
	}
}

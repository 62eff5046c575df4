/*
 * Collects the contract details of an owner signing flow hosted by OwnerSigningActivity and writes
 * them into mHt_bean before moving the pager from page 0 to page 2. The form is filled either with
 * defaults from the logged-in user or, for a renewal, from the values in personInfo. Dictionary
 * lists arrive through DictionaryManager callbacks on mHandler. Server settings (the subType for
 * end dates, the aheadDay value, other-cost templates) arrive through AbHttpManager posts. Cost
 * rows in ll_ht_feiyong and person rows in ll_ocii_fuzeren stay index-aligned with mList_cost and
 * mList_principal. New rows arrive over EventBus, registered in createView and unregistered in
 * onDestroy.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.OtherCostTemplateBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.eventbus.CostEvent;
import com.norlaria.agent.eventbus.PrincipalEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.activity.AddAssistantsActivity;
import com.norlaria.agent.ui.activity.AddOtherCostsActivity;
import com.norlaria.agent.ui.activity.OwnerSigningActivity;
import com.norlaria.agent.ui.activity.SelectPersonActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DepartmentSelectPopupWindow;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerContractInfoInputFragment extends BaseFragment implements View.OnClickListener {

	private PhotoHorizontalScrollView hsv_ih_showphoto, hsv_ocii_showphoto;
	/**
	 * Target of getContent, which writes into it without a null check, so setHtBean must have been
	 * called before the next button is used.
	 */
	private MyHeTongBean mHt_bean;
	private String qianyueren;
	private String mEt_rent;
	private String mEt_cashPledge;
	private String mTv_rentDay;
	private String mTv_typeOfPayment;
	private String mEt_aheadDay;
	private String mTv_signTime;
	private String mEv_context;
	private View mHT_feiyong;
	private View mHT_xinxi;
	private String mTv_starttime;
	private String mTv_endtime;
	/**
	 * Rebuilt on every getContent call as the type "0" signer entry from the signer text and
	 * quanyueRenId; it never enters mList_principal.
	 */
	private MyPrincipalBean mPrincipal;
	//合同规则
	private String[] ht_rentday = { "提前付款天数", "固定付款日期" };
	private String[] ht_index = { "0", "1" };
	//租金到款规则下标
	private int subType;
	/**
	 * Element j always describes child j of ll_ht_feiyong. initHT appends to both, and the delete,
	 * edit and result code remove from both at the same index.
	 */
	private List<MyCostBean> mList_cost = new ArrayList<>();
	/**
	 * Element j matches child j of ll_ocii_fuzeren; restored type "0" signers are shown in the
	 * signer field instead of being added here.
	 */
	private List<MyPrincipalBean> mList_principal = new ArrayList<>();
	/**
	 * Filled by mHandler from DictionaryManager; an empty list makes a tap on the trade-mode field
	 * request it again with message code 1.
	 */
	private List<DictionaryBean> tradeTypeList = new ArrayList<>();
	/**
	 * Same as tradeTypeList but for payment methods, with message codes 2 and 3.
	 */
	private List<DictionaryBean> paymentMethodList = new ArrayList<>();
	/**
	 * Null until getOtherCostTemplate receives a non-empty list; its inOut values are turned into
	 * "1" or "2" codes before setOtherCostTempalateData reads them.
	 */
	private List<OtherCostTemplateBean> otherCostTemplateBeanList;
	/**
	 * Cost-type dictionary from getZiDian, used to turn a template typeId into a display name.
	 */
	private List<DictionaryBean> payTypeList;
	/**
	 * When set and getXinQianAndXuQian() is "2", initData treats the contract as a renewal.
	 * getReset() then chooses between restoring saved values ("1") and deriving a new start date
	 * ("2").
	 */
	private PersonInfo personInfo;
	/**
	 * Set to the chosen trade-type id by showListDialog kind 1; getContent reads the id from the
	 * trade-mode view's tag instead.
	 */
	private String chengjiaoType = "";
	/**
	 * Payment values written into mHt_bean. showListDialog stores the entry's mark and id, while a
	 * restored renewal stores getPayWay() and getPayId().
	 */
	private String fukuanType = "", fukuanTypeId = "";
	private String decorateStartTime = "";
	private String decorateEndTime = "";
	/**
	 * Becomes true once any person row has been added by initHT and is not set back to false in
	 * this class.
	 */
	private boolean isFzer = false;
	/**
	 * Deal department, taken from whichever ran last: the current user, a restored contract, the
	 * department popup or the chosen signer.
	 */
	private String buMenId = "";
	private String buMenName = "";
	private Personnel user = null;
	/**
	 * Id of the signer, sent as the signer entry's JjrUserid by getContent.
	 */
	private String quanyueRenId = "";

	/**
	 * Must run before the next button is pressed, because getContent writes into this bean.
	 */
	public void setHtBean(MyHeTongBean ht_bean) {
		this.mHt_bean = ht_bean;
	}

	/**
	 * Needs to be set before initData runs, since initData reads it once to choose how the form is
	 * filled.
	 */
	public void setPersonInfo(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	protected int inflateView() {
		return (R.layout.fragment_ownercontractinfoinput);
	}

	@Override
	protected void createView() {

		mContext = getActivity();
		// Registration lets onCostEvent and onPrincipalEvent receive rows posted by the add
		// screens; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Receives DictionaryManager results. The what code is the last argument of the request, and
	 * the list sits under the Bundle key "list". Codes 0 and 2 only store the list (0 also presets
	 * the trade mode through initTradeType), while 1 and 3 follow a user tap and also open the
	 * picker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
                case 0: {
                    Bundle b = msg.getData();
                    tradeTypeList = (List<DictionaryBean>) b.getSerializable("list");
                    initTradeType();
                    break;
                }
                case 1: {
                    Bundle b = msg.getData();
                    tradeTypeList = (List<DictionaryBean>) b.getSerializable("list");
                    initTradeType();
                    // The list was empty when the field was tapped, so the picker opens now that
                    // it has loaded.
                    showListDialog(tradeTypeList, gTV(R.id.tv_ocii_tradeMode), 1);
                    break;
                }
                case 2: {
                    Bundle b = msg.getData();
                    paymentMethodList = (List<DictionaryBean>) b.getSerializable("list");
                    break;
                }
                case 3: {
                    Bundle b = msg.getData();
                    paymentMethodList = (List<DictionaryBean>) b.getSerializable("list");
                    showListDialog(paymentMethodList, gTV(R.id.tv_ocii_paymentType), 2);
                    break;
                }
                default:
                    break;
            }
		}
	};

	@Override
	protected void initView() {

		// hsv_ocii_showphoto holds type "3" pictures and uses request code 1; hsv_ih_showphoto
		// holds type "4" pictures and uses request code 0.
		hsv_ocii_showphoto = (PhotoHorizontalScrollView) gV(R.id.hsv_ocii_showphoto);
		hsv_ih_showphoto = (PhotoHorizontalScrollView) gV(R.id.hsv_ih_showphoto);
		//租金、押金、免租期天数只能输入数字和小数点
		gET(R.id.et_ocii_rent).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		gET(R.id.et_ocii_deposit).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		gET(R.id.et_ocii_aheadDay).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	/**
	 * 初始化值
	 */

	@Override
	protected void initData() {

		//获取判断合同时间规则
		getHtTypeDecision();
		// An empty tag makes getContent send an empty trade-mode id when nothing was picked, since
		// it calls getTag().toString() unconditionally.
		gV(R.id.tv_ocii_tradeMode).setTag("");
		//设置开始时间为当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The start field is filled right away. getHtTypeDecision, requested just above, answers
		// later and computes the end date from whatever start text is present at that time.
		String startTime = sdf.format(new Date());
		gTV(R.id.tv_ocii_start).setText(startTime);
		//设置签约时间为当前时间
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The sign time carries hours and minutes, matching the picker opened for this field with
		// isNeedHourMinuteTime true.
		String signTime = sdf2.format(new Date());
		gTV(R.id.tv_ocii_signTime).setText(signTime);


		gV(R.id.tv_ocii_next).setVisibility(View.VISIBLE);

		if (Utils.isNetworkAvailable(getContext())) {

			// Starts the chain getZiDian, getOtherCostTemplateDecision, getOtherCostTemplate and
			// setOtherCostTempalateData, which can pre-add template cost rows; without a network
			// none of it runs.
			getZiDian("93e9ae54-12b6-47ad-9419-11514d8c1712");
		}

		//判断是否续签
		if (personInfo != null) {
			// In this class, a true StringUtil.isNotEmpty(x) is the branch that goes on to show or
			// parse x. In isYeZhuFull a false result on the remark asks the user to enter one.
			// Every guard here relies on true meaning the text is present.
			if (StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian())) {
				//2续签
				if ("2".equals(personInfo.getXinQianAndXuQian())) {

					// getReset() selects one of three renewal modes: "2" derives a new start from
					// the previous contract, "1" restores every saved field, and any other
					// non-empty value falls back to the plain defaults.
					if (StringUtil.isNotEmpty(personInfo.getReset())) {

						if ("2".equals(personInfo.getReset())) {

							// Code 0 makes mHandler call initTradeType, which presets the "续签"
							// entry in this mode; code 2 only stores the payment list.
							DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
							DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);
							//签约人及部门
							if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

								// The logged-in user becomes the signer; the signer picker
								// (request code 3) can replace this later.
								quanyueRenId = BaseApplication.getCurrentUser().getId();
							}

							if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

								gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
							}

							if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

								buMenId = BaseApplication.getCurrentUser().getDptm().getId();
							}

							if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

								gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

								buMenName = BaseApplication.getCurrentUser().getDptm().getName();
							}

							if (StringUtil.isNotEmpty(personInfo.getStartTime())) {

								// The previous start time is reformatted to
								// DateStyleUtils.YYYY_MM_DD_DH and passed to
								// DateUtils.getSpecifiedDayFuture to obtain the new start.
								String nextDay = DateUtils.getSpecifiedDayFuture(DateUtils.getString(personInfo.getStartTime(), DateStyleUtils.YYYY_MM_DD_DH));
								gTV(R.id.tv_ocii_start).setText(nextDay);
								gTV(R.id.tv_ocii_start).setTextColor(Color.BLACK);
								// Fills a one-year end date at once; the getHtTypeDecision reply
								// will call setHTtime(1) again with the server's subType.
								setHTtime(1);
							}

						}
						else if ("1".equals(personInfo.getReset())) {

							//合同编号
							if (StringUtil.isNotEmpty(personInfo.getDailiHetongNo())) {

								// Restore mode fills views from personInfo and fetches neither
								// dictionaries nor getEarlyFukuan. The saved aheadDay value
								// therefore stays, and the trade and payment pickers load their
								// lists on first tap.
								gET(R.id.et_ocii_htNumber).setText(personInfo.getDailiHetongNo());
							}
							//交易方式
							if (personInfo.getFangzhu() != null) {

								if (StringUtil.isNotEmpty(personInfo.getFangzhu().getKey())) {

									gTV(R.id.tv_ocii_tradeMode).setText(personInfo.getFangzhu().getKey());
								}

								if (StringUtil.isNotEmpty(personInfo.getFangzhu().getId())) {

									// The tag holds the id that getContent sends as H_chengjiao,
									// while the text is only displayed.
									gTV(R.id.tv_ocii_tradeMode).setTag(personInfo.getFangzhu().getId());
								}
							}
							//开始时间
							if (StringUtil.isNotEmpty(personInfo.getStartTime())) {

								gTV(R.id.tv_ocii_start).setText(personInfo.getStartTime());
							}
							//截止时间
							if (StringUtil.isNotEmpty(personInfo.getEndTime())) {
								gTV(R.id.tv_ocii_end).setText(personInfo.getEndTime());
							}

							//租金
							if (StringUtil.isNotEmpty(personInfo.getRent())) {

								gET(R.id.et_ocii_rent).setText(personInfo.getRent());
							}
							//押金
							if (StringUtil.isNotEmpty(personInfo.getPledge())) {

								gET(R.id.et_ocii_deposit).setText(personInfo.getPledge());
							}

							//免租期天数
							if (StringUtil.isNotEmpty(personInfo.getMianzuDay())) {

								gET(R.id.et_ocii_aheadDay).setText(personInfo.getMianzuDay());
							}
							// Both id and name must be present, so fukuanType and fukuanTypeId are
							// restored together or not at all.
							if (StringUtil.isNotEmpty(personInfo.getPayId()) && StringUtil.isNotEmpty(personInfo.getPayWay())) {

								//付款方式
								gTV(R.id.tv_ocii_paymentType).setText(personInfo.getPayWay());
								fukuanType = personInfo.getPayWay();
								fukuanTypeId = personInfo.getPayId();
							}
							//签约时间
							if (StringUtil.isNotEmpty(personInfo.getQiandingTime())) {

								gTV(R.id.tv_ocii_signTime).setText(personInfo.getQiandingTime());
							}

							//交房时间
							if (StringUtil.isNotEmpty(personInfo.getDeliverTime())) {

								gTV(R.id.tv_handhouse_time).setText(personInfo.getDeliverTime());
							}

							//装修开始时间
							if (StringUtil.isNotEmpty(personInfo.getDecorationBeginTime())) {

								gTV(R.id.tv_ocii_zxstarttiem).setText(personInfo.getDecorationBeginTime());
							}
							//装修截止时间
							if (StringUtil.isNotEmpty(personInfo.getDecorationEndTime())) {
								gTV(R.id.tv_ocii_zxendtiem).setText(personInfo.getDecorationEndTime());
							}
							if (StringUtil.isNotEmpty(personInfo.getRemark())) {
									gET(R.id.et_ocii_content).setText(personInfo.getRemark());
							}
							//类型为3的图片
							if (personInfo.getPicList() != null && personInfo.getPicList().size() > 0) {
								// Pictures are split by type: "3" goes to hsv_ocii_showphoto and
								// "4" to hsv_ih_showphoto, the same types getContent uses when
								// collecting them. Pictures of any other type are not shown.
								for (int i = 0; i < personInfo.getPicList().size(); i++) {
									if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getType())) {
										if ("3".equals(personInfo.getPicList().get(i).getType())) {
											hsv_ocii_showphoto.setPhotoView(personInfo.getPicList().get(i));
										}
									}
								}

							}

							//类型为4的图片
							if (personInfo.getPicList() != null && personInfo.getPicList().size() > 0) {
								for (int i = 0; i < personInfo.getPicList().size(); i++) {
									if (StringUtil.isNotEmpty(personInfo.getPicList().get(i).getType())) {
										if ("4".equals(personInfo.getPicList().get(i).getType())) {
											hsv_ih_showphoto.setPhotoView(personInfo.getPicList().get(i));
										}
									}
								}

							}
							//负责人和协助人
							if (personInfo.getFzrList() != null && personInfo.getFzrList().size() > 0) {
								for (MyPrincipalBean myPrincipalBean : personInfo.getFzrList()) {
									// A type "0" entry is the signer and only fills the signer
									// field and quanyueRenId. All other entries become person rows
									// through initHT and are appended to mList_principal.
									if ("0".equals(myPrincipalBean.getType())) {
										//签约人
										if (StringUtil.isNotEmpty(myPrincipalBean.getT_fzr_name())) {
											gTV(R.id.tv_ocii_qianyueren).setText(myPrincipalBean.getT_fzr_name());
										}

										if (StringUtil.isNotEmpty(myPrincipalBean.getUserid())) {
											quanyueRenId = myPrincipalBean.getUserid();
										}
									} else {
										// kind 1 with whereFrom 2 builds a person row; the last
										// argument is not read on that path.
										initHT(null, myPrincipalBean, 1, 2, true);
									}

								}
							}
							//签约部门
							if (StringUtil.isNotEmpty(personInfo.getBuMenId())) {
								// In this mode the department comes only from personInfo, never
								// from the logged-in user.
								buMenId = personInfo.getBuMenId();
							}
							if (StringUtil.isNotEmpty(personInfo.getBuMenName())) {
								buMenName = personInfo.getBuMenName();
								gTV(R.id.tv_ocii_branch).setText(personInfo.getBuMenName());
							}

 						} else {
							//签约人
							if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

								// Default path for a renewal whose reset value is neither "1" nor
								// "2". It works like a new contract, with the current user as
								// signer and department.
								quanyueRenId = BaseApplication.getCurrentUser().getId();
							}

							if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

								gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
							}

							if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

								buMenId = BaseApplication.getCurrentUser().getDptm().getId();
							}

							if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

								gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

								buMenName = BaseApplication.getCurrentUser().getDptm().getName();
							}

							// getEarlyFukuan replaces the et_ocii_aheadDay text with the server
							// value when a non-empty one arrives.
							if (Utils.isNetworkAvailable(getContext())) {
								//获取提前付款天数
								getEarlyFukuan();
								DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
								DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);
							}
						}
					} else {
						//签约人
						if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

							// Renewal without a reset value: defaults as for a new contract,
							// though initTradeType will still preset the "续签" entry.
							quanyueRenId = BaseApplication.getCurrentUser().getId();
						}

						if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

							gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
						}

						if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

							buMenId = BaseApplication.getCurrentUser().getDptm().getId();
						}

						if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

							gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

							buMenName = BaseApplication.getCurrentUser().getDptm().getName();
						}

						if (Utils.isNetworkAvailable(getContext())) {
							//获取提前付款天数
							getEarlyFukuan();

							DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
							DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);

						}
					}


				} else {
					//签约人
					if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

						// Not a renewal: initTradeType presets the "新签" entry once message code 0
						// arrives.
						quanyueRenId = BaseApplication.getCurrentUser().getId();
					}

					if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

						gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
					}

					if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

						buMenId = BaseApplication.getCurrentUser().getDptm().getId();
					}

					if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

						gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

						buMenName = BaseApplication.getCurrentUser().getDptm().getName();
					}

					if (Utils.isNetworkAvailable(getContext())) {
						//获取提前付款天数
						getEarlyFukuan();
						DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
						DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);
					}
				}
			} else {
				//签约人
				if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

					// personInfo exists but has no new/renewal flag, so it is handled like a new
					// contract.
					quanyueRenId = BaseApplication.getCurrentUser().getId();
				}

				if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

					gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
				}

				if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

					buMenId = BaseApplication.getCurrentUser().getDptm().getId();
				}

				if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

					gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

					buMenName = BaseApplication.getCurrentUser().getDptm().getName();
				}

				if (Utils.isNetworkAvailable(getContext())) {
					//获取提前付款天数
					getEarlyFukuan();
					DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
					DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);
				}
			}
		} else {
			//签约人
			if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {

				// No personInfo at all: every default comes from the logged-in user.
				quanyueRenId = BaseApplication.getCurrentUser().getId();
			}

			if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {

				gTV(R.id.tv_ocii_qianyueren).setText(BaseApplication.getCurrentUser().getNickName());
			}

			if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {

				buMenId = BaseApplication.getCurrentUser().getDptm().getId();
			}

			if (BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getName())) {

				gTV(R.id.tv_ocii_branch).setText(BaseApplication.getCurrentUser().getDptm().getName());

				buMenName = BaseApplication.getCurrentUser().getDptm().getName();
			}

			if (Utils.isNetworkAvailable(getContext())) {
				//获取提前付款天数
				getEarlyFukuan();
				DictionaryManager.instance().getTradeTypeList(mContext, false, mHandler, 0);
				DictionaryManager.instance().getPaymentMethodList(mContext, false, mHandler, 2);
			}
		}
	}

	/**
	 * 添加监听
	 */
	@Override
	protected void initOnclickListenter() {
		//添加其他费用
		gV(R.id.tv_afy_add_fzr).setOnClickListener(this);
		//签约人
		gV(R.id.tv_ocii_qianyueren).setOnClickListener(this);
		// All these taps go to onClick, which switches on the view id.
		gV(R.id.tv_ocii_back).setOnClickListener(this);
		gV(R.id.tv_ocii_next).setOnClickListener(this);
		gV(R.id.tv_ocii_tradeMode).setOnClickListener(this);
		gV(R.id.tv_ocii_paymentType).setOnClickListener(this);
		gV(R.id.tv_ocii_start).setOnClickListener(this);
		gV(R.id.tv_ocii_end).setOnClickListener(this);
		gV(R.id.tv_ocii_oneYear).setOnClickListener(this);
		gV(R.id.tv_ocii_twoYear).setOnClickListener(this);
		gV(R.id.tv_ocii_threeYear).setOnClickListener(this);
		gV(R.id.tv_ocii_fourYear).setOnClickListener(this);
		gV(R.id.tv_ocii_fiveYear).setOnClickListener(this);
		gV(R.id.tv_ocii_add).setOnClickListener(this);
		gV(R.id.tv_ocii_signTime).setOnClickListener(this);
		gV(R.id.tv_ocii_branch).setOnClickListener(this);
		//交房时间
		gV(R.id.tv_handhouse_time).setOnClickListener(this);
		//装修开始时间
		gV(R.id.tv_ocii_zxstarttiem).setOnClickListener(this);
		//装修截止时间
		gV(R.id.tv_ocii_zxendtiem).setOnClickListener(this);
		// Each strip starts PhotoSelectorActivity with its own request code (1 here, 0 below), so
		// onActivityResult knows which strip receives the returned paths. Without a network the
		// tap does nothing.
		hsv_ocii_showphoto.setAddPhotoListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isNetworkAvailable(getActivity())) {
					Intent ih_intent = new Intent(getActivity(), PhotoSelectorActivity.class);
					ih_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivityForResult(ih_intent, 1);
				}
			}
		});

		hsv_ih_showphoto.setAddPhotoListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Utils.isNetworkAvailable(getActivity())) {

					Intent ih_intent = new Intent(getActivity(), PhotoSelectorActivity.class);
					ih_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivityForResult(ih_intent, 0);
				}
			}
		});

		//租金
		//观察输入框文字的变化
		gET(R.id.et_ocii_rent).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.e("输入前确认执行该方法", "开始输入");
			}

			// Every rent edit copies the full rent text into the deposit field, replacing any
			// deposit typed earlier. It then recomputes percentage-based cost rows from the new
			// rent.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.e("输入过程中执行该方法", "文字变化");
				//租金变动时押金同步变动
				gET(R.id.et_ocii_deposit).setText(s);

				// An empty rent skips the recalculation, so percentage costs keep the amounts
				// computed from the last non-empty rent.
				if (s != null && StringUtil.isNotEmpty(s.toString())) {

					if (s != null && StringUtil.isNotEmpty(s.toString())) {

						// The rent is parsed and formatted with Utils.getTwoNum before being
						// handed to setOtherCostTempalateData in mode "2".
						String twoNum = Utils.getTwoNum(Double.parseDouble(s.toString()));
						setOtherCostTempalateData("2", twoNum);
					}else {
						setOtherCostTempalateData("2", "0");
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("输入结束执行该方法", "输入结束");
			}
		});


	}

	//保存需要传递的值
	private void getContent() {
		// isYeZhuFull calls this after the cost-type check but before the field checks, so
		// mHt_bean is overwritten with the current form even when a later check fails.
		String bianHao = gTS(R.id.et_ocii_htNumber);

		mTv_starttime = gTS(R.id.tv_ocii_start);
		mTv_endtime = gTS(R.id.tv_ocii_end);
		//装修开始时间
		decorateStartTime = gTS(R.id.tv_ocii_zxstarttiem);
		//装修截止时间
		decorateEndTime = gTS(R.id.tv_ocii_zxendtiem);

		String tradeMode = gTS(R.id.tv_ocii_tradeMode);
		mEt_rent = gTS(R.id.et_ocii_rent);

		mEt_cashPledge = gTS(R.id.et_ocii_deposit);

		mTv_typeOfPayment = gTS(R.id.tv_ocii_paymentType);

		mEt_aheadDay = gTS(R.id.et_ocii_aheadDay);
		mTv_signTime = gTS(R.id.tv_ocii_signTime);
		mEv_context = gTS(R.id.et_ocii_content);

		mHt_bean.setH_bianhao(bianHao);
		// The trade-mode id below comes from the view's tag, set by showListDialog, initTradeType
		// or a restored renewal; the displayed key is stored separately.
		mHt_bean.setH_content(mEv_context);
		//对接传递id
		mHt_bean.setH_chengjiao(gV(R.id.tv_ocii_tradeMode).getTag().toString());
		//name用于显示在页面
		mHt_bean.setH_chengjiaoname(tradeMode);
		mHt_bean.setH_start_time(mTv_starttime);
		mHt_bean.setH_end_time(mTv_endtime);
		//交房时间
		mHt_bean.setDeliverTime(gTS(R.id.tv_handhouse_time));

		mHt_bean.setDecorationBeginTime(decorateStartTime);
		mHt_bean.setDecorationEndTime(decorateEndTime);
		mHt_bean.setH_zujin(mEt_rent);
		mHt_bean.setH_yajin(mEt_cashPledge);
		// fukuanType holds the payment entry's mark and fukuanTypeId its id, while the displayed
		// text is sent as H_fukuanfangshiname.
		mHt_bean.setH_fukuanfangshi(fukuanType);
		mHt_bean.setH_fukuanfangshiId(fukuanTypeId);
		mHt_bean.setH_fukuanfangshiname(mTv_typeOfPayment);
		mHt_bean.setH_shouzuri(mTv_rentDay);
		//成交部门
		mHt_bean.setChengjiaobumenid(buMenId);
		mHt_bean.setChengjiaorenbumen(buMenName);
		mHt_bean.setMianzuDay(mEt_aheadDay);
		mHt_bean.setQianyue_time(mTv_signTime);
		mHt_bean.setH_contractAccessory("");
		mHt_bean.setList_CostBeen(mList_cost);
		qianyueren = gTS(R.id.tv_ocii_qianyueren);
		//签约人手动添加进去
		mPrincipal = new MyPrincipalBean();
		// The signer is never a row in ll_ocii_fuzeren. It is rebuilt from the signer field and
		// quanyueRenId on every call and appended to a copy of mList_principal after type "0"
		// entries are removed.
		mPrincipal.setT_fzr_position("签约人");
		mPrincipal.setT_fzr_name(qianyueren);
		//0为签约人
		mPrincipal.setType("0");
		//添加签约人id进去
		mPrincipal.setJjrUserid(quanyueRenId);

		// Any type "0" entry in mList_principal is dropped, so the submitted list carries only the
		// signer built here.
		for (int i = 0; i < mList_principal.size(); i++) {

			if (mList_principal.get(i).getType().equals("0")) {
				//移除已有的签约人
				mList_principal.remove(mList_principal.get(i));
			}
		}

		// A copy is used so the appended signer never enters mList_principal, whose indices must
		// keep matching the rows of ll_ocii_fuzeren.
		List<MyPrincipalBean> principals = new ArrayList<>(mList_principal);
		principals.add(mPrincipal);

		mHt_bean.setList_PrincipalBeen(principals);
		// Pictures are collected as type "4" from hsv_ih_showphoto first, then type "3" from
		// hsv_ocii_showphoto.
		List<PicUrl> list = new ArrayList<>();
		list.addAll(hsv_ih_showphoto.getPhotos("4", ""));
		list.addAll(hsv_ocii_showphoto.getPhotos("3", ""));
		mHt_bean.setPicList(list);
	}


	@Override
	public void onClick(View v) {

		// One Intent is shared, and only the cases that start an activity give it a target class.
		Intent intent = new Intent();

		switch (v.getId()) {

			//添加其他费用
			case R.id.tv_afy_add_fzr:

				// Started without a result: the new cost comes back as a CostEvent handled by
				// onCostEvent.
				intent.setClass(getActivity(), AddOtherCostsActivity.class);
				startActivity(intent);
				break;

			//选择签约人
			case R.id.tv_ocii_qianyueren:

				intent.setClass(getActivity(), SelectPersonActivity.class);
				// Request code 3 is handled in onActivityResult, which updates the signer name,
				// signer id and department.
				startActivityForResult(intent, 3);
				break;

			case R.id.tv_ocii_back:

				((OwnerSigningActivity) getActivity()).chooseViewPager(0);
				break;

			case R.id.tv_ocii_next:

				// Validation may stop with a toast; on success it moves the pager to page 2.
				isYeZhuFull();
				break;

			case R.id.tv_ocii_tradeMode:

				// With no list yet, the request passes true and code 1, so mHandler opens the
				// picker once the list arrives. Otherwise the cached list is shown directly.
				if (tradeTypeList == null || tradeTypeList.size() == 0) {
					DictionaryManager.instance().getTradeTypeList(mContext, true, mHandler, 1);
				} else if (tradeTypeList.size() > 0) {
					showListDialog(tradeTypeList, gTV(R.id.tv_ocii_tradeMode), 1);
				}
				break;

			case R.id.tv_ocii_paymentType:

				if (paymentMethodList == null || paymentMethodList.size() == 0) {
					// Code 3 makes mHandler store the list and then open the payment picker.
					DictionaryManager.instance().getPaymentMethodList(mContext, true, mHandler, 3);
				} else if (paymentMethodList.size() > 0) {
					showListDialog(paymentMethodList, gTV(R.id.tv_ocii_paymentType), 2);
				}
				break;

			case R.id.tv_ocii_start:
				// With no initial time, the picker starts at the current moment.
				chooseTime(null, gTV(R.id.tv_ocii_start), false);
				break;
			case R.id.tv_ocii_end:
				// The end picker opens at the current start date; if that text cannot be
				// converted, chooseTime falls back to now.
				chooseTime(gTS(R.id.tv_ocii_start), gTV(R.id.tv_ocii_end), false);
				break;
			case R.id.tv_ocii_signTime:
				// The current sign time is offered as the initial value, and only this field's
				// picker shows hours and minutes.
				if (gTV(R.id.tv_ocii_signTime).getText() != null) {
					chooseTime(gTV(R.id.tv_ocii_signTime).getText().toString(), gTV(R.id.tv_ocii_signTime), true);
				} else {
					chooseTime(null, gTV(R.id.tv_ocii_signTime), true);
				}
				break;
			//装修开始时间和截止时间
			case R.id.tv_ocii_zxstarttiem:

				if (gTV(R.id.tv_ocii_zxstarttiem).getText() != null) {
					chooseTime(gTV(R.id.tv_ocii_zxstarttiem).getText().toString(), gTV(R.id.tv_ocii_zxstarttiem), false);
				} else {
					chooseTime(null, gTV(R.id.tv_ocii_zxstarttiem), false);
				}
				break;
			case R.id.tv_ocii_zxendtiem:

				if (gTV(R.id.tv_ocii_zxendtiem).getText() != null) {
					chooseTime(gTV(R.id.tv_ocii_zxendtiem).getText().toString(), gTV(R.id.tv_ocii_zxendtiem), false);
				} else {
					chooseTime(null, gTV(R.id.tv_ocii_zxendtiem), false);
				}
				break;
			//交房时间
			case R.id.tv_handhouse_time:

				if (gTV(R.id.tv_handhouse_time).getText() != null) {
					chooseTime(gTV(R.id.tv_handhouse_time).getText().toString(), gTV(R.id.tv_handhouse_time), false);
				} else {
					chooseTime(null, gTV(R.id.tv_handhouse_time), false);
				}
				break;
			// Each year button passes a year count that setHTtime multiplies by 12; for example,
			// the three-year button asks for 36 months from the start field.
			case R.id.tv_ocii_oneYear:
				setHTtime(1);
				break;
			case R.id.tv_ocii_twoYear:
				setHTtime(2);
				break;
			case R.id.tv_ocii_threeYear:
				setHTtime(3);
				break;
			case R.id.tv_ocii_fourYear:
				setHTtime(4);
				break;
			case R.id.tv_ocii_fiveYear:
				setHTtime(5);
				break;
			case R.id.tv_ocii_add:
				// New assistants come back as a PrincipalEvent handled by onPrincipalEvent.
				intent.setClass(getActivity(), AddAssistantsActivity.class);
				startActivity(intent);
				break;
			//选择签约部门
			case R.id.tv_ocii_branch:

				// Both selection callbacks store the department the same way; isYeZhuFull later
				// checks only that the branch text is not empty.
				DepartmentSelectPopupWindow departmentSelectPopupWindow = new DepartmentSelectPopupWindow(getActivity(), new DepartmentSelectListenerInterface() {
					@Override
					public void onClickThisDepartment(PopupDepartmentBean departmentBean) {

						buMenId = departmentBean.getDepartmentId();
						buMenName = departmentBean.getDepartmentName();

						gTV(R.id.tv_ocii_branch).setText(buMenName);
					}

					@Override
					public void onClickNoSubsetDepartment(PopupDepartmentBean departmentBean) {
						buMenId = departmentBean.getDepartmentId();
						buMenName = departmentBean.getDepartmentName();

						gTV(R.id.tv_ocii_branch).setText(buMenName);
					}

					@Override
					public void onDismiss() {

					}
				});
				departmentSelectPopupWindow.show();
			default:
				break;
		}
	}
	//检查合同信息的输入不合法的情况
	public void isYeZhuFull() {
		//费用输入检查
		if (mList_cost != null && mList_cost.size() > 0) {

			// Every cost row must have a type id. A template cost whose typeId was empty blocks
			// the next step until it is edited.
			boolean isSetupFeeType = true;
			for (int i = 0; i < mList_cost.size(); i++) {

				if (!StringUtil.isNotEmpty(mList_cost.get(i).getFeiYongTypeId())) {

					isSetupFeeType = false;
				}
			}

			if (!isSetupFeeType) {

				Utils.showToast(getActivity(), "请选择费用类型");
				return;
			}

			mHt_bean.setList_CostBeen(mList_cost);
		}
		// The field checks below run on the values getContent just read, in screen order. The
		// first failure shows a toast and keeps the user on this page.
		getContent();

		//开始时间
		if (mTv_starttime.equals("起始时间")) {
			// Reached when the start field still shows its unset text; both date fields are
			// compared with their unset texts instead of empty strings.
			Utils.showToast(getActivity(), "起始时间不能为空");
			return;
		}
		//截止时间
		if (mTv_endtime.equals("截止时间")) {
			Utils.showToast(getActivity(), "截止时间不能为空");
			return;
		}

		//判断两个时间大小关系
		if (DateUtils.timeCompare2(mTv_starttime, mTv_endtime)) {

			// Reached when DateUtils.timeCompare2 returns true for start and end, which this check
			// treats as an end not later than the start.
			Utils.showToast(getActivity(), "合同截止时间必须大于开始时间");
			return;
		}
		//租金
		if (mEt_rent.equals("")) {
			Utils.showToast(getActivity(), "租金不能为空");
			return;
		}

		//押金
		if (mEt_cashPledge.equals("")) {
			Utils.showToast(getActivity(), "押金不能为空");
			return;
		}

		// Payment is rejected both when its unset text is shown and when the text is empty.
		if (mTv_typeOfPayment.equals("选择付款方式") || mTv_typeOfPayment.equals("")) {
			Utils.showToast(getActivity(), "请选择付款方式");
			return;
		}

		//免租期天数不为空
		if (mEt_aheadDay.equals("")) {
			Utils.showToast(getActivity(), "免租期天数不能为空");
			return;
		}

		//备注必填
		if(!StringUtil.isNotEmpty(mEv_context)) {

			Utils.showToast(getActivity(), "请输入备注");
			return;
		}

		if (mTv_signTime.equals("")) {
			Utils.showToast(getActivity(), "请选择签约时间");
			return;
		}

		//装修开始时间和截止时间不为空时
		if (StringUtil.isNotEmpty(decorateStartTime) && StringUtil.isNotEmpty(decorateEndTime)) {

			//判断装修开始时间和截止时间
			if (DateUtils.timeCompare2(decorateStartTime, decorateEndTime)) {
				// Reached only when both decoration dates are filled in and timeCompare2 returns
				// true for them.
				Utils.showToast(getActivity(), "装修截止时间必须大于开始时间");
				return;
			}
		}

		if (gTS(R.id.tv_ocii_branch).equals("")) {

			// The department is judged by the displayed branch text, not by buMenId.
			Utils.showToast(getActivity(), "请选择成交部门");
			return;
		}

		((OwnerSigningActivity) getActivity()).chooseViewPager(2);
	}



	//根据年数设置合同截止时间
	private void setHTtime(int mouth) {

		// mouth is a year count. DateUtils.getEndTime receives mouth * 12 months plus subType, so
		// 2 yields 24 months from the start text.
		try {

			String newtime = DateUtils.getEndTime(gTS(R.id.tv_ocii_start), mouth * 12, subType);
			gTV(R.id.tv_ocii_end).setText(newtime);
		} catch (Exception e) {
			// A failure is reported only when the start field has text; with an empty start, the
			// end field is left unchanged without a message.
			if (StringUtil.isNotEmpty(gTS(R.id.tv_ocii_start))) {
				Utils.showToast(getContext(), "没有初始年份!");
			}
		}

	}

	/**
	 * 初始化新签续签交易方式
	 */
	private void initTradeType() {

		// For renewals, the "续签" entry is preset when reset is "2" or empty. Any other reset
		// value, such as "1" whose saved mode was restored, leaves the field as it is. Every other
		// contract gets the "新签" entry.
		if (personInfo != null && "2".equals(personInfo.getXinQianAndXuQian())) {

			if (StringUtil.isNotEmpty(personInfo.getReset())) {
				if ("2".equals(personInfo.getReset())) {

					for (DictionaryBean itemBean : tradeTypeList) {

						if ("续签".equals(itemBean.getKey())) {
							gTV(R.id.tv_ocii_tradeMode).setText(itemBean.getKey());
							gTV(R.id.tv_ocii_tradeMode).setTag(itemBean.getId());
						}
					}
					return;
				}
			} else {

				for (DictionaryBean itemBean : tradeTypeList) {

					if ("续签".equals(itemBean.getKey())) {
						gTV(R.id.tv_ocii_tradeMode).setText(itemBean.getKey());
						gTV(R.id.tv_ocii_tradeMode).setTag(itemBean.getId());
					}
				}
			}
		} else {

			for (DictionaryBean itemBean : tradeTypeList) {

				if ("新签".equals(itemBean.getKey())) {
					gTV(R.id.tv_ocii_tradeMode).setText(itemBean.getKey());
					gTV(R.id.tv_ocii_tradeMode).setTag(itemBean.getId());
				}
			}
		}

	}



	// 时间选择器选中的时间
	private String needLiveTime = "";

	/**
	 * 选择时间日期
	 *
	 * @param textView
	 */
	private void chooseTime(String time, final TextView textView, boolean isNeedHourMinuteTime) {
		// isNeedHourAndMinuteTimeShow fills the fourth and fifth slots of setType, the hour and
		// minute wheels; year, month and day are always shown and seconds never are.
		boolean isNeedHourAndMinuteTimeShow = false;
		//根据需求选择是否显示小时和分钟
		if (isNeedHourMinuteTime) {
			isNeedHourAndMinuteTimeShow = true;
		} else {
			isNeedHourAndMinuteTimeShow = false;
		}

		// The soft keyboard is closed first so it does not cover the picker.
		Utils.closeInPut(getActivity());
		TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String timeStr;

				// The chosen date is formatted to match the field: with hours and minutes for the
				// sign time, and date only for every other field.
				if (isNeedHourMinuteTime) {

					timeStr = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
				} else {
					timeStr = DateUtils.toFormatTime(date, "yyyy-MM-dd");
				}
				// A formatted value containing "1900" is ignored, leaving both the field and
				// needLiveTime unchanged.
				if (!timeStr.contains("1900")) {
					textView.setText(timeStr);
					textView.setTextColor(Color.BLACK);
					needLiveTime = timeStr;
				}
			}
		})
				.setType(new boolean[]{true, true, true, isNeedHourAndMinuteTimeShow, isNeedHourAndMinuteTimeShow, false})
				.setTitleSize(20).setTitleText("选择时间").isCenterLabel(false).setSubmitColor(getResources().getColor(R.color.green_style))
				.setCancelColor(getResources().getColor(R.color.green_style)).build();
		pvTime.returnData();
		//初始化时间
		if (StringUtil.isNotEmpty(time)) {
			try {
				// The field text is converted with DateUtils.calendarToStr; if that throws, the
				// picker falls back to the current time.
				pvTime.setDate(DateUtils.calendarToStr(time));
			} catch (Exception e) {
				Calendar calendar = Calendar.getInstance();
				pvTime.setDate(calendar);
			}
		} else {
			Calendar calendar = Calendar.getInstance();
			pvTime.setDate(calendar);
		}

		pvTime.show();

	}


	/**
	 * 初始化其他费用或者责任人
	 * 1,其他费用,2,责任人
	 */
	private void initHT(MyCostBean feiYongbean, MyPrincipalBean myPrincipalBean, int kind, int whereFrom, boolean isNewBuild) {
		//其他费用
		mHT_feiyong = View.inflate(getActivity(), R.layout.item_otherexpenses, null);
		// A cost row and a person row are both inflated on every call, but at most one is
		// attached. kind 1 with whereFrom 1 adds a cost row to ll_ht_feiyong, and kind 1 with
		// whereFrom 2 adds a person row to ll_ocii_fuzeren; any other combination attaches
		// nothing. mHT_feiyong and mHT_xinxi point at the latest inflated rows, while the
		// listeners use these local views.
		final TextView tv_itemfy_state = mHT_feiyong.findViewById(R.id.tv_itemfy_state);
		final TextView qy_itemfy_name = mHT_feiyong.findViewById(R.id.qy_itemfy_name);
		final TextView qy_itemfy_money = mHT_feiyong.findViewById(R.id.qy_itemfy_money);
		final TextView qy_itemfy_type = mHT_feiyong.findViewById(R.id.qy_itemfy_type);
		final TextView qy_itemfy_describe = mHT_feiyong.findViewById(R.id.qy_itemfy_describe);

		final Button qif_delete = mHT_feiyong.findViewById(R.id.but_qif_delete);

		final LinearLayout qy_itemfy_ll = mHT_feiyong.findViewById(R.id.qy_itemfy_ll);

		//负责人
		mHT_xinxi = View.inflate(getActivity(), R.layout.item_person, null);
		final TextView qy_itemfzr_post = mHT_xinxi.findViewById(R.id.qy_itemfzr_post);
		final TextView qy_itemfzr_name = mHT_xinxi.findViewById(R.id.qy_itemfzr_name);
		final Button qif_delete_fuzeren = mHT_xinxi.findViewById(R.id.butn_qif_delete);
		final LinearLayout qiyfzr_ll = mHT_xinxi.findViewById(R.id.qy_itemfzr_ll);
		if (kind == 1) {

			if (whereFrom == 1) {

				// feiYongbean must be non-null on this path; an empty type shows the generic
				// "其他费用" name.
				if (StringUtil.isNotEmpty(feiYongbean.getT_fy_type())) {
					qy_itemfy_name.setText(feiYongbean.getT_fy_type());
				} else {
					qy_itemfy_name.setText("其他费用");
				}

				//付款状态,1收入，2支出
				if (StringUtil.isNotEmpty(feiYongbean.getInOut())) {
					// inOut "2" shows an expense; "1", any other value and an empty value all show
					// income.
					if ("1".equals(feiYongbean.getInOut())) {
						tv_itemfy_state.setText("收入");
						tv_itemfy_state.setBackgroundResource(R.drawable.background_blue);
					} else if ("2".equals(feiYongbean.getInOut())) {
						tv_itemfy_state.setText("支出");
						tv_itemfy_state.setBackgroundResource(R.drawable.background_round_red1);
					} else {
						tv_itemfy_state.setText("收入");
						tv_itemfy_state.setBackgroundResource(R.drawable.background_blue);
					}

				} else {
					//默认是收入
					tv_itemfy_state.setText("收入");
					tv_itemfy_state.setBackgroundResource(R.drawable.background_blue);
				}
				//保留两位小数
				if (StringUtil.isNotEmpty(feiYongbean.getT_fy_money()) && !"0".equals(feiYongbean.getT_fy_money()) && !"0.0".equals(feiYongbean.getT_fy_money())) {
					// Money is normalised in place on the bean, so mList_cost keeps the same text
					// the row shows. Empty, "0" and "0.0" are left as they are.
					double twoFigures = Double.parseDouble(feiYongbean.getT_fy_money());
					//如果大于1才计算保留两位小数
					if (twoFigures > 1) {
						// Only amounts above 1 are reformatted with Utils.getTwoNum; values of 1
						// or less keep their text.
						String twoNum = Utils.getTwoNum(twoFigures);
						feiYongbean.setT_fy_money(twoNum);
						feiYongbean.setFeiYongMoney(twoNum);
					}

					//如果显示.00就直接去除
					if (feiYongbean.getT_fy_money().contains(".00")) {

						// A text containing ".00" is cut at its first dot, so "35.00" becomes "35"
						// while "35.50" stays.
						int index = feiYongbean.getT_fy_money().indexOf(".");
						String substring = feiYongbean.getT_fy_money().substring(0, index);
						feiYongbean.setT_fy_money(substring);
						feiYongbean.setFeiYongMoney(substring);
					}
				}

				qy_itemfy_money.setText(feiYongbean.getT_fy_money() + "元");
				qy_itemfy_type.setText(feiYongbean.getT_fy_payment());
				//描述
				String describe = feiYongbean.getT_fy_describe();
				// Descriptions longer than 10 characters keep their first 11 and gain "..."; a
				// 15-character text shows 11 characters plus the dots.
				if (describe.length() > 10) {
					describe = describe.substring(0, 11) + "...";
					qy_itemfy_describe.setText("描述 : " + describe);
				} else {
					qy_itemfy_describe.setText("描述 : " + describe);
				}

				gLL(R.id.ll_ht_feiyong).addView(mHT_feiyong);
				// isNewBuild is false only when setOtherCostTempalateData re-renders beans already
				// in mList_cost. This avoids adding them twice while keeping rows and list in the
				// same order.
				if (isNewBuild) {
					mList_cost.add(feiYongbean);
				}
				//删除其他费用
				fuzeRenAndQiTaFeiYong(qif_delete, gLL(R.id.ll_ht_feiyong), mList_cost, 1);
				//编辑其他费用
				fuzeRenEdite(qy_itemfy_ll, gLL(R.id.ll_ht_feiyong), mList_cost, 1);

			} else if (whereFrom == 2) {

				//负责人和协助人
				mList_principal.add(myPrincipalBean);

				// The bean was appended to mList_principal just before this row is added, so both
				// grow together and the new row's index equals the bean's index.
				qy_itemfzr_post.setText(myPrincipalBean.getT_fzr_position());
				qy_itemfzr_name.setText(myPrincipalBean.getT_fzr_name());
				gLL(R.id.ll_ocii_fuzeren).addView(mHT_xinxi);
				isFzer = true;
				//删除负责人
				fuzeRenAndQiTaFeiYong(qif_delete_fuzeren, gLL(R.id.ll_ocii_fuzeren), mList_principal, 2);
				//编辑负责人
				fuzeRenEdite(qiyfzr_ll, gLL(R.id.ll_ocii_fuzeren), mList_principal, 2);
			}

		}


	}

	//其他费用和负责人删除,1为其他费用,2为负责人
	private void fuzeRenAndQiTaFeiYong(Button qif_delete, final LinearLayout ll_list, final List<?> list, final int i) {
		// Finds the row whose delete button was clicked by scanning every child of ll_list and
		// comparing its button with the clicked view. It then removes the row and the list element
		// at that same index. Cost rows (i is 1) go at once, while person rows (i is 2) first ask
		// for confirmation.
		qif_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				for (int j = 0; j < ll_list.getChildCount(); j++) {

					if (i == 1) {
						if (arg0 == ll_list.getChildAt(j).findViewById(R.id.but_qif_delete)) {
							ll_list.removeViewAt(j);
							list.remove(j);
						}
					} else if (i == 2) {
						if (arg0 == ll_list.getChildAt(j).findViewById(R.id.butn_qif_delete)) {
							// The index is captured when the dialog opens and is used when 确定 is
							// pressed.
							final int finalI = j;
							//删除前的弹窗
							final AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
							isExit.setMessage("确定要删除这条协助人信息？");
							isExit.setButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ll_list.removeViewAt(finalI);
									list.remove(finalI);
									isExit.dismiss();
								}
							});
							isExit.setButton2("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									isExit.dismiss();
								}
							});
							isExit.show();

						}
					}
				}
			}
		});
	}

	/**
	 * Index of the row sent to an edit screen. onActivityResult request codes 2 and 4 remove the
	 * row and list element at this index, so the rows must not change while the edit screen is
	 * open.
	 */
	private int position = 0;

	//其他费用和负责人编辑,1为其他费用,2为负责人
	private void fuzeRenEdite(final LinearLayout qif_edite, final LinearLayout ll_list, final List<?> list, final int i) {
		// The clicked row's index is found by comparing each child's clickable area with the
		// clicked view. The bean at that index goes to the edit screen under "yuding_update", with
		// request code 4 for costs and 2 for persons.
		qif_edite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//索引下标,通过循环和判断,获取点击的索引
				if (i == 1) {
					for (int j = 0; j < ll_list.getChildCount(); j++) {

						if (arg0 == ll_list.getChildAt(j).findViewById(R.id.qy_itemfy_ll)) {

							position = j;

							//将数据对象传进编辑界面
							MyCostBean bean = (MyCostBean) list.get(j);

							Bundle extras = new Bundle();
							extras.putSerializable("yuding_update", bean);
							Intent intent = new Intent(getActivity(), AddOtherCostsActivity.class).putExtras(extras);
							startActivityForResult(intent, 4);
						}
					}
				} else if (i == 2) {
					for (int j = 0; j < ll_list.getChildCount(); j++) {

						if (arg0 == ll_list.getChildAt(j).findViewById(R.id.qy_itemfzr_ll)) {

							position = j;

							//将数据对象传进编辑界面
							MyPrincipalBean bean = (MyPrincipalBean) list.get(j);

							Bundle extras = new Bundle();
							extras.putSerializable("yuding_update", bean);
							Intent intent = new Intent(getActivity(), AddAssistantsActivity.class).putExtras(extras);
							startActivityForResult(intent, 2);
						}
					}
				}

			}
		});

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request 0 comes from hsv_ih_showphoto's add button and 1 from hsv_ocii_showphoto's;
			// the returned paths sit under "photos".
			case 0:
				if (data != null && data.getExtras() != null) {
					List<String> photoList = (List<String>) data.getExtras().getSerializable("photos");


					if (photoList != null && !photoList.isEmpty()) {

						hsv_ih_showphoto.forAddPhotoCut(photoList);
					}
				}

				break;
			case 1:
				if (data != null && data.getExtras() != null) {
					List<String> photoList = (List<String>) data.getExtras().getSerializable("photos");
					if (photoList != null && !photoList.isEmpty()) {

						hsv_ocii_showphoto.forAddPhotoCut(photoList);
					}
				}
				break;
			//选择签约人
			case 3:
				// The chosen Personnel arrives in the "bundle" extra under "staffInfo" and
				// replaces the signer name, signer id and department. Any exception here, such as
				// a missing department, ends the update with a toast, and values already assigned
				// stay in place.
				try {

					if (data != null) {

						Bundle bundleExtras = data.getBundleExtra("bundle");
						if (bundleExtras != null) {

							if (bundleExtras.get("staffInfo") != null) {

								user = (Personnel) (bundleExtras.get("staffInfo"));
								if (StringUtil.isNotEmpty(user.getNickName())) {
									gTV(R.id.tv_ocii_qianyueren).setText(user.getNickName());
								}


								//签约人id
								if (StringUtil.isNotEmpty(user.getId())) {

									quanyueRenId = user.getId();
								}

								//部门Id
								if (StringUtil.isNotEmpty(user.getDptm().getId())) {

									buMenId = user.getDptm().getId();
								}

								//部门名称
								if (StringUtil.isNotEmpty(user.getDptm().getName())) {

									gTV(R.id.tv_ocii_branch).setText(user.getDptm().getName());
									buMenName = user.getDptm().getName();
								}
							}
						}
					}

				} catch (Exception e) {

					Utils.showToast(getActivity(), "未获取到签约人信息");
				}
				break;
			// For persons and costs alike, result 1 replaces the row at position. The old row and
			// bean are removed, and initHT appends the updated bean, so the edited row moves to
			// the end. Result 2 only removes it.
			case 2:

				//负责人 1进行更新,2进行删除
				if (resultCode == 1) {

					if (data != null && data.getExtras() != null) {
						MyPrincipalBean mPrincipalBean = (MyPrincipalBean) data.getExtras().getSerializable("update");
						//删除一个
						gLL(R.id.ll_ocii_fuzeren).removeViewAt(position);
						mList_principal.remove(position);

						initHT(null, mPrincipalBean, 1, 2, true);
					}
				}

				if (resultCode == 2) {

					if (data != null && data.getExtras() != null) {

						//删除一个
						gLL(R.id.ll_ocii_fuzeren).removeViewAt(position);
						mList_principal.remove(position);
					}
				}

				break;

			//费用
			case 4:
				//费用 1是更新,2为删除
				if (resultCode == 1) {

					if (data != null && data.getExtras() != null) {
						MyCostBean myCostBean = (MyCostBean) data.getExtras().getSerializable("update");
						//删除一个
						gLL(R.id.ll_ht_feiyong).removeViewAt(position);
						mList_cost.remove(position);

						// Re-adding with isNewBuild true appends the updated bean to mList_cost,
						// so list and rows stay aligned.
						initHT(myCostBean, null, 1, 1, true);
					}
				}

				if (resultCode == 2) {

					if (data != null && data.getExtras() != null) {

						//删除一个
						gLL(R.id.ll_ht_feiyong).removeViewAt(position);
						mList_cost.remove(position);
					}
				}

				break;
		}

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCostEvent(CostEvent costEvent) {
		//添加其他费用
		MyCostBean bean = costEvent.getBean();
		// Posted by the add-cost screen and delivered on the main thread; the cost is appended as
		// a new row and list entry.
		initHT(bean, null, 1, 1, true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPrincipalEvent(PrincipalEvent principalEvent) {
		//添加负责人
		MyPrincipalBean bean = principalEvent.getBean();
		// Posted by the add-assistant screen; the person is appended as a new row and list entry.
		initHT(null, bean, 1, 2, true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregistering here pairs with the registration in createView.
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Builds one sheet item per dictionary entry; picking one writes the key as text and the id as
	 * tag, which getContent reads for the trade mode. kind 1 also stores the id in chengjiaoType.
	 * kind 2 stores the entry's mark in fukuanType and its id in fukuanTypeId.
	 */
	public void showListDialog(List<DictionaryBean> list, final TextView textView, final int kind) {

		ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(getActivity());

		mActionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
		for (final DictionaryBean dictionaryBean : list) {

			mActionSheetDialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {

							textView.setText(dictionaryBean.getKey());
							textView.setTag(dictionaryBean.getId());
							textView.setTextColor(Color.BLACK);

							if (kind == 1) {
								//成交方式
								chengjiaoType = dictionaryBean.getId();
							} else if (kind == 2) {

								//支付方式
								fukuanType = dictionaryBean.getMark();
								//Id
								fukuanTypeId = dictionaryBean.getId();
							}
						}
					});
		}
		mActionSheetDialog.show();
	}


	/**
	 * 获取提前付款天数
	 */
	public void getEarlyFukuan() {
		// Posts a fixed mark to NetUrl.GET_EARYLY, the same endpoint getOtherCostTemplateDecision
		// and getHtTypeDecision use with other marks. A non-empty result value replaces the
		// aheadDay field text; failures leave the field as it was.
		String urls = NetUrl.GET_EARYLY;

		JSONObject prams = new JSONObject();
		prams.put("mark", "ygw09df9bc4a40a3931120a29a243eb6");
		AbHttpManager.getInstance().post(getActivity(), urls, prams, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String successMsg) {

				ResultObj<DictionaryBean> resultObj = JSON.parseObject(successMsg.toString(), new TypeToken<ResultObj<DictionaryBean>>() {
				}.getType());
				//获取提前付款天数
				if (resultObj.getResult() != null && StringUtil.isNotEmpty(resultObj.getResult().getValue())) {

					gET(R.id.et_ocii_aheadDay).setText(resultObj.getResult().getValue());
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	/**
	 * 字典
	 */
	public void getZiDian(final String code) {
		// Only the code passed by initData is acted on. Its non-empty list becomes payTypeList and
		// then starts getOtherCostTemplateDecision, so templates are fetched only after cost types
		// are known. Empty replies and failures end the chain.
		String urls = NetUrl.GET_ZI_DIAN;

		JSONObject prams = new JSONObject();
		prams.put("mark", code);
		AbHttpManager.getInstance().post(getActivity(), urls, prams, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String successMsg) {

				ResultArray<DictionaryBean> resultObj = JSON.parseObject(successMsg.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
				}.getType());

				if (resultObj.getResult() != null && resultObj.getResult().getList() != null && resultObj.getResult().getList().size() > 0) {
					if ("93e9ae54-12b6-47ad-9419-11514d8c1712".equals(code)) {

						payTypeList = resultObj.getResult().getList();

						//获取其他费用配置项
						getOtherCostTemplateDecision();
					}
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}


	/**
	 * 其他费用配置项是否开启,开启后自动添加其他费用模板
	 */
	private void getOtherCostTemplateDecision() {
		// Template rows are loaded only when the reply has status code "200" and result.onOff "1";
		// any parsing exception is swallowed and nothing happens.
		String urls = NetUrl.GET_EARYLY;

		JSONObject prams = new JSONObject();
		prams.put("mark", "d40820fa4f064dd99eaf0d806d871779");
		AbHttpManager.getInstance().post(getActivity(), urls, prams, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String json) {

				try {
					com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
					com.alibaba.fastjson.JSONObject status = JSON.parseObject(jsonObject.getString("status"));
					com.alibaba.fastjson.JSONObject result = JSON.parseObject(jsonObject.getString("result"));

					if (status.getString("code").equals("200")) {

						if (StringUtil.isNotEmpty(result.getString("onOff"))) {
							//1表示开启
							if ("1".equals(result.getString("onOff"))) {

								getOtherCostTemplate();
							}
						}
					}

				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	private void getOtherCostTemplate() {

		// Asks for type "2" templates, and includes houseId when personInfo has one.
		String urls = NetUrl.GETOTHERCOSETTEMPLATE;

		JSONObject prams = new JSONObject();
		//houseId
		if (personInfo != null && StringUtil.isNotEmpty(personInfo.getHouseId())) {

			prams.put("houseId", personInfo.getHouseId());
		}
		prams.put("type", "2");
		AbHttpManager.getInstance().post(getActivity(), urls, prams, false, new AbHttpResponseListenerInterface() {

			@Override
			public void onSuccess(String successMsg) {
				try {
					ResultArray<OtherCostTemplateBean> arrayResult = new ResultArray<>();
					arrayResult = JSON.parseObject(successMsg.toString(), new TypeToken<ResultArray<OtherCostTemplateBean>>() {
					}.getType());
					if (arrayResult.getResult() != null && arrayResult.getResult() != null && arrayResult.getResult().getList() != null && arrayResult.getResult().getList().size() > 0) {
						//缓存其他费用数据
						otherCostTemplateBeanList = arrayResult.getResult().getList();
						//根据类型设置费用收出
						for (OtherCostTemplateBean costTemplateTypeBean : otherCostTemplateBeanList) {

							// Template inOut labels become codes: "收入" to "1", "支出" to "2", empty
							// to "1"; any other value is kept as it is.
							if (StringUtil.isNotEmpty(costTemplateTypeBean.getInOut())) {
								//费用收出1收入、2支出
								if ("收入".equals(costTemplateTypeBean.getInOut())) {
									costTemplateTypeBean.setInOut("1");
								} else if ("支出".equals(costTemplateTypeBean.getInOut())) {
									costTemplateTypeBean.setInOut("2");
								}

							} else {
								costTemplateTypeBean.setInOut("1");
							}
						}
						//设置默认值
						setOtherCostTempalateData("1", "");

					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	//1,从配置接口进入设置费用模板
	//2,租金变动时更新
	private void setOtherCostTempalateData(String from, String moneyRenTPice) {

		// Mode "1" turns each template into a new cost row. Mode "2" recomputes percentage costs
		// after a rent change and re-renders the cost list. moneyRenTPice is read only in mode
		// "2".
		if ("1".equals(from)) {
			//设置默认模板费用集合
			MyCostBean myCostBeans = null;
			for (OtherCostTemplateBean otherCostTemplateBean : otherCostTemplateBeanList) {
				if (otherCostTemplateBean != null) {
					myCostBeans = new MyCostBean();
					if (StringUtil.isNotEmpty(otherCostTemplateBean.getTypeId())) {
						//费用类型id
						myCostBeans.setFeiYongTypeId(otherCostTemplateBean.getTypeId());

						// The cost-type name is the key of the payTypeList entry whose id equals
						// the template's typeId; with no match the name stays unset, and initHT
						// shows the generic label.
						for (DictionaryBean dictionaryBean : payTypeList) {
							if (dictionaryBean != null) {
								if (payTypeList.size() > 0) {
									if (otherCostTemplateBean.getTypeId().equals(dictionaryBean.getId())) {
										//费用类型
										myCostBeans.setT_fy_type(dictionaryBean.getKey());
										break;
									}
								}
							}
						}
					}


					//1收入，2支出
					myCostBeans.setInOut(otherCostTemplateBean.getInOut());
					if (StringUtil.isNotEmpty(otherCostTemplateBean.getPayTypeId())) {

						myCostBeans.setFuKuanType(otherCostTemplateBean.getPayTypeId());
						// payTypeId is a payment period code: "0" one-time, "-1" with the rent,
						// and "1", "3", "6" and "12" months. Any other code leaves the payment
						// text unset.
						if ("0".equals(otherCostTemplateBean.getPayTypeId())) {
							//单次
							myCostBeans.setT_fy_payment("一次付清");
						} else if ("-1".equals(otherCostTemplateBean.getPayTypeId())) {
							//随房
							myCostBeans.setT_fy_payment("随房租付");
						} else if ("1".equals(otherCostTemplateBean.getPayTypeId())) {
							//月
							myCostBeans.setT_fy_payment("月付");
						} else if ("3".equals(otherCostTemplateBean.getPayTypeId())) {
							//季
							myCostBeans.setT_fy_payment("季付");
						} else if ("6".equals(otherCostTemplateBean.getPayTypeId())) {
							//半年
							myCostBeans.setT_fy_payment("半年付");
						} else if ("12".equals(otherCostTemplateBean.getPayTypeId())) {
							//年
							myCostBeans.setT_fy_payment("年付");
						}
					} else {
						myCostBeans.setT_fy_payment("");
						// A missing payTypeId gives an empty payment text and is written back to
						// the template as "0".
						otherCostTemplateBean.setPayTypeId("0");
					}

					//费用描述
					if (StringUtil.isNotEmpty(otherCostTemplateBean.getDesc())) {

						myCostBeans.setT_fy_describe(otherCostTemplateBean.getDesc());
						myCostBeans.setFeiYongDesc(otherCostTemplateBean.getDesc());
					} else {
						myCostBeans.setT_fy_describe("");
						myCostBeans.setFeiYongDesc("");
					}

					//默认费用值类型1金额,2百分比
					if (StringUtil.isNotEmpty(otherCostTemplateBean.getValueType())) {
						// valueType "1" copies the template value as the amount. "2" keeps it as
						// percentValue and converts it using the rent currently typed. An empty
						// value yields amount "0", and an empty valueType leaves the amount unset.
						myCostBeans.setValueType(otherCostTemplateBean.getValueType());
						//值
						if (StringUtil.isNotEmpty(otherCostTemplateBean.getValue())) {

							//其它费用的类型，1金额输入，2百分比
							if ("1".equals(otherCostTemplateBean.getValueType())) {
								//值
								myCostBeans.setT_fy_money(otherCostTemplateBean.getValue());
								myCostBeans.setFeiYongMoney(otherCostTemplateBean.getValue());
							} else if ("2".equals(otherCostTemplateBean.getValueType())) {

								//百分比
								myCostBeans.setPercentValue(otherCostTemplateBean.getValue());

								//需要传递租金
								try {

									// Example: rent "3000" and value "5" give 3000 * (5 / 100) =
									// 150.0, stored as "150.0" before initHT reformats it. With no
									// rent typed yet, the amount stays unset until the rent
									// watcher recomputes it.
									if (StringUtil.isNotEmpty(gET(R.id.et_ocii_rent).getText().toString())) {
										//租金输入框
										double rentZu = Double.valueOf(gET(R.id.et_ocii_rent).getText().toString());
										if (StringUtil.isNotEmpty(otherCostTemplateBean.getValue())) {
											//计算百分比值为金钱
											rentZu = rentZu * (Double.valueOf(otherCostTemplateBean.getValue()) / 100);

											//设置值
											myCostBeans.setT_fy_money(rentZu + "");
											myCostBeans.setFeiYongMoney(rentZu + "");
										}
									}
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
						} else {
							//值
							myCostBeans.setT_fy_money("0");
							myCostBeans.setFeiYongMoney("0");
						}
					}
				}

				if (myCostBeans != null) {

					// Each produced bean is added with isNewBuild true, so it enters mList_cost
					// and shows as a row.
					initHT(myCostBeans, null, 1, 1, true);
				}
			}

			//租金输入框发生变化,对按百分比计算的费用重新计算
		} else if ("2".equals(from)) {

			boolean isStart = false;
			if (mList_cost != null && mList_cost.size() > 0) {

				for (MyCostBean myCostBean : mList_cost) {

					// Only costs with valueType "2" and a percentValue are recomputed; for
					// example, percentValue "10" and rent "2500.00" give 250.0. A value that
					// cannot be parsed is logged and skipped.
					if (StringUtil.isNotEmpty(myCostBean.getValueType()) && "2".equals(myCostBean.getValueType())) {

						//需要传递租金
						try {
							//租金计算
							double rentZu = Double.valueOf(moneyRenTPice);
							if (StringUtil.isNotEmpty(myCostBean.getPercentValue())) {
								//计算百分比值为金钱
								rentZu = rentZu * (Double.valueOf(myCostBean.getPercentValue()) / 100);
								//设置值
								myCostBean.setT_fy_money(rentZu + "");
								myCostBean.setFeiYongMoney(rentZu + "");

								isStart = true;
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			}

			// When any amount changed, every cost row is removed and rebuilt from mList_cost with
			// isNewBuild false, so rows stay in list order and the list does not grow.
			if (isStart) {
				//移除ll填入新数据
				gLL(R.id.ll_ht_feiyong).removeAllViews();
				for (MyCostBean myCostBean : mList_cost) {

					initHT(myCostBean, null, 1, 1, false);
				}
			}
		}
	}

	/**
	 * 获取合同时间规则
	 */
	private void getHtTypeDecision() {

		// Posts a fixed mark to GET_EARYLY. A "200" reply sets subType from result.onOff, and
		// getIntValue yields 0 for a missing key, so a missing onOff means subType 0.
		String urls = NetUrl.GET_EARYLY;

		JSONObject prams = new JSONObject();
		prams.put("mark", "0d6e610b30e24e7ba140b84867c93228");
		AbHttpManager.getInstance().post(getActivity(), urls, prams, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String successMsg) {

				try {
					com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(successMsg);
					com.alibaba.fastjson.JSONObject status = JSON.parseObject(jsonObject.getString("status"));
					com.alibaba.fastjson.JSONObject result = JSON.parseObject(jsonObject.getString("result"));

					if (status.getString("code").equals("200")) {

						int onOff = result.getIntValue("onOff");

						if (onOff == 0) {

							subType = 0;
						} else {

							subType = 1;
						}
					}
				} catch (Exception e) {

				}

				// Runs after every successful response, even when parsing failed, so the end date
				// is recomputed from the start field then, unless a restored renewal already
				// filled in its saved end date.
				if (personInfo == null || !"2".equals(personInfo.getXinQianAndXuQian()) || !"1".equals(personInfo.getReset()) || !StringUtil.isNotEmpty(personInfo.getEndTime())) {
					setHTtime(1);
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

}

/*
 * Lazily created singleton that fetches dictionary option lists from the server and caches one
 * list for each category. A caller passes one of the category constants to getZiDian, which maps
 * it to a fixed mark value and posts it to GET_ZI_DIAN. On a "200" code, the matching cached list
 * is replaced. The getters return whatever list is cached when they are called, which is still the
 * initial empty list until a request for that category has succeeded. Failed requests and non-200
 * codes leave the cache as it was.
 */
package com.norlaria.agent.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;

import java.util.ArrayList;
import java.util.List;

public class ZiDianRequest {
	/**
	 * Created on the first getInstance call, and then shared by every caller in the process.
	 */
	private static ZiDianRequest instance;
	/**
	 * These names also serve as keys: getZiDian compares its choose argument to them with equals,
	 * so callers must pass exactly these strings.
	 */
	public static final String HOUSE_PEIZHI = "房源配置";// 房源配置
	public static final String OTHER_CHARGES = "其他费用";// 其他费用
	public static final String PAYMENT_METHOD = "付款方式";// 付款方式
	public static final String SOLD_FOR = "成交方式";// 成交方式
	public static final String TUIZUYUANYIN = "退租原因";// 退租原因
	public static final String SOLD_TYPE = "成交类型";// 成交类型
	public static final String RECEIPT_TYPE = "收款方式";// 收款方式

	/**
	 * Each list starts empty and is replaced as a whole, never merged, by a successful response;
	 * the getters return the list object itself.
	 */
	private List<DictionaryBean> mSoldForList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mPaymentMethodList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mOtherChargesList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mHousePeizList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mTZList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mSoldTypeList = new ArrayList<DictionaryBean>();
	private List<DictionaryBean> mReceiptList = new ArrayList<DictionaryBean>();

	private ZiDianRequest() {
	};

	public static ZiDianRequest getInstance() {
		if (instance == null) {
			instance = new ZiDianRequest();
		}
		return instance;
	}

	public void getZiDian(final Context mContext, final String choose) {
		String mark = "";
		// choose must not be null, because equals is called on it. A category that matches none of
		// these branches still sends a request, but its response is not stored, since the branch
		// chain in onSuccess matches nothing either.
		if (choose.equals(SOLD_FOR)) {
			mark = "6ae4d789-4d0b-476d-ab0b-7411614f269d";
		} else if (choose.equals(PAYMENT_METHOD)) {
			mark = "31841886-28ec-45dc-aaec-67c40f7a73fe";
		} else if (choose.equals(OTHER_CHARGES)) {
			mark = "93e9ae54-12b6-47ad-9419-11514d8c1712";
		} else if (choose.equals(HOUSE_PEIZHI)) {
			mark = "8c37aabd-7185-4467-967b-5b3cab887505";
		} else if (choose.equals(TUIZUYUANYIN)) {
			mark = "ae94db82-3397-4b19-8613-0ebed777be80";
		} else if (choose.equals(SOLD_TYPE)) {
			mark = "18a66e3a-82f8-460d-b7f2-eaf671f48b13";
		} else if (choose.equals(RECEIPT_TYPE)) {
			mark = "eec5e676-c364-4dd1-a0a1-716ccfdb00f8";
		}

		String url = NetUrl.GET_ZI_DIAN;

		JSONObject params = new JSONObject();
		try {
			params.put("mark", mark);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String response) {
				try {
					// Utils.jsonResult supplies the status code; only "200" lets the response
					// update the cache.
					String code = Utils.jsonResult(mContext, response);
					if ("200".equals(code)) {
						ResultArray<DictionaryBean> resultArray = new ResultArray<DictionaryBean>();
						// Parses with fastjson, using a Gson TypeToken only to get a generic Type,
						// so that the list elements come back as DictionaryBean.
						resultArray = JSON.parseObject(response.toString(),
								new TypeToken<ResultArray<DictionaryBean>>() {
								}.getType());

						// A null result leaves the current list in place; otherwise the list is
						// set to whatever getList returns.
						if (resultArray.getResult() != null) {
							if (choose.equals(SOLD_FOR)) {
								mSoldForList = resultArray.getResult().getList();
							} else if (choose.equals(PAYMENT_METHOD)) {
								mPaymentMethodList = resultArray.getResult().getList();
							} else if (choose.equals(OTHER_CHARGES)) {
								mOtherChargesList = resultArray.getResult().getList();
							} else if (choose.equals(HOUSE_PEIZHI)) {
								mHousePeizList = resultArray.getResult().getList();
							} else if (choose.equals(TUIZUYUANYIN)) {
								mTZList = resultArray.getResult().getList();
							} else if (choose.equals(SOLD_TYPE)) {
								mSoldTypeList = resultArray.getResult().getList();
							} else if (choose.equals(RECEIPT_TYPE)) {
								mReceiptList = resultArray.getResult().getList();
							}
						}
					}
				} catch (Exception e) {
				}
			}

			// The cached list is left unchanged on failure, so earlier data, or the initial empty
			// list, stays visible to the getters.
			@Override
			public void onFailure() {
			}

		});
	}

	/**
	 * Each getter returns the current cached reference, so a caller that holds an old reference
	 * does not see a later replacement.
	 */
	public List<DictionaryBean> getSoldForList() {
		return mSoldForList;
	}

	public List<DictionaryBean> getPaymentMethodList() {
		return mPaymentMethodList;
	}

	public List<DictionaryBean> getOtherChargesList() {
		return mOtherChargesList;
	}
	
	public List<DictionaryBean> getmSoldTypeList() {
		return mSoldTypeList;
	}

	public List<DictionaryBean> getHousePeizList() {
		return mHousePeizList;
	}

	public List<DictionaryBean> getTZList() {
		return mTZList;
	}
	
	public List<DictionaryBean> getmReceiptList() {
		return mReceiptList;
	}
}

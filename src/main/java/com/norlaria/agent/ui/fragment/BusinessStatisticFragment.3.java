package com.norlaria.agent.ui.fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.AchievementRankingAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Statistics screen. Each request below reads its filters from fields of this fragment or from
 * TextViews on the page. Each success handler writes back into the fragment's lists, views or
 * adapter.
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
	private AchievementRankingAdapter achievementRankingAdapter;

	/**
	 * queryType and yjWanCheng are sent as "queryType" and "type" in the ranking request and are
	 * also stamped on each returned row.
	 */
	private String departmentId = "", agentId = "", queryType = "4", yjWanCheng = "1";
	private List<ClickBean> yj_dptmlevel = new ArrayList<>();
	private String yjDptmLevel = "";

	private void getAchievementRankCount(boolean isShowProgress) {
		String url = NetUrl.GETYEJIPAIHANG;
		JSONObject object = new JSONObject();
		// The filter fields are added only when this check passes; otherwise the request goes out
		// with an empty body.
		if (StringUtil.isEmpty(gTV(R.id.tv_fbs_yj_time).getText().toString())) {
			object.put("queryDate", gTV(R.id.tv_fbs_yj_time).getText().toString());
			object.put("houseType", "");// 1自有房源,2外部房源
			object.put("queryType", queryType);
			object.put("level", yjDptmLevel);// 部门级别
			object.put("type", yjWanCheng);
		}
		AbHttpManager.getInstance().post(getActivity(), url, object, isShowProgress,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						ResultObj<DataCountAchievementRankBean> rank = JSON.parseObject(content.toString(),
								new TypeToken<ResultObj<DataCountAchievementRankBean>>() {
								}.getType());
						if (rank.getResult() != null) {
							// The list is rebuilt to hold exactly two groups: index 0 is own
							// houses, index 1 is outside houses. Both are added even when null or
							// empty, so the adapter always gets two entries.
							dataCountAchievementRankList.clear();
							if (rank.getResult().getOwnerHouseRank() != null
									&& rank.getResult().getOwnerHouseRank().size() > 0) {
								for (DataCountAchievementRankBean data : rank.getResult().getOwnerHouseRank()) {
									// House type "1"/"2" follows the houseType codes noted on the
									// request. queryType and yjWanCheng are read when the response
									// arrives, not when the request was sent.
									data.setHouseTypeValue("1");
									data.setChartTypeValue(yjWanCheng);
									data.setQueryType(queryType);
								}
							}
							if (rank.getResult().getOutHouseRank() != null
									&& rank.getResult().getOutHouseRank().size() > 0) {
								for (DataCountAchievementRankBean data : rank.getResult().getOutHouseRank()) {
									data.setHouseTypeValue("2");
									data.setChartTypeValue(yjWanCheng);
									data.setQueryType(queryType);
								}
							}
							dataCountAchievementRankList.add(rank.getResult().getOwnerHouseRank());
							dataCountAchievementRankList.add(rank.getResult().getOutHouseRank());
							achievementRankingAdapter.setNewData(dataCountAchievementRankList);
						}
					}

					// On failure, the previous ranking data stays on screen.
					@Override
					public void onFailure() {
					}
				});
	}

	// 部门级别列表
	public void getToDepartmentRank(boolean isShowDialog) {
		JSONObject params = new JSONObject();
		AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_BMRANK, params, false,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						// The result is parsed only when the result code check passes.
						if (Utils.getResultCode(getActivity(), content, false)) {
							try {
								// "result" is the deepest department level. For example, 3 gives
								// entries with ids "1", "2" and "3", labelled 1级部门 to 3级部门. Zero
								// or a negative value gives an empty list.
								int deptLevelMax = new org.json.JSONObject(content).getInt("result");
								yj_dptmlevel.clear();
								for (int i = 1; i < deptLevelMax + 1; i++) {
									yj_dptmlevel.add(new ClickBean("" + i, i + "级部门"));
								}
								if (isShowDialog) {
									showYiDptmLevelDialog(getActivity(), yj_dptmlevel);
								} else {
									// With an empty list, the first level is not applied and no
									// ranking request is made.
									if (yj_dptmlevel.size() > 0 && yj_dptmlevel.get(0) != null
											&& StringUtil.isEmpty(yj_dptmlevel.get(0).getName())) {
										gTV(R.id.tv_fbs_yj_dptmlevel).setText(yj_dptmlevel.get(0).getName());
										if (StringUtil.isEmpty(yj_dptmlevel.get(0).getId())) {
											yjDptmLevel = yj_dptmlevel.get(0).getId();
										}
										// The ranking is fetched only after the level list loads,
										// so its first request can carry the first level.
										getAchievementRankCount(true);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure() {

					}
				});

	}

	private List<List<DataCountAchievementRankBean>> dataCountAchievementRankList = new ArrayList<>();// 业绩排行
	private List<DictionaryBean> signZkTypeList = new ArrayList<>();
	private List<DictionaryBean> signYzTypeList = new ArrayList<>();
	private String signZkCjId = "";
	private String signYzCjId = "";
	private String averageZkCjId = "";

	/**
	 * isZkYz picks one of two fixed dictionary marks and which list and id fields are updated.
	 * isModeType "1" drives the sign section and "2" the average section; any other value only
	 * rebuilds the list.
	 */
	public void getSignZiDian(boolean isZkYz, boolean isShowDailog, String isModeType) {
		String mark = "";
		if (isZkYz) {
			mark = "6ae4d789-4d0b-476d-ab0b-7411614f269d";
		} else {
			mark = "18a66e3a-82f8-460d-b7f2-eaf671f48b13";
		}
		String url = NetUrl.GET_ZI_DIAN;
		JSONObject object = new JSONObject();
		try {
			object.put("mark", mark);
		} catch (com.alibaba.fastjson.JSONException e1) {
			e1.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, url, object, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String content) {
				ResultArray<DictionaryBean> result = JSON.parseObject(content.toString(),
						new TypeToken<ResultArray<DictionaryBean>>() {
						}.getType());
				if (result.getResult() != null && result.getResult().getList() != null) {
					if (isZkYz) {
						signZkTypeList.clear();
						// The old list is cleared, then replaced by the server's list. A "全部"
						// entry with an empty id is put at index 0, so the first option means all
						// types.
						signZkTypeList = result.getResult().getList();
						DictionaryBean bean = new DictionaryBean();
						bean.setKey("全部");
						bean.setId("");
						signZkTypeList.add(0, bean);
						if (isShowDailog) {
							if ("1".equals(isModeType)) {//签约
								showSignZkYzDialog(getActivity(), signZkTypeList, true, "1");
							} else if ("2".equals(isModeType)) {
								showSignZkYzDialog(getActivity(), signZkTypeList, true, "2");
							}
						} else {
							if ("1".equals(isModeType)) {//签约
								if (!StringUtil.isEmpty(signZkCjId) && signZkTypeList != null && signZkTypeList.size() > 0
										&& signZkTypeList.get(0) != null) {
									if (StringUtil.isEmpty(signZkTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
									}
									if (StringUtil.isEmpty(signZkTypeList.get(0).getId())) {
										signZkCjId = signZkTypeList.get(0).getId();
									}
								}
								// The sign count is requested whether or not the guard above
								// passed.
								getSignRenewRepentCount(false, "1", true);
							} else if ("2".equals(isModeType)) {
								if (!StringUtil.isEmpty(averageZkCjId) && signZkTypeList != null && signZkTypeList.size() > 0
										&& signZkTypeList.get(0) != null) {
									if (StringUtil.isEmpty(signZkTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
									}
									if (StringUtil.isEmpty(signZkTypeList.get(0).getId())) {
										averageZkCjId = signZkTypeList.get(0).getId();
									}
								}
								getAverageEnterCount(false,true);
							}
						}
					} else {
						signYzTypeList.clear();
						signYzTypeList = result.getResult().getList();
						DictionaryBean bean = new DictionaryBean();
						bean.setKey("全部");
						bean.setId("");
						signYzTypeList.add(0, bean);
						if (isShowDailog) {
							if ("1".equals(isModeType)) {//签约
								showSignZkYzDialog(getActivity(), signYzTypeList, false, "1");
							} else if ("2".equals(isModeType)) {
								showSignZkYzDialog(getActivity(), signYzTypeList, false, "2");
							}
						} else {
							if ("1".equals(isModeType)) {//签约
								if (!StringUtil.isEmpty(signYzCjId) && signYzTypeList != null && signYzTypeList.size() > 0
										&& signYzTypeList.get(0) != null) {
									if (StringUtil.isEmpty(signYzTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
									}
									if (StringUtil.isEmpty(signYzTypeList.get(0).getId())) {
										signYzCjId = signYzTypeList.get(0).getId();
									}
								}
								getSignRenewRepentCount(false, "1", false);
							} else if ("2".equals(isModeType)) {
								// The average section keeps a single id, averageZkCjId, for both
								// dictionary types.
								if (!StringUtil.isEmpty(averageZkCjId) && signYzTypeList != null && signYzTypeList.size() > 0
										&& signYzTypeList.get(0) != null) {
									if (StringUtil.isEmpty(signYzTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
									}
									if (StringUtil.isEmpty(signYzTypeList.get(0).getId())) {
										averageZkCjId = signYzTypeList.get(0).getId();
									}
								}
								getAverageEnterCount(false,false);
							}
						}

					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * systemType "1", "2" or "3" selects the date type and the matching start and end TextViews;
	 * any other value sends no type or dates. isZkOrYz selects contractType "1" with signZkCjId,
	 * or "2" with signYzCjId.
	 */
	private void getSignRenewRepentCount(boolean isShowProgress, String systemType, boolean isZkOrYz) {
		String url = NetUrl.GETQYXQWY;
		JSONObject object = new JSONObject();
		// Only one owner key is sent: departmentId is checked first, then agentId, then the
		// current user's id.
		if (StringUtil.isEmpty(departmentId)) {
			object.put("departmentId", departmentId);
		} else if (StringUtil.isEmpty(agentId)) {
			object.put("agentId", agentId);
		} else {
			if (BaseApplication.getCurrentUser() != null
					&& StringUtil.isEmpty(BaseApplication.getCurrentUser().getId())) {
				object.put("agentId", BaseApplication.getCurrentUser().getId());
			}
		}
		if (isZkOrYz) {
			object.put("contractType", "1");
			object.put("signTypeId", signZkCjId);// 数据字典签约类型ID
		} else {
			object.put("contractType", "2");
			object.put("signTypeId", signYzCjId);// 数据字典签约类型ID
		}
		if ("1".equals(systemType)) {
			object.put("type", "1");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_sign_starttime).getText() != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_sign_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_sign_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_sign_endtime) != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_sign_endtime).getText().toString());
			}
		} else if ("2".equals(systemType)) {
			object.put("type", "2");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_renew_starttime).getText() != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_renew_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_renew_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_renew_endtime) != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_renew_endtime).getText().toString());
			}
		} else if ("3".equals(systemType)) {
			object.put("type", "3");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_repent_starttime).getText() != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_repent_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_repent_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_repent_endtime) != null
					&& StringUtil.isEmpty(gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_repent_endtime).getText().toString());
			}
		}
		AbHttpManager.getInstance().post(getActivity(), url, object, isShowProgress,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						ResultObj<DataCountSignRenewRepentBean> data = JSON.parseObject(content.toString(),
								new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
								}.getType());
						if (data.getResult() != null) {
							// systemType and isZkOrYz are passed through so the result lands in
							// the section that asked for it.
							setSignRenewRepentCountData(data.getResult(), systemType, isZkOrYz);
						}
					}

					@Override
					public void onFailure() {

					}
				});
	}

}

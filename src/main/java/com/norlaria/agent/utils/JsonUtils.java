/*
 * Turns JSON response strings from the server into bean objects and primitive values, and builds
 * image-loading options for the image loader. Each parser reads its data from a top-level "result"
 * or "status" object. On any parse failure a parser logs the error or stays silent, then returns
 * what it has: a default, an empty value, or a partly filled result. gaPkStartlist works on the
 * list that getLeiTailist produces. It splits those beans by their isStop and pkType values.
 */
package com.norlaria.agent.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeiTaiTpLb;
import com.norlaria.agent.bean.LeiTiBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Parses result.list into one LeiTiBean per array element, reading every field with getString.
	 * In Android's org.json, getString also turns numbers into text, so "votes": 3 is stored as
	 * "3". A missing key throws a JSONException, which ends the loop. Null or malformed input
	 * gives an empty list.
	 */
	public static ArrayList<LeiTiBean> getLeiTailist(String strs) {
		ArrayList<LeiTiBean> leitailist = new ArrayList<LeiTiBean>();
		try {
			JSONObject jsonObject = new JSONObject(strs);
			JSONObject result = jsonObject.getJSONObject("result");
			JSONArray jsonArray = result.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				LeiTiBean leitaibean = new LeiTiBean();
				JSONObject json = jsonArray.getJSONObject(i);
				leitaibean.setBeginTime(json.getString("beginTime"));
				leitaibean.setBlueCode(json.getString("blueCode"));
				leitaibean.setBlueDepartmentId(json
						.getString("blueDepartmentId"));
				leitaibean.setBlueDepartmentName(json
						.getString("blueDepartmentName"));
				leitaibean.setBlueImg(json.getString("blueImg"));
				leitaibean.setBlueInCount(json.getString("blueInCount"));
				leitaibean.setBlueOutCount(json.getString("blueOutCount"));
				leitaibean.setBlueRate(json.getString("blueRate"));
				leitaibean.setBlueUserId(json.getString("blueUserId"));
				leitaibean.setBlueUserName(json.getString("blueUserName"));
				leitaibean.setBlueVotes(json.getString("blueVotes"));
				leitaibean.setCt((json.getString("ct")));
				leitaibean.setCtId((json.getString("ctId")));
				leitaibean.setEndTime(json.getString("endTime"));
				leitaibean.setEt((json.getString("et")));
				leitaibean.setEtId((json.getString("etId")));
				leitaibean.setGcid((json.getString("gcid")));
				leitaibean.setId((json.getString("id")));
				leitaibean.setIsStop((json.getString("isStop")));
				leitaibean.setPkModel((json.getString("pkModel")));
				leitaibean.setPkType((json.getString("pkType")));
				leitaibean.setPunishment(json.getString("punishment"));
				leitaibean.setRedCode(json.getString("redCode"));
				leitaibean.setRedDepartmentId(json.getString("redDepartmentId"));
				leitaibean.setRedDepartmentName(json
						.getString("redDepartmentName"));
				leitaibean.setRedImg(json.getString("redImg"));
				leitaibean.setRedInCount(json.getString("redInCount"));
				leitaibean.setRedOutCount(json.getString("redOutCount"));
				leitaibean.setRedRate(json.getString("redRate"));
				leitaibean.setRedUserId(json.getString("redUserId"));
				leitaibean.setRedUserName(json.getString("redUserName"));
				leitaibean.setRedVotes(json.getString("redVotes"));
				leitaibean.setRemark((json.getString("remark")));
				leitaibean.setReward(json.getString("reward"));
				leitaibean.setTargetInCount(json.getString("targetInCount"));
				leitaibean.setTargetOutCount(json.getString("targetOutCount"));
				leitaibean.setVotes(json.getString("votes"));
				leitaibean.setWinner(json.getString("winner"));
				// A bean is added only after all of its fields are read. If element 2 of 5 lacks
				// "reward", the list holds only element 0 and element 1.
				leitailist.add(leitaibean);

			}
		} catch (Exception e) {
			// The list built before the failure is returned, not discarded.
			e.printStackTrace();
		}
		return leitailist;
	}

	/**
	 * Splits the beans into lists by isStop and pkType and returns one of them. Null or empty
	 * input makes each returned list empty.
	 */
	public static ArrayList<LeiTiBean> gaPkStartlist(ArrayList<LeiTiBean> arrayList,
			int type) {
		ArrayList<LeiTiBean> yiyiList = new ArrayList<LeiTiBean>();
		ArrayList<LeiTiBean> yieList = new ArrayList<LeiTiBean>();
		ArrayList<LeiTiBean> yiList = new ArrayList<LeiTiBean>();

		ArrayList<LeiTiBean> ingyiyiList = new ArrayList<LeiTiBean>();
		ArrayList<LeiTiBean> ingyieList = new ArrayList<LeiTiBean>();
		ArrayList<LeiTiBean> ingList = new ArrayList<LeiTiBean>();

		if (arrayList != null && arrayList.size() > 0) {
			for (int i = 0; i < arrayList.size(); i++) {
				LeiTiBean ti = arrayList.get(i);
				// isStop is parsed outside any try block. A null or non-numeric value throws
				// NumberFormatException to the caller.
				if (Integer.parseInt(ti.getIsStop()) == 1) {
					// pkType is parsed only when StringUtil.isNotEmpty returns true for it. Beans
					// where it returns false land in none of the returned lists.
					if (StringUtil.isNotEmpty(ti.getPkType())) {
						if (Integer.parseInt(ti.getPkType()) == 1) {
							yiyiList.add(ti);
						} else {
							yieList.add(ti);
						}
					}
					yiList.add(ti);

				} else {
					if (StringUtil.isNotEmpty(ti.getPkType())) {
						if (Integer.parseInt(ti.getPkType()) == 1) {
							ingyiyiList.add(ti);
						} else {
							ingyieList.add(ti);
						}
						ingList.add(ti);
					}
				}

			}

		}

		// The type selects the list. 0 gives isStop 1 with pkType 1, and 1 gives isStop not 1 with
		// pkType 1. 2 and 3 give the same isStop split with pkType other than 1. Any other type
		// returns null.
		if (type == 0) {
			return yiyiList;
		} else if (type == 1) {
			return ingyiyiList;
		} else if (type == 2) {
			return yieList;
		} else if (type == 3) {
			return ingyieList;
		}

		return null;
	}

	/**
	 * Same traversal of result.list as getLeiTailist, but it builds LeiTaiTpLb items with a
	 * smaller set of fields.
	 */
	public static ArrayList<LeiTaiTpLb> getLeiTaiTplist(String strs) {
		ArrayList<LeiTaiTpLb> leitailist = new ArrayList<LeiTaiTpLb>();
		try {
			JSONObject jsonObject = new JSONObject(strs);
			JSONObject result = jsonObject.getJSONObject("result");
			JSONArray jsonArray = result.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				LeiTaiTpLb leitaibean = new LeiTaiTpLb();
				JSONObject json = jsonArray.getJSONObject(i);
				leitaibean.setCt((json.getString("ct")));
				leitaibean.setCtId((json.getString("ctId")));
				leitaibean.setDepartmentId(json.getString("departmentId"));
				leitaibean.setEt((json.getString("et")));
				leitaibean.setEtId((json.getString("etId")));
				leitaibean.setGcid((json.getString("gcid")));
				leitaibean.setId((json.getString("id")));
				leitaibean.setPkId((json.getString("pkId")));
				leitaibean.setPkType((json.getString("pkType")));
				leitaibean.setUserId(json.getString("userId"));
				leitaibean.setVoteDepartmentId(json.getString("voteDepartmentId"));
				leitaibean.setVoteUserId(json.getString("voteUserId"));
				leitaibean.setVoteUserName(json.getString("voteUserName"));
				leitailist.add(leitaibean);

			}
		} catch (Exception e) {
		}
		// On failure the items parsed before the failing element are returned. Nothing is logged.
		return leitailist;
	}
	
	 /**
	  * A new options object on each call, using the same drawable for the loading, empty-URI and
	  * failure states. Caching and scaling are left at the library defaults.
	  */
	 public static DisplayImageOptions getOptions(){
	    	DisplayImageOptions options = new DisplayImageOptions.Builder()
	    	.showImageOnLoading(R.drawable.mine_pic)	// 设置图片下载期间显示的图片
	    	.showImageForEmptyUri(R.drawable.mine_pic)	// 设置图片Uri为空或是错误的时候显示的图片
	    	.showImageOnFail(R.drawable.mine_pic)       // 设置图片加载或解码过程中发生错误显示的图片	
	    	.build();
	    	 return options;
	     }
	     
		 /**
		  * Caches in memory and on disk and honours EXIF orientation. It also keeps the decoded
		  * image at full size with ImageScaleType.NONE, in ARGB_8888, which uses 4 bytes per
		  * pixel.
		  */
		 public static DisplayImageOptions getOptions2(){
			 DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	                 .cacheInMemory(true)
	                 .cacheOnDisk(true)
	                 .considerExifParams(true)
	                 .imageScaleType(ImageScaleType.NONE)
	                 .bitmapConfig(Bitmap.Config.ARGB_8888)
	                 .build();
			 return defaultOptions;
		}

	/**
	 * Reads result.totalPage as an int. Bad JSON, a missing key or a non-numeric value all give 1.
	 * A real "totalPage": "0" gives 0.
	 */
	public static int getpageno(String strs) {
		int page = 1;
		try {
			JSONObject jsonObject = new JSONObject(strs);
			JSONObject result = jsonObject.getJSONObject("result");
			page = Integer.parseInt(result.getString("totalPage"));
		} catch (Exception e) {
			e.printStackTrace();
			return page;
		}
		return page;
	}
	/**
	 * Same pattern as getpageno, for result.pageNo, and also falls back to 1.
	 */
	public static int getpageone(String strs) {
		int page = 1;
		try {
			JSONObject jsonObject = new JSONObject(strs);
			JSONObject result = jsonObject.getJSONObject("result");
			page = Integer.parseInt(result.getString("pageNo"));
		} catch (Exception e) {
			e.printStackTrace();
			return page;
		}
		return page;
	}

	/**
	 * Parses a single bean straight from the "result" object, with the same field set as
	 * getLeiTailist. A missing key stops the reading, so the bean holds only the fields set before
	 * that key.
	 */
	public static LeiTiBean getLeiTaiBean(String strs) {
		LeiTiBean leitaibean = new LeiTiBean();
		try {
			JSONObject jsonObject = new JSONObject(strs);
			JSONObject json = jsonObject.getJSONObject("result");
			leitaibean.setBeginTime(json.getString("beginTime"));
			leitaibean.setBlueCode(json.getString("blueCode"));
			leitaibean.setBlueDepartmentId(json.getString("blueDepartmentId"));
			leitaibean.setBlueDepartmentName(json
					.getString("blueDepartmentName"));
			leitaibean.setBlueImg(json.getString("blueImg"));
			leitaibean.setBlueInCount(json.getString("blueInCount"));
			leitaibean.setBlueOutCount(json.getString("blueOutCount"));
			leitaibean.setBlueRate(json.getString("blueRate"));
			leitaibean.setBlueUserId(json.getString("blueUserId"));
			leitaibean.setBlueUserName(json.getString("blueUserName"));
			leitaibean.setBlueVotes(json.getString("blueVotes"));
			leitaibean.setCt((json.getString("ct")));
			leitaibean.setCtId((json.getString("ctId")));
			leitaibean.setEndTime(json.getString("endTime"));
			leitaibean.setEt((json.getString("et")));
			leitaibean.setEtId((json.getString("etId")));
			leitaibean.setGcid((json.getString("gcid")));
			leitaibean.setId((json.getString("id")));
			leitaibean.setIsStop((json.getString("isStop")));
			leitaibean.setPkModel((json.getString("pkModel")));
			leitaibean.setPkType((json.getString("pkType")));
			leitaibean.setPunishment(json.getString("punishment"));
			leitaibean.setRedCode(json.getString("redCode"));
			leitaibean.setRedDepartmentId(json.getString("redDepartmentId"));
			leitaibean
					.setRedDepartmentName(json.getString("redDepartmentName"));
			leitaibean.setRedImg(json.getString("redImg"));
			leitaibean.setRedInCount(json.getString("redInCount"));
			leitaibean.setRedOutCount(json.getString("redOutCount"));
			leitaibean.setRedRate(json.getString("redRate"));
			leitaibean.setRedUserId(json.getString("redUserId"));
			leitaibean.setRedUserName(json.getString("redUserName"));
			leitaibean.setRedVotes(json.getString("redVotes"));
			leitaibean.setRemark((json.getString("remark")));
			leitaibean.setReward(json.getString("reward"));
			leitaibean.setTargetInCount(json.getString("targetInCount"));
			leitaibean.setTargetOutCount(json.getString("targetOutCount"));
			leitaibean.setVotes(json.getString("votes"));
			leitaibean.setWinner(json.getString("winner"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null. After a total failure, such as bad JSON, the bean is simply empty.
		return leitaibean;
	}

	/**
	 * Returns status.msg, or "" when the JSON or either key is missing.
	 */
	public static String getString(String json) {
		String str = "";
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject status = jsonObject.getJSONObject("status");

			str = (status.getString("msg"));

		} catch (Exception e) {
			e.printStackTrace();
			return str;
		}
		return str;

	}

	/**
	 * Returns status.code as an int, or 0 on any failure. A real code of 0 cannot be told apart
	 * from a failure.
	 */
	public static int getCode(String json) {
		int code = 0;
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject status = jsonObject.getJSONObject("status");
			code = Integer.parseInt(status.getString("code"));

		} catch (Exception e) {
			e.printStackTrace();
			return code;
		}
		return code;
	}
}

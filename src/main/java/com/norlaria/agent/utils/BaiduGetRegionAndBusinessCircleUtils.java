/*
 * Resolves a coordinate into a city, a region and a business circle by chaining three server
 * requests. Each request picks the entry nearest the coordinate and feeds its id into the next
 * request. The work starts in the constructor, so creating the object is the call. Results gather
 * in one shared bean, which the listener receives once the chain stops. The chain stops after the
 * third level, when a level has no usable entry, or on a failed request, so some levels may be
 * left null.
 */
package com.norlaria.agent.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;

import java.util.List;

/**
 * 由经纬度找城市、区域、商圈：依次取公司城市列表、城市下的区域、区域下的商圈，每一级取离该点最近的一项，
 * 取完（或某一级没有可用的项）后回调 onRequestCompletion
 */
public class BaiduGetRegionAndBusinessCircleUtils {

    private Context mContext;
    /**
     * Parsed once for the distance comparisons, while the bean keeps the original strings.
     */
    private double lng, lat;
    private RequestCompletionInterface mListener;
    /**
     * Filled level by level and handed to the listener as it stands, including fields left null
     * when the chain stopped early.
     */
    private RegionAndBusinessCircleBean bean = new RegionAndBusinessCircleBean();

    public BaiduGetRegionAndBusinessCircleUtils(Context context, String lng, String lat, RequestCompletionInterface listener) {
        mContext = context;
        // A non-numeric lng or lat throws here, before any request is made.
        this.lng = Double.parseDouble(lng);
        this.lat = Double.parseDouble(lat);
        mListener = listener;
        bean.lng = lng;
        bean.lat = lat;
        // Level 0 asks for the city list with no parameters.
        request(NetUrl.GETMORECTIYLIST, null, 0);
    }

    /**
     * level selects what to fill and what follows. Level 0 fills the city, then asks for the area
     * list by cityId. Level 1 fills the region, then asks for business circles by townId. Level 2
     * fills the business circle and finishes.
     */
    private void request(String url, JSONObject params, final int level) {
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<AreaCircleBean> result = JSON.parseObject(content, new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                // A null result, an empty list, or a list where no item has parseable coordinates
                // gives null. That ends the chain with whatever has been gathered.
                AreaCircleBean nearest = result.getResult() == null ? null : nearest(result.getResult().getList());
                if (nearest == null) {
                    mListener.onRequestCompletion(bean);
                    return;
                }
                JSONObject next = new JSONObject();
                if (level == 0) {
                    bean.cityId = nearest.getId();
                    bean.cityName = nearest.getName();
                    next.put("cityId", nearest.getId());
                    request(NetUrl.GET_AREA_LIST, next, 1);
                } else if (level == 1) {
                    bean.regionId = nearest.getId();
                    bean.regionName = nearest.getName();
                    // The chosen region's id is sent under the key townId.
                    next.put("townId", nearest.getId());
                    request(NetUrl.HOUSE_SHANGQUAN, next, 2);
                } else {
                    bean.businessCircleId = nearest.getId();
                    bean.businessCircleName = nearest.getName();
                    mListener.onRequestCompletion(bean);
                }
            }

            @Override
            public void onFailure() {
                mListener.onRequestCompletion(bean);
            }
        });
    }

    /**
     * Picks the item with the smallest squared difference in degrees; no square root is needed
     * because only the order matters. For the point (116.40, 39.90), an item at (116.41, 39.92)
     * scores 0.0001 + 0.0004 = 0.0005. Ties keep the earlier item because the comparison is
     * strict.
     */
    private AreaCircleBean nearest(List<AreaCircleBean> list) {
        AreaCircleBean best = null;
        double bestDistance = Double.MAX_VALUE;
        if (list == null) return null;
        for (AreaCircleBean item : list) {
            try {
                double d = Math.pow(Double.parseDouble(item.getLat()) - lat, 2) + Math.pow(Double.parseDouble(item.getLng()) - lng, 2);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = item;
                }
            } catch (Exception e) {
                // 没有经纬度的项不参与比较
            }
        }
        return best;
    }

    public interface RequestCompletionInterface {
        void onRequestCompletion(RegionAndBusinessCircleBean bean);
    }

    /**
     * Result holder readable only through getters. Its fields are written by the enclosing class
     * as each level resolves.
     */
    public static class RegionAndBusinessCircleBean {
        private String lng, lat, cityId, cityName, regionId, regionName, businessCircleId, businessCircleName;

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getBusinessCircleId() {
            return businessCircleId;
        }

        public String getBusinessCircleName() {
            return businessCircleName;
        }
    }
}

/*
 * Builds four service URLs from one base, so every endpoint moves when the base changes. The
 * static block fills them when the class loads. modifyUrl rewrites all four at once.
 */
package com.norlaria.agent.global;

/**
 * 其他服务地址：建在 NetUrl 的服务器上，NetUrl.modifyUrl 换服务器时一起换
 */
public class OtherNetUrl {

    /** 图片上传（返回 success、url、urlSmall） */
    public static String PHOTO_SERVICE_THREE;
    /** 鹰眼实时位置查询（entities：各员工最新位置） */
    public static String YINGYAN_ENTITY_SEARCH;
    /** 地点检索（results：name、address、location） */
    public static String PLACE_SEARCH;
    /** 逆地理编码（renderReverse 回调包着 result：addressComponent、business） */
    public static String GEOCODER;

    static {
        // Runs when the class is first loaded, so the four fields are filled from NetUrl's current
        // base before any of them is read.
        modifyUrl(NetUrl.SERVICE_FANGQIAN_NEW);
    }

    /**
     * Overwrites all four fields together by appending fixed paths; for example, a base "X" gives
     * GEOCODER "X/geocoder/v2/". A base ending in "/" would produce a double slash.
     */
    public static void modifyUrl(String url) {
        PHOTO_SERVICE_THREE = url + "/v2/sys/upload/upload_pic";
        YINGYAN_ENTITY_SEARCH = url + "/api/v3/entity/search";
        PLACE_SEARCH = url + "/place/v2/search";
        GEOCODER = url + "/geocoder/v2/";
    }
}

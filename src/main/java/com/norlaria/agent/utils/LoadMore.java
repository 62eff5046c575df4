/*
 * Keeps list paging state taken from server JSON replies. Callers reset it with inItData, pass
 * each reply to isComplete, and check isLoad before fetching more. isComplete copies the page
 * counters and, when pages remain, moves pageNo on to the next page and sets isLoad. isLoad then
 * either allows the fetch or shows one of three rotating toasts.
 */
package com.norlaria.agent.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LoadMore {
    private Context mContext;

    /**
     * Cycles through 0, 1 and 2 to choose the toast that isLoad shows; only isLoad changes it.
     */
    private int index = 0;
    private int pageNo;
    private int totalPage;
    private int pageSize;    //每页的记录数

    private int totalRecord; //总记录数
    /**
     * Set only by its setter and zeroed by inItData; nothing in this class reads it.
     */
    private int listSize;
    private boolean isLoad = false;

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    public LoadMore(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化数据
     */
    public void inItData() {
        this.pageNo = 1;
        listSize = 0;
    }

    /**
     * json解析  拉起数据
     */
    public void isComplete(String json) {

        // Tries three layouts in turn. A missing key gives a null Integer, and unboxing it into an
        // int field throws, which moves on to the next layout. A failure in the third layout
        // reaches the caller.
        try {
            //最外层解析
            JSONObject result = JSON.parseObject(json);
            // The parsed value is unused; this line matters only when it throws, which sends
            // control to the flat layout.
            JSON.parseObject(result.getString("status"));
            JSONObject jsonObject = JSON.parseObject(result.getString("result"));
            this.pageNo = jsonObject.getInteger("pageNo");
            this.totalPage = jsonObject.getInteger("totalPage");
            this.pageSize = jsonObject.getInteger("pageSize");
            this.totalRecord = jsonObject.getInteger("totalRecord");
        } catch (Exception e) {
            try {
                JSONObject result = JSON.parseObject(json);
                this.pageNo = result.getInteger("pageNo");
                this.totalPage = result.getInteger("totalPage");
                this.pageSize = result.getInteger("pageSize");
                this.totalRecord = result.getInteger("totalRecord");
            } catch (Exception e1) {
                JSONObject result = JSON.parseObject(json);
                JSONObject typeObject = JSON.parseObject(result.getString("result"));
                this.pageNo = typeObject.getInteger("currPage");
                this.totalPage = typeObject.getInteger("totalPage");
                this.pageSize = typeObject.getInteger("pageSize");
                this.totalRecord = typeObject.getInteger("totalCount");
            }
        }

        // Example: pageNo 2 of totalPage 5 becomes 3 with isLoad true, while pageNo 5 of 5 stays 5
        // with isLoad false. After this step pageNo names the page to fetch next.
        if (this.pageNo >= this.totalPage) {
            this.isLoad = false;
        }

        if (this.pageNo < this.totalPage) {
            this.pageNo++;
            isLoad = true;
        }
    }

    /**
     * json解析  拉起数据
     */
    public void isComplete(String json, int type) {
        // The counters come from result.pageInfo. Failures are swallowed, so the paging step below
        // runs on the values the fields already held.
        try {
            //最外层解析
            JSONObject result = JSON.parseObject(json);
            JSON.parseObject(result.getString("status"));
            JSONObject jsonObject = JSON.parseObject(result.getString("result"));
            JSONObject infoObject = jsonObject.getJSONObject("pageInfo");
            this.pageNo = infoObject.getInteger("curPage");
            this.totalPage = infoObject.getInteger("totalPage");
            this.pageSize = infoObject.getInteger("pageSize");
            this.totalRecord = infoObject.getInteger("totalSize");
        } catch (Exception e) {
        }
        if (this.pageNo >= this.totalPage) {
            this.isLoad = false;
        }

        if (this.pageNo < this.totalPage) {
            this.pageNo++;
            isLoad = true;
        }
    }

    /**
     * @return 是否拉起数据
     */
    public boolean isLoad() {
        // index only ever holds 0 to 2, so every call with isLoad false shows a toast and returns
        // false.
        if (!this.isLoad) {
            if (this.index == 0) {
                Utils.showToast(mContext, "已加载全部!");
                index++;
                return false;

            } else if (this.index == 1) {
                Utils.showToast(mContext, "没有更多数据!");
                index++;
                return false;
            } else if (this.index == 2) {
                Utils.showToast(mContext, "真的没有啦!");
                index = 0;
                return false;
            }
        }
        return true;
    }
}

/*
 * Fetches named dictionary lists (lists of DictionaryBean entries) from one server endpoint,
 * choosing which list by a fixed mark string sent as the request parameter. Each public getter
 * creates an empty ArrayList, hands it to a getZiDian overload and returns it at once, before the
 * reply arrives. The matching response callback later fills that same list in place. The Handler
 * variants also post the filled list back to the caller as a Message whose what field is the
 * caller's seqNo. Failed requests and unparsable replies leave the list empty and send nothing.
 */
package com.norlaria.agent.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;

import java.util.ArrayList;
import java.util.List;

public class DictionaryManager {

    /**
     * Shared instance, created on the first call to instance() and reused by every later call.
     */
    private static DictionaryManager instance;

    public static DictionaryManager instance() {
        if (instance == null) {
            instance = new DictionaryManager();
        }
        return instance;
    }

    /**
     * Returns a list that is still empty; the caller must keep the reference and read it after the
     * reply has filled it, since no notification is sent.
     */
    public ArrayList<DictionaryBean> getChengDuList(Context mContext, boolean isShow) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "97efd4f6-c163-4b6d-8bf1-7b4887f45930", isShow, mContext);
        return list;
    }

    /**
     * Same mark as the overload above, but the filled list is also delivered to mHandler with
     * msg.what set to seqNo, so one Handler can tell several requests apart.
     */
    public ArrayList<DictionaryBean> getChengDuList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "97efd4f6-c163-4b6d-8bf1-7b4887f45930", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getHouseTypeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "f3556b81-2f90-4e3b-8138-75070410fc9f", isShow, mContext, mHandler, seqNo);
        return list;
    }

    /**
     * Uses the same mark as getLaiYuanList, so both methods request the same server list.
     */
    public ArrayList<DictionaryBean> getChannelSourceList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "44d8d93e-73f2-475e-a854-ec0a0cf513ad", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getTradeTypeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "18a66e3a-82f8-460d-b7f2-eaf671f48b13", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getZuQiList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "df5ac7e8-e0d8-4345-83cd-ed30317cca3f", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getRenovationDegreeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "504884c6-5bef-4693-b1dc-e096f7a9b1e0", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getLaiYuanList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "44d8d93e-73f2-475e-a854-ec0a0cf513ad", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getPaymentMethodList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "31841886-28ec-45dc-aaec-67c40f7a73fe", isShow, mContext, mHandler, seqNo);
        return list;
    }

    /**
     * Uses the same mark as getHouseTypeList, so both methods receive identical entries.
     */
    public ArrayList<DictionaryBean> getLeaseTypeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "f3556b81-2f90-4e3b-8138-75070410fc9f", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getShortestLeaseList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "0ae4baac-a453-4130-97f0-e9a3bb2a8eec", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getSourceTypeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "3d339000-5b37-4689-9bb0-a34f8d463b70", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getOtherCostList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "93e9ae54-12b6-47ad-9419-11514d8c1712", isShow, mContext, mHandler, seqNo);
        return list;
    }

    public ArrayList<DictionaryBean> getGenJinTypeList(Context mContext, boolean isShow, Handler mHandler, int seqNo) {
        ArrayList<DictionaryBean> list = new ArrayList<DictionaryBean>();
        getZiDian(list, "4970ee2f-1895-4312-bcda-58e198806bd2", isShow, mContext, mHandler, seqNo);
        return list;
    }

    /**
     * Posts {"mark": mark} to the dictionary endpoint; isShow is passed through to the HTTP
     * manager unchanged.
     */
    public void getZiDian(final List<DictionaryBean> list, final String mark, final boolean isShow, final Context mContext) {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject params = new JSONObject();
        params.put("mark", mark);
        AbHttpManager.getInstance().post(mContext, url, params, isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String obj) {
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, so the parser
                    // builds ResultArray<DictionaryBean> with typed elements rather than raw JSON
                    // objects.
                    ResultArray<DictionaryBean> result = JSON.parseObject(obj.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    // A reply without a result object or without a list adds nothing, so the
                    // caller's list stays empty.
                    if (result.getResult() != null && result.getResult().getList() != null) {
                        list.addAll(result.getResult().getList());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Takes an ArrayList rather than a List because the list goes into a Bundle through
     * putSerializable, which needs a Serializable value.
     */
    public void getZiDian(final ArrayList<DictionaryBean> list, final String mark, final boolean isShow, final Context mContext, final Handler mHandler, final int seqNo) {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject params = new JSONObject();
        params.put("mark", mark);
        AbHttpManager.getInstance().post(mContext, url, params, isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String obj) {
                try {
                    ResultArray<DictionaryBean> result = JSON.parseObject(obj.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (result.getResult() != null && result.getResult().getList() != null) {
                        // Fills the same list object the getter already returned, so the caller's
                        // reference and the bundled one hold the same entries.
                        list.addAll(result.getResult().getList());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", list);
                        // The message is sent only after a non-null list has been added; empty or
                        // failed replies never reach the Handler, so a caller waiting on seqNo
                        // gets no reply at all.
                        Message msg = new Message();
                        // For example, getZuQiList(ctx, true, h, 3) leads to a message with what
                        // == 3, and the entries stored under the key "list".
                        msg.what = seqNo;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}

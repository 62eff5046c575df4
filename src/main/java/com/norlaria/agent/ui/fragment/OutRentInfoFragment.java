/*
 * Shows the move-out details of a contract record and the list of its income and expense items.
 * onCreateView binds the views and makes the photo strip read-only, so setData and getListData
 * work only once the view exists. setData fills the status, end time, remark and photos from a
 * PactInfo. getListData posts the record id to the list endpoint, refills shouZhiList from the
 * reply, and adds one row per item to ll_mpi_tz_sz through addShouZhi. getList hands out that same
 * list instance, which holds whatever the last successful reply delivered.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ShouZhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OutRentInfoFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    private LinearLayout ll_mpi_fy_type;
    private PhotoHorizontalScrollView dhs_mpi_tz_photo;
    private TextView tv_mpi_tz_outTime;
    private TextView tv_mpi_tz_state;
    private TextView tv_mpi_tz_describe;
    private LinearLayout ll_mpi_tz_sz;
    private LinearLayout ll_yuanyin;
    /**
     * Filled only by getListData's success callback, which clears it first, so it holds the items
     * of the latest successful reply and never mixes in older ones.
     */
    private List<ShouZhi> shouZhiList = new ArrayList<ShouZhi>();

    public List<ShouZhi> getList() {
        return shouZhiList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_outrentinfo, container, false);
        mContext = getActivity();
        // initView must run before initData, because initData calls into dhs_mpi_tz_photo, which
        // stays null until initView looks it up.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_mpi_tz_outTime = (TextView) view.findViewById(R.id.tv_mpi_tz_outTime);
        tv_mpi_tz_state = (TextView) view.findViewById(R.id.tv_mpi_tz_state);
        tv_mpi_tz_describe = (TextView) view.findViewById(R.id.tv_mpi_tz_describe);
        dhs_mpi_tz_photo = (PhotoHorizontalScrollView) view.findViewById(R.id.dhs_mpi_tz_photo);
        ll_yuanyin = (LinearLayout) view.findViewById(R.id.ll_yuanyin);
        ll_mpi_tz_sz = (LinearLayout) view.findViewById(R.id.ll_mpi_tz_sz);
    }

    private void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initData() {
        // The strip only displays pictures that setData hands it.
        dhs_mpi_tz_photo.setIsCanAdd(false);//不能变动照片
    }

    /**
     * Requests only page 1 with a page size of 100, and nothing fetches later pages, so at most
     * one page of items is shown.
     */
    public void getListData(String id) {
        String url = NetUrl.GET_SHOU_ZHI_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("indentChengzuId", id);
        jsonObject.put("pageNo", "1");
        jsonObject.put("pageSize", "100");
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson parses the reply into the generic wrapper, taking the element type from
                // Gson's TypeToken.
                ResultArray<ShouZhi> shouZhiResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                // Old rows and list entries are dropped before anything is added, so calling
                // getListData twice does not show items twice.
                ll_mpi_tz_sz.removeAllViews();
                shouZhiList.clear();
                // If the reply has no result or no list, the container and shouZhiList both stay
                // empty.
                if (shouZhiResultArray.getResult() != null && shouZhiResultArray.getResult().getList() != null) {
                    for (ShouZhi shouZhi : shouZhiResultArray.getResult().getList()) {
                        shouZhiList.add(shouZhi);
                    }
                    for (ShouZhi shouZhi : shouZhiList) {
                        addShouZhi(shouZhi);
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure nothing is cleared, so rows from an earlier success stay on screen.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Inflates one row, but only attaches it when bizPaymentType is "1" or "2". For any other
     * value the inflated view is dropped and the item appears nowhere, even though it remains in
     * shouZhiList.
     */
    private void addShouZhi(final ShouZhi mShouZhi) {
        View shouzhiView = View.inflate(mContext, R.layout.item_incomeandexpenditureinfo, null);
        TextView tv_pis_sz_state = (TextView) shouzhiView.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = (TextView) shouzhiView.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) shouzhiView.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) shouzhiView.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) shouzhiView.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = (TextView) shouzhiView.findViewById(R.id.tv_pis_note);
        ImageView iv_pis_stateLable = (ImageView) shouzhiView.findViewById(R.id.iv_pis_stateLable);
        SwipeMenuLayout pis_layout = (SwipeMenuLayout) shouzhiView.findViewById(R.id.sml_pis_layout);
        // Swipe is turned off so the row's swipe menu can never be revealed here.
        pis_layout.setSwipeEnable(false);
        if (StringUtil.isNotEmpty(mShouZhi.getBizPaymentType()) && ("1".equals(mShouZhi.getBizPaymentType()) || "2".equals(mShouZhi.getBizPaymentType()))) { //是应收应支的话,进入判断
            if (StringUtil.isNotEmpty(mShouZhi.getType())) {
                // If type is non-empty but neither "1" nor "2", the label keeps its layout text
                // and the status image keeps its layout default.
                if ("1".equals(mShouZhi.getType())) {                                          //收入
                    tv_pis_sz_state.setText("收入");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                    // Any indentType other than "1", including null, takes the second image.
                    if ("1".equals(mShouZhi.getIndentType())) {  //未收
                        iv_pis_stateLable.setImageDrawable(mContext.getResources().getDrawable(R.drawable.isz_ws));
                    } else {//已收
                        iv_pis_stateLable.setImageDrawable(mContext.getResources().getDrawable(R.drawable.isz_ys));
                    }
                } else if ("2".equals(mShouZhi.getType())) { //支出
                    tv_pis_sz_state.setText("支出");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    if ("1".equals(mShouZhi.getIndentType())) {  //未支
                        iv_pis_stateLable.setImageDrawable(mContext.getResources().getDrawable(R.drawable.isz_wz));
                    } else {//已支
                        iv_pis_stateLable.setImageDrawable(mContext.getResources().getDrawable(R.drawable.isz_yz));
                    }
                }
            } else {   //显示另一种情况
                // With no type, the label is hidden, and the status image is left as the layout
                // sets it.
                tv_pis_sz_state.setVisibility(View.GONE);
            }
            // Each field is written only when StringUtil.isNotEmpty passes for it. Otherwise the view
            // keeps its layout default.
            if (StringUtil.isNotEmpty(mShouZhi.getDesc())) {
                tv_pis_note.setText("描述 ：" + mShouZhi.getDesc());
            }
            if (StringUtil.isNotEmpty(mShouZhi.getTypeId().getKey())) {
                tv_ipi_zujname.setText(mShouZhi.getTypeId().getKey() + "：");
            }
            if (StringUtil.isNotEmpty(mShouZhi.getMoney())) {
                tv_pis_price.setText(mShouZhi.getMoney() + "元");
            }
            if (StringUtil.isNotEmpty(mShouZhi.getPredictTime())) {
                tv_pis_sk_time.setText("收款日期 ：" + mShouZhi.getPredictTime());
            }

            // Hyphens become slashes, and both ends are joined with " - ". For example, begin
            // "a-b" and end "c-d" give "a/b - c/d". If only the end is set, "c-d" alone gives
            // "c/d". If neither is set, the view keeps its layout text.
            if (StringUtil.isNotEmpty(mShouZhi.getBeginTime()) || StringUtil.isNotEmpty(mShouZhi.getEndTime())) {
                String time = "";
                if (StringUtil.isNotEmpty(mShouZhi.getBeginTime())) {
                    time = mShouZhi.getBeginTime().replace("-", "/");
                }
                if (StringUtil.isNotEmpty(mShouZhi.getEndTime())) {
                    if (StringUtil.isNotEmpty(time)) {
                        time = time + " - " + mShouZhi.getEndTime().replace("-", "/");
                    } else {
                        time = mShouZhi.getEndTime().replace("-", "/");
                    }
                }
                tv_pis_fy_time.setText("费用周期 ：" + time);
            }
            // The row is added only for the accepted payment types, so display order follows
            // shouZhiList minus the skipped items.
            ll_mpi_tz_sz.addView(shouzhiView);
        }

    }

    /**
     * Status "13" shows one label and reveals ll_yuanyin; any other status, including null, shows
     * the other label. Nothing here hides ll_yuanyin again, so once revealed it stays visible
     * across later calls.
     */
    public void setData(PactInfo mPactInfo) {
        if ("13".equals(mPactInfo.getStatus())) {
            tv_mpi_tz_state.setText("违约");
            ll_yuanyin.setVisibility(View.VISIBLE);
        } else {
            tv_mpi_tz_state.setText("退租");
        }
        if (StringUtil.isNotEmpty(mPactInfo.getEndTime())) {
            tv_mpi_tz_outTime.setText(mPactInfo.getEndTime());
        }
        if (StringUtil.isNotEmpty(mPactInfo.getTuiOrWeiRemark())) {
            tv_mpi_tz_describe.setText(mPactInfo.getTuiOrWeiRemark());
        }
        // The strip is hidden first and shown again only when a non-null picture of type "4" or
        // "102" is found. Each match is passed to setPhotoView in list order. A null list leaves
        // the strip's visibility untouched.
        if (mPactInfo.getPicList() != null) {
            List<PicUrl> picList = mPactInfo.getPicList();
            dhs_mpi_tz_photo.setVisibility(View.GONE);
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i) != null && ("4".equals(picList.get(i).getType()) || "102".equals(picList.get(i).getType()))) {
                    dhs_mpi_tz_photo.setPhotoView(picList.get(i));
                    dhs_mpi_tz_photo.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}

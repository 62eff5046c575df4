/*
 * Shows the handover details of a lease: a price per meter type, a list of furnishing items and a
 * read-only photo strip. onCreateView inflates the layout and binds the views. A caller then
 * passes a compact id to getProperty, which posts it to the server. When the reply holds a
 * non-null WuYe, it is stored in wuYeInfo and setData fills each section and shows or hides it.
 * getProperty should only run after onCreateView, because setData uses the bound views and
 * mContext, and haveData reports whether any reply has been stored.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.WuYe;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 房间 配置信息
 */

public class PropertyDeliveryInfoShowFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_mpi_pz;
    private LinearLayout ll_mpi_wyjg;
    private LinearLayout ll_mpi_wyjg_table;
    private TextView tv_mpi_t_shui;
    private TextView tv_mpi_t_dian;
    private TextView tv_mpi_t_ran_qi;
    private TextView tv_mpi_t_zhong_shui;
    private TextView tv_mpi_t_re_shui;
    private LinearLayout ll_ptr_zwwyjg;
    private View v_mpi_photoLine;
    private PhotoHorizontalScrollView rl_wyi_recycler;
    private View view;
    private WuYe wuYeInfo;
    private String pactId = "";
    private View v_mpi_wyjg_photo;
    private View v_mpi_wyjg_top_table;

    public void setPactId(String pactId) {
        this.pactId = pactId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_propertydeliveryinfoshow, container, false);
        mContext = getActivity();
        // initView must run after view is inflated, since every lookup calls view.findViewById,
        // and before initData, which uses rl_wyi_recycler.
        initView();//初始化控件
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        ll_mpi_pz = (LinearLayout) view.findViewById(R.id.ll_mpi_pz);
        ll_mpi_wyjg = (LinearLayout) view.findViewById(R.id.ll_mpi_wyjg);
        ll_ptr_zwwyjg = (LinearLayout) view.findViewById(R.id.ll_ptr_zwwyjg);
        ll_mpi_wyjg_table = (LinearLayout) view.findViewById(R.id.ll_mpi_wyjg_table);
        v_mpi_wyjg_top_table = view.findViewById(R.id.v_mpi_wyjg_top_table);
        tv_mpi_t_shui = (TextView) view.findViewById(R.id.tv_mpi_t_shui);
        tv_mpi_t_dian = (TextView) view.findViewById(R.id.tv_mpi_t_dian);
        tv_mpi_t_ran_qi = (TextView) view.findViewById(R.id.tv_mpi_t_ran_qi);
        tv_mpi_t_zhong_shui = (TextView) view.findViewById(R.id.tv_mpi_t_zhong_shui);
        tv_mpi_t_re_shui = (TextView) view.findViewById(R.id.tv_mpi_t_re_shui);
        v_mpi_photoLine = view.findViewById(R.id.v_mpi_photoLine);

        rl_wyi_recycler = (PhotoHorizontalScrollView) view.findViewById(R.id.rl_wyi_recycler);
        v_mpi_wyjg_photo = view.findViewById(R.id.v_mpi_wyjg_photo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Puts the photo strip into display mode, so the pictures that setData later passes to it
     * cannot be added to.
     */
    public void initData() {
        //拍照，不可以继续添加相片
        rl_wyi_recycler.setIsCanAdd(false);
    }
    public  void getProperty(String pactId){
        String url= NetUrl.GET_WUYE_DATA;
        JSONObject jsonObject = new JSONObject();
        // The server expects the key compactId, taken from the argument rather than from the
        // pactId field.
        jsonObject.put("compactId", pactId);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The Gson TypeToken only supplies the generic type ResultObj<WuYe>, so fastjson
                // builds the result object as a WuYe.
                ResultObj result = (ResultObj) JSON.parseObject(response.toString(), new TypeToken<ResultObj<WuYe>>() {
                }.getType());
                // A null result leaves wuYeInfo and the views as they were, so haveData stays
                // false unless an earlier reply was stored.
                if (result.getResult() != null) {
                    wuYeInfo = (WuYe) result.getResult();
                    setData();
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * True only once a successful reply has set wuYeInfo; a later failure does not clear it.
     */
    public boolean haveData(){
        if(wuYeInfo==null){
            return false;
        }
        return  true;
    }
    private void setData() {
        // Any exception in the meter section, such as a null meter list, ends this block silently,
        // and the furnishing and photo sections below still run.
        try {
            //计费标准
            if(wuYeInfo.getMeterDetaile().size()==0){
                ll_mpi_wyjg_table.setVisibility(View.GONE);
                v_mpi_wyjg_top_table.setVisibility(View.GONE);
                v_mpi_photoLine.setVisibility(View.GONE);
                v_mpi_wyjg_photo.setVisibility(View.GONE);
            }
            boolean hasPrice = false;
            // A meter counts as priced only when it has both a price and a non-empty type.
            for (int i = 0; i < wuYeInfo.getMeterDetaile().size(); i++) {
                Meter mt = wuYeInfo.getMeterDetaile().get(i);
                String countTypeStr = "";
                if (mt.getPrice() != null && StringUtil.isNotEmpty(mt.getType())) {
                    // Any meter with a price shows these four views; later entries without one do
                    // not hide them again.
                    hasPrice = true;
                    ll_mpi_wyjg_table.setVisibility(View.VISIBLE);
                    v_mpi_wyjg_top_table.setVisibility(View.VISIBLE);
                    v_mpi_photoLine.setVisibility(View.VISIBLE);
                    v_mpi_wyjg_photo.setVisibility(View.VISIBLE);
                    // countType 1, 2 or 3 picks a suffix that is added after the price text; any
                    // other countType adds nothing.
                    if ("1".equals(mt.getCountType())) {
                        countTypeStr = "（余）";
                    } else if ("2".equals(mt.getCountType())) {
                        countTypeStr = "（底）";
                    } else if ("3".equals(mt.getCountType())) {
                        countTypeStr = "（金额）";
                    }

                    // The type code picks the TextView to fill. An unmatched type still makes the
                    // table visible but sets no text.
                    if ("10".equals(mt.getType())) {
                        tv_mpi_t_shui.setText(mt.getPrice() + countTypeStr);
                    } else if ("20".equals(mt.getType())) {
                        tv_mpi_t_re_shui.setText(mt.getPrice() + countTypeStr);
                    } else if ("30".equals(mt.getType())) { //燃气
                        tv_mpi_t_ran_qi.setText(mt.getPrice() + countTypeStr);
                    } else if ("40".equals(mt.getType())) { //电
                        tv_mpi_t_dian.setText(mt.getPrice() + countTypeStr);
                    } else if ("50".equals(mt.getType())) {
                        tv_mpi_t_zhong_shui.setText(mt.getPrice() + countTypeStr);
                    }
                } else if (!hasPrice) {
                    ll_mpi_wyjg_table.setVisibility(View.GONE);
                    v_mpi_photoLine.setVisibility(View.GONE);
                    v_mpi_wyjg_top_table.setVisibility(View.GONE);
                    v_mpi_wyjg_photo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
        try {
            //配置信息
            List<HouseConfigure> h = wuYeInfo.getArticlesDetaile();
            // Each item inflates one layout_configure row; an empty name, count or note leaves
            // that field with its layout default.
            if (h != null && h.size() > 0) {
                for (int i = 0; i < h.size(); i++) {
                    // Hiding the placeholder here is provisional, because the check at the end of
                    // setData sets it again.
                    ll_ptr_zwwyjg.setVisibility(View.GONE);
                    View v = View.inflate(mContext, R.layout.layout_configure, null);
                    TextView tv_mpi_pz_name = (TextView) v.findViewById(R.id.tv_mpi_pz_name);
                    TextView tv_mpi_pz_count = (TextView) v.findViewById(R.id.tv_mpi_pz_count);
                    TextView tv_mpi_pz_note = (TextView) v.findViewById(R.id.tv_mpi_pz_note);
                    HouseConfigure mHouseConfigure = h.get(i);
                    if (StringUtil.isNotEmpty(mHouseConfigure.getPeiZhiKey())) {
                        tv_mpi_pz_name.setText(mHouseConfigure.getPeiZhiKey());
                    }
                    if (StringUtil.isNotEmpty(mHouseConfigure.getCount())) {
                        tv_mpi_pz_count.setText(mHouseConfigure.getCount());
                    }
                    if (StringUtil.isNotEmpty(mHouseConfigure.getWpbz())) {
                        tv_mpi_pz_note.setText(mHouseConfigure.getWpbz());
                    }
                    // Rows are appended to ll_mpi_pz, which is not cleared here, so each setData
                    // call adds to any rows already there.
                    ll_mpi_pz.addView(v);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        //照片展示
        if (wuYeInfo.getPicList() != null && wuYeInfo.getPicList().size() > 0) {
            List<PicUrl> picList = wuYeInfo.getPicList();
            rl_wyi_recycler.setVisibility(View.VISIBLE);
            v_mpi_photoLine.setVisibility(View.VISIBLE);
            rl_wyi_recycler.setPhotoView(picList, false);
        } else {
            v_mpi_photoLine.setVisibility(View.GONE);
            rl_wyi_recycler.setVisibility(View.GONE);
        }
        // The placeholder shows only when both the meter list and the picture list are null or
        // empty, even if furnishing rows were added above.
        if ((wuYeInfo.getMeterDetaile() == null || wuYeInfo.getMeterDetaile().size() <= 0) && (wuYeInfo.getPicList() == null || wuYeInfo.getPicList().size() <= 0)) {
            ll_ptr_zwwyjg.setVisibility(View.VISIBLE);
        } else {
            ll_ptr_zwwyjg.setVisibility(View.GONE);
        }
    }
    private void initOnclickListenter() {

    }
}

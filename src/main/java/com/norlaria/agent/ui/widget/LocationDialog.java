/*
 * Shows a bottom dialog with three linked lists (city, area, circle). Each list is filled from a
 * server request, and the final choice is reported through DialogClickListenerInterface. initView
 * builds the lists and the dialog, shows it and requests the cities. A successful city response
 * auto-selects the first real city and loads its areas, and clicking an area loads its circles.
 * Index 0 of each loaded list is an inserted placeholder whose click reports a "no limit" choice
 * for that level. The cityBean, areaBean and circleBean fields hold the latest pick per level and
 * are passed to the callbacks.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.AreasAdapter;
import com.norlaria.agent.ui.adapter.CirclesAdapter;
import com.norlaria.agent.ui.adapter.CtiyAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationDialog {
    /**
     * Callbacks fired when the user ends the choice. Each method receives the selections made at
     * the levels above where the choice stopped, so circleListChooseOther receives all three.
     */
    public interface DialogClickListenerInterface {
        void cityListChooseNoLimit();

        void areaListChooseNoLimit(AreaCircleBean cityBean);

        void circleListChooseNoLimit(AreaCircleBean cityBean, AreaCircleBean areaBean);

        void circleListChooseOther(AreaCircleBean cityBean, AreaCircleBean areaBean, AreaCircleBean circleBean);
    }

    private Context mContext;

    private Dialog dialog;

    private RecyclerView city;

    private RecyclerView area;

    private RecyclerView circle;

    /**
     * Backing lists for the three adapters. On each successful load a field is reassigned to the
     * parsed response list, which is then handed to its adapter through setNewData.
     */
    private List<AreaCircleBean> mCityBeanList = new ArrayList<>();
    private List<AreaCircleBean> mAreaBeanList = new ArrayList<>();
    private List<AreaCircleBean> mCircleBeanList = new ArrayList<>();

    private CtiyAdapter mCtiyAdapter;
    private AreasAdapter mAreaAdapter;
    private CirclesAdapter mCircleAdapter;
    /**
     * Last selected item per level, set on each row click and, for the city, also by the
     * auto-select after the city list loads. Clicking index 0 stores the placeholder, whose id is
     * empty.
     */
    private AreaCircleBean cityBean;
    private AreaCircleBean areaBean;
    private AreaCircleBean circleBean;
    private View contenView;

    private DialogClickListenerInterface dialogClickListenerInterface;

    public LocationDialog(Context context) {
        this.mContext = context;
    }

    public AreaCircleBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(AreaCircleBean cityBean) {
        this.cityBean = cityBean;
    }

    public AreaCircleBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(AreaCircleBean areaBean) {
        this.areaBean = areaBean;
    }

    public AreaCircleBean getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(AreaCircleBean circleBean) {
        this.circleBean = circleBean;
    }

    /**
     * Must run before setCancelable, setCanceledOnTouchOutside or any click, since it creates the
     * dialog and the adapters used by the request callbacks and click listeners. The adapters are
     * wired before the city request is sent, so the success callback finds mCtiyAdapter non-null.
     */
    public void initView(View view) {

        //获取Dialog布局
        contenView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup, null);

        city = contenView.findViewById(R.id.cityRecycler);
        area = contenView.findViewById(R.id.regionRecycler);
        circle =  contenView.findViewById(R.id.areaRecycler);
        city.setLayoutManager(new LinearLayoutManager(mContext));
        area.setLayoutManager(new LinearLayoutManager(mContext));
        circle.setLayoutManager(new LinearLayoutManager(mContext));

        // Each adapter starts with its still-empty list field; data arrives later through
        // setNewData in the request callbacks.
        mCtiyAdapter = new CtiyAdapter(mContext, R.layout.item_province, mCityBeanList);
        city.setAdapter(mCtiyAdapter);
        mCtiyAdapter.setOnItemClickListener(mCtiyItemClickListener);

        mAreaAdapter = new AreasAdapter(mContext, R.layout.item_province, mAreaBeanList);
        area.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(mAreaItemClickListener);

        mCircleAdapter = new CirclesAdapter(mContext, R.layout.item_province, mCircleBeanList);
        circle.setAdapter(mCircleAdapter);
        mCircleAdapter.setOnItemClickListener(mCircleItemClickListener);

        //创建Dialog并设置样式主题
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contenView);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-left gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet along the bottom edge whose height follows its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Also keeps the content at least Constants.SCREEN_WIDTH wide, because the layout was
        // inflated with a null parent and so carries no layout params of its own.
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setCancelable(true);
        // The dialog is shown before the city request is sent, so the lists stay empty until the
        // response arrives.
        dialog.show();
        setCanceledOnTouchOutside(true);

        setCtiyList();
    }

    /**
     * Both setters return this for chaining and use dialog, so calling them before initView throws
     * a NullPointerException.
     */
    public LocationDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
    public LocationDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    public void setOnDialogClickListener(DialogClickListenerInterface listener) {
        dialogClickListenerInterface = listener;
    }
    private void setCtiyList() {
        getProvince(mContext);
    }
    private void getProvince(Context context) {
        AbHttpManager.getInstance().post(mContext, NetUrl.GETMORECTIYLIST, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Old entries and the highlight are cleared first, so no stale selected index
                // points into the new list.
                mCityBeanList.clear();
                mCtiyAdapter.setSelectedPosition(-1);
                // fastjson is given a Gson TypeToken type, which keeps the generic
                // ResultArray<AreaCircleBean> argument that a plain class literal would lose.
                ResultArray<AreaCircleBean> mCityBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                if (mCityBean.getResult() != null && mCityBean.getResult().getList() != null) {
                    // A placeholder with an empty id is put at index 0, and every click handler
                    // treats position 0 as the "no limit" choice. For example, a response of [A,
                    // B] becomes [placeholder, A, B].
                    AreaCircleBean cityForDialog = new AreaCircleBean();
                    cityForDialog.setName("不限");
                    cityForDialog.setId("");
                    mCityBean.getResult().getList().add(0,cityForDialog);
                    mCityBeanList = mCityBean.getResult().getList();
                    mCtiyAdapter.setNewData(mCityBeanList);
                    try {
                        //市列表默认选择第一个
                        if (mCityBeanList.get(1) != null && StringUtil.isNotEmpty(mCityBeanList.get(1).getId())) {
                            getArea(mCityBeanList.get(1).getId());
                            mCtiyAdapter.setSelectedPosition(1);
                            setCityBean(mCityBeanList.get(1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure() {
                Utils.showToast(mContext,mContext.getString(R.string.MSG_NET_ERROR));
            }
        });
    }
    private String isCiytId = "0";


    private BaseQuickAdapter.OnItemClickListener mCtiyItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean item = (AreaCircleBean) adapter.getData().get(position);
            // The highlight is moved and the list redrawn before branching, so the row shows as
            // chosen even when the dialog closes right after.
            mCtiyAdapter.setSelectedPosition(position);
            mCtiyAdapter.notifyDataSetChanged();
            setCityBean(item);
            // Placeholder row: report no limit for the city and close without loading areas.
            if (position == 0) {
                if (dialogClickListenerInterface  != null) {
                    dialogClickListenerInterface.cityListChooseNoLimit();
                }
                dialog.dismiss();
            }else {
                // Circles shown for the previously chosen area are emptied at once, since they
                // don't belong to the newly clicked city.
                mCircleBeanList.clear();
                mCircleAdapter.setNewData(mCircleBeanList);
                if (StringUtil.isNotEmpty(item.getId())) {
                    // The response replaces the area list. The circle list was emptied above.
                    getArea(item.getId());
                }
            }
        }
    };

    /**
     * Sends the city id as cityId. On success the area list becomes the placeholder followed by
     * the returned areas, handed to the adapter via setNewData.
     */
    private void getArea(String cityId) {
        JSONObject params = new JSONObject();
        params.put("cityId",cityId);
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_AREA_LIST, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                mAreaBeanList.clear();
                ResultArray<AreaCircleBean> mAreaBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                if (mAreaBean.getResult() != null && mAreaBean.getResult().getList() != null) {
                    AreaCircleBean areaForDialog = new AreaCircleBean();
                    areaForDialog.setName("不限");
                    areaForDialog.setId("");
                    mAreaBean.getResult().getList().add(0,areaForDialog);
                    mAreaBeanList = mAreaBean.getResult().getList();
                    mAreaAdapter.setNewData(mAreaBeanList);
                }
            }
            @Override
            public void onFailure() {
                Utils.showToast(mContext,mContext.getString(R.string.MSG_NET_ERROR));
            }
        });
    }
    /**
     * Index 0 reports no limit along with the current cityBean and closes the dialog. Other rows
     * with a non-empty id load that area's circles and keep the dialog open so a circle can still
     * be picked.
     */
    private BaseQuickAdapter.OnItemClickListener mAreaItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean item = (AreaCircleBean) adapter.getData().get(position);
            mAreaAdapter.setSelectedPosition(position);
            mAreaAdapter.notifyDataSetChanged();
            setAreaBean(item);
            if (position == 0) {
                if (dialogClickListenerInterface  != null) {
                    dialogClickListenerInterface.areaListChooseNoLimit(getCityBean());
                }
                dialog.dismiss();
            }else {
                if (StringUtil.isNotEmpty(item.getId())) {
                    getCircle(item.getId());
                }
            }

        }
    };

    /**
     * Same load pattern as the city list, keyed by townId. The circle highlight is reset to -1 so
     * no row stays marked from the previous area.
     */
    private void getCircle(String townId) {
        JSONObject params = new JSONObject();
        params.put("townId",townId);
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_SHANGQUAN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                mCircleBeanList.clear();
                mCircleAdapter.setSelectedPosition(-1);
                ResultArray<AreaCircleBean> mCircleBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                }.getType());
                if (mCircleBean.getResult() != null && mCircleBean.getResult().getList() != null) {
                    AreaCircleBean circleForDialog = new AreaCircleBean();
                    circleForDialog.setName("不限");
                    circleForDialog.setId("");
                    mCircleBean.getResult().getList().add(0,circleForDialog);
                    mCircleBeanList = mCircleBean.getResult().getList();
                    mCircleAdapter.setNewData(mCircleBeanList);
                }
            }
            @Override
            public void onFailure() {
                Utils.showToast(mContext,mContext.getString(R.string.MSG_NET_ERROR));
            }
        });
    }

    /**
     * Circle is the last level, so every click ends the choice: index 0 reports only city and
     * area, and other rows add circleBean.
     */
    private BaseQuickAdapter.OnItemClickListener mCircleItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean item = (AreaCircleBean) adapter.getData().get(position);
            mCircleAdapter.setSelectedPosition(position);
            mCircleAdapter.notifyDataSetChanged();
            setCircleBean(item);
            if (position == 0) {
                if (dialogClickListenerInterface  != null) {
                    dialogClickListenerInterface.circleListChooseNoLimit(getCityBean(),getAreaBean());
                }
            }else {
                if (dialogClickListenerInterface  != null) {
                    dialogClickListenerInterface.circleListChooseOther(getCityBean(),getAreaBean(),getCircleBean());
                }
            }
            // The dialog closes whether or not a listener is set.
            dialog.dismiss();

        }
    };


}

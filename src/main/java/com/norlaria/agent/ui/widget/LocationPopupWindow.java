/*
 * A drop-down popup that offers three linked lists, cities, then areas, then business circles,
 * each filled from a server request and shown in its own RecyclerView. Choosing a city loads its
 * areas, and choosing an area loads its circles. Every list gets a "不限" entry at position 0 with
 * an empty id, which means no restriction at that level. Picking position 0 at any level, or any
 * circle, reports the chosen beans through DialogClickListenerInterface and dismisses the window.
 * A caller constructs the window, may set the listener, then calls init once to show it and start
 * the city request.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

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

public class LocationPopupWindow extends PopupWindow {
    private Context mContext;
    private View contenView;
    private RecyclerView city;
    private RecyclerView area;
    private RecyclerView circle;
    /**
     * These start empty and are handed to the adapters in init; the onSuccess handlers later point
     * them at the parsed server list, which is then passed to setNewData so that field and adapter
     * share one list.
     */
    private List<AreaCircleBean> mCityBeanList = new ArrayList<>();//显示和保存城市列表的实体类对象
    private List<AreaCircleBean> mAreaBeanList = new ArrayList<>();//显示和保存地区列表的实体类对象
    private List<AreaCircleBean> mCircleBeanList = new ArrayList<>();//显示和保存商圈列表的实体类对象
    private CtiyAdapter mCtiyAdapter;//城市列表的Adapter
    private AreasAdapter mAreaAdapter;
    private CirclesAdapter mCircleAdapter;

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
     * Each holds the last bean chosen at its level. Click handlers and the default city choice
     * write them, and the listener callbacks read them. Choosing a new city does not reset
     * areaBean or circleBean.
     */
    private AreaCircleBean cityBean;
    private AreaCircleBean areaBean;
    private AreaCircleBean circleBean;
    private DialogClickListenerInterface dialogClickListenerInterface;

    /**
     * Only stores the context; nothing is inflated or shown until init runs.
     */
    public LocationPopupWindow(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Configures and shows the popup under v, wires the three lists, and finally requests cities.
     * It returns this so it can be chained after the constructor. If background is non-null it is
     * dimmed while the popup is open, and the dismiss handling is attached to it.
     */
    public LocationPopupWindow init(View v, final View background) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Gives the window a non-null, empty background drawable; together with the focusable and
        // outside-touch flags, this lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0);//实现黑色阴影渐变动画
            background.setVisibility(View.VISIBLE);//黑色阴影设为可见
            // Fades the black overlay from alpha 0 to 0.5 over 350 ms; the dismiss listener below
            // runs the reverse, 0.5 to 0, over 250 ms.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(background, "alpha", 0f, 0.5f);
            alpha.setDuration(350).start();
        }
        contenView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup, null);
        setContentView(contenView);
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        setAnimationStyle(R.style.popwin_anim_style);
        showAsDropDown(v);
        city = (RecyclerView) contenView.findViewById(R.id.cityRecycler);
        city.setVisibility(View.VISIBLE);
        area = (RecyclerView) contenView.findViewById(R.id.regionRecycler);
        circle = (RecyclerView) contenView.findViewById(R.id.areaRecycler);
        city.setLayoutManager(new LinearLayoutManager(mContext));
        area.setLayoutManager(new LinearLayoutManager(mContext));
        circle.setLayoutManager(new LinearLayoutManager(mContext));
        // All three adapters use the same item layout and start on the empty field lists, so the
        // columns are blank until the responses arrive.
        mCtiyAdapter = new CtiyAdapter(mContext, R.layout.item_province, mCityBeanList);
        city.setAdapter(mCtiyAdapter);
        mCtiyAdapter.setOnItemClickListener(mCtiyItemClickListener);

        mAreaAdapter = new AreasAdapter(mContext, R.layout.item_province, mAreaBeanList);
        area.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(mAreaItemClickListener);

        mCircleAdapter = new CirclesAdapter(mContext, R.layout.item_province, mCircleBeanList);
        circle.setAdapter(mCircleAdapter);
        mCircleAdapter.setOnItemClickListener(mCircleItemClickListener);

        if (background != null) {
            // Registered only when a background is given, so without one the listener's onDismiss
            // is never called.
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0f);
                    alpha.setDuration(250);//黑色阴影在0.25s消失
                    alpha.start();
                    // Adding the listener right after start still catches the end event, since a
                    // 250 ms animation cannot finish before this line runs.
                    alpha.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            //动画完成后的操作
                            background.setVisibility(View.GONE);
                            if (dialogClickListenerInterface != null) {
                                dialogClickListenerInterface.onDismiss();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            });
        }
        // Runs last so that every adapter exists before the asynchronous city response tries to
        // fill one.
        setCtiyList();
        return this;
    }

    /**
     * Position 0 is the "不限" entry inserted by getProvince, so it ends the selection at city
     * level. Any other city empties the circle column and requests that city's areas.
     */
    private BaseQuickAdapter.OnItemClickListener mCtiyItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean cityBean = (AreaCircleBean) adapter.getData().get(position);
            mCtiyAdapter.setSelectedPosition(position);
            mCtiyAdapter.notifyDataSetChanged();
            setCityBean(cityBean);
            if (position == 0) {//不限
                if (dialogClickListenerInterface != null) {
                    dialogClickListenerInterface.cityListChooseNoLimit();
                }
                dismiss();
            } else {
                // Clearing mCircleBeanList clears the list the circle adapter holds, and
                // setNewData redraws the now-empty column. The area column keeps its old rows
                // until getArea's response replaces them.
                mCircleBeanList.clear();
                mCircleAdapter.setNewData(mCircleBeanList);
                // The id check is a guard; only the "不限" entry is built with an empty id, and it
                // never reaches this branch.
                if (StringUtil.isNotEmpty(cityBean.getId())) {
                    getArea(cityBean.getId());
                }
            }
        }
    };
    /**
     * Position 0 reports "no area limit" with the current city and closes the window. Otherwise
     * the area's circles are requested and the popup stays open.
     */
    private BaseQuickAdapter.OnItemClickListener mAreaItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean areaBean = (AreaCircleBean) adapter.getData().get(position);
            mAreaAdapter.setSelectedPosition(position);
            mAreaAdapter.notifyDataSetChanged();
            setAreaBean(areaBean);
            if (position == 0) {//不限
                if (dialogClickListenerInterface != null) {
                    dialogClickListenerInterface.areaListChooseNoLimit(getCityBean());
                }
                dismiss();
            } else {
                if (StringUtil.isNotEmpty(areaBean.getId())) {
                    getCircle(areaBean.getId());
                }
            }
        }
    };
    /**
     * Unlike the other two lists, any click here finishes the selection: position 0 reports no
     * circle limit, any other position reports city, area and circle together, and both paths
     * dismiss.
     */
    private BaseQuickAdapter.OnItemClickListener mCircleItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AreaCircleBean areaBean = (AreaCircleBean) adapter.getData().get(position);
            mCircleAdapter.setSelectedPosition(position);
            mCircleAdapter.notifyDataSetChanged();
            setCircleBean(areaBean);
            if (position == 0) {//不限
                if (dialogClickListenerInterface != null) {
                    dialogClickListenerInterface.circleListChooseNoLimit(getCityBean(), getAreaBean());
                }
            } else {
                if (dialogClickListenerInterface != null) {
                    dialogClickListenerInterface.circleListChooseOther(getCityBean(), getAreaBean(), getCircleBean());
                }
            }
            dismiss();
        }
    };

    //数据操作
    private void setCtiyList() {
        getProvince(mContext);
    }

    //选择之后的数据处理接口回调
    public interface DialogClickListenerInterface {
        //选择不限城市
        void cityListChooseNoLimit();

        //选择不限地区
        void areaListChooseNoLimit(AreaCircleBean cityBean);

        //选择不限商圈
        void circleListChooseNoLimit(AreaCircleBean cityBean, AreaCircleBean areaBean);

        //选择其余商圈
        void circleListChooseOther(AreaCircleBean cityBean, AreaCircleBean areaBean, AreaCircleBean circleBean);

        /**
         * Called only after the overlay fade-out ends, and only when init received a non-null
         * background.
         */
        void onDismiss();

    }

    /**
     * May be set before or after init, because every handler reads the field at the time it fires.
     */
    public void setOnDialogClickListener(DialogClickListenerInterface dialogClickListenerInterface) {
        this.dialogClickListenerInterface = dialogClickListenerInterface;
    }

    /**
     * 获取城市列表
     */
    private void getProvince(final Context context) {
        // Posts without a body. The response is parsed into the city list, a "不限" entry is put
        // first, and the first real city is selected so that its areas load at once.
        AbHttpManager.getInstance().post(mContext, NetUrl.GETMORECTIYLIST, null, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String result) {
                        mCityBeanList.clear();
                        // Clears any old highlight before new rows arrive, so a previous index
                        // cannot mark the wrong city.
                        mCtiyAdapter.setSelectedPosition(-1);
                        // The Gson TypeToken only supplies the generic Type
                        // ResultArray<AreaCircleBean>, which fastjson's parseObject then uses for
                        // parsing.
                        ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                        }.getType());
                        if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                            AreaCircleBean areaBean = new AreaCircleBean();
                            areaBean.setName("不限");
                            areaBean.setId("");
                            // Inserting the sentinel at index 0 shifts every server entry up by
                            // one. That is why position 0 always means "no limit" and the default
                            // city is read from index 1.
                            resultArray.getResult().getList().add(0, areaBean);
                            mCityBeanList = resultArray.getResult().getList();
                            mCtiyAdapter.setNewData(mCityBeanList);
                            //默认选中“不限”之后的第一个城市
                            try {
                                // For example, a server list [A, B] becomes [不限, A, B]; A is
                                // highlighted, stored as cityBean, and its areas are requested. An
                                // empty server list leaves only [不限], get(1) throws
                                // IndexOutOfBoundsException, and the catch prints it, so no city
                                // is preselected.
                                if (mCityBeanList.get(1) != null) {
                                    if (StringUtil.isNotEmpty(mCityBeanList.get(1).getId())) {
                                        getArea(mCityBeanList.get(1).getId());
                                        mCtiyAdapter.setSelectedPosition(1);
                                        setCityBean(mCityBeanList.get(1));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        // On failure only a toast is shown, and the list cleared at the start of
                        // onSuccess is never reached, so the previous rows stay.
                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                    }

                });
    }

    /**
     * 获取地区列表
     */
    private void getArea(String id) {
        // Sends the city id as "cityId". The area list gets the same "不限" prefix, but its
        // highlighted position is not reset here.
        JSONObject obj = new JSONObject();
        obj.put("cityId", id);
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_AREA_LIST, obj, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String result) {
                        mAreaBeanList.clear();
                        ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                        }.getType());
                        if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                            AreaCircleBean areaBean = new AreaCircleBean();
                            areaBean.setName("不限");
                            areaBean.setId("");
                            resultArray.getResult().getList().add(0, areaBean);
                            mAreaBeanList = resultArray.getResult().getList();
                            mAreaAdapter.setNewData(mAreaBeanList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                    }
                });
    }

    /**
     * 获取商圈列表
     */
    private void getCircle(String id) {
        // Sends the area id as "townId". The circle selection is reset to -1 before the new list,
        // with "不限" at index 0, replaces the old one.
        JSONObject obj = new JSONObject();
        obj.put("townId", id);
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_SHANGQUAN, obj, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String result) {
                        mCircleBeanList.clear();
                        mCircleAdapter.setSelectedPosition(-1);
                        ResultArray<AreaCircleBean> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<AreaCircleBean>>() {
                        }.getType());
                        if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                            AreaCircleBean areaBean = new AreaCircleBean();
                            areaBean.setName("不限");
                            areaBean.setId("");
                            resultArray.getResult().getList().add(0, areaBean);
                            mCircleBeanList = resultArray.getResult().getList();
                            mCircleAdapter.setNewData(mCircleBeanList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                    }
                });
    }


}

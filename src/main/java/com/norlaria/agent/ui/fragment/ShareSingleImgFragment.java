/*
 * Shows a three-card ViewPager carousel of house pictures and fetches the picture list for one
 * house. The HouseType given through setHouseBean is passed to the card adapter and read again by
 * getPhotoUrl without a null check, so it has to be set before either runs. A successful reply
 * replaces photoUrlList, stores it on the house, and loads the first picture into all three cards.
 * The selected page index is kept in mPosition, and setImgpath and getMyView read it later.
 * Tapping a card opens HouseImgActivity with whatever names and type code the setters last stored.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.CardItem;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HouseImgActivity;
import com.norlaria.agent.ui.adapter.CardPagerAdapter;
import com.norlaria.agent.ui.widget.ShadowTransformer;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSingleImgFragment extends BaseFragment {

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private int mPosition = 0;
    private PhotoModel imgpath;
    private HouseType houseBean;
    private String type;
    private ImageView myView;
    private ArrayList<HouseName> names;
    /**
     * Owned by this fragment and refilled in place on every successful reply, never reassigned.
     */
    private ArrayList<PicUrl> photoUrlList = new ArrayList<>();
    private String isData;


    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_single_img;
    }

    @Override
    protected void initView() {
        mViewPager = gV(R.id.viewPager);
        mCardAdapter = new CardPagerAdapter(getContext(), houseBean);

        // Three identical placeholder cards; foViewPager loads images into adapter indices 0, 1
        // and 2, so the card count has to stay at three.
        mCardAdapter.addCardItem(new CardItem(1, 1));
        mCardAdapter.addCardItem(new CardItem(1, 1));
        mCardAdapter.addCardItem(new CardItem(1, 1));
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        // The views map is ignored; names and type are read when the tap happens, so setNames and
        // setType calls made after initView still take effect.
        mCardAdapter.setOnHouseDataitem(new CardPagerAdapter.OnHouseDataitem() {
            @Override
            public void onHouseDataitem(HashMap<Integer, ImageView> views) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                startActivity(new Intent(getActivity(), HouseImgActivity.class).putExtras(bundle));
            }
        });

        mViewPager.setAdapter(mCardAdapter);
        // Starting on the middle card (index 1 of 0..2) leaves a neighbour on each side; mPosition
        // is synced because onPageSelected is not called for this programmatic selection before
        // the listener is attached.
        mViewPager.setCurrentItem(1);
        mPosition = mViewPager.getCurrentItem();
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // A limit of 3 keeps every one of the three pages alive when it is off screen, instead of
        // destroying it.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the card the user swiped to, so setImgpath replaces the image on that
                // card and getMyView returns it.
                mPosition = position;
            }

        });
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initData() {
        getPhotoUrl();
    }

    @Override
    public void onClick(View view) {

    }

    public void getPhotoUrl() {
        JSONObject json = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(houseBean.getParentId())) {
                json.put("tblId", houseBean.getParentId());
            }
            if (StringUtil.isNotEmpty(houseBean.getId())) {
                json.put("tblSubId", houseBean.getId());
            }
            // The request always carries type 1; the ids are added only when StringUtil.isNotEmpty
            // accepts them.
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_TUPIAN, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // fastjson does the parsing, but the generic ResultArray<PicUrl> type comes from a
                // Gson TypeToken, because a class literal cannot carry the type argument.
                ResultArray<PicUrl> entity = JSON.parseObject(json.toString(), new TypeToken<ResultArray<PicUrl>>() {
                }.getType());
                // A null or empty list leaves the existing pictures and cards unchanged, and
                // onFailure does nothing either, so a failed load shows the placeholders.
                if (entity != null && entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {

                    photoUrlList.clear();
                    photoUrlList.addAll(entity.getResult().getList());
                    houseBean.setPicList(photoUrlList);
                    foViewPager(photoUrlList);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Only the first entry is used: its big and small URLs are copied only when non-empty and
     * accepted by StringUtil.isUrl, so a bad URL leaves that path unset. The same PhotoModel is
     * then drawn into all three cards.
     */
    private void foViewPager(List<PicUrl> type_imgpaths) {
        if (type_imgpaths != null && type_imgpaths.size() != 0) {
            isData = "0";
            PhotoModel photo = new PhotoModel();
            if (type_imgpaths.get(0) != null && StringUtil.isNotEmpty(type_imgpaths.get(0).getBig()) && StringUtil.isUrl(type_imgpaths.get(0).getBig())) {
                photo.setOriginalPath(type_imgpaths.get(0).getBig());
            }
            if (type_imgpaths.get(0) != null && StringUtil.isNotEmpty(type_imgpaths.get(0).getSmall()) && StringUtil.isUrl(type_imgpaths.get(0).getSmall())) {
                photo.setThumbnailPath(type_imgpaths.get(0).getSmall());
            }
            ImageLoaderUtil.setBigImageView(photo, mCardAdapter.getImage(0));
            ImageLoaderUtil.setBigImageView(photo, mCardAdapter.getImage(1));
            ImageLoaderUtil.setBigImageView(photo, mCardAdapter.getImage(2));
            mCardAdapter.notifyDataSetChanged();
        } else {
            isData = "0";
        }
    }


    public void setView() {
        if (isData.equals("0")) {

        }
    }

    public void setHouseBean(HouseType houseBean) {
        this.houseBean = houseBean;

    }

    /**
     * Draws the given picture into the currently selected card only; the other two keep their
     * images.
     */
    public void setImgpath(PhotoModel imgpath, String url) {
        this.imgpath = imgpath;
        ImageLoaderUtil.setBigImageView(imgpath, mCardAdapter.getImage(mPosition));
        mCardAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the CardView of the selected card, indexed by the same mPosition as setImgpath.
     */
    public CardView getMyView() {
        return mCardAdapter.getScrollView(mPosition);
    }

    public void setNames(ArrayList<HouseName> names) {
        this.names = names;
    }

    public void setType(String code) {
        this.type = code;
    }
}

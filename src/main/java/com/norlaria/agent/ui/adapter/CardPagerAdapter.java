/*
 * Builds the swipeable poster cards for one house listing, with one page per added CardItem, and
 * fills every page from the single HouseType given at construction. addCardItem must be called
 * once per page before the pager asks for it, because instantiateItem writes into the slot that
 * call reserves. Each instantiateItem inflates one of three layouts, fills area, room, floor,
 * orientation, rent, tag and agent fields, and records the page's card and title image in maps
 * keyed by position. A click on the title image or on the iv_more_one_h view passes the whole
 * image map to the registered OnHouseDataitem listener.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.CardItem;
import com.norlaria.agent.bean.HouseFuZeRens;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.interfaces.CardAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves CardView pages for the CardAdapter interface, which exposes the base elevation and the
 * card shown at each position.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * mData and mViews stay the same length: addCardItem grows both together, so
     * mViews.set(position, ...) in instantiateItem always finds a slot.
     */
    private List<CardItem> mData;
    private List<CardView> mViews;
    /**
     * Stays 0 until the first page is built, then holds that card's elevation for every later
     * page.
     */
    private float mBaseElevation;
    private CardView cardView;
    private ImageView iv_title;
    private TextView mTvMoreRent;
    private TextView mTvMoreWeizhi;
    private TextView mTvMoreMianji;
    private TextView mTvMoreGeju;
    private TextView mTvMoreLouceng;
    private TextView mTvMoreChaoxiang;
    private TagFlowLayout mTfObjGroup;
    private TextView mTvMoreName;
    private TextView mTvMorePhone;
    private Context context;
    private HouseType houseBean;
    private ScrollView sv_item;
    private TextView tv_title;

    /**
     * Both maps are keyed by page position, and a page built again at the same position replaces
     * its entry.
     */
    private final HashMap<Integer, CardView> cardViewMap;
    private final HashMap<Integer, ImageView> imageViewMap;
    private ImageView viewById;
    private View view;
    public OnHouseDataitem mOnHouseDataitem;

    /**
     * Reserves a null card slot that instantiateItem fills and destroyItem clears.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    public CardView getScrollView(int position) {
        return cardViewMap.get(position);
    }

    public CardPagerAdapter(Context context, HouseType houseBean) {
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        cardViewMap = new HashMap<>();
        imageViewMap = new HashMap<>();
        this.houseBean = houseBean;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions 0, 1 and 2 each get their own poster layout.
        if (position == 0) {
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_poster_share_two, container, false);
        } else if (position == 1) {
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_poster_share, container, false);
        } else if (position == 2) {
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_poster_share_three, container, false);
        }
        // The inflated view is both the page and the key object returned, which is why
        // isViewFromObject compares by identity.
        container.addView(view);
        bind(mData.get(position), view);
        cardView = view.findViewById(R.id.cardView);
        iv_title = view.findViewById(R.id.iv_title);
        tv_title = view.findViewById(R.id.tv_title);
        mTvMoreWeizhi = view.findViewById(R.id.tv_more_weizhi);
        mTvMoreMianji = view.findViewById(R.id.tv_more_mianji);
        mTvMoreGeju = view.findViewById(R.id.tv_more_geju);
        mTvMoreLouceng = view.findViewById(R.id.tv_more_louceng);
        mTvMoreChaoxiang = view.findViewById(R.id.tv_more_chaoxiang);
        mTfObjGroup = view.findViewById(R.id.tf_obj_group);
        mTvMoreName = view.findViewById(R.id.tv_name);
        mTvMorePhone = view.findViewById(R.id.tv_phone);
        mTvMoreRent = view.findViewById(R.id.tv_more_rent);
        viewById = view.findViewById(R.id.iv_more_one_h);

        // Each feature tag inflates one item_notice_group text view that shows the tag's key.
        if (houseBean.getTese() != null) {
            mTfObjGroup.setAdapter(new TagAdapter(houseBean.getTese()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView view = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.item_notice_group, mTfObjGroup, false);
                    if (houseBean.getTese() != null && houseBean.getTese().size() > 0) {
                        view.setText(houseBean.getTese().get(position).getKey());
                    }
                    return view;
                }
            });
        }
        if (houseBean != null) {
            if (houseBean.getQuyuCName() != null) {
                tv_title.setText(houseBean.getQuyuCName());
            }
            String fangjianName = "";
            if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {
                fangjianName = houseBean.getFangjianName();
            }
            // For example, a layout key "A" and room name "301" give "A - 301". With no key, only
            // the room name is shown. With neither, the layout's own text stays.
            if (houseBean.getHuxing() != null) {
                if (StringUtil.isNotEmpty(houseBean.getHuxing().getKey())) {
                    mTvMoreWeizhi.setText(houseBean.getHuxing().getKey() + " - " + fangjianName);
                } else {
                    if (StringUtil.isNotEmpty(fangjianName)) {
                        mTvMoreWeizhi.setText(fangjianName);
                    }
                }
            }
            /**
             * 1保留小数点后几位
             */
            if (StringUtil.isNotEmpty(houseBean.getMianji())) {
                // getMianji must hold numeric text, because Float.parseFloat throws
                // NumberFormatException otherwise.
                mTvMoreMianji.setText(StringUtil.oneFormateInteager(1, Float.parseFloat(houseBean.getMianji()))
                        + "平米");
            }
            if (houseBean.getChaoxiang() != null) {
                if (StringUtil.isNotEmpty(houseBean.getChaoxiang().getKey())) {
                    mTvMoreChaoxiang.setText("向" + houseBean.getChaoxiang().getKey());
                }
            }
            // The floor is shown only when both parts are present, so "5" and "18" give "5/18层".
            if (StringUtil.isNotEmpty(houseBean.getLoucengA()) && StringUtil.isNotEmpty(houseBean.getLoucengB())) {
                mTvMoreLouceng.setText(houseBean.getLoucengA() + "/" + houseBean.getLoucengB() + "层");
            }
            // Counts of zero are left out, so shi "2", ting "1" and wei "0" give "2室1厅". Any
            // non-numeric count makes Integer.parseInt throw.
            String geju = "";
            if (StringUtil.isNotEmpty(houseBean.getShi())) {
                int i = Integer.parseInt(houseBean.getShi());
                if (i > 0)
                    geju += i + "室";
            }
            if (StringUtil.isNotEmpty(houseBean.getTing())) {
                int i = Integer.parseInt(houseBean.getTing());
                if (i > 0)
                    geju += i + "厅";
            }
            if (StringUtil.isNotEmpty(houseBean.getWei())) {
                int i = Integer.parseInt(houseBean.getWei());
                if (i > 0)
                    geju += i + "卫";
            }
            mTvMoreGeju.setText(geju);
        }
        // The rent is cleared explicitly when empty, so the layout's placeholder text never shows.
        if (StringUtil.isNotEmpty(houseBean.getZujin())) {
            mTvMoreRent.setText(houseBean.getZujin());
        } else {
            mTvMoreRent.setText("");
        }
        // Pages 0 and 2 hide the phone view and put the name and phone on one line. Page 1 shows
        // them separately, with "暂无" fallbacks. Only the first responsible agent in the list is
        // used.
        if (position == 0 || position == 2) {
            mTvMorePhone.setVisibility(View.GONE);
            if (houseBean.getHouserFuzerenArray() != null && houseBean.getHouserFuzerenArray().size() > 0) {
                HouseFuZeRens houseFuZeRens = houseBean.getHouserFuzerenArray().get(0);
                if (houseFuZeRens.getFuzeren().getNickName() != null && !houseFuZeRens.getFuzeren().getNickName().equals("")) {
                    mTvMoreName.setText("经纪人：" + houseFuZeRens.getFuzeren().getNickName() + "—" + houseFuZeRens.getFuzeren().getPhone());
                }
            }
        } else {
            mTvMorePhone.setVisibility(View.VISIBLE);
            if (houseBean.getHouserFuzerenArray() != null && houseBean.getHouserFuzerenArray().size() > 0) {
                HouseFuZeRens houseFuZeRens = houseBean.getHouserFuzerenArray().get(0);
                if (houseFuZeRens.getFuzeren().getNickName() == null || houseFuZeRens.getFuzeren().getNickName().equals("")) {
                    mTvMoreName.setText("经纪人：暂无");
                } else {
                    mTvMoreName.setText("经纪人：" + houseFuZeRens.getFuzeren().getNickName());
                }
                if (StringUtil.isNotEmpty(houseFuZeRens.getFuzeren().getPhone())) {
                    mTvMorePhone.setText("联系电话：" + houseFuZeRens.getFuzeren().getPhone());
                } else {
                    mTvMorePhone.setText("联系电话：暂无电话");
                }
            }
        }
        // The title image is recorded so the click callbacks and getImage can reach it by
        // position.
        imageViewMap.put(position, iv_title);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the map with every title image recorded so far, not only
                // the one clicked.
                mOnHouseDataitem.onHouseDataitem(imageViewMap);
            }
        });
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnHouseDataitem.onHouseDataitem(imageViewMap);
            }
        });
        cardViewMap.put(position, cardView);
        // Only the first built card sets the base elevation. The maximum is eight times that, so
        // CardView reserves shadow space for a card raised up to that height.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * 8.0F);
        mViews.set(position, cardView);
        return view;
    }

    private void bind(CardItem item, View view) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page and clears its card slot, so getCardViewAt returns null for pages no
        // longer attached.
        container.removeView(((View) object));
        mViews.set(position, null);
    }

    public ImageView getImage(int position) {
        return imageViewMap.get(position);
    }

    public void setOnHouseDataitem(OnHouseDataitem onHouseDataitem) {
        this.mOnHouseDataitem = onHouseDataitem;
    }

    /**
     * Callback for image clicks, receiving the position-to-title-image map.
     */
    public interface OnHouseDataitem {
        void onHouseDataitem(HashMap<Integer, ImageView> imageView);
    }
}

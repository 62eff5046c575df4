/*
 * Lists the houses chosen for a viewing, one row per DictionaryBean showing its mark text. A row
 * can be swiped to reveal its delete button only while more than one entry exists. Deleting is
 * handed to the listener given to the constructor. Tapping a row opens SearchActivity for a result
 * and passes along the row's position.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.interfaces.ResouseLookHouseListenerInterface;
import com.norlaria.agent.ui.activity.SearchActivity;

import java.util.List;

public class ResouseLookHouseAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {

    private Activity mContext;
    /**
     * This is the same list reference that is passed to the base adapter. Its size is read on
     * every bind to decide whether swiping is allowed.
     */
    private List<DictionaryBean> mLookHouseList;
    private ResouseLookHouseListenerInterface mResouseLookHouseListenerInterface;

    public ResouseLookHouseAdapter(Activity context, int layoutResId, List<DictionaryBean> lookHouseList, ResouseLookHouseListenerInterface resouseLookHouseListenerInterface) {
        super(layoutResId, lookHouseList);
        this.mContext = context;
        this.mLookHouseList = lookHouseList;
        this.mResouseLookHouseListenerInterface = resouseLookHouseListenerInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean item) {
        helper.setText(R.id.tv_irlh_house_take, item.getMark());

        // With a single entry, swiping is turned off, so the last remaining row cannot be swiped
        // to its delete button.
        if (mLookHouseList.size() > 1){
            helper.<SwipeMenuLayout>getView(R.id.sml_irlh_lookhouselayout).setLeftSwipe(true);
            helper.<SwipeMenuLayout>getView(R.id.sml_irlh_lookhouselayout).setSwipeEnable(true);
        }else {
            helper.<SwipeMenuLayout>getView(R.id.sml_irlh_lookhouselayout).setLeftSwipe(false);
            helper.<SwipeMenuLayout>getView(R.id.sml_irlh_lookhouselayout).setSwipeEnable(false);
        }


        helper.getView(R.id.but_irlh_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is read when the click happens, not when the row was bound, so a row
               // that has moved since binding reports its current index.
               mResouseLookHouseListenerInterface.onDeleteHouse(helper.getAdapterPosition());
            }
        });


        helper.getView(R.id.ll_irlh_house_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                // The row position travels under chooseMap together with the fixed isAdd and
                // isType values. The result comes back to the activity under request code 110.
                bundle.putInt("chooseMap", helper.getAdapterPosition());
                bundle.putString("isAdd", "add");
                bundle.putString("isType", "12");
                intent.putExtras(bundle);
                mContext.startActivityForResult(intent, 110);
            }
        });

    }
}

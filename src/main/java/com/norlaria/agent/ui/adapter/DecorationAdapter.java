/*
 * Binds house fit-up groups into rows: each row shows an assembled address and a nested list of
 * that house's decoration records. Tapping a nested record opens ModifyDecorationStateActivity
 * with that record, and tapping the address opens HousingDetailsActivity with the house id.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseDecorationList;
import com.norlaria.agent.bean.HouseFit;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.activity.ModifyDecorationStateActivity;
import com.norlaria.agent.ui.widget.ChildLiistView;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class DecorationAdapter extends BaseQuickAdapter<HouseFit, BaseViewHolder> {


    private Context context;

    public DecorationAdapter(Context context, int layoutResId, List<HouseFit> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Each part is appended only when non-empty, with its own suffix; for example area "A",
     * building "3", unit "2", room number "501" and room name "B" give "A3号楼2单元-501室-B间". A room
     * name equal to "整租" is appended without the "间" suffix.
     */
    @Override
    protected void convert(BaseViewHolder helper, HouseFit item) {
        String address = "";
        if (StringUtil.isNotEmpty(item.getQuyuCName()))
            address += item.getQuyuCName();
        if (StringUtil.isNotEmpty(item.getLouNo()))
            address += item.getLouNo() + "号楼";
        if (StringUtil.isNotEmpty(item.getMen()))
            address += item.getMen() + "单元";
        if (StringUtil.isNotEmpty(item.getFangNo()))
            address += "-" + item.getFangNo() + "室";
        if (StringUtil.isNotEmpty(item.getFangjianName())) {
            if ("整租".equals(item.getFangjianName())) {
                address += "-" + item.getFangjianName();
            } else {
                address += "-" + item.getFangjianName() + "间";
            }
        }
        helper.setText(R.id.fit_up_adr, address);
        // A new child adapter is built on every bind from this item's decoration list, so the
        // nested list always reflects the current item.
        DecorationChlidAdapter adapter = new DecorationChlidAdapter(context, item.getHouseDecorationList());
        ((ChildLiistView) helper.getView(R.id.parent_lv)).setAdapter(adapter);
        ((ChildLiistView) helper.getView(R.id.parent_lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry is taken from the nested list's own adapter, so it is a
                // HouseDecorationList from this house.
                HouseDecorationList houseDecorationList = (HouseDecorationList) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, ModifyDecorationStateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("houseDecorationList", houseDecorationList);
                intent.putExtras(bundle);
                // Starts without FLAG_ACTIVITY_NEW_TASK, so the constructor's context must be an
                // Activity for this launch to work.
                context.startActivity(intent);

            }
        });
        helper.getView(R.id.fit_up_adr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No screen opens when the house has no id; FLAG_ACTIVITY_CLEAR_TOP brings an
                // existing HousingDetailsActivity in the task to the top and removes the
                // activities above it.
                if (StringUtil.isNotEmpty(item.getId())) {
                    context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtra("id", item.getId()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

    }
}

/*
 * Adapts a list of renovation records to a ListView, inflating R.layout.decoration_item and
 * caching its child views in a ViewHolder that rides on the row's tag. getView either builds a new
 * holder or reuses the one on a recycled row, then setView copies the record at that position into
 * it. The adapter reads the caller's list directly, so getCount and getItem always reflect that
 * list as it currently stands.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseDecorationList;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 装修列表adapter
 */
public class DecorationChlidAdapter extends BaseAdapter
{
	/**
	 * Kept by reference, not copied; changes the caller makes show up once the ListView is
	 * refreshed.
	 */
	private List<HouseDecorationList> list;
	private Context mContext;
	public DecorationChlidAdapter(Context context,
			List<HouseDecorationList> list) {
		this.mContext = context;
		this.list = list;
	}

    @Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and searched with findViewById; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null){
			viewHolder = new ViewHolder();
			// Passing a null parent inflates the row without a parent, so the ListView lays it out
			// itself.
			convertView = View.inflate(mContext, R.layout.decoration_item, null);
			viewHolder.beizhu = (TextView) convertView.findViewById(R.id.tv_irc_beizhu);
			viewHolder.fankui = (TextView) convertView.findViewById(R.id.tv_irc_fankui);
			viewHolder.urgency = (TextView) convertView.findViewById(R.id.tv_irc_urgency);
			viewHolder.address = (TextView) convertView.findViewById(R.id.tv_irc_address);
			viewHolder.pdorgp = (ImageView) convertView.findViewById(R.id.iv_irc_pdorgp);
			viewHolder.logo = (TextView) convertView.findViewById(R.id.tv_irc_logo);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_irc_phone);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_irc_name);
			viewHolder.state = (RelativeLayout) convertView.findViewById(R.id.rl_irc_state);
			viewHolder.poto = (PhotoHorizontalScrollView) convertView.findViewById(R.id.dhs_irc_poto);
			// The tag must be set here, because the else branch casts getTag() back to ViewHolder
			// for every reused row.
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HouseDecorationList calls = list.get(position);
		setView(viewHolder,calls);
		return convertView;
	}

	/**
	 * Fills one row from the model. Each field is written only when StringUtil.isNotEmpty returns
	 * true for its value. getWorker() is dereferenced unchecked, so the model must carry a worker.
	 */
	private void setView(final ViewHolder viewHolder,final HouseDecorationList model){
		// The photo strip is always switched off and made read-only, because this adapter never
		// fills it.
		viewHolder.poto.setIsCanAdd(false);
		viewHolder.poto.setVisibility(View.GONE);

		if (StringUtil.isNotEmpty(model.getWorker().getCustomer())){
			viewHolder.name.setText(model.getWorker().getCustomer());
		}
		if (StringUtil.isNotEmpty(model.getWorker().getCustomerCalls())){
			viewHolder.phone.setText(model.getWorker().getCustomerCalls());
		}
		// A status other than "0" to "3" matches no case, so a recycled row keeps the background
		// and label from whatever record it showed before.
		if (StringUtil.isNotEmpty(model.getDecorationStatus())){
			//状态：0.待装修   1.装修中  2.已完成  3.已验收
			switch (model.getDecorationStatus()){
				case "0":
					viewHolder.state.setBackgroundResource(R.drawable.fir_up_one);
					viewHolder.logo.setText("待装修");
					break;
				case "1":
					viewHolder.state.setBackgroundResource(R.drawable.fir_up_two);
					viewHolder.logo.setText("装修中");
					break;
				case "2":
					viewHolder.state.setBackgroundResource(R.drawable.fit_up_three);
					viewHolder.logo.setText("已完成");
					break;
				case "3":
					viewHolder.state.setBackgroundResource(R.drawable.fit_up_four);
					viewHolder.logo.setText("已验收");
					break;
			}
		}
		// Values other than "0" and "1" leave the settlement icon as it was; "1" shows it and "0"
		// hides it.
		if (StringUtil.isNotEmpty(model.getIsSettlement())){
			if ("0".equals(model.getIsSettlement())){
				viewHolder.pdorgp.setVisibility(View.GONE);
			}else if ("1".equals(model.getIsSettlement())){
				viewHolder.pdorgp.setVisibility(View.VISIBLE);
			}
		}
		if (StringUtil.isNotEmpty(model.getName())){
			viewHolder.address.setText("装修项目："+model.getName());
		}
		if (StringUtil.isNotEmpty(model.getPredictMoney())){
			viewHolder.urgency.setText("预计费用："+ model.getPredictMoney());
		}
		// Both ends are needed; with begin "2020-01" and end "2020-03" the text reads
		// 装修时间：2020-01-2020-03, and if either one is empty the line keeps its old text.
		if (StringUtil.isNotEmpty(model.getBeginTime())&&StringUtil.isNotEmpty(model.getEndTime())){
			viewHolder.fankui.setText("装修时间："+model.getBeginTime() +"-"+model.getEndTime());
		}

		// Unlike the other fields, the remark is always written, so an empty comment shows 无
		// rather than leftover text.
		if (StringUtil.isNotEmpty(model.getComment())){
			viewHolder.beizhu.setText("备注："+ model.getComment());
		}else {
			viewHolder.beizhu.setText("备注：无");
		}

	}
	
	/**
	 * Cached child views of one row; kept on the row's tag so findViewById runs once per inflated
	 * row.
	 */
	class ViewHolder
	{
		TextView beizhu,fankui,urgency,address,logo,phone,name;
		ImageView pdorgp;
		RelativeLayout state;
		PhotoHorizontalScrollView poto;
	}
}

/*
 * Binds a list of HouseType rooms to rows that show the room name, a coloured status label with
 * text, an optional tenant gender, a deposit icon and a lock icon. getView builds or reuses a
 * ViewHolder, fills it from the item at that position, and then attaches a click listener to the
 * row. A click on a room whose id does not contain the adapter's own id goes through yuDing.
 * yuDing writes the id into the shared Constants.HOUSEID and then notifies the listener given to
 * setHouseSonListener.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.HouseDetailsSelectSonListenerInterface;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class ChildHouseConfigAdapter extends BaseAdapter {
    private Activity hostActivity;
    private HouseDetailsSelectSonListenerInterface houseDetailsSelectSonListenerInterface;

    /**
     * Set this before any row is clicked, because yuDing calls the listener without checking it
     * for null.
     */
    public void setHouseSonListener(HouseDetailsSelectSonListenerInterface houseDetailsSelectSonListenerInterface) {
        this.houseDetailsSelectSonListenerInterface = houseDetailsSelectSonListenerInterface;
    }

    /**
     * 配置列表
     **/
    List<HouseType> peizhiList;
    /**
     * 合租所处的哪个房间的id
     **/
    private String id;
    Boolean isYd = false;

    /**
     * The list is read on every getCount and getView call, so changes to the caller's list show up
     * on the next refresh; the id is the room that row clicks must not re-select.
     */
    public ChildHouseConfigAdapter(Activity hostActivity, List<HouseType> peizhiList, String id) {
        this.hostActivity = hostActivity;
        this.peizhiList = peizhiList;
        this.id = id;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives zero rows.
        return peizhiList.size() > 0 ? peizhiList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return peizhiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout ll_ich_item;
        View v_ich_stateLable;
        TextView tv_ich_houseName, tv_ich_state, tv_ich_sex;
        ImageView im_yd_state;

        //ViewHolder优化listview
        ViewHolder viewHolder = null;

        //List里每个元素对应的View
        View view = null;


        // Views are looked up only when a row is first inflated; recycled rows take them from the
        // ViewHolder kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //使用LayoutInflater转换为View对象
            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_childhouseconfig, parent, false);
            v_ich_stateLable = view.findViewById(R.id.v_ich_stateLable);

            tv_ich_houseName = (TextView) view.findViewById(R.id.tv_ich_houseName);
            tv_ich_state = (TextView) view.findViewById(R.id.tv_ich_state);
            tv_ich_sex = (TextView) view.findViewById(R.id.tv_ich_sex);
            ll_ich_item = (LinearLayout) view.findViewById(R.id.ll_ich_item);
            im_yd_state = view.findViewById(R.id.im_yd_state);


            viewHolder.v_ich_stateLable = v_ich_stateLable;
            viewHolder.tv_ich_houseName = tv_ich_houseName;
            viewHolder.tv_ich_state = tv_ich_state;
            viewHolder.tv_ich_sex = tv_ich_sex;
            viewHolder.ll_ich_item = ll_ich_item;
            viewHolder.im_yd_state = im_yd_state;
            // The lock icon is kept only in the holder, so later code reads it through viewHolder
            // on both the new-row and the recycled-row paths.
            viewHolder.iv_ihbbdbg_houselock = view.findViewById(R.id.iv_ihbbdbg_houselock);

        } else {
            //直接使用convertView的View对象进行操作
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;


            v_ich_stateLable = viewHolder.v_ich_stateLable;
            tv_ich_houseName = viewHolder.tv_ich_houseName;
            tv_ich_state = viewHolder.tv_ich_state;

            tv_ich_sex = viewHolder.tv_ich_sex;
            ll_ich_item = viewHolder.ll_ich_item;
            im_yd_state = viewHolder.im_yd_state;
        }


        viewHolder.ll_ich_item = ll_ich_item;
        // The tag is stored on every bind, which lets the else branch above fetch the holder when
        // this row is recycled.
        view.setTag(viewHolder);


        String hString;
        hString = peizhiList.get(position).getFangjianName();
        // Any name other than "整租" gets the "间" suffix, so "A" becomes "A间" while "整租" stays as it
        // is.
        if (!"整租".equals(hString)) {
            hString = hString + "间";
        }
        tv_ich_houseName.setText(hString);
        String status = peizhiList.get(position).getStatus();
        String sString = "";

        // Each known status code sets the label colour and text: "20" green, "40" red, "30" and
        // "10"/"11" orange, and "9"/"50"/"51"/"60" gray. A null or unknown status leaves the text
        // empty and keeps whatever background and gender visibility the recycled row already had.
        if (status != null) {
            if ("20".equals(status)) {
                v_ich_stateLable.setBackground(hostActivity.getResources().getDrawable(R.drawable.background_round_leftcorners_green1));
                sString = "待租";
                tv_ich_sex.setVisibility(View.GONE);
            } else if ("40".equals(status)) {
                // 性别 1 男 2 女
                if (StringUtil.isNotEmpty(peizhiList.get(position).getZukeGender())) {
                    // Any non-empty value other than "1" shows 女; an empty gender in status "40"
                    // leaves the gender view's visibility as it was.
                    if ("1".equals(peizhiList.get(position).getZukeGender())) {
                        tv_ich_sex.setText("· 男");
                        tv_ich_sex.setVisibility(View.VISIBLE);
                    } else {
                        tv_ich_sex.setText("· 女");
                        tv_ich_sex.setVisibility(View.VISIBLE);
                    }
                }
                v_ich_stateLable.setBackground(hostActivity.getResources().getDrawable(R.drawable.background_round_leftcorners_red1));
                sString = "成租";
            } else if ("30".equals(status)) {
                v_ich_stateLable.setBackground(hostActivity.getResources().getDrawable(R.drawable.background_round_leftcorners_orange1));
                sString = "预定";
                tv_ich_sex.setVisibility(View.GONE);
            } else if ("10".equals(status) || "11".equals(status)) {
                v_ich_stateLable.setBackground(hostActivity.getResources().getDrawable(R.drawable.background_round_leftcorners_orange1));
                sString = "配置";
                tv_ich_sex.setVisibility(View.GONE);
            } else if ("9".equals(status) || "50".equals(status) || "51".equals(status) || "60".equals(status)) {
                v_ich_stateLable.setBackground(hostActivity.getResources().getDrawable(R.drawable.background_round_leftcorners_gray1));
                sString = "不可租";
                tv_ich_sex.setVisibility(View.GONE);
            }
        }

        //控制收定标签
        if (peizhiList.get(position) != null && StringUtil.isNotEmpty(peizhiList.get(position).getShoudingStatus())) {
            // An empty deposit status leaves the icon's visibility unchanged from a recycled row.
            if (peizhiList.get(position).getShoudingStatus().equals("1")) {
                im_yd_state.setVisibility(View.VISIBLE);
            } else {
                im_yd_state.setVisibility(View.GONE);
            }
        }

        //控制锁标签
        if (peizhiList.get(position) != null && StringUtil.isNotEmpty(peizhiList.get(position).getIslock())) {
            if ("1".equals(peizhiList.get(position).getIslock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.houseislock_h));
            } else if ("2".equals(peizhiList.get(position).getIslock()) || "3".equals(peizhiList.get(position).getIslock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.zhinenglock));
            } else if ("4".equals(peizhiList.get(position).getIslock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.putonglock));
            } else if ("0".equals(peizhiList.get(position).getIslock())) {
                // Values other than "0" to "4" leave the icon as the recycled row had it.
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_ihbbdbg_houselock.setVisibility(View.GONE);
        }
        // Because this block runs last, its outcome wins. For example, Islock "1" with an empty
        // IsLock first shows the lock and then hides it here.
        if (peizhiList.get(position) != null && StringUtil.isNotEmpty(peizhiList.get(position).getIsLock())) {
            if ("1".equals(peizhiList.get(position).getIsLock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.houseislock_h));
            } else if ("2".equals(peizhiList.get(position).getIsLock()) || "3".equals(peizhiList.get(position).getIsLock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.zhinenglock));
            } else if ("4".equals(peizhiList.get(position).getIsLock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.VISIBLE);
                viewHolder.iv_ihbbdbg_houselock.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.putonglock));
            } else if ("0".equals(peizhiList.get(position).getIsLock())) {
                viewHolder.iv_ihbbdbg_houselock.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_ihbbdbg_houselock.setVisibility(View.GONE);
        }

        // The status text is set last, so it is empty for null or unrecognised status codes.
        tv_ich_state.setText(sString);

        //点击选择合租子房间
        initOnclickListenter(viewHolder, position);

        return view;
    }

    /**
     * 控件item
     */
    class ViewHolder {
        LinearLayout ll_ich_item;
        View v_ich_stateLable;
        TextView tv_ich_houseName, tv_ich_state, tv_ich_sex;
        ImageView im_yd_state;
        ImageView iv_ihbbdbg_houselock;
    }


    /**
     * A new listener replaces the old one on every bind, so a recycled row acts for the position
     * it was last bound to.
     */
    private void initOnclickListenter(final ViewHolder viewHolder, final int position) {

        viewHolder.ll_ich_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String houseId = peizhiList.get(position).getId();
                if (houseId != null) {
                    // contains also covers equality, so a room whose id includes the current id is
                    // ignored. For example, with id "12", both "12" and "123" are ignored, while
                    // "45" is passed on.
                    if (!houseId.contains(id) && !houseId.equals(id)) {
                        yuDing("", houseId, "");
                    }
                }
            }
        });

    }

    /**
     * The global HOUSEID is written before the callback, so the listener can already read the
     * newly selected id.
     */
    public void yuDing(String dataSource, String houseIdd, String zuKerName) {
        Constants.HOUSEID = houseIdd;
        houseDetailsSelectSonListenerInterface.onClickSonHouse(houseIdd);
    }

}

/*
 * Shows a full-width drop-down of selectable roles in a two-column grid. Each DictionaryBean's
 * click flag is its selection state: 1 means selected and 0 means not. init builds the view and
 * shows it under the anchor, and can fade in a dimming view. It also wires item taps, reset,
 * select-all and confirm, and each of these edits the shared roleList in place and refreshes the
 * adapter. After a change, isShow records whether every role is selected and sets the select-all
 * button's style. setList must come after init, since it uses the button and adapter that init
 * creates.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.adapter.MyRoleAdapter;

import java.util.List;

public class RolePopupWindow extends PopupWindow {
    private Context mContext;
    private View contenView;
    private RecyclerView mRvParentDep;
    /**
     * Every handler changes this list in place; the adapter is created over it, and confirm hands
     * it back.
     */
    private List<DictionaryBean> roleList;
    private MyRoleAdapter myRoleAdapter;
    /**
     * True only when the last scan found no role with click 0; on an empty list the scan runs zero
     * times and the previous value stays.
     */
    private boolean isShow;
    private Button bt_fhs_reset;
    private Button bt_fhs_ok;
    private Button bt_select_all;

    public RolePopupWindow(Context context, List<DictionaryBean> list) {
        this.mContext = context;
        this.roleList = list;
    }

    /**
     * Copies flags by index, so list must not be longer than roleList; for example, list flags
     * [1,0] over roleList flags [0,0,1] leave roleList at [1,0,1]. The adapter then shows list
     * itself, not roleList.
     */
    public RolePopupWindow setList(List<DictionaryBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClick() == 1) {
                roleList.get(i).setClick(1);
            } else {
                roleList.get(i).setClick(0);

            }
        }

        // Stops at the first unselected role, so flags [1,0,1] leave isShow false after index 1.
        for (int index = 0; index < roleList.size(); index++) {
            if (roleList.get(index).getClick() == 0) {
                isShow = false;
                break;
            } else {
                isShow = true;
            }
        }
        // Green with white text when every role is selected, gray border with black text
        // otherwise.
        if (isShow) {
            bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
            bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
            bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        myRoleAdapter.setNewData(list);
        myRoleAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Receives the whole roleList with its current flags when the confirm button is tapped.
     */
    public interface OnClickPopupWindowItem {
        void onClickPopupWindowItem(List<DictionaryBean> list);
    }

    private OnClickPopupWindowItem onClickPopupWindowItem;

    /**
     * Must be set before confirm is tapped, since the confirm handler calls it directly.
     */
    public void setOnClickPopupWindowItem(OnClickPopupWindowItem onClickPopupWindowItem) {
        this.onClickPopupWindowItem = onClickPopupWindowItem;
    }

    /**
     * Call once, before setList; returns this for chaining. background, when given, is a view
     * behind the popup that fades to half-opaque black while the popup is open.
     */
    public RolePopupWindow init(View anchor, final View background) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));//空背景，使点击外部可关闭弹窗
        if (background != null) {
            background.setBackgroundColor(Color.BLACK);//设置灰色背景
            background.setAlpha(0.0f);
            background.setVisibility(View.VISIBLE);
            // Animates alpha from 0 to 0.5 over 350 ms, so the dim layer ends half transparent.
            ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(background, "alpha", 0f, 0.5f);//设置透明度
            bgAnimator.setDuration(350);
            bgAnimator.start();
        }
        contenView = LayoutInflater.from(mContext).inflate(
                R.layout.item_rolepopupwindow, null);
        setContentView(contenView);
        setAnimationStyle(R.style.popwin_anim_style);
        // The popup is already showing here; the views looked up below are filled in later in this
        // same call.
        showAsDropDown(anchor);
        mRvParentDep = (RecyclerView) contenView.findViewById(R.id.lv_fhs_parentDep);
        bt_fhs_reset = (Button) contenView.findViewById(R.id.bt_fhs_reset);
        bt_fhs_ok = (Button) contenView.findViewById(R.id.bt_fhs_ok);
        bt_select_all = (Button) contenView.findViewById(R.id.bt_select_all);
        // The adapter is bound to roleList itself, so flag changes made by the handlers appear
        // after notifyDataSetChanged.
        myRoleAdapter = new MyRoleAdapter(R.layout.item_roleadapter, roleList);

        // Two columns, so five roles fill three rows and the last row has one cell.
        mRvParentDep.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvParentDep.setAdapter(myRoleAdapter);

        for (int index = 0; index < roleList.size(); index++) {
            if (roleList.get(index).getClick() == 0) {
                isShow = false;
                break;
            } else {
                isShow = true;
            }
        }
        if (isShow) {
            bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
            bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
            bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        // Makes the content at least as wide as the screen width held in Constants, on top of the
        // MATCH_PARENT width set above.
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        myRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped role, then rescans all flags to recompute isShow.
                if (roleList.get(position).getClick() == 1) {
                    roleList.get(position).setClick(0);
                } else {
                    roleList.get(position).setClick(1);
                }

                for (int index = 0; index < roleList.size(); index++) {
                    if (roleList.get(index).getClick() == 0) {
                        isShow = false;
                        break;
                    } else {
                        isShow = true;
                    }
                }

                // In this handler, all roles selected gives the gray border with black text;
                // otherwise the button is green with white text.
                if (isShow) {
                    bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
                    bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
                    bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
                }

                myRoleAdapter.setNewData(roleList);
                myRoleAdapter.notifyDataSetChanged();
            }
        });

        bt_fhs_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag to 0 and gives the select-all button the green style without
                // rescanning, so isShow keeps its last value.
                for (int i = 0; i < roleList.size(); i++) {
                    roleList.get(i).setClick(0);
                }

                bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_round_green_butoon));
                bt_select_all.setTextColor(mContext.getResources().getColor(R.color.white));
                myRoleAdapter.setNewData(roleList);
                myRoleAdapter.notifyDataSetChanged();
            }
        });

        bt_fhs_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the roleList reference itself, so the caller gets the same DictionaryBean
                // objects the popup edited.
                onClickPopupWindowItem.onClickPopupWindowItem(roleList);
                dismiss();
            }
        });
        bt_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every flag to 1 and gives the button the gray style, the same style the
                // item-tap handler uses when all roles are selected.
                for (int i = 0; i < roleList.size(); i++) {
                    roleList.get(i).setClick(1);
                }

                bt_select_all.setBackground(mContext.getResources().getDrawable(R.drawable.background_border_gray_home));
                bt_select_all.setTextColor(mContext.getResources().getColor(R.color.black));
                myRoleAdapter.setNewData(roleList);
                myRoleAdapter.notifyDataSetChanged();
            }
        });
        // Repeats the outside-touch setting made above.
        setCanceledOnTouchOutside(true);
        if (background != null) {
            // The fade-out is wired only when a background view was given, matching the fade-in
            // above.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades alpha from 0.5 back to 0 over 250 ms; the end callback then hides the
                    // view.
                    ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(background, "alpha", 0.5f, 0f);//设置透明度
                    bgAnimator.setDuration(250);
                    bgAnimator.start();
                    bgAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //在动画结束的时候隐藏View,防止因为View的存在，造成背景不能点击
                            background.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            });
        }

        return this;
    }

    /**
     * Only sets whether outside touches count; returns this so calls can be chained.
     */
    public RolePopupWindow setCanceledOnTouchOutside(boolean canceled) {
        setOutsideTouchable(canceled);
        return this;
    }
}

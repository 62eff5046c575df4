/*
 * Builds a full-width filter popup that picks a price range and, for types other than "3", one of
 * six option buttons (mYiju through mWuju and mQuanbu). It reports the choice through
 * OnListListenerInterface.onListType as a min string, a max string and a type code. The
 * constructor inflates the layout, wires every button and the range slider, and fades an optional
 * shade view in. On dismiss the shade fades out, and only then is onDismiss called. The slider
 * writes its positions into the mMin and mMax labels, and both confirm buttons parse those labels
 * back into digit strings with fetchDigits. The option buttons only change isType through
 * setTvBackgroud until mScreen sends it. The fixed price rows and tv_ok send type 7 and dismiss at
 * once.
 */
package com.norlaria.agent.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.adapter.TextMenuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own slider listener, so onMinChanged and onMaxChanged run as the thumbs move and
 * keep the two price labels current.
 */
public class ScreeningPopupWindow extends PopupWindow implements MaterialRangeSlider.RangeSliderListener {

    /**
     * These labels show the slider's current upper and lower values. tv_ok and mScreen read the
     * text back, so the format written in onMaxChanged and onMinChanged must stay something
     * fetchDigits can reduce to a number.
     */
    private final TextView mMax;
    private final TextView mMin;
    private Context mContext;
    private View view;
    private final TextView mQuanbu;
    private final TextView mYiju;
    private final TextView mErju;
    private final TextView mSanju;
    private final TextView mSiju;
    private final TextView mWuju;
    private final TextView mReset;
    private final TextView mScreen;
    private final MaterialRangeSlider priceSlider;
    /**
     * Holds the code of the highlighted option button: 1 to 5 for mYiju to mWuju and 6 for
     * mQuanbu. It is written by setTvBackgroud and sent by mScreen.
     */
    private int isType;
    /**
     * Must be set through setOnItemClickListener before tv_house_label or mReset is clicked, since
     * both handlers call it directly.
     */
    private OnTagClickListener mOnTagClickListener;
    private final TextView tv_house_label;
    private String selectId,max,iMax,iMin;
    //添加各条目
    private List<ClickBean> mList = new ArrayList<>();
    //    最大，最小 显示的价格
    int startingMin = 0;
    /**
     * These are the initial thumb positions handed to the slider, so the range starts fully open
     * at its 0 to 10000 bounds.
     */
    int startingMax = 10000;
    private RecyclerView mRecyclerView;
    private TextMenuAdapter mAdapter;
    private OnListListenerInterface listListenerInterface;

    /**
     * type selects the layout mode and must not be null, because equals is called on it.
     * background may be null; then no fade runs and no dismiss listener is installed.
     */
    public ScreeningPopupWindow(Context context, View background, String type,OnListListenerInterface listListenerInterface) {
        this.mContext = context;
        // The constructor parameter shadows this field, so the anonymous handlers below capture
        // the parameter itself rather than reading the field.
        this.listListenerInterface = listListenerInterface;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A bitmap-less drawable draws nothing. A non-null background is what lets PopupWindow
        // close on outside touches and the back key on older Android versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        if (background != null) {
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(0f);
            background.setVisibility(View.VISIBLE);
            // Fades the shade to half opacity over 350 ms; the dismiss listener later runs the
            // same fade in reverse, starting from 0.5.
            ObjectAnimator.ofFloat(background, "alpha", new float[]{0.0f, 0.5f}).setDuration(350L).start();
        }

        view = LayoutInflater.from(context).inflate(R.layout.layout_popup_jiage, null);
        setContentView(view);

        mMax = view.findViewById(R.id.tv_max);
        mMin = view.findViewById(R.id.tv_min);
        mQuanbu = view.findViewById(R.id.tv_quanbu);
        mYiju = view.findViewById(R.id.tv_yiju);
        mErju = view.findViewById(R.id.tv_erju);
        mSanju = view.findViewById(R.id.tv_sanju);
        mSiju = view.findViewById(R.id.tv_siju);
        mWuju = view.findViewById(R.id.tv_wuju);
        mReset = view.findViewById(R.id.tv_hp_reset);
        mScreen = view.findViewById(R.id.tv_hp_screen);
        TextView tv_jz_buxian = view.findViewById(R.id.tv_jz_buxian);
        TextView tv_jz_15 = view.findViewById(R.id.tv_jz_15);
        LinearLayout ll_jz_15_20 = view.findViewById(R.id.ll_jz_15_20);
        LinearLayout ll_jz_20_30 = view.findViewById(R.id.ll_jz_20_30);
        LinearLayout ll_jz_30_50 = view.findViewById(R.id.ll_jz_30_50);
        LinearLayout ll_hz_zz = view.findViewById(R.id.ll_hz_zz);
        LinearLayout ll_jz = view.findViewById(R.id.ll_jz);
        TextView tv_ok = view.findViewById(R.id.tv_ok);//完成
        TextView tv_heng = view.findViewById(R.id.tv_heng);
        priceSlider = view.findViewById(R.id.price_slider);
        tv_house_label = view.findViewById(R.id.tv_house_label);
        // 添加标签
        tv_house_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTagClickListener.onClick();
            }
        });

        // Type "3" hides ll_hz_zz and shows ll_jz, with its fixed price rows and tv_ok, using
        // black labels. Any other type shows ll_hz_zz instead and uses the title color.
        if (type.equals("3")) {
            ll_hz_zz.setVisibility(View.GONE);
            tv_ok.setVisibility(View.VISIBLE);
            ll_jz.setVisibility(View.VISIBLE);
            mMax.setTextColor(context.getResources().getColor(R.color.black));
            mMin.setTextColor(context.getResources().getColor(R.color.black));
            tv_heng.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            ll_hz_zz.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
            ll_jz.setVisibility(View.GONE);
            mMax.setTextColor(context.getResources().getColor(R.color.title));
            mMin.setTextColor(context.getResources().getColor(R.color.title));
            tv_heng.setTextColor(context.getResources().getColor(R.color.title));
        }

        // Starts with mQuanbu highlighted and isType at 6, so mScreen sends 6 if no other option
        // button is pressed.
        setTvBackgroud(6);
        //确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "不限" means the max thumb sits at 10000. Any other label has "元" removed by
                // fetchDigits, so "3500元" becomes "3500".
                if (mMax.getText().toString().equals("不限")) {
                    max = "10000";
                    iMax = max;
                    iMin = fetchDigits(mMin.getText().toString());
                } else {
                    max = mMax.getText().toString();
                    iMax = fetchDigits(max);
                    iMin = fetchDigits(mMin.getText().toString());
                }
                // This path reports type 7 and ignores isType. For example, labels "1200元" and
                // "不限" send "1200" and "10000".
                listListenerInterface.onListType(iMin, iMax, 7);
                dismiss();
            }
        });
        //租租不限
        tv_jz_buxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each fixed row sends preset bounds with type 7 and closes the popup without
                // reading or moving the slider.
                listListenerInterface.onListType("0", "10000", 7);
                dismiss();
            }
        });
        tv_jz_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listListenerInterface.onListType("0", "1500", 7);
                dismiss();
            }
        });
        ll_jz_15_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listListenerInterface.onListType("1500", "2000", 7);
                dismiss();
            }
        });
        ll_jz_20_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listListenerInterface.onListType("2000", "3000", 7);
                dismiss();
            }
        });
        mQuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option buttons only restyle and record the choice; nothing is sent until
                // mScreen is clicked.
                isType = 6;
                setTvBackgroud(isType);
            }
        });
        mYiju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isType = 1;
                setTvBackgroud(isType);
            }
        });
        ll_jz_30_50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listListenerInterface.onListType("3000", "5000", 7);
                dismiss();
            }
        });
        mErju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isType = 2;
                setTvBackgroud(isType);
            }
        });
        mSanju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isType = 3;
                setTvBackgroud(isType);
            }
        });
        mSiju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isType = 4;
                setTvBackgroud(isType);
            }
        });
        mWuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isType = 5;
                setTvBackgroud(isType);
            }
        });
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets in this order: the option highlight goes back to 6, then the external tag
                // listener is told, then the slider resets. The popup stays open.
                setTvBackgroud(6);
                mOnTagClickListener.reset();
                priceSlider.reset();
            }
        });
        mScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定的时候
                if (mMax.getText().toString().equals("不限")) {
                    max = "10000";
                    iMax = max;
                    iMin = fetchDigits(mMin.getText().toString());
                } else {
                    max = mMax.getText().toString();
                    iMax = fetchDigits(max);
                    iMin = fetchDigits(mMin.getText().toString());

                }
                // Parses the labels the same way as tv_ok but sends the stored isType instead of
                // 7. For example, pressing mErju with labels "0元" and "3500元" sends "0", "3500",
                // 2.
                listListenerInterface.onListType(iMin, iMax, isType);
                dismiss();
            }
        });

        priceSlider.setRangeSliderListener(this);
        priceSlider.setMin(0);
        priceSlider.setMax(10000);
        priceSlider.setStartingMinMax(startingMin, startingMax);
        view.setMinimumWidth(Constants.SCREEN_WIDTH);
        setCanceledOnTouchOutside(true);

        if (background != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fades the shade from 0.5 back to 0 over 250 ms. The listener is added after
                    // start but still fires, because the animation ends on a later frame.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(background, "alpha", new float[]{0.5f, 0.0f});
                    animator.setDuration(250L);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Callers hear of the dismissal only when the fade ends, about 250 ms
                            // after the window has closed.
                            background.setVisibility(View.GONE);
                            listListenerInterface.onDismiss();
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


    }


    /**
     * Passes the id to the adapter and redraws every row, then returns this so calls can chain.
     */
    public ScreeningPopupWindow setSelectId(String selectId) {
        this.selectId = selectId;
        mAdapter.setSelectId(selectId);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Sets the caption of tv_house_label, the view whose click goes to OnTagClickListener.onClick.
     */
    public void setText(String text) {
        tv_house_label.setText(text);
    }

    /**
     * Removes every character outside 0 to 9 and keeps the digits in order. So "3500元" gives
     * "3500", "不限" gives an empty string, and "-5" gives "5".
     */
    public String fetchDigits(String input) {
        String regex = "[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        String output = matcher.replaceAll("").trim();
        return output;
    }

    //不限 一居 二居 三居 四居 五居
    private void setTvBackgroud(int i) {
        // isType is stored before any styling, so a caller passing a literal such as 6 keeps
        // isType in step with the highlight.
        isType = i;
        // Each case gives one button the green background and white text, and the other five the
        // unlimited background and black text, so exactly one stays highlighted. An i outside 1 to
        // 6 matches no case and changes no styles, though isType still takes the value.
        switch (i) {
            case 1:
                mYiju.setBackgroundResource(R.drawable.background_button_green1);
                mErju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSanju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mWuju.setBackgroundResource(R.drawable.background_button_unlimited);
                mQuanbu.setBackgroundResource(R.drawable.background_button_unlimited);
                mYiju.setTextColor(Color.WHITE);
                mErju.setTextColor(Color.BLACK);
                mSanju.setTextColor(Color.BLACK);
                mSiju.setTextColor(Color.BLACK);
                mWuju.setTextColor(Color.BLACK);
                mQuanbu.setTextColor(Color.BLACK);
                break;
            case 2:
                mYiju.setTextColor(Color.BLACK);
                mErju.setTextColor(Color.WHITE);
                mSanju.setTextColor(Color.BLACK);
                mSiju.setTextColor(Color.BLACK);
                mWuju.setTextColor(Color.BLACK);
                mQuanbu.setTextColor(Color.BLACK);
                mYiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mErju.setBackgroundResource(R.drawable.background_button_green1);
                mSanju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mWuju.setBackgroundResource(R.drawable.background_button_unlimited);
                mQuanbu.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 3:
                mYiju.setTextColor(Color.BLACK);
                mErju.setTextColor(Color.BLACK);
                mSanju.setTextColor(Color.WHITE);
                mSiju.setTextColor(Color.BLACK);
                mWuju.setTextColor(Color.BLACK);
                mQuanbu.setTextColor(Color.BLACK);
                mYiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mErju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSanju.setBackgroundResource(R.drawable.background_button_green1);
                mSiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mWuju.setBackgroundResource(R.drawable.background_button_unlimited);
                mQuanbu.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 4:
                mYiju.setTextColor(Color.BLACK);
                mErju.setTextColor(Color.BLACK);
                mSanju.setTextColor(Color.BLACK);
                mSiju.setTextColor(Color.WHITE);
                mWuju.setTextColor(Color.BLACK);
                mQuanbu.setTextColor(Color.BLACK);
                mYiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mErju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSanju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSiju.setBackgroundResource(R.drawable.background_button_green1);
                mWuju.setBackgroundResource(R.drawable.background_button_unlimited);
                mQuanbu.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 5:
                mYiju.setTextColor(Color.BLACK);
                mErju.setTextColor(Color.BLACK);
                mSanju.setTextColor(Color.BLACK);
                mSiju.setTextColor(Color.BLACK);
                mWuju.setTextColor(Color.WHITE);
                mQuanbu.setTextColor(Color.BLACK);
                mYiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mErju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSanju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mWuju.setBackgroundResource(R.drawable.background_button_green1);
                mQuanbu.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 6:
                mYiju.setTextColor(Color.BLACK);
                mErju.setTextColor(Color.BLACK);
                mSanju.setTextColor(Color.BLACK);
                mSiju.setTextColor(Color.BLACK);
                mWuju.setTextColor(Color.BLACK);
                mQuanbu.setTextColor(Color.WHITE);
                mYiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mErju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSanju.setBackgroundResource(R.drawable.background_button_unlimited);
                mSiju.setBackgroundResource(R.drawable.background_button_unlimited);
                mWuju.setBackgroundResource(R.drawable.background_button_unlimited);
                mQuanbu.setBackgroundResource(R.drawable.background_button_green1);
                break;
        }
    }


    /**
     * 设置点击外部是否可取消显示
     */
    public ScreeningPopupWindow setCanceledOnTouchOutside(boolean touchOutside) {
        // 如果是true 代表点击外部dismiss  否则不dismiss
        setOutsideTouchable(touchOutside);
        return this;
    }

    /**
     * 加载更多
     */
    public ScreeningPopupWindow addItem(List<ClickBean> items) {
        // Appends in the given order and keeps duplicates, then returns this for chaining.
        mList.addAll(items);
        return this;
    }

    /**
     * 加载单个
     */
    public ScreeningPopupWindow addItem(String id, String name) {
        // ClickBean takes the name first and the id second, the reverse of this method's parameter
        // order.
        mList.add(new ClickBean(name, id));
        return this;
    }


    /**
     * 显示从底部 弹出
     */
    public ScreeningPopupWindow show() {
        // Only sets the bottom-entry animation style, which takes effect the next time the window
        // is shown.
        setAnimationStyle(R.style.popwin_bottom_anim_style);
        return this;
    }

    /**
     * 显示从上 弹出
     */
    public ScreeningPopupWindow show(View parent) {
        // The style is set before showAsDropDown because an animation style applies only to a
        // later show. The popup opens below parent.
        setAnimationStyle(R.style.popwin_anim_style);
        showAsDropDown(parent);
        return this;
    }

    public void setOnDialogClickListener(OnListListenerInterface listListenerInterface) {
        this.listListenerInterface = listListenerInterface;
    }

    /**
     * 滑动过周的最大值的位置
     */
    @Override
    public void onMaxChanged(int max) {
        // The top of the slider range, 10000, is shown as 不限 instead of a number. Any other value
        // gets the 元 suffix, so 4200 becomes "4200元".
        String maxString = String.valueOf(max);
        if (maxString.equals("10000")) {
            mMax.setText("不限");
        } else {
            mMax.setText(maxString + "元");
        }
    }

    /**
     * 滑动过周的最小值的位置
     */
    @Override
    public void onMinChanged(int min) {
        String minString = String.valueOf(min);
        // The minimum always gets the 元 suffix, including 0, which shows "0元".
        mMin.setText(minString + "元");
    }


    /**
     * 设置条目点击监听器
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * 条目点击监听器接口
     */
    public interface OnTagClickListener {
        /**
         * Called when tv_house_label is clicked.
         */
        void onClick();

        /**
         * Called by mReset after the option highlight is reset and before the slider is reset.
         */
        void reset();
    }

    public interface OnListListenerInterface {
        /**
         * a is the lower bound and b the upper bound, both as digit strings. type is 1 to 6 when
         * sent from mScreen, or 7 from tv_ok and the fixed price rows.
         */
        public void onListType(String a, String b, int type);

        /**
         * Called after the shade fade-out ends, and only when a background view was given to the
         * constructor.
         */
        public void onDismiss();

    }
}

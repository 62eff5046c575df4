package com.norlaria.agent.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Statistics screen with pull-to-refresh, month pickers that each reload one section, and
 * segmented toggles. Each toggle group always shows one green item and the rest grey.
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Guards pull-to-refresh. It is cleared before loading starts, so another pull during a load
     * only closes the indicator and does not start a second request.
     */
    private boolean getData = true;
    /**
     * Passed unchanged as the last argument to the matching count request whenever that section's
     * month range changes.
     */
    private boolean repentIsZkYz = true;
    private boolean renewIsZkYz = true;
    private boolean signIsZkYz = true;
    private boolean averageIsZkYz = true;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        if (!Utils.isNetworkAvailable(mContext)) {
            // The refresh indicator stays open until it is finished, so it must be closed here
            // even though nothing is loaded.
            finishRefresh();
            return;
        }

        // Only the first pull after the flag is set triggers a load. While the flag is false, a
        // pull just closes the indicator.
        if (getData) {
            getData = false;
            getDataAllCount();
        } else {
            finishRefresh();
        }
    }

    /**
     * Highlights the tapped item of one toggle group and greys the others. The tag picks the
     * group: "1" collect, "2" out, "4" renew, "5" repent. Any other tag, or a view that is not in
     * the chosen group, leaves every item unchanged. Views are matched by identity against gTV
     * lookups, so selectTextView must be the exact instance gTV returns.
     */
    private void setHouseTypeButtonColor(String tag, TextView selectTextView) {
        // The first two groups have four items each (all, hz, zz, jz). In every branch all four
        // are restyled, so the previous selection is cleared without tracking it.
        if ("1".equals(tag)) {
            if(selectTextView == gTV(R.id.tv_fbs_collect_typeall)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typehz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typezz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typejz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("2".equals(tag)) {
            if(selectTextView == gTV(R.id.tv_fbs_out_typeall)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typehz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typezz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typejz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("4".equals(tag)) {
            // Two-item groups. The branch restyles both items, so the one that was green before
            // becomes grey.
            if (selectTextView == gTV(R.id.tv_fbs_renew_zk)) {
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (selectTextView == gTV(R.id.tv_fbs_renew_yz)) {
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("5".equals(tag)) {
            if (selectTextView == gTV(R.id.tv_fbs_repent_zk)) {
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (selectTextView == gTV(R.id.tv_fbs_repent_yz)) {
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a year/month picker seeded from timeTextView and handles the pick by timeType. "1" is
     * a single month with no paired field. "2" to "6" are start/end pairs for sign, renew, repent,
     * average and bc. When a pair passes its check, only that section is reloaded.
     */
    private void chooseTime(String title, final TextView timeTextView, final String timeType) {
        Utils.closeInPut(getActivity());
        String timeStr = "";
        if (timeTextView.getText() != null && StringUtil.isEmpty(timeTextView.getText().toString())) {
            timeStr = timeTextView.getText().toString();
        }

        Date currentTime = null;
        try {
            // The pattern must match the one used when a pick is written back at 204, or the
            // stored text would not parse. Empty or non-matching text throws. The exception is
            // caught, currentTime stays null, and the picker opens on the current month.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            currentTime = formatter.parse(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults to now. It is overwritten only when the field text parsed successfully.
        Calendar currentCal = Calendar.getInstance();
        if(currentTime != null) {
            currentCal.setTime(currentTime);
        }

        // Only year and month columns are enabled (see setType below). The callback runs on
        // confirm with the chosen date.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted as "yyyy-MM" so it can be compared as a plain string with the other
                // end of the range and fed back through the parser at 190.
                String timeStr = DateUtils.toFormatTime(date, "yyyy-MM");

                // A pick whose text contains "1900" is dropped with no text change and no reload.
                if (!timeStr.contains("1900")) {
                    if ("1".equals(timeType)) {
                        timeTextView.setText(timeStr);
                        // Single-month field: it is written and reloaded with no range check.
                        getAchievementRankCount(true);
                    } else if ("2".equals(timeType)) {
                        // Each pair follows the same rule. A new start is checked against the
                        // current end text, and a new end against the current start text. If
                        // DateUtils.isEndTime accepts the order, or both months are equal, the
                        // text is written. Otherwise a toast is shown and nothing changes. Picking
                        // a start equal to the end falls through to the equality branch and is
                        // allowed.
                        if (timeTextView == gTV(R.id.tv_fbs_sign_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                // Returning here skips the reload, so a rejected range never
                                // reaches the count request, and the field keeps its previous
                                // month.
                                return;
                            }
                        } else {
                            // Arguments are swapped compared with the start branch: the existing
                            // start first, then the newly picked end.
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_sign_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_sign_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // One loader serves three sections. The second argument selects the
                        // section ("1" sign, "2" renew, "3" repent), and the third is that
                        // section's own flag.
                        getSignRenewRepentCount(true, "1", signIsZkYz);
                    } else if ("3".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_renew_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_renew_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_renew_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        getSignRenewRepentCount(true, "2", renewIsZkYz);
                    } else if ("4".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_repent_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_repent_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_repent_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        getSignRenewRepentCount(true, "3", repentIsZkYz);
                    } else if ("5".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_average_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_average_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_average_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // The average section has its own loader. It still takes averageIsZkYz,
                        // unchanged from the field.
                        getAverageEnterCount(true, averageIsZkYz);
                    } else if ("6".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_bc_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_bc_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_bc_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // The bc pair reloads only the contrast section. It takes no flag
                        // argument.
                        getBusinessContrastCount(true);
                    }
                }
            }
        })
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        if(currentCal != null) {
            // Starts the wheels on the month from the field text, or on the current month when
            // that text did not parse.
            pvTime.setDate(currentCal);
        } else {
            pvTime.setDate(Calendar.getInstance());
        }

        pvTime.show();
    }
}

/*
 * Collects resource-pool filters in the main screen's drawer. Each choice field shows a label and
 * keeps the value to send in its tag: fixed code lists, a source dictionary loaded once on demand,
 * and dates from a picker. Confirm reads the tags and price boxes into a
 * PublicAndPrivateTenantSelectBean for MainActivity.screening; reset clears every field and passes
 * null. The host must be a MainActivity for both buttons.
 */
package com.norlaria.agent.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.activity.MainActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 主界面抽屉：资源池的筛选。选项与租客编辑页相同（需求类型、来源方式字典、客户来源），日期用时间选择器；
 * 确定把条件交给资源池，重置交 null
 */
public class ResourceScreeningFragment extends BaseFragment {
    /**
     * Each choice view's text is only for display; the value sent is the String in its tag, and
     * the tag is null until a choice is made.
     */
    private TextView tv_frs_demand, tv_frs_source, tv_frs_sourceType, tv_frs_inputTime, tv_frs_checkInTime;
    /**
     * Filled by the handler on the first tap of the source field and reused after that.
     */
    private ArrayList<DictionaryBean> laiYuanList = new ArrayList<>();

    @Override
    protected int inflateView() {
        return R.layout.fragment_resource_screening;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        tv_frs_demand = gTV(R.id.tv_frs_demand);
        tv_frs_source = gTV(R.id.tv_frs_source);
        tv_frs_sourceType = gTV(R.id.tv_frs_sourceType);
        tv_frs_inputTime = gTV(R.id.tv_frs_inputTime);
        tv_frs_checkInTime = gTV(R.id.tv_frs_checkInTime);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnclickListenter() {
        tv_frs_demand.setOnClickListener(this);
        tv_frs_source.setOnClickListener(this);
        tv_frs_sourceType.setOnClickListener(this);
        tv_frs_inputTime.setOnClickListener(this);
        tv_frs_checkInTime.setOnClickListener(this);
        gV(R.id.bt_frs_reset).setOnClickListener(this);
        gV(R.id.bt_frs_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frs_demand://需求类型：1 整租，2 合租，3 床位
                showListDialog(Arrays.asList(new DictionaryBean("整租", "1"), new DictionaryBean("合租", "2"), new DictionaryBean("床位", "3")), tv_frs_demand);
                break;
            case R.id.tv_frs_source://来源方式
                // The first tap asks DictionaryManager for the list and the handler opens the
                // dialog when it arrives. Later taps open the dialog at once from the cached list.
                if (laiYuanList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler, 0);
                } else {
                    showListDialog(laiYuanList, tv_frs_source);
                }
                break;
            case R.id.tv_frs_sourceType://客户来源：1 公司，2 个人
                showListDialog(Arrays.asList(new DictionaryBean("公司", "1"), new DictionaryBean("个人", "2")), tv_frs_sourceType);
                break;
            case R.id.tv_frs_inputTime:
                chooseTime(tv_frs_inputTime, "录入时间");
                break;
            case R.id.tv_frs_checkInTime:
                chooseTime(tv_frs_checkInTime, "预计入住时间");
                break;
            case R.id.bt_frs_reset:
                // The price boxes are EditTexts, which are TextViews, so one loop clears both
                // their text and their tags.
                for (TextView textView : new TextView[]{tv_frs_demand, tv_frs_source, tv_frs_sourceType, tv_frs_inputTime, tv_frs_checkInTime, gET(R.id.et_frs_minPrice), gET(R.id.et_frs_maxPrice)}) {
                    textView.setText("");
                    textView.setTag(null);
                }
                ((MainActivity) getActivity()).screening(null);
                break;
            case R.id.bt_frs_confirm:
                PublicAndPrivateTenantSelectBean bean = new PublicAndPrivateTenantSelectBean();
                // Unchosen fields give null tags, so only the choices the user made carry values.
                bean.setDemandType((String) tv_frs_demand.getTag());
                bean.setSource((String) tv_frs_source.getTag());
                // The source name is taken from the displayed text, next to its id from the tag.
                bean.setSourceName(gTS(R.id.tv_frs_source));
                bean.setSourceType((String) tv_frs_sourceType.getTag());
                bean.setInputTime((String) tv_frs_inputTime.getTag());
                bean.setCheckInTime((String) tv_frs_checkInTime.getTag());
                // The prices are sent as typed, untrimmed and unchecked; an empty box gives an
                // empty string.
                bean.setMinPrice(gTS(R.id.et_frs_minPrice));
                bean.setMaxPrice(gTS(R.id.et_frs_maxPrice));
                ((MainActivity) getActivity()).screening(bean);
                break;
        }
    }

    /** 显示字典的 key，tag 放 id（筛选条件取 tag） */
    private void showListDialog(List<DictionaryBean> list, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The key becomes the visible text and the id the tag. For example, 合租 shows
                    // "合租" and sends "2".
                    textView.setText(ziDian.getKey());
                    textView.setTag(ziDian.getId());
                }
            });
        }
        dialog.show();
    }

    /** 选日期：显示点分的日期，tag 放发送的 yyyy-MM-dd */
    private void chooseTime(final TextView textView, String title) {
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The tag keeps the dashed form for the request, while the text swaps dashes for
                // dots for display only.
                String sendTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                textView.setText(sendTime.replace("-", "."));
                textView.setTag(sendTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        // The picker always opens on today, not on the date chosen before.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /** 来源方式字典加载后弹出选择 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before filling so that a repeated load replaces the cache instead of adding
            // the items twice.
            laiYuanList.clear();
            // The message is expected to carry the dictionary as an ArrayList under "list".
            laiYuanList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
            showListDialog(laiYuanList, tv_frs_source);
        }
    };
}

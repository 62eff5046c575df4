/*
 * Binds each TargetManagerEditInfoBean row to a department name and three editable number fields,
 * hz, zz and jz, backed by getSharedGoalNum, getFullGoalNum and getFocusGoalNum. convert fills
 * each field from the bean, then attaches a TextWatcher that writes accepted integer input back
 * into that same bean and reports it through onHzEdit, onZzEdit or onJzEdit on the listener given
 * at construction. Row views are reused, so each watcher is kept in its EditText's tag, and the
 * next convert of that view can detach it before rewriting the text. The queryType and operateType
 * strings switch every row between editable and read-only display.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.TargetManagerEditInfoBean;
import com.norlaria.agent.interfaces.TargetManagerDptmClickListenerInterface;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class TargetManagerEditOrInfoDptmAdapter extends BaseQuickAdapter<TargetManagerEditInfoBean,BaseViewHolder> {

    /**
     * Receives the department tap and the three per-field edit callbacks; the edit callbacks run
     * from the watchers while the user types, once for each change that passes the integer check.
     */
    private TargetManagerDptmClickListenerInterface targetManagerDptmClickListenerInterface;
    /**
     * Used for the colour resource of the department name and as the context of the invalid-input
     * toast.
     */
    private Context mContext;
    /**
     * Read-only switch shared with queryType: only when both strings are non-empty and at least
     * one equals "1" do the fields show the "--" hint and lose focusability. For example,
     * queryType "0" with operateType "1" is read-only, while a null operateType leaves the fields
     * editable whatever queryType holds.
     */
    private String operateType;
    private String queryType;

    public TargetManagerEditOrInfoDptmAdapter(Context context,int layoutResId, List<TargetManagerEditInfoBean> data, TargetManagerDptmClickListenerInterface targetManagerDptmClickListenerInterface,String queryType,String operateType) {
        super(layoutResId, data);
        this.mContext = context;
        this.targetManagerDptmClickListenerInterface = targetManagerDptmClickListenerInterface;
        this.queryType = queryType;
        this.operateType = operateType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetManagerEditInfoBean item) {
        // Views come from a reused row, so each may still hold the text, tag and listeners left by
        // whichever item it showed before.
        EditText et_ited_hzvalue = helper.getView(R.id.et_ited_hzvalue);
        EditText et_ited_zzvalue = helper.getView(R.id.et_ited_zzvalue);
        EditText et_ited_jzvalue = helper.getView(R.id.et_ited_jzvalue);
        TextView tv_ited_dptm = helper.getView(R.id.tv_ited_dptm);
        // A non-empty department name is styled as a green underlined label; the click listener
        // set below fires for the row even when the placeholder text is shown.
        if (StringUtil.isNotEmpty(item.getDepartmentName())){
            tv_ited_dptm.setText(item.getDepartmentName());
            tv_ited_dptm.setTextColor(mContext.getResources().getColor(R.color.green_25c37a));
            // setFlags replaces the whole paint flag set with only the underline flag, which drops
            // anti-aliasing; the next line must come after it to turn anti-aliasing back on.
            tv_ited_dptm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_ited_dptm.getPaint().setAntiAlias(true);
        }else {
            tv_ited_dptm.setText("暂无");
        }
        // Detach the watcher left by the previous bind before any setText. Otherwise that old
        // watcher, which still holds the previous row's bean, would copy this row's value into
        // that bean and fire onHzEdit.
        if (et_ited_hzvalue.getTag() instanceof TextWatcher){
            et_ited_hzvalue.removeTextChangedListener((TextWatcher) et_ited_hzvalue.getTag());
        }
        // A stored "0" is shown like a missing value: empty text with a hint, "--" in read-only
        // mode and "输入" otherwise. Any other non-empty value, e.g. "12", is shown as it is. When
        // the value is "0" or empty and either mode string is empty, neither text nor hint is
        // changed here.
        if (StringUtil.isNotEmpty(item.getSharedGoalNum())){
            if (item.getSharedGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_ited_hzvalue.setText("");
                        et_ited_hzvalue.setHint("--");
                    }else{
                        et_ited_hzvalue.setText("");
                        et_ited_hzvalue.setHint("输入");
                    }
                }
            }else {
                et_ited_hzvalue.setText(item.getSharedGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_ited_hzvalue.setText("");
                    et_ited_hzvalue.setHint("--");
                }else{
                    et_ited_hzvalue.setText("");
                    et_ited_hzvalue.setHint("输入");
                }
            }
        }
        // Built anew on each bind so that it captures this row's item. It is attached only after
        // the text has been filled in above, so filling the field neither writes back to the bean
        // nor calls onHzEdit.
        TextWatcher thzValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text accepted by Utils.isInteger replaces the bean's value and notifies the
                // listener on every change: typing "1" then "5" stores "1" and then "15", with two
                // onHzEdit calls. Rejected text leaves the bean's value as it was and resets the
                // field instead.
                if (Utils.isInteger(s.toString())){
                    item.setSharedGoalNum(s.toString());
                    targetManagerDptmClickListenerInterface.onHzEdit();
                }else {
                    Utils.showToast(mContext,"输入非法字符!");
                    // This setText runs the watcher again because it is still attached. A restored
                    // "0" or an emptied field passes the integer check, so it does not loop.
                    if ("0".equals(item.getSharedGoalNum())){
                        et_ited_hzvalue.setText(item.getSharedGoalNum());
                    }else {
                        et_ited_hzvalue.setText("");
                        et_ited_hzvalue.setHint("输入");
                    }
                }
            }
        };
        et_ited_hzvalue.addTextChangedListener(thzValueTextWatcher);
        // The tag is the only reference to this watcher that a later convert of the same view can
        // use to remove it.
        et_ited_hzvalue.setTag(thzValueTextWatcher);
        // Same detach, fill and watch sequence as the hz field, here for getFullGoalNum with
        // onZzEdit.
        if (et_ited_zzvalue.getTag() instanceof TextWatcher){
            et_ited_zzvalue.removeTextChangedListener((TextWatcher) et_ited_zzvalue.getTag());
        }
        if (StringUtil.isNotEmpty(item.getFullGoalNum())){
            if (item.getFullGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_ited_zzvalue.setText("");
                        et_ited_zzvalue.setHint("--");
                    }else{
                        et_ited_zzvalue.setText("");
                        et_ited_zzvalue.setHint("输入");
                    }
                }
            }else {
                et_ited_zzvalue.setText(item.getFullGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_ited_zzvalue.setText("");
                    et_ited_zzvalue.setHint("--");
                }else{
                    et_ited_zzvalue.setText("");
                    et_ited_zzvalue.setHint("输入");
                }
            }
        }
        TextWatcher tzzValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As for hz: accepted integers go to setFullGoalNum and onZzEdit, and rejected
                // input raises the toast and resets the field to "0" or to empty with the "输入"
                // hint.
                if (Utils.isInteger(s.toString())){
                    item.setFullGoalNum(s.toString());
                    targetManagerDptmClickListenerInterface.onZzEdit();
                }else {
                    Utils.showToast(mContext,"输入非法字符!");
                    if ("0".equals(item.getFullGoalNum())){
                        et_ited_zzvalue.setText(item.getFullGoalNum());
                    }else {
                        et_ited_zzvalue.setText("");
                        et_ited_zzvalue.setHint("输入");
                    }
                }
            }
        };
        et_ited_zzvalue.addTextChangedListener(tzzValueTextWatcher);
        et_ited_zzvalue.setTag(tzzValueTextWatcher);
        // Third field, same sequence, bound to getFocusGoalNum and onJzEdit.
        if (et_ited_jzvalue.getTag() instanceof TextWatcher){
            et_ited_jzvalue.removeTextChangedListener((TextWatcher) et_ited_jzvalue.getTag());
        }
        if (StringUtil.isNotEmpty(item.getFocusGoalNum())){
            if (item.getFocusGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_ited_jzvalue.setText("");
                        et_ited_jzvalue.setHint("--");
                    }else{
                        et_ited_jzvalue.setText("");
                        et_ited_jzvalue.setHint("输入");
                    }
                }
            }else {
                et_ited_jzvalue.setText(item.getFocusGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_ited_jzvalue.setText("");
                    et_ited_jzvalue.setHint("--");
                }else{
                    et_ited_jzvalue.setText("");
                    et_ited_jzvalue.setHint("输入");
                }
            }
        }
        TextWatcher tjzValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepted text goes to setFocusGoalNum and onJzEdit; rejected text is handled
                // like the other two fields.
                if (Utils.isInteger(s.toString())){
                    item.setFocusGoalNum(s.toString());
                    targetManagerDptmClickListenerInterface.onJzEdit();
                }else {
                    Utils.showToast(mContext,"输入非法字符!");
                    if ("0".equals(item.getFocusGoalNum())){
                        et_ited_jzvalue.setText(item.getFocusGoalNum());
                    }else {
                        et_ited_jzvalue.setText("");
                        et_ited_jzvalue.setHint("输入");
                    }
                }
            }
        };
        et_ited_jzvalue.addTextChangedListener(tjzValueTextWatcher);
        et_ited_jzvalue.setTag(tjzValueTextWatcher);
        // setOnClickListener replaces the listener from the previous bind, so no tag bookkeeping
        // is needed; the bean passed on is the one captured for this row.
        tv_ited_dptm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetManagerDptmClickListenerInterface.onDepartmentClick(item);
            }
        });
        // Focus is set on every bind because a reused view keeps whatever the previous bind left.
        // Turning off both focusable and focusable-in-touch-mode means a tap cannot place the
        // cursor in a read-only field, even though its watcher stays attached.
        if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
            if (queryType.equals("1") || operateType.equals("1")){
                et_ited_hzvalue.setFocusable(false);
                et_ited_hzvalue.setFocusableInTouchMode(false);
                et_ited_zzvalue.setFocusable(false);
                et_ited_zzvalue.setFocusableInTouchMode(false);
                et_ited_jzvalue.setFocusable(false);
                et_ited_jzvalue.setFocusableInTouchMode(false);
            }else{
                et_ited_hzvalue.setFocusable(true);
                et_ited_hzvalue.setFocusableInTouchMode(true);
                et_ited_zzvalue.setFocusable(true);
                et_ited_zzvalue.setFocusableInTouchMode(true);
                et_ited_jzvalue.setFocusable(true);
                et_ited_jzvalue.setFocusableInTouchMode(true);
            }
        }else {
            // An empty or null queryType or operateType counts as edit mode, so all three fields
            // become focusable again.
            et_ited_hzvalue.setFocusable(true);
            et_ited_hzvalue.setFocusableInTouchMode(true);
            et_ited_zzvalue.setFocusable(true);
            et_ited_zzvalue.setFocusableInTouchMode(true);
            et_ited_jzvalue.setFocusable(true);
            et_ited_jzvalue.setFocusableInTouchMode(true);
        }
    }
}

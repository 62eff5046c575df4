/*
 * Binds each TargetManagerEditInfoBean row to a person's portrait, name and role, plus three
 * editable number fields, hz, zz and jz, backed by getSharedGoalNum, getFullGoalNum and
 * getFocusGoalNum. convert clears and refills each field, then attaches a TextWatcher that stores
 * accepted integer text back into the same bean and calls onHzEdit, onZzEdit or onJzEdit on the
 * listener given at construction. Each watcher is kept in its EditText's tag so that the next bind
 * of a reused view can remove it before changing the text. queryType and operateType decide
 * whether the fields are editable or shown read-only with a "--" hint.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.TargetManagerEditInfoBean;
import com.norlaria.agent.interfaces.TargetManagerDptmClickListenerInterface;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.JsonUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class TargetManagerEditOrInfoPersonnelAdapter extends BaseQuickAdapter<TargetManagerEditInfoBean,BaseViewHolder> {
    /**
     * Gets the three per-field edit callbacks, one call for each change that passes the integer
     * check; this adapter never calls its department callback.
     */
    private TargetManagerDptmClickListenerInterface targetManagerDptmClickListenerInterface;
    private Context mContext;
    /**
     * Built lazily on the first row that has a portrait, then reused for every later row.
     */
    private DisplayImageOptions options;
    private String operateType;
    /**
     * Read-only only when both this and operateType are non-empty and either equals "1". For
     * example, queryType "1" with operateType "" stays editable, because the empty string fails
     * the non-empty check first.
     */
    private String queryType;

    public TargetManagerEditOrInfoPersonnelAdapter(Context context,int layoutResId,
                                                   List<TargetManagerEditInfoBean> data,
                                                   TargetManagerDptmClickListenerInterface targetManagerDptmClickListenerInterface,
                                                   String queryType,String operateType) {
        super(layoutResId, data);
        this.mContext = context;
        this.targetManagerDptmClickListenerInterface = targetManagerDptmClickListenerInterface;
        this.queryType = queryType;
        this.operateType = operateType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetManagerEditInfoBean item) {
        // Views come from a reused row, so each part below is set on both branches to overwrite
        // what the previous item left behind.
        RoundImageView iv_itep_headPortrait = helper.getView(R.id.iv_itep_headPortrait);
        TextView tv_itep_name = helper.getView(R.id.tv_itep_name);
        TextView tv_itep_role = helper.getView(R.id.tv_itep_role);
        EditText et_itep_hzvalue = helper.getView(R.id.et_itep_hzvalue);
        EditText et_itep_zzvalue = helper.getView(R.id.et_itep_zzvalue);
        EditText et_itep_jzvalue = helper.getView(R.id.et_itep_jzvalue);
        if (StringUtil.isNotEmpty(item.getHeadPortrait())){
            if (options == null){
                options = JsonUtils.getOptions();
            }
            // Image loading is handed to ImageLoaderUtil with the shared options.
            ImageLoaderUtil.setImageView(item.getHeadPortrait(),iv_itep_headPortrait,options);
        }else {
            // Clearing the drawable keeps a reused row from showing the previous person's
            // portrait.
            iv_itep_headPortrait.setImageDrawable(null);
        }
        if (StringUtil.isNotEmpty(item.getAgentName())){
            tv_itep_name.setText(item.getAgentName());
        }else {
            tv_itep_name.setText("暂无");
        }
        // An empty role hides the label; its placeholder text is set but not visible.
        if (StringUtil.isNotEmpty(item.getRoleName())){
            tv_itep_role.setText(item.getRoleName());
            tv_itep_role.setVisibility(View.VISIBLE);
        }else {
            tv_itep_role.setText("暂无");
            tv_itep_role.setVisibility(View.GONE);
        }
        // Remove the previous bind's watcher before any setText, or it would write this row's
        // value into the bean it captured for an earlier row and fire onHzEdit.
        if (et_itep_hzvalue.getTag() instanceof TextWatcher){
            et_itep_hzvalue.removeTextChangedListener((TextWatcher) et_itep_hzvalue.getTag());
        }
        // Clearing first means that paths below which set no text, a "0" or empty value while a
        // mode string is empty, still show an empty field rather than the previous row's value.
        // The watcher is already removed, so this setText touches no bean.
        et_itep_hzvalue.setText("");
        // "0" is shown like a missing value: empty text with the "--" hint in read-only mode or
        // the "输入" hint in edit mode. Any other value, e.g. "8", is shown as it is.
        if (StringUtil.isNotEmpty(item.getSharedGoalNum())){
            if (item.getSharedGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_itep_hzvalue.setText("");
                        et_itep_hzvalue.setHint("--");
                    }else{
                        et_itep_hzvalue.setText("");
                        et_itep_hzvalue.setHint("输入");
                    }
                }
            }else {
                et_itep_hzvalue.setText(item.getSharedGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_itep_hzvalue.setText("");
                    et_itep_hzvalue.setHint("--");
                }else{
                    et_itep_hzvalue.setText("");
                    et_itep_hzvalue.setHint("输入");
                }
            }
        }
        // Created per bind so it captures this row's item, and attached only after the field is
        // filled, so filling it causes no write-back and no onHzEdit call.
        TextWatcher hzWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each accepted change is stored and reported at once: typing "3" then "0" stores
                // "3" and then "30", with two onHzEdit calls. Rejected text leaves the bean's
                // value as it was and resets the field.
                if (Utils.isInteger(s.toString())){
                    item.setSharedGoalNum(s.toString());
                    targetManagerDptmClickListenerInterface.onHzEdit();
                }else {
                    Utils.showToast(mContext,"输入非法字符!");
                    // This setText runs the watcher again because it is still attached. A restored
                    // "0" or an emptied field passes the integer check, so it does not loop.
                    if ("0".equals(item.getSharedGoalNum())){
                        et_itep_hzvalue.setText(item.getSharedGoalNum());
                    }else {
                        et_itep_hzvalue.setText("");
                        et_itep_hzvalue.setHint("输入");
                    }
                }
            }
        };
        et_itep_hzvalue.addTextChangedListener(hzWatcher);
        // The tag is how the next convert of this view finds the watcher to remove it.
        et_itep_hzvalue.setTag(hzWatcher);
        // Same remove, clear, fill and watch sequence as the hz field, for getFullGoalNum with
        // onZzEdit.
        if (et_itep_zzvalue.getTag() instanceof TextWatcher){
            et_itep_zzvalue.removeTextChangedListener((TextWatcher) et_itep_zzvalue.getTag());
        }
        // Cleared while no watcher is attached, for the same reason as the hz field.
        et_itep_zzvalue.setText("");
        if (StringUtil.isNotEmpty(item.getFullGoalNum())){
            if (item.getFullGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_itep_zzvalue.setText("");
                        et_itep_zzvalue.setHint("--");
                    }else{
                        et_itep_zzvalue.setText("");
                        et_itep_zzvalue.setHint("输入");
                    }
                }
            }else {
                et_itep_zzvalue.setText(item.getFullGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_itep_zzvalue.setText("");
                    et_itep_zzvalue.setHint("--");
                }else{
                    et_itep_zzvalue.setText("");
                    et_itep_zzvalue.setHint("输入");
                }
            }
        }
        TextWatcher zzWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepted integers go to setFullGoalNum and onZzEdit; rejected input raises the
                // toast and resets the field to "0" or to empty with the "输入" hint.
                if (Utils.isInteger(s.toString())){
                    item.setFullGoalNum(s.toString());
                    targetManagerDptmClickListenerInterface.onZzEdit();
                }else {
                    Utils.showToast(mContext,"输入非法字符!");
                    if ("0".equals(item.getFullGoalNum())){
                        et_itep_zzvalue.setText(item.getFullGoalNum());
                    }else {
                        et_itep_zzvalue.setText("");
                        et_itep_zzvalue.setHint("输入");
                    }
                }
            }
        };
        et_itep_zzvalue.addTextChangedListener(zzWatcher);
        et_itep_zzvalue.setTag(zzWatcher);
        // Third field, same sequence, bound to getFocusGoalNum and onJzEdit.
        if (et_itep_jzvalue.getTag() instanceof TextWatcher){
            et_itep_jzvalue.removeTextChangedListener((TextWatcher) et_itep_jzvalue.getTag());
        }
        // Cleared before filling, with the watcher detached, as for the other two fields.
        et_itep_jzvalue.setText("");
        if (StringUtil.isNotEmpty(item.getFocusGoalNum())){
            if (item.getFocusGoalNum().equals("0")){
                if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                    if (queryType.equals("1") || operateType.equals("1")){
                        et_itep_jzvalue.setText("");
                        et_itep_jzvalue.setHint("--");
                    }else{
                        et_itep_jzvalue.setText("");
                        et_itep_jzvalue.setHint("输入");
                    }
                }
            }else {
                et_itep_jzvalue.setText(item.getFocusGoalNum());
            }
        }else {
            if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
                if (queryType.equals("1") || operateType.equals("1")){
                    et_itep_jzvalue.setText("");
                    et_itep_jzvalue.setHint("--");
                }else{
                    et_itep_jzvalue.setText("");
                    et_itep_jzvalue.setHint("输入");
                }
            }
        }
        TextWatcher jzWatcher = new TextWatcher() {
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
                        et_itep_jzvalue.setText(item.getFocusGoalNum());
                    }else {
                        et_itep_jzvalue.setText("");
                        et_itep_jzvalue.setHint("输入");
                    }
                }
            }
        };
        et_itep_jzvalue.addTextChangedListener(jzWatcher);
        et_itep_jzvalue.setTag(jzWatcher);
        // Set on every bind because reused views keep the previous focus state. Disabling both
        // focusable and focusable-in-touch-mode stops a tap from opening the field for input in
        // read-only mode.
        if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
            if (queryType.equals("1") || operateType.equals("1")){
                et_itep_hzvalue.setFocusable(false);
                et_itep_hzvalue.setFocusableInTouchMode(false);
                et_itep_zzvalue.setFocusable(false);
                et_itep_zzvalue.setFocusableInTouchMode(false);
                et_itep_jzvalue.setFocusable(false);
                et_itep_jzvalue.setFocusableInTouchMode(false);
            }else{
                et_itep_hzvalue.setFocusable(true);
                et_itep_hzvalue.setFocusableInTouchMode(true);
                et_itep_zzvalue.setFocusable(true);
                et_itep_zzvalue.setFocusableInTouchMode(true);
                et_itep_jzvalue.setFocusable(true);
                et_itep_jzvalue.setFocusableInTouchMode(true);
            }
        }else {
            // An empty or null mode string counts as edit mode, so all three fields can take
            // focus.
            et_itep_hzvalue.setFocusable(true);
            et_itep_hzvalue.setFocusableInTouchMode(true);
            et_itep_zzvalue.setFocusable(true);
            et_itep_zzvalue.setFocusableInTouchMode(true);
            et_itep_jzvalue.setFocusable(true);
            et_itep_jzvalue.setFocusableInTouchMode(true);
        }
    }
}

/*
 * A bottom sheet for adding a reminder: the user picks a time in a wheel picker and types or
 * dictates a note, and submit checks both before handing them to RemindListenerInterface. Picked
 * and preset values live in one ResourcePoolRemindBean created in initView, and the time label and
 * the note field mirror it. Choosing a time cancels the sheet while the picker is up and shows it
 * again when the picker closes. Every dismissal, including that one, hides the keyboard and calls
 * the listener's onDismiss, so the listener must be set before any dismissal or submit.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.norlaria.agent.R;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.Calendar;
import java.util.Date;

public class ResourcePoolAddRemindDialog {


    private Context mContext;
    private Dialog dialog;
    private View contenView;
    private RemindListenerInterface remindListenerInterface;
    private ResourcePoolRemindBean bean;
    private TextView tv_rpar_remind_time;
    private EditText et_rpar_remind_content;


    /**
     * Leaves the listener null, so setRemindListenerInterface has to be called before the sheet is
     * shown.
     */
    public ResourcePoolAddRemindDialog(Context context) {
        super();
        this.mContext = context;
        initView();
    }

    public ResourcePoolAddRemindDialog(Context context,RemindListenerInterface remindListenerInterface) {
        super();
        this.mContext = context;
        this.remindListenerInterface = remindListenerInterface;
        initView();
    }


    /**
     * Builds the view, a new Dialog and a new bean; calling it again replaces all three and drops
     * earlier values. The window is anchored bottom-left and stretched to full width, with height
     * following its content.
     */
    public void initView() {
        contenView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_resource_pool_add_remind, null);
        tv_rpar_remind_time = contenView.findViewById(R.id.tv_rpar_remind_time);
        et_rpar_remind_content = contenView.findViewById(R.id.et_rpar_remind_content);
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contenView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
        dialog.setCancelable(true);
        setCanceledOnTouchOutside(true);
        bean = new ResourcePoolRemindBean();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {  //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(contenView.findViewById(R.id.et_rpar_remind_content).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs on every dismissal, including the cancel issued by chooseTime, so onDismiss
                // can fire several times while one sheet is in use.
                remindListenerInterface.onDismiss();
            }
        });

        contenView.findViewById(R.id.iv_rpar_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XunFeiSoundDialog(mContext,et_rpar_remind_content);
            }
        });

        //选择预约时间
        (contenView.findViewById(R.id.ll_rpar_remind_time)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭软键盘
                        Utils.closeInPut(mContext, (EditText) contenView.findViewById(R.id.et_rpar_remind_content));
                        chooseTime(tv_rpar_remind_time);
                    }
                }
        );
        contenView.findViewById(R.id.iv_rpar_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
        contenView.findViewById(R.id.tv_rpar_submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Content is read from the field and trimmed at submit, which overwrites
                        // anything set through setRemindContent; the time must already be in the
                        // bean. Time is checked first, so with both missing only the time prompt
                        // shows. On success the listener gets the dialog's own bean, not a copy,
                        // and the dismissal that follows fires onDismiss after onClickSure.
                        bean.setRemindContent(et_rpar_remind_content.getText().toString().trim());
                        if (!StringUtil.isNotEmpty(bean.getRemindTime())){
                            Utils.showToast(mContext,"请选择提醒时间!");
                        }else if (!StringUtil.isNotEmpty(bean.getRemindContent())){
                            Utils.showToast(mContext,"请输入提醒内容!");
                        }else {
                            remindListenerInterface.onClickSure(bean);
                            dialog.dismiss();
                        }
                    }
                }
        );

    }

    /**
     * Opens a date-time wheel that starts at the current time, with the library's year, month,
     * day, hour and minute columns on and seconds off. This sheet is cancelled while the wheel
     * shows, and the wheel's dismiss listener shows the sheet again whether or not a time was
     * picked.
     */
    private void chooseTime(final TextView textView) {
        //弹出时间戳选择器窗口
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date, formatted as yyyy-MM-dd HH:mm:ss, is stored only if its text
                // has no "1900" in it; otherwise the bean and the label keep their old values. The
                // label shows the same string with every hyphen turned into a dot, so a date in
                // yyyy-MM-dd form reads yyyy.MM.dd.
                String time= DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm:ss");
                if (!time.contains("1900")){
                    bean.setRemindTime(time);
                    textView.setText(bean.getRemindTime().replace("-", "."));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20)
                .setTitleText("预约时间")
                .isCenterLabel(false)
                .setSubmitColor(mContext.getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.green_style)).build();//取消按钮文字颜色
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                show();
            }
        });
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
        dialog.cancel();
    }




    public ResourcePoolAddRemindDialog show() {
        dialog.show();
        return this;
    }

    public ResourcePoolAddRemindDialog setTitle(String title) {
        ((TextView) contenView.findViewById(R.id.tv_rpar_title)).setText(title);
        return this;
    }

    public ResourcePoolAddRemindDialog setRemindListenerInterface(RemindListenerInterface remindListenerInterface) {
        this.remindListenerInterface = remindListenerInterface;
        return this;
    }

    /**
     * A null time still clears the bean's time, so submit will ask for one, but the label keeps
     * its previous text.
     */
    public ResourcePoolAddRemindDialog setRemindTime(String time) {
        bean.setRemindTime(time);
        if (time != null) {
            tv_rpar_remind_time.setText(time.replace("-", "."));
        }
        return this;
    }

    /**
     * Prefills the field; submit reads the field again, so edits made afterwards win.
     */
    public ResourcePoolAddRemindDialog setRemindContent(String content) {
        bean.setRemindContent(content);
        et_rpar_remind_content.setText(content);
        return this;
    }


    public ResourcePoolAddRemindDialog setCanceledOnTouchOutside(boolean board) {
        dialog.setCanceledOnTouchOutside(board);
        return this;
    }

    /**
     * Non-static inner class, so a bean can only be created through a dialog instance; both values
     * stay null until set.
     */
    public class ResourcePoolRemindBean {
        private String remindTime;//提醒时间
        private String remindContent;//提醒内容
        public String getRemindTime() {
            return remindTime;
        }
        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }
        public String getRemindContent() {
            return remindContent;
        }
        public void setRemindContent(String remindContent) {
            this.remindContent = remindContent;
        }
    }

    /**
     * onClickSure gets the checked bean, and onDismiss runs on each dismissal of the sheet.
     */
    public interface RemindListenerInterface {
        void onClickSure(ResourcePoolRemindBean bean);

        void onDismiss();

    }

}

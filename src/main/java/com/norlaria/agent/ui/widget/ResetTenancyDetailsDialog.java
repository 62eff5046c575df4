/*
 * Shows an approval prompt for one of four request types, with a note that the user can type or
 * dictate. The note goes back through OnResetTypeData when cancel or confirm is tapped. A shared
 * singleton keeps the views of the most recent showDialog call in its fields, and the click
 * handlers read the note field from those fields at tap time. The Dialog itself is local to each
 * call.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.utils.XunFeiSoundDialog;

public class ResetTenancyDetailsDialog {
    private static ResetTenancyDetailsDialog mPromptDialog;
    private TextView tv_title;
    private ImageView iv_dyny_delete;
    private TextView tv_body;
    private EditText lv_dyny_text;
    private ImageView iv_rpar_voice;
    private TextView tv_dyny_quxiao;
    private TextView tv_dyny_ok;
    private View view;
    private ResetTenancyDetailsDialog.OnResetTypeData onResetTypeDatal;

    public static ResetTenancyDetailsDialog getInstance() {
        if (mPromptDialog == null){
            synchronized (ResetTenancyDetailsDialog.class){
                if (mPromptDialog == null) mPromptDialog = new ResetTenancyDetailsDialog();
            }
        }
        return mPromptDialog;
    }

    /**
     * type picks the title: "1" and "2" also show the body line below it, "3" and "4" hide it, and
     * any other value leaves the title and body as the layout defines them. onResetTypeData is
     * called without a null check, so it must be non-null. A tap outside closes the dialog without
     * any callback.
     */
    public ResetTenancyDetailsDialog showDialog(final Context mContext, String type, OnResetTypeData onResetTypeData) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_resettenancy, null);
        tv_title = view.findViewById(R.id.tv_title);
        iv_dyny_delete = view.findViewById(R.id.iv_dyny_delete);
        tv_body = view.findViewById(R.id.tv_body);
        lv_dyny_text = view.findViewById(R.id.lv_dyny_text);
        iv_rpar_voice = view.findViewById(R.id.iv_rpar_voice);
        tv_dyny_quxiao = view.findViewById(R.id.tv_dyny_quxiao);
        tv_dyny_ok = view.findViewById(R.id.tv_dyny_ok);

        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        switch (type){
            case "1":
                tv_title.setText("是否要通过退租申请？");
                tv_body.setText("通过后会自动将房源标记为“申退”状态");
                tv_body.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_title.setText("是否要通过转租申请？");
                tv_body.setVisibility(View.VISIBLE);
                tv_body.setText("通过后会自动将房源标记为“转租”状态");
                break;
            case "3":
                tv_title.setText("是否要通过续租申请？");
                tv_body.setVisibility(View.GONE);
                break;
            case "4":
                tv_title.setText("是否要通过换房申请？");
                tv_body.setVisibility(View.GONE);
                break;
        }

        iv_dyny_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Voice input: the note field is passed to a new XunFeiSoundDialog along with the context,
        // and the created object is not kept here.
        iv_rpar_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XunFeiSoundDialog(mContext,lv_dyny_text);
            }
        });

        // Cancel still passes the note to onNoData before dismissing, untrimmed, so the caller
        // receives whatever was typed even on the reject path.
        tv_dyny_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetTypeData.onNoData(lv_dyny_text.getText().toString());
                dialog.dismiss();
            }
        });

        // Confirm passes the same untrimmed note to onData, then dismisses.
        tv_dyny_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetTypeData.onData(lv_dyny_text.getText().toString());
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * onData is the confirm path and onNoData the cancel path; both receive the note text, which
     * may be empty.
     */
    public interface OnResetTypeData{
        void onData(String text);
        void onNoData(String text);
    }

}

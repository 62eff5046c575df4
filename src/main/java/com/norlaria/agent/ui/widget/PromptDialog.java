/*
 * Builds and shows confirmation popups on the caller's Context through four showDialog overloads.
 * The overloads share one singleton that holds no per-call state, so each call inflates its own
 * view and Dialog. Every overload follows the same path: inflate a layout, size its container from
 * the screen width, set the texts, show the dialog, and wire its buttons. Each button dismisses
 * the dialog before invoking the matching callback, if one was passed. The first three overloads
 * share the dialog_remindpaymentprompt layout and differ in which buttons are shown or relabelled
 * and in the callback type; the fourth uses dialog_remind_item with one confirm button and a close
 * icon that also reports back.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.interfaces.OnClickListenerInterface;

public class PromptDialog {
    private static PromptDialog mPromptDialog;

    /**
     * Lazily creates the single shared instance with a null check on each side of a class lock, so
     * concurrent first calls still create only one object. The class has no instance fields, so
     * the shared instance only serves as a target for chained calls.
     */
    public static PromptDialog getInstance() {
       if (mPromptDialog == null){
           synchronized (PromptDialog.class){
               if (mPromptDialog == null) mPromptDialog = new PromptDialog();
           }
       }
       return mPromptDialog;
    }


    /**
     * Basic variant: the close icon and the cancel button only dismiss, and the confirm button
     * dismisses and then calls the listener's onClick with the tapped view. isOut is unboxed to
     * decide whether a tap outside cancels the dialog, so it must not be null.
     */
    public PromptDialog showDialog(final Context mContext, Boolean isOut, String text, final OnClickListenerInterface onClickListenerInterface){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remindpaymentprompt, null);
        LinearLayout ll_dyny_quxiaobuju = contentView.findViewById(R.id.ll_dyny_quxiaobuju);
        TextView lv_dyny_text = contentView.findViewById(R.id.lv_dyny_text);
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(isOut);
        // This cast needs the container's parent to be a LinearLayout, and it sits outside the
        // try, so a mismatched layout throws instead of being skipped.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dyny_quxiaobuju.getLayoutParams();
        try{
            /*得到当前屏幕的像素参数值*/
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Width becomes the screen width minus 100 pixels, so 1080 becomes 980. If reading the
            // metrics throws, the width from the inflated layout is kept.
            layoutParams.width = dm.widthPixels - 100;
        }catch (Exception e){}
        // Margins are raw pixels, 20 on the left and 20 on the right, not scaled by density;
        // setLayoutParams below applies both the width and the margins.
        layoutParams.setMargins(20,0,20,0);
        ll_dyny_quxiaobuju.setLayoutParams(layoutParams);

        lv_dyny_text.setText(text);
        dialog.setContentView(contentView);
        dialog.show();
        contentView.findViewById(R.id.iv_dyny_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_dyny_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        // Dismisses first and only then calls back, so the callback runs with this popup already
        // closing; with a null listener the tap just closes it.
        contentView.findViewById(R.id.tv_dyny_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onClick(v);
            }
        });
        return this;
    }

    /**
     * Same as the basic variant, plus three flags: isqx shows or removes the cancel button, isQD
     * the confirm button, and isShow the close icon. All four Booleans are unboxed, so none may be
     * null. Hidden buttons are GONE and free their space, but a false isShow makes the icon
     * INVISIBLE, so it keeps its place in the layout.
     */
    public PromptDialog showDialog(final Context mContext, Boolean isOut, final String text, Boolean isqx, Boolean isQD, Boolean isShow, final OnClickListenerInterface onClickListenerInterface){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remindpaymentprompt, null);
        LinearLayout ll_dyny_quxiaobuju = contentView.findViewById(R.id.ll_dyny_quxiaobuju);
        TextView lv_dyny_text = contentView.findViewById(R.id.lv_dyny_text);
        if (isqx){
            contentView.findViewById(R.id.tv_dyny_quxiao).setVisibility(View.VISIBLE);
        }else {
            contentView.findViewById(R.id.tv_dyny_quxiao).setVisibility(View.GONE);
        }
        if (isQD){
            contentView.findViewById(R.id.tv_dyny_ok).setVisibility(View.VISIBLE);
        }else {
            contentView.findViewById(R.id.tv_dyny_ok).setVisibility(View.GONE);
        }
        if (isShow){
            contentView.findViewById(R.id.iv_dyny_delete).setVisibility(View.VISIBLE);
        }else {
            contentView.findViewById(R.id.iv_dyny_delete).setVisibility(View.INVISIBLE);
        }
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(isOut);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dyny_quxiaobuju.getLayoutParams();
        try{
            /*得到当前屏幕的像素参数值*/
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            layoutParams.width = dm.widthPixels - 100;
        }catch (Exception e){}
        layoutParams.setMargins(20,0,20,0);
        ll_dyny_quxiaobuju.setLayoutParams(layoutParams);

        lv_dyny_text.setText(text);
        dialog.setContentView(contentView);
        dialog.show();
        contentView.findViewById(R.id.iv_dyny_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_dyny_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_dyny_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onClick(v);
            }
        });
        return this;
    }

    /**
     * Variant with custom captions: qx labels the cancel button and ok labels the confirm button.
     * Both buttons dismiss and then report through OnClickListenerInterface1, cancel via onqxClick
     * and confirm via onClick. The close icon only dismisses and gives no callback, the same as a
     * tap outside when isOut is true.
     */
    public PromptDialog showDialog(final Context mContext, Boolean isOut, final String text, String qx, String ok, final OnClickListenerInterface1 onClickListenerInterface){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remindpaymentprompt, null);
        LinearLayout ll_dyny_quxiaobuju = contentView.findViewById(R.id.ll_dyny_quxiaobuju);
        TextView lv_dyny_text = contentView.findViewById(R.id.lv_dyny_text);
        TextView tv_qx = contentView.findViewById(R.id.tv_dyny_quxiao);
        TextView tv_ok = contentView.findViewById(R.id.tv_dyny_ok);
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(isOut);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dyny_quxiaobuju.getLayoutParams();
        try{
            /*得到当前屏幕的像素参数值*/
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            layoutParams.width = dm.widthPixels - 100;
        }catch (Exception e){}
        layoutParams.setMargins(20,0,20,0);
        ll_dyny_quxiaobuju.setLayoutParams(layoutParams);

        lv_dyny_text.setText(text);
        tv_qx.setText(qx);
        tv_ok.setText(ok);
        dialog.setContentView(contentView);
        dialog.show();
        contentView.findViewById(R.id.iv_dyny_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onqxClick(v);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onClick(v);
            }
        });
        return this;
    }

    /**
     * Two-callback listener for the captioned variant: onClick belongs to the confirm button and
     * onqxClick to the cancel button, and each receives the tapped view.
     */
    public interface OnClickListenerInterface1{
        void onClick(View view);
        void onqxClick(View view);
    }

    /**
     * Single-button variant: inflates dialog_remind_item with its own view ids, sets the content
     * text and the confirm caption ok, and sizes the container as the other overloads do. Here the
     * close icon reports back too: it dismisses and calls onFinishClick, while confirm dismisses
     * and calls onClick.
     */
    public PromptDialog showDialog(final Context mContext, Boolean isOut, final String text, String ok, final OnClickListenerInterface2 onClickListenerInterface){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remind_item, null);
        LinearLayout ll_dyny_quxiaobuju = contentView.findViewById(R.id.ll_dri_quxiaobuju);
        ImageView iv_finsih = contentView.findViewById(R.id.iv_dri_finsih);
        TextView tv_content = contentView.findViewById(R.id.iv_dri_content);
        TextView tv_ok = contentView.findViewById(R.id.tv_dri_ok);
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(isOut);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dyny_quxiaobuju.getLayoutParams();
        try{
            /*得到当前屏幕的像素参数值*/
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            layoutParams.width = dm.widthPixels - 100;
        }catch (Exception e){}
        layoutParams.setMargins(20,0,20,0);
        ll_dyny_quxiaobuju.setLayoutParams(layoutParams);

        tv_content.setText(text);
        tv_ok.setText(ok);
        dialog.setContentView(contentView);
        dialog.show();
        iv_finsih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onFinishClick(v);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (onClickListenerInterface != null) onClickListenerInterface.onClick(v);
            }
        });
        return this;
    }

    /**
     * Listener for the single-button variant: onClick for confirm, onFinishClick for the close
     * icon.
     */
    public interface OnClickListenerInterface2{
        void onClick(View view);
        void onFinishClick(View view);
    }

}

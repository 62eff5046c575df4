/*
 * Builds and shows a new dialog from dialog_my_edit_text on every call to showMyEditDialog. The
 * class keeps no state, and the listener may be null, in which case the buttons only dismiss.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norlaria.agent.R;

/**
 * Dialog with one text box, prefilled with the given text. OK hands the typed text to the
 * listener, cancel only closes; both dismiss the dialog.
 */
public class MyEditTextDialog {

    public void showMyEditDialog(Context mContext, String text, final OnDialogButtonClickedListenered listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_edit_text, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_dmet_parent);
        final EditText editText = (EditText) view.findViewById(R.id.et_dmet_text);
        editText.setText(text);
        // Puts the cursor after the prefilled text so typing appends to it.
        editText.setSelection(editText.getText().length());

        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        // A tap outside closes the dialog without calling onCancelClicked, so the listener may
        // hear nothing at all.
        dialog.setCanceledOnTouchOutside(true);
        // The cast assumes ll_dmet_parent's params are LinearLayout params; its width becomes the
        // screen width less 100 px, for example 980 px on a 1080 px screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels - 100;
        layout.setLayoutParams(params);
        dialog.setContentView(view);
        dialog.show();

        view.findViewById(R.id.tv_dmet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancelClicked();
            }
        });
        view.findViewById(R.id.tv_dmet_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onConfirmClicked(editText.getText().toString());
            }
        });
    }

    public interface OnDialogButtonClickedListenered {
        void onConfirmClicked(String text);

        void onCancelClicked();
    }
}

package com.norlaria.agent.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norlaria.agent.R;

/**
 * Two-button confirm dialog: a title (left out when empty), a message, cancel and OK. Each button
 * closes the dialog and tells the listener which one was pressed.
 */
public class DialogConfigView {

    public void showTwoSelcetDialog(Context mContext, String title, String message, final OnDialogButtonClickedListenered listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(message)
                .setPositiveButton(R.string.cw_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onConfirmClicked();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancelClicked();
                    }
                });
        if (title != null && title.length() > 0) builder.setTitle(title);
        builder.show();
    }

    public interface OnDialogButtonClickedListenered {
        void onConfirmClicked();

        void onCancelClicked();
    }
}

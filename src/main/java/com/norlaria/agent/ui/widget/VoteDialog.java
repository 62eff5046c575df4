/*
 * Shows a dialog with two avatars and names for one contest pairing taken from a LeiTiBean, and
 * reports a vote for the tapped side through VoteShowListenerInterface. Building a VoteDialog
 * shows it at once. A pkType of "1" pairs users, so names fall back to user names and the vote
 * carries a user id; any other value pairs departments and carries a department id. A non-empty
 * code is shown instead of either name.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.JsonUtils;
import com.norlaria.agent.utils.StringUtil;

public class VoteDialog {

    private VoteShowListenerInterface voteShowListenerInterface;

    public VoteDialog(LeiTiBean listbean, final Context context, int position, VoteShowListenerInterface voteShowListenerInterface) {
        this.voteShowListenerInterface = voteShowListenerInterface;
        show(listbean, context, position);
    }

    public void show(final LeiTiBean listbean, final Context context, final int position) {
        final AlertDialog.Builder pictureDialog = new AlertDialog.Builder(context, R.style.AlertDialog);
        pictureDialog.setView(R.layout.dialog_vote);
        // show() is called before the lookups because the dialog's views exist only once the
        // dialog has been shown.
        final AlertDialog dialog = pictureDialog.show();
        final CircleImageView ivRedAvatar = (CircleImageView) dialog.findViewById(R.id.lan_touxiang);
        final CircleImageView ivBlueAvatar = (CircleImageView) dialog.findViewById(R.id.hong_touxiang);
        final TextView blue = (TextView) dialog.findViewById(R.id.xingming_lan);
        final TextView red = (TextView) dialog.findViewById(R.id.xingming_hong);
        // Each side shows its code when it is non-empty, e.g. a blue code of "A1" wins over the
        // blue user or department name.
        if ("1".equals(listbean.getPkType())) {
            if (StringUtil.isNotEmpty(listbean.getBlueCode())) {
                blue.setText(listbean.getBlueCode());
            } else {
                blue.setText(listbean.getBlueUserName());
            }
            if (StringUtil.isNotEmpty(listbean.getRedCode())) {
                red.setText(listbean.getRedCode());
            } else {
                red.setText(listbean.getRedUserName());
            }
        } else {
            if (StringUtil.isNotEmpty(listbean.getBlueCode())) {
                blue.setText(listbean.getBlueCode());
            } else {
                blue.setText(listbean.getBlueDepartmentName());
            }
            if (StringUtil.isNotEmpty(listbean.getRedCode())) {
                red.setText(listbean.getRedCode());
            } else {
                red.setText(listbean.getRedDepartmentName());
            }
        }
        DisplayImageOptions options = JsonUtils.getOptions();
        // The view held in ivRedAvatar shows the blue side's image and votes for blue;
        // ivBlueAvatar shows the red image and votes for red.
        ImageLoaderUtil.setImageView(listbean.getBlueImg(), ivRedAvatar, options);
        ImageLoaderUtil.setImageView(listbean.getRedImg(), ivBlueAvatar, options);

        // A touch outside does not close it; the close icon, an avatar tap or back does.
        dialog.setCanceledOnTouchOutside(false);
        ivRedAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are the pk type, the user id (only when pkType is "1", else ""), the
                // department id (only otherwise, else ""), and the record id, or "" when that is
                // empty.
                voteShowListenerInterface.toVoteForBule("1".equals(listbean.getPkType()) ? listbean.getPkType() : listbean.getPkType(),
                        "1".equals(listbean.getPkType()) ? listbean.getBlueUserId() : "", "1".equals(listbean.getPkType()) ? "" : listbean.getBlueDepartmentId(),
                        StringUtil.isNotEmpty(listbean.getId()) ? listbean.getId() : "");
                dialog.dismiss();
            }
        });
        ivBlueAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same argument rules as the blue vote, using the red side's ids.
                voteShowListenerInterface.toVoteForRed("1".equals(listbean.getPkType()) ? listbean.getPkType() : listbean.getPkType(),
                        "1".equals(listbean.getPkType()) ? listbean.getRedUserId() : "", "1".equals(listbean.getPkType()) ? "" : listbean.getRedDepartmentId(),
                        StringUtil.isNotEmpty(listbean.getId()) ? listbean.getId() : "");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_dtp_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}

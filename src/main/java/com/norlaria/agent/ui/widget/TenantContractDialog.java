/*
 * Shows a contract review dialog in which the user types a remark and either approves it or
 * rejects it, choosing whether the rejection goes back to the submitter or to a designated person.
 * getInstance hands out the shared object and showDialog builds, shows and wires one dialog per
 * call. The result goes to OnClickHTDialog.setHTData as the remark plus "0" for pass or "1" for
 * reject. setAssign writes the designated person's name, which the confirm step checks, and
 * setView hides the soft keyboard for the latest layout.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.interfaces.OnClickHTDialog;
import com.norlaria.agent.ui.activity.SelectPersonActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * Single shared instance. Each showDialog call inflates a new layout and rebinds every view field,
 * so the fields and setAssign always point at the most recently shown dialog. isBHType starts
 * in pass mode on each call; isCheckedImage carries over between calls.
 */
public class TenantContractDialog {
    /**
     * Created lazily by getInstance under a class lock and never replaced afterwards.
     */
    private static TenantContractDialog mPromptDialog;     //单例

    //判断已选状态
    private String isBHType = "0";  //0：通过   1：驳回
    /**
     * True means a rejection goes to the submitter; false means it goes to a designated person,
     * and confirming then needs a name set through setAssign.
     */
    private boolean isCheckedImage = true;  //选择提交人  选择指定人

    private TextView mTitle, mOK, mTVBH, mTVSub, mTvAssign;
    private EditText mText;
    private LinearLayout mBH, mAssigns, mAssign, mTiJiao;
    private ImageView mIVSub, mIVAssign;
    private View view;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from each creating one.
     */
    public static TenantContractDialog getInstance() {
        if (mPromptDialog == null) {
            synchronized (TenantContractDialog.class) {
                if (mPromptDialog == null) {
                    mPromptDialog = new TenantContractDialog();
                }
            }
        }
        return mPromptDialog;
    }

    /**
     * Returns this for chaining; cancelable only decides whether a touch outside closes the
     * dialog.
     */
    public TenantContractDialog showDialog(Context mContext, Boolean cancelable, String submitter, String title,
                                           OnClickHTDialog onClickHTDialog) {
        // A fresh layout is inflated on every call; the view field keeps it so setView can reach
        // its window token.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hetong, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dyny_quxiaobuju);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mText = (EditText) view.findViewById(R.id.lv_dyny_text);
        mBH = (LinearLayout) view.findViewById(R.id.ll_bh);
        mTiJiao = (LinearLayout) view.findViewById(R.id.ll_aarc_gc);
        mIVSub = (ImageView) view.findViewById(R.id.iv_aarc_gc);
        mTVSub = (TextView) view.findViewById(R.id.tv_tijiaoren);
        mAssign = (LinearLayout) view.findViewById(R.id.ll_aarc_zk);
        mIVAssign = (ImageView) view.findViewById(R.id.iv_aarc_zk);
        mAssigns = (LinearLayout) view.findViewById(R.id.ll_zhidingren);
        mTvAssign = (TextView) view.findViewById(R.id.tv_zhidingren);
        mTVBH = (TextView) view.findViewById(R.id.tv_dyny_quxiao);
        mOK = (TextView) view.findViewById(R.id.tv_dyny_ok);
        Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        mTitle.setText(title);
        mTVSub.setText("提交人：" + submitter);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Forces pass mode so a dialog that an earlier call left in reject mode does not affect
        // this one.
        isBHType = "0";
        // The content row is sized to the screen width minus 100 px, e.g. 980 px on a 1080 px wide
        // screen; if reading the metrics throws, the width stays as laid out but the 20 px side
        // margins are still applied.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels - 100;
        } catch (Exception e) {
        }
        lp.setMargins(20, 0, 20, 0);
        linearLayout.setLayoutParams(lp);
        dialog.setContentView(view);
        dialog.show();

        // The close icon returns to pass mode, hides the keyboard and dismisses without calling
        // the callback.
        view.findViewById(R.id.iv_dyny_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //关闭
                if (dialog != null) {
                    isBHType = "0";
                    setView(mContext);
                    dialog.dismiss();
                }
            }
        });
        // Two-state button: in pass mode it switches this same dialog into reject mode (text box
        // hidden, path choice shown, buttons relabelled); in reject mode it acts as cancel and
        // closes the dialog without a callback.
        mTVBH.setOnClickListener(new View.OnClickListener() {   //驳回/取消
            @Override
            public void onClick(View view) {

                // Only an exactly empty remark is refused, so whitespace passes; in reject mode
                // the hidden box still holds the earlier text, so the check passes there too.
                if (mText.getText().toString().equals("")) {
                    Utils.showToast(mContext, "请输入备注!");
                } else {

                    if (isBHType.equals("1")) { //点击取消
                        isBHType = "0";
                        if (dialog != null) {
                            setView(mContext);
                            dialog.dismiss();
                        }
                    } else { //点击驳回
                        mText.setVisibility(View.GONE);
                        mBH.setVisibility(View.VISIBLE);
                        mTitle.setText("请选择驳回路径");
                        mTVBH.setText("取消");
                        mOK.setText("确认");
                        isBHType = "1";
                        setView(mContext);
                    }
                }
            }
        });
        // In pass mode the remark is sent with "0", with no remark required; in reject mode it is
        // sent with "1". The dialog is dismissed even when no callback was given.
        mOK.setOnClickListener(new View.OnClickListener() { //同意/通过
            @Override
            public void onClick(View view) {
                if (onClickHTDialog != null) {
                    if (isBHType.equals("1")) {

                        // Blocks only when the designated-person option is chosen and no name has
                        // been set; with the submitter option an empty name is ignored.
                        if (!StringUtil.isNotEmpty(mTvAssign.getText().toString())) { //选择执行人
                            if (!isCheckedImage) {  //选择指定人
                                Utils.showToast(mContext, "请选择指定人！");
                                return;
                            }
                        }

                        // Resets before the callback so the next use of the shared instance starts
                        // in pass mode.
                        isBHType = "0";
                        onClickHTDialog.setHTData(mText.getText().toString(), "1");
                    } else {

                        onClickHTDialog.setHTData(mText.getText().toString(), "0");
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        mTiJiao.setOnClickListener(new View.OnClickListener() { //提交人
            @Override
            public void onClick(View view) {
                // Marks the submitter as the rejection path and hides the row for picking a
                // person.
                mIVSub.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhong));
                mIVAssign.setImageDrawable(mContext.getResources().getDrawable(R.drawable.noxuanzhong));
                isCheckedImage = true;
                mAssigns.setVisibility(View.GONE);
            }
        });
        mAssign.setOnClickListener(new View.OnClickListener() { //指定人
            @Override
            public void onClick(View view) {
                mIVAssign.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhong));
                mIVSub.setImageDrawable(mContext.getResources().getDrawable(R.drawable.noxuanzhong));
                isCheckedImage = false;
                mAssigns.setVisibility(View.VISIBLE);
            }
        });
        // Opens the person picker; within this class the name field is written only by setAssign.
        mAssigns.setOnClickListener(new View.OnClickListener() { //选择指定人  跳转
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SelectPersonActivity.class));
            }
        });

        return this;
    }

    /**
     * Uses the layout from the most recent showDialog, so it needs showDialog to have run first.
     */
    public void setView(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The null check covers calls before any dialog was shown; afterwards the name goes to the
     * latest dialog's field, even if that dialog was dismissed.
     */
    public void setAssign(String name) {
        if (null != mTvAssign) {
            mTvAssign.setText(name);
        }
    }
}

/*
 * Lists NoticeBean items with their title, time, author nickname and type, plus delete and edit
 * icons gated by permission codes. Delete runs from the click to showAlertDialog, which asks for
 * confirmation, then to deleteNotice. deleteNotice posts the notice id in the background with
 * OkHttp. When the result code passes, it posts a NoticeUpDateEventBus event on the UI thread and
 * removes the row at the stored position. Edit opens NoticeDetailsActivity with the notice fields
 * as intent extras.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.utils.HttpUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.NoticeBean;
import com.norlaria.agent.eventbus.NoticeUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.ui.activity.NoticeDetailsActivity;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    private Context mContext;

    private List<NoticeBean> mList = new ArrayList<>();

    public NoticeListAdapter(Context context, int layoutResId, List<NoticeBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    private int isShowRed = -1;

    public void setIsShowRed(int i){
        isShowRed = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeBean bean) {

        // A missing permission only dims the icon. The click handlers below check again with
        // Utils.havePermissions before acting.
        if (!Utils.havePermissi("fq_qy_qygg_sc")) {
            helper.getView(R.id.iv_ni_delete).setAlpha(0.4F);
        }
        if (!Utils.havePermissi("fq_qy_qygg_bj")) {
            helper.getView(R.id.iv_ni_edit).setAlpha(0.4F);
        }

        helper.setText(R.id.tv_ni_content,bean.getTitle());
        helper.setText(R.id.tv_ni_time,bean.getEt());
        // getCtId() and getNoticeType() are dereferenced without a null check, so every bean must
        // carry both.
        helper.setText(R.id.tv_ni_name,bean.getCtId().getNickName());
        helper.setText(R.id.tv_notice_type,bean.getNoticeType().getKey());

        helper.getView(R.id.iv_ni_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.havePermissions(mContext, true, "fq_qy_qygg_sc")) {
                    // indexOf looks up the bean's position at click time, not at bind time. It
                    // returns -1 if the bean is no longer in the list, and deleteNotice rejects
                    // that value.
                    showAlertDialog(getData().indexOf(bean)); // 删除公告调用此方法
                }
            }
        });

        helper.getView(R.id.iv_ni_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.havePermissions(mContext, true, "fq_qy_qygg_bj")) {
                    Intent intent = new Intent(mContext, NoticeDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("time", bean.getEt());
                    intent.putExtra("name",bean.getCtId().getNickName());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void showAlertDialog(final int position) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        PromptDialog.getInstance().showDialog(mContext, true, "您确定删除该条公告吗？", new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
                // Runs only when the user confirms in the dialog; the position passed to
                // showAlertDialog travels on to deleteNotice unchanged.
                deleteNotice(position);
            }
        });

    }  //删除公告弹框

    private void deleteNotice(final int position) {
        // Rejects -1 from indexOf and any index that is out of range before getData().get is
        // called.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        JSONObject object = new JSONObject();

        // Only the notice id is sent. Utils.putDataJSON turns it into the string posted as the
        // "data" form field.
        object.put("id",getData().get(position).getId());;

        // Each delete builds its own client, with 60-second connect, write and read timeouts.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        String data = Utils.putDataJSON(object, null);
        FormBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        // The gcid header reads the current user's gcid, so a logged-in user must be present when
        // delete is confirmed.
        Request request = new Request.Builder()
                .url(NetUrl.DELETE_NOTICE)
                .addHeader("gcid", BaseApplication.getCurrentUser().getGcid().trim())
                .addHeader("app", "Android")
                .post(formBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response r) throws IOException {

                // Reading the body also closes it. Only a body whose status code passes removes
                // the row.
                final String body = r.body().string();

                // The body is read on OkHttp's background thread. The adapter list and the notify
                // call are touched only inside this UI-thread runnable.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.getResultCode(mContext, body)) {
                            return;
                        }

                        EventBus.getDefault().post(new NoticeUpDateEventBus());

                        // The list may have shrunk while the request was in flight. This check
                        // stops remove from throwing for an index that is now past the end.
                        if (position < getData().size()) {
                            getData().remove(position);
                        }
                        // Redraws every row, because positions after the removed one have shifted.
                        notifyDataSetChanged();

                    }
                });
            }
        });

    }  //删除公告
}

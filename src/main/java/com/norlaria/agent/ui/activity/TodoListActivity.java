package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.eventbus.RemindUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.TodoListAdapter;
import com.norlaria.agent.ui.adapter.UnCompleteAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待办：未完成（可置顶）与已完成两个列表；点行看详情，开关标记完成与否，可分享、添加
 */
public class TodoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private UnCompleteAdapter unCompleteAdapter;
    private TodoListAdapter completeAdapter;
    private List<Todo> unCompleteList = new ArrayList<>();
    private List<Todo> completeList = new ArrayList<>();
    /**
     * Created by addImageBotton in initTitleBar. It is then given its listener and matched by
     * reference in onClick.
     */
    private ImageView iv_add;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_todolist);
        RecyclerView rv_atl_unComplete = gRV(R.id.rv_atl_unComplete);
        RecyclerView rv_atl_complete = gRV(R.id.rv_atl_complete);
        unCompleteAdapter = new UnCompleteAdapter(R.layout.item_todo, unCompleteList);
        completeAdapter = new TodoListAdapter(R.layout.item_todo, completeList);
        rv_atl_unComplete.setLayoutManager(new LinearLayoutManager(this));
        rv_atl_complete.setLayoutManager(new LinearLayoutManager(this));
        rv_atl_unComplete.setAdapter(unCompleteAdapter);
        rv_atl_complete.setAdapter(completeAdapter);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("我的待办");
        iv_add = addImageBotton(R.drawable.add_db);
    }

    @Override
    protected void initData() {
        // Two independent requests that may return in either order; each fills only its own
        // adapter.
        getList(NetUrl.GET_NOT_COMPLETE_REMIND_LIST, 0);
        getList(NetUrl.GET_COMPLETE_REMIND_LIST, 1);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        unCompleteAdapter.setOnItemClickListener(this);
        completeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked by reference, not by id.
        if (v == iv_add) {
            startActivityForResult(new Intent(this, AddTodoActivity.class), 1);
        } else if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }
    }

    /**
     * 获取待办列表：isFinish 0 未完成，1 已完成
     */
    private void getList(String url, final int isFinish) {
        JSONObject json = new JSONObject();
        json.put("isFinish", isFinish);
        json.put("pageNo", 1);
        json.put("pageSize", "100");
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                if (Utils.getResultCode(mContext, data)) {
                    ResultArray<Todo> resultArray = JSON.parseObject(data, new TypeToken<ResultArray<Todo>>() {
                    }.getType());
                    List<Todo> list = new ArrayList<>();
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        list = resultArray.getResult().getList();
                    }
                    // isFinish is captured from the call, so each reply goes to the list it asked
                    // for: 0 fills unfinished, anything else finished.
                    if (isFinish == 0) {
                        unCompleteAdapter.setNewData(list);
                    } else {
                        completeAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Todo todo = (Todo) adapter.getData().get(position);
        Intent intent = new Intent(this, TodoDetailsActivity.class);
        intent.putExtra("id", todo.getId());
        intent.putExtra("ctId", todo.getCtId());
        intent.putExtra("content", todo.getContent());
        intent.putExtra("childCtId", todo.getChildCtId());
        intent.putExtra("remindTime", todo.getRemindTime());
        intent.putExtra("ct", todo.getCt());
        intent.putExtra("et", todo.getEt());
        // isFinish is sent as a String, e.g. 1 becomes "1".
        intent.putExtra("isFinish", todo.getIsFinish() + "");
        intent.putExtra("shareMan", todo.getShareMan());
        intent.putExtra("crowdedName", todo.getCrowdedName());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK (from add, details or share) reloads
        // both lists.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    /**
     * 标记为已完成
     */
    public void onComplete(String id) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        update(NetUrl.TO_COMPLETE_REMIND_LIST, json, "已设置");
    }

    /**
     * 标记为未完成
     */
    public void onUnComplete(String id, int num) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // num is sent as the new isFinish value.
        json.put("isFinish", num);
        update(NetUrl.TO_NOT_COMPLETE_REMIND_LIST, json, "已标记为未完成");
    }

    /**
     * 置顶（"1"）或取消置顶（"0"）
     */
    public void onTop(String id, String toTop) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("toTop", toTop);
        // Only "1" gives the 置顶 message; every other value reports 已取消置顶.
        update(NetUrl.TO_TOP_REMIND_LIST, json, "1".equals(toTop) ? "已置顶" : "已取消置顶");
    }

    /**
     * Shared by the three actions: on an accepted reply it toasts msg, posts an empty
     * RemindUpDateEventBus on the default bus and reloads both lists. A failure is silent and
     * changes nothing.
     */
    private void update(String url, JSONObject json, final String msg) {
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                if (Utils.getResultCode(mContext, data)) {
                    Toast.makeText(TodoListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RemindUpDateEventBus());
                    initData();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 分享：1.复制文字，2.共享通讯录好友，3.以图片形式共享（type 2 为待办）
     */
    public void openPopup(final int type, final String content, final String id, final String ctId) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        String[] names = {"复制文字", "共享通讯录好友", "以图片形式共享"};
        for (String name : names) {
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // For any type but 2, all three items do nothing.
                    if (type != 2) {
                        return;
                    }
                    // which 1, 2 and 3 are taken as the first, second and third item added above,
                    // in the order of names.
                    if (which == 1) {
                        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
                        Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
                    } else if (which == 2) {
                        Intent intent = new Intent(TodoListActivity.this, ShareActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("ctid", ctId);
                        intent.putExtra("content", content);
                        // Request code 2, so a RESULT_OK from sharing also reloads both lists via
                        // onActivityResult.
                        startActivityForResult(intent, 2);
                    } else if (which == 3) {
                        startActivity(new Intent(TodoListActivity.this, ImageShareActivity.class).putExtra("content", content));
                    }
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}

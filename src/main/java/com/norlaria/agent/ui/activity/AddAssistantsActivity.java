/*
 * Builds one MyPrincipalBean from a picked employee and a typed job title. initData decides edit
 * mode once from the "yuding_update" extra. That choice drives the title, whether the top-right
 * icon deletes, and which of three outlets save uses. The employee comes back from
 * SelectPersonActivity and lands in person, which save prefers over the edited bean's own person
 * fields.
 */
package com.norlaria.agent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.eventbus.PrincipalEvent;
import com.norlaria.agent.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加或修改协助人：选员工、填职务。新加的经 PrincipalEvent 发出（预定的负责人 "yuding" 以结果码 1 带回 "mPrincipal"）；修改（"yuding_update"）以结果码 1 带回 "update"，删除以结果码 2
 */
public class AddAssistantsActivity extends BaseActivity {
    /**
     * Bean being edited, or null in add mode; save mutates it in place, and a delete sends it back
     * as it arrived.
     */
    private MyPrincipalBean update;
    private Personnel person;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addassistants);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
    }

    @Override
    protected void initData() {
        update = (MyPrincipalBean) getIntent().getSerializableExtra("yuding_update");
        // Prefills only the display fields; person stays null, so saving without a new pick keeps
        // the bean's own ids.
        if (update != null) {
            gTV(R.id.tv_tfour_name).setText("修改协助人");
            // The delete icon appears only in edit mode; in add mode a tap on it does nothing.
            gIV(R.id.iv_tfour_pad11).setImageResource(R.drawable.delete_white);
            gTV(R.id.tv_aas_person).setText(update.getT_fzr_name());
            gTV(R.id.tv_aas_department).setText(update.getDptmName());
            gET(R.id.et_aas_position).setText(update.getT_fzr_position());
        } else {
            gTV(R.id.tv_tfour_name).setText("添加协助人");
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gIV(R.id.iv_tfour_pad11).setOnClickListener(this);
        gTV(R.id.tv_aas_person).setOnClickListener(this);
        gTV(R.id.tv_aas_save).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_aas_person:
                startActivityForResult(new Intent(this, SelectPersonActivity.class), 1);
                break;
            case R.id.iv_tfour_pad11:
                if (update != null) {
                    new AlertDialog.Builder(this).setMessage("确定要删除这个协助人？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Result 2 marks a delete and carries the bean as it arrived,
                                    // ignoring any edits on screen.
                                    setResult(2, new Intent().putExtra("update", update));
                                    finish();
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.tv_aas_save:
                save();
                break;
        }
    }

    private void save() {
        // Add mode needs a picked employee; edit mode can save with the existing one.
        if (person == null && update == null) {
            showToast("请选择协助人");
            return;
        }
        MyPrincipalBean bean = update != null ? update : new MyPrincipalBean();
        // Person fields are overwritten only when a new employee was picked on this screen.
        if (person != null) {
            bean.setUserid(person.getId());
            bean.setJjrUserid(person.getId());
            bean.setT_fzr_name(person.getNickName());
            bean.setGender(person.getGender());
            // If the employee has no department, the bean keeps any department it already had, or
            // none for a new bean.
            if (person.getDptm() != null) {
                bean.setDptmId(person.getDptm().getId());
                bean.setDptmName(person.getDptm().getName());
            }
        }
        String position = getTextString(R.id.et_aas_position);
        // An empty title falls back to 协助人, so the position is never blank.
        bean.setT_fzr_position(StringUtil.isNotEmpty(position) ? position : "协助人");
        // Type is forced to "1" on every save, even when editing a bean that held another type.
        bean.setType("1");
        // Edit mode wins over the "yuding" extra; only a plain add with neither extra goes out on
        // EventBus instead of as a result.
        if (update != null) {
            setResult(1, new Intent().putExtra("update", bean));
        } else if (getIntent().hasExtra("yuding")) {
            setResult(1, new Intent().putExtra("mPrincipal", bean));
        } else {
            EventBus.getDefault().post(new PrincipalEvent(bean));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any return with a "bundle" extra counts as a pick.
        if (requestCode == 1 && data != null && data.getBundleExtra("bundle") != null) {
            person = (Personnel) data.getBundleExtra("bundle").getSerializable("staffInfo");
            gTV(R.id.tv_aas_person).setText(person.getNickName());
            if (person.getDptm() != null) {
                gTV(R.id.tv_aas_department).setText(person.getDptm().getName());
            }
        }
    }
}

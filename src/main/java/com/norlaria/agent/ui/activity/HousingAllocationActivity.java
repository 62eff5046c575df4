/*
 * Edits one house configuration item: its name chosen from the 房源配置 dictionary, a count, a
 * description, and ownership (业主 or 公司, stored as code 1 or 2). The isModify extra selects the
 * mode. "new" presets the count to 1, while "modify" fills the form from the peiZhi extra and
 * stops the name from being changed. Saving copies the widgets into the HouseConfigure, posts it
 * as a ConfigurationEvent, returns it with result code 214, and finishes. Dictionary entries come
 * from the shared ZiDianRequest instance, which loads them asynchronously.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.eventbus.ConfigurationEvent;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.ZiDianRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加房屋配置
 */

public class HousingAllocationActivity extends BaseActivity implements View.OnClickListener {

    private TextView mWy_tv_belong, mWy_tv_name;
    private EditText mWy_et_num, mWy_et_describe;
    private TextView mWy_tv_save;
    /**
     * Parallel arrays: the label at index i is stored as wy_gsindex[i]. setViewData and
     * getViewData hard-code the same 业主=1 and 公司=2 mapping.
     */
    private String[] wy_guiSu = {"业主", "公司"};
    private String[] wy_gsindex = {"1", "2"};
    /**
     * Only "new" and "modify" trigger setup. Any other value, or a missing extra, skips both
     * branches.
     */
    private String isModify;

    private HouseConfigure peiZhi;
    private StateDialog mDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_housingallocation, null));
        mWy_tv_belong = (TextView) findViewById(R.id.wy_pz_tv_belong);
        mWy_tv_name = (TextView) findViewById(R.id.wy_pz_tv_name);
        mWy_et_num = (EditText) findViewById(R.id.wy_pz_et_num);
        mWy_et_describe = (EditText) findViewById(R.id.wy_pz_et_describe);
        mWy_tv_save = (TextView) findViewById(R.id.wy_pz_tv_save);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加房源配置");
    }

    @Override
    protected void initData() {
        // If reading the extras throws, both fields stay null and the form opens empty.
        try {
            isModify = getIntent().getStringExtra("isModify");
            peiZhi = (HouseConfigure) getIntent().getSerializableExtra("peiZhi");
        } catch (Exception e) {
        }
        mDialog = StateDialog.getInstance();
        // The dictionary is requested up front so the list is usually ready by the time the name
        // field is tapped.
        ZiDianRequest.getInstance().getZiDian(mContext,"房源配置");

        if ("new".equals(isModify)) {
            //新增默认数量为1
            mWy_et_num.setText("1");
        }else if("modify".equals(isModify)){
            setViewData();
        }
    }


    @Override
    protected void initOnclickListenter() {
        mWy_tv_belong.setOnClickListener(this);
        // In modify mode the name field gets no listener, so an existing item cannot be renamed.
        if(!"modify".equals(isModify)){
            mWy_tv_name.setOnClickListener(this);
        }
        mWy_tv_save.setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wy_pz_tv_belong:
                StateDialog.showStateDialog(this, wy_guiSu,wy_gsindex ,mWy_tv_belong);
                break;
            case R.id.wy_pz_tv_name:
                // An empty list means the load has not finished or did not succeed. The request is
                // sent again with a toast, and the user has to tap again.
                if(ZiDianRequest.getInstance().getHousePeizList().size()==0){
                    ZiDianRequest.getInstance().getZiDian(mContext,"房源配置");
                    Utils.showToast(this,"正在获取费用类型!");
                }else {
                    if(ZiDianRequest.getInstance().getHousePeizList().size()>0){
                        showListDialog(ZiDianRequest.getInstance().getHousePeizList(), mWy_tv_name);
                    }
                }
                break;
            case R.id.wy_pz_tv_save:
                getViewData();
                // The same HouseConfigure instance is both posted on the bus and returned as the
                // activity result.
                EventBus.getDefault().post(new ConfigurationEvent(peiZhi));
                Bundle b = new Bundle();
                b.putSerializable("peiZhi", peiZhi);
                b.putSerializable("isModify", isModify);
                // Result code 214 is returned on the incoming intent, with peiZhi and isModify
                // added as extras.
                setResult(214, getIntent().putExtras(b));
                finish();
                break;
            case R.id.iv_tfour_back:
                forBack();
                break;

            default:
                break;
        }
    }


    /**
     * Holds the widget text captured by getViewData at save time.
     */
    private String mWy_suos = "", mWy_name = "", mWy_num = "", mWy_describe = "";
    /**
     * Dictionary id of the chosen name, written to peiZhi's id on save. It starts as the existing
     * item's id in modify mode and is replaced by the picked DictionaryBean id.
     */
    private String housingPz="";

    /**
     * Only non-empty fields overwrite the widgets, and an ownership code other than 1 or 2 leaves
     * that label blank. The count field is made non-focusable, so it cannot be typed into while
     * editing.
     */
    private void setViewData() {
        if (peiZhi != null) {
            mWy_et_num.setFocusable(false);
            if (StringUtil.isNotEmpty(peiZhi.getPeiZhiKey())) {
                mWy_tv_name.setText(peiZhi.getPeiZhiKey());
            }
            if (StringUtil.isNotEmpty(peiZhi.getId())) {
                housingPz=peiZhi.getId();
            }
            if (StringUtil.isNotEmpty(peiZhi.getCount())) {
                mWy_et_num.setText(peiZhi.getCount());
            }
            if (StringUtil.isNotEmpty(peiZhi.getWpbz())) {
                mWy_et_describe.setText(peiZhi.getWpbz());
            }


            if (StringUtil.isNotEmpty(peiZhi.getGuishuType())) {
                if ("1".equals(peiZhi.getGuishuType())) {
                    mWy_tv_belong.setText("业主");
                } else if ("2".equals(peiZhi.getGuishuType())) {
                    mWy_tv_belong.setText("公司");
                }
            }
        } else {
            // A null peiZhi is replaced with a fresh object so that save has something to write
            // into.
            peiZhi = new HouseConfigure();
        }
    }

    /**
     * Count and description are trimmed. An empty or unknown ownership label leaves the previous
     * guishu type unchanged.
     */
    private void getViewData() {
        mWy_suos = mWy_tv_belong.getText().toString();
        mWy_name = mWy_tv_name.getText().toString();
        mWy_num = mWy_et_num.getText().toString().trim();
        mWy_describe = mWy_et_describe.getText().toString().trim();

        peiZhi.setPeiZhiKey(mWy_name);
        peiZhi.setId(housingPz);
        peiZhi.setCount(mWy_num);
        peiZhi.setWpbz(mWy_describe);
        if (StringUtil.isNotEmpty(mWy_suos)) {
            if (mWy_suos.equals("业主")) {
                peiZhi.setGuishuType("1");
            } else if (mWy_suos.equals("公司")) {
                peiZhi.setGuishuType("2");
            }
        }
    }




    /**
     * Builds one sheet item per DictionaryBean. A tap writes the key as text, the id as the view's
     * tag, and the id into housingPz for saving.
     */
    public void showListDialog(final List<DictionaryBean> keyList,final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for(final DictionaryBean dictionaryBean:keyList){
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            housingPz=dictionaryBean.getId();
                        }
                    });

        }
        dialog.show();
    }
}

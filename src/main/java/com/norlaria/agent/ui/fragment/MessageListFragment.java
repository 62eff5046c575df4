/*
 * Fragment for a sales ranking screen, with a monthly ranking built row by row into a LinearLayout
 * and a list of the latest deals shown in a RecyclerView. The filter fields (contract type,
 * personal or team board, department, level) feed the bodies of both requests, getListData and
 * getNewList, and every filter change resends both. Pull-to-refresh goes through onRefresh, which
 * uses the getList flag to ignore a refresh while one is running; each response callback, success
 * or failure, calls finishRefresh to reset that flag and stop the spinner. initData needs the
 * views that initView binds, and setScreeningTextView needs mContext, which createView sets.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.Report;
import com.norlaria.agent.bean.WarBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HelptextActivity;
import com.norlaria.agent.ui.activity.HistoryActivity;
import com.norlaria.agent.ui.activity.WarDetailsActivity;
import com.norlaria.agent.ui.adapter.WarZJAdapter;
import com.norlaria.agent.ui.widget.MyPopWindows;
import com.norlaria.agent.ui.widget.MyWarPopupWindow;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private RecyclerView mLlWarRecently;

    private SmartRefreshLayout mSrlRlvRefresh;
    private ImageView mExplain;
    private ImageView mIvWarJRSD;
    private View mVFhsBackground;
    private TextView mTvWarClass, mTvWarDepartment, mTvWarGrade,
            //本月战报
            mTvWarMonthDan;
    private RelativeLayout mRlWarClass, mRlWarDepartment, mRlWarGrade;
    private LinearLayout mLlWarSelect, mLlWarMonth,
            //历史战况
            mLlWarLishikong, mLlWarBenyuekong;

    private TextView mTvWarLishi;
    private TextView mTvWarJinri, mTvWarLishidan;


    private RoundImageView mIvWarHead;

    private TextView mTvWarJrsdTitle, mTvWarJrsdTime, mTvWarJrsdBody;
    private LinearLayout mLlWarJrsd;

    private ImageView iv_fhs_department;

    private Report report;

    //避免多次刷新请求阻塞
    private boolean getList = true;
    //接口合同类别参数
    private String sortId = "1";

    /**
     * Parsed monthly ranking from the last successful getListData response; setTitleitem draws
     * views from it.
     */
    private List<WarBean> list = new ArrayList<>();
    //接口查询类型
    private String classId = "1";

    //详情页显示的名称
    private String name;
    //接口登陆人部门编号
    private String buMenId;
    //接口房屋经纪人编号
    private String houseJJRUserId;
    //接口团队榜级别
    private String bmcjId = "";
    //接口历史战况数据
    private List<WarBean> mList = new ArrayList<>();
    private WarZJAdapter warAdapter;

    private ScrollView mSv;

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        mVFhsBackground = gV(R.id.v_fhs_background);
        mTvWarClass = gV(R.id.tv_war_class);
        mRlWarClass = gV(R.id.rl_war_class);
        mTvWarDepartment = gV(R.id.tv_war_department);
        mRlWarDepartment = gV(R.id.rl_war_department);
        iv_fhs_department = gV(R.id.iv_war_department);
        mTvWarGrade = gV(R.id.tv_war_grade);
        mRlWarGrade = gV(R.id.rl_war_grade);
        mLlWarSelect = gV(R.id.ll_war_select);
        mTvWarMonthDan = gV(R.id.tv_war_month_dan);
        mTvWarLishi = gV(R.id.tv_war_lishi);
        mLlWarBenyuekong = gV(R.id.ll_war_benyuekong);
        mTvWarLishidan = gV(R.id.tv_war_lishidan);
        mTvWarJinri = gV(R.id.tv_war_jinri);
        mLlWarLishikong = gV(R.id.ll_war_lishikong);
        mIvWarHead = gV(R.id.iv_war_head);
        mTvWarJrsdTitle = gV(R.id.tv_war_jrsd_title);
        mTvWarJrsdTime = gV(R.id.tv_war_jrsd_time);
        mTvWarJrsdBody = gV(R.id.tv_war_jrsd_body);
        mIvWarJRSD = gV(R.id.iv_war_jrsd_id);
        mLlWarJrsd = gV(R.id.ll_war_jrsd);
        mLlWarMonth = gV(R.id.ll_war_month);
        mLlWarRecently = gV(R.id.ll_war_recently);
        mSv = gV(R.id.war_sv);
        mExplain = gV(R.id.iv_fhp_help_explain);
        mSrlRlvRefresh = gV(R.id.srl_ffp_refresh);

    }

    @Override
    protected void initData() {
        // Both checks are needed because getDptm() is called on the result of getCurrentUser().
        if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
            buMenId = BaseApplication.getCurrentUser().getDptm().getId();
        }
        // Both requests are sent here, and autoRefresh below triggers onRefresh, which sends them
        // again.
        getListData();
        getNewList();
        // The adapter is built around the current mList instance; later data arrives through
        // setNewData, not by changing this reference.
        warAdapter = new WarZJAdapter(R.layout.item_war_zj, mList);
        mLlWarRecently.setAdapter(warAdapter);
        mLlWarRecently.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.item_recyclerview_decoration));
        mLlWarRecently.addItemDecoration(itemDecoration);
        warAdapter.setOnItemClickListener(this);
        mSrlRlvRefresh.setEnableRefresh(true);
        mSrlRlvRefresh.setOnRefreshListener(this);
        // Starts the refresh animation and triggers onRefresh through the listener registered on
        // the line above.
        mSrlRlvRefresh.autoRefresh();

    }

    @Override
    protected void initOnclickListenter() {
        mVFhsBackground.setOnClickListener(this);
        mRlWarClass.setOnClickListener(this);
        mRlWarDepartment.setOnClickListener(this);
        mRlWarGrade.setOnClickListener(this);
        mTvWarLishi.setOnClickListener(this);
        mExplain.setOnClickListener(this);
    }

    /**
     * Parallel to bodys: index i of titles is the heading for index i of bodys, and both arrays
     * have five entries, passed together to HelptextActivity.
     */
    private String[] titles = {"决策", "战报", "本月战榜", "历史战绩", "最新战况"};
    private String bodys[] = {"关于数据统计规则和维度的决策，可在【设置】-【决策】-【房屋】中设置\n" +
            "1. 收、出房量统计规则，按合同的什么时间统计【按录入时间】【按签约时间】【按开始时间】，默认按合同的签约时间\n" +
            "2. 收出房量、业绩排行、目标管理、战报擂台统计规则【仅统计新签】【新签和续签】【所有签约类型】，默认仅统计新签" +
            "", "1.分为个人榜、团队榜。仅统计合同的签约人单量，不统计协助人。单量的统计时间按照\n" +
            "【房屋 - 收、出房量统计规则】决策，默认为签约时间\n" +
            "2.可按收房、出房两个维度统计\n" +
            "3.部门选择分为选择具体部门和按部门层级筛选。选择具体部门可查看该部门下的所有部门，按部门层级可显示所选层级的所有部门"
            , "实时统计本月的战榜。若开启合同审批按照审批通过的计算单量", "可查看每月前 10 名的战绩。若开启合同审批按照审批通过的计算单量"
            , "实时统计今日的成交单量"
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_war_class:
                showClassPopupWindow("", mTvWarClass);
                break;
            case R.id.rl_war_department:
                selectDepartment();
                break;
            case R.id.rl_war_grade:
                Toast.makeText(mContext, "即将上线", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_war_lishi:
                // Passes the current filters to the history screen, so the history shows the same
                // board type, contract type, department and level as this screen.
                startActivity(new Intent(getActivity(), HistoryActivity.class)
                        .putExtra("class", mTvWarClass.getText().toString())
                        .putExtra("sortId", sortId)
                        .putExtra("classId", classId)
                        .putExtra("departmentId", buMenId)
                        .putExtra("level", bmcjId)
                );
                break;
            case R.id.iv_fhp_help_explain:
                Bundle bundle = new Bundle();
                bundle.putStringArray("title", titles);
                bundle.putStringArray("body", bodys);
                getActivity().startActivity(new Intent(getActivity(), HelptextActivity.class).putExtras(bundle));
                break;
            default:
                break;
        }
    }

    private void selectDepartment() {
        // An empty label leaves the text unchanged and only resets its colour while the popup is
        // open.
        setScreeningTextView(mTvWarDepartment, "", R.color.white, iv_fhs_department);
        // The popup reports selections through these callbacks. Only selecting a whole department,
        // selecting all departments or picking a level sends new requests; selecting a person,
        // backing out or browsing only changes the label.
        MyWarPopupWindow dialog = new MyWarPopupWindow(getActivity(), new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean selectDepartmentBean) {
                // A concrete department replaces any level and person filter, so the request then
                // carries departmentId with departmentType "1".
                buMenId = selectDepartmentBean.getDepartmentId();
                houseJJRUserId = "";
                bmcjId = "";
                setScreeningTextView(mTvWarDepartment, selectDepartmentBean.getDepartmentName(), R.color.white, iv_fhs_department);
                getListData();
                getNewList();
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean selectPersonBean) {
                buMenId = selectPersonBean.getDepartmentId();
                houseJJRUserId = selectPersonBean.getPersonId();
                setScreeningTextView(mTvWarDepartment, selectPersonBean.getPersonName(), R.color.white, iv_fhs_department);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean backingOutBean) {
                setScreeningTextView(mTvWarDepartment, backingOutBean.getDepartmentName(), R.color.white, iv_fhs_department);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean selectAnyDepartmentBean) {
                setScreeningTextView(mTvWarDepartment, selectAnyDepartmentBean.getDepartmentName(), R.color.white, iv_fhs_department);
            }

            @Override
            public void onClickAllDepartment() {

                // Refetches only when a department or person filter was set; if both are already
                // empty, the data already covers all departments and only the label is reset.
                if (StringUtil.isNotEmpty(buMenId) || StringUtil.isNotEmpty(houseJJRUserId)) {
                    buMenId = "";
                    houseJJRUserId = "";
                    getListData();
                    getNewList();
                }

                setScreeningTextView(mTvWarDepartment, "部门", R.color.white, iv_fhs_department);
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(mTvWarDepartment, "", R.color.white, iv_fhs_department);
            }
        }).init(gV(R.id.ll_war_select), gV(R.id.v_fhs_background));
        dialog.setOnDialogClickListener(new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String name, int position) {
                // A level choice clears buMenId, so the requests take the branch that sends
                // departmentType "2" together with this level.
                bmcjId = id;
                buMenId = "";
                mTvWarDepartment.setText(name);
                getListData();
                getNewList();
            }

            @Override
            public void onDismiss() {
            }
        });
        // Marks the current level as selected in the popup list.
        dialog.setSelectId(bmcjId);
    }

    /**
     * Shrinks the font as the label grows and hides the arrow icon for long labels. Length 4 gives
     * 14 - 1 = 13, length 6 gives 11 and length 9 gives 8; lengths under 4 use 13.5; lengths of 10
     * or more keep the current size. Empty text changes only the colour.
     */
    private void setScreeningTextView(TextView textView, String text, int c, ImageView iv) {
        if (StringUtil.isNotEmpty(text)) {
            if (text.length() >= 4 && text.length() < 10) {
                textView.setTextSize(14 - (text.length() - 3));
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }
            // Labels of up to four characters keep the arrow icon visible; longer ones hide it to
            // leave room for the text.
            if (iv == null || text.length() <= 4) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            textView.setText(text);
        }
        textView.setTextColor(mContext.getResources().getColor(c));
    }

    public void getListData() {
        // Request body has the form {"contractSign": {contractType, queryType, level, type, and
        // for the team board departmentId and maybe departmentType}}.
        String url = NetUrl.GET_JRSD;
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("contractType", sortId);
        //查询类型（1 个人榜； 2 团队榜）
        jsonParam.put("queryType", classId);
        //团队榜级别
        jsonParam.put("level", bmcjId);
        // With the team board, departmentType is "1" when a department id is set, otherwise "2"
        // when a level is set, and is left out when neither is set.
        if (classId.equals("2")) {
            jsonParam.put("departmentId", buMenId);
            //查询的部门类型（1 全部，2 单个）
            if (StringUtil.isNotEmpty(buMenId)) {
                jsonParam.put("departmentType", "1");
            } else if (StringUtil.isNotEmpty(bmcjId)) {
                jsonParam.put("departmentType", "2");
            }
        }
        //类型
        jsonParam.put("type", "1");
        final JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("contractSign", jsonParam);

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject1, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Reads result.monthSignRank and result.monthCount; a missing key throws
                    // JSONException, which is printed, and the refresh is still finished below.
                    org.json.JSONObject resultJson = new org.json.JSONObject(content).getJSONObject("result");
                    JSONArray monthList = resultJson.getJSONArray("monthSignRank");
                    // The month total label becomes "/单" for an empty or "0" count; otherwise, for
                    // a count of 12, it becomes "/共12单".
                    if (StringUtil.isNotEmpty(resultJson.getString("monthCount"))) {
                        if ("0".equals(resultJson.getString("monthCount"))) {
                            mTvWarMonthDan.setText("/单");
                        } else {
                            mTvWarMonthDan.setText("/共" + resultJson.getString("monthCount") + "单");
                        }
                    } else {
                        mTvWarMonthDan.setText("/单");
                    }
                    // An empty ranking hides the highlighted card and the month rows and shows the
                    // empty placeholder, removing rows left from an earlier response.
                    if (monthList.equals("") || monthList.length() == 0) {
                        mLlWarJrsd.setVisibility(View.GONE);
                        mLlWarBenyuekong.setVisibility(View.VISIBLE);
                        mLlWarMonth.setVisibility(View.GONE);
                        mLlWarMonth.removeAllViews();
                    } else {
                        // Parses with fastjson, using a Gson TypeToken only to supply the generic
                        // List<WarBean> type.
                        list = JSON.parseObject(monthList.toString(), new TypeToken<List<WarBean>>() {
                        }.getType());
                        setTitleitem(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //刷新结束
                finishRefresh();
            }

            @Override
            public void onFailure() {
                //刷新结束
                finishRefresh();
            }
        });
    }

    /**
     * Rebuilds the monthly ranking from scratch: it clears old rows, then adds one inflated row
     * per entry in list order. The first entry with ranking 0 fills the separate highlighted card
     * instead of a row.
     */
    private void setTitleitem(List<WarBean> list) {
        mLlWarMonth.setVisibility(View.VISIBLE);
        mLlWarBenyuekong.setVisibility(View.GONE);
        mLlWarJrsd.setVisibility(View.GONE);
        mLlWarMonth.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final WarBean bean = list.get(i);
            // Ranking 0 goes to the highlighted card. The method returns right after it, so
            // entries after it are not drawn and the finishRefresh at the end is not reached;
            // getListData still calls finishRefresh after this returns.
            if (bean.getRanking() == 0) {
                mLlWarJrsd.setVisibility(View.VISIBLE);
                mTvWarJrsdBody.setText(bean.getDepartmentName());
                // On the team board, rankType 1 marks an agent entry shown with the agent's photo
                // and name; any other rankType is a team shown with the team icon and department
                // name.
                if (classId.equals("2")) {
                    if (bean.getRankType() == 1) {
                        if (StringUtil.isNotEmpty(bean.getHeadPortrait())) {
                            ImageLoaderUtil.setImageView(bean.getHeadPortrait(), mIvWarHead);
                        }
                        mTvWarJrsdTitle.setText(bean.getAgentName());
                    } else {
                        mIvWarHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.team_head));
                        mTvWarJrsdTitle.setText(bean.getDeptName());
                    }
                } else {
                    if (StringUtil.isNotEmpty(bean.getHeadPortrait())) {
                        ImageLoaderUtil.setImageView(bean.getHeadPortrait(), mIvWarHead);
                    }
                    mTvWarJrsdTitle.setText(bean.getAgentName());
                }
                // Keeps the text between the first space and the last three characters, so a value
                // ending in " 14:25:36" shows as "14:25". The value must contain a space-separated
                // time part of at least three characters.
                String time = bean.getTime().substring(bean.getTime().indexOf(" ") + 1, bean.getTime().length() - 3);
                mTvWarJrsdTime.setText(time);
                mLlWarJrsd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name comes from the card title at click time, while agent and
                        // department ids come from the entry captured for this card.
                        startActivity(new Intent(getActivity(), WarDetailsActivity.class)
                                .putExtra("contractType", sortId)
                                .putExtra("name", mTvWarJrsdTitle.getText().toString())
                                .putExtra("queryType", classId)
                                .putExtra("rankType", "1")
                                .putExtra("agentId", bean.getAgentId())
                                .putExtra("departmentId", bean.getDepartmentId())
                        );
                    }
                });
                return;
            } else {
                View view = View.inflate(mContext, R.layout.item_war, null);
                LinearLayout llBgd = view.findViewById(R.id.ll_war_item);
                TextView mTvWarItemId = view.findViewById(R.id.tv_war_item_id);
                RoundImageView mIvWarItemHead = view.findViewById(R.id.iv_mine_photo);
                TextView mTvWarItemTitle = view.findViewById(R.id.tv_war_item_title);
                TextView mTvWarItemTime = view.findViewById(R.id.tv_war_item_time);
                TextView mTvWarItemBody = view.findViewById(R.id.tv_war_item_body);
                //前三名Iv
                ImageView mIvWarId = view.findViewById(R.id.iv_war_id);
                // Rankings 1 to 3 get medal images; every other ranking is shown as its number in
                // the text view.
                if (bean.getRanking() == 1) {
                    mIvWarId.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no1));
                } else if (bean.getRanking() == 2) {
                    mIvWarId.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no2));
                } else if (bean.getRanking() == 3) {
                    mIvWarId.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no3));
                } else {
                    mTvWarItemId.setText(bean.getRanking() + "");
                }
                if (classId.equals("2")) {
                    if (bean.getRankType() == 1) {
                        if (StringUtil.isNotEmpty(bean.getHeadPortrait())) {
                            ImageLoaderUtil.setImageView(bean.getHeadPortrait(), mIvWarItemHead);
                        }
                        mTvWarItemTitle.setText(bean.getAgentName());
                    } else {
                        mTvWarItemTitle.setText(bean.getDeptName());
                        mIvWarItemHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.team_head));
                    }
                } else {
                    if (StringUtil.isNotEmpty(bean.getHeadPortrait())) {
                        ImageLoaderUtil.setImageView(bean.getHeadPortrait(), mIvWarItemHead);
                    }
                    mTvWarItemTitle.setText(bean.getAgentName());
                }
                // This row's time text view shows the entry's signed count rather than a time.
                mTvWarItemTime.setText(bean.getSignNum() + "");
                mTvWarItemBody.setText(bean.getDepartmentName());
                // Each row opens the details screen with rankType "1", the same as the highlighted
                // card; rows from the latest list use "2".
                llBgd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), WarDetailsActivity.class)
                                .putExtra("contractType", sortId)
                                .putExtra("name", mTvWarItemTitle.getText().toString())
                                .putExtra("queryType", classId)
                                .putExtra("rankType", "1")
                                .putExtra("agentId", bean.getAgentId())
                                .putExtra("departmentId", bean.getDepartmentId())
                        );
                    }
                });
                mLlWarMonth.addView(view);
            }
        }
        finishRefresh();
    }

    /**
     * Builds the contract-type popup with options "1" and "2"; choosing one stores it in sortId,
     * updates the label and refetches both lists.
     */
    private void showGradePopupWindow(String title, final TextView tv) {
        MyPopWindows mPopWindows = new MyPopWindows(mContext, mVFhsBackground, new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String name, int position) {
                sortId = id;
                tv.setText(name);
                getListData();
                getNewList();
            }

            @Override
            public void onDismiss() {
            }
        });
        mPopWindows.addItem("出房", "1");
        mPopWindows.addItem("收房", "2");
        mPopWindows.setSelectId(sortId);
        mPopWindows.show(mLlWarSelect);
    }

    private void showClassPopupWindow(String title, final TextView tv) {
        MyPopWindows mPopWindows = new MyPopWindows(mContext, mVFhsBackground, new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String name, int position) {
                classId = id;
                tv.setText(name);
                // The department filter is shown for every board except the personal one.
                if (!name.equals("个人榜")) {
                    mRlWarDepartment.setVisibility(View.VISIBLE);
                } else {
                    mRlWarDepartment.setVisibility(View.GONE);
                }
                getListData();
                getNewList();
            }

            @Override
            public void onDismiss() {
            }
        });
        mPopWindows.addItem("个人榜", "1");
        mPopWindows.addItem("团队榜", "2");
        mPopWindows.setSelectId(classId);
        mPopWindows.show(mLlWarSelect);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final WarBean bean = (WarBean) adapter.getData().get(position);
        if (classId.equals("2")) {
            name = bean.getDeptName();
        } else {
            name = bean.getAgentName();
        }
        startActivity(new Intent(getActivity(), WarDetailsActivity.class)
                .putExtra("contractType", sortId)
                .putExtra("queryType", classId)
                .putExtra("name", name)
                .putExtra("rankType", "2")
                .putExtra("agentId", bean.getAgentId())
                .putExtra("departmentId", bean.getDepartmentId())
        );
    }

    /**
     * Sends the same filters as getListData without the "type" field, reads result.dayCount and
     * result.rankList, and fills the latest-deal list.
     */
    private void getNewList() {
        String url = NetUrl.GET_NEW_WAR;
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("contractType", sortId);
        //查询类型（1 个人榜； 2 团队榜）
        jsonParam.put("queryType", classId);
        //团队榜级别
        jsonParam.put("level", bmcjId);
        if (classId.equals("2")) {
            jsonParam.put("departmentId", buMenId);
            //查询的部门类型（1 全部，2 单个）
            if (StringUtil.isNotEmpty(buMenId)) {
                jsonParam.put("departmentType", "1");
            } else if (StringUtil.isNotEmpty(bmcjId)) {
                jsonParam.put("departmentType", "2");
            }
        }

        final JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("contractSign", jsonParam);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject1, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(content).getJSONObject("result");
                    String dayCount = jsonObject.getString("dayCount");
                    JSONArray rankList = jsonObject.getJSONArray("rankList");

                    //每次刷新先清空mList
                    mList.clear();
                    // An empty list shows "今日 0" and the placeholder; otherwise the label shows
                    // dayCount, for example "今日 5".
                    if (rankList.equals("") || rankList.length() == 0) {
                        mTvWarJinri.setText("今日 0");
                        mLlWarLishikong.setVisibility(View.VISIBLE);
                        mLlWarRecently.setVisibility(View.GONE);
                    } else {
                        mList = JSON.parseObject(rankList.toString(), new TypeToken<List<WarBean>>() {
                        }.getType());
                        warAdapter.setNewData(mList);
                        // Tells the adapter the board type so its rows can choose between agent
                        // and team display.
                        warAdapter.setTeam(classId);
                        mLlWarLishikong.setVisibility(View.GONE);
                        mLlWarRecently.setVisibility(View.VISIBLE);
                        mTvWarJinri.setText("今日 " + dayCount);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //刷新结束
                finishRefresh();
            }

            @Override
            public void onFailure() {
                //刷新结束
                finishRefresh();
            }
        });
    }


    /**
     * Ends a load-more on both the adapter and the refresh layout.
     */
    public void completeLoadMore() {
        warAdapter.loadMoreComplete();
        mSrlRlvRefresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Sends requests only when the network is available and no refresh is running; otherwise
        // it stops the spinner straight away.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
            getNewList();
        } else {
            //无网络或正在刷新时直接结束刷新
            finishRefresh();
        }
    }

    /**
     * Called by every response path of both requests. The first callback to arrive resets getList
     * and stops the spinner, and load-more is enabled again.
     */
    public void finishRefresh() {
        getList = true;
        mSrlRlvRefresh.finishRefresh();
        mSrlRlvRefresh.setLoadmoreFinished(false);
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_messagelist;
    }
}

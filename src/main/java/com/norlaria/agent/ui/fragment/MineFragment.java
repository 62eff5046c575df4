/*
 * Builds the personal tab: a header filled from the current user held by BaseApplication, rows
 * that open profile, feedback, about and settings screens, and a five-column grid of six tool
 * shortcuts. A tool tap is dispatched by the bean's string id, not by its position. The scan tool
 * starts a capture screen with request code 99, and onActivityResult sorts the scanned text into
 * house photo uploads, other photo uploads or scan login. The wallet tool first passes a
 * permission check, then posts the user's gcid to a company info endpoint, caches the reply in
 * preferences and chooses the next wallet screen. A sticky EventBus event reruns that request only
 * to refresh the cache; the fragment registers while building its view and unregisters in
 * onDestroy.
 */
package com.norlaria.agent.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.OftenToolDataBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.CompanyWalletInitInfoRefreshEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.google.zxing.activity.CaptureActivity;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AboutFangQianActivity;
import com.norlaria.agent.ui.activity.AddressBookActivity;
import com.norlaria.agent.ui.activity.AttendanceApprovalActivity;
import com.norlaria.agent.ui.activity.CompanyWalletHomeActity;
import com.norlaria.agent.ui.activity.MyTrackActivity;
import com.norlaria.agent.ui.activity.OneselfDataActivity;
import com.norlaria.agent.ui.activity.QuestionFeedBackActivity;
import com.norlaria.agent.ui.activity.ScanLoginActivity;
import com.norlaria.agent.ui.activity.SettingActivity;
import com.norlaria.agent.ui.activity.TargetManagerActivity;
import com.norlaria.agent.ui.activity.UploadHousingPhotoActivity;
import com.norlaria.agent.ui.activity.UploadPhotoActivity;
import com.norlaria.agent.ui.activity.WalletAttestationTipsActivity;
import com.norlaria.agent.ui.adapter.MineAdapter;
import com.norlaria.agent.ui.adapter.OftenToolDataAdapter;
import com.norlaria.agent.ui.widget.DoubleChuckWaveView;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.ui.widget.RoundLayout;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment implements View.OnClickListener {
    private int testIndex = 0;
    /**
     * Root of the inflated layout. getView(int) and every findViewById here search it, so it must
     * be set before initView runs.
     */
    private View view;
    private ImageView iv_mine_photo;
    private TextView tv_mine_up_tishi;
    private LinearLayout myAbout, myIssue, myData, mySet;
    private Context mContext;
    /**
     * Filled once by initOftenToolData and handed to the grid adapter. Its position order is the
     * grid order, and its id strings drive the click switch below.
     */
    private List<OftenToolDataBean> oftenToolDataList;
    private RoundImageView mIvMinePhoto;
    private TextView mTvMineName;
    private TextView mTvMyPhone;
    private TextView mTvMyDuty;
    private TextView mTvMyDizhi;
    private RecyclerView mRvFmOftenTool;
    /**
     * houseName and houseNames are created once in initData and reused for every scan. The list is
     * cleared before each add, so the bundle passed on holds a single entry, and that entry is the
     * same object each time.
     */
    private HouseName houseName;
    private ArrayList<HouseName> houseNames;
    /**
     * Photo count for the qita_pic scan, kept as a field; it is "1" when the scanned text has no
     * count.
     */
    private String count;
    private MineAdapter houseTableInfoAdapter;
    //常用工具点击事件
    BaseQuickAdapter.OnItemClickListener oftenToolDataOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current data, which is oftenToolDataList. The id
            // string, not the position, picks the action, and an id outside 0 to 5 does nothing.
            OftenToolDataBean oftenToolDataBean = (OftenToolDataBean) adapter.getData().get(position);
            String id = oftenToolDataBean.getId();
            switch (id) {
                case "0":
                    //扫一扫
                    Intent openCameraIntent = new Intent(MineFragment.this.getActivity(), CaptureActivity.class);
                    // Started on the fragment itself, so the result comes back to this fragment's
                    // onActivityResult, which only acts on request code 99.
                    startActivityForResult(openCameraIntent, 99);
                    break;
                case "1":
                    //通讯录
                    startActivity(new Intent(mContext, AddressBookActivity.class));
                    break;
                case "2":
                    //考勤审批
                    startActivity(new Intent(mContext, AttendanceApprovalActivity.class));
                    break;
                case "3":
                    //轨迹
                    startActivity(new Intent(mContext, MyTrackActivity.class));
                    break;
                case "4":
                    //目标管理
                    startActivity(new Intent(mContext, TargetManagerActivity.class).putExtra("position", 1));
                    break;
                case "5":
                    // The wallet entry is gated by a permission check on the key fq_qbgl. Type "1"
                    // tells getWalletInitInfo to navigate once the reply arrives, not just cache
                    // it.
                    if (Utils.havePermissions(mContext, false, "fq_qbgl")) {
                        //钱包管理
                        getWalletInitInfo("1");
                    } else {
                        Utils.showToast(mContext, "您还没有权限!");
                    }
                    break;
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The root must be inflated before initView looks up children,
        // mContext must be set before initData builds the adapter, and listeners are attached only
        // after initView has found their views.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        // iv_mine_photo and mIvMinePhoto both resolve R.id.iv_mine_photo, so they reference the
        // same view; the header code, setImagePath and the click listener all use iv_mine_photo.
        iv_mine_photo = (ImageView) getView(R.id.iv_mine_photo);
        tv_mine_up_tishi = (TextView) getView(R.id.tv_mine_up_tishi);
        myAbout = (LinearLayout) getView(R.id.ll_my_guanyu);
        myAbout.setVisibility(View.GONE);//注释掉  关于我们
        myIssue = (LinearLayout) getView(R.id.ll_my_wenti);
        myData = (LinearLayout) getView(R.id.ll_my_data);
        mySet = (LinearLayout) getView(R.id.ll_my_shezhi);
        RoundLayout rlContainer = (RoundLayout) getView(R.id.container);
        mIvMinePhoto = (RoundImageView) view.findViewById(R.id.iv_mine_photo);
        mTvMineName = (TextView) view.findViewById(R.id.tv_mine_name);
        mTvMyPhone = (TextView) view.findViewById(R.id.tv_my_phone);
        mTvMyDuty = (TextView) view.findViewById(R.id.tv_my_duty);
        mTvMyDizhi = (TextView) view.findViewById(R.id.tv_my_dizhi);
        mRvFmOftenTool = (RecyclerView) view.findViewById(R.id.rv_fm_oftentool);
    }

    /**
     * Animates the wave view's waveShiftRatio property from 0 to 1 over 2000 ms, restarting
     * forever at constant speed. ObjectAnimator reaches the property through a setWaveShiftRatio
     * setter found by reflection, so renaming that setter breaks the animation at runtime.
     */
    private void loadWaveData(DoubleChuckWaveView wave) {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator waterWaveProgressAnim = ObjectAnimator
                .ofFloat(wave, "waveShiftRatio", 0f, 1f);
        waterWaveProgressAnim.setRepeatCount(ValueAnimator.INFINITE);
        waterWaveProgressAnim.setDuration(2000);
        waterWaveProgressAnim.setInterpolator(new LinearInterpolator());
        animators.add(waterWaveProgressAnim);
        wave.invalidate();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private void initData() {
        // onCreateView can run more than once for the same fragment instance while onDestroy
        // unregisters only once, and EventBus rejects a second registration of the same subscriber
        // with an exception. Because the subscriber is sticky, registering also delivers any
        // sticky refresh event already posted, which starts a wallet refresh at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(MineFragment.this);
        }
        //state_bar
        Utils.setStatusBar(getView(R.id.v_mine_status_bar));

        // initOftenToolData leaves an already filled list alone, so a rebuilt view reuses the same
        // six entries instead of appending six more.
        initOftenToolData();
        // Five columns: the sixth tool (the wallet) starts a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRvFmOftenTool.setLayoutManager(gridLayoutManager);
        OftenToolDataAdapter mOftenToolDataAdapter = new OftenToolDataAdapter(mContext, R.layout.mineadapter_item, oftenToolDataList);
        mRvFmOftenTool.setAdapter(mOftenToolDataAdapter);
        mOftenToolDataAdapter.setOnItemClickListener(oftenToolDataOnItemClickListener);
        houseName = new HouseName();
        houseNames = new ArrayList<>();

        // Header fields are filled only when BaseApplication holds a current user; otherwise the
        // layout's own defaults stay.
        if (BaseApplication.getCurrentUser() != null) {
            User currentUser = BaseApplication.getCurrentUser();
            // The company name is shown only when the user has a department and a non-empty
            // company name.
            if (currentUser.getDptm() != null && StringUtil.isNotEmpty(currentUser.getCompanyName())) {
                ((TextView) getView(R.id.tv_mine_brandName)).setText(currentUser.getCompanyName());
            }

            if (StringUtil.isNotEmpty(currentUser.getGcid())) {
                ((TextView) getView(R.id.tv_mine_gcid)).setText(currentUser.getGcid());
            }

            if (StringUtil.isNotEmpty(currentUser.getCompanyCityName())) {
                ((TextView) getView(R.id.tv_mine_cityName)).setText(currentUser.getCompanyCityName());
            }

            // A non-empty picture address is loaded through ImageLoaderUtil; otherwise the bundled
            // mine_pic drawable is shown.
            if (currentUser.getPic() != null && !currentUser.getPic().equals("")) {
                String img = currentUser.getPic();
                ImageLoaderUtil.setImageView(img, iv_mine_photo);
            } else {
                iv_mine_photo.setImageResource(R.drawable.mine_pic);
            }

            // An empty or missing nickname falls back to the app name string resource.
            if (currentUser.getNickName() != null && !currentUser.getNickName().equals("")) {
                ((TextView) getView(R.id.tv_mine_name)).setText(currentUser.getNickName());
            } else {
                ((TextView) getView(R.id.tv_mine_name)).setText(getResources().getString(R.string.appname));
            }

            if (!currentUser.getPhone().equals("")) {
                mTvMyPhone.setText(currentUser.getPhone());
            } else {
                mTvMyPhone.setText("");
            }
            if (!currentUser.getRole().getName().equals("")) {
                mTvMyDuty.setText(currentUser.getRole().getName());
            } else {
                mTvMyDuty.setText("");
            }
            // The department line is also cleared when the user has no department at all.
            if (currentUser.getDptm() != null && !currentUser.getDptm().getName().equals("")) {
                mTvMyDizhi.setText(currentUser.getDptm().getName());
            } else {
                mTvMyDizhi.setText("");
            }
        }

    }

    /**
     * 初始化oftendata数据
     */
    private void initOftenToolData() {
        // The early return keeps the list from growing when the view is rebuilt. An empty list is
        // refilled, and a null one is created first.
        if (oftenToolDataList != null && oftenToolDataList.size() > 0) {
            return;
        }
        if (oftenToolDataList == null) {
            oftenToolDataList = new ArrayList<>();
        }
        // Six fixed entries. Their order is the grid order, and each id string must match a case
        // in oftenToolDataOnItemClickListener.
        for (int i = 0; i < 6; i++) {
            OftenToolDataBean oftenToolDataBean = new OftenToolDataBean();
            switch (i) {
                case 0:
                    oftenToolDataBean.setId("0");
                    oftenToolDataBean.setName("扫一扫");
                    // Icons are loaded through getActivity(), so this needs the fragment attached,
                    // which holds during onCreateView.
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_q));
                    break;
                case 1:
                    oftenToolDataBean.setId("1");
                    oftenToolDataBean.setName("通讯录");
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_message));
                    break;
                case 2:
                    oftenToolDataBean.setId("2");
                    oftenToolDataBean.setName("考勤审批");
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_batch));
                    break;
                case 3:
                    oftenToolDataBean.setId("3");
                    oftenToolDataBean.setName("轨迹");
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_track));
                    break;
                case 4:
                    oftenToolDataBean.setId("4");
                    oftenToolDataBean.setName("目标管理");
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_target));
                    break;
                case 5:
                    oftenToolDataBean.setId("5");
                    oftenToolDataBean.setName("钱包管理");
                    oftenToolDataBean.setResourcesIcon(getActivity().getResources().getDrawable(R.drawable.my_wallet));
                    break;
            }
            oftenToolDataList.add(oftenToolDataBean);
        }
    }

    /**
     * A null or empty path is ignored and the current photo stays. Callable only after
     * onCreateView, because iv_mine_photo is set in initView.
     */
    public void setImagePath(String photon) {
        if (photon != null && !photon.equals("")) {
            ImageLoaderUtil.setImageView(photon, iv_mine_photo);
        }
    }

    /**
     * Sets the text as given; like setImagePath it needs the view to have been created.
     */
    public void setPhone(String phone) {
        mTvMyPhone.setText(phone);
    }

    /**
     * Looks up a child of the inflated root. Unlike Fragment.getView(), this works during
     * onCreateView, before the fragment's view has been returned.
     */
    private View getView(int id) {
        return view.findViewById(id);
    }

    private void initOnclickListenter() {
        iv_mine_photo.setOnClickListener(this);
        myAbout.setOnClickListener(this);
        myIssue.setOnClickListener(this);
        myData.setOnClickListener(this);
        mySet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_photo:
                this.testIndex = this.testIndex + 1;
                // Both the photo and the profile row start OneselfDataActivity through the host
                // activity with request code 1, so the result is delivered to the host activity
                // rather than through this fragment's own startActivityForResult.
                getActivity().startActivityForResult(new Intent(getActivity(), OneselfDataActivity.class), 1);
                break;
            case R.id.ll_my_guanyu:
                startActivity(new Intent(mContext, AboutFangQianActivity.class));
                break;
            case R.id.ll_my_wenti:
                startActivity(new Intent(mContext, QuestionFeedBackActivity.class));
                break;
            case R.id.ll_my_data:
                getActivity().startActivityForResult(new Intent(getActivity(), OneselfDataActivity.class), 1);
                break;
            case R.id.ll_my_shezhi:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 99) {
            // Any returned Intent is parsed, whatever the result code. An Intent without extras
            // asks the user to scan again.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (data.getExtras() == null) {
                    Utils.showToast(getActivity(), "请重新扫码!");
                } else {
                    // The scanner puts its decoded text under qr_scan_result. The map from
                    // StringUtil.URLRequest is read by parameter name; when that map is null or
                    // empty, each branch below cuts the values out of the raw string by position
                    // instead.
                    String result = bundle.getString("qr_scan_result");
                    Map<String, String> map = StringUtil.URLRequest(result);
                    if (StringUtil.isNotEmpty(result)) {
                        // Any exception while cutting substrings lands in the catch below and
                        // shows the scan-again toast. For example, a missing name or & makes
                        // indexOf return -1, which leaves substring with bounds that fail.
                        try {
                            // A URL starting with http (so https too) that contains gcid is
                            // matched against house_hezu_pic, house_zhengzu_pic, qita_pic and
                            // yz_zy in that order, and the first one found wins. Any other URL
                            // does nothing. Non-URL text containing scanCode goes to scan login,
                            // and anything else is rejected as unsupported.
                            if (StringUtil.isUrl(result)) {
                                if (result.substring(0, 4).equals("http")) {
                                    if (result.contains("gcid")) {
                                        //具体房源
                                        if (result.contains("house_hezu_pic")) {
                                            String houseId = "";
                                            if (map != null && map.size() > 0) {
                                                houseId = map.get("houseId");
                                            } else {
                                                int IndexHouseId = result.indexOf("houseId");
                                                houseId = result.substring(IndexHouseId + 8, result.indexOf("&"));
                                            }
                                            // The house id is sent as parentId to the house list
                                            // request, and type 2 tells getHouseList which bundle
                                            // type to open the upload screen with.
                                            getHouseList(houseId, "2");
                                        } else if (result.contains("house_zhengzu_pic")) {
                                            //整租
                                            String houseId = "";
                                            String parentId = "";
                                            // Cleared first so the shared list holds only the
                                            // entry added for this scan.
                                            houseNames.clear();
                                            Bundle houseNameBundle = new Bundle();
                                            if (map != null && map.size() > 0) {
                                                houseId = map.get("houseId");
                                                parentId = map.get("parentId");
                                            } else {
                                                int IndexHouseId = result.indexOf("houseId");
                                                houseId = result.substring(IndexHouseId + 8, result.indexOf("&"));
                                                int indexParentId = result.indexOf("parentId");
                                                parentId = result.substring(indexParentId + 9, result.indexOf("&", result.indexOf("&") + 1));
                                            }
                                            houseName.setId(parentId);
                                            houseName.setParentId(houseId);
                                            houseNames.add(houseName);
                                            houseNameBundle.putSerializable("names", houseNames);
                                            // Type 3 with a one-element names list opens
                                            // UploadHousingPhotoActivity directly, without the
                                            // house list request that the house_hezu_pic branch
                                            // makes.
                                            houseNameBundle.putString("type", "3");
                                            startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(houseNameBundle));
                                        } else if (result.contains("qita_pic")) {
                                            String id = "";
                                            String typeId = "";
                                            String subTypeId = "";
                                            if (map != null && map.size() > 0) {
                                                id = map.get("id");
                                                typeId = map.get("typeId");
                                                subTypeId = map.get("subTypeId");
                                                // With a parsed map, count comes from the map when
                                                // the text contains count anywhere; otherwise it
                                                // defaults to 1.
                                                if (result.contains("count")) {
                                                    count = map.get("count");
                                                } else {
                                                    count = "1";
                                                }
                                            } else {
                                                // Fallback offsets: id starts 3 past the first id
                                                // anywhere in the text and ends at the first &.
                                                // typeId (6 letters plus =) ends at the second &,
                                                // subTypeId (9 letters plus =) ends at the third &,
                                                // and count runs from 6 past its name to the end.
                                                // With no earlier id in the text,
                                                // id=7&typeId=2&subTypeId=4& followed later by a
                                                // final count=3 gives 7, 2, 4 and 3.
                                                int indexId = result.indexOf("id");
                                                id = result.substring(indexId + 3, result.indexOf("&"));
                                                int indexTypeId = result.indexOf("typeId");
                                                typeId = result.substring(indexTypeId + 7, result.indexOf("&", result.indexOf("&") + 1));
                                                int indexSubTypeId = result.indexOf("subTypeId");
                                                subTypeId = result.substring(indexSubTypeId + 10, result.indexOf("&", result.indexOf("&", result.indexOf("&") + 1) + 1));
                                                if (result.contains("count")) {
                                                    int indexcount = result.indexOf("count");
                                                    count = result.substring(indexcount + 6, result.length());
                                                } else {
                                                    count = "1";
                                                }
                                            }

                                            // All four values are passed as string extras to
                                            // UploadPhotoActivity.
                                            startActivity(new Intent(mContext, UploadPhotoActivity.class).putExtra("id", id).putExtra("typeId", typeId).putExtra("subTypeId", subTypeId).putExtra("count", count));
                                        } else if (result.contains("yz_zy")) {
                                            String houseId = "";
                                            houseNames.clear();
                                            Bundle houseNameBundle = new Bundle();
                                            if (map != null && map.size() > 0) {
                                                houseId = map.get("houseId");
                                            } else {
                                                int indexId = result.indexOf("houseId");
                                                houseId = result.substring(indexId + 8, result.indexOf("&"));
                                            }
                                            // For yz_zy the same houseId fills both id and
                                            // parentId of the shared entry, which is sent with
                                            // type 0.
                                            houseName.setId(houseId);
                                            houseName.setParentId(houseId);
                                            houseNames.add(houseName);
                                            houseNameBundle.putString("type", "0");
                                            houseNameBundle.putSerializable("names", houseNames);
                                            startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(houseNameBundle));

                                        }
                                    }
                                }
                            } else if (result.contains("scanCode")) {
                                // The login code is everything after the first colon, so
                                // scanCode:abc123 gives abc123. Text without a colon yields the
                                // whole string, because indexOf returns -1 and the substring then
                                // starts at 0.
                                int indexscanCode = result.indexOf(":");
                                String code = result.substring(indexscanCode + 1);
                                startActivity(new Intent(mContext, ScanLoginActivity.class).putExtra("Code", code));
                            } else {
                                Toast.makeText(mContext, "不支持此二维码", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Utils.showToast(getActivity(), "请重新扫码!");
                        }
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts parentId to the GETZIJIANHOUSELIST endpoint. When Utils.getResultCode accepts the
     * reply and the list is non-empty, it opens UploadHousingPhotoActivity with the list under
     * names and the given type. Other types, an empty list and a failed request leave the screen
     * unchanged.
     */
    private void getHouseList(String parentId, final String type) {
        String url = NetUrl.GETZIJIANHOUSELIST;
        final JSONObject obj = new JSONObject();
        obj.put("parentId", parentId);
        AbHttpManager.getInstance().post(mContext, url, obj,
                true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String obj) {
                        //解析返回信息
                        if (Utils.getResultCode(mContext, obj)) {
                            Bundle houseNameBundle = new Bundle();
                            // fastjson parses with the java.lang.reflect.Type taken from a Gson
                            // TypeToken subclass. That subclass keeps the generic argument
                            // HouseName, so list elements come back as HouseName objects.
                            ResultArray<HouseName> houseNameResultArray = JSON.parseObject(obj.toString(), new TypeToken<ResultArray<HouseName>>() {
                            }.getType());
                            if (houseNameResultArray.getResult() != null && houseNameResultArray.getResult().getList() != null && houseNameResultArray.getResult().getList().size() > 0) {
                                List<HouseName> list = houseNameResultArray.getResult().getList();
                                if (type.equals("2")) {
                                    houseNameBundle.putSerializable("names", (Serializable) list);
                                    houseNameBundle.putString("type", type);
                                    startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(houseNameBundle));
                                } else if (type.equals("3")) {
                                    houseNameBundle.putSerializable("names", (Serializable) list);
                                    houseNameBundle.putString("type", type);
                                    startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(houseNameBundle));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 钱包初始化接口
     */
    private void getWalletInitInfo(final String type) {
        // Type 1 comes from the wallet tool tap and navigates after caching; type 2 comes from the
        // EventBus refresh and only updates the cache. The gcid is trimmed before it is sent.
        String url = NetUrl.SCJ_COMPANY_INFO;
        JSONObject obj = new JSONObject();
        obj.put("gcid", BaseApplication.getCurrentUser().getGcid().trim());
        AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String o) {
                // Any parse or navigation exception is swallowed and onFailure does nothing, so a
                // failed request leaves the cache and the screen as they were.
                try {
                    ResultObj<WalletInitDataBean> info = JSON.parseObject(o.toString(), new TypeToken<ResultObj<WalletInitDataBean>>() {
                    }.getType());
                    if (info.getResult() != null) {
                        //把数据放入sp
                        if (StringUtil.isNotEmpty(PreferenceUtils.getString(getActivity(), "WalletUserInfo"))) {
                            PreferenceUtils.setString(getActivity(), "WalletUserInfo", "");
                        }
                        PreferenceUtils.setString(getActivity(), "WalletUserInfo", JSON.toJSONString(info.getResult()));
                        // Routing for type 1: result 1 with bindPhoneStatus 1 opens the wallet
                        // home, and result 1 alone opens the tips screen. Any other result shows a
                        // toast asking the user to open the wallet on the PC side. For example,
                        // result 1 with bindPhoneStatus 0 goes to the tips screen.
                        if ("1".equals(type)) {
                            if (1 == info.getResult().getResult() && 1 == info.getResult().getBindPhoneStatus()) {
                                startActivity(new Intent(mContext, CompanyWalletHomeActity.class));
                            } else if (1 == info.getResult().getResult()) {
                                // 已开通、手机号未绑定：开通钱包页的"绑定手机号"（5）
                                startActivity(new Intent(mContext, WalletAttestationTipsActivity.class).putExtra("walletAttestationTipsTyp", "5"));
                            } else {
                                Utils.showToast(getActivity(), "请先在pc端开通钱包！");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered at
     * registration. POSTING runs the handler on the poster's thread, which then starts the wallet
     * request with type 2.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onMessage(CompanyWalletInitInfoRefreshEventBus message) {
        //钱包认证异步通知myfragment更新钱包认证信息
        getWalletInitInfo("2");

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initData; after this, no wallet refresh events reach
        // the fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(MineFragment.this);
    }
}

/*
 * Shows one rental listing from a HouseType set through setHouseBean: initData fills the text
 * fields and tag group from that bean, then getPhotoUrl posts the listing ids to the server and
 * foViewPager loads up to four returned pictures into fixed image slots. The bean must be set
 * before initData runs, since getPhotoUrl reads it without a null check. foViewPager leaves the
 * last index it looped over in isData, which setDataImageView later reads to put the placeholder
 * back in unused slots. Tapping any slot or its "_h" companion opens HouseImgActivity with the
 * names list, the type code and that slot's 1-based position.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseFuZeRens;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HouseImgActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareMoreImgFragment extends BaseFragment implements View.OnClickListener {
    private   View  view;
    private   Object myView;
    private ImageView mIvMoreOne;
    private ImageView mIvMoreOneH;
    private ImageView mIvMoreTwoH;
    private ImageView mIvMoreThreeH;
    private ImageView mIvMoreFourH;
    private TextView  mTvMoreRent;
    private TextView  mTvMoreType;
    private TextView  mTvMoreTitle;
    private TextView  mTvMoreWeizhi;
    private TextView  mTvMoreMianji;
    private TextView  mTvMoreGeju;
    private TextView  mTvMoreLouceng;
    private TextView  mTvMoreChaoxiang;
    private TagFlowLayout mTfObjGroup;
    private TextView mTvMoreName;
    private TextView mTvMorePhone;
    private TextView mTvMoreIntroduce;
    /**
     * Holds the latest non-empty picture list from the server; it is cleared and refilled on each
     * such response and also handed to houseBean through setPicList.
     */
    private ArrayList<PicUrl>      photoUrlList = new ArrayList<>();
    private ImageView              mIvMoreTwo;
    private ImageView              mIvMoreThree;
    private ImageView              mIvMoreFour;
    private HouseType              houseBean;
    private PhotoModel             imgpath;
    /**
     * Passed unchanged to HouseImgActivity under "names" on every slot tap; null until setNames is
     * called.
     */
    private ArrayList<HouseName> names;
    /**
     * Sent as "houseTypecode" with every slot tap.
     */
    private String               type;
    private View             mVMoreOne, mVMoreTwo, mVMoreThree, mVMoreFour;
    /**
     * Index of the last picture foViewPager looped over, or -1 when it got an empty list; stays 0
     * until a response arrives. Three pictures leave it at 2, while six leave it at 5, which
     * setDataImageView has no case for.
     */
    private int        isData;

    private ScrollView sv_all;

    @Override
    protected void createView() {
        // Kept as the context that getPhotoUrl passes to AbHttpManager.post.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        // Every id here must exist in fragment_share_more; the four "_h" views pair with the four
        // image slots and get the same click handling.
        mIvMoreOne = gV(R.id.iv_more_one);
        mIvMoreOneH = gV(R.id.iv_more_one_h);
        mIvMoreTwoH = gV(R.id.iv_more_two_h);
        mIvMoreThreeH = gV(R.id.iv_more_three_h);
        mIvMoreFourH = gV(R.id.iv_more_four_h);
        mTvMoreRent = gV(R.id.tv_more_rent);
        mTvMoreType = gV(R.id.tv_more_type);
        mTvMoreTitle = gV(R.id.tv_more_title);
        mTvMoreWeizhi = gV(R.id.tv_more_weizhi);
        mVMoreOne = gV(R.id.v_more_one);
        mTvMoreMianji = gV(R.id.tv_more_mianji);
        mVMoreTwo = gV(R.id.v_more_two);
        mTvMoreGeju = gV(R.id.tv_more_geju);
        mVMoreThree = gV(R.id.v_more_three);
        mTvMoreLouceng = gV(R.id.tv_more_louceng);
        mVMoreFour = gV(R.id.v_more_four);
        mTvMoreChaoxiang = gV(R.id.tv_more_chaoxiang);
        mTfObjGroup = gV(R.id.tf_obj_group);
        mTvMoreName = gV(R.id.tv_more_name);
        mTvMorePhone = gV(R.id.tv_more_phone);
        mTvMoreIntroduce = gV(R.id.tv_more_introduce);
        mIvMoreTwo = gV(R.id.iv_more_two);
        mIvMoreThree = gV(R.id.iv_more_three);
        mIvMoreFour = gV(R.id.iv_more_four);

        sv_all= gV(R.id.sv_all);
    }

    @Override
    protected void initData() {
        // The picture request goes out before the text fields are filled; its response fills the
        // image slots through foViewPager, not through the code below.
        getPhotoUrl();
        // The code after this block reads houseBean without this check, so initData as a whole
        // needs the bean set.
        if (houseBean != null) {
            if (houseBean.getQuyuCName() != null) {
                mTvMoreTitle.setText((houseBean.getQuyuCName()));
            }
            String louhao = "";
            if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {
                louhao = houseBean.getFangjianName();
            }

            // Location text joins the unit type key and the room name, for example key "A" and
            // room "301" give "A - 301"; with an empty key only the room name shows, and with no
            // huxing object the field keeps its layout text.
            if (houseBean.getHuxing() != null) {
                if (StringUtil.isNotEmpty(houseBean.getHuxing().getKey())) {
                    mTvMoreWeizhi.setText(houseBean.getHuxing().getKey() + " - " + louhao);
                } else {
                    if (StringUtil.isNotEmpty(louhao)) {
                        mTvMoreWeizhi.setText(louhao);
                    }
                }
            }
            // The area string goes through Float.parseFloat, so a value that is not a number
            // throws NumberFormatException here.
            if (StringUtil.isNotEmpty(houseBean.getMianji())) {
                mTvMoreMianji.setText(StringUtil.oneFormateInteager(1,
                        Float.parseFloat(houseBean.getMianji())) + "平米");
            }
            if (houseBean.getChaoxiang() != null && StringUtil.isNotEmpty(houseBean.getChaoxiang().getKey())) {
                mTvMoreChaoxiang.setText("向" + houseBean.getChaoxiang().getKey());
            }
            // Floor text needs both parts, for example "5" and "18" give "5/18层"; if either is
            // empty the field is left as it was.
            if (StringUtil.isNotEmpty(houseBean.getLoucengA()) && StringUtil.isNotEmpty(houseBean.getLoucengB())) {
                mTvMoreLouceng.setText(
                        houseBean.getLoucengA() + "/" + houseBean.getLoucengB() + "层");
            }
            // Layout text joins only positive counts, in the order rooms, halls, baths: shi "2",
            // ting "1", wei "0" give "2室1厅". If none is positive the field gets an empty string,
            // and a count that is not an integer throws NumberFormatException from parseInt.
            String geju = "";
            int    geshu;
            if (StringUtil.isNotEmpty(houseBean.getShi())) {
                geshu = Integer.parseInt(houseBean.getShi());
                if (geshu > 0) {
                    geju = geshu + "室";
                }
            }
            if (StringUtil.isNotEmpty(houseBean.getTing())) {
                geshu = Integer.parseInt(houseBean.getTing());
                if (geshu > 0) {
                    geju = geju + geshu + "厅";
                }
            }
            if (StringUtil.isNotEmpty(houseBean.getWei())) {
                geshu = Integer.parseInt(houseBean.getWei());
                if (geshu > 0) {
                    geju = geju + geshu + "卫";
                }
            }
            mTvMoreGeju.setText(geju);
        }
        if (houseBean.getTese() != null) {
            // Each tag inflates item_notice_group without attaching it and takes its label from
            // the bean's tese list at the same position, which is the list the adapter was built
            // from.
            mTfObjGroup.setAdapter(new TagAdapter<DictionaryBean>(houseBean.getTese()) {

                @Override
                public View getView(FlowLayout parent, int position, DictionaryBean dicBean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_notice_group, mTfObjGroup, false);
                    if (houseBean.getTese() != null && houseBean.getTese().size() > 0) {
                        tv.setText(houseBean.getTese().get(position).getKey());
                    }
                    return tv;
                }
            });
        }
        // The description view is hidden entirely when empty rather than shown blank.
        if (StringUtil.isNotEmpty(houseBean.getDesc())) {
            mTvMoreIntroduce.setVisibility(View.VISIBLE);
            mTvMoreIntroduce.setText(houseBean.getDesc());
        } else {
            mTvMoreIntroduce.setVisibility(View.GONE);
        }
        // Rent gets a per-month suffix, or the field is cleared when there is no rent.
        if (StringUtil.isNotEmpty(houseBean.getZujin())) {
            mTvMoreRent.setText(houseBean.getZujin() + "/月");
        } else {
            mTvMoreRent.setText("");
        }
        // Only the first agent in the array is shown; with a null or empty array both name and
        // phone keep their layout text. getFuzeren() is read without a check, so that first entry
        // must carry one.
        if (houseBean.getHouserFuzerenArray() != null &&
                houseBean.getHouserFuzerenArray().size() > 0) {
            HouseFuZeRens houseFuZeRen = houseBean.getHouserFuzerenArray().get(0);
            // Name and phone each fall back to fixed placeholder text when missing, so the labels
            // always show once an agent exists.
            if (houseFuZeRen.getFuzeren().getNickName() != null &&
                    !houseFuZeRen.getFuzeren().getNickName().equals("")) {
                mTvMoreName.setText("经纪人：" + houseFuZeRen.getFuzeren().getNickName());
            } else {
                mTvMoreName.setText("经纪人：暂无");
            }
            if (StringUtil.isNotEmpty(houseFuZeRen.getFuzeren().getPhone())) {
                mTvMorePhone.setText("联系电话：" + houseFuZeRen.getFuzeren().getPhone());
            } else {
                mTvMorePhone.setText("联系电话：暂无电话");
            }
        }
        // Payment codes "1" to "5" each map to a fixed label; any other code leaves the field as
        // it was.
        if (StringUtil.isNotEmpty(houseBean.getPayMethod())) {
            switch (houseBean.getPayMethod()) {
                case "1":
                    mTvMoreType.setText("押一付一");
                    break;
                case "2":
                    mTvMoreType.setText("押一付三");
                    break;
                case "3":
                    mTvMoreType.setText("半年付");
                    break;
                case "4":
                    mTvMoreType.setText("年付");
                    break;
                case "5":
                    mTvMoreType.setText("押一付二");
                    break;
            }
        }
    }

    @Override
    protected void initOnclickListenter() {
        // Each slot's image and its "_h" view share this fragment as listener, so onClick handles
        // eight ids in four pairs.
        mIvMoreOne.setOnClickListener(this);
        mIvMoreOneH.setOnClickListener(this);
        mIvMoreTwo.setOnClickListener(this);
        mIvMoreThree.setOnClickListener(this);
        mIvMoreFour.setOnClickListener(this);
        mIvMoreTwoH.setOnClickListener(this);
        mIvMoreThreeH.setOnClickListener(this);
        mIvMoreFourH.setOnClickListener(this);
    }

    @Override
    protected int inflateView() {
        // Layout whose ids initView looks up.
        return R.layout.fragment_share_more;
    }

    /**
     * Asks the server for this listing's pictures. "type" is always 1. tblId and tblSubId are
     * added only when their StringUtil.isNotEmpty check passes.
     */
    public void getPhotoUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(houseBean.getParentId())) {
                jsonObject.put("tblId", houseBean.getParentId());
            }
            if (StringUtil.isNotEmpty(houseBean.getId())) {
                jsonObject.put("tblSubId", houseBean.getId());
            }
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to NetUrl.HOUSE_TUPIAN; the answer arrives through the listener below, and a
        // failed call changes nothing because onFailure is empty.
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_TUPIAN, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String s) {
                        ResultArray<PicUrl> resultArray;
                        // fastjson accepts the java.lang.reflect.Type built by Gson's TypeToken,
                        // so the generic PicUrl element type survives parsing.
                        resultArray = JSON.parseObject(s.toString(),
                                new TypeToken<ResultArray<PicUrl>>() {
                                }.getType());
                        //解析结果
                        if (resultArray != null) {
                            // A null or empty list keeps the previous pictures and slots
                            // unchanged; getResult() is read without a check, so a non-null array
                            // must carry a result.
                            if (resultArray.getResult().getList() != null &&
                                    resultArray.getResult().getList().size() > 0) {
                                // Clearing before addAll makes a repeated response replace the
                                // list instead of appending to it.
                                photoUrlList.clear();
                                photoUrlList.addAll(resultArray.getResult().getList());
                                houseBean.setPicList(photoUrlList);
                                // Images load only after the list is stored on the bean.
                                foViewPager(photoUrlList);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Builds one PhotoModel per entry and loads entries 0 to 3 into slots one to four; later
     * entries still build a model and move isData but have no slot. For two pictures, slots one
     * and two load and isData ends at 1.
     */
    private void foViewPager(List<PicUrl> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                isData = i;
                PhotoModel photoModel = new PhotoModel();
                // A URL that is empty or fails StringUtil.isUrl is not set, so the model reaches
                // the loader with that path unset.
                if (list.get(i) != null &&
                        StringUtil.isNotEmpty(list.get(i).getBig()) &&
                        StringUtil.isUrl(list.get(i).getBig())) {
                    photoModel.setOriginalPath(list.get(i).getBig());
                }
                if (list.get(i) != null &&
                        StringUtil.isNotEmpty(list.get(i).getSmall()) &&
                        StringUtil.isUrl(list.get(i).getSmall())) {
                    photoModel.setThumbnailPath(list.get(i).getSmall());
                }
                switch (i) {
                    case 0:
                        ImageLoaderUtil.setBigImageView(photoModel, mIvMoreOne);
                        break;
                    case 1:
                        ImageLoaderUtil.setBigImageView(photoModel, mIvMoreTwo);
                        break;
                    case 2:
                        ImageLoaderUtil.setBigImageView(photoModel, mIvMoreThree);
                        break;
                    case 3:
                        ImageLoaderUtil.setBigImageView(photoModel, mIvMoreFour);
                        break;
                }
            }

        } else {
            // getPhotoUrl only calls this with a non-empty list, so -1 comes only from a direct
            // call with null or empty input.
            isData = -1;
        }
    }

    /**
     * With -1, every slot hides its "_h" view and shows the placeholder. Otherwise, isData = i
     * resets every slot after slot i+1. Only 0 to 2 do anything.
     */
    public void setDataImageView() {
        // Each reset hides the slot's "_h" view and puts background_more in its image, using the
        // activity's resources, so this needs the fragment attached.
        if (isData == -1) {
            mIvMoreOneH.setVisibility(View.GONE);
            mIvMoreOne.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.background_more));
            mIvMoreTwoH.setVisibility(View.GONE);
            mIvMoreTwo.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.background_more));
            mIvMoreThreeH.setVisibility(View.GONE);
            mIvMoreThree.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.background_more));
            mIvMoreFourH.setVisibility(View.GONE);
            mIvMoreFour.setImageDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.background_more));
        } else {
            // Example: two pictures leave isData at 1, so slots three and four go back to the
            // placeholder while slots one and two keep their loaded images.
            switch (isData) {
                case 0:
                    mIvMoreTwoH.setVisibility(View.GONE);
                    mIvMoreTwo.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    mIvMoreThreeH.setVisibility(View.GONE);
                    mIvMoreThree.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    mIvMoreFourH.setVisibility(View.GONE);
                    mIvMoreFour.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    break;
                case 1:
                    mIvMoreThreeH.setVisibility(View.GONE);
                    mIvMoreThree.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    mIvMoreFourH.setVisibility(View.GONE);
                    mIvMoreFour.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    break;
                case 2:
                    mIvMoreFourH.setVisibility(View.GONE);
                    mIvMoreFour.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.background_more));
                    break;
            }
        }
    }

    /**
     * Does the same work as setDataImageView.
     */
    public void setDataView() {
        setDataImageView();
    }

    @Override
    public void onClick(View v) {
        Intent  intent;
        // A fresh bundle per tap; all four cases send the same extras and differ only in the
        // Position string.
        Bundle  bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_more_one:
            case R.id.iv_more_one_h:
                // names and type go in as they are, so HouseImgActivity receives null for either
                // one whose setter was never called.
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "1");
                intent = new Intent(getActivity(), HouseImgActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_more_two_h:
            case R.id.iv_more_two:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "2");
                intent = new Intent(getActivity(), HouseImgActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_more_three_h:
            case R.id.iv_more_three:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "3");
                intent = new Intent(getActivity(), HouseImgActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_more_four_h:
            case R.id.iv_more_four:
                bundle.putSerializable("names", names);
                bundle.putSerializable("houseTypecode", type);
                bundle.putSerializable("Position", "4");
                intent = new Intent(getActivity(), HouseImgActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Must be called before initData runs.
     */
    public void setHouseBean(HouseType houseBean) {
        this.houseBean = houseBean;
    }

    public void setNames(ArrayList<HouseName> names) {
        this.names = names;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type here is a 1-based slot number as a string, the same scheme as Position in onClick;
     * other values only store the model, and a null type throws NullPointerException from the
     * string switch. The image views must already be bound by initView.
     */
    public void setImgpath(PhotoModel imgpath, String type) {
        this.imgpath = imgpath;
        switch (type) {
            case "1":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreOne);
                break;
            case "2":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreTwo);
                break;
            case "3":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreThree);
                break;
            case "4":
                ImageLoaderUtil.setBigImageView(imgpath, mIvMoreFour);
                break;
        }
    }

    /**
     * Returns the ScrollView bound to sv_all in initView, not the myView field, so it is null
     * before initView runs.
     */
    public ScrollView getMyView() {
        return sv_all;
    }
}

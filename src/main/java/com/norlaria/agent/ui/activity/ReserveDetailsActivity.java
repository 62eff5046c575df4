/*
 * Shows the details of one house reservation that arrives as an AppointBean intent extra, then
 * fetches fuller reservation data from the server and fills the screen with it. initView inflates
 * and binds the views, and initData reads the extra and hands off to dataForView. dataForView
 * works out houseTypecode from the bean's flags, dims the actions the user has no permission for,
 * shows the first picture and posts the detail request when the network is up. A successful
 * response is parsed into yuDingInFo and rendered by setYuDingInfo. onClick later reads
 * houseTypecode, yuDingInFo and houseStatuse to re-check permissions and to build extras for the
 * unsubscribe and tenant-signing screens, while the static instance field holds the live screen
 * until forBack clears it.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AppointBean;
import com.norlaria.agent.bean.HouseDingFZR;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.YuDingInFoBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class ReserveDetailsActivity extends BaseActivity {

    private Context mContext;

    /**
     * Set to this activity in initView and set back to null in forBack, so other code can reach
     * the running screen through this field.
     */
    public static ReserveDetailsActivity instance;

    private ImageView house_pic;

    private TextView house_name, house_adress, house_jut, house_adress_num, house_price;

    private TextView tv_mpi_zName;// 租客姓名
    private TextView tv_aai_ssystype;// 预收 实收 标签
    private TextView tv_mpi_zSex;// 租客性别

    private TextView tv_mpi_phone_num;// 租客电话
    private TextView tv_mpi_sfz_num;// 证件号码
    private TextView tv_mpi_bank_num;// 认购金额
    private TextView tv_api_zjtype;// 证件类型
    private TextView tv_mpi_bank_name;// 应签时间
    private TextView tv_mpi_bank_sdtime;// 收定时间
    private TextView tv_mpi_jjlxr_name;// 备注

    private PhotoHorizontalScrollView dhs_mpi_photo;
    private LinearLayout ll_aai_sdr;

    /**
     * Read from the "appointBean" extra. It supplies the house id, the tenant's name and phone,
     * and the contract number that the click actions use.
     */
    private AppointBean appointBean;

    /**
     * Starts empty. setYuDingInfo appends the building, unit and room fragments to it before
     * showing it.
     */
    private String address = "";

    /**
     * Holds "1" for centralized, "2" for a secondary room in a shared rental, "3" for a whole
     * rental and "4" for a master room. It stays empty when no branch in dataForView matches, and
     * inspectButtonQuanXian then returns false.
     */
    public String houseTypecode = "";

    /**
     * Stays null until a server response parses with a non-null result, so onClick checks it for
     * null before reading the certificate type.
     */
    YuDingInFoBean yuDingInFo = null;

    private LinearLayout ll_homepage_one, ll_homepage_two, ll_homepage_three;

    private TextView sure_bt_gr_down;

    /**
     * Taken from the response's house status. If no response was loaded it stays empty and the
     * signing action sends "30" instead.
     */
    private String houseStatuse = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext holds the application context, which is used for inflating views, posting HTTP
        // requests and starting the next screens.
        mContext = getApplicationContext();
        instance = this;
        View contentView = View.inflate(mContext, R.layout.activity_reservedetails, null);
        // Hands the inflated content to the base activity's layout. The views below are then found
        // inside contentView.
        addViewToParentLayout(contentView);

        house_pic = (ImageView) contentView.findViewById(R.id.house_pic);// 图片
        house_name = (TextView) contentView.findViewById(R.id.house_name);
        house_adress = (TextView) contentView.findViewById(R.id.house_adress);
        house_jut = (TextView) contentView.findViewById(R.id.house_jut);
        house_adress_num = (TextView) contentView.findViewById(R.id.house_adress_num);
        house_price = (TextView) contentView.findViewById(R.id.house_price);

        tv_mpi_zName = (TextView) contentView.findViewById(R.id.tv_mpi_zName);
        tv_aai_ssystype = (TextView) contentView.findViewById(R.id.tv_aai_ssystype);
        tv_mpi_zSex = (TextView) contentView.findViewById(R.id.tv_mpi_zSex);
        tv_mpi_phone_num = (TextView) contentView.findViewById(R.id.tv_mpi_phone_num);
        tv_mpi_sfz_num = (TextView) contentView.findViewById(R.id.tv_mpi_sfz_num);
        tv_mpi_bank_num = (TextView) contentView.findViewById(R.id.tv_mpi_bank_num);
        tv_api_zjtype = (TextView) contentView.findViewById(R.id.tv_api_zjtype);
        tv_mpi_bank_name = (TextView) contentView.findViewById(R.id.tv_mpi_bank_name);
        tv_mpi_bank_sdtime = (TextView) contentView.findViewById(R.id.tv_mpi_bank_sdtime);
        tv_mpi_jjlxr_name = (TextView) contentView.findViewById(R.id.tv_mpi_jjlxr_name);
        dhs_mpi_photo = (PhotoHorizontalScrollView) contentView.findViewById(R.id.dhs_mpi_photo);
        ll_aai_sdr = (LinearLayout) contentView.findViewById(R.id.ll_aai_sdr);

        ll_homepage_one = (LinearLayout) contentView.findViewById(R.id.ll_homepage_one);
        ll_homepage_two = (LinearLayout) contentView.findViewById(R.id.ll_homepage_two);
        ll_homepage_three = (LinearLayout) contentView.findViewById(R.id.ll_homepage_three);

        sure_bt_gr_down = (TextView) contentView.findViewById(R.id.sure_bt_gr_down);

        // Stays hidden until setYuDingInfo finds pictures in the server response.
        dhs_mpi_photo.setVisibility(View.GONE);
    }

    @Override
    protected void initTitleBar() {
        // The status bar view and title text view are fields inherited from BaseActivity. The
        // title reads "Reservation details".
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("预定详情");
    }

    @Override
    protected void initData() {
        appointBean = (AppointBean) getIntent().getSerializableExtra("appointBean");
        // Finishing here means dataForView never runs with a null bean.
        if (appointBean == null) {
            finish();
        } else {
            // 把传过来的appointBean数据显示到控件上面
            dataForView();
        }
    }

    private void dataForView() {
        // houseTypecode
        if (appointBean != null && appointBean.getHouseShouding() != null && StringUtil.isNotEmpty(appointBean.getHouseShouding().getHouseId())) {
            // Example: isJizhong "1" gives "1". With isJizhong "0" and isShared "1", the code
            // gives "4" when houseId equals parenthouseId and "2" otherwise. With isJizhong "0"
            // and isShared "0" it gives "3". Any other combination leaves houseTypecode empty.
            if ("1".equals(appointBean.getIsJizhong())) { // 集中
                houseTypecode = "1";
            } else if ("0".equals(appointBean.getIsJizhong()) && "1".equals(appointBean.getIsShared())) { // 合租,主卧,有共享,次卧
                if (appointBean.getHouseShouding().getHouseId().equals(appointBean.getHouseShouding().getParenthouseId())) {// 主卧
                    houseTypecode = "4";
                } else {// 次卧
                    houseTypecode = "2";
                }
            } else if ("0".equals(appointBean.getIsJizhong()) && "0".equals(appointBean.getIsShared())) {// 整租
                houseTypecode = "3";
            }
        } else {
            Utils.showToast(this, "没有获取到有效的房源标识!");
            finish();
        }

        // Must run after houseTypecode is set, because each check passes one permission key per
        // house type and inspectButtonQuanXian chooses the key by that code. The toast flag is
        // false so nothing pops up on load. Dimming only lowers alpha to 0.4: the view still
        // receives clicks, and onClick checks again.
        if (!inspectButtonQuanXian(false, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {// 退订
            ll_homepage_one.setAlpha(0.4f);
        }

        if (!inspectButtonQuanXian(false, "fq_ft_hz_tjcb", "fq_ft_zz_tjcb", "fq_ft_jz_tjcb")) {
            ll_homepage_three.setAlpha(0.4f);
        }

        if (!inspectButtonQuanXian(false, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {// 租客签约
            // The signing button is greyed by swapping its background instead of its alpha.
            sure_bt_gr_down.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
        }

        // 设置图片
        if (appointBean.getPicList() != null && appointBean.getPicList().size() > 0) {
            if (StringUtil.isNotEmpty(appointBean.getPicList().get(0).getSmall()) && StringUtil.isUrl(appointBean.getPicList().get(0).getSmall())) {
                ImageLoaderUtil.setImageView(appointBean.getPicList().get(0).getSmall(), house_pic);
            } else if (StringUtil.isNotEmpty(appointBean.getPicList().get(0).getBig()) && StringUtil.isUrl(appointBean.getPicList().get(0).getBig())) {
                ImageLoaderUtil.setImageView(appointBean.getPicList().get(0).getBig(), house_pic);
            }
        } else {
            // A missing or empty picture list shows the local placeholder drawable.
            house_pic.setImageResource(R.drawable.small_five);
        }

        // Without a network no request is made, and the header fields keep their layout defaults.
        if (isNetworkAvailable(mContext)) {
            getHousYuDingInFo();
        }
    }

    /**
     * 根据ID获取房源预定详情
     */
    private void getHousYuDingInFo() {
        String url = NetUrl.Fy_GET_YDMSG;
        JSONObject jsonObject = new JSONObject();
        try {
            // houseId goes into the body only when present. Otherwise an empty JSON object is
            // posted.
            if (appointBean.getHouseShouding() != null && StringUtil.isNotEmpty(appointBean.getHouseShouding().getHouseId())) {
                jsonObject.put("houseId", appointBean.getHouseShouding().getHouseId());
            }
            Log.e("TAG------", "根据ID获取房源预定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "根据ID获取房源预定详情返回：" + content);
                try {
                    // fastjson parses the text into the generic ResultObj type, using the Type
                    // from Gson's TypeToken. Any exception is swallowed and a null result is
                    // ignored, so a bad response leaves the screen unchanged.
                    ResultObj<YuDingInFoBean> resultObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<YuDingInFoBean>>() {
                    }.getType());
                    if (resultObj.getResult() != null) {
                        yuDingInFo = resultObj.getResult();

                        setYuDingInfo();
                    }
                } catch (Exception e) {
                }
            }

            // Failures are ignored, so the screen keeps whatever dataForView already showed.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Assumes yuDingInFo is non-null. It is called only from onSuccess after a non-null result was
     * stored.
     */
    private void setYuDingInfo() {
        if (yuDingInFo.getHouse() != null) {
            houseStatuse = yuDingInFo.getHouse().getStatus();
            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getQuyuCName())) {
                house_name.setText(yuDingInFo.getHouse().getQuyuCName());// 小区名
            }

            // Example: louNo "3", men "2" and fangNo "501" give "3栋2单元-501室". Empty parts are
            // skipped, and the dash always comes just before the room number.
            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getLouNo())) {
                address += (yuDingInFo.getHouse().getLouNo() + "栋");
            }

            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getMen())) {
                address += (yuDingInFo.getHouse().getMen() + "单元");
            }

            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getFangNo())) {
                address += ("-" + yuDingInFo.getHouse().getFangNo() + "室");
            }
            house_adress.setText(address);// 地址

            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getFangjianName())) {
                house_jut.setText(yuDingInFo.getHouse().getFangjianName());// 房间名
                house_jut.setBackgroundResource(R.drawable.text_back);
            } else {
                house_jut.setVisibility(View.GONE);
            }

            // Builds the layout text in hall, room, bathroom order. For example ting "1", shi "2"
            // and wei "1" give "1厅2室1卫", and an empty part is left out.
            String adrNums = "";
            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getTing())) {
                adrNums += (yuDingInFo.getHouse().getTing() + "厅");
            }

            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getShi())) {
                adrNums += (yuDingInFo.getHouse().getShi() + "室");
            }

            if (StringUtil.isNotEmpty(yuDingInFo.getHouse().getWei())) {
                adrNums += (yuDingInFo.getHouse().getWei() + "卫");
            }

            house_adress_num.setText(adrNums);

            // Only an exactly empty rent hides the price. Any other value is shown followed by
            // "yuan per month".
            if ("".equals(yuDingInFo.getHouse().getZujin())) {
                house_price.setVisibility(View.GONE);
            } else {
                house_price.setText(yuDingInFo.getHouse().getZujin() + "元/月");// 租金
            }
        }

        // These fields are checked only for null, so an empty string still replaces the layout
        // text.
        if (yuDingInFo.getZukeName() != null) {
            tv_mpi_zName.setText(yuDingInFo.getZukeName());// 租客名字
        }

        if (yuDingInFo.getZukePhone() != null) {
            tv_mpi_phone_num.setText(yuDingInFo.getZukePhone());// 租客电话
        }

        if (StringUtil.isNotEmpty(yuDingInFo.getCertificateType())) {
            // Codes "1" to "4" give the labels for ID card, passport, Hong Kong and Macau pass,
            // and Taiwan compatriot permit. Any other code keeps the layout's label.
            switch (yuDingInFo.getCertificateType()) {
                case "1":
                    tv_api_zjtype.setText("身份证: ");// 证件类型
                    break;
                case "2":
                    tv_api_zjtype.setText("护照: ");// 证件类型
                    break;
                case "3":
                    tv_api_zjtype.setText("港澳通行证: ");// 证件类型
                    break;
                case "4":
                    tv_api_zjtype.setText("台湾同胞证: ");// 证件类型
                    break;

                default:
                    break;
            }
        }

        if (yuDingInFo.getZukeSfz() != null) {
            tv_mpi_sfz_num.setText(yuDingInFo.getZukeSfz());// 租客证件号码
        }

        if (StringUtil.isNotEmpty(yuDingInFo.getDepositIndentType())) {
            // "1" shows the pre-collected label and "2" the actually-received label. Any other
            // value leaves the layout text.
            if ("1".equals(yuDingInFo.getDepositIndentType())) {
                tv_aai_ssystype.setText("预收：");// 预收实收类型
            } else if ("2".equals(yuDingInFo.getDepositIndentType())) {
                tv_aai_ssystype.setText("实收：");// 预收实收类型
            }
        }

        if (yuDingInFo.getMoney() != null) {
            tv_mpi_bank_num.setText(yuDingInFo.getMoney());// 认购金额
        }

        if (yuDingInFo.getAcceptDate() != null) {
            tv_mpi_bank_sdtime.setText(yuDingInFo.getAcceptDate());// 收定时间
        }

        if (yuDingInFo.getEndtime() != null) {
            tv_mpi_bank_name.setText(yuDingInFo.getEndtime());// 应签时间
        }
        if (yuDingInFo.getRemark() != null) {
            tv_mpi_jjlxr_name.setText(yuDingInFo.getRemark());// 备注
        }

        // 收定人列表
        if (yuDingInFo.getHouseShoudingFzrList() != null && yuDingInFo.getHouseShoudingFzrList().size() > 0) {
            View childView;
            for (int i = 0; i < yuDingInFo.getHouseShoudingFzrList().size(); i++) {
                // Inflating with a null parent means the row's root layout attributes from XML are
                // not applied, and addView gives it the LinearLayout defaults.
                childView = LayoutInflater.from(mContext).inflate(R.layout.activity_reservedetails_item, null);
                TextView tv_apsi_sdrtype = (TextView) childView.findViewById(R.id.tv_apsi_sdrtype);// 收定人的类型
                TextView tv_apsi_sdrname = (TextView) childView.findViewById(R.id.tv_apsi_sdrname);// 收定人的名字

                if (yuDingInFo.getHouseShoudingFzrList().get(i) != null) {
                    if (StringUtil.isNotEmpty(yuDingInFo.getHouseShoudingFzrList().get(i).getType())) {
                        // A type outside "0" to "3" falls back to the salesperson label. An empty
                        // type skips the switch and leaves the row's layout text.
                        switch (yuDingInFo.getHouseShoudingFzrList().get(i).getType()) {
                            case "0":
                                tv_apsi_sdrtype.setText("业务员");
                                break;
                            case "1":
                                tv_apsi_sdrtype.setText("文秘");
                                break;
                            case "2":
                                tv_apsi_sdrtype.setText("呼叫中心文秘");
                                break;
                            case "3":
                                tv_apsi_sdrtype.setText("管家");
                                break;
                            default:
                                tv_apsi_sdrtype.setText("业务员");
                                break;
                        }
                    }

                    if (yuDingInFo.getHouseShoudingFzrList().get(i).getShoudingfzr() != null) {
                        // An empty nickname leaves the name view at its layout text, but the row
                        // is still added.
                        if (StringUtil.isNotEmpty(yuDingInFo.getHouseShoudingFzrList().get(i).getShoudingfzr().getNickName())) {
                            tv_apsi_sdrname.setText(yuDingInFo.getHouseShoudingFzrList().get(i).getShoudingfzr().getNickName());
                        }
                    }
                    ll_aai_sdr.addView(childView);
                }
            }
        } else {
            ll_aai_sdr.setVisibility(View.GONE);
        }

        // Makes the strip read-only: adding is turned off, the view is disabled, and the pictures
        // are passed with false.
        dhs_mpi_photo.setIsCanAdd(false);
        dhs_mpi_photo.setEnabled(false);
        if (yuDingInFo.getPicList() != null && yuDingInFo.getPicList().size() > 0){
            List<PicUrl> picUrlList = yuDingInFo.getPicList();
            dhs_mpi_photo.setPhotoView(picUrlList, false);
            dhs_mpi_photo.setVisibility(View.VISIBLE);
        }else{
            dhs_mpi_photo.setVisibility(View.GONE);
        }


    }


    /**
     * 判断权限
     *
     * @param isToast
     * @return
     */
    private boolean inspectButtonQuanXian(boolean isToast, String HeZu, String ZheZu, String JiZhong) {
        // Starts false. It stays false when PermissionManager.instance() is null or when
        // houseTypecode is empty or unknown.
        boolean isQuanxian = false;
        if (PermissionManager.instance() != null) {
            switch (houseTypecode) {
                case "1"://集中
                    // For centralized houses an empty key grants access without asking the
                    // manager. The other types always ask. Example: houseTypecode "3" with ZheZu
                    // "fq_ft_zz_zktd" asks judgeHouseTypePower about that key.
                    if (!StringUtil.isNotEmpty(JiZhong) || PermissionManager.instance().judgeHouseTypePower(JiZhong)) {
                        isQuanxian = true;
                    }
                    break;
                case "2"://次卧
                case "4"://主卧
                    if (PermissionManager.instance().judgeHouseTypePower(HeZu)) {
                        isQuanxian = true;
                    }
                    break;
                case "3"://整租
                    if (PermissionManager.instance().judgeHouseTypePower(ZheZu)) {
                        isQuanxian = true;
                    }
                    break;
                default:
                    break;
            }
        }

        // The toast is shown only when asked for, which happens on clicks and not on the dimming
        // checks during load.
        if (isToast && !isQuanxian) {// 判断是否提示吐司
            Utils.showToast(this, "您还没有权限");
        }
        return isQuanxian;
    }

    @Override
    protected void initOnclickListenter() {
        // The activity is the single listener for all these views, and onClick dispatches on the
        // view id.
        iv_tfour_back.setOnClickListener(this);

        ll_homepage_one.setOnClickListener(this);
        ll_homepage_two.setOnClickListener(this);
        ll_homepage_three.setOnClickListener(this);
        sure_bt_gr_down.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        // One bundle is created per click. Only the unsubscribe and signing branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.ll_homepage_one://退订
                // Checks again, with a toast, because the dimmed view in dataForView still reaches
                // this branch.
                if (inspectButtonQuanXian(true, "fq_ft_hz_zktd", "fq_ft_zz_zktd", "fq_ft_jz_zktd")) {
                    if (appointBean != null && appointBean.getHouseShouding() != null && StringUtil.isNotEmpty(appointBean.getHouseShouding().getHouseId())) {
                        // The house id is passed to HousingUnsubscribeActivity under the key
                        // "td_fyid".
                        bundle.putString("td_fyid", appointBean.getHouseShouding().getHouseId());
                        startActivity(new Intent(mContext, HousingUnsubscribeActivity.class).putExtras(bundle));
                    } else {
                        Utils.showToast(this, "房源不可用!");
                    }
                }
                break;
            case R.id.ll_homepage_two:
                if (appointBean.getHouseShouding() != null) {
                    // The phone number comes from the intent's bean, not from the server response.
                    // It is passed along with the same no-phone message that the else branch
                    // shows.
                    Utils.callPhone(appointBean.getHouseShouding().getZukePhone(), "暂无客户电话!", this);
                } else {
                    Utils.showToast(this, "暂无客户电话!");
                }
                break;
            case R.id.ll_homepage_three:
                if (inspectButtonQuanXian(true, "fq_ft_hz_tjcb", "fq_ft_zz_tjcb", "fq_ft_jz_tjcb")) {
                    Utils.showToast(mContext, "即将上线");
                }
                break;
            case R.id.sure_bt_gr_down:
                if (inspectButtonQuanXian(true, "fq_ft_hz_zkqy", "fq_ft_zz_zkqy", "fq_ft_jz_zkqy")) {
                    // 租客签约提交
                    if (appointBean.getHouseShouding() != null) {
                        // Name, phone and ID number come from the intent's bean. Only the
                        // certificate type depends on the server response having loaded.
                        PersonInfo info = new PersonInfo();
                        info.setName(appointBean.getHouseShouding().getZukeName());
                        info.setPhone(appointBean.getHouseShouding().getZukePhone());
                        info.setSfzNo(appointBean.getHouseShouding().getZukeSfz());

                        // 证件类型
                        if (yuDingInFo != null && StringUtil.isNotEmpty(yuDingInFo.getCertificateType())) {
                            bundle.putString("zuKesfType", yuDingInFo.getCertificateType());
                        }

                        bundle.putString("houseId", appointBean.getHouseShouding().getHouseId());// 房源ID
                        bundle.putString("parentHouseId", appointBean.getHouseShouding().getParenthouseId());// 父房源ID

                        if (StringUtil.isNotEmpty(houseStatuse)) {
                            bundle.putString("houseStatus", houseStatuse);// 房源状态
                        } else {
                            // Used as the status whenever no house status came back from the
                            // server.
                            bundle.putString("houseStatus", "30");// 房源状态
                        }

                        if (StringUtil.isNotEmpty(appointBean.getHouseShouding().getZukeName())) {
                            bundle.putString("zuKeName", appointBean.getHouseShouding().getZukeName());
                        }

                        if (StringUtil.isNotEmpty(appointBean.getHouseShouding().getZukePhone())) {
                            bundle.putString("zuKePhone", appointBean.getHouseShouding().getZukePhone());
                        }

                        if (StringUtil.isNotEmpty(appointBean.getHouseShouding().getEndtime())) {
                            // The reservation's due-to-sign time is sent under the key
                            // "StartTime".
                            bundle.putString("StartTime", appointBean.getHouseShouding().getEndtime());
                        }

                        // A null contract number becomes an empty string, so PersonInfo never
                        // carries null here.
                        if (appointBean.getHetongNo() != null) {
                            info.setHeTongNum(appointBean.getHetongNo());
                        } else {
                            info.setHeTongNum("");
                        }

                        // Every signing started from this screen sets this flag to "1".
                        info.setXinQianAndXuQian("1");
                        bundle.putSerializable("PersonInfo", info);// 租客签约需要传递的租客信息
                        startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                    }
                }
                break;
        }
    }

    /**
     * Used by both the back icon and the key handler. It clears the static reference before
     * finishing.
     */
    public void forBack() {
        instance = null;
        finish();
    }
}

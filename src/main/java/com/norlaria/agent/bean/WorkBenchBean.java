/*
 * Numbers and summary text for a workbench screen, grouped by business area as the Chinese
 * comments describe. Most count fields start as "0", so a screen shows zero rather than null when
 * a value was never set. Logo, notice, to-do, rate and wechatQianYue fields have no default and
 * start null. HouseCount, PactCountBean and RentAfterBean instances are created with the object,
 * so their getters return non-null objects unless a setter stores null. collectOutHouseBean is
 * never initialised. Nearly every count is a String, so callers parse before comparing or adding;
 * dismissal is the one int.
 */
package com.norlaria.agent.bean;

public class WorkBenchBean {
    private String logo;
    private String companyName;
    private String noticeTitle;
    private String noticeTime;
    /**
     * The three DaiZu counts default to "0" as text; a caller that adds them must parse each one.
     */
    private String partDaiZuCount="0";
    private String fullDaiZuCount="0";
    private String focusDaiZuCount="0";
    /**
     * The to-do title and time have no default and stay null until set.
     */
    private String toDoTitle;
    private String toDoTime;
    /**
     * The rate fields have no default and no imposed format, so they may be null or any text the
     * source provides.
     */
    private String kongRate;
    private String monthRate;
    private String weekRate;
    /**
     * Three separate HouseCount instances are built at construction, so updating one never affects
     * the others.
     */
    private HouseCount hzHouseCount=new HouseCount();
    private HouseCount zzHouseCount=new HouseCount();
    private HouseCount jzHouseCount=new HouseCount();
    /**
     * 总
     */
    private String total = "0";
    /**
     * 逾期
     */
    private String yuqi = "0";
    /**
     * 30
     */
    private String thirty = "0";
    /**
     * 已催
     */
    private String yicui = "0";
    //转做业务角标数据
    /**
     * 最近30天退租
     */
    private String zk_inner_rencently = "0";
    /**
     * 最近30天成交
     */
    private String zk_out_rencently = "0";
    /**
     * 电子签约
     */
    private String zk_is_electron = "0";
    /**
     * 待审核
     */
    private String zk_ready_audit = "0";
    /**
     * 已驳回
     */
    private String zk_rejected = "0";
    /**
     * 待租
     */
    private String zk_zai_zu = "0";

    //养做业务角标数据
    /**
     * 等待入住
     */
    private String yz_stay_rent = "0";
    /**
     * 最近到期
     */
    private String yz_dao_qi = "0";
    /**
     * 待审核
     */
    private String yz_ready_audit = "0";
    /**
     * 近期将到期
     */
    private String yz_jiang_dao_qi = "0";
    /**
     * 已驳回
     */
    private String yz_rejected = "0";
    //分险管理角标状态
    /**
     * 待签署
     */
    private String fx_contract_pending = "0";
    /**
     * 待确认
     */
    private String fx_contract_toConfirmed = "0";
    /**
     * 签署成功
     */
    private String fx_contract_signSuccess = "0";
    /**
     * 签署失败
     */
    private String fx_contract_signFailure = "0";

    //预定订阅信息
    private String countReserve="0";//预定
    /**
     * Like countReserve, this starts as the text "0" and is never derived from any other field.
     */
    private String countBookApp="0";//预约

    /**
     * Starts as "0"; this class keeps no link between it and the house counts.
     */
    private String houseLockCount = "0";    //锁定房态房源数量
    private String myyuding = "0";
    /**
     * The default is the three-character text 0\0 (an escaped backslash between two zeros), not a
     * single number. Code that displays it shows it as is; code that parses it as an integer must
     * allow for this form.
     */
    private String myqianyue = "0\\0";
    private String electronicsPact = "0";
    /**
     * Unlike the neighbouring counts, this has no default and starts null.
     */
    private String wechatQianYue;
    /**
     * A primitive int, so it defaults to 0 and its getter can never return null.
     */
    private int dismissal = 0;    //房源解散消息

    /**
     * Text count with a "0" default, like the other counts.
     */
    private String callPay = "0";    //合同到期提醒
    /**
     * Created eagerly so getPactCountBean and getRentAfterBean return usable objects before any
     * setter runs.
     */
    private PactCountBean pactCountBean=new PactCountBean();
    private RentAfterBean rentAfterBean=new RentAfterBean();
    //账请
    private CollectOutHouseBean collectOutHouseBean;
    /**
     * 非关注
     */
    private String notAudited = "0";
    /**
     * 关注
     */
    private String audited = "0";
    /**
     * 首次关注
     */
    private String notAffrim = "0";

    public String getFocusDaiZuCount() {
        return focusDaiZuCount;
    }

    public void setFocusDaiZuCount(String focusDaiZuCount) {
        this.focusDaiZuCount = focusDaiZuCount;
    }

    public String getWechatQianYue() {
        return wechatQianYue;
    }

    public void setWechatQianYue(String wechatQianYue) {
        this.wechatQianYue = wechatQianYue;
    }

    public String getNotAffrim() {
        return notAffrim;
    }

    public void setNotAffrim(String notAffrim) {
        this.notAffrim = notAffrim;
    }

    public String getNotAudited() {
        return notAudited;
    }

    public void setNotAudited(String notAudited) {
        this.notAudited = notAudited;
    }

    public String getAudited() {
        return audited;
    }

    public void setAudited(String audited) {
        this.audited = audited;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public HouseCount getHzHouseCount() {
        return hzHouseCount;
    }

    /**
     * Setters store the given reference without a null check. For example, setHzHouseCount(null)
     * replaces the eager default, and getHzHouseCount then returns null.
     */
    public void setHzHouseCount(HouseCount hzHouseCount) {
        this.hzHouseCount = hzHouseCount;
    }

    public HouseCount getZzHouseCount() {
        return zzHouseCount;
    }

    public void setZzHouseCount(HouseCount zzHouseCount) {
        this.zzHouseCount = zzHouseCount;
    }

    public HouseCount getJzHouseCount() {
        return jzHouseCount;
    }

    public void setJzHouseCount(HouseCount jzHouseCount) {
        this.jzHouseCount = jzHouseCount;
    }

    public String getHouseLockCount() {
        return houseLockCount;
    }

    public void setHouseLockCount(String houseLockCount) {
        this.houseLockCount = houseLockCount;
    }

    public String getMyyuding() {
        return myyuding;
    }

    public void setMyyuding(String myyuding) {
        this.myyuding = myyuding;
    }

    /**
     * Returns "0\0" unless setMyqianyue has stored something else.
     */
    public String getMyqianyue() {
        return myqianyue;
    }

    public void setMyqianyue(String myqianyue) {
        this.myqianyue = myqianyue;
    }

    public String getElectronicsPact() {
        return electronicsPact;
    }

    public void setElectronicsPact(String electronicsPact) {
        this.electronicsPact = electronicsPact;
    }

    /**
     * Returns 0 when never set, so an unset value cannot be told apart from an explicit zero.
     */
    public int getDismissal() {
        return dismissal;
    }

    public void setDismissal(int dismissal) {
        this.dismissal = dismissal;
    }

    public String getCallPay() {
        return callPay;
    }

    public void setCallPay(String callPay) {
        this.callPay = callPay;
    }

    public PactCountBean getPactCountBean() {
        return pactCountBean;
    }

    public void setPactCountBean(PactCountBean pactCountBean) {
        this.pactCountBean = pactCountBean;
    }

    public RentAfterBean getRentAfterBean() {
        return rentAfterBean;
    }

    public void setRentAfterBean(RentAfterBean rentAfterBean) {
        this.rentAfterBean = rentAfterBean;
    }

    public void setPartDaiZuCount(String partDaiZuCount) {
        this.partDaiZuCount = partDaiZuCount;
    }

    public String getPartDaiZuCount() {
        return partDaiZuCount;
    }

    public void setFullDaiZuCount(String fullDaiZuCount) {
        this.fullDaiZuCount = fullDaiZuCount;
    }

    public String getFullDaiZuCount() {
        return fullDaiZuCount;
    }

    public String getToDoTitle() {
        return toDoTitle;
    }

    public void setToDoTitle(String toDoTitle) {
        this.toDoTitle = toDoTitle;
    }

    public String getToDoTime() {
        return toDoTime;
    }

    public void setToDoTime(String toDoTime) {
        this.toDoTime = toDoTime;
    }

    public String getKongRate() {
        return kongRate;
    }

    public void setKongRate(String kongRate) {
        this.kongRate = kongRate;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public String getWeekRate() {
        return weekRate;
    }

    public void setWeekRate(String weekRate) {
        this.weekRate = weekRate;
    }

    /**
     * This field has no initialiser, so this returns null until setCollectOutHouseBean is called.
     */
    public CollectOutHouseBean getCollectOutHouseBean() {
        return collectOutHouseBean;
    }

    public void setCollectOutHouseBean(CollectOutHouseBean collectOutHouseBean) {
        this.collectOutHouseBean = collectOutHouseBean;
    }

    /**
     * The total, overdue, thirty and already-chased counts all default to "0" and are independent;
     * total is not computed from the others.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYuqi() {
        return yuqi;
    }

    public void setYuqi(String yuqi) {
        this.yuqi = yuqi;
    }

    public String getThirty() {
        return thirty;
    }

    public void setThirty(String thirty) {
        this.thirty = thirty;
    }

    public String getYicui() {
        return yicui;
    }

    public void setYicui(String yicui) {
        this.yicui = yicui;
    }

    /**
     * The zk_ and yz_ counts each start at "0" and are stored verbatim; no sum or check ties them
     * together.
     */
    public String getZk_inner_rencently() {
        return zk_inner_rencently;
    }

    public void setZk_inner_rencently(String zk_inner_rencently) {
        this.zk_inner_rencently = zk_inner_rencently;
    }

    public String getZk_out_rencently() {
        return zk_out_rencently;
    }

    public void setZk_out_rencently(String zk_out_rencently) {
        this.zk_out_rencently = zk_out_rencently;
    }

    public String getZk_is_electron() {
        return zk_is_electron;
    }

    public void setZk_is_electron(String zk_is_electron) {
        this.zk_is_electron = zk_is_electron;
    }

    public String getZk_ready_audit() {
        return zk_ready_audit;
    }

    public void setZk_ready_audit(String zk_ready_audit) {
        this.zk_ready_audit = zk_ready_audit;
    }

    public String getZk_rejected() {
        return zk_rejected;
    }

    public void setZk_rejected(String zk_rejected) {
        this.zk_rejected = zk_rejected;
    }

    public String getZk_zai_zu() {
        return zk_zai_zu;
    }

    public void setZk_zai_zu(String zk_zai_zu) {
        this.zk_zai_zu = zk_zai_zu;
    }

    public String getYz_stay_rent() {
        return yz_stay_rent;
    }

    public void setYz_stay_rent(String yz_stay_rent) {
        this.yz_stay_rent = yz_stay_rent;
    }

    public String getYz_dao_qi() {
        return yz_dao_qi;
    }

    public void setYz_dao_qi(String yz_dao_qi) {
        this.yz_dao_qi = yz_dao_qi;
    }

    public String getYz_ready_audit() {
        return yz_ready_audit;
    }

    public void setYz_ready_audit(String yz_ready_audit) {
        this.yz_ready_audit = yz_ready_audit;
    }

    public String getYz_jiang_dao_qi() {
        return yz_jiang_dao_qi;
    }

    public void setYz_jiang_dao_qi(String yz_jiang_dao_qi) {
        this.yz_jiang_dao_qi = yz_jiang_dao_qi;
    }

    public String getYz_rejected() {
        return yz_rejected;
    }

    public void setYz_rejected(String yz_rejected) {
        this.yz_rejected = yz_rejected;
    }

    /**
     * The four fx_contract status counts default to "0" and are set one by one; nothing keeps them
     * consistent with one another.
     */
    public String getFx_contract_pending() {
        return fx_contract_pending;
    }

    public void setFx_contract_pending(String fx_contract_pending) {
        this.fx_contract_pending = fx_contract_pending;
    }

    public String getFx_contract_toConfirmed() {
        return fx_contract_toConfirmed;
    }

    public void setFx_contract_toConfirmed(String fx_contract_toConfirmed) {
        this.fx_contract_toConfirmed = fx_contract_toConfirmed;
    }

    public String getFx_contract_signSuccess() {
        return fx_contract_signSuccess;
    }

    public void setFx_contract_signSuccess(String fx_contract_signSuccess) {
        this.fx_contract_signSuccess = fx_contract_signSuccess;
    }

    public String getFx_contract_signFailure() {
        return fx_contract_signFailure;
    }

    public void setFx_contract_signFailure(String fx_contract_signFailure) {
        this.fx_contract_signFailure = fx_contract_signFailure;
    }

    /**
     * Returns "0" until a setter replaces the default.
     */
    public String getCountReserve() {
        return countReserve;
    }

    public void setCountReserve(String countReserve) {
        this.countReserve = countReserve;
    }

    public String getCountBookApp() {
        return countBookApp;
    }

    public void setCountBookApp(String countBookApp) {
        this.countBookApp = countBookApp;
    }
}

/*
 * Holds the app's server endpoint addresses as public static strings, each made by joining one
 * base address to a fixed path. The base starts as the production constant, and every field is
 * computed once when the class initialises, so changing the base alone does not reach the fields.
 * modifyUrl replaces the base, forwards the same url to OtherNetUrl.modifyUrl, and reassigns the
 * endpoint fields listed in its body from the new base. getUrl instead reads the base at call time
 * and appends a string looked up through BaseApplication. The upload page address is picked by
 * comparing the current base with the production and test constants.
 */
package com.norlaria.agent.global;

import com.norlaria.agent.base.BaseApplication;

/**
 * 所有接口地址
 */
public class NetUrl {
    /**
     * This is a compile-time constant, because it is final and set from a literal, so it is ready
     * before any other static field. It does two jobs: it is the starting value of
     * SERVICE_FANGQIAN_NEW, and chooseUPLOAD_HOUSE_PHOTO_url compares the current base against it.
     * Editing it therefore changes both the startup host and which base selects the production
     * upload page.
     */
    public static final String FANGQIAN_NEW = "https://api.rental.example";
    // 测试服务器
    public static final String FANGQIAN_NEW_TEST = "http://test.api.rental.example";
    /**
     * This is the single mutable base that the endpoint fields below join to their paths. It must
     * stay declared above them. A field above it that named it in its initialiser would not
     * compile (illegal forward reference). chooseUPLOAD_HOUSE_PHOTO_url, called from such a place,
     * would see null and throw on equals. In this class only modifyUrl reassigns it.
     */
    public static String SERVICE_FANGQIAN_NEW = FANGQIAN_NEW;
    public static String SERVICE_FANGQIAN_NEW_TEST = FANGQIAN_NEW_TEST;

    public static String SHANGCHUANZUOBIAO = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/insert";

    /**
     * It shares /v2/track/target_track with the insert endpoint above and with GET_SAME_ONE_PATH
     * further down. The three differ only in the last segment: get_real_list, insert and
     * get_person_list.
     */
    public static String YUANGONGSTAT = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/get_real_list";

    /**
     * This starts a trio of add_pay_money endpoints: this one on table_clean, the next two on
     * table_web_repair and network. The table_clean one is prefixed XZ_, while most other
     * table_clean fields use BJ_, so a search by prefix alone would miss it.
     */
    public static String XZ_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/add_pay_money";


    public static String WX_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/add_pay_money";
    /**
     * In the rentservice fields, every KD_ field points at /v2/rentservice/network, and every WX_
     * field points at table_web_repair except WX_BJ_ZC, which targets the balance-sheet list.
     * Matching on that prefix is the quickest way to find the sibling fields when one service's
     * path changes.
     */
    public static String KD_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/add_pay_money";
    /**
     * It lists from /v2/sys/table_jjr_user, the same resource that GET_MY_DATA, SET_HEAD,
     * SET_PHONE, GET_DEPARTMENT_USER and GET_ALL_AGENT address with other final segments. Going by
     * the path, the department list is HOUSE_BUMEN's /v2/sys/department/get_list, not this field.
     */
    public static String GET_DEPARTMENT = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_list";
    /**
     * This login path sits under /v2/jjr_user_login. SAOMIAO_LOGIN and FORGETPASSWORD share that
     * prefix, with app_scan_code_login and app_login_simple as final segments. Login is built like
     * every other field, so a host switch must go through modifyUrl before this is read if login
     * is to reach the new host.
     */
    public static String NEW_LOGIN_STSYE = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_login";
    /**
     * This starts the /v2/lockmanage/lock_util run. The same prefix comes back later for
     * GET_BIND_COMPANY, LOGIN_DING_DING, DING_DING_TONG_BU, GET_ALL_HOUSE_INFO,
     * GET_LOCK_HOUSE_DATA, GET_DOOR_PASSWORD and GET_LOCK_HOUSE_HISTORY. Lock paths are therefore
     * not all kept together.
     */
    public static String SUOKONGZHI = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/suokongzhi";
    /**
     * It holds exactly the same URL as GET_LOCK_HOUSE_DATA (selislock). They are separate fields,
     * so editing one path leaves the other unchanged. Both declarations and both modifyUrl lines
     * must change together to keep them equal.
     */
    public static String SHIFOU_BANGDINGLOCK = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selislock";
    public static String GUOJIAYUNYOU_DONGTAIPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/sel_DynamicPwd";
    public static String GUOJIA_LANYAPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/getLanyaTimePwd";
    public static String GUOJIA_LANYAKM = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/appopenlock";
    public static String DD_DONGTAIPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/dynamicpwd";
    public static String GUOJIA_ISBANGDINGGONGSI = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgc";
    public static String DD_ISBANGDINGGONGS = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgcfording";
    /**
     * It has the same house_shouding/get URL as Fy_GET_YDMSG. The house_shouding resource also
     * backs GETYUDINGHUIXIANINFO (get_echo) and the FY_ZK_YUDING, FY_ZK_YUDING_UPDATE and
     * FY_ZK_TUIDING fields, which are declared much further down.
     */
    public static String GET_HOUSE_NUMBER = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get";
    /**
     * This is the first of three fields under /v2/jushulock. JS_LANYAKAIMEN (lanyaKey) and
     * JS_YICIXINGPWD (pGetZotpPwd) follow a few lines down, after the supplier lookups. Both use
     * camel-case segments that must be copied exactly.
     */
    public static String JS_ISBANGDINGGONGS = SERVICE_FANGQIAN_NEW + "/v2/jushulock/selUsertologin";
    /**
     * This is the table_clean supplier lookup. The unprefixed name pairs with WX_GYS and KD_GYS on
     * the next lines, which call select_supplier on table_web_repair and network.
     */
    public static String GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/select_supplier";
    public static String WX_GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/select_supplier";
    public static String KD_GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/select_supplier";
    public static String JS_LANYAKAIMEN = SERVICE_FANGQIAN_NEW + "/v2/jushulock/lanyaKey";
    public static String JS_YICIXINGPWD = SERVICE_FANGQIAN_NEW + "/v2/jushulock/pGetZotpPwd";
    /**
     * The _LS_ fields (WX, BJ, and TS_LS_LIST further on) call get_finish_list. WX_LIST, BJ_LIST,
     * KD_LIST and TS_LIST call get_list on the same resources. The two kinds differ only in that
     * final segment.
     */
    public static String WX_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_finish_list";
    public static String BJ_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_finish_list";
    public static String WX_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_list";
    public static String BJ_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_list";
    public static String KD_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get_list";
    /**
     * Every TS_ field targets /v2/rentservice/complaint_letter, and GET_ZHUANGXIU_ZUHOU_COUNT uses
     * that resource too. GETIDGETTSXNFO is the exception: it sits under /v2/web/complain_letter, a
     * different path that must not be merged with these.
     */
    public static String TS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/get_list";

    public static String TS_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/get_finish_list";
    public static String WX_SHENQING_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/insert";
    public static String BJ_SHENQING_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/insert";
    public static String WX_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/abolish_orders";
    public static String BJ_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/abolish_orders";
    /**
     * WX_QUXIAODINGDAN and BJ_QUXIAODINGDAN call abolish_orders, but this network field calls
     * save. Code that builds the cancel action from the other two paths' pattern would not produce
     * this URL.
     */
    public static String KD_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/save";
    /**
     * From here the rentservice endpoints come in sets keyed by final segment: send_orders,
     * my_handle_orders, check_orders, reject_orders, grade, get and finish_orders. Most sets cover
     * table_web_repair, table_clean and network. The my_handle_orders set has only the first two.
     * The complaint_letter counterparts are declared separately further down.
     */
    public static String WX_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/send_orders";
    public static String KD_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/send_orders";
    public static String BJ_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/send_orders";
    public static String WX_ZJCL = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/my_handle_orders";
    public static String BJ_ZJCL = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/my_handle_orders";
    public static String WX_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/check_orders";
    public static String BJ_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/check_orders";
    public static String KD_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/check_orders";
    /**
     * The order flips here. The reject_orders and get sets list network first, then table_clean,
     * then table_web_repair, the reverse of the check_orders and grade sets. Match fields by their
     * path, not by their position in a group.
     */
    public static String KD_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/reject_orders";
    public static String BJ_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/reject_orders";
    public static String WX_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/reject_orders";
    public static String WX_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/grade";
    public static String BJ_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/grade";
    public static String KD_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/grade";
    /**
     * It has the same URL as GETIDGETKDXNFO (network/get). The table_web_repair and table_clean
     * detail fields GETIDGEWXINFO and GETIDGETBJXNFO call getInformation, while WX_GETBH and
     * BJ_GETBH here call plain get, so the same service has two different detail paths.
     */
    public static String KD_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get";
    public static String BJ_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get";
    public static String WX_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get";
    /**
     * It reads /v2/sys/department, the resource that HOUSE_BUMEN lists with get_list, using
     * get_department_level as its final segment.
     */
    public static String GET_BMRANK = SERVICE_FANGQIAN_NEW + "/v2/sys/department/get_department_level";
    public static String WX_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/finish_orders";
    public static String BJ_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/finish_orders";
    public static String KD_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/finish_orders";
    /**
     * Despite the WX_ prefix, this is /v2/balance/table_balance_sheet/get_list. That resource also
     * backs the ADD_*_SZ savers, the finance-by-id fields and the collection lists further down.
     */
    public static String WX_BJ_ZC = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_list";
    /**
     * search_list_new and search_list_new_app are separate endpoints on /v2/house/house that
     * differ only in the _app suffix. Switching a caller from one field to the other changes the
     * endpoint it calls, not just a parameter.
     */
    public static String ADD_TJWXBJ = SERVICE_FANGQIAN_NEW + "/v2/house/house/search_list_new";
    public static String HOMEPAGE_SCREEN = SERVICE_FANGQIAN_NEW + "/v2/house/house/search_list_new_app";
    /**
     * chengzu and qian_yue are the two contract resources under /v2/compact. Their paired fields
     * differ only in that segment: search_list, get_list, get_my_list, quit_rent,
     * violation_calculate, anticipated_revenue, get_by_id, new_get_audit_list,
     * get_audit_operations_record, get_new_app_count and renew.
     */
    public static String ZUKE_USER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/search_list";
    public static String YEZHU_USER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/search_list";
    public static String SAOMIAO_LOGIN = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_scan_code_login";
    /**
     * These are the complaint_letter lifecycle fields: finish_orders, send_orders,
     * my_handle_orders and check_orders. They match the final segments of the WX_/BJ_/KD_ sets
     * above but are declared in a different order, with finish first.
     */
    public static String TS_CLWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/finish_orders";
    public static String TS_ZPWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/send_orders";
    public static String TS_ZJCLWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/my_handle_orders";
    public static String TS_YSTG = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/check_orders";


    /**
     * Project and building lists sit under /v2/item. That is the same top-level resource as the
     * room-type endpoints ZHENGZUHONGHOUSE_TYPE_INFO and GET_JZ_DOOR_MODEL, and as
     * GENJUMOBANHUOQUPEIZHILISE's room_type_peizhi.
     */
    public static String HOUSE_PROJECT = SERVICE_FANGQIAN_NEW + "/v2/item/house_item/get_list";
    public static String HOUSE_LOUDONG = SERVICE_FANGQIAN_NEW + "/v2/item/house_lou_dong/get_list";

    /**
     * focus_house, part_house and full_house are the three house resources. In this block each _KZ
     * field swaps its sibling's final segment for a dai_zu variant or adds _new. For example,
     * HEZU_HOUSEZIJIAN ends in get_list_by_parent_ids and HEZU_HOUSEZIJIAN_KZ ends in
     * get_list_by_parent_ids_new.
     */
    public static String HOUSE_TYPELIST = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_list";
    public static String HEZU_HOUSETYPE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list";
    public static String HEZU_HOUSETYPE_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_dai_zu_just_list_new";
    public static String HEZU_HOUSEZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list_by_parent_ids";
    public static String HEZU_HOUSEZIJIAN_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list_by_parent_ids_new";
    public static String HEZU_HOUSEZHENGZU = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_list";
    public static String HEZU_HOUSEZHENGZU_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_dai_zu_list";

    /**
     * It has the same resources_adjust/get URL as GET_CITY and GET_CITY_AND_COMPANY: three fields
     * for one endpoint. Each is assigned on its own, both here and in modifyUrl, so an edit to
     * that path has three declarations and three rebuild lines to match.
     */
    public static String HOUSE_CITY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
    /**
     * The town/get_list path here is repeated verbatim in GET_AREA_LIST and GET_CITY_AREA. The
     * district/get_list path on the next line is repeated in GET_CIRCLE_LIST and
     * GET_BUSINESS_AREA. Only GET_PROVINCE_AREA and GETMORECTIYLIST use /v2/location/city.
     */
    public static String HOUSE_QUYU = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
    public static String HOUSE_SHANGQUAN = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
    public static String HOUSE_BUMEN = SERVICE_FANGQIAN_NEW + "/v2/sys/department/get_list";
    /**
     * This is the by-id detail for part_house. GETEARNESTQUOTA later calls get_by_id_new on the
     * same resource, so the two must be told apart by their final segment when either path
     * changes.
     */
    public static String HEZUHONGHOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_by_id";
    public static String ZHENGZUHONGHOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_by_id";
    //整租或合租的房型
    public static String ZHENGZUHONGHOUSE_TYPE_INFO = SERVICE_FANGQIAN_NEW + "/v2/item/room_type/get_room_type";
    public static String GETYUDINGHUIXIANINFO = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get_echo";
    /**
     * It is update_by_id on table_jjr_user, the same URL as SET_PHONE. Both profile fields post to
     * one endpoint and differ only in what the caller sends.
     */
    public static String SET_HEAD = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/update_by_id";
    //根据房间id查看单个或集中的所有房间信息
    public static String ZHENGZUHONGHOUSE_TYPE_INFO_LIST = SERVICE_FANGQIAN_NEW + "/v2//house/house/house_room_type_list";

    public static String GET_MY_DATA = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_by_id";
    //获取单个房源的负责人和楼管信息
    public static String HOUSEINFO_FUZEREN = SERVICE_FANGQIAN_NEW + "/v2/house/house_fuzeren/get_list";

    /**
     * It is identical to GET_PHOTO (/v2/accessory/pic/get_list). The pic resource also backs
     * DELETE_PHOTO, BIND_PHOTO and UPDATE_PIC_BY_ID. UPLOAD_HOUSE_PHOTO, by contrast, points at a
     * page on a separate web host.
     */
    public static String HOUSE_TUPIAN = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/get_list";
    public static String HOUSE_TYPELIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_dai_zu_list";
    /**
     * This is the full-house quartet. The paths end in numbycityid, numbytownid, bydistrictid and
     * bycommunityname, and each has a _KZ twin whose path only adds "New". The HZ_ quartet below
     * repeats this with parthouse in place of fullhouse, so an edit here has matching lines there
     * and in modifyUrl.
     */
    public static String ZZ_HOUSE_GETREGION = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbycityid";
    public static String ZZ_HOUSE_GETREGION_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbycityidNew";
    public static String ZZ_HOUSE_GETAREA = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbytownid";
    public static String ZZ_HOUSE_GETAREA_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbytownidNew";
    public static String ZZ_HOUSE_COMMUNTIY = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebydistrictid";
    public static String ZZ_HOUSE_COMMUNTIY_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebydistrictidNew";
    public static String ZZ_HOUSE_COMMUNTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebycommunityname";
    public static String ZZ_HOUSE_COMMUNTIYLIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebycommunitynameNew";
    public static String HZ_HOUSE_GETREGION = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbycityid";
    public static String HZ_HOUSE_GETREGION_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbycityidNew";
    public static String HZ_HOUSE_GETAREA = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbytownid";
    public static String HZ_HOUSE_GETAREA_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbytownidNew";
    public static String HZ_HOUSE_COMMUNTIY = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebydistrictid";
    public static String HZ_HOUSE_COMMUNTIY_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebydistrictidNew";
    public static String HZ_HOUSE_COMMUNTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebycommunityname";
    public static String HZ_HOUSE_COMMUNTIYLIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebycommunitynameNew";

    /**
     * /v2/meet/renter_info backs this list and also GET_CLIENT_DATA, SET_CLIENT_DATA,
     * CLIENT_ASSIGN, CLIENT_INVALID, CLIENT_RESERVE, ORDER_GUEST_CONVERSION and GET_ZHUQIAN_COUNT,
     * which is declared much later.
     */
    public static String GET_ORDER_RENTER = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get_list";
    public static String ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/meet/follow_info/save";
    public static String GET_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/meet/follow_info/get_list";
    public static String GET_CLIENT_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get";
    public static String SET_CLIENT_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/save";
    /**
     * CLIENT_ASSIGN and CLIENT_INVALID resolve to the same renter_info/update URL. Any difference
     * between the two actions cannot come from these strings, only from what the caller sends with
     * them.
     */
    public static String CLIENT_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/update";
    public static String CLIENT_INVALID = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/update";
    /**
     * It posts to chengzu/insert, a contract resource, not renter_info. GET_QIANYUE_TIJIAO_YEZHU
     * is the matching qian_yue insert.
     */
    public static String CLIENT_SIGNING = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/insert";
    public static String CLIENT_RESERVE = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/book_insert";
    public static String ORDER_GUEST_CONVERSION = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/updatePublic";
    /**
     * From here, guest and owner fields mostly come in pairs. Guest fields use
     * /v2/meet/guest_source_pools or guest_follow_log, owner fields /v2/owner/owner_resource_pool
     * or owner_floow. Final segments often differ within a pair: GUEST_ASSIGN calls assign but
     * OWNER_ASSIGN calls save_assign, and GUEST_INVALID calls set_status but OWNER_INVALID calls
     * update.
     */
    public static String GUEST_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_follow_log/get_list";
    public static String OWNER_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/get_list";
    public static String SAVE_GUEST_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/save";
    public static String SAVE_OWNER_INFO = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/save";
    public static String EDIT_GUEST_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/edit";
    public static String GET_CLIENT_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/get";
    public static String GET_OWNER_INFO = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/get";
    public static String GET_GUEST_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/get_list";
    public static String GET_OWNER_DATA = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/get_list";
    public static String GUEST_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/assign";
    public static String OWNER_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/save_assign";
    public static String GUEST_INVALID = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/set_status";
    public static String OWNER_INVALID = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/update";
    public static String GUEST_RESERVE = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/book_insert";
    public static String GUEST_SIGNING = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/sign_contract";
    /**
     * Guest moves use update_renter_type (to public) and change_renter_type (to private). Owner
     * moves use turn_to_public and turn_to_private. The guest segments do not name the direction,
     * so swapping the two guest paths would invert the move without any compile error.
     */
    public static String GUEST_TO_PUBLIC = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/update_renter_type";
    public static String OWNER_TO_PUBLIC = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/turn_to_public";
    public static String GUEST_TO_PRIVATE = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/change_renter_type";
    public static String OWNER_TO_PRIVATE = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/turn_to_private";
    public static String GUEST_ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_follow_log/insert";
    public static String OWNER_ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/insert";
    public static String GET_ZI_DIAN = SERVICE_FANGQIAN_NEW + "/v2/sys/zi_dian/get_list_by_mark";
    public static String GET_CITY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
    public static String GET_EARYLY = SERVICE_FANGQIAN_NEW + "/v2/sys/decision/get";
    /**
     * It uses uploadSfz_app under /v2/contract/electronic_contract. The same resource also serves
     * contract_template_print, selcontract, contractInfo_4_app, generate_econtract_link and
     * send_contract_email, through fields spread over the class.
     */
    public static String PHOTO_SERVICE = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/uploadSfz_app";
    public static String GET_AREA_LIST = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
    public static String GET_CIRCLE_LIST = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
    /**
     * This is sign_contract on chengzu, distinct from GUEST_SIGNING's
     * guest_source_pools/sign_contract. Both end in the same segment, so only the resource part of
     * the path tells them apart.
     */
    public static String GET_QIANYUE_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/sign_contract";
    public static String GET_ZKXQ = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/renew";
    public static String GET_SHOUZHI_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/anticipated_revenue";
    public static String GET_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_list";
    /**
     * modify_contract here and MODIFY_CONTRACT_EX's modify_contract_ex at the end of the
     * declarations are two separate chengzu endpoints.
     */
    public static String SET_MODIFY_CONTRACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/modify_contract";
    public static String GET_MY_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_my_list";
    public static String GET_CONTRACT_INFO = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_by_id";
    public static String GET_ZUKE_FSHT = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/contract_template_print";
    public static String GET_LOCK_DIANZIHT = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/selcontract";
    public static String GET_WUYE_DATA = SERVICE_FANGQIAN_NEW + "/v2/house/house_delivery/get";
    /**
     * It has the same get_compact_list URL as WAITING_FOR_INCOME_LIST and RESET_TZ_SZ. The count
     * variant is WAITING_FOR_INCOME_COUNT's get_compact_count.
     */
    public static String GET_SHOU_ZHI_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";

    /**
     * CREATE_PACT and CANCEL_PACT both resolve to chengzu/update_status. Which status change
     * happens is decided by the request, not by which of the two fields is used.
     */
    public static String CREATE_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/update_status";
    public static String ISHETONGQIANZI = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/contractInfo_4_app";
    public static String CHECK_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/auditing";
    /**
     * chengzuChange and chengzuChangeLog are camel-case resources among snake-case ones, so they
     * must be typed exactly as written. The four *_ZYBGDATA_OK fields below all sit on
     * chengzuChange, each with its own approval segment.
     */
    public static String GET_ZYBGLIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/get_list";
    public static String GET_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChangeLog/get_list";
    public static String DELETE_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/delete";
    public static String BH_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/reject_orders";
    public static String TZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/quitRent_approvet";
    public static String ZZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/turnRent_approvet";
    public static String HF_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/exchange_approve";
    public static String XZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/xuzu_approve";
    /**
     * /v2/arena/battle_report also backs GET_QYXQ and GET_JRSD. The arena_pk voting fields and the
     * /v2/war message fields further down are separate resources.
     */
    public static String GET_NEW_WAR = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_latest_situation";
    public static String CANCEL_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/update_status";
    public static String CANCEL_QUIT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/cancel_quit_rent";

    /**
     * It is declared next to chengzu fields but targets qian_yue (delete_he_tong).
     */
    public static String DELETE_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/delete_he_tong";
    public static String GET_QYXQ = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_contract_detail";

    /**
     * It has the same part_house/update URL as SUBMIT_HEZU_SAVE.
     */
    public static String ADD_HOUSE_BEIZU = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update";

    public static String QUESTION_UP = SERVICE_FANGQIAN_NEW + "/v2/interlocution/online_opinion/insert";

    /**
     * In /v2/employee/time_manager, ADD_TO_DO and ADD_REMIND share insert, DELETE_TO_DO and
     * DELETE_REMIND share delete_by_id, and TO_NOT_COMPLETE_REMIND_LIST and MODIFY_REMIND share
     * update. To-dos and reminders can only differ by what is sent. TO_TOP_REMIND_LIST uses
     * update_by_id and SHARE_REMIND uses insert_list.
     */
    public static String GET_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_complete_list";
    /**
     * Go by the path: this field calls get_top_list. GET_NOT_COMPLETE_LIST calls
     * get_un_complete_list, and GET_TOP_LIST calls get_top_new_list.
     */
    public static String GET_NOT_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_top_list";

    public static String GET_TOP_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_top_new_list";

    public static String GET_NOT_COMPLETE_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_un_complete_list";
    public static String TO_TOP_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update_by_id";
    public static String TO_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update_complete";
    public static String TO_NOT_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update";
    public static String SHARE_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert_list";
    public static String ADD_TO_DO = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert";
    public static String DELETE_TO_DO = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/delete_by_id";
    public static String ADD_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert";
    public static String DELETE_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/delete_by_id";
    public static String MODIFY_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update";

    /**
     * These dashboard counts come from four resources: the balance sheet (get_compact_count),
     * chengzu (status_count), and the table_clean and table_web_repair get_status_count endpoints.
     * TO_MESSAGES_COLLECTION calls hand_sms_notice, and SETSMSINFO later calls hand_app_sms_notice
     * on the same resource.
     */
    public static String WAITING_FOR_INCOME_COUNT = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_count";
    public static String WAITING_FOR_INCOME_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";
    public static String GET_TO_MOVE_IN_OR_OUT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/status_count";
    public static String GET_WAITING_FOR_CLEAN_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_status_count";
    public static String GET_WAITING_FOR_REPAIR_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_status_count";
    public static String TO_MESSAGES_COLLECTION = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/hand_sms_notice";

    /**
     * GET_KZ_HOUSE_COUNT calls get_partAndFull_count_by_status and GET_KONGZHI_HOUSE_COUNT calls
     * house/get_count_by_vacant. GET_HZ/ZZ/JZ_HOUSE_COUNT call get_count_by_status on part_house,
     * full_house and focus_house. Their _KZ twins end in count_hui_ru for part_house and
     * focus_house, and count_hui_lu for full_house.
     */
    public static String GET_KZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_partAndFull_count_by_status";
    public static String GET_KONGZHI_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_count_by_vacant";
    public static String GET_HZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_count_by_status";
    public static String GET_HZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/count_hui_ru";
    public static String GET_ZZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_count_by_status";
    public static String GET_ZZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/count_hui_lu";
    public static String GET_JZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_count_by_status";
    public static String GET_JZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/count_hui_ru";
    public static String FY_AUTO_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/violation_calculate";
    public static String FY_YZ_AUTO_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/violation_calculate";
    public static String RESET_TZ_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";
    /**
     * It reads the /v2/device/meter list. GET_METER_INFO calls get and BOUND_NON_INTELLIGENT_METER
     * calls save on the same meter resource. The vendor binds and readings below sit directly
     * under /v2/device.
     */
    public static String WYJG_GETMETER = SERVICE_FANGQIAN_NEW + "/v2/device/meter/get_list";
    public static String FY_ZK_TUIZU = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/quit_rent";
    public static String FY_YZ_TUIZU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/quit_rent";
    /**
     * It is a balance-sheet path keyed by a chengzu id (get_zuke_tbs_by_chengzu_id), declared with
     * the quit-rent fields rather than with the other table_balance_sheet endpoints.
     */
    public static String FY_ZK_TUIZU_MX = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_zuke_tbs_by_chengzu_id";
    public static String FY_ZK_YUDING = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/insert_new";
    public static String FY_ZK_YUDING_UPDATE = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/update";
    public static String FY_ZK_TUIDING = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/return_reservation";
    public static String Fy_GET_YDMSG = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get";
    public static String Fy_DELETE_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/delete_children_house_by_id";
    /**
     * Six save_*_balance_sheet endpoints sit on table_balance_sheet, one per kind in the path:
     * chengzu, yezhu, house, borrow, debit and unknown. Field names do not follow the paths
     * closely (ADD_YUNYING_SZ posts to save_borrow_balance_sheet), so choose by path.
     */
    public static String ADD_RENTER_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_chengzu_balance_sheet";
    public static String ADD_OWNER_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_yezhu_balance_sheet";
    public static String ADD_HOUSE_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_house_balance_sheet";
    public static String ADD_YUNYING_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_borrow_balance_sheet";
    public static String ADD_DEBIT_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_debit_balance_sheet";
    public static String ADD_UNKNOW_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_unknown_balance_sheet";
    /**
     * It lists /v2/decoration/table_worker. DEL_GONGREN_LIST and EDIT_GONGREN_LIST later call
     * delete_by_id and save on the same resource.
     */
    public static String GET_WORKERS_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/get_list";
    public static String GET_METER_INFO = SERVICE_FANGQIAN_NEW + "/v2/device/meter/get";
    /**
     * These bind meters. The DINGDING fields use bangElemeter and bangWatermeter, CHAOYI uses
     * chaoyiBang for water and electric together, and BOUND_NON_INTELLIGENT_METER saves a meter
     * record. UNBUNDLE_METER's delbang is the one unbind path declared.
     */
    public static String BOUND_DINGDING_ELECTRIC = SERVICE_FANGQIAN_NEW + "/v2/device/bangElemeter";
    public static String BOUND_DINGDING_WATER = SERVICE_FANGQIAN_NEW + "/v2/device/bangWatermeter";
    public static String BOUND_CHAOYI_WATER_ELECTRIC = SERVICE_FANGQIAN_NEW + "/v2/device/chaoyiBang";
    public static String BOUND_NON_INTELLIGENT_METER = SERVICE_FANGQIAN_NEW + "/v2/device/meter/save";
    /**
     * It calls isgcforpc on lock_util. It is one of three isgc* endpoints, with
     * GUOJIA_ISBANGDINGGONGSI (isgc) and DD_ISBANGDINGGONGS (isgcfording).
     */
    public static String GET_BIND_COMPANY = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgcforpc";
    public static String LOGIN_DING_DING = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/getToken";
    public static String DING_DING_TONG_BU = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/tongbuFangyuan";
    /**
     * Readings per vendor: readMeter and selrecord for the DING_DING lists, read for a single
     * DING_DING electric reading, selrecordchaoyi for CHAOYI, and record/get_list for
     * non-intelligent meters. The matching save paths are chaobiao, readByMeterNo and record/save.
     */
    public static String GET_DING_DING_WATER_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/readMeter";
    public static String GET_DING_DING_ELECTRIC_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/selrecord";
    public static String DING_DING_ELECTRIC_READ = SERVICE_FANGQIAN_NEW + "/v2/device/read";
    public static String GET_CHAOYI_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/selrecordchaoyi";
    public static String GET_NON_INTELLIGENT_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/record/get_list";
    public static String SAVE_NON_INTELLIGENT = SERVICE_FANGQIAN_NEW + "/v2/device/record/save";
    public static String SAVE_CHAOYI_METER = SERVICE_FANGQIAN_NEW + "/v2/device/readByMeterNo";
    public static String SAVE_DING_DING_METER = SERVICE_FANGQIAN_NEW + "/v2/device/chaobiao";
    public static String UNBUNDLE_METER = SERVICE_FANGQIAN_NEW + "/v2/device/delbang";
    /**
     * There are four price setters, one per vendor: updateprice, updatepriceMamter,
     * updatepricechaoyi and upPrice. The segments have no shared pattern and must be kept exactly
     * as written.
     */
    public static String SET_DING_DING_ELECTRIC_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updateprice";
    public static String SET_DING_DING_WATER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updatepriceMamter";
    public static String SET_CHAO_YI_METER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updatepricechaoyi";
    public static String SET_FENG_DIAN_METER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/upPrice";
    /**
     * These are three apply/cancel pairs on /v2/house/house: apply_dirty/cancel_dirty,
     * apply_trun_rent/cancel_trun_rent and apply_back/cancel_back. Each FLAG_ field's partner is
     * the CANCEL_ field with the same stem.
     */
    public static String FLAG_DIRTY_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_dirty";
    public static String CANCEL_DIRTY_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_dirty";
    public static String FLAG_SUBLET_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_trun_rent";
    public static String CANCEL_SUBLET_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_trun_rent";
    public static String FLAG_TO_QUIT = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_back";
    public static String CANCEL_TO_QUIT = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_back";
    /**
     * The three house resources save through update: focus_house here, full_house in
     * SUBMIT_ZHENGZU_SAVE and ZHENGZUSAVEINFO (same URL), and part_house in SUBMIT_HEZU_SAVE and
     * ADD_HOUSE_BEIZU (same URL). HEZUSAVEINFO instead calls house/save.
     */
    public static String SUBIT_JIZHONG_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/update";
    /**
     * It calls send_code on /v2/sms/worker, and GET_PACT_QZ_CODE calls get_phone_code on the same
     * resource. The wallet verification-code fields use /v2/wallet paths instead.
     */
    public static String SEND_DUANXIN = SERVICE_FANGQIAN_NEW + "/v2/sms/worker/send_code";
    public static String GET_JRSD = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_rank_list";
    public static String SET_PHONE = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/update_by_id";
    public static String SUBMIT_ZHENGZU_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/update";
    public static String SUBMIT_HEZU_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update";
    public static String GET_CONTRACT_OWNER = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_by_id";
    /**
     * It lists /v2/storage/house_pei_zhi. That resource is written through ADDHOUSESAVECONFIGDATA
     * (insert_house_pic), DELETEHOUSECONFIG (logic_delete), UPDATEHOUSECONFIG (update) and
     * ADD_HOUSE_PEI_ZHI (save).
     */
    public static String GET_HOUSE_PEIZHI = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/get_list";
    public static String GET_JZ_DOOR_MODEL = SERVICE_FANGQIAN_NEW + "/v2/item/room_type/get_list";
    public static String HAVE_TO_RENT_HOUSE_LIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_rent_list";

    /**
     * chengzu has several count endpoints: app_status_count here, status_count in
     * GET_TO_MOVE_IN_OR_OUT_COUNT, contract_status_count in MINE_PACT_NUM and get_new_app_count in
     * GET_HOME_ZK_CONTRACT_COUNT. Each is a different URL despite the similar names.
     */
    public static String GET_HETONG_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/app_status_count";
    public static String GET_ZHUANGXIU_ZUHOU_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/app_status_count";
    public static String GET_ZHUQIAN_COUNT = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get_count_app";
    public static String GET_MINE_ADDMOINT = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_boot_list";
    public static String GET_MINE_JINGYING = SERVICE_FANGQIAN_NEW + "/v2/house/house/house_status_count";
    public static String GET_HOUSE_FIT_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/house_decoations";
    public static String GET_HOUSE_INFO_ZHUANGXIU = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/get_list";
    public static String CHANGE_FITUP_STATE = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/batch_save";
    public static String GET_HETONG_OWNER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_list";
    public static String DEL_GONGREN_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/delete_by_id";
    public static String EDIT_GONGREN_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/save";
    /**
     * Unlike the API paths, this ends in index.html, a page under the same base. It follows a host
     * switch through modifyUrl like the endpoints do. UPLOAD_HOUSE_PHOTO instead picks between two
     * fixed page hosts.
     */
    public static String GET_LEVEL_WEBVIEW = SERVICE_FANGQIAN_NEW + "/v2/fqXin/publicity/index.html";
    public static String GET_HETONG_TENANT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/new_get_audit_list";
    public static String GET_OWNER_DAI_SP = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/new_get_audit_list";

    //合同审批结果和撤销操作历史
    public static String TENANT_ACCRADITATION_RECORD = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_audit_operations_record";
    public static String OWNER_ACCRADITATION_RECORD = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_audit_operations_record";
    /**
     * It has the same account_name_list URL as GETCAIWUALLZHANGHU.
     */
    public static String GET_COMPANY_ID = SERVICE_FANGQIAN_NEW + "/v2/sys/corporate_account/account_name_list";
    /**
     * It calls get_task_operations, and ZK_YZ_HETONGSHENPI calls complete_task, both on
     * /v2/workflow/work_flow_def. TO_OPERATION_ASK_LEAVE also ends in complete_task but sits under
     * /v2/approvalflow/core_approvalflow_task, a different resource.
     */
    public static String ACCRADITATION_AUTHORITY = SERVICE_FANGQIAN_NEW + "/v2/workflow/work_flow_def/get_task_operations";
    public static String ZK_YZ_HETONGSHENPI = SERVICE_FANGQIAN_NEW + "/v2/workflow/work_flow_def/complete_task";
    public static String GET_QIANYUE_TIJIAO_YEZHU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/insert";
    public static String GET_HOUSE_YEZHU_QIANYUE = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/renew";
    public static String GET_YEZHU_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_list";
    public static String SET_HOUSE_YEZHU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/reset_and_sign";
    public static String GET_DEPARTMENT_USER = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/search_list_by_nick_name";
    public static String GET_SAME_ONE_PATH = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/get_person_list";
    public static String CREATE_PAYMENTS_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/anticipated_revenue";
    /**
     * This is the balance-sheet by-id trio: get_by_id, delete_by_id and update_note_by_id.
     * GETSHOUZHIINFO calls get_app_by_id on the same resource, which is a separate path.
     */
    public static String GET_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_by_id";
    public static String DELETE_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/delete_by_id";
    public static String UPDATE_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/update_note_by_id";
    public static String COMPUTE_TOTAL_MONEY = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_month_audit_statistics";
    public static String UPDATE_PIC_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/updatePicbyBalanceId";
    public static String COMPUTE_TOTAL_WEI_ZHI_MONEY = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_month_weizhikuan";
    public static String GET_PACT_QR_CODE = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/generate_econtract_link";
    public static String GET_PACT_QZ_CODE = SERVICE_FANGQIAN_NEW + "/v2/sms/worker/get_phone_code";
    public static String SEND_EMAIL = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/send_contract_email";

    public static String GET_PROVINCE_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_list";
    public static String GET_CITY_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
    public static String GET_BUSINESS_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
    public static String GET_ALL_AGENT = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_simple_user_list";

    public static String GET_ALL_HOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selAllHouseid";
    public static String MINE_PACT_NUM = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/contract_status_count";
    public static String GET_CITY_AND_COMPANY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
    public static String GET_LOCK_HOUSE_LIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_bind_science_lock_house_list";
    public static String GET_LOCK_HOUSE_DATA = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selislock";
    /**
     * The path ends in app_send_lock_key_ with a trailing underscore. modifyUrl writes the same
     * ending, so the value must be kept verbatim in both places.
     */
    public static String GET_DOOR_PASSWORD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/app_send_lock_key_";
    public static String GET_LOCK_HOUSE_HISTORY = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/shouQuanJiLu";
    /**
     * It has the same chengzu/get_my_list URL as GET_MY_CONTRACT_LIST. GET_MY_OWNER_PACT_LIST is
     * its qian_yue twin.
     */
    public static String GET_MY_TENANT_PACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_my_list";
    public static String GET_MY_OWNER_PACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_my_list";

    /**
     * /v2/company/company_notice offers get_latest_item, get_list_console, delete_by_id, update,
     * insert and get_by_id. Going by the path, GET_NOTICES_GROUP is the get_by_id one.
     */
    public static String GET_ONE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_latest_item";
    public static String GET_NOTICES = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_list_console";
    public static String DELETE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/delete_by_id";
    public static String UPDATE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/update";
    public static String ADD_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/insert";
    public static String GET_NOTICES_GROUP = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_by_id";
    public static String GET_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/get_list";
    public static String DELETE_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/delete_by_id";
    public static String BIND_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/save_list";
    public static String INFOISRED = SERVICE_FANGQIAN_NEW + "/v2/interlocution/users_red_spot/save";
    /**
     * The YESTERDAY_ fields call over_all_situation paths: last_month_Data, this_month_vacant,
     * last_month_rent and pay_rent. last_month_Data keeps a capital D, as does
     * this_month_type_Data below, so copy these paths exactly.
     */
    public static String YESTERDAY_BUSINESS_REPORT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/last_month_Data";
    public static String YESTERDAY_IS_EMPTY = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_month_vacant";
    public static String YESTERDAY_CONTINUE_RENT_SHOULD_BACK = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/last_month_rent";
    public static String OVER_ALL_SITUATION_PIE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_vacant";
    public static String OVER_ALL_SITUATION_COUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/house_status";
    public static String OVER_YEWU_SITUATION_PIE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/six_chart";
    public static String OVER_YEWU__SITUATION_COUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_month_type_Data";
    public static String GET_PUSH_LIST = SERVICE_FANGQIAN_NEW + "/v2/message/table_push_message/getAllList";
    public static String YESTERDAY_PAY_RENT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/pay_rent";
    public static String CAIWUTONGJICOUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/account_money";
    /**
     * It is not built from the base. chooseUPLOAD_HOUSE_PHOTO_url picks it from two fixed page
     * hosts. During class initialisation SERVICE_FANGQIAN_NEW already holds FANGQIAN_NEW, because
     * it is declared earlier, so this starts as the production page. It changes only when
     * modifyUrl runs the choice again.
     */
    public static String UPLOAD_HOUSE_PHOTO = chooseUPLOAD_HOUSE_PHOTO_url();

    //war接口
    public static String WAR_MSG_GET_NEWEST = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg/get_newest";
    /**
     * war_msg serves get_newest and get_list. war_msg_good holds make_good and cancel_good, a
     * set/unset pair on one resource.
     */
    public static String WAR_MSG_GET_LIST = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg/get_list";
    public static String WAR_MSG_MAKE_GOOD = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg_good/make_good";
    public static String WAR_MSG_CANCEL_GOOD = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg_good/cancel_good";
    //擂台列表
    public static String GET_LEI_TAI_LIE_BIAO = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk/get_detail_list";
    /**
     * The voting fields on arena_pk_vote sit beside the arena_pk detail list above. All three
     * share /v2/arena with the battle_report fields.
     */
    public static String GET_TOU_PIAO_XIANG_QING = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk_vote/get_list_by_pkid";
    public static String TOU_PIAO = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk_vote/vote";
    /**
     * /v2/oa/oa_configure holds the clock-in setup. oa_work_attendance holds clock-in, daily
     * records, counts and the calendar. oa_leave_apply holds requests, edits, cancels, deletes,
     * details, checks and reminders. Leave approval records and actions sit under /v2/approvalflow
     * instead.
     */
    public static String GET_CLOCK_IN_STYLE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_configure/getcurrentuserconfigure";
    public static String TO_CLOCK_IN = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/insert";
    public static String GET_CLOCK_IN_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/getcurrentdayanduserworked";
    public static String GET_APPLY_FOR_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_currentuserleave";
    public static String GET_LEAVE_DETAIL_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/getleavedatedetail";
    public static String ASK_LEAVE_REQUEST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/insert";
    public static String ASK_LEAVE_REQUEST_MODIFY = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/update";
    public static String GET_LEAVE_APPROVE_RECORD = SERVICE_FANGQIAN_NEW + "/v2/approvalflow/core_approvalflow_bizrecord/get_list";
    public static String GET_LEAVE_APPROVE_INFO = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_userleavedetail";
    public static String TO_LEAVE_REVOCATION = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/apply_cancel";
    public static String TO_LEAVE_DELETE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/delete";
    public static String GET_ASK_LEAVE_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_leave_check";
    public static String TO_OPERATION_ASK_LEAVE = SERVICE_FANGQIAN_NEW + "/v2/approvalflow/core_approvalflow_task/complete_task";
    public static String GET_LEAVE_COUNTING_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/get_currentuser_workedcount";
    public static String GET_CALENDAR_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/get_currentuser_workedcalendar";
    public static String GET_HOME_ZK_CONTRACT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_new_app_count";
    public static String GET_HOME_YZ_CONTRACT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_new_app_count";
    public static String URGED_LEAVE_APPROVE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/leave_apply_remind";
    /**
     * These collection fields sit on table_balance_sheet: get_overdue_count_app for counts,
     * get_collection_list for entries, get_app_by_id for one entry, and update_remind and
     * hand_app_sms_notice for follow-up actions.
     */
    public static String GET_CUIJIAO_COUNT_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_overdue_count_app";
    public static String GET_CUIJIAO_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_collection_list";
    public static String GETSHOUZHIINFO = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_app_by_id";
    public static String SETGUANBITIXING = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/update_remind";
    public static String SETSMSINFO = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/hand_app_sms_notice";
    /**
     * It calls validate on /v2/id/id_card. BLACKLIST_IDCARD, declared further down, is a separate
     * check at /v2/sys/black_list/check_idCard with camel-case idCard.
     */
    public static String VALIDATE_IDCARD = SERVICE_FANGQIAN_NEW + "/v2/id/id_card/validate";
    /**
     * For creating houses and child rooms: full_house/insert, part_house/insert, part_house
     * insert_children_house and update_children_house. Deleting a child goes through
     * house/delete_by_id here, while Fy_DELETE_HOUSE uses part_house/delete_children_house_by_id,
     * a different URL.
     */
    public static String ADDZHENGZUJIZHONGHOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/insert";
    public static String ADDHEZUHOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/insert";
    /**
     * It calls get_list_by_parent_id (singular) on house/house, not the part_house
     * get_list_by_parent_ids (plural) used by HEZU_HOUSEZIJIAN.
     */
    public static String GETZIJIANHOUSELIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_list_by_parent_id";
    public static String HEZUSAVEINFO = SERVICE_FANGQIAN_NEW + "/v2/house/house/save";
    public static String ZHENGZUSAVEINFO = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/update";
    public static String ADDHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/insert_children_house";
    public static String MODIFYHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update_children_house";
    public static String DELETEHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/house/delete_by_id";
    /**
     * It calls room_type_peizhi/get_list under /v2/item, not the house_pei_zhi storage resource
     * used by the config edits that follow.
     */
    public static String GENJUMOBANHUOQUPEIZHILISE = SERVICE_FANGQIAN_NEW + "/v2/item/room_type_peizhi/get_list";
    public static String ADDHOUSESAVECONFIGDATA = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/insert_house_pic";
    public static String DELETEHOUSECONFIG = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/logic_delete";
    public static String UPDATEHOUSECONFIG = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/update";
    public static String GETIDGEWXINFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/getInformation";
    public static String GETIDGETBJXNFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/getInformation";
    public static String GETIDGETKDXNFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get";
    public static String GETIDGETTSXNFO = SERVICE_FANGQIAN_NEW + "/v2/web/complain_letter/getInformation";
    public static String OWNER_FOLLOW_UP_REMIND = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/remind";
    /**
     * set_person_in_charge exists for table_clean and table_web_repair. In these names the BJ/WX
     * letters sit mid-name rather than as a prefix, so a prefix search misses them.
     */
    public static String SETZUHOUBJZHIPAI = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/set_person_in_charge";
    public static String SETZUHOUWXZHIPAI = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/set_person_in_charge";
    public static String YULANHETONG = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/preview_contract";
    public static String DISCOUNTPAY = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/getDiscount_kangqiaoExpend";
    /**
     * It posts to app_login_simple under /v2/jjr_user_login, the login resource, so it shares a
     * prefix with NEW_LOGIN_STSYE and SAOMIAO_LOGIN.
     */
    public static String FORGETPASSWORD = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_login_simple";
    public static String GETELECTRICCONTRACTTEMPLATE = SERVICE_FANGQIAN_NEW + "/v2/template/bind_contract_template/get_template_list";
    public static String SETELECTROICREAD = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/is_read_electronic";
    public static String GETMORECTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_ctiy_by_gcid";
    /**
     * /v2/reportforms splits into goal_manager, data_statistics and over_all_situation. Fields of
     * each kind are spread across the class, so search by path segment when changing one.
     */
    public static String GETTARGETVALUE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/get_goal_list";
    public static String GETTARGETMANAGERINFO = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/get_goal_num";
    public static String SETSAVEDATATARGET = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/save_list";
    public static String GETDATASHOUCHUFANG = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/goal_sign_count";
    public static String GETYEJIPAIHANG = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/goal_sign_rank";
    public static String GETQYXQWY = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/sign_count_month";
    public static String GETBUSINESSCONTRAST = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_manager_compared";
    public static String GETUESRPORTAITCOUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/rent_analysis";
    public static String GETVANACTREAT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/work_bench_house_status_count";
    public static String GETPINGJUNCHUFANGZHOUQI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/average_out_house_cycle";
    public static String GETKONGZHIZHOUQI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_vacant_loss_all";
    public static String BLACKLIST_IDCARD = SERVICE_FANGQIAN_NEW + "/v2/sys/black_list/check_idCard";
    public static String PINGJUNRUZHUTIME = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/live_average_time";
    public static String GETCAIWUALLZHANGHU = SERVICE_FANGQIAN_NEW + "/v2/sys/corporate_account/account_name_list";
    public static String GETHOUSEZHANGDAN = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/balacne_type_money";
    public static String GETHOUSEFEIYONGCHAE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/balance_diff_money";
    public static String GETGCIDDUIYINGHUIXING = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_room_count";
    public static String GETZHUFANGCHA = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_reduce_price";
    public static String SHUJUHUIGUIKONGZHITONGJI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_vacant_review";
    public static String GETUPDATETISHI = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_flag_for_android_and_ios";
    public static String GETOTHERCOSETTEMPLATE = SERVICE_FANGQIAN_NEW + "/v2/clause/expense_clause/get_by_house_id";
    public static String GETALLKONGZHINUM = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/get_vacant_rate";

    public static String GETCHENGJIAOLEIXINGJUECE = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/is_open_ybj";

    /**
     * /v2/app/worker/rentplan, with get_list and JINDUBEIZHUBAOCUN's save, is the only app/worker
     * resource in the class.
     */
    public static String JINDUBEIZHULIST = SERVICE_FANGQIAN_NEW + "/v2/app/worker/rentplan/get_list";
    public static String COMPANYHOUSENUM = SERVICE_FANGQIAN_NEW + "/v2/house/house/judge_house_limit";
    public static String JINDUBEIZHUBAOCUN = SERVICE_FANGQIAN_NEW + "/v2/app/worker/rentplan/save";

    public static String GETEARNESTQUOTA = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_by_id_new";

    public static String ADD_HOUSE_PEI_ZHI = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/save";
    public static String CHANGE_HOUSE_STATUS = SERVICE_FANGQIAN_NEW + "/v2/house/house/change_house_status";

    /**
     * /v2/compact/commission has status_count, list, confirm_commission and audit. Going by the
     * paths, REJECT_CONTRACT_DETAILS calls audit and SCATTER_CONTRACT_DETAILS calls
     * confirm_commission, not a detail getter.
     */
    public static String STATISTICS_SCATTER_CONTRACT = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/status_count";
    public static String SCATTER_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/list";
    public static String SCATTER_CONTRACT_DETAILS = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/confirm_commission";
    public static String REJECT_CONTRACT_DETAILS = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/audit";

    /**
     * The wallet endpoints all sit directly under /v2/wallet, except SCJ_COMPANY_INFO
     * (/v2/scj_company/info), which is declared among them.
     */
    public static String WALLET_ACCOUNT_INFO = SERVICE_FANGQIAN_NEW + "/v2/wallet/account_info";
    public static String WALLET_BALANCE_DETAILED = SERVICE_FANGQIAN_NEW + "/v2/wallet/owner_transaction_list";
    public static String GET_WALLET_BALANCE_DETAIL = SERVICE_FANGQIAN_NEW + "/v2/wallet/detail";
    public static String QUERY_BIND_BANKCARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/query_withdraw_bind_bankcard";
    /**
     * apply_bind_bank_card and bind_bank_card are separate paths, as are apply_withdraw and
     * withdraw_confirm_pay. Each pair is two distinct URLs.
     */
    public static String APPLY_BIND_BANK_CARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_bind_bank_card";
    public static String BIND_BANK_CARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/bind_bank_card";
    public static String APPLY_TAKE_MONEY = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_withdraw";
    public static String WITHDRAW_CONFIRM_PAY = SERVICE_FANGQIAN_NEW + "/v2/wallet/withdraw_confirm_pay";
    public static String SCJ_COMPANY_INFO = SERVICE_FANGQIAN_NEW + "/v2/scj_company/info";
    /**
     * Phone rebinding uses four paths: unbind_phone_code, unbind_phone, send_verification_code and
     * bind_phone.
     */
    public static String UNBIND_PHONE_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/unbind_phone_code";
    public static String UNBIND_PHONE = SERVICE_FANGQIAN_NEW + "/v2/wallet/unbind_phone";
    public static String SEND_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/send_verification_code";
    public static String BIND_PHONE = SERVICE_FANGQIAN_NEW + "/v2/wallet/bind_phone";
    public static String WALLET_BANK_LIST = SERVICE_FANGQIAN_NEW + "/v2/wallet/bank_list";
    public static String WALLET_OPEN_PROVINCE_CTIY = SERVICE_FANGQIAN_NEW + "/v2/wallet/list_city";
    public static String WALLET_LIST_SUBBRANCH_LIST = SERVICE_FANGQIAN_NEW + "/v2/wallet/list_subbranch_list";
    public static String WALLET_ENTERPRISE_INFO = SERVICE_FANGQIAN_NEW + "/v2/wallet/enterprise_info";
    /**
     * From here most paid-password actions come in pairs: a plain path and a person_ prefixed one
     * (set_member_paid_pwd, apply_change_paid_verification_code, change_paid_pwd, reset_paid_pwd).
     * The PERSON_ field carries the person_ path, and that prefix is the only difference.
     */
    public static String WALLET_MEMBER_SIGN = SERVICE_FANGQIAN_NEW + "/v2/wallet/member_sign";
    public static String WALLET_SET_MEMBER_PAID_PW = SERVICE_FANGQIAN_NEW + "/v2/wallet/set_member_paid_pwd";
    public static String PERSON_WALLET_SET_MEMBER_PAID_PW = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_set_member_paid_pwd";

    public static String APPLY_CHANGE_PAID_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_change_paid_verification_code";
    public static String PERSON_APPLY_CHANGE_PAID_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_apply_change_paid_verification_code";

    public static String WALLET_CHANGE_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/change_paid_pwd";
    public static String PERSON_WALLET_CHANGE_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_change_paid_pwd";

    public static String WALLET_RESET_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/reset_paid_pwd";
    public static String PERSON_WALLET_RESET_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_reset_paid_pwd";
    public static String WALLET_GET_SIGN_STATUS = SERVICE_FANGQIAN_NEW + "/v2/wallet/get_sign_status";


    /**
     * This is the last declared endpoint, and modifyUrl rebuilds it at the end too. A field added
     * after it needs its own line in modifyUrl, or it stays on the base that was current when the
     * class loaded.
     */
    public static String MODIFY_CONTRACT_EX = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/modify_contract_ex";

    // 当前服务器地址拼接字符串资源中的路径
    public static String getUrl(int code) {
        return SERVICE_FANGQIAN_NEW + BaseApplication.getStringValue(code);
    }

    // 切换服务器地址并重新生成接口地址
    public static void modifyUrl(String url) {
        SERVICE_FANGQIAN_NEW = url;
        // It forwards the same url to OtherNetUrl.modifyUrl, after the base here is set and before
        // the fields below are rebuilt.
        OtherNetUrl.modifyUrl(url);
        // Each assignment from here repeats a declaration's path with the new base. The lines do
        // not depend on one another, so their order does not matter. They are not in declaration
        // order, though, so to change a path, find the matching line here by field name and give
        // it the same text.
        SHANGCHUANZUOBIAO = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/insert";
        YUANGONGSTAT = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/get_real_list";
        GET_DEPARTMENT = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_list";
        NEW_LOGIN_STSYE = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_login";
        SUOKONGZHI = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/suokongzhi";
        SHIFOU_BANGDINGLOCK = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selislock";
        GUOJIAYUNYOU_DONGTAIPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/sel_DynamicPwd";
        GUOJIA_LANYAPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/getLanyaTimePwd";
        GUOJIA_LANYAKM = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/appopenlock";
        DD_DONGTAIPWD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/dynamicpwd";
        GUOJIA_ISBANGDINGGONGSI = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgc";
        DD_ISBANGDINGGONGS = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgcfording";
        GET_HOUSE_NUMBER = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get";
        JS_ISBANGDINGGONGS = SERVICE_FANGQIAN_NEW + "/v2/jushulock/selUsertologin";
        GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/select_supplier";
        WX_GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/select_supplier";
        KD_GYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/select_supplier";
        JS_LANYAKAIMEN = SERVICE_FANGQIAN_NEW + "/v2/jushulock/lanyaKey";
        JS_YICIXINGPWD = SERVICE_FANGQIAN_NEW + "/v2/jushulock/pGetZotpPwd";
        WX_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_finish_list";
        BJ_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_finish_list";
        WX_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_list";
        BJ_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_list";
        KD_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get_list";
        TS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/get_list";
        // The three add_pay_money lines sit after the list endpoints here, not near the top as in
        // the declarations. This is one sign that the block does not follow the field list.
        XZ_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/add_pay_money";
        WX_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/add_pay_money";
        KD_ZC_QD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/add_pay_money";
        TS_LS_LIST = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/get_finish_list";
        WX_SHENQING_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/insert";
        BJ_SHENQING_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/insert";
        WX_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/abolish_orders";
        BJ_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/abolish_orders";
        KD_QUXIAODINGDAN = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/save";
        WX_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/send_orders";
        KD_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/send_orders";
        BJ_TIJIAOPD = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/send_orders";
        WX_ZJCL = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/my_handle_orders";
        BJ_ZJCL = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/my_handle_orders";
        WX_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/check_orders";
        BJ_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/check_orders";
        KD_OKYS = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/check_orders";
        KD_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/reject_orders";
        BJ_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/reject_orders";
        WX_OKBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/reject_orders";
        WX_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/grade";
        BJ_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/grade";
        KD_TIJIAOPINGJIA = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/grade";
        KD_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get";
        BJ_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get";
        WX_GETBH = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get";
        GET_BMRANK = SERVICE_FANGQIAN_NEW + "/v2/sys/department/get_department_level";
        WX_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/finish_orders";
        BJ_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/finish_orders";
        KD_DATGRSCWX = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/finish_orders";
        ADD_TJWXBJ = SERVICE_FANGQIAN_NEW + "/v2/house/house/search_list_new";
        HOMEPAGE_SCREEN = SERVICE_FANGQIAN_NEW + "/v2/house/house/search_list_new_app";
        ZUKE_USER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/search_list";
        YEZHU_USER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/search_list";
        SAOMIAO_LOGIN = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_scan_code_login";
        TS_CLWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/finish_orders";
        TS_ZPWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/send_orders";
        TS_ZJCLWC = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/my_handle_orders";
        TS_YSTG = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/check_orders";


        // HEZU_HOUSEZHENGZU_KZ is written before its unsuffixed sibling here. That is harmless,
        // because each line reads only the base.
        HOUSE_PROJECT = SERVICE_FANGQIAN_NEW + "/v2/item/house_item/get_list";
        HOUSE_LOUDONG = SERVICE_FANGQIAN_NEW + "/v2/item/house_lou_dong/get_list";
        HOUSE_TYPELIST = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_list";
        HEZU_HOUSETYPE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list";
        HEZU_HOUSETYPE_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_dai_zu_just_list_new";
        HEZU_HOUSEZHENGZU_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_dai_zu_list";
        HEZU_HOUSEZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list_by_parent_ids";
        HEZU_HOUSEZIJIAN_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_list_by_parent_ids_new";
        HEZU_HOUSEZHENGZU = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_list";
        HOUSE_CITY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
        HOUSE_QUYU = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
        HOUSE_SHANGQUAN = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
        HOUSE_BUMEN = SERVICE_FANGQIAN_NEW + "/v2/sys/department/get_list";
        HEZUHONGHOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_by_id";
        ZHENGZUHONGHOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_by_id";
        ZHENGZUHONGHOUSE_TYPE_INFO = SERVICE_FANGQIAN_NEW + "/v2/item/room_type/get_room_type";
        GETYUDINGHUIXIANINFO = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get_echo";
        SET_HEAD = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/update_by_id";
        ZHENGZUHONGHOUSE_TYPE_INFO_LIST = SERVICE_FANGQIAN_NEW + "/v2//house/house/house_room_type_list";
        GET_MY_DATA = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_by_id";
        HOUSEINFO_FUZEREN = SERVICE_FANGQIAN_NEW + "/v2/house/house_fuzeren/get_list";
        HOUSE_TUPIAN = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/get_list";
        HOUSE_TYPELIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_dai_zu_list";
        ZZ_HOUSE_GETREGION = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbycityid";
        ZZ_HOUSE_GETREGION_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbycityidNew";
        ZZ_HOUSE_GETAREA = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbytownid";
        ZZ_HOUSE_GETAREA_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousenumbytownidNew";
        ZZ_HOUSE_COMMUNTIY = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebydistrictid";
        ZZ_HOUSE_COMMUNTIY_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebydistrictidNew";
        ZZ_HOUSE_COMMUNTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebycommunityname";
        ZZ_HOUSE_COMMUNTIYLIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrfullhousebycommunitynameNew";
        HZ_HOUSE_GETREGION = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbycityid";
        HZ_HOUSE_GETREGION_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbycityidNew";
        HZ_HOUSE_GETAREA = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbytownid";
        HZ_HOUSE_GETAREA_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousenumbytownidNew";
        HZ_HOUSE_COMMUNTIY = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebydistrictid";
        HZ_HOUSE_COMMUNTIY_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebydistrictidNew";
        HZ_HOUSE_COMMUNTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebycommunityname";
        HZ_HOUSE_COMMUNTIYLIST_KZ = SERVICE_FANGQIAN_NEW + "/v2/web/house/getjjrparthousebycommunitynameNew";

        // The guest and owner lines follow roughly, but not exactly, the declaration order;
        // SAVE_OWNER_INFO and EDIT_GUEST_INFO trade places. Only each field's pairing with its
        // path matters.
        GET_ORDER_RENTER = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get_list";
        ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/meet/follow_info/save";
        GET_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/meet/follow_info/get_list";
        GET_CLIENT_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get";
        SET_CLIENT_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/save";
        CLIENT_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/update";
        CLIENT_INVALID = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/update";
        CLIENT_SIGNING = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/insert";
        CLIENT_RESERVE = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/book_insert";
        ORDER_GUEST_CONVERSION = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/updatePublic";
        GUEST_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_follow_log/get_list";
        OWNER_FOLLOW_UP_LIST = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/get_list";
        SAVE_GUEST_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/save";
        EDIT_GUEST_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/edit";
        SAVE_OWNER_INFO = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/save";
        GET_CLIENT_INFO = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/get";
        GET_OWNER_INFO = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/get";
        GET_GUEST_DATA = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/get_list";
        GET_OWNER_DATA = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/get_list";
        GUEST_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/assign";
        OWNER_ASSIGN = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/save_assign";
        GUEST_INVALID = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/set_status";
        OWNER_INVALID = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/update";
        GUEST_RESERVE = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/book_insert";
        GUEST_SIGNING = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/sign_contract";
        GUEST_TO_PUBLIC = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/update_renter_type";
        OWNER_TO_PUBLIC = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/turn_to_public";
        GUEST_TO_PRIVATE = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_source_pools/change_renter_type";
        OWNER_TO_PRIVATE = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_resource_pool/turn_to_private";
        GUEST_ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/meet/guest_follow_log/insert";
        OWNER_ADD_FOLLOW_UP = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/insert";
        GET_ZI_DIAN = SERVICE_FANGQIAN_NEW + "/v2/sys/zi_dian/get_list_by_mark";
        GET_CITY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
        GET_EARYLY = SERVICE_FANGQIAN_NEW + "/v2/sys/decision/get";
        PHOTO_SERVICE = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/uploadSfz_app";
        GET_AREA_LIST = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
        GET_CIRCLE_LIST = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
        GET_QIANYUE_TIJIAO = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/sign_contract";
        GET_ZKXQ = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/renew";
        GET_SHOUZHI_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/anticipated_revenue";
        GET_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_list";
        SET_MODIFY_CONTRACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/modify_contract";
        GET_MY_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_my_list";
        GET_CONTRACT_INFO = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_by_id";
        GET_ZUKE_FSHT = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/contract_template_print";
        GET_LOCK_DIANZIHT = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/selcontract";
        GET_WUYE_DATA = SERVICE_FANGQIAN_NEW + "/v2/house/house_delivery/get";
        GET_SHOU_ZHI_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";

        // CREATE_PACT and CANCEL_PACT are rebuilt separately but to the same update_status URL, as
        // in their declarations.
        CREATE_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/update_status";
        ISHETONGQIANZI = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/contractInfo_4_app";
        CHECK_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/auditing";
        GET_ZYBGLIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/get_list";
        GET_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChangeLog/get_list";
        DELETE_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/delete";
        BH_ZYBGDATA = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/reject_orders";
        TZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/quitRent_approvet";
        ZZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/turnRent_approvet";
        HF_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/exchange_approve";
        XZ_ZYBGDATA_OK = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzuChange/xuzu_approve";
        GET_NEW_WAR = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_latest_situation";
        CANCEL_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/update_status";
        CANCEL_QUIT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/cancel_quit_rent";

        GET_QYXQ = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_contract_detail";
        DELETE_PACT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/delete_he_tong";

        ADD_HOUSE_BEIZU = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update";

        QUESTION_UP = SERVICE_FANGQIAN_NEW + "/v2/interlocution/online_opinion/insert";

        // The time_manager lines keep the shared paths of their declarations: ADD_TO_DO and
        // ADD_REMIND both get insert, and DELETE_TO_DO and DELETE_REMIND both get delete_by_id.
        GET_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_complete_list";
        GET_NOT_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_top_list";

        GET_TOP_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_top_new_list";

        GET_NOT_COMPLETE_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/get_un_complete_list";
        TO_TOP_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update_by_id";
        TO_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update_complete";
        TO_NOT_COMPLETE_REMIND_LIST = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update";
        SHARE_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert_list";
        ADD_TO_DO = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert";
        DELETE_TO_DO = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/delete_by_id";
        ADD_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/insert";
        DELETE_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/delete_by_id";
        MODIFY_REMIND = SERVICE_FANGQIAN_NEW + "/v2/employee/time_manager/update";

        WAITING_FOR_INCOME_COUNT = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_count";
        WAITING_FOR_INCOME_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";
        GET_TO_MOVE_IN_OR_OUT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/status_count";
        GET_WAITING_FOR_CLEAN_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/get_status_count";
        GET_WAITING_FOR_REPAIR_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/get_status_count";
        TO_MESSAGES_COLLECTION = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/hand_sms_notice";

        GET_KZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_partAndFull_count_by_status";
        GET_KONGZHI_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_count_by_vacant";
        GET_HZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_count_by_status";
        GET_ZZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/get_count_by_status";
        GET_ZZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/count_hui_lu";
        GET_HZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/count_hui_ru";
        GET_JZ_HOUSE_COUNT_KZ = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/count_hui_ru";
        GET_JZ_HOUSE_COUNT = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/get_count_by_status";

        // The contract and workbench count fields are rebuilt here as a group. GET_MINE_ADDMOINT,
        // declared beside them, is rebuilt further down next to HAVE_TO_RENT_HOUSE_LIST.
        GET_HETONG_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/app_status_count";
        GET_ZHUANGXIU_ZUHOU_COUNT = SERVICE_FANGQIAN_NEW + "/v2/rentservice/complaint_letter/app_status_count";
        GET_ZHUQIAN_COUNT = SERVICE_FANGQIAN_NEW + "/v2/meet/renter_info/get_count_app";
        GET_MINE_JINGYING = SERVICE_FANGQIAN_NEW + "/v2/house/house/house_status_count";
        FY_AUTO_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/violation_calculate";
        FY_YZ_AUTO_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/violation_calculate";
        RESET_TZ_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_compact_list";
        WYJG_GETMETER = SERVICE_FANGQIAN_NEW + "/v2/device/meter/get_list";
        FY_ZK_TUIZU = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/quit_rent";
        FY_YZ_TUIZU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/quit_rent";
        FY_ZK_TUIZU_MX = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_zuke_tbs_by_chengzu_id";
        FY_ZK_YUDING = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/insert_new";
        FY_ZK_YUDING_UPDATE = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/update";
        FY_ZK_TUIDING = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/return_reservation_new";
        Fy_GET_YDMSG = SERVICE_FANGQIAN_NEW + "/v2/house/house_shouding/get";
        Fy_DELETE_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/delete_children_house_by_id";
        // WX_BJ_ZC is rebuilt here among the FY_ fields, far from its declaration beside the
        // rentservice fields. Search by name when changing it.
        WX_BJ_ZC = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_list";


        // The six balance-sheet savers are rebuilt together with the same paths and order as their
        // declarations.
        ADD_RENTER_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_chengzu_balance_sheet";
        ADD_OWNER_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_yezhu_balance_sheet";
        ADD_HOUSE_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_house_balance_sheet";
        ADD_YUNYING_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_borrow_balance_sheet";
        ADD_DEBIT_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_debit_balance_sheet";
        ADD_UNKNOW_SZ = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/save_unknown_balance_sheet";

        // The meter and lock_util lines keep the vendor segments verbatim, including camel case
        // such as bangElemeter and readByMeterNo.
        GET_WORKERS_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/get_list";
        GET_METER_INFO = SERVICE_FANGQIAN_NEW + "/v2/device/meter/get";
        BOUND_DINGDING_ELECTRIC = SERVICE_FANGQIAN_NEW + "/v2/device/bangElemeter";
        BOUND_DINGDING_WATER = SERVICE_FANGQIAN_NEW + "/v2/device/bangWatermeter";
        BOUND_CHAOYI_WATER_ELECTRIC = SERVICE_FANGQIAN_NEW + "/v2/device/chaoyiBang";
        BOUND_NON_INTELLIGENT_METER = SERVICE_FANGQIAN_NEW + "/v2/device/meter/save";
        GET_BIND_COMPANY = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/isgcforpc";
        LOGIN_DING_DING = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/getToken";
        DING_DING_TONG_BU = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/tongbuFangyuan";
        GET_DING_DING_WATER_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/readMeter";
        GET_DING_DING_ELECTRIC_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/selrecord";
        DING_DING_ELECTRIC_READ = SERVICE_FANGQIAN_NEW + "/v2/device/read";
        GET_CHAOYI_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/selrecordchaoyi";
        GET_NON_INTELLIGENT_LIST = SERVICE_FANGQIAN_NEW + "/v2/device/record/get_list";
        SAVE_NON_INTELLIGENT = SERVICE_FANGQIAN_NEW + "/v2/device/record/save";
        SAVE_CHAOYI_METER = SERVICE_FANGQIAN_NEW + "/v2/device/readByMeterNo";
        SAVE_DING_DING_METER = SERVICE_FANGQIAN_NEW + "/v2/device/chaobiao";
        UNBUNDLE_METER = SERVICE_FANGQIAN_NEW + "/v2/device/delbang";
        SET_DING_DING_ELECTRIC_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updateprice";
        SET_DING_DING_WATER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updatepriceMamter";
        SET_CHAO_YI_METER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/updatepricechaoyi";
        SET_FENG_DIAN_METER_PRICE = SERVICE_FANGQIAN_NEW + "/v2/device/upPrice";

        //标记/取消脏房、转租、退租
        FLAG_DIRTY_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_dirty";
        CANCEL_DIRTY_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_dirty";
        FLAG_SUBLET_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_trun_rent";
        CANCEL_SUBLET_HOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_trun_rent";
        FLAG_TO_QUIT = SERVICE_FANGQIAN_NEW + "/v2/house/house/apply_back";
        CANCEL_TO_QUIT = SERVICE_FANGQIAN_NEW + "/v2/house/house/cancel_back";
        SUBIT_JIZHONG_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/focus_house/update";

        // SEND_DUANXIN, GET_JRSD and SET_PHONE are rebuilt together here although they point at
        // three different resources.
        SEND_DUANXIN = SERVICE_FANGQIAN_NEW + "/v2/sms/worker/send_code";
        GET_JRSD = SERVICE_FANGQIAN_NEW + "/v2/arena/battle_report/get_rank_list";
        SET_PHONE = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/update_by_id";

        SUBMIT_ZHENGZU_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/update";
        SUBMIT_HEZU_SAVE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update";
        GET_CONTRACT_OWNER = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_by_id";
        GET_HOUSE_PEIZHI = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/get_list";
        GET_JZ_DOOR_MODEL = SERVICE_FANGQIAN_NEW + "/v2/item/room_type/get_list";
        // 待出租的
        HAVE_TO_RENT_HOUSE_LIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_rent_list";
        GET_MINE_ADDMOINT = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_boot_list";


        GET_HOUSE_FIT_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/house_decoations";
        GET_HOUSE_INFO_ZHUANGXIU = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/get_list";
        CHANGE_FITUP_STATE = SERVICE_FANGQIAN_NEW + "/v2/decoration/house_decoration/batch_save";
        // 获取业主合同接口
        GET_HETONG_OWNER_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_list";
        // 删除工人
        DEL_GONGREN_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/delete_by_id";
        // 编辑工人
        EDIT_GONGREN_LIST = SERVICE_FANGQIAN_NEW + "/v2/decoration/table_worker/save";
        GET_LEVEL_WEBVIEW = SERVICE_FANGQIAN_NEW + "/v2/fqXin/publicity/index.html";
        GET_HETONG_TENANT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/new_get_audit_list";
        GET_OWNER_DAI_SP = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/new_get_audit_list";

        //合同审批结果和撤销操作历史
        TENANT_ACCRADITATION_RECORD = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_audit_operations_record";
        OWNER_ACCRADITATION_RECORD = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_audit_operations_record";
        // GET_COMPANY_ID here and GETCAIWUALLZHANGHU later are both set to account_name_list,
        // which keeps the two equal after a switch.
        GET_COMPANY_ID = SERVICE_FANGQIAN_NEW + "/v2/sys/corporate_account/account_name_list";
        ACCRADITATION_AUTHORITY = SERVICE_FANGQIAN_NEW + "/v2/workflow/work_flow_def/get_task_operations";
        ZK_YZ_HETONGSHENPI = SERVICE_FANGQIAN_NEW + "/v2/workflow/work_flow_def/complete_task";
        GET_QIANYUE_TIJIAO_YEZHU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/insert";
        GET_HOUSE_YEZHU_QIANYUE = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/renew";
        GET_YEZHU_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_list";
        SET_HOUSE_YEZHU = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/reset_and_sign";
        GET_DEPARTMENT_USER = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/search_list_by_nick_name";
        GET_SAME_ONE_PATH = SERVICE_FANGQIAN_NEW + "/v2/track/target_track/get_person_list";
        CREATE_PAYMENTS_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/anticipated_revenue";
        GET_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_by_id";
        DELETE_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/delete_by_id";
        UPDATE_FINANCE_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/update_note_by_id";
        COMPUTE_TOTAL_MONEY = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_month_audit_statistics";
        UPDATE_PIC_BY_ID = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/updatePicbyBalanceId";
        COMPUTE_TOTAL_WEI_ZHI_MONEY = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_month_weizhikuan";
        GET_PACT_QR_CODE = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/generate_econtract_link";
        GET_PACT_QZ_CODE = SERVICE_FANGQIAN_NEW + "/v2/sms/worker/get_phone_code";
        SEND_EMAIL = SERVICE_FANGQIAN_NEW + "/v2/contract/electronic_contract/send_contract_email";

        // The location chain is rebuilt again here. The town and district paths duplicate the
        // HOUSE_QUYU and HOUSE_SHANGQUAN lines above.
        GET_PROVINCE_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_list";
        GET_CITY_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/town/get_list";
        GET_BUSINESS_AREA = SERVICE_FANGQIAN_NEW + "/v2/location/district/get_list";
        GET_ALL_AGENT = SERVICE_FANGQIAN_NEW + "/v2/sys/table_jjr_user/get_simple_user_list";

        GET_ALL_HOUSE_INFO = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selAllHouseid";
        MINE_PACT_NUM = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/contract_status_count";
        GET_CITY_AND_COMPANY = SERVICE_FANGQIAN_NEW + "/v2/sys/resources_adjust/get";
        GET_LOCK_HOUSE_LIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_bind_science_lock_house_list";
        GET_LOCK_HOUSE_DATA = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/selislock";
        GET_DOOR_PASSWORD = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/app_send_lock_key_";
        GET_LOCK_HOUSE_HISTORY = SERVICE_FANGQIAN_NEW + "/v2/lockmanage/lock_util/shouQuanJiLu";
        GET_MY_TENANT_PACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_my_list";
        GET_MY_OWNER_PACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_my_list";

        // Notices and photos are rebuilt together. GET_PHOTO gets the same pic/get_list URL as
        // HOUSE_TUPIAN did earlier in this method.
        GET_ONE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_latest_item";
        GET_NOTICES = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_list_console";
        DELETE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/delete_by_id";
        UPDATE_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/update";
        ADD_NOTICE = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/insert";
        GET_NOTICES_GROUP = SERVICE_FANGQIAN_NEW + "/v2/company/company_notice/get_by_id";
        GET_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/get_list";
        DELETE_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/delete_by_id";
        BIND_PHOTO = SERVICE_FANGQIAN_NEW + "/v2/accessory/pic/save_list";
        INFOISRED = SERVICE_FANGQIAN_NEW + "/v2/interlocution/users_red_spot/save";
        YESTERDAY_BUSINESS_REPORT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/last_month_Data";
        YESTERDAY_IS_EMPTY = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_month_vacant";
        YESTERDAY_CONTINUE_RENT_SHOULD_BACK = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/last_month_rent";
        YESTERDAY_PAY_RENT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/pay_rent";
        CAIWUTONGJICOUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/account_money";
        // This runs the page choice again against the new base. modifyUrl(FANGQIAN_NEW_TEST) gives
        // the test page and modifyUrl(FANGQIAN_NEW) the production one. Any other url gives an
        // empty string, including one that differs only by a trailing slash. Its place mid-block
        // is fine because the base was already replaced.
        UPLOAD_HOUSE_PHOTO = chooseUPLOAD_HOUSE_PHOTO_url();
        OVER_ALL_SITUATION_PIE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_vacant";
        OVER_ALL_SITUATION_COUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/house_status";

        OVER_YEWU_SITUATION_PIE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/six_chart";
        OVER_YEWU__SITUATION_COUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/this_month_type_Data";
        GET_PUSH_LIST = SERVICE_FANGQIAN_NEW + "/v2/message/table_push_message/getAllList";
        //war接口
        WAR_MSG_GET_NEWEST = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg/get_newest";
        WAR_MSG_GET_LIST = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg/get_list";
        WAR_MSG_MAKE_GOOD = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg_good/make_good";
        WAR_MSG_CANCEL_GOOD = SERVICE_FANGQIAN_NEW + "/v2/war/war_msg_good/cancel_good";
        //擂台列表
        GET_LEI_TAI_LIE_BIAO = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk/get_detail_list";
        GET_TOU_PIAO_XIANG_QING = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk_vote/get_list_by_pkid";
        TOU_PIAO = SERVICE_FANGQIAN_NEW + "/v2/arena/arena_pk_vote/vote";
        // The OA and approvalflow lines use the same resources as their declarations:
        // oa_configure, oa_work_attendance, oa_leave_apply and the two approvalflow resources.
        GET_CLOCK_IN_STYLE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_configure/getcurrentuserconfigure";
        TO_CLOCK_IN = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/insert";
        GET_CLOCK_IN_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/getcurrentdayanduserworked";
        GET_APPLY_FOR_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_currentuserleave";
        GET_LEAVE_DETAIL_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/getleavedatedetail";
        ASK_LEAVE_REQUEST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/insert";
        ASK_LEAVE_REQUEST_MODIFY = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/update";
        GET_LEAVE_APPROVE_RECORD = SERVICE_FANGQIAN_NEW + "/v2/approvalflow/core_approvalflow_bizrecord/get_audit_operations_record";
        GET_LEAVE_APPROVE_INFO = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_userleavedetail";
        TO_LEAVE_REVOCATION = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/apply_cancel";
        TO_LEAVE_DELETE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/delete";
        GET_ASK_LEAVE_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/get_leave_check";
        TO_OPERATION_ASK_LEAVE = SERVICE_FANGQIAN_NEW + "/v2/approvalflow/core_approvalflow_task/complete_task";
        GET_LEAVE_COUNTING_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/get_currentuser_workedcount";
        GET_CALENDAR_LIST = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_work_attendance/get_currentuser_workedcalendar";

        GET_HOME_ZK_CONTRACT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/get_new_app_count";
        GET_HOME_YZ_CONTRACT_COUNT = SERVICE_FANGQIAN_NEW + "/v2/compact/qian_yue/get_new_app_count";
        URGED_LEAVE_APPROVE = SERVICE_FANGQIAN_NEW + "/v2/oa/oa_leave_apply/leave_apply_remind";

        // The collection and id-card lines are rebuilt together here. BLACKLIST_IDCARD sits next
        // to VALIDATE_IDCARD, unlike in the declarations.
        GET_CUIJIAO_COUNT_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_overdue_count_app";
        GET_CUIJIAO_LIST = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_collection_list";
        GETSHOUZHIINFO = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/get_app_by_id";
        SETGUANBITIXING = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/update_remind";
        SETSMSINFO = SERVICE_FANGQIAN_NEW + "/v2/balance/table_balance_sheet/hand_app_sms_notice";
        VALIDATE_IDCARD = SERVICE_FANGQIAN_NEW + "/v2/id/id_card/validate";
        BLACKLIST_IDCARD = SERVICE_FANGQIAN_NEW + "/v2/sys/black_list/check_idCard";
        ADDZHENGZUJIZHONGHOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/insert";
        ADDHEZUHOUSE = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/insert";
        GETZIJIANHOUSELIST = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_list_by_parent_id";
        HEZUSAVEINFO = SERVICE_FANGQIAN_NEW + "/v2/house/house/save";
        ZHENGZUSAVEINFO = SERVICE_FANGQIAN_NEW + "/v2/house/full_house/update";
        ADDHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/insert_children_house";
        MODIFYHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/update_children_house";
        DELETEHOUSEADDZIJIAN = SERVICE_FANGQIAN_NEW + "/v2/house/house/delete_by_id";
        GENJUMOBANHUOQUPEIZHILISE = SERVICE_FANGQIAN_NEW + "/v2/item/room_type_peizhi/get_list";
        ADDHOUSESAVECONFIGDATA = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/insert_house_pic";
        DELETEHOUSECONFIG = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/logic_delete";
        UPDATEHOUSECONFIG = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/update";

        // The detail lookups keep their mixed paths after a switch: getInformation for
        // table_web_repair and table_clean, get for network, and /v2/web/complain_letter for
        // complaints.
        GETIDGEWXINFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/getInformation";
        GETIDGETBJXNFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/getInformation";
        GETIDGETKDXNFO = SERVICE_FANGQIAN_NEW + "/v2/rentservice/network/get";
        GETIDGETTSXNFO = SERVICE_FANGQIAN_NEW + "/v2/web/complain_letter/getInformation";
        OWNER_FOLLOW_UP_REMIND = SERVICE_FANGQIAN_NEW + "/v2/owner/owner_floow/remind";

        SETZUHOUBJZHIPAI = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_clean/set_person_in_charge";
        SETZUHOUWXZHIPAI = SERVICE_FANGQIAN_NEW + "/v2/rentservice/table_web_repair/set_person_in_charge";

        YULANHETONG = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/preview_contract";
        DISCOUNTPAY = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/getDiscount_kangqiaoExpend";
        FORGETPASSWORD = SERVICE_FANGQIAN_NEW + "/v2/jjr_user_login/app_login_simple";

        GETELECTRICCONTRACTTEMPLATE = SERVICE_FANGQIAN_NEW + "/v2/template/bind_contract_template/get_template_list";
        SETELECTROICREAD = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/is_read_electronic";

        GETMORECTIYLIST = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_ctiy_by_gcid";

        // The goal_manager and data_statistics lines are rebuilt in one run. The blank lines
        // between them only group the statements and change nothing.
        GETTARGETVALUE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/get_goal_list";
        GETTARGETMANAGERINFO = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/get_goal_num";
        SETSAVEDATATARGET = SERVICE_FANGQIAN_NEW + "/v2/reportforms/goal_manager/save_list";
        GETDATASHOUCHUFANG = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/goal_sign_count";
        GETYEJIPAIHANG = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/goal_sign_rank";
        GETQYXQWY = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/sign_count_month";
        GETBUSINESSCONTRAST = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_manager_compared";
        GETUESRPORTAITCOUNT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/rent_analysis";

        GETVANACTREAT = SERVICE_FANGQIAN_NEW + "/v2/reportforms/over_all_situation/work_bench_house_status_count";

        GETPINGJUNCHUFANGZHOUQI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/average_out_house_cycle";

        GETKONGZHIZHOUQI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_vacant_loss_all";

        PINGJUNRUZHUTIME = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/live_average_time";

        GETCAIWUALLZHANGHU = SERVICE_FANGQIAN_NEW + "/v2/sys/corporate_account/account_name_list";

        GETHOUSEZHANGDAN = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/balacne_type_money";

        GETHOUSEFEIYONGCHAE = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/balance_diff_money";

        GETGCIDDUIYINGHUIXING = SERVICE_FANGQIAN_NEW + "/v2/house/house/get_room_count";
        GETZHUFANGCHA = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_reduce_price";

        SHUJUHUIGUIKONGZHITONGJI = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/house_vacant_review";
        GETUPDATETISHI = SERVICE_FANGQIAN_NEW + "/v2/location/city/get_flag_for_android_and_ios";

        GETOTHERCOSETTEMPLATE = SERVICE_FANGQIAN_NEW + "/v2/clause/expense_clause/get_by_house_id";
        GETALLKONGZHINUM = SERVICE_FANGQIAN_NEW + "/v2/reportforms/data_statistics/get_vacant_rate";

        // The chengzu, rentplan and house-limit lines are rebuilt together even though they sit on
        // unrelated resources.
        GETCHENGJIAOLEIXINGJUECE = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/is_open_ybj";
        JINDUBEIZHULIST = SERVICE_FANGQIAN_NEW + "/v2/app/worker/rentplan/get_list";
        COMPANYHOUSENUM = SERVICE_FANGQIAN_NEW + "/v2/house/house/judge_house_limit";
        JINDUBEIZHUBAOCUN = SERVICE_FANGQIAN_NEW + "/v2/app/worker/rentplan/save";

        GETEARNESTQUOTA = SERVICE_FANGQIAN_NEW + "/v2/house/part_house/get_by_id_new";

        ADD_HOUSE_PEI_ZHI = SERVICE_FANGQIAN_NEW + "/v2/storage/house_pei_zhi/save";
        CHANGE_HOUSE_STATUS = SERVICE_FANGQIAN_NEW + "/v2/house/house/change_house_status";

        STATISTICS_SCATTER_CONTRACT = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/status_count";
        SCATTER_CONTRACT_LIST = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/list";
        SCATTER_CONTRACT_DETAILS = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/confirm_commission";
        REJECT_CONTRACT_DETAILS = SERVICE_FANGQIAN_NEW + "/v2/compact/commission/audit";

        // The wallet lines are rebuilt in declaration order. SCJ_COMPANY_INFO gets
        // /v2/scj_company/info rather than a /v2/wallet path.
        WALLET_ACCOUNT_INFO = SERVICE_FANGQIAN_NEW + "/v2/wallet/account_info";
        WALLET_BALANCE_DETAILED = SERVICE_FANGQIAN_NEW + "/v2/wallet/owner_transaction_list";
        GET_WALLET_BALANCE_DETAIL = SERVICE_FANGQIAN_NEW + "/v2/wallet/detail";
        QUERY_BIND_BANKCARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/query_withdraw_bind_bankcard";
        APPLY_BIND_BANK_CARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_bind_bank_card";
        BIND_BANK_CARD = SERVICE_FANGQIAN_NEW + "/v2/wallet/bind_bank_card";
        APPLY_TAKE_MONEY = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_withdraw";
        WITHDRAW_CONFIRM_PAY = SERVICE_FANGQIAN_NEW + "/v2/wallet/withdraw_confirm_pay";
        SCJ_COMPANY_INFO = SERVICE_FANGQIAN_NEW + "/v2/scj_company/info";
        UNBIND_PHONE_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/unbind_phone_code";
        UNBIND_PHONE = SERVICE_FANGQIAN_NEW + "/v2/wallet/unbind_phone";
        SEND_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/send_verification_code";
        BIND_PHONE = SERVICE_FANGQIAN_NEW + "/v2/wallet/bind_phone";
        WALLET_BANK_LIST = SERVICE_FANGQIAN_NEW + "/v2/wallet/bank_list";
        WALLET_OPEN_PROVINCE_CTIY = SERVICE_FANGQIAN_NEW + "/v2/wallet/list_city";
        WALLET_LIST_SUBBRANCH_LIST = SERVICE_FANGQIAN_NEW + "/v2/wallet/list_subbranch_list";
        WALLET_ENTERPRISE_INFO = SERVICE_FANGQIAN_NEW + "/v2/wallet/enterprise_info";
        WALLET_MEMBER_SIGN = SERVICE_FANGQIAN_NEW + "/v2/wallet/member_sign";
        WALLET_SET_MEMBER_PAID_PW = SERVICE_FANGQIAN_NEW + "/v2/wallet/set_member_paid_pwd";
        PERSON_WALLET_SET_MEMBER_PAID_PW = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_set_member_paid_pwd";
        APPLY_CHANGE_PAID_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/apply_change_paid_verification_code";
        PERSON_APPLY_CHANGE_PAID_VERIFICATION_CODE = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_apply_change_paid_verification_code";
        WALLET_CHANGE_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/change_paid_pwd";
        PERSON_WALLET_CHANGE_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_change_paid_pwd";

        WALLET_RESET_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/reset_paid_pwd";
        PERSON_WALLET_RESET_PAID_PWD = SERVICE_FANGQIAN_NEW + "/v2/wallet/person_reset_paid_pwd";
        WALLET_GET_SIGN_STATUS = SERVICE_FANGQIAN_NEW + "/v2/wallet/get_sign_status";

        // This is the last statement of the method. A field added to the declarations needs a
        // matching line in this block, or it stays on the load-time base after a switch.
        MODIFY_CONTRACT_EX = SERVICE_FANGQIAN_NEW + "/v2/compact/chengzu/modify_contract_ex";
    }

    // 根据当前服务器选择上传图片页面地址
    private static String chooseUPLOAD_HOUSE_PHOTO_url() {
        // The page is chosen by exact, case-sensitive equality with the two constants; there is no
        // host or prefix matching. equals is called on SERVICE_FANGQIAN_NEW, so it must be
        // non-null here. That holds at class load because it is declared above UPLOAD_HOUSE_PHOTO,
        // and after modifyUrl as long as url was not null.
        if (SERVICE_FANGQIAN_NEW.equals(FANGQIAN_NEW)) {
            // The production page sits on a web host separate from the API host. The trailing "?"
            // means anything appended directly forms the query string.
            return "https://web.rental.example/uploadPic/house_hezu_pic.html?";
        } else if (SERVICE_FANGQIAN_NEW.equals(FANGQIAN_NEW_TEST)) {
            // The test page is chosen only when the base equals FANGQIAN_NEW_TEST exactly.
            return "http://test.web.rental.example/uploadPic/house_hezu_pic.html?";
        }
        // Any base other than the two constants falls through to here. After modifyUrl with a
        // third url, UPLOAD_HOUSE_PHOTO therefore holds an empty string.
        return "";
    }
}

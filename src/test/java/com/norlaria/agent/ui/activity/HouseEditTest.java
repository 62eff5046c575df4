/*
 * Robolectric tests that drive the house-entry screens from start to finish. Each test starts an
 * activity with the extras its caller would send, types and picks values through the view tree,
 * and passes results between activities by hand with receiveResult. It then checks both the screen
 * text and the parameters the harness server recorded. The static helpers do the navigation: start
 * builds a screen, started finds the next launch of a class, click and pick tap through dialogs,
 * and shows and row search the visible text. Each test logs in first and resets the harness
 * afterwards, so every test reads the same server rows.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.alibaba.fastjson.JSON;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.HouseType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Entering and editing a house, its location, its room configuration and its tag. */
@RunWith(RobolectricTestRunner.class)
public class HouseEditTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** The houses entered and edited here stay out of the other tests' seed. */
    @After
    public void forgetHouses() {
        Harness.reset();
    }

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so its
     * views exist and take clicks as soon as this returns.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of that class the app starts (others started meanwhile are passed over). */
    static Intent started(Class<?> screen) {
        // A lambda cannot assign a local variable, so the match is carried out of the waitFor
        // condition through this one-element array.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // getNextStartedActivity removes each intent from the application's queue.
            // Non-matching launches are therefore consumed and dropped, and a later started() for
            // their class will not find them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            // The queue emptied without a launch of this class, so the condition reports false and
            // the screen has not been started yet.
            return false;
        });
        return found[0];
    }

    /**
     * A depth-first search that taps the first TextView whose whole text equals the string. It
     * checks no visibility, unlike shows. It returns performClick's result, so a matching view
     * without a click listener returns false and the search moves on to its siblings.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view until the dialog it opens (once its list has loaded) offers the text, then picks it. */
    static void pick(View opener, String text) {
        // The opener is tapped again on every try, which reopens the dialog until its list has
        // loaded and the wanted entry can be clicked.
        waitFor(() -> {
            opener.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // isShowing guards against clicking inside an earlier dialog that has been dismissed
            // but is still the latest one recorded.
            return dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), text);
        });
    }

    /** Taps the tag of a flow layout that shows the text. */
    static void tag(Activity a, int flow, String text) {
        // Every child whose visible text contains the string is tapped, not just the first. If
        // none matches, nothing happens and no error is raised.
        ViewGroup tags = a.findViewById(flow);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (shows(tags.getChildAt(i), text)) {
                tags.getChildAt(i).performClick();
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(View view, String text) {
        // A view that is invisible or gone hides its whole subtree. Matching is by substring, so
        // "B室" also matches "B室-南-15M²".
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measuring at 1080 wide and at most 4000 tall and then laying out makes RecyclerViews
        // create their rows. Without a layout pass a RecyclerView has no children to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return shows(root, text);
    }

    /** The list row that shows the text. */
    static View row(Activity activity, int list, String text) {
        // Called only for its measure-and-layout side effect, so that the list's rows exist as
        // children below.
        shows(activity, text);
        RecyclerView rows = activity.findViewById(list);
        // Only rows the layout attached are searched, so a row beyond the measured height is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void aNewSharedHouseIsEnteredWithItsBasicInfoAndARoom() {
        AddHousingMainActivity main = start(AddHousingMainActivity.class, intent(AddHousingMainActivity.class));
        // Pressing next before a community has been chosen is refused with a toast and opens
        // nothing.
        main.findViewById(R.id.btn_dator_next).performClick();
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tv_dator_community).performClick();
        Intent location = shadowOf(main).getNextStartedActivity();
        // The community picker is launched with chooseMap 101. receiveResult then answers that
        // launch with result code 101 and the name and coordinates as strings.
        assertEquals(101, location.getExtras().getInt("chooseMap"));
        shadowOf(main).receiveResult(location, 101, new Intent().putExtra("name", "新河小区").putExtra("lat", "30.27").putExtra("lng", "120.14"));
        main.findViewById(R.id.tv_house_label).performClick();
        // The tag screen's answer is delivered with result code 1 and a key and id pair, the same
        // shape that SelectHouseTagActivity returns in the later test.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 1, new Intent().putExtra("key", "南北通透").putExtra("id", "bq01"));
        type(main, R.id.et_dator_louno, "7");
        type(main, R.id.et_dator_unit, "2");
        type(main, R.id.et_dator_roomname, "801");
        main.findViewById(R.id.btn_dator_next).performClick();
        Intent basic = started(AddIntegratioRentnBasicInfoActivity.class);
        // The saved house is read back as the first part_house row, and its id must be the
        // HousetId handed to the basic-info screen.
        Map<String, Object> house = server().rows("/v2/house/part_house").get(0);
        assertEquals("新河小区", house.get("quyuCName"));
        assertEquals("11", house.get("bumenId"));
        assertEquals(house.get("id"), basic.getStringExtra("HousetId"));
        assertEquals("0", basic.getStringExtra("isIntegrationRent"));

        AddIntegratioRentnBasicInfoActivity info = start(AddIntegratioRentnBasicInfoActivity.class, basic);
        // Each view id is stored as a string next to its value so that all fields fit in one
        // String array. The loop parses the id back.
        String[][] typed = {{"" + R.id.et_aaib_houseroom, "3"}, {"" + R.id.et_aaib_ting, "1"}, {"" + R.id.et_aaib_wei, "1"},
                {"" + R.id.et_aaib_chu, "1"}, {"" + R.id.et_aaib_tai, "1"}, {"" + R.id.et_aaib_currentfloor, "8"},
                {"" + R.id.et_aaib_commonlayer, "18"}, {"" + R.id.et_aaib_acreage, "96"}, {"" + R.id.et_aaib_note, "三室朝南"},
                {"" + R.id.tv_aaib_oklease, "2026-12-20"}, {"" + R.id.et_aaib_leaseprice, "1800"}, {"" + R.id.et_aaib_floorprice, "2000"}};
        for (String[] t : typed) {
            type(info, Integer.parseInt(t[0]), t[1]);
        }
        pick(info.findViewById(R.id.tv_aaib_orientation), "南");
        pick(info.findViewById(R.id.tv_aaib_decorationtype), "精装");
        pick(info.findViewById(R.id.tv_aaib_houseessence), "住宅");
        pick(info.findViewById(R.id.tv_aaib_paymethod), "押一付三");
        info.findViewById(R.id.tv_aaib_save).performClick();
        // A lease price of 1800 below the floor price of 2000 blocks the save. Raising it to 2200
        // on the next line lets the save through.
        assertEquals("出租价不能低于底价！", ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_aaib_leaseprice, "2200");
        info.findViewById(R.id.tv_aaib_save).performClick();
        Intent config = started(HouseConfigEditAddActivity.class);
        assertEquals(house.get("id"), config.getStringExtra("HousetId"));
        Map<String, Object> saved = server().lastParams("/v2/house/house/save");
        // The picked labels travel as ids: 南 is sent as cx02 and 押一付三 as payMethod "2".
        assertEquals("cx02", saved.get("chaoxiangId"));
        assertEquals("2", saved.get("payMethod"));
        // the new flat's basic info, reopened, reads back what was saved
        AddIntegratioRentnBasicInfoActivity reopened = start(AddIntegratioRentnBasicInfoActivity.class, basic);
        waitFor(() -> "3".equals(text(reopened, R.id.et_aaib_houseroom)) && "96".equals(text(reopened, R.id.et_aaib_acreage)));
        assertEquals("2200", text(reopened, R.id.et_aaib_leaseprice));
        assertEquals("押一付三", text(reopened, R.id.tv_aaib_paymethod));

        // The add-room button is pressed on the first basic-info screen, which stays open, so it
        // is the one that later receives the room's result.
        info.findViewById(R.id.tv_aaib_addbetween).performClick();
        Intent roomIntent = shadowOf(info).getNextStartedActivity();
        assertEquals("101", roomIntent.getStringExtra("isAddHouse"));
        EditHousingActivity room = start(EditHousingActivity.class, roomIntent);
        type(room, R.id.hose_list_name_tv, "C室");
        type(room, R.id.hose_measure_of_area_tv, "16");
        type(room, R.id.hose_price_tv, "1400");
        type(room, R.id.hose_low_price_tv, "1200");
        pick(room.findViewById(R.id.hose_list_orentation_rl), "东");
        room.findViewById(R.id.can_rend_time_rl).performClick();
        // The date picker is confirmed with 确定 without changing its date.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        room.findViewById(R.id.house_info_sure_bt).performClick();
        waitFor(room::isFinishing);
        Map<String, Object> added = server().lastParams("/v2/house/part_house/insert_children_house");
        // 东 is sent as cx01. No payment method was picked on this screen, yet payMethod goes out
        // as "1".
        assertEquals("cx01", added.get("chaoxiangId"));
        assertEquals("1", added.get("payMethod"));
        // the new house, read back, is the parent of its new room: the basic info lists it
        shadowOf(info).receiveResult(roomIntent, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        // Each room row is labelled name, orientation and area joined by hyphens, for example C室,
        // 东 and 16 give "C室-东-16M²".
        waitFor(() -> shows(info, "C室-东-16M²"));
        // the new room is found by its flat's address
        SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class));
        type(search, R.id.et_asp_srkuang, "新河");
        // A search result joins the community, building 7栋, unit 2单元, room 801 and the room name.
        waitFor(() -> shows(search, "新河小区7栋2单元801-C室"));
    }

    @Test
    public void anEditedHouseKeepsItsNewDoorAndTheTagPickedForIt() {
        // houseTypecode "3" with no parentHouseId opens house 311 as a whole-let house. Its
        // address module reopens the entry screen in edit mode, where the button reads 保存.
        Intent edit = intent(ChoiceEditHousingModuleActivity.class).putExtra("houseId", "311").putExtra("houseTypecode", "3");
        ChoiceEditHousingModuleActivity module = start(ChoiceEditHousingModuleActivity.class, edit);
        module.findViewById(R.id.ll_aceh_houseaddress).performClick();
        AddHousingMainActivity main = start(AddHousingMainActivity.class, shadowOf(module).getNextStartedActivity());
        waitFor(() -> "河畔小区".equals(text(main, R.id.tv_dator_community)));
        assertEquals("整租", text(main, R.id.tv_aam_housetype));
        assertEquals("保存", text(main, R.id.btn_dator_next));

        main.findViewById(R.id.tv_house_label).performClick();
        Intent tagIntent = shadowOf(main).getNextStartedActivity();
        SelectHouseTagActivity tags = start(SelectHouseTagActivity.class, tagIntent);
        waitFor(() -> shows(tags, "拎包入住"));
        type(tags, R.id.et_asp_search, "地铁");
        // Typing into the search box filters the tag list, so tags without the text are no longer
        // shown.
        assertTrue(!shows(tags, "拎包入住"));
        row(tags, R.id.rv_rlv_recycler, "近地铁").performClick();
        // Picking a row finishes the tag screen with result code 1, and that result is passed to
        // the entry screen.
        assertEquals(1, shadowOf(tags).getResultCode());
        shadowOf(main).receiveResult(tagIntent, 1, shadowOf(tags).getResultIntent());
        assertEquals("近地铁", text(main, R.id.tv_house_label));

        type(main, R.id.et_dator_roomname, "302");
        main.findViewById(R.id.btn_dator_next).performClick();
        // (a late answer of an earlier test may toast 保存成功 too: the row is what this save changed)
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())
                && "302".equals(server().rows("/v2/house/full_house").stream().filter(r -> "311".equals(r.get("id"))).findFirst().get().get("fangNo")));
        Map<String, Object> sent = server().lastParams("/v2/house/full_house/update");
        // The tag picked as 近地铁 is sent as label bq02.
        assertEquals("bq02", sent.get("label"));
        assertEquals("12", sent.get("bumenId"));
    }

    @Test
    public void aSharedRoomsModulesOpenOnItsFlatAndSaveItsBasicInfoAndAddress() {
        // Room 301 is opened with its flat 300, and the basic-info module loads the flat, which
        // lists both of its rooms.
        Intent edit = intent(ChoiceEditHousingModuleActivity.class).putExtra("houseId", "301").putExtra("parentHouseId", "300").putExtra("houseTypecode", "2");
        ChoiceEditHousingModuleActivity module = start(ChoiceEditHousingModuleActivity.class, edit);
        module.findViewById(R.id.ll_aceh_basicinfo).performClick();
        AddIntegratioRentnBasicInfoActivity info = start(AddIntegratioRentnBasicInfoActivity.class, shadowOf(module).getNextStartedActivity());
        waitFor(() -> "96".equals(text(info, R.id.et_aaib_acreage)) && shows(info, "B室-南-15M²") && "押一付三".equals(text(info, R.id.tv_aaib_paymethod)));
        assertTrue(shows(info, "A室-南-18M²"));
        type(info, R.id.et_aaib_acreage, "101");
        type(info, R.id.et_aaib_note, "近地铁两室");
        pick(info.findViewById(R.id.tv_aaib_orientation), "东");
        pick(info.findViewById(R.id.tv_aaib_decorationtype), "简装");
        pick(info.findViewById(R.id.tv_aaib_houseessence), "住宅");
        // A successful save finishes the screen. Reopening it from the modules screen, which stays
        // open, then reloads the flat from the server.
        info.findViewById(R.id.tv_aaib_save).performClick();
        waitFor(info::isFinishing);
        // the flat's basic info, reopened from its modules, shows the saved area, note and choices
        module.findViewById(R.id.ll_aceh_basicinfo).performClick();
        AddIntegratioRentnBasicInfoActivity reopened = start(AddIntegratioRentnBasicInfoActivity.class, shadowOf(module).getNextStartedActivity());
        waitFor(() -> "101".equals(text(reopened, R.id.et_aaib_acreage)) && "近地铁两室".equals(text(reopened, R.id.et_aaib_note)));
        assertEquals("东 简装", text(reopened, R.id.tv_aaib_orientation) + " " + text(reopened, R.id.tv_aaib_decorationtype));

        module.findViewById(R.id.ll_aceh_houseaddress).performClick();
        AddHousingMainActivity main = start(AddHousingMainActivity.class, shadowOf(module).getNextStartedActivity());
        waitFor(() -> "河畔小区".equals(text(main, R.id.tv_dator_community)));
        // Saving the address without changing anything still succeeds, and the department field
        // shows 一店.
        main.findViewById(R.id.btn_dator_next).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("一店", text(main, R.id.tv_dator_department));
    }

    @Test
    public void aCityAndACommunityAreChosenAndTheirAreaFollows() {
        AddHousingMainActivity main = start(AddHousingMainActivity.class, intent(AddHousingMainActivity.class));
        main.findViewById(R.id.ll_dator_ctiy).performClick();
        Intent cityIntent = shadowOf(main).getNextStartedActivity();
        HousingCtiyActivity cities = start(HousingCtiyActivity.class, cityIntent);
        waitFor(() -> shows(cities, "上海"));
        // Typing 杭 filters the city list, so 上海 drops out of the visible rows.
        type(cities, R.id.et_housweizhi_shuru, "杭");
        assertTrue(!shows(cities, "上海"));
        row(cities, R.id.recyclerview, "杭州").performClick();
        Intent city = shadowOf(cities).getResultIntent();
        // The chosen city comes back as a Serializable AreaCircleBean whose id is c1.
        assertEquals("c1", ((AreaCircleBean) city.getSerializableExtra("areaCircleBean")).getId());
        shadowOf(main).receiveResult(cityIntent, shadowOf(cities).getResultCode(), city);
        assertEquals("杭州", text(main, R.id.tv_dator_ctiy));

        main.findViewById(R.id.tv_dator_community).performClick();
        Intent placeIntent = shadowOf(main).getNextStartedActivity();
        HousingLocationActivity places = start(HousingLocationActivity.class, placeIntent);
        type(places, R.id.et_housweizhi_shuru, "新河");
        waitFor(() -> shows(places, "滨江区江南大道6号"));
        row(places, R.id.recyclerview, "新河小区").performClick();
        // The chosen place returns its latitude as the string "30.275".
        assertEquals("30.275", shadowOf(places).getResultIntent().getStringExtra("lat"));
        shadowOf(main).receiveResult(placeIntent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("新河小区", text(main, R.id.tv_dator_community));
        // The district and business area are filled in after the community is chosen, not at once,
        // hence the wait before reading them.
        waitFor(() -> "西湖区".equals(text(main, R.id.tv_dator_area)));
        assertEquals("文三路", text(main, R.id.tv_dator_rradingarea));
    }

    @Test
    public void aRoomsConfigurationIsListedEditedAndAddedSingleAndFromATemplate() {
        // Room 301 of flat 300 is listed with its configuration. The first check waits for the
        // loaded brand text.
        Intent intent = intent(HouseConfigEditAddActivity.class).putExtra("HousetId", "301").putExtra("ParentHouseId", "300").putExtra("isIntegrationRent", "0");
        HouseConfigEditAddActivity list = start(HouseConfigEditAddActivity.class, intent);
        waitFor(() -> shows(list, "品牌:格力"));
        row(list, R.id.rv_rlv_recycler, "空调").findViewById(R.id.ll_ihc_configlayout).performClick();
        HouseConfigEditSingleActivity single = start(HouseConfigEditSingleActivity.class, started(HouseConfigEditSingleActivity.class));
        assertEquals("格力", text(single, R.id.tv_ahe_brand));
        pick(single.findViewById(R.id.tv_ahe_brand), "美的");
        single.findViewById(R.id.tv_ahe_submit).performClick();
        waitFor(single::isFinishing);
        // The brand picked as 美的 is sent as brandId pp02.
        assertEquals("pp02", server().lastParams("/v2/storage/house_pei_zhi/update").get("brandId"));
        waitFor(() -> shows(list, "品牌:美的"));

        // This button opens the add screen, which is reached through started because it is not
        // necessarily the next launch in the queue.
        list.findViewById(R.id.tv_tfour_size11).performClick();
        HouseConfigAddActivity add = start(HouseConfigAddActivity.class, started(HouseConfigAddActivity.class));
        // The mode button is pressed inside the wait because the room tags appear only after
        // loading. The condition also needs performClick to have found a listener.
        waitFor(() -> add.findViewById(R.id.tv_ahca_single_add).performClick() && shows(add, "B室"));
        add.findViewById(R.id.ll_ahca_save).performClick();
        // Saving before a type is chosen is refused with a toast.
        assertEquals("请选择类型！", ShadowToast.getTextOfLatestToast());
        tag(add, R.id.tfl_fash_flowlayout, "B室");
        pick(add.findViewById(R.id.tv_fash_type), "家电");
        pick(add.findViewById(R.id.tv_fash_goodsname), "冰箱");
        pick(add.findViewById(R.id.tv_fash_brand), "海尔");
        add.findViewById(R.id.ll_ahca_save).performClick();
        waitFor(add::isFinishing);
        List<Map<String, Object>> items = (List<Map<String, Object>>) server().lastParams("/v2/storage/house_pei_zhi/insert_house_pic").get("peiZhiList");
        // Tagging B室 sends its items with houseId "302" and guishuType "2".
        assertEquals("302", items.get(0).get("houseId"));
        assertEquals("2", items.get(0).get("guishuType"));
        // the flat's configuration list, reloaded, shows the new item by its names
        waitFor(() -> shows(list, "品牌:海尔"));
        assertTrue(shows(list, "冰箱"));

        // This second add screen is started directly with room 301 and flat 300, without going
        // through the list.
        HouseConfigAddActivity byTemplate = start(HouseConfigAddActivity.class, intent(HouseConfigAddActivity.class).putExtra("HousetId", "301").putExtra("ParentHouseId", "300"));
        waitFor(() -> byTemplate.findViewById(R.id.tv_ahca_mode_add).performClick() && shows(byTemplate, "A室"));
        tag(byTemplate, R.id.tfl_famh_flowlayout, "A室");
        byTemplate.findViewById(R.id.tv_famh_configtemplate).performClick();
        Intent choose = shadowOf(byTemplate).getNextStartedActivity();
        ChoiceConfigTemplateActivity templates = start(ChoiceConfigTemplateActivity.class, choose);
        waitFor(() -> shows(templates, "主卧豪华配置"));
        row(templates, R.id.rv_rlv_recycler, "单间标准配置").performClick();
        shadowOf(byTemplate).receiveResult(choose, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        waitFor(() -> shows(byTemplate, "衣柜"));
        // Items taken from the template are shown with 归属:业主.
        assertTrue(shows(byTemplate, "归属:业主"));
        byTemplate.findViewById(R.id.ll_ahca_save).performClick();
        waitFor(byTemplate::isFinishing);
        items = (List<Map<String, Object>>) server().lastParams("/v2/storage/house_pei_zhi/insert_house_pic").get("peiZhiList");
        // The template saves two items, and the second one belongs to house "301".
        assertEquals(2, items.size());
        assertEquals("301", items.get(1).get("houseId"));
        waitFor(() -> shows(list, "衣柜"));
    }

    @Test
    public void aSharedRoomIsEditedOnItsOwnAndSavedAsAPartOfTheSharedHouse() {
        // The room is taken from the server's part_house row 302. That map is turned into a
        // HouseType by writing it to JSON and parsing it back, then passed as the Serializable
        // extra housingItem.
        HouseType room = JSON.parseObject(JSON.toJSONString(server().rows("/v2/house/part_house").stream().filter(r -> "302".equals(r.get("id"))).findFirst().get()), HouseType.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("housingItem", room);
        EditHousingActivity edit = start(EditHousingActivity.class, intent(EditHousingActivity.class).putExtras(bundle));
        assertEquals("B室", text(edit, R.id.hose_list_name_tv));
        type(edit, R.id.hose_price_tv, "1350");
        edit.findViewById(R.id.house_info_sure_bt).performClick();
        // Without a payment method the save is refused with a toast.
        assertEquals("请选择付款方式!", ShadowToast.getTextOfLatestToast());
        pick(edit.findViewById(R.id.hose_low_price_paymeath), "半年付");
        edit.findViewById(R.id.house_info_sure_bt).performClick();
        // lastParams is null until the update has been sent, so the wait ends only once the
        // request is recorded.
        waitFor(() -> server().lastParams("/v2/house/part_house/update") != null);
        Map<String, Object> sent = server().lastParams("/v2/house/part_house/update");
        assertEquals("302", sent.get("id"));
        assertEquals("1350", sent.get("zujin"));
        // 半年付 is sent as payMethod "3".
        assertEquals("3", sent.get("payMethod"));
    }
}

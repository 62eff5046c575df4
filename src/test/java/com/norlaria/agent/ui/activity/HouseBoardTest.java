/*
 * Robolectric tests that drive the two house-state boards and two of their adapters against the
 * stub server reached through Harness. They check both what the screen shows and the request
 * parameters the boards send. Screen text is gathered by laying out the decor view at a fixed
 * phone size and walking visible views depth first. Rows are found by climbing from a matching
 * TextView to the RecyclerView child. Board tests log in first, build the activity with the intent
 * extras its callers use, then use waitFor on screen text or recorded parameters before asserting.
 * The adapter test binds one recycled holder twice with no server involved.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.ui.adapter.HorizontalHouseStateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Browsing the housing stock and finding a vacant house: the boards, their list mode and filters. */
@RunWith(RobolectricTestRunner.class)
public class HouseBoardTest {

    /** The texts a view shows, laid out as on a phone screen. */
    static List<String> texts(View root) {
        // An exact 480 x 800 measure and layout make RecyclerViews create and bind their rows,
        // which they do during layout; without it, list rows would be missing from the result.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree, so hidden
        // rows and panels add no text.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so button and edit-box texts appear too, in depth-first
        // tree order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    static View rowShowing(View v, String text) {
        View row = textView(v, text);
        // Climbs until the parent is a RecyclerView, so the returned view is the row itself and
        // clicking it fires the adapter's item click; the result is null if no view shows the
        // text.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view that shows the text. */
    static View textView(View v, String text) {
        // Exact text match, first hit in depth-first order; unlike collect, this ignores
        // visibility.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The mode button's list choice; the board reloads the page 350 ms later. */
    private static void showList(Activity a) {
        showMode(a, R.id.bt_ahs_list);
    }

    private static void showMode(Activity a, int mode) {
        a.findViewById(R.id.bt_ahs_mode).performClick();
        a.findViewById(mode).performClick();
        // Advances the main looper 400 ms, past the 350 ms reload delay, so the reload request has
        // been issued before the caller waits on its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Picks the booking choice in the state menu; the page shown reloads with it. */
    private static void pickBooking(Activity a, String choice, String path) {
        // Reference taken before the click; the wait below compares by identity, so it ends once
        // lastParams for the path returns a different object.
        final Map<String, Object> before = server().lastParams(path);
        a.findViewById(R.id.rl_fhs_state).performClick();
        textView(popup(), choice).performClick();
        waitFor(() -> server().lastParams(path) != before);
    }

    private static String counts(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with a slash; for example, views showing 3 and 9 give 3/9.
            s.append(s.length() > 0 ? "/" : "").append(((TextView) a.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** The content of the popup shown last, laid out. */
    private static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The text list is discarded; the call only measures and lays out the popup, so rows in
        // its lists exist before they are searched or clicked.
        texts(content);
        return content;
    }

    @Test
    public void theBoardShowsRoomsByStateThenAFilteredListThatOpensAHouse() {
        Harness.login();
        // as the work bench's house cell opens it for someone who may see all three kinds
        Intent intent = new Intent().putExtra("isHousType", "0").putExtra("isHousState", "");
        // setup() takes the activity through create, start and resume, so the board's first load
        // has begun before the wait.
        final HouseStateShowActivity a = Robolectric.buildActivity(HouseStateShowActivity.class, intent).setup().get();
        // The counts string that follows ends with the vacant share: 3 vacant of 9 rooms gives
        // 33.3%.
        waitFor(() -> screen(a).contains("河畔小区3栋1单元502"));
        // counted from the stored rooms: three flats, nine rooms, three vacant, one reserved, five let
        waitFor(() -> "3/9/0/3/1/5/33.3%".equals(counts(a, R.id.zongtaocount, R.id.zongjiancount, R.id.peizhicount, R.id.daizhucount,
                R.id.yudingcount, R.id.chengzucount, R.id.kongzhicount)));

        // List rows show the address in a different format from the state tiles, so the wait below
        // looks for a list-style address.
        showList(a);
        waitFor(() -> screen(a).contains("8座栋2单元1101室"));
        a.findViewById(R.id.rl_fhs_reserve).performClick();
        View filter = popup();
        // Choosing tv_sanju and applying with tv_hp_screen reloads the list with shi=3, as
        // asserted below.
        filter.findViewById(R.id.tv_sanju).performClick();
        filter.findViewById(R.id.tv_hp_screen).performClick();
        // the stored 3-room rooms: flat 502's four
        waitFor(() -> !screen(a).contains("8座栋2单元1101室"));
        assertEquals("3", server().lastParams("/v2/house/part_house/get_list").get("shi"));
        assertEquals(4, Collections.frequency(screen(a), "3座栋1单元502室"));
        // Rows from other flats, including one whose community name is unknown, must be gone after
        // the filter.
        assertFalse(screen(a).contains("未知小区名") || screen(a).contains("5座栋1单元201室"));

        // Clicks the row rather than its text, so the adapter's item click starts the details
        // screen; getNextStartedActivity returns that intent without launching it.
        rowShowing(a.getWindow().getDecorView(), "3座栋1单元502室").performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(HousingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id extra carries the clicked room's id.
        assertEquals("301", details.getSerializableExtra("id"));

        // the search (community, door number or house number) narrows the list further
        a.findViewById(R.id.iv_ahs_search).performClick();
        // The search box lives in the latest popup window, which iv_ahs_search opened.
        EditText search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.et_lgs_search);
        search.setText("花园");
        // Sends the keyboard's search action straight to the box; the query goes out as likeName.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screen(a).contains("3座栋1单元502室"));
        assertEquals("花园", server().lastParams("/v2/house/part_house/get_list").get("likeName"));

        // the booking choice reaches the list and the map, not only the state page
        pickBooking(a, "未预定", "/v2/house/part_house/get_list");
        // 未预定 goes out as shoudingStatus 0, and 已预定 as 1 in the vacancy test.
        assertEquals("0", server().lastParams("/v2/house/part_house/get_list").get("shoudingStatus"));
        // Map mode uses its own request path, so the booking choice is checked there separately.
        showMode(a, R.id.bt_ahs_map);
        pickBooking(a, "未预定", "/v2/web/house/getjjrparthousenumbycityid");
        assertEquals("0", server().lastParams("/v2/web/house/getjjrparthousenumbycityid").get("shoudingStatus"));
    }

    @Test
    public void aRoomWithoutAStatusInARecycledTileShowsNoneOfThePreviousRoomsState() {
        // The first room has status 40 and all three device marks set; the second is an empty
        // HouseType with every field null.
        HouseType let = new HouseType();
        let.setStatus("40");
        let.setIsLock("1");
        let.setIsWater("1");
        let.setIsElemeter("1");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is built directly on a bare Activity, with no server or board involved.
        HorizontalHouseStateAdapter rooms = new HorizontalHouseStateAdapter("1", a, R.layout.item_horizontalhousestate, Arrays.asList(let, new HouseType()));
        BaseViewHolder tile = rooms.onCreateViewHolder(new FrameLayout(a), 0);
        // Binding position 0 then position 1 into the same holder mimics a recycled tile, so every
        // value the first bind set must be reset by the second.
        rooms.onBindViewHolder(tile, 0);
        rooms.onBindViewHolder(tile, 1);
        for (int icon : new int[]{R.id.iv_ihbbdbg_houselock, R.id.iv_ihbbdbg_water, R.id.iv_ihbbdbg_electricity}) {
            assertEquals(View.GONE, tile.getView(icon).getVisibility());
        }
        // The background must be 0xFFE3E3E3 rather than keep the first room's color.
        assertEquals(0xFFE3E3E3, ((ColorDrawable) tile.getView(R.id.ll_house_table_view).getBackground()).getColor());
    }

    @Test
    public void theVacancyBoardShowsTheRoomsToLetByState() {
        Harness.login();
        // as the home page's 可租房源 cell opens it
        final HouseStateShowAvailableActivity a = Robolectric.buildActivity(HouseStateShowAvailableActivity.class,
                new Intent().putExtra("isKZHousType", "0")).setup().get();
        waitFor(() -> screen(a).contains("FY301"));
        // FY301 appears but FY303 does not, because this board lists rooms to let and leaves other
        // rooms out.
        assertFalse(screen(a).contains("FY303"));
        // the stored rooms to let: three vacant, two sublet (转租), one quitting (申退), none due soon (预到期)
        waitFor(() -> "6/3/2/1/0".equals(counts(a, R.id.zongtaocount_kz, R.id.kongzhi_kz, R.id.daizhucount_kz, R.id.peizhicount_kz, R.id.yudingcount_kz)));
        // The totals above add up: 3 + 2 + 1 + 0 = 6.
        showList(a);
        waitFor(() -> screen(a).contains("空置中") && screen(a).contains("已成租")); // a sublet room is let until it frees up
        assertFalse(screen(a).contains("已预定"));
        // With no state picked, the list request carries houseStatus 20; picking 空置 below changes
        // it to 21.
        assertEquals("20", server().lastParams("/v2/house/part_house/get_dai_zu_just_list_new").get("houseStatus"));

        a.findViewById(R.id.rl_fhs_state).performClick();
        View states = popup();
        // The state menu offers no 已成租 choice, even though let rooms show in the list.
        assertFalse(texts(states).contains("已成租"));
        rowShowing(states, "预到期").performClick();
        waitFor(() -> !screen(a).contains("空置中")); // no lease here is due soon

        a.findViewById(R.id.rl_fhs_state).performClick();
        rowShowing(popup(), "空置").performClick();
        // The picked state's label shows at once, before the reload finishes.
        assertEquals("空置", ((TextView) a.findViewById(R.id.tv_fhs_housestatuse)).getText().toString());
        waitFor(() -> screen(a).contains("空置中") && !screen(a).contains("已成租"));
        // Only the vacant figure stays, so the total of 3 equals the 3 vacant rooms.
        waitFor(() -> "3/3/0/0/0".equals(counts(a, R.id.zongtaocount_kz, R.id.kongzhi_kz, R.id.daizhucount_kz, R.id.peizhicount_kz, R.id.yudingcount_kz)));
        assertEquals("21", server().lastParams("/v2/house/part_house/get_dai_zu_just_list_new").get("houseStatus"));

        pickBooking(a, "已预定", "/v2/house/part_house/get_dai_zu_just_list_new");
        assertEquals("1", server().lastParams("/v2/house/part_house/get_dai_zu_just_list_new").get("shoudingStatus"));
        showMode(a, R.id.bt_ahs_map);
        // The vacancy board's map sends its counts request to the New variant of the map path.
        pickBooking(a, "未预定", "/v2/web/house/getjjrparthousenumbycityidNew");
        assertEquals("0", server().lastParams("/v2/web/house/getjjrparthousenumbycityidNew").get("shoudingStatus"));
    }

    @Test
    public void theConcentratedBoardsTakeAHouseTagFromThePriceFilter() {
        Harness.login();
        // the concentrated (经租) page of each board has the state page alone
        for (Activity a : new Activity[]{
                Robolectric.buildActivity(HouseStateShowActivity.class, new Intent().putExtra("isHousType", "2")).setup().get(),
                Robolectric.buildActivity(HouseStateShowAvailableActivity.class, new Intent().putExtra("isKZHousType", "2")).setup().get()}) {
            // rl_fhs_reserve opens the filter popup, whose house-label cell starts a picker
            // activity.
            a.findViewById(R.id.rl_fhs_reserve).performClick();
            View filter = popup();
            filter.findViewById(R.id.tv_house_label).performClick();
            // receiveResult with request code 1 and key and id extras returns the picked tag as
            // the picker would; the label cell must then show the key.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1, new Intent().putExtra("key", "精装").putExtra("id", "1"));
            assertEquals("精装", ((TextView) filter.findViewById(R.id.tv_house_label)).getText().toString());
        }
    }

    @Test
    public void theBoardKeepsItsSortThroughABookingChoiceAndANewCityDropsTheOldCircles() {
        Harness.login();
        // as the work bench's house cell opens it on whole-rent houses
        final HouseStateShowActivity a = Robolectric.buildActivity(HouseStateShowActivity.class,
                new Intent().putExtra("isHousType", "1").putExtra("isHousState", "")).setup().get();
        waitFor(() -> screen(a).contains("FY311"));
        // Sorting by 房源编号排序 puts FY313 before FY311 in the list.
        a.findViewById(R.id.rl_fhs_sort).performClick();
        rowShowing(popup(), "房源编号排序").performClick();
        waitFor(() -> screen(a).indexOf("FY313") < screen(a).indexOf("FY311"));
        // a booking choice reloads the rooms in the order chosen
        final Map<String, Object> sorted = server().lastParams("/v2/house/full_house/get_list");
        a.findViewById(R.id.rl_fhs_state).performClick();
        textView(popup(), "未预定").performClick();
        waitFor(() -> server().lastParams("/v2/house/full_house/get_list") != sorted);
        assertEquals("0", server().lastParams("/v2/house/full_house/get_list").get("shoudingStatus"));
        // The sort survives as sortFields taizhang with sortType desc.
        assertEquals("taizhang/desc", server().lastParams("/v2/house/full_house/get_list").get("sortFields") + "/"
                + server().lastParams("/v2/house/full_house/get_list").get("sortType"));

        // the area filter: another city empties the circles of the area picked before
        a.findViewById(R.id.rl_fhs_address).performClick();
        // Each area pick reloads the popup's lists, so every step waits on the text it needs
        // before clicking.
        waitFor(() -> texts(popup()).contains("西湖区"));
        rowShowing(popup(), "西湖区").performClick();
        waitFor(() -> texts(popup()).contains("黄龙"));
        // Picking another city must clear the circles loaded for the area chosen under the old
        // one.
        rowShowing(popup(), "上海").performClick();
        assertFalse(texts(popup()).contains("黄龙"));
    }
}

/*
 * Tests the after-rent service screens one at a time, each started straight from an intent built
 * here: expense lists and entry, worker picking, adding and editing, cleaning applications with a
 * house search, and progress remarks. The file also holds the screen helpers that
 * AfterRentOrdersTest imports. shows walks visible text, dialogShows and clickInDialog act on
 * dialogs, start builds a set-up activity, and started drains Robolectric's record of launched
 * activities to find the next one of a class. Robolectric doesn't start a launched screen by
 * itself, so a click that launches one is followed by started and then start. Picker results are
 * mostly delivered with receiveResult instead of driving the picker.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norlaria.agent.Harness;
import com.norlaria.agent.bean.GongrenBean;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** After-rent services: service orders, their expenses, decoration workers. */
@RunWith(RobolectricTestRunner.class)
public class AfterRentServicesTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** True when a visible text under the view (laid out first) contains the given text. */
    static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) return false;
        // Uses contains rather than equals, so "维修费：120" matches a search for "120". An empty
        // search text matches any visible TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first, returning at the first match.
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view 1080 wide and at most 4000 high, then lays it out. Without this,
        // lists that haven't been laid out have no child rows to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return shows(root, text);
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown or the latest one has been dismissed, so callers can
        // poll it.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    static void clickInDialog(View view, String text) {
        // Needs an exact whole-text match and doesn't stop at the first hit: every matching
        // TextView under the view gets clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickInDialog(((ViewGroup) view).getChildAt(i), text);
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of that class the app starts (others started meanwhile are passed over). */
    static Intent started(Class<?> screen) {
        // The one-element array carries the found intent out of the lambda, which may capture only
        // effectively final locals.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so intents of other classes
            // skipped here are gone for later calls.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Intent intent(Class<?> screen) {
        // An explicit intent for the given class, built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void anExpenseIsListedAndAddedToARepairOrder() {
        Intent intent = intent(RCExpenditureListActivity.class);
        intent.putExtra("prId", "wx1");
        // The extras name the seeded repair order "wx1" and the isBjWxBj value "1" these tests use
        // for repairs; cleaning uses "2".
        intent.putExtra("isBjWxBj", "1");
        final RCExpenditureListActivity list = start(RCExpenditureListActivity.class, intent);
        waitFor(() -> shows(list, "维修费：120"));
        assertTrue(shows(list, "费用周期：2026-12-01—2026-12-31"));

        // tv3 opens the add-expense screen.
        list.findViewById(R.id.tv3).performClick();
        final AddExpenditureActivity add = start(AddExpenditureActivity.class, started(AddExpenditureActivity.class));
        // The expense type is filled in asynchronously, so the test waits until it reads as the
        // repair fee before trying to save.
        waitFor(() -> "维修费".equals(((TextView) add.findViewById(R.id.tv_afas_feiyongtype)).getText().toString()));
        add.findViewById(R.id.tv_afas_save).performClick();
        assertEquals("请填写预计金额", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_afas_money, "80");
        type(add, R.id.tv_yuji_time, "2026-12-20");
        type(add, R.id.tv_aft_selectstarttime, "2026-12-01");
        type(add, R.id.tv_aft_selectstoptime, "2026-12-31");
        add.findViewById(R.id.tv_afas_save).performClick();
        // Waits first for the screen to finish, then separately for the request to be recorded.
        waitFor(add::isFinishing);
        waitFor(() -> server().lastParams("/v2/rentservice/table_web_repair/add_pay_money") != null);
        Map<String, Object> sent = server().lastParams("/v2/rentservice/table_web_repair/add_pay_money");
        // The type may arrive as any Number type, so it is compared through intValue.
        assertEquals(2, ((Number) sent.get("type")).intValue());
        // the order's expense list read back holds the new expense beside the old one
        final RCExpenditureListActivity reopened = start(RCExpenditureListActivity.class, intent);
        waitFor(() -> shows(reopened, "维修费：80"));
        assertTrue(shows(reopened, "维修费：120"));
    }

    @Test
    public void aWorkerIsPickedAndANewOneAdded() {
        Intent intent = intent(SelectWorkerActivity.class);
        Bundle bundle = new Bundle();
        // The int 999 under "gongren" is the value the test then expects back as the picker's
        // result code.
        bundle.putInt("gongren", 999);
        intent.putExtras(bundle);
        final SelectWorkerActivity select = start(SelectWorkerActivity.class, intent);
        waitFor(() -> shows(select, "李师傅"));
        ListView workers = select.findViewById(R.id.gongren_list);
        // Tapping the first worker sets the picker's result and returns the worker's id under
        // "gongrendi".
        shadowOf(workers).performItemClick(0);
        assertEquals(999, shadowOf(select).getResultCode());
        assertEquals("w1", shadowOf(select).getResultIntent().getStringExtra("gongrendi"));

        // This button opens the add-worker screen.
        select.findViewById(R.id.iv_tfour_pad14).performClick();
        final AddWorkerActivity add = start(AddWorkerActivity.class, started(AddWorkerActivity.class));
        add.findViewById(R.id.tv_addr_submit).performClick();
        assertEquals("请填写工人姓名", ShadowToast.getTextOfLatestToast());

        // the card types come from their dictionary mark (another test may have asked for a mark
        // before, so tap until they have arrived)
        waitFor(() -> {
            if (!dialogShows("储蓄卡")) add.findViewById(R.id.hose_type_bank_tv).performClick();
            return dialogShows("储蓄卡");
        });
        // Picks the credit card type once the card-type dialog shows.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "信用卡");

        type(add, R.id.hose_gr_name_tv, "孙师傅");
        type(add, R.id.hose_gr_phone_tv, "13700000003");
        add.findViewById(R.id.tv_addr_submit).performClick();
        // the worker list read back lists the new worker beside the others, under a new id
        final SelectWorkerActivity reopened = start(SelectWorkerActivity.class, started(SelectWorkerActivity.class));
        waitFor(() -> shows(reopened, "孙师傅"));
        assertTrue(shows(reopened, "李师傅"));
        Map<String, Object> saved = null;
        // Reads the harness's stored worker rows directly; if several rows match the name, the
        // last one wins.
        for (Map<String, Object> row : server().rows("/v2/decoration/table_worker")) {
            if ("孙师傅".equals(row.get("customer"))) saved = row;
        }
        assertEquals("13700000003", saved.get("customerCalls"));
        // The new id is only required to be non-empty, not any particular value.
        assertTrue(!"".equals(saved.get("id")));
    }

    @Test
    public void anEditedWorkerKeepsItsNote() {
        // as the worker list's edit button opens a worker
        Map<String, Object> worker = null;
        // Finds the seeded worker "w1" among the stored rows.
        for (Map<String, Object> row : server().rows("/v2/decoration/table_worker")) {
            if ("w1".equals(row.get("id"))) worker = row;
        }
        Bundle bundle = new Bundle();
        // The stored row is round-tripped through JSON into a GongrenBean, and isType "2" opens
        // the screen on that worker for editing.
        bundle.putSerializable("gongrenBean", JSON.parseObject(JSON.toJSONString(worker), GongrenBean.class));
        bundle.putString("isType", "2");
        final AddWorkerActivity edit = start(AddWorkerActivity.class, intent(AddWorkerActivity.class).putExtras(bundle));
        type(edit, R.id.hose_gr_bank_tv, "示范银行城西支行");
        edit.findViewById(R.id.tv_addr_submit).performClick();
        waitFor(edit::isFinishing);
        // the stored worker has the new bank and still the note it had
        assertEquals("示范银行城西支行", worker.get("accontName"));
        // The note field was left alone, so the save must carry the old note over.
        assertEquals("水电工", worker.get("content"));
    }

    @Test
    public void aCleaningIsAppliedForAHouseFoundBySearch() {
        Intent intent = intent(AddRepairCleaningActivity.class);
        Bundle bundle = new Bundle();
        // isBjWxBj "2" is put as a Serializable String and makes the screen an application for
        // cleaning, as its title shows.
        bundle.putSerializable("isBjWxBj", "2");
        intent.putExtras(bundle);
        final AddRepairCleaningActivity apply = start(AddRepairCleaningActivity.class, intent);
        assertEquals("申请保洁", ((TextView) apply.findViewById(R.id.tv_tfour_name)).getText().toString());
        apply.findViewById(R.id.tv_aarc_submit).performClick();
        // Submitting before any house is chosen is refused with a toast.
        assertEquals("请重新选择房源地址", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.rl_aarc_ssbuju).performClick();
        Intent searchIntent = started(SearchActivity.class);
        // Unlike the other pickers, the search screen is driven here. Typing the house number
        // lists the house, tapping the row sets result 110, and that result and its data are then
        // passed to the apply screen by hand.
        final SearchActivity search = start(SearchActivity.class, searchIntent);
        type(search, R.id.et_asp_srkuang, "FY301");
        final android.support.v7.widget.RecyclerView found = search.findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> shows(search, "编号：FY301"));
        found.getChildAt(0).performClick();
        assertEquals(110, shadowOf(search).getResultCode());
        shadowOf(apply).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("河畔小区3栋1单元502-A室", ((TextView) apply.findViewById(R.id.tv_aarc_search)).getText().toString());

        apply.findViewById(R.id.tv_aarc_yytime).performClick();
        // Accepts the default time in the appointment picker dialog.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(apply, R.id.et_aarc_fankui, "厨房油烟机清洗");
        apply.findViewById(R.id.tv_aarc_submit).performClick();
        // The application is sent asynchronously, so the test waits for the success toast before
        // checking that the screen finished.
        waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        Map<String, Object> saved = null;
        // Finds the new cleaning row by the typed content; the last matching row wins.
        for (Map<String, Object> row : server().rows("/v2/rentservice/table_clean")) {
            if ("厨房油烟机清洗".equals(row.get("repairServiceContent"))) saved = row;
        }
        assertNotNull(saved);
        assertEquals("301", saved.get("houseId"));
        // Besides the house, the stored row carries the customer and a type of "1".
        assertEquals("王经理", saved.get("customer"));
        assertEquals("1", saved.get("type"));
    }

    @Test
    public void aProgressRemarkIsSavedOnAnOrder() {
        Intent intent = intent(RentAfterProgressRemarkActivity.class);
        intent.putExtra("relevanceId", "wx1");
        RentAfterProgressRemarkActivity remark = start(RentAfterProgressRemarkActivity.class, intent);
        // Saving an empty remark is refused with a toast.
        remark.findViewById(R.id.tv_arapr_save).performClick();
        assertEquals("进度备注不能为空", ShadowToast.getTextOfLatestToast());
        type(remark, R.id.et_arapr_note, "已联系租客，明早上门");
        remark.findViewById(R.id.tv_arapr_save).performClick();
        waitFor(remark::isFinishing);
        assertEquals(112, shadowOf(remark).getResultCode());
        // the order's details list the note among its progress, with who wrote it
        Bundle bundle = new Bundle();
        // The details screen is built from the first stored repair row, round-tripped through JSON
        // into a RepairCleaningList. The note shows only if that row is the order "wx1" the remark
        // was saved against.
        bundle.putSerializable("repairCleaningList", JSON.parseObject(JSON.toJSONString(server().rows("/v2/rentservice/table_web_repair").get(0)), RepairCleaningList.class));
        bundle.putSerializable("isBjWxBj", "1");
        final RepairCleaningDetailsActivity details = start(RepairCleaningDetailsActivity.class, intent(RepairCleaningDetailsActivity.class).putExtras(bundle));
        waitFor(() -> shows(details, "已联系租客，明早上门"));
        // The note is listed together with its follower line.
        assertTrue(shows(details, "跟进人：王经理"));
    }
}

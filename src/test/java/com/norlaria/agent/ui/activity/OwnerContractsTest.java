/*
 * Exercises the owner contract screens: the work-bench list split by contract state into pager
 * tabs, the details screen with its header and tabs, the approve and reject flow in its dialog,
 * and opening a contract for change. details builds the details intent from a pact id, an open
 * entry and an audit status, then waits until the tab bar has tabs, the sign that the screen has
 * loaded. Several tests change the stub server's rows or a contract's term and end with
 * Harness.reset. The reject half of the approval test also resets and logs in again, so it starts
 * from the seeded contract that is still waiting.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Browsing owner contracts and reading one; the approval it opens for. */
@RunWith(RobolectricTestRunner.class)
public class OwnerContractsTest {

    @Before
    public void setUp() {
        Harness.login();
    }

    /**
     * In these tests "3" goes with the ended yz2, whose next button reads 删除, and "2" with the
     * waiting yz3, whose next button reads 审批.
     */
    private static OwnerContractDetailsActivity details(String pactId, String openEntry, String auditStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerContractDetailsActivity.class)
                .putExtra("openEntry", openEntry).putExtra("pactId", pactId).putExtra("auditStatus", auditStatus);
        OwnerContractDetailsActivity screen = AfterRentServicesTest.start(OwnerContractDetailsActivity.class, intent);
        // A tab bar with no tabs means the contract has not loaded yet, so every caller gets a
        // filled screen.
        waitFor(() -> ((XTabLayout) screen.findViewById(R.id.tl_mpi_layout)).getTabCount() > 0);
        return screen;
    }

    /**
     * Reading from the decor view finds TextViews inside any attached page as well as the header.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The tall screen lets the lists lay out more rows at once; row searches only attached
     * children, so rows beyond a normal screen's fold would read as missing.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theWorkBenchListsContractsByStateAndOpensOneWithItsTabs() {
        // Harness.term is called on yz3 twice: with 200 as the last value it stays under 租期中, and
        // with 20 it moves to the 即将到期 tab, flagged 20天后.
        Harness.term("/v2/compact/qian_yue", "yz3", -300, 200);
        // the work bench's 业主合同 tool opens on 租期中: 孙业主's contract, not 赵业主's or 钱业主's (已退房)
        Intent fromBench = new Intent(RuntimeEnvironment.getApplication(), MyOwnerActivity.class).putExtra("MOVE", "业主到期");
        MyOwnerActivity list = AfterRentServicesTest.start(MyOwnerActivity.class, fromBench);
        waitFor(() -> row(TenantContractsTest.tab(list, 0), "孙业主") != null);
        // Both 赵业主 and 钱业主 must be absent from the first tab; row returns null for a name among
        // none of the laid-out rows.
        assertTrue(row(TenantContractsTest.tab(list, 0), "赵业主") == null && row(TenantContractsTest.tab(list, 0), "钱业主") == null);
        // the filter bar names what each chooser picks
        for (String word : new String[]{"部门/人员", "角色", "筛选", "签约部门"}) assertTrue(word, AfterRentServicesTest.shows(list, word));
        // once it ends within the 90 days, 即将到期 lists it with the days left
        Harness.term("/v2/compact/qian_yue", "yz3", -300, 20);
        ((ViewPager) list.findViewById(R.id.vp_ctl_viewPager)).setCurrentItem(1);
        // The row is waited for because the page fills only after the pager switches to it.
        waitFor(() -> row(TenantContractsTest.tab(list, 1), "孙业主") != null);
        assertEquals("20天后", text(row(TenantContractsTest.tab(list, 1), "孙业主"), R.id.ht_item_flag));
        // Tab 3 holds the ended contracts, and both ended owners must be listed before one is
        // opened.
        RecyclerView ended = TenantContractsTest.tab(list, 3);
        waitFor(() -> row(ended, "钱业主") != null && row(ended, "赵业主") != null);
        row(ended, "钱业主").performClick();
        // The row click only starts an intent; its pactId yz2 and openEntry 3 are checked before
        // the details screen is built from that same intent.
        Intent open = AfterRentServicesTest.started(OwnerContractDetailsActivity.class);
        assertEquals("yz2", open.getStringExtra("pactId"));
        assertEquals("3", open.getStringExtra("openEntry"));

        OwnerContractDetailsActivity screen = AfterRentServicesTest.start(OwnerContractDetailsActivity.class, open);
        XTabLayout tabs = screen.findViewById(R.id.tl_mpi_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("钱业主", text(screen, R.id.tv_oc_name));
        assertEquals("3800元/月", text(screen, R.id.tv_oc_price));
        assertEquals("押一付三", text(screen, R.id.tv_oc_zhiFu));
        // tabTitles joins the five tab titles in order with slashes.
        assertEquals("业主/合同/步骤/收支/退租", tabTitles(tabs));
        assertEquals("136****0002", text(screen, R.id.tv_oif_phone));
        assertEquals("河畔支行", text(screen, R.id.tv_oif_branch));
        assertEquals("YZ-2025-002", text(screen, R.id.tv_mpi_ht_num));
        assertEquals("删除", text(screen, R.id.tv_oc_next_button));
        // The term changes made above are undone so later tests see the contract as seeded.
        Harness.reset();
    }

    /** The 收支 tab lists the contract's own lines: 钱业主's first rent, not other contracts' lines or bill reminders. */
    @Test
    public void theIncomeTabListsOnlyTheContractsOwnLines() {
        OwnerContractDetailsActivity screen = details("yz2", "3", "");
        ViewPager pages = screen.findViewById(R.id.vp_oc_ViewPager);
        // The fragment for position 3 is taken from the pager's adapter to reach the 收支 tab's own
        // RecyclerView, and a count of 1 means the first rent alone.
        pages.setCurrentItem(3);
        waitFor(() -> AfterRentServicesTest.shows(screen, "首期房租"));
        RecyclerView lines = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView().findViewById(R.id.rv_rlv_recycler);
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    /** A contract that holds no house user still opens from the list with its header and tabs. */
    @Test
    public void aContractWithoutAHouseUserOpensWithItsTabs() {
        // The houseUser key is dropped from yz2's seeded row before the screen opens, yet 钱业主 must
        // still fill both the header and the owner tab.
        for (Map<String, Object> contract : server().rows("/v2/compact/qian_yue")) {
            if ("yz2".equals(contract.get("id"))) contract.remove("houseUser");
        }
        OwnerContractDetailsActivity screen = details("yz2", "3", "");
        assertEquals("钱业主", text(screen, R.id.tv_oc_name));
        assertEquals("钱业主", text(screen, R.id.tv_oif_name));
        Harness.reset();
    }

    /** The approval dialog as the details screen shows it for yz3, with the remark typed. */
    private static View approvalDialog(String remark) {
        OwnerContractDetailsActivity screen = details("yz3", "2", "");
        assertEquals("审批", text(screen, R.id.tv_oc_next_button));
        screen.findViewById(R.id.tv_oc_next_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.lv_dyny_text) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.lv_dyny_text)).setText(remark);
        return dialog;
    }

    /**
     * Waits until the stub server has seen complete_task, then returns that path's last
     * parameters; each call in one assertion waits and reads again.
     */
    private static Map<String, Object> completed() {
        waitFor(() -> server().lastParams("/v2/workflow/work_flow_def/complete_task") != null);
        return server().lastParams("/v2/workflow/work_flow_def/complete_task");
    }

    @Test
    public void anApproverPassesOrRejectsAContractWithARemark() {
        approvalDialog("同意").findViewById(R.id.tv_dyny_ok).performClick();
        waitFor(() -> "已通过审批!".equals(ShadowToast.getTextOfLatestToast()));
        // A pass is sent as status 1 with the typed remark and the task id task-yz3.
        assertEquals("1/同意/task-yz3", completed().get("status") + "/" + completed().get("remark") + "/" + completed().get("taskId"));
        // Opened again, the contract reads 已审批 and its next action becomes 下一步.
        OwnerContractDetailsActivity passed = details("yz3", "2", "");
        waitFor(() -> "已审批".equals(text(passed, R.id.tv_oc_audit)));
        assertEquals("下一步", text(passed, R.id.tv_oc_next_button));

        Harness.reset();   // the contract as seeded, still waiting, to be rejected
        Harness.login();
        View dialog = approvalDialog("资料不全");
        dialog.findViewById(R.id.tv_dyny_quxiao).performClick();   // 驳回: choose where it goes back to
        dialog.findViewById(R.id.tv_dyny_ok).performClick();         // back to the one who submitted it
        waitFor(() -> "已驳回审批!".equals(ShadowToast.getTextOfLatestToast()));
        // A rejection back to the submitter is sent as status 0 with taskTargetType 0 and the
        // typed remark.
        assertEquals("0/资料不全/0", completed().get("status") + "/" + completed().get("remark") + "/" + completed().get("taskTargetType"));
        OwnerContractDetailsActivity rejected = details("yz3", "2", "");
        waitFor(() -> "已驳回".equals(text(rejected, R.id.tv_oc_audit)));
        Harness.reset();
    }

    /** A rejection begun and left with the back key does not turn the next 同意 into a rejection. */
    @Test
    public void aRejectionLeftWithTheBackKeyLeavesTheNextApprovalAPass() {
        // The rejection is begun on one details screen and its dialog cancelled, as the back key
        // does; the pass then comes from a new details screen for the same contract.
        approvalDialog("资料不全").findViewById(R.id.tv_dyny_quxiao).performClick();
        ShadowDialog.getLatestDialog().cancel();
        details("yz3", "2", "").findViewById(R.id.tv_oc_next_button).performClick();
        // The wait also checks isShowing, because the cancelled dialog can still be the latest one
        // until the new dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.lv_dyny_text) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.lv_dyny_text)).setText("同意");
        dialog.findViewById(R.id.tv_dyny_ok).performClick();
        waitFor(() -> completed() != null);
        assertEquals("1/同意", completed().get("status") + "/" + completed().get("remark"));
        Harness.reset();
    }

    /** 修改合同 on a contract under approval opens the signing pages on its saved term, which the company's month rule leaves as it is. */
    @Test
    public void aContractOpenedForChangeKeepsItsSavedEndDate() {
        // ll_oc_button_six opens the signing pages for change, and the start date 2024-02-01 marks
        // the saved term as loaded.
        details("yz3", "2", "").findViewById(R.id.ll_oc_button_six).performClick();
        OwnerSigningActivity signing = AfterRentServicesTest.start(OwnerSigningActivity.class, AfterRentServicesTest.started(OwnerSigningActivity.class));
        waitFor(() -> "2024-02-01".equals(text(signing, R.id.tv_ocii_start)));
        waitFor(() -> server().lastParams("/v2/sys/decision/get") != null);   // the month rule, asked for as the page opens
        long answered = System.currentTimeMillis() + 1000;                     // its answer changes nothing on screen
        // A real second is waited out so that the month rule's answer has arrived and been handled
        // before the end date is read; reading at once could pass before the answer lands.
        waitFor(() -> System.currentTimeMillis() > answered);
        // The saved end date stays 2026-01-31 and is not worked out again from the start date.
        assertEquals("2026-01-31", text(signing, R.id.tv_ocii_end));
        Harness.reset();
    }

    /** The list row that shows this owner's name. */
    static View row(RecyclerView rows, String owner) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (owner.equals(text(rows.getChildAt(i), R.id.tv_item_ht_name))) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * A slash goes before every title except the first, so five tabs give four slashes.
     */
    private static String tabTitles(XTabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : "/").append(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }
}

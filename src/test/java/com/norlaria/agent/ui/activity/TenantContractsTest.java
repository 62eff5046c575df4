/*
 * Robolectric tests for the tenant-contract screens: lists by state, details and their tabs,
 * voiding, the QR code and e-contract links, generating the formal contract, refusing a sale
 * contract, approval, and a house's own contracts. They finish with an adapter binding check.
 * Helpers find a row by scrolling through a RecyclerView, reach the list on a ViewPager tab, and
 * read stored server rows by family and id; shows, start and started come from
 * AfterRentServicesTest. Each test builds the intent the calling screen would, waits for
 * asynchronous loads with waitFor, and checks text, the next started intent, toasts, and stored or
 * sent server data. JUnit 4 does not fix the order of the two @Before methods.
 */
package com.norlaria.agent.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.shows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.barteksc.pdfviewer.PDFView;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.ui.adapter.TenantContractAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Tenant contracts listed, read and worked, approved, and a house's contracts. */
@RunWith(RobolectricTestRunner.class)
public class TenantContractsTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }

    @Before
    public void logIn() {
        Harness.login();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The intent the contract lists build for a row (MyTenantFragment.onItemClick). */
    private static Intent details(String pactId, String status) {
        // The status extra comes from each test, for example "1" or "20".
        return intent(TenantContractDetailsActivity.class).putExtra("openEntry", "3").putExtra("pactId", pactId)
                .putExtra("statusType", "2").putExtra("status", status);
    }

    /** The row of the screen's (first) list that shows the text, scrolled into view. */
    private static View row(Activity screen, String text) {
        // Uses the first view with id rv_rlv_recycler found in the screen's tree.
        return row(screen, (RecyclerView) screen.findViewById(R.id.rv_rlv_recycler), text);
    }

    private static View row(Activity screen, RecyclerView list, String text) {
        // A RecyclerView lays out only the rows in view, so each position is scrolled to and the
        // screen laid out first; shows is called there only for that side effect, and its result
        // is ignored. The visible children are then searched, and the first that shows the text is
        // returned. If no position yields a match, AssertionError is thrown.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shows(screen, text);   // lays the list out
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void clickRow(Activity screen, String text) {
        row(screen, text).performClick();
    }

    private static View latestDialog() {
        // The decor view of the most recent dialog, where the dialog's own ids are looked up.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static Map<String, Object> row(String family, String id) {
        // findFirst().get() throws NoSuchElementException when no stored row has the id.
        return server().rows(family).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
    }

    /** The list of the tab (page) at this position of a contract list screen. */
    static RecyclerView tab(Activity screen, int position) {
        // Reaches the list inside the fragment that the pager adapter's getItem gives for that
        // position.
        ViewPager pages = screen.findViewById(R.id.vp_ctl_viewPager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(position).getView().findViewById(R.id.rv_rlv_recycler);
    }

    private static boolean tabShows(Activity screen, int position, String text) {
        // Lays the screen out, then searches only this tab's list, so rows on other tabs do not
        // count.
        shows(screen, text);   // lays the pages out
        return shows(tab(screen, position), text);
    }

    @Test
    public void theElectronicContractScreenListsEachTabsContracts() {
        // the work bench's 电子签约 cell opens it without extras: 待确认, 待生效, 生效 (in force), 已作废
        NoCompletedElectronicContractActivity list = start(NoCompletedElectronicContractActivity.class, intent(NoCompletedElectronicContractActivity.class));
        ViewPager pages = list.findViewById(R.id.vp_ctl_viewPager);
        // Each tab is selected before it is searched, so its page is built and loaded.
        pages.setCurrentItem(1);
        waitFor(() -> tabShows(list, 1, "孙强"));
        pages.setCurrentItem(2);
        waitFor(() -> tabShows(list, 2, "赵丽"));
        // Each name appears only on its own tab, and the contract of 张三 on neither of these two.
        assertFalse(tabShows(list, 1, "赵丽") || tabShows(list, 2, "孙强") || tabShows(list, 2, "张三"));
        assertTrue(shows(list, "待生效"));
    }

    @Test
    public void myContractsAreListedByStateAndOpenTheirDetails() {
        // Changes contract 7001's term on the server before the list loads; the 10 matches the
        // "10天后搬出" the list then shows.
        Harness.term("/v2/compact/chengzu", "7001", -355, 10);
        // the work bench opens the list without extras: 待生效, waiting for the tenant's signature
        MyTenantActivity list = start(MyTenantActivity.class, intent(MyTenantActivity.class));
        waitFor(() -> shows(list, "孙强") && tabShows(list, 0, "孙强"));
        // Names that belong to other states must be absent from the first tab.
        assertFalse(tabShows(list, 0, "王小明") || tabShows(list, 0, "郑签") || tabShows(list, 0, "张三"));
        // the filter bar names what each chooser picks
        for (String word : new String[]{"部门/人员", "角色", "筛选", "签约部门"}) assertTrue(word, shows(list, word));
        // 王小明's contract ends in 10 days, within the 30 days of 即将搬出
        waitFor(() -> tabShows(list, 3, "10天后搬出"));
        // The row is searched on the 即将搬出 tab's own list, at index 3.
        row(list, tab(list, 3), "王小明").performClick();
        TenantContractDetailsActivity details = start(TenantContractDetailsActivity.class, started(TenantContractDetailsActivity.class));
        waitFor(() -> shows(details, "王小明") && shows(details, "1500元/月") && shows(details, "10天后搬出"));
        // the tenant and contract tabs, then the hand-over tab once it is chosen
        waitFor(() -> shows(details, "11010519491231002X") && shows(details, "ZK-2024-001"));
        ((ViewPager) details.findViewById(R.id.vp_mpi_ViewPager)).setCurrentItem(2);
        // Page 2 is the hand-over tab, showing the meters' readings.
        waitFor(() -> shows(details, "空调") && shows(details, "5（底）"));
        // The contract's term was changed above, so the seeded rows are restored.
        Harness.reset();
    }

    @Test
    public void theHandOverTabKeepsThePricesWhenTheLastMeterHasNone() {
        // Appends a meter of type "30" with a base number of 50 and no price to contract 7001's
        // hand-over record, so that it is the last meter. The cast of meterDetaile to a list is
        // unchecked.
        for (Map<String, Object> delivery : server().rows("/v2/house/house_delivery")) {
            if ("7001".equals(delivery.get("compactId"))) ((java.util.List<Object>) delivery.get("meterDetaile")).add(JSON.parseObject("{\"type\":\"30\",\"baseNumber\":\"50\"}"));
        }
        TenantContractDetailsActivity details = start(TenantContractDetailsActivity.class, details("7001", "1"));
        ((ViewPager) details.findViewById(R.id.vp_mpi_ViewPager)).setCurrentItem(2);
        // The earlier meters' readings must still show even though the last meter carries no
        // price.
        waitFor(() -> shows(details, "5（底）") && shows(details, "1.2（底）"));
        // The hand-over row was changed above, so the seeded rows are restored.
        Harness.reset();
    }

    @Test
    public void aContractIsVoidedFromItsDetails() {
        TenantContractDetailsActivity screen = start(TenantContractDetailsActivity.class, details("7003", "20"));
        // The action grid's adapter is set only once the details load, so both are awaited.
        GridView grid = screen.findViewById(R.id.gv_mpi_btButtons);
        waitFor(() -> shows(screen, "孙强") && grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds a fresh cell only to read its text; the matching position is then
            // clicked, with the position doubling as the id.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (shows(cell, "作废")) grid.performItemClick(cell, i, i);
        }
        // Confirms the void in the alert dialog that the action opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "该合同作废成功!".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf accepts the stored status whether it is a number or text; voiding takes
        // 7003 from "20" to "21".
        assertEquals("21", String.valueOf(row("/v2/compact/chengzu", "7003").get("status")));
        Harness.reset();
    }

    @Test
    public void theSigningQrCodeAndTheElectronicContractOpenFromTheDetails() throws Exception {
        TenantContractDetailsActivity screen = start(TenantContractDetailsActivity.class, details("7001", "1"));
        // The QR entry becomes visible only after the contract loads.
        waitFor(() -> screen.findViewById(R.id.ll_mpi_qrCode).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_mpi_qrCode).performClick();
        Intent qr = started(ShowQRCodeActivity.class);
        // Both links are built on the server's base URL and name the contract 7001.
        assertEquals(server().baseUrl() + "/files/econtract-7001-qr.png", qr.getStringExtra("qr_code_url"));
        // The QR screen opens with the passed URL and shows its title.
        assertTrue(shows(start(ShowQRCodeActivity.class, qr), "签约二维码"));

        screen.findViewById(R.id.tv_tfour_size1).performClick();
        Intent contract = started(CheckElectronicContractActivity.class);
        String link = server().baseUrl() + "/files/econtract-7001.html";
        assertEquals(link, contract.getStringExtra("qr_contract_link"));
        // opened to read, not to generate the formal contract
        CheckElectronicContractActivity page = start(CheckElectronicContractActivity.class, contract);
        // Opened only to read, the screen hides its generate button.
        assertEquals(View.GONE, page.findViewById(R.id.tv_cec_generate).getVisibility());
        // the page it loads is this contract's
        assertEquals(link, shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_cec_contract)).getLastLoadedUrl());
        // Fetches the same link with a plain blocking OkHttp call on the test thread, to show that
        // the page served belongs to this contract.
        String text = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().string();
        assertTrue(text.contains("ZK-2024-001") && text.contains("王小明"));
    }

    @Test
    public void aSignedElectronicContractBecomesTheFormalOne() {
        // the home page's 已签字 cell: the first page preset to signed contracts
        MyTenantActivity list = start(MyTenantActivity.class, intent(MyTenantActivity.class).putExtra("position", 0).putExtra("type", 1));
        // The list opens with position 0 and type 1, and waits for the signed contract to appear.
        waitFor(() -> shows(list, "郑签"));
        assertFalse(tabShows(list, 0, "张三"));   // 已退房
        // The row's first button fetches the e-contract link and opens it with isGeneratePact set.
        row(list, "郑签").findViewById(R.id.ll_imp_button_one).performClick();
        // the list fetches the contract's e-contract link and opens it to generate the formal contract
        Intent open = started(CheckElectronicContractActivity.class);
        assertTrue(open.getBooleanExtra("isGeneratePact", false));
        CheckElectronicContractActivity screen = start(CheckElectronicContractActivity.class, open);
        screen.findViewById(R.id.tv_cec_generate).performClick();
        waitFor(() -> "生成正式合同成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Generating the formal contract stores status "0" on contract 7005.
        assertEquals("0", String.valueOf(row("/v2/compact/chengzu", "7005").get("status")));
    }

    @Test
    public void aContractPdfThatCannotBeDownloadedSaysSo() {
        // pdfium draws the pages on the device only; here the download's failure path is checked
        TenantContractPreviewActivity missing = start(TenantContractPreviewActivity.class,
                intent(TenantContractPreviewActivity.class).putExtra("path", "http://127.0.0.1:9/files/none.pdf"));
        // Port 9 on the loopback address serves nothing here, so the download fails and its toast
        // shows.
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed download the PDF view is left recycled.
        assertTrue(((PDFView) missing.findViewById(R.id.pdfview)).isRecycled());
    }

    @Test
    public void aSaleContractAwaitingReviewIsRefusedWithAReason() {
        // The list opens on position 0, where the sale contract awaiting review is shown.
        PartSaleContractActivity list = start(PartSaleContractActivity.class, intent(PartSaleContractActivity.class).putExtra("position", 0));
        waitFor(() -> shows(list, "钱多多"));
        clickRow(list, "钱多多");
        PartSaleContractFailDetailsActivity details = start(PartSaleContractFailDetailsActivity.class, started(PartSaleContractFailDetailsActivity.class));
        waitFor(() -> shows(details, "河畔小区3座栋1单元502室"));

        details.findViewById(R.id.apd_approval_refuse).performClick();
        // The same dialog view is kept for both clicks: the first is refused for want of a remark,
        // and the dialog stays for the second.
        View dialog = latestDialog();
        dialog.findViewById(R.id.dih_ok_tv).performClick();
        assertEquals("请输入备注!", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dih_input_more_et)).setText("证件照片不清楚");
        dialog.findViewById(R.id.dih_ok_tv).performClick();
        // A successful refusal closes the details screen, so the wait ends when it is finishing.
        waitFor(details::isFinishing);
        // The stored sale contract sc1 gets status "4" and the remark as its auditDesc.
        assertEquals("4", String.valueOf(row("/v2/compact/commission", "sc1").get("status")));
        assertEquals("证件照片不清楚", row("/v2/compact/commission", "sc1").get("auditDesc"));
    }

    @Test
    public void aPendingContractIsApprovedWithARemark() {
        // type "tenant" lists tenant contracts pending approval; a contract that is not pending is
        // absent.
        ContractApprovalActvity list = start(ContractApprovalActvity.class, intent(ContractApprovalActvity.class).putExtra("type", "tenant"));
        waitFor(() -> shows(list, "周杰"));
        assertFalse(shows(list, "王小明"));
        clickRow(list, "周杰");
        Intent opened = started(TenantContractDetailsActivity.class);
        TenantContractDetailsActivity screen = start(TenantContractDetailsActivity.class, opened);
        TextView approve = screen.findViewById(R.id.tv_mpi_green_button);
        // Waits for both the approve label and the action grid, so the details are fully loaded
        // before the click.
        waitFor(() -> "审批".contentEquals(approve.getText()) && ((GridView) screen.findViewById(R.id.gv_mpi_btButtons)).getAdapter() != null);

        approve.performClick();
        // An empty remark is refused with a toast; the next approve click opens a new dialog, so
        // latestDialog is read again each time.
        latestDialog().findViewById(R.id.tv_dyny_ok).performClick();
        assertEquals("请输入备注!", ShadowToast.getTextOfLatestToast());

        approve.performClick();
        ((TextView) latestDialog().findViewById(R.id.lv_dyny_text)).setText("租金合理");
        latestDialog().findViewById(R.id.tv_dyny_ok).performClick();
        waitFor(() -> "已通过审批!".equals(ShadowToast.getTextOfLatestToast()));
        // Approval completes the workflow task: status "1", the remark, and the task id tied to
        // contract 7004.
        Map<String, Object> sent = server().lastParams("/v2/workflow/work_flow_def/complete_task");
        assertEquals("1", sent.get("status"));
        assertEquals("租金合理", sent.get("remark"));
        assertEquals("task-7004", sent.get("taskId"));
        // reopened, the contract shows as approved and offers no approval
        TenantContractDetailsActivity again = start(TenantContractDetailsActivity.class, opened);
        waitFor(() -> "已审批".contentEquals(((TextView) again.findViewById(R.id.tv_mpi_audit)).getText()));
        assertFalse("审批".contentEquals(((TextView) again.findViewById(R.id.tv_mpi_green_button)).getText()));
        // The approval changed server data, so the seeded rows are restored.
        Harness.reset();
    }

    @Test
    public void rejectedContractsAreListedForRework() {
        // The rework list at position 0 shows only rejected contracts.
        RejectContractActivity screen = start(RejectContractActivity.class, intent(RejectContractActivity.class).putExtra("position", 0));
        waitFor(() -> shows(screen, "赵丽"));
        assertFalse(shows(screen, "王小明"));
    }

    @Test
    public void aWholeRentedHouseListsItsOwnContracts() {
        // The parent id equals the house's own id, as for a whole house rather than one of its
        // rooms.
        HouseType house = new HouseType();
        house.setId("311");
        house.setParentId("311");
        // as HousingDetailsActivity opens it: type "1" when the whole house is rented
        HousingContractActivity screen = start(HousingContractActivity.class, intent(HousingContractActivity.class).putExtra("type", "1")
                .putExtra("houseId", "311").putExtra("houseParentId", "311").putExtra("houseType", house).putExtra("code", "2"));
        waitFor(() -> shows(screen, "赵丽"));
        assertFalse(shows(screen, "王小明"));
        clickRow(screen, "赵丽");
        // The row opens the details with that contract's id, 7002.
        assertEquals("7002", started(TenantContractDetailsActivity.class).getStringExtra("pactId"));
    }

    /**
     * A Pact with only the audit status and the status set, which are the two fields the adapter's
     * button depends on here.
     */
    private static Pact pact(String auditStatus, String status) {
        Pact pact = new Pact();
        pact.setContractAuditStatus(auditStatus);
        pact.setStatus(status);
        return pact;
    }

    /** With the approval flow on, an approved contract let out (status 16) or a rejected one broken (13) has no 更多, even in a row that showed one. */
    @Test
    public void anApprovedOrRejectedContractWithoutFurtherStepsInARecycledRowShowsNoMoreButton() {
        // A bare Activity supplies the context and theme the adapter's layout needs.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TenantContractAdapter contracts = new TenantContractAdapter(a, R.layout.tenantcontract_item,
                Arrays.asList(pact("2", "0"), pact("2", "16"), pact("3", "13")));
        // "1" turns the approval flow on for the adapter, as the javadoc above describes.
        contracts.setHtStatus("1");
        // One holder is reused for every bind, as a recycled row would be.
        BaseViewHolder row = contracts.onCreateViewHolder(new FrameLayout(a), 0);
        // For positions 1 and 2, position 0 is bound first so the row shows 更多, then the
        // ineligible contract is bound into the same row. Binding it must clear both the text and
        // the image, or the button left from position 0 would remain.
        for (int ineligible = 1; ineligible <= 2; ineligible++) {
            contracts.onBindViewHolder(row, 0);
            assertEquals("更多", ((TextView) row.getView(R.id.tv_imp_button_three)).getText().toString());
            contracts.onBindViewHolder(row, ineligible);
            assertEquals("", ((TextView) row.getView(R.id.tv_imp_button_three)).getText().toString());
            assertNull(((ImageView) row.getView(R.id.iv_imp_button_three)).getDrawable());
        }
    }
}

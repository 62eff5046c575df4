package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.clickInDialog;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.dialogShows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ResourceOwnerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * J41-J46: the resource pool's tenant and owner leads, their editors and follow-ups, each screen started
 * with the intent its caller builds, against the stand-in server's lead rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** Picks a follow-up way from the sheet (the ways come from the dictionary), writes it and saves. */
    private static void writeFollowUp(Activity a, String way, String content) {
        a.findViewById(R.id.bt_arfu_save).performClick();
        assertEquals("请选择跟进方式", ShadowToast.getTextOfLatestToast());
        waitFor(() -> {
            if (!dialogShows(way)) a.findViewById(R.id.tv_arfu_genjintype).performClick();
            return dialogShows(way);
        });
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), way);
        type(a, R.id.et_arfu_remind_content, content);
        a.findViewById(R.id.bt_arfu_save).performClick();
        waitFor(a::isFinishing);
    }

    /** The stand-in lists the newest row first. */
    private static Map<String, Object> newest(String family) {
        return server().rows(family).get(0);
    }

    @Test
    public void callLogListsEachNumberOnceByKindAndHandsThePickedOneBack() {
        long now = System.currentTimeMillis();
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(java.util.Arrays.asList("_id", "date", "duration", "name", "number", "type"));
        calls.setResults(new Object[][]{
                {1, now - 5 * 60_000, 30L, "张晓明", "13900000011", CallLog.Calls.INCOMING_TYPE},
                {2, now - 50 * 60_000, 0L, "张晓明", "13900000011", CallLog.Calls.INCOMING_TYPE},
                {3, now - 3 * 86_400_000L, 0L, null, "13900000099", CallLog.Calls.MISSED_TYPE}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        // As EditTenantInformationActivity and EditOwnerDataActivity open it (request 100).
        GetCallRecordActivity a = start(GetCallRecordActivity.class, intent(GetCallRecordActivity.class));
        ListView list = a.findViewById(R.id.call_log_listview);
        assertEquals(2, list.getAdapter().getCount());
        int row = "13900000011".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.call_log_item_number)).getText().toString()) ? 0 : 1;
        // The newest call of the number gives the time: five minutes ago.
        assertEquals("5分钟", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.call_log_item_date)).getText().toString());

        a.findViewById(R.id.ll_cll_chooseList).performClick();
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未接来电");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("13900000099", shadowOf(a).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void newOwnerLeadNeedsANameAndIsStoredWithTheCommunitysArea() {
        // As the resource pool's add button opens it on the owner page.
        EditOwnerDataActivity a = start(EditOwnerDataActivity.class, intent(EditOwnerDataActivity.class).putExtra("new", "new"));
        a.findViewById(R.id.bt_aeod_submit).performClick();
        assertEquals("请输入客户姓名!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_aeod_name, "孙伟");
        type(a, R.id.et_aeod_phone, "13900000031");
        a.findViewById(R.id.ll_aeod_community_name).performClick();
        Intent location = shadowOf(a).getNextStartedActivity();
        assertEquals(101, location.getIntExtra("chooseMap", 0));
        shadowOf(a).receiveResult(location, 101, new Intent().putExtra("name", "河畔小区").putExtra("lng", "120.131").putExtra("lat", "30.271"));
        // The nearest city, district and business circle of the community's point.
        waitFor(() -> "杭州 / 西湖区 / 黄龙".equals(((TextView) a.findViewById(R.id.tv_aeod_business_circle)).getText().toString()));
        type(a, R.id.et_aeod_building_block, "5");
        type(a, R.id.et_aeod_unit, "2");
        type(a, R.id.et_aeod_room, "801");
        type(a, R.id.et_aeod_monthly, "3800");
        a.findViewById(R.id.ll_aeod_owner_nature).performClick();
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "私盘");
        a.findViewById(R.id.bt_aeod_submit).performClick();
        waitFor(() -> "孙伟".equals(newest("/v2/owner/owner_resource_pool").get("ownerName")));
        Map<String, Object> row = newest("/v2/owner/owner_resource_pool");
        assertEquals("2", row.get("houseRenterType"));
        assertEquals("6", row.get("followStatus"));
        assertEquals("d2", row.get("shangquanId"));
        assertEquals("河畔小区", row.get("xiaoquName"));
        // The pool is told to show and reload its 私盘 page, the first one.
        waitFor(a::isFinishing);
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        FragmentSwitchPageBean page = (FragmentSwitchPageBean) told.get(told.size() - 1).getSerializableExtra(a.getString(R.string.fragment_switch_page));
        assertEquals(0, page.getSwitchPage());
    }

    @Test
    public void tenantFollowUpNeedsAWayAndIsStoredForTheLead() {
        Guest guest = new Guest();
        guest.setGuId("gu1");
        // As TenantFollowUpDetailsActivity opens it.
        TenantResourcesFollowUpActivity a = start(TenantResourcesFollowUpActivity.class,
                intent(TenantResourcesFollowUpActivity.class).putExtra("guest", guest).putExtra("isResourcesType", 1));
        writeFollowUp(a, "面谈", "约了周六看房");
        assertEquals(1, shadowOf(a).getResultCode());
        Map<String, Object> row = newest("/v2/meet/guest_follow_log");
        assertEquals("gu1", row.get("gfGuestSourceId"));
        assertEquals("面谈", row.get("gfTypeName"));
        assertEquals("约了周六看房", row.get("gfInfo"));
    }

    @Test
    public void ownerFollowUpIsStoredForTheLead() {
        ResourceOwnerBean owner = new ResourceOwnerBean();
        owner.setId("ow1");
        // As OwnerFollowUpActivity opens it for a private owner (houseRenterType 2).
        OwnerResourcesFollowUpActivity a = start(OwnerResourcesFollowUpActivity.class,
                intent(OwnerResourcesFollowUpActivity.class).putExtra("guest", owner).putExtra("isResourcesType", "2"));
        writeFollowUp(a, "电话", "业主下周回国");
        assertEquals(2, shadowOf(a).getResultCode());
        Map<String, Object> row = newest("/v2/owner/owner_floow");
        assertEquals("ow1", row.get("resourcePoolId"));
        assertEquals("gj01", row.get("floowTypeId"));
        assertEquals("业主下周回国", row.get("floowContent"));
    }

    @Test
    public void assigningPicksAHousekeeperFromTheStaff() {
        // As TenantFollowUpDetailsActivity opens it for a private tenant (request 130).
        SelectAssignHousekeeperActivity a = start(SelectAssignHousekeeperActivity.class,
                intent(SelectAssignHousekeeperActivity.class).putExtra("code", "private_guest"));
        RecyclerView staff = a.findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        staff.measure(0, 0);
        staff.layout(0, 0, 1080, 1920);
        staff.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(130, shadowOf(a).getResultCode());
        assertEquals("李小二", ((Personnel) shadowOf(a).getResultIntent().getSerializableExtra("personnel")).getNickName());
    }
}

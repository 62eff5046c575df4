/*
 * Robolectric tests for the house details screen and the photo upload screen, run against the stub
 * server through Harness. The details tests log in and turn a stored house row into a HouseType
 * through a JSON round trip. They open HousingDetailsActivity with the extras Harness.roomDetails
 * builds, then check the toasts, started intents and recorded request parameters of its actions.
 * Actions in the 更多 sheet are reached through tapOperation, which searches every ViewPager page
 * for the wanted HouseOperation. The two upload tests cover a picked photo's save request and an
 * adapter row rebound from a room with photos to one without.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.HouseBoardTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.ui.adapter.UploadHousingPhotoAdapter;
import com.norlaria.agent.ui.widget.PhotoGridView;
import com.norlaria.server.StubServer;
import com.photoselector.model.PhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** House details and actions. */
@RunWith(RobolectricTestRunner.class)
public class HousingDetailsTest {

    @Test
    public void theDetailsShowTheRoomAndItsMoreActionsLeadToARemark() {
        Harness.login();
        // Takes index 2 of the stored part_house rows; the JSON round trip gives the activity its
        // own HouseType rather than the server's map.
        HouseType room = JSON.parseObject(JSON.toJSONString(server().rows("/v2/house/part_house").get(2)), HouseType.class);
        // as the house list opens a shared-flat room
        final HousingDetailsActivity d = Robolectric.buildActivity(HousingDetailsActivity.class, Harness.roomDetails(room)).setup().get();
        // The heading joins community and room name, so waiting on it means the details have
        // loaded.
        waitFor(() -> screen(d).contains("花园公寓-A室间"));
        assertTrue(screen(d).containsAll(Arrays.asList("1800", "两室一厅 - A室", "向南", "退定", "签约")));

        d.findViewById(R.id.ll_hif_address).performClick();
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(HousingMapActivity.class.getName(), map.getComponent().getClassName());
        // Tapping the address opens the map with the house's latitude as a string extra.
        assertEquals("30.2602", map.getSerializableExtra("lat"));

        // The dirty mark toggles: the first tap marks the house through apply_dirty with id 303,
        // and the second tap unmarks it.
        d.findViewById(R.id.iv_hti_zang_fang).performClick();
        waitFor(() -> "标为脏房成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("303", server().lastParams("/v2/house/house/apply_dirty").get("id"));
        // the house, read again, is marked: the same tap now takes the mark off
        waitFor(() -> "1".equals(d.getHouseType().getIsDirty()));
        d.findViewById(R.id.iv_hti_zang_fang).performClick();
        waitFor(() -> "取消脏房成功!".equals(ShadowToast.getTextOfLatestToast()));

        d.findViewById(R.id.iv_hif_addPhoto).performClick();
        Intent upload = shadowOf(d).getNextStartedActivity();
        assertEquals(UploadHousingPhotoActivity.class.getName(), upload.getComponent().getClassName());

        tapOperation(d, HouseOperation.BZ);
        Intent remark = shadowOf(d).getNextStartedActivity();
        assertEquals(AddRemarksAtHousingActivity.class.getName(), remark.getComponent().getClassName());
        AddRemarksAtHousingActivity r = Robolectric.buildActivity(AddRemarksAtHousingActivity.class, remark).setup().get();
        // tv3 is the title's right-hand text, bound to mTv in BaseActivity; tapping it with an
        // empty remark only shows a toast.
        r.findViewById(R.id.tv3).performClick();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        Harness.type(r, R.id.et_arah_remark, "钥匙在物业");
        r.findViewById(R.id.tv3).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save request carries the typed remark and the same house id, 303.
        assertEquals("钥匙在物业", server().lastParams("/v2/house/house/save").get("remark"));
        assertEquals("303", server().lastParams("/v2/house/house/save").get("id"));
    }

    @Test
    public void theConfigActionOnACentralizedHouseFollowsTheCentralizedMark() {
        // the agent is given the centralized (jz) config mark alone, not the shared-flat (hz) one
        for (Map<String, Object> user : server().rows(StubServer.USERS)) {
            if ("agent".equals(user.get("accountName"))) {
                ((List<Object>) user.get("systemResourcesList")).add(JSON.parseObject("{\"mark\": \"fq_ft_jz_fjpz\"}"));
            }
        }
        Harness.login("agent", "123456");
        // Picks the focus_house row with id 321; get() throws if no such row exists.
        HouseType room = JSON.parseObject(JSON.toJSONString(server().rows("/v2/house/focus_house").stream().filter(h -> "321".equals(h.get("id"))).findFirst().get()), HouseType.class);
        // as the house list opens a centralized room (code "1")
        HousingDetailsActivity d = Robolectric.buildActivity(HousingDetailsActivity.class, Harness.roomDetails(room).putExtra("code", "1")).setup().get();
        tapOperation(d, HouseOperation.PZ);
        Intent config = shadowOf(d).getNextStartedActivity();
        assertEquals(HouseConfigEditAddActivity.class.getName(), config.getComponent().getClassName());
        // The config screen is opened with isIntegrationRent 1, following the centralized mark.
        assertEquals("1", config.getStringExtra("isIntegrationRent"));
        Harness.reset();
    }

    @Test
    public void aPhotoPickedForARoomIsUploadedAndBoundToIt() throws Exception {
        Harness.login();
        // as HousingDetailsActivity opens it for the rooms of a shared flat
        Bundle bundle = new Bundle();
        // One room with id 301, name A室 and third argument 300; the bound photo below must carry
        // 301.
        bundle.putSerializable("names", new ArrayList<>(Arrays.asList(new HouseName("301", "A室", "300"))));
        bundle.putString("type", "2");
        final UploadHousingPhotoActivity u = Robolectric.buildActivity(UploadHousingPhotoActivity.class, new Intent().putExtras(bundle)).setup().get();
        waitFor(() -> screen(u).contains("卧室"));
        HouseBoardTest.rowShowing(u.getWindow().getDecorView(), "公共区域").findViewById(R.id.iv_ihp_addphoto).performClick();
        // Idling the main looper lets the category dialog show before its options are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks each touchable TextView that reads 客厅 in the latest dialog.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "客厅".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        Intent pick = shadowOf(u).getNextStartedActivity();
        File photo = File.createTempFile("living", ".jpg");
        // An 8 x 8 JPEG at quality 90 writes a small readable image file to disk.
        Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        Bundle picked = new Bundle();
        picked.putSerializable("photos", new ArrayList<>(Arrays.asList(new PhotoModel(photo.getPath()))));
        // RESULT_OK with the photos list returns the picked file as the photo picker would.
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(picked));
        // lastParams stays null until the first save_list request is recorded.
        waitFor(() -> server().lastParams("/v2/accessory/pic/save_list") != null);
        Map<String, Object> bound = ((List<Map<String, Object>>) server().lastParams("/v2/accessory/pic/save_list").get("picList")).get(0);
        // subType 112 is the value expected for the 客厅 choice, tblSubId is the room id, and big
        // must be a URL under the stub server's base URL.
        assertEquals("112", bound.get("subType"));
        assertEquals("301", bound.get("tblSubId"));
        assertTrue(String.valueOf(bound.get("big")).startsWith(server().baseUrl()));
    }

    @Test
    public void aRoomWithoutPhotosInARecycledRowShowsNoneOfThePreviousRoomsPhotos() {
        PicUrl photo = new PicUrl();
        photo.setBig("/files/a.jpg");
        photo.setSmall("/files/a.jpg");
        HouseName shown = new HouseName("301", "A室", "300");
        shown.setPicList(new ArrayList<>(Arrays.asList(photo)));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UploadHousingPhotoAdapter rooms = new UploadHousingPhotoAdapter(a, "2", R.layout.item_uploadhousingphoto,
                Arrays.asList(shown, new HouseName("302", "B室", "300")));
        BaseViewHolder row = rooms.onCreateViewHolder(new FrameLayout(a), 0);
        // The same holder is bound to position 0 and then to position 1, as happens when a row is
        // recycled.
        rooms.onBindViewHolder(row, 0);
        PhotoGridView grid = row.getView(R.id.pgv_iup_photoList);
        assertEquals(1, grid.getListSize());
        rooms.onBindViewHolder(row, 1);
        // After the rebind, the grid holds no photos from the first room.
        assertEquals(0, grid.getListSize());
        assertEquals(1, grid.getAdapter().getItemCount()); // the add tile alone
    }

    /** Opens the details' 更多 sheet and taps the given action on whichever page holds it. */
    private static void tapOperation(HousingDetailsActivity d, HouseOperation operation) {
        // iv_house_more opens the sheet as a dialog; idling lets it show before ShadowDialog reads
        // it.
        d.findViewById(R.id.iv_house_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = ShadowDialog.getLatestDialog().findViewById(R.id.vp_hInfo_viewPager);
        for (int p = 0; p < pages.getChildCount(); p++) {
            // Each ViewPager child is cast to GridView, so a page of another type throws here.
            GridView grid = (GridView) pages.getChildAt(p);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Items are compared by identity, which holds for enum constants; every match on
                // any page is clicked, passing a null view and the position as the id.
                if (grid.getAdapter().getItem(i) == operation) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
    }
}

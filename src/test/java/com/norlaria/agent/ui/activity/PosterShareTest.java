/*
 * Builds the poster and image share screens directly with Robolectric, giving them the extras the
 * room details or to-do screens would. It checks the fields they show and the upload each share
 * triggers, and clicks are enabled through the harness before each test. Each share is detected by
 * comparing the stub server's last upload_pic parameters by reference before and after the click.
 * A new request therefore ends the wait even when its contents equal the last one's.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Listing posters: the poster of a shared-flat room, a photo picked for a slot, sharing. */
@RunWith(RobolectricTestRunner.class)
public class PosterShareTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }

    private static String text(PosterShareTwoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void thePosterShowsTheRoomTakesAPickedPhotoAndShares() {
        Harness.login();
        // The server row is a map, so a JSON round trip turns it into the HouseType bean the
        // screen expects.
        HouseType room = JSON.parseObject(JSON.toJSONString(server().rows("/v2/house/part_house").get(0)), HouseType.class);
        // as HousingDetailsActivity opens it for a shared-flat room
        Bundle bundle = new Bundle();
        bundle.putSerializable("names", new ArrayList<>(Arrays.asList(new HouseName(room.getId(), room.getFangjianName(), room.getParentId()))));
        bundle.putSerializable("housingItem", room);
        bundle.putSerializable("houseTypecode", "2");
        // setup takes the activity through create, start and resume, so the header fields are
        // filled when they are read.
        final PosterShareTwoActivity poster = Robolectric.buildActivity(PosterShareTwoActivity.class, new Intent().putExtras(bundle)).setup().get();
        assertEquals("河畔小区", text(poster, R.id.tv_more_title));
        assertEquals("3室1厅1卫", text(poster, R.id.tv_more_geju));
        assertEquals("1500/月", text(poster, R.id.tv_more_rent));
        assertEquals("经纪人：王经理", text(poster, R.id.tv_more_name));
        // The poll ends once the second image slot carries the tag "2."; the picture list request
        // is then checked for tblId 300.
        waitFor(() -> "2.".equals(poster.findViewById(R.id.iv_more_two).getTag()));
        assertEquals("300", server().lastParams("/v2/accessory/pic/get_list").get("tblId"));

        // Clicking the third slot opens the photo picker with Position "3", the slot to be filled.
        poster.findViewById(R.id.iv_more_three).performClick();
        Intent pick = shadowOf(poster).getNextStartedActivity();
        assertEquals("3", pick.getStringExtra("Position"));
        final HouseImgActivity photos = Robolectric.buildActivity(HouseImgActivity.class, pick).setup().get();
        final RecyclerView groups = photos.findViewById(R.id.rv_rlv_recycler);
        // Each poll measures and lays out the group list, since a RecyclerView has no child views
        // until it is laid out; the poll ends when the first group's inner grid holds two photos.
        waitFor(() -> {
            groups.measure(0, 0);
            groups.layout(0, 0, 480, 800);
            RecyclerView grid = groups.getChildCount() == 0 ? null : (RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_house_img);
            return grid != null && grid.getAdapter().getItemCount() == 2;
        });
        RecyclerView grid = groups.getChildAt(0).findViewById(R.id.rv_house_img);
        // The inner grid is laid out in turn so that its first photo view exists to be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 200);
        grid.getChildAt(0).findViewById(R.id.iv_house_img).performClick();
        // Picking a photo tags the poster's third slot "3." and finishes the picker.
        assertEquals("3.", poster.findViewById(R.id.iv_more_three).getTag());
        assertTrue(photos.isFinishing());

        // This value may be null before any upload; the wait only needs a different object to
        // appear.
        final Object before = server().lastParams("/v2/sys/upload/upload_pic");
        poster.findViewById(R.id.ll_weixin).performClick();
        waitFor(() -> server().lastParams("/v2/sys/upload/upload_pic") != before);
    }

    @Test
    public void theOlderPosterScreenShowsTheRoomOnBothStyles() {
        Harness.login();
        HouseType room = JSON.parseObject(JSON.toJSONString(server().rows("/v2/house/part_house").get(0)), HouseType.class);
        // the same extras as the newer poster screen gets
        Bundle bundle = new Bundle();
        bundle.putSerializable("names", new ArrayList<>(Arrays.asList(new HouseName(room.getId(), room.getFangjianName(), room.getParentId()))));
        bundle.putSerializable("housingItem", room);
        bundle.putSerializable("houseTypecode", "2");
        final PosterShareActivity poster = Robolectric.buildActivity(PosterShareActivity.class, new Intent().putExtras(bundle)).setup().get();
        assertEquals("3室1厅1卫", ((TextView) poster.findViewById(R.id.tv_more_geju)).getText().toString());
        // tv_pal_two switches to the second poster style. Idling the main looper runs any work
        // posted to the main thread, and the decor view is then measured at exactly 480 by 800 and
        // laid out so the style's title view can be read.
        poster.findViewById(R.id.tv_pal_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = poster.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertEquals("河畔小区", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        final Object before = server().lastParams("/v2/sys/upload/upload_pic");
        poster.findViewById(R.id.ll_weixin).performClick();
        waitFor(() -> server().lastParams("/v2/sys/upload/upload_pic") != before);
        // The upload carries the signed-in company as gcid.
        assertEquals(Harness.COMPANY, server().lastParams("/v2/sys/upload/upload_pic").get("gcid"));
    }

    @Test
    public void aToDoIsSharedAsAPictureOfItsText() {
        Harness.login();
        // as TodoDetailsActivity opens it
        final ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class, new Intent().putExtra("content", "明天十点带客户看河畔小区")).setup().get();
        assertEquals("明天十点带客户看河畔小区", ((TextView) share.findViewById(R.id.tvShareContent)).getText().toString());
        share.findViewById(R.id.tvWeibo).performClick();
        // The Weibo choice answers with 暂未开通 and starts no upload before the next click.
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        final Object before = server().lastParams("/v2/sys/upload/upload_pic");
        share.findViewById(R.id.tvWxCircle).performClick();
        waitFor(() -> server().lastParams("/v2/sys/upload/upload_pic") != before);
        assertEquals(Harness.COMPANY, server().lastParams("/v2/sys/upload/upload_pic").get("gcid"));

        // with no user signed in the picture is still uploaded, without the company
        BaseApplication.mCacheEditor.putString("user", "").commit();
        // The previous parameters are captured so the wait ends only on the upload made after the
        // user was replaced.
        final Object first = server().lastParams("/v2/sys/upload/upload_pic");
        share.findViewById(R.id.tvWxCircle).performClick();
        waitFor(() -> server().lastParams("/v2/sys/upload/upload_pic") != first);
        assertNull(server().lastParams("/v2/sys/upload/upload_pic").get("gcid"));
    }
}

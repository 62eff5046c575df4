/*
 * Robolectric tests for the photo pager, the big-picture viewer, the discount detail, the house
 * map and the more-actions dialog on the house details screen. Each test builds the screen
 * directly with the extras its caller would send and then reads its TextViews or results. The last
 * test gathers the HouseOperation items offered by the dialog for a given house status. Clicks are
 * enabled before every test.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.DiscountBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PhotoValue;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.widget.HousingDetailsMoreBottonDialog;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.photoselector.model.PhotoModel;

import com.norlaria.agent.Harness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** House photos, offer details, the house map; the rule behind the house details' more-actions dialog. */
@RunWith(RobolectricTestRunner.class)
public class HousePhotoMapOfferTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a photo with only its big-image path and subType, which is all the pager test needs.
     * The pager titles each photo by its subType.
     */
    private static PicUrl pic(String subType) {
        PicUrl p = new PicUrl();
        p.setBig("http://127.0.0.1/p" + subType + ".jpg");
        p.setSubType(subType);
        return p;
    }

    @Test
    public void thePhotoPagerCountsAndTitlesEachPhotoByItsRoom() {
        // as HousingDetailsActivity opens it from its photo pager
        Bundle bundle = new Bundle();
        // Index 1 opens the second of the three photos, so the counter reads 2/3 and the title
        // comes from subType "113".
        bundle.putInt("photoIndext", 1);
        bundle.putSerializable("photoUrlList", new ArrayList<>(Arrays.asList(pic("112"), pic("113"), pic("116"))));
        Intent intent = new Intent().putExtras(bundle);
        HousingPhotoShowActivity a = Robolectric.buildActivity(HousingPhotoShowActivity.class, intent).setup().get();
        assertEquals("2/3", text(a, R.id.tv_hs_num));
        assertEquals("卧室", text(a, R.id.tv_tTwo_name));
        ((ViewPager) a.findViewById(R.id.vp_hs_big)).setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_hs_num));
        assertEquals("户型图", text(a, R.id.tv_tTwo_name));
    }

    @Test
    public void theBigPictureDeletesAPhotoAndHandsBackTheRest() {
        // as utils.ShowPhoto opens it for a deletable photo row
        ArrayList<PhotoModel> photos = new ArrayList<>(Arrays.asList(new PhotoModel("/a.jpg"), new PhotoModel("/b.jpg")));
        Intent intent = new Intent().putExtra("photoValue", new PhotoValue("照片", 0, photos, true));
        ShowBigPictureActivity a = Robolectric.buildActivity(ShowBigPictureActivity.class, intent).setup().get();
        View delete = a.findViewById(R.id.iv_photo_delete);
        // With this PhotoValue the delete button is shown.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the confirm button queued, so the photo is removed
        // before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Back hands the remaining photos to the caller with result code
        // REQUEST_CODE_GETIMAGE_DELETE, here only /b.jpg.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ImageLoaderUtil.REQUEST_CODE_GETIMAGE_DELETE, shadowOf(a).getResultCode());
        PhotoValue back = (PhotoValue) shadowOf(a).getResultIntent().getSerializableExtra("photoValue");
        assertEquals(1, back.getPictures().size());
        assertEquals("/b.jpg", back.getPictures().get(0).getOriginalPath());
    }

    @Test
    public void theOfferDetailShowsTheDiscountItWasGiven() {
        // The codes set here are rendered as text: typeName and type "1" become 立减 and 首月,
        // contractPeriod "4" becomes 一年合同期及以上, and simultaneousUse "1" becomes 否.
        DiscountBean bean = new DiscountBean();
        bean.setTypeName("1");
        bean.setType("1");
        bean.setAmountReduced("200");
        bean.setActiveName("开春特惠");
        bean.setStart("2026-03-01");
        bean.setEnd("2026-03-31");
        bean.setContractPeriod("4");
        bean.setMinKongzhi("3");
        bean.setMaxKongzhi("10");
        bean.setSimultaneousUse("1");
        DictionaryBean one = new DictionaryBean();
        one.setKey("一室");
        DictionaryBean two = new DictionaryBean();
        two.setKey("两室");
        bean.setHuXingBean(Arrays.asList(one, two));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // jumpAct starts the detail screen from the caller, so the intent it built is taken from
        // the caller's queue.
        HousingPreferentialDetailsActivity.jumpAct(bean, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        HousingPreferentialDetailsActivity a = Robolectric.buildActivity(HousingPreferentialDetailsActivity.class, intent).setup().get();
        assertEquals("¥200", text(a, R.id.tv_preferential2));
        assertEquals("立减", text(a, R.id.tv_activity_type1));
        assertEquals("首月", text(a, R.id.tv_activity_type2));
        assertEquals("2026-03-01-2026-03-31", text(a, R.id.tv_activity_time));
        assertEquals("一年合同期及以上", text(a, R.id.tv_contract_term));
        // The room-type keys are joined with 、, and the two vacancy bounds are shown as "3-10天".
        assertEquals("一室、两室", text(a, R.id.tv_house_type));
        assertEquals("3-10天", text(a, R.id.tv_vacancy_period));
        assertEquals("否", text(a, R.id.tv_is_meanwhile_use));
    }

    private static Intent mapIntent() {
        // as HousingDetailsActivity opens it from the address row
        Bundle bundle = new Bundle();
        bundle.putSerializable("location", "西湖区文三路1号楼2单元301");
        bundle.putSerializable("lat", "30.009");
        // The location and coordinates are put as Serializable strings, which is how the map
        // screen receives them.
        bundle.putSerializable("lng", "120.0");
        return new Intent().putExtras(bundle);
    }

    @Test
    public void theMapShowsDistanceAndTravelTimesFromHere() {
        // These static fields outlive a single test in the same JVM, so each map test sets all
        // three itself.
        Constants.LAT = 30.0;
        Constants.LNG = 120.0;
        Constants.ADDRESS = "杭州";
        final HousingMapActivity a = Robolectric.buildActivity(HousingMapActivity.class, mapIntent()).setup().get();
        assertEquals("西湖区文三路1号楼2单元301", text(a, R.id.loaction));
        // The house lies 0.009 degrees of latitude from here at the same longitude. At about 111
        // km per degree that is about 1 km, shown as 1Km.
        assertEquals("1Km", text(a, R.id.baidu_distance));
        // The taxi time is filled in later than the other fields, so the test waits for it before
        // reading all three times.
        waitFor(() -> text(a, R.id.baidu_take_taxi).length() > 0);
        assertEquals("13 分钟 ", text(a, R.id.baidu_walk));
        assertEquals("3 分钟 ", text(a, R.id.baidu_bus_text));
        assertEquals("2 分钟 ", text(a, R.id.baidu_take_taxi));
    }

    @Test
    public void withoutALocationTheMapHidesTheTravelTimes() {
        Constants.LAT = 0.0;
        Constants.LNG = 0.0;
        Constants.ADDRESS = "";
        HousingMapActivity a = Robolectric.buildActivity(HousingMapActivity.class, mapIntent()).setup().get();
        // With zero coordinates and an empty address the distance shows a no-location message and
        // the travel-time row is gone.
        assertEquals("未获取到定位数据", text(a, R.id.baidu_distance));
        assertEquals(View.GONE, a.findViewById(R.id.baidu_ll).getVisibility());
        // formatDuring takes milliseconds: 3723000 ms is 1 h 2 min 3 s, the seconds are dropped
        // and a trailing space is kept.
        assertEquals("1 小时 2 分钟 ", HousingMapActivity.formatDuring(3723000));
        assertFalse(a.isFinishing());
    }

    private static List<HouseOperation> moreActions(String status) {
        HouseType house = new HouseType();
        house.setStatus(status);
        Map<String, Boolean> inConfiguration = new HashMap<>();
        inConfiguration.put("10", true);
        Map<String, Boolean> notForRent = new HashMap<>();
        notForRent.put("50", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is not shown by the test, yet it is read back as the latest dialog, so
        // constructing it is enough to show it.
        new HousingDetailsMoreBottonDialog(host, house, "2", inConfiguration, notForRent, null);
        // Idling lets the ViewPager build its pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = ShadowDialog.getLatestDialog().findViewById(R.id.vp_hInfo_viewPager);
        List<HouseOperation> operations = new ArrayList<>();
        for (int p = 0; p < pages.getChildCount(); p++) {
            GridView grid = (GridView) pages.getChildAt(p);
            // Operations are read from each grid's adapter, not its child views, so every item
            // counts even if it is not laid out.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                operations.add((HouseOperation) grid.getAdapter().getItem(i));
            }
        }
        return operations;
    }

    @Test
    public void onlyARoomInConfigurationMayBeTurnedVacant() {
        // Status "10" offers ZWKZ, while status "20" leaves it out but still offers BZ, ZX and
        // SC_FW.
        List<HouseOperation> configuring = moreActions("10");
        assertTrue(configuring.contains(HouseOperation.ZWKZ));
        assertTrue(configuring.contains(HouseOperation.BJ_FW));
        List<HouseOperation> vacant = moreActions("20");
        assertFalse(vacant.contains(HouseOperation.ZWKZ));
        assertTrue(vacant.containsAll(Arrays.asList(HouseOperation.BZ, HouseOperation.ZX, HouseOperation.SC_FW)));
    }
}

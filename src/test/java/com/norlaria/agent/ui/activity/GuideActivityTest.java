/*
 * Opens GuideActivity with a "Code" extra and pages its three-page ViewPager to the last page,
 * where the start button becomes visible. Clicking that button finishes the guide and starts the
 * next screen: the login screen for code "2", or the main screen for code "3", which also stores
 * the update-seen marker in preferences.
 */
package com.norlaria.agent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private GuideActivity open(String code) {
        return Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("Code", code)).setup().get();
    }

    @Test
    public void threePagesAndTheLastOneStartsTheLogin() {
        GuideActivity guide = open("2");
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.tv_about_start);
        // Hidden on the first page; only the last of the three pages shows it.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // getNextStartedActivity returns the intent that the click recorded.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void codeThreeMarksTheUpdateSeenAndOpensTheMainScreen() {
        GuideActivity guide = open("3");
        ((ViewPager) guide.findViewById(R.id.vp_viewPager)).setCurrentItem(2);
        guide.findViewById(R.id.tv_about_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Reads "isUpdateTextCode" with an empty default, so the check fails if the guide stored
        // nothing.
        assertEquals("3.1.0", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "isUpdateTextCode", ""));
    }
}

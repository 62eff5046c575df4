/*
 * Covers the account pages: setting a gesture lock and the idle unlock it causes, logging out,
 * changing the phone on the profile, feedback, the about screen and the help list. draw() feeds
 * synthetic touch events across the 3x3 gesture grid and text() reads a TextView. Every test
 * starts logged in, and main keeps the intent that the login started so the log-out test can build
 * the main screen. Screens started for a result get their results handed back by hand through
 * receiveResult.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.shows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The MainActivity intent from Harness.login(); only the log-out test uses it.
     */
    private Intent main;

    @Before
    public void logIn() {
        main = Harness.login();
    }

    /** Draws a gesture through the given dots (0..8, row by row) on the 3x3 grid. */
    static void draw(Activity activity, int grid, int... dots) {
        // An empty text is looked for only to lay out the screen so the grid has a width and
        // height; the result is ignored.
        shows(activity, "");
        View view = activity.findViewById(grid);
        // Cells are a third of the view in each direction; for dot 5 on a 300-pixel square, x = (5
        // % 3 + 0.5) * 100 = 250 and y = (5 / 3 + 0.5) * 100 = 150, the centre of row 1, column 2.
        float cell = view.getWidth() / 3f;
        for (int i = 0; i < dots.length; i++) {
            // The first dot is a DOWN and the rest are MOVEs, so the dots form one continuous
            // stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            // The UP is sent at the last dot's position, ending the stroke, and that is when these
            // screens react.
            if (i == dots.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aGestureIsSetAndAsksToUnlockAfterTheIdleMinutes() {
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        settings.findViewById(R.id.ll_mine_my_setting_gesture_unlock).performClick();
        // Built as a controller rather than with start() so the test can later pause and resume it
        // to simulate leaving the app and coming back.
        ActivityController<GestureSettingActivity> gc = Robolectric.buildActivity(GestureSettingActivity.class, started(GestureSettingActivity.class)).setup();
        GestureSettingActivity gesture = gc.get();
        gesture.findViewById(R.id.rl_asg_gesture_switchs).performClick();
        Intent drawIntent = shadowOf(gesture).getNextStartedActivity();
        // The default of true means a missing extra also fails this check.
        assertFalse(drawIntent.getBooleanExtra("isGestureSwitch", true));

        GesturePasswordSettingActivity draw = start(GesturePasswordSettingActivity.class, drawIntent);
        draw(draw, R.id.plv_agps_gesture_password, 0, 1, 2);
        // Three dots are too few and are rejected with a prompt.
        assertEquals("请至少连接四个点", text(draw, R.id.tv_agps_gesture_prompt));
        draw(draw, R.id.plv_agps_gesture_password, 0, 1, 2, 5);
        // Four dots are accepted as the first drawing, and the screen asks for a confirming second
        // one.
        assertEquals("在次绘制手势图案进行确认", text(draw, R.id.tv_agps_gesture_step));
        draw(draw, R.id.plv_agps_gesture_password, 0, 1, 2, 4);
        // A second drawing that differs in its last dot is reported as a mismatch.
        assertEquals("两次绘制的手势不一致，请从新绘制", text(draw, R.id.tv_agps_gesture_prompt));
        draw(draw, R.id.plv_agps_gesture_password, 0, 1, 2, 5);
        // After the mismatch the pattern is drawn twice more, and only then does the screen
        // finish.
        draw(draw, R.id.plv_agps_gesture_password, 0, 1, 2, 5);
        assertTrue(draw.isFinishing());
        assertEquals(100, shadowOf(draw).getResultCode());
        // Robolectric does not deliver results on its own, so the drawing screen's result is
        // handed back to the gesture screen here.
        shadowOf(gesture).receiveResult(drawIntent, 100, shadowOf(draw).getResultIntent());
        // The pattern is stored under the logged-in account name, in the form this string gives.
        assertEquals("5,0125", PreferenceUtils.getString(gesture, "admin"));

        // back after four minutes: no lock; after five: the unlock screen
        gc.pause();
        // The clock moves four minutes while the screen is paused, and resuming starts nothing.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        gc.resume();
        assertNull(shadowOf(gesture).getNextStartedActivity());
        gc.pause();
        // Moving it five more minutes before resuming brings up the unlock screen, so the idle
        // limit lies past four minutes and no later than five.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        gc.resume();
        GestureUnlockActivity unlock = start(GestureUnlockActivity.class, started(GestureUnlockActivity.class));
        draw(unlock, R.id.plv_agu_gesture_password, 0, 1, 2, 4);
        // A different pattern keeps the unlock screen open with an error; only the saved one
        // finishes it.
        assertEquals("手势密码错误！", text(unlock, R.id.tv_agu_gesture_prompt));
        draw(unlock, R.id.plv_agu_gesture_password, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndOpensTheLogIn() {
        // MainActivity has to exist so that logging out can finish it through
        // MainActivity.instance.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        assertTrue(text(settings, R.id.tv_mine_my_setting_versions).startsWith("v"));
        settings.findViewById(R.id.ll_mine_my_setting_safeExit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button of the confirmation dialog performs the log-out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(LoginActivity.class).getComponent().getClassName());
        assertNull(BaseApplication.getCurrentUser());
        // Logging out finishes the main screen as well as opening the login screen.
        assertTrue(MainActivity.instance.isFinishing());
    }

    @Test
    public void theProfileShowsTheUserAndChangesThePhone() {
        OneselfDataActivity profile = start(OneselfDataActivity.class, intent(OneselfDataActivity.class));
        waitFor(() -> shows(profile, "王经理"));
        assertTrue(shows(profile, "运营部"));
        assertTrue(shows(profile, "店长"));
        profile.findViewById(R.id.ll_data_phone).performClick();
        // The profile starts the phone screen for a result, so that result is handed back by hand
        // further down.
        Intent change = shadowOf(profile).getNextStartedActivityForResult().intent;
        ChangePhoneActivity phone = start(ChangePhoneActivity.class, change);
        // The phone screen opens filled with the user's current number.
        assertEquals("13800000001", text(phone, R.id.et_acp_phone));
        type(phone, R.id.et_acp_phone, "");
        phone.findViewById(R.id.tv_acp_save).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_acp_phone, "13700000007");
        phone.findViewById(R.id.tv_acp_save).performClick();
        waitFor(phone::isFinishing);
        // The change is checked in the server's user table before the profile is updated.
        assertEquals("13700000007", server().rows("/v2/sys/table_jjr_user").get(0).get("phone"));
        shadowOf(profile).receiveResult(change, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        // The profile shows the new number from the returned result.
        assertEquals("13700000007", text(profile, R.id.tv_data_phone));
    }

    @Test
    public void feedbackNeedsANoteAndAPhone() {
        QuestionFeedBackActivity feedback = start(QuestionFeedBackActivity.class, intent(QuestionFeedBackActivity.class));
        feedback.findViewById(R.id.tv_question_save).performClick();
        // The note is checked before the phone, so the toasts come in this order.
        assertEquals("反馈不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_question_note, "合同列表打开较慢");
        feedback.findViewById(R.id.tv_question_save).performClick();
        assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_question_phone, "13800000001");
        // Choosing the third category is what makes the request carry type 3.
        feedback.findViewById(R.id.tv_question_three).performClick();
        feedback.findViewById(R.id.tv_question_save).performClick();
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/interlocution/online_opinion/insert");
        assertEquals("3", sent.get("type"));
        assertEquals("合同列表打开较慢", sent.get("problem"));
    }

    @Test
    public void theAboutScreenOffersTheIntroPagesAndTheMemberIntroduction() {
        AboutFangQianActivity about = start(AboutFangQianActivity.class, intent(AboutFangQianActivity.class));
        about.findViewById(R.id.ll_aaf_guide).performClick();
        GuideActivity guide = start(GuideActivity.class, started(GuideActivity.class));
        guide.findViewById(R.id.tv_about_start).performClick();
        // The start button of the intro pages just closes them, back to the about screen.
        assertTrue(guide.isFinishing());
        about.findViewById(R.id.ll_aaf_member).performClick();
        MemberIntroduceActivity member = start(MemberIntroduceActivity.class, started(MemberIntroduceActivity.class));
        assertEquals("会员介绍", text(member, R.id.tv_tfour_name));
    }

    @Test
    public void helpListsEachEntryWithItsText() {
        // Titles and bodies are parallel arrays; the empty second title still leaves its body
        // listed.
        Intent help = intent(HelptextActivity.class).putExtra("title", new String[]{"房态", ""}).putExtra("body", new String[]{"房源的出租状态", "点右上角查看更多"});
        HelptextActivity a = start(HelptextActivity.class, help);
        assertTrue(shows(a, "房态"));
        assertTrue(shows(a, "房源的出租状态"));
        assertTrue(shows(a, "点右上角查看更多"));
    }
}

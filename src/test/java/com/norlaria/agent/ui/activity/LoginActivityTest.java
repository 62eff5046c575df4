/*
 * Drives the login screen under Robolectric against the fake server behind Harness, checking a
 * good login, the hidden server row and two failed attempts. Harness.login() performs the whole
 * sign-in and returns the intent it started, while Harness.loginScreen() returns the untouched
 * screen so a test can type into the fields and press the button itself. The assertions read the
 * global state a login leaves behind: the current user, the company code in BaseApplication.mCache
 * and the powers held by the PermissionManager singleton.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.manager.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void goodCredentialsOpenTheMainScreenWithTheUserCached() {
        Intent next = Harness.login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", BaseApplication.getCurrentUser().getAccountName());
        assertEquals(Harness.COMPANY, BaseApplication.mCache.getString("login_companyCode", ""));
        // Passes only if the login left this power in the PermissionManager singleton, so it
        // checks that the power list was loaded as well as the user.
        assertTrue(PermissionManager.instance().judgeHouseTypePower("fq_ft_zz_lbck"));
    }

    @Test
    public void theHiddenServerRowPointsTheAppAtTheGivenServer() {
        LoginActivity login = Harness.loginScreen();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_lg_net).getVisibility());
        type(login, R.id.et_lg_code, Harness.COMPANY);
        type(login, R.id.et_lg_userName, "agent");
        type(login, R.id.et_lg_password, "123456");
        login.findViewById(R.id.bt_lg_button).performClick();
        // Checked straight after the click and before any waiting, so the click itself must
        // already point the login URL at the fake server's base URL.
        assertTrue(NetUrl.NEW_LOGIN_STSYE.startsWith(server().baseUrl()));
        // The request runs asynchronously, and waiting for the next activity is what makes
        // lastParams hold the submitted form below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("agent", server().lastParams("/v2/jjr_user_login/app_login").get("accountName"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheScreen() {
        final LoginActivity login = Harness.loginScreen();
        type(login, R.id.et_lg_code, Harness.COMPANY);
        type(login, R.id.et_lg_userName, "");
        login.findViewById(R.id.bt_lg_button).performClick();
        // The empty user name is rejected with a toast before any request is made.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_lg_userName, Harness.USER);
        type(login, R.id.et_lg_password, "wrong");
        login.findViewById(R.id.bt_lg_button).performClick();
        // The wrong-password toast only comes after the server answers, so it is polled rather
        // than read at once.
        waitFor(() -> "安全码、用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must leave no cached user, as well as no started activity.
        assertNull(BaseApplication.getCurrentUser());
    }
}

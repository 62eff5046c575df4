/*
 * Exercises the company wallet screens against the fake server reached through Harness: home
 * balances, attestation, agreement signing, setting, resetting and changing the pay password,
 * phone binding, bank cards, withdrawal, and the transaction list. Before each test the user logs
 * in, and walletInfo fetches the company info and stores it under the WalletUserInfo preference,
 * which the screens read when they start. A test that changes the account calls walletInfo again
 * before it starts a screen that should show the change. Screens are built with Robolectric's
 * setup(), and clicks idle the main looper so debounced views accept the next click. Results are
 * checked through view text, started intents, toasts, or the rows the server stored.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.WalletCtiyIdentityBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.fragment.WalletBalanceDetailedFragment;
import com.norlaria.agent.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/**
 * The company wallet. Each screen is started with the intent its caller builds, after the
 * wallet user is stored as MineFragment's wallet tile stores it (SCJ_COMPANY_INFO, "WalletUserInfo").
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }
    /**
     * Set in openWallet before walletInfo runs, and used by every helper that needs a Context.
     */
    private Context app;

    @Before
    public void openWallet() {
        Harness.login();
        app = RuntimeEnvironment.getApplication();
        walletInfo();
    }

    /** The company's wallet info, fetched and kept as MineFragment keeps it (on opening, and after a wallet action's refresh event). */
    private void walletInfo() {
        // Clearing the stored info first means the wait below ends only on this call's reply, not
        // on a value left by an earlier call.
        PreferenceUtils.setString(app, "WalletUserInfo", null);
        JSONObject params = new JSONObject();
        // The current user's company id is trimmed before it is sent.
        params.put("gcid", BaseApplication.getCurrentUser().getGcid().trim());
        AbHttpManager.getInstance().post(app, NetUrl.SCJ_COMPANY_INFO, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String reply) {
                // Stores only the reply's result member, kept as raw JSON text.
                PreferenceUtils.setString(app, "WalletUserInfo", JSON.parseObject(reply).getString("result"));
            }

            // A failed request leaves the preference null, so the wait below keeps polling.
            @Override
            public void onFailure() {
            }
        });
        waitFor(() -> PreferenceUtils.getString(app, "WalletUserInfo") != null);
    }

    /**
     * Starts a screen with a bare intent, for screens that need no extras.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // its first requests exist when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks, then lets the bound views' debounce re-enable clicks through the main looper. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call looks at a later
        // start than the one before.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at a fixed 480 by 1600 before the child is read. A position outside the rows laid out
        // gives null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    private static Map<String, Object> account() {
        // Finds the server's wallet row for bizUserId W100, the account the other tests change. If
        // no such row exists, the test fails with an AssertionError.
        for (Map<String, Object> row : server().rows("/v2/wallet")) {
            if ("W100".equals(row.get("bizUserId"))) {
                return row;
            }
        }
        throw new AssertionError("no wallet account W100");
    }

    @Test
    public void walletHomeShowsTheBalancesAndOpensWithdrawAndSettings() {
        CompanyWalletHomeActity a = start(CompanyWalletHomeActity.class);
        // The balances arrive asynchronously. The expected figures fit together as 12580.50 total
        // − 500.00 frozen = 12080.50 withdrawable.
        waitFor(() -> "12580.50".equals(text(a, R.id.acwh_all_money_num_tv)));
        assertEquals("企业钱包", text(a, R.id.tv_tfour_name));
        assertEquals("500.00", text(a, R.id.acwh_already_frozen_moey_tv));
        assertEquals("12080.50", text(a, R.id.acwh_sure_take_money_tv));

        click(a, R.id.acwh_take_moey_tv);
        Intent withdraw = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletTakeMoneyActity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw intent carries the withdrawable amount, not the total.
        assertEquals("12080.50", withdraw.getStringExtra("takeMoney"));
        // the 设置 that the title bar shows is the control that opens the settings
        ArrayList<View> settings = new ArrayList<View>();
        // The settings control is found by its visible text, and exactly one match is required
        // before it is clicked.
        a.getWindow().getDecorView().findViewsWithText(settings, "设置", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, settings.size());
        settings.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WalletSettingActity.class.getName(), next(a));
        click(a, R.id.acwh_bank_card_ll);
        assertEquals(WalletBankCardManageActity.class.getName(), next(a));
    }

    @Test
    public void withoutTheWalletMarksTheHomeOnlySaysSo() {
        // Logs in as a user without the wallet marks. The balances still load, but the withdraw
        // and detail entries refuse.
        Harness.login("agent", "123456");
        CompanyWalletHomeActity a = start(CompanyWalletHomeActity.class);
        waitFor(() -> "12080.50".equals(text(a, R.id.acwh_sure_take_money_tv)));
        click(a, R.id.acwh_take_moey_tv);
        assertEquals("您还没有权限!", ShadowToast.getTextOfLatestToast());
        click(a, R.id.acwh_balance_detailed_ll);
        // No screen is started for the balance detail.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void companyInfoIsVerifiedThroughTheBankCityAndBranchPickers() {
        WalletAttestationTipsActivity tips = start(WalletAttestationTipsActivity.class,
                new Intent(app, WalletAttestationTipsActivity.class).putExtra("walletAttestationTipsTyp", "1"));
        // With type "1" the tips screen's button offers to start verification, and clicking it
        // starts the company-info form.
        assertEquals("开始认证", text(tips, R.id.awat_tips_button_bt));
        click(tips, R.id.awat_tips_button_bt);
        Intent form = shadowOf(tips).getNextStartedActivity();
        WalletCompanyInfoAuthenticationActivity a = start(WalletCompanyInfoAuthenticationActivity.class, form);

        click(a, R.id.awcia_determine_bt);
        // An empty form is refused at the company name first.
        assertEquals("请输入企业名称!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.awcia_input_company_name_et, "北京安居公寓管理有限公司");
        type(a, R.id.awcia_input_company_address_et, "北京市西城区西单北大街1号");
        type(a, R.id.awcia_input_legal_person_name_et, "王立");
        type(a, R.id.awcia_input_legal_person_phone_et, "13800000001");
        type(a, R.id.awcia_input_legal_person_zjnum_et, "110101198001010011");
        type(a, R.id.awcia_input_account_et, "110902345610201");
        type(a, R.id.awcia_input_management_license_et, "91110102MA00000001");
        type(a, R.id.awcia_input_gcid_et, "MA000001-1");
        type(a, R.id.awcia_input_taxation_register_num_et, "110102MA0000001");

        // The bank row opens the search screen (request 1) once the bank list has come back.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The bank row starts an activity for result only after the bank list has loaded. Until
        // then a click may start nothing, or something with another request code. Each click
        // drains the started-for-result intents until one with request code 1 turns up, and
        // otherwise the click is repeated. The one-element array lets the lambda hand that intent
        // out.
        waitFor(() -> {
            click(a, R.id.awcia_open_bank_account_ll);
            started[0] = shadowOf(a).getNextStartedActivityForResult();
            while (started[0] != null && started[0].requestCode != 1) {
                started[0] = shadowOf(a).getNextStartedActivityForResult();
            }
            return started[0] != null;
        });
        ShadowActivity.IntentForResult pick = started[0];
        // The search screen is built from the exact intent the form started, so it receives the
        // bank list the form put into it.
        WalletOpenBankCitySearchActivity search = start(WalletOpenBankCitySearchActivity.class, pick.intent);
        type(search, R.id.awobcs_input_search_et, "招商");
        // The first filtered row is clicked, and its result code 1 and result intent are then
        // handed back to the form with receiveResult.
        row(search.findViewById(R.id.awobcs_screen_list_rv), 0).performClick();
        assertEquals(1, shadowOf(search).getResultCode());
        shadowOf(a).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The bank's provinces, the first province's cities and the first city's branches follow.
        waitFor(() -> "招商银行北京分行营业部".equals(text(a, R.id.awcia_open_bank_name_tv)));
        // Waiting on the branch name covers the whole chain of province, city and branch requests
        // that choosing the bank sets off.
        assertEquals("北京市", text(a, R.id.awcia_open_ctiy_tv));
        assertEquals("北京市辖区", text(a, R.id.awcia_open_area_tv));
        click(a, R.id.awcia_determine_bt);
        // The form finishes once the server accepts it. The stored enterprise row shows that the
        // text typed into the gcid field is sent as organizationCode.
        waitFor(a::isFinishing);
        Map<String, Object> stored = server().rows("/v2/wallet/enterprise").get(0);
        assertEquals("北京安居公寓管理有限公司", stored.get("companyName"));
        assertEquals("招商银行", stored.get("parentBankName"));
        assertEquals("MA000001-1", stored.get("organizationCode"));
        // The tips screen behind it moves on to the approved state.
        assertEquals("查看电子会员协议", text(tips, R.id.awat_tips_button_bt));
    }

    @Test
    public void theSignedAgreementLeadsToBindingThePhone() {
        WalletAttestationTipsActivity tips = start(WalletAttestationTipsActivity.class,
                new Intent(app, WalletAttestationTipsActivity.class).putExtra("walletAttestationTipsTyp", "3"));
        click(tips, R.id.awat_tips_button_bt);
        waitFor(() -> shadowOf(tips).peekNextStartedActivity() != null);
        Intent treaty = shadowOf(tips).getNextStartedActivity();
        // The server builds the agreement page URL from the account id, and the sign request
        // carried bizUserId W100.
        assertEquals(server().baseUrl() + "/files/member-sign-W100.html", treaty.getStringExtra("resSignUrl"));
        assertEquals("W100", server().lastParams("/v2/wallet/member_sign").get("bizUserId"));

        WalletTreatyActivity t = start(WalletTreatyActivity.class, treaty);
        WebView page = t.findViewById(R.id.awt_treaty_wv);
        // The page is never loaded. The test calls the WebView client directly with a URL that
        // carries signed=1, and the treaty screen treats that as a finished signing and closes.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/company/walletTreaty?signed=1");
        assertTrue(t.isFinishing());
        assertEquals("协议签订成功", text(tips, R.id.awat_tips_title_text_tv));
        click(tips, R.id.awat_tips_button_bt);
        Intent phone = shadowOf(tips).getNextStartedActivity();
        assertEquals(WalletPhoneModifyAddActivity.class.getName(), phone.getComponent().getClassName());
        // After signing, the tips screen's button opens phone binding with type "1".
        assertEquals("1", phone.getStringExtra("wallet_phone_type"));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithACodeThenSetAgain() {
        WalletResetPayPasswordActivity a = start(WalletResetPayPasswordActivity.class);
        assertEquals("13800000001", text(a, R.id.awrpp_phone_num_tv));
        // The new-password fields stay hidden until a code has been checked.
        assertEquals(View.GONE, a.findViewById(R.id.awrpp_input_pay_password_ll).getVisibility());
        click(a, R.id.awrpp_confrim_bt);
        // Confirming with no code is refused locally.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.awrpp_send_verif_code_tv);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code request is sent with optionType "3".
        assertEquals("3", server().lastParams("/v2/wallet/apply_change_paid_verification_code").get("optionType"));

        type(a, R.id.awrpp_verif_code_et, "4321");
        click(a, R.id.awrpp_confrim_bt);
        // The first confirm checks the code and reveals the password fields. The second confirm
        // below sends the new password together with another code.
        waitFor(() -> a.findViewById(R.id.awrpp_input_pay_password_ll).getVisibility() == View.VISIBLE);
        type(a, R.id.awrpp_input_pay_password_et, "246810");
        type(a, R.id.awrpp_confirm_new_password, "246810");
        type(a, R.id.awrpp_verif_code_et, "8765");
        click(a, R.id.awrpp_confrim_bt);
        waitFor(a::isFinishing);
        // Once the screen finishes, the server's account row holds the new pay password.
        assertEquals("246810", account().get("paidPwd"));
    }

    @Test
    public void settingThePayPasswordOpensTheWallet() {
        WalletAddPayPasswordActivity a = start(WalletAddPayPasswordActivity.class);
        type(a, R.id.awapp_input_pay_password_et, "135790");
        type(a, R.id.awapp_confirm_new_password, "135791");
        type(a, R.id.awapp_verif_code_et, "1111");
        click(a, R.id.awapp_confrim_bt);
        // Passwords that differ are refused locally, before any request is sent.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.awapp_confirm_new_password, "135790");
        click(a, R.id.awapp_confrim_bt);
        waitFor(a::isFinishing);
        assertEquals("135790", account().get("paidPwd"));
        // As it finishes, the screen opens the wallet home.
        assertEquals(CompanyWalletHomeActity.class.getName(), next(a));
    }

    @Test
    public void changingThePayPasswordSendsTheOldAndNewOnes() {
        WalletModifyPayPasswordActivity a = start(WalletModifyPayPasswordActivity.class);
        assertEquals("13800000001", text(a, R.id.awmpp_phone_tv));
        type(a, R.id.awmpp_old_password, "135790");
        type(a, R.id.awmpp_setting_new_password, "975310");
        click(a, R.id.awmpp_confrim_bt);
        // The missing confirmation of the new password is refused.
        assertEquals("请输入确认新密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.awmpp_confirm_new_password, "975310");
        type(a, R.id.awmpp_verif_code_et, "2222");
        click(a, R.id.awmpp_confrim_bt);
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the old and the new password in separate fields.
        assertEquals("975310", account().get("newPaidPwd"));
        assertEquals("135790", account().get("oldPaidPwd"));
    }

    @Test
    public void theWalletPhoneIsUnboundWithACodeThenANewOneBound() {
        WalletPhoneModifyAddActivity a = start(WalletPhoneModifyAddActivity.class,
                new Intent(app, WalletPhoneModifyAddActivity.class).putExtra("wallet_phone_type", "3"));
        // Type "3" opens the screen at its verify step, under the 安全验证 title, showing the bound
        // phone.
        assertEquals("安全验证", text(a, R.id.tv_tfour_name));
        assertEquals("13800000001", text(a, R.id.awpma_modify_phone_tv));
        click(a, R.id.awpma_verif_code_tv);
        waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The unbind code request carries verificationCodeType "6".
        assertEquals("6", server().lastParams("/v2/wallet/unbind_phone_code").get("verificationCodeType"));
        type(a, R.id.awpma_verif_code_et, "5555");
        click(a, R.id.awpma_confirm_next_bt);
        // A valid code moves the same screen on to its bind step, where a new phone number is
        // required.
        waitFor(() -> "绑定手机号".equals(text(a, R.id.tv_tfour_name)));

        click(a, R.id.awpma_confirm_next_bt);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.awpma_add_phone_et, "13900000002");
        type(a, R.id.awpma_verif_code_et, "6666");
        click(a, R.id.awpma_confirm_next_bt);
        waitFor(a::isFinishing);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", account().get("phone"));
        // the wallet info read afterwards holds the new phone, which the phone screen shows
        walletInfo();
        WalletPhoneModifyAddActivity again = start(WalletPhoneModifyAddActivity.class,
                new Intent(app, WalletPhoneModifyAddActivity.class).putExtra("wallet_phone_type", "3"));
        // The rebuilt screen reads the refreshed preference, so it shows the new phone.
        assertEquals("13900000002", text(again, R.id.awpma_modify_phone_tv));
    }

    @Test
    public void bankCardsAreListedAndAPersonalCardIsBound() {
        WalletBankCardManageActity m = start(WalletBankCardManageActity.class);
        RecyclerView cards = m.findViewById(R.id.awbcm_bank_card_list_rv);
        // The list loads asynchronously. Its size before binding is kept so it can be compared
        // after the binding.
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        int before = cards.getAdapter().getItemCount();
        // The company card is read from the second-to-last row; row() lays out the list so that
        // row exists.
        View company = row(cards, before - 2);
        assertEquals("招商银行", text(company, R.id.wbcli_bank_card_name_tv));
        assertEquals("企业对公账户", text(company, R.id.wbcli_bank_card_type_tv));
        assertEquals("5678", text(company, R.id.wbcli_bank_card_num_tv));

        WalletAddPersonBankCardActity a = start(WalletAddPersonBankCardActity.class);
        click(a, R.id.awapbc_send_verify_code_tv);
        // Asking for a code with the form empty is refused at the holder name.
        assertEquals("请输入持卡人姓名！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.awapbc_ownership_card_people_et, "李明");
        type(a, R.id.awapbc_debit_card_num_et, "6212260200009876");
        type(a, R.id.awapbc_ownership_people_document_et, "110101199002020022");
        type(a, R.id.awapbc_phone_et, "13700000003");
        click(a, R.id.awapbc_send_verify_code_tv);
        // A sent code starts a countdown on the button, whose text then begins with 重新获取(. Waiting
        // for that shows the code request succeeded.
        waitFor(() -> text(a, R.id.awapbc_send_verify_code_tv).startsWith("重新获取("));
        type(a, R.id.awapbc_verify_code_et, "7777");
        click(a, R.id.awapbc_determine_bt);
        waitFor(a::isFinishing);
        // The first stored bank card row holds the typed card number.
        assertEquals("6212260200009876", server().rows("/v2/wallet/bankcard").get(0).get("cardNo"));
        // The card list reloads on the refresh event the binding posts.
        waitFor(() -> cards.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void theBankSearchFiltersAndItsNoResultRowIsNoChoice() {
        ArrayList<WalletCtiyIdentityBean> banks = new ArrayList<>();
        banks.add(new WalletCtiyIdentityBean("1", "中国建设银行"));
        banks.add(new WalletCtiyIdentityBean("2", "招商银行"));
        WalletOpenBankCitySearchActivity a = start(WalletOpenBankCitySearchActivity.class,
                new Intent(app, WalletOpenBankCitySearchActivity.class).putExtra("1", banks));
        RecyclerView list = a.findViewById(R.id.awobcs_screen_list_rv);
        type(a, R.id.awobcs_input_search_et, "工商");
        // A filter that matches nothing shows a single placeholder row.
        assertEquals("暂无数据", text(row(list, 0), R.id.iwobcs_list_name_tv));
        row(list, 0).performClick();
        assertEquals("请重新搜索", ShadowToast.getTextOfLatestToast());
        // Clicking the placeholder only shows a toast; the screen stays open and returns no
        // result.
        assertFalse(a.isFinishing());

        type(a, R.id.awobcs_input_search_et, "建设");
        // Filtering leaves only the one matching bank.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // A real row returns result code 1, with the chosen bean under extra "1".
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("中国建设银行", ((WalletCtiyIdentityBean) shadowOf(a).getResultIntent().getSerializableExtra("1")).getName());
    }

    @Test
    public void aWithdrawalOfAtLeast100IsConfirmedWithACode() {
        WalletTakeMoneyActity a = start(WalletTakeMoneyActity.class,
                new Intent(app, WalletTakeMoneyActity.class).putExtra("takeMoney", "12080.50"));
        // The amount from the extra is shown as a number, so 12080.50 loses its trailing zero and
        // reads 12080.5.
        assertEquals("可提现余额12080.5元", text(a, R.id.awtm_take_all_num_money_tv));
        // With several cards the personal one is chosen.
        waitFor(() -> "(1234)".equals(text(a, R.id.awtm_take_money_card_num_tv)));
        // The card's type row matches the personal card chosen from the several.
        assertEquals("个人银行卡", text(a, R.id.awtm_take_money_card_type_tv));
        // The card sheet lists the cards and the server's entry for adding a personal card.
        click(a, R.id.awtm_take_money_card_ll);
        // The sheet's add entry is found by its text, and clicking it opens the personal-card
        // screen.
        ArrayList<View> add = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(add, "添加个人银行卡", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();
        assertEquals(WalletAddPersonBankCardActity.class.getName(), next(a));
        type(a, R.id.awtm_take_money_et, "50");
        click(a, R.id.awtm_take_money_bt);
        // 50 is below the 100 minimum and is refused before any request; the 150 below passes.
        assertEquals("提现金额不能低于100元", ShadowToast.getTextOfLatestToast());

        type(a, R.id.awtm_take_money_et, "150");
        click(a, R.id.awtm_take_money_bt);
        // The verify screen starts only after the server has created the withdrawal order.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent verify = shadowOf(a).getNextStartedActivity();
        // the withdrawal is listed under its new order number and leaves 150 less to withdraw
        Map<String, Object> listed = server().rows("/v2/wallet/transaction").get(0);
        // The verify intent carries the same order number that the transaction row was stored
        // under.
        assertEquals(listed.get("bizOrderNo"), verify.getStringExtra("bizOrderNo"));
        // The transaction row holds the amount as a negative with two decimals, plus the card's
        // full number, whose last four digits the card row showed.
        assertEquals("-150.00/6217000010001234", listed.get("chgAmount") + "/" + listed.get("cardNo"));
        CompanyWalletHomeActity home = start(CompanyWalletHomeActity.class);
        // A fresh home screen shows 12080.50 − 150 = 11930.50 withdrawable, so the order lowers
        // the balance before the code is confirmed.
        waitFor(() -> "11930.50".equals(text(home, R.id.acwh_sure_take_money_tv)));

        WalletTakeMoneyVerifyActivity v = start(WalletTakeMoneyVerifyActivity.class, verify);
        // The verify screen shows the amount handed over by the withdraw screen.
        assertEquals("提现 150元", text(v, R.id.awtmv_take_money_num_tv));
        type(v, R.id.awtmv_verify_code_et, "8888");
        click(v, R.id.awtmv_determine_bt);
        waitFor(v::isFinishing);
        // showedToast checks every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("提现成功"));
        Map<String, Object> order = server().rows("/v2/wallet/withdraw").get(0);
        assertEquals(listed.get("bizOrderNo"), order.get("bizOrderNo"));
        assertEquals("8888", order.get("verificationCode"));
        // The withdraw screen closes with it.
        assertTrue(a.isFinishing());
        // Resets the server, because this test adds orders and lowers the balance that other tests
        // expect to read as 12080.50.
        Harness.reset();
    }

    @Test
    public void transactionsAreListedByTabAndOneOpensItsDetail() {
        WalletBalanceDetailedActivity a = start(WalletBalanceDetailedActivity.class);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_ctl_viewPager)).getAdapter();
        WalletBalanceDetailedFragment all = (WalletBalanceDetailedFragment) tabs.getItem(0);
        WalletBalanceDetailedFragment income = (WalletBalanceDetailedFragment) tabs.getItem(1);
        WalletBalanceDetailedFragment expense = (WalletBalanceDetailedFragment) tabs.getItem(2);
        // Tabs 0, 1 and 2 are all, income and expense, and each loads its own list. The joint wait
        // expects 2 income + 1 expense = 3 in all.
        waitFor(() -> all.getListSize() == 3 && income.getListSize() == 2 && expense.getListSize() == 1);

        View first = row(all.getView().findViewById(R.id.rv_rlv_recycler), 0);
        assertEquals("托管代收", text(first, R.id.wbdt_balance_type_tv));
        assertEquals("+3000.00", text(first, R.id.wbdi_balance_money_tv));
        // The expense tab's first row is the withdrawal. Clicking it starts the detail screen with
        // that transaction's id.
        View withdrawal = row(expense.getView().findViewById(R.id.rv_rlv_recycler), 0);
        assertEquals("-1000.00", text(withdrawal, R.id.wbdi_balance_money_tv));
        withdrawal.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("5002", detail.getStringExtra("id"));

        WalletBalanceDetailsActivity d = start(WalletBalanceDetailsActivity.class, detail);
        // The detail is fetched by id; once the name shows, the other fields have been filled from
        // the same reply.
        waitFor(() -> "提现".equals(text(d, R.id.awbd_balance_name_tv)));
        assertEquals("支出", text(d, R.id.awbd_balance_type_tv));
        assertEquals("-1000.00", text(d, R.id.awbd_balance_num_tv));
        assertEquals("TX20261203001", text(d, R.id.awbd_transaction_number_tv));
        assertEquals("6217000010001234", text(d, R.id.awbd_reach_money_bank_card_tv));
    }

    @Test
    public void walletSettingsOpenThePasswordAndPhoneScreens() {
        WalletSettingActity a = start(WalletSettingActity.class);
        // Each settings row starts one screen, and next() takes each started intent in turn.
        click(a, R.id.aws_modify_payment_password_ll);
        assertEquals(WalletModifyPayPasswordActivity.class.getName(), next(a));
        click(a, R.id.aws_reset_payment_password_ll);
        assertEquals(WalletResetPayPasswordActivity.class.getName(), next(a));
        click(a, R.id.aws_modify_binding_phone_ll);
        Intent phone = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletPhoneModifyAddActivity.class.getName(), phone.getComponent().getClassName());
        // The phone row opens the phone screen at its verify step with type "3", the same type the
        // phone test starts it with.
        assertEquals("3", phone.getStringExtra("wallet_phone_type"));
    }
}

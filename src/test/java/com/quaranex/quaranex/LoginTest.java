/*
 * Drives the login, password-recovery, agreement and WeChat screens under Robolectric against a
 * ShopServer started once for the class. The server's base URL reaches HttpClient through a system
 * property. Each test starts signed out, builds screens with open and acts on them through type
 * and click. It uses await to keep pumping the main looper while replies arrive. A screen that
 * another screen starts is checked by reading the next started intent, and opened from that intent
 * when the flow goes on. Outcomes are read from stored preferences, UserSession, the latest toast
 * and the requests the server recorded.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.login.AgreementPolicyActivity;
import com.quaranex.quaranex.ui.login.FindPasswordActivity;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.ui.login.ResetPasswordActivity;
import com.quaranex.quaranex.ui.setting.AccountSecurityActivity;
import com.quaranex.quaranex.ui.setting.ChangePasswordActivity;
import com.quaranex.quaranex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import api.response.ApiResponse;
import app.api.ApiClient;
import app.common.UserSession;
import http.HttpClient;
import shopserver.ShopServer;

/** Sign-in, password recovery, agreements and WeChat sign-in, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by every test in the class, so recorded requests and SMS codes from earlier tests
     * stay visible; checks either look for a path ever received or compare counts taken before an
     * action.
     */
    private static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The server must be running before its base URL can be read and published.
        server = ShopServer.start();
        // HttpClient takes its base URL from this property, so every request made by the screens
        // under test goes to the local server.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        // The property is cleared before the server stops, so later test classes do not send
        // requests to a dead address.
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Before
    public void signedOut() throws Exception {
        StandIn.freshClicks();
        // Clearing the stored login means each test starts signed out, whatever an earlier test
        // signed in.
        UserSession.clearLoginInfo();
    }

    /**
     * Polls a condition that depends on work finishing off the main thread, running queued
     * main-looper tasks between checks.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of about 20 ms each, roughly six seconds, before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs callbacks posted by the final reply, so the assert below sees their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if the condition never held within the rounds above.
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and its
        // listeners are bound when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login screen as AppNav.openLogin starts it (isLogin left to its default). */
    private static LoginActivity login(boolean policyTicked) {
        // No isLogin extra is set, so the screen uses its default and on success moves on to
        // HomeActivity, as the first test checks.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The policy box starts unticked; one click ticks it, and the sign-in and WeChat paths
        // check it before they do anything.
        if (policyTicked) login.findViewById(R.id.cb_policy).performClick();
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Idling first runs main-looper work left by an earlier click; the click debouncer re-arms
        // there, and without it this click could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        // Idling afterwards runs whatever the click handler posted, such as toasts or dialogs,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean received(String path) {
        // Matches on the path's ending, so the server's base URL prefix does not matter.
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path));
    }

    private void sendCode(Activity a, String mobile) throws Exception {
        type(a, R.id.et_phone, mobile);
        click(a, R.id.tv_send_sms_code);
        // The code is typed only after the success toast, because the server issues it only once
        // the request has arrived.
        await(() -> "手机验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // lastSmsCode reads back the code the server issued for this mobile, so the test enters
        // the same code a member would receive.
        type(a, R.id.et_sms_code, server.lastSmsCode(mobile));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsCodeSignInStoresTheMemberAndGoesHome() throws Exception {
        LoginActivity login = login(true);
        sendCode(login, "13900000005");
        // The policy box was ticked in login(true), so the click goes straight to the server
        // instead of raising the policy dialog.
        click(login, R.id.btn_login);
        // Finishing the screen happens after the server replies; waiting for both finishing and
        // the toast avoids reading state too early.
        await(login::isFinishing);
        await(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));

        // A non-empty stored token shows the sign-in reply was saved.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13900000005", UserSession.getVipInfo().mobile);
        // With isLogin at its default, the screen starts HomeActivity before finishing.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // After signing in, the app also asks the server for the member's details.
        assertTrue(received("/appapi/personalCenter/appFindVip"));
    }

    @Test
    public void passwordSignInFromAPromptReturnsToItsScreen() throws Exception {
        // isLogin false marks a screen opened from inside another screen, which should just finish
        // and hand control back on success.
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isLogin", false));
        click(login, R.id.cb_policy);
        // tv_left_opt switches to password sign-in; the two checks below confirm the password
        // field replaced the SMS code field.
        click(login, R.id.tv_left_opt);
        assertTrue(login.findViewById(R.id.et_password).isShown());
        assertFalse(login.findViewById(R.id.et_sms_code).isShown());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "123456");
        // Counts defaultAddress requests before signing in, since earlier tests may already have
        // sent some; only a rise proves this sign-in caused one.
        long asked = server.requests().stream().filter(r -> r.path.endsWith("/defaultAddress")).count();
        click(login, R.id.btn_login);
        await(login::isFinishing);
        await(() -> server.requests().stream().filter(r -> r.path.endsWith("/defaultAddress")).count() > asked);

        assertEquals("13800000000", UserSession.getVipInfo().mobile);
        // The password travels as a JSON field of the loginMobile body, here "password":"123456".
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/loginMobile") && r.body.contains("\"password\":\"123456\"")));
        // Gives a late startActivity time to show up, so the null check below means no screen was
        // started, not that one was still pending.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInRefusesABadMobileAnEmptyCodeAndAnUntickedPolicy() throws Exception {
        // Starts with the policy box unticked, so the order of checks can be seen: mobile first,
        // then code, then policy.
        LoginActivity login = login(false);
        click(login, R.id.btn_login);
        // An empty mobile fails the format check before anything else is looked at.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Ten digits is still refused, for sending a code as well as for signing in.
        type(login, R.id.et_phone, "1380000000");
        click(login, R.id.tv_send_sms_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // With an eleven-digit mobile the mobile check passes, so the missing code is what gets
        // reported.
        type(login, R.id.et_phone, "13800000000");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The WeChat button checks only the policy box, and with it unticked it stops at the
        // warning.
        click(login, R.id.iv_login_out_wx);
        assertEquals("请先勾选同意用户协议、隐私政策", ShadowToast.getTextOfLatestToast());

        // With the box unticked, login asks through the policy dialog; agreeing there ticks it.
        int sent = server.requests().size();
        // Once mobile and code are both valid, the unticked box is the only thing left to stop
        // sign-in.
        type(login, R.id.et_sms_code, "123456");
        click(login, R.id.btn_login);
        // The dialog is looked up by the tag LoginActivity shows it with; a null here means
        // sign-in went ahead without asking.
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("PolicyDialogFragment");
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.txtCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer re-arm
        assertTrue(login.rbPolicy.isChecked());
        Thread.sleep(200);
        // The request count is unchanged after a short wait, so agreeing in the dialog does not
        // itself start a sign-in.
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        // A member of its own (a first SMS sign-in registers the mobile), so the seed member's password stays.
        Got<ApiResponse> sent = new Got<>();
        // Sending a code and signing in with it through ApiClient registers 13900000007 as a new
        // member with no password yet.
        new ApiClient(RuntimeEnvironment.getApplication()).sendVerifyCode("13900000007", Got.result(sent));
        sent.await();
        Got<SingleDataResult<LoginResultModel>> joined = new Got<>();
        // A null password with a code selects SMS sign-in; the later call flips them, passing null
        // code and a password.
        new ApiClient(RuntimeEnvironment.getApplication()).loginByMobile("13900000007", server.lastSmsCode("13900000007"), null,
                Got.single(LoginResultModel.class, joined));
        assertTrue(joined.await().isSuccess());
        LoginActivity login = login(true);
        click(login, R.id.tv_left_opt);
        // In password mode the right-hand link becomes the forgotten-password entry, which is why
        // the left option is clicked first.
        assertEquals("忘记密码？", text(login, R.id.tv_right_opt));
        click(login, R.id.tv_right_opt);
        // FindPasswordActivity is opened from the intent LoginActivity started, so whatever extras
        // it passed come with it.
        FindPasswordActivity find = open(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        // Reached from the login screen, the recovery screen shows the reset title; from the
        // account screens it shows the find title instead.
        assertEquals(find.getString(R.string.reset_password_title), text(find, R.id.tv_find));
        sendCode(find, "13900000007");
        click(find, R.id.btn_next);
        // Finishing after the code is accepted is the sign that the next screen,
        // ResetPasswordActivity, was started.
        await(find::isFinishing);

        // The reset screen receives whatever FindPasswordActivity put in its intent, which is what
        // ties the new password to this mobile.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, shadowOf(find).getNextStartedActivity());
        type(reset, R.id.et_new_password, "abc1234");
        type(reset, R.id.et_confirm_password, "abc1234");
        click(reset, R.id.btn_save);
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.password_success), ShadowToast.getTextOfLatestToast());

        Got<SingleDataResult<LoginResultModel>> signIn = new Got<>();
        // Signing in with only the new password, no code, proves the server stored it for this
        // member.
        new ApiClient(reset).loginByMobile("13900000007", null, "abc1234", Got.single(LoginResultModel.class, signIn));
        assertTrue(signIn.await().isSuccess());
    }

    @Test
    public void accountScreensOpenPasswordRecovery() {
        // An empty Intent is enough because these screens need no extras to show their entries.
        AccountSecurityActivity security = open(AccountSecurityActivity.class, new Intent());
        click(security, R.id.reset_password);
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Opened from the account screens, the recovery screen shows find_password_title rather
        // than the reset title used from login.
        assertEquals(security.getString(R.string.find_password_title), text(open(FindPasswordActivity.class, next), R.id.tv_find));

        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
        click(change, R.id.forget_password);
        // The change-password screen's forgotten-password entry leads to the same recovery screen.
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksShowTheirTitleAndText() {
        // The links work with the policy box unticked; reading the agreements does not need it.
        LoginActivity login = login(false);
        click(login, R.id.link_agreement);
        // Both links start AgreementPolicyActivity; only the intent's contents decide which title
        // and text it shows.
        AgreementPolicyActivity rules = open(AgreementPolicyActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.app_user_argeement_title), text(rules, R.id.tvTitle));
        // The text is checked by its opening words only, so the rest of the agreement can change
        // freely.
        assertTrue(text(rules, R.id.tv_text).startsWith("用户协议"));

        click(login, R.id.link_privacy_policy);
        AgreementPolicyActivity policy = open(AgreementPolicyActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.app_policy_title), text(policy, R.id.tvTitle));
        assertTrue(text(policy, R.id.tv_text).startsWith("隐私政策"));
    }

    @Test
    public void weChatAnswerSignsIn() throws Exception {
        LoginActivity login = login(true);
        click(login, R.id.iv_login_out_wx); // SendAuth.Req: no WeChat app here, so sendReq returns false

        // WeChat's part: it starts the app's WXEntryActivity with the auth answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server is expected to receive this code as the last path segment of loginByWeChat,
        // as checked below.
        resp.code = "wx-auth-1";
        resp.state = SPUtils.getInstance().getString("wx_login_state"); // the state the app sent
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The response bundle and these message extras together form the intent the WeChat app
        // would deliver to the entry activity.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        // The entry activity finishes once it has handled the answer and the server has replied.
        await(entry::isFinishing);
        await(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The code from the answer is sent to the server as part of the path.
        assertTrue(received("/appapi/login/loginByWeChat/wx-auth-1"));
        // WeChat starts this activity from its own app, so it must be exported in the manifest.
        assertTrue(entry.getPackageManager().getActivityInfo(entry.getComponentName(), 0).exported);
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertNotNull(UserSession.getVipInfo());
        // The entry activity, not the login screen, starts HomeActivity after a WeChat sign-in.
        assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}

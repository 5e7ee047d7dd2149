/*
 * Drives the settings, account and feedback screens from the Mine tab against the shared
 * ShopServer. Each test signs in its own mobile in the 139000001xx range, so binding, real-name,
 * nickname and removal changes never touch member 13800000000. tap and open take the intent the
 * last click recorded and build that screen. click runs queued main-looper work, clicks, then
 * settles. member and signedIn ask the server for the current member, so results are checked on
 * the server and not only on screen. After each test, the token and stored user_info are removed.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static com.quaranex.quaranex.AppStartTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySubscribeNoticeActivity;
import com.quaranex.quaranex.ui.setting.AboutActivity;
import com.quaranex.quaranex.ui.setting.AccountRemoveActivity;
import com.quaranex.quaranex.ui.setting.AccountSecurityActivity;
import com.quaranex.quaranex.ui.setting.AuthenticationActivity;
import com.quaranex.quaranex.ui.setting.AuthenticationInfoActivity;
import com.quaranex.quaranex.ui.setting.BindMobileActivity;
import com.quaranex.quaranex.ui.setting.CommonSettingActivity;
import com.quaranex.quaranex.ui.setting.FeedbackActivity;
import com.quaranex.quaranex.ui.setting.NickSetActivity;
import com.quaranex.quaranex.ui.setting.SettingActivity;
import com.quaranex.quaranex.ui.user.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.api.ApiClient;
import shopserver.ShopServer;

/**
 * Settings, account and feedback, each reached from the Mine tab as a member would,
 * with members of their own so the seed member stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Read by received() to inspect request paths and bodies; set once for the class.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.server();
    }

    @Before
    public void clicks() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
    }

    @After
    public void signOut() {
        // Both keys go, so the next test's sign-in starts with neither the previous token nor its
        // stored member.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    /** The Mine tab of a freshly started app (whose start stores the signed-in member). */
    static View mine() throws Exception {
        HomeActivity home = AppStartTest.launch();
        home.navigationView.setSelectedItemId(R.id.menu_car); // the tab titled 我的
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns the first UserFragment found, without the visibility check used by
            // OrdersTest.fromMine.
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps a view and opens the screen it starts. */
    static <A extends Activity> A tap(View view, Class<A> screen) throws Exception {
        // Runs queued main-thread work first, so the view is clicked in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // The started intent is recorded on the activity that owns the view, found through its
        // context.
        return open((Activity) view.getContext(), screen);
    }

    /** Builds the screen an activity started last. */
    static <A extends Activity> A open(Activity from, Class<A> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <A extends Activity> A tap(Activity from, int id, Class<A> screen) throws Exception {
        return tap(from.findViewById(id), screen);
    }

    static void click(Activity activity, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        settle();
    }

    static void answerDialog(String button) throws Exception {
        OrdersTest.clickInLatestDialog(button);
    }

    /** The settings screen of a member signed in with that mobile. */
    static SettingActivity settings(String mobile) throws Exception {
        StandIn.signIn(mobile);
        View mine = mine();
        // The gear button on the Mine tab opens the settings screen.
        return tap(mine.findViewById(R.id.ibt_setting), SettingActivity.class);
    }

    /** The member as the stand-in keeps it. */
    static MemberModel.Vip member() throws Exception {
        Got<SingleDataResult<MemberModel>> got = new Got<>();
        new ApiClient(RuntimeEnvironment.getApplication()).getVipMember(Got.single(MemberModel.class, got));
        // Returns the vip part of the server's current record, so the tests can check what was
        // actually stored.
        return got.await().getData().vip;
    }

    static boolean received(String path, String part) {
        // The path must match at the end, and the body must contain part. An empty part matches
        // any body, as in the logout and removal checks.
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path) && r.body.contains(part));
    }

    @Test
    public void clearTheCacheReadAboutAndOpenNotices() throws Exception {
        SettingActivity settings = settings("13900000151");
        File cached = new File(settings.getCacheDir(), "image-cache");
        // 4096 zero bytes make the cache size non-zero, so the size text can be seen to drop to
        // "0.00B" after clearing.
        Files.write(cached.toPath(), new byte[4096]);

        CommonSettingActivity common = tap(settings, R.id.tv_common_setting, CommonSettingActivity.class);
        // The size must differ from "0.00B" before clearing, or the later check would prove
        // nothing.
        assertFalse("0.00B".equals(common.cache.getText().toString()));
        click(common, R.id.linear);
        assertFalse(cached.exists());
        assertEquals("0.00B", common.cache.getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        AboutActivity about = tap(settings, R.id.tv_about, AboutActivity.class);
        assertEquals("当前版本：1.5.3", about.tvCurVersion.getText().toString());
        click(about, R.id.tv_company_info);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), about.getString(R.string.about_company)));

        tap(settings, R.id.tv_notice_setting, GroupBuySubscribeNoticeActivity.class);
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        SettingActivity settings = settings("13900000152");
        // Kept so it can be put back after logout; the server, not the app, must then reject it.
        String token = SPUtils.getInstance().getString("token");
        click(settings, R.id.logout);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GoodsDetailTest.layout(dialog);
        TextView cancel = (TextView) withText(dialog, "取消");
        GoodsDetailTest.assertShown(cancel);
        // The cancel label must not be white, since the dialog's background is white.
        assertNotEquals("not white on the white dialog", Color.WHITE, cancel.getCurrentTextColor());
        answerDialog("确定");
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        assertTrue(received("/appapi/login/logout", ""));
        // Logout removes the stored token, so the old one is restored to ask the server whether it
        // still names a member.
        SPUtils.getInstance().put("token", token);
        assertFalse("the old token is dropped", signedIn());
    }

    @Test
    public void bindAMobileToAWeChatMember() throws Exception {
        Got<SingleDataResult<LoginResultModel>> login = new Got<>();
        new ApiClient(RuntimeEnvironment.getApplication()).loginByWeChat("wx-settings-1", Got.single(LoginResultModel.class, login));
        // A WeChat login has no mobile, so its token is stored directly and the bind-mobile row
        // must be enabled.
        SPUtils.getInstance().put("token", login.await().getData().vipLoginToken.token);
        SettingActivity settings = tap(mine().findViewById(R.id.ibt_setting), SettingActivity.class);
        AccountSecurityActivity security = tap(settings, R.id.tv_account_security, AccountSecurityActivity.class);
        assertTrue(security.bindMobile.isEnabled());
        assertTrue(withText(security.bindMobile, "绑定手机号").isShown() && security.bindMobile.getHeight() > 0);

        BindMobileActivity bind = tap(security, R.id.bind_mobile, BindMobileActivity.class);
        // 13800000000 is the member OrdersTest signs in as, so the server refuses to bind it a
        // second time.
        bind.etPhone.setText("13800000000");
        click(bind, R.id.bind);
        assertEquals("该手机号已被使用", bind.errorHint.getText().toString());
        bind.etPhone.setText("13900000153");
        click(bind, R.id.bind);
        assertEquals(bind.getString(R.string.update_phone_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertEquals("13900000153", member().mobile);

        security = tap(settings, R.id.tv_account_security, AccountSecurityActivity.class);
        // Masked as the first three digits, four asterisks, then the last four: 13900000153 shows
        // as 139****0153.
        assertEquals("139****0153", security.accountMobile.getText().toString());
        // Once a mobile is bound, the row can no longer be used.
        assertFalse(security.bindMobile.isEnabled());
    }

    @Test
    public void verifyTheRealNameThenCancelIt() throws Exception {
        SettingActivity settings = settings("13900000154");
        AccountSecurityActivity security = tap(settings, R.id.tv_account_security, AccountSecurityActivity.class);
        assertEquals(security.getString(R.string.authentication_to_be), security.authenticationSts.getText().toString());
        assertTrue(withText(security.authentication, "实名认证").isShown() && security.authentication.getHeight() > 0);

        AuthenticationActivity verify = tap(security, R.id.authentication, AuthenticationActivity.class);
        verify.etName.setText("李四");
        verify.etCard.setText("11010119900307123X");
        click(verify, R.id.btn_next);
        assertTrue(verify.isFinishing());
        assertTrue(member().realNamed);

        security = tap(settings, R.id.tv_account_security, AccountSecurityActivity.class);
        assertEquals(security.getString(R.string.authentication_suc), security.authenticationSts.getText().toString());
        AuthenticationInfoActivity info = tap(security, R.id.authentication, AuthenticationInfoActivity.class);
        assertEquals("李四", info.name.getText().toString());
        // The info screen must hide part of the ID number, so the digits 19900307 from the entered
        // number must not appear.
        assertFalse(info.idCard.getText().toString().contains("19900307"));
        click(info, R.id.delete);
        answerDialog("确认");
        assertEquals("取消实名认证成功", ShadowToast.getTextOfLatestToast());
        assertFalse(member().realNamed);
    }

    @Test
    public void aWrongIdNumberIsRefusedAndAnUnknownStatusReadsAsUnverified() throws Exception {
        StandIn.signIn("13900000155");
        // Stored member JSON without realNamed; the status must still read as not yet verified.
        SPUtils.getInstance().put("user_info", "{\"seqId\":1,\"mobile\":\"13900000155\"}"); // no realNamed
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals(security.getString(R.string.authentication_to_be), security.authenticationSts.getText().toString());

        AuthenticationActivity verify = tap(security, R.id.authentication, AuthenticationActivity.class);
        verify.etName.setText("李四");
        verify.etCard.setText("12345");
        // A five-digit ID is refused with a toast, and the screen stays open.
        click(verify, R.id.btn_next);
        assertEquals("姓名或身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void aMemberNotYetStoredOnTheDeviceCanVerifyTheRealName() throws Exception {
        StandIn.signIn("13900000159");
        // With no user_info stored, verifying must still succeed on the server.
        SPUtils.getInstance().remove("user_info");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        AuthenticationActivity verify = tap(security, R.id.authentication, AuthenticationActivity.class);
        verify.etName.setText("王五");
        verify.etCard.setText("11010119900307123X");
        click(verify, R.id.btn_next);
        assertEquals(verify.getString(R.string.authentication_success), ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
        assertTrue(member().realNamed);
    }

    @Test
    public void deleteTheAccount() throws Exception {
        SettingActivity settings = settings("13900000156");
        AccountSecurityActivity security = tap(settings, R.id.tv_account_security, AccountSecurityActivity.class);
        AccountRemoveActivity remove = tap(security, R.id.tvAccountRemove, AccountRemoveActivity.class);
        String token = SPUtils.getInstance().getString("token");
        click(remove, R.id.btnAccountRemove);
        answerDialog("确认注销");
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(remove.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        assertTrue(received("/appapi/vip/removeVip", ""));
        SPUtils.getInstance().put("token", token);
        assertFalse("the member is gone", signedIn());
    }

    /** Whether the stored token still names a member at the stand-in. */
    static boolean signedIn() throws Exception {
        Got<SingleDataResult<MemberModel>> got = new Got<>();
        new ApiClient(RuntimeEnvironment.getApplication()).getVipMember(Got.single(MemberModel.class, got));
        // A null result means no reply; otherwise only a successful member lookup counts as signed
        // in.
        return got.await() != null && got.value.isSuccess();
    }

    @Test
    public void changeTheNicknameAndTheAvatar() throws Exception {
        StandIn.signIn("13900000157");
        View mine = mine();
        NickSetActivity nick = tap(mine.findViewById(R.id.tv_user_nick), NickSetActivity.class);
        // The default nickname is "会员" plus the last four digits of the mobile: 13900000157 gives
        // 会员0157.
        assertEquals("会员0157", nick.etNick.getText().toString());
        nick.etNick.setText("小李");
        click(nick, R.id.save_nick);
        assertEquals(nick.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("小李", member().nickName);

        shadowOf(Looper.getMainLooper()).idle();
        // The avatar picker opens from iv_user_img on the Mine tab's activity, and a PNG is handed
        // back as the picked file.
        AfterSalesTest.openPicker((Activity) mine.getContext(), R.id.iv_user_img);
        AfterSalesTest.picked("image/png");
        settle();
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The stored avatar URL must point at the server's upload path, which proves the upload
        // reached the member record.
        assertTrue(member().headPortraitUrl.displayUrl.contains("/upload/RES"));
    }

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        SettingActivity settings = settings("13900000158");
        FeedbackActivity feedback = tap(settings, R.id.tv_feedback, FeedbackActivity.class);
        // Four feedback types are offered, and the second one is selected after a layout pass
        // creates its child view.
        assertEquals(4, feedback.feedbackAdapter.getItemCount());
        AfterSalesTest.lay(feedback.rv);
        feedback.rv.getChildAt(1).performClick();

        click(feedback, R.id.submit);
        assertEquals("请输入你反馈建议", ShadowToast.getTextOfLatestToast());
        // Empty text is refused in the app, so no feedback request reaches the server.
        assertFalse(received("/appapi/vip/saveFeedBack", ""));

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("快递太慢了");
        AfterSalesTest.openPicker(feedback, R.id.img_upload);
        AfterSalesTest.picked("image/png");
        settle();
        // The picked PNG shows as one image in the upload list before submitting.
        assertEquals(1, feedback.feedbackImgAdapter.getItemCount());
        click(feedback, R.id.submit);
        assertEquals("反馈建议提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(received("/appapi/vip/saveFeedBack", "快递太慢了"));
        // The body must carry both the typed text and the uploaded image's RES reference.
        assertTrue(received("/appapi/vip/saveFeedBack", "RES"));
        assertTrue(feedback.isFinishing());
    }
}

/*
 * Exercises the Mine tab and the screens reached from it by launching the app through AppStartTest
 * and finding the visible UserFragment. The class shares one server from StandIn.freshServer. Each
 * test signs in a member before it runs and removes the stored token and user info after it. Tests
 * run in name order because state on the server carries across them, such as messages marked read.
 * Helpers open whichever screen a click started, fetch the latest popup, check recorded request
 * paths, and give views a fixed size so lists bind rows and views can be drawn.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.utils.DoubleUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.AddressListActivity;
import com.quaranex.quaranex.ui.card.CardActivity;
import com.quaranex.quaranex.ui.card.CardScanActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMessagesActivity;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.ui.message.MessageActivity;
import com.quaranex.quaranex.ui.order.ObdOrderDetailActivity;
import com.quaranex.quaranex.ui.setting.NickSetActivity;
import com.quaranex.quaranex.ui.user.AddPartnerActivity;
import com.quaranex.quaranex.ui.user.GoodsShareActivity;
import com.quaranex.quaranex.ui.user.InvoiceActivity;
import com.quaranex.quaranex.ui.user.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import app.common.UserSession;

import cn.jpush.android.service.JPushMessageReceiver;
import shopserver.ShopServer;

/**
 * The Mine tab: the member centre signed in and out, the member QR card, scanning a
 * member's code to claim a gift, sharing goods and inviting partners, messages and tapped pushes.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MineTest {

    /**
     * One server for the whole class, so what a test changes on it, such as a read message or a
     * claimed gift, is still there for the tests that follow.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Started once before the first test, whatever order the tests below run in.
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        // Consent is recorded before each launch so the app starts without stopping at its
        // first-run agreement.
        AppStartTest.consented();
        // 13800000000 is the default member; tests b, d and j sign out and sign in differently
        // themselves.
        StandIn.signIn("13800000000");
    }

    @After
    public void signOut() {
        // Removing only these two keys is what signs out, and tests b, d and j call it directly to
        // switch members mid-test.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    /** Launches the app and opens the bottom tab that shows the member centre. */
    static UserFragment mine() throws Exception {
        // Each call launches a fresh HomeActivity, so screens opened earlier in a test are not
        // reused.
        HomeActivity home = AppStartTest.launch();
        // Tries the Mine tab first, then the car tab, and returns the first visible UserFragment
        // found after either; if neither shows one, the AssertionError below is thrown.
        for (int tab : new int[]{R.id.menu_mine, R.id.menu_car}) {
            home.navigationView.setSelectedItemId(tab);
            // settle lets the tab switch and the fragment's requests finish, so the returned
            // fragment already shows server data.
            settle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only a visible UserFragment counts, since a hidden one from another tab may
                // still be in the fragment manager.
                if (f instanceof UserFragment && f.isVisible()) {
                    return (UserFragment) f;
                }
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // Takes the intent the click started; it fails here if the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the started screen's class before building it, so a wrong screen fails with a
        // clear message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle lets the new screen's requests complete before the caller asserts on its content.
        settle();
        return activity;
    }

    static PopupWindow popup() {
        // Returns the popup shown most recently across the whole app, not one tied to a given
        // screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean received(String path) {
        // Matches anywhere in the path, so a path with an id, such as readMessage/1001, can be
        // found by its exact text.
        return server.requests().stream().anyMatch(r -> r.path.contains(path));
    }

    static void lay(View view) {
        // Measures at exactly 480 by 4000 px, tall enough for the views being checked to get real
        // sizes.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // After layout a RecyclerView has bound its first rows as children, so getChildAt(0)
        // returns a row instead of null.
        view.layout(0, 0, 480, 4000);
    }

    @Test
    public void a_signedInTheMemberCentreShowsTheMemberHisBalancesAndUnreadMessages() throws Exception {
        UserFragment mine = mine();
        assertEquals("小张", mine.nickName.getText().toString());
        // The member's mobile is shown with its middle four digits masked: 13800000000 becomes
        // 138****0000.
        assertEquals("138****0000", mine.tvPhone.getText().toString());
        assertEquals(View.VISIBLE, mine.linearBalance.getVisibility());
        assertEquals("银卡会员", mine.richLevelDesc.getText().toString());
        assertTrue(mine.tvIntegral.getText().toString().contains("120"));
        assertEquals(View.VISIBLE, mine.userQrCode.getVisibility());
        // Four unread messages for this member; test g reads one and then expects one fewer.
        assertEquals(4, mine.unreadBadge.getBadgeNumber());
        assertTrue("recommended tabs", mine.tbRecommend.getTabCount() > 1);
        assertEquals("8.50", mine.cashBalance.getText().toString());
        assertEquals("220.50", mine.wealthIncome.getText().toString());

        int[] entries = {R.id.tv_user_address, R.id.tv_card_voucher, R.id.tv_invoice_service};
        Class<?>[] opened = {AddressListActivity.class, CardActivity.class, InvoiceActivity.class};
        // Each entry is clicked and then checked against the screen at the same index in opened.
        for (int i = 0; i < entries.length; i++) {
            mine.getView().findViewById(entries[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
            // Idling between clicks lets the click debouncer re-arm, so the next entry's click is
            // not dropped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        mine.getView().findViewById(R.id.tv_user_share_service).performClick();
        // The share-service entry opens a popup rather than a screen, so its content is checked
        // instead of a started intent.
        assertNotNull(popup().getContentView().findViewById(R.id.btn_dial_phone));
    }

    @Test
    public void b_signedOutTheMemberCentreOffersSignInAndItsEntriesAskForIt() throws Exception {
        // Called by hand so the fragment is built with no stored token.
        signOut();
        UserFragment mine = mine();
        assertEquals("登录/注册", mine.tvPhone.getText().toString());
        // Signed out, the balances and the QR card entry are hidden instead of showing empty
        // values.
        assertEquals(View.GONE, mine.linearBalance.getVisibility());
        assertEquals(View.GONE, mine.userQrCode.getVisibility());
        // Any entry that needs a member, here messages, sends a signed-out user to LoginActivity
        // instead.
        mine.ivMsg.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void c_theMemberQrCardIsShownAndSavedToTheGallery() throws Exception {
        // Granted before the tab opens, so saving the card does not stop for a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        UserFragment mine = mine();
        mine.userQrCode.performClick();
        PopupWindow card = popup();
        assertTrue(card.isShowing());
        assertEquals("小张", ((TextView) card.getContentView().findViewById(R.id.tv_user_qr_nick)).getText().toString());
        // The card content is laid out before saving so its views have a size when drawn.
        lay(card.getContentView());
        card.getContentView().findViewById(R.id.ibt_user_qr_save).performClick();
        // Pressing save closes the card popup and asks for confirmation in a dialog.
        assertFalse(card.isShowing());
        QMUIDialog confirm = (QMUIDialog) ShadowDialog.getLatestDialog();
        // The image is only saved after the dialog's confirm button is pressed.
        AppStartTest.withText(confirm.getWindow().getDecorView(), "确认").performClick();
        // Polls up to 100 times, about 20 ms apart, for the success toast while the image is
        // written off the main thread.
        for (int i = 0; i < 100 && !"图片保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // At least one file in the app's pictures folder confirms the image was actually written.
        assertTrue(pictures.list().length > 0);
    }

    @Test
    public void d_anAdminScansAMembersCodeAndClaimsTheGift() throws Exception {
        signOut();
        // 13800000009 is the member whose centre shows the scan button, as the next assertion
        // checks.
        StandIn.signIn("13800000009");
        // Camera permission is granted so the scan screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserFragment mine = mine();
        assertEquals(View.VISIBLE, mine.ivbScan.getVisibility());
        mine.ivbScan.performClick();
        CardScanActivity scan = next(mine.getActivity(), CardScanActivity.class);
        // Feeds a decoded code straight to the scan callback, standing in for the camera.
        scan.onScanQRCodeSuccess("1");
        settle();
        // The scan screen finishes once it hands over the code; the claim then goes to the server
        // from the Mine tab.
        assertTrue(scan.isFinishing());
        assertTrue(received("/appapi/personalCenter/verifyGiftApply/1"));
        // Confirming in the popup is what completes the claim.
        popup().getContentView().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals("申领礼品成功", ShadowToast.getTextOfLatestToast());

        // Submitting the same code again gets the server's already-claimed reply instead of a
        // second gift.
        mine.addScannedCard("1");
        settle();
        assertEquals("已申请过该礼品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e_goodsAreSharedAsTheirShareLinkToWeChat() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_user_share_msg).performClick();
        GoodsShareActivity share = next(mine.getActivity(), GoodsShareActivity.class);
        RecyclerView list = share.findViewById(R.id.goods_rv);
        // The list is laid out by hand so its first row exists as a child to click.
        lay(list);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Clicking a goods row first asks the server for its share link; the share choice appears
        // only after that reply.
        list.getChildAt(0).findViewById(R.id.llContent).performClick();
        settle();
        assertTrue(received("/appapi/shareLink"));
        PopupWindow choice = popup();
        assertTrue(choice.isShowing());
        assertEquals("微信好友", ((TextView) choice.getContentView().findViewById(R.id.btn_confirm)).getText().toString());
        // Picking WeChat friends ends the test; whether WeChat is installed is not checked.
        choice.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void f_aPartnerInviteShowsTheQrAndPosterAndSharesTheShownOne() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_user_partner).performClick();
        AddPartnerActivity invite = next(mine.getActivity(), AddPartnerActivity.class);
        invite.findViewById(R.id.btn_invite_now).performClick();
        settle();
        PopupWindow card = popup();
        View content = card.getContentView();
        // The invite popup opens on the QR layout; generate_poster_tv switches the same popup to
        // the poster layout.
        assertEquals(View.VISIBLE, content.findViewById(R.id.qr_code_layout).getVisibility());
        content.findViewById(R.id.generate_poster_tv).performClick();
        assertEquals(View.VISIBLE, content.findViewById(R.id.poster_layout).getVisibility());
        assertEquals("小张", ((TextView) content.findViewById(R.id.nick_name)).getText().toString());
        // The poster is laid out before sharing so it has a size when drawn.
        lay(content);
        content.findViewById(R.id.share_btn).performClick();
        // Sharing closes the invite popup and opens a separate share-choice popup.
        assertFalse(card.isShowing());
        PopupWindow choice = popup();
        assertTrue(choice.isShowing());
        // Cancel closes the share choice, so nothing is left showing for later tests.
        choice.getContentView().findViewById(R.id.btn_cancel).performClick();
    }

    @Test
    public void g_aMessageIsReadFromTheMessageCentre() throws Exception {
        UserFragment mine = mine();
        // Reads the unread count now, since earlier tests or a rerun may have changed it on the
        // shared server.
        int unread = mine.unreadBadge.getBadgeNumber();
        mine.ivMsg.performClick();
        MessageActivity centre = next(mine.getActivity(), MessageActivity.class);
        assertTrue("the centre's title", AppStartTest.withText(centre.getWindow().getDecorView(), "消息中心") != null);
        lay(centre.msgRv);
        // The message centre lists three categories for this member.
        assertEquals(3, centre.msgRv.getAdapter().getItemCount());
        centre.msgRv.getChildAt(0).performClick();
        GroupBuyMessagesActivity messages = next(centre, GroupBuyMessagesActivity.class);
        assertEquals("订单消息", messages.msgTitle.getText().toString());
        lay(messages.msgRv);
        // Opening the first message sends readMessage with its id, 1001.
        messages.msgRv.getChildAt(0).performClick();
        settle();
        assertTrue(received("/appapi/msg/readMessage/1001"));
        // A freshly launched Mine tab shows one fewer unread message, so the count comes from the
        // server and not from a local tally.
        assertEquals(unread - 1, mine().unreadBadge.getBadgeNumber());
    }

    @Test
    public void h_aTappedNotificationOpensTheScreenItsActionNamesAndMarksItRead() throws Exception {
        // A tapped push reaches the app as this broadcast, addressed by the app's package as its
        // category.
        Intent tapped = new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"actionCode\":\"SEND_OBD\",\"actionValue\":\"OBD20240501001\",\"targetId\":\"1002\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(tapped);
        settle();
        // The screen is started from the application context, so the next started intent is read
        // from the application and not from any activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ObdOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("OBD20240501001", opened.getStringExtra("obdNo"));
        assertTrue(received("/appapi/msg/readMessage/1002"));
    }

    @Test
    public void i_anAvatarPickedFromTheGalleryIsUploadedAndKept() throws Exception {
        UserFragment mine = mine();
        // The picture library's click guard keeps its last click time in this static field.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Setting it a minute in the past means the avatar click is not treated as a repeat and
        // swallowed.
        last.setLong(null, -60_000L);
        mine.ivAvatar.performClick();
        // Only the package prefix is checked, so any picker screen of the library passes.
        assertTrue(shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // Returns a PNG as the picked image, as if chosen in the gallery.
        AfterSalesTest.picked("image/png");
        settle();
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(received("/uploadFile"));
        // The stored member info now points at the uploaded file, so the new avatar is kept after
        // the screen closes.
        assertTrue(UserSession.getVipInfo().headPortraitUrl.displayUrl.contains("/upload/"));
    }

    @Test
    public void j_theNicknameIsChangedFromTheMemberCentre() throws Exception {
        signOut();
        // This member's nickname is changed here, so the default member's name used in other tests
        // stays as it is.
        StandIn.signIn("13800000009");
        UserFragment mine = mine();
        mine.nickName.performClick();
        NickSetActivity nick = next(mine.getActivity(), NickSetActivity.class);
        assertEquals("王店长", nick.etNick.getText().toString());
        // An empty nickname is refused with a hint toast and the screen stays open.
        nick.etNick.setText("");
        nick.findViewById(R.id.save_nick).performClick();
        assertEquals(nick.getString(R.string.nick_name_tip), ShadowToast.getTextOfLatestToast());
        // Idling lets the save button's click guard re-arm before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        nick.etNick.setText("王老板");
        nick.findViewById(R.id.save_nick).performClick();
        settle();
        assertEquals(nick.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isFinishing());
        // A fresh launch shows the new name, so the change was saved to the server, not only to
        // the screen.
        assertEquals("王老板", mine().nickName.getText().toString());
    }
}

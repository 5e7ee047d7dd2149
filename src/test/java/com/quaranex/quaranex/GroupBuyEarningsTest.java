/*
 * Drives the group-buy leader's screens for earnings, withdrawals, members, registration,
 * messages, the data centre, notice settings and a pushed live notice through Robolectric against
 * one ShopServer. The server is created once in start and also stored in GroupBuyOpenTest.server,
 * so that class's static field and this one refer to the same instance. Before each test, signIn
 * signs in again. Each test then opens a screen, takes the activity that screen started, and
 * checks what it shows and which requests reached the server. The server's request log is never
 * reset here, so checks on it also see requests sent by earlier tests in this class.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static com.quaranex.quaranex.AppStartTest.withText;
import static com.quaranex.quaranex.GroupBuyOpenTest.groupBuy;
import static com.quaranex.quaranex.GroupBuyOpenTest.open;
import static com.quaranex.quaranex.GroupBuyOpenTest.received;
import static com.quaranex.quaranex.GroupBuyOpenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyDataCenterActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMemberActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMessagesActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyNoticeWindowActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderManageActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyProfitListActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyWithdrawalActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySubscribeNoticeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupResultActivity;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDataSurveyFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyWithdrawsFragment;
import com.quaranex.quaranex.ui.setting.SettingActivity;
import com.quaranex.quaranex.jpush.PushMessageReceiver;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The leader's earnings and withdrawals, members, becoming a leader and group-buy messages.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyEarningsTest {

    /**
     * Assigned once in start and never replaced, so its data and requests carry over from one test
     * to the next.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
        // GroupBuyOpenTest keeps its own static server field; setting it here points both classes
        // at this one instance while these tests run.
        GroupBuyOpenTest.server = server;
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
        StandIn.signIn("13800000000");
    }

    @Test
    public void withdrawAnAmountAndSeeItListed() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MY);
        tap(home.findViewById(R.id.group_type_profit));
        GroupBuyTypeProfitActivity profit = open(GroupBuyTypeProfitActivity.class, shadowOf(home).getNextStartedActivity());
        // Worked figures: the screen starts at 120.50 withdrawable. The 200 tried below is above
        // that and must send nothing. The 50 goes through and leaves 120.50 − 50 = 70.50, which is
        // checked after returning.
        assertEquals("120.50", profit.myWithdrawable.getText().toString());
        tap(profit.myWithdrawable);
        GroupBuyProfitListActivity withdrawable = open(GroupBuyProfitListActivity.class, shadowOf(profit).getNextStartedActivity());
        tap(withdrawable.findViewById(R.id.bot_btn));

        GroupBuyWithdrawalActivity withdrawal = open(GroupBuyWithdrawalActivity.class, shadowOf(withdrawable).getNextStartedActivity());
        withdrawal.edAmount.setText("200");
        tap(withdrawal.findViewById(R.id.withdrawal_button));
        // Only the absence of a withdrawal request is checked; no other test in this class
        // withdraws, so nothing earlier can match.
        assertTrue("more than withdrawable is refused", server.requests().stream().noneMatch(r -> r.path.endsWith("/withDrawGroupBuy")));
        // The second attempt sets an amount within the balance and fills the real name before
        // tapping again.
        withdrawal.edAmount.setText("50");
        withdrawal.edRealName.setText("张三");
        tap(withdrawal.findViewById(R.id.withdrawal_button));
        settle();
        // The typed "50" reaches the server as the number 50.0 in the JSON body, not as the typed
        // text.
        assertTrue(received("/grpcms/withDrawGroupBuy", "\"withdrawAmt\":50.0"));
        // Closing the result popup is what starts the profit screen taken on the next line.
        tap(GroupBuyRunTest.popup().getContentView().findViewById(R.id.iv_close));
        GroupBuyTypeProfitActivity after = open(GroupBuyTypeProfitActivity.class, shadowOf(withdrawal).getNextStartedActivity());
        assertEquals("70.50", after.myWithdrawable.getText().toString());

        tap(after.myWithdrawn);
        GroupBuyProfitListActivity withdrawn = open(GroupBuyProfitListActivity.class, shadowOf(after).getNextStartedActivity());
        settle();
        // Keeps the last GroupBuyWithdrawsFragment attached. If there is none, list stays null and
        // the next lines fail with a NullPointerException.
        GroupBuyWithdrawsFragment list = null;
        for (Fragment f : withdrawn.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyWithdrawsFragment) {
                list = (GroupBuyWithdrawsFragment) f;
            }
        }
        // The RecyclerView is laid out before counting and searching, so that its rows exist as
        // child views.
        AfterSalesTest.lay(list.goodsRv);
        // Two rows: the new withdrawal, shown with a plus sign and two decimals as "+50.00", and
        // one more.
        assertEquals(2, list.goodsRv.getAdapter().getItemCount());
        assertNotNull(withText(list.goodsRv, "+50.00"));

        // Left before the dashboard comes back: its list is there on return.
        ActivityController<GroupBuyProfitListActivity> left = Robolectric.buildActivity(GroupBuyProfitListActivity.class, withdrawn.getIntent())
                .create().start().resume().pause().stop();
        // A second instance built from the same intent is taken to the stopped state. settle then
        // runs queued work while it is stopped, before it starts and resumes again.
        settle();
        left.start().resume();
        // After the restart, the content container must still hold the withdrawals fragment.
        assertTrue(left.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof GroupBuyWithdrawsFragment);
    }

    @Test
    public void listTheGroupsMembers() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MY);
        tap(home.findViewById(R.id.group_type_member));
        GroupBuyMemberActivity members = open(GroupBuyMemberActivity.class, shadowOf(home).getNextStartedActivity());
        // Laid out first so that withText can find both member names among the child rows.
        AfterSalesTest.lay(members.userRv);
        assertEquals(2, members.userRv.getAdapter().getItemCount());
        assertNotNull(withText(members.userRv, "李四"));
        assertNotNull(withText(members.userRv, "王五"));
        // In this data, totalAmount holds the column label rather than a figure.
        assertEquals("成交总额", members.totalAmount.getText().toString());
    }

    @Test
    public void becomeALeaderWithTheCodeWeChatHandsOver() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_KAITUAN);
        tap(home.findViewById(R.id.tv_register_group));
        ActivityController<RegisterGroupActivity> controller = Robolectric.buildActivity(RegisterGroupActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // settle lets the form's load finish; that load fills the group name checked next from the
        // server.
        settle();
        RegisterGroupActivity form = controller.get();
        assertEquals("张三鲜果团", form.nameEt.getText().toString());
        form.idNumberEt.setText("310104199001011234");
        form.rbPolicy.setChecked(true);
        // Fills the other inputs the register button needs: the ID number, the accepted policy,
        // and a picture chosen through GroupBuyOpenTest.pickPicture.
        GroupBuyOpenTest.pickPicture(form, form.findViewById(R.id.useBtn));
        tap(form.findViewById(R.id.registerBtn)); // SendAuth.Req: no WeChat app here, so sendReq returns false

        // WeChat's part: it starts the app's WXEntryActivity with the auth answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The auth code is what the app passes to the server. It shows up as the last path segment
        // of /groupBuy/accessWechat/wx-group-1, and the resulting openid is sent as
        // "openid-wx-group-1".
        resp.code = "wx-group-1";
        resp.state = "wechat_sdk_group_buy_register";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Content, SDK version and package go into their own extras and are also the three
        // arguments of the checksum extra, so changing one means changing it in both places.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        // setup runs the entry activity's whole start; during it, the entry activity reads the
        // answer and starts the next screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(RegisterGroupActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the answer to the form already open in controller instead of a new one,
        // so the inputs filled above are still there when it registers.
        controller.newIntent(back);
        settle();

        assertTrue(received("/groupBuy/accessWechat/wx-group-1", ""));
        // The two register checks cover the openid obtained from the code and the ID number typed
        // into the form.
        assertTrue(received("/groupBuy/register", "\"groupOpenid\":\"openid-wx-group-1\""));
        assertTrue(received("/groupBuy/register", "\"groupIdNo\":\"310104199001011234\""));
        // The form, not the entry activity, starts the result screen once registration is
        // answered.
        RegisterGroupResultActivity result = open(RegisterGroupResultActivity.class, shadowOf(form).getNextStartedActivity());
        // registerSts must be the very view with id statusTV in the result screen's layout.
        assertEquals(result.findViewById(R.id.statusTV), result.registerSts);
    }

    @Test
    public void openAGroupBuyMessagesTarget() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MSG);
        RecyclerView categories = home.findViewById(R.id.rv_msg);
        AfterSalesTest.lay(categories);
        // The messages tab shows one category here, and tapping it opens that category's message
        // list.
        assertEquals(1, categories.getAdapter().getItemCount());
        categories.getChildAt(0).performClick();
        GroupBuyMessagesActivity messages = open(GroupBuyMessagesActivity.class, shadowOf(home).getNextStartedActivity());
        AfterSalesTest.lay(messages.msgRv);
        assertNotNull(withText(messages.msgRv, "团购已发货"));
        // Tapping a message reports it read by its id, 1011, and opens its target: an order-manage
        // screen for seqId 611.
        messages.msgRv.getChildAt(0).performClick();
        settle();
        assertTrue(received("/msg/readMessage/1011", ""));
        Intent target = shadowOf(messages).getNextStartedActivity();
        assertEquals(GroupBuyOrderManageActivity.class.getName(), target.getComponent().getClassName());
        // The -1 default tells a missing extra apart from a real id.
        assertEquals(611L, target.getLongExtra("seqId", -1));
    }

    @Test
    public void theDataCentreSurveysTheLeadersOrders() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MY);
        tap(home.findViewById(R.id.group_orde_header));
        GroupBuyDataCenterActivity centre = open(GroupBuyDataCenterActivity.class, shadowOf(home).getNextStartedActivity());
        // The decor view is laid out and then settled, so the survey fragment is attached and has
        // its figures before the search below.
        AfterSalesTest.lay(centre.getWindow().getDecorView());
        settle();
        GroupBuyDataSurveyFragment survey = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyDataSurveyFragment) {
                survey = (GroupBuyDataSurveyFragment) f;
            }
        }
        // Totals of 6 orders and 2 members. If the survey fragment was not found, survey is null
        // and this line fails.
        assertEquals("6", survey.totalOrderCount.getText().toString());
        assertEquals("2", survey.totalMemberCount.getText().toString());
    }

    @Test
    public void subscribeToGroupBuyNoticesFromSettings() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(settings.findViewById(R.id.tv_notice_setting));
        GroupBuySubscribeNoticeActivity notices = open(GroupBuySubscribeNoticeActivity.class, shadowOf(settings).getNextStartedActivity());
        AfterSalesTest.lay(notices.personalizeRv);
        int row = 0;
        // Finds the position of the GROUP row; if no row has that code, get throws
        // IndexOutOfBoundsException. getChildAt(row) then assumes the laid-out children line up
        // with list positions from 0.
        while (!"GROUP".equals(notices.personalizeList.get(row).biztypeCode)) {
            row++;
        }
        notices.personalizeRv.getChildAt(row).performClick();
        settle();
        // One tap turns the notice on: the saved body has bizstatus true, and the screen confirms
        // with a toast.
        assertTrue(received("/personalCenter/savePersonalize", "\"bizstatus\":true"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveNoticeFromPushAsksForItsPassword() throws Exception {
        // The push service's part: the member opens a notification of a live with a password.
        NotificationMessage message = new NotificationMessage();
        // actionValue packs the live's id and its password around a colon. 1201 becomes the seqId
        // passed on, and abc is the input accepted below, while xyz is refused.
        message.notificationExtras = "{\"actionCode\":\"SEND_LVE\",\"actionValue\":\"1201:abc\"}";
        // The receiver starts the notice window from the application context, so the intent is
        // taken from the application's queue rather than from an activity.
        new PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyNoticeWindowActivity window = Robolectric.buildActivity(GroupBuyNoticeWindowActivity.class, notice)
                .setup().windowFocusChanged(true).get();
        View popup = window.noticeWindow.view;
        ((EditText) popup.findViewById(R.id.et_input)).setText("xyz");
        popup.findViewById(R.id.btn_input_confirm).performClick();
        assertEquals("口令输入错误", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_input)).setText("abc");
        popup.findViewById(R.id.btn_input_confirm).performClick();
        // With the right password, the window starts the live screen for 1201 and finishes itself.
        Intent live = shadowOf(window).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1201L, live.getLongExtra("seqId", -1));
        assertTrue(window.isFinishing());
    }
}

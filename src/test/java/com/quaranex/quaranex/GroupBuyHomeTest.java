/*
 * Opens GroupBuyHomeActivity on a chosen tab through an "item" extra and checks each of its five
 * tabs: discovery with its kinds and location, orders with its pager pages, opening a group as
 * leader or member, messages, and the mine dashboard. section keeps the ActivityController in a
 * static field so a test can later deliver a new intent to that same screen. shown and page find
 * the fragment that is on screen. The member's profile is fetched and saved as at app start. After
 * each test, the leader/member switch preference and the orders tab's pending pages are cleared so
 * that their state does not carry over.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySettingActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyLibraryActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMessagesActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyPayResultActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySearchActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyTypeProfitActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.RegisterGroupActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.VillageGroupBuyActivity;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyCommentFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyHomeFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyKaiTuanFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMsgFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMyFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyObdOrderListFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyOrderFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyOrderListFragment;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.common.UserSession;
import permission.PermissionUtil;
import shopserver.ShopServer;

/**
 * The group-buy section's home: GroupBuyHomeActivity and its five tabs (discovery,
 * orders, open a group, messages, mine) with the stand-in's group buys and member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyHomeTest {

    /**
     * Read only in the discovery test, which looks at the last request it received.
     */
    static ShopServer server;
    /**
     * The last screen opened by section; tests call newIntent on it to hand a started intent back
     * to that same activity, and each call to section replaces it.
     */
    static ActivityController<GroupBuyHomeActivity> controller;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
        member("13800000000");
    }

    @After
    public void forget() {
        // Drops the member-mode flag that the mine tab writes when switched, and empties the
        // orders tab's static pendingPages, so the next test opens in its default state.
        SPUtils.getInstance().remove("group_member_key");
        GroupBuyOrderFragment.pendingPages.clear();
    }

    /** Signs in and keeps the member's profile, as the app's start does. */
    static void member(String mobile) throws Exception {
        StandIn.signIn(mobile);
        // The member is fetched after signing in and awaited, so the vip info is saved in
        // UserSession before any screen opens.
        Got<SingleDataResult<MemberModel>> member = new Got<>();
        new ApiClient(RuntimeEnvironment.getApplication()).getVipMember(Got.single(MemberModel.class, member));
        UserSession.saveVipInfo(member.await().getData().vip);
    }

    static GroupBuyHomeActivity section(Intent intent) throws Exception {
        // setup runs create, start, resume and visible. settle then lets the tab's loads finish,
        // and HeritageTest.layout lays out the views before they are read.
        controller = Robolectric.buildActivity(GroupBuyHomeActivity.class, intent).setup();
        AppStartTest.settle();
        HeritageTest.layout(controller.get());
        return controller.get();
    }

    static GroupBuyHomeActivity section(int item) throws Exception {
        return section(new Intent(RuntimeEnvironment.getApplication(), GroupBuyHomeActivity.class).putExtra("item", item));
    }

    /** The tab fragment shown, of that type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(GroupBuyHomeActivity home, Class<T> type) {
        // currentIndex picks the tab out of fragments; that fragment must be exactly of the given
        // class, not a subclass, and visible.
        Fragment f = home.fragments.get(home.currentIndex);
        assertEquals(type, f.getClass());
        assertTrue(f.isVisible());
        return (T) f;
    }

    /** The page of the orders tab's pager that shows, of that type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(GroupBuyOrderFragment orders, int position, Class<T> type) throws Exception {
        // false jumps without smooth scrolling. ViewPager2's fragment adapter resumes only the
        // current page, so isResumed picks the shown page among the created neighbours.
        orders.viewPager2.setCurrentItem(position, false);
        AppStartTest.settle();
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f.isResumed() && type.isInstance(f)) {
                return (T) f;
            }
        }
        // Fails with the position when no resumed page of that type is found.
        throw new AssertionError("page " + position + " not shown");
    }

    static List<String> fieldOf(List<?> rows, String field) throws Exception {
        List<String> out = new ArrayList<>();
        for (Object row : rows) {
            // getField reads public fields only. String.valueOf turns a null field into "null",
            // which the group-buy-only check relies on.
            out.add(String.valueOf(row.getClass().getField(field).get(row)));
        }
        return out;
    }

    static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // screen started in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** WeChat answers a group-buy payment; the app shows the group-buy result screen. */
    static Activity groupBuyPaid(String orderNo) throws Exception {
        PayResp resp = new PayResp();
        // errCode 0 marks success. extData tags the payment as a group buy, with the order number
        // after the comma.
        resp.errCode = 0;
        resp.extData = "groupBuy," + orderNo;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Content, version and package appear both as extras and as the three arguments of the
        // checksum extra, so they change together.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry activity must start GroupBuyPayResultActivity, and that intent is used to
        // build the result screen returned here.
        Activity result = Robolectric.buildActivity(GroupBuyPayResultActivity.class, next(entry, GroupBuyPayResultActivity.class)).setup().get();
        AppStartTest.settle();
        return result;
    }

    @Test
    public void aGroupBuyPaymentLeadsToTheOrdersTabWhosePagesShowTheMembersGroupBuyOrders() throws Exception {
        Activity result = groupBuyPaid("SO20240506151");
        // The result's order-list button opens the section on the orders tab.
        result.findViewById(R.id.order_list).performClick();
        Intent intent = next(result, GroupBuyHomeActivity.class);
        assertEquals(GroupBuyHomeActivity.TAB_ORDER, intent.getIntExtra("item", 0));
        GroupBuyHomeActivity home = section(intent);
        GroupBuyOrderFragment orders = shown(home, GroupBuyOrderFragment.class);
        assertEquals(5, orders.tabLayout.getTabCount());
        // Five pages; the last one, index 4, is the comment page.
        assertEquals("待评价", orders.tabLayout.getTabAt(4).getText().toString());

        GroupBuyOrderListFragment all = page(orders, 0, GroupBuyOrderListFragment.class);
        // Page 0 lists both the order just paid and an older one; each order's delivery note then
        // sits on the page for its stage, 3 or 4.
        assertTrue(fieldOf(all.orderItems, "orderNo").containsAll(List.of("SO20240506151", "SO20240428152")));
        assertFalse("group-buy orders only", fieldOf(all.orderItems, "groupbuyRecordid").contains("null"));
        GroupBuyObdOrderListFragment toReceive = page(orders, 3, GroupBuyObdOrderListFragment.class);
        assertTrue(fieldOf(toReceive.orders, "obdNo").contains("OBD20240506151"));
        GroupBuyCommentFragment toReview = page(orders, 4, GroupBuyCommentFragment.class);
        assertTrue(fieldOf(toReview.comments, "obdNo").contains("OBD20240428152"));

        // the tab's back button returns to discovery in the same screen
        StandIn.freshClicks();
        orders.getView().findViewById(R.id.back_button).performClick();
        Intent back = next(home, GroupBuyHomeActivity.class);
        // Only the CLEAR_TOP bit is compared, so other flags on the intent may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Delivered to the open section, whose tab then switches back to discovery.
        controller.newIntent(back);
        AppStartTest.settle();
        shown(home, GroupBuyHomeFragment.class);
    }

    @Test
    public void discoveryListsGroupBuysByKindAndUsesTheFixWhenOneComes() throws Exception {
        GroupBuyHomeActivity home = section(GroupBuyHomeActivity.TAB_HOME);
        GroupBuyHomeFragment tab = shown(home, GroupBuyHomeFragment.class);
        // The tab opens on express groups, which is one group here.
        assertEquals("express groups first", List.of("零食团"), fieldOf(tab.homeGroupList, "groupbuyName"));
        home.findViewById(R.id.radioAll).performClick();
        AppStartTest.settle();
        // The all radio lists all four, in the server's order.
        assertEquals(List.of("鲜果团", "零食团", "社区鲜果团（已发货）", "社区鲜果团（已收货）"), fieldOf(tab.homeGroupList, "groupbuyName"));

        // no location here: the system refuses the permission, the nearby strip loads without a fix
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The tab's permission request goes through a PermissionUtil.RequestFragment. The test
            // answers it directly, with code 1, denying both location permissions (entries 2 and 3
            // of the tab's permissions).
            if (f instanceof PermissionUtil.RequestFragment) {
                f.onRequestPermissionsResult(1, new String[]{tab.permissions[2], tab.permissions[3]},
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            }
        }
        AppStartTest.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        // Without a fix the nearby strip still loads, and the last request sent has no "lat" in
        // its body.
        assertFalse(tab.nearbyItems.isEmpty());
        assertFalse(server.requests().get(server.requests().size() - 1).body.contains("lat"));

        // a fix handed to the tab through the app's location listener
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.188);
        fix.setLongitude(121.437);
        // onLocationResult gets the fix the way the location listener would hand it over; the
        // location label then shows the pickup point's name.
        tab.onLocationResult(fix);
        AppStartTest.settle();
        assertEquals("漕溪北路自提点", tab.location.getText().toString());

        HeritageTest.cell(tab.groupBuyRv, 1).performClick();
        Intent detail = next(home, HomeGroupDetailActivity.class);
        assertEquals(602L, detail.getLongExtra("seqId", 0));
        // The fix with latitude 31.188 and longitude 121.437 becomes "121.437,31.188", longitude
        // first, both for the detail and for the nearby screen.
        assertEquals("121.437,31.188", detail.getStringExtra("location"));
        home.findViewById(R.id.villageGroupBuy).performClick();
        assertEquals("121.437,31.188", next(home, VillageGroupBuyActivity.class).getStringExtra("location"));
        StandIn.freshClicks();
        home.findViewById(R.id.searchLayout).performClick();
        next(home, GroupBuySearchActivity.class);
    }

    @Test
    public void openingAGroupGoesToTheLibraryForALeaderAndToTheApplicationForAMember() throws Exception {
        GroupBuyHomeActivity home = section(GroupBuyHomeActivity.TAB_KAITUAN);
        GroupBuyKaiTuanFragment tab = shown(home, GroupBuyKaiTuanFragment.class);
        // A leader sees no application prompt; the two entries open the library with the kinds SLP
        // and EXP.
        assertEquals("a leader needs no application", View.GONE, tab.groupNot.getVisibility());
        tab.getView().findViewById(R.id.tv_group_object).performClick();
        AppStartTest.settle();
        assertEquals("SLP", next(home, GroupBuyLibraryActivity.class).getStringExtra("group_type_key"));
        StandIn.freshClicks();
        tab.getView().findViewById(R.id.tv_group_expire).performClick();
        AppStartTest.settle();
        assertEquals("EXP", next(home, GroupBuyLibraryActivity.class).getStringExtra("group_type_key"));

        // Signing in as another member who is not a leader sends the same tab down the application
        // path.
        member("13800000021");
        home = section(GroupBuyHomeActivity.TAB_KAITUAN);
        tab = shown(home, GroupBuyKaiTuanFragment.class);
        assertEquals(View.VISIBLE, tab.groupNot.getVisibility());
        tab.getView().findViewById(R.id.tv_group_object).performClick();
        AppStartTest.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's register button closes it and opens the form.
        popup.getContentView().findViewById(R.id.tv_register).performClick();
        assertFalse(popup.isShowing());
        RegisterGroupActivity form = Robolectric.buildActivity(RegisterGroupActivity.class, next(home, RegisterGroupActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals("the member's own mobile, which the form can't edit", "13800000021", form.mobileEt.getText().toString());
    }

    @Test
    public void theMessagesTabListsGroupBuyMessagesAndAsksAGuestToSignIn() throws Exception {
        GroupBuyHomeActivity home = section(GroupBuyHomeActivity.TAB_MSG);
        GroupBuyMsgFragment tab = shown(home, GroupBuyMsgFragment.class);
        // One unread category, and the hint is shown.
        assertEquals(1, tab.unreadList.size());
        assertEquals(View.VISIBLE, tab.msgHint.getVisibility());
        HeritageTest.cell(tab.msgRv, 0).performClick();
        Intent messages = next(home, GroupBuyMessagesActivity.class);
        // The category opens the message list for group-buy messages, kind GRP, with its title.
        assertEquals("GRP", messages.getStringExtra("actionBiztype"));
        assertEquals("团购消息", messages.getStringExtra("actionName"));

        UserSession.clearLoginInfo();
        // After signing out, opening this tab sends the guest to LoginActivity.
        home = section(GroupBuyHomeActivity.TAB_MSG);
        next(home, LoginActivity.class);
    }

    @Test
    public void myTabShowsTheLeadersDashboardAndSwitchesToTheMembersEntries() throws Exception {
        GroupBuyHomeActivity home = section(GroupBuyHomeActivity.TAB_MY);
        GroupBuyMyFragment tab = shown(home, GroupBuyMyFragment.class);
        assertEquals("张三鲜果团", tab.groupName.getText().toString());
        assertEquals("3", tab.groupTodayOrderQty.getText().toString());
        // Today's figures come from the server: 3 orders, and 216.6 shown with the ¥ sign.
        assertEquals("¥216.6", tab.groupTodayOrderAmount.getText().toString());
        assertEquals(View.VISIBLE, tab.groupOrderLinear.getVisibility());
        // visibleSetConfigs is static, so it holds the entries of the mode drawn last: six for the
        // leader here.
        assertEquals(List.of("商品核销", "自提点", "售后确认", "我的收藏", "浏览记录", "设置"), fieldOf(GroupBuyMyFragment.visibleSetConfigs, "name"));
        tab.getView().findViewById(R.id.group_type_profit).performClick();
        next(home, GroupBuyTypeProfitActivity.class);

        StandIn.freshClicks();
        // The switch writes true under group_member_key, hides the leader's block and shows the
        // member's orders, leaving four entries.
        tab.groupStsImg.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("group_member_key"));
        assertEquals(View.GONE, tab.groupMyLinear.getVisibility());
        assertEquals(View.VISIBLE, tab.orderLinear.getVisibility());
        assertEquals(List.of("我的订单", "收货地址", "我的收藏", "浏览记录"), fieldOf(GroupBuyMyFragment.visibleSetConfigs, "name"));

        // "to receive" opens the orders tab on its page
        StandIn.freshClicks();
        // This entry starts the section again on the orders tab; newIntent below moves the pager
        // to page 3.
        tab.getView().findViewById(R.id.group_type_three).performClick();
        Intent orders = next(home, GroupBuyHomeActivity.class);
        assertEquals(GroupBuyHomeActivity.TAB_ORDER, orders.getIntExtra("item", 0));
        controller.newIntent(orders);
        AppStartTest.settle();
        assertEquals(3, shown(home, GroupBuyOrderFragment.class).viewPager2.getCurrentItem());

        // Opened again it starts as a member; switched to the leader's entries, settings opens.
        GroupBuyHomeActivity again = section(GroupBuyHomeActivity.TAB_MY);
        StandIn.freshClicks();
        shown(again, GroupBuyMyFragment.class).groupStsImg.performClick();
        assertEquals(GroupBuySettingActivity.class.getName(), GroupBuyOpenTest.entry(again, "设置").getComponent().getClassName());
    }
}

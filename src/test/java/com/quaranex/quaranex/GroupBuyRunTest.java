/*
 * Drives the group-buy leader screens under Robolectric against one ShopServer per class, which is
 * also handed to GroupBuyOpenTest so its open, tap, entry and received helpers act on the same
 * server. Each test starts signed in, walks from the My tab into a screen, forces layout with
 * AfterSalesTest.lay and settle so that rows and server replies exist, and taps through dialogs
 * and popup windows. It then checks both the request paths and bodies the server recorded and the
 * text shown afterwards. Several checks depend on server state changing between steps: a write-off
 * shrinks the order list, and a delivery changes the status that a freshly opened order-manage
 * screen reads.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static com.quaranex.quaranex.AppStartTest.withText;
import static com.quaranex.quaranex.GroupBuyOpenTest.groupBuy;
import static com.quaranex.quaranex.GroupBuyOpenTest.open;
import static com.quaranex.quaranex.GroupBuyOpenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyAfterConfirmActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyDeliveryActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyGoodsWriteOffActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOpenListActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderManageActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyWriteOffActivity;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyAfterFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMyWriteOffOrderFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyWriteOffOrderFragment;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The leader running a group: receiving a shipped station group and writing its orders off.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyRunTest {

    /**
     * Set once per class in start, so every test method here works against the same server and its
     * recorded requests.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
        // The GroupBuyOpenTest helpers used below are given this server, so their checks look at
        // the requests these tests send.
        GroupBuyOpenTest.server = server;
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test in this order: clear click state, record consent, then sign in, so
        // each test begins as a signed-in leader.
        StandIn.freshClicks();
        AppStartTest.consented();
        StandIn.signIn("13800000000");
    }

    /** The leader's list of opened groups, from the My tab, with the row of one group tapped on a button. */
    static Activity fromOpenList(String groupbuyName, int button) throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MY);
        tap(home.findViewById(R.id.group_type_open_list));
        // Builds the list activity from the intent that the home screen's tap started; open fails
        // the test if no such intent was started.
        GroupBuyOpenListActivity list = open(GroupBuyOpenListActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.group_buy_rv);
        // Without a layout pass the RecyclerView has no child views, the loop below finds nothing,
        // and the method throws.
        AfterSalesTest.lay(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first laid-out row containing the group's name wins; rows outside the laid-out
            // area are never searched.
            if (withText(rows.getChildAt(i), groupbuyName) != null) {
                tap(rows.getChildAt(i).findViewById(button));
                // Returns the list activity rather than the screen the button opens, so callers
                // read that screen from shadowOf(list).getNextStartedActivity().
                return list;
            }
        }
        // Also reached when the list is empty.
        throw new AssertionError("no group " + groupbuyName);
    }

    static PopupWindow popup() {
        // Only the most recent popup is returned, so calling this again after each tap picks up
        // the popup that tap just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void receiveAShippedStationGroup() throws Exception {
        // On the shipped group's row, the groupbuy_hx_payment button leads to the delivery screen.
        Activity list = fromOpenList("社区鲜果团（已发货）", R.id.groupbuy_hx_payment);
        GroupBuyDeliveryActivity delivery = open(GroupBuyDeliveryActivity.class, shadowOf(list).getNextStartedActivity());
        AfterSalesTest.lay(delivery.getWindow().getDecorView());
        settle();
        // Only checks that the label contains the digit 2 somewhere in its text.
        assertTrue(delivery.allDelivery.getText().toString().contains("2"));

        tap(delivery.allDelivery);
        // Tapping allDelivery opens a confirm dialog; its submit button sends the delivery
        // request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.submit));
        settle();
        // Requires a request to the delivery path that carries 611, the same seqId reopened below.
        assertTrue(GroupBuyOpenTest.received("/grprecd/deliveryGroupBuy", "611"));
        // Confirming the result popup is what finishes the delivery screen.
        tap(popup().getContentView().findViewById(R.id.confirm));
        assertTrue(delivery.isFinishing());

        // A new order-manage screen for seqId 611 reloads the status from the server, so 已收货 here
        // shows that the delivery was stored.
        GroupBuyOrderManageActivity manage = open(GroupBuyOrderManageActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), GroupBuyOrderManageActivity.class).putExtra("seqId", 611L));
        assertEquals("已收货", manage.statusText.getText().toString());
    }

    @Test
    public void writeOffOneOrderThenTheRestOfAReceivedGroup() throws Exception {
        Activity list = fromOpenList("社区鲜果团（已收货）", R.id.groupbuy_look_logistics);
        GroupBuyOrderManageActivity manage = open(GroupBuyOrderManageActivity.class, shadowOf(list).getNextStartedActivity());
        // botRoot is the bottom bar that opens the write-off screen.
        tap(manage.botRoot);
        GroupBuyWriteOffActivity writeOff = open(GroupBuyWriteOffActivity.class, shadowOf(manage).getNextStartedActivity());
        AfterSalesTest.lay(writeOff.getWindow().getDecorView());
        settle();
        // Keeps the last GroupBuyWriteOffOrderFragment found; if there is none, page stays null
        // and the next line fails.
        GroupBuyWriteOffOrderFragment page = null;
        for (Fragment f : writeOff.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyWriteOffOrderFragment) {
                page = (GroupBuyWriteOffOrderFragment) f;
            }
        }
        AfterSalesTest.lay(page.orderRv);
        assertEquals(2, page.orderRv.getAdapter().getItemCount());
        // a pickup order names its pickup point, and the building and room it goes to
        assertEquals("自提点：漕溪北路自提点", ((TextView) page.orderRv.getChildAt(0).findViewById(R.id.tv_community_name)).getText().toString());
        // Both the building and the room must be one or more digits after their labels.
        assertTrue(((TextView) page.orderRv.getChildAt(0).findViewById(R.id.tv_address_2)).getText().toString().matches("楼号：\\d+ 房号：\\d+"));

        RecyclerView goods = page.orderRv.getChildAt(0).findViewById(R.id.rv_items);
        AfterSalesTest.lay(goods);
        // Selects the first goods row of the first order, so that confirmWriteOff writes off only
        // that item.
        tap(goods.getChildAt(0));
        tap(page.confirmWriteOff);
        settle();
        tap(popup().getContentView().findViewById(R.id.confirm));
        settle();
        // The request body must contain clearType "I", which is the single-item write-off.
        assertTrue(GroupBuyOpenTest.received("/grprecd/clearGroupBuyItem", "\"clearType\":\"I\""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_buy_clear_success), ShadowToast.getTextOfLatestToast());
        // The written-off order leaves the list, which drops from 2 rows to 1.
        assertEquals(1, page.orderRv.getAdapter().getItemCount());

        // allWriteOff goes through the same confirm popup for the orders that remain.
        tap(page.allWriteOff);
        settle();
        tap(popup().getContentView().findViewById(R.id.confirm));
        settle();
        // After confirming, the latest popup is the result popup, whose go_profit button carries
        // the text checked here.
        View result = popup().getContentView();
        assertEquals("查看收益", ((TextView) result.findViewById(R.id.go_profit)).getText().toString());
        GroupBuyOrderManageActivity after = open(GroupBuyOrderManageActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), GroupBuyOrderManageActivity.class).putExtra("seqId", 612L));
        assertEquals("待核销", after.statusText.getText().toString());

        // The My tab's goods write-off, station groups: all the leader's orders left (group 611's), for their commissions.
        GroupBuyGoodsWriteOffActivity byGoods = open(GroupBuyGoodsWriteOffActivity.class, GroupBuyOpenTest.entry(groupBuy(GroupBuyHomeActivity.TAB_MY), "商品核销"));
        // Checks that the viewPager2 field is the view with that id, so switching pages below acts
        // on the shown pager.
        assertEquals(byGoods.findViewById(R.id.viewPager2), byGoods.viewPager2);
        // Switching without animation to page 1 creates that page's fragment before the layout
        // pass.
        byGoods.viewPager2.setCurrentItem(1, false);
        AfterSalesTest.lay(byGoods.getWindow().getDecorView());
        settle();
        GroupBuyMyWriteOffOrderFragment all = null;
        for (Fragment f : byGoods.getSupportFragmentManager().getFragments()) {
            // The station page is found by its groupType argument SLP, and its first child
            // fragment holds the order list and the allWriteOff button.
            if (f.getArguments() != null && "SLP".equals(f.getArguments().getString("groupType"))) {
                all = (GroupBuyMyWriteOffOrderFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        tap(all.allWriteOff);
        settle();
        // The commission in the confirm text comes from the server's data for the remaining orders
        // and must match exactly.
        assertEquals("核销后预计可得佣金 ¥4.55，确认核销？", ((TextView) popup().getContentView().findViewById(R.id.content)).getText().toString());
        tap(popup().getContentView().findViewById(R.id.confirm));
        settle();
        assertEquals("查看收益", ((TextView) popup().getContentView().findViewById(R.id.go_profit)).getText().toString());
    }

    @Test
    public void confirmABuyersAfterSalesRequest() throws Exception {
        GroupBuyHomeActivity home = groupBuy(GroupBuyHomeActivity.TAB_MY);
        GroupBuyAfterConfirmActivity confirm = open(GroupBuyAfterConfirmActivity.class, GroupBuyOpenTest.entry(home, "售后确认"));
        AfterSalesTest.lay(confirm.getWindow().getDecorView());
        settle();
        // The first fragment is taken to be the page listing all requests.
        GroupBuyAfterFragment all = (GroupBuyAfterFragment) confirm.getSupportFragmentManager().getFragments().get(0);
        AfterSalesTest.lay(all.afterSalesRv);
        View row = all.afterSalesRv.getChildAt(0);
        assertEquals("待确认", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        // Clicking the row itself opens the refund detail, whose bottom bar must show the 确认
        // action.
        row.performClick();
        RefundDetailActivity detail = open(RefundDetailActivity.class, shadowOf(confirm).getNextStartedActivity());
        assertTrue(withText(detail.botRoot, "确认").isShown());
        // The row's own action button confirms the request straight from the list, without going
        // through the detail screen.
        tap(row.findViewById(R.id.actionTv));
        settle();
        assertTrue(GroupBuyOpenTest.received("/order/confirmAfterOrder/881", ""));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // The list is laid out again after the confirm reloads it, so row 0 shows the new 待审核
        // status.
        AfterSalesTest.lay(all.afterSalesRv);
        assertEquals("待审核", ((TextView) all.afterSalesRv.getChildAt(0).findViewById(R.id.statusTv)).getText().toString());

        // Requests between two days (from a day of 2022 to today): the buyer's of 2026-11-04 is among them.
        tap(confirm.afterTime);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.start_date));
        DatePicker start = (DatePicker) ShadowDialog.getLatestDialog();
        ((NumberPicker) start.getWheelLayout().getChildAt(0)).setValue(2022);
        tap(start.getOkView());
        tap(sheet.findViewById(R.id.end_date));
        tap(((DatePicker) ShadowDialog.getLatestDialog()).getOkView());
        tap(sheet.findViewById(R.id.confirm));
        settle();
        // The label now starts with the chosen start year.
        assertTrue(confirm.afterTime.getText().toString().startsWith("2022-"));
        AfterSalesTest.lay(all.afterSalesRv);
        // Exactly one request remains inside the chosen range.
        assertEquals(1, all.afterSalesRv.getAdapter().getItemCount());
    }
}

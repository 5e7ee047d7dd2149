/*
 * Takes the seed member through group buying against a fresh ShopServer. It opens a group-buy
 * detail by seqId, favourites and shares it, adds a style to the group cart and checks out. It
 * then hands the app a WeChat pay reply to reach the result screen and follows the order into the
 * member's order lists. NAME_ASCENDING runs tests a_ to e_ in letter order on the one server, so
 * orders placed earlier stay there for later tests. Helpers find fragments and read private popups
 * and badges by reflection, and server.requests() shows what the app sent.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.model.OrderDetailModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOpenModel;
import com.quaranex.quaranex.model.req.groupbuy.OpenGroupBuyReq;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMyOrderListActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyObdOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyPayOrderActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyPayResultActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyGoodsFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMyOrderListFragment;
import com.quaranex.quaranex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import q.rorbin.badgeview.QBadgeView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.api.ShopApi;
import app.common.AddressUtils;
import app.common.UserSession;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;
import ui.popup.GroupBuyCartPopup;
import ui.popup.GroupBuyPosterPopup;

/** A group buy's detail, its cart, checkout with WeChat pay, and the member's orders in the group. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroupBuyCheckoutTest {

    /**
     * Created once in start and shared by all tests in the class, so its recorded requests pile up
     * across them.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test: resets click state and the token, records consent, then signs the
        // member in anew.
        StandIn.freshClicks();
        SPUtils.getInstance().remove("token");
        AppStartTest.consented();
        signInMember();
    }

    /** Signs the seed member in and keeps its profile as the sign-in screen does (screens check it). */
    static void signInMember() throws Exception {
        // The stored profile and default address are cleared before signing in, so neither is left
        // over from an earlier test.
        SPUtils.getInstance().remove("user_info");
        AddressUtils.clearDefaultAddress();
        StandIn.signIn("13800000000");
        Got<SingleDataResult<MemberModel>> member = new Got<>();
        // await fails the test if getVipMember never finishes; only the vip part of the reply is
        // saved.
        new ApiClient(RuntimeEnvironment.getApplication()).getVipMember(Got.single(MemberModel.class, member));
        UserSession.saveVipInfo(member.await().getData().vip);
    }

    /** The detail screen as the group-buy lists open it (extra seqId). */
    static HomeGroupDetailActivity openDetail(long seqId) throws Exception {
        // seqId goes in as a long extra; setup takes the detail to resumed and settle lets its
        // loads finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGroupDetailActivity.class).putExtra("seqId", seqId);
        HomeGroupDetailActivity detail = Robolectric.buildActivity(HomeGroupDetailActivity.class, intent).setup().get();
        AppStartTest.settle();
        return detail;
    }

    static void lay(View view) {
        // 4000 tall so long lists lay out their rows; a RecyclerView creates children only inside
        // its bounds, and getChildAt(0) and findViewHolderForAdapterPosition need them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void a_theDetailShowsTheGroupItsGoodsBuyersAndCommentsAndFavouritesIt() throws Exception {
        // Group 601 must show its names, ended status, two tabs, two buyer records and two
        // comments.
        HomeGroupDetailActivity detail = openDetail(601);
        assertEquals("张三", text(detail, R.id.group_buy_name));
        assertEquals("鲜果团", text(detail, R.id.group_buy_sub_name));
        assertEquals("已结束", text(detail, R.id.info_endtime));
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_record)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_evaluate)).getAdapter().getItemCount());
        assertEquals("评价(2)", text(detail, R.id.evaluate_count));

        // Favourite it, then take it back.
        assertEquals("收藏", text(detail, R.id.collect));
        detail.findViewById(R.id.collect).performClick();
        AppStartTest.settle();
        assertEquals("已收藏", text(detail, R.id.collect));
        // The favourite request body must carry favoriteId 601 as JSON.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/saveGroupBuyFavorite") && r.body.contains("\"favoriteId\":601")));
        AppStartTest.settle();
        // Click state is reset between the two taps on the same button, as it is before each test.
        StandIn.freshClicks();
        detail.findViewById(R.id.collect).performClick();
        AppStartTest.settle();
        assertEquals("收藏", text(detail, R.id.collect));
        // Taking the favourite back is a delete with the id in the path.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/deleteFavorite/601")));

        // Share: the poster popup of the group.
        detail.findViewById(R.id.btn_share).performClick();
        AppStartTest.settle();
        // sharePopup is private, so it is read through field.
        GroupBuyPosterPopup poster = field(detail, "sharePopup");
        assertTrue(poster.popupWindow.isShowing());
    }

    /** The goods tab's check on the first style, the style sheet's add button. */
    static void addFirstStyle(HomeGroupDetailActivity detail) throws Exception {
        GroupBuyGoodsFragment goods = null;
        // If several goods fragments are present the last one wins; with none, goods stays null
        // and getView throws.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyGoodsFragment) goods = (GroupBuyGoodsFragment) f;
        }
        RecyclerView list = goods.getView().findViewById(R.id.goodsRv);
        lay(list);
        // Checking the first row opens the style sheet, which is the latest dialog.
        list.getChildAt(0).findViewById(R.id.aiv_check).performClick();
        AppStartTest.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btnAdd).performClick();
        AppStartTest.settle();
    }

    /** The cart button, then the cart popup's pay button: the checkout screen. */
    static GroupBuyPayOrderActivity checkout(HomeGroupDetailActivity detail) throws Exception {
        detail.findViewById(R.id.car_tv).performClick();
        AppStartTest.settle();
        GroupBuyCartPopup cart = field(detail, "cartPopup");
        // With one style added, the popup title counts one item and the submit button shows the
        // group price of 35.91.
        assertEquals("购物车(1)", ((TextView) cart.view.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("去结算 ¥35.91", ((TextView) cart.view.findViewById(R.id.btnSubmit)).getText().toString());
        cart.view.findViewById(R.id.btnSubmit).performClick();
        AppStartTest.settle();
        // The checkout is built from the intent the submit button started.
        GroupBuyPayOrderActivity pay = Robolectric.buildActivity(GroupBuyPayOrderActivity.class,
                OrdersTest.next(detail, GroupBuyPayOrderActivity.class)).setup().get();
        AppStartTest.settle();
        return pay;
    }

    @Test
    public void b_goodsGoIntoTheCartAndCheckoutPaysWithWeChat() throws Exception {
        HomeGroupDetailActivity detail = openDetail(601);
        addFirstStyle(detail);
        // The cart request carries the group record GB601 in its path and the first style's SKU in
        // its body.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/appendGroupbuyCart/GB601") && r.body.contains("QX001-5")));
        // cartBadge is private and read by reflection; it must count the one style added.
        assertEquals("the cart's badge", 1, ((QBadgeView) field(detail, "cartBadge")).getBadgeNumber());
        // In the cart, the row's plus adds one and its minus takes one off.
        detail.findViewById(R.id.car_tv).performClick();
        AppStartTest.settle();
        // cartPopup is read by reflection; its rows are laid out again after each click so
        // getChildAt(0) shows the rebound quantity.
        RecyclerView rows = ((GroupBuyCartPopup) field(detail, "cartPopup")).view.findViewById(R.id.recyclerView);
        lay(rows);
        rows.getChildAt(0).findViewById(R.id.addImg).performClick();
        AppStartTest.settle();
        lay(rows);
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.goodsNumTv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.reduceImg).performClick();
        AppStartTest.settle();
        lay(rows);
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.goodsNumTv)).getText().toString());
        GroupBuyPayOrderActivity pay = checkout(detail);
        // Delivery goes to the seed member's address, one goods row, total 35.91.
        assertTrue(pay.serviceVillage.getText().toString().contains("漕溪北路88号"));
        assertEquals(1, pay.payOrderGoodsRv.getAdapter().getItemCount());
        assertEquals("¥35.91", pay.totalPrice.getText().toString());
        assertTrue(pay.payOrderCapacity.getText().toString().contains("3"));

        pay.findViewById(R.id.submit_pay).performClick();
        AppStartTest.settle();
        // The saved order must name the group record GB601.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/saveOrder") && r.body.contains("\"groupbuyRecordNo\":\"GB601\"")));
        // The order number is the last path segment of the first paymentOrder request paid with
        // WXPAY, e.g. a path ending in /paymentOrder/SO123 gives SO123.
        String orderNo = server.requests().stream().filter(r -> r.path.contains("/paymentOrder/") && r.body.contains("WXPAY"))
                .map(r -> r.path.substring(r.path.lastIndexOf('/') + 1)).findFirst().get();

        // WeChat answers paid: the group-buy result screen shows it with the order's group.
        GroupBuyPayResultActivity result = weChatAnswers(0, "groupBuy," + orderNo);
        assertEquals("支付成功", result.payResult.getText().toString());
        assertEquals("鲜果团", result.groupBuyName.getText().toString());
        lay(result.goodsRv);
        assertEquals("at the group price", "¥35.91", ((TextView) result.goodsRv.getChildAt(0).findViewById(R.id.goods_price)).getText().toString());

        // The order is in the member's orders of this group (the detail's "my orders").
        StandIn.freshClicks();
        // discount_btn opens this group's order list for the member.
        detail.findViewById(R.id.discount_btn).performClick();
        GroupBuyMyOrderListActivity mine = Robolectric.buildActivity(GroupBuyMyOrderListActivity.class,
                OrdersTest.next(detail, GroupBuyMyOrderListActivity.class)).setup().get();
        AppStartTest.settle();
        GroupBuyMyOrderListFragment orders = shownOrders(mine);
        assertTrue(orders.orderRecords.stream().anyMatch(o -> orderNo.equals(o.orderNo)));
        // Each listed record must belong to vipId 1.
        assertTrue("only the member's own", orders.orderRecords.stream().allMatch(o -> o.vipId == 1L));
    }

    @Test
    public void c_anUnpaidAnswerShowsCancelledAndTheOrderIsCancelledFromItsDetail() throws Exception {
        // errCode -2 with nothing after the comma must show the cancelled result.
        GroupBuyPayResultActivity result = weChatAnswers(-2, "groupBuy,");
        assertEquals("支付取消", result.payResult.getText().toString());

        HomeGroupDetailActivity detail = openDetail(601);
        addFirstStyle(detail);
        GroupBuyPayOrderActivity pay = checkout(detail);
        pay.findViewById(R.id.submit_pay).performClick();
        AppStartTest.settle();
        // reduce keeps the last paymentOrder request, the one this test just sent, because the
        // shared server still holds earlier tests'; replaceAll strips everything up to the last
        // slash.
        String orderNo = server.requests().stream().filter(r -> r.path.contains("/paymentOrder/"))
                .reduce((first, last) -> last).get().path.replaceAll(".*/", "");

        // My orders, the unpaid tab: its row opens the order's detail, whose cancel asks first.
        StandIn.freshClicks();
        detail.findViewById(R.id.discount_btn).performClick();
        GroupBuyMyOrderListActivity mine = Robolectric.buildActivity(GroupBuyMyOrderListActivity.class,
                OrdersTest.next(detail, GroupBuyMyOrderListActivity.class)).setup().get();
        AppStartTest.settle();
        // Page 1 of the pager holds the unpaid orders.
        mine.viewPager2.setCurrentItem(1, false);
        AppStartTest.settle();
        GroupBuyMyOrderListFragment unpaid = shownOrders(mine);
        int row = 0;
        while (!orderNo.equals(unpaid.orderRecords.get(row).orderNo)) row++;
        String subOrderno = unpaid.orderRecords.get(row).subOrderno;
        // Laid out so the row found above has a holder to click, even far down the list.
        lay(unpaid.orderRv);
        unpaid.orderRv.findViewHolderForAdapterPosition(row).itemView.performClick();
        GroupBuyOrderDetailActivity order = Robolectric.buildActivity(GroupBuyOrderDetailActivity.class,
                OrdersTest.next(mine, GroupBuyOrderDetailActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals(View.VISIBLE, order.findViewById(R.id.group_buy_order_cancel).getVisibility());
        // The detail must show 35.91 formatted by the common_price_2_string resource.
        assertEquals("what checkout charged", order.getString(R.string.common_price_2_string, 35.91), order.groupBuyTotalPrice.getText().toString());
        // Pay again from the detail: WeChat is asked to pay the sub-order.
        order.findViewById(R.id.group_buy_order_pay).performClick();
        AppStartTest.settle();
        // Paying again asks the server to pay the sub-order, not the order number.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/paymentOrder/" + subOrderno) && r.body.contains("WXPAY")));
        StandIn.freshClicks();
        order.findViewById(R.id.group_buy_order_cancel).performClick();
        AppStartTest.settle();
        // Cancel only opens a confirm dialog; its confirm button sends the request.
        order.cancelDialog.view.findViewById(R.id.tvConfirm).performClick();
        AppStartTest.settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/cancelOrder/" + subOrderno)));
        // After cancelling, the server must report status 0 for the sub-order.
        assertEquals("0", orderStatus(subOrderno));
    }

    @Test
    public void d_aShippedGroupOrdersDeliveryNoteConfirmsPickup() throws Exception {
        // The order lists open a shipped order's delivery note by its obdNo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyObdOrderDetailActivity.class).putExtra("orderNo", "OBD20240506011");
        GroupBuyObdOrderDetailActivity note = Robolectric.buildActivity(GroupBuyObdOrderDetailActivity.class, intent).setup().get();
        AppStartTest.settle();
        assertEquals(View.VISIBLE, note.btnReceiving.getVisibility());
        // The address must name province, city and district once, each followed by two spaces.
        assertEquals("the region once", "上海市  上海市  徐汇区  漕溪北路88号", note.expOrderAddr.getText().toString());
        note.btnReceiving.performClick();
        AppStartTest.settle();
        // Pickup is only sent after the latest dialog's confirm label is clicked.
        OrdersTest.clickInLatestDialog("确认提货");
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/deliveryOrder/OBD20240506011")));
        // Confirming pickup must bring the linked sales order to status 40.
        assertEquals("40", orderStatus("SO20240506011"));
    }

    @Test
    public void e_aPickupGroupsOrderShowsThePointChosenAndTheHomeItGoesTo() throws Exception {
        // Opens a fresh group through the API with rule 503, two pickup stations and one item by
        // SKU; its recordId is then used as the detail's seqId.
        OpenGroupBuyReq open = new OpenGroupBuyReq();
        open.groupbuyRuleid = 503L;
        open.pickupStations = List.of(472L, 471L);
        open.groupbuyItems = new ArrayList<>();
        open.groupbuyItems.add(new OpenGroupBuyReq.GroupBuyItemDto());
        open.groupbuyItems.get(0).itemSku = "QX001-5";
        Got<SingleDataResult<GroupBuyOpenModel>> opened = new Got<>();
        new ShopApi(RuntimeEnvironment.getApplication()).saveGroupBuyRecord(open, Got.single(GroupBuyOpenModel.class, opened));
        HomeGroupDetailActivity detail = openDetail(opened.await().getData().recordId);
        addFirstStyle(detail);
        GroupBuyPayOrderActivity pay = checkout(detail);
        // For a pickup group the checkout shows a pickup point's name in place of the service
        // village.
        assertEquals("当前小区：天钥桥路自提点", pay.serviceVillage.getText().toString());
        pay.findViewById(R.id.submit_pay).performClick();
        AppStartTest.settle();
        String orderNo = server.requests().stream().filter(r -> r.path.contains("/paymentOrder/"))
                .reduce((first, last) -> last).get().path.replaceAll(".*/", "");
        GroupBuyPayResultActivity result = weChatAnswers(0, "groupBuy," + orderNo);
        // The result shows the pickup point, that point's address, and the member's building and
        // room numbers.
        assertEquals("自提点：天钥桥路自提点", result.location.getText().toString());
        assertEquals("上海市上海市徐汇区天钥桥路100号", result.slpOrderAddr.getText().toString());
        assertEquals("楼号：3 房号：1201", result.expOrderAddr.getText().toString());
    }

    static String orderStatus(String subOrderno) throws Exception {
        Got<SingleDataResult<OrderDetailModel>> got = new Got<>();
        // Reads the status through getOrderDetail; await fails the test if the call never
        // finishes.
        new ShopApi(RuntimeEnvironment.getApplication()).getOrderDetail(subOrderno, Got.single(OrderDetailModel.class, got));
        return got.await().getData().orders.status;
    }

    static GroupBuyMyOrderListFragment shownOrders(GroupBuyMyOrderListActivity mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // ViewPager2's FragmentStateAdapter tags each fragment f followed by its item id and
            // resumes only the current page, so both checks together pick the visible list and
            // skip neighbouring pages kept alive.
            if (f instanceof GroupBuyMyOrderListFragment && f.isResumed() && ("f" + mine.viewPager2.getCurrentItem()).equals(f.getTag())) {
                return (GroupBuyMyOrderListFragment) f;
            }
        }
        // Nothing matched, so the test fails here.
        throw new AssertionError("no order list shown");
    }

    /** WeChat starts the app's WXPayEntryActivity with its PayResp; returns the result screen it opens. */
    static GroupBuyPayResultActivity weChatAnswers(int errCode, String extData) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // The PayResp is written into a bundle, the form in which the entry activity receives it.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // Besides the response, the intent carries the extras the WeChat SDK reads on an incoming
        // message; the checksum call is passed the same content, version number and package as
        // those extras, so the values must change together.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry activity handles the response and starts the result screen, which is built
        // from that intent.
        GroupBuyPayResultActivity result = Robolectric.buildActivity(GroupBuyPayResultActivity.class,
                OrdersTest.next(entry, GroupBuyPayResultActivity.class)).setup().get();
        AppStartTest.settle();
        return result;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, and throws
        // if the name is absent; the unchecked cast fails at the caller if T is the wrong type.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}

/*
 * Drives the app under Robolectric against a ShopServer created once for the class, and signs in
 * the same member before each test. Static helpers build an order in rising stages: makeOrder
 * saves it unpaid, paidOrder pays it with two gift-card tenders, shippedOrder has the server ship
 * it, and receivedOrder confirms receipt through the UI. fromMine, shownList and row then reach
 * that order's row on screen as a member would. received checks the server's request log for the
 * call the UI should have made. Tests run in name order (a_ to i_) on the shared server, so orders
 * made by earlier tests stay listed for later ones.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.OrderNoModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.SaveOrderModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.order.BaseListFragment;
import com.quaranex.quaranex.ui.order.ExpressActivity;
import com.quaranex.quaranex.ui.order.ObdOrderDetailActivity;
import com.quaranex.quaranex.ui.order.OrderAddressUpdateActivity;
import com.quaranex.quaranex.ui.order.OrderDetailActivity;
import com.quaranex.quaranex.ui.order.OrderListActivity;
import com.quaranex.quaranex.ui.user.UserFragment;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.api.ShopApi;
import shopserver.ShopServer;

/**
 * Orders from the Mine tab's order entries: the five tabs, cancel, confirm receipt,
 * detail screens, tracking and changing an order's address, with orders made through the app.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrdersTest {

    /**
     * Set once in start and read by received(), so the orders and logged requests of every test
     * build up here for the whole class.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Runs before any test; no test resets the server, so each one sees what the ones before
        // it created.
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        // Resets clicks and drops any token left by the previous test before consenting and
        // signing in, so every test starts as member 13800000000 with a token from its own
        // sign-in.
        StandIn.freshClicks();
        SPUtils.getInstance().remove("token");
        AppStartTest.consented();
        StandIn.signIn("13800000000");
    }

    /** An unpaid order of one SKU to the seed address, saved through the app's API. */
    static String makeOrder() throws Exception {
        // Receiver 101 and one unit of SKU QX001-5; test e's "共1件商品" count relies on that quantity
        // of 1.
        SaveOrderModel model = new SaveOrderModel();
        model.receiverId = 101L;
        ShoppingCarListModel.ShoppingCarGoods goods = new ShoppingCarListModel.ShoppingCarGoods();
        goods.itemSku = "QX001-5";
        goods.itemQty = 1;
        model.cartItems.add(goods);
        Got<SingleDataResult<OrderNoModel>> got = new Got<>();
        // The order number is read straight from the response data; unlike paidOrder, no isSuccess
        // check is made here.
        new ShopApi(RuntimeEnvironment.getApplication()).saveOrder(model, Got.single(OrderNoModel.class, got));
        return got.await().getData().orderNo;
    }

    /** An order made through the app, paid whole by the member's two gift cards: its orderNo. */
    static String paidOrder() throws Exception {
        String orderNo = makeOrder();
        PayInfoBody pay = new PayInfoBody();
        pay.tenderDetails = new ArrayList<>();
        // Two tenders, both with code GCPAY, each carrying one card number as its tradeNo.
        for (String card : new String[]{"GC0001", "GC0002"}) {
            SummaryCartReq.TenderItem tender = new SummaryCartReq.TenderItem();
            tender.tenderCode = "GCPAY";
            tender.tradeNo = card;
            pay.tenderDetails.add(tender);
        }
        Got<SingleDataResult<WXPayModel>> paid = new Got<>();
        new ShopApi(RuntimeEnvironment.getApplication()).payOrder(orderNo, pay, Got.single(WXPayModel.class, paid));
        // Fails here if payment is refused, so shippedOrder and later stages never start from an
        // unpaid order.
        assertTrue(paid.await().isSuccess());
        return orderNo;
    }

    /** A paid order shipped by the shop: its obdNo. */
    static String shippedOrder(ShopServer server) throws Exception {
        String orderNo = paidOrder();
        // Returns the obdNo that server.ship gives. The tracking number is "SF" plus the orderNo.
        // Tests rebuild the orderNo as "SO" plus the obdNo from its fourth character on, which is
        // why test g looks for "/SFSO" plus that tail.
        return server.ship(orderNo, "顺丰速运", "SF" + orderNo);
    }

    /** A shipped order whose receipt the member confirmed on the receive tab, with its confirm popup: its obdNo. */
    static String receivedOrder(ShopServer server) throws Exception {
        String obdNo = shippedOrder(server);
        // The receive tab lists shipments, so its row is found by obdNo rather than orderNo.
        row(shownList(fromMine(R.id.ll_user_order_receive)), "obdNo", obdNo).findViewById(R.id.btn_receiving).performClick();
        // Confirming in the popup is what sends the receipt request that test f checks.
        clickInLatestDialog("确认收货");
        return obdNo;
    }

    /** Opens the Mine tab from the launcher, clicks one of its order entries and opens the list it starts. */
    static OrderListActivity fromMine(int entry) throws Exception {
        HomeActivity home = AppStartTest.launch();
        UserFragment mine = null;
        // the bottom tab that shows the member centre (UserFragment)
        for (int tab : new int[]{R.id.menu_mine, R.id.menu_car}) {
            home.navigationView.setSelectedItemId(tab);
            AppStartTest.settle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // A UserFragment can exist while hidden; only a visible one means the Mine tab is
                // showing.
                if (f instanceof UserFragment && f.isVisible()) {
                    mine = (UserFragment) f;
                }
            }
            if (mine != null) {
                break;
            }
        }
        // If neither tab showed a UserFragment, mine is still null and this throws
        // NullPointerException.
        mine.getView().findViewById(entry).performClick();
        // Robolectric only records started activities, so the list screen is built by hand from
        // the intent the click recorded.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next(home, OrderListActivity.class)).setup().get();
        AppStartTest.settle();
        return list;
    }

    static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the recorded queue. If nothing was started
        // it returns null, and the next line throws; a different screen fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static BaseListFragment shownList(OrderListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Several tab fragments can exist at once. Only the resumed one whose user-visible
            // hint is set is the selected tab's list.
            if (f.getUserVisibleHint() && f instanceof BaseListFragment && f.isResumed()) {
                return (BaseListFragment) f;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** The row of the list showing the order with that order number. */
    static View row(BaseListFragment fragment, String field, String value) throws Exception {
        // Matches on any public field, read by reflection and compared as text through
        // String.valueOf. A null field compares as "null", and a field missing from the item class
        // throws NoSuchFieldException.
        for (int i = 0; i < fragment.items.size(); i++) {
            Object item = fragment.items.get(i);
            if (value.equals(String.valueOf(item.getClass().getField(field).get(item)))) {
                RecyclerView rv = fragment.recyclerView;
                // Scrolling to i and then measuring and laying out the RecyclerView at 480x4000
                // makes it bind a holder for that position. Without a layout pass,
                // findViewHolderForAdapterPosition returns null and the next line throws.
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 4000);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(value + " not listed");
    }

    static void clickInLatestDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Guards against clicking a dialog that was already dismissed.
        assertTrue(dialog.isShowing());
        // Lays out the dialog before assertShown, so a button that exists but is hidden or has no
        // size fails instead of being clicked.
        GoodsDetailTest.layout(dialog.getWindow().getDecorView());
        View button = AppStartTest.withText(dialog.getWindow().getDecorView(), text);
        GoodsDetailTest.assertShown(button);
        button.performClick();
        AppStartTest.settle();
    }

    static boolean received(String path) {
        // A substring match over every request since the server started. The paths tests pass
        // include an order or obdNo, which ties the match to one order.
        return server.requests().stream().anyMatch(r -> r.path.contains(path));
    }

    @Test
    public void a_eachOrderEntryOfMineOpensItsTabWithItsList() throws Exception {
        // The five Mine entries, in the same order as the tab titles below, so entry i must open
        // with tab i selected.
        int[] entries = {R.id.tv_user_all_order, R.id.ll_user_order_pay, R.id.ll_user_order_delivery,
                R.id.ll_user_order_receive, R.id.ll_user_order_evaluate};
        String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};
        for (int i = 0; i < entries.length; i++) {
            OrderListActivity list = fromMine(entries[i]);
            assertEquals(i, list.tabLayout.getSelectedTabPosition());
            assertEquals(titles[i], list.tabLayout.getTabAt(i).getText().toString());
            BaseListFragment shown = shownList(list);
            // The no-data image must be visible exactly when the shown list is empty.
            assertEquals(shown.items.isEmpty(), shown.ivNoData.getVisibility() == View.VISIBLE);
        }
        OrderListActivity all = fromMine(R.id.tv_user_all_order);
        // Opened again after the loop; the all-orders list must hold at least three items.
        assertTrue(shownList(all).items.size() >= 3);
    }

    @Test
    public void b_anUnpaidOrderIsCancelledFromThePayTab() throws Exception {
        String orderNo = makeOrder();
        BaseListFragment pay = shownList(fromMine(R.id.ll_user_order_pay));
        int before = pay.items.size();
        View row = row(pay, "orderNo", orderNo);
        assertEquals("等待买家付款", ((TextView) row.findViewById(R.id.tvSts)).getText().toString());
        row.findViewById(R.id.btnCancel).performClick();
        clickInLatestDialog("确定");
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // The pay tab's list shrinks by the one cancelled order without reopening the screen.
        assertEquals(before - 1, pay.items.size());
        assertTrue(received("/appapi/cancelOrder/" + orderNo));
    }

    @Test
    public void c_payingAnOrderAsksTheServerAndOpensTheCashier() throws Exception {
        String orderNo = makeOrder();
        OrderListActivity list = fromMine(R.id.ll_user_order_pay);
        row(shownList(list), "orderNo", orderNo).findViewById(R.id.btnPay).performClick();
        AppStartTest.settle();
        assertTrue(received("/appapi/paymentOrder/" + orderNo));
        // Only checks that some activity was started for a result after the payment request; its
        // class is not checked.
        assertNotNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void d_anOrderRowOpensItsDetail() throws Exception {
        String orderNo = makeOrder();
        OrderListActivity list = fromMine(R.id.tv_user_all_order);
        row(shownList(list), "orderNo", orderNo).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(list, OrderDetailActivity.class)).setup().get();
        AppStartTest.settle();
        // The detail screen shows the same orderNo that makeOrder returned, after the "订单编号："
        // prefix.
        assertEquals("订单编号：" + orderNo, detail.tvOrderNo.getText().toString());
    }

    @Test
    public void e_aShippedRowOpensTheShipmentDetail() throws Exception {
        String obdNo = shippedOrder(server);
        OrderListActivity list = fromMine(R.id.ll_user_order_receive);
        View shipment = row(shownList(list), "obdNo", obdNo);
        assertEquals("共1件商品", ((TextView) shipment.findViewById(R.id.obd_count)).getText().toString());
        assertTrue(((TextView) shipment.findViewById(R.id.obd_total_amount)).getText().toString().startsWith("合计：¥"));
        shipment.performClick();
        ObdOrderDetailActivity detail = Robolectric.buildActivity(ObdOrderDetailActivity.class, next(list, ObdOrderDetailActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals("等待买家收货", detail.tvTitle.getText().toString());
        // Order number rebuilt from the obdNo as "SO" plus the obdNo from its fourth character on,
        // followed by "-1".
        assertEquals("交易单号：SO" + obdNo.substring(3) + "-1", detail.tvTransNo.getText().toString());
        assertNotNull("express state", AppStartTest.withText(detail.getWindow().getDecorView(), "运输中"));
    }

    @Test
    public void f_receiptIsConfirmedFromTheReceiveTab() throws Exception {
        String obdNo = receivedOrder(server);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(received("/appapi/order/deliveryOrder/" + obdNo));
    }

    @Test
    public void g_aParcelIsTrackedFromTheReviewTab() throws Exception {
        String obdNo = receivedOrder(server);
        OrderListActivity list = fromMine(R.id.ll_user_order_evaluate);
        row(shownList(list), "obdNo", obdNo).findViewById(R.id.btn_logistics).performClick();
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class, next(list, ExpressActivity.class)).setup().get();
        AppStartTest.settle();
        assertTrue(received("/SFSO" + obdNo.substring(3)));
        // Three trace entries, with the newest first, starting "已签收" once receipt is confirmed.
        assertEquals(3, express.traces.size());
        assertTrue(express.traces.get(0).context.startsWith("已签收"));
    }

    @Test
    public void h_anUnpaidOrderGetsAnotherAddress() throws Exception {
        String orderNo = makeOrder();
        OrderListActivity list = fromMine(R.id.ll_user_order_pay);
        row(shownList(list), "orderNo", orderNo).findViewById(R.id.btnUpdateAddress).performClick();
        OrderAddressUpdateActivity update = Robolectric.buildActivity(OrderAddressUpdateActivity.class,
                next(list, OrderAddressUpdateActivity.class)).setup().get();
        AppStartTest.settle();
        RecyclerView rv = update.rvAddress;
        // Lays out the address list so position 0 has a view holder to click, as row() does for
        // order lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStartTest.settle();
        update.submit.performClick();
        AppStartTest.settle();
        assertTrue(received("/appapi/order/updateOrder/" + orderNo));
        // After the update request, a confirm popup appears; clicking select_once_sure is what
        // switches the submit button's text to the back label.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_once_sure).performClick();
        assertEquals(update.getString(R.string.order_address_update_button_back), update.submit.getText().toString());
    }

    @Test
    public void i_aReceivedOrdersDetailShowsNoPayBar() throws Exception {
        String obdNo = receivedOrder(server);
        OrderListActivity list = fromMine(R.id.tv_user_all_order);
        row(shownList(list), "obdNo", obdNo).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(list, OrderDetailActivity.class)).setup().get();
        AppStartTest.settle();
        assertTrue(detail.tvOrderPay.getText().toString().startsWith("已付款"));
        // Once an order is received, the detail's bottom bar is gone and its pay line starts
        // "已付款".
        assertEquals(View.GONE, detail.llBottom.getVisibility());
    }
}

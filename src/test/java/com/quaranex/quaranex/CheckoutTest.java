/*
 * Exercises checkout under Robolectric: a signed-in member's cart is filled through the app's own
 * API clients and handed to OrderPreviewActivity as the cart screen does, then the gift-card
 * popup, the pay and confirm buttons and the result screen are driven and checked against views
 * and the server's request log. Before each test, click state is reset and the saved token, user
 * info and default address are removed, so one test's sign-in and address do not carry into the
 * next. A payment reply is imitated by building WXPayEntryActivity with a PayResp bundle and
 * message extras, then following the intent it starts to OrderResultActivity.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.order.OrderPreviewActivity;
import com.quaranex.quaranex.ui.order.OrderResultActivity;
import com.quaranex.quaranex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import api.response.ApiResponse;
import app.api.ApiClient;
import app.api.ShopApi;
import app.common.AddressUtils;
import app.common.AppNav;
import app.common.UserSession;
import shopserver.ShopServer;

/** Checkout from the cart's hand-over to the order preview, cards, submit, and the payment result. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * One server for the class; its request log spans all tests, so received() can also match
     * requests an earlier test sent.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
    }

    @Before
    public void fresh() throws Exception {
        StandIn.freshClicks();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
        AddressUtils.clearDefaultAddress();
    }

    /**
     * 80 rounds of idle() with 20 ms real sleeps, about 1.6 s of wall clock; idle() runs only
     * tasks already due and never advances the virtual clock, so posts delayed into the future do
     * not run here.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Substring match anywhere in the path, over the whole log.
     */
    static boolean received(String path) {
        return server.requests().stream().anyMatch(r -> r.path.contains(path));
    }

    /** The seed member (address, gift cards) with a gift-card item (yopinFlag) in the cart, handed to the preview. */
    static OrderPreviewActivity previewFromCart() throws Exception {
        StandIn.signIn("13800000000");
        // Cleared again after sign-in so no locally saved address is reused by the preview.
        AddressUtils.clearDefaultAddress();
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        // Each Got is filled by the callback that Got.single or Got.result builds, and await() is
        // read before the next call, so member, clear, add and read run strictly in that order.
        Got<SingleDataResult<MemberModel>> member = new Got<>();
        api.getVipMember(Got.single(MemberModel.class, member));
        UserSession.saveVipInfo(member.await().getData().vip);
        ShopApi shop = new ShopApi(RuntimeEnvironment.getApplication());
        Got<ApiResponse> cleared = new Got<>();
        // Emptying the cart first leaves it holding only the one item added next, which gives the
        // "1 item" count checked later.
        shop.clearCart(Got.result(cleared));
        cleared.await();
        Got<ApiResponse> added = new Got<>();
        shop.appendCart(0d, 1, "QX003-S", "2", "QX003", 0d, 0d, "", true, Got.result(added));
        // The add must succeed, or the preview would open on an empty cart.
        assertTrue(added.await().isSuccess());
        Got<SingleDataResult<ShoppingCarListModel>> cart = new Got<>();
        shop.getCart(Got.single(ShoppingCarListModel.class, cart));
        // Both store groups go into one copied list, GS first and then CS; cart.value is read
        // directly because await() has already filled it.
        List<ShoppingCarListModel.StoreInfo> stores = new ArrayList<>(cart.await().getData().cart.GS);
        stores.addAll(cart.value.getData().cart.CS);

        // The cart's pay button hands its checked stores over as CarFragment does.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        settle();
        // The preview is built from the intent this starts, so it gets exactly the store list and
        // flags the cart would pass.
        AppNav.openOrderPreview(home, stores, false, false);
        Intent next = shadowOf(home).getNextStartedActivity();
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class, next).setup().get();
        settle();
        return preview;
    }

    /** The pay button, then the confirm popup's confirm. */
    static void pay(OrderPreviewActivity preview) throws InterruptedException {
        // The confirm popup exists only after the pay click has settled, so its confirm is clicked
        // in a second step.
        preview.btnPay.performClick();
        settle();
        preview.confirmPopup.view.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    @Test
    public void aGiftCardPaysTheWholeOrderAndTheResultScreenShowsSuccess() throws Exception {
        OrderPreviewActivity preview = previewFromCart();
        assertTrue(preview.tvAddress.getText().toString().contains("漕溪北路88号3号楼1201室"));
        assertEquals("共1件宝贝", preview.totalCount.getText().toString());
        assertEquals(View.VISIBLE, preview.llGiftCard.getVisibility());
        assertTrue(preview.expressFee.getText().toString().startsWith("¥"));
        // Both seeded cards are usable for this order.
        assertEquals("可用2张", preview.giftFee.getText().toString());

        // Pick both gift cards in the card popup and confirm them: they deduct the whole amount.
        preview.giftFee.performClick();
        settle();
        RecyclerView list = preview.cardPopup.view.findViewById(R.id.pop_card_list);
        // A RecyclerView has no child views until it is measured and laid out, so it is given a
        // 1000 by 2000 frame first; without it getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.cb_checked).performClick();
        settle();
        list.getChildAt(1).findViewById(R.id.cb_checked).performClick();
        settle();
        preview.cardPopup.view.findViewById(R.id.pop_card_add).performClick();
        settle();
        assertEquals("兑换", preview.giftFee.getText().toString());
        // The two confirmed cards cover the whole amount, so the total to pay drops to ¥0.00.
        assertEquals("¥0.00", preview.tvTotal.getText().toString());

        // Pay: the order is saved and paid by the card; the result popup closes onto the result screen.
        pay(preview);
        assertTrue(received("/appapi/saveOrder"));
        // The payment request must carry both card codes, comma separated in that order.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.contains("/appapi/paymentOrder/") && r.body.contains("GC0001,GC0002")));
        // Closing the result popup starts OrderResultActivity and finishes the preview.
        preview.resultPopup.view.findViewById(R.id.ivClose).performClick();
        Intent shown = shadowOf(preview).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(OrderResultActivity.class, shown).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_success).getVisibility());
        assertTrue(preview.isFinishing());

        // The orders list it as paid, awaiting shipment.
        String orderNo = server.requests().stream().filter(r -> r.path.contains("/appapi/paymentOrder/")).reduce((a, b) -> b).get().path.replaceAll(".*/", "");
        AppStartTest.consented();
        // The order is found in the Mine tab's all-orders list by its number.
        View row = OrdersTest.row(OrdersTest.shownList(OrdersTest.fromMine(R.id.tv_user_all_order)), "orderNo", orderNo);
        assertEquals("等待商家发货", ((TextView) row.findViewById(R.id.tvSts)).getText().toString());
    }

    @Test
    public void withoutCardsTheCashierOpensAndWeChatsUnpaidAnswerShowsCancel() throws Exception {
        OrderPreviewActivity preview = previewFromCart();
        assertTrue(preview.tvAddress.getText().toString().contains("漕溪北路88号"));
        pay(preview);
        // With no card chosen the payment body must not contain "GCPAY", and the preview stays
        // open waiting for the reply.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.contains("/appapi/paymentOrder/") && !r.body.contains("GCPAY")));
        assertFalse("the preview waits for the cashier's answer", preview.isFinishing());

        // WeChat answers the payment unpaid (cancelled): the result screen says so.
        Activity result = weChatAnswers(-2, "SO,SO1");
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_success).getVisibility());
    }

    @Test
    public void aPaidAnswerShowsSuccess() throws Exception {
        Activity result = weChatAnswers(0, "SO,SO1");
        assertTrue(AppStartTest.withText(result.getWindow().getDecorView(), "支付成功").isShown());
        assertEquals(View.GONE, result.findViewById(R.id.tv_fail).getVisibility());
        // errCode -1 shows the failure text.
        assertTrue(AppStartTest.withText(weChatAnswers(-1, "SO,SO1").getWindow().getDecorView(), "支付失败").isShown());
    }

    /** WeChat starts the app's WXPayEntryActivity with its PayResp; returns the result screen it opens. */
    static Activity weChatAnswers(int errCode, String extData) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // toBundle writes errCode and extData into the bundle that becomes the entry activity's
        // extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The checksum extra is computed from the same content, version number and package passed
        // in the other extras, so all four must change together.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry activity finishes at once after starting the result screen.
        assertTrue(entry.isFinishing());
        Intent shown = shadowOf(entry).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), shown.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(OrderResultActivity.class, shown).setup().get();
        settle();
        return result;
    }
}

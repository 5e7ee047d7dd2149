/*
 * Walks after-sales and reviews through their screens against one ShopServer for the whole class,
 * with tests run in name order because later ones read what earlier ones left: b_ looks for the
 * shipment a_ applied for through the static applied, and d_ looks for the same review text c_
 * submitted. Before each test the click guards are reset and the seeded member is signed in.
 * Screens are built from intents the previous screen started, laid out tall so list rows exist,
 * and requests are checked against what the server recorded.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static com.quaranex.quaranex.AppStartTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.order.ApplyRefundActivity;
import com.quaranex.quaranex.ui.order.RefundExchangeActivity;
import com.quaranex.quaranex.ui.order.ApplyRefundListActivity;
import com.quaranex.quaranex.ui.order.CommentActivity;
import com.quaranex.quaranex.ui.order.CommentListActivity;
import com.quaranex.quaranex.ui.order.OrderDetailActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.user.UserFragment;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * After-sales and reviews, reached from an order's detail, the member centre and a goods' detail.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AfterSalesTest {

    static ShopServer server;
    /** The shipment (obdNo) of the order made through the app that the first test applies for after-sales on. */
    static String applied;

    @BeforeClass
    public static void start() throws Exception {
        // One server for the class, so an order placed and applied for in one test is still there
        // for the next.
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        // Resets click state before signing in, so a tap left over from the previous test does not
        // swallow this test's taps.
        StandIn.freshClicks();
        AppStartTest.consented();
        StandIn.signIn("13800000000");
    }

    /** Opens an order's detail and taps a button of its first goods row. */
    static Intent fromOrder(String orderNo, int button) throws Exception {
        // Opens the order's detail by number and lays out its goods list, so row 0 exists for the
        // button tap.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        settle();
        lay(detail.rvGoods);
        detail.rvGoods.getChildAt(0).findViewById(button).performClick();
        // Returns the intent the tap started, or null if it started nothing, which then fails in
        // open.
        return shadowOf(detail).getNextStartedActivity();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        // Checks the intent targets the expected screen before building it, so a wrong button
        // fails here with a clear message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lays the views out on a tall screen, so every list row is there. */
    static void lay(View root) {
        // Both specs are exact, so the root takes 480 by 4000 pixels and a RecyclerView inside
        // binds every row that fits.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Taps the button that opens the picker (whose own double-tap guard is static: a past test's tap is long ago). */
    static void openPicker(Activity activity, int button) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Rewinding the static field makes this tap count; without it a tap soon after another
        // test's tap would be dropped and the started-picker check below would fail.
        last.setLong(null, -60_000L);
        activity.findViewById(button).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
    }

    /** The gallery's part: hands the open picker one picture, through the picker's own result listener. */
    static void picked(String mime) throws Exception {
        File file = File.createTempFile("proof", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mime);
        // Calls the result listener the picker config holds directly, as the gallery would on
        // confirming one picture of the given type.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    static boolean received(String path, String part) {
        // Unlike AddressTest, the path must end with the given suffix, so a check for one endpoint
        // does not match a longer path.
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path) && r.body.contains(part));
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the app, which is the one the previous tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void a_applyForARefundOnAPaidOrder() throws Exception {
        // The seed's first order has a line of two apples: what was paid is for both.
        RefundExchangeActivity two = open(RefundExchangeActivity.class, fromOrder("SO20240501001", R.id.afterSale));
        assertEquals("实付款¥79.8", two.refundPay.getText().toString());

        String orderNo = OrdersTest.paidOrder();
        // Shipment numbers are the order number with its first two characters replaced by OBD: an
        // order SO123 gives OBD123.
        applied = "OBD" + orderNo.substring(2);
        ApplyRefundActivity apply = open(ApplyRefundActivity.class, fromOrder(orderNo, R.id.afterSale));
        assertTrue(apply.refundAmount.getText().toString().startsWith("¥"));

        apply.refundReasonSelect.performClick();
        PopupWindow reasons = popup();
        assertEquals("退款原因", ((TextView) reasons.getContentView().findViewById(R.id.refund_reason_title)).getText().toString());
        RecyclerView list = reasons.getContentView().findViewById(R.id.refund_reason_list);
        lay(list);
        // Row 3 is the fourth reason; the list was laid out first so the row exists, and the
        // submitted body later carries this choice as requestDesc 4.
        list.getChildAt(3).performClick();
        reasons.getContentView().findViewById(R.id.refund_reason_confirm).performClick();
        assertEquals("不想要了", apply.refundReasonSelect.getText().toString());

        // Runs queued main-looper work left by the reason popup before the picker button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        openPicker(apply, R.id.feedback_upload);
        picked("image/png");
        settle();
        assertEquals(1, apply.imgAdapter.getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.submit).performClick();
        settle();
        // Both the chosen reason and the uploaded picture's resource id must reach the server in
        // the after-sales request.
        assertTrue(received("/appapi/order/requestAfterSales", "\"requestDesc\":\"4\""));
        assertTrue(received("/appapi/order/requestAfterSales", "\"tempAttachments\":\"RES"));
        popup().getContentView().findViewById(R.id.submit_success_btn).performClick();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void b_followAfterSalesFromTheMemberCentre() throws Exception {
        HomeActivity home = AppStartTest.launch();
        home.navigationView.setSelectedItemId(R.id.menu_car); // the tab titled 我的
        settle();
        View mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                mine = f.getView();
            }
        }
        mine.findViewById(R.id.ll_user_order_after).performClick();
        ApplyRefundListActivity list = open(ApplyRefundListActivity.class, shadowOf(home).getNextStartedActivity());
        lay(list.refundRv);
        int row = 0;
        // Scans the list for the shipment a_ applied for; if a_ did not run or its request is
        // missing, get eventually throws IndexOutOfBoundsException.
        while (!applied.equals(list.refundList.get(row).obdNo)) {
            row++;
        }
        list.refundRv.getChildAt(row).performClick();

        RefundDetailActivity detail = open(RefundDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail must show the request number of the very row tapped and the reason chosen in
        // a_.
        assertEquals(list.refundList.get(row).requestNo, detail.refundNo.getText().toString());
        assertEquals("不想要了", detail.refundReason.getText().toString());
        assertFalse("only the group's leader confirms", detail.findViewById(R.id.click_btn).isShown());
    }

    @Test
    public void c_writeAReviewWithStars() throws Exception {
        // Turns the received shipment back into its order number by dropping its first three
        // characters: OBD456 gives SO456.
        String orderNo = "SO" + OrdersTest.receivedOrder(server).substring(3);
        CommentActivity comment = open(CommentActivity.class, fromOrder(orderNo, R.id.goodsComment));
        comment.etContent.setText("苹果很新鲜");
        // Four stars must arrive as commentStar 4 in the body checked below.
        comment.ratingDesc.setRating(4);
        openPicker(comment, R.id.comment_photograph);
        picked("image/png");
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        comment.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(received("/appapi/itemcomment/create", "\"commentContent\":\"苹果很新鲜\""));
        assertTrue(received("/appapi/itemcomment/create", "\"commentStar\":4"));
        assertTrue(received("/appapi/itemcomment/create", "\"resouceIds\":\"RES"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
    }

    @Test
    public void d_readAGoodsReviews() throws Exception {
        // Goods 1 is opened directly by id rather than through a list.
        GoodsDetailActivity goods = open(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1L));
        goods.findViewById(R.id.linearComment).performClick();
        CommentListActivity reviews = open(CommentListActivity.class, shadowOf(goods).getNextStartedActivity());
        View root = reviews.getWindow().getDecorView();
        // Laying the decor out binds the review rows, so the text search can find the review that
        // c_ submitted.
        lay(root);
        assertNotNull(withText(root, "苹果很新鲜"));
    }
}

/*
 * Drives the goods detail screen through Robolectric along the path a user takes to reach it. Each
 * test launches the home screen, lays it out at a fixed size, taps the first recommended goods and
 * builds the detail activity from the intent that tap started. One ShopServer is shared by the
 * whole class. Each test starts signed out, and only tests that need a member sign in before
 * opening the detail. After a click the main looper is drained, so server replies land before
 * assertions read the views; the cart is read back through ShopApi with Got.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.PhotoViewPagerActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.user.HistoryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.ShopApi;
import app.common.DateUtils;
import java.util.Date;
import com.google.gson.Gson;
import shopserver.ShopServer;

/**
 * Goods detail opened from the home screen's recommended goods: the page, add to cart, favourite,
 * image preview and the browse history it writes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Built once in start and kept for the class, so a test can look through the requests it
     * recorded, as the share check does.
     */
    static ShopServer server;
    /**
     * Set anew by each openFromHome call; the history test reuses it after the detail stops, to
     * switch tabs and open history from that same home screen.
     */
    static HomeActivity home;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.server();
    }

    @Before
    public void signedOut() throws Exception {
        // Runs before every test: resets StandIn's click state and removes the stored token and
        // user profile, so no test inherits a sign-in from an earlier one.
        StandIn.freshClicks();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    static void signIn(String mobile) throws Exception {
        // Each test that signs in passes a different number.
        StandIn.signIn(mobile);
    }

    static void settle() throws InterruptedException {
        // Fifty rounds of idling the paused main looper with a 20 ms sleep between them, about one
        // second in all, so work that finishes off the main thread can post back and still be run;
        // one idle would miss anything posted after it.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void layout(View root) {
        // Measures and lays out the tree at exactly 480 by 960 so views get sizes and positions; a
        // RecyclerView creates the holders that findViewHolderForAdapterPosition returns only once
        // it has been laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 960);
    }

    /** The view, laid out in its window, shows whole there at a size a user can see and tap. */
    static void assertShown(View view) {
        // at receives the view's x and y in its window. The check requires the view to be shown,
        // non-zero in both sizes and fully inside the root's bounds: in a 480-wide root, a
        // 100-wide view at x 400 fails because 400 + 100 > 480. The message carries position and
        // size for diagnosis.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** Taps the first recommended goods on the home screen and opens the detail it starts. */
    static ActivityController<GoodsDetailActivity> openFromHome() throws Exception {
        home = AppStartTest.launch();
        // The home screen must be laid out before rv_goods has a holder at position 0 to click.
        layout(home.getWindow().getDecorView());
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_layout).performClick();
        // Robolectric records the started intent but does not start the activity, so the detail is
        // built from that intent; setup takes it to resumed, then settle lets its loads finish
        // before it is laid out.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup();
        settle();
        layout(detail.get().getWindow().getDecorView());
        return detail;
    }

    static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendedGoodsOpensItsDetail() throws Exception {
        GoodsDetailActivity detail = openFromHome().get();
        assertEquals(detail.goods.styleDesc, text(detail.getWindow().getDecorView(), R.id.tvDesc));
        // The price must begin with the yuan sign and the first itemmas entry's net price as
        // DateUtils formats it; startsWith leaves room for text after it.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tvPrice).startsWith("¥" + DateUtils.formatPrice(detail.goods.itemmas.get(0).itemprice.netPrice)));
    }

    @Test
    public void addToCartPutsTheSpecInTheCart() throws Exception {
        // The cart is read back from the server at the end, so a member is signed in first.
        signIn("13900000071");
        GoodsDetailActivity detail = openFromHome().get();
        // Add to cart opens the spec sheet instead of adding straight away.
        detail.findViewById(R.id.btnAddCar).performClick();
        settle();
        assertTrue(detail.specSheet.isShowing());
        // a spec in stock is on sale: its chip reads its name and its quantity can be raised
        View sheet = detail.specSheet.getWindow().getDecorView();
        // The sheet is its own window, so it is laid out separately before its chips have holders.
        layout(sheet);
        RecyclerView chips = sheet.findViewById(R.id.rv_specs);
        // The first chip reads the SPECS_DESC of the detail's first spec.
        assertEquals(detail.specs.get(0).SPECS_DESC, text(chips.findViewHolderForAdapterPosition(0).itemView, R.id.checked_text_view));
        assertTrue(sheet.findViewById(R.id.right_button).isEnabled());
        for (int id : new int[] {R.id.rv_specs, R.id.right_button, R.id.btnAddCar}) {
            assertShown(sheet.findViewById(id));
        }
        // pick the second spec, close the sheet and open it again: the picked spec is the one added
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Closing with dialog_close and reopening with btnAddCar checks that the pick survives the
        // sheet being closed.
        detail.specSheet.findViewById(R.id.dialog_close).performClick();
        settle();
        detail.findViewById(R.id.btnAddCar).performClick();
        settle();
        assertTrue(detail.specSheet.isShowing());
        // sheetAddCarButton is the add button inside the sheet; the earlier btnAddCar click only
        // opened it.
        detail.sheetAddCarButton.performClick();
        settle();
        assertEquals("添加到购物车成功！", ShadowToast.getTextOfLatestToast());

        Got<SingleDataResult<ShoppingCarListModel>> cart = new Got<>();
        // Got.single stores the getCart reply; await keeps the main looper running until the
        // callback's onAfter has run.
        new ShopApi(RuntimeEnvironment.getApplication()).getCart(Got.single(ShoppingCarListModel.class, cart));
        // The whole cart is serialised to JSON and searched for the second spec's ITEM_SKU, so the
        // check does not depend on how the cart model nests its rows.
        assertTrue(new Gson().toJson(cart.await().getData()).contains(detail.specs.get(1).ITEM_SKU));
    }

    @Test
    public void theTitleAndTheBarsButtonsShowTheirWordsAndDoTheirPart() throws Exception {
        signIn("13900000073");
        GoodsDetailActivity detail = openFromHome().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("商品详情", text(root, R.id.tvTitle));
        // words and ids are parallel: index i pairs a label with the view that must carry it.
        String[] words = {"立即购买", "分享", "客服", "商品评价", "购物车"};
        int[] ids = {R.id.btnBuy, R.id.ivShare, R.id.tvService, R.id.linearComment, R.id.shoppingCar};
        for (int i = 0; i < ids.length; i++) {
            // withText must return that very view, by reference, and it must be shown; a label
            // found on some other view fails.
            assertTrue(words[i], AppStartTest.withText(root, words[i]) == root.findViewById(ids[i]) && root.findViewById(ids[i]).isShown());
        }
        detail.findViewById(R.id.btnBuy).performClick();
        settle();
        assertTrue(detail.specSheet.isShowing());
        // The sheet is dismissed so the following clicks reach the activity underneath.
        detail.specSheet.dismiss();
        detail.findViewById(R.id.ivShare).performClick();
        settle();
        // Sharing is checked only by the shareLink request having reached the server.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/appapi/shareLink")));
        detail.findViewById(R.id.tvService).performClick();
        settle();
        // The service button opens a popup; the check is that the application's latest popup
        // window holds a dial button.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_dial_phone) != null);
        detail.findViewById(R.id.shoppingCar).performClick();
        // The cart button starts HomeActivity, which is built from that intent to read its
        // selected bottom item.
        Intent toCart = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toCart.getComponent().getClassName());
        assertEquals(R.id.menu_mine, Robolectric.buildActivity(HomeActivity.class, toCart).setup().get().navigationView.getSelectedItemId()); // the Cart tab
    }

    @Test
    public void favouriteTurnsOnAndOff() throws Exception {
        signIn("13900000072");
        GoodsDetailActivity detail = openFromHome().get();
        TextView fav = detail.findViewById(R.id.tvFav);
        // Each click is settled before the label is read, so the server round trip for each toggle
        // has finished.
        fav.performClick();
        settle();
        assertEquals("已收藏", fav.getText().toString());
        fav.performClick();
        settle();
        assertEquals("收藏", fav.getText().toString());
    }

    @Test
    public void bannerImageOpensThePreview() throws Exception {
        GoodsDetailActivity detail = openFromHome().get();
        RecyclerView banner = detail.findViewById(R.id.shopBanner);
        // Tapping the first banner image starts PhotoViewPagerActivity with the image list in the
        // imageUrls extra.
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), next.getComponent().getClassName());
        PhotoViewPagerActivity preview = Robolectric.buildActivity(PhotoViewPagerActivity.class, next).setup().get();
        int n = next.getStringArrayListExtra("imageUrls").size();
        // The counter reads 1 over the list size, e.g. with three urls it must read 1/3.
        assertEquals("1/" + n, text(preview.getWindow().getDecorView(), R.id.tv_count));
        preview.findViewById(R.id.save).performClick();
        // A single idle is enough here; the check is that the first permission the preview
        // declares is the first one it asked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview.permissions[0], shadowOf(preview).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void viewedGoodsShowsInHistoryUnderToday() throws Exception {
        ActivityController<GoodsDetailActivity> controller = openFromHome();
        // The price is read before the detail stops; the activity object stays readable
        // afterwards.
        String price = DateUtils.formatPrice(controller.get().goods.itemmas.get(0).itemprice.netPrice);
        // Pausing and stopping the detail stands for the user leaving it; history is read only
        // after that.
        controller.pause().stop();
        settle();
        // History is reached from the menu_car tab of the same home screen that opened the detail.
        home.navigationView.setSelectedItemId(R.id.menu_car);
        settle();
        home.findViewById(R.id.tv_broswse_history).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        settle();
        layout(history.getWindow().getDecorView());
        RecyclerView rows = history.findViewById(R.id.browse_rv);
        // Row 0 must be a header with today's date in PATTERN_DATE, and row 1 the viewed goods
        // with its price put through the product_price string resource.
        assertEquals(DateUtils.format(new Date(), DateUtils.PATTERN_DATE),
                text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tvHeader));
        assertEquals(history.getString(R.string.product_price, price),
                text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tvAmount));
    }
}

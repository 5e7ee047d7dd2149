/*
 * Tests the Cart tab against its own ShopServer, whose base URL is handed to HttpClient through a
 * system property for the whole class. openCartWith signs in by SMS code, adds each goods through
 * its GoodsDetailActivity, and opens the tab. Each test signs in with a different mobile number.
 * Totals, stock and mall rules are the server's replies, and the server's request log is used to
 * check what the app sent. Text search here counts only shown views, and settle() drains the
 * looper without advancing its clock.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.order.OrderPreviewActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.shopcar.CarFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.response.ApiResponse;
import app.api.ApiClient;
import http.HttpClient;
import shopserver.ShopServer;

/**
 * The Cart tab: goods added from their goods pages, shown by mall and store, checked, counted, totalled
 * by the stand-in, deleted, cleared and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    static ShopServer server;
    HomeActivity home;

    @BeforeClass
    public static void start() throws Exception {
        // Started once per class and stopped in stop(). Every test's requests go to this server,
        // so request counts add up across tests.
        server = ShopServer.start();
        // Set before any client is built, so ApiClient and the activities address this server. It
        // is cleared again after the class.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Before
    public void loggedOut() {
        // Each test starts signed out. Only openCartWith signs in, and only when given a mobile.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    /** Goods (styleId) whose first spec the goods page puts in the cart: 59.00 and 268.00 in the mall, 88.00 cross-border. */
    static final long NUTS = 3, TEA = 5, MILK = 4;

    /** Signs in (unless mobile is null), starts the app, adds each goods from its goods page, and opens the Cart tab. */
    CarFragment openCartWith(String mobile, long... goodsIds) throws Exception {
        if (mobile != null) signIn(mobile);
        // Built from an empty Intent, not from the launcher intent.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        settle();
        for (long id : goodsIds) {
            Intent detail = new Intent(home, GoodsDetailActivity.class).putExtra("id", id);
            GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
            settle();
            // btnAddCar opens the spec sheet, and sheetAddCarButton adds the first spec. tap's
            // settle() between them lets the second click through and waits for the reply.
            tap(goods.findViewById(R.id.btnAddCar));
            tap(goods.sheetAddCarButton);
            assertEquals("添加到购物车成功！", ShadowToast.getTextOfLatestToast());
        }
        // menu_mine is the id that shows CarFragment (see AppStartTest.everyBottomTabShows).
        tap(home.navigationView.findViewById(R.id.menu_mine));
        // get() throws if no CarFragment has been added.
        return (CarFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarFragment).findFirst().get();
    }

    /** Signs in by the code the server logged, as ShopServerTest.signIn does against this class's server. */
    static void signIn(String mobile) throws Exception {
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        Got<ApiResponse> sent = new Got<>();
        // The server logs the code it sends, and lastSmsCode reads it back for the login.
        api.sendVerifyCode(mobile, Got.result(sent));
        assertTrue(sent.await().isSuccess());
        Got<SingleDataResult<LoginResultModel>> login = new Got<>();
        api.loginByMobile(mobile, server.lastSmsCode(mobile), null, Got.single(LoginResultModel.class, login));
        // Only the token is stored; user_info stays as it was.
        SPUtils.getInstance().put("token", login.await().getData().vipLoginToken.token);
    }

    static void settle() throws InterruptedException {
        // idle() runs only tasks that are already due and does not move the clock. Forty rounds
        // with a 15 ms sleep give about 0.6 s of wall time for replies.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** The view showing exactly this text, under root. */
    static TextView text(View root, String text) {
        // Fails with "shows <text>" when nothing matches, and otherwise returns the first match in
        // tree order.
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        assertFalse("shows " + text, found.isEmpty());
        return found.get(0);
    }

    static boolean shows(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    static void collect(View v, String text, List<TextView> found) {
        // Needs exact text (contentEquals) and isShown(), meaning the view and all its ancestors
        // are visible. Recycled or hidden rows are therefore skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) found.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
    }

    /** The goods row (SlideLayout) whose title is this text. */
    static View goodsRow(CarFragment cart, String title) {
        // Walks up from the title to the enclosing row with id sl_layout. The title must sit
        // inside such a row.
        View v = text(cart.rvSelectedGoods, title);
        while (v.getId() != R.id.sl_layout) v = (View) v.getParent();
        return v;
    }

    /**
     * Window coordinates, so rows in one list can be ordered by height.
     */
    static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    static int requests(String path) {
        // Counts over everything this class's server has received, so callers compare against a
        // count taken earlier.
        return (int) server.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void theCartTabShowsTheCartByMallAndStoreAboveRecommendedGoods() throws Exception {
        CarFragment cart = openCartWith("13900000801", NUTS, MILK);
        View list = cart.rvSelectedGoods;
        // From top to bottom: the cross-border mall, its store, the regular mall, then its store.
        assertTrue(y(text(list, "优选-跨境商城")) < y(text(list, "跨境保税仓")));
        assertTrue(y(text(list, "跨境保税仓")) < y(text(list, "优选-商城")));
        assertTrue(y(text(list, "优选-商城")) < y(text(list, "优选自营")));
        assertTrue(shows(list, "每日坚果礼盒") && shows(list, "澳洲全脂牛奶"));
        assertTrue(shows(cart.rvGoods, "红富士苹果"));
        // Six recommended goods below the cart.
        assertEquals(6, cart.rvGoods.getAdapter().getItemCount());    // the seed's recommended goods
        Rect entry = new Rect(), pay = new Rect();
        // Both views' on-screen rectangles are compared, and they must not overlap.
        home.flActivityContainer.getGlobalVisibleRect(entry);
        cart.getView().findViewById(R.id.btn_pay).getGlobalVisibleRect(pay);
        assertFalse("the floating holiday entry leaves 结算 free", Rect.intersects(entry, pay));
    }

    static String total(CarFragment cart) {
        return cart.tvTotal.getText().toString();
    }

    /** A tap, then the frame after it (ButterKnife's debouncing lets the next click through only then). */
    static void tap(View v) throws InterruptedException {
        v.performClick();
        settle();
    }

    static void click(View row, int id) throws InterruptedException {
        tap(row.findViewById(id));
    }

    @Test
    public void checkingAnItemAndAddingOneMoreShowsTheServersTotal() throws Exception {
        CarFragment cart = openCartWith("13900000802", NUTS);
        click(goodsRow(cart, "每日坚果礼盒"), R.id.ck_count);
        // Checking the line triggers a recount by the server.
        assertEquals("合计：69.00", total(cart));    // 59 + 10 freight below 99
        click(goodsRow(cart, "每日坚果礼盒"), R.id.tv_count_add);
        // The add sends a quantity of 2 to appendCart, written as "2.0".
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/appendCart") && r.body.contains("\"itemQty\":\"2.0\"")));
        assertEquals("2", ((TextView) goodsRow(cart, "每日坚果礼盒").findViewById(R.id.tv_count)).getText().toString());
        // 2 × 59.00 = 118.00, which is at least 99, so no freight is added.
        assertEquals("合计：118.00", total(cart));   // free freight from 99
        assertEquals("已选：2件", cart.tvSelectedCount.getText().toString());
    }

    @Test
    public void raisingALinePastItsStockShowsTheRefusalAndTheCountKept() throws Exception {
        // Starting from 1, the first nine adds reach 10. The tenth is refused with a toast, and
        // the shown count stays 10.
        CarFragment cart = openCartWith("13900000808", TEA);    // 10 in stock
        for (int i = 0; i < 10; i++) click(goodsRow(cart, "青瓷茶具套装"), R.id.tv_count_add);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("10", ((TextView) goodsRow(cart, "青瓷茶具套装").findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void checkingAStoreOfTheOtherMallIsRefused() throws Exception {
        CarFragment cart = openCartWith("13900000803", NUTS, MILK);
        click(goodsRow(cart, "每日坚果礼盒"), R.id.ck_count);
        View csStore = text(cart.rvSelectedGoods, "跨境保税仓");
        // The text's grandparent is the store's header row. Tapping it would check the whole
        // cross-border store while a regular-mall line is checked.
        tap((View) csStore.getParent().getParent());
        assertEquals("跨境商品与非跨境商品不能同时结算", ShadowToast.getTextOfLatestToast());
        // The store checkbox, id tv_mall_name, stays unchecked, the nut line stays checked and the
        // total stays at 69.00.
        assertFalse(((CheckBox) ((View) csStore.getParent()).findViewById(R.id.tv_mall_name)).isChecked());
        assertTrue(((CheckBox) goodsRow(cart, "每日坚果礼盒").findViewById(R.id.ck_count)).isChecked());
        assertEquals("合计：69.00", total(cart));
    }

    @Test
    public void manageModeDeletesTheCheckedLine() throws Exception {
        CarFragment cart = openCartWith("13900000804", NUTS, TEA);
        // Checks the tea line. Manage mode then swaps the pay button for delete.
        click(goodsRow(cart, "青瓷茶具套装"), R.id.ck_count);
        tap(cart.tvManage);
        assertEquals(View.GONE, cart.btnPay.getVisibility());
        tap(cart.btnDel);
        // The removeItems call carries the checked line's code QX005-1, and only that line
        // disappears.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/removeItems") && r.body.contains("QX005-1")));
        assertFalse(shows(cart.rvSelectedGoods, "青瓷茶具套装"));
        assertTrue(shows(cart.rvSelectedGoods, "每日坚果礼盒"));
    }

    @Test
    public void aLinesDeleteButtonAsksFirst() throws Exception {
        CarFragment cart = openCartWith("13900000805", NUTS, TEA);
        // cl_first is the row's own delete button, which opens a confirmation popup before
        // removing anything.
        click(goodsRow(cart, "每日坚果礼盒"), R.id.cl_first);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertFalse(shows(cart.rvSelectedGoods, "每日坚果礼盒"));
        assertTrue(shows(cart.rvSelectedGoods, "青瓷茶具套装"));
    }

    @Test
    public void clearAllAsksThenEmptiesTheCart() throws Exception {
        CarFragment cart = openCartWith("13900000806", NUTS, MILK);
        tap(cart.tvManage);
        tap(cart.btnClear);
        // Confirms in the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        settle();
        // Exactly one, which holds only while no other test of this class clears a cart.
        assertEquals(1, requests("/clearCart"));
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(cart.rvSelectedGoods, "优选-商城") || shows(cart.rvSelectedGoods, "优选-跨境商城"));
        // Clearing leaves manage mode, so the pay button is visible again.
        assertEquals(View.VISIBLE, cart.btnPay.getVisibility());
    }

    @Test
    public void payHandsTheCheckedLinesToTheOrderPreview() throws Exception {
        CarFragment cart = openCartWith("13900000807", NUTS, TEA);
        click(goodsRow(cart, "每日坚果礼盒"), R.id.ck_count);
        tap(cart.btnPay);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The goods extra is text that includes the checked line's code QX003-S but not the
        // unchecked QX005-1.
        assertTrue(next.getStringExtra("goods").contains("QX003-S"));
        assertFalse(next.getStringExtra("goods").contains("QX005-1"));
        // The default of true means this passes only if isBuyNow was put as false.
        assertFalse(next.getBooleanExtra("isBuyNow", true));
    }

    @Test
    public void aLoggedOutUserGetsNoCartCallButRecommendedGoods() throws Exception {
        // Taken before, because the server's log also holds the earlier tests' requests.
        int before = requests("/getCart");
        // No mobile and no goods: the tab opens signed out, and no getCart request is sent.
        CarFragment cart = openCartWith(null);
        assertEquals(before, requests("/getCart"));
        assertTrue(shows(cart.rvGoods, "红富士苹果"));
    }
}

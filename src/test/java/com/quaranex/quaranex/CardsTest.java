/*
 * Tests the card wallet, the gift catalogue and card binding by QR scan at checkout, each test
 * signed in against one server per class. Before each test, consented() and StandIn.signIn prepare
 * the app. After each, the token and user_info are removed so later classes start signed out.
 * Activities are reached through SettingsTest.tap and SettingsTest.open, lists are laid out with
 * AfterSalesTest.lay, and the checkout screen comes from CheckoutTest.previewFromCart. The last
 * test reads back through ApiClient what the screens did on the server.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.CardListModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.card.CardActivity;
import com.quaranex.quaranex.ui.card.CardListFragment;
import com.quaranex.quaranex.ui.card.CardScanActivity;
import com.quaranex.quaranex.ui.card.CardTypeFragment;
import com.quaranex.quaranex.ui.card.GiftActivity;
import com.quaranex.quaranex.ui.card.GiftFragment;
import com.quaranex.quaranex.ui.card.GiftSearchActivity;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.order.OrderPreviewActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import com.quaranex.quaranex.model.req.QueryCardProtectorReq;
import shopserver.ShopServer;

/**
 * Cards, gifts and scanning: the card wallet from the Mine tab, the gift catalogue from
 * the home screen, and a card bound at checkout from a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * A server of this class's own. Its card data changes when the binding test runs.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer(); // a card gets bound
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
        // Consent comes before sign-in, matching the order used in AppStartTest.
        StandIn.signIn("13800000000");
    }

    @After
    public void signOut() {
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    @Test
    public void theWalletListsTheCardsAndACardsRecordIsCopied() throws Exception {
        // SettingsTest.tap clicks the Mine tab's card entry and returns the CardActivity it
        // started.
        CardActivity wallet = SettingsTest.tap(SettingsTest.mine().findViewById(R.id.tv_card_voucher), CardActivity.class);
        wallet.cardTypeTab.getTabAt(1).select(); // 礼品卡
        settle();
        // Type 1 is the gift-card page. Its sub-fragment 0 is the available-cards list whose tab
        // title carries the count.
        CardTypeFragment gifts = wallet.fragments.get(1);
        CardListFragment available = gifts.fragments.get(0);
        // The count in the tab title, 2, must match the list size checked next.
        assertEquals("可用卡 (2)", gifts.tabLayout.getTabAt(0).getText().toString());
        assertEquals(2, available.cardList.size());
        assertEquals("GC0001", available.cardList.get(0).cardNo);

        // Lays out the RecyclerView, so getChildAt returns rows.
        AfterSalesTest.lay(available.cardRv);
        // The action of card 0 (GC0001) loads its records into cashFlowPopup, and settle() waits
        // for that reply.
        available.cardRv.getChildAt(0).findViewById(R.id.tv_cardAction).performClick();
        settle();
        View records = available.cashFlowPopup.view;
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        AfterSalesTest.lay(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is a spending of 30.00, shown with a minus sign and two decimals.
        assertEquals("-30.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        // Clicking row 1's title copies its record number, T0002, and shows a toast.
        rows.getChildAt(1).findViewById(R.id.tv_recordsTitle).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchAGiftAndOpenItsGoods() throws Exception {
        HomeActivity home = AppStartTest.launch();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Scrolls to position 7 and lays out the list, so a view holder exists for that item.
        main.rvIconNav.scrollToPosition(7);
        AfterSalesTest.lay(main.rvIconNav);
        GiftActivity catalogue = SettingsTest.tap(main.rvIconNav.findViewHolderForAdapterPosition(7).itemView, GiftActivity.class);
        assertEquals(3, catalogue.tabLayout.getTabCount());
        assertEquals("食品礼盒", catalogue.tabLayout.getTabAt(1).getText().toString());
        // Fragment 0 is the first tab's list, with 2 gifts, while tab 1 is 食品礼盒.
        GiftFragment all = (GiftFragment) catalogue.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, all.gifts.size());

        GiftSearchActivity search = SettingsTest.tap(catalogue, R.id.searchBtn, GiftSearchActivity.class);
        search.etSearch.setText("坚果");
        // The IME search action starts the query, and settle() waits for its reply.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, search.gifts.size());
        assertEquals("每日坚果礼盒", search.gifts.get(0).styleShortdesc);

        AfterSalesTest.lay(search.giftRv);
        search.giftRv.getChildAt(0).performClick();
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The gift opens goods 3, the same goods as the shared card in AppStartTest, with
        // giftEnter set to true.
        assertEquals(3L, goods.getLongExtra("id", 0));
        assertTrue(goods.getBooleanExtra("giftEnter", false));
    }

    /** The popup's scan button, then the scanner reading that code (what its decoder hands the delegate). */
    static void scan(OrderPreviewActivity preview, String code) throws Exception {
        // Runs pending tasks so the popup is in place before its scan button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        preview.cardPopup.view.findViewById(R.id.ctv_to_scan).performClick();
        // SettingsTest.open returns the CardScanActivity the preview started.
        CardScanActivity scanner = SettingsTest.open(preview, CardScanActivity.class);
        // Calls the scanner's success callback directly with the code, bypassing the camera. The
        // scanner must finish itself, and settle() then waits for the lookup reply.
        scanner.onScanQRCodeSuccess(code);
        assertTrue(scanner.isFinishing());
        settle();
    }

    @Test
    public void aScannedCodeBindsTheCardAtCheckoutOnceAndOnlyIfKnown() throws Exception {
        // Grants the camera permission, so the scan button opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrderPreviewActivity preview = CheckoutTest.previewFromCart();
        // With no VC card yet, the fee row opens the card popup in its binding form.
        preview.findViewById(R.id.card_vc_fee).performClick(); // no VC card yet: the popup offers binding
        settle();
        View popup = preview.cardPopup.view;
        TextView bind = popup.findViewById(R.id.ctv_bind_card);
        // The first click switches the popup into binding, and the button then reads 绑定.
        bind.performClick();
        assertEquals("绑定", bind.getText().toString());
        // An unknown key is refused with a toast.
        scan(preview, "KEY-9999");
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        // A known key fills in the card number and adds one entry to bindCards.
        scan(preview, "KEY-3001");
        assertEquals("KEY-3001", ((TextView) popup.findViewById(R.id.ctv_scan_card_no)).getText().toString());
        assertEquals(1, preview.cardPopup.bindCards.size());
        // Scanning the same key again is refused with a toast, and bindCards keeps one entry.
        scan(preview, "KEY-3001");
        assertEquals("请勿重复扫描相同卡", ShadowToast.getTextOfLatestToast());
        assertEquals(1, preview.cardPopup.bindCards.size());
        // The second click on the button sends the bind request. The assertion searches every
        // request the server logged for a bindCard call carrying the key.
        bind.performClick();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/bindCard") && r.body.contains("KEY-3001")));

        // Queries the user's VC cards with status "40", as the app does, and expects the bound
        // card to be listed as VC0001.
        QueryCardProtectorReq vc = new QueryCardProtectorReq();
        vc.cardType = "VC";
        vc.cardStatus = "40";
        Got<PageDataResult<CardListModel>> mine = new Got<>();
        new ApiClient(RuntimeEnvironment.getApplication()).searchCardProtectors(vc, Got.page(CardListModel.class, mine));
        assertEquals("VC0001", mine.await().getDatas().get(0).cardNo);
    }
}

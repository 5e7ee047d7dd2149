/*
 * Covers the buyer side of group buys: search with its kept keyword history, favourites and
 * browsing history, nearby groups by distance, a leader's page and introduction, a group's
 * comments, and the group-buy orders tab with cancelling, receiving and commenting. The tests
 * share one server started once and run in name order, a_ to h_, because later tests use what
 * earlier ones left on it; g_ receives a delivery note that h_ then finds waiting for a comment.
 * Before each test the stored token and search history are removed and a member signs in again.
 * The helpers open a screen from the intent the previous screen started, and lay out list rows
 * before reading them.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.OrderNoModel;
import com.quaranex.quaranex.model.SaveOrderModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyAppendCartReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyBrowsersActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyCollectActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHeadPageActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyIntroduceActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyRecordCommentsActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySearchActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySearchResultActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.VillageGroupBuyActivity;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyCommentFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyObdOrderListFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyOrderFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyOrderListFragment;
import com.quaranex.quaranex.ui.order.CommentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import api.response.ApiResponse;
import app.api.ShopApi;
import shopserver.ShopServer;

/** Finding group buys (search, nearby, a leader's page, comments), favourites, history and the buyer's orders. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroupBuyFindTest {

    /**
     * Created once for the class; its data and request log carry over from test to test, which the
     * fixed method order relies on.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        // Removing the token and the keyword history makes each test sign in anew and lets a_
        // start with an empty history, so one search leaves exactly one history chip.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("search_group_buy_history");
        AppStartTest.consented();
        GroupBuyCheckoutTest.signInMember();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and becoming visible; settle then
        // lets its loads finish before the test reads it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppStartTest.settle();
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The list's row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // Layout is needed first: findViewHolderForAdapterPosition returns null for a row that has
        // no view yet, and itemView would then throw.
        GroupBuyCheckoutTest.lay(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void a_searchFindsGroupsByKeywordAndKeepsTheKeyword() throws Exception {
        GroupBuySearchActivity search = open(GroupBuySearchActivity.class, intent(GroupBuySearchActivity.class));
        search.etSearch.setText("零食");
        search.findViewById(R.id.btn_search).performClick();
        GroupBuySearchResultActivity result = open(GroupBuySearchResultActivity.class, OrdersTest.next(search, GroupBuySearchResultActivity.class));
        // The screen's list is read by field name through GroupBuyCheckoutTest.field. The same
        // object is read again after each radio change below, so those checks rely on the screen
        // refilling this list in place.
        List<HomeGroupBuyModel> found = GroupBuyCheckoutTest.field(result, "groupBuyModels");
        assertEquals(1, found.size());
        assertEquals("零食团", found.get(0).groupbuyName);
        // The keyword is sent under the param.keywords key of the search request body.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/searchGroupBuyRecords") && r.body.contains("\"param.keywords\":\"零食\"")));

        // The type radios narrow the results: the snack group is delivered by express, not picked up.
        ((RadioButton) result.findViewById(R.id.radioSlp)).setChecked(true);
        AppStartTest.settle();
        assertEquals(0, found.size());
        ((RadioButton) result.findViewById(R.id.radioExp)).setChecked(true);
        AppStartTest.settle();
        assertEquals(1, found.size());

        row(result.groupBuyRv, 0).performClick();
        // The row's intent carries the group's seqId, 602; the 0 default would expose a missing
        // extra.
        assertEquals(602L, OrdersTest.next(result, HomeGroupDetailActivity.class).getLongExtra("seqId", 0));

        // The next search shows the keyword in its history; tapping it searches again.
        search = open(GroupBuySearchActivity.class, intent(GroupBuySearchActivity.class));
        // Exactly one chip: signIn cleared the history before this test, and only one keyword was
        // searched.
        assertEquals(1, search.qmuiflHistory.getChildCount());
        search.qmuiflHistory.getChildAt(0).performClick();
        // Tapping the chip starts a new result screen with the keyword as an extra rather than
        // searching in place.
        assertEquals("零食", OrdersTest.next(search, GroupBuySearchResultActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void b_aFavouredGroupShowsInFavouritesAndAViewedOneInHistory() throws Exception {
        // Opening the detail for 602 is also the view that the browsing-history check further down
        // expects at the top.
        GroupBuyCheckoutTest.openDetail(602).findViewById(R.id.collect).performClick();
        AppStartTest.settle();

        GroupBuyCollectActivity collect = open(GroupBuyCollectActivity.class, intent(GroupBuyCollectActivity.class));
        // The only favourite is the group just collected, since no earlier test in this class
        // favours one.
        assertEquals(1, collect.models.size());
        assertEquals(602L, (long) collect.models.get(0).seqId);
        row(collect.groupBuyRv, 0).performClick();
        assertEquals(602L, OrdersTest.next(collect, HomeGroupDetailActivity.class).getLongExtra("seqId", 0));

        // The row's label takes the favourite back.
        row(collect.groupBuyRv, 0).findViewById(R.id.tv_group_label).performClick();
        AppStartTest.settle();
        // The row leaves the local list, and the server gets deleteFavorite with 602 in the path.
        assertEquals(0, collect.models.size());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/deleteFavorite/602")));

        // The detail just viewed heads the browsing history; clearing it empties the list.
        GroupBuyBrowsersActivity browsers = open(GroupBuyBrowsersActivity.class, intent(GroupBuyBrowsersActivity.class));
        assertEquals(602L, (long) browsers.models.get(0).seqId);
        browsers.findViewById(R.id.tv_clear).performClick();
        // Clearing asks first; the list is empty only after the dialog's confirm button, and the
        // request names the GPB kind in its path.
        OrdersTest.clickInLatestDialog("确认");
        assertEquals(0, browsers.models.size());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/clearVipBrowser/GPB")));
    }

    @Test
    public void c_nearbyGroupsAreFoundByDistance() throws Exception {
        // The location extra is longitude then latitude, "121.437,31.188", the same order the home
        // tab builds from a fix.
        VillageGroupBuyActivity village = open(VillageGroupBuyActivity.class,
                intent(VillageGroupBuyActivity.class).putExtra("location", "121.437,31.188"));
        // The default range is 300 m: four groups, and a request with param.lessEqual.distance set
        // to 300.
        assertEquals(4, village.groupBuyModels.size());
        assertTrue(AppStartTest.withText(village.getWindow().getDecorView(), "附近团购").isShown());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/searchGroupBuyRecords") && r.body.contains("\"param.lessEqual.distance\":300")));
        // from 300米内, tapping 500米内 asks for the groups within 500 m
        village.rb500.performClick();
        AppStartTest.settle();
        // reduce((a, b) -> b) keeps the last matching request, so only the search after the 500 m
        // tap is checked.
        assertTrue(server.requests().stream().filter(r -> r.path.endsWith("/searchGroupBuyRecords")).reduce((a, b) -> b).get().body.contains("\"param.lessEqual.distance\":500"));
        // rb500Above is checked directly instead of clicked; its query returns nothing because
        // every group lies within 300 m.
        village.rb500Above.setChecked(true);
        AppStartTest.settle();
        assertEquals("all groups are within 300 m", 0, village.groupBuyModels.size());
    }

    @Test
    public void d_aLeadersPageShowsTheLeaderTheirGroupsAndIntroduction() throws Exception {
        HomeGroupDetailActivity detail = GroupBuyCheckoutTest.openDetail(601);
        detail.findViewById(R.id.group_buy_icon).performClick();
        // The icon on the detail opens the leader's page; the page's own icon then opens the
        // introduction.
        GroupBuyHeadPageActivity head = open(GroupBuyHeadPageActivity.class, OrdersTest.next(detail, GroupBuyHeadPageActivity.class));
        assertEquals("张三", head.groupBuyName.getText().toString());
        assertEquals("上海市徐汇区漕溪北路", head.groupBuyLocation.getText().toString());
        assertEquals(4, head.groupBuyList.size());

        head.groupBuyIcon.performClick();
        GroupBuyIntroduceActivity intro = open(GroupBuyIntroduceActivity.class, OrdersTest.next(head, GroupBuyIntroduceActivity.class));
        assertEquals("每周产地直采", intro.introduceText.getText().toString());
        // The introduction shows its text and has two entries in introduceList.
        assertEquals(2, intro.introduceList.size());
    }

    @Test
    public void e_allCommentsOfAGroup() throws Exception {
        HomeGroupDetailActivity detail = GroupBuyCheckoutTest.openDetail(601);
        detail.findViewById(R.id.check_all).performClick();
        GroupBuyRecordCommentsActivity comments = open(GroupBuyRecordCommentsActivity.class,
                OrdersTest.next(detail, GroupBuyRecordCommentsActivity.class));
        // check_all opens every comment of group 601: two of them, with the first one's content
        // checked.
        assertEquals(2, comments.comments.size());
        assertEquals("团长发货很快", comments.comments.get(0).commentContent);
    }

    @Test
    public void f_theBuyersOrdersTabListsGroupOrdersAndCancelsOne() throws Exception {
        // A new unpaid order is made through the API first, so the list surely holds an order this
        // test may cancel.
        String orderNo = groupOrder();
        GroupBuyHomeActivity home = open(GroupBuyHomeActivity.class, intent(GroupBuyHomeActivity.class).putExtra("item", GroupBuyHomeActivity.TAB_ORDER));
        GroupBuyOrderListFragment all = null;
        // Each top-level fragment holds its own pager pages, so the search walks their children
        // and keeps the resumed list page, which is the one on screen.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupBuyOrderListFragment && page.isResumed()) all = (GroupBuyOrderListFragment) page;
            }
        }
        // Every row must belong to a group buy; a non-group order would have a null
        // groupbuyRecordid.
        assertTrue("only group-buy orders", all.orderItems.stream().allMatch(o -> o.groupbuyRecordid != null));
        int row = 0;
        while (!orderNo.equals(all.orderItems.get(row).orderNo)) row++;

        row(all.orderRv, row).findViewById(R.id.cancel_order).performClick();
        AppStartTest.settle();
        // Cancelling asks first in actionPopup; only its confirm button sends the cancel.
        all.actionPopup.view.findViewById(R.id.tvConfirm).performClick();
        AppStartTest.settle();
        assertEquals("0", all.orderItems.get(row).status);
        // Status "0" is checked both in the row and in the server's record for the sub-order, so
        // the cancel reached the server and not only the list.
        assertEquals("0", GroupBuyCheckoutTest.orderStatus(all.orderItems.get(row).subOrderno));
    }

    @Test
    public void g_aShippedGroupOrdersDeliveryNoteIsReceived() throws Exception {
        GroupBuyHomeActivity home = open(GroupBuyHomeActivity.class, intent(GroupBuyHomeActivity.class).putExtra("item", GroupBuyHomeActivity.TAB_ORDER));
        GroupBuyOrderFragment orders = (GroupBuyOrderFragment) home.fragments.get(GroupBuyHomeActivity.TAB_ORDER);
        // Page 3 of the orders pager holds delivery notes waiting to be received. false skips the
        // smooth scroll, so after settle that page is the resumed one.
        orders.viewPager2.setCurrentItem(3, false);
        AppStartTest.settle();
        GroupBuyObdOrderListFragment toReceive = null;
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            if (page instanceof GroupBuyObdOrderListFragment && page.isResumed()) toReceive = (GroupBuyObdOrderListFragment) page;
        }
        int at = 0;
        while (!"OBD20240506011".equals(toReceive.orders.get(at).obdNo)) at++;

        // bt2 on that row starts the receive, which goes through only after the "确认收货" dialog is
        // confirmed.
        row(toReceive.orderRv, at).findViewById(R.id.bt2).performClick();
        AppStartTest.settle();
        OrdersTest.clickInLatestDialog("确认收货");
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/deliveryOrder/OBD20240506011")));
        // The received note leaves this page; h_ then expects it on the comment page.
        assertTrue(toReceive.orders.stream().noneMatch(o -> "OBD20240506011".equals(o.obdNo)));
    }

    @Test
    public void h_theReceivedGroupOrderWaitsForItsCommentInTheLastTab() throws Exception {
        GroupBuyHomeActivity home = open(GroupBuyHomeActivity.class, intent(GroupBuyHomeActivity.class).putExtra("item", GroupBuyHomeActivity.TAB_ORDER));
        GroupBuyOrderFragment orders = (GroupBuyOrderFragment) home.fragments.get(GroupBuyHomeActivity.TAB_ORDER);
        // Page 4 is the last tab, which holds orders waiting for a comment.
        orders.viewPager2.setCurrentItem(4, false);
        AppStartTest.settle();
        GroupBuyCommentFragment toComment = null;
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            if (page instanceof GroupBuyCommentFragment && page.isResumed()) toComment = (GroupBuyCommentFragment) page;
        }
        int at = 0;
        while (!"OBD20240506011".equals(toComment.comments.get(at).obdNo)) at++; // the group order received in g_
        row(toComment.commentRv, at).findViewById(R.id.evaluateTv).performClick();
        Intent comment = OrdersTest.next(home, CommentActivity.class);
        // The evaluate button opens CommentActivity for the order line's item SKU, QX001-5.
        assertEquals("QX001-5", comment.getStringExtra("itemSku"));
    }

    /** An unpaid order of the group buy 601 saved through the app's API, as its checkout does. */
    static String groupOrder() throws Exception {
        // Each API call is awaited through Got, so both the cart line and the order exist on the
        // server before this returns.
        ShopApi api = new ShopApi(RuntimeEnvironment.getApplication());
        GroupBuyAppendCartReq line = new GroupBuyAppendCartReq();
        line.itemSku = "QX002-1";
        line.itemQty = 1;
        Got<ApiResponse> added = new Got<>();
        // The item goes into group buy GB601's cart first; the test fails here unless that call
        // succeeds.
        api.appendGroupBuyCart("GB601", line, Got.result(added));
        assertTrue(added.await().isSuccess());
        SaveOrderModel model = new SaveOrderModel();
        // The saved order names the same record GB601, repeats the cart line (QX002-1, quantity 1)
        // with receiver 101, and is left unpaid.
        model.receiverId = 101L;
        model.groupbuyRecordNo = "GB601";
        ShoppingCarListModel.ShoppingCarGoods goods = new ShoppingCarListModel.ShoppingCarGoods();
        goods.itemSku = "QX002-1";
        goods.itemQty = 1;
        model.cartItems.add(goods);
        Got<SingleDataResult<OrderNoModel>> got = new Got<>();
        api.saveOrder(model, Got.single(OrderNoModel.class, got));
        // Only the order number is returned; f_ uses it to find its row in the list.
        return got.await().getData().orderNo;
    }
}

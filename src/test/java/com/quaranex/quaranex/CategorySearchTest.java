/*
 * Drives the app under Robolectric against one local ShopServer, from the home screen into the
 * category pager, the search screen and the goods list, and checks what the screens show and the
 * JSON bodies the server received. The class setup starts the server once and points HttpClient at
 * it through a system property, so the requests of every test land in one shared log.
 * lastListQuery and listQueries read that log, so a test's assertions see the most recent list
 * request whichever screen sent it. Navigation reads the next started intent from the launching
 * activity's shadow and builds that activity by hand, with settle() between steps so looper tasks
 * and network callbacks finish first.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.common.SearchActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import http.HttpClient;
import shopserver.ShopServer;

/** The Category tab, search and the goods list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {

    /**
     * Shared by every test in the class; its request log is never cleared here, so counts and
     * "last request" lookups must be read relative to what the current test just did.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ShopServer.start();
        // Set before any activity is built so the app's HttpClient picks up the server's address;
        // stop() clears it so later test classes do not inherit it.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * 40 rounds of advancing the paused main looper by 50 ms of virtual time and sleeping 20 ms of
     * real time: about 2 s of virtual clock and 0.8 s of wall clock. The real sleep gives
     * background HTTP threads time to post their responses, which run in a later round.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A shown view under the activity's window with exactly this text. */
    static TextView withText(Activity activity, String text) {
        // collect walks the tree depth first in child order, so get(0) is the earliest matching
        // view when several shown views carry the same text.
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        assertFalse("a view shows " + text, found.isEmpty());
        return found.get(0);
    }

    private static void collect(View v, String text, List<TextView> out) {
        // contentEquals compares characters only, so a styled or spanned label still matches;
        // isShown drops views that are hidden themselves or sit under a hidden ancestor.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** Taps a view the way a finger does: the nearest clickable view under it takes the click. */
    static void tap(View v) throws InterruptedException {
        while (!v.isClickable()) v = (View) v.getParent();
        // The loop climbs parents until it reaches a clickable view, so tapping a label inside a
        // cell clicks the cell.
        v.performClick();
        settle();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each open()
        // consumes exactly one launch from that activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the new activity the same extras the app sent;
        // setup() drives it through create, start and resume.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** The body of the last goods-list query the server got. */
    static JsonObject lastListQuery() {
        // Scans newest first, so the most recent list request wins. The body's keys are literal
        // strings containing dots, such as "param.categoryId", so get() looks them up as one flat
        // key rather than as a path.
        List<ShopServer.Request> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).path.endsWith("/appapi/item/list")) return JsonParser.parseString(all.get(i).body).getAsJsonObject();
        // Reached only when no request in the whole log hit the list endpoint.
        throw new AssertionError("no goods-list query");
    }

    static String card(GoodsListActivity list, int position) {
        // findViewByPosition returns only laid-out rows, so card() works only for positions
        // currently on screen.
        View card = list.rvGoodsList.getLayoutManager().findViewByPosition(position);
        return ((TextView) card.findViewById(R.id.tvDesc)).getText().toString();
    }

    @Test
    public void categoryTabBrowsesCategoriesAndAGridCellListsItsGoods() throws Exception {
        HomeActivity home = AppStartTest.launch();
        tap(home.findViewById(R.id.menu_category));
        // withText doubles as an assertion: it fails unless the first category's label is shown.
        withText(home, "水果");
        tap(withText(home, "食品饮料"));
        // Tapping the second category label moves the pager to page index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vvp_category)).getCurrentItem());
        tap(withText(home, "坚果"));

        // The grid cell's tap starts the goods list from home, titled with the cell's label and
        // querying category 211.
        GoodsListActivity list = open(home, GoodsListActivity.class);
        assertEquals("坚果", list.tvTitle.getText().toString());
        assertEquals(211, lastListQuery().get("param.categoryId").getAsLong());
        withText(list, "原味巴旦木");
    }

    @Test
    public void searchFromHomeShowsHotWordsKeepsHistoryAndOpensTheGoodsList() throws Exception {
        // Clears saved history so the history chip tapped later can only come from this test's
        // search.
        SPUtils.getInstance().remove("search_history");
        HomeActivity home = AppStartTest.launch();
        tap(home.findViewById(R.id.searchView));
        SearchActivity search = open(home, SearchActivity.class);
        tap(withText(search, "牛奶"));
        assertEquals("牛奶", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        search.etSearch.setText("巴旦木");
        // Firing IME_ACTION_SEARCH runs the editor listener as the keyboard's search key would;
        // the search screen starts the list and finishes itself.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        GoodsListActivity list = open(search, GoodsListActivity.class);
        assertEquals("巴旦木", list.etSearch.getText().toString());
        withText(list, "原味巴旦木");

        // A second visit shows the typed word in history; tapping it relaunches the list with it,
        // and clearing empties the history layout.
        tap(home.findViewById(R.id.searchView));
        SearchActivity again = open(home, SearchActivity.class);
        tap(withText(again, "巴旦木"));
        assertEquals("巴旦木", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));
        tap(again.findViewById(R.id.iv_clear_history));
        assertEquals(0, again.qmuiflHistory.getChildCount());
    }

    @Test
    public void goodsListSortsPagesRefreshesAndOpensACard() throws Exception {
        HomeActivity home = AppStartTest.launch();
        tap(home.findViewById(R.id.goodsView));
        GoodsListActivity list = open(home, GoodsListActivity.class);
        // The first page holds exactly 10 items.
        assertEquals(10, list.rvGoodsList.getAdapter().getItemCount());

        // Load-more must request page 2 and append to the first 10 rows rather than replace them.
        list.srlRefresh.autoLoadMore();
        settle();
        assertEquals(2, lastListQuery().get("page").getAsInt());
        assertTrue(list.rvGoodsList.getAdapter().getItemCount() > 10);

        // The first price tap orders by netPrice and the second reverses the order, so the first
        // card changes between the two taps.
        tap(list.tvPrice);
        assertEquals("netPrice", lastListQuery().get("param.orderBy").getAsString());
        assertEquals("有机西兰花", card(list, 0));
        tap(list.tvPrice);
        assertEquals("青瓷茶具套装", card(list, 0));
        tap(list.tvSales);
        assertEquals("asc", lastListQuery().get("param.sort").getAsString());

        // A pull-to-refresh goes back to page 1 with the current sort.
        list.srlRefresh.autoRefresh();
        settle();
        assertEquals(1, lastListQuery().get("page").getAsInt());

        tap(list.rvGoodsList.getLayoutManager().findViewByPosition(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getLongExtra("id", 0) > 0);
    }

    @Test
    public void aSortPickedWhileTheNextPageLoadsShowsOnlyItsFirstPage() throws Exception {
        HomeActivity home = AppStartTest.launch();
        tap(home.findViewById(R.id.goodsView));
        GoodsListActivity list = open(home, GoodsListActivity.class);
        // onLoadMore is called with no settle, so page 2 is still in flight when the price tap
        // settles; the list must then hold only the sorted first page, so the late page-2 reply
        // must not be appended.
        list.onLoadMore(list.srlRefresh);
        tap(list.tvPrice);
        assertEquals(10, list.rvGoodsList.getAdapter().getItemCount());
        assertEquals("有机西兰花", card(list, 0));
    }

    static GoodsListActivity goodsList(Intent extras) throws InterruptedException {
        // Starts the list straight from extras, as the callers named below would, with no screen
        // in between.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtras(extras);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        settle();
        return list;
    }

    static long listQueries() {
        // Counts list requests across the whole shared log, so only differences between two calls
        // are meaningful.
        return server.requests().stream().filter(r -> r.path.endsWith("/appapi/item/list")).count();
    }

    /** The style and brand modes, started with the extras their callers (CrossBorderShopActivity, HealthyActivity) send. */
    @Test
    public void styleAndBrandModesSendTheirFiltersAndTheYouPinToggleOneQuery() throws Exception {
        goodsList(new Intent().putExtra("styleType", "1"));
        assertEquals("1", lastListQuery().get("param.styleType").getAsString());

        GoodsListActivity brand = goodsList(new Intent().putExtra("healthy_brand_id_key", 51L).putExtra("healthy_brand_name_key", "康美"));
        assertEquals("康美", brand.tvTitle.getText().toString());
        assertEquals(51, lastListQuery().get("param.brandId").getAsLong());
        withText(brand, "益生菌固体饮料");

        // The before/after count shows the toggle sends exactly one list request, carrying
        // yopinFlag true.
        long before = listQueries();
        tap(brand.linearYouPin);
        assertEquals(before + 1, listQueries());
        assertTrue(lastListQuery().get("param.yopinFlag").getAsBoolean());
    }

    @Test
    public void aBlankSearchDoesNothingAndEverySearchedWordIsWrittenToDisk() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Whitespace-only input must neither start an activity nor finish the screen.
        search.etSearch.setText("  ");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        SPUtils.getInstance().remove("search_history");
        GoodsListActivity list = goodsList(new Intent().putExtra("keyword", "脐橙"));
        list.etSearch.setText("巴旦木");
        tap(list.btnSearch);
        // The search typed on the list screen is sent under the flat key "param.like.itemIndex".
        assertEquals("巴旦木", lastListQuery().get("param.like.itemIndex").getAsString());
        assertTrue(savedPreferences().contains("脐橙"));
        assertTrue(savedPreferences().contains("巴旦木"));
    }

    /** The preferences file SPUtils writes, once the pending write has reached it. */
    static String savedPreferences() throws Exception {
        // Reads SPUtils' private "sp" field and then the preferences object's private mFile by
        // reflection, so this depends on those private field names.
        Field sp = SPUtils.class.getDeclaredField("sp");
        sp.setAccessible(true);
        Object prefs = sp.get(SPUtils.getInstance());
        Field mFile = prefs.getClass().getDeclaredField("mFile");
        mFile.setAccessible(true);
        File file = (File) mFile.get(prefs);
        String text = "";
        // Polls up to 100 times at 20 ms, about 2 s, because the preferences write lands on disk
        // asynchronously; it stops early only on the word searched last in the test above and
        // otherwise returns whatever it read last.
        for (int i = 0; i < 100 && !text.contains("巴旦木"); i++) {
            Thread.sleep(20);
            if (file.exists()) text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        return text;
    }
}

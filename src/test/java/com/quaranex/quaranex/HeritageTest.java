/*
 * Robolectric tests that reach the heritage screens from the launched home screen, check what each
 * screen shows, and check the intent each tap starts. Every hop goes through open(). It reads the
 * next intent the previous screen started, checks the target class, builds that screen from the
 * same intent so its extras arrive, and lays it out. Lists are read through cell(), which scrolls
 * and lays the window out again before taking a row, so a row can be tapped even if the first
 * layout did not create it. start() runs once for the class; the click and consent calls in
 * clicks() run before every test.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.SearchActivity;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.ich.IchActivity;
import com.quaranex.quaranex.ui.ich.IchArtisanDetailActivity;
import com.quaranex.quaranex.ui.ich.IchArtisanListActivity;
import com.quaranex.quaranex.ui.ich.IchListActivity;
import com.quaranex.quaranex.ui.ich.ShanghaiStyleActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The intangible-heritage (非遗) pages: the ich home from the home screen's icon row, the
 * ich goods list with its search and sorts, the Shanghai-style page, the artisans and an artisan.
 */
@RunWith(RobolectricTestRunner.class)
public class HeritageTest {

    /**
     * Starts the server once for the whole class. The returned ShopServer is not kept, because
     * nothing in these tests inspects requests.
     */
    @BeforeClass
    public static void start() throws Exception {
        StandIn.server();
    }

    @Before
    public void clicks() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
    }

    /**
     * getNextStartedActivity takes the oldest unread intent off the shadow's queue, so each call
     * sees the next start in order. If the screen started nothing, it returns null and
     * getComponent() throws.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric's setup() runs create, start, postCreate and resume with this intent, so the
        // screen sees the extras its caller put in.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppStartTest.settle();
        layout(activity);
        return activity;
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures into a fixed exact box of 480 by 4000. The tall height gives lists room to lay
        // out many rows at once, so findViewHolderForAdapterPosition can find them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    static View cell(RecyclerView list, int position) {
        // Scrolling first brings a far position into range. scrollToPosition only takes effect on
        // the next layout pass, so the root is measured and laid out again before the lookup. If
        // the position still has no laid-out row, the lookup returns null and itemView throws.
        list.scrollToPosition(position);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the page the banner shows. */
    static void clickBanner(Banner banner) {
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0. The current item is
        // used as the adapter position in that list, and its row is tapped.
        cell((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getViewPager2().getCurrentItem()).performClick();
    }

    /**
     * Keeps list order, so assertEquals against List.of also checks the order of the goods.
     */
    static List<String> names(List<GoodsModel> goods) {
        List<String> out = new ArrayList<>();
        for (GoodsModel g : goods) {
            out.add(g.styleShortdesc);
        }
        return out;
    }

    static IchActivity ichHome() throws Exception {
        HomeActivity home = AppStartTest.launch();
        // Assumes MainFragment is the first fragment the home activity's manager holds. Position 6
        // of the icon row is the one that starts IchActivity.
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        cell(main.rvIconNav, 6).performClick();
        return open(home, IchActivity.class);
    }

    @Test
    public void theIchHomeFromTheHomeIconsShowsItsChannelsBannerCategoriesRecommendsAndGoods() throws Exception {
        IchActivity ich = ichHome();
        assertEquals(4, ich.tbIch.getTabCount());
        assertEquals("首页", ich.tbIch.getTabAt(0).getText().toString());
        assertEquals("海派", ich.tbIch.getTabAt(3).getText().toString());
        // getRealCount counts the banner's data items rather than the pager's pages.
        assertEquals(1, ich.bannerIch.getRealCount());
        assertEquals("a page of 2x4 cells", 8, ich.swipeView.getAdapter().getItemCount());
        assertNotNull(AppStartTest.withText(ich.swipeView, "古色古香"));
        assertEquals(2, ich.recommendAdapter.getData().size());
        assertEquals("ich goods only", List.of("青瓷茶具套装", "竹编收纳篮"), names(ich.goods));

        // Each tap below starts one activity, and the next getNextStartedActivity call reads it at
        // once. So every intent checked is the one from the tap just before it.
        cell(ich.swipeView, 0).performClick();
        Intent list = shadowOf(ich).getNextStartedActivity();
        assertEquals(IchListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(227L, list.getLongExtra("parentId", 0));
        assertTrue(list.getBooleanExtra("ichFlag", false));

        // Selecting tab 2 starts another activity, whose parentId differs from the grid cell's:
        // 300 against 227.
        ich.tbIch.getTabAt(2).select();
        assertEquals(300L, shadowOf(ich).getNextStartedActivity().getLongExtra("parentId", 0));

        // The banner and the first recommend row lead to the same goods detail, id 5.
        clickBanner(ich.bannerIch);
        Intent bannerGoods = shadowOf(ich).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), bannerGoods.getComponent().getClassName());
        assertEquals(5L, bannerGoods.getLongExtra("id", 0));

        cell(ich.rvRecommend, 0).performClick();
        assertEquals(5L, shadowOf(ich).getNextStartedActivity().getLongExtra("id", 0));

        ich.findViewById(R.id.et_search).performClick();
        Intent search = shadowOf(ich).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("ichFlag", false));
    }

    @Test
    public void theIchListSearchesAndSortsByPriceAndSales() throws Exception {
        IchActivity ich = ichHome();
        ich.tbIch.getTabAt(1).select();
        // Tab 1 opens the ich list. open() checks and builds it, and its goods are the same two
        // the home showed.
        IchListActivity list = open(ich, IchListActivity.class);
        assertEquals(List.of("青瓷茶具套装", "竹编收纳篮"), names(list.goods));

        // Setting the text alone, with no submit, is enough: after settle() only the one matching
        // good remains.
        list.goodsSearch.setText("竹编");
        AppStartTest.settle();
        assertEquals(List.of("竹编收纳篮"), names(list.goods));
        // The search is cleared before sorting, so the sorts below work on both goods again.
        list.goodsSearch.setText("");
        AppStartTest.settle();

        // The first price tap puts the two goods in the reverse of the loaded order. It also
        // colours the header with color_primary and sets a right-hand drawable; index 2 of
        // getCompoundDrawables is the right side. The second tap restores the loaded order.
        list.tvPrice.performClick();
        AppStartTest.settle();
        assertEquals(List.of("竹编收纳篮", "青瓷茶具套装"), names(list.goods));
        assertEquals(ContextCompat.getColor(list, R.color.color_primary), list.tvPrice.getCurrentTextColor());
        assertNotNull("an arrow", list.tvPrice.getCompoundDrawables()[2]);
        // freshClicks() comes before every further tap on a sort header, just as clicks() runs it
        // before each test.
        StandIn.freshClicks();
        list.tvPrice.performClick();
        AppStartTest.settle();
        assertEquals(List.of("青瓷茶具套装", "竹编收纳篮"), names(list.goods));

        StandIn.freshClicks();
        // Choosing sales removes the price arrow. A second sales tap then gives the reversed
        // order, the same one the first price tap gave.
        list.tvSales.performClick();
        AppStartTest.settle();
        assertNull("only the chosen sort shows an arrow", list.tvPrice.getCompoundDrawables()[2]);
        StandIn.freshClicks();
        list.tvSales.performClick();
        AppStartTest.settle();
        assertEquals(List.of("竹编收纳篮", "青瓷茶具套装"), names(list.goods));
    }

    @Test
    public void theShanghaiStylePageLeadsToItsListArtisansAndAnArtisansGoods() throws Exception {
        // Nothing in the app starts this page; it is opened as the system would.
        ShanghaiStyleActivity page = Robolectric.buildActivity(ShanghaiStyleActivity.class).setup().get();
        AppStartTest.settle();
        // The page is laid out by hand here because it is not built through open().
        layout(page);
        assertEquals(1, page.bannerIch.getRealCount());
        assertNotNull(AppStartTest.withText(page.swipeView, "海派手作"));
        assertEquals(2, page.channelAdapter.getData().size());
        assertEquals(View.VISIBLE, page.artisanRoot.getVisibility());
        assertEquals(2, page.artisanAdapter.getData().size());

        // Banner and channel taps start list pages told apart only by parentId: 1042 for the
        // banner and 1043 for channel row 1.
        clickBanner(page.bannerIch);
        assertEquals(1042L, shadowOf(page).getNextStartedActivity().getLongExtra("parentId", 0));
        cell(page.ichRvChannel, 1).performClick();
        assertEquals(1043L, shadowOf(page).getNextStartedActivity().getLongExtra("parentId", 0));

        // Tapping the artisan block opens the artisan list with the two artisans the page showed.
        // Its first row opens that artisan's detail, which has one goods item.
        page.artisanRoot.performClick();
        IchArtisanListActivity artisans = open(page, IchArtisanListActivity.class);
        assertEquals(2, artisans.rvArtisan.getAdapter().getItemCount());

        cell(artisans.rvArtisan, 0).performClick();
        IchArtisanDetailActivity artisan = open(artisans, IchArtisanDetailActivity.class);
        assertEquals("陈师傅", artisan.artisanName.getText().toString());
        assertEquals(List.of("青瓷茶具套装"), names(artisan.goods));

        // the header is the adapter's first row
        cell(artisan.rvArtisan, 1).performClick();
        // The goods row leads to goods detail with id 5, the same id the ich home's banner opened.
        Intent goods = shadowOf(artisan).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(5L, goods.getLongExtra("id", 0));
    }
}

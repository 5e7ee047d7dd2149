/*
 * Exercises the health screens under Robolectric against a ShopServer from StandIn.server(), with
 * each test signed in after any saved token is removed. Navigation works in three steps: perform a
 * click, take the intent the current activity started with OrdersTest.next, and build the next
 * activity from that intent with Robolectric.buildActivity(...).setup(), followed by settle so
 * server replies land. landing() and course() chain these steps so that tests can start deeper in
 * the flow. Checks cover shown text, adapter counts, extras on outgoing intents, and which request
 * paths the server recorded, including that a signed-out user sends no favourite request.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.common.PhotoViewPagerActivity;
import com.quaranex.quaranex.ui.healthy.HealthCoursesActivity;
import com.quaranex.quaranex.ui.healthy.HealthCoursesDetailActivity;
import com.quaranex.quaranex.ui.healthy.HealthKnowledgeActivity;
import com.quaranex.quaranex.ui.healthy.HealthKnowledgeDetailActivity;
import com.quaranex.quaranex.ui.healthy.HealthVideoActivity;
import com.quaranex.quaranex.ui.healthy.HealthyActivity;
import com.quaranex.quaranex.ui.healthy.HealthyFragment;
import com.quaranex.quaranex.ui.healthy.HealthyFruitActivity;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * Health pages: the landing page from the home screen's 健康 icon, a course with its
 * favourite, its episodes and the episode player, the course and knowledge lists, a knowledge item
 * with its goods and the fruit promo, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /**
     * Set once per class and kept for the received and request-count checks.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
        // Clears any saved token before signing in again, so no session from an earlier test is
        // carried over.
        SPUtils.getInstance().remove("token");
        StandIn.signIn("13800000000");
    }

    static View row(RecyclerView rv, int position) {
        return LiveAlbumsTest.row(rv, position);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean received(String path) {
        // True if any recorded request path ends with the given suffix, so each path is passed in
        // full from its leading slash.
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path));
    }

    /** Home, then the 健康 icon. */
    static HealthyActivity landing() throws Exception {
        HomeActivity home = AppStartTest.launch();
        // The home screen's first fragment is taken to be MainFragment, and icon position 3 is the
        // 健康 entry.
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        row(main.rvIconNav, 3).performClick();
        // OrdersTest.next supplies the intent that the icon started for HealthyActivity, and the
        // activity is built from it.
        HealthyActivity healthy = Robolectric.buildActivity(HealthyActivity.class, OrdersTest.next(home, HealthyActivity.class)).setup().get();
        AppStartTest.settle();
        return healthy;
    }

    /** The landing page's recommended course. */
    static HealthCoursesDetailActivity course() throws Exception {
        HealthyActivity healthy = landing();
        // The landing page shows only the recommended course, so row 0 is that course.
        row(healthy.rvCourses, 0).performClick();
        HealthCoursesDetailActivity course = Robolectric.buildActivity(HealthCoursesDetailActivity.class,
                OrdersTest.next(healthy, HealthCoursesDetailActivity.class)).setup().get();
        AppStartTest.settle();
        return course;
    }

    @Test
    public void theLandingPageShowsBannersTabsCoursesKnowledgeAndBrands() throws Exception {
        HealthyActivity healthy = landing();
        assertEquals(4, healthy.bannerGoods.getRealCount());
        assertEquals("营养", healthy.tabLayout.getTabAt(0).getText().toString());
        assertEquals("运动", healthy.tabLayout.getTabAt(1).getText().toString());
        HealthyFragment goods = null;
        // Only the resumed HealthyFragment is the page of the selected tab; if several match, the
        // last one is kept.
        for (Fragment f : healthy.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthyFragment && f.isResumed()) {
                goods = (HealthyFragment) f;
            }
        }
        assertNotNull(AppStartTest.withText(goods.getView(), "红富士苹果"));
        assertEquals("recommended only", 1, healthy.rvCourses.getAdapter().getItemCount());
        assertEquals("科学早餐课", text(row(healthy.rvCourses, 0), R.id.titleTv));
        assertEquals(1, healthy.rvKnowledge.getAdapter().getItemCount());
        assertEquals("如何科学补充益生菌", text(row(healthy.rvKnowledge, 0), R.id.title));

        row(healthy.rvBrand, 0).performClick();
        Intent brand = OrdersTest.next(healthy, GoodsListActivity.class);
        // Both extras are read with defaults, so a missing brand id reads as 0 and fails the
        // check.
        assertEquals(51L, brand.getLongExtra("healthy_brand_id_key", 0));
        assertEquals("康美", brand.getStringExtra("healthy_brand_name_key"));

        // Banners are clicked by title; the 健康生活 banner opens goods 8, and the 健康水果 banner opens
        // the fruit promo.
        LiveAlbumsTest.clickBanner(healthy.bannerGoods, "健康生活");
        assertEquals(8L, OrdersTest.next(healthy, GoodsDetailActivity.class).getLongExtra("id", 0));
        LiveAlbumsTest.clickBanner(healthy.bannerGoods, "健康水果");
        HealthyFruitActivity fruit = Robolectric.buildActivity(HealthyFruitActivity.class, OrdersTest.next(healthy, HealthyFruitActivity.class)).setup().get();
        fruit.findViewById(R.id.healthyView).performClick();
        assertFalse("WeChat is absent: the promo stays", fruit.isFinishing());
    }

    @Test
    public void aCourseShowsItsMediaAndIsFavouritedAndUnfavourited() throws Exception {
        HealthCoursesDetailActivity course = course();
        assertEquals("营养师带你吃好每天第一餐", course.coursesTitle.getText().toString());
        assertEquals("营养课程", course.coursesLabel.getText().toString());
        // The counter starts at the first of the course's two media items.
        assertEquals("1/2", course.bannerNum.getText().toString());
        assertTrue(course.coursesViewCount.getText().toString().endsWith("次观看"));
        assertTrue(received("/appapi/item/find/introduction/31"));
        // The first media item is the video player, and the second is an image.
        assertNotNull("the video first", row(course.shopBanner, 0).findViewById(R.id.videoplayer));
        // Scrolls first, because the second banner row has no view until it is laid out.
        course.shopBanner.scrollToPosition(1);
        row(course.shopBanner, 1).performClick();
        // The image viewer receives one URL, the course's single image.
        assertEquals(1, OrdersTest.next(course, PhotoViewPagerActivity.class).getStringArrayListExtra("imageUrls").size());
        assertEquals(course.getString(R.string.favorite), course.tvFav.getText().toString());

        // Each tap toggles the favourite: the first sends saveFavorite, and the second sends
        // deleteFavorite for course 31.
        course.tvFav.performClick();
        AppStartTest.settle();
        assertEquals("已收藏", course.tvFav.getText().toString());
        assertTrue(received("/appapi/vipFavorite/saveFavorite"));
        course.tvFav.performClick();
        AppStartTest.settle();
        assertEquals("收藏", course.tvFav.getText().toString());
        assertTrue(received("/appapi/vipFavorite/deleteFavorite/31"));

        // Drains the main looper's pending tasks before the buy tap, so nothing queued by the
        // favourite taps runs afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        course.findViewById(R.id.buy_btn).performClick();
        assertFalse("WeChat is absent: the course stays", course.isFinishing());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeAFavourite() throws Exception {
        // The @Before method has already signed in, so removing the token and user info here turns
        // the user into a guest.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
        HealthCoursesDetailActivity course = course();
        // Only requests sent after this count are searched below, so calls made while loading the
        // course are ignored.
        int before = server.requests().size();
        course.tvFav.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        AppStartTest.settle();
        assertFalse(server.requests().subList(before, server.requests().size()).stream().anyMatch(r -> r.path.contains("vipFavorite")));
    }

    @Test
    public void anEpisodeIsPickedFromTheSheetAndPlayed() throws Exception {
        HealthCoursesDetailActivity course = course();
        // Tapping coursesView opens the episode sheet as a dialog; idling the main looper lets it
        // show.
        course.coursesView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AppStartTest.withText(sheet, "选集（共2集）"));
        RecyclerView episodes = sheet.findViewById(R.id.rv_anthology);
        assertEquals("第2集 搭配原则", text(row(episodes, 1), R.id.volumeNameTv));
        assertEquals("编号：KC031-2", text(row(episodes, 1), R.id.volumSkuTv));
        // Picking the second episode passes its zero-based position, 1, to the player.
        row(episodes, 1).performClick();
        Intent next = OrdersTest.next(course, HealthVideoActivity.class);
        assertEquals(1, next.getIntExtra("position", 0));

        HealthVideoActivity player = Robolectric.buildActivity(HealthVideoActivity.class, next).setup().get();
        assertEquals("第2集 搭配原则", player.name.getText().toString());
        // The player holds both episodes, with the picked one shown by name.
        assertEquals(2, player.adapter.getItemCount());
        assertNotNull("a video page", row(player.videoRv, 1).findViewById(R.id.videoplayer));
    }

    @Test
    public void theCourseListPagesAllCourses() throws Exception {
        HealthyActivity healthy = landing();
        // The full course list shows both courses, and the second opens detail for seqId 32.
        healthy.findViewById(R.id.btn_courses).performClick();
        HealthCoursesActivity list = Robolectric.buildActivity(HealthCoursesActivity.class, OrdersTest.next(healthy, HealthCoursesActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals(2, list.courses.size());
        assertEquals("运动课程", text(row(list.rvCourses, 1), R.id.title1));
        row(list.rvCourses, 1).performClick();
        assertEquals(32L, OrdersTest.next(list, HealthCoursesDetailActivity.class).getLongExtra("seqId", 0));
    }

    @Test
    public void aKnowledgeItemShowsItsTextAndOpensItsGoods() throws Exception {
        HealthyActivity healthy = landing();
        // The full knowledge list holds two items, and the first opens its detail page.
        healthy.findViewById(R.id.btn_knowledge).performClick();
        HealthKnowledgeActivity list = Robolectric.buildActivity(HealthKnowledgeActivity.class, OrdersTest.next(healthy, HealthKnowledgeActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals(2, list.knowledges.size());
        row(list.rvKnowledge, 0).performClick();
        HealthKnowledgeDetailActivity detail = Robolectric.buildActivity(HealthKnowledgeDetailActivity.class,
                OrdersTest.next(list, HealthKnowledgeDetailActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals("如何科学补充益生菌", detail.knowledgeTitle.getText().toString());
        // The body text reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data holds it.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("益生菌宜饭后温水冲服"));
        assertEquals("益生菌固体饮料", text(row(detail.rvGoods, 0), R.id.goodsNameTv));
        // The knowledge item's first goods row opens goods detail for id 8.
        row(detail.rvGoods, 0).performClick();
        assertEquals(8L, OrdersTest.next(detail, GoodsDetailActivity.class).getLongExtra("id", 0));
    }
}

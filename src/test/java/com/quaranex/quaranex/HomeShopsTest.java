package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.jingangwei.BusinessActivity;
import com.quaranex.quaranex.ui.jingangwei.CrossBorderShopActivity;
import com.quaranex.quaranex.ui.jingangwei.GuSeGuXiangActivity;
import com.quaranex.quaranex.ui.jingangwei.JiangRenDetailActivity;
import com.quaranex.quaranex.ui.jingangwei.JiangRenJiangXinActivity;
import com.quaranex.quaranex.ui.jingangwei.JiangRenMasterActivity;
import com.quaranex.quaranex.ui.jingangwei.PinZhenWuYouActivity;
import com.quaranex.quaranex.ui.jingangwei.PointsMallActivity;
import com.quaranex.quaranex.ui.jingangwei.YueShangJuActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

/**
 * The shops of the home tab's icon row: each opens from its icon and shows the
 * stand-in's goods; the merchant application form is refused incomplete and submitted complete.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeShopsTest {

    /**
     * Kept so that received() and d_ can read the requests the server has recorded.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.server();
    }

    @Before
    public void clicks() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
    }

    @After
    public void signOut() {
        // Removes the token after every test, so the sign-in made in d_ does not carry into the
        // tests that follow it.
        SPUtils.getInstance().remove("token");
    }

    /** Launches the app and taps the home icon at that place; the screen it opens, with its first replies in. */
    static <T extends Activity> T fromIcon(int position, Class<T> screen) throws Exception {
        HomeActivity home = AppStartTest.launch();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        // The positions used here are 0, 1, 2, 4, 5 and 9. Each test passes the screen class its
        // icon should start.
        WealthTest.click(WealthTest.row(main.rvIconNav, position));
        return WealthTest.open(home, screen);
    }

    static View shown(Activity activity, String text) {
        // Searches the whole window rather than one list, so a match may come from any part of the
        // screen.
        return AppStartTest.withText(activity.getWindow().getDecorView(), text);
    }

    static int count(View root, String text) {
        // Counts whole-text matches only: contentEquals compares the full text, so a longer title
        // that merely contains the text is not counted. Subclasses such as EditText and Button
        // count as TextView too.
        int found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                // Recurses into every child and adds up each subtree's count.
                found += count(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
        return found;
    }

    static String tabs(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab with a custom view is read from that view's first TextView. A tab without one,
            // or whose custom view holds no TextView, falls back to the tab's own text.
            View custom = tabs.getTabAt(i).getCustomView();
            TextView title = custom == null ? null : firstText(custom);
            // A comma goes only between titles, so two tabs give "A,B" and a single tab gives just
            // its title.
            titles.append(title == null ? tabs.getTabAt(i).getText() : title.getText()).append(i + 1 < tabs.getTabCount() ? "," : "");
        }
        return titles.toString();
    }

    static TextView firstText(View view) {
        // Searches depth first, parent before children and children in index order, and returns
        // the first TextView met. Returns null when the tree has none.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean received(String path, String bodyPart) {
        // Both checks are substring matches, and requests with a null body never match. a_ and d_
        // use it to check that a parameter or form value reached the server.
        return server.requests().stream().anyMatch(r -> r.path.contains(path) && r.body != null && r.body.contains(bodyPart));
    }

    @Test
    public void a_theCrossBorderShopListsItsCategoriesCrossBorderGoods() throws Exception {
        CrossBorderShopActivity shop = fromIcon(0, CrossBorderShopActivity.class);
        assertEquals("食品饮料,古色古香", tabs(shop.findViewById(R.id.tl_nav)));
        assertNotNull(shown(shop, "澳洲全脂牛奶"));
        // The styleType "1" sent in the list request is the same value the goods-list button
        // passes on as a string extra.
        assertTrue(received("/appapi/item/list", "\"param.styleType\":\"1\""));

        WealthTest.click(shop.findViewById(R.id.btn_goods_list));
        Intent all = OrdersTest.next(shop, GoodsListActivity.class);
        assertEquals("1", all.getStringExtra("styleType"));
    }

    @Test
    public void b_pinZhenWuYouShowsEachCategoryWithItsGoods() throws Exception {
        PinZhenWuYouActivity shop = fromIcon(1, PinZhenWuYouActivity.class);
        assertEquals("生鲜果蔬,食品饮料", tabs(shop.tabLayout));
        assertNotNull(shown(shop, "红富士苹果"));
        // Selecting tab 1 brings the second category's goods into view; they are checked after
        // settle().
        shop.tabLayout.getTabAt(1).select();
        AppStartTest.settle();
        assertNotNull(shown(shop, "每日坚果礼盒"));
    }

    @Test
    public void c_yueShangJuListsItsRoomsGoodsAndOpensThem() throws Exception {
        YueShangJuActivity shop = fromIcon(2, YueShangJuActivity.class);
        TabLayout tabs = shop.findViewById(R.id.tl_nav);
        // startsWith checks only the first two tab titles and leaves any later tabs unchecked.
        assertTrue(tabs(tabs).startsWith("家居,厨房"));
        tabs.getTabAt(1).select();
        AppStartTest.settle();
        View goods = shown(shop, "骨瓷餐具八件套");
        assertNotNull(goods);
        // Climbs from the title's parent to the first ancestor that holds btn_purchase, so the
        // button tapped is the one in the same row as the title. The loop assumes such an ancestor
        // exists.
        View row = (View) goods.getParent();
        while (row.findViewById(R.id.btn_purchase) == null) {
            row = (View) row.getParent();
        }
        WealthTest.click(row.findViewById(R.id.btn_purchase));
        assertEquals(7L, OrdersTest.next(shop, GoodsDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void d_theMerchantFormIsRefusedIncompleteAndSentComplete() throws Exception {
        // Signs in first, since signOut() has cleared any earlier token.
        StandIn.signIn("13800000000");
        YueShangJuActivity shop = fromIcon(2, YueShangJuActivity.class);
        WealthTest.click(shop.findViewById(R.id.brandEntry));
        BusinessActivity form = WealthTest.open(shop, BusinessActivity.class);

        int[] fields = {R.id.et_name, R.id.et_id_card, R.id.et_phone, R.id.et_company, R.id.et_address, R.id.et_remark};
        String[] values = {"韩梅梅", "310101198805051234", "13700000021", "梅家茶庄", "杭州市西湖区龙井路1号", "龙井茶"};
        // The loop stops one short (fields.length - 1), filling five of the six fields and leaving
        // the remark empty.
        for (int i = 0; i < fields.length - 1; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        WealthTest.click(form.findViewById(R.id.btn_submit));
        // An incomplete form shows a toast and sends no create request at all.
        assertEquals("请完善所有信息后提交", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.contains("/appapi/businessContact/create")));

        ((EditText) form.findViewById(R.id.et_remark)).setText(values[5]);
        WealthTest.click(form.findViewById(R.id.btn_submit));
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertTrue(received("/appapi/businessContact/create", "梅家茶庄"));
    }

    @Test
    public void e_guSeGuXiangShowsItsBannerMainGoodsAndTabs() throws Exception {
        GuSeGuXiangActivity shop = fromIcon(4, GuSeGuXiangActivity.class);
        // The banner view's first child is a ViewPager whose adapter holds three pages.
        assertEquals(3, ((ViewPager) ((android.view.ViewGroup) shop.findViewById(R.id.banner_gsgx)).getChildAt(0)).getAdapter().getCount());
        assertEquals("青瓷茶具套装", ((TextView) shop.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("推荐,古色古香", tabs(shop.findViewById(R.id.tabLayout)));
        // the recommended page lists it too
        assertEquals(2, count(shop.getWindow().getDecorView(), "青瓷茶具套装"));

        WealthTest.click(shop.findViewById(R.id.btn_detail));
        assertEquals(5L, OrdersTest.next(shop, GoodsDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void f_theCraftsmenPageShowsRecommendedGoodsAndItsMastersProfiles() throws Exception {
        JiangRenJiangXinActivity craftsmen = fromIcon(5, JiangRenJiangXinActivity.class);
        // Requires more than one recommended goods item to be loaded, rather than an exact count.
        assertTrue(craftsmen.goodsList.size() > 1);
        assertNotNull(shown(craftsmen, "红富士苹果"));

        // cdx opens one master's detail directly from the page. btn_more goes through the masters
        // list, where ww opens a different master's detail with two tabs.
        WealthTest.click(craftsmen.findViewById(R.id.cdx));
        JiangRenDetailActivity first = WealthTest.open(craftsmen, JiangRenDetailActivity.class);
        assertEquals("林若溪", first.jianrenName.getText().toString());

        WealthTest.click(craftsmen.findViewById(R.id.btn_more));
        JiangRenMasterActivity masters = WealthTest.open(craftsmen, JiangRenMasterActivity.class);
        WealthTest.click(masters.findViewById(R.id.ww));
        JiangRenDetailActivity second = WealthTest.open(masters, JiangRenDetailActivity.class);
        assertEquals("赵川", second.jianrenName.getText().toString());
        assertEquals("作品,介绍", tabs(second.tabLayout));
    }

    @Test
    public void h_shopsRecreatedByTheSystemKeepEachPagesCategory() throws Exception {
        for (Class<? extends Activity> screen : List.of(PinZhenWuYouActivity.class, YueShangJuActivity.class)) {
            // Each shop is built straight from Robolectric without an intent. recreate() then
            // destroys it and builds a new instance, and shop.get() afterwards returns that new
            // instance.
            ActivityController<? extends Activity> shop = Robolectric.buildActivity(screen).setup();
            AppStartTest.settle();
            shop.recreate();
            AppStartTest.settle();
            // The two shops keep their tabs under different ids, tl_nav and tabLayout.
            TabLayout tabs = shop.get().findViewById(screen == YueShangJuActivity.class ? R.id.tl_nav : R.id.tabLayout);
            tabs.getTabAt(1).select();
            AppStartTest.settle();
            // After recreation, selecting the second tab must still show that category's goods.
            // The simple name in the message tells which shop failed.
            assertNotNull(screen.getSimpleName(), shown(shop.get(), screen == YueShangJuActivity.class ? "骨瓷餐具八件套" : "每日坚果礼盒"));
        }
    }

    @Test
    public void g_thePointsMallOpens() throws Exception {
        // Only checks that the text 积分商城 appears somewhere in the screen's window.
        PointsMallActivity mall = fromIcon(9, PointsMallActivity.class);
        assertNotNull(shown(mall, "积分商城"));
    }
}

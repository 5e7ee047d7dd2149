/*
 * Runs the app from its manifest launcher under Robolectric, with native graphics so the home
 * screen can be drawn to a PNG, against a ShopServer that all tests in the class share. Each test
 * first sets preferences through SPUtils; consented() marks the policy as accepted and starts the
 * SDKs. Then launch() builds HomeActivity, and settle() pumps the main looper until the server's
 * replies have been handled. After that the test reads fields of activities and fragments, or
 * clicks views and checks the intents they start. controller holds the latest launch so a test can
 * recreate, pause or resume it. CardsTest also calls settle, consented and launch.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.ShareLinkModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.category.CategoryFragment;
import com.quaranex.quaranex.ui.category.CategoryItemFragment;
import com.quaranex.quaranex.ui.dialog.PolicyDialogFragment;
import com.quaranex.quaranex.ui.home.GoodsFlowFragment;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.home.adapter.GoodsFlowFragmentPagerAdapter;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.promotion.HolidayActivity;
import com.quaranex.quaranex.ui.promotion.PromoteActivity;
import com.quaranex.quaranex.ui.promotion.ZheNengLiangActivity;
import com.quaranex.quaranex.ui.shopcar.CarFragment;
import com.quaranex.quaranex.ui.user.UserFragment;

import com.quaranex.quaranex.ui.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.api.ApiClient;
import app.api.ShopApi;
import app.common.AddressUtils;
import app.common.ClipboardHelper;
import app.common.SdkInitializer;
import app.common.UserSession;
import shopserver.ShopServer;

/**
 * The app's start as a device does it: the manifest's launcher with the real Application, against
 * the stand-in shop server (the README's start command runs it). Writes the home screen to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Set once per class in start(). Entries a test adds with server.add stay for the later tests
     * of this class, which is why the version test ends by adding an unforced build.
     */
    static ShopServer server;
    /**
     * Replaced by every launch(), so recreate, pause and resume act on the most recently launched
     * HomeActivity.
     */
    static ActivityController<HomeActivity> controller;

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before any test of the class, so every test talks to the same server.
        server = StandIn.server();
    }

    @Before
    public void clicks() throws Exception {
        // Runs before each test.
        StandIn.freshClicks();
    }

    /** Runs the main looper, timers included, while the stand-in's replies come back. */
    static void settle() throws InterruptedException {
        // Each of the 60 rounds advances the looper clock by 50 ms, so delayed posts and timers
        // run as well, about 3 s of looper time in all. The 15 ms real sleep gives replies
        // arriving on other threads time to be posted before the next round.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** Starts the launcher activity and lets its first calls come back. */
    static HomeActivity launch() throws Exception {
        // Resolves the launch intent the way a launcher does, from the manifest's launcher entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails as soon as the manifest's launcher is no longer HomeActivity.
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first server calls are already sent when settle() begins.
        controller = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        settle();
        return controller.get();
    }

    /**
     * Draws the decor view after an explicit exact 480 by 960 measure and layout, so views and
     * bitmap have one size. The target directory must already exist, or FileOutputStream throws.
     * PNG is lossless, so the quality argument of 100 has no effect.
     */
    static void screenshot(HomeActivity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 960);
        Bitmap bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Searches depth first in child order and matches exact text through toString(). Hidden
        // views count as well, unlike CartTest.collect. Returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A later run of the app: the same preferences, a new activity. */
    static void consented() {
        // These are the values the first-run test finds after the policy is accepted: is_init_key
        // false and policy_key true. Calling initSdks then starts what that acceptance would have
        // started.
        SPUtils.getInstance().put("is_init_key", false);
        SPUtils.getInstance().put("policy_key", true);
        ((Application) RuntimeEnvironment.getApplication()).initSdks();
    }

    @Test
    public void launcherShowsTheHomeScreenWithItsTabsHolidayAndMember() throws Exception {
        // Signs in before the launch, so the home screen's first calls go out with a token.
        StandIn.signIn("13800000000");
        consented();
        HomeActivity home = launch();
        screenshot(home, "target/home.png");

        // Four bottom navigation items.
        assertEquals(4, home.navigationView.getMenu().size());
        assertEquals("五一好物节", home.tvTitle.getText().toString());
        assertTrue(SPUtils.getInstance().getString("user_info").contains("13800000000"));
        // Takes fragment 0 of the activity's manager to be MainFragment, the home tab shown at
        // launch.
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Ten icon entries. Position 8 opens ZheNengLiangActivity below, and CardsTest uses
        // position 7 for the gift catalogue.
        assertEquals(10, main.rvIconNav.getAdapter().getItemCount());
        assertTrue(main.bannerGoods.getAdapter().getItemCount() > 1);
        assertTrue("recommended tabs", main.tbRecommend.getTabCount() > 1);
        assertTrue("recommended goods", withText(home.getWindow().getDecorView(), "红富士苹果") != null);

        // findViewHolderForAdapterPosition returns a holder only for an item that has been laid
        // out, and position 8 is within the first layout here.
        main.rvIconNav.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent zhe = shadowOf(home).getNextStartedActivity();
        assertEquals(ZheNengLiangActivity.class.getName(), zhe.getComponent().getClassName());
        // Builds the activity from the captured intent, because Robolectric records started
        // intents but does not start them.
        assertEquals("锗能量", Robolectric.buildActivity(ZheNengLiangActivity.class, zhe).setup().get().tvTitle.getText().toString());
        main.tvPromoteActivity1.performClick();
        Intent promote = shadowOf(home).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), promote.getComponent().getClassName());
        // The first promotion entry passes index 1, read with a default of 0.
        assertEquals(1, promote.getIntExtra("index", 0));
        // Runs the main looper's pending tasks before clicking the floating holiday container.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fl_activity_container).performClick();
        Intent holiday = shadowOf(home).getNextStartedActivity();
        assertEquals(HolidayActivity.class.getName(), holiday.getComponent().getClassName());
        HolidayActivity page = Robolectric.buildActivity(HolidayActivity.class, holiday).setup().get();
        settle();
        assertEquals("五一好物节", page.tvTitle.getText().toString());

        // each category tab lists its category's goods: 生鲜果蔬 those of 水果 and 蔬菜
        for (int i = 1; i < main.tbRecommend.getTabCount(); i++) {
            // Starts at tab 1, since tab 0 was already checked above. After each selection,
            // settle() lets the selected page's goods call come back.
            main.tbRecommend.getTabAt(i).select();
            settle();
            // getItem of the pager adapter is asked for the current page's GoodsFlowFragment. The
            // assertion message is that tab's category description.
            GoodsFlowFragment tab = (GoodsFlowFragment) ((GoodsFlowFragmentPagerAdapter) main.vpRecommend.getAdapter()).getItem(main.vpRecommend.getCurrentItem());
            assertTrue(tab.category.categoryDesc, tab.adapter.getItemCount() > 0);
        }
        assertEquals("生鲜果蔬", main.tbRecommend.getTabAt(1).getText().toString());
        GoodsFlowFragment fresh = (GoodsFlowFragment) ((GoodsFlowFragmentPagerAdapter) main.vpRecommend.getAdapter()).getItem(1);
        // Tab 1's list holds exactly these two goods, in this order, compared by styleShortdesc.
        assertEquals(List.of("红富士苹果", "有机西兰花"), fresh.goodsList.stream().map(g -> g.styleShortdesc).toList());

        // Each promotion page lists the goods of its brand.
        assertTrue(shows(Robolectric.buildActivity(ZheNengLiangActivity.class, zhe).setup().get(), "锗能量养生手环"));
        assertTrue(shows(Robolectric.buildActivity(PromoteActivity.class, promote).setup().get(), "山野爱子苹果脆片"));
    }

    /** Whether the screen, its replies in and laid out, shows the text. */
    static boolean shows(android.app.Activity screen, String text) throws Exception {
        // Lets the screen's replies arrive, then lays the decor view out through
        // GoodsDetailTest.layout. RecyclerView creates item views only in a layout pass, so list
        // rows would otherwise not be found.
        settle();
        GoodsDetailTest.layout(screen.getWindow().getDecorView());
        return withText(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void aCategoryTabStillListsItsGoodsAfterTheHomeScreenIsRecreated() throws Exception {
        consented();
        launch();
        // recreate() destroys the activity and builds a new one from its saved state.
        // controller.get() returns the new instance afterwards.
        controller.recreate();
        settle();
        MainFragment main = (MainFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        main.tbRecommend.getTabAt(1).select();
        settle();
        // Takes the instance held by MainFragment's child fragment manager, the one restored with
        // the activity, rather than asking the adapter. If no restored fragment has this category,
        // get() throws.
        GoodsFlowFragment fresh = (GoodsFlowFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsFlowFragment && ((GoodsFlowFragment) f).category != null
                        && "生鲜果蔬".equals(((GoodsFlowFragment) f).category.categoryDesc)).findFirst().get();
        assertEquals(List.of("红富士苹果", "有机西兰花"), fresh.goodsList.stream().map(g -> g.styleShortdesc).toList());

        // The category tab's pages come back with their categories too.
        controller.get().navigationView.setSelectedItemId(R.id.menu_category);
        settle();
        controller.recreate();
        settle();
        CategoryItemFragment page = null;
        // If several CategoryFragments are present the last one wins. If there is none, page stays
        // null and the assertion below throws.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                page = (CategoryItemFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        assertTrue(page.rvCategoryItem.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aFailedMemberCallSignsTheUserOutAndScreensAskForLogin() throws Exception {
        // An expired token and a stored user, so the launch's member call fails. The asserts below
        // then expect both keys to be emptied.
        SPUtils.getInstance().put("token", "expired");
        SPUtils.getInstance().put("user_info", "{\"mobile\":\"13800000000\"}");
        consented();
        HomeActivity home = launch();
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        assertEquals("", SPUtils.getInstance().getString("token"));

        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Cycles the activity through pause and resume before the message icon is clicked.
        controller.pause().resume();
        main.ivMsg.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInStartCachesTheDefaultAddress() throws Exception {
        StandIn.signIn("13800000000");
        // Clears the cached address first, so the assertion at the end can only pass if the launch
        // wrote it again.
        AddressUtils.clearDefaultAddress();
        consented();
        Got<SingleDataResult<MemberModel>> member = new Got<>();
        // Got.single hands the callback's result to member, and await() blocks until it arrives.
        // The VIP info is therefore saved before the launch.
        new ApiClient(RuntimeEnvironment.getApplication()).getVipMember(Got.single(MemberModel.class, member));
        UserSession.saveVipInfo(member.await().getData().vip);
        launch();
        assertTrue(AddressUtils.getDefaultAddress().contains("seqId"));
    }

    @Test
    public void firstRunAsksForConsentAndAcceptingStartsTheGatedParts() throws Exception {
        // Removing both keys and resetting the two flags puts the app in its first-run state: the
        // consent dialog shows, and nothing gated by it has started yet.
        SPUtils.getInstance().remove("is_init_key");
        SPUtils.getInstance().remove("policy_key");
        SdkInitializer.initialized = false;
        ClipboardHelper.setEnabled(false);
        HomeActivity home = launch();
        // The dialog is found by its fragment tag, and the cast fails if another fragment type
        // holds that tag.
        PolicyDialogFragment policy = (PolicyDialogFragment) home.getSupportFragmentManager().findFragmentByTag("PolicyDialogFragment");
        assertTrue(policy.tvText.getText().toString().contains("隐私政策"));

        // txtCommit is the accept button. The four asserts after it check each effect of
        // accepting.
        policy.getView().findViewById(R.id.txtCommit).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("policy_key"));
        assertTrue(SdkInitializer.initialized);
        assertTrue(ClipboardHelper.enabled);
        // The default of true means this passes only if false was actually stored.
        assertFalse("asked once", SPUtils.getInstance().getBoolean("is_init_key", true));
    }

    @Test
    public void aNewerBuildIsOfferedAndIgnoringItIsRemembered() throws Exception {
        consented();
        SPUtils.getInstance().remove("ignore_version");
        // buildNo 29 is not forced, so the dialog offers the ignore button.
        server.add("versions", "{\"platform\":\"AD\",\"version\":\"2.9.0\",\"buildNo\":29,\"issueDesc\":\"新功能\",\"force\":false}");
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View ignore = withText(prompt.getWindow().getDecorView(), "忽略本次更新");
        ignore.performClick();
        // Ignoring stores the offered buildNo, 29, under ignore_version.
        assertEquals(29, SPUtils.getInstance().getInt("ignore_version"));

        // Clears the recorded dialogs, so getLatestDialog() returns null unless the next launch
        // opens one.
        ShadowDialog.reset();
        launch();
        assertNull("not asked again for build 29", ShadowDialog.getLatestDialog());

        // A forced build offers no ignore, and the back key doesn't close it.
        server.add("versions", "{\"platform\":\"AD\",\"version\":\"3.0.0\",\"buildNo\":30,\"issueDesc\":\"必须更新\",\"force\":true}");
        launch();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNull(withText(forced.getWindow().getDecorView(), "忽略本次更新"));
        // Back is sent to the dialog itself, and the dialog stays showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // A later build, not forced, so that later starts of this run aren't held by build 30.
        server.add("versions", "{\"platform\":\"AD\",\"version\":\"3.1.0\",\"buildNo\":31,\"issueDesc\":\"新功能\",\"force\":false}");
    }

    @Test
    public void copiedShareTextShowsTheProductCardThatOpensTheGoods() throws Exception {
        StandIn.signIn("13800000000");
        consented();
        Got<SingleDataResult<ShareLinkModel>> link = new Got<>();
        // The server creates a share link for style QX003, and its secret goes onto the clipboard
        // before launch, where the home screen reads it and shows the product card.
        new ShopApi(RuntimeEnvironment.getApplication()).createShareLink(null, "QX003", Got.single(ShareLinkModel.class, link));
        ClipboardHelper.getInstance().copyText(link.await().getData().secret);

        HomeActivity home = launch();
        // The card is found as the application's latest PopupWindow.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertEquals("每日坚果礼盒", ((TextView) card.getContentView().findViewById(R.id.tv_goods_name)).getText().toString());
        card.getContentView().findViewById(R.id.fl_main).performClick();
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The card opens goods id 3, the id CartTest calls NUTS, which the same name 每日坚果礼盒 shows
        // there.
        assertEquals(3L, goods.getLongExtra("id", 0));
    }

    @Test
    public void everyBottomTabShows() throws Exception {
        consented();
        HomeActivity home = launch();
        // The pairs are crosswise: R.id.menu_mine shows CarFragment and R.id.menu_car shows
        // UserFragment. CartTest.openCartWith also taps menu_mine to reach the cart.
        int[] tabs = {R.id.menu_category, R.id.menu_mine, R.id.menu_car, R.id.menu_home};
        Class<?>[] shown = {CategoryFragment.class, CarFragment.class, UserFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.navigationView.setSelectedItemId(tabs[i]);
            settle();
            Fragment visible = null;
            // Keeps the last visible fragment. If none is visible, visible stays null and
            // getClass() throws.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
    }
}

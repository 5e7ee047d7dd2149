/*
 * Robolectric tests of the live photo albums against the ShopServer that StandIn.server() starts,
 * signed in before every test. albums() reaches the album list the way a user does: home icon 3,
 * then the health page, then its banner found by name. album() instead builds one album screen
 * straight from a seqId extra. row() lays out a single RecyclerView and takes a row, popup() reads
 * the latest PopupWindow, and received() checks recorded request paths, so each tap is followed by
 * a check of the request or popup it should cause. shownPhotos() finds the photo grid nested two
 * fragments deep, held only by the resumed tab and step.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.HomeBannerModel;
import com.quaranex.quaranex.model.LiveActivityModel;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.healthy.HealthyActivity;
import com.quaranex.quaranex.ui.home.MainFragment;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.live.PhotoUserActivity;
import com.quaranex.quaranex.ui.live.PhotographerActivity;
import com.quaranex.quaranex.ui.live.fragment.LiveCategoryFragment;
import com.quaranex.quaranex.ui.live.fragment.LivePhotoFragment;
import com.quaranex.quaranex.ui.live.fragment.LivePhotoListFragment;
import com.quaranex.quaranex.ui.live.fragment.PhotographerFragment;
import com.quaranex.quaranex.ui.user.UserFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import permission.PermissionUtil;
import shopserver.ShopServer;

/**
 * Live photo albums: browsing by category from the health page's album banner, the
 * password of a locked album, a photographer's own albums with the poster, one album's tabs, and
 * liking and downloading its photos, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAlbumsTest {

    /**
     * Kept for request checks and for adding album photos in the last test.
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
        // The token is removed before signing in, so every test starts as the same user whatever
        // the previous test left. The photographer test repeats this pair with another account.
        SPUtils.getInstance().remove("token");
        StandIn.signIn("13800000000");
    }

    /** Lays a list out so its rows exist, and gives the row at position. */
    static View row(RecyclerView rv, int position) {
        // Unlike a scroll, this only measures the list itself at 480 by 4000, so the position must
        // fall among the rows that fit. Otherwise the holder lookup returns null and itemView
        // throws. The download limit test needs ten rows to fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Assumes the view under id exists and is a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // Returns the latest popup shown anywhere in the app. When one popup replaces another, the
        // call must be made again, as the poster step does.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean received(String path) {
        // Matches the end of the path only, so a trailing id such as 701, or a file name, tells
        // requests apart. The body is not looked at.
        return server.requests().stream().anyMatch(r -> r.path.endsWith(path));
    }

    /** Home, the 健康 icon, then the health page's album banner. */
    static PhotoUserActivity albums() throws Exception {
        HomeActivity home = AppStartTest.launch();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Icon position 3 starts HealthyActivity. OrdersTest.next supplies the intent it was
        // started with, and that intent builds the screen.
        row(main.rvIconNav, 3).performClick();
        HealthyActivity healthy = Robolectric.buildActivity(HealthyActivity.class, OrdersTest.next(home, HealthyActivity.class)).setup().get();
        AppStartTest.settle();
        // The banner is picked by its name, not by whichever page the pager shows.
        clickBanner(healthy.bannerGoods, "产地直播相册");
        PhotoUserActivity albums = Robolectric.buildActivity(PhotoUserActivity.class, OrdersTest.next(healthy, PhotoUserActivity.class)).setup().get();
        AppStartTest.settle();
        return albums;
    }

    /** Taps the banner page showing that banner, as the pager binds it. */
    static void clickBanner(Banner<?, ?> banner, String name) {
        BannerAdapter adapter = banner.getAdapter();
        // Walks every adapter position. getRealData maps a position to its banner data, which is
        // cast to HomeBannerModel.BannersDTO and compared by bannerName.
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (name.equals(((HomeBannerModel.BannersDTO) adapter.getRealData(p)).bannerName)) {
                // For the first match, a new holder is created in the pager's internal
                // RecyclerView and bound at that position. Tapping it fires the listener the
                // adapter binds there, even if that page is not on screen.
                RecyclerView.ViewHolder page = adapter.createViewHolder((RecyclerView) banner.getViewPager2().getChildAt(0), adapter.getItemViewType(p));
                adapter.bindViewHolder(page, p);
                page.itemView.performClick();
                return;
            }
        }
        // If no banner has that name, the test fails here instead of tapping a wrong page.
        throw new AssertionError(name + " not shown");
    }

    static int position(LiveCategoryFragment page, long seqId) {
        // Linear search by seqId that returns -1 when the category holds no such album. Callers
        // pass the result straight to row().
        for (int i = 0; i < page.liveActivities.size(); i++) {
            if (page.liveActivities.get(i).seqId == seqId) {
                return i;
            }
        }
        return -1;
    }

    /** An album as the push, the group-buy messages and the album lists open it. */
    static LiveDetailActivity album(long seqId) throws Exception {
        // The app is launched before the album screen is built, and the intent carries nothing but
        // seqId.
        AppStartTest.launch();
        LiveDetailActivity album = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("seqId", seqId)).setup().get();
        AppStartTest.settle();
        return album;
    }

    /** The photo grid of the shown step of the shown tab. */
    static LivePhotoListFragment shownPhotos(LiveDetailActivity album) {
        for (Fragment tab : album.getSupportFragmentManager().getFragments()) {
            // Only resumed tabs are searched, and within them only a resumed step, so the grid
            // returned is the one currently shown.
            for (Fragment step : tab.isResumed() ? tab.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                if (step.isResumed() && step instanceof LivePhotoListFragment) {
                    return (LivePhotoListFragment) step;
                }
            }
        }
        throw new AssertionError("no photos shown");
    }

    static java.util.List<Long> seqIds(LivePhotoListFragment photos) {
        // Stream.toList keeps the grid's order, so comparing with List.of checks both which photos
        // are shown and their order.
        return photos.materials.stream().map(m -> m.seqId).toList();
    }

    @Test
    public void albumsAreBrowsedByCategoryAndSearched() throws Exception {
        PhotoUserActivity albums = albums();
        // Two categories, each with its own page in vvpCategory and its own LiveCategoryFragment
        // in albums.fragments.
        assertEquals(2, albums.categoryAdapter.getItemCount());
        // drawn at another size, the second category's page sits just below the first, out of the pager
        GoodsDetailTest.layout(albums.getWindow().getDecorView());
        // Compares window coordinates: the page's x must equal the pager's, and its y must equal
        // the pager's top plus its height.
        int[] pager = new int[2], page = new int[2];
        albums.vvpCategory.getLocationInWindow(pager);
        albums.fragments.get(1).getView().getLocationInWindow(page);
        assertEquals(pager[0], page[0]);
        assertEquals(pager[1] + albums.vvpCategory.getHeight(), page[1]);
        LiveCategoryFragment first = (LiveCategoryFragment) albums.fragments.get(0);
        // position() finds the row by seqId, so the checks do not depend on where an album sits in
        // the list. Album 701 shows the lock and 703 does not.
        View locked = row(first.rvPhoto, position(first, 701));
        assertEquals("产地直播：烟台苹果", text(locked, R.id.tv_title));
        // The status line joins the status text and the album's code.
        assertEquals("直播关闭 LV701", text(locked, R.id.tv_status));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, row(first.rvPhoto, position(first, 703)).findViewById(R.id.iv_lock).getVisibility());

        // Typing into the search box alone, followed by settle(), filters the first category's
        // albums down to the single match.
        albums.etSearch.setText("茶园");
        AppStartTest.settle();
        assertEquals(1, first.liveActivities.size());
        assertEquals("有机茶园春采", first.liveActivities.get(0).liveTopic);

        // Tapping category row 1 moves the pager to page 1. That page's first row then shows its
        // title, its status with code, and a view count with its unit.
        row(albums.rvCategory, 1).performClick();
        AppStartTest.settle();
        assertEquals(1, albums.vvpCategory.getCurrentItem());
        LiveCategoryFragment second = (LiveCategoryFragment) albums.fragments.get(1);
        assertEquals("非遗青瓷烧制", text(row(second.rvPhoto, 0), R.id.tv_title));
        assertEquals("未开始 LV702", text(row(second.rvPhoto, 0), R.id.tv_status));
        assertEquals("530次浏览", text(row(second.rvPhoto, 0), R.id.tv_num));
    }

    @Test
    public void aLockedAlbumOpensOnlyWithItsPassword() throws Exception {
        PhotoUserActivity albums = albums();
        LiveCategoryFragment first = (LiveCategoryFragment) albums.fragments.get(0);
        // A locked album opens the password popup instead of starting an activity.
        row(first.rvPhoto, position(first, 701)).performClick();
        PopupWindow password = popup();
        assertTrue(password.isShowing());
        EditText input = password.getContentView().findViewById(R.id.et_input);
        input.setText("secret-702");
        // A wrong code shows a toast, keeps the popup open and starts nothing.
        password.getContentView().findViewById(R.id.btn_input_confirm).performClick();
        assertEquals("口令输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());
        assertNull(shadowOf(albums).getNextStartedActivity());

        // The album's own code closes the popup and starts the album with seqId 701.
        input.setText("secret-701");
        password.getContentView().findViewById(R.id.btn_input_confirm).performClick();
        assertFalse(password.isShowing());
        assertEquals(701L, OrdersTest.next(albums, LiveDetailActivity.class).getLongExtra("seqId", 0));

        row(first.rvPhoto, position(first, 703)).performClick();
        assertEquals("an open album asks nothing", 703L, OrdersTest.next(albums, LiveDetailActivity.class).getLongExtra("seqId", 0));
    }

    @Test
    public void aPhotographerGetsAPasswordAndSharesThePosterOfHisAlbum() throws Exception {
        // Switches from the account signIn() used to another one, whose profile shows the
        // photographer entry.
        SPUtils.getInstance().remove("token");
        StandIn.signIn("13700000007");
        HomeActivity home = AppStartTest.launch();
        // The bottom navigation item menu_car shows the UserFragment, and the loop picks it out of
        // the manager's fragments.
        home.navigationView.setSelectedItemId(R.id.menu_car);
        AppStartTest.settle();
        UserFragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                mine = (UserFragment) f;
            }
        }
        assertEquals(View.VISIBLE, mine.tvPhoto.getVisibility());
        mine.tvPhoto.performClick();
        PhotographerActivity own = Robolectric.buildActivity(PhotographerActivity.class, OrdersTest.next(home, PhotographerActivity.class)).setup().get();
        AppStartTest.settle();
        assertEquals("非遗直播", own.tabLayout.getTabAt(1).getText().toString());
        PhotographerFragment page = (PhotographerFragment) own.fragments.get(0);
        assertEquals(1, page.liveList.size());
        // The album list request carries this user's vipId, 7, in its body.
        assertTrue(server.requests().stream().anyMatch(r -> r.body.contains("\"param.vipId\":7")));
        LiveActivityModel mine704 = page.liveList.get(0);
        assertEquals("丰收节现场", mine704.liveTopic);

        // The collection icon opens a choice popup. Its take-picture button leads to a second
        // popup, the poster, which is why popup() is read again.
        row(page.rvPhoto, 0).findViewById(R.id.ic_photographer_collection).performClick();
        popup().getContentView().findViewById(R.id.btn_take_picture).performClick();
        AppStartTest.settle();
        PopupWindow poster = popup();
        assertTrue(poster.isShowing());
        // Building the poster requests the album's secret and the user's QR code. The poster then
        // shows that secret, six characters long, together with the album code.
        assertTrue(received("/appapi/live/liveSecret/704"));
        assertTrue(received("/appapi/personalCenter/qrcode"));
        assertEquals(mine704.liveSecret, text(poster.getContentView(), R.id.tv_secret));
        assertEquals(6, mine704.liveSecret.length());
        assertEquals("LV704", text(poster.getContentView(), R.id.tv_code));
        // Sharing closes the poster.
        poster.getContentView().findViewById(R.id.btnShare).performClick();
        assertFalse(poster.isShowing());

        // Tapping the row itself, rather than its icon, starts the album.
        row(page.rvPhoto, 0).performClick();
        assertEquals(704L, OrdersTest.next(own, LiveDetailActivity.class).getLongExtra("seqId", 0));
        // Removes this account's token so it does not reach a later test.
        SPUtils.getInstance().remove("token");
    }

    @Test
    public void anAlbumShowsItsTabsAndSortsItsPhotos() throws Exception {
        LiveDetailActivity album = album(701);
        assertEquals("产地直播：烟台苹果", album.liveTitle.getText().toString());
        assertEquals("山东烟台", album.liveAddr.getText().toString());
        // The view count is shown with a thousands separator, so it starts with 1 followed by a
        // comma.
        assertTrue(album.liveView.getText().toString().startsWith("已有1,"));
        Spanned views = (Spanned) album.liveView.getText();
        // The first colour span must end where the trailing unit text begins, so the highlight
        // stops exactly at the end of the number.
        ForegroundColorSpan highlight = views.getSpans(0, views.length(), ForegroundColorSpan.class)[0];
        assertEquals(views.toString().indexOf("人浏览"), views.getSpanEnd(highlight));
        assertEquals("时间轴", album.tabLayout.getTabAt(2).getText().toString());
        // Opening the album records a browse request for it.
        assertTrue(received("/appapi/live/browserLiveBroadcast/701"));
        LivePhotoListFragment photos = shownPhotos(album);
        // The default tab's step grid lists photo 7101 and then 7103; liveSort reverses that
        // order.
        assertEquals(java.util.List.of(7101L, 7103L), seqIds(photos));

        album.liveSort.performClick();
        AppStartTest.settle();
        assertEquals(java.util.List.of(7103L, 7101L), seqIds(photos));

        // Tab 1 sends a request sorted by the sidx thumbsupQty and shows 7103 before 7101.
        album.tabLayout.getTabAt(1).select();
        AppStartTest.settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.body.contains("\"sidx\":\"thumbsupQty\"")));
        assertEquals(java.util.List.of(7103L, 7101L), seqIds(shownPhotos(album)));

        // Pending main-looper work runs before entering select mode. tvCheck then reads 取消 and the
        // download bar appears.
        shadowOf(Looper.getMainLooper()).idle();
        album.tvCheck.performClick();
        assertEquals("取消", album.tvCheck.getText().toString());
        assertEquals(View.VISIBLE, album.downloadLinear.getVisibility());
    }

    @Test
    public void aPhotoIsLikedAndTwoAreDownloaded() throws Exception {
        LiveDetailActivity album = album(701);
        LivePhotoListFragment photos = shownPhotos(album);
        // Tapping a photo outside select mode opens the preview popup with its like count.
        row(photos.rvPhoto, 0).performClick();
        TextView likes = popup().getContentView().findViewById(R.id.tv_preview_image_thumbs_up);
        assertEquals("12+人点赞", likes.getText().toString());
        // A like sends a thumbup request for photo 7101 and raises the shown count from 12+ to
        // 13+.
        likes.performClick();
        AppStartTest.settle();
        assertTrue(received("/appapi/live/thumbup/7101"));
        assertEquals("13+人点赞", likes.getText().toString());
        popup().dismiss();
        AppStartTest.settle();

        // In select mode, taps toggle selection instead. Two taps give the check mark and the
        // count text for two photos.
        album.tvCheck.performClick();
        row(photos.rvPhoto, 0).performClick();
        row(photos.rvPhoto, 1).performClick();
        assertEquals(View.VISIBLE, row(photos.rvPhoto, 1).findViewById(R.id.iv_check).getVisibility());
        assertEquals("已选择2张照片", album.liveCount.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Download asks for confirmation, then for the permission in album.permissions[0].
        album.liveDownload.performClick();
        OrdersTest.clickInLatestDialog("确认");
        assertEquals(album.permissions[0], shadowOf(album).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made on the application and then delivered by hand to PermissionUtil's
        // RequestFragment, with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(album.permissions[0]);
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionUtil.RequestFragment) {
                f.onRequestPermissionsResult(1, new String[]{album.permissions[0]}, new int[]{0});
            }
        }
        // settle() is repeated up to ten times, stopping as soon as the success toast is the
        // latest one. The assertion after the loop fails if it never appears.
        for (int i = 0; i < 10 && !"成功保存2张图片".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppStartTest.settle();
        }
        assertEquals("成功保存2张图片", ShadowToast.getTextOfLatestToast());
        // Both selected photos' files were fetched. Select mode has ended, since tvCheck reads 选择
        // again.
        assertTrue(received("/img/m1.png") && received("/img/m3.png"));
        assertEquals("选择", album.tvCheck.getText().toString());
    }

    @Test
    public void aDownloadTakesAtLeastOneAndAtMostNinePhotos() throws Exception {
        // Adds nine photos, seqIds 7201 to 7209 with displayPriority 11 to 19, all to album 701's
        // step 7012.
        for (int i = 1; i <= 9; i++) {
            server.add("liveMaterials", "{\"seqId\": " + (7200 + i) + ", \"liveId\": 701, \"stepId\": 7012, \"displayPriority\": " + (10 + i)
                    + ", \"uploadTime\": 1714556000000, \"thumbsupQty\": 0, \"resourceUrl\": {\"displayUrl\": \"http://127.0.0.1/img/p" + i + ".png\"}}");
        }
        LiveDetailActivity album = album(701);
        // Step tab 1 of the first album tab shows that step. With the nine added it holds ten
        // photos, so one was there already.
        LivePhotoFragment steps = (LivePhotoFragment) album.fragments.get(0);
        steps.tabLayout.getTabAt(1).select();
        AppStartTest.settle();
        LivePhotoListFragment photos = shownPhotos(album);
        assertEquals(10, photos.materials.size());

        album.tvCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Download with nothing selected is refused with a toast.
        album.liveDownload.performClick();
        assertEquals("请选择需要下载的图片", ShadowToast.getTextOfLatestToast());
        // Taps all ten rows. The tenth tap, on row 9, is refused with the at-most-nine toast; the
        // count stays at nine and row 9 gets no check mark.
        for (int i = 0; i < 10; i++) {
            row(photos.rvPhoto, i).performClick();
        }
        assertEquals("最多选择9张图片下载", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择9张照片", album.liveCount.getText().toString());
        assertEquals(View.GONE, row(photos.rvPhoto, 9).findViewById(R.id.iv_check).getVisibility());
    }
}

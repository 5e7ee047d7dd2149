/*
 * Drives the Mine-tab screens (favourites, invoice titles, the team, check-in and brand
 * subscription), each reached by clicking its entry on the fragment MineTest.mine() returns and
 * following the launch with MineTest.next. Each test starts with fresh click state, consent
 * recorded and the same member signed in, and the token and user info are removed after it.
 * Assertions mix view state, toasts and dialogs from Robolectric shadows with the server's request
 * log. Favourites are toggled on shared server data and put back, and an added invoice title is
 * deleted again, so tests that read the seed data depend on that cleanup.
 */
package com.quaranex.quaranex;

import static com.quaranex.quaranex.AppStartTest.settle;
import static com.quaranex.quaranex.MineTest.lay;
import static com.quaranex.quaranex.MineTest.mine;
import static com.quaranex.quaranex.MineTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.InvoiceListItemModel;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.user.CheckInActivity;
import com.quaranex.quaranex.ui.user.CollectActivity;
import com.quaranex.quaranex.ui.user.CommonGroupActivity;
import com.quaranex.quaranex.ui.user.GroupFragment;
import com.quaranex.quaranex.ui.user.GroupMembersActivity;
import com.quaranex.quaranex.ui.user.IncomeDetailsActivity;
import com.quaranex.quaranex.ui.user.InvoiceActivity;
import com.quaranex.quaranex.ui.user.InvoiceAddActivity;
import com.quaranex.quaranex.ui.user.InvoiceDetailActivity;
import com.quaranex.quaranex.ui.user.SubBrandActivity;
import com.quaranex.quaranex.ui.user.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

/**
 * Favourites, invoice titles, the team and the check-in and brand screens, each from its Mine tab
 * entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesInvoicesTest {

    /**
     * Shared by the whole class; received() searches requests from every test run so far.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.freshServer();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test so every screen opens as the same signed-in member.
        StandIn.freshClicks();
        AppStartTest.consented();
        StandIn.signIn("13800000000");
    }

    @After
    public void signOut() {
        // Runs after each test so the session does not leak into other test classes.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    static boolean received(String path) {
        return server.requests().stream().anyMatch(r -> r.path.contains(path));
    }

    /**
     * A fresh Mine fragment on every call, so each call reloads favourites from the server; lay()
     * lays out the list so rows exist as children.
     */
    static CollectActivity favourites() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_user_collect).performClick();
        CollectActivity list = next(mine.getActivity(), CollectActivity.class);
        lay(list.collectRv);
        return list;
    }

    /**
     * The same button adds and removes a favourite, so calling this twice on one style undoes the
     * first call.
     */
    static void tapFavourite(long styleId) throws Exception {
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", styleId)).setup().get();
        settle();
        goods.tvFav.performClick();
        settle();
    }

    @Test
    public void aFavouriteAddedOnAGoodsPageIsListedOpensItsGoodsAndGoesWhenRemoved() throws Exception {
        // Counts are compared with this starting size because the seed already holds favourites.
        int before = favourites().favorites.size();
        tapFavourite(2L);
        assertTrue(received("/appapi/vipFavorite/saveFavorite"));

        CollectActivity list = favourites();
        assertEquals(before + 1, list.favorites.size());
        int row = 0;
        // Walks to the new style's row; it relies on style 2 being present after the add.
        while (list.favorites.get(row).appItemSearchModel.styleId != 2L) {
            row++;
        }
        list.collectRv.getChildAt(row).performClick();
        assertEquals(2L, shadowOf(list).getNextStartedActivity().getLongExtra("id", 0));

        // The second tap removes it, and the delete request path ends in the style id.
        tapFavourite(2L);
        assertTrue(received("/appapi/vipFavorite/deleteFavorite/2"));
        assertEquals(before, favourites().favorites.size());
    }

    @Test
    public void aRefreshAfterTheLastFavouriteWentEmptiesTheList() throws Exception {
        CollectActivity list = favourites();
        // Style ids are captured before removal, since the list instance is read again after the
        // refresh.
        List<Long> styles = list.favorites.stream().map(f -> f.appItemSearchModel.styleId).toList();
        assertFalse(styles.isEmpty());
        for (long style : styles) {
            tapFavourite(style);
        }
        // Refreshing the same activity must empty its list rather than keep the removed rows.
        list.smartRefreshLayout.autoRefresh();
        settle();
        assertTrue(list.favorites.isEmpty());
        // Re-adds every style so later tests see the seed's favourites.
        for (long style : styles) {
            tapFavourite(style); // favoured again, as the seed has them
        }
    }

    static InvoiceActivity invoices() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_invoice_service).performClick();
        InvoiceActivity list = next(mine.getActivity(), InvoiceActivity.class);
        lay(list.invoiceRv);
        return list;
    }

    /**
     * Returns the index of the first row with this title, or -1 if none.
     */
    static int rowOf(InvoiceActivity list, String title) {
        for (int i = 0; i < list.invoiceList.size(); i++) {
            if (title.equals(list.invoiceList.get(i).invoiceTitle)) {
                return i;
            }
        }
        return -1;
    }

    static void submit(InvoiceAddActivity form) throws Exception {
        form.findViewById(R.id.addSubmit).performClick();
        settle();
    }

    @Test
    public void anInvoiceTitleIsAddedEditedAndDeleted() throws Exception {
        InvoiceActivity list = invoices();
        list.findViewById(R.id.addInvoice).performClick();
        InvoiceAddActivity form = next(list, InvoiceAddActivity.class);
        assertEquals("新增发票", form.invoiceTitle.getText().toString());
        // An enterprise title with detailed content: the first submit lacks a tax number, so only
        // a toast shows; the second succeeds and finishes the form.
        form.rbEnterprise.performClick();
        form.etRise.setText("上海优选贸易有限公司");
        form.rbDetail.performClick();
        submit(form);
        assertEquals("请输入企业税号", ShadowToast.getTextOfLatestToast());
        form.etDuty.setText("91310000MA1K000001");
        submit(form);
        assertEquals("新增发票成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // back on the list it came from, the new title shows
        list.onStart();
        settle();
        assertTrue(rowOf(list, "上海优选贸易有限公司") >= 0);

        // A freshly opened list must also contain the new title.
        list = invoices();
        int row = rowOf(list, "上海优选贸易有限公司");
        assertTrue(row >= 0);
        View added = list.invoiceRv.getChildAt(row);
        // The row label joins the invoice kind and the title type.
        assertEquals("普通发票抬头 — 企业", ((TextView) added.findViewById(R.id.item_invoice_title)).getText().toString());
        added.performClick();
        InvoiceDetailActivity detail = next(list, InvoiceDetailActivity.class);
        assertEquals("企业", detail.riseValue.getText().toString());
        assertEquals("明细", detail.contentValue.getText().toString());
        assertEquals("91310000MA1K000001", detail.dutyValue.getText().toString());
        // Edit opens the same form in edit mode, prefilled, with the person option disabled so the
        // title type cannot change.
        added.findViewById(R.id.invoiceEdit).performClick();
        form = next(list, InvoiceAddActivity.class);
        assertEquals("修改发票", form.invoiceTitle.getText().toString());
        assertEquals("91310000MA1K000001", form.etDuty.getText().toString());
        assertFalse(form.rbPerson.isEnabled());
        form.etRise.setText("上海优选科技有限公司");
        submit(form);
        assertEquals("修改发票成功", ShadowToast.getTextOfLatestToast());

        list = invoices();
        row = rowOf(list, "上海优选科技有限公司");
        int count = list.invoiceList.size();
        // The model is kept before deleting so its seqId can be matched in the delete request
        // path.
        InvoiceListItemModel edited = list.invoiceList.get(row);
        list.invoiceRv.getChildAt(row).findViewById(R.id.item_invoice_action).performClick();
        // The delete action asks for confirmation in a dialog; its confirm button is found by
        // text.
        AppStartTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The open list shrinks by one in place, without being reopened.
        assertEquals(count - 1, list.invoiceList.size());
        assertTrue(received("/appapi/personalCenter/deleteInvoice/" + edited.seqId));
        assertEquals(-1, rowOf(invoices(), "上海优选科技有限公司"));
    }

    @Test
    public void anInvoiceIsOrdinaryAndNeedsATitleAndAContent() throws Exception {
        InvoiceActivity list = invoices();
        list.findViewById(R.id.addInvoice).performClick();
        InvoiceAddActivity form = next(list, InvoiceAddActivity.class);
        // The type row only toasts, since the type cannot be changed here.
        form.findViewById(R.id.invoiceTypeRoot).performClick();
        assertEquals("发票类型默认为普通发票，不允许修改，要开专票线下联系客服", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work from that click before the submit.
        shadowOf(Looper.getMainLooper()).idle();
        // Validation order: the title is checked first, then the content; on either failure the
        // form stays open.
        submit(form);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        form.etRise.setText("张三");
        submit(form);
        assertEquals("请选择发票内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theTeamListsThePartnersTheirCountAndAPartnersMembers() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_user_frequently_group).performClick();
        CommonGroupActivity team = next(mine.getActivity(), CommonGroupActivity.class);
        assertEquals("我的合伙人", team.tabLayout.getTabAt(0).getText().toString());
        // Picks the GroupFragment among the activity's fragments; if several exist the last one
        // wins.
        GroupFragment partners = null;
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) {
                partners = (GroupFragment) f;
            }
        }
        View page = partners.getView();
        // The partner count reads "2" and the list holds two rows.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.group_rv);
        lay(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The count sort sends a searchRichMembers request whose body mentions teamMembers.
        page.findViewById(R.id.sort_num).performClick();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.path.contains("/appapi/vip/searchRichMembers") && r.body.contains("teamMembers")));

        // Tapping a phone number copies it to the clipboard and toasts.
        rows.getChildAt(0).findViewById(R.id.tv_phone).performClick();
        assertEquals("手机号复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        rows.getChildAt(0).findViewById(R.id.ivMore).performClick();
        Intent income = shadowOf(team).getNextStartedActivity();
        assertEquals(IncomeDetailsActivity.class.getName(), income.getComponent().getClassName());

        // Tapping the row opens the partner's members with that partner's vip id.
        rows.getChildAt(0).performClick();
        GroupMembersActivity members = next(team, GroupMembersActivity.class);
        assertEquals(2L, members.getIntent().getLongExtra("vip_id_key", 0));
    }

    @Test
    public void checkInAndBrandSubscriptionOpenFromMine() throws Exception {
        UserFragment mine = mine();
        mine.getView().findViewById(R.id.tv_checkin).performClick();
        CheckInActivity checkIn = next(mine.getActivity(), CheckInActivity.class);
        assertTrue(AppStartTest.withText(checkIn.getWindow().getDecorView(), "签到").isShown());
        // Back finishes the check-in screen; idle() lets that finish run before Mine is clicked
        // again.
        checkIn.findViewById(R.id.img_back).performClick();
        assertTrue(checkIn.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        mine.getView().findViewById(R.id.tv_follow_brands).performClick();
        SubBrandActivity brands = next(mine.getActivity(), SubBrandActivity.class);
        assertTrue(AppStartTest.withText(brands.getWindow().getDecorView(), "订阅品牌").isShown());
    }
}

/*
 * Drives the delivery-address screens under Robolectric against a local ShopServer whose base URL
 * is put in a system property for the class. Each test signs a member in through the real
 * verify-code and login calls, may save addresses through the API, then walks Home, the Mine tab
 * and the address list, asserting what rows show and which requests the server recorded. Helpers
 * build each next screen from the intent the previous one started, settle the main looper between
 * steps and lay lists out so rows exist.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.common.AddAddressActivity;
import com.quaranex.quaranex.ui.common.AddressListActivity;
import com.quaranex.quaranex.ui.order.OrderPreviewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import api.response.ApiResponse;
import app.api.ApiClient;
import butterknife.internal.DebouncingOnClickListener;
import app.common.AppNav;
import http.HttpClient;
import shopserver.ShopServer;

/**
 * Delivery addresses, reached as the app reaches them: the Mine tab's "收货地址" row opens the list,
 * whose "新增收货地址" and edit buttons open the form; the order preview opens it to pick one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Started once for the class, so data persists across tests; every test that saves or changes
     * addresses uses a mobile number of its own, so its list holds only what it saved.
     */
    static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ShopServer.start();
        // Pointing this property at the server makes the app's HTTP calls reach it; stop clears it
        // again.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable they post to the main looper has
     * run; Robolectric drops queued runnables between tests, so a test ending on a click would leave
     * every later bound click ignored. Each click here is followed by an idle ({@link #click}).
     */
    @Before
    public void enableBoundClicks() throws Exception {
        // The flag is static, hence setBoolean(null, true); forcing it on before each test undoes
        // a disabled state left by the last click of an earlier test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void click(View view) {
        view.performClick();
        // Idling straight after the click runs the listener's posted re-enable, so the next bound
        // click in the same test is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ApiClient api() {
        return new ApiClient(RuntimeEnvironment.getApplication());
    }

    /** Signs in by the code the server logged, as the login screen does, and stores the token. */
    static void signIn(String mobile) throws Exception {
        // Drops a token left by an earlier test before these calls are made.
        SPUtils.getInstance().remove("token");
        Got<ApiResponse> sent = new Got<>();
        // Awaited before the login because the server only has a code to hand out through
        // lastSmsCode once it has handled the send.
        api().sendVerifyCode(mobile, Got.result(sent));
        sent.await();
        Got<SingleDataResult<LoginResultModel>> login = new Got<>();
        api().loginByMobile(mobile, server.lastSmsCode(mobile), null, Got.single(LoginResultModel.class, login));
        // getData() is null on a failed login, which ends the test here with a
        // NullPointerException instead of a confusing failure later.
        SPUtils.getInstance().put("token", login.await().getData().vipLoginToken.token);
    }

    /** A signed-in member with two addresses, saved as the form saves them; the newest (甲一, default) lists first. */
    static void memberWithTwoAddresses(String mobile) throws Exception {
        signIn(mobile);
        // Saved in this order so the second name, the default, is newest: row 0 then shows the
        // second name and row 1 the first.
        for (String name : new String[]{"乙二", "甲一"}) {
            AddressModel a = new AddressModel();
            a.contacts = name;
            a.mobile = mobile;
            a.provincial = "310000";
            a.city = "310100";
            a.district = "310104";
            a.setAddress("漕溪北路1号");
            a.defaulted = name.equals("甲一");
            Got<ApiResponse> saved = new Got<>();
            api().saveDeliveryAddress(a, Got.result(saved));
            // Each save is checked before the next, so a failed save stops the test here rather
            // than showing up later as a missing row.
            assertTrue(saved.await().isSuccess());
        }
    }

    static void settle() throws InterruptedException {
        // Forty rounds of idle plus a 20 ms sleep give background HTTP work about 40 × 20 = 800 ms
        // to finish, and each reply's posted callback runs at the following idle; a slower reply
        // leaves the screen unloaded.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Home → Mine tab ("我的") → "收货地址": the list screen, loaded. */
    static AddressListActivity openAddressList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Selecting menu_car shows the Mine tab, whose address row is clicked next.
        home.navigationView.setSelectedItemId(R.id.menu_car);
        settle();
        click(home.findViewById(R.id.tv_user_address));
        // Building the list from the intent Home actually started checks that the row opens
        // AddressListActivity and passes along any extras the app put in.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                next(home, AddressListActivity.class)).setup().get();
        settle();
        return list;
    }

    static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start gets null, and the next line then fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list's row i, laid out as on a screen. */
    static View row(AddressListActivity list, int i) {
        RecyclerView rv = list.rvAddresses;
        // Width is exactly 480 and the height spec 0 means unspecified, then a 4000-pixel tall
        // layout binds enough rows for findViewByPosition, which returns null for a position with
        // no row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 480, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * one; returns null when none matches.
     */
    static View withText(View root, String text) {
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

    static boolean received(String path, String bodyPart) {
        // Any recorded request counts if its path contains the fragment and its body contains the
        // part; an empty part matches every body, as the set-default and delete checks use.
        return server.requests().stream().anyMatch(r -> r.path.contains(path) && r.body.contains(bodyPart));
    }

    @Test
    public void mineTabListsTheAddresses() throws Exception {
        signIn("13800000000");
        View row = row(openAddressList(), 0);
        assertEquals("张三", text(row, R.id.tv_contacts));
        assertTrue(text(row, R.id.tv_address).contains("徐汇区  漕溪北路88号"));
        // This member's first row is the default, so its marker shows, and outside manage mode the
        // edit controls stay hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_edit_wrap).getVisibility());
    }

    @Test
    public void radioButtonMakesAnAddressTheDefault() throws Exception {
        memberWithTwoAddresses("13900000901");
        AddressListActivity list = openAddressList();
        // Row 1 is the address that is not the default; after its radio button the default marker
        // must move from row 0 to row 1.
        click(row(list, 1).findViewById(R.id.rb_checked));
        settle();
        assertTrue(received("/setDefaultAddress/", ""));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_default).getVisibility());
    }

    @Test
    public void manageModeDeletesAnAddressAfterConfirm() throws Exception {
        memberWithTwoAddresses("13900000902");
        AddressListActivity list = openAddressList();
        click(list.btnManage);
        // Manage mode reveals the edit and delete controls on every row, checked here on row 1.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_edit_wrap).getVisibility());
        click(row(list, 1).findViewById(R.id.btn_delete_address));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The dialog's button is found by its label, and click idles so the delete request goes
        // out before settle waits for the reply.
        click(withText(confirm.getWindow().getDecorView(), "删除"));
        settle();
        assertTrue(received("/deletedDlvyAddress/", ""));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One row remains, the default one, which slides up to position 0.
        assertEquals(1, list.rvAddresses.getAdapter().getItemCount());
        assertEquals("甲一", text(row(list, 0), R.id.tv_contacts));
    }

    @Test
    public void twoAddressesDeletedBeforeEitherReplyBothLeaveTheList() throws Exception {
        memberWithTwoAddresses("13900000908");
        AddressListActivity list = openAddressList();
        click(list.btnManage);
        // Plain performClick with no idle, so neither delete reply is handled until settle; row 1
        // still exists on the second pass because the first removal has not been applied yet, and
        // the list must still end empty.
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.btn_delete_address).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
            Thread.sleep(300);
        }
        settle();
        assertEquals(0, list.rvAddresses.getAdapter().getItemCount());
    }

    @Test
    public void addButtonSavesANewAddressWithThePickedRegion() throws Exception {
        signIn("13900000903");
        AddressListActivity list = openAddressList();
        // The view with id btnLogout on the list opens the form, as the intent check on the next
        // line confirms.
        click(list.findViewById(R.id.btnLogout));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                next(list, AddAddressActivity.class)).setup().get();
        assertEquals(form.getString(R.string.addNewAddress), form.tvTitle.getText().toString());
        form.etName.setText("王芳");
        form.etPhone.setText("13900000903");
        form.etDetailAddress.setText("愚园路100号");
        click(form.llPickCity);
        // Picks province, city and district by label; each settle lets the dialog load that level,
        // and the item is clicked through its parent ListView at its adapter position, as a tap
        // would.
        for (String region : new String[]{"上海市", "上海市", "长宁区"}) {
            settle();
            View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), region);
            ListView level = (ListView) item.getParent();
            level.performItemClick(item, level.getPositionForView(item), 0);
        }
        settle();
        assertEquals("上海市上海市长宁区", form.tvAddress.getText().toString());
        click(form.btnSave);
        settle();
        // The saved body must carry the picked district as its region code in the district field,
        // not its label.
        assertTrue(received("/saveDlvyAddress", "\"district\":\"310105\""));
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void editButtonUpdatesTheAddress() throws Exception {
        memberWithTwoAddresses("13900000904");
        AddressListActivity list = openAddressList();
        click(list.btnManage);
        click(row(list, 0).findViewById(R.id.iv_edit));
        // Opened from row 0's edit button, the form must arrive filled with that address's name
        // and region.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                next(list, AddAddressActivity.class)).setup().get();
        assertEquals("甲一", form.etName.getText().toString());
        assertEquals("上海市上海市徐汇区", form.tvAddress.getText().toString());
        form.etName.setText("甲一改");
        // picking a region keeps the typed name
        click(form.llPickCity);
        for (String region : new String[]{"上海市", "上海市", "长宁区"}) {
            settle();
            View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), region);
            ((ListView) item.getParent()).performItemClick(item, ((ListView) item.getParent()).getPositionForView(item), 0);
        }
        settle();
        assertEquals("甲一改", form.etName.getText().toString());
        click(form.btnSave);
        settle();
        assertTrue(received("/updateDlvyAddress/", "甲一改"));
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastedAddressIsRecognisedAndFillsTheForm() throws Exception {
        signIn("13900000905");
        AddressListActivity list = openAddressList();
        ((ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "李雷 13912345678 上海市长宁区愚园路100号"));
        click(list.findViewById(R.id.btnLogout));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                next(list, AddAddressActivity.class)).setup().windowFocusChanged(true).get();
        settle();
        assertTrue(received("/discernAddress", "愚园路100号"));
        assertNotNull(form.discernPopup);
        // Confirming the recognition popup copies name, phone, region and detail into the form
        // fields.
        click(form.discernPopup.view.findViewById(R.id.btnConfirm));
        assertEquals("李雷", form.etName.getText().toString());
        assertEquals("13912345678", form.etPhone.getText().toString());
        assertTrue(form.tvAddress.getText().toString().endsWith("长宁区"));
        assertEquals("愚园路100号", form.etDetailAddress.getText().toString());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() throws Exception {
        signIn("13900000906");
        AddressListActivity list = openAddressList();
        click(list.findViewById(R.id.btnLogout));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                next(list, AddAddressActivity.class)).setup().get();
        // Saving with everything empty and filling one field at a time checks the refusal order:
        // name first, then phone, then region.
        click(form.btnSave);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        form.etName.setText("王芳");
        click(form.btnSave);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        form.etPhone.setText("13900000906");
        click(form.btnSave);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        settle();
        // No save request carries this phone, so each refusal happened before any request was
        // sent.
        assertFalse(received("/saveDlvyAddress", "13900000906"));
    }

    @Test
    public void orderPreviewPicksAnAddressFromTheList() throws Exception {
        memberWithTwoAddresses("13900000907");
        ShoppingCarListModel.StoreInfo store = new ShoppingCarListModel.StoreInfo();
        // One store with a single blank goods item gives the preview something to order.
        store.cartItems = Collections.singletonList(new ShoppingCarListModel.ShoppingCarGoods());
        // A plain activity launches the preview so AppNav's started intent can be read from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNav.openOrderPreview(from, Collections.singletonList(store), false, false);
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class,
                next(from, OrderPreviewActivity.class)).setup().get();
        settle();
        click(preview.findViewById(R.id.add_address));
        // The preview opens the list for a result, which makes the list return the tapped row
        // instead of editing it.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        settle();
        click(row(list, 1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not route results between separately built activities, so the list's
        // result intent is delivered to the preview by hand.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Row 1 is the first saved address, not the default, so the preview must now show its
        // contact and phone.
        assertTrue(preview.tvAddress.getText().toString().startsWith("乙二 13900000907"));
    }
}

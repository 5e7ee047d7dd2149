package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.ui.HomeActivity;
import com.quaranex.quaranex.ui.user.NotWealthAccountActivity;
import com.quaranex.quaranex.ui.user.UserFragment;
import com.quaranex.quaranex.ui.user.WealthAccountInfoActivity;
import com.quaranex.quaranex.ui.user.WealthAccountRegisterActivity;
import com.quaranex.quaranex.ui.user.WealthExchangeListActivity;
import com.quaranex.quaranex.ui.user.WealthExchangeWebViewActivity;
import com.quaranex.quaranex.ui.user.WealthIncomeActivity;
import com.quaranex.quaranex.ui.user.WealthSettleActivity;
import com.quaranex.quaranex.ui.user.WealthSettleListActivity;
import com.quaranex.quaranex.ui.user.WealthSettleSuccessActivity;
import com.quaranex.quaranex.ui.user.WithdrawalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.ClipboardHelper;
import shopserver.ShopServer;

/**
 * Wealth, from the Mine tab's wealth entries: income rows and commissions, settling to
 * the bank card within the limits, opening and changing the wealth account, the account page and
 * exchanging or recycling rights through the web page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WealthTest {

    /**
     * One server for the whole class, shared by every test in it.
     */
    static ShopServer server;
    /**
     * Set by each fromMine call; the tests open their first screen from it.
     */
    static HomeActivity home;

    @BeforeClass
    public static void start() throws Exception {
        // A fresh, reseeded server, so the seeded figures asserted below (for example 220.50 and
        // 150.00) do not depend on what earlier test classes changed.
        server = StandIn.freshServer();
    }

    @Before
    public void clicks() throws Exception {
        StandIn.freshClicks();
        AppStartTest.consented();
    }

    @After
    public void signOut() {
        // Clears both the token and the stored user so the next test's sign-in and launch do not
        // inherit this test's account.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_info");
    }

    /** Signs in, opens the Mine tab from the launcher and clicks one of its entries. */
    static void fromMine(String mobile, int entry) throws Exception {
        StandIn.signIn(mobile);
        home = AppStartTest.launch();
        UserFragment mine = null;
        // Selects Mine first and then the cart tab, stopping at the first one where a visible
        // UserFragment appears; if neither tab shows one, mine stays null and the click below
        // throws a NullPointerException.
        for (int tab : new int[]{R.id.menu_mine, R.id.menu_car}) {
            home.navigationView.setSelectedItemId(tab);
            AppStartTest.settle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only a UserFragment that is visible counts; other fragments held by the manager
                // are ignored.
                if (f instanceof UserFragment && f.isVisible()) {
                    mine = (UserFragment) f;
                }
            }
            if (mine != null) {
                break;
            }
        }
        mine.getView().findViewById(entry).performClick();
    }

    /** The screen the last one started, built and with its first replies in. */
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // setup() takes the activity through create, start and resume with the Intent that
        // OrdersTest.next gives for this screen, and settle() then lets its first replies arrive.
        T next = Robolectric.buildActivity(screen, OrdersTest.next(from, screen)).setup().get();
        AppStartTest.settle();
        return next;
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Measures and lays out the list at a fixed 480 by 4000 size so rows get view holders
        // without a real window; the large height lets several rows lay out at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // then fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) throws Exception {
        view.performClick();
        // settle() after the click lets any request or screen change that the click started finish
        // before the test checks the result.
        AppStartTest.settle();
    }

    static View latestPopup() {
        // The shadow application keeps the last PopupWindow shown; checking isShowing ensures the
        // test is not reading one that was already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static String text(View row, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean received(String path) {
        // A substring match over everything server.requests() returns, so the negative checks
        // below depend on what that record holds from earlier tests on this server.
        return server.requests().stream().anyMatch(r -> r.path.contains(path));
    }

    static WealthIncomeActivity income() throws Exception {
        // Mobile 13800000000 is the member whose income, settle and exchange figures the tests
        // below assert.
        fromMine("13800000000", R.id.ll_rich);
        return open(home, WealthIncomeActivity.class);
    }

    @Test
    public void a_incomeRowsOpenTheCommissionsOfTheirStatusFilteredByType() throws Exception {
        WealthIncomeActivity income = income();
        assertEquals("220.50", income.totalAccount.getText().toString());
        // Row 1 of the income list is the settleable amount, row 2 opens the settle records and
        // row 3 is the withdrawn amount.
        View settleable = row(income.wealthRv, 1);
        assertEquals("可结算(RMB/元)", text(settleable, R.id.desc_tv));
        assertEquals("150.00", text(settleable, R.id.right_tv2));

        click(settleable);
        WithdrawalActivity commissions = open(income, WithdrawalActivity.class);
        assertEquals("可结算福利金", commissions.withdrawalTitle.getText().toString());
        assertEquals("150.00", commissions.withdrawalAccount.getText().toString());
        // Two commissions are listed for the settleable status before a type is chosen.
        assertEquals(2, commissions.models.size());

        click(commissions.richType);
        // Picking row 1 of the type popup relabels the filter and shrinks the list from 2
        // commissions to 1, the 60.0 one.
        click(row(latestPopup().findViewById(R.id.rv_pop), 1));
        assertEquals("分享佣金", commissions.richType.getText().toString());
        assertEquals(1, commissions.models.size());
        assertEquals(60d, commissions.models.get(0).commissionAmount, 0.001);

        // the withdrawn row opens the exchange list as withdrawn cash, whose account gives the same amount
        assertEquals("50.00", text(row(income.wealthRv, 3), R.id.right_tv2));
        click(row(income.wealthRv, 3));
        // Takes the Intent straight from the shadow so its amount extra can be checked before the
        // list is built from it; the default of -1 makes a missing extra fail.
        Intent withdrawn = shadowOf(income).getNextStartedActivity();
        assertEquals(50d, withdrawn.getDoubleExtra("amount", -1), 0.001);
        WealthExchangeListActivity list = Robolectric.buildActivity(WealthExchangeListActivity.class, withdrawn).setup().get();
        AppStartTest.settle();
        assertEquals("已提现福利金", list.exchangeTitle.getText().toString());
        assertEquals("50.00", list.exchangeAmount.getText().toString());
    }

    @Test
    public void b_anAmountWithinTheLimitsIsSettledAndListed() throws Exception {
        WealthIncomeActivity income = income();
        click(row(income.wealthRv, 1));
        WithdrawalActivity commissions = open(income, WithdrawalActivity.class);
        click(commissions.findViewById(R.id.wealth_settle));
        WealthSettleActivity settle = open(commissions, WealthSettleActivity.class);
        assertEquals("工商银行", settle.wealthBlank.getText().toString());
        // Two preset amounts are offered as rows; row 1 of them is used below.
        assertEquals(2, settle.cashValues.size());
        // the account block holds the bank row; the amount field and the settle button show below it, on screen
        for (View v : new View[]{settle.wealthBlank, settle.wealthSettleAccount, settle.settleBtn}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each view's bottom edge must lie within the decor view's height, so the field and
            // button are not pushed off the screen.
            assertTrue(at[1] + v.getHeight() <= settle.getWindow().getDecorView().getHeight());
        }

        // under the 3 yuan minimum: refused before asking the server
        settle.wealthSettleAccount.setText("2");
        click(settle.settleBtn);
        assertEquals("由于提现会收取手续费，结算金额最低不少于3元", ShadowToast.getTextOfLatestToast());
        // 2 is below the 3 minimum, so the toast appears and no validate request is made.
        assertFalse(received("/appapi/capital/validate"));
        // over the settleable 150: the button is off and the hint shows
        click(row(settle.settleRv, 1));
        // Preset row 1 fills in 200, which exceeds the 150 settleable, so the button turns off and
        // the hint appears.
        assertEquals("200", settle.wealthSettleAccount.getText().toString());
        assertFalse(settle.settleBtn.isEnabled());
        assertEquals(View.VISIBLE, settle.wealthSettleAccountHint.getVisibility());

        // typed, then cleared: the button is off and nothing is settled
        settle.wealthSettleAccount.setText("40");
        // Clearing the field after typing turns the button off again, and clicking it still sends
        // nothing.
        settle.wealthSettleAccount.setText("");
        assertFalse(settle.settleBtn.isEnabled());
        click(settle.settleBtn);
        assertFalse(received("/appapi/capital/validate"));

        // a leading zero is dropped from the amount
        settle.wealthSettleAccount.setText("05");
        // The field rewrites "05" as "5" as soon as it is set.
        assertEquals("5", settle.wealthSettleAccount.getText().toString());

        settle.wealthSettleAccount.setText("50");
        // 50 lies between the 3 minimum and the 150 settleable, so the button is enabled; the
        // confirm popup must be accepted before the settle request goes out.
        assertTrue(settle.settleBtn.isEnabled());
        click(settle.settleBtn);
        click(latestPopup().findViewById(R.id.btnConfirm));
        assertTrue(received("/appapi/capital/settle"));
        WealthSettleSuccessActivity done = open(settle, WealthSettleSuccessActivity.class);
        assertEquals("结算成功", done.resultTitle.getText().toString());
        assertEquals("50.00", done.settleAmount.getText().toString());

        click(row(income.wealthRv, 2));
        WealthSettleListActivity settled = open(income, WealthSettleListActivity.class);
        View first = row(settled.settleRv, 0);
        // Row 0 of the settle records is expected to be the 50.00 just settled, now waiting for
        // review.
        assertEquals("50.00", text(first, R.id.amount_tv));
        assertEquals("待审核", text(first, R.id.subject_tv));
    }

    @Test
    public void c_aMemberWithoutAnAccountOpensOneWithTheSmsCode() throws Exception {
        // Mobile 13900000017 has no wealth account yet.
        fromMine("13900000017", R.id.income_embodiment);
        WithdrawalActivity commissions = open(home, WithdrawalActivity.class);
        // on the settle screen, with an amount typed, the button still goes to opening one
        click(commissions.findViewById(R.id.wealth_settle));
        WealthSettleActivity settle = open(commissions, WealthSettleActivity.class);
        settle.wealthSettleAccount.setText("500");
        // Without an account the settle button offers to open one, and it stays enabled even with
        // 500 typed.
        assertEquals("去开通", settle.settleBtn.getText().toString());
        assertTrue(settle.settleBtn.isEnabled());
        click(commissions.findViewById(R.id.wealth_account));
        NotWealthAccountActivity none = open(commissions, NotWealthAccountActivity.class);
        click(none.findViewById(R.id.regButton));
        WealthAccountRegisterActivity form = open(none, WealthAccountRegisterActivity.class);
        assertEquals("福利账户开通", form.wealthTitle.getText().toString());

        form.accountName.setText("李雷");
        form.idCard.setText("110101199003071234");
        form.accountMobile.setText("13900000017");
        form.accountBlank.setText("建设银行");
        form.accountBlankNum.setText("6217000010001234");
        click(form.tvSend);
        // The code is requested before the form is complete; lastSmsCode below reads back the code
        // the server sent.
        assertEquals("手机验证码发送成功", ShadowToast.getTextOfLatestToast());
        // incomplete: no code yet, then the policy unticked
        click(form.accountReg);
        // Submitting is refused first for the missing code and then for the unticked policy, each
        // with its own toast, and no register request is made.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        form.accountCode.setText(server.lastSmsCode("13900000017"));
        click(form.accountReg);
        assertEquals("请先勾选优享购福利账户服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(received("/appapi/capital/register"));

        form.rbPolicy.setChecked(true);
        click(form.accountReg);
        // Registering shows two popups in turn, confirmed with tvConfirm and then btnSecond, after
        // which the form closes.
        click(latestPopup().findViewById(R.id.tvConfirm));
        click(latestPopup().findViewById(R.id.btnSecond));
        assertTrue(form.isFinishing());

        // now the account entry opens the account page
        click(commissions.findViewById(R.id.wealth_account));
        WealthAccountInfoActivity account = open(commissions, WealthAccountInfoActivity.class);
        // The newly opened account starts with a balance of 0.00.
        assertEquals("0.00", account.accountBalance.getText().toString());
    }

    @Test
    public void d_theBankCardIsChangedFromTheSettleScreen() throws Exception {
        fromMine("13800000000", R.id.income_embodiment);
        WithdrawalActivity commissions = open(home, WithdrawalActivity.class);
        click(commissions.findViewById(R.id.wealth_settle));
        WealthSettleActivity settle = open(commissions, WealthSettleActivity.class);
        click(settle.updateAccount);
        WealthAccountRegisterActivity form = open(settle, WealthAccountRegisterActivity.class);
        assertEquals("福利账户修改", form.wealthTitle.getText().toString());
        // In change mode the title switches and the name field is locked, while the bank fields
        // stay editable.
        assertFalse(form.accountName.isEnabled());

        form.accountBlank.setText("招商银行");
        form.accountBlankNum.setText("6225880000005678");
        click(form.accountReg);
        assertEquals("福利账号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The finished form does not resume the separately built settle screen, so onStart is
        // called by hand; it reloads the account and shows the new bank.
        settle.onStart();
        AppStartTest.settle();
        assertEquals("招商银行", settle.wealthBlank.getText().toString());
    }

    @Test
    public void e_theAccountPageExchangesThroughTheWebPage() throws Exception {
        fromMine("13800000000", R.id.income_embodiment);
        WithdrawalActivity commissions = open(home, WithdrawalActivity.class);
        click(commissions.findViewById(R.id.wealth_account));
        WealthAccountInfoActivity account = open(commissions, WealthAccountInfoActivity.class);
        assertEquals("100.00", account.accountRedeem.getText().toString());

        click(account.findViewById(R.id.wealth_exchange));
        // The exchange click first asks the server for a pre-exchange, and the web page then loads
        // an address containing "/exchange/EX".
        assertTrue(received("/appapi/capital/preexchange"));
        WealthExchangeWebViewActivity page = open(account, WealthExchangeWebViewActivity.class);
        assertEquals("权益兑换", page.exchangeTitle.getText().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("/exchange/EX"));

        // the page reports a done exchange: the redeemed list opens
        bridge(page.webView).exchangeCallback("1");
        AppStartTest.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Intent redeemed = OrdersTest.next(page, WealthExchangeListActivity.class);
        assertEquals("20", redeemed.getStringExtra("exchangeStatus"));
    }

    @Test
    public void f_aRedeemedRightIsCopiedAndRecycled() throws Exception {
        fromMine("13800000000", R.id.income_embodiment);
        WithdrawalActivity commissions = open(home, WithdrawalActivity.class);
        click(commissions.findViewById(R.id.wealth_account));
        WealthAccountInfoActivity account = open(commissions, WealthAccountInfoActivity.class);
        click(account.findViewById(R.id.redeemed_list));
        WealthExchangeListActivity list = open(account, WealthExchangeListActivity.class);
        assertEquals("已兑换权益", list.exchangeTitle.getText().toString());
        View right = row(list.exchangeRv, 0);
        // Row 0 of the redeemed rights is EX0002, which is waiting to be recycled.
        assertEquals("EX0002", text(right, R.id.item_exchange_no));
        assertEquals("待回收", text(right, R.id.item_exchange_recycle_type));

        click(right.findViewById(R.id.item_wealth_exchange_record));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Tapping the record copies the exchange number to the clipboard.
        assertEquals("EX0002", ClipboardHelper.getInstance().readClipboardText());

        click(right.findViewById(R.id.item_recycle_button));
        // The recycle request carries 1212 in its path, and the web page then opens titled for
        // recycling.
        assertTrue(received("/appapi/capital/recycle/1212"));
        WealthExchangeWebViewActivity page = open(list, WealthExchangeWebViewActivity.class);
        assertEquals("权益回收", page.exchangeTitle.getText().toString());
        bridge(page.webView).recoveryCallback("1");
        AppStartTest.settle();
        assertEquals("回收成功", ShadowToast.getTextOfLatestToast());
        // recoveryCallback("1") reports a finished recycle and starts the list with exchangeStatus
        // "100".
        assertEquals("100", OrdersTest.next(page, WealthExchangeListActivity.class).getStringExtra("exchangeStatus"));
    }

    static WealthExchangeWebViewActivity.WebExchangeBridge bridge(WebView webView) {
        // Looks up the object the page registered as a JavaScript interface under the name "App";
        // assertNotNull fails early if the page did not register it.
        Object bridge = shadowOf(webView).getJavascriptInterface("App");
        assertNotNull(bridge);
        return (WealthExchangeWebViewActivity.WebExchangeBridge) bridge;
    }
}

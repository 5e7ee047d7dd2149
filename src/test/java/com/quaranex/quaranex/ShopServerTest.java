package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.SummaryAmtModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import api.response.ApiResponse;
import app.api.ApiClient;
import app.api.ShopApi;
import shopserver.ShopServer;

/**
 * The stand-in shop server through the app's own ApiClient and ShopApi.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {

    /**
     * This is the same instance StandIn keeps for the whole run, not a fresh one, so rows written
     * here stay on it for later test classes unless one of them calls StandIn.freshServer().
     */
    private static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Runs in @BeforeClass so the base URL property is set before the Robolectric Application
        // and its clients are created.
        server = StandIn.server();
    }

    @Before
    public void clicks() throws Exception {
        StandIn.freshClicks();
    }

    private static ApiClient api() {
        // A new client for each call, tied to the Robolectric Application of the current test.
        return new ApiClient(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the token that StandIn.signIn has already stored under "token", so calls made
     * afterwards are signed in.
     */
    static String signIn(String mobile) throws Exception {
        return StandIn.signIn(mobile);
    }

    @Test
    public void signInWithTheLoggedCodeGivesATokenAndAWrongCodeFails() throws Exception {
        String token = signIn("13900000001");
        assertFalse(token.isEmpty());
        // The server writes the SMS it sends to its log, and the log line contains the mobile
        // number.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("13900000001")));

        Got<SingleDataResult<LoginResultModel>> wrong = new Got<>();
        // Chooses a code that cannot match the one the server logged: if the last code is "000000"
        // it sends "111111", and otherwise "000000" (a logged "482913" gives "000000").
        api().loginByMobile("13900000001", "000000".equals(server.lastSmsCode("13900000001")) ? "111111" : "000000",
                null, Got.single(LoginResultModel.class, wrong));
        assertFalse(wrong.await().isSuccess());
        // A failed login still returns a reply: the status code, compared as a string, must not be
        // "200", and the message must not be empty.
        assertFalse(wrong.value.getStatusCode().equals("200"));
        assertFalse(wrong.value.getMessage().isEmpty());
    }

    @Test
    public void callsThatNeedTheTokenFailWithoutIt() throws Exception {
        // Without a stored token the next call goes out unauthenticated, and the server is
        // expected to answer with status "401".
        SPUtils.getInstance().remove("token");
        Got<PageDataResult<AddressModel>> list = new Got<>();
        api().searchDeliveryAddresses(Got.page(AddressModel.class, list));
        assertFalse(list.await().isSuccess());
        assertEquals("401", list.value.statusCode);
    }

    @Test
    public void aSavedAddressIsListedAfterwards() throws Exception {
        signIn("13900000002");
        AddressModel address = new AddressModel();
        address.contacts = "Li Lei";
        address.mobile = "13900000002";
        address.buildingno = "8 Garden Road";
        Got<ApiResponse> saved = new Got<>();
        // The address is sent without a seqId; the list check below then requires that the server
        // assigned one.
        api().saveDeliveryAddress(address, Got.result(saved));
        assertTrue(saved.await().isSuccess());

        Got<PageDataResult<AddressModel>> list = new Got<>();
        api().searchDeliveryAddresses(Got.page(AddressModel.class, list));
        assertTrue(list.await().isSuccess());
        // Matches by contact name instead of by position, so other addresses already in the list
        // do not affect the result.
        assertTrue(list.value.getDatas().stream().anyMatch(a -> "Li Lei".equals(a.contacts) && a.seqId != null));
    }

    @Test
    public void anItemAppendedToTheCartComesBackInTheCartAndTheSummary() throws Exception {
        signIn("13900000003");
        ShopApi shop = new ShopApi(RuntimeEnvironment.getApplication());
        Got<ApiResponse> appended = new Got<>();
        // Only two of these arguments are read back: "QX003-S" as itemSku and 2 as itemQty.
        shop.appendCart(59.0, 2, "QX003-S", "2", "QX003", 59.0, 79.0, "", true, Got.result(appended));
        assertTrue(appended.await().isSuccess());

        Got<SingleDataResult<ShoppingCarListModel>> cart = new Got<>();
        shop.getCart(Got.single(ShoppingCarListModel.class, cart));
        // Takes the first item of the first group, which assumes this mobile's cart held nothing
        // before the append.
        ShoppingCarListModel.ShoppingCarGoods line = cart.await().getData().cart.GS.get(0).cartItems.get(0);
        assertEquals("QX003-S", line.itemSku);
        assertEquals(2, line.itemQty);

        SummaryCartReq req = new SummaryCartReq();
        SummaryCartReq.CartItem item = new SummaryCartReq.CartItem();
        item.itemSku = line.itemSku;
        item.itemQty = line.itemQty;
        // Only the SKU and quantity are sent, so the server must price the line itself.
        req.cartItems = List.of(item);
        Got<SingleDataResult<SummaryAmtModel>> summary = new Got<>();
        shop.summarizeCart(req, Got.single(SummaryAmtModel.class, summary));
        // 118.0 is 2 × 59.0, the quantity times the 59.0 price given to appendCart; the 0.001
        // delta absorbs floating-point error.
        assertEquals(118.0, summary.await().getData().totalCargoAmount, 0.001);
    }
}

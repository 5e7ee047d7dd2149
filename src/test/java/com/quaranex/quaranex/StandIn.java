package com.quaranex.quaranex;

import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.LoginResultModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import api.response.ApiResponse;
import app.api.ApiClient;
import http.HttpClient;
import shopserver.ShopServer;

/**
 * The one stand-in shop server of a test run, and what tests do with it as a user would.
 */
public final class StandIn {

    private static ShopServer server;

    /**
     * Starts the server once per run and points the app at it: call it before the Application
     * starts (@BeforeClass).
     */
    public static synchronized ShopServer server() throws Exception {
        if (server == null) {
            server = ShopServer.start();
        }
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** A new server, seeded afresh, for tests that change the seed's own rows (orders, after-sales). */
    public static synchronized ShopServer freshServer() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /**
     * ButterKnife's click debounce is static and re-enabled by a post that a finished test's looper
     * drops: call it before each test that clicks (@Before).
     */
    public static void freshClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs in by the code the server logged for the mobile and stores the token as the app does. */
    public static String signIn(String mobile) throws Exception {
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        Got<ApiResponse> sent = new Got<>();
        api.sendVerifyCode(mobile, Got.result(sent));
        assertTrue(sent.await().isSuccess());
        Got<SingleDataResult<LoginResultModel>> login = new Got<>();
        api.loginByMobile(mobile, server().lastSmsCode(mobile), null, Got.single(LoginResultModel.class, login));
        String token = login.await().getData().vipLoginToken.token;
        SPUtils.getInstance().put("token", token);
        return token;
    }
}

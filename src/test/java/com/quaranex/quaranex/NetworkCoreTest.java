/*
 * Checks the networking core against a MockWebServer whose address is published through
 * HttpClient's base URL property. Each test queues exactly one reply per request and removes the
 * request afterwards with takeRequest, so replies and requests stay paired across tests. The parse
 * helper sends one POST through HttpClient and passes the raw response to the result kind under
 * test. It keeps whatever reached onResponse or onError. The envelope cases are a success with
 * data, a body whose statusCode reports failure, a non-JSON body, and an HTTP error status.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.response.ApiResponse;
import app.api.ApiClient;
import app.api.ShopApi;
import callback.BillTrackCallback;
import callback.Callback;
import callback.ListenerCallback;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;
import http.HttpClient;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The networking core against a local HTTP server: what ApiClient and ShopApi send, and how each
 * result kind reads the server's envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    /**
     * One server for the class; a reply left queued or a request not taken would leak into the
     * next test.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends in /api, which is why every recorded path below starts with
        // /api/appapi/.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url("/api").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls up to 500 times, about 10 ms apart, until onAfter has recorded "after", running
     * main-looper tasks in between because callbacks are delivered there.
     */
    private static <T> void await(List<String> events) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains("after"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback finished: " + events, events.contains("after"));
    }

    private static void respond(String body) {
        // Sets a JSON content type explicitly for the request-shape tests.
        server.enqueue(new MockResponse().setBody(body).setHeader("Content-Type", "application/json"));
    }

    /**
     * Runs one request through the real client and returns what the given kind parsed from the
     * body, or the exception handed to onError.
     */
    private static <T> Object parse(MockResponse response, Callback<T> kind) throws Exception {
        // The reply is queued before the call, since MockWebServer answers requests in queue
        // order.
        server.enqueue(response);
        List<String> events = new ArrayList<>();
        Object[] out = new Object[1];
        // The path is unimportant here; only how the body is parsed is being tested.
        HttpClient.getInstance().post("/appapi/any").build().execute(new Callback<T>() {
            @Override
            public T parseNetworkResponse(Response response, int id) throws Exception {
                // Parsing is delegated to the kind under test, so its reading of the envelope is
                // what gets checked.
                return kind.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(T result, int id) {
                out[0] = result;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Storing the exception in the same slot lets the caller tell a transport failure
                // from a parsed failure by its type.
                out[0] = e;
            }

            @Override
            public void onAfter(int id) {
                // onAfter is the signal await waits for; it runs after either onResponse or
                // onError.
                events.add("after");
            }
        });
        await(events);
        // Drains the recorded request so the next takeRequest in any test sees its own request.
        server.takeRequest();
        return out[0];
    }

    private static Object parse(String body, Callback<?> kind) throws Exception {
        return parse(new MockResponse().setBody(body), kind);
    }

    /**
     * A failure reported inside a normal reply: statusCode 500 in the body, with errMsg as the
     * text each kind should expose.
     */
    private static final String FAILED = "{\"statusCode\":\"500\",\"errMsg\":\"库存不足\",\"data\":{}}";
    /**
     * Not JSON at all, to see how each kind reports a body it cannot read.
     */
    private static final String MALFORMED = "<html>bad gateway</html>";

    @Test
    public void apiClientSendsTokenPathAndJsonBody() throws Exception {
        // The stored token is sent as the raw Authorization header value, with no prefix.
        SPUtils.getInstance().put("token", "tok-1");
        List<String> events = new ArrayList<>();
        ApiResponse[] out = new ApiResponse[1];
        respond("{\"statusCode\":\"200\",\"errMsg\":\"\",\"data\":null}");
        new ApiClient(RuntimeEnvironment.getApplication()).addFeedback("1", "too slow", null, new ResultCallback() {
            @Override
            public void onBefore(int id) {
                events.add("before");
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                // Callbacks are delivered on the main thread, which is why await must keep idling
                // the main looper.
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                out[0] = response;
                events.add("response");
            }

            @Override
            public void onAfter(int id) {
                events.add("after");
            }
        });
        await(events);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // ApiClient's endpoints sit under /appapi/ beneath the base URL.
        assertTrue(request.getPath(), request.getPath().startsWith("/api/appapi/"));
        assertEquals("tok-1", request.getHeader("Authorization"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        String body = request.getBody().readUtf8();
        // The feedback text is sent in a JSON field named feedbackContent.
        assertTrue(body, body.contains("\"feedbackContent\":\"too slow\""));
        // The three callbacks run in this order exactly once.
        assertEquals(List.of("before", "response", "after"), events);
        assertTrue(out[0].isSuccess());
    }

    @Test
    public void shopApiSendsHeaderOnlyWithTokenAndJsonBody() throws Exception {
        // As on a start with no saved token (the token interceptor reads it once, at start).
        SPUtils.getInstance().remove("token");
        ((Application) RuntimeEnvironment.getApplication()).initSdks();
        ShopApi api = new ShopApi(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        ResultCallback done = new ResultCallback() {
            @Override
            public void onAfter(int id) {
                events.add("after");
            }
        };
        // The GET reply has empty data; only the request's shape matters here.
        respond("{\"statusCode\":\"200\",\"data\":{}}");
        api.getGoodsStyle(7, new SingleDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onAfter(int id) {
                events.add("after");
            }
        });
        await(events);
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        // The style id, 7, is part of the path, not a query parameter.
        assertEquals("/api/appapi/item/find/itemstyle/7", get.getPath());
        // With no token stored, the header is left out rather than sent empty.
        assertNull("no token, no header", get.getHeader("Authorization"));

        // A token stored after startup still shows up in the next request's header, as the POST
        // below checks.
        SPUtils.getInstance().put("token", "tok-2");
        // Clearing the events lets await wait for the second call's onAfter instead of seeing the
        // first one's.
        events.clear();
        respond("{\"statusCode\":\"200\"}");
        api.saveFavorite(12L, "GD", done);
        await(events);
        RecordedRequest post = server.takeRequest();
        assertEquals("/api/appapi/vipFavorite/saveFavorite", post.getPath());
        assertEquals("tok-2", post.getHeader("Authorization"));
        String body = post.getBody().readUtf8();
        // The favourite is sent as a JSON body with a numeric styleId and a string styleCode.
        assertTrue(body, body.contains("\"styleId\":12") && body.contains("\"styleCode\":\"GD\""));
    }

    @Test
    public void singleDataResultUnwrapsInnerDataAndReadsDates() throws Exception {
        SingleDataCallback<MemberModel.Vip> kind = new SingleDataCallback<>(MemberModel.Vip.class);
        // When data holds its own data object, the inner object is what gets read.
        SingleDataResult<MemberModel.Vip> ok = (SingleDataResult<MemberModel.Vip>) parse(
                "{\"statusCode\":\"200\",\"data\":{\"data\":{\"mobile\":\"138\",\"birthday\":\"/Date(1600000000000+0800)/\"}}}", kind);
        assertTrue(ok.isSuccess());
        assertEquals("138", ok.getData().mobile);
        // "/Date(1600000000000+0800)/" gives a time of 1600000000000 ms; the +0800 suffix does not
        // shift it.
        assertEquals(1600000000000L, ok.getData().birthday.getTime());
        SingleDataResult<MemberModel.Vip> millis = (SingleDataResult<MemberModel.Vip>) parse(
                "{\"statusCode\":\"200\",\"data\":{\"birthday\":1600000000000}}", kind);
        assertEquals(1600000000000L, millis.getData().birthday.getTime());

        SingleDataResult<?> failed = (SingleDataResult<?>) parse(FAILED, kind);
        assertFalse(failed.isSuccess());
        assertEquals("库存不足", failed.getMessage());
        // A failed status leaves data null even though the body holds an empty data object.
        assertNull(failed.getData());
        SingleDataResult<?> malformed = (SingleDataResult<?>) parse(MALFORMED, kind);
        assertFalse(malformed.isSuccess());
        // An unreadable body becomes a failed result with a fixed message instead of going to
        // onError.
        assertEquals("数据转换异常", malformed.getMessage());
        SingleDataResult<?> array = (SingleDataResult<?>) parse("{\"statusCode\":\"200\",\"data\":[]}", kind);
        // A success status is not enough: if data is an array rather than an object, the result is
        // a failure.
        assertFalse("data must be an object", array.isSuccess());
    }

    @Test
    public void pageDataResultReadsRowsAndPager() throws Exception {
        PageDataCallback<MemberModel.Vip> kind = new PageDataCallback<>(MemberModel.Vip.class);
        PageDataResult<MemberModel.Vip> ok = (PageDataResult<MemberModel.Vip>) parse(
                "{\"statusCode\":\"200\",\"data\":{\"rows\":[{\"mobile\":\"1\"},{\"mobile\":\"2\"}],\"page\":2,\"total\":3,\"records\":25}}", kind);
        assertTrue(ok.isSuccess());
        assertEquals(2, ok.getDatas().size());
        assertEquals("2", ok.getDatas().get(1).mobile);
        assertEquals(2, ok.getPager().page);
        assertEquals(25, ok.getPager().records);

        PageDataResult<?> failed = (PageDataResult<?>) parse(FAILED, kind);
        assertFalse(failed.isSuccess());
        assertEquals("库存不足", failed.getMessage());
        PageDataResult<?> malformed = (PageDataResult<?>) parse(MALFORMED, kind);
        assertFalse(malformed.isSuccess());
        assertEquals("数据转换异常", malformed.getMessage());
    }

    @Test
    public void billTrackResultKeepsItsOwnDataField() throws Exception {
        BillTrackCallback<MemberModel> kind = new BillTrackCallback<>(MemberModel.class);
        SingleDataDataListResult<MemberModel> ok = (SingleDataDataListResult<MemberModel>) parse(
                "{\"statusCode\":\"200\",\"data\":{\"vip\":{\"mobile\":\"139\"}}}", kind);
        assertTrue(ok.isSuccess());
        assertEquals("139", ok.getData().vip.mobile);

        SingleDataDataListResult<?> failed = (SingleDataDataListResult<?>) parse(FAILED, kind);
        assertFalse(failed.isSuccess());
        assertEquals("库存不足", failed.getMessage());
        SingleDataDataListResult<?> malformed = (SingleDataDataListResult<?>) parse(MALFORMED, kind);
        assertFalse(malformed.isSuccess());
        assertEquals("数据转换异常", malformed.getMessage());
    }

    @Test
    public void listenerResultReadsAnArrayOrAnArrayInsideData() throws Exception {
        ListenerCallback<MemberModel.Vip> kind = new ListenerCallback<>(MemberModel.Vip.class);
        SingleDataListResult<MemberModel.Vip> bare = (SingleDataListResult<MemberModel.Vip>) parse(
                "{\"statusCode\":\"200\",\"data\":[{\"mobile\":\"1\"},{\"mobile\":\"2\"}]}", kind);
        assertTrue(bare.isSuccess());
        assertEquals(2, bare.getDatas().size());
        SingleDataListResult<MemberModel.Vip> wrapped = (SingleDataListResult<MemberModel.Vip>) parse(
                "{\"statusCode\":\"200\",\"data\":{\"data\":[{\"mobile\":\"3\"}]}}", kind);
        assertEquals("3", wrapped.getDatas().get(0).mobile);

        SingleDataListResult<?> failed = (SingleDataListResult<?>) parse(FAILED, kind);
        assertFalse(failed.isSuccess());
        assertEquals("库存不足", failed.getMessage());
        SingleDataListResult<?> malformed = (SingleDataListResult<?>) parse(MALFORMED, kind);
        assertFalse(malformed.isSuccess());
        assertEquals("数据转换异常", malformed.getMessage());
    }

    @Test
    public void apiResponseReadsOnlyTheStatus() throws Exception {
        ResultCallback kind = new ResultCallback();
        // statusCode is read as success whether it arrives as a number, 200, or as a string,
        // "200".
        assertTrue(((ApiResponse) parse("{\"statusCode\":200,\"errMsg\":\"ok\"}", kind)).isSuccess());
        ApiResponse failed = (ApiResponse) parse(FAILED, kind);
        assertFalse(failed.isSuccess());
        // On failure the server's errMsg is exposed through the message field.
        assertEquals("库存不足", failed.message);
        ApiResponse malformed = (ApiResponse) parse(MALFORMED, kind);
        assertFalse(malformed.isSuccess());
        assertEquals("数据转换异常", malformed.message);
    }

    @Test
    public void httpErrorStatusGoesToOnError() throws Exception {
        // An HTTP 502 with a readable body still reaches onError; the body is not parsed.
        Object outcome = parse(new MockResponse().setResponseCode(502).setBody(FAILED), new ResultCallback());
        // The outcome is printed in the assertion message so a wrongly parsed result shows up in
        // the failure.
        assertTrue(String.valueOf(outcome), outcome instanceof java.io.IOException);
    }
}

/*
 * Runs one built OkHttp Request. execute() calls onBefore on the caller's thread, then enqueues
 * the request on the shared NetworkConfig client. The body is buffered on OkHttp's thread and
 * posted to the main looper. Transport, status, read and parse failures all go through fail(), so
 * each of those paths ends in onError then onAfter.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import callback.Callback;
import http.NetworkConfig;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one request on OkHttp's threads. The body is read there; parsing and every callback method
 * run on the main thread, in the order onBefore, onResponse or onError, onAfter.
 */
public class RequestCall {

    private final Request request;
    /**
     * Every callback method gets 0 as its id.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(id);
        NetworkConfig.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> fail(callback, call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A code outside 200–299 becomes an error; a 404 gives "request failed,
                    // response code is 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    // Read here, off the main thread; parse there.
                    ResponseBody body = response.body();
                    // bytes() loads the whole body into memory, so the finally block can close the
                    // original response while the main thread still parses this copy.
                    ResponseBody copy = ResponseBody.create(body.contentType(), body.bytes());
                    Response read = response.newBuilder().body(copy).build();
                    main.post(() -> deliver(callback, call, read));
                } catch (Exception e) {
                    main.post(() -> fail(callback, call, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(Callback<T> callback, Call call, Response response) {
        T result;
        try {
            // An exception while parsing goes to onError instead of onResponse.
            result = callback.parseNetworkResponse(response, id);
        } catch (Exception e) {
            fail(callback, call, e);
            return;
        }
        callback.onResponse(result, id);
        callback.onAfter(id);
    }

    private <T> void fail(Callback<T> callback, Call call, Exception e) {
        callback.onError(call, e, id);
        callback.onAfter(id);
    }
}

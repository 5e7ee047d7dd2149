/*
 * Holds what one asynchronous API call delivered, so a test can wait for it and read it. Each
 * factory method wraps a Got in a callback that stores the response or the exception and sets done
 * in onAfter. await drives the main looper until done is set or its time runs out, then returns
 * value.
 */
package com.quaranex.quaranex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;

import api.response.ApiResponse;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;
import okhttp3.Call;

/**
 * What one API call delivered to its callback; await() runs the main looper until it finished.
 */
public class Got<T> {

    /**
     * Stays null unless onResponse ran; after a failed call, read error instead.
     */
    public T value;
    public Exception error;
    /**
     * volatile, so a write made on another thread is seen by the polling loop in await.
     */
    private volatile boolean done;

    public T await() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, stopping early once done is set.
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the final check; the assertion then fails the
        // test instead of quietly returning null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the call finished", done);
        return value;
    }

    public static <M> SingleDataCallback<M> single(Class<M> type, Got<SingleDataResult<M>> got) {
        // done is set only in onAfter, so await waits for onAfter rather than for onResponse or
        // onError.
        return new SingleDataCallback<M>(type) {
            @Override
            public void onResponse(SingleDataResult<M> response, int id) {
                got.value = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                got.error = e;
            }

            @Override
            public void onAfter(int id) {
                got.done = true;
            }
        };
    }

    public static <M> PageDataCallback<M> page(Class<M> type, Got<PageDataResult<M>> got) {
        // Same as single, for paged replies.
        return new PageDataCallback<M>(type) {
            @Override
            public void onResponse(PageDataResult<M> response, int id) {
                got.value = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                got.error = e;
            }

            @Override
            public void onAfter(int id) {
                got.done = true;
            }
        };
    }

    public static ResultCallback result(Got<ApiResponse> got) {
        // For replies with no model class, which arrive as a plain ApiResponse.
        return new ResultCallback() {
            @Override
            public void onResponse(ApiResponse response, int id) {
                got.value = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                got.error = e;
            }

            @Override
            public void onAfter(int id) {
                got.done = true;
            }
        };
    }
}

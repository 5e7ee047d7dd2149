/*
 * Turns a response body into a SingleDataListResult typed by the class given at construction, for
 * onResponse to receive.
 */
package callback;

import com.quaranex.quaranex.server.results.SingleDataListResult;

import okhttp3.Response;

/**
 * Parses the body into a SingleDataListResult of the given class.
 */
public class ListenerCallback<T> extends Callback<SingleDataListResult<T>> {

    /**
     * Class object for T, which erasure would otherwise hide from the parser.
     */
    private final Class<T> type;

    public ListenerCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public SingleDataListResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once, in full, as a string. Any exception thrown here goes to onError
        // instead of onResponse.
        return new SingleDataListResult<>(response.body().string(), type);
    }
}

/*
 * Turns a response body into a SingleDataDataListResult whose entries are of the class given at
 * construction. Callback's flow then hands that result to onResponse.
 */
package callback;

import com.quaranex.quaranex.server.results.SingleDataDataListResult;

import okhttp3.Response;

/**
 * Parses the body into a SingleDataDataListResult of the given class.
 */
public class BillTrackCallback<T> extends Callback<SingleDataDataListResult<T>> {

    /**
     * Needed because generics are erased at run time, so parsing needs the class object to build
     * entries of T.
     */
    private final Class<T> type;

    public BillTrackCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public SingleDataDataListResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body into memory and can be called only once per response.
        return new SingleDataDataListResult<>(response.body().string(), type);
    }
}

/*
 * Turns a response body into a SingleDataResult whose data is of the class given at construction.
 */
package callback;

import com.quaranex.quaranex.server.results.SingleDataResult;

import okhttp3.Response;

/**
 * Parses the body into a SingleDataResult of the given class.
 */
public class SingleDataCallback<T> extends Callback<SingleDataResult<T>> {

    /**
     * Carries T's class to the parser, since the type argument is erased at run time.
     */
    private final Class<T> type;

    public SingleDataCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public SingleDataResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as a string and parses it. The body cannot be read a second time
        // after this.
        return new SingleDataResult<>(response.body().string(), type);
    }
}

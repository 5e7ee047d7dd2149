package callback;

import com.quaranex.quaranex.server.results.PageDataResult;

import okhttp3.Response;

/**
 * Parses the body into a PageDataResult of the given class.
 */
public class PageDataCallback<T> extends Callback<PageDataResult<T>> {

    private final Class<T> type;

    public PageDataCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public PageDataResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        return new PageDataResult<>(response.body().string(), type);
    }
}

package callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's outcome on the main thread: onBefore, then parseNetworkResponse and
 * onResponse, or onError when the request fails or its body can't be parsed, then onAfter.
 */
public abstract class Callback<T> {

    public void onBefore(int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
    }
}

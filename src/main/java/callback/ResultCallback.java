package callback;

import api.response.ApiResponse;

import okhttp3.Response;

/**
 * For calls whose answer carries only statusCode and errMsg.
 */
public class ResultCallback extends Callback<ApiResponse> {

    @Override
    public ApiResponse parseNetworkResponse(Response response, int id) throws Exception {
        return new ApiResponse(response.body().string());
    }
}

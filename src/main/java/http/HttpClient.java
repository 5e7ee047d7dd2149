package http;

import android.content.Context;

import request.GetRequest;
import request.PostRequest;

/**
 * Makes the app's requests: each path is appended as it is to the base URL given to init. The
 * system property {@value #BASE_URL_PROPERTY}, when set, replaces that base URL (tests and the
 * start command point it at the local stand-in server).
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "shop.api.url";

    private static final HttpClient INSTANCE = new HttpClient();

    private String baseUrl = "";

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String tokenUrl, String baseUrl, String versionName, int versionCode) {
        this.baseUrl = System.getProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public GetRequest get(String path) {
        return new GetRequest(baseUrl + path);
    }

    public GetRequest fetch(String path) {
        return get(path);
    }

    public PostRequest post(String path) {
        return new PostRequest(baseUrl + path);
    }

    public PostRequest postString(String path) {
        return post(path);
    }
}

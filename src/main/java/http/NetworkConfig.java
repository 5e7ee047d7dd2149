package http;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that every request of the app goes through; Application sets it at
 * start.
 */
public class NetworkConfig {

    private static OkHttpClient client;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * A plain client is made if nothing was set, so requests still run before Application starts.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}

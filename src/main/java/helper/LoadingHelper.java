package helper;

/**
 * Shared message state: whether the message list still waits for a refresh, and the unread count
 * last reported by the server.
 */
public class LoadingHelper {

    private static boolean loading;

    private static int unreadCount;

    public static void setLoading(boolean value) {
        loading = value;
    }

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}

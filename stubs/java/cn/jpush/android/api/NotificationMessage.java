// Stand-in for the JPush SDK (a push service, not served by Maven Central): only the members the
// app reads. A notification as the SDK hands it to JPushMessageReceiver.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;

    public String notificationTitle;

    public String notificationContent;

    /**
     * The extras sent with the notification, as JSON.
     */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}

package event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens registered for user-info events (UserFragment, a UserInfoListener, registers
 * while its view lives). Nothing in the app posts such an event yet.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

}

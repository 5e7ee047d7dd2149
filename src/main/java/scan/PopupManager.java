package scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a scan result from the scan screen to whoever registered for it (the card payment popup,
 * the user page).
 */
public class PopupManager {

    private static final PopupManager INSTANCE = new PopupManager();

    private final List<PopupCallback> callbacks = new ArrayList<>();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(PopupCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(PopupCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Passes the result to every registered callback; a callback may remove itself meanwhile.
     */
    public void setScanResult(String result) {
        for (PopupCallback callback : new ArrayList<>(callbacks)) {
            callback.addScannedCard(result);
        }
    }
}

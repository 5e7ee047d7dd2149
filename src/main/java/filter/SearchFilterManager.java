/*
 * A lazily created registry that passes each filter change to every registered tab. Each setter
 * walks a copy of the list taken under the lock. This lets a listener register or unregister
 * during its callback, and the callbacks run outside the lock on the caller's thread.
 */
package filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the after-sales screen's filter bar (type menu, keyword, time sheet) to its status tabs:
 * each change is passed to every registered tab.
 */
public class SearchFilterManager {
    /**
     * Volatile, so double-checked locking publishes a fully built instance. The second null check
     * inside the lock stops two threads from each making one.
     */
    private static volatile SearchFilterManager instance;
    private final List<OnFilterChangeListener> listeners = new ArrayList<>();

    public static SearchFilterManager getInstance() {
        if (instance == null) {
            synchronized (SearchFilterManager.class) {
                if (instance == null) {
                    instance = new SearchFilterManager();
                }
            }
        }
        return instance;
    }

    public synchronized void register(OnFilterChangeListener listener) {
        // Null and repeated registrations are ignored, so a tab registered twice still hears each
        // change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(OnFilterChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The copy is taken under the same lock as register and unregister.
     */
    private synchronized List<OnFilterChangeListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void setTimeFilter(String timeFilter, String startOrderTime, String endOrderTime) {
        for (OnFilterChangeListener listener : snapshot()) {
            listener.onTimeFilterChanged(timeFilter, startOrderTime, endOrderTime);
        }
    }

    public void setGroupType(String groupbuyType) {
        for (OnFilterChangeListener listener : snapshot()) {
            listener.onGroupBuyTypeChanged(groupbuyType);
        }
    }

    public void setKeyword(String keyword) {
        for (OnFilterChangeListener listener : snapshot()) {
            listener.onFilterTextChanged(keyword);
        }
    }
}

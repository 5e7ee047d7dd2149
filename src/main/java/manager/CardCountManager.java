/*
 * An eager singleton list of CardCountListener. updateCount iterates a copy, so a listener may add
 * or remove itself while being told. None of its methods take a lock.
 */
package manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the available-card count a CardListFragment loaded to the listeners registered while
 * their views exist.
 */
public class CardCountManager {

    private static final CardCountManager INSTANCE = new CardCountManager();

    private final List<CardCountListener> listeners = new ArrayList<>();

    public static CardCountManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CardCountListener listener) {
        // Repeated additions are ignored, so each listener hears a count once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CardCountListener listener) {
        listeners.remove(listener);
    }

    public void updateCount(int count) {
        for (CardCountListener listener : new ArrayList<>(listeners)) {
            listener.onCountChanged(count);
        }
    }
}

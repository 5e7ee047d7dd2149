package settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide view settings of the live album screen: sort order, current sort tab and select
 * mode, shared by LiveDetailActivity and its photo list pages.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private final List<SettingsListener> listeners = new ArrayList<>();
    private String sortOrder = "asc";
    private String currentTab = "livePhoto";
    private boolean selectMode;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * The time-line page sorts its groups by the same order.
     */
    public String getTimeOrder() {
        return sortOrder;
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * The key of the selected tab ("livePhoto", "Hot" or "time").
     */
    public String getSortType() {
        return currentTab;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        for (SettingsListener listener : new ArrayList<>(listeners)) {
            listener.onSelectModeChanged(selectMode);
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Tells every listener to reload with the current sort order.
     */
    public void refresh() {
        for (SettingsListener listener : new ArrayList<>(listeners)) {
            listener.onSortChanged(sortOrder);
        }
    }

    public void addListener(SettingsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }
}

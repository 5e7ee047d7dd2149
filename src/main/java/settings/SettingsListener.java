package settings;

/**
 * Listens to the live album's shared view settings (see SettingsManager).
 */
public interface SettingsListener {

    /**
     * The sort order or the sort tab changed; the listener reloads its list.
     */
    void onSortChanged(String sortOrder);

    /**
     * Select mode was switched on or off.
     */
    void onSelectModeChanged(boolean selectMode);
}

package scan;

/**
 * Receives the text a scan produced, while registered with PopupManager.
 */
public interface PopupCallback {

    void addScannedCard(String key);
}

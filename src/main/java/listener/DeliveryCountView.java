package listener;

/**
 * A delivery host that shows how many goods are waiting for delivery, as counted by its goods tab.
 */
public interface DeliveryCountView {
    void updateAllDeliveryCount(int count);
}

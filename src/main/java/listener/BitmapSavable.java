package listener;

/**
 * A group-buy detail host that its goods tabs ask to reload the cart after they change it.
 */
public interface BitmapSavable {
    void refreshCart();
}

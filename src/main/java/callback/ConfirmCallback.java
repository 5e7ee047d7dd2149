package callback;

/**
 * The answer of a confirm dialog: true for the positive button.
 */
public interface ConfirmCallback {

    void onResult(boolean confirmed);
}

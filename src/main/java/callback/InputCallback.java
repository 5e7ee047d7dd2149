package callback;

/**
 * Receives the non-empty text a user submits in an input popup.
 */
public interface InputCallback {

    void onInput(String input);
}

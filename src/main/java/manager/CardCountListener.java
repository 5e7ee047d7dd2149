package manager;

/**
 * Told the number of available cards whenever a card list has loaded it (CardTypeFragment shows it
 * in its first tab's title).
 */
public interface CardCountListener {

    void onCountChanged(int count);
}

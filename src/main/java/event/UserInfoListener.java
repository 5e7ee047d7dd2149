package event;

/**
 * A screen that shows the signed-in member and reloads it when told the info changed.
 */
public interface UserInfoListener {
    void loadUserInfo();
}

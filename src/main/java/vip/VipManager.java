package vip;

/**
 * Told when the stored member level changes. Screens that show the level read it again from
 * UserSession when they resume, so nothing here holds a copy to update.
 */
public class VipManager {

    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }
}

package permission;

import java.util.List;

/**
 * The outcome of a permission request: the granted ones (all is true when nothing was refused)
 * and the refused ones (never is true when the system will no longer ask).
 */
public interface PermissionCallback {

    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}

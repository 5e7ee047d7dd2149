/*
 * checkPermissions is the all-or-nothing test. Request collects names and, on request(), drops
 * those already granted. If none remain, the callback runs at once. Otherwise a RequestFragment
 * without a view is added to the activity; it asks the system in onCreate, sorts the answer into
 * granted and denied, calls the callback and removes itself. with(Fragment) uses the host
 * activity, so the fragment is added to that activity.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and asks for runtime permissions. A request asks the system only for the permissions not
 * granted yet, through a fragment without a view that receives the answer.
 */
public class PermissionUtil {

    /**
     * Stops at the first permission not granted; an empty list gives true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request request(FragmentActivity activity) {
        return new Request(activity);
    }

    public static Request with(FragmentActivity activity) {
        return new Request(activity);
    }

    public static Request with(Fragment fragment) {
        // requireActivity throws if the fragment is not attached.
        return new Request(fragment.requireActivity());
    }

    /**
     * Opens the app's page in the system settings, where refused permissions can be granted.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // A context other than an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSettings(Context context, List<String> permissions) {
        startPermissionActivity(context, permissions);
    }

    public static class Request {

        private final FragmentActivity activity;
        private final List<String> permissions = new ArrayList<>();

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request permission(String... names) {
            // Each call appends, so chained calls combine their names.
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        public Request permissions(String... names) {
            return permission(names);
        }

        public void callback(PermissionCallback callback) {
            request(callback);
        }

        public void request(PermissionCallback callback) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Checked one at a time so only missing names are asked for. For example, CAMERA
                // granted and LOCATION not gives missing [LOCATION].
                if (!checkPermissions(activity, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                // Reports every requested name, as a fresh list.
                callback.onGranted(new ArrayList<>(permissions), true);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing;
            fragment.callback = callback;
            // Adding it with no tag and allowing state loss lets a request start even after the
            // activity's state was saved.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    public static class RequestFragment extends Fragment {

        /**
         * Set by Request just before the fragment is added and not saved in any bundle, so they
         * are null after the system recreates it.
         */
        List<String> permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system after the request's owner was gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is never checked in the result.
            requestPermissions(permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Becomes true if any refused permission no longer shows a rationale.
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // Both callbacks can run for one request. For example, CAMERA granted and LOCATION
            // refused gives onGranted([CAMERA], false) and then onDenied([LOCATION], never). An
            // empty answer calls neither.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            // Removing itself after each answer keeps the fragment from lingering or asking again.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Shares one lazily built AMap location client among listeners. startLocation configures the
 * client on first use and starts it. Both the client's result and any failure go through dispatch,
 * which copies the listener list under the lock and calls each listener outside it. stopLocation
 * keeps the client for the next start, while reset drops listeners and client so the next start
 * builds a new one.
 */
package location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.quaranex.quaranex.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * One AMap location client for the app: startLocation asks for one fix with address, and every
 * registered listener gets it (or null when the client cannot be made).
 */
public class ImSessionManager {
    private static volatile ImSessionManager instance;
    private final List<LocationListener> listeners = new ArrayList<>();
    private AMapLocationClient client;

    public interface LocationListener {
        void onLocationResult(AMapLocation location);
    }

    public static ImSessionManager getInstance() {
        if (instance == null) {
            synchronized (ImSessionManager.class) {
                if (instance == null) {
                    instance = new ImSessionManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addLocationListener(LocationListener listener) {
        // Null and repeated listeners are ignored, so each listener gets a result once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        try {
            if (client == null) {
                // Privacy consent is recorded before the client is constructed, as the AMap SDK
                // expects.
                AMapLocationClient.updatePrivacyShow(Application.getInstance(), true, true);
                AMapLocationClient.updatePrivacyAgree(Application.getInstance(), true);
                client = new AMapLocationClient(Application.getInstance());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // One fix per start: the client stops itself after the first result, and the
                // address is requested with it.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.setLocationListener(this::dispatch);
            }
            client.startLocation();
        } catch (Exception e) {
            // When the client cannot be built or started, listeners get null, so each must handle
            // a null location.
            dispatch(null);
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    private void dispatch(AMapLocation location) {
        List<LocationListener> targets;
        // The copy lets a listener remove itself from inside its callback.
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (LocationListener listener : targets) {
            listener.onLocationResult(location);
        }
    }

    /** Drops listeners and the client; for tests that start screens again. */
    public synchronized void reset() {
        listeners.clear();
        if (client != null) {
            client.stopLocation();
            client = null;
        }
    }
}

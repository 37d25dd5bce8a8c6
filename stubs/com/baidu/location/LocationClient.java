/*
 * Stand-in for the Baidu location SDK's LocationClient, as a device would answer: each start
 * delivers one fix to the registered listeners on the main thread. The position is the setting
 * held in the system properties "location.latitude" and "location.longitude" (Beijing,
 * 39.9042/116.4074, when unset); a setting that is not a number gives a failed fix (null).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        // The fix needs nothing from the context.
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    private static BDLocation locate() {
        try {
            double latitude = Double.parseDouble(System.getProperty("location.latitude", "39.9042"));
            double longitude = Double.parseDouble(System.getProperty("location.longitude", "116.4074"));
            return new BDLocation(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

// Stand-in for the Baidu location SDK (not served by Maven Central). There is no positioning service
// here: the device's location is the one a setting gives, the Java system property "feed.location" =
// "lat,lng[,province[,city[,district[,street]]]]" (e.g. "39.9,116.4,北京市,北京市,东城区"). With no such
// setting (or one that cannot be read) a request fails with TypeCriteriaException, as the SDK does when
// it has nothing to locate with. Results are delivered on the main thread, after start(), once per
// start (scan span 0, the SDK's default).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
    static final String PROPERTY = "feed.location";
    private static final String TAG = "LocationClient";

    private final Context context;
    private LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started = false;
    private BDLocation lastKnown;

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(this::locateOnce);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** The last successful result of this client, or null before the first one. */
    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }

    private void locateOnce() {
        if (!started) return;
        BDLocation location = readSetting(System.getProperty(PROPERTY), option.isNeedAddress);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (location.getLocType() == BDLocation.TypeNetWorkLocation) lastKnown = location;
        Log.d(TAG, "location for " + context.getPackageName() + ": " + location);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    static BDLocation readSetting(String setting, boolean withAddress) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeCriteriaException);
        if (setting == null || setting.trim().isEmpty()) return location;
        String[] parts = setting.split(",", -1);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            location.setLatitude(lat);
            location.setLongitude(lng);
        } catch (RuntimeException e) {
            Log.w(TAG, PROPERTY + " is not \"lat,lng,...\": " + setting);
            return location;
        }
        if (withAddress) {
            location.setAddress(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        return location;
    }

    private static String part(String[] parts, int i) {
        if (i >= parts.length) return null;
        String s = parts[i].trim();
        return s.isEmpty() ? null : s;
    }
}

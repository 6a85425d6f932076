// Stand-in for the Baidu location SDK (com.baidu.location), written for this project.
// No location server is reached. When started, the client reports one fix on the main thread:
// the newest last known position of the system LocationManager, with province, district and ad
// code from the nearest row of a small table of district centres (none when no row lies within
// MATCH_METRES). Without any known position the fix has type TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * start posts one report to the main looper, and the started flag blocks further posts until stop,
 * which also removes a report that has not yet run. So no fix repeats while the client is started,
 * unlike the Baidu SDK when a scan interval is set.
 */
public class LocationClient {
    private static final double[][] CENTRES = {
            {39.9288, 116.4164}, {31.2317, 121.4846}, {23.1290, 113.2668},
            {22.5228, 114.0545}, {30.2596, 120.1300}, {30.6570, 104.0830}};
    private static final String[][] DISTRICTS = {
            {"北京市", "东城区", "110101"}, {"上海市", "黄浦区", "310101"}, {"广东省", "越秀区", "440104"},
            {"广东省", "福田区", "440304"}, {"浙江省", "西湖区", "330106"}, {"四川省", "锦江区", "510104"}};
    private static final float MATCH_METRES = 15000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            // A listener may unregister itself while it is called.
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(report);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = lastKnownLocation();
        if (fix == null) {
            return result;
        }
        // Every provider other than GPS counts as a network fix; the offline, network-exception
        // and criteria types are never set.
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.hasAltitude = fix.hasAltitude();
        result.altitude = fix.getAltitude();
        result.radius = fix.getAccuracy();
        result.direction = fix.getBearing();
        result.speed = fix.getSpeed() * 3.6f;
        if (option.isNeedAddress()) {
            float[] metres = new float[1];
            float nearest = MATCH_METRES;
            for (int i = 0; i < CENTRES.length; i++) {
                Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), CENTRES[i][0], CENTRES[i][1], metres);
                if (metres[0] <= nearest) {
                    nearest = metres[0];
                    result.province = DISTRICTS[i][0];
                    result.district = DISTRICTS[i][1];
                    result.adCode = DISTRICTS[i][2];
                }
            }
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // no location permission: this provider gives nothing
            }
        }
        return newest;
    }
}

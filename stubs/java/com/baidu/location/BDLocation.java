// Stand-in for the Baidu location SDK (com.baidu.location), written for this project.
// A fix made by the stand-in LocationClient from the device's last known position. Values the
// stand-in cannot know (country, city, street, operator, POIs, ...) are null, 0 or empty.
package com.baidu.location;

import java.util.Collections;
import java.util.List;

/**
 * getAddrStr joins only province and district, for example 北京市东城区, and gives null when no district
 * matched, where the Baidu SDK returns a fuller address.
 */
public class BDLocation {
    /**
     * These codes are 1 to 6, not the Baidu SDK's values, so only comparisons with the constants
     * hold.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    int locType = TypeServerError;
    String time;
    double latitude;
    double longitude;
    double altitude;
    boolean hasAltitude;
    float radius;
    float direction;
    float speed;
    String province;
    String district;
    String adCode;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "NetWork location successful";
            default:
                return "no location available";
        }
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return province == null ? null : province + district;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return Collections.emptyList();
    }

    public int getUserIndoorState() {
        return 0;
    }

    public float getDirection() {
        return direction;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}

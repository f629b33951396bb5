package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): one fix. A failed fix has
 * location type 62 and Double.MIN_VALUE as its coordinates; a good one type 61, with the city
 * that the settings location.city and location.cityCode name (the real SDK reverse-geocodes it).
 */
public class BDLocation {

    private final int locType;
    private final double latitude, longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return System.getProperty("location.city");
    }

    public String getCityCode() {
        return System.getProperty("location.cityCode");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres: the set position is taken as exact. */
    public float getRadius() {
        return 0f;
    }

    /** Heading in degrees: the set position has none, so north. */
    public float getDirection() {
        return 0f;
    }
}

/*
 * Immutable value object: the constructor takes all fifteen fields in one fixed order, and each
 * getter returns its field unchanged. Nothing is validated, so callers must check getErrorCode
 * before using the coordinates or address parts.
 */
package com.evdafen.location.data;

/**
 * One AMap location result as LocationManager hands it on. errorCode 0 means a fix; otherwise
 * errorInfo says why and the rest is empty.
 */
public class LocationData {
    private final int errorCode;
    private final String errorInfo;
    /**
     * Degrees; meaningful only when errorCode is 0.
     */
    private final double latitude;
    private final double longitude;
    /** Metres. */
    private final float accuracy;
    /**
     * Full formatted address; the fields below split it into administrative parts, from country
     * down to street number.
     */
    private final String address;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNum;
    private final String cityCode;
    private final String adCode;
    /**
     * Name of the area of interest the fix lies in, if the source gave one.
     */
    private final String aoiName;

    /**
     * Parameters are positional and most are Strings, so swapping two address arguments still
     * compiles; keep call sites in this exact order.
     */
    public LocationData(int errorCode, String errorInfo, double latitude, double longitude, float accuracy,
                        String address, String country, String province, String city, String district,
                        String street, String streetNum, String cityCode, String adCode, String aoiName) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.aoiName = aoiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}

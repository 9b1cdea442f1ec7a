/* Stand-in for the AMap location SDK (com.amap.api.location), served as a jar but needing a real device and the
   maker's positioning service: the members this app calls, written from its callers. */
package com.amap.api.location;

/** One result of AMapLocationClient: errorCode 0 with a position and address, or an error code and its reason. */
public class AMapLocation {
    int errorCode;
    String errorInfo = "";
    double latitude;
    double longitude;
    float accuracy;
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String cityCode = "";
    String adCode = "";
    String aoiName = "";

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

    /** Metres. */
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

    /** Empty: the stand-in's places carry no street and number of their own. */
    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The named area (campus, park, station …) the position lies in. */
    public String getAoiName() {
        return aoiName;
    }
}

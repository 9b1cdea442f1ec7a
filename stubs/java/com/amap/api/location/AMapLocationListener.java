/* Stand-in for the AMap location SDK (com.amap.api.location), served as a jar but needing a real device and the
   maker's positioning service: the members this app calls, written from its callers. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

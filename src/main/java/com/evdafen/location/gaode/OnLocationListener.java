/*
 * Receives every location result from LocationManager, including results that carry an error code.
 */
package com.evdafen.location.gaode;

import com.evdafen.location.data.LocationData;

public interface OnLocationListener {
    void onLocationSuccess(LocationData locationData);
}

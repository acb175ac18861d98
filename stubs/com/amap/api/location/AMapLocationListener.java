/*
 * Stand-in for AMap's positioning SDK (com.amap.api.location), which no registry here serves:
 * receives each fix, or failure, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

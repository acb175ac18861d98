/*
 * Stand-in for AMap's positioning SDK (com.amap.api.location), which no registry here serves: the
 * client's settings, of which the app sets the positioning mode.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }
}

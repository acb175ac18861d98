/*
 * Stand-in for AMap's positioning SDK (com.amap.api.location), which no registry here serves: one
 * fix, an android.location.Location with the street address found for it, or, when the device
 * gave none, an error code (0 means a fix) and the reason.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode = 0;
    private String mErrorInfo = "success";
    private String mAddress = "";

    AMapLocation(Location location, String address) {
        super(location);
        mAddress = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return mAddress;
    }
}

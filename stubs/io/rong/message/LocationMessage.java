/*
 * Stand-in for the RongCloud chat SDK's LocationMessage, which no registry here serves: a place
 * sent in a chat (latitude, longitude, its address and a picture of the map there), handed between
 * screens as a Parcelable.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationMessage implements Parcelable {
    private double mLat;
    private double mLng;
    private String mPoi;
    private Uri mImgUri;

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            return obtain(in.readDouble(), in.readDouble(), in.readString(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.mLat = lat;
        message.mLng = lng;
        message.mPoi = poi;
        message.mImgUri = imgUri;
        return message;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getPoi() {
        return mPoi;
    }

    public Uri getImgUri() {
        return mImgUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeString(mPoi);
        dest.writeParcelable(mImgUri, flags);
    }
}

/*
 * Shows a map screen that either lets the user send their current position or displays a position
 * handed in. The intent's "type" extra picks the mode: "1" turns on AMap location tracking and
 * shows the confirm button, and "2" only displays. A LocationMessage passed as "location" is drawn
 * as a marker. In send mode, onLocationChanged rebuilds mMsg from each successful fix, and the
 * confirm button hands mMsg to the callback stored on DemoContext. The map view gets the activity
 * lifecycle calls, while activate and deactivate create and tear down the location client that the
 * map drives through LocationSource.
 */
package com.activity.mapactivity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.base.BaseActivity;
import com.rongyun.DemoContext;

import io.rong.message.LocationMessage;

import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityOverlayBinding;

/**
 * Implements LocationSource so the map's my-location layer calls activate and deactivate, and
 * AMapLocationListener so the location client delivers its fixes to onLocationChanged.
 */
public class ActivityOverlay extends BaseActivity
        implements AMapLocationListener, LocationSource {

    private ActivityOverlayBinding mBinding = null;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Location the confirm button sends. It is set from the intent extra, then replaced by each
     * successful fix, and while still null a tap reports failure instead.
     */
    private LocationMessage mMsg;
    /**
     * Map listener handed in by activate and used to draw the blue dot; deactivate nulls it, so
     * fixes arriving afterwards are ignored.
     */
    private OnLocationChangedListener mListener;

    private double lat;             //经纬度
    private double lng;
    /**
     * True until the first successful fix, which centres the camera once and stops location.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private String address = "";    //地址信息

    private Marker localMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_overlay);
        mapView = mBinding.gdMapView;
        // The MapView must receive onCreate with the saved state before getMap is called on it.
        mBinding.gdMapView.onCreate(savedInstanceState);
        initToolBar(mBinding.toolbar);

        // Only type "1" calls initLoc, so only the send mode enables the location layer; any other
        // value leaves title and button as the layout has them.
        if (getIntent().getStringExtra("type").equals("1")) {
            mBinding.btnOk.setVisibility(View.VISIBLE);
            mBinding.title.setText("发送位置");
            initLoc();
        } else if (getIntent().getStringExtra("type").equals("2")) {
            mBinding.title.setText("显示位置");
            mBinding.btnOk.setVisibility(View.INVISIBLE);
        }

        // Runs in both modes; in send mode initLoc has already created aMap, so the null check
        // reuses it.
        if (getIntent().hasExtra("location")) {
            mMsg = getIntent().getParcelableExtra("location");
            if (mMsg != null) {
                lat = mMsg.getLat();
                lng = mMsg.getLng();
                if (aMap == null) {
                    aMap = mBinding.gdMapView.getMap();
                }
                LatLng newLatlng = new LatLng(lat, lng);
                localMarker = aMap.addMarker(new MarkerOptions().position(newLatlng)
                        .icon(BitmapDescriptorFactory
                                .defaultMarker()));

                // Zoom level 17 is set first, then the camera is centred on the marker as a
                // separate move.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(newLatlng));
            }
        }
        initClick();
    }

    /**
     * On success the callback is cleared on DemoContext so it is used only once, and the screen
     * closes; on failure the screen stays open.
     */
    private void initClick() {
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsg != null) {
                    DemoContext.getInstance().getLastLocationCallback().onSuccess(mMsg);
                    DemoContext.getInstance().setLastLocationCallback(null);
                    finish();
                } else {
                    DemoContext.getInstance().getLastLocationCallback().onFailure("定位失败");
                }
            }
        });
    }

    private void initLoc() {
        Log("xx 开始定位  ");
        // The null check makes setup run only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this object means setMyLocationEnabled(true) below makes the map call
        // activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        mUiSettings.setScaleControlsEnabled(false);// 设置比例尺不显示
        mUiSettings.setZoomGesturesEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不触发定位，默认是false
        // 自定义定位小蓝点的图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_loc));
        // Alpha 0 makes the accuracy circle's fill transparent while its blue stroke stays
        // visible.
        myLocationStyle.radiusFillColor(Color.argb(0, 30, 30, 30));
        myLocationStyle.strokeColor(Color.rgb(30, 144, 255));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Tears the location client down through deactivate, so no fixes arrive while the screen
        // is in the background.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // deactivate may already have set the client to null, hence the check.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Fixes that arrive after deactivate, when mListener is null, are dropped. An error code
        // of 0 is AMap's success value.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //显示系统小蓝点
                Log("xx 定位成功  ");
                mListener.onLocationChanged(aMapLocation);

                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();
                Log("xx lat  " + lat);
                Log("xx lng  " + lng);
                Log("xx address " + address);
                Log("xx zoom  " + aMap.getScalePerPixel());

                Uri uri = getMapUrl(lat, lng);
                Log("xx uri " + uri);
                // Each fix replaces mMsg, so in send mode the button sends the newest fix, even
                // over a location passed in the intent.
                mMsg = LocationMessage.obtain(lat, lng, address, uri);

                if (!getIntent().hasExtra("location")) {
                }

                //地图中心移到当前位置
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//地图放大级别
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                            aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    // Stopping here means a single fix per activation, since isFirstLoc stays
                    // false afterwards.
                    mLocationClient.stopLocation();// 停止定位
                    isFirstLoc = false;
                }
            } else {
                Log("xx 定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation
                        .getErrorInfo());
                // A failure also stops location; the toast wording depends on whether a location
                // was passed in.
                mLocationClient.stopLocation();// 停止定位
                if (!getIntent().hasExtra("location")) {
                    Toast("无法查询定位信息 " + aMapLocation.getErrorInfo());
                } else {
                    Toast("定位失败 " + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but a client is built and started only when none
        // exists, so repeated activate calls start no second client.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Cleared so the next activate builds a fresh client.
        mLocationClient = null;
    }

    /**
     * Builds an AMap static-map image URL for the point. x is the latitude and y the longitude,
     * and the location parameter takes longitude first: lat 39.9, lng 116.4 gives
     * location=116.4,39.9, a 408*240 image at zoom 17 with a marker labelled A.
     */
    private Uri getMapUrl(double x, double y) {
        String url =
                "http://restapi.amap.com/v3/staticmap?location=" + y + "," + x
                        + "&zoom=17&size=408*240&markers=mid,,A:" + y + "," + x + "&key=YOUR_AMAP_KEY";
        return Uri.parse(url);
    }
}

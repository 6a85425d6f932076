/*
 * Shows a rotating image banner and a location label at the top of the home screen, and sets a
 * region id from a device location fix. initView prepares the location service and the banner,
 * then after 500 ms asks for location permission; on grant, locationStart runs the service and
 * mListener takes one fix, writes province plus district into the label, sets Constant.RegionId
 * and stops the service. The parent screen pushes banner images in through update. Tapping the
 * location row opens SelectAddressActivity, and a successful result overwrites the label with the
 * chosen address. onStart registers the listener, and onStop unregisters it and stops the service.
 */
package com.alnera.borrower.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.base.JDZApplication;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.BannerInfo;
import com.alnera.borrower.service.LocationService;
import com.alnera.borrower.tools.GlideImageLoader;
import com.alnera.borrower.tools.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerFragment extends BaseFragment {
    private static final String TAG = "HomeBannerFragment";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.location_tv)
    TextView location_tv;

    /**
     * Starts empty and is handed to the banner in initBanner; update passes a new list straight to
     * the banner and leaves this field as it is.
     */
    private List<BannerInfo> bannerList = new ArrayList<>();

    /**
     * Location service taken from the application in initView; every start, stop and listener call
     * in this class goes through it.
     */
    private LocationService locationService;
    /**
     * Carries the delayed initAddress call posted in initView.
     */
    private Handler mHandler = new Handler();

    /**
     * Request code for SelectAddressActivity; the picked address is shown when it returns
     * RESULT_CODE_SUCCESS.
     */
    private static final int REQUEST_CODE_SELECTADDRESS = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_banner;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Casts the Application to JDZApplication, so the app must run with that application
        // class; its location service is reused with its default client options.
        locationService = ((JDZApplication) (mContext.getApplication())).locationService;
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        // The banner starts on the empty list; real images arrive later through update.
        initBanner();

        // Defers the permission request by 500 ms after the view is created.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAddress();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view gone within the 500 ms drops its pending location request.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets Glide image loading, a 5000 ms rotation interval and a click handler that only logs the
     * tapped index, then starts the banner on bannerList.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e(TAG, "position:" + position);
            }
        });
        banner.setDelayTime(5000);
        banner.setImages(bannerList);
        banner.start();
    }

    /**
     * Replaces the banner's images with the given list; it uses the bound banner view directly, so
     * it only works while this fragment's view exists.
     */
    public void update(List<BannerInfo> bannerList) {
        Log.e(TAG, "update");
        banner.update(bannerList);
    }

    /**
     * Requests coarse and fine location together; locating starts only when they are granted, and
     * denial does nothing, so the label keeps whatever it showed.
     */
    private void initAddress() {
        Log.e(TAG, "initAddress");
        AndPermission
                .with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permission) {
                        locationStart();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    /**
     * Opens the address picker; its answer comes back through onActivityResult under
     * REQUEST_CODE_SELECTADDRESS.
     */
    @OnClick(R.id.location)
    void location() {
        Log.d(TAG, "location");
        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECTADDRESS);
    }

    /**
     * 回调定位服务
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Handles each fix while registered. A null location is ignored and the service keeps
        // running; otherwise the fix is logged and applied and the service is stopped, so one
        // non-null callback ends locating.
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e(TAG, "onReceiveLocation");
            if (null != location) {
                log(location);
                String province = location.getProvince();
                String district = location.getDistrict();
                // Both parts must be non-empty, or the label stays unchanged; province "P" with
                // district "D" shows "PD", with no separator.
                if (!StringUtil.isEmpty(province) && !StringUtil.isEmpty(district)) {
                    location_tv.setText(province + district);
                }

                // RegionId becomes the fixed prefix "86" followed by the area code, so a code
                // "123456" gives "86123456"; an empty code keeps the previous RegionId.
                if (!StringUtil.isEmpty(location.getAdCode())) {
                    Constant.RegionId = "86" + location.getAdCode();
                }

                Log.e(TAG, "RegionId:" + Constant.RegionId
                        + "province:" + province
                        + "   district:" + district);

                loactionStop();
            }
        }
    };

    /**
     * Only the picker's request code together with its success code is handled; the text in the
     * "address" extra replaces the label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECTADDRESS && resultCode == SelectAddressActivity.RESULT_CODE_SUCCESS) {
            String address = data.getStringExtra("address");
            location_tv.setText(address);
        }
    }

    /**
     * Registers the listener each time the fragment becomes visible; the service itself is started
     * only from locationStart after permission is granted.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        locationService.registerListener(mListener);
    }

    /**
     * Leaving the screen detaches the listener and stops the service; onStart does not start it
     * again, so a fix still pending at this point is dropped.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        loactionStop();
    }

    /**
     * Stops any running session before registering and starting, so each call begins a fresh
     * location request; returns without action when the service is unset.
     */
    private void locationStart() {
        Log.e(TAG, "locationStart");
        if (locationService == null) {
            return;
        }
        locationService.stop();
        locationService.registerListener(mListener);
        locationService.start();
    }

    /**
     * Reached both after a fix and from onStop; returns early when the service is unset.
     */
    private void loactionStop() {
        Log.e(TAG, "loactionStop");
        if (null == locationService) {
            return;
        }
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    /**
     * Writes a multi-line description of the fix to the log at error level, appending the fields
     * in a fixed order; a fix of type TypeServerError is not logged at all.
     */
    private void log(BDLocation location) {
        if (null != location && location.getLocType() != BDLocation.TypeServerError) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nlocType : ");
            sb.append(location.getLocType());
            sb.append("\nlocType description : ");
            sb.append(location.getLocTypeDescription());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            sb.append("\nCountryCode : ");
            sb.append(location.getCountryCode());
            sb.append("\nCountry : ");
            sb.append(location.getCountry());
            sb.append("\ncitycode : ");
            sb.append(location.getCityCode());
            sb.append("\ncity : ");
            sb.append(location.getCity());
            sb.append("\nDistrict : ");
            sb.append(location.getDistrict());
            sb.append("\nStreet : ");
            sb.append(location.getStreet());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\nUserIndoorState: ");
            sb.append(location.getUserIndoorState());
            sb.append("\nDirection(not all devices have value): ");
            sb.append(location.getDirection());
            sb.append("\nlocationdescribe: ");
            sb.append(location.getLocationDescribe());
            sb.append("\nPoi: ");
            // Each POI name is followed by ";", so two POIs named A and B give "A;B;"; a null or
            // empty list adds nothing after the label.
            if (null != location.getPoiList() && !location.getPoiList().isEmpty()) {
                for (int i = 0; i < location.getPoiList().size(); i++) {
                    Poi poi = location.getPoiList().get(i);
                    sb.append(poi.getName() + ";");
                }
            }
            // Extra fields depend on the fix type: speed, satellites, altitude and accuracy status
            // for GPS; altitude when present plus the operator for network fixes; the other listed
            // types add only a describe line, and any unlisted type adds nothing more.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ngps status : ");
                sb.append(location.getGpsAccuracyStatus());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 运营商信息
                if (location.hasAltitude()) {// *****如果有海拔高度*****
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 单位：米
                }
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            Log.e(TAG, sb.toString());
        }
    }
}

/*
 * Shows one receiver address and offers editing it or making it the default. The constructor
 * inflates the detail layout, wires the Edit button to ReceiverAddressEditClickListener and the
 * default button to ReceiverAddressDetailSaveClickListener, then registers a
 * ReceiverDetailResultHandler and calls it at once with the launching intent. The address on
 * display is held in info and written through setReceiverInfo. The static accessors give those
 * listeners and the handler access to the views, dialog, handler and activity.
 */
package cn.zhui.client806759.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressDetailSaveClickListener;
import unnamed.ReceiverAddressEditClickListener;
import unnamed.ReceiverDetailResultHandler;
import unnamed.ReceiverInfo;

/**
 * One receiver address (type 200004, extra "ReceiverInfo"): its region, receiver, phone and
 * street, with Edit (the form in modify mode) and "set as default".
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private final BaseActivity activity;
    private final LoadingDialog dialog;
    /**
     * Main-looper handler, so updates from other threads can be posted to the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not final and null until setReceiverInfo is called, so getReceiverInfo returns null before
     * that.
     */
    private ReceiverInfo info;
    private final TextView provinceView;
    private final TextView cityView;
    private final TextView districtView;
    private final TextView townView;
    private final TextView nameView;
    private final TextView phoneView;
    private final TextView addressView;

    public WeShopReceiverAddressDetailView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.addresses_detail, this);
        // Created here and exposed only through getLoadingDialog.
        dialog = LoadingDialog.create(activity);
        provinceView = (TextView) findViewById(R.id.addresses_detail_province);
        cityView = (TextView) findViewById(R.id.addresses_detail_city);
        districtView = (TextView) findViewById(R.id.addresses_detail_district);
        townView = (TextView) findViewById(R.id.addresses_detail_town);
        nameView = (TextView) findViewById(R.id.addresses_detail_name);
        phoneView = (TextView) findViewById(R.id.addresses_detail_phone);
        addressView = (TextView) findViewById(R.id.addresses_detail_address);
        findViewById(R.id.addresses_detail_edit).setOnClickListener(new ReceiverAddressEditClickListener(this));
        findViewById(R.id.addresses_detail_default).setOnClickListener(new ReceiverAddressDetailSaveClickListener(this));
        // Kept in a local so the same instance is both registered for later results and called
        // once now.
        ReceiverDetailResultHandler resultHandler = new ReceiverDetailResultHandler(this);
        activity.addActivityResultListener(resultHandler);
        // The address handed over shows as an edit's result does.
        resultHandler.onActivityResult(60234, 10001, activity.getIntent());
    }

    public static LoadingDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
        return view.dialog;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
        return view.info;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView view) {
        return view.handler;
    }

    /**
     * Replaces the address the buttons act on; the views are not refreshed here.
     */
    public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
        view.info = info;
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
        return view.districtView;
    }

    public static TextView getTownView(WeShopReceiverAddressDetailView view) {
        return view.townView;
    }

    public static TextView getNameView(WeShopReceiverAddressDetailView view) {
        return view.nameView;
    }

    public static TextView getPhoneView(WeShopReceiverAddressDetailView view) {
        return view.phoneView;
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
        return view.addressView;
    }
}

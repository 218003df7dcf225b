/*
 * Builds the receiver-address form and holds its inputs for saving. The constructor inflates the
 * form, gives the province, city and district views one shared CityListLoadClickListener, hooks
 * the save button and registers a result handler with the activity. It then either fills the
 * fields from the intent's ReceiverInfo or starts a fresh one. The chosen regions are stored
 * through setPreCity, and the static accessors let the listeners and handlers read the fields, the
 * mode and the checkbox.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.CityItem;
import unnamed.CityListLoadClickListener;
import unnamed.AddressEmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressCityResultHandler;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

/**
 * The address form: a new address (type 211, "IsModify" false) or the address handed over under
 * "ReceiverInfo" (type 213, "IsModify" true). The region comes from the city chooser.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
    /** Shown while the regions load or the address is saved. */
    public LoadingDialog loadingDialog;
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until setPreCity is called, and then the very list passed in.
     */
    private ArrayList<CityItem> preCity;
    private final TextView provinceView;
    private final TextView cityView;
    private final TextView districtView;
    /**
     * Never null once the constructor returns: it is the intent's object in modify mode and a new
     * one otherwise.
     */
    private final ReceiverInfo info;
    private final EditText streetEdit;
    private final EditText receiverEdit;
    private final EditText postCodeEdit;
    private final EditText mobileEdit;
    private final CheckBox defaultBox;
    /**
     * Fixed at construction from the intent.
     */
    private final boolean isModify;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Attaches the layout to this view so the lookups below find its children.
        inflate(activity, R.layout.addresses_form, this);
        loadingDialog = LoadingDialog.create(activity);
        provinceView = (TextView) findViewById(R.id.addresses_province);
        cityView = (TextView) findViewById(R.id.addresses_city);
        districtView = (TextView) findViewById(R.id.addresses_district);
        streetEdit = (EditText) findViewById(R.id.addresses_street);
        receiverEdit = (EditText) findViewById(R.id.addresses_receiver);
        postCodeEdit = (EditText) findViewById(R.id.addresses_post_code);
        mobileEdit = (EditText) findViewById(R.id.addresses_mobile);
        defaultBox = (CheckBox) findViewById(R.id.addresses_is_default);
        // One instance serves all three region views.
        CityListLoadClickListener cityListener = new CityListLoadClickListener(this);
        provinceView.setOnClickListener(cityListener);
        cityView.setOnClickListener(cityListener);
        districtView.setOnClickListener(cityListener);
        findViewById(R.id.addresses_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
        // Registered during construction, so it is in place before the city chooser can return a
        // result.
        activity.addActivityResultListener(new ReceiverAddressCityResultHandler(this));
        // When the extra is absent the value is false, which means a new address.
        isModify = activity.getIntent().getBooleanExtra("IsModify", false);
        if (isModify) {
            info = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
            // area starts with the province, city and district names.
            String[] names = info.area.split(" ");
            // area needs at least three space-separated parts, or names[2] throws
            // ArrayIndexOutOfBoundsException; any further parts are ignored. "A B C" puts A, B and
            // C in the three views.
            provinceView.setText(names[0]);
            cityView.setText(names[1]);
            districtView.setText(names[2]);
            streetEdit.setText(info.address);
            receiverEdit.setText(info.name);
            postCodeEdit.setText(info.postCode);
            mobileEdit.setText(info.mobile);
            defaultBox.setChecked(info.isDefault);
        } else {
            info = new ReceiverInfo();
            // A new address starts checked as default only when IsFirst is true; when it is absent
            // the box is unchecked.
            defaultBox.setChecked(activity.getIntent().getBooleanExtra("IsFirst", false));
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    /** Sets the regions chosen: province, city, district. */
    public static void setPreCity(WeShopReceiverAddressAddView view, ArrayList<CityItem> cities) {
        // Stored by reference; getPreCity returns the same list.
        view.preCity = cities;
    }

    /** Shows a message with a button that closes it. */
    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        // The close button's listener receives this view.
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(message)
                .setNeutralButton(R.string.close, new AddressEmptyDialogClickListener(view)).show();
    }

    public static Handler getHandler(WeShopReceiverAddressAddView view) {
        return view.handler;
    }

    public static ArrayList<CityItem> getPreCity(WeShopReceiverAddressAddView view) {
        return view.preCity;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
        return view.provinceView;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
        return view.info;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
        return view.districtView;
    }

    public static EditText getStreetEdit(WeShopReceiverAddressAddView view) {
        return view.streetEdit;
    }

    public static EditText getReceiverEdit(WeShopReceiverAddressAddView view) {
        return view.receiverEdit;
    }

    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
        return view.postCodeEdit;
    }

    public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
        return view.mobileEdit;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
        // Reads the box at call time, so it reflects the user's latest choice.
        return view.defaultBox.isChecked();
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.isModify;
    }
}

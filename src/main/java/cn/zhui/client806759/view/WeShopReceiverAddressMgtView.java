package cn.zhui.client806759.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONObject;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.AddressMgtInitTask;
import unnamed.AddressMgtLoadTask;
import unnamed.AddressMgtResult;
import unnamed.AddressMgtResultHandler;
import unnamed.LoadingDialog;

/**
 * The user's receiver addresses (type 210), with an add button: a row returns its address to the
 * caller, or opens it. Without a list handed over it loads the list itself; an address added
 * reloads it.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private final BaseActivity activity;
    private final Button addButton;
    private final ListView listView;
    private final LoadingDialog loadingDialog;
    private AddressMgtResult addressData;

    public WeShopReceiverAddressMgtView(BaseActivity activity, AddressMgtResult result) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.addresses_list, this);
        addButton = (Button) findViewById(R.id.addresses_add);
        listView = (ListView) findViewById(R.id.addresses_list);
        loadingDialog = LoadingDialog.create(activity);
        activity.addActivityResultListener(new AddressMgtResultHandler(this));
        addressData = result != null ? result : new AddressMgtResult(new JSONObject());
        showAddresses(this);
        if (result == null) {
            reloadAddresses(this);
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
        return view.activity;
    }

    public static Button getAddButton(WeShopReceiverAddressMgtView view) {
        return view.addButton;
    }

    public static ListView getListView(WeShopReceiverAddressMgtView view) {
        return view.listView;
    }

    public static AddressMgtResult getAddressData(WeShopReceiverAddressMgtView view) {
        return view.addressData;
    }

    /** Holds result as the list's data, on the UI thread, where the adapter reads it. */
    public static void setAddressResult(final WeShopReceiverAddressMgtView view, final AddressMgtResult result) {
        view.activity.runOnUiThread(new Runnable() {
            public void run() {
                view.addressData = result;
            }
        });
    }

    public static LoadingDialog getLoadingDialog(WeShopReceiverAddressMgtView view) {
        return view.loadingDialog;
    }

    /** Shows the list held now, on the UI thread. */
    public static void showAddresses(WeShopReceiverAddressMgtView view) {
        view.activity.runOnUiThread(new AddressMgtInitTask(view));
    }

    /** Loads the list again on a worker thread. */
    public static void reloadAddresses(WeShopReceiverAddressMgtView view) {
        new Thread(new AddressMgtLoadTask(view)).start();
    }
}

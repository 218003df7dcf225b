/*
 * Pays for one order (TID) or several (TIDs) with the pay types from the intent. Tapping a type
 * opens the "have you paid?" prompt and a progress dialog, then fetches the pay order on a thread
 * and, back on the UI thread, stores it and hands a successful order to PayFacade with this
 * activity as host. A failed order closes the progress and shows the server's message. The
 * handler, ids and last pay order are read from outside through the static accessors.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmListener;
import unnamed.PayFacade;
import unnamed.PayOrder;
import unnamed.PayResultHandler;
import unnamed.PayTypeInfo;

/**
 * Pays for the orders just submitted: a way to pay is picked, the server gives its pay order and
 * the pay SDK pays it; "have you paid?" asks the server, "done" leaves the screen.
 */
public class WeShopPayActivity extends Activity implements PayFacade.Host {
    private long tid;
    private String tids;
    private long toUid;
    private int requestCode;
    private ArrayList<PayTypeInfo> payTypes;
    private PayResultHandler handler;
    private PayOrder payOrder;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpay_pay);
        // TID and toUID default to 0 and ResultCode to 0 when absent.
        tid = getIntent().getLongExtra("TID", 0);
        tids = getIntent().getStringExtra("TIDs");
        toUid = getIntent().getLongExtra("toUID", 0);
        requestCode = getIntent().getIntExtra("ResultCode", 0);
        payTypes = (ArrayList<PayTypeInfo>) getIntent().getSerializableExtra("PayTypeList");
        handler = new PayResultHandler(this);
        ((TextView) findViewById(R.id.pay_order)).setText(getString(R.string.pay_order, tids != null ? tids : "" + tid));
        ArrayList<String> titles = new ArrayList<String>();
        // Titles follow payTypes' order, so a row's position indexes payTypes in pay.
        for (PayTypeInfo type : payTypes) {
            titles.add(type.title);
        }
        ListView list = (ListView) findViewById(R.id.pay_types);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pay(position);
            }
        });
        findViewById(R.id.pay_done).setOnClickListener(new PayConfirmListener(this));
    }

    /** Pays with the way at position; "have you paid?" waits behind the payment. */
    private void pay(int position) {
        // The prompt opens first and the progress dialog over it; the prompt's OK runs
        // PayCheckClickListener with the same position.
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_prompt).setMessage(R.string.pay_paid_question)
                .setPositiveButton(R.string.ok_really, new PayCheckClickListener(this, position)).setNegativeButton(R.string.cancel, null).show();
        progress = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        // The type is read on the UI thread, before the thread starts.
        final int type = payTypes.get(position).type;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network fetch runs on the background thread; everything that touches
                    // views runs on the UI thread.
                    final PayOrder order = ApiClient.fetchPayOrder(WeShopPayActivity.this, tid, tids, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored whether it succeeded or not, so getPayOrder returns the
                            // server's last answer.
                            payOrder = order;
                            if (order.status.success) {
                                // Only a successful order is paid; the 1 and the order id are
                                // passed as they stand.
                                new PayFacade().pay(order.orderId, type, 1, WeShopPayActivity.this);
                            } else {
                                // The progress is closed before the alert, so the alert isn't
                                // hidden behind it.
                                hideProgress();
                                ApiClient.showAlert(WeShopPayActivity.this, getString(R.string.tip_prompt), order.status.message, R.drawable.ic_dialog_alert);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public Handler getPayHandler() {
        return handler;
    }

    public void hideProgress() {
        // Null until pay has run once.
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static long getTid(WeShopPayActivity activity) {
        return activity.tid;
    }

    public static String getTids(WeShopPayActivity activity) {
        return activity.tids;
    }

    public static long getToUid(WeShopPayActivity activity) {
        return activity.toUid;
    }

    /** The ResultCode the screen was opened with (60235: an order list that reloads after paying). */
    public static int getRequestCode(WeShopPayActivity activity) {
        return activity.requestCode;
    }

    public static PayResultHandler getHandler(WeShopPayActivity activity) {
        return activity.handler;
    }

    public static PayOrder getPayOrder(WeShopPayActivity activity) {
        return activity.payOrder;
    }
}

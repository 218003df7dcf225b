/*
 * Lists the ways to pay that an ActionItem carries, keeping them in the item's order so a tapped
 * row's position maps back to its pay type. Picking one stores the type, shows a progress dialog
 * that can't be cancelled, and runs PayTask with the item. The pay handler, the stored response
 * and the progress dialog are reached from outside through getPayHandler, the static accessors and
 * dismissProgress.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayFacade;
import unnamed.PayHandler;
import unnamed.PayResponse;
import unnamed.PayTask;
import unnamed.PayTypeInfo;

/**
 * Pays for what an action item names: the ways to pay of the item are listed, a picked one gets
 * its pay order from the server (PayTask) and is paid through the pay SDK.
 */
public class PaylistActivity extends Activity implements PayFacade.Host {
    /** What the screen reports when it closes after a payment. */
    public static final class ResultConfig {
        public int resultCode;
    }

    /**
     * resultCode comes from the "ResultCode" extra and falls back to RESULT_OK.
     */
    public ResultConfig resultConfig = new ResultConfig();
    private ActionItem actionItem;
    private PayResponse payResponse;
    private int payType;
    private ProgressDialog progressDialog;
    /**
     * Built at field init with this activity and handed out by getPayHandler.
     */
    private final PayHandler handler = new PayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpay_paylist);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        resultConfig.resultCode = getIntent().getIntExtra("ResultCode", RESULT_OK);
        ((TextView) findViewById(R.id.paylist_title)).setText(actionItem.title);
        ArrayList<String> titles = new ArrayList<String>();
        // Titles are added in payTypeList order, so row position i is payTypeList entry i.
        for (PayTypeInfo type : actionItem.payTypeList) {
            titles.add(type.title);
        }
        ListView list = (ListView) findViewById(R.id.paylist_types);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pay(actionItem.payTypeList.get(position).type);
            }
        });
    }

    /** Fetches the pay order for payType and pays it. */
    public void pay(int type) {
        // Stored before the task starts, so getPayType reports the last type picked.
        payType = type;
        // Indeterminate and not cancellable (the true, false arguments), so the user can't dismiss
        // it while the order is fetched.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        new PayTask(this, actionItem, this, type).execute();
    }

    @Override
    public Handler getPayHandler() {
        return handler;
    }

    public void dismissProgress() {
        // The dialog is null until pay has run once, so a call before any payment does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static PayResponse getPayResponse(PaylistActivity activity) {
        return activity.payResponse;
    }

    public static void setPayResponse(PaylistActivity activity, PayResponse response) {
        activity.payResponse = response;
    }

    public static int getPayType(PaylistActivity activity) {
        return activity.payType;
    }

    /**
     * Lets outside code replace the dialog that dismissProgress closes.
     */
    public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }
}

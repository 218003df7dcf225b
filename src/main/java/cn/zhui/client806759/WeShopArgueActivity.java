/*
 * Shows the order dispute screen for the ActionItem in the intent, keeping the order reference
 * parsed from its actionParam. The message field and a loading dialog are created here and reached
 * by ArgueSubmitListener through the static accessors; the back button has its own listener.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueSubmitListener;
import unnamed.BackClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderRef;

/**
 * Disputes an order (the item's actionParam names it, e.g. "OID=1001"): the user says what went
 * wrong and submits; the server records the dispute and the screen closes with result 60235.
 */
public class WeShopArgueActivity extends Activity {
    private OrderRef order;
    private EditText messageInput;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_argue);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // Parsed once here; the submit listener reads it through getOrder.
        order = new OrderRef(item.actionParam);
        ((TextView) findViewById(R.id.argue_title)).setText(item.title);
        messageInput = (EditText) findViewById(R.id.argue_message);
        // Created at once but not shown, so the submit path only has to show it.
        progressDialog = LoadingDialog.create(this);
        findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitListener(this));
        findViewById(R.id.argue_back).setOnClickListener(new BackClickListener(this));
    }

    public static OrderRef getOrder(WeShopArgueActivity activity) {
        return activity.order;
    }

    public static EditText getMessageInput(WeShopArgueActivity activity) {
        return activity.messageInput;
    }

    public static LoadingDialog getProgressDialog(WeShopArgueActivity activity) {
        return activity.progressDialog;
    }
}

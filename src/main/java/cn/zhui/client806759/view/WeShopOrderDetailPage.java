/*
 * Shows one OrderDetail. setData stores the activity and the detail, registers an
 * OrderDetailResultListener, installs a reload callback on the activity that runs an
 * OrderDetailLoader on a new thread, and then calls updateView. updateView posts to the
 * main-thread handler, rebuilds the list adapter and sets up two buttons from the detail's first
 * two actions. The loader and the listeners reach the page through the static accessors: getResult
 * and setResult for the detail, getHandler, and getSession for the activity.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.DetailDismissDialogListener;
import unnamed.OrderDetail;
import unnamed.OrderDetailCancelListener;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailRefundListener;
import unnamed.OrderDetailResultListener;
import unnamed.WeShopOrderDetailAdapter;

/**
 * One order in detail: its item rows and the summary, and a button for each of its first two
 * actions (the second a refund or a cancel). The screen's Reload, or a screen or an operation that
 * reports 60235, fetches it again.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final Button confirmButton;
    private final Button secondButton;
    private BaseActivity session;
    private OrderDetail result;

    public WeShopOrderDetailPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.orders_detail, this);
        listView = (ListView) findViewById(R.id.orders_detail_list);
        confirmButton = (Button) findViewById(R.id.orders_detail_confirm);
        secondButton = (Button) findViewById(R.id.orders_detail_second);
    }

    public void setData(BaseActivity activity, OrderDetail detail) {
        session = activity;
        result = detail;
        activity.addActivityResultListener(new OrderDetailResultListener(this));
        // Replaces any earlier reload callback on the activity; each reload starts a new thread,
        // so the loader runs off the main thread.
        activity.reloadCallback = new ActionCallback() {
            public void onAction() {
                new Thread(createRefreshTask(WeShopOrderDetailPage.this)).start();
            }
        };
        updateView();
    }

    /** Shows the detail held (on the main thread, whichever thread asks). */
    public void updateView() {
        // Posted, so it may be called from the loader's thread; result is read when the runnable
        // runs, so a setResult made before that is what gets shown.
        handler.post(new Runnable() {
            public void run() {
                listView.setAdapter(new WeShopOrderDetailAdapter(WeShopOrderDetailPage.this, session, result));
                // With no actions both buttons are hidden, with one only the confirm button shows,
                // and with two or more both show; actions past the second get no button.
                confirmButton.setVisibility(result.actions.size() > 0 ? VISIBLE : GONE);
                secondButton.setVisibility(result.actions.size() > 1 ? VISIBLE : GONE);
                if (result.actions.size() > 0) {
                    confirmButton.setText(result.actions.get(0).title);
                    confirmButton.setOnClickListener(new OrderDetailConfirmListener(WeShopOrderDetailPage.this, result.actions.get(0)));
                }
                if (result.actions.size() > 1) {
                    final ActionItem second = result.actions.get(1);
                    // Only an actionId exactly equal to "refund" (case-sensitive) gets the refund
                    // listener; any other second action gets the cancel listener with the action
                    // itself.
                    final View.OnClickListener listener = second.actionId.equals("refund") ? new OrderDetailRefundListener(WeShopOrderDetailPage.this) : new OrderDetailCancelListener(WeShopOrderDetailPage.this, second);
                    secondButton.setText(second.title);
                    secondButton.setEnabled(second.enabled);
                    // A refund disables its action: the button follows.
                    secondButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            listener.onClick(v);
                            // The same ActionItem's flag is read again right after the inner
                            // listener returns, so only a change made during that call shows here;
                            // a later change shows at the next updateView.
                            secondButton.setEnabled(second.enabled);
                        }
                    });
                }
            }
        });
    }

    public static BaseActivity getSession(WeShopOrderDetailPage page) {
        return page.session;
    }

    public static OrderDetail getResult(WeShopOrderDetailPage page) {
        return page.result;
    }

    public static void setResult(WeShopOrderDetailPage page, OrderDetail result) {
        page.result = result;
    }

    public static Handler getHandler(WeShopOrderDetailPage page) {
        return page.handler;
    }

    public static Runnable createRefreshTask(WeShopOrderDetailPage page) {
        return new OrderDetailLoader(page);
    }

    public static void showError(WeShopOrderDetailPage page, BaseActivity session, String message) {
        // The OK button dismisses through a listener that holds this page.
        new AlertDialog.Builder(session).setMessage(message).setPositiveButton(android.R.string.ok, new DetailDismissDialogListener(page)).show();
    }
}

/*
 * Shows the purchase outcome read from the starting intent's "buyok" extra, and shows the pending
 * text when the extra is absent. Tapping Done runs the finish action and then finishes the
 * activity. Every activity result, whatever its request code, is passed on by its result code to
 * the result listener.
 */
package cn.zhui.client806759.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionListener;
import unnamed.ActivityResultListener;
import unnamed.FinishActionListener;
import unnamed.FinishResultListener;
import unnamed.ResultListener;

/**
 * The end of a purchase: whether the order is placed ("buyok") or still waits for its payment.
 * Done, or a result of type 4 coming back to the screen, reports result 1 to the opener.
 */
public class WeShopFinishView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopFinishView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.evaluation_finish, this);
        ((TextView) findViewById(R.id.finish_message)).setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.finish_buy_ok : R.string.finish_buy_pending);
        final ActionListener actionListener = new FinishActionListener(this);
        findViewById(R.id.finish_done).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                actionListener.onAction();
                WeShopFinishView.this.activity.finish();
            }
        });
        final ResultListener resultListener = new FinishResultListener(this);
        activity.addActivityResultListener(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The request code and the data are dropped; only resultCode reaches the listener.
                resultListener.onResult(resultCode);
            }
        });
    }

    public static BaseActivity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}

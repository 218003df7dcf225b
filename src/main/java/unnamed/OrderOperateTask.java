package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;

/**
 * Has the server carry out an order operation (cancel, confirm receipt, refund: the item's
 * actionParam says which and the order), shows its message, and on success reports result 60235
 * as a closing screen would: to listener, or else to the activity's result listeners.
 */
public final class OrderOperateTask extends AsyncTask<Void, Void, StatusInfo> {
    private final Context context;
    private final ActionItem item;
    private final ActivityResultListener listener;

    public OrderOperateTask(Context context, ActionItem item, ActivityResultListener listener) {
        this.context = context;
        this.item = item;
        this.listener = listener;
    }

    @Override
    protected StatusInfo doInBackground(Void... params) {
        try {
            return ApiClient.operateOrder(context, item.actionParam);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(StatusInfo status) {
        BaseActivity activity = (BaseActivity) context;
        ActionLauncher.showMessage(activity, status == null ? context.getString(R.string.network_error) : status.message, status);
        if (status != null && status.success) {
            if (listener != null) {
                listener.onActivityResult(60234, 60235, null);
            } else {
                activity.reportResult(60235);
            }
        }
    }
}

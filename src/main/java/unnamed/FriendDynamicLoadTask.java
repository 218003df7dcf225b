/*
 * Loads the first page of friend dynamics in the background behind a loading dialog. Depending on
 * mode, it then opens BaseActivity with the page and the action's details as extras, or it builds
 * a WeShopFriendDynamicView inside the given container. The dialog is created and shown in the
 * constructor, so the task is built on the UI thread just before it runs. Failures end in a
 * message: the server's status message when the page reports no success, or the network-error
 * string when no page came back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private FriendDynamicPage page;
    private int mode;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public FriendDynamicLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            // Requests page 1 with 20 entries; after an exception the page stays null, which
            // onPostExecute reports as a network error.
            this.page = ApiClient.getFriendDynamics(this.context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }
        return this.page;
    }

    @Override
    protected final void onPostExecute(Object result) {
        FriendDynamicPage friendDynamicPage = (FriendDynamicPage) result;
        if (this.page != null) {
            if (this.page.status.success) {
                // Mode 0 starts the activity. Mode 1 starts it for a result with request code
                // 60234 and needs an Activity context. Any larger mode builds the intent without
                // starting it. A negative mode takes the inline branch, which casts the context to
                // BaseActivity.
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.page);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // When the action does not ask to keep history, the opened activity is left
                    // out of the back stack.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(this.context);
                    weShopFriendDynamicView.setLayoutParams(this.layoutParams);
                    weShopFriendDynamicView.bindData((BaseActivity) this.context, this.page);
                    this.container.addView(weShopFriendDynamicView);
                }
            } else {
                ActionLauncher.showMessage((Activity) this.context, this.page.status.message, this.page.status);
            }
        } else {
            ActionLauncher.showMessage((Activity) this.context, this.context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every outcome, after the result has been shown or launched.
        this.loadingDialog.dismiss();
        super.onPostExecute(friendDynamicPage);
    }
}

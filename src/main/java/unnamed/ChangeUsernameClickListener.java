/*
 * Trims both fields on the UI thread, then sends the rename on a new thread and posts the outcome
 * back through the activity's handler. A network failure becomes a status that carries the
 * network-error text, so both paths show their message the same way. Only on success is the new
 * name saved and the activity finished.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client806759.ChangeUsernameActivity;
import cn.zhui.client806759.R;

/**
 * Sends the old and the new user name to the server; its message is shown, and on success the
 * saved user name follows and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
    private final ChangeUsernameLayout layout;
    private final EditText oldName;
    private final EditText newName;

    /**
     * The activity argument is not kept; the activity is read from the layout later.
     */
    ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText oldName, EditText newName) {
        this.layout = layout;
        this.oldName = oldName;
        this.newName = newName;
    }

    public final void onClick(View view) {
        // The texts are read here, before the thread starts, because views should only be touched
        // on the UI thread.
        final String oldText = oldName.getText().toString().trim();
        final String newText = newName.getText().toString().trim();
        new Thread(new Runnable() {
            public void run() {
                rename(oldText, newText);
            }
        }).start();
    }

    private void rename(String oldText, final String newText) {
        final ChangeUsernameActivity activity = layout.activity;
        StatusInfo status;
        try {
            // Both names are URL-encoded, and the common parameters follow them.
            status = new StatusInfo(HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.extension
                    + "?OldUserName=" + Uri.encode(oldText) + "&NewUserName=" + Uri.encode(newText) + UrlConfig.getCommonParams(activity), 0, false, true)
                    .optJSONObject("StatusInfo"));
        } catch (Exception e) {
            // Stands in for the server's status so the handler shows the network-error text.
            status = new StatusInfo(null);
            status.message = activity.getString(R.string.network_error);
        }
        final StatusInfo result = status;
        ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
            public void run() {
                ActionLauncher.showMessage(activity, result.message, result);
                if (result.success) {
                    activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newText).commit();
                    activity.finish();
                }
            }
        });
    }
}

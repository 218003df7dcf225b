/*
 * Run by the update check with the found version's text and link, and shows both in a dialog on
 * the options list's activity. The download button hands the link to whatever app handles an
 * ACTION_VIEW intent, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

/** Shows the newer version found, with its download link; "download" opens the link. */
final class UpdateSuccessRunnable implements Runnable {
    private UpdateCheckTask task;
    private String text;
    private String url;

    UpdateSuccessRunnable(UpdateCheckTask task, String text, String url) {
        this.task = task;
        this.text = text;
        this.url = url;
    }

    public void run() {
        // Final so that the anonymous button listener can still reach the activity after run has
        // returned.
        final OptionListActivity activity = task.owner.host.activity;
        // The link is printed below the text as well as opened by the button.
        new AlertDialog.Builder(activity).setTitle(R.string.check_update).setMessage(text + "\n" + url)
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }
}

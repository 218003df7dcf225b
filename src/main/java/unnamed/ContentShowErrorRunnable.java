/*
 * Shows a load failure as an alert over the content view's activity, with the network error title,
 * the exception's message and a close button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;

/** Shows why the article could not be loaded. */
public final class ContentShowErrorRunnable implements Runnable {
    private final ContentShowLoadTask task;
    private final Exception error;

    public ContentShowErrorRunnable(ContentShowLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        // String.valueOf turns a null message into the text "null" instead of failing.
        new AlertDialog.Builder(task.contentView.context).setIcon(R.drawable.icon).setTitle(R.string.network_error)
                .setMessage(String.valueOf(error.getMessage())).setPositiveButton(R.string.close, null).show();
    }
}

/*
 * Shows a load error from the full-width list's fetch as an alert with the exception's message.
 * Retry hands the view to RetryListenerAlt, and Close finishes the view's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListFullView;

/** Shows a load error of the full-width list: Retry loads it again, Close ends the screen. */
final class FullViewErrorRunnable implements Runnable {
    private FullViewFetchRunnable fetcher;
    private Exception error;

    FullViewErrorRunnable(FullViewFetchRunnable fetcher, Exception error) {
        this.fetcher = fetcher;
        this.error = error;
    }

    /**
     * This builds and shows a dialog, so it must run on the main thread.
     */
    public void run() {
        final CListFullView view = fetcher.view;
        new AlertDialog.Builder(CListFullView.getActivity(view))
                .setIcon(R.drawable.ic_dialog_alert)
                .setTitle(R.string.tip_prompt)
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The view comes from the fetcher that failed, so the retry acts on the
                        // same list.
                        new RetryListenerAlt(view).onAction();
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Close ends the whole activity, not just the dialog.
                        CListFullView.getActivity(view).finish();
                    }
                }).show();
    }
}

/*
 * Posted to the list view's handler to show the exception message from a failed list load as a
 * toast; duration 0 is Toast.LENGTH_SHORT.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.MListView;

final class ListLoadErrorToast implements Runnable {
    private Exception exception;
    private ListLoadTask task;

    ListLoadErrorToast(ListLoadTask listLoadTask, Exception exc) {
        this.task = listLoadTask;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(MListView.getContext(this.task.listView), this.exception.getMessage(), 0).show();
    }
}

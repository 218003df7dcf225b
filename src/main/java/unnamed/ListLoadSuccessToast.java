/*
 * Shows the status message of the list's last load result as a short toast; ListLoadTask posts it
 * only when that status is not successful.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.MListView;

final class ListLoadSuccessToast implements Runnable {
    private ListLoadTask task;

    ListLoadSuccessToast(ListLoadTask listLoadTask) {
        this.task = listLoadTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(MListView.getContext(this.task.listView), MListView.getResult(this.task.listView).status.message, 0).show();
    }
}

/*
 * Runnable that creates a dialog from the stored AlertDialog.Builder and shows it; each run
 * creates a new dialog instance.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.view.ContentShowView;

public final class DialogShowRunnable implements Runnable {
    private AlertDialog.Builder builder;

    public DialogShowRunnable(ContentShowView view, AlertDialog.Builder bdr) {
        this.builder = bdr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.builder.create().show();
    }
}

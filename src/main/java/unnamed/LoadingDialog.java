/*
 * Builds a progress dialog that shows the loading text and that the user cannot cancel; the
 * private constructor makes create the only way to get one.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client806759.R;

/** The dialog that a load task shows while it fetches. */
public final class LoadingDialog extends ProgressDialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        return dialog;
    }
}

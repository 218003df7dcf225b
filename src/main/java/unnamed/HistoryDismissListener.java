/*
 * Dialog button handler that just closes the dialog whose button was pressed, whichever button it
 * was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class HistoryDismissListener implements DialogInterface.OnClickListener {

    public HistoryDismissListener(WeShopMessageHistroyListView activity) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

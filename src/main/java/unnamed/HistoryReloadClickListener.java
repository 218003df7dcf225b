/*
 * Handles a tap on the history list's loading row: it shows the spinner, moves the view to the
 * next page and starts the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopMessageHistroyListView;

final class HistoryReloadClickListener implements View.OnClickListener {
    private HistoryAdapter adapter;

    HistoryReloadClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        v.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        WeShopMessageHistroyListView.increasePage(adapter.listView);
        new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.listView)).start();
    }
}

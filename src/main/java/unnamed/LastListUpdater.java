/*
 * Appends a loaded page of recent conversations to the view's list and updates the list. Later
 * pages only notify the existing adapter. Page 1 builds a new LastListAdapter over the same list
 * and sets it on the ListView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopMessageLastListView;

import java.util.List;

public final class LastListUpdater implements Runnable {
    private WeShopMessageLastListView listView;

    public LastListUpdater(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {

        // The footer spinner is hidden even when the page brought no messages.
        WeShopMessageLastListView.getFooterView(listView).setVisibility(View.GONE);
        // An empty page changes neither the list nor the adapter.
        if (WeShopMessageLastListView.getRecentResult(listView).messages.size() > 0) {
            for (LastMessage message : (List<LastMessage>) WeShopMessageLastListView.getRecentResult(listView).messages) {
                WeShopMessageLastListView.getMessages(listView).add(message);
            }

            // Page 1 needs a new adapter because the ListView may not have one yet, or may hold
            // one built before the list was cleared.
            if (WeShopMessageLastListView.getPage(listView) > 1) {
                WeShopMessageLastListView.getListAdapter(listView).notifyDataSetChanged();
            } else {
                WeShopMessageLastListView.setListAdapter(listView,
                        new LastListAdapter(listView, WeShopMessageLastListView.getHostActivity(listView),
                        WeShopMessageLastListView.getPagingState(listView),
                        WeShopMessageLastListView.getMessages(listView)));
                WeShopMessageLastListView.getListView(listView)
                        .setAdapter(WeShopMessageLastListView.getListAdapter(listView));
            }
        }
    }
}

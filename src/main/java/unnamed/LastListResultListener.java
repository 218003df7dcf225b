/*
 * Reloads the recent list from its first page when a returning activity reports result code 60235,
 * the code ResultFinishListener sets; any other code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client806759.view.WeShopMessageLastListView;

public final class LastListResultListener implements ActivityResultListener {
    private WeShopMessageLastListView listView;
    public LastListResultListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60235) {

            // The list is emptied and the adapter notified before the load starts, so old rows are
            // gone while page 1 is fetched.
            WeShopMessageLastListView.getMessages(listView).clear();
            WeShopMessageLastListView.getListAdapter(listView).notifyDataSetChanged();
            WeShopMessageLastListView.setPage(listView, 1);
            new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
        }
    }
}

/*
 * On its action, sets result code 60235 on the history view's host activity, the code
 * LastListResultListener checks before reloading.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopMessageHistroyListView;

public final class ResultFinishListener implements ActionListener {
    private WeShopMessageHistroyListView listView;
    public ResultFinishListener(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAction() {
        WeShopMessageHistroyListView.getHostActivity(listView).setResult(60235);
    }
}

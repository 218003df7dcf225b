/*
 * Handles IME actions on the shop search box: it tidies the keyboard, cursor and hint, then starts
 * a fresh search for a non-empty keyword.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAroundView;

/**
 * 动作监听，处理关键字搜索框动作事件
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private WeShopAroundView aroundView;

    public SearchEditorActionListener(WeShopAroundView view) {
        aroundView = view;
    }

    /**
     * On search, next, go or done: hides the soft keyboard and the cursor,
     * restores the hint if the box is empty, and starts a new search
     * when a keyword was entered.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
                                        KeyEvent keyEvent) {
        if (actionId == 3 || actionId == 5 || actionId == 2 || actionId == 6) {
            // Keyboard, hint and cursor are tidied only while the input manager is active; the
            // search below runs either way.
            if (aroundView.inputManager.isActive()) {

                aroundView.inputManager.hideSoftInputFromWindow(
                        textView.getApplicationWindowToken(), 0);
                if (WeShopAroundView
                        .getSearchInput(aroundView)
                        .getText()
                        .toString()
                        .equals("")) {
                    WeShopAroundView.getSearchInput(aroundView).setHint(
                            R.string.prompt_search_shop);
                    WeShopAroundView.getSearchIcon(aroundView).setVisibility(0);
                }
                WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
            }

            // The keyword is stored even when empty, but an empty keyword starts no search;
            // SearchTextWatcher reloads the list when the box is cleared.
            WeShopAroundView.setKeyword(
                    aroundView,
                    WeShopAroundView.getSearchInput(aroundView)
                            .getText().toString());
            if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
                // Page 1 and an empty shop list are set before the background load, so the results
                // replace the old list instead of being added to it.
                WeShopAroundView.setPage(aroundView, 1);
                WeShopAroundView.getShops(aroundView).clear();
                WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
            }
            // Returning true consumes the four handled actions; any other action id returns false
            // and keeps its default behaviour.
            return true;
        }
        return false;
    }
}

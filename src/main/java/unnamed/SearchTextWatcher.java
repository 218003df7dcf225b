/*
 * Only onTextChanged acts. When the box's text reaches zero length, it clears the keyword, resets
 * to page 1, empties the shop list and starts a load on a new thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client806759.view.WeShopAroundView;

/**
 * When the user clears the keyword box, reloads the default list
 */
public final class SearchTextWatcher implements TextWatcher {

    private WeShopAroundView aroundView;

    public SearchTextWatcher(WeShopAroundView view) {
        aroundView = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // TextWatcher also fires for text set by code, so clearing the box programmatically
        // reloads as well; non-empty text waits for the editor action.
        if (s.length() <= 0) {
            WeShopAroundView.setKeyword(aroundView, "");
            WeShopAroundView.setPage(aroundView,1);
            WeShopAroundView.getShops(aroundView).clear();
            WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
            new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
        }
    }

}

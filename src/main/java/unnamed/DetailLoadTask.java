/*
 * Acts as the completion callback of the detail page: once the item detail is loaded, it starts
 * the cart-count task and the comment-load task. Each task is stored on the page view through its
 * setter before it is run.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.view.WeShopDetailPageView;

public final class DetailLoadTask implements PageCallback {
    private WeShopDetailPageView pageView;
    private ItemDetail detail;

    public DetailLoadTask(WeShopDetailPageView view, ItemDetail detail) {
        this.pageView = view;
        this.detail = detail;
    }

    @Override
    public final void onComplete() {
        // The cart count is fetched only when the page has a target view for it and the item's
        // settings enable the cart; a missing target skips it even when the cart is on.
        if (WeShopDetailPageView.getCartCountTarget(this.pageView) != null && this.detail.settings.cartEnabled) {
            WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getBaseActivity(this.pageView), WeShopDetailPageView.getCartCountTarget(this.pageView), null, false));
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getCartCountTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                WeShopDetailPageView.getCartCountTask(this.pageView).execute(new Void[0]);
            }
        }
        // Comments load unless the application-wide flag disables them; from API 11 both tasks go
        // to the thread pool, so neither waits for the other.
        if (!MyApplication.commentsDisabled) {
            WeShopDetailPageView.setCommentLoadTask(this.pageView, new CommentLoadTask(WeShopDetailPageView.getBaseActivity(this.pageView)));
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getCommentLoadTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                WeShopDetailPageView.getCommentLoadTask(this.pageView).execute(new Void[0]);
            }
        }
    }
}

/*
 * Moves the detail page's picture gallery back and forth, one step every three seconds, flipping
 * direction at either end of the item's album list.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable {
    private WeShopDetailPageView pageView;

    public AutoScrollRunnable(WeShopDetailPageView view) {
        this.pageView = view;
    }

    @Override
    public final void run() {
        // The loop ends when the page interrupts it, as it is closed.
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            // The position is read before scrolling, so the end test uses where the gallery was:
            // with 3 pictures, a forward tick starting at position 2 still calls scrollNext, then
            // flips, and the next tick goes back.
            int selectedItemPosition = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            WeShopDetailPageView.setAutoScrollFlag(this.pageView, false);
            if (WeShopDetailPageView.isScrollingBackward(this.pageView)) {
                WeShopDetailPageView.getGallery(this.pageView).scrollPrevious();
                if (selectedItemPosition <= 0) {
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.pageView).scrollNext();
                if (selectedItemPosition >= WeShopDetailPageView.getItemDetail(this.pageView).album.pics.size() - 1) {
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            }
        }
    }
}

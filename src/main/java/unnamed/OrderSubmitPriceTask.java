/*
 * Applies a coupon price result to the order submit view reached through the
 * AddressPriceRunnable's loader. On a successful status it stores the result, then runs up to two
 * independent steps, one for the coupon and one for the discount. Each step passes the old stored
 * value to subtractFromTotal, parses a new amount from title text and redraws the total. A failed
 * status opens an error dialog with the status message instead.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

final class OrderSubmitPriceTask implements Runnable {
    private AddressPriceRunnable runnable;
    private CouponResult result;

    OrderSubmitPriceTask(AddressPriceRunnable runnable, CouponResult result) {
        this.runnable = runnable;
        this.result = result;
    }

    @Override
    public final void run() {
        if(this.result.status.success) {
            WeShopOrderSubmitView.setCouponResult(this.runnable.loader.view, this.result);
            // A coupon type of 0 or below, or a null or empty title, leaves the total as setCouponResult set it.
            if(this.result.coupon.type > 0 && this.result.coupon.title != null && this.result.coupon.title.title != null && !this.result.coupon.title.title.equals("")) {
                // The coupon total that setCouponResult took from the result goes to subtractFromTotal
                // before the new amount is stored.
                WeShopOrderSubmitView.subtractFromTotal(this.runnable.loader.view, WeShopOrderSubmitView.getCouponTotal(this.runnable.loader.view));
                // The title text must parse as a double, for example "5" gives 5.0. Text that does
                // not parse throws NumberFormatException out of run.
                WeShopOrderSubmitView.setCouponAmount(this.runnable.loader.view, Double.parseDouble(this.result.coupon.title.title));
                WeShopOrderSubmitView.setCouponTotal(this.runnable.loader.view, WeShopOrderSubmitView.getCouponTotal(this.runnable.loader.view));
                // Shown with two decimals after the total's label, e.g. 12.5 as "12.50".
                WeShopOrderSubmitView.getTotalView(this.runnable.loader.view).setText(WeShopOrderSubmitView.getTotalLabel(this.runnable.loader.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotal(this.runnable.loader.view))}));
            }

            // This step runs after the coupon step and whether or not that step ran, so both can
            // change the total in one pass.
            if(this.result.discount != null && this.result.discount.info != null && !this.result.discount.info.title.equals("")) {
                // The stored discount is passed to subtractFromTotal before the new discount
                // replaces it, in the same order as the coupon step.
                WeShopOrderSubmitView.subtractFromTotal(this.runnable.loader.view, WeShopOrderSubmitView.getDiscount(this.runnable.loader.view));
                // The discount title must also parse as a double, or run throws.
                WeShopOrderSubmitView.setDiscount(this.runnable.loader.view, Double.parseDouble(this.result.discount.info.title));
                WeShopOrderSubmitView.setCouponTotal(this.runnable.loader.view, WeShopOrderSubmitView.getDiscount(this.runnable.loader.view));
                // The total is redrawn as the label followed by the total with two decimals.
                WeShopOrderSubmitView.getTotalView(this.runnable.loader.view).setText(WeShopOrderSubmitView.getTotalLabel(this.runnable.loader.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotal(this.runnable.loader.view))}));
            }
        } else {
            // The dialog built by createErrorDialog is passed along with the status message for
            // showErrorMessage to display.
            WeShopOrderSubmitView.showErrorMessage(this.runnable.loader.view, WeShopOrderSubmitView.createErrorDialog(this.runnable.loader.view), this.result.status.message);
        }
    }
}

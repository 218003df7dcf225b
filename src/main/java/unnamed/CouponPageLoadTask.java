/*
 * Background loader for one page of the user's coupons, 20 per page. It stores the parsed response
 * on the activity, updates the paging state and the coupon list, then posts a runnable to the
 * handler. Page 1 replaces the coupon list and later pages append to it, and extra coupons from
 * the response are appended in both cases. A failed answer changes only the stored response; an
 * exception is only printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client806759.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {
    final MyCouponActivity activity;

    public CouponPageLoadTask(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            MyCouponActivity activity = this.activity;
            Context context = this.activity.getContext(this.activity);
            int currentPage = this.activity.getCurrentPage(this.activity);
            // The page number is read from the activity's current page before the request is made.
            String str = UrlConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currentPage + "&PageSize=20" + UrlConfig.getCommonParams(context);
            CouponListResponse couponListResponse = new CouponListResponse(HttpClient.request(context, str, 0, true, false));
            activity.setResponse(activity, couponListResponse);
            if (this.activity.getResponse(this.activity).result.success) {
                // Without pageInfo, the current and total pages keep their old values, and the
                // last-page test below uses those values.
                if (this.activity.getResponse(this.activity).pageInfo != null) {
                    this.activity.setCurrentPage(this.activity, this.activity.getResponse(this.activity).pageInfo.currentPage);
                    this.activity.setTotalPages(this.activity, this.activity.getResponse(this.activity).pageInfo.totalPages);
                }
                // Page 3 of 3 sets isLastPage to true; page 2 of 3 sets it to false.
                if (this.activity.getCurrentPage(this.activity) == this.activity.getTotalPages(this.activity)) {
                    this.activity.getListView(this.activity).isLastPage = true;
                } else {
                    this.activity.getListView(this.activity).isLastPage = false;
                }
                // For page 2 of 3, the new coupons are appended to those already held; for page 1,
                // the list is replaced by the response's list.
                if (this.activity.getCurrentPage(this.activity) > 1) {
                    this.activity.getCoupons(this.activity).addAll(this.activity.getResponse(this.activity).coupons);
                } else {
                    MyCouponActivity.setCoupons(this.activity, this.activity.getResponse(this.activity).coupons);
                }
                // Extra coupons always go after the regular ones of the page.
                if (this.activity.getResponse(this.activity).extraCoupons != null && this.activity.getResponse(this.activity).extraCoupons.size() > 0) {
                    this.activity.getCoupons(this.activity).addAll(this.activity.getResponse(this.activity).extraCoupons);
                }
                // The test uses the merged list, so extra coupons alone are enough to show the
                // list instead of the empty view.
                if (this.activity.getCoupons(this.activity) != null && this.activity.getCoupons(this.activity).size() > 0) {
                    this.activity.getHandler(this.activity).post(new CouponListUpdateRunnable(this));
                } else {
                    this.activity.getHandler(this.activity).post(new CouponEmptyRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

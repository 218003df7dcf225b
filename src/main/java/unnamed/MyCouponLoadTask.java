/*
 * Background loader that fetches the user's coupon list in a single request, with ft=-2 and no
 * paging. It stores the list on the activity and posts CouponShowListRunnable or
 * CouponShowEmptyRunnable to the handler. A failed answer stores nothing and posts nothing; an
 * exception is only printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client806759.MyCouponActivity;

public final class MyCouponLoadTask implements Runnable {
    final MyCouponActivity activity;

    public MyCouponLoadTask(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Context context = this.activity.getContext(this.activity);
            String str = UrlConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + UrlConfig.getCommonParams(context);
            CouponListResponse couponListResponse = new CouponListResponse(HttpClient.request(context, str, 0, true, false));
            if (couponListResponse.result.success) {
                MyCouponActivity.setLoadedCoupons(this.activity, couponListResponse.coupons);
                // The null check covers a success answer that carries no coupon list, which then
                // shows the empty view.
                if (MyCouponActivity.getLoadedCoupons(this.activity) != null && MyCouponActivity.getLoadedCoupons(this.activity).size() > 0) {
                    this.activity.getHandler(this.activity).post(new CouponShowListRunnable(this));
                } else {
                    this.activity.getHandler(this.activity).post(new CouponShowEmptyRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

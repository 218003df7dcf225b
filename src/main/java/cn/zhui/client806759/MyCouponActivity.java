/*
 * Keeps the paged coupon list's state (current and total page, the coupon list, the last loaded
 * page and response) while the tasks it starts on other threads and the runnables posted to its
 * handler read and write that state through the static accessors. onCreate builds the list and
 * starts page 1; a load-more raises the page before loading, and a refresh or a tap on the empty
 * view goes through the handler. setCoupons drops the adapter, so the next refreshAdapter binds a
 * new one. Redeeming a code runs CouponDrawTask behind the loading dialog, and showDrawResult
 * shows the coupon it gave.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.component.XListView;
import unnamed.ActionItem;
import unnamed.CartItem;
import unnamed.CouponAcceptTask;
import unnamed.CouponAdapter;
import unnamed.CouponDialogConfirmListener;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.CouponDialogDismissListener;
import unnamed.LoadingDialog;

/**
 * The user's coupons, 20 a page: the footer (or a pull up) loads the next page, a pull down page
 * 1 again. Coupons offered to the user can be accepted or rejected, and a code redeemed.
 */
public class MyCouponActivity extends Activity implements XListView.Listener {
    /**
     * A CouponHandler tied to this activity; it is created before the listeners that post to it
     * are set.
     */
    private Handler handler;
    private XListView listView;
    private View emptyView;
    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty list, not null, so an adapter can be built on it before any page has
     * loaded.
     */
    private ArrayList coupons = new ArrayList();
    private ArrayList loadedCoupons;
    private CouponAdapter adapter;
    private CouponListResponse response;
    /**
     * One-based, and reset to 1 by refreshCoupons.
     */
    private int currentPage = 1;
    /**
     * Starts at 1; only setTotalPages changes it.
     */
    private int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons_my);
        // The ActionItem extra is optional; without it the layout's own title text stays.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        if (item != null) {
            ((TextView) findViewById(R.id.coupons_title)).setText(item.title);
        }
        handler = new CouponHandler(this);
        loadingDialog = LoadingDialog.create(this);
        emptyView = findViewById(R.id.coupons_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The empty view reloads by posting to the handler rather than starting a load
                // itself.
                handler.post(new CouponReloadRunnable(MyCouponActivity.this));
            }
        });
        findViewById(R.id.coupons_redeem).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRedeemDialog();
            }
        });
        // The list is built in code and added as the first child of coupons_content, filling it in
        // both directions (-1 is MATCH_PARENT).
        listView = new XListView(this);
        // The one header row: the list's positions start after it.
        listView.addHeaderView(getLayoutInflater().inflate(R.layout.coupons_header, listView, false), null, false);
        listView.setListener(this);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        ((ViewGroup) findViewById(R.id.coupons_content)).addView(listView, 0, new ViewGroup.LayoutParams(-1, -1));
        // The first page starts loading at once, on its own thread.
        refreshCoupons(this);
    }

    private void showRedeemDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.coupons_redeem);
        dialog.setContentView(R.layout.coupons_redeem);
        EditText code = (EditText) dialog.findViewById(R.id.coupons_code);
        // The listener gets the code field and the dialog, so it reads the code only when OK is
        // tapped.
        dialog.findViewById(R.id.coupons_redeem_ok).setOnClickListener(new CouponRedeemClickListener(this, code, dialog));
        dialog.findViewById(R.id.coupons_redeem_cancel).setOnClickListener(new CouponDialogDismissListener(this, dialog));
        dialog.show();
    }

    public void onRefresh() {
        // A pull down posts CouponRefreshRunnable to the handler.
        handler.post(new CouponRefreshRunnable(this));
    }

    public void onLoadMore() {
        // The page is raised before the thread starts, so the task loads the next page: from page
        // 2 it loads page 3.
        currentPage++;
        new Thread(new CouponPageLoadTask(this)).start();
    }

    /** Loads page 1 again. */
    public static void refreshCoupons(MyCouponActivity activity) {
        // The page is reset before the thread starts, so the task sees page 1.
        activity.currentPage = 1;
        new Thread(new CouponPageLoadTask(activity)).start();
    }

    /** Shows the coupons loaded so far. */
    public static void refreshAdapter(MyCouponActivity activity) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // There is no adapter on the first show or after setCoupons, so one is built on the
        // current list; otherwise the same list object has changed and the adapter only needs
        // notifying.
        if (activity.adapter == null) {
            activity.adapter = new CouponAdapter(activity, activity, activity.coupons);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // Runs after either branch, so the list leaves its loading state whichever way the data
        // was shown.
        activity.listView.stopLoading();
    }

    /** Redeems a code, on a thread, while the loading dialog shows. */
    public static void drawCoupon(MyCouponActivity activity, String code) {
        // The dialog is shown on the calling thread before the draw task starts.
        activity.loadingDialog.show();
        new Thread(new CouponDrawTask(activity, code)).start();
    }

    /** Shows the coupon that a code gave: confirm closes and reloads the list, close only closes. */
    public static void showDrawResult(MyCouponActivity activity, CartItem coupon) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.coupons_drawn);
        dialog.setContentView(R.layout.coupons_result);
        ((TextView) dialog.findViewById(R.id.coupons_result_title)).setText(coupon.title);
        // faceValue is optional; without it the value view keeps the layout's text.
        if (coupon.faceValue != null) {
            ((TextView) dialog.findViewById(R.id.coupons_result_value)).setText(coupon.faceValue.getText());
        }
        dialog.findViewById(R.id.coupons_result_ok).setOnClickListener(new CouponDialogConfirmListener(activity, dialog));
        dialog.findViewById(R.id.coupons_result_close).setOnClickListener(new CouponDialogDismissListener(activity, dialog));
        dialog.show();
    }

    /** Accepts the offer with this id, on a thread. */
    public static void handlePrimaryAction(MyCouponActivity activity, int logId) {
        // The accept request runs off the main thread; logId names the offer.
        new Thread(new CouponAcceptTask(activity, logId)).start();
    }

    /** Rejects the offer with this id, on a thread. */
    public static void handleSecondaryAction(MyCouponActivity activity, int logId) {
        new Thread(new CouponRejectTask(activity, logId)).start();
    }

    /**
     * The application context outlives this screen; getContext returns the activity itself, which
     * dialogs need.
     */
    public static Context getAppContext(MyCouponActivity activity) {
        return activity.getApplicationContext();
    }

    public static Context getContext(MyCouponActivity activity) {
        return activity;
    }

    public static Handler getHandler(MyCouponActivity activity) {
        return activity.handler;
    }

    public static LoadingDialog getLoadingDialog(MyCouponActivity activity) {
        return activity.loadingDialog;
    }

    public static XListView getListView(MyCouponActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(MyCouponActivity activity) {
        return activity.emptyView;
    }

    public static ArrayList getCoupons(MyCouponActivity activity) {
        return activity.coupons;
    }

    /** A new list (page 1) gets a new adapter when it shows. */
    public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
        // The list is replaced, not cleared, so the old list object is no longer shown.
        activity.coupons = coupons;
        activity.adapter = null;
    }

    public static ArrayList getLoadedCoupons(MyCouponActivity activity) {
        return activity.loadedCoupons;
    }

    public static void setLoadedCoupons(MyCouponActivity activity, ArrayList coupons) {
        activity.loadedCoupons = coupons;
    }

    public static CouponListResponse getResponse(MyCouponActivity activity) {
        return activity.response;
    }

    public static void setResponse(MyCouponActivity activity, CouponListResponse response) {
        activity.response = response;
    }

    public static int getCurrentPage(MyCouponActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int getTotalPages(MyCouponActivity activity) {
        return activity.totalPages;
    }

    public static void setTotalPages(MyCouponActivity activity, int pages) {
        activity.totalPages = pages;
    }
}

/*
 * Builds the account screen. The constructor inflates the layout and wires the option, request and
 * order-state buttons. bindData then fills in the header and the server's entry groups, starts the
 * badge count on a worker thread and slides the avatar in. Helpers such as OrderCountTask reach
 * the badges and the loading label through the static getters, and showError moves its UI changes
 * onto the main-looper handler. bindData must run before any row is built, because rows take their
 * context from the activity it sets.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.AccountOptionClickListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.UserInfoFilterClickListener;
import unnamed.ActionLauncher;
import unnamed.DensityUtil;
import unnamed.DynamicItem;
import unnamed.OrderCountTask;
import unnamed.OrderItemClickListener;
import unnamed.PersonalCenterItem;
import unnamed.SendRequestClickListener;
import unnamed.SleepProgressTask;
import unnamed.UserInfo;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultListener;

/**
 * "My account": the avatar (it slides in) and header of the user, the badges of the user's orders
 * in each state, the account options, and the server's groups of entries (a group's title opens
 * its first entry).
 */
public class WeShopUserInfoView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Main-looper handler; showError and the avatar loader run on the UI thread through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView avatarView;
    private final View infoContainer;
    private final TextView loadingView;
    private final TextView pendingBadge;
    private final TextView shippedBadge;
    private final TextView receivedBadge;
    private final TextView commentBadge;
    private final TextView refundBadge;
    private UserInfo userInfo;
    private String hideAccount;
    /** The type of the screen opened last from here: what to do when it comes back. */
    private int requestType;

    public WeShopUserInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.userlogin_user_info, this);
        avatarView = (ImageView) findViewById(R.id.user_avatar);
        infoContainer = findViewById(R.id.user_info_container);
        loadingView = (TextView) findViewById(R.id.user_orders_loading);
        pendingBadge = (TextView) findViewById(R.id.user_pending_badge);
        shippedBadge = (TextView) findViewById(R.id.user_shipped_badge);
        receivedBadge = (TextView) findViewById(R.id.user_received_badge);
        commentBadge = (TextView) findViewById(R.id.user_comment_badge);
        refundBadge = (TextView) findViewById(R.id.user_refund_badge);
        findViewById(R.id.user_options).setOnClickListener(new AccountOptionClickListener(this));
        findViewById(R.id.user_requests).setOnClickListener(new SendRequestClickListener(this));
        findViewById(R.id.user_pending).setOnClickListener(new FilterType3ClickListener(this));
        findViewById(R.id.user_shipped).setOnClickListener(new FilterType4ClickListener(this));
        findViewById(R.id.user_received).setOnClickListener(new FilterType5ClickListener(this));
        findViewById(R.id.user_comment).setOnClickListener(new FilterType8ClickListener(this));
        findViewById(R.id.user_refund).setOnClickListener(new UserInfoFilterClickListener(this));
    }

    /** Shows the loaded user info and starts loading the order badges. */
    public void bindData(BaseActivity activity, UserInfoResult result, String plusParams) {
        this.activity = activity;
        userInfo = result.userInfo;
        hideAccount = userInfo.hideAccount;
        activity.addActivityResultListener(new UserInfoResultListener(this));
        // With no header data the header area is hidden instead of filled.
        if (userInfo.data == null) {
            infoContainer.setVisibility(GONE);
        } else {
            renderHeader(userInfo.data, userInfo.data.title);
        }
        // The avatar is loaded by a task posted to the UI thread, so it runs after the rest of
        // bindData.
        handler.post(new UserInfoAvatarLoader(this));
        ViewGroup groups = (ViewGroup) findViewById(R.id.user_groups);
        for (DynamicItem group : userInfo.groups) {
            TextView title = row(groups, group.title);
            title.setBackgroundResource(R.color.entry_group_title);
            // A group title is clickable only when the group has entries, and
            // OrderItemClickListener gets the whole group.
            if (!group.content.items.isEmpty()) {
                title.setOnClickListener(new OrderItemClickListener(this, group));
            }
            for (Object entry : group.content.items) {
                // Every entry of a group must be a PersonalCenterItem, or this cast throws.
                PersonalCenterItem item = (PersonalCenterItem) entry;
                // An entry's click listener gets only that entry's action type.
                row(groups, item.title).setOnClickListener(new UserInfoItemClickListener(this, item.action.actionType));
            }
        }
        // The badges are counted off the UI thread; on failure showError hides loadingView.
        new Thread(new OrderCountTask(this)).start();
        int width = DensityUtil.dpToPx(activity, 70);
        ((MarginLayoutParams) avatarView.getLayoutParams()).leftMargin = -width;
        // Runs on the thread-pool executor with width and 10 as its parameters, so it does not
        // queue behind serial AsyncTasks.
        new SleepProgressTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, width, 10);
    }

    private TextView row(ViewGroup parent, String text) {
        // Uses the activity set in bindData as its context, so it must not be called before
        // bindData.
        TextView row = new TextView(activity);
        row.setText(text);
        // 24 px of padding on each side, not scaled by screen density.
        row.setPadding(24, 24, 24, 24);
        parent.addView(row);
        return row;
    }

    /** The header: the title and the line under it. */
    public void renderHeader(UserInfo.Data data, String title) {
        ((TextView) findViewById(R.id.user_title)).setText(title);
        ((TextView) findViewById(R.id.user_summary)).setText(data.summary);
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopUserInfoView view) {
        return view.handler;
    }

    public static UserInfo getUserInfo(WeShopUserInfoView view) {
        return view.userInfo;
    }

    public static void setUserInfo(WeShopUserInfoView view, UserInfo userInfo) {
        view.userInfo = userInfo;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatarView;
    }

    public static View getInfoContainer(WeShopUserInfoView view) {
        return view.infoContainer;
    }

    public static TextView getLoadingView(WeShopUserInfoView view) {
        return view.loadingView;
    }

    public static TextView getPendingBadge(WeShopUserInfoView view) {
        return view.pendingBadge;
    }

    public static TextView getShippedBadge(WeShopUserInfoView view) {
        return view.shippedBadge;
    }

    public static TextView getReceivedBadge(WeShopUserInfoView view) {
        return view.receivedBadge;
    }

    public static TextView getCommentBadge(WeShopUserInfoView view) {
        return view.commentBadge;
    }

    public static TextView getRefundBadge(WeShopUserInfoView view) {
        return view.refundBadge;
    }

    public static String getHideAccount(WeShopUserInfoView view) {
        return view.hideAccount;
    }

    public static void setRequestType(WeShopUserInfoView view, int requestType) {
        view.requestType = requestType;
    }

    public static int getRequestType(WeShopUserInfoView view) {
        return view.requestType;
    }

    /** Back from my orders: the badges are counted again. */
    public static void refreshList(WeShopUserInfoView view) {
        // The loading label shows again while the new count runs.
        view.loadingView.setVisibility(VISIBLE);
        new Thread(new OrderCountTask(view)).start();
    }

    /** Moves the avatar by px to the right (a step of its slide-in). */
    public static void updateProgress(WeShopUserInfoView view, int px) {
        MarginLayoutParams params = (MarginLayoutParams) view.avatarView.getLayoutParams();
        // Adds px to the current margin, so steps that sum to the 70 dp width bring a margin of
        // -width back to 0.
        params.leftMargin += px;
        view.avatarView.setLayoutParams(params);
    }

    /** Shows the message of a failed count of the badges, their loading ended; safe from any thread. */
    public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
        // Posted to the main-looper handler, so a worker thread may call this.
        view.handler.post(new Runnable() {
            public void run() {
                view.loadingView.setVisibility(GONE);
                ActionLauncher.showMessage(activity, message, null);
            }
        });
    }
}

/*
 * Shows an item's comments in a list and lets the user write one, reply to one by tapping it,
 * switch the filter and open the item's evaluation. The constructor wires each control to a task
 * or runnable kept in another class, and those classes reach the view's state only through the
 * static accessors below, so the accessors are the contract between them. Every load goes through
 * loadComments, which shows the progress dialog before the worker thread starts. The first load is
 * posted to the main looper, so it runs only after the constructor has returned.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentItem;
import unnamed.CommentListAdapter;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentReloadRunnable;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitTask;
import unnamed.LoadingDialog;
import unnamed.PagingState;

/**
 * The comments of an item (the item's link: "Target=item&ShopID=1&ItemID=5"), newest first: all
 * of them, or with the filter icon only the user's own. A comment is written below; tapping one
 * starts a reply ("@nickname:"). Evaluate opens the evaluation of the item.
 */
public class WeShopCommentListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final String baseLink;
    /**
     * The loaded comments; shared with the loading code through getComments and cleared or filled
     * there.
     */
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private final CommentListAdapter adapter;
    private final ImageView filterIcon;
    private final EditText input;
    private final LoadingDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Also attached as the list's scroll listener below, so scrolling reaches it.
     */
    private final PagingState pagingState = new PagingState(null);
    /**
     * Current page and number of pages, written by the loading code through setPage and
     * setPageCount.
     */
    private int page;
    private int pageCount;
    /**
     * The comment and the user a reply goes to; zero until a comment is tapped.
     */
    private long replyId;
    private long replyUserId;
    private String replyPrefix;
    /** Set at start: the first load toggles it off and loads all comments. */
    private boolean selfOnly = true;

    /**
     * The view is built around one item; baseLink keeps the item's link as it was at this moment.
     */
    public WeShopCommentListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        baseLink = item.link;
        LayoutInflater.from(activity).inflate(R.layout.evaluation_comments, this);
        progressDialog = LoadingDialog.create(activity);
        adapter = new CommentListAdapter(this);
        ListView list = (ListView) findViewById(R.id.comments_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(pagingState);
        // input is assigned further down, but this listener reads it only when a row is tapped,
        // after the constructor has finished.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentItem comment = (CommentItem) adapter.getItem(position);
                replyId = comment.commentId;
                replyUserId = comment.userId;
                // For nickname "Ann" the box gets "@Ann:" and the cursor is placed after the
                // colon, ready for the reply text.
                replyPrefix = "@" + comment.nickname + ":";
                input.setText(replyPrefix);
                input.setSelection(replyPrefix.length());
            }
        });
        filterIcon = (ImageView) findViewById(R.id.comments_filter);
        filterIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Runs at once on the UI thread, not on a worker thread.
                new CommentReloadRunnable(WeShopCommentListView.this).run();
            }
        });
        input = (EditText) findViewById(R.id.comments_input);
        findViewById(R.id.comments_send).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Sending runs off the UI thread, so any view change it makes has to go through
                // the handler.
                new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
            }
        });
        findViewById(R.id.comments_evaluate).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionItem evaluation = new ActionItem();
                evaluation.title = WeShopCommentListView.this.activity.getString(R.string.evaluation_title);
                evaluation.actionType = ActionLauncher.TYPE_EVALUATION;
                evaluation.directSubmit = true;
                // Drops everything up to the first '&': "Target=item&ShopID=1&ItemID=5" gives
                // "ShopID=1&ItemID=5"; with no '&' indexOf is -1 and the whole link is kept.
                evaluation.actionParam = baseLink.substring(baseLink.indexOf('&') + 1);
                // Request code 60234 marks the evaluation's result when it comes back to the
                // activity.
                WeShopCommentListView.this.activity.startActivityForResult(new Intent(WeShopCommentListView.this.activity, BaseActivity.class)
                        .putExtra("ActionItem", evaluation).putExtra("Evaluation", true), 60234);
            }
        });
        // Registered with the activity so activity results reach this view.
        activity.addActivityResultListener(new CommentResultListener(this));
        // Queued rather than run, so the refresh happens after construction completes.
        handler.post(new CommentRefreshRunnable(this));
    }

    /** Loads page 1 again with the filter toggled. */
    public static void loadComments(WeShopCommentListView view) {
        // Shown on the calling thread before the load thread starts, so the dialog is up while the
        // load runs.
        view.progressDialog.show();
        new Thread(new CommentLoadTask(view)).start();
    }

    /** Loads page 1 again of what the link shows: all comments, or only the user's own. */
    public static void refreshComments(WeShopCommentListView view) {
        // True exactly when the item's link still equals the one captured at construction.
        view.selfOnly = view.actionItem.link.equals(view.baseLink);
        loadComments(view);
    }

    public static void showError(WeShopCommentListView view, BaseActivity activity, String message) {
        // A null button listener means the close button only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.close, null).show();
    }

    public static ActionItem getActionItem(WeShopCommentListView view) {
        return view.actionItem;
    }

    public static BaseActivity getActivity(WeShopCommentListView view) {
        return view.activity;
    }

    public static CommentListAdapter getAdapter(WeShopCommentListView view) {
        return view.adapter;
    }

    public static String getBaseLink(WeShopCommentListView view) {
        return view.baseLink;
    }

    public static ArrayList<CommentItem> getComments(WeShopCommentListView view) {
        return view.comments;
    }

    public static ImageView getFilterIcon(WeShopCommentListView view) {
        return view.filterIcon;
    }

    public static Handler getHandler(WeShopCommentListView view) {
        return view.handler;
    }

    public static EditText getInput(WeShopCommentListView view) {
        return view.input;
    }

    public static InputMethodManager getInputManager(WeShopCommentListView view) {
        // Looked up from the activity at each call, not cached.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static int getPage(WeShopCommentListView view) {
        return view.page;
    }

    public static void setPage(WeShopCommentListView view, int page) {
        view.page = page;
    }

    public static int getPageCount(WeShopCommentListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopCommentListView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static PagingState getPagingState(WeShopCommentListView view) {
        return view.pagingState;
    }

    public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
        return view.progressDialog;
    }

    public static long getReplyId(WeShopCommentListView view) {
        return view.replyId;
    }

    public static void setReplyId(WeShopCommentListView view, long id) {
        view.replyId = id;
    }

    public static long getReplyUserId(WeShopCommentListView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView view, long id) {
        view.replyUserId = id;
    }

    public static String getReplyPrefix(WeShopCommentListView view) {
        return view.replyPrefix;
    }

    /**
     * Read and written by the loading and reload code to pick which comments are asked for.
     */
    public static boolean isSelfOnly(WeShopCommentListView view) {
        return view.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
        view.selfOnly = selfOnly;
    }
}

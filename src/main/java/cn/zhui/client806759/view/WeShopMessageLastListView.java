/*
 * Lists recent conversations page by page, fetching on background threads and updating on the main
 * thread. The constructor puts PagingState, wrapping LastListScrollListener, on the list,
 * registers for activity results and starts loadTask at once. A load task stores its
 * RecentMessages with setRecentResult and calls onMessagesLoaded, which records the page count and
 * posts the list update. These classes read and write the other members through static accessors.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.LastListAdapter;
import unnamed.LastListDismissListener;
import unnamed.LastListLoadTask;
import unnamed.LastListResultListener;
import unnamed.LastListScrollListener;
import unnamed.LastListUpdater;
import unnamed.PagingState;
import unnamed.RecentMessages;

/**
 * The user's recent conversations, 20 a page: the next page loads when the list is scrolled to
 * its end, and the whole list again when a conversation comes back with 60235.
 */
public class WeShopMessageLastListView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ListView listView;
    private final View footer;
    private final PagingState pagingState;
    private final LastListLoadTask loadTask = new LastListLoadTask(this);
    private final ArrayList messages = new ArrayList();
    /**
     * Both formats use Locale.US so their digits and fields do not follow the device locale;
     * inputFormat reads the server times and displayFormat writes them as month-day and
     * hour-minute.
     */
    private final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
    private LastListAdapter adapter;
    /**
     * The latest page, stored by the load task before onMessagesLoaded reads it.
     */
    private RecentMessages result;
    private int page = 1;
    private int pageCount;
    private boolean loading;

    public WeShopMessageLastListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.messages_last, this);
        listView = (ListView) findViewById(R.id.message_last_list);
        footer = findViewById(R.id.message_last_footer);
        // The list's only scroll listener is the PagingState, which holds LastListScrollListener
        // inside it.
        pagingState = new PagingState(new LastListScrollListener(this));
        listView.setOnScrollListener(pagingState);
        activity.addActivityResultListener(new LastListResultListener(this));
        // The first page is requested before the constructor returns.
        new Thread(loadTask).start();
    }

    /** Called on the loading thread with a successful page. */
    public static void onMessagesLoaded(final WeShopMessageLastListView view) {
        // Runs on the loading thread; result must already be set, or this fails with a null
        // reference.
        view.pageCount = view.result.pageCount;
        view.handler.post(new LastListUpdater(view));
        // This is posted after the updater on the same main-thread handler, so loading is cleared
        // only once the new page has been put into the list.
        view.handler.post(new Runnable() {
            public void run() {
                view.loading = false;
            }
        });
    }

    public static void showMessage(WeShopMessageLastListView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.close, new LastListDismissListener(view)).show();
    }

    public static SimpleDateFormat getDisplayDateFormat(WeShopMessageLastListView view) {
        return view.displayFormat;
    }

    public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView view) {
        return view.inputFormat;
    }

    public static View getFooterView(WeShopMessageLastListView view) {
        return view.footer;
    }

    public static Handler getHandler(WeShopMessageLastListView view) {
        return view.handler;
    }

    public static BaseActivity getHostActivity(WeShopMessageLastListView view) {
        return view.activity;
    }

    public static LastListAdapter getListAdapter(WeShopMessageLastListView view) {
        return view.adapter;
    }

    public static void setListAdapter(WeShopMessageLastListView view, LastListAdapter adapter) {
        view.adapter = adapter;
    }

    public static ListView getListView(WeShopMessageLastListView view) {
        return view.listView;
    }

    public static Runnable getLoadTask(WeShopMessageLastListView view) {
        return view.loadTask;
    }

    public static ArrayList getMessages(WeShopMessageLastListView view) {
        return view.messages;
    }

    public static int getPage(WeShopMessageLastListView view) {
        return view.page;
    }

    public static void setPage(WeShopMessageLastListView view, int page) {
        view.page = page;
    }

    public static void increasePage(WeShopMessageLastListView view) {
        // Unlike setPage, this moves on by one from the current value.
        view.page++;
    }

    public static int getPageCount(WeShopMessageLastListView view) {
        return view.pageCount;
    }

    public static PagingState getPagingState(WeShopMessageLastListView view) {
        return view.pagingState;
    }

    public static RecentMessages getRecentResult(WeShopMessageLastListView view) {
        return view.result;
    }

    public static void setRecentResult(WeShopMessageLastListView view, RecentMessages result) {
        view.result = result;
    }

    public static boolean isLoading(WeShopMessageLastListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageLastListView view, boolean loading) {
        view.loading = loading;
    }
}

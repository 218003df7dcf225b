/*
 * Runs a chat screen whose history is fetched page by page on background threads and shown on the
 * main thread. The constructor wires the scroll listener, the preview panel, the input bar and the
 * activity's finish and result listeners, then starts loadTask on a new thread. A load task stores
 * its MessageHistory through setHistoryResult and calls onHistoryLoaded, which adds the page's
 * products and posts HistoryListUpdater to redraw the list. The tasks and listeners read and write
 * page, pageCount, loading and the time fields through the static accessors.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.Conversation;
import unnamed.HistoryDismissListener;
import unnamed.HistoryAdapter;
import unnamed.HistoryListUpdater;
import unnamed.HistoryLoadTask;
import unnamed.MessageSendListener;
import unnamed.MessageClickListener;
import unnamed.MessageHistory;
import unnamed.MessageResultListener;
import unnamed.MessageScrollListener;
import unnamed.ResultFinishListener;

/**
 * A conversation with one person (the item's id): its messages, 10 a page, newest at the bottom;
 * older pages load at the top. The input bar sends a message, and a product picture in a
 * message opens the product's preview panel.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
    /**
     * Public, so other classes can set or read it without going through an accessor.
     */
    public HistoryAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final Conversation conversation;
    private final ListView listView;
    private final MySendMessage inputBar;
    private final View previewPanel;
    private final ImageView previewImage;
    private final TextView previewTitle;
    private final TextView previewPrice;
    private final View previewClose;
    private final View previewArrow;
    /**
     * A single task object for the view; getLoadTask hands out this same Runnable rather than a
     * new one.
     */
    private final HistoryLoadTask loadTask = new HistoryLoadTask(this);
    private final ArrayList messages = new ArrayList();
    /**
     * Product entries from every loaded page; onHistoryLoaded only ever adds to it.
     */
    private final ArrayList products = new ArrayList();
    /**
     * Locale.US keeps the parsing of server times independent of the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private MessageHistory result;
    /**
     * The view only stores these time strings; other classes set them, and lastTime is also read
     * back, through the accessors.
     */
    private String lastTime;
    private String firstTime;
    /**
     * Starts at 1 for the first request; startLoading and increasePage move it on.
     */
    private int page = 1;
    private int pageCount;
    private boolean loading;

    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        conversation = new Conversation(item.id);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.messages_chat, this);
        listView = (ListView) findViewById(R.id.message_chat_list);
        inputBar = (MySendMessage) findViewById(R.id.message_chat_input);
        previewPanel = findViewById(R.id.message_preview_panel);
        previewImage = (ImageView) findViewById(R.id.message_preview_image);
        previewTitle = (TextView) findViewById(R.id.message_preview_title);
        previewPrice = (TextView) findViewById(R.id.message_preview_price);
        previewClose = findViewById(R.id.message_preview_close);
        previewArrow = findViewById(R.id.message_preview_arrow);
        listView.setOnScrollListener(new MessageScrollListener(this));
        // Taps on the panel stay on it.
        previewPanel.setOnClickListener(new MessageClickListener(this));
        inputBar.setSendListener(new MessageSendListener(this));
        // Assigning these fields replaces any listeners an earlier view left on the activity.
        activity.finishListener = new ResultFinishListener(this);
        activity.resultListener = new MessageResultListener(this);
        // The first page is requested before the constructor returns, so every view above has to
        // be found before this line.
        new Thread(loadTask).start();
    }

    /** Called on the loading thread with a successful page. */
    public static void onHistoryLoaded(WeShopMessageHistroyListView view) {
        // setHistoryResult must have stored the page before this runs, or result is null here; the
        // products are added on the loading thread itself.
        view.products.addAll(view.result.products);
        // The list update waits for the main thread and runs after this method has returned.
        view.handler.post(new HistoryListUpdater(view));
    }

    public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.close, new HistoryDismissListener(view)).show();
    }

    public static BaseActivity getHostActivity(WeShopMessageHistroyListView view) {
        return view.activity;
    }

    public static Conversation getConversation(WeShopMessageHistroyListView view) {
        return view.conversation;
    }

    public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
        return view.dateFormat;
    }

    public static Handler getHandler(WeShopMessageHistroyListView view) {
        return view.handler;
    }

    public static MessageHistory getHistoryResult(WeShopMessageHistroyListView view) {
        return view.result;
    }

    public static void setHistoryResult(WeShopMessageHistroyListView view, MessageHistory result) {
        view.result = result;
    }

    public static MySendMessage getInputBar(WeShopMessageHistroyListView view) {
        return view.inputBar;
    }

    public static String getLastTime(WeShopMessageHistroyListView view) {
        return view.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView view, String time) {
        view.lastTime = time;
    }

    public static void setFirstTime(WeShopMessageHistroyListView view, String time) {
        view.firstTime = time;
    }

    public static ListView getListView(WeShopMessageHistroyListView view) {
        return view.listView;
    }

    public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
        return view.loadTask;
    }

    public static ArrayList getMessages(WeShopMessageHistroyListView view) {
        return view.messages;
    }

    public static ArrayList getProducts(WeShopMessageHistroyListView view) {
        return view.products;
    }

    public static int getPage(WeShopMessageHistroyListView view) {
        return view.page;
    }

    public static void increasePage(WeShopMessageHistroyListView view) {
        // Raises the page without marking a load as running.
        view.page++;
    }

    public static void setPage(WeShopMessageHistroyListView view, int page) {
        view.page = page;
    }

    /** Marks a load as running and moves on to the next older page. */
    public static void startLoading(WeShopMessageHistroyListView view) {
        // After page 1, this moves page to 2 and sets loading to true, which stays until something
        // calls setLoading(false).
        view.loading = true;
        view.page++;
    }

    public static int getPageCount(WeShopMessageHistroyListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopMessageHistroyListView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static boolean isLoading(WeShopMessageHistroyListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
        view.loading = loading;
    }

    public static View getPreviewPanel(WeShopMessageHistroyListView view) {
        return view.previewPanel;
    }

    public static ImageView getPreviewImage(WeShopMessageHistroyListView view) {
        return view.previewImage;
    }

    public static TextView getPreviewTitle(WeShopMessageHistroyListView view) {
        return view.previewTitle;
    }

    public static TextView getPreviewPrice(WeShopMessageHistroyListView view) {
        return view.previewPrice;
    }

    public static View getPreviewCloseButton(WeShopMessageHistroyListView view) {
        return view.previewClose;
    }

    public static View getPreviewArrow(WeShopMessageHistroyListView view) {
        return view.previewArrow;
    }
}

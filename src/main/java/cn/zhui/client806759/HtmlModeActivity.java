/*
 * Runs the HTML mode screen. onCreate reads the ActionItem extra and loads the mode's
 * configuration on a background thread. It then posts one of two things to the main-looper
 * handler: show, which applies the configuration, or a network-error message that closes the
 * screen. show rejects a missing or unsuccessful StatusInfo, fills pageConfig and settings,
 * constructs an HtmlModeHost with the activity, and, when an icon address is given, starts the
 * icon load with the parsed actions. The static accessors let helper classes outside the activity
 * read and set its private view, drag, upload and tip state.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HtmlHideHintRunnable;
import unnamed.HtmlModeHost;
import unnamed.IconLoadTask;

/**
 * HTML mode: the app's configured page in a web view with the "zhuievent" bridge, two floating
 * handles (back, menu) that drag together, a control panel, and the mode's icon that opens the
 * first action.
 */
public class HtmlModeActivity extends Activity {
    /** The page of the mode and whether its controls show. */
    public static final class PageConfig {
        /**
         * Empty rather than null until show copies the configuration's url into it.
         */
        public String url = "";
        public boolean showControls;
    }

    /** Whether the screen is in front. */
    public static final class State {
        public boolean active;
    }

    /** How the mode's icon behaves: mode 0 opens the first action on a tap. */
    public static final class Settings {
        public int mode;
    }

    /**
     * Static so that outside code can reach it through getLoadLatch. Each onCreate replaces it
     * with a fresh one-count latch, so it should be fetched again after a new screen is created.
     */
    private static CountDownLatch loadLatch = new CountDownLatch(1);

    /**
     * The last note the page's bridge passed to showMessage; it stays empty until the first one
     * arrives.
     */
    public String pendingMessage = "";
    public String url = "";
    public final PageConfig pageConfig = new PageConfig();
    public WebView webView;
    public final State state = new State();
    public final Settings settings = new Settings();
    /**
     * Bound to the main looper, so work posted from the loader thread or the page's bridge runs on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout controlPanel;
    private ImageView exitConfirmButton;
    private ImageView homeButton;
    private ImageView refreshButton;
    private ImageView exitPromptButton;
    private ImageView dragButton;
    private ImageView extraButton;
    /**
     * The drag fields are read and written only through the static accessors below.
     */
    private int dragStartY;
    private boolean dragMoved;
    private boolean dragging;
    /**
     * The pending receiver of the page's file choice; onActivityResult delivers to it once and
     * then clears it.
     */
    private ValueCallback uploadCallback;
    private TextView tipView;
    private HtmlHideHintRunnable hideHintRunnable;
    private boolean iconsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        loadLatch = new CountDownLatch(1);
        tipView = (TextView) findViewById(R.id.html_tip);
        hideHintRunnable = new HtmlHideHintRunnable(this);
        // Read before the thread starts. If the extra is missing, item is null, and the thread's
        // item.target throws inside its try, which ends in the network-error branch.
        final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        new Thread(new Runnable() {
            public void run() {
                try {
                    final JSONObject config = ApiClient.loadHtmlMode(HtmlModeActivity.this, item.target);
                    handler.post(new Runnable() {
                        public void run() {
                            show(config);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from the load ends here. The message and finish are posted so
                    // that they run on the UI thread.
                    handler.post(new Runnable() {
                        public void run() {
                            ActionLauncher.showMessage(HtmlModeActivity.this, getString(R.string.network_error), null);
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /** Shows the configured page and controls, and loads the mode's icon. */
    private void show(JSONObject config) {
        JSONObject status = config.optJSONObject("StatusInfo");
        // A missing StatusInfo counts as a network error, and a present but unsuccessful one shows
        // the server's message. In both cases the screen closes before any field is set.
        if (status == null || !status.optBoolean("success")) {
            ActionLauncher.showMessage(this, status == null ? getString(R.string.network_error) : status.optString("message"), null);
            finish();
            return;
        }
        // optString gives "" for a missing key, optBoolean false and optInt 0. So a configuration
        // without a mode gets 0, which opens the first action on a tap.
        pageConfig.url = config.optString("url");
        pageConfig.showControls = config.optBoolean("showControls");
        settings.mode = config.optInt("mode");
        new HtmlModeHost(this);
        ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        JSONArray list = config.optJSONArray("actions");
        // The null check in the loop condition turns a missing actions array into an empty list.
        for (int i = 0; list != null && i < list.length(); i++) {
            actions.add(new ActionItem(list.optJSONObject(i)));
        }
        // A missing iconUrl reads as "", so the tip, the icon load and the hide timer are all
        // skipped.
        if (!config.optString("iconUrl").equals("")) {
            tipView.setText(config.optString("tip"));
            tipView.setVisibility(View.VISIBLE);
            new IconLoadTask(this, this, (ImageView) findViewById(R.id.html_icon), actions).execute((Object[]) new String[] { config.optString("iconUrl") });
            // The tip is hidden 3000 ms later by hideHintRunnable on the main handler.
            handler.postDelayed(hideHintRunnable, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // active is true only between onResume and onPause.
        state.active = true;
    }

    @Override
    protected void onPause() {
        state.active = false;
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file that the page's upload field asked for.
        if (requestCode == 1 && uploadCallback != null) {
            // A cancelled pick, a failed result or a result without data all deliver null, so the
            // page's upload request is still answered.
            uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
            // Cleared so that a later result with code 1 cannot deliver to the same callback
            // twice.
            uploadCallback = null;
        }
    }

    public static CountDownLatch getLoadLatch() {
        return loadLatch;
    }

    public static void setControlPanel(HtmlModeActivity activity, LinearLayout view) {
        activity.controlPanel = view;
    }

    public static LinearLayout getControlPanel(HtmlModeActivity activity) {
        return activity.controlPanel;
    }

    public static void setExitConfirmButton(HtmlModeActivity activity, ImageView view) {
        activity.exitConfirmButton = view;
    }

    public static ImageView getExitConfirmButton(HtmlModeActivity activity) {
        return activity.exitConfirmButton;
    }

    public static void setHomeButton(HtmlModeActivity activity, ImageView view) {
        activity.homeButton = view;
    }

    public static ImageView getHomeButton(HtmlModeActivity activity) {
        return activity.homeButton;
    }

    public static void setRefreshButton(HtmlModeActivity activity, ImageView view) {
        activity.refreshButton = view;
    }

    public static ImageView getRefreshButton(HtmlModeActivity activity) {
        return activity.refreshButton;
    }

    /** The back handle. */
    public static void setExitPromptButton(HtmlModeActivity activity, ImageView view) {
        activity.exitPromptButton = view;
    }

    public static ImageView getExitPromptButton(HtmlModeActivity activity) {
        return activity.exitPromptButton;
    }

    /** The menu handle. */
    public static void setDragButton(HtmlModeActivity activity, ImageView view) {
        activity.dragButton = view;
    }

    public static ImageView getDragButton(HtmlModeActivity activity) {
        return activity.dragButton;
    }

    public static void setExtraButton(HtmlModeActivity activity, ImageView view) {
        activity.extraButton = view;
    }

    public static ImageView getExtraButton(HtmlModeActivity activity) {
        return activity.extraButton;
    }

    public static void setDragStartY(HtmlModeActivity activity, int y) {
        activity.dragStartY = y;
    }

    public static int getDragStartY(HtmlModeActivity activity) {
        return activity.dragStartY;
    }

    public static void setDragMoved(HtmlModeActivity activity, boolean moved) {
        activity.dragMoved = moved;
    }

    public static boolean isDragMoved(HtmlModeActivity activity) {
        return activity.dragMoved;
    }

    public static void setDragging(HtmlModeActivity activity, boolean dragging) {
        activity.dragging = dragging;
    }

    public static boolean isDragging(HtmlModeActivity activity) {
        return activity.dragging;
    }

    /**
     * The display height in pixels, taken from the resources' display metrics.
     */
    public static int getScreenHeight(HtmlModeActivity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }

    public static TextView getTipView(HtmlModeActivity activity) {
        return activity.tipView;
    }

    public static HtmlHideHintRunnable getHideHintRunnable(HtmlModeActivity activity) {
        return activity.hideHintRunnable;
    }

    public static void setIconsLoaded(HtmlModeActivity activity, boolean loaded) {
        activity.iconsLoaded = loaded;
    }
}

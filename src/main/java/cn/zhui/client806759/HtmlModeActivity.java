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

    private static CountDownLatch loadLatch = new CountDownLatch(1);

    public String pendingMessage = "";
    public String url = "";
    public final PageConfig pageConfig = new PageConfig();
    public WebView webView;
    public final State state = new State();
    public final Settings settings = new Settings();
    public final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout controlPanel;
    private ImageView exitConfirmButton;
    private ImageView homeButton;
    private ImageView refreshButton;
    private ImageView exitPromptButton;
    private ImageView dragButton;
    private ImageView extraButton;
    private int dragStartY;
    private boolean dragMoved;
    private boolean dragging;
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
        if (status == null || !status.optBoolean("success")) {
            ActionLauncher.showMessage(this, status == null ? getString(R.string.network_error) : status.optString("message"), null);
            finish();
            return;
        }
        pageConfig.url = config.optString("url");
        pageConfig.showControls = config.optBoolean("showControls");
        settings.mode = config.optInt("mode");
        new HtmlModeHost(this);
        ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        JSONArray list = config.optJSONArray("actions");
        for (int i = 0; list != null && i < list.length(); i++) {
            actions.add(new ActionItem(list.optJSONObject(i)));
        }
        if (!config.optString("iconUrl").equals("")) {
            tipView.setText(config.optString("tip"));
            tipView.setVisibility(View.VISIBLE);
            new IconLoadTask(this, this, (ImageView) findViewById(R.id.html_icon), actions).execute((Object[]) new String[] { config.optString("iconUrl") });
            handler.postDelayed(hideHintRunnable, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
            uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
            uploadCallback = null;
        }
    }

    public static CountDownLatch getLoadLatch() {
        return loadLatch;
    }

    public static void setControlPanel(HtmlModeActivity a, LinearLayout view) {
        a.controlPanel = view;
    }

    public static LinearLayout getControlPanel(HtmlModeActivity a) {
        return a.controlPanel;
    }

    public static void setExitConfirmButton(HtmlModeActivity a, ImageView view) {
        a.exitConfirmButton = view;
    }

    public static ImageView getExitConfirmButton(HtmlModeActivity a) {
        return a.exitConfirmButton;
    }

    public static void setHomeButton(HtmlModeActivity a, ImageView view) {
        a.homeButton = view;
    }

    public static ImageView getHomeButton(HtmlModeActivity a) {
        return a.homeButton;
    }

    public static void setRefreshButton(HtmlModeActivity a, ImageView view) {
        a.refreshButton = view;
    }

    public static ImageView getRefreshButton(HtmlModeActivity a) {
        return a.refreshButton;
    }

    /** The back handle. */
    public static void setExitPromptButton(HtmlModeActivity a, ImageView view) {
        a.exitPromptButton = view;
    }

    public static ImageView getExitPromptButton(HtmlModeActivity a) {
        return a.exitPromptButton;
    }

    /** The menu handle. */
    public static void setDragButton(HtmlModeActivity a, ImageView view) {
        a.dragButton = view;
    }

    public static ImageView getDragButton(HtmlModeActivity a) {
        return a.dragButton;
    }

    public static void setExtraButton(HtmlModeActivity a, ImageView view) {
        a.extraButton = view;
    }

    public static ImageView getExtraButton(HtmlModeActivity a) {
        return a.extraButton;
    }

    public static void setDragStartY(HtmlModeActivity a, int y) {
        a.dragStartY = y;
    }

    public static int getDragStartY(HtmlModeActivity a) {
        return a.dragStartY;
    }

    public static void setDragMoved(HtmlModeActivity a, boolean moved) {
        a.dragMoved = moved;
    }

    public static boolean isDragMoved(HtmlModeActivity a) {
        return a.dragMoved;
    }

    public static void setDragging(HtmlModeActivity a, boolean dragging) {
        a.dragging = dragging;
    }

    public static boolean isDragging(HtmlModeActivity a) {
        return a.dragging;
    }

    public static int getScreenHeight(HtmlModeActivity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity a) {
        return a.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) {
        a.uploadCallback = callback;
    }

    public static TextView getTipView(HtmlModeActivity a) {
        return a.tipView;
    }

    public static HtmlHideHintRunnable getHideHintRunnable(HtmlModeActivity a) {
        return a.hideHintRunnable;
    }

    public static void setIconsLoaded(HtmlModeActivity a, boolean loaded) {
        a.iconsLoaded = loaded;
    }
}

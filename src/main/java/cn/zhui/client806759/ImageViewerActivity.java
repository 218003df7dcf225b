package cn.zhui.client806759;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ImageListAdapter;
import unnamed.ImageLoadTask;
import unnamed.ImageViewerActionClickListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebViewClient;

/**
 * Shows the images of an image source (extra "SourceID") in a web view, with the load progress in
 * the window bar and an action list (home, load images) behind the action button.
 */
public class ImageViewerActivity extends Activity {
    /** The action list: the action button shows it, a touch on the viewer hides it. */
    public Helper helper;
    private final ArrayList<String> imageList = new ArrayList<String>();
    private String sourceId;
    private WebView webView;

    /** Shows and hides a view of the viewer's controls. */
    public static final class Helper {
        private final View view;

        Helper(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.media_image_viewer);
        sourceId = getIntent().getStringExtra("SourceID");
        webView = (WebView) findViewById(R.id.viewerWeb);
        webView.setWebViewClient(new ImageViewerWebViewClient(this));
        webView.setWebChromeClient(new ImageViewerChromeClient(this));
        webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        findViewById(R.id.viewerRoot).setOnTouchListener(new ImageViewerTouchListener(this));
        ListView actions = (ListView) findViewById(R.id.viewerActions);
        helper = new Helper(actions);
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int type : new int[] { 100, 105 }) {
            ActionItem item = new ActionItem();
            item.type = type;
            items.add(item);
        }
        actions.setAdapter(new ImageListAdapter(this, this, items));
        findViewById(R.id.viewerClose).setOnClickListener(new ImageViewerCloseListener(this));
        findViewById(R.id.viewerAction).setOnClickListener(new ImageViewerActionClickListener(this));
        new ImageLoadTask(this, imageList).execute();
    }

    /** The addresses of the images shown, filled by the load task. */
    public static ArrayList<String> getImageList(ImageViewerActivity activity) {
        return activity.imageList;
    }

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }

    public static WebView getWebView(ImageViewerActivity activity) {
        return activity.webView;
    }
}

/*
 * Shows the card of one map place. onCreate reads the MapItem from the mapitem extra and adds a
 * MapCardHeaderLayout, built with this activity, to BaseActivity's contentLayout. The card's views
 * are stored into the activity through the static setters. startLoading posts a MapCardUpdateTask
 * to the main-looper handler to fill the card. The icon size helpers give one density-scaled
 * square size.
 */
package cn.zhui.client806759;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderLayout;
import unnamed.MapCardUpdateTask;
import unnamed.MapItem;

/** The card of a place of a map: icon, title, subtitle, description and a phone to call. */
public class MapCardActivity extends BaseActivity {
    /** Shown until the place's icon has come. */
    public int defaultIcon = R.drawable.icon;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapItem item;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView phoneView;
    private RelativeLayout callBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The place comes only from the intent and is read back through getItem.
        item = (MapItem) getIntent().getSerializableExtra("mapitem");
        // -1 and -2 are the layout constants MATCH_PARENT and WRAP_CONTENT, so the header takes
        // the full width and its own height.
        contentLayout.addView(new MapCardHeaderLayout(this, this), -1, -2);
    }

    /** Fills the card from the place. */
    public static void startLoading(MapCardActivity activity) {
        // Posted rather than run directly, so the task runs later on the main thread even when
        // startLoading is called from another thread.
        activity.handler.post(new MapCardUpdateTask(activity));
    }

    public static MapItem getItem(MapCardActivity activity) {
        return activity.item;
    }

    /** The icon's size in pixels: 64dp square. */
    public static int getImageWidth(MapCardActivity activity) {
        // Density turns dp into pixels: at density 1.5 the result is 64 × 1.5 = 96. The cast
        // truncates, so 64 × 1.33 = 85.12 becomes 85.
        return (int) (64 * activity.getResources().getDisplayMetrics().density);
    }

    public static int getImageHeight(MapCardActivity activity) {
        // The same value as the width, which keeps the icon square.
        return getImageWidth(activity);
    }

    public static ImageView getIconView(MapCardActivity activity) {
        return activity.iconView;
    }

    /**
     * These setters are how the views built outside the class reach the fields that the update
     * task reads through the getters.
     */
    public static void setIconView(MapCardActivity activity, ImageView view) {
        activity.iconView = view;
    }

    public static TextView getTitleView(MapCardActivity activity) {
        return activity.titleView;
    }

    public static void setTitleView(MapCardActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getSubtitleView(MapCardActivity activity) {
        return activity.subtitleView;
    }

    public static void setSubtitleView(MapCardActivity activity, TextView view) {
        activity.subtitleView = view;
    }

    public static TextView getDescriptionView(MapCardActivity activity) {
        return activity.descriptionView;
    }

    public static void setDescriptionView(MapCardActivity activity, TextView view) {
        activity.descriptionView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static RelativeLayout getCallBox(MapCardActivity activity) {
        return activity.callBox;
    }

    public static void setCallBox(MapCardActivity activity, RelativeLayout view) {
        activity.callBox = view;
    }
}

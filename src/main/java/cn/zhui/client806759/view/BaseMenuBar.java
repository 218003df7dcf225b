/*
 * Builds a vertical bar whose list of menu entries stays hidden above a button, and slides that
 * list in or out with a 300 ms translate animation. The button's click listener and each
 * animation's listener are handed the bar itself, and the static setters let them record whether
 * the list is shown and whether an animation is running. toggle reads those two flags to choose a
 * direction and to ignore calls while an animation runs. The static getters hand the callbacks and
 * the image loader to the adapter and listener classes built here.
 */
package cn.zhui.client806759.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client806759.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;
import unnamed.MenuListAdapter;

/**
 * The menu bar at the foot of a screen: its button slides the function menu (home, refresh,
 * footer, settings and the screen's actions) in and out.
 */
public class BaseMenuBar extends LinearLayout {
    /** What the footer entry does on the host. */
    public interface Callback {
        void invoke();
    }

    /**
     * Added before the button, so it sits above it; it starts GONE, so only the button shows until
     * the menu opens.
     */
    private final ListView list;
    private final ImageLoader imageLoader = new ImageLoader();
    private Callback callback;
    private ActionCallback refreshCallback;
    /**
     * Both flags change only through setShown and setAnimating; toggle reads them but never writes
     * them.
     */
    private boolean shown;
    private boolean animating;

    public BaseMenuBar(Activity activity, ArrayList<ActionItem> items, String title, ActionCallback refreshCallback, Callback callback) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.menubar_back));
        this.refreshCallback = refreshCallback;
        this.callback = callback;
        list = new ListView(activity);
        list.setAdapter(new MenuListAdapter(this, activity, items, title));
        list.setVisibility(GONE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button button = new Button(activity);
        button.setText(R.string.menu_button);
        button.setOnClickListener(new MenuBarClickListener(this));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Slides the menu in, or out when it shows; nothing while it moves. */
    public void toggle() {
        if (animating) {
            return;
        }
        Animation animation;
        if (shown) {
            // Hiding moves the list from its place down by its own height, e.g. from 0 to 400 px
            // for a 400 px list; it stays VISIBLE until setShown(bar, false) runs.
            animation = new TranslateAnimation(0, 0, 0, list.getHeight());
            animation.setAnimationListener(new MenuBarHideAnimationListener(this));
        } else {
            // Made visible before the animation starts, so the slide from one list-height below up
            // to its place is drawn.
            list.setVisibility(VISIBLE);
            animation = new TranslateAnimation(0, 0, list.getHeight(), 0);
            animation.setAnimationListener(new MenuBarShowAnimationListener(this));
        }
        animation.setDuration(300);
        list.startAnimation(animation);
    }

    public ListView getList() {
        return list;
    }

    public static void setShown(BaseMenuBar bar, boolean shown) {
        bar.shown = shown;
        bar.list.setVisibility(shown ? VISIBLE : GONE);
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static Callback getCallback(BaseMenuBar bar) {
        return bar.callback;
    }

    public static ActionCallback getRefreshCallback(BaseMenuBar bar) {
        return bar.refreshCallback;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }
}

/*
 * Holds the state of a step-by-step scroll to the top. scrollToTop records the start offset and
 * the step size, then sends message 0 to its handler. The handler reads and changes that state
 * through the static accessors.
 */
package cn.zhui.client806759.component;

import android.widget.ScrollView;

import unnamed.ScrollHandler;

/** Scrolls a ScrollView back to its top in small steps, one every 5 ms. */
public class MyScrollViewTo {
    private final ScrollView scrollView;
    private final ScrollHandler handler = new ScrollHandler(this);
    private int offset;
    private int step;
    private boolean scrolling;

    public MyScrollViewTo(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Starts the way back to the top. */
    public void scrollToTop() {
        offset = scrollView.getScrollY();
        // Each step is a twentieth of the distance, at least 1 pixel, and negative towards the
        // top. From 1000 px the step is -50; from 10 px, 10 / 20 is 0, so the step is -1.
        step = -Math.max(1, offset / 20);
        // Raised here and readable through isScrolling, so the handler can tell that a run is in
        // progress.
        scrolling = true;
        handler.sendEmptyMessage(0);
    }

    public static int getOffset(MyScrollViewTo view) {
        return view.offset;
    }

    public static void setOffset(MyScrollViewTo view, int offset) {
        view.offset = offset;
    }

    public static void addOffset(MyScrollViewTo view, int delta) {
        view.offset += delta;
    }

    public static int getStep(MyScrollViewTo view) {
        return view.step;
    }

    public static boolean isScrolling(MyScrollViewTo view) {
        return view.scrolling;
    }

    public static ScrollView getScrollView(MyScrollViewTo view) {
        return view.scrollView;
    }
}

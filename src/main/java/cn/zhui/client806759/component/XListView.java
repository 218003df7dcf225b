package cn.zhui.client806759.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.DensityUtil;
import unnamed.FooterView;
import unnamed.LoadMoreClickListener;

/**
 * A list whose footer offers the next page: a tap on the footer, or a pull up past the last row,
 * loads more; a pull down from the first row loads page 1 again. The owner loads, as the
 * listener, and calls stopLoading when it is done.
 */
public class XListView extends ListView {
    /** Told when the user asks for page 1 again or for the next page. */
    public interface Listener {
        void onRefresh();

        void onLoadMore();
    }

    /** Set by the owner once the last page is in: then the footer hides. */
    public boolean isLastPage;
    private final FooterView footer;
    private final int pullDistance;
    private Listener listener;
    private boolean loading;
    private float downY;

    public XListView(Context context) {
        super(context);
        footer = new FooterView(this, context);
        footer.setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(footer);
        pullDistance = DensityUtil.dpToPx(context, 50);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads page 1 again, unless a load runs. */
    public void startRefresh() {
        if (!loading) {
            loading = true;
            footer.setStatus(2);
            listener.onRefresh();
        }
    }

    /** Loads the next page, unless a load runs or the last page is in. */
    public void startLoadMore() {
        if (!loading && !isLastPage) {
            loading = true;
            footer.setStatus(2);
            listener.onLoadMore();
        }
    }

    /** A load ended: the footer offers more (any status but 0, 1 and 2), or hides after the last page. */
    public void stopLoading() {
        loading = false;
        footer.setStatus(isLastPage ? 0 : 3);
    }

    /** Pulls are watched here, where every touch passes, rows or not. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean atEnd = getLastVisiblePosition() == getCount() - 1;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Pulled up past the last row: letting go now loads more.
            if (atEnd && downY - event.getY() > pullDistance && !loading && !isLastPage) {
                footer.setStatus(1);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getFirstVisiblePosition() == 0 && event.getY() - downY > pullDistance) {
                startRefresh();
            } else if (atEnd && downY - event.getY() > pullDistance) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

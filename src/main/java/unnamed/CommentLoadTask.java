package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopCommentListView;
import cn.zhui.client806759.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 *异步加载评论列表
 * (run for the comment list view; executed as an AsyncTask for the item page that activity shows)
 */
public final class CommentLoadTask extends AsyncTask implements Runnable {
    final WeShopCommentListView commentList;
    private BaseActivity activity;

    public CommentLoadTask(WeShopCommentListView view) {
        commentList = view;
    }

    public CommentLoadTask(BaseActivity activity) {
        commentList = null;
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            return ApiClient.getComments(activity, "ItemID=" + WeShopDetailPageView.getItemDetail(activity.detailPage).itemId, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A page of comments goes to the item page; a failed load leaves it as it is. */
    protected final void onPostExecute(Object result) {
        if (result != null && ((CommentListResult) result).status.success) {
            activity.detailPage.showComments(((CommentListResult) result).comments);
        }
    }

    /**
     * The request runs on the calling thread; dialog, comment list and adapter updates are posted
     * through the list's handler.
     */
    @Override
    public final void run() {
        try {
            CommentListResult commentResult;
            // Each run toggles the filter. When self-only was on, it reloads all comments from the
            // base link; otherwise it appends "&self=1". It always asks for page 1 with 20 per
            // page.
            if (WeShopCommentListView.isSelfOnly(commentList)) {
                WeShopCommentListView.getActionItem(commentList).link = (WeShopCommentListView.getBaseLink(commentList));
                commentResult = ApiClient.getComments(
                        WeShopCommentListView.getActivity(commentList),
                        WeShopCommentListView.getActionItem(commentList).link, 1, 20);
                WeShopCommentListView.setSelfOnly(commentList, false);
            } else {
                WeShopCommentListView.getActionItem(commentList).link = (WeShopCommentListView.getBaseLink(commentList) + "&self=1");
                commentResult = ApiClient.getComments(
                        WeShopCommentListView.getActivity(commentList),
                        WeShopCommentListView.getActionItem(commentList).link, 1, 20);
                WeShopCommentListView.setSelfOnly(commentList, true);
            }
            // A failed status changes neither the list nor the paging; the dialog ends.
            if (commentResult.status.success) {
                WeShopCommentListView.setPageCount(commentList, commentResult.paging.pageCount);
                WeShopCommentListView.setPage(commentList, commentResult.paging.page);
                // Example: page 1 of a page count of 1 marks everything loaded; page 1 of 3 does
                // not.
                if (WeShopCommentListView.getPage(commentList) == WeShopCommentListView
                        .getPageCount(commentList))
                    WeShopCommentListView.getPagingState(commentList).allLoaded = true;
                else
                    WeShopCommentListView.getPagingState(commentList).allLoaded = false;
                // An empty result keeps the previous comments and resets the link to the base
                // link. The self-only flag was already toggled above.
                if (commentResult.comments.size() > 0) {
                    final ArrayList<CommentItem> loaded = commentResult.comments;
                    // the list is read and changed on the UI thread, so it takes the comments there
                    WeShopCommentListView.getHandler(commentList).post(new Runnable() { public void run() {
                        WeShopCommentListView.getComments(commentList).clear();
                        for (CommentItem comment : loaded)
                            WeShopCommentListView.getComments(commentList).add(comment); } });
                    // The success task is posted only when an adapter exists, since it calls
                    // notifyDataSetChanged on it.
                    if (WeShopCommentListView.getAdapter(commentList) != null)
                        WeShopCommentListView.getHandler(commentList).post(
                                new CommentLoadSuccessTask(this));
                } else {
                    WeShopCommentListView.getActionItem(commentList).link = WeShopCommentListView.getBaseLink(commentList);
                    // a toast needs the UI thread; the dialog ends there too
                    WeShopCommentListView.getHandler(commentList).post(new Runnable() { public void run() { WeShopCommentListView.getProgressDialog(commentList).dismiss(); Toast.makeText(
                            WeShopCommentListView.getActivity(commentList),
                            WeShopCommentListView.getActivity(commentList).getResources()
                                    .getString(R.string.tip_nomore_comment), Toast.LENGTH_SHORT).show(); } });
                }
            } else {
                WeShopCommentListView.getHandler(commentList).post(new CommentLoadFailTask(this));
            }
        } catch (Exception e) {
            // Any exception, including a null result, only dismisses the progress dialog on the
            // handler thread.
            e.printStackTrace();
            WeShopCommentListView.getHandler(commentList).post(new CommentLoadFailTask(this));
        }
    }
}

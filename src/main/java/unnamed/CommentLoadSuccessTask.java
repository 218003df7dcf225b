/*
 * Posted through the comment list's handler after a successful, non-empty load. It closes the
 * progress dialog, sets the filter icon to match the filter now in force, and refreshes the
 * adapter.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopCommentListView;

/**
 * 加载评论列表成功后刷新界面
 */
final class CommentLoadSuccessTask implements Runnable {
    private CommentLoadTask loadTask;

    CommentLoadSuccessTask(CommentLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(loadTask.commentList).dismiss();
        // CommentLoadTask flips selfOnly after its request, so true here means the list now holds
        // the link with "&self=1". That case gets the normal icon, and the other case gets the
        // selected one.
        if (WeShopCommentListView.isSelfOnly(loadTask.commentList))
            WeShopCommentListView.getFilterIcon(loadTask.commentList)
                    .setImageDrawable(
                            WeShopCommentListView.getActivity(loadTask.commentList)
                                    .getResources().getDrawable(
                                    R.drawable.view_comment_shape_menu_normal));
        else
            WeShopCommentListView.getFilterIcon(loadTask.commentList)
                    .setImageDrawable(
                            WeShopCommentListView.getActivity(loadTask.commentList)
                                    .getResources().getDrawable(
                                    R.drawable.view_comment_shape_menu_selected));
        // Runs after the copy of comments posted earlier on the same handler, so the adapter sees
        // the new list.
        WeShopCommentListView.getAdapter(loadTask.commentList).notifyDataSetChanged();
    }
}

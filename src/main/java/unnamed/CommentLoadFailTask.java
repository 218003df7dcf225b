/*
 * Closes the comment list's progress dialog after CommentLoadTask.run meets a failed status or an
 * exception.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopCommentListView;

final class CommentLoadFailTask implements Runnable {
    private CommentLoadTask loadTask;

    CommentLoadFailTask(CommentLoadTask task) {
        loadTask = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(loadTask.commentList).dismiss();
    }
}

/*
 * Posted by CommentSubmitTask when the submit status is not a success; it shows the server's
 * status message through the comment list's showError.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopCommentListView;

final class CommentSubmitFailTask implements Runnable {
    private CommentSubmitTask task;
    private CommentSubmitResult result;

    CommentSubmitFailTask(CommentSubmitTask commentSubmitTask,
                          CommentSubmitResult userResult) {
        task = commentSubmitTask;
        result = userResult;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showError(task.commentList,
                WeShopCommentListView.getActivity(task.commentList),
                result.status.message);
    }
}

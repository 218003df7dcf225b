/*
 * Posted after a successful submit. It hides the keyboard, empties and unfocuses the box, restores
 * the box's normal background, and puts the returned comment at the top of the list.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopCommentListView;

final class CommentSubmitSuccessTask implements Runnable {
    private CommentSubmitTask task;
    private CommentSubmitResult result;

    CommentSubmitSuccessTask(CommentSubmitTask commentSubmitTask,
                             CommentSubmitResult userResult) {
        task = commentSubmitTask;
        result = userResult;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getInputManager(task.commentList).hideSoftInputFromWindow(
                WeShopCommentListView.getInput(task.commentList).getWindowToken(), 0);
        WeShopCommentListView.getInput(task.commentList).setText("");
        WeShopCommentListView.getInput(task.commentList).setBackgroundResource(
                R.drawable.shape_edit_inputbox);
        WeShopCommentListView.getInput(task.commentList).clearFocus();
        // Index 0 puts the new comment first without reloading the page.
        WeShopCommentListView.getComments(task.commentList).add(0, result.comment);
        WeShopCommentListView.getAdapter(task.commentList).notifyDataSetChanged();
    }
}

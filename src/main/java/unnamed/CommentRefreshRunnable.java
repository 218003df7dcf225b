/*
 * Calls WeShopCommentListView.loadComments for its list, so a handler or thread can run the load
 * later.
 */
package unnamed;

import cn.zhui.client806759.view.WeShopCommentListView;

/**
 *获取评论列表
 */
public final class CommentRefreshRunnable implements Runnable {
    private WeShopCommentListView commentList;

    public CommentRefreshRunnable(WeShopCommentListView view) {
        commentList = view;
    }

    @Override
    public final void run() {
        WeShopCommentListView.loadComments(commentList);
    }
}

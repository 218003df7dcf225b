/*
 * After a page arrives, it adds the HTML to what the view holds, records the page's web address
 * and points the share button at the page's data. It then renders the HTML and updates navigation.
 */
package unnamed;

import cn.zhui.client806759.view.ContentShowView;

/** Adds the loaded page to the article's HTML and shows it, with its title and share data. */
public final class ContentShowSuccessRunnable implements Runnable {
    private final ContentShowLoadTask task;

    public ContentShowSuccessRunnable(ContentShowLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ContentShowView view = task.contentView;
        ContentShowInfo info = view.contentshowInfo;
        view.webcontent.append(info.html);
        view.OrgURL = info.webUrl;
        // An article without a web address gets webUrl null, while OrgURL keeps the raw "", which
        // the menu check below reads.
        view.webUrl = info.webUrl.equals("") ? null : info.webUrl;
        view.shareButton.setOnClickListener(new ShareClickListener(view, view.actionItem, info.shareData));
        new ContentShowHtmlLoader(view).run();
        new ContentShowNavigator(view).onComplete();
        // mMenu is null until a menu exists. reloadMenu gets true only when the article has a web
        // address.
        if (view.mMenu != null) {
            view.reloadMenu(!view.OrgURL.equals(""));
        }
    }
}

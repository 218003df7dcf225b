package unnamed;

import cn.zhui.client806759.HtmlModeActivity;

/** Sets up the HTML mode's screen: its controls and the page. */
public final class HtmlModeHost {
    final HtmlModeActivity activity;

    public HtmlModeHost(HtmlModeActivity activity) {
        this.activity = activity;
        new HtmlModeSetupTask(this).run();
    }
}

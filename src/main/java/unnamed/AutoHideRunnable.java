/*
 * Posted as a task that turns the application's loading state off by calling
 * MyApplication.setLoading with false.
 */
package unnamed;

import cn.zhui.client806759.MyApplication;

public final class AutoHideRunnable implements Runnable {
    private MyApplication application;

    public AutoHideRunnable(MyApplication application2) {
        this.application = application2;
    }

    public final void run() {
        MyApplication.setLoading(this.application, false);
    }
}

package unnamed;

import cn.zhui.client806759.main;

/** Shows the loading indicator when the start-up worker begins. */
public final class LoadStartRunnable implements Runnable {
    private StartUpMonitorRunnable monitor;

    public LoadStartRunnable(StartUpMonitorRunnable monitor) {
        this.monitor = monitor;
    }

    public final void run() {
        main.setLoading(monitor.activity, true);
    }
}

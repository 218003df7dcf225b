package unnamed;

import cn.zhui.client806759.MediaPlayerActivity;

/**
 * Scheduler tick that posts a ProgressUpdateTask to the activity's handler, so the UI update runs
 * on that handler's thread.
 */
final class PlaybackTickScheduler implements Runnable {
    final PlaybackPreparedListener outer;

    PlaybackTickScheduler(PlaybackPreparedListener o1) {
        this.outer = o1;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(this.outer.activity).post(new ProgressUpdateTask(this));
    }
}

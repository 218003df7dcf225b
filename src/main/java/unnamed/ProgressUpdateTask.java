package unnamed;

import cn.zhui.client806759.MediaPlayerActivity;

/**
 * Updates the time label and progress bar of the media player screen from the player's current
 * position and duration.
 */
final class ProgressUpdateTask implements Runnable {
    private PlaybackTickScheduler outer;

    ProgressUpdateTask(PlaybackTickScheduler o1) {
        this.outer = o1;
    }

    public final void run() {
        // While the player is paused or stopped, the label and the bar stay as they are.
        if (MediaPlayerActivity.getMediaPlayer(this.outer.outer.activity).isPlaying()) {
            float position = (float) MediaPlayerActivity.getMediaPlayer(this.outer.outer.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(this.outer.outer.activity).getDuration();
            MediaPlayerActivity.getTimeView(this.outer.outer.activity).setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
            // The bar value is position / duration * max. For example, 30000 ms of 120000 ms with
            // a max of 100 gives 25.
            MediaPlayerActivity.getProgressBar(this.outer.outer.activity).setProgress((int) (((position / ((float) duration)) * ((float) MediaPlayerActivity.getProgressBar(this.outer.outer.activity).getMax()))));
        }
    }
}

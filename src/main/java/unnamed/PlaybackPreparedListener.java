package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client806759.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * Called when the media player is ready. It hides the loading view, shows the time label, sets the
 * title text, starts playback and begins a once-a-second progress tick.
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public PlaybackPreparedListener(MediaPlayerActivity activity0) {
        this.activity = activity0;
    }

    public final void onPrepared(MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(this.activity).setText("film");
        mp.start();
        // Ticks start after one second and repeat every second on the scheduler's thread.
        // PlaybackTickScheduler forwards each tick to the activity handler.
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new PlaybackTickScheduler(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }
}

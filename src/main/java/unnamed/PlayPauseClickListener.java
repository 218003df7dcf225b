package unnamed;

import android.view.View;

import cn.zhui.client806759.MediaPlayerActivity;
import cn.zhui.client806759.R;

/**
 * Play/pause toggle for the media player screen. It pauses or starts the player depending on
 * whether it is currently playing.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity0) {
        this.activity = activity0;
    }

    public final void onClick(View v) {
        if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
            // The button icon shows the action the next tap will take: play while paused, pause
            // while playing.
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.button_play);
            MediaPlayerActivity.getMediaPlayer(this.activity).pause();
            return;
        }
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.button_pause);
        MediaPlayerActivity.getMediaPlayer(this.activity).start();
    }
}

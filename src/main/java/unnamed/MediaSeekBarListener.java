/*
 * Seeks the media player when the user drags the seek bar; the start and stop of tracking need no
 * action.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client806759.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    private MediaPlayerActivity activity;
    
    public MediaSeekBarListener(MediaPlayerActivity host) {
        activity = host;
    }
    
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    public final void onStartTrackingTouch(SeekBar seekBar) {}

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isuser) {
        if(isuser) {
            // Progress becomes a fraction of the bar maximum, then of the duration. Progress 50 of
            // a maximum of 100 on a 200000 ms track seeks to 100000 ms.
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int)((progress * 1.0D / seekBar.getMax()) * MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }
}

/*
 * Closes the media player activity when the attached view is clicked, by calling finish on it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.MediaPlayerActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    
    private MediaPlayerActivity activity;
    
    public FinishOnClickListener(MediaPlayerActivity host) {
        activity = host;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}

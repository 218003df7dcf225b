/*
 * Plays one media item. onCreate finds the player views, wires the play/pause, seek and close
 * listeners, and registers for surface events. It then starts asynchronous preparation of a
 * MediaPlayer whose prepared callback is a PlaybackPreparedListener. Video output follows the
 * surface: the player draws to the holder while the surface exists and is detached when it goes.
 * The scheduler and main-looper handler are exposed for outside code. onDestroy shuts down the
 * scheduler before releasing the player, so no new scheduled task starts against a released
 * player.
 */
package cn.zhui.client806759;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FinishOnClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackPreparedListener;
import unnamed.UrlConfig;

/**
 * Plays the audio or video of an action item (its address in actionParam): a loading view until
 * the player is prepared, then playback with its time and progress, play/pause and seeking.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private ImageView playButton;
    private SeekBar progressBar;
    private TextView timeView;
    private TextView titleView;
    private View loadingView;
    /**
     * A single thread, so scheduled tasks never run at the same time as each other.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bound to the main looper, so code on the scheduler's thread can post view updates to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        playButton = (ImageView) findViewById(R.id.playerPlay);
        progressBar = (SeekBar) findViewById(R.id.playerSeek);
        timeView = (TextView) findViewById(R.id.playerTime);
        titleView = (TextView) findViewById(R.id.playerTitle);
        loadingView = findViewById(R.id.playerLoading);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.playerClose).setOnClickListener(new FinishOnClickListener(this));
        ((SurfaceView) findViewById(R.id.playerSurface)).getHolder().addCallback(this);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // The item's title is shown before loading starts.
        titleView.setText(item.title);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
        try {
            // An actionParam starting with http, which includes https, is used as is. Any other
            // value, such as a relative path, is first turned into an address by
            // UrlConfig.getBaseUrl.
            mediaPlayer.setDataSource(item.actionParam.startsWith("http") ? item.actionParam : UrlConfig.getBaseUrl(this, item.actionParam));
            // prepareAsync returns at once; the prepared listener is called when the source is
            // ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure to set the source shows a network error but leaves the screen open.
            ActionLauncher.showMessage(this, getString(R.string.network_error), null);
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops further scheduled runs and interrupts a running one before the player
        // is released.
        scheduler.shutdownNow();
        mediaPlayer.release();
        super.onDestroy();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Setting the display whenever the surface appears attaches the video whether preparation
        // finishes before or after.
        mediaPlayer.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detached so the player stops drawing to a surface that is going away.
        mediaPlayer.setDisplay(null);
    }

    /** ms as "mm:ss". */
    public static String formatTime(int ms) {
        // Integer division drops the milliseconds: 125999 ms becomes 125 s, shown as "02:05".
        // Minutes are not capped at 59, so 3600000 ms shows "60:00".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity activity) {
        return activity.progressBar;
    }

    public static TextView getTimeView(MediaPlayerActivity activity) {
        return activity.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity activity) {
        return activity.titleView;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }
}

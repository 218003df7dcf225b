/*
 * Robolectric tests for the image viewer, image dialog, album, media player and notice alert
 * screens, each run against its own stub server. Most tests open their screen through a home-menu
 * entry after saving a login, then drive widgets and web view callbacks and check toasts,
 * visibilities, texts and started intents. The dialog and alert tests build their intents directly
 * instead.
 */
package cn.zhui.client806759;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts main with a login, taps the home menu entry titled title, returns what it started. */
    private Intent openFromHome(String title) throws Exception {
        // Each call adds a new user and saves its login before the home screen starts.
        TestServer.saveLogin(server.addUser("ann"));
        main home = Robolectric.buildActivity(main.class).setup().get();
        ListView menu = home.findViewById(R.id.menuList);
        TestServer.waitFor(() -> menu.getAdapter() != null);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            // Rows are matched by their visible text, and every matching row is clicked.
            if (((TextView) row.findViewById(R.id.main_item_text)).getText().toString().equals(title)) {
                menu.performItemClick(row, i, i);
            }
        }
        // The tap may start its screen later, so the test waits until one is queued before taking
        // it.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void imageViewerLoadsImagesAndItsActionsWork() throws Exception {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, openFromHome("Image viewer")).setup().get();
        WebView web = viewer.findViewById(R.id.viewerWeb);
        TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The viewer shows its images as HTML loaded into the web view, and that HTML must
        // reference one of the server's images.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/img/photo3.png"));
        assertEquals("Pictures of the site", viewer.getTitle().toString());
        assertTrue(viewer.getWindow().hasFeature(Window.FEATURE_PROGRESS));
        // Progress goes through the chrome client; a load error through the web view client must
        // produce a toast of the error string, then ": ", then the description.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 45);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host not found", "http://x/");
        assertEquals(viewer.getString(R.string.imagelist_load_error) + ": host not found", ShadowToast.getTextOfLatestToast());
        // the action button shows the action list, a touch on the images hides it
        ListView actions = viewer.findViewById(R.id.viewerActions);
        viewer.findViewById(R.id.viewerAction).performClick();
        assertEquals(View.VISIBLE, actions.getVisibility());
        // Any touch-down on the web view hides the action list again.
        shadowOf(web).getOnTouchListener().onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, actions.getVisibility());
        // load images fetches the list again
        ImageViewerActivity.getImageList(viewer).clear();
        // Entry 1 of the action list loads images; since the list was cleared first, only a new
        // fetch can bring it back to three.
        View load = actions.getAdapter().getView(1, null, actions);
        assertEquals(viewer.getString(R.string.menu_load_image), ((TextView) load.findViewById(R.id.app_title_viewdialog)).getText().toString());
        load.performClick();
        TestServer.waitFor(() -> ImageViewerActivity.getImageList(viewer).size() == 3);
        // Entry 0 goes home; only the CLEAR_TOP bit is required, so other flags may also be set.
        actions.getAdapter().getView(0, null, actions).performClick();
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        viewer.findViewById(R.id.viewerClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageDialogOpensFullViewerForSameSource() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "sitemap");
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, open).setup().get();
        // The full-viewer button closes the dialog and passes its SourceID on; the viewer then
        // loads that source's single image.
        dialog.findViewById(R.id.full_viewer).performClick();
        assertTrue(dialog.isFinishing());
        Intent full = shadowOf(dialog).getNextStartedActivity();
        assertEquals("sitemap", full.getStringExtra("SourceID"));
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, full).setup().get();
        TestServer.waitFor(() -> ImageViewerActivity.getImageList(viewer).size() == 1);
        assertEquals("/img/icon.png", ImageViewerActivity.getImageList(viewer).get(0));
    }

    @Test
    public void albumCounterFollowsPictures() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, openFromHome("Album")).setup().get();
        TextView counter = album.findViewById(0x7f0a001d);
        Gallery gallery = album.findViewById(0x7f0a001b);
        // The counter shows the selected index plus one over the picture count, so selecting index
        // 2 of 3 gives 3/3.
        assertEquals("1/3", counter.getText().toString());
        assertEquals(3, gallery.getAdapter().getCount());
        gallery.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", counter.getText().toString());
        gallery.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2/3", counter.getText().toString());
        // A picture without a path gets an empty cell.
        AlbumActivity gap = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("piclist", new String[] {"", "/img/photo1.png"})).setup().get();
        ShadowLooper.idleMainLooper();
        // Both entries get a cell in the gallery, including the one with an empty path.
        assertEquals(2, ((Gallery) gap.findViewById(0x7f0a001b)).getChildCount());
    }

    @Test
    public void mediaPlaysWithTimePauseAndSeek() throws Exception {
        Intent intent = openFromHome("Media");
        // Registers the clip's URL with a duration of 120000 ms and a preparation delay of 500 ms,
        // so the loading view stays visible until 500 ms have passed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/clip.wav"), new ShadowMediaPlayer.MediaInfo(120000, 500));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        MediaPlayer media = MediaPlayerActivity.getMediaPlayer(player);
        assertEquals(View.VISIBLE, player.findViewById(R.id.playerLoading).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.playerLoading).getVisibility());
        assertTrue(media.isPlaying());
        // After 30 seconds of playback the label reads 00:30 / 02:00 and the seek bar reads 25,
        // because 30000 of 120000 ms is 25 percent.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        TextView time = player.findViewById(R.id.playerTime);
        TestServer.waitFor(() -> time.getText().toString().equals("00:30 / 02:00"));
        SeekBar seek = player.findViewById(R.id.playerSeek);
        assertEquals(25, seek.getProgress());
        ImageView play = player.findViewById(R.id.playerPlay);
        // The play button toggles playback: pausing shows the play drawable, and playing again
        // shows the pause drawable.
        play.performClick();
        assertFalse(media.isPlaying());
        assertEquals(R.drawable.button_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(media.isPlaying());
        assertEquals(R.drawable.button_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // A user move to progress 50 seeks to half of 120000 ms, which is 60000.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        ShadowLooper.idleMainLooper();
        assertEquals(60000, media.getCurrentPosition());
        player.findViewById(R.id.playerClose).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void noticeAlertDismissOnlyCloses() throws Exception {
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), AlarmAlert.class).putExtra("NewContent", "A new article").putExtra("ZhuiType", 281);
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, notice).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button only closes the alert: the activity finishes and starts nothing
        // else.
        ShadowLooper.idleMainLooper();
        assertTrue(alert.isFinishing());
        assertNull(shadowOf(alert).getNextStartedActivity());
    }
}

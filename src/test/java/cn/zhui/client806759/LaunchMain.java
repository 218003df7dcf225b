/*
 * Creates the launcher activity through Robolectric, keeps draining the main looper for a set
 * time, prints the window's view tree and saves a PNG of it. main runs this class through
 * JUnitCore, prints any failure traces and exits with 0 on success or 1 on failure.
 */
package cn.zhui.client806759;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the launcher activity under Robolectric as a program (not picked up by surefire:
 * the class name doesn't match *Test), against the server of -Dserver.url (default: the
 * ServerUrl string). Optional system properties:
 *   -Dlaunch.seconds=N        how long to keep idling the main looper (default 2)
 *   -Dlaunch.png=path         screenshot output (default target/screenshots/launch.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    public static void main(String[] args) {
        // JUnitCore is used instead of calling launch directly because it is what applies the
        // Robolectric runner and the NATIVE graphics mode.
        Result r = new JUnitCore().run(LaunchMain.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();

        // Long.getLong reads the property as seconds, so the default of 2 sets a deadline 2000 ms
        // from now.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("launch.seconds", 2);
        while (System.currentTimeMillis() < end) {
            // Each pass runs what is queued on the main looper, then sleeps 20 ms so other threads
            // can post results before the next pass.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File(System.getProperty("launch.png", "target/screenshots/launch.png"));
        // getAbsoluteFile lets a bare file name still resolve to a parent directory that can be
        // created.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Only ids whose top byte is 0x7f, the app's own resource package, are looked up by name;
        // other ids print without a name.
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
                ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        // Each level of children is printed with two more spaces of indent.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}

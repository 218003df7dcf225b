/*
 * Listens to the accelerometer while the view is attached to a window. When the length of the
 * acceleration vector passes the threshold, it runs a ShakeViewController for this view, at most
 * once a second. The view holds a hint text and a hidden row; showResult fills that row with the
 * first action's title, plus its comment when that is non-empty, and reveals it. The result,
 * holder and shake handler are kept on the view, and static accessors expose the activity, result
 * and handler.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ShakeHandler;
import unnamed.ShakeHolder;
import unnamed.ShakeResult;
import unnamed.ShakeViewController;

/**
 * The shake screen: a shake of the phone (the accelerometer) asks the server what it finds; the
 * first action found shows as a row that opens it.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
    /** Acceleration, in m/s², above which a move counts as a shake. */
    private static final float SHAKE_THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
    private final BaseActivity activity;
    private final ShakeHandler shakeHandler = new ShakeHandler(this);
    private final ShakeHolder holder;
    private final SensorManager sensorManager;
    private ShakeResult result;
    /**
     * Uptime in milliseconds before which a shake is ignored; it starts at 0, so the first shake
     * counts.
     */
    private long nextShake;

    public CShakeView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        TextView hint = new TextView(activity);
        hint.setText(R.string.shake_hint);
        addView(hint);
        TextView row = new TextView(activity);
        // Padding in pixels: 16 left and right, 32 top and bottom.
        row.setPadding(16, 32, 16, 32);
        // Hidden until showResult has an action to show.
        row.setVisibility(GONE);
        addView(row);
        holder = new ShakeHolder(this, row);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events arrive only while the view is
        // attached to a window.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDetachedFromWindow() {
        sensorManager.unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity is included, so at rest the length is about 9.8 m/s². The squared length is
        // compared with the squared threshold: for example, (20, 15, 5) gives 400 + 225 + 25 =
        // 650, which is above 24.5² ≈ 601, and counts as a shake.
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Uptime, not wall-clock time, so clock changes do not affect the one-second spacing.
        long now = SystemClock.uptimeMillis();
        // One shake a second at most.
        if (x * x + y * y + z * z > SHAKE_THRESHOLD * SHAKE_THRESHOLD && now > nextShake) {
            // Set before triggering, so events in the next 1000 ms are ignored even while the
            // shake is handled.
            nextShake = now + 1000;
            new ShakeViewController(this).triggerShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Shows the first action that the shake found. */
    public void showResult(ShakeResult result) {
        this.result = result;
        // Only the first action is shown; the whole result is kept for getResult.
        ActionItem first = result.actions.get(0);
        // The title alone when the comment is empty, else the title and the comment on two lines.
        holder.row.setText(first.comment.equals("") ? first.title : first.title + "\n" + first.comment);
        holder.row.setVisibility(VISIBLE);
    }

    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static ShakeResult getResult(CShakeView view) {
        return view.result;
    }

    public static ShakeHandler getShakeHandler(CShakeView view) {
        return view.shakeHandler;
    }
}

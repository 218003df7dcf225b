package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

/** Slides the homepage's pulled-down header back in steps, 10 ms apart; the last step moves the rest. */
public final class TouchSlideTask extends AsyncTask<Integer, Integer, Void> {
    private final WeShopPersonalCenterView view;

    TouchSlideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    /** values: the distance, the step (its sign the direction). */
    @Override
    protected final Void doInBackground(Integer... values) {
        int steps = values[0] / Math.abs(values[1]);
        if (values[0] % Math.abs(values[1]) != 0) {
            steps++;
        }
        for (int i = 0; i < steps; i++) {
            publishProgress(values[0], values[1], i + 1);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        int left = values[0] - Math.abs(values[1]) * (values[2] - 1);
        int move = Math.min(Math.abs(values[1]), left);
        WeShopPersonalCenterView.moveHeader(view, values[1] < 0 ? -move : move);
    }
}

package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.main;

/** Work of the home once it shows, off the UI thread: the push token and the notice service. */
public final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private main activity;

    public BackgroundTask(main activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... params) {
        new TokenSendRunnable(activity).run();
        return null;
    }
}

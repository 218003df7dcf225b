/*
 * Scrolls a BaseActivity in fixed-size steps. doInBackground only counts the steps and publishes
 * one progress update per step, and onProgressUpdate turns each update into a scrollBy call on the
 * UI thread. The scrolling flag is set before the first step and cleared after the last.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client806759.BaseActivity;

public final class BatchProgressTask extends AsyncTask<Integer, Integer, Void>
{
    
    private BaseActivity activity;

    public BatchProgressTask(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final Void doInBackground(Integer... params)
    {
        // The parameters are the total distance and a signed step. The step count is the ceiling
        // of total over |step|, so 250 and -100 give 3. A zero step makes the division throw.
        int count = params[0].intValue() / Math.abs(params[1].intValue());
        if(params[0].intValue() % Math.abs(params[1].intValue()) != 0)
            count++;
        for(int i = 0; i < count; i++)
            publishProgress(new Integer[] {
                params[0], params[1], Integer.valueOf(i + 1)
            });

        return null;
    }

    protected final void onPostExecute(Void result)
    {
        BaseActivity.setScrolling(activity, false);
        super.onPostExecute(result);
    }

    protected final void onProgressUpdate(Integer progress[])
    {
        int i = Math.abs(progress[1].intValue()) * progress[2].intValue();
        int j = progress[0].intValue() - i;
        int k;
        // The last step is trimmed to the remainder. For 250 and -100, steps 1 and 2 give -100,
        // and step 3 has j = -50, so k = -(100 - 50) = -50.
        if(progress[1].intValue() < 0)
        {
            if(j > 0)
                k = progress[1].intValue();
            else
                k = -(Math.abs(progress[1].intValue()) - Math.abs(j));
        } else
        if(j > 0)
            k = progress[1].intValue();
        else
            k = Math.abs(progress[1].intValue()) - Math.abs(j);
        BaseActivity.scrollBy(activity, k);
    }

    protected final void onPreExecute()
    {
        BaseActivity.setScrolling(activity, true);
        // Raises the priority of the calling thread, which is the UI thread for onPreExecute;
        // lower values mean higher priority.
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}

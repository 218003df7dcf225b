/*
 * Animates the detail page's panel height: doInBackground splits a total height into fixed-size
 * steps and publishes one step per short sleep. onProgressUpdate turns each step into a height
 * change on the page. The page's animating flag is set before the first step. After the last step,
 * that flag is cleared and the collapsed flag is flipped.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.view.WeShopDetailPageView;

public final class HeightAnimationTask extends AsyncTask {
    private WeShopDetailPageView pageView;

    HeightAnimationTask(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    // values: total height, step per frame; a positive step also plays a short bounce at the end
    private Void animate(Integer... values) {
        int i;
        int i2 = 0;
        if (values.length == 2) {
            // The step count rounds up: a height of 100 with step 15 gives 100/15 = 6, plus 1 for
            // the remainder of 10, so 7 frames.
            i = values[0].intValue() / Math.abs(values[1].intValue());
            if (values[0].intValue() % Math.abs(values[1].intValue()) != 0) {
                i++;
            }
            for (int i3 = 0; i3 < i; i3++) {
                publishProgress(new Integer[]{values[0], values[1], Integer.valueOf(i3 + 1)});
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (values[1].intValue() > 0) {
                // The bounce covers 10% of the height in quarter steps: for 100 and step 15, 10 in
                // steps of 3 (15/4) takes 4 frames. These first shrink by 3, 3, 3, 1, then grow
                // back by the same, for a net change of zero.
                i = (values[0].intValue() * 10) / 100;
                int bounceSteps = i / Math.abs(values[1].intValue() / 4);
                if (i % Math.abs(values[1].intValue() / 4) != 0) {
                    bounceSteps++;
                }
                while (i2 < bounceSteps) {
                    publishProgress(new Integer[]{Integer.valueOf(i), Integer.valueOf(-values[1].intValue() / 4), Integer.valueOf(i2 + 1)});
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i2++;
                }
                for (i2 = 0; i2 < bounceSteps; i2++) {
                    publishProgress(new Integer[]{Integer.valueOf(i), Integer.valueOf(values[1].intValue() / 4), Integer.valueOf(i2 + 1)});
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return animate((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // If the panel was expanded before this run, the run was a collapse, so the panel is made
        // invisible (4 is View.INVISIBLE) before the flag flips.
        if (!WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()) {
            WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(4);
        }
        WeShopDetailPageView.setCollapsed(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()));
        WeShopDetailPageView.setAnimating(this.pageView, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        // values[0] becomes what is left after this frame. While it is positive the whole step is
        // applied; otherwise only the remaining part is, with the sign of the step. The 7th frame
        // of 100 by 15 leaves -5 and applies 10, for 6×15+10 = 100 in all.
        values[0] = values[0].intValue() - (values[2].intValue() * Math.abs(values[1].intValue()));
        WeShopDetailPageView.changePanelHeight(this.pageView, values[0].intValue() > 0 ? values[1].intValue() : values[1].intValue() < 0 ? -(Math.abs(values[1].intValue()) - Math.abs(values[0].intValue())) : Math.abs(values[1].intValue()) - Math.abs(values[0].intValue()));
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.pageView, true);
        // onPreExecute runs on the thread that called execute, so the priority change applies to
        // that thread.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}

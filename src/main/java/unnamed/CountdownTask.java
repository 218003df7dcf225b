/*
 * Drives the send-code button's cooldown: onPreExecute disables it, the background loop publishes
 * the seconds left once a second, each update rewrites the label, and onPostExecute re-enables the
 * button with its normal text.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView view)
  {
    this.view = view;
  }

  private Void countDown(Integer[] seconds)
  {
    // Counts down to 0 inclusive, so a start of 60 publishes 61 values over about 61 seconds.
    for (int i = seconds[0].intValue(); i >= 0; i--)
    {
      publishProgress(new Integer[] { Integer.valueOf(i) });
      try
      {
        // Sleeps after 0 too, so the button comes back one second after showing 0.
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  protected final Object doInBackground(Object[] params)
  {
    return countDown((Integer[])params);
  }

  protected final void onPostExecute(Object result)
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.view).setText(R.string.send_code);
  }

  protected final void onProgressUpdate(Object[] values)
  {
    // "#" in the label is replaced by the seconds left
    WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.send_code_again).replace("#", String.valueOf(values[0])));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
  }
}

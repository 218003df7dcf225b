/*
 * Checks the phone field before asking for a login code: an empty field or one that is not exactly
 * 11 characters gives a long toast. A valid length starts SendCodeRunnable on a new thread
 * together with a 60-second CountdownTask.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLoginView;

public final class SendCodeClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public SendCodeClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    if (WeShopLoginView.getPhoneInput(this.view).getText().length() == 0)
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_empty, Toast.LENGTH_LONG).show();
    else if (WeShopLoginView.getPhoneInput(this.view).getText().length() != 11)
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_length, Toast.LENGTH_LONG).show();
    else
    {
      new Thread(new SendCodeRunnable(this)).start();
      // The countdown starts whatever the request returns. The thread-pool executor keeps it from
      // queuing behind other AsyncTasks on the default serial executor.
      new CountdownTask(this.view).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { Integer.valueOf(60) });
    }
  }
}

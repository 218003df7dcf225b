/*
 * Loads a page for an ActionItem in the background. Back on the UI thread it shows the page either
 * as a new BaseActivity or as a personal-center view embedded in a given container. The loading
 * dialog appears as soon as the task is constructed, before execute, and is dismissed at the end
 * of onPostExecute. mode picks the outcome: 0 starts the activity, 1 starts it for a result with
 * request code 60234, and a negative value embeds the view with params. A refused load shows the
 * status message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutRelative;
import cn.zhui.client806759.view.WeShopPersonalCenterView;

public final class HomepageLoadTask extends AsyncTask
{
  private Context context;
  private ActionItem action;
  private int mode;
  private InnerItem innerItem;
  private LoadingDialog dialog;
  private PageResponse result;
  private Intent intent;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams params;

  public HomepageLoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
  {
    this.context = context;
    this.action = action;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.params = params;
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  private PageResponse fetchHomePage()
  {
    try
    {
      this.result = ApiClient.fetchPage(this.context, this.action.actionParam, 1, 20);
      return this.result;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.dialog.dismiss();
    }
    // On an exception the assignment above never ran, so this returns null and onPostExecute
    // reports the network error.
    return this.result;
  }

  protected final Object doInBackground(Object[] params)
  {
    return fetchHomePage();
  }

  protected final void onPostExecute(Object result)
  {
    // Reads the field, which holds the same value as the result parameter.
    if (this.result != null)
    {
      if (this.result.status.success)
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HomePage", this.result);
          this.intent.putExtra("ActionItem", this.action);
          this.intent.putExtra("ZID", this.action.zid);
          this.intent.putExtra("ActionID", this.action.actionId);
          this.intent.putExtra("SourceID", this.action.sourceId);
          this.intent.putExtra("ActionParam", this.action.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory the new activity is not kept on the back stack once the user
          // leaves it.
          if (!this.action.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 1 casts the context to Activity, so it needs an activity context.
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // a negative mode embeds the page into the given container
          WeShopPersonalCenterView view = new WeShopPersonalCenterView(this.context);
          view.setLayoutParams(this.params);
          // Embedding casts the context to BaseActivity.
          view.bindData((BaseActivity)this.context, this.action, this.result);
          this.container.addView(view);
        }
      else
        ActionLauncher.showMessage((Activity)this.context, this.result.status.message, this.result.status);
    }
    else
      ActionLauncher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
    this.dialog.dismiss();
    super.onPostExecute(result);
  }
}

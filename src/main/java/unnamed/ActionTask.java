/*
 * Loads an action's list off the main thread and then either opens it in a new BaseActivity or
 * adds it inline to a container. The constructor shows a loading dialog at once, doInBackground
 * fetches through ApiClient, and onPostExecute routes the result by mode before dismissing the
 * dialog. A failed status or a missing result shows a message instead.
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
import cn.zhui.client806759.view.ActionView;

public final class ActionTask extends AsyncTask
{
	private ActionList result;
	private ActionItem item;
	/**
	 * 0 starts the activity, 1 starts it for a result with request code 60234, and a negative
	 * value adds an ActionView into container.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private LoadingDialog dialog;
	private Context context;
	private Intent intent;
	private RelativeLayout.LayoutParams layoutParams;
	private int shareType;
	/**
	 * Appended to the item's actionParam with nothing in between; for example, "a=1" and "&b=2"
	 * give "a=1&b=2".
	 */
	private String param;
	
	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject)
	{
		return fetchResult();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		ActionList paramActionList = (ActionList)result;
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);					
					intent.putExtra("ApiFormShowList", this.result);			
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					// FLAG_ACTIVITY_NO_HISTORY keeps the opened screen out of the back stack once
					// the user leaves it.
					if (!item.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if(mode == 0){
						context.startActivity(intent);
					}else if(mode == 1){
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// Inline mode needs container to be non-null and context to be a BaseActivity;
					// the other paths cast context to Activity.
					ActionView localActionView = new ActionView(context);
					localActionView.setLayoutParams(layoutParams);
					localActionView.bind((BaseActivity)context, item, this.result, 0);
					container.addView(localActionView);
				}
			}
			else
			{
				ActionLauncher.showMessage((Activity)context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_error), null);
		}
		// Reached on the success, failure and null-result paths alike, closing the dialog that the
		// constructor opened.
		dialog.dismiss();
		super.onPostExecute(paramActionList);
	}
	

	public ActionTask(Context context, ActionItem item, String param, int shareType, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;
		
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	private ActionList fetchResult()
	{
		try
		{
			result = ApiClient.fetchActionList(context, item.zid, item.actionId, item.sourceId, item.actionParam + param, item, false);
		}
		catch (Exception localException)
		{
			// The exception is only printed, so result stays null and onPostExecute reports a
			// network error.
			localException.printStackTrace();
		}
		return result;
	}
}

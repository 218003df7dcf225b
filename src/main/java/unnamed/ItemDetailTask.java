/*
 * Loads an item's detail on a background thread and then shows it. The constructor shows a loading
 * dialog, doInBackground builds the detail URL from the action parameter and parses the HTTP
 * response into ItemDetail, and onPostExecute either launches the detail activity with the item
 * and action extras or adds a detail view to the given container, depending on mode. The dialog is
 * closed in onPostExecute whatever the outcome.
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
import cn.zhui.client806759.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask 
{
	private LoadingDialog progressDialog;
	private ItemDetail itemInfo;
	private Context context;
	/**
	 * Supplies both the query string of the request and the extras passed to the detail screen.
	 */
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	
	protected final Object doInBackground(Object[] params) 
	{
		return loadItemDetail();
	}

	protected final void onPostExecute(Object result) 
	{
		// itemInfo stays null when the request or parsing throws, which is reported as a network
		// error; a parsed response whose success is false shows the server's own message instead.
		if (this.itemInfo != null) 
		{
			if (this.itemInfo.result.success)
			{
				// mode 0 starts the detail activity, 1 starts it for a result, a negative mode embeds the view in the container
				if (this.mode >= 0)
				{
					intent = new Intent(this.context, BaseActivity.class);
					intent.putExtra("WeShopItemInfo", itemInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					// Without keepHistory the detail activity gets NO_HISTORY, so it is not kept
					// in the back stack once the user leaves it.
					if(!actionItem.keepHistory)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					if (this.mode == 0)
					{
						this.context.startActivity(intent);
					} 
					else if(this.mode == 1)
					{
						((Activity) this.context).startActivityForResult(intent, 60234);
					}
				} 
				else
				{
					// Embedding needs a BaseActivity context for bindItem and a container and
					// layout params, which are only used on this branch.
					WeShopDetailPageView deviceDetailView = new WeShopDetailPageView(this.context);
					deviceDetailView.setLayoutParams(this.layoutParams);
					deviceDetailView.bindItem((BaseActivity) this.context, this.actionItem, this.itemInfo);
					this.container.addView(deviceDetailView);
				}
			} 
			else
			{
				ActionLauncher.showMessage((Activity) this.context, this.itemInfo.result.message,this.itemInfo.result);
			}
		} 
		else 
		{
			ActionLauncher.showMessage((Activity)this.context, this.context.getString(R.string.network_error), null);
		}
		
		this.progressDialog.dismiss();
		
		super.onPostExecute(result);
	}

	public ItemDetailTask(Context activity, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) 
	{
		this.context = activity;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.progressDialog = LoadingDialog.create(activity);
		this.progressDialog.show();
	}

	private ItemDetail loadItemDetail()
	{
		try
		{
			String urlString = this.actionItem.actionParam;
			Context context = this.context;
			// The action parameter sits right after the question mark, so it must already be a
			// query string. Example: actionParam ItemId=5 yields
			// .../WsItemDetails.<extension>?ItemId=5 followed by the common parameters.
			String url = UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsItemDetails." + UrlConfig.extension + "?" + urlString + UrlConfig.getCommonParams(context);
			itemInfo = new ItemDetail(HttpClient.request(context, url, 0, true, false));
		} 
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		return itemInfo;
	}
}

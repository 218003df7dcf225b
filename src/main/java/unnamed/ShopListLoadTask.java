/*
 * Loads a page of shops in the background. It then either opens a shop list screen with the result
 * or embeds a list view in a given container. The constructor shows a loading dialog immediately,
 * so the task must be created on the UI thread. doInBackground checks the network and calls the
 * shop search API with the first district's id, or 0 when no district is given. onPostExecute runs
 * on the UI thread: it shows an error, starts an activity or adds a view, then closes the dialog.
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
import cn.zhui.client806759.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask
{
  /**
   * Returns null when offline, after posting a message. Otherwise it returns the search result.
   * After an exception it returns whatever shopResult already held, which is null on a first run.
   */
  private ShopListResult loadShops()
  {
    try
    {           
       if (!DensityUtil.isNetworkAvailable(this.context)) {
	      ActionLauncher.showMessage((Activity)this.context,this.context.getString(R.string.local_network_error), null);
	      return null;
	   }
       if (this.districtList.size() > 0){
	      Context ctx = this.context;
	      String actionParam = this.actionItem.actionParam;
	      // Page size is fixed at 10. Only the first district's id filters the search; the whole
	      // list is still passed on in onPostExecute.
	      this.shopResult = ApiClient.searchShops(ctx, ((CityItem)this.districtList.get(0)).id, "", this.page, 10);
      }else {
        String actionParam = this.actionItem.actionParam;
        this.shopResult = ApiClient.searchShops(this.context, 0, "", this.page, 10);       
      }
    }catch (Exception e) {
     e.printStackTrace();
     this.progressDialog.dismiss();
    }
    
    return this.shopResult;
  }
  
  /**
   * displayMode picks the outcome: 0 starts an activity, 1 starts one for a result, other
   * non-negative values build the intent without starting anything, and negative values embed the
   * list in the container.
   */
  public ShopListLoadTask(Context context, ActionItem actionItem,int displayMode, ArrayList districtList, int page, InnerItem innerItem, LayoutRelative container, android.widget.RelativeLayout.LayoutParams  layoutParams)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.displayMode = displayMode;
    this.container = container;
    this.layoutParams = layoutParams;
    this.districtList = districtList;
    this.page = page;
	    
    // The dialog is created and shown here and stays up until onPostExecute dismisses it.
    this.progressDialog = LoadingDialog.create(this.context);
    this.progressDialog.show();
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadShops();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
	 // The cast comes before the null check, which is legal for null, so a null result reaches the
	 // network error message.
	 ShopListResult shopResult = (ShopListResult)result;
     if (result==null)
    	 ActionLauncher.showMessage((Activity)this.context,this.context.getString(R.string.network_error),null);	 
     else if (shopResult.status.success){
    	// a non-negative mode opens a new screen, a negative one embeds the list here
    	if (displayMode>=0) {
    	    // Every extra comes from the result, the district list or the action item, so the
    	    // opened screen receives the same inputs this task used.
    	    this.intent = new Intent(this.context, BaseActivity.class);
    	    this.intent.putExtra("ShopList", shopResult);
    	    this.intent.putExtra("DistrictList", this.districtList);
    	    this.intent.putExtra("ActionItem", this.actionItem);
    	    this.intent.putExtra("ZID", this.actionItem.zid);
    	    this.intent.putExtra("ActionID", this.actionItem.actionId);
    	    this.intent.putExtra("SourceID", this.actionItem.sourceId);
    	    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
    	    if (displayMode== 0)
    	    	this.context.startActivity(this.intent);
    	    if (displayMode== 1)
                ((Activity)this.context).startActivityForResult(this.intent, 60234);
    	} else{ 
    		// This embedded path is the only one that uses the container and the layout params,
    		// and it requires the context to be a BaseActivity.
    		WeShopAroundView weShopAroundView = new WeShopAroundView(this.context);
            weShopAroundView.setLayoutParams(this.layoutParams);
            weShopAroundView.bind((BaseActivity)this.context, this.districtList, this.actionItem, shopResult); 
            this.container.addView(weShopAroundView);
    	}    		 
	 }else
		 ActionLauncher.showMessage((Activity)this.context, shopResult.status.message,shopResult.status);		   
    // Dismissal runs on every path, including after loadShops has already dismissed the dialog on
    // an exception.
    this.progressDialog.dismiss();
    super.onPostExecute(result);
  }
  
  private ArrayList districtList = new ArrayList();
  private int displayMode;
  private Intent intent;
  private int page;
  private LoadingDialog progressDialog;
  private ShopListResult shopResult;
private LayoutRelative container;
private RelativeLayout.LayoutParams layoutParams;
private ActionItem actionItem;
private Context context;
}

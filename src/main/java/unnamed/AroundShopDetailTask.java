/*
 * Fetches one shop location's details off the UI thread, then either opens a detail screen or
 * embeds a detail view in a given layout. The constructor stores its arguments and shows a loading
 * dialog straight away, so the dialog appears when the task is created, before execute is called.
 * doInBackground calls loadShopDetail, which builds the request URL from locationId and parses the
 * response into a ShopDetailResult. onPostExecute then picks what to do from launchMode and that
 * result, and dismisses the dialog.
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
import cn.zhui.client806759.view.WeShopAroundDetailView;

/**
 * 异步查询店铺详情.
 * 
 */
public final class AroundShopDetailTask extends AsyncTask {

    /**
     * 上下文对象.
     */
    private Context context;

    /**
     * 事件对象.
     */
    private ActionItem actionItem;

    /**
     * 按钮操作对象.
     */
    private InnerItem innerItem;

    /**
     * 启动方式.
     */
    private int launchMode;

    /**
     * 进度框.
     */
    private LoadingDialog loadingDialog;

    /**
     * 默认关联布局.
     */
    private LayoutRelative container;

    /**
     * 默认布局参数.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * 意图.
     */
    private Intent intent;

    /**
     * 店铺详细信息.
     */
    private ShopDetailResult shopDetailResult;
    
    /**
     * 店铺位置ID.
     */
    private int locationId;

    /**
     * 构造方法.
     * 
     * @param baseActivity
     *            上下文对象
     * @param actionItem
     *            事件对象
     * @param launchMode
     *            启动方式
     * @param locationId
     *            店铺位置ID
     * @param innerItem
     *            按钮操作对象
     * @param container
     *            默认关联布局
     * @param layoutParams
     *            参数
     */
    public AroundShopDetailTask(Context baseActivity, ActionItem actionItem,
            int launchMode, int locationId, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // Each constructor argument is kept in a field. actionItem and innerItem are read only
        // when launchMode is not negative; container and layoutParams are read only when it is
        // negative.
        this.actionItem = actionItem;
        this.context = baseActivity;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.locationId = locationId;

        // The dialog is created from the same context and shown here. onPostExecute dismisses it,
        // and loadShopDetail also dismisses it when it catches an exception.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    /*
     * (non-Javadoc).
     * 
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread, and the params passed to execute are ignored.
        return loadShopDetail();
    }

    /*
     * (non-Javadoc).
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Object result) {
        // The result is cast back from Object. It is null whenever loadShopDetail returned null.
        ShopDetailResult r = (ShopDetailResult) result;
        // A null result and a result with a null shop both lead to the network error message.
        if (r != null && r.shop != null) {
            // launchMode picks the outcome. 0 starts the detail activity, and 1 starts it for a
            // result with request code 60234. Any other non-negative value builds the intent but
            // starts nothing, and a negative value adds an inline detail view instead.
            if (launchMode >= 0) {
                ApiClient.debug("AppDebug",
                        "ActionHandle  shopDetail...." + actionItem.actionType);
                ApiClient.debug("AppDebug",
                        "ActionHandle  shopDetail...." + r);
                // The intent targets BaseActivity and carries the loaded shop along with the
                // fields of the action that led here and the innerItem.
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("AroundShopDetail", r.shop);
                intent.putExtra("ActionItem", actionItem);
                intent.putExtra("ZID", actionItem.zid);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.sourceId);
                intent.putExtra("ActionParam", actionItem.actionParam);
                intent.putExtra("InnerItem", innerItem);
                // When actionItem.keepHistory is false, the new activity is kept out of the back history.
                if (actionItem.keepHistory == false) {
                    intent
                            .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                if (launchMode == 0) {
                    context.startActivity(intent);
                } else if (launchMode == 1) {
                    ((Activity) context).startActivityForResult(intent,
                            60234);
                }
            } else {
                // In inline mode the view gets the stored layout params and is bound to the shop
                // before it is added to container. The bind call casts the context, so it must be
                // a BaseActivity on this path.
                WeShopAroundDetailView aroundShopDetailView = new WeShopAroundDetailView(
                        context);
                aroundShopDetailView.setLayoutParams(layoutParams);
                aroundShopDetailView.bind((BaseActivity) context,
                        r.shop);
                container.addView(aroundShopDetailView);
            }
        } else {
            // The context is cast to Activity here, so the error path needs an Activity context.
            ActionLauncher.showMessage((Activity) context, context
                    .getString(R.string.network_error), null);
        }
        // Dismissal happens on both the success path and the error path, after that path's
        // handling.
        loadingDialog.dismiss();
        super.onPostExecute(r);
    }

    /**
     * 加载服务器的店铺详细信息，并解析.
     * 
     * @return 店铺详细信息
     */
    private ShopDetailResult loadShopDetail() {
        try {
            // When DensityUtil.isNetworkAvailable fails, no request is sent and the method returns
            // shopDetailResult, which is still null.
            if (DensityUtil.isNetworkAvailable(context)) {
                // This local copy shadows the field with the same object and only shortens the URL
                // and request calls.
                Context context = this.context;
                // For example, with locId 42 the URL is the base, then
                // "/weshop/shoploc/wslocdetails.", then UrlConfig.extension, then "?locId=42", then the
                // common tail.
                String url = UrlConfig
                        .getBaseUrl(context, "")
                        + "/weshop/shoploc/wslocdetails."
                        + UrlConfig.extension
                        + "?locId="
                        + locationId
                        + UrlConfig.getCommonParams(context);
                // The raw response from HttpClient.request is parsed by the ShopDetailResult
                // constructor. The field is assigned only after that parse succeeds.
                shopDetailResult = new ShopDetailResult(HttpClient
                        .request(context, url, 0, true, false));
                return shopDetailResult;
            } else {
                // Without a network, this message is shown and the method falls through to the
                // final return.
                ActionLauncher.showMessage((Activity) context,
                        context.getString(R.string.local_network_error), null);
            }
        } catch (Exception e) {
            // An exception from the check, URL build, request or parse is printed and the dialog
            // is dismissed. The field is then returned, and it stays null when the failure came
            // before its assignment. onPostExecute then shows network_error and dismisses the
            // dialog again.
            e.printStackTrace();
            loadingDialog.dismiss();
        }
        return shopDetailResult;
    }
}

/*
 * Reads a transaction id or a recipient user id out of the action parameter. It then starts
 * WeShopPayActivity for a result with both ids and the action's pay types, all inside the
 * background step. The loading dialog shown at construction is dismissed in onPostExecute once
 * that step returns. The context must be a BaseActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.WeShopPayActivity;

public final class WeShopPayTask extends AsyncTask
{

    public WeShopPayTask(Context context, ActionItem actionitem)
    {
        this.context = context;
        actionItem = actionitem;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    protected final Object doInBackground(Object params[])
    {
        long tid = 0L;
        // actionParam must be non-null; it is split on & into name=value pairs.
        String pairs[] = actionItem.actionParam.split("&");
        int index = 0;
        long toUid;
        // stops at the first pair that carries either a TID or a toUID
        while(true)
        {
            if(index >= pairs.length)
            {
                toUid = 0L;
                break;
            }
            // indexOf matches the name anywhere in the pair. For example, TID=42 gives tid 42 and
            // toUid 0, while toUID=7 gives toUid 7 and leaves tid at 0.
            if(pairs[index].indexOf("TID") >= 0)
            {
                // The text after the first = must parse as a long, or parseLong throws; a pair
                // with no = throws on index 1.
                tid = Long.parseLong(pairs[index].split("=")[1]);
                toUid = 0L;
                break;
            }
            if(pairs[index].indexOf("toUID") >= 0)
            {
                toUid = Long.parseLong(pairs[index].split("=")[1]);
                break;
            }
            index++;
        }
        // Both ids are always sent, and the one not found stays 0.
        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        // The ResultCode extra carries 60235, which differs from the 60234 request code used for
        // the launch.
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity)context).startActivityForResult(intent, 60234);
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        // The background step always returns null, so there is nothing here to read.
        Void result = (Void)obj;
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private Context context;
    private LoadingDialog loadingDialog;
    private ActionItem actionItem;
}

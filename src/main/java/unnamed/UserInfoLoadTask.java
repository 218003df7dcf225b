/*
 * Fetches user info in the background with ApiClient.fetchUserInfo, then either starts
 * BaseActivity with it or adds a WeShopUserInfoView to the container, as type decides. A loading
 * dialog is shown as soon as the task is constructed and dismissed at the end of onPostExecute on
 * every path. A null result is reported as a network error and an unsuccessful one with its own
 * message.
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
import cn.zhui.client806759.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask
{
	private ActionItem item;
	private LoadingDialog dialog;
	private String plusParams;
	private UserInfoResult userInfo;
	private int type;
	private Intent intent;
	private LayoutRelative container;
	private InnerItem innerItem;
	private RelativeLayout.LayoutParams layoutParams;
	private Context context;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadUserInfo();
	}

	protected final void onPostExecute(Object result) {
		UserInfoResult info = (UserInfoResult) result;
		if (info != null) {
			if (info.result.success) {
				// A negative type embeds the user info view instead of starting an activity
				if (type >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("UserInfo", userInfo);
					intent.putExtra("PlusParams", plusParams);

					// The action's own fields also travel as separate extras beside the whole
					// ActionItem.
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);

					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the started activity is kept out of the back stack.
					if (!item.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// type 1 starts it for a result, which needs context to be an Activity; the
					// failure messages cast context the same way.
					if (type == 0)
						context.startActivity(intent);
					else if (type == 1)
						((Activity) context).startActivityForResult(intent,
								60234);
				} else {
					// bindData casts context to BaseActivity, so this path needs a BaseActivity
					// context.
					WeShopUserInfoView userInfoView = new WeShopUserInfoView(
							context);
					userInfoView.setLayoutParams(layoutParams);
					userInfoView.bindData((BaseActivity) context, userInfo,
							plusParams);
					container.addView(userInfoView);
				}
			} else {
				ActionLauncher.showMessage((Activity) context, info.result.message,
						info.result);
			}
		} else {
			ActionLauncher.showMessage((Activity) context,
					context.getString(R.string.network_error), null);
		}

		this.dialog.dismiss();
		super.onPostExecute(info);
	}

	public UserInfoLoadTask(Context context, ActionItem item, String plusParams, int type, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.item = item;
		this.type = type;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.plusParams = plusParams;
		
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	private UserInfoResult loadUserInfo()
	{
		UserInfoResult loaded = null;
		try {
			loaded = ApiClient.fetchUserInfo(context);
			// Stored in the field too, because onPostExecute passes userInfo, the same object as
			// its result, to the intent or view.
			userInfo = loaded;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loaded;
	}
}

/*
 * Loads a module page for an ActionItem in the background, then opens it. The constructor shows a
 * loading dialog at once; doInBackground calls fetch, which asks ApiClient for the page of
 * item.target with the action parameter plus the suffix. onPostExecute, on the UI thread, then
 * starts BaseActivity with the page and item data, embeds a ModulePageView in the given container,
 * or shows an error message, and dismisses the dialog on every outcome.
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
import cn.zhui.client806759.view.ModulePageView;

/**
 * 异步加载模块页面并将其打开的任务。
 *
 */
public final class OpenActionTask extends AsyncTask {

	/**
	 * 当前事件所在的上下文对象。
	 */
	private Context context;

	/**
	 * 所加载的{@see ModulePage}
	 */
	private ModulePage page;

	/**
	 * 启动目标页面的意图
	 */
	private Intent intent;

	/**
	 * 当前传递的{@see ActionItem}实例。
	 */
	private ActionItem item;

	/**
	 * 打开方式：0为直接启动，1为等待返回结果启动，小于0时嵌入到容器中
	 */
	private int mode;

	/**
	 * 当前所绑定的项目。
	 */
	private InnerItem innerItem;

	/**
	 * 该异步结果的容器。
	 */
	private LayoutRelative container;

	/**
	 * 嵌入容器时所用的布局参数
	 */
	private RelativeLayout.LayoutParams params;

	/**
	 * 加载中的对话框
	 */
	private LoadingDialog dialog;

	/**
	 * 后缀字段，拼接在动作参数之后
	 */
	private String suffix;

	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return fetch();
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		// page stays null when fetch threw, which is reported as a network error; a non-null page
		// with an unsuccessful result shows the server's own message instead.
		if (this.page != null) {
			if (this.page.result.success) {
				// Example: mode 0 calls startActivity, mode 1 calls startActivityForResult with
				// request code 60234 and needs the context to be an Activity, and mode -1 embeds
				// the page in container.
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ModulePage", this.page);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory, NO_HISTORY keeps the new activity out of the back stack
					// once the user leaves it.
					if (!this.item.keepHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (this.mode == 0)
						this.context.startActivity(this.intent);
					else if (this.mode == 1)
						((Activity) this.context).startActivityForResult(
								intent,
								60234);
				} else {
					// Embedding needs the context to be a BaseActivity and container and params to
					// be non-null.
					ModulePageView localModulePageView = new ModulePageView(this.context);
					localModulePageView.setLayoutParams(this.params);
					localModulePageView.setup((BaseActivity) this.context, this.item,
							this.page);
					this.container.addView(localModulePageView);
				}
			} else
				ActionLauncher.showMessage((Activity) this.context,
						this.page.result.message, this.page.result);
		} else {
			ActionLauncher.showMessage((Activity) this.context,
					context.getString(R.string.network_error), null);
		}
		// Runs after any activity start or view insertion, on every outcome.
		this.dialog.dismiss();
		super.onPostExecute(paramObject);
	}

	public OpenActionTask(Context context, ActionItem item,
			String suffix, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
		this.suffix = suffix;
		// Showing the dialog here means the task has to be constructed on a thread that can show
		// dialogs, normally the UI thread.
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	/**
	 * 加载事件
	 * 
	 * @return 执行结果
	 */
	private ModulePage fetch() {
		try {
			// actionParam and suffix are joined as plain strings, so a null suffix adds the text
			// "null".
			this.page = ApiClient.loadModulePage(this.context,
					this.item.target, this.item.actionParam + this.suffix);
		} catch (Exception e) {
			// Errors are only printed; page keeps its previous value, null for a fresh task, which
			// onPostExecute treats as a network failure.
			e.printStackTrace();
		}
		return this.page;
	}
}

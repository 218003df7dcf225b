package unnamed;

import android.view.View;

import cn.zhui.client806759.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener
{
	private ShakeHolder owner;

	ShakeItemClickListener(ShakeHolder context)
	{
		owner = context;
	}

	public final void onClick(View view)
	{
		// Launches only the first action of getResult(owner.view).actions, so that list must not be empty.
		ActionLauncher.launch(CShakeView.getActivity(owner.view), (ActionItem) CShakeView.getResult(owner.view).actions.get(0), null);
	}
}

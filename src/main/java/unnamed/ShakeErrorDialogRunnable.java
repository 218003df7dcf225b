/*
 * Shows a dialog saying the shake failed, whose only button is handled by ShakeErrorClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CShakeView;

public final class ShakeErrorDialogRunnable implements Runnable
{
	private CShakeView view;

	public ShakeErrorDialogRunnable(CShakeView view)
	{
		this.view = view;
	}

	public final void run()
	{
		// Any exception while building or showing the dialog is printed, so run() itself never
		// throws.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(CShakeView.getActivity(view)).setIcon(R.drawable.ic_dialog_alert)
			.setTitle(R.string.tip_prompt)
			.setMessage(R.string.shake_failed)
			.setNegativeButton(R.string.close, new ShakeErrorClickListener(this));
			
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

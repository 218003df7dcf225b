/*
 * Brings the main activity to the front when tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.main;
import cn.zhui.client806759.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener
{
	private CListView view;

	public ListHomeClickListener(CListView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(CListView.getActivity(view), main.class);
		// CLEAR_TOP finishes activities above an existing main in the task; SINGLE_TOP delivers
		// the intent to it rather than recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		CListView.getActivity(view).startActivity(intent);
	}
}

/*
 * Shows a given message as a long toast on the owner's ActionView activity;
 * SpinnerItemSelectedListener posts it to the view's handler when a catalog reply reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.ActionView;

final class ToastRunnable implements Runnable{
	
	private String message;
	private SpinnerItemSelectedListener owner;
	
	ToastRunnable(SpinnerItemSelectedListener spinnerItemSelectedListener, String str){
		this.owner = spinnerItemSelectedListener;
		this.message = str;
	}
	
	@Override
	public final void run(){
		Toast.makeText(ActionView.getActivity(owner.view), message, 1).show();
	}
}

/*
 * Shows an exception's message as a long toast on the owner's ActionView activity;
 * SpinnerItemSelectedListener posts it to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client806759.view.ActionView;

final class ExceptionToastRunnable implements Runnable{
	private SpinnerItemSelectedListener owner;
	private Exception exception;
	
	ExceptionToastRunnable(SpinnerItemSelectedListener spinnerItemSelectedListener, Exception exception){
		this.owner = spinnerItemSelectedListener;
		this.exception = exception;
	}
	
	@Override
	public final void run(){
		Toast.makeText(ActionView.getActivity(owner.view), exception.getMessage(), 1).show();
	}
}

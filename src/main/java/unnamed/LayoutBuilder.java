/*
 * Builds an ActionView's content once its action list is loaded, then marks the view loaded and
 * replays any activity result stored in the meantime. A list of type 0 becomes a form: each form
 * item is added in order, followed by one row of buttons, each wired to a ButtonClickListener. Any
 * other type is passed to ActionView.addListContent. In both cases, the title bar is taken from
 * the list.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

import java.util.ArrayList;

public final class LayoutBuilder implements Runnable{

	/**
	 * Package-visible so that ButtonClickListener can reach the view through its owner.
	 */
	final ActionView view;
	
	public LayoutBuilder(ActionView actionView){
		this.view = actionView;
	}
	
	@Override
	public final void run() {
		if (ActionView.getActionList(view).type == 0)
	      {
	        int size = ActionView.getActionList(view).formItems.size();
	        for (int i = 0; i < size; i++)
	          try {
	        	  // An item that throws is skipped silently; later items are still added, and each
	        	  // is passed its original index.
	        	  ActionView.addFormItem(view, ActionView.getFormLayout(view), (ActionFormItem)ActionView.getActionList(view).formItems.get(i), i);
	          }
	          catch (Exception localException) {
	          }
	        ActionView.afterFormItemsAdded(view);
	        LinearLayout localLinearLayout = new LinearLayout(ActionView.getActivity(view));
	        localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
	        localLinearLayout.setOrientation(0);
	        localLinearLayout.setGravity(53);
	        // With no buttons, the row is never attached.
	        if ((ActionView.getActionList(view).buttons != null) && (ActionView.getActionList(view).buttons.size() > 0))
	          for (int i = 0; i < ActionView.getActionList(view).buttons.size(); i++)
	          {
	            Button localButton = new Button(ActionView.getActivity(view));
	            localButton.setBackgroundResource(R.drawable.forms_button);
	            localButton.setTextColor(view.getResources().getColor(R.color.forms_button_text));
	            localButton.setText(((ActionItem)ActionView.getActionList(view).buttons.get(i)).title);
	            localButton.setTextSize(20.0F);
	            localButton.setPadding(60, 15, 60, 15);
	            ActionItem item = (ActionItem)ActionView.getActionList(view).buttons.get(i);
	            ArrayList formItems = ActionView.getActionList(view).formItems;
	            localButton.setOnClickListener(new ButtonClickListener(this,item, formItems));
	            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
	            localLayoutParams.setMargins(0, 20, 8, 0);
	            localLinearLayout.addView(localButton, localLayoutParams);
	            // Removing the row before adding it again keeps the single row attached exactly
	            // once as it gains buttons; adding a view that already has a parent would throw.
	            ActionView.getFormLayout(view).removeView(localLinearLayout);
	            ActionView.getFormLayout(view).addView(localLinearLayout, new LinearLayout.LayoutParams(-1, -2));
	          }
	      }
	      else
	      {
	        ActionView.addListContent(view, ActionView.getFormLayout(view), ActionView.getActionList(view));
	      }
		  ActionView.getActivity(view).setTitleBar(ActionView.getActionList(view).titleBar, null);
	      // Once the flag is set, ActionViewResultListener sends new results straight to
	      // handleActivityResult instead of storing them.
	      ActionView.setLoaded(view, Boolean.valueOf(true));
	      if (ActionView.hasPendingResult(view)) {
	    	  view.handleActivityResult(ActionView.getPendingRequestCode(view), ActionView.getPendingResultCode(view), ActionView.getPendingData(view));
	    	  // Clearing the flag after handling stops the same stored result from being replayed.
	    	  ActionView.setPendingResult(view, Boolean.valueOf(false));
	      }
	}
}

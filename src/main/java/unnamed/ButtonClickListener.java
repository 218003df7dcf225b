/*
 * Click handler for a form button built by LayoutBuilder; it passes the button's action and the
 * form's items to ActionView.performAction along with the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener implements View.OnClickListener{
	private ActionItem item;
	/**
	 * The builder's formItems list itself, held by reference.
	 */
	private ArrayList siblings;
	private LayoutBuilder owner;
	
	ButtonClickListener(LayoutBuilder LayoutBuilder,ActionItem actionItem, ArrayList formItems){
		this.owner = LayoutBuilder;
		this.item = actionItem;
		this.siblings = formItems;
	}
	
	@Override
	public final void onClick(View v){
		ActionView.performAction(owner.view, v.getContext(), this.item,this.siblings);
	}
}

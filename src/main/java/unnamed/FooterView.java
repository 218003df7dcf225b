/*
 * Footer row for an XListView, inflated from a layout, with a hint text and a progress view whose
 * visibility setStatus switches by state. The inner content view's bottom margin and height can be
 * read and set, letting the footer be pulled up or collapsed. The XListView argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.XListView;

public final class FooterView extends LinearLayout
{
	private Context context;
	private View contentView;
	/**
	 * The footer's progress view, visible only in state 2.
	 */
	private View arrowView;
	private TextView statusText;

	public FooterView(XListView xListView, Context context)
	{
		super(context);
		this.context = context;
		LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.lists_xlist_footer, null);
		addView(localLinearLayout);
		// Full width and content height, so the footer spans the list.
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		contentView = localLinearLayout.findViewById(R.id.xlistview_footer_content);
		arrowView = localLinearLayout.findViewById(R.id.xlistview_footer_progressbar);
		statusText = ((TextView)localLinearLayout.findViewById(R.id.xlistview_footer_hint_textview));
	}

	/**
	 * Both views start INVISIBLE, so each call sets them from scratch. State 1 shows the ready
	 * hint; state 2 shows the progress view and the text as last set; state 0 removes both from
	 * layout with GONE; any other value shows the normal hint.
	 */
	public final void setStatus(int paramInt)
	{
		statusText.setVisibility(4);
		arrowView.setVisibility(4);
		if (paramInt == 1)
		{
			statusText.setVisibility(0);
			statusText.setText(R.string.xlistview_footer_hint_ready);
		}
		else if (paramInt == 2)
		{
			arrowView.setVisibility(0);
			statusText.setVisibility(0);
		}
		else if (paramInt == 0)
		{
			statusText.setVisibility(8);
			arrowView.setVisibility(8);
		}
		else
		{
			statusText.setVisibility(0);
			statusText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public final void setBottomMargin(int paramInt)
	{
		// A negative margin is ignored and the old margin stays.
		if (paramInt >= 0)
		{
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
			localLayoutParams.bottomMargin = paramInt;
			contentView.setLayoutParams(localLayoutParams);
		}
	}

	public final int getBottomMargin()
	{
		return ((LinearLayout.LayoutParams)contentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * Height 0 hides the content while the footer stays in the list; expand restores WRAP_CONTENT.
	 */
	public final void collapse()
	{
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		localLayoutParams.height = 0;
		contentView.setLayoutParams(localLayoutParams);
	}

	public final void expand()
	{
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		localLayoutParams.height = -2;
		contentView.setLayoutParams(localLayoutParams);
	}
}

/*
 * Binds ActionItem entries to text rows inflated from grids_text_item, keeping each row's text and
 * icon views in a GridTextHolder set as the row's tag. The entry at getSelectedIndex(view) gets
 * the selected colour, and a tap on a row's text hands that entry to GridTextClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.CListGridView;

import java.util.ArrayList;

public final class GridTextAdapter extends BaseAdapter
{
	final CListGridView view;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public GridTextAdapter(CListGridView view, ArrayList items)
	{
		super();
		
		this.view = view;
		this.items = items;
		this.inflater = (LayoutInflater) CListGridView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ActionItem actionItem = (ActionItem) this.items.get(position);
		GridTextHolder holder = null;
		// For a null entry nothing is bound and convertView comes back as given, possibly null.
		if (actionItem != null)
		{
			// A recycled view without a holder tag is inflated afresh, just as a new one is.
			if ((convertView == null) || (convertView.getTag() == null))
			{
				holder = new GridTextHolder(this);
				convertView = inflater.inflate(R.layout.grids_text_item, null);
				holder.text = ((TextView) convertView.findViewById(R.id.list_text_item));
				holder.icon = ((ImageView) convertView.findViewById(R.id.list_text_icon));
				convertView.setTag(holder);
			}
			else
			{
				holder = (GridTextHolder) convertView.getTag();
			}
			
			// Highlight the currently selected option
			if (CListGridView.getSelectedIndex(this.view) == position)
			{
				holder.text.setTextColor(view.getResources().getColor(R.color.grid_category_selected));
			}
			else
			{
				// Both branches set a colour, so a recycled row never keeps the highlight of the
				// position it showed before.
				holder.text.setTextColor(view.getResources().getColor(R.color.grid_category_normal));
			}
			
			// An iconType of 10 or 11 picks one of two icons. Any other value shows none, as a new
			// row does.
			if (actionItem.iconType == 10)
			{
				holder.icon.setImageResource(R.drawable.category_more);
			}
			else if (actionItem.iconType == 11)
			{
				holder.icon.setImageResource(R.drawable.category_leaf);
			}
			else
			{
				holder.icon.setImageDrawable(null);
			}
			
			holder.text.setText(actionItem.title);
			// A fresh listener is set on each bind, replacing the one for the row's previous
			// entry.
			holder.text.setOnClickListener(new GridTextClickListener(this, actionItem));
		}
		return convertView;
	}
}

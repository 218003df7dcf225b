/*
 * Backs a list of logistic tracking entries, each row showing an optional day label, a time and a
 * message. Rows are inflated from one layout and reused through a LogisticViewHolder stored as the
 * row's tag. The row at position 0 gets its own background and white text, and the other rows get
 * a plain background and dark grey text. setItems swaps the backing list, and callers such as
 * LogisticShowRunnable then call notifyDataSetChanged to redraw.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
	private WeShopLogisticView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List items;
	
	public LogisticAdapter(WeShopLogisticView view,BaseActivity activity,List items) {
		super();
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}

	/**
	 * Replaces only the list reference and does not redraw, so the caller must notify the adapter
	 * afterwards.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the entry.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogisticViewHolder holder;
        // A recycled row that has no holder tag is handled like a missing row and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
        	holder = new LogisticViewHolder(this.view);
	        convertView = inflater.inflate(R.layout.weshop_txt_logistic_item,null);
	        holder.dayLabel = (TextView)convertView.findViewById(R.id.logistic_item_lab);
	        holder.timeView = (TextView)convertView.findViewById(R.id.logistic_item_time);
	        holder.messageView = (TextView)convertView.findViewById(R.id.logistic_item_msg);
	        holder.container = (RelativeLayout)convertView.findViewById(R.id.weshop_logistic_item);
	        convertView.setTag(holder);
        }else{
        	holder = (LogisticViewHolder)convertView.getTag();
        }
        // Both branches set the background and colours because a reused row may have been position
        // 0 before and still carry its look.
        if(position == 0) {
        	holder.container.setBackgroundResource(R.drawable.weshop_logistic_ctable_f);
        	holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
        	holder.messageView.setTextColor(this.view.getResources().getColor(android.R.color.white));
        }else{
        	holder.container.setBackgroundResource(R.drawable.weshop_logistic_ctable);
        	holder.timeView.setTextColor(Color.parseColor("#444649"));
        	holder.messageView.setTextColor(Color.parseColor("#444649"));
        }
        LogisticItem item = (LogisticItem) this.items.get(position);
        // An empty label hides the day header. LogisticShowRunnable empties the label of each
        // entry that falls on the same day as the previously labelled one.
        if(item.label.equals("")) {
        	holder.dayLabel.setVisibility(View.GONE);
        }else{
        	holder.dayLabel.setVisibility(View.VISIBLE);
        	holder.dayLabel.setText(item.label);
        }
        // Keeps the text between the first space and the last colon, so hours, minutes and seconds
        // after a date become hours and minutes. A time with no colon gives an end index of -1 and
        // throws.
        holder.timeView.setText(item.time.substring(item.time.indexOf(" ") + 1,item.time.lastIndexOf(":")));
        holder.messageView.setText(item.message);
		return convertView;
	}
}

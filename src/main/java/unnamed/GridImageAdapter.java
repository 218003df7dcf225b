package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.component.MyGridImageView;
import cn.zhui.client806759.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter that shows each ListItem as a square image cell whose side is t(view).
 */
public final class GridImageAdapter extends BaseAdapter
{
	/**
	 * GridRefreshRunnable reassigns this field before it calls notifyDataSetChanged.
	 */
	ArrayList items;
	BaseActivity activity;
	private CListGridView view;
	
	GridImageAdapter(CListGridView view, BaseActivity activity)
	{ 
		this.view = view;
		this.items = CListGridView.l(view);
		this.activity = activity;
	} 
	
	public int getCount()
	{
		return items.size();
	}
	
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListItem item = (ListItem) items.get(position);
		
		MyGridImageView mImageView = null;
		
		// A null item yields the view to recycle as it is, which may be null.
		if (item == null)
		{
			return convertView;
		}
		
		if (convertView == null)
		{
			mImageView = new MyGridImageView(activity, true);
			mImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.t(view), CListGridView.t(view)));
			mImageView.setAdjustViewBounds(false);
		}
		else
		{
			// A recycled cell is reused as it is; only its image and click target are rebound
			// below.
			mImageView = (MyGridImageView) convertView;
		}
		
		BaseActivity target = activity;
		// The URL asks for an image at the cell size, t(view) by t(view).
		String srcURL = ApiClient.buildImageUrl(activity, item.image, CListGridView.t(view), CListGridView.t(view));
		BaseActivity owner = activity;
		activity.imageLoader.loadImage(target, srcURL, mImageView, owner.defaultImage, CListGridView.t(view), CListGridView.t(view), null, 0);
		mImageView.setClickable(true);
		// The listener is replaced on every bind, so a recycled cell opens the item it now shows.
		mImageView.setOnClickListener(new GridItemClickListener(this, item));
		
		return mImageView;
	}
}

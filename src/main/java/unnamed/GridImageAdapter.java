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
 * Grid adapter that shows each ListItem as a square image cell whose side is getCellSize(view).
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
		this.items = CListGridView.getItems(view);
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
			mImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
			mImageView.setAdjustViewBounds(false);
		}
		else
		{
			// A recycled cell is reused as it is; only its image and click target are rebound
			// below.
			mImageView = (MyGridImageView) convertView;
		}
		
		// The URL asks for an image at the cell size, getCellSize(view) square.
		String srcURL = ApiClient.buildImageUrl(activity, item.image, CListGridView.getCellSize(view), CListGridView.getCellSize(view));
		activity.imageLoader.loadImage(activity, srcURL, mImageView, activity.defaultImage, CListGridView.getCellSize(view), CListGridView.getCellSize(view), null, 0);
		mImageView.setClickable(true);
		// The listener is replaced on every bind, so a recycled cell opens the item it now shows.
		mImageView.setOnClickListener(new GridItemClickListener(this, item));
		
		return mImageView;
	}
}

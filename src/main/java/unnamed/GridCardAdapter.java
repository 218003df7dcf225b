package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.component.MyGridImageView;
import cn.zhui.client806759.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter that shows each CardItem in a getCellSize(view) square cell, with the image centred and
 * not scaled.
 */
public final class GridCardAdapter extends BaseAdapter
{
	final CListGridView view;
	/**
	 * GridRefreshRunnable reassigns this field before it calls notifyDataSetChanged.
	 */
	ArrayList cards;
	private BaseActivity activity;
	
	GridCardAdapter(CListGridView view, BaseActivity activity)
	{
		this.view = view;
		cards = CListGridView.getCards(view);
		this.activity = activity;
	}
	
	public final int getCount()
	{
		return cards.size();
	}

	public final Object getItem(int i)
	{
		return cards.get(i);
	}

	public final long getItemId(int i)
	{
		return i;
	}

	public final View getView(int i, View convertView, ViewGroup parent)
	{
		MyGridImageView mImageView = null;
		
		CardItem cardItem = (CardItem)cards.get(i);
		// A null card yields the view to recycle as it is, which may be null.
		if (cardItem == null)
		{
			return convertView;
		}
		
		if (convertView == null)
		{
			mImageView = new MyGridImageView(activity, true);
			mImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
			mImageView.setAdjustViewBounds(false);
			mImageView.setScaleType(ImageView.ScaleType.CENTER);
		}
		else
		{
			mImageView = (MyGridImageView)convertView;
		}
		
		// Only the width is asked of the URL, and 0 is passed as the second size.
		String url = ApiClient.buildImageUrl(activity, cardItem.image, CListGridView.getCellSize(view), 0);
		activity.imageLoader.loadImage(activity, url, mImageView, activity.defaultImage, CListGridView.getCellSize(view), 0, null, 0);
		
		mImageView.setClickable(true);
		// The listener is replaced on every bind, so a recycled cell opens the card it now shows.
		mImageView.setOnClickListener(new GridCardClickListener(this, cardItem));
		
		return mImageView;
	}
}

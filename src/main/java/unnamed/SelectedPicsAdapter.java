package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAlbumView;

/**
 * Adapter for the strip of selected album items, read directly from the view's selected list.
 */
public final class SelectedPicsAdapter extends BaseAdapter
{
	final WeShopAlbumView albumView;

	public SelectedPicsAdapter(WeShopAlbumView paramWeShopAlbumView)
	{
		this.albumView = paramWeShopAlbumView;
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return WeShopAlbumView.getSelectedItems(this.albumView).get(paramInt);
	}

	@Override
	public final int getCount()
	{
		// One fewer cell than list entries: with 4 entries, 3 cells are shown and the last entry
		// never gets a cell.
		return -1 + WeShopAlbumView.getSelectedItems(this.albumView).size();
	}

	@Override
	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		AlbumItem localAlbumItem = (AlbumItem)WeShopAlbumView.getSelectedItems(this.albumView).get(paramInt);
		ImageView localImageView;
		if (localAlbumItem != null)
		{
			// A recycled cell is reused only when its tag holds the ImageView; the tag acts as the
			// view holder.
			if ((paramView == null) || (paramView.getTag() == null))
			{
				paramView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.evaluation_album_selected_item, null);
				localImageView = (ImageView)paramView.findViewById(R.id.album_selected_image);
				paramView.setTag(localImageView);
			}
			else
			{
				localImageView = (ImageView)paramView.getTag();
			}
			// Only type 1 items load an image; other types keep whatever the recycled ImageView
			// showed.
			if (localAlbumItem.type == 1)
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), localAlbumItem.path + "", localImageView, null, 0, 0, null, 5);
			paramView.setOnClickListener(new AlbumItemClickListener(this, paramInt));
		}
		return paramView;
	}
}

/*
 * Lists the album view's selected items as thumbnails, and each tap removes that item through an
 * AlbumItemClickListener. The adapter shows every entry of the selection list except the last.
 * Only type 1 items load an image from their path.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAlbumView;

public final class SelectedPicsAdapter extends BaseAdapter
{
	final WeShopAlbumView albumView;

	public SelectedPicsAdapter(WeShopAlbumView albumView)
	{
		this.albumView = albumView;
	}

	@Override
	public final Object getItem(int position)
	{
		return WeShopAlbumView.getSelectedItems(this.albumView).get(position);
	}

	@Override
	public final int getCount()
	{
		// The last list entry is never shown: a list of 4 reports a count of 3, and an empty list
		// reports -1.
		return -1 + WeShopAlbumView.getSelectedItems(this.albumView).size();
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		AlbumItem item = WeShopAlbumView.getSelectedItems(this.albumView).get(position);
		ImageView imageView;
		if (item != null)
		{
			// The tag holds the ImageView so recycled rows skip findViewById; a row without a tag
			// is inflated fresh.
			if ((convertView == null) || (convertView.getTag() == null))
			{
				convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.evaluation_album_selected_item, null);
				imageView = (ImageView)convertView.findViewById(R.id.album_selected_image);
				convertView.setTag(imageView);
			}
			else
			{
				imageView = (ImageView)convertView.getTag();
			}
			if (item.type == 1)
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), item.path + "", imageView, null, 0, 0, null, 5);
			// A new listener is attached on each bind, so its stored position matches the row
			// after items shift.
			convertView.setOnClickListener(new AlbumItemClickListener(this, position));
		}
		// For a null item the given convert view is returned as it came in.
		return convertView;
	}
}

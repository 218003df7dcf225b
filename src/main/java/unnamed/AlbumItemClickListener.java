/*
 * Removes one picked image from the album view's selection when its thumbnail is tapped. For a
 * type 1 item it first unchecks the same path in the photo grid, then it refreshes the counter and
 * both adapters.
 */
package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener
{
	private SelectedPicsAdapter adapter;
	private int position;

	AlbumItemClickListener(SelectedPicsAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		// Only type 1 items carry a path that may also be checked in the photo grid; other types
		// go straight to removal.
		if (WeShopAlbumView.getSelectedItems(this.adapter.albumView).get(this.position).type == 1)
		{
			for (int i = 0; i < WeShopAlbumView.getPhotoSelection(this.adapter.albumView).paths.size(); i++)
				if ((WeShopAlbumView.getPhotoSelection(this.adapter.albumView).paths.get(i) + "").equals(WeShopAlbumView.getSelectedItems(this.adapter.albumView).get(this.position).path))
					WeShopAlbumView.getPhotoSelection(this.adapter.albumView).checkedStates.set(i, Boolean.valueOf(false));
			WeShopAlbumView.getPhotoAdapter(this.adapter.albumView).notifyDataSetChanged();
		}
		// Removing before reading getCount makes the counter show the new size: with 5 items,
		// removal leaves 4, getCount gives 3 and the text reads "3/9".
		WeShopAlbumView.getSelectedItems(this.adapter.albumView).remove(this.position);
		WeShopAlbumView.setSelectedCount(this.adapter.albumView, this.adapter.getCount());
		WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
		WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
	}
}

/*
 * Opens AlbumActivity with all pictures of the current item when any gallery entry is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.AlbumActivity;
import cn.zhui.client806759.view.WeShopDetailPageView;

public final class DetailGalleryClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public DetailGalleryClickListener(WeShopDetailPageView view) {
        this.pageView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getBaseActivity(this.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // The clicked position is not passed on; the album receives the whole list as a String
        // array in list order, along with isExtends set to true.
        intent.putExtra("piclist", WeShopDetailPageView.getItemDetail(this.pageView).album.pics.toArray(new String[0]));
        WeShopDetailPageView.getBaseActivity(this.pageView).startActivity(intent);
    }
}

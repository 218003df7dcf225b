/*
 * Supplies the detail page's image gallery from a list of image URLs, one full-width image per
 * row. The row's ImageView is kept as its tag. It is sized and set to center-crop only when
 * inflated, because a recycled row keeps those settings. Every bind asks the activity's image
 * loader for the URL built at the screen width and 739/1000 of that width, along with the
 * activity's default image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter
  extends BaseAdapter
{
    private List items;
    private WeShopDetailPageView page;
    private LayoutInflater inflater;

    public DetailImageAdapter(WeShopDetailPageView detailPageView, List imgUrlList)
    {
        this.page = detailPageView;
        this.items = imgUrlList;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.page));
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        ImageView mImage = null;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.shopdetail_image_item, null);
            mImage = ((ImageView)convertView.findViewById(R.id.detail_image_item_view));
            // full screen width, height at a 0.739 ratio
            mImage.getLayoutParams().width = WeShopDetailPageView.getActivity(this.page).screenWidth;
            // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 739 *
            // 1080 / 1000 = 798120 / 1000 = 798 pixels.
            mImage.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.page).screenWidth / 1000);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(mImage);
        }
        else
        {
            mImage = (ImageView)convertView.getTag();
        }
        // Each item is cast to String, so the list must hold URL strings. The same width and
        // height go into both the URL and the loader.
        WeShopDetailPageView.getActivity(this.page).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.page), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.page), (String)this.items.get(position), WeShopDetailPageView.getActivity(this.page).screenWidth, 739 * WeShopDetailPageView.getActivity(this.page).screenWidth / 1000), mImage, WeShopDetailPageView.getActivity(this.page).defaultImage, WeShopDetailPageView.getActivity(this.page).screenWidth, 739 * WeShopDetailPageView.getActivity(this.page).screenWidth / 1000, null, 0);
        return convertView;
    }
}

/*
 * Renders the shop home grid as rows of two product cards, each row a ShopHomeRow with a left and
 * a right PersonalCenterItem. Each card's image and image container take one height computed from
 * the home view's content width. Each card loads its first image through the activity's image
 * loader and gets a click listener holding its item. A row without a right item keeps the right
 * card in the layout but hides it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
	BaseActivity activity;
	private LayoutInflater inflater;
	public ShopHomeAdapter(WeShopShopHomeView shopHomeView, BaseActivity activity, ArrayList list) {
		homeView = shopHomeView;
		this.activity = activity;
		this.items = list;
		inflater = LayoutInflater.from(this.activity);
	}

	private WeShopShopHomeView homeView;
	/**
	 * Field initializers run before the constructor body, so the list passed in replaces this
	 * empty one.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Only swaps the list reference; it does not trigger a redraw.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		// Both cards come from the same ShopHomeRow; left is needed for any content, and right is
		// optional.
		PersonalCenterItem left = ((ShopHomeRow)items.get(position)).left;
		PersonalCenterItem right = ((ShopHomeRow)items.get(position)).right;
		ShopHomeViewHolder holder = null;
		// The holder's view fields are looked up once per inflated row and read back from its tag
		// afterwards.
		if(null == view) {
			holder = new ShopHomeViewHolder(homeView);
			view = inflater.inflate(R.layout.shop_home_item, null);
			holder.topLayout = (LinearLayout)view.findViewById(R.id.shop_home_left_item);
			holder.topImage = (ImageView)view.findViewById(R.id.shop_home_left_image);
			holder.topTitle = (TextView)view.findViewById(R.id.shop_home_left_title);
			holder.topPrice = (TextView)view.findViewById(R.id.shop_home_left_price);
			holder.topImageContainer = (RelativeLayout)view.findViewById(R.id.shop_home_left_image_container);
			holder.bottomImageContainer = (RelativeLayout)view.findViewById(R.id.shop_home_right_image_container);
			holder.bottomLayout = (LinearLayout)view.findViewById(R.id.shop_home_right_item);
			holder.bottomImage = (ImageView)view.findViewById(R.id.shop_home_right_image);
			holder.bottomTitle = (TextView)view.findViewById(R.id.shop_home_right_title);
			holder.bottomPrice = (TextView)view.findViewById(R.id.shop_home_right_price);
			view.setTag(holder);
		} else {
			holder = (ShopHomeViewHolder)view.getTag();
		}
		if(null == left) {
			view = null;
		} else {
			RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams)holder.topImage.getLayoutParams();
			LinearLayout.LayoutParams imgContainerParams = (LinearLayout.LayoutParams)holder.topImageContainer.getLayoutParams();
			// Height is half of the content width minus 30dp. For example, a 720px width at 2x
			// density gives (720 - 60) / 2 = 330px. The image and its container share this height.
			imgParams.height = (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 30.0F))/2;
			imgContainerParams.height = (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 30.0F))/2;
			// The params are set back so the new heights take effect on recycled rows too.
			holder.topImageContainer.setLayoutParams(imgContainerParams);
			holder.topImage.setLayoutParams(imgParams);
			// The image is requested at half the width minus 15dp, e.g. (720 - 30) / 2 = 345px at
			// 2x density. Only the first URL is used, so images must not be empty.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, left.images.get(0), (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2), holder.topImage, (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2, null, 0);
			holder.topTitle.setText(left.title);
			
			holder.topPrice.setText(left.price.getText());
			
			// The listener holds the item itself rather than the position, so a tap opens the item
			// bound at that moment.
			holder.topLayout.setOnClickListener(new ShopHomeTopItemClickListener(this, left));
			if(null == right) {
				// INVISIBLE keeps the right card's layout space, unlike GONE.
				holder.bottomLayout.setVisibility(View.INVISIBLE);
			} else {
				// A recycled row may have had its right card hidden, so it is made visible again
				// explicitly.
				holder.bottomLayout.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams imgParams2 = (RelativeLayout.LayoutParams)holder.bottomImage.getLayoutParams();
				LinearLayout.LayoutParams imgContainerParams2 = (LinearLayout.LayoutParams)holder.bottomImageContainer.getLayoutParams();
				imgParams2.height = (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 30.0F))/2;
				imgContainerParams2.height = (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 30.0F))/2;
				holder.bottomImageContainer.setLayoutParams(imgContainerParams2);
				holder.bottomImage.setLayoutParams(imgParams2);
				// The right card repeats the left card's sizing and image request.
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, right.images.get(0), (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2), holder.bottomImage, (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(homeView) - DensityUtil.dpToPx(activity, 15.0F))/2, null, 0);
				holder.bottomTitle.setText(right.title);
				holder.bottomPrice.setText(right.price.getText());
				holder.bottomLayout.setOnClickListener(new ShopHomeBottomItemClickListener(this, right));
			}
		}
		return view;
	}

}

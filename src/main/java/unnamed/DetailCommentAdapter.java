/*
 * Binds the shop detail page's comment list, one CommentItem per row, and recycled rows keep a
 * DetailCommentHolder as their tag. Each optional part (pictures, avatar, nickname, VIP icon,
 * text, tag, delete action) is shown or hidden on every bind, so a reused row never keeps parts
 * from its last comment. Each bind also attaches fresh delete, reply and avatar listeners. The
 * delete path later removes entries from items and asks the page's adapter to redraw, so this list
 * is state shared by the adapter and its listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.component.LayoutImageView;
import cn.zhui.client806759.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter
{
	final WeShopDetailPageView page;
	/**
	 * The caller's list is stored as is, so removals by the delete listener and changes made by
	 * the page both show up here.
	 */
	ArrayList items;
	/**
	 * 40 dp in pixels, used both for the image size requested in the URL and for the loader's
	 * target size.
	 */
	private int iconSize;
	private LayoutInflater inflater;

	public DetailCommentAdapter(WeShopDetailPageView detailPageView, ArrayList commentResponseItems)
	{
		this.page = detailPageView;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.page));
		this.items = commentResponseItems;
		this.iconSize = DensityUtil.dpToPx(WeShopDetailPageView.getActivity(this.page), 40.0F);
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int location)
	{
		return this.items.get(location);
	}

	public final long getItemId(int location)
	{
		return location;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CommentItem resultItem = (CommentItem)this.items.get(position);
		// A null entry skips all binding and returns convertView unchanged.
		if (resultItem != null)
		{
			DetailCommentHolder holder;
			// Fresh rows are inflated and their views looked up once; recycled rows take their
			// holder from the tag.
			if (convertView == null)
			{
				convertView = this.inflater.inflate(R.layout.shopdetail_comment_item, null);
				holder = new DetailCommentHolder(this);
				holder.avatar = ((ImageView)convertView.findViewById(R.id.tv_detail_comment_avatar));
				holder.nickname = ((TextView)convertView.findViewById(R.id.tv_detail_comment_name));
				holder.vipIcon = ((ImageView)convertView.findViewById(R.id.m_detail_comment_vip_icon));
				holder.content = ((TextView)convertView.findViewById(R.id.tv_detail_comment_content));
				holder.tag = ((TextView)convertView.findViewById(R.id.tv_detail_comment_tag));
				holder.replyButton = ((ImageView)convertView.findViewById(R.id.comment_reply_btn));
				holder.actionText = ((TextView)convertView.findViewById(R.id.detail_comment_action_text));
                holder.pictures = (LayoutImageView)convertView.findViewById(R.id.detail_comment_pictures);
				convertView.setTag(holder);
			}
			else
			{
				holder = (DetailCommentHolder)convertView.getTag();
			}
            // A null or empty image list hides the picture view.
            if (resultItem.images == null || resultItem.images.size() <= 0) {
                holder.pictures.setVisibility(8);
            }
            else {
                holder.pictures.setVisibility(0);
                holder.pictures.setImageResource(WeShopDetailPageView.getActivity(this.page), resultItem.images);
            }
			if (!resultItem.avatarUrl.equals(""))
			{
				holder.avatar.setVisibility(0);
				WeShopDetailPageView.getActivity(this.page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.page), resultItem.avatarUrl, iconSize, iconSize), holder.avatar, WeShopDetailPageView.getActivity(page).defaultImage, iconSize, iconSize, null, 0);
            }
			else
			{
				holder.avatar.setVisibility(8);
			}
			if (!resultItem.nickname.equals(""))
			{
				holder.nickname.setVisibility(0);
				holder.nickname.setText(resultItem.nickname);
			}
			else
			{
				holder.nickname.setVisibility(8);
			}
			// Level 1 gets the vip1 drawable, any other nonzero level gets the plain VIP drawable,
			// and 0 hides the icon.
			if (resultItem.vipLevel != 0)
			{
				holder.vipIcon.setVisibility(0);
				if (resultItem.vipLevel == 1)
				{
					holder.vipIcon.setImageResource(R.drawable.shopdetail_vip1);
				}
				else
				{
					holder.vipIcon.setImageResource(R.drawable.shopdetail_vip);
				}
			}
			else
			{
				holder.vipIcon.setVisibility(8);
			}
			if (!resultItem.content.equals(""))
			{
				holder.content.setVisibility(0);
				holder.content.setText(resultItem.content);
			}
			else
			{
				holder.content.setVisibility(8);
			}
			if (!resultItem.tag.equals(""))
			{
				holder.tag.setVisibility(0);
				holder.tag.setText(resultItem.tag);
			}
			else
			{
				holder.tag.setVisibility(8);
			}
			if (resultItem.deletable)
			{
				holder.actionText.setVisibility(0);
			}
			else
			{
				holder.actionText.setVisibility(8);
			}
			// Listeners are replaced on each bind so a recycled row acts on its current comment
			// and position. The delete listener is set even when the action text is hidden, and a
			// hidden view takes no taps.
			holder.actionText.setOnClickListener(new DeleteCommentClickListener(this, resultItem, position));
			holder.replyButton.setOnClickListener(new ReplyClickListener(this, resultItem, position));
			holder.avatar.setOnClickListener(new UserClickListener(this, resultItem));
		}
		return convertView;
	}
}

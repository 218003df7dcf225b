/*
 * List adapter for the menu bar's entries, each an ActionItem. getView reuses a row whose tag is a
 * MenuItemHolder, otherwise inflates menubar_item and tags it, then sets the icon, text and click
 * listener by menuType: fixed types for home, refresh, footer and settings, and for anything else
 * an icon picked from action id, zid and title keywords, falling back to loading the item's icon
 * URL. The bar and activity fields are package-visible so the click listeners can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * 功能菜单项目适配器
 *
 */
public final class MenuListAdapter extends BaseAdapter {

	/**
	 * 当前事件所在的{@see BaseMenuBar}
	 */
	final BaseMenuBar bar;

	/**
	 * 功能项目数据源
	 */
	private ArrayList items;

	String title;

	/**
	 * 菜单项目控件装配器
	 */
	private LayoutInflater inflater;

	/**
	 * 所在的上下文环境
	 */
	Activity activity;

	public MenuListAdapter(BaseMenuBar bar, Activity activity,
			ArrayList items, String title) {
		super();
		this.bar = bar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		// Fetched once from the activity's system services and reused for every row inflation.
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		// The position doubles as the id, so an item's id changes when items move.
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// The cast requires every entry to be an ActionItem; a null entry skips all binding and
		// returns convertView as given, which may itself be null.
		Object localObject = (ActionItem) this.items
				.get(paramInt);
		if (null != localObject) {
			MenuItemHolder localMenuItemHolder = null;
			// A missing or foreign tag means the row cannot be reused, so a fresh one is inflated
			// and its views cached in a new holder.
			if ((paramView == null)
					|| (paramView.getTag() == null)
					|| (!(paramView.getTag() instanceof MenuItemHolder))) {
				localMenuItemHolder = new MenuItemHolder(this);
				paramView = inflater.inflate(R.layout.menubar_item, null);
				localMenuItemHolder.icon = ((ImageView) paramView
						.findViewById(R.id.menubar_item_icon));
				localMenuItemHolder.text = ((TextView) paramView
						.findViewById(R.id.menubar_item_text));
				paramView.setTag(localMenuItemHolder);
			} else {
				localMenuItemHolder = (MenuItemHolder) paramView.getTag();
			}
			// The four fixed types (100, 101, 102, 105) use built-in icons and string resources
			// and ignore the item's own title and icon URL.
			switch (((ActionItem) localObject).menuType) {
			case 100:// 首页项目
				localMenuItemHolder.icon
						.setBackgroundResource(R.drawable.menu_home);
				localMenuItemHolder.text
						.setText(this.bar.getResources().getString(
								R.string.menu_home));
				paramView.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				localMenuItemHolder.icon
						.setBackgroundResource(R.drawable.menu_refresh);
				localMenuItemHolder.text
						.setText(this.bar.getResources().getString(
								R.string.menu_refresh));
				paramView.setOnClickListener(new MenuRefreshClickListener(this));
				break;
			case 102:
				localMenuItemHolder.icon
						.setBackgroundResource(R.drawable.menu_footer);
				localMenuItemHolder.text
						.setText(this.bar.getResources().getString(
								R.string.menu_footer));
				paramView.setOnClickListener(new MenuFooterClickListener(this));
				break;
			case 105:
				localMenuItemHolder.icon
						.setBackgroundResource(R.drawable.menu_settings);
				localMenuItemHolder.text
						.setText(this.bar.getResources().getString(
								R.string.menu_settings));
				paramView.setOnClickListener(new MenuSettingClickListener(this));
				break;
			default:// 对于默认项目，按动作类型与名称选择图标
				// Zero means no built-in icon was picked, which sends the row to the icon URL
				// below.
				int iconId = 0;
				try {
					Context context = this.activity;
					// Prefixing "0" turns an empty id into 0 so parseInt gets a number, e.g. "500"
					// parses to 500 and "" to 0; a non-numeric id throws, the catch swallows it
					// and iconId stays 0.
					int zid = Integer.parseInt("0" + ((ActionItem) localObject).zid);
					int actionId = Integer.parseInt("0" + ((ActionItem) localObject).actionId);
					String name = ((ActionItem) localObject).title;
					// Rules are checked in order and the first match wins: 401 and 800 go by
					// action id alone, news needs zid 5 with action 1, and the 500 icons need a
					// keyword in the title. Example: action 500 whose title holds both the shop
					// and photo keywords gets the shop icon.
					if (actionId == 401) {
						iconId = R.drawable.menu_icon_401;
					} else if (zid == 5 && actionId == 1 && name.indexOf(context.getString(R.string.menu_kw_news)) != -1) {
						iconId = R.drawable.menu_icon_news;
					} else if (actionId == 500 && name.indexOf(context.getString(R.string.menu_kw_shop)) != -1) {
						iconId = R.drawable.menu_icon_shop;
					} else if (actionId == 500 && name.indexOf(context.getString(R.string.menu_kw_photo)) != -1) {
						iconId = R.drawable.menu_icon_photo;
					} else if (actionId == 800) {
						iconId = R.drawable.menu_icon_800;
					} else if (actionId == 500 && name.indexOf(context.getString(R.string.menu_kw_video)) != -1) {
						iconId = R.drawable.menu_icon_video;
					} else if (actionId == 500 && name.indexOf(context.getString(R.string.menu_kw_music)) != -1) {
						iconId = R.drawable.menu_icon_music;
					} else if (actionId == 500 && name.indexOf(context.getString(R.string.menu_kw_map)) != -1) {
						iconId = R.drawable.menu_icon_map;
					} else if (name.indexOf(context.getString(R.string.menu_kw_contact)) == -1
							&& name.indexOf(context.getString(R.string.menu_kw_phone)) == -1) {
						if (name.indexOf(context.getString(R.string.menu_kw_message)) != -1) {
							iconId = R.drawable.menu_icon_message;
						} else if (name.indexOf(context.getString(R.string.menu_kw_favorite)) != -1) {
							iconId = R.drawable.menu_icon_favorite;
						} else if (name.indexOf(context.getString(R.string.menu_kw_help)) != -1) {
							iconId = R.drawable.menu_icon_help;
						} else if (actionId == 500) {
							iconId = R.drawable.menu_icon_other;
						} else {
							iconId = 0;
						}
					} else {
						iconId = R.drawable.menu_icon_phone;
					}
				} catch (Exception e) {
				}
				// Without a built-in icon, the item's own icon URL is used when it is not empty.
				if (iconId != 0) {
					localMenuItemHolder.icon.setBackgroundResource(iconId);
				} else {
					if (!((ActionItem) localObject).iconUrl.equals("")) {
						((ActionItem) localObject).iconUrl = ((ActionItem) localObject).iconUrl
								.replace("32x32", "64x64");
						BaseMenuBar.getImageLoader(this.bar).loadImage(
								this.activity,
								((ActionItem) localObject).iconUrl,
								localMenuItemHolder.icon, null, 128, 128,
								null, 0);
					}
				}
				// An empty or null title leaves whatever text a recycled row already showed.
				if (((ActionItem) localObject).title != null && !((ActionItem) localObject).title.equals("")) {
					localMenuItemHolder.text
							.setText(((ActionItem) localObject).title);
				}
				// Each bind attaches a new MenuActionClickListener, so a recycled row always acts
				// on the item it currently shows.
				paramView
						.setOnClickListener(new MenuActionClickListener(this, (ActionItem) localObject));
			}
		}
		return paramView;
	}
}

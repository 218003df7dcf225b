package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client806759.OptionListActivity;
import cn.zhui.client806759.R;

import java.util.ArrayList;

/**
 * Binds OptionItem entries into option_item rows for OptionListActivity. Each row shows the item's
 * title and an icon looked up by the name icon_menu followed by a number taken from the position.
 * The item's type picks one of four click listeners. Every bind also installs a touch listener
 * carrying the position and sets the background of the activity's listView.
 */
public final class OptionListAdapter extends BaseAdapter
{
  /**
   * The starting empty list is replaced by the constructor's list.
   */
  ArrayList<OptionItem> items = new ArrayList();

  private LayoutInflater inflater = null;

  final OptionListActivity activity;

  public OptionListAdapter(OptionListActivity paramOptionListActivity, Context paramContext, ArrayList<OptionItem> paramArrayList)
  {
    this.activity = paramOptionListActivity;

    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The item's type is its id, so two items with the same type share an id.
    return ((OptionItem)this.items.get(paramInt)).type;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OptionItem localOptionItem = (OptionItem)this.items.get(paramInt);
    View localView;
    OptionViewHolder localHolder;

    if (localOptionItem != null)
    {
      // Any tagged recycled view is reused, and the cast expects its tag to be an
      // OptionViewHolder.
      if ((paramView == null) || (paramView.getTag() == null)) {
        localHolder = new OptionViewHolder(this);
        localView = this.inflater.inflate(R.layout.option_item, null);
        localHolder.title = ((TextView)localView.findViewById(R.id.option_title));
        localHolder.icon = ((ImageView)localView.findViewById(R.id.option_icon));
        localView.setTag(localHolder);
      }
      else {
        localHolder = (OptionViewHolder)paramView.getTag();
        localView = paramView;
      }

      localHolder.title.setText(localOptionItem.title);

      // with offsetIcons set, positions 1-5 use the next icon index
      if (this.activity.offsetIcons) {
        // Example: position 2 loads icon_menu3 while position 0 still loads icon_menu0, so
        // icon_menu1 is skipped; positions above 5 set no icon and keep the recycled row's image.
        switch (paramInt) {
        case 0:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + paramInt));
          break;
        case 1:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 2:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 3:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 4:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 5:
          localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
        }

      }
      else
      {
        // Without the offset, position n simply loads icon_menun, e.g. position 4 loads
        // icon_menu4.
        localHolder.icon.setImageResource(DensityUtil.getDrawableId(this.activity, "icon_menu" + paramInt));
      }

      // Types 1 to 4 each get their own listener. Any other type leaves the recycled view's
      // previous click listener in place.
      switch (localOptionItem.type)
      {
      case 1:
        localView.setOnClickListener(new SettingsOpenListener(this));
        break;
      case 2:
        localView.setOnClickListener(new AccountHolder(this));
        break;
      case 3:
        localView.setOnClickListener(new UpdateTaskHolder(this));
        break;
      case 4:
        localView.setOnClickListener(new LogoutHolder(this));
        break;
      }localView.setOnTouchListener(new OptionTouchListener(this, paramInt));
      // Runs on each bind and targets the whole list, not this row.
      this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
    }
    else
    {
      // A null item returns the recycled view without binding it.
      localView = paramView;
    }

    return localView;
  }
}

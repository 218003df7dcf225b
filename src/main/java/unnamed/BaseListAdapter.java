package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client806759.BaseActivity;

import java.util.List;

/** Base of the paged lists' adapters: each row is made by the subclass's getItemView. */
public abstract class BaseListAdapter extends BaseAdapter {

    protected BaseListAdapter(BaseActivity activity, PagingState pagingState, List items) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

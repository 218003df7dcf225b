/*
 * Lists the receiver addresses held by the address management view, reading the view's address
 * data on every call instead of keeping its own copy. Each row shows the detail text, the address
 * text and a default marker. Each row also binds two listeners with its position: tapping the name
 * picks the address and closes the screen, and tapping the phone opens the address for editing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	final WeShopReceiverAddressMgtView view;
	BaseActivity activity;
	private LayoutInflater inflater;
	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
		super();
		this.view = view;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// Count and items come live from the view's data, so a replaced list shows after
		// notifyDataSetChanged without any change to this adapter.
		return WeShopReceiverAddressMgtView.getAddressData(view).list.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getAddressData(view).list.get(position);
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
		ReceiverAddressViewHolder holder = null;
		// A view is inflated only when none is recycled; a recycled row is taken to carry the
		// holder set here as its tag.
		if(null == view) {
			view = inflater.inflate(R.layout.receiver_address_item, null);
			holder = new ReceiverAddressViewHolder(this.view);
			holder.nameView = (TextView)view.findViewById(R.id.receiver_name);
			holder.phoneView = (TextView)view.findViewById(R.id.receiver_phone);
			holder.detailView = (TextView)view.findViewById(R.id.receiver_address_detail);
			holder.addressView = (TextView)view.findViewById(R.id.receiver_address_address);
			holder.defaultView = (TextView)view.findViewById(R.id.receiver_address_default);
			view.setTag(holder);
		} else {
			holder = (ReceiverAddressViewHolder)view.getTag();
		}
		ReceiverInfo data = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressData(this.view).list.get(position);
		// Only the default address shows the marker; other rows hide it, so a recycled row does
		// not keep a stale marker.
		if(data.isDefault) {
			holder.defaultView.setVisibility(View.VISIBLE);
		} else {
			holder.defaultView.setVisibility(View.GONE);
		}
		holder.detailView.setText(data.detail);
		holder.addressView.setText(data.address);
		// Fresh listeners are bound every time because a recycled row may now stand for another
		// position.
		holder.nameView.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		holder.phoneView.setOnClickListener(new ReceiverAddressEditListener(this, position));
		return view;
	}

}

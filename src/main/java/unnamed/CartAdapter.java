/*
 * Reads the cart from WeShopCartView on every call, so the rows follow whatever cart the view
 * holds at that moment. Rows reuse a CartViewHolder kept as the view's tag. Each tap only builds a
 * request name and query string and passes them to WeShopCartView.change; the adapter never edits
 * a line itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopCartView;

/**
 * The cart's lines, one row each: a tap on the check mark checks or unchecks the line, on the
 * count picks a new count, on remove takes the line out; each goes to the server.
 */
public final class CartAdapter extends BaseAdapter {
    private final WeShopCartView view;

    public CartAdapter(WeShopCartView view) {
        this.view = view;
    }

    public int getCount() {
        // A null cart gives zero rows, so the list stays empty until a cart has loaded.
        return WeShopCartView.getCart(view) == null ? 0 : WeShopCartView.getCart(view).lines.size();
    }

    public Object getItem(int position) {
        return WeShopCartView.getCart(view).lines.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseActivity activity = WeShopCartView.getActivity(view);
        CartViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false because the list adds the row itself; the holder's
            // views are looked up once per new row and reused after that.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cart_item, parent, false);
            holder = new CartViewHolder(view);
            holder.topRow = (LinearLayout) convertView.findViewById(R.id.cart_top_row);
            holder.bottomRow = (LinearLayout) convertView.findViewById(R.id.cart_bottom_row);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.cart_check);
            holder.icon = (ImageView) convertView.findViewById(R.id.cart_icon);
            holder.title = (TextView) convertView.findViewById(R.id.cart_title);
            holder.removeButton = (TextView) convertView.findViewById(R.id.cart_remove);
            holder.hint = (TextView) convertView.findViewById(R.id.cart_hint);
            holder.price = (TextView) convertView.findViewById(R.id.cart_price);
            holder.count = (TextView) convertView.findViewById(R.id.cart_count);
            holder.subtotal = (TextView) convertView.findViewById(R.id.cart_subtotal);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        final CartLine line = WeShopCartView.getCart(view).lines.get(position);
        // The same 96 by 96 size goes to both the URL builder and the loader.
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, line.icon, 96, 96), holder.icon, activity.defaultImage, 96, 96, null, 0);
        holder.title.setText(line.title);
        holder.hint.setText(line.spec);
        holder.price.setText(line.price);
        holder.count.setText(String.valueOf(line.count));
        holder.subtotal.setText(line.subtotal);
        holder.checkIcon.setImageResource(line.checked ? R.drawable.cart_checked : R.drawable.cart_unchecked);
        // New listeners are set on every bind and capture this position's line, so a recycled row
        // never acts on the line it showed before.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the opposite of the current state: a checked line sends Checked=0, an
                // unchecked one Checked=1.
                WeShopCartView.change(view, "WsShopCartUpdate", "CartItemID=" + line.id + "&Checked=" + (line.checked ? 0 : 1));
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WeShopCartView.change(view, "WsShopCartDelete", "CartItemID=" + line.id);
            }
        });
        holder.count.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Offers counts 1 to 9 only; the chosen index is shifted by one, so picking the
                // first entry (which 0) sends Count=1.
                String[] counts = new String[9];
                for (int i = 0; i < counts.length; i++) {
                    counts[i] = String.valueOf(i + 1);
                }
                new AlertDialog.Builder(activity).setTitle(R.string.cart_count).setItems(counts, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WeShopCartView.change(view, "WsShopCartUpdate", "CartItemID=" + line.id + "&Count=" + (which + 1));
                    }
                }).show();
            }
        });
        return convertView;
    }
}

package cn.zhui.client806759.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.CartAdapter;
import unnamed.CartListResult;
import unnamed.OrderCartLoadTask;

/**
 * The shop cart: its lines (check mark, icon, title, spec, price, count, subtotal, remove) and the
 * total of the checked ones. Every change goes to the server, whose cart then shows; checkout
 * opens the order cart of the checked lines, and an order placed there (10009) reloads the cart.
 */
public class WeShopCartView extends LinearLayout implements ActivityResultListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final TextView totalView;
    private final CartAdapter adapter = new CartAdapter(this);
    private BaseActivity activity;
    private CartListResult cart;

    public WeShopCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cart_content, this);
        listView = (ListView) findViewById(R.id.cart_list);
        totalView = (TextView) findViewById(R.id.cart_total);
        findViewById(R.id.cart_checkout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionItem item = new ActionItem();
                item.actionType = ActionLauncher.TYPE_ORDER_CART;
                new OrderCartLoadTask(activity, item, 1, null, null).execute();
            }
        });
    }

    public void setData(BaseActivity activity, CartListResult cart) {
        this.activity = activity;
        activity.addActivityResultListener(this);
        listView.setAdapter(adapter);
        show(cart);
    }

    private void show(CartListResult cart) {
        this.cart = cart;
        MyApplication.shopCartCount = cart.count;
        totalView.setText(activity.getString(R.string.cart_total, cart.total));
        adapter.notifyDataSetChanged();
    }

    /** Sends a change of the cart (or, with path null, asks for it) and shows the cart it answers. */
    private void change(final String path, final String params) {
        new Thread(new Runnable() {
            public void run() {
                CartListResult result = null;
                try {
                    result = path == null ? ApiClient.getCartList(activity) : ApiClient.updateCart(activity, path, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CartListResult answer = result;
                handler.post(new Runnable() {
                    public void run() {
                        if (answer == null) {
                            ActionLauncher.showMessage(activity, activity.getString(R.string.network_error), null);
                        } else if (!answer.status.success) {
                            ActionLauncher.showMessage(activity, answer.status.message, answer.status);
                        } else {
                            show(answer);
                        }
                    }
                });
            }
        }).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10009) {
            change(null, null);
        }
    }

    public static BaseActivity getActivity(WeShopCartView view) {
        return view.activity;
    }

    public static CartListResult getCart(WeShopCartView view) {
        return view.cart;
    }

    /** Sends a change of the cart through path with params, and shows the cart that comes back. */
    public static void change(WeShopCartView view, String path, String params) {
        view.change(path, params);
    }
}

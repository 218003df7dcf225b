/*
 * Builds an item's detail page: a picture gallery stepped by a background thread, title and price,
 * the buyers' pictures, two tabs switching between the detail images and the comments, and a buy
 * panel with SKU choice and count. bindItem fills and wires the page after construction; it starts
 * the scroller thread, which is interrupted when the view leaves its window. Sending a comment and
 * adding to the cart run on their own threads and come back through the main-looper handler before
 * any view is touched. Listener and task classes elsewhere reach the page's state through the
 * static accessors, which form its interface to them.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DetailGalleryClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountResult;
import unnamed.CartCountTask;
import unnamed.CommentItem;
import unnamed.CommentLoadTask;
import unnamed.DensityUtil;
import unnamed.DetailLoadTask;
import unnamed.DetailCommentAdapter;
import unnamed.ExpandClickListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FirstTabClickListener;
import unnamed.ImageGridAdapter;
import unnamed.DetailImageAdapter;
import unnamed.ItemDetail;
import unnamed.SecondTabClickListener;
import unnamed.ShowFirstTabListener;

/**
 * An item of the shop: its pictures moving by themselves, title, price, its buyers' pictures, and
 * two tabs, the detail images and the comments (with a box to comment or reply). The bar at the
 * bottom shows the cart count and adds to the cart or buys; the buy panel above it (SKU and count)
 * opens first, sliding up, and its arrow closes it again.
 */
public class WeShopDetailPageView extends RelativeLayout {
    /** The pictures, moved one step by scrollNext/scrollPrevious from any thread. */
    public static class AutoGallery extends Gallery {
        /**
         * The attribute-set constructor lets the layout create this class; the page casts the
         * gallery it finds to it.
         */
        public AutoGallery(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void scrollNext() {
            // post queues the step on the view's own thread, so the scroller thread can call this
            // safely.
            post(new Runnable() {
                public void run() {
                    // Clamped at the end: with 5 pictures and item 4 selected, min(5, 4) keeps
                    // item 4.
                    setSelection(Math.min(getSelectedItemPosition() + 1, getCount() - 1), true);
                }
            });
        }

        public void scrollPrevious() {
            post(new Runnable() {
                public void run() {
                    // Clamped at the start: from item 0, max(-1, 0) stays on 0.
                    setSelection(Math.max(getSelectedItemPosition() - 1, 0), true);
                }
            });
        }
    }

    /** How many to buy: minus, the count, plus. */
    public static class CountPicker extends LinearLayout {
        public CountPicker(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getCount() {
            // Reads the number back from the count text, so that text must hold a whole number or
            // parseInt throws.
            return Integer.parseInt(((TextView) findViewById(R.id.shopdetail_count)).getText().toString());
        }

        /**
         * Never drops below 1: at 1, minus gives max(1, 0) = 1; plus from 3 gives 4.
         */
        void change(int by) {
            ((TextView) findViewById(R.id.shopdetail_count)).setText(String.valueOf(Math.max(1, getCount() + by)));
        }
    }

    private BaseActivity activity;
    private ItemDetail itemDetail;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private DetailCommentAdapter commentAdapter;
    private CartCountTask cartCountTask;
    private CommentLoadTask commentLoadTask;
    private AutoGallery gallery;
    /**
     * The thread that steps the gallery; kept so onDetachedFromWindow can interrupt it.
     */
    private Thread scroller;
    private boolean scrollingBackward;
    /** Cleared at each step the gallery takes by itself. */
    private boolean autoScrollFlag;
    private LinearLayout buyPanel;
    /**
     * Starts closed; held as a Boolean object because isCollapsed and setCollapsed hand it over as
     * one.
     */
    private Boolean collapsed = Boolean.TRUE;
    /**
     * Set by the panel's animation code, readable through isAnimating.
     */
    private boolean animating;
    private RadioGroup skuGroup;
    private EditText commentInput;
    /**
     * Empty means no reply is pending; sendComment tests its length, so it must not be null.
     */
    private String replyPrefix = "";
    /**
     * Target of a reply, sent only while the box still starts with replyPrefix.
     */
    private long replyUserId;
    private long replyCommentId;

    public WeShopDetailPageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.shopdetail_page, this);
        // Fails with a cast error unless the layout declares the gallery as AutoGallery.
        gallery = (AutoGallery) findViewById(R.id.shopdetail_gallery);
        buyPanel = (LinearLayout) findViewById(R.id.shopdetail_buy_panel);
        skuGroup = (RadioGroup) findViewById(R.id.shopdetail_skus);
        commentInput = (EditText) findViewById(R.id.shopdetail_comment_input);
    }

    public void bindItem(BaseActivity activity, ActionItem item, ItemDetail detail) {
        this.activity = activity;
        this.itemDetail = detail;
        gallery.setAdapter(new DetailImageAdapter(this, detail.album.pics));
        gallery.setOnItemClickListener(new DetailGalleryClickListener(this));
        scroller = new Thread(new AutoScrollRunnable(this));
        // A daemon thread does not keep the process alive on its own.
        scroller.setDaemon(true);
        scroller.start();
        ((TextView) findViewById(R.id.shopdetail_title)).setText(detail.title);
        ((TextView) findViewById(R.id.shopdetail_price)).setText(detail.price);
        findViewById(R.id.shopdetail_more).setOnClickListener(new ShowFirstTabListener(this));
        ((GridView) findViewById(R.id.shopdetail_users)).setAdapter(new ImageGridAdapter(this, detail.users));
        ((ListView) findViewById(R.id.shopdetail_images)).setAdapter(new DetailImageAdapter(this, detail.detailImages));
        findViewById(R.id.shopdetail_tab_details).setOnClickListener(new FirstTabClickListener(this));
        findViewById(R.id.shopdetail_tab_comments).setOnClickListener(new SecondTabClickListener(this));
        // Opens on the detail images.
        setTab(1);
        for (ItemDetail.Sku sku : detail.skus) {
            RadioButton button = new RadioButton(activity);
            // Each button needs its own id so check and getCheckedRadioButtonId can tell them
            // apart.
            button.setId(View.generateViewId());
            // The tag carries the SKU id that getSkuId reads back as a Long.
            button.setTag(sku.id);
            button.setText(sku.name + "  " + sku.price);
            skuGroup.addView(button);
        }
        if (skuGroup.getChildCount() > 0) {
            // The first SKU is checked in advance so a checked button exists when getSkuId runs.
            skuGroup.check(skuGroup.getChildAt(0).getId());
        }
        final CountPicker picker = getCountPicker(this);
        findViewById(R.id.shopdetail_minus).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                picker.change(-1);
            }
        });
        findViewById(R.id.shopdetail_plus).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                picker.change(1);
            }
        });
        findViewById(R.id.shopdetail_buy).setOnClickListener(new ExpandClickListener(this));
        findViewById(R.id.shopdetail_arrow).setOnClickListener(new ExpandToggleClickListener(this));
        findViewById(R.id.shopdetail_add_cart).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // While the panel is closed, the first tap on add-to-cart only opens it; the next
                // tap adds.
                if (isPanelCollapsed(WeShopDetailPageView.this)) {
                    new ExpandClickListener(WeShopDetailPageView.this).onClick(v);
                } else if (DensityUtil.checkLogin(WeShopDetailPageView.this.activity)) {
                    addToCart();
                }
            }
        });
        if (!detail.settings.cartEnabled) {
            findViewById(R.id.shopdetail_add_cart).setVisibility(GONE);
        }
        // The adapter holds this same list object, so showComments changes it in place rather than
        // replacing it.
        commentAdapter = new DetailCommentAdapter(this, comments);
        ((ListView) findViewById(R.id.shopdetail_comment_list)).setAdapter(commentAdapter);
        // Lets the activity reach this page.
        activity.detailPage = this;
        // Runs the completion step right away on the UI thread with the detail already at hand.
        new DetailLoadTask(this, detail).onComplete();
        findViewById(R.id.shopdetail_comment_send).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    /** Closed, the page's pictures stop moving. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null) {
            // Interrupting is how the scroller is told to stop once the page is gone.
            scroller.interrupt();
        }
    }

    /** Tab 0 and 1 show the detail images, tab 2 the comments. */
    public void setTab(int tab) {
        // Both tab buttons use the same test, so exactly one shows as selected.
        findViewById(R.id.shopdetail_images).setVisibility(tab < 2 ? VISIBLE : GONE);
        findViewById(R.id.shopdetail_comments).setVisibility(tab < 2 ? GONE : VISIBLE);
        findViewById(R.id.shopdetail_tab_details).setSelected(tab < 2);
        findViewById(R.id.shopdetail_tab_comments).setSelected(tab >= 2);
    }

    public void showComments(ArrayList<CommentItem> list) {
        // Cleared and refilled in place so the adapter's list sees the new comments.
        comments.clear();
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        // With no comments the list is hidden and the empty layout shows the no-comments text
        // instead.
        getCommentLayout(this).setVisibility(comments.isEmpty() ? GONE : VISIBLE);
        getEmptyLayout(this).setVisibility(comments.isEmpty() ? VISIBLE : GONE);
        getEmptyTextView(this).setText(R.string.shopdetail_no_comments);
    }

    /** Sends the box's text: a reply while it still starts with the reply's "@nick:", else a comment. */
    private void sendComment() {
        final String text = commentInput.getText().toString();
        if (text.trim().length() == 0) {
            return;
        }
        // The reply flag is fixed here on the UI thread: with prefix "@Ann:", "@Ann: nice" is a
        // reply, while "nice" is sent as a plain comment.
        final boolean reply = replyPrefix.length() > 0 && text.startsWith(replyPrefix);
        new Thread(new Runnable() {
            public void run() {
                ItemDetail answer = null;
                try {
                    // A plain comment sends 0 for both the user and the comment it answers.
                    answer = ApiClient.addComment(activity, itemDetail.itemId, text, reply ? replyUserId : 0, reply ? replyCommentId : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ItemDetail result = answer;
                uiHandler.post(new Runnable() {
                    public void run() {
                        // A null answer means the call threw; a failed status shows the server's
                        // message instead.
                        if (result == null || !result.result.success) {
                            showMessage(WeShopDetailPageView.this, activity, result == null ? activity.getString(R.string.network_error) : result.result.message);
                            return;
                        }
                        commentInput.setText("");
                        // Clearing the prefix ends the reply, so the next text is a plain comment
                        // even though the old ids remain.
                        replyPrefix = "";
                        showComments(result.comments);
                    }
                });
            }
        }).start();
    }

    /** Puts the chosen SKU and count into the cart; the cart count shows the cart's lines. */
    private void addToCart() {
        // SKU and count are read from the views here on the UI thread, before the worker starts.
        final long sku = getSkuId(this);
        final int count = getCountPicker(this).getCount();
        new Thread(new Runnable() {
            public void run() {
                CartCountResult answer = null;
                try {
                    answer = ApiClient.addToCart(activity, itemDetail.itemId, sku, count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CartCountResult result = answer;
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (result == null || !result.status.success) {
                            showMessage(WeShopDetailPageView.this, activity, result == null ? activity.getString(R.string.network_error) : result.status.message);
                            return;
                        }
                        // The cart count is kept application-wide as well as shown on the badge.
                        MyApplication.shopCartCount = result.count;
                        TextView badge = (TextView) findViewById(R.id.shopdetail_cart_count);
                        badge.setText(String.valueOf(result.count));
                        // The badge is made visible once a count has come back.
                        badge.setVisibility(VISIBLE);
                    }
                });
            }
        }).start();
    }

    public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
        // A null button listener makes close only dismiss the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.close, null).show();
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    /**
     * Returns the same activity as getActivity.
     */
    public static BaseActivity getBaseActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static TextView getCartCountTarget(WeShopDetailPageView view) {
        return (TextView) view.findViewById(R.id.shopdetail_cart_count);
    }

    public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
        return view.cartCountTask;
    }

    public static void setCartCountTask(WeShopDetailPageView view, CartCountTask task) {
        view.cartCountTask = task;
    }

    public static CommentLoadTask getCommentLoadTask(WeShopDetailPageView view) {
        return view.commentLoadTask;
    }

    public static void setCommentLoadTask(WeShopDetailPageView view, CommentLoadTask task) {
        view.commentLoadTask = task;
    }

    public static Handler getUiHandler(WeShopDetailPageView view) {
        return view.uiHandler;
    }

    public static ItemDetail getItemDetail(WeShopDetailPageView view) {
        return view.itemDetail;
    }

    public static ActionItem getBuyAction(WeShopDetailPageView view) {
        // The buy action that came with the item's detail.
        return view.itemDetail.buyAction;
    }

    /** The SKU checked in the buy panel. */
    public static long getSkuId(WeShopDetailPageView view) {
        // Finds the checked button by id and unboxes its tag; this needs a checked SKU button
        // whose tag is a Long.
        return (Long) view.findViewById(view.skuGroup.getCheckedRadioButtonId()).getTag();
    }

    public static CountPicker getCountPicker(WeShopDetailPageView view) {
        // Looked up at each call from the inflated layout.
        return (CountPicker) view.findViewById(R.id.shopdetail_count_picker);
    }

    /** The buy panel, which its arrow opens and closes too. */
    public static LinearLayout getBuyPanel(WeShopDetailPageView view) {
        return view.buyPanel;
    }

    public static LinearLayout getExpandPanel(WeShopDetailPageView view) {
        // The same panel as getBuyPanel, under another name.
        return view.buyPanel;
    }

    public static boolean isPanelCollapsed(WeShopDetailPageView view) {
        // Unboxed form of the same flag that isCollapsed returns as an object.
        return view.collapsed.booleanValue();
    }

    public static Boolean isCollapsed(WeShopDetailPageView view) {
        return view.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
        view.collapsed = collapsed;
    }

    public static ImageView getArrowView(WeShopDetailPageView view) {
        return (ImageView) view.findViewById(R.id.shopdetail_arrow);
    }

    public static boolean isAnimating(WeShopDetailPageView view) {
        return view.animating;
    }

    public static void setAnimating(WeShopDetailPageView view, boolean animating) {
        view.animating = animating;
    }

    /**
     * Shows change pixels more of the panel (less when negative): it slides up out of the bar, or
     * back down behind it.
     */
    public static void changePanelHeight(WeShopDetailPageView view, int change) {
        // Translation is clamped between 0 (fully shown) and the panel's height (fully hidden):
        // height 300, translation 300, change 100 gives 200; change 400 gives max(0, -100) = 0.
        view.buyPanel.setTranslationY(Math.max(0, Math.min(view.buyPanel.getHeight(), view.buyPanel.getTranslationY() - change)));
    }

    public static AutoGallery getGallery(WeShopDetailPageView view) {
        return view.gallery;
    }

    public static boolean isScrollingBackward(WeShopDetailPageView view) {
        // Kept for the code that steps the gallery; this view itself never reads it.
        return view.scrollingBackward;
    }

    public static void setScrollingBackward(WeShopDetailPageView view, boolean backward) {
        view.scrollingBackward = backward;
    }

    public static void setAutoScrollFlag(WeShopDetailPageView view, boolean flag) {
        // Written only through this setter; the view itself never reads it.
        view.autoScrollFlag = flag;
    }

    public static EditText getCommentInput(WeShopDetailPageView view) {
        return view.commentInput;
    }

    public static String getReplyPrefix(WeShopDetailPageView view) {
        // Empty when no reply is pending; replies are matched against it in sendComment.
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static void setReplyUserId(WeShopDetailPageView view, long id) {
        // Sent with a comment only while the text starts with replyPrefix.
        view.replyUserId = id;
    }

    public static void setReplyCommentId(WeShopDetailPageView view, long id) {
        view.replyCommentId = id;
    }

    public static ListView getCommentListView(WeShopDetailPageView view) {
        // The views below are looked up fresh from the layout at each call.
        return (ListView) view.findViewById(R.id.shopdetail_comment_list);
    }

    public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView view) {
        return view.commentAdapter;
    }

    public static View getCommentLayout(WeShopDetailPageView view) {
        return view.findViewById(R.id.shopdetail_comment_layout);
    }

    public static View getEmptyLayout(WeShopDetailPageView view) {
        return view.findViewById(R.id.shopdetail_empty);
    }

    public static TextView getEmptyTextView(WeShopDetailPageView view) {
        return (TextView) view.findViewById(R.id.shopdetail_empty_text);
    }
}

/*
 * Inflates the around_detail layout and finds its text fields, picture and web view once, in the
 * constructor. bind stores the activity and the ShopDetail and sets the phone's tap listener. It
 * also turns on the web view's JavaScript, clients and download listener, then posts
 * AroundDetailUpdater to the main looper. The static getters give that updater and the listeners
 * the views and data they work with.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.AroundDetailUpdater;
import unnamed.AroundDetailWebViewClient;
import unnamed.AroundDownloadPromptListener;
import unnamed.JsAlertChromeClient;
import unnamed.PhoneDialClickListener;
import unnamed.ShopDetail;

/**
 * A shop location: its name, picture, hours, address, description, phone (a tap dials it), extra
 * information and discount, above the shop's web page.
 */
public class WeShopAroundDetailView extends LinearLayout {
    private BaseActivity activity;
    private ShopDetail detail;
    /**
     * A main-looper handler, so the task that bind posts runs on the main thread after bind has
     * returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView nameText;
    private final ImageView imageView;
    private final TextView hoursText;
    private final TextView addressText;
    private final TextView descriptionText;
    private final TextView phoneText;
    private final TextView extraInfoText;
    private final TextView discountLabel;
    private final WebView webView;

    public WeShopAroundDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this as the root adds the layout's views as children, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.around_detail, this);
        nameText = (TextView) findViewById(R.id.around_detail_name);
        imageView = (ImageView) findViewById(R.id.around_detail_image);
        hoursText = (TextView) findViewById(R.id.around_detail_hours);
        addressText = (TextView) findViewById(R.id.around_detail_address);
        descriptionText = (TextView) findViewById(R.id.around_detail_description);
        phoneText = (TextView) findViewById(R.id.around_detail_phone);
        extraInfoText = (TextView) findViewById(R.id.around_detail_extra);
        discountLabel = (TextView) findViewById(R.id.around_detail_discount);
        webView = (WebView) findViewById(R.id.around_detail_web);
    }

    /** Shows the shop's detail and loads its web page. */
    public void bind(BaseActivity activity, ShopDetail detail) {
        this.activity = activity;
        this.detail = detail;
        // The listener is built with this detail object, so a later bind installs a new listener
        // for the new detail.
        phoneText.setOnClickListener(new PhoneDialClickListener(this, detail));
        // The settings, clients and download listener are set again on each bind, replacing the
        // earlier ones.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AroundDetailWebViewClient(this));
        // A stock WebChromeClient is handed to JsAlertChromeClient along with this view.
        webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new AroundDownloadPromptListener(this));
        // Posted rather than run, so the fields are filled on a later pass of the main loop.
        handler.post(new AroundDetailUpdater(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView view) {
        return view.activity;
    }

    public static ShopDetail getDetail(WeShopAroundDetailView view) {
        return view.detail;
    }

    public static Handler getHandler(WeShopAroundDetailView view) {
        return view.handler;
    }

    public static TextView getNameText(WeShopAroundDetailView view) {
        return view.nameText;
    }

    public static ImageView getImageView(WeShopAroundDetailView view) {
        return view.imageView;
    }

    public static TextView getHoursText(WeShopAroundDetailView view) {
        return view.hoursText;
    }

    public static TextView getAddressText(WeShopAroundDetailView view) {
        return view.addressText;
    }

    public static TextView getDescriptionText(WeShopAroundDetailView view) {
        return view.descriptionText;
    }

    public static TextView getPhoneText(WeShopAroundDetailView view) {
        return view.phoneText;
    }

    public static TextView getExtraInfoText(WeShopAroundDetailView view) {
        return view.extraInfoText;
    }

    public static TextView getDiscountLabel(WeShopAroundDetailView view) {
        return view.discountLabel;
    }

    public static WebView getWebView(WeShopAroundDetailView view) {
        return view.webView;
    }
}

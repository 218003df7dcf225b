/*
 * Holds the login form's views and hands them to separate click listeners: sending a code, logging
 * in by phone, and opening the two links. Each listener receives this view and reads the inputs,
 * the send button, the input method manager or the main-thread handler through the static
 * accessors. showMessage puts any of their messages in a dialog.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SecondUrlClickListener;
import unnamed.SendCodeClickListener;
import unnamed.ShopUrlClickListener;

/**
 * Login by phone: the phone number, a code that the server sends to it (the send button counts
 * down), the login button, and the links to the shop and to a second page.
 */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final Button sendCodeButton;
    /**
     * Fetched once in the constructor and shared with the listeners through getInputMethodManager.
     */
    private final InputMethodManager inputMethodManager;
    /**
     * Bound to the main looper, so runnables posted here may touch the views whichever thread
     * posts them.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.userlogin_login, this);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        codeInput = (EditText) findViewById(R.id.login_code);
        sendCodeButton = (Button) findViewById(R.id.login_send_code);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every view is found before the listeners are set, because each listener is given this
        // view and reads those fields through the accessors.
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.login_by_phone).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.login_shop_link).setOnClickListener(new ShopUrlClickListener(this));
        findViewById(R.id.login_second_link).setOnClickListener(new SecondUrlClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static Button getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return view.inputMethodManager;
    }

    public static Handler getUiHandler(WeShopLoginView view) {
        return view.uiHandler;
    }

    /** Shows the server's message in a dialog that OK closes. */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        // The OK button's listener is given this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
    }
}

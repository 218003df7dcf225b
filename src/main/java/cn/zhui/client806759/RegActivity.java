/*
 * Registers a user from the trimmed name and password: the request runs on a new thread and the
 * answer is handled back on the UI thread. Any exception turns into a failed status carrying the
 * network error text. On success the login string is put in UrlConfig, the app is marked logged
 * in, and it and the name are saved in the "login" preferences with an empty password before the
 * screen closes with RESULT_OK.
 */
package cn.zhui.client806759;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.StatusInfo;
import unnamed.UrlConfig;

/**
 * Registers a new user with a name and password; the server answers with a login, which is kept
 * as the login screen keeps one, and the screen closes with RESULT_OK.
 */
public class RegActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.register), null);
        View.inflate(this, R.layout.account_reg, contentLayout);
        findViewById(R.id.reg_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both fields are read and trimmed on the UI thread, before the network thread
                // starts.
                final String name = ((EditText) findViewById(R.id.reg_username)).getText().toString().trim();
                final String password = ((EditText) findViewById(R.id.reg_password)).getText().toString().trim();
                new Thread(new Runnable() {
                    public void run() {
                        register(name, password);
                    }
                }).start();
            }
        });
    }

    private void register(final String name, String password) {
        StatusInfo status;
        // Stays empty unless the server answers, so the success path never sees null.
        String login = "";
        try {
            // The password goes in the POST body, not in the address that logs and caches keep.
            JSONObject json = ApiClient.post(this, UrlConfig.getBaseUrl(this, "") + "/passport/UserReg." + UrlConfig.extension
                    + "?u=" + Uri.encode(name) + UrlConfig.getCommonParams(this), "p=" + Uri.encode(password));
            // The status is built from the "StatusInfo" object, which optJSONObject returns as
            // null when it is absent.
            status = new StatusInfo(json.optJSONObject("StatusInfo"));
            login = json.optString("loginString");
        } catch (Exception e) {
            // Any failure, network or parsing, becomes a status with no server data and the
            // network error message.
            status = new StatusInfo(null);
            status.message = getString(R.string.network_error);
        }
        // Final copies, so the UI runnable can read the values the try or catch set.
        final StatusInfo result = status;
        final String loginString = login;
        runOnUiThread(new Runnable() {
            public void run() {
                // On failure the message is shown and the screen stays open for another try.
                if (!result.success) {
                    ActionLauncher.showMessage(RegActivity.this, result.message, result);
                    return;
                }
                UrlConfig.loginStr = loginString;
                MyApplication.loggedIn = true;
                // commit writes synchronously; the saved password is empty, so only the login
                // string and name are kept.
                getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginString)
                        .putString("username", name).putString("password", "").commit();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

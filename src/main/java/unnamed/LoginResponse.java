package unnamed;

import org.json.JSONObject;

/** The server's answer to a login: its status and, on success, the login string. */
public final class LoginResponse {
    public StatusInfo result;
    public String loginString;
    /** The user, after a login by phone and code. */
    public UserInfo userInfo;

    public LoginResponse(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        loginString = json.optString("loginString");
        if (json.optJSONObject("userInfo") != null) {
            userInfo = new UserInfo(json.optJSONObject("userInfo"));
        }
    }
}

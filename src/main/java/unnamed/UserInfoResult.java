package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The server's answer for "my account": its status and the user info. */
public final class UserInfoResult implements Serializable {
    public StatusInfo result;
    public UserInfo userInfo;

    public UserInfoResult(JSONObject json) {
        result = new StatusInfo(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("userInfo") != null) {
            userInfo = new UserInfo(json.optJSONObject("userInfo"));
        }
    }
}

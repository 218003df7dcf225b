/*
 * Stand-in for the app's server (not the real one), area "user-login": login by phone with a code
 * that the server makes for the number and "sends" (kept in memory, where tests read it), and "my
 * account": the user's header, the entries of data/userinfo.json and the counts of the user's
 * orders (StubServer.User.orders) in each state that the account page shows a badge for.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class UserLoginRoutes {
    private static final Map<StubServer, UserLoginRoutes> BY_SERVER = new WeakHashMap<>();
    /** A code stays good this long after it is sent. */
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    /** The code last sent to each phone number. */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sentAt = new HashMap<>();
    /** The phone number each user logged in with. */
    public final Map<StubServer.User, String> phones = new HashMap<>();
    private final JSONObject page;
    private final Random random = new Random();

    private UserLoginRoutes(JSONObject page) {
        this.page = page;
    }

    static void register(StubServer s) throws Exception {
        UserLoginRoutes r = new UserLoginRoutes(new JSONObject(s.read("userinfo.json")));
        BY_SERVER.put(s, r);
        s.route("/weshop/login/WsUserLoginSendPhoneCode", q -> {
            String phone = q.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.failure(phone + " is not a mobile number.");
            }
            r.codes.put(phone, String.format("%06d", r.random.nextInt(1000000)));
            r.sentAt.put(phone, System.currentTimeMillis());
            return StubServer.ok(new JSONObject());
        });
        s.route("/weshop/login/WsUserLoginByPhone", q -> {
            StubServer.User user = s.user(q);
            String phone = q.getOrDefault("phone", "");
            Long sent = r.sentAt.get(phone);
            if (sent == null || System.currentTimeMillis() - sent > CODE_MILLIS || !r.codes.get(phone).equals(q.get("code"))) {
                return StubServer.failure("The code is wrong or has expired.");
            }
            r.codes.remove(phone);
            r.sentAt.remove(phone);
            r.phones.put(user, phone);
            JSONObject answer = StubServer.ok(new JSONObject().put("userInfo", r.info(user)));
            answer.getJSONObject("StatusInfo").put("message", "Welcome, " + user.name + ".");
            return answer;
        });
        s.route("/weshop/user/WsUserInfo", q -> StubServer.ok(new JSONObject().put("userInfo", r.info(s.user(q)))));
        s.route("/weshop/order/wsordernumber", q -> {
            // By state, as the order list's FilterType names them: 3 to pay, 4 to ship, 5 to
            // receive, 6 refund, 8 to review.
            int[] count = new int[10];
            JSONArray orders = s.user(q).orders;
            for (int i = 0; i < orders.length(); i++) {
                count[orders.getJSONObject(i).getInt("state")]++;
            }
            return StubServer.ok(new JSONObject().put("pendingCount", count[3]).put("shippedCount", count[4])
                    .put("receivedCount", count[5]).put("commentCount", count[8]).put("refundCount", count[6]));
        });
    }

    public static UserLoginRoutes of(StubServer s) {
        return BY_SERVER.get(s);
    }

    /** The user's header and the page's entries; one without a password has no account to manage. */
    private JSONObject info(StubServer.User user) throws Exception {
        String phone = phones.get(user);
        JSONObject data = new JSONObject().put("title", user.name).put("summary", phone == null ? page.getString("noPhone") : "Phone " + phone);
        return new JSONObject().put("avatarUrl", page.getString("avatarUrl")).put("hideAccount", user.password.equals("") ? "1" : "0")
                .put("data", data).put("groups", page.getJSONArray("groups"));
    }
}

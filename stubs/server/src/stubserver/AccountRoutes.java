/*
 * Stand-in for the server's account paths (not the real ones): login, registration, password and
 * user name changes and the user info, on the users that StubServer keeps in memory.
 */
package stubserver;

import org.json.JSONObject;

final class AccountRoutes {
    static void register(StubServer s) {
        s.route("/passport/UserLogin", q -> {
            StubServer.User user = byName(s, q.getOrDefault("u", ""));
            if (user == null || user.password.equals("") || !user.password.equals(q.get("p"))) {
                return StubServer.failure("Wrong user name or password.");
            }
            return StubServer.ok(new JSONObject().put("loginString", user.loginString).put("userName", user.name));
        });
        s.route("/passport/UserReg", q -> {
            String name = q.getOrDefault("u", "").trim();
            String password = q.getOrDefault("p", "");
            if (name.equals("") || password.equals("")) {
                return StubServer.failure("Enter a user name and a password.");
            }
            if (byName(s, name) != null) {
                return StubServer.failure("The user name " + name + " is taken.");
            }
            StubServer.User user = s.addUser(name);
            user.password = password;
            return StubServer.ok(new JSONObject().put("loginString", user.loginString).put("userName", user.name));
        });
        s.route("/passport/UserPswEdit", q -> {
            StubServer.User user = s.user(q);
            if (!user.password.equals(q.getOrDefault("OldPassWord", ""))) {
                return StubServer.failure("The old password is wrong.");
            }
            if (q.getOrDefault("NewPassWord", "").equals("")) {
                return StubServer.failure("Enter a new password.");
            }
            user.password = q.get("NewPassWord");
            return message("The password is changed.");
        });
        s.route("/passport/UserNameEdit", q -> {
            StubServer.User user = s.user(q);
            String name = q.getOrDefault("NewUserName", "").trim();
            if (!user.name.equals(q.get("OldUserName"))) {
                return StubServer.failure("The old user name is wrong.");
            }
            if (name.equals("") || byName(s, name) != null) {
                return StubServer.failure("The user name " + name + " can't be taken.");
            }
            user.name = name;
            return message("Your user name is now " + name + ".");
        });
        s.route("/passport/UserInfo", q -> StubServer.ok(new JSONObject().put("userName", s.user(q).name)));
    }

    private static StubServer.User byName(StubServer s, String name) {
        synchronized (s.users) {
            for (StubServer.User user : s.users.values()) {
                if (user.name.equals(name)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JSONObject message(String text) throws Exception {
        JSONObject answer = StubServer.ok(new JSONObject());
        answer.getJSONObject("StatusInfo").put("message", text);
        return answer;
    }
}

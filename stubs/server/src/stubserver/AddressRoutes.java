/*
 * Stand-in for the app's server (not the real one), the receiver addresses: each user's address
 * book (at first the one data/addresses.json holds for the user's name) and the region tree of
 * data/cities.json that the city chooser walks and that every stored address is checked against.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AddressRoutes {
    /** The regions of the server last started, by code; tests may change them. */
    public static Map<Integer, JSONObject> regions;
    private static Map<Integer, Integer> parents;
    private static Map<String, JSONArray> books;
    private static JSONObject seeds;
    private static int nextId;

    static void register(StubServer s) throws Exception {
        regions = new HashMap<>();
        parents = new HashMap<>();
        books = new HashMap<>();
        seeds = new JSONObject(s.read("addresses.json"));
        nextId = 1;
        index(new JSONObject(s.read("cities.json")), 0);
        s.route("/weshop/user/WsCityList", q -> {
            JSONObject parent = regions.get(number(q, "ParentId"));
            if (parent == null) {
                throw new IllegalArgumentException("No such region: " + q.get("ParentId"));
            }
            JSONArray cities = new JSONArray();
            JSONArray children = parent.optJSONArray("children");
            for (int i = 0; children != null && i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                cities.put(new JSONObject().put("code", child.getInt("code")).put("name", child.getString("name")));
            }
            return StubServer.ok(new JSONObject().put("cities", cities).put("hasSubCities", cities.length() > 0));
        });
        s.route("/weshop/user/WsReceiverList", q -> {
            JSONArray list = new JSONArray();
            JSONArray book = book(s.user(q));
            for (int i = 0; i < book.length(); i++) {
                list.put(shown(book.getJSONObject(i)));
            }
            return StubServer.ok(new JSONObject().put("refresh", true).put("list", list));
        });
        s.route("/weshop/user/WsReceiverAdd", q -> {
            JSONArray book = book(s.user(q));
            JSONObject address = fill(new JSONObject().put("id", nextId++), q);
            book.put(address);
            if (address.getBoolean("isDefault") || book.length() == 1) {
                makeDefault(book, address);
            }
            return StubServer.ok(new JSONObject().put("id", address.getInt("id")));
        });
        s.route("/weshop/user/WsReceiverUpdate", q -> {
            JSONArray book = book(s.user(q));
            for (int i = 0; i < book.length(); i++) {
                JSONObject address = book.getJSONObject(i);
                if (address.getInt("id") == number(q, "ReceiverId")) {
                    fill(address, q);
                    if (address.getBoolean("isDefault")) {
                        makeDefault(book, address);
                    }
                    return StubServer.ok(new JSONObject());
                }
            }
            throw new IllegalArgumentException("No such address: " + q.get("ReceiverId"));
        });
    }

    /** The user's address book, as the server holds it. */
    public static JSONArray book(StubServer.User user) throws Exception {
        JSONArray book = books.get(user.loginString);
        if (book == null) {
            book = user.addresses;
            JSONArray seed = seeds.optJSONArray(user.name);
            for (int i = 0; seed != null && i < seed.length(); i++) {
                book.put(new JSONObject(seed.getJSONObject(i).toString()).put("id", nextId++));
            }
            books.put(user.loginString, book);
        }
        return book;
    }

    private static void index(JSONObject region, int parent) throws Exception {
        regions.put(region.getInt("code"), region);
        parents.put(region.getInt("code"), parent);
        JSONArray children = region.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            index(children.getJSONObject(i), region.getInt("code"));
        }
    }

    private static int number(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets the address to the request's fields, once they hold a district of the tree and all that is needed. */
    private static JSONObject fill(JSONObject address, Map<String, String> q) throws Exception {
        int province = number(q, "Province"), city = number(q, "City"), district = number(q, "District");
        if (!regions.containsKey(district) || parents.get(district) != city || parents.get(city) != province || parents.get(province) != 1) {
            throw new IllegalArgumentException("Choose a province, a city and a district");
        }
        for (String field : new String[] {"receiverName", "address", "postCode", "mobileNumber"}) {
            if (q.getOrDefault(field, "").trim().isEmpty()) {
                throw new IllegalArgumentException("Missing " + field);
            }
        }
        return address.put("provinceId", province).put("cityId", city).put("areaId", district)
                .put("name", q.get("receiverName")).put("address", q.get("address")).put("postCode", q.get("postCode"))
                .put("mobile", q.get("mobileNumber")).put("areaCode", q.getOrDefault("areaCode", ""))
                .put("phone", q.getOrDefault("phoneNumber", "")).put("phoneExt", q.getOrDefault("phoneExt", ""))
                .put("isDefault", Boolean.parseBoolean(q.get("IsDefault")));
    }

    private static void makeDefault(JSONArray book, JSONObject address) throws Exception {
        for (int i = 0; i < book.length(); i++) {
            book.getJSONObject(i).put("isDefault", book.get(i) == address);
        }
    }

    /** An address as the app gets it: with its region names, and receiver and mobile in one line. */
    private static JSONObject shown(JSONObject address) throws Exception {
        String area = regions.get(address.getInt("provinceId")).getString("name") + " "
                + regions.get(address.getInt("cityId")).getString("name") + " "
                + regions.get(address.getInt("areaId")).getString("name") + " " + address.getString("address");
        return new JSONObject(address.toString()).put("area", area)
                .put("detail", address.getString("name") + "  " + address.getString("mobile"));
    }
}

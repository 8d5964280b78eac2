// Stand-in for the app's backend (see BackendServer): the rules, computed from the catalogue and the
// per-user state kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /** An answer with a code other than 0; the message is what the app shows or acts on. */
    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        final String uid;
        final String token;
        boolean isNew = true;
        int launches;

        User(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    private final JsonObject catalogue;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private int nextUid = 10001;
    private int style;

    public Backend(String catalogueJson) {
        catalogue = new Gson().fromJson(catalogueJson, JsonObject.class);
        style = catalogue.getAsJsonObject("config").get("to_main_activity").getAsInt();
    }

    /** The home style the config hands out: 1 store (H5 page), 0 feed (MainActivity). */
    public void setStyle(int style) {
        this.style = style;
    }

    public synchronized Object call(String path, JsonObject params) {
        if (path.equals("app/config")) return config(params);
        User user = user(params);
        switch (path) {
            case "rta/check":
                return rta(user);
            case "report/launch":
                return launch(user);
            default:
                throw new ApiError(404, "未知接口 " + path);
        }
    }

    /** Logs the device in (a new user when no token is sent) and answers the app config. */
    private JsonObject config(JsonObject params) {
        String token = string(params, "token");
        User user;
        if (token.isEmpty()) {
            String uid = String.valueOf(nextUid++);
            user = new User(uid, UUID.nameUUIDFromBytes((uid + string(params, "device_id")).getBytes()).toString());
            users.put(user.token, user);
        } else {
            user = users.get(token);
            // The session is unknown here: the app clears it and loads again as a new login.
            if (user == null) throw new ApiError(1001, "reLoad");
        }
        JsonObject config = catalogue.getAsJsonObject("config").deepCopy();
        config.addProperty("to_main_activity", style);
        JsonObject userData = new JsonObject();
        userData.addProperty("uid", user.uid);
        userData.addProperty("token", user.token);
        userData.addProperty("isNew", user.isNew ? 1 : 0);
        JsonObject red = new JsonObject();
        red.addProperty("money", user.isNew ? catalogue.get("new_user_red_money").getAsFloat() : 0f);
        userData.add("new_user_red", red);
        config.add("userData", userData);
        return config;
    }

    /** New users are the campaign's target. */
    private JsonObject rta(User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("is_target", user.isNew ? 1 : 0);
        return answer;
    }

    private JsonObject launch(User user) {
        user.launches++;
        JsonObject answer = new JsonObject();
        answer.addProperty("launches", user.launches);
        return answer;
    }

    private User user(JsonObject params) {
        User user = users.get(string(params, "token"));
        if (user == null) throw new ApiError(1001, "reLoad");
        return user;
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }
}

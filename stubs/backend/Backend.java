// Stand-in for the app's backend (see BackendServer): the rules, computed from the catalogue and the
// per-user state kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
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

    /** A group of endpoints in a file of its own: answers the paths it knows, null for the others. */
    interface Api {
        Object call(Backend backend, User user, String path, JsonObject params);
    }

    static class User {
        final String uid;
        final String token;
        boolean isNew = true;
        boolean newStartRewarded;
        boolean wechatBound;
        int launches;
        int exp;
        /** Episodes (0-based) unlocked per drama, beyond each drama's free ones. */
        final Map<String, TreeSet<Integer>> unlocked = new ConcurrentHashMap<>();
        /** Watch history: drama id → last episode, most recent last. */
        final LinkedHashMap<String, Integer> history = new LinkedHashMap<>();
        final PlayerApi.State player = new PlayerApi.State();
        final WalletApi.State wallet = new WalletApi.State();
        /** When (ms) each drama of the history was last played. */
        final Map<String, Long> historyTime = new ConcurrentHashMap<>();
        final TheatreApi.State theatre = new TheatreApi.State();
        final LotteryApi.State lottery = new LotteryApi.State();

        User(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    final JsonObject catalogue;
    /** The SMS gateway stand-in: each text it was asked to send, "phone code". */
    public final List<String> smsOutbox = new ArrayList<>();
    /** Where this backend is reached (BackendServer.start sets it); media URLs are made from it. */
    String baseUrl = "http://localhost:" + BackendServer.DEFAULT_PORT + "/";
    private final List<Api> apis = new ArrayList<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private int nextUid = 10001;
    private int style;

    public Backend(String catalogueJson) {
        catalogue = new Gson().fromJson(catalogueJson, JsonObject.class);
        style = catalogue.getAsJsonObject("config").get("to_main_activity").getAsInt();
        apis.add(new PlayerApi());
        apis.add(new SquareTabsApi());
        apis.add(new LotteryApi());
        apis.add(new WalletApi());
        apis.add(new DiscoverApi());
        apis.add(new ContentSdkApi());
        apis.add(new TheatreApi());
    }

    /** The home style the config hands out: 1 store (H5 page), 0 feed (MainActivity). */
    public void setStyle(int style) {
        this.style = style;
    }

    public synchronized Object call(String path, JsonObject params) {
        if (path.equals("app/config")) return config(params);
        User user = path.startsWith("dp/") ? null : user(params);
        switch (path) {
            case "rta/check":
                return rta(user);
            case "report/launch":
                return launch(user);
            case "drama/fenlei":
                return fenlei();
            case "drama/list":
                return dramaList(user, integer(params, "page", 1), integer(params, "page_size", 16), integer(params, "classify_id", 0));
            case "drama/svip_unlock_num":
                return svipUnlockNum(user, drama(string(params, "drama_id")));
            case "drama/user_action":
                return userAction(user, drama(string(params, "drama_id")));
            case "drama/report_play":
                return reportPlay(user, drama(string(params, "drama_id")), integer(params, "position", 0));
            case "user/last_watch":
                return lastWatch(user);
            case "report/active":
                return grantExp(user, integer(params, "time", 0) * rule("active_exp_per_minute") / 60);
            case "report/startup":
                return startup(user, integer(params, "type", 1), integer(params, "is_new", 0));
            case "user/active_info":
                return grantExp(user, 0);
            case "user/wechat_login":
                return wechatLogin(user, string(params, "code"));
            default:
                for (Api api : apis) {
                    Object answer = api.call(this, user, path, params);
                    if (answer != null) return answer;
                }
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
        // The drama a new user is taken to first.
        if (user.isNew) userData.add("juji_id", config.getAsJsonObject("short_play_config").get("newpeople_dramaId"));
        JsonObject red = new JsonObject();
        red.addProperty("money", user.isNew ? catalogue.get("new_user_red_money").getAsFloat() : 0f);
        userData.add("new_user_red", red);
        config.add("userData", userData);
        config.add("yzsm", catalogue.getAsJsonObject("wallet").get("yzsm"));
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

    private JsonObject fenlei() {
        JsonObject answer = new JsonObject();
        answer.add("fenlei_list", catalogue.get("categories"));
        return answer;
    }

    /** A page of the category's dramas, with this user's lock state on each. */
    private JsonObject dramaList(User user, int page, int pageSize, int classifyId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("dramas")) {
            JsonObject drama = e.getAsJsonObject();
            if (classifyId == 0 || drama.get("classifyId").getAsInt() == classifyId) all.add(drama);
        }
        int lastPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            list.add(listItem(user, all.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("data_list", list);
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", lastPage);
        return answer;
    }

    JsonObject listItem(User user, JsonObject drama) {
        String id = drama.get("id").getAsString();
        int total = drama.get("totalOfEpisodes").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("compilationsId", id);
        item.addProperty("title", drama.get("title").getAsString());
        item.addProperty("coverImgUrl", "");
        item.addProperty("totalOfEpisodes", total);
        item.addProperty("introduce", drama.get("introduce").getAsString());
        item.addProperty("desc_str", "全" + total + "集");
        item.addProperty("is_free", drama.get("free_episodes").getAsInt() > 0 ? 1 : 0);
        // 2: free for a time; 1: the user has unlocked episodes of it; 0: locked.
        int lock = drama.get("time_free").getAsBoolean() ? 2 : user.unlocked.containsKey(id) ? 1 : 0;
        item.addProperty("is_lock", lock);
        return item;
    }

    /** SVIP unlocks left: the user has no SVIP in this catalogue, so none. */
    private JsonObject svipUnlockNum(User user, JsonObject drama) {
        JsonObject answer = new JsonObject();
        answer.addProperty("unlock_num", 0);
        return answer;
    }

    JsonObject userAction(User user, JsonObject drama) {
        String id = drama.get("id").getAsString();
        int free = drama.get("free_episodes").getAsInt();
        TreeSet<Integer> episodes = new TreeSet<>(user.unlocked.getOrDefault(id, new TreeSet<>()));
        for (int i = 0; i < free; i++) episodes.add(i);
        JsonObject answer = new JsonObject();
        answer.add("ji_shu", new Gson().toJsonTree(episodes));
        answer.addProperty("duanju_mianfei_num", free);
        JsonObject info = new JsonObject();
        info.addProperty("compilationsId", id);
        for (String key : new String[]{"title", "classifyId", "compositeRating", "introduce", "totalOfEpisodes"}) {
            info.add(key, drama.get(key));
        }
        info.addProperty("coverImgUrl", "");
        answer.add("compilation_info", info);
        PlayerApi.addUnlockState(this, user, drama, answer);
        return answer;
    }

    private JsonObject reportPlay(User user, JsonObject drama, int position) {
        String id = drama.get("id").getAsString();
        user.history.remove(id);
        user.history.put(id, position);
        user.historyTime.put(id, System.currentTimeMillis());
        return new JsonObject();
    }

    /** The drama watched last and its episode, or null data when none was watched. */
    private JsonObject lastWatch(User user) {
        if (user.history.isEmpty()) return null;
        String id = null;
        for (String key : user.history.keySet()) id = key;
        JsonObject drama = drama(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("current", user.history.get(id));
        answer.add("title", drama.get("title"));
        answer.add("totalOfEpisodes", drama.get("totalOfEpisodes"));
        answer.addProperty("coverImgUrl", "");
        return answer;
    }

    /** Binds WeChat to the account; the code must come from the WeChat authorization. */
    private JsonObject wechatLogin(User user, String code) {
        if (!code.startsWith("wx-code:")) throw new ApiError(2001, "微信授权失败");
        user.wechatBound = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", user.uid);
        return answer;
    }

    /** A start of the app: the install's first start as a new user earns the new-user exp once. */
    private JsonObject startup(User user, int type, int isNew) {
        if (isNew == 1 && user.isNew && !user.newStartRewarded) {
            user.newStartRewarded = true;
            return grantExp(user, rule("new_user_start_exp"));
        }
        JsonElement exp = catalogue.getAsJsonObject("exp_rules").getAsJsonObject("startup_exp").get(String.valueOf(type));
        return grantExp(user, exp == null ? 0 : exp.getAsInt());
    }

    /** Adds exp and answers the level it leaves the user at; level_upgrade is 1 when a threshold was crossed. */
    JsonObject grantExp(User user, int exp) {
        JsonArray levels = catalogue.getAsJsonArray("levels");
        int before = levelIndex(levels, user.exp);
        user.exp += Math.max(0, exp);
        int after = levelIndex(levels, user.exp);
        JsonObject answer = new JsonObject();
        answer.addProperty("exp", Math.max(0, exp));
        answer.addProperty("level", levels.get(after).getAsJsonObject().get("level").getAsString());
        answer.addProperty("level_upgrade", after > before ? 1 : 0);
        answer.addProperty("total_exp", user.exp);
        if (after + 1 < levels.size()) {
            JsonObject next = levels.get(after + 1).getAsJsonObject();
            answer.addProperty("next_level", next.get("level").getAsString());
            answer.addProperty("next_level_tx", next.get("tx").getAsString());
            answer.addProperty("next_level_exp", next.get("exp").getAsInt());
        }
        return answer;
    }

    private static int levelIndex(JsonArray levels, int exp) {
        int index = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (exp >= levels.get(i).getAsJsonObject().get("exp").getAsInt()) index = i;
        }
        return index;
    }

    private int rule(String key) {
        return catalogue.getAsJsonObject("exp_rules").get(key).getAsInt();
    }

    JsonObject drama(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(404, "短剧不存在");
    }

    static int integer(JsonObject params, String key, int def) {
        String value = string(params, key);
        return value.isEmpty() ? def : Integer.parseInt(value);
    }

    private User user(JsonObject params) {
        User user = users.get(string(params, "token"));
        if (user == null) throw new ApiError(1001, "reLoad");
        return user;
    }

    static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }
}

// The drama square's tabs and search (see Backend): keyword search, recommendations and the watch history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class SquareTabsApi implements Backend.Api {
    /** How many dramas the recommend tab gets. */
    static final int RECOMMEND_SIZE = 8;

    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        switch (path) {
            case "drama/search":
                return search(backend, user, Backend.string(params, "keyword"), Backend.integer(params, "page", 1),
                        Backend.integer(params, "page_size", 10));
            case "drama/recommend":
                return recommend(backend, user);
            case "user/watch_history":
                return watchHistory(backend, user);
            default:
                return null;
        }
    }

    /**
     * A page of the dramas whose title or introduction holds the keyword (case ignored): title
     * matches first, then introduction matches, each in catalogue order.
     */
    private JsonObject search(Backend backend, Backend.User user, String keyword, int page, int pageSize) {
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) throw new Backend.ApiError(400, "请输入搜索内容");
        if (page < 1 || pageSize < 1) throw new Backend.ApiError(400, "分页参数错误");
        List<JsonObject> byTitle = new ArrayList<>();
        List<JsonObject> byIntroduce = new ArrayList<>();
        for (JsonElement e : backend.catalogue.getAsJsonArray("dramas")) {
            JsonObject drama = e.getAsJsonObject();
            if (drama.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)) byTitle.add(drama);
            else if (drama.get("introduce").getAsString().toLowerCase(Locale.ROOT).contains(word)) byIntroduce.add(drama);
        }
        byTitle.addAll(byIntroduce);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(byTitle.size(), page * pageSize); i++) {
            list.add(backend.listItem(user, byTitle.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("data_list", list);
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", Math.max(1, (byTitle.size() + pageSize - 1) / pageSize));
        return answer;
    }

    /** The best-rated dramas the user has not watched yet, best first. */
    private JsonObject recommend(Backend backend, Backend.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject drama : recommended(backend, user)) {
            list.add(backend.listItem(user, drama));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The RECOMMEND_SIZE best-rated dramas the user has not watched yet, best first. */
    static List<JsonObject> recommended(Backend backend, Backend.User user) {
        List<JsonObject> dramas = new ArrayList<>();
        for (JsonElement e : backend.catalogue.getAsJsonArray("dramas")) {
            JsonObject drama = e.getAsJsonObject();
            if (!user.history.containsKey(drama.get("id").getAsString())) dramas.add(drama);
        }
        // A stable sort: equal ratings keep catalogue order.
        dramas.sort((a, b) -> Double.compare(b.get("compositeRating").getAsDouble(), a.get("compositeRating").getAsDouble()));
        return dramas.subList(0, Math.min(RECOMMEND_SIZE, dramas.size()));
    }

    /** Every drama the user played, the most recently played first, with the episode left (0-based). */
    private JsonObject watchHistory(Backend backend, Backend.User user) {
        List<String> ids = new ArrayList<>(user.history.keySet());
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject drama = backend.drama(id);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            bean.addProperty("current", user.history.get(id));
            bean.add("title", drama.get("title"));
            bean.add("totalOfEpisodes", drama.get("totalOfEpisodes"));
            bean.addProperty("coverImgUrl", "");
            JsonObject item = new JsonObject();
            item.addProperty("time", user.historyTime.getOrDefault(id, 0L));
            item.add("drama", bean);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }
}

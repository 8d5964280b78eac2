// Stand-in backend: the recommend feed (drama/discover), a trailer of each drama of the catalogue, a page at a time.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class DiscoverApi implements Backend.Api {
    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        if (!path.equals("drama/discover")) return null;
        int page = Backend.integer(params, "page", 1);
        int pageSize = Backend.integer(params, "page_size", 10);
        if (page < 1 || pageSize < 1) throw new Backend.ApiError(400, "分页参数错误");
        JsonArray dramas = backend.catalogue.getAsJsonArray("dramas");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(dramas.size(), page * pageSize); i++) {
            list.add(trailer(backend, user, dramas.get(i).getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.add("data_list", list);
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", Math.max(1, (dramas.size() + pageSize - 1) / pageSize));
        return answer;
    }

    /** The drama's list item with its trailer: the episode (sequence, 0-based) the user is at in it, else the first. */
    private static JsonObject trailer(Backend backend, Backend.User user, JsonObject drama) {
        String id = drama.get("id").getAsString();
        int sequence = user.history.getOrDefault(id, 0);
        JsonObject item = backend.listItem(user, drama);
        item.addProperty("sequence", sequence);
        item.addProperty("originalVideoUrl", PlayerApi.videoUrl(backend, id, sequence));
        return item;
    }
}

// The platform of the drama content SDK (its stand-in in stubs/com/bytedance/sdk/dp asks here): the
// catalogue's dramas as the SDK hands them out, by page or by id, and its news by channel. The SDK sends
// no user, so user is null.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ContentSdkApi implements Backend.Api {
    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        JsonArray dramas = backend.catalogue.getAsJsonArray("dramas");
        JsonArray list = new JsonArray();
        switch (path) {
            case "dp/drama/all":
                int page = Backend.integer(params, "page", 1);
                int count = Backend.integer(params, "count", 10);
                if (page < 1 || count < 1) throw new Backend.ApiError(400, "分页参数错误");
                for (int i = (page - 1) * count; i < Math.min(dramas.size(), page * count); i++) {
                    list.add(sdkDrama(dramas.get(i).getAsJsonObject()));
                }
                break;
            case "dp/drama/get":
                for (JsonElement id : params.getAsJsonArray("ids")) {
                    for (JsonElement drama : dramas) {
                        if (drama.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                            list.add(sdkDrama(drama.getAsJsonObject()));
                        }
                    }
                }
                break;
            case "dp/news/list":
                // A channel's news; "__all__" is every channel.
                String category = Backend.string(params, "category");
                for (JsonElement news : backend.catalogue.getAsJsonArray("news")) {
                    String newsCategory = news.getAsJsonObject().get("category").getAsString();
                    if (category.equals("__all__") || newsCategory.equals(category)) list.add(news);
                }
                break;
            default:
                return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** A drama in the SDK's form, at its first episode; the catalogue holds finished dramas (status 0). */
    private static JsonObject sdkDrama(JsonObject drama) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", drama.get("id").getAsLong());
        answer.addProperty("index", 1);
        answer.add("title", drama.get("title"));
        answer.addProperty("coverImage", "");
        answer.addProperty("status", 0);
        answer.add("total", drama.get("totalOfEpisodes"));
        answer.addProperty("scriptName", "");
        return answer;
    }
}

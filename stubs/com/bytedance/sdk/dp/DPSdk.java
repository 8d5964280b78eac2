// Stand-in for the drama content SDK (com.bytedance.sdk.dp: the platform's dramas, a player and a news widget; not
// served, not rebuilt). It serves the dramas and news of the platform's server, which here is the backend stand-in
// (stubs/backend, ContentSdkApi): start() names its address. Written from the app's calls, only the members
// they use.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class DPSdk {
    public interface StartListener {
        void onStart(boolean success);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static String server;

    private DPSdk() {}

    /** Starts the SDK against the platform at serverUrl; it starts when an address is given. */
    public static void start(String serverUrl, StartListener listener) {
        server = serverUrl == null || serverUrl.isEmpty() ? null : serverUrl.replaceAll("/+$", "") + "/";
        listener.onStart(server != null);
    }

    public static boolean isStartSuccess() {
        return server != null;
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public void requestDrama(List<Long> ids, DramaCallback callback) {
                JsonObject params = new JsonObject();
                params.add("ids", GSON.toJsonTree(ids));
                dramas("dp/drama/get", params, callback);
            }

            @Override
            public void requestAllDrama(int page, int count, boolean recommend, DramaCallback callback) {
                JsonObject params = new JsonObject();
                params.addProperty("page", page);
                params.addProperty("count", count);
                dramas("dp/drama/all", params, callback);
            }

            @Override
            public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
                return new DramaDetailWidget().setParams(params);
            }

            @Override
            public IDPWidget createNews(DPWidgetNewsParams params) {
                return new NewsWidget().setParams(params);
            }
        };
    }

    /** Asks the platform for a list of dramas ({"list": [...]}) off the main thread; answers on it. */
    static void dramas(String path, JsonObject params, IDPWidgetFactory.DramaCallback callback) {
        request(path, params, data -> callback.onSuccess(GSON.fromJson(data.get("list"),
                new TypeToken<List<DPDrama>>() {}.getType()), new HashMap<>()), callback::onError);
    }

    /** Asks the platform at path off the main thread; answers on it with the answer's data, or the error. */
    static void request(String path, JsonObject params, Consumer<JsonObject> onData, BiConsumer<Integer, String> onError) {
        String url = server + path;
        new Thread(() -> {
            try {
                JsonObject answer = GSON.fromJson(post(url, params.toString()), JsonObject.class);
                int code = answer.get("code").getAsInt();
                if (code != 0) {
                    String msg = answer.get("msg").getAsString();
                    MAIN.post(() -> onError.accept(code, msg));
                    return;
                }
                JsonObject data = answer.getAsJsonObject("data");
                MAIN.post(() -> onData.accept(data));
            } catch (Exception e) {
                MAIN.post(() -> onError.accept(-1, "网络异常"));
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}

// Stand-in for the app's backend (the real server can't be had): a small HTTP server on this machine
// that answers the app's POST calls from a JSON catalogue (catalogue.json) and per-user state in memory.
// Run: java -cp target/classes:<gson> backend.BackendServer [port] [style]  (style 1 store, 0 feed).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int DEFAULT_PORT = 8765;

    private final Gson gson = new Gson();
    private final Backend backend;
    private HttpServer server;

    public BackendServer(Backend backend) {
        this.backend = backend;
    }

    public Backend backend() {
        return backend;
    }

    /** Starts listening on localhost; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        backend.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject params = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            Object data = backend.call(exchange.getRequestURI().getPath().replaceFirst("^/", ""), params);
            answer.put("code", 0);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (Backend.ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", "服务器错误：" + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The catalogue beside this file, unless -Dbackend.catalogue names another. */
    public static String readCatalogue() throws IOException {
        String path = System.getProperty("backend.catalogue", "stubs/backend/catalogue.json");
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Backend backend = new Backend(readCatalogue());
        if (args.length > 1) backend.setStyle(Integer.parseInt(args[1]));
        new BackendServer(backend).start(port);
        System.out.println("backend stand-in on http://localhost:" + port + "/");
    }
}

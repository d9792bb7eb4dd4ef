package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which is not part of this project: answers the app's six
 * requests on loopback from a JSON data file (stubs/backend/data.json); an unknown path or uid gets
 * 404. Arguments: [data file] [port], by default that file and 8090.
 */
public class BackendServer implements HttpHandler {
    private final JsonObject data;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? args[0] : "stubs/backend/data.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Backend stand-in on http://localhost:" + server.getAddress().getPort());
    }

    /**
     * Serves dataFile on port of the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new BackendServer(data));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonElement answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to path, or null for an unknown path or uid.
     */
    private JsonElement answer(String path, Map<String, String> query) {
        if (path.equals("/index.php/index/index/domain")) {
            JsonObject domain = new JsonObject();
            domain.add("domain", data.get("domain"));
            return domain;
        }
        if (path.equals("/index.php/index/share/type")) {
            return wrap(data.get("categories"));
        }
        String uid = query.get("uid");
        JsonObject user = uid == null ? null : data.getAsJsonObject("users").getAsJsonObject(uid);
        if (user == null) {
            return null;
        }
        switch (path) {
            case "/index.php/index/user/income":
                return wrap(user.get("income"));
            case "/index.php/index/user/stgrade":
                return wrap(user.get("grades"));
            case "/index.php/index/index/pop":
                return wrap(user.get("pop"));
            case "/index.php/index/user/incomedetails":
                int limit = Integer.parseInt(query.get("limit"));
                int page = Integer.parseInt(query.get("page"));
                JsonArray rows = user.getAsJsonArray("apprentices");
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
                    slice.add(rows.get(i));
                }
                return wrap(wrap(slice));
            default:
                return null;
        }
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}

// Stands in for the app's backend (the /fascia/ endpoints of IConstants): a loopback HTTP server.
// Lists come from stubs/backend/data.json; "/img/" paths in it are answered with this server's url.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

/**
 * Serves loopback HTTP. "/img/" paths return PNG files from stubs/backend/img, "/fascia/<name>"
 * form posts get JSON with state, message and data, and any other path gets a 404. data.json is
 * read once, in the constructor. Issued codes, user ids and update types are kept in maps that are
 * guarded by synchronized methods, and tests read them back through codeFor and updatesFor.
 */
public class BackendServer {
    private static final File DIR = new File("stubs/backend");
    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, List<String>> updates = new HashMap<>();

    private BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(DIR, "data.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code issued for phone, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The update types the user sent, in order. */
    public synchronized List<String> updatesFor(String userId) {
        List<String> list = updates.get(userId);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            File file = new File(DIR, "img/" + new File(path).getName());
            body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            type = "image/png";
        } else if (path.startsWith("/fascia/")) {
            JsonObject answer = answer(path.substring(8), form(exchange));
            if (answer != null) {
                // JSON string values that begin with "/img/" become absolute urls on this server.
                body = answer.toString().replace("\"/img/", "\"" + baseUrl() + "img/").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> params = new HashMap<>();
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private synchronized JsonObject answer(String name, Map<String, String> p) {
        switch (name) {
            case "getVerificationCode":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("phone"), code);
                System.out.println("验证码 " + p.get("phone") + ": " + code);
                return ok(new JsonPrimitive("验证码已发送"));
            case "registAndLogin":
                // A wrong or missing code gets state 2 and no data. The stored code is not removed
                // on success, so it can be used again.
                if (p.get("code") == null || !p.get("code").equals(codes.get(p.get("phone")))) {
                    JsonObject wrong = new JsonObject();
                    wrong.addProperty("state", 2);
                    wrong.addProperty("message", "验证码错误");
                    return wrong;
                }
                if (!users.containsKey(p.get("phone"))) {
                    // Ids count up from 1 in order of first login. A repeat login keeps its id but
                    // gets a new token.
                    users.put(p.get("phone"), String.valueOf(users.size() + 1));
                }
                JsonObject user = new JsonObject();
                user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("id", users.get(p.get("phone")));
                return ok(user);
            case "duration_set":
                JsonObject duration = new JsonObject();
                duration.add("duration", data.get("duration"));
                duration.add("durationlist", list("durations", "duration"));
                return ok(duration);
            case "strength_set":
                return ok(list("strengths", "strength"));
            case "pain_set":
                return ok(data.get("pains"));
            case "fasciaserviceBytype":
                JsonArray parts = new JsonArray();
                for (JsonElement part : data.getAsJsonArray("parts")) {
                    if (part.getAsJsonObject().get("producttype").getAsString().equals(p.get("type"))) {
                        parts.add(part);
                    }
                }
                return ok(parts);
            case "selectProList":
                return ok(data.get("products"));
            case "selectallgoods":
                return ok(data.get("goods"));
            case "getCommonProblem":
                return ok(data.get("problems"));
            case "update":
                if (!updates.containsKey(p.get("user_id"))) {
                    updates.put(p.get("user_id"), new ArrayList<String>());
                }
                updates.get(p.get("user_id")).add(p.get("type"));
                return ok(new JsonPrimitive("更新成功"));
            default:
                return null;
        }
    }

    /** The numbers listed under name in the data file, each as {key: n}. */
    private JsonArray list(String name, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement n : data.getAsJsonArray(name)) {
            JsonObject item = new JsonObject();
            item.add(key, n);
            list.add(item);
        }
        return list;
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 0);
        answer.addProperty("message", "");
        answer.add("data", value);
        return answer;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }
}

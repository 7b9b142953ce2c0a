/*
 * Stand-in for the SDK's ad server, used only by the tests and the example (it is not part of the
 * SDK). A small HTTP server from the JDK (com.sun.net.httpserver) bound to 127.0.0.1 answers the
 * form POSTs of ads.AdApi from a data file (default: classpath resource adserver/ad-data.json,
 * one config in ADConfigBean's JSON shape plus the "app_id" it accepts).
 *
 * Every answer is HTTP 200 with the envelope {"code":0,"message":"ok","data":...};
 * an error answer has code 1, a message and no data.
 *   ad/config  : the config for its app_id, an error for another app_id.
 *   ad/info    : finds adsense_id in adsense_list; the sources (in source_list order) whose own
 *                adsense list has an entry of the same type and service_type (and native_ad_type
 *                for type 4) are candidates; source -1 gets the first, otherwise the one after the
 *                source sent. data = {"source":n,"request_token":"..."}; an error for an unknown
 *                adsense id or when no next source is left.
 *   reports    : ad/click, ad/exposure, ad/error_report, ad/reward_video_play_complete,
 *                ad/full_screen_video_play_complete are recorded with all their parameters when
 *                request_token is one it issued (see received(path)), refused otherwise.
 */
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServerStub {

    private static final List<String> REPORTS = Arrays.asList("ad/click", "ad/exposure", "ad/error_report",
            "ad/reward_video_play_complete", "ad/full_screen_video_play_complete");

    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();

    private AdServerStub(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on the port (0 picks a free one) with the default data. */
    public static AdServerStub start(int port) {
        return start(port, defaultData());
    }

    public static AdServerStub start(int port, String dataJson) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            AdServerStub stub = new AdServerStub(server, JsonParser.parseString(dataJson).getAsJsonObject());
            server.createContext("/", stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of adserver/ad-data.json. */
    public static String defaultData() {
        try (InputStream in = AdServerStub.class.getResourceAsStream("/adserver/ad-data.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The app id whose config it answers. */
    public String appId() {
        return data.get("app_id").getAsString();
    }

    /** Parameters of each accepted request to path (e.g. "ad/exposure"), in order. */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> list = received.get(path);
        return list == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        if (path.equals("ad/config")) {
            answer = appId().equals(params.get("app_id")) ? ok(data) : error("unknown app_id");
        } else if (path.equals("ad/info")) {
            answer = info(params);
        } else if (REPORTS.contains(path) && tokens.contains(params.get("request_token"))) {
            received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(params);
            answer = ok(null);
        } else {
            answer = error("refused: " + path);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject info(Map<String, String> params) {
        JsonObject adsense = null;
        for (JsonElement e : data.getAsJsonArray("adsense_list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(params.get("adsense_id"))) {
                adsense = e.getAsJsonObject();
            }
        }
        if (adsense == null) {
            return error("unknown adsense_id");
        }
        List<Integer> sources = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("source_list")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("adsense")) {
                if (sameSlot(adsense, e.getAsJsonObject())) {
                    sources.add(s.getAsJsonObject().get("source").getAsInt());
                    break;
                }
            }
        }
        String sent = params.get("source");
        int next = sent == null || sent.equals("-1") ? 0 : sources.indexOf(Integer.valueOf(sent)) + 1;
        if (next >= sources.size()) {
            return error("no source left");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject info = new JsonObject();
        info.addProperty("source", sources.get(next));
        info.addProperty("request_token", token);
        return ok(info);
    }

    private static boolean sameSlot(JsonObject a, JsonObject b) {
        int type = a.get("type").getAsInt();
        return type == b.get("type").getAsInt()
                && a.get("service_type").getAsString().equals(b.get("service_type").getAsString())
                && (type != 4 || a.get("native_ad_type").getAsInt() == b.get("native_ad_type").getAsInt());
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", message);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

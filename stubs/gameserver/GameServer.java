package gameserver;

import android.util.Log;

import com.mellerel.framework.data.SdkConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the game's server, on loopback at server_url's port. It hands out order ids, checks logins and keeps a
 * coin balance per open id: a query (action "quiry") answers it, a purchase (action "pay") lowers it by the price,
 * amount times coin_rate, when it covers it. Balances start at 0; only a test's own addCoins call adds coins.
 */
public class GameServer {
    private static HttpServer server;
    private static final Map<String, Integer> balances = new HashMap<>();
    private static int orders;

    public static synchronized void start() throws IOException {
        if (server == null) {
            int port = URI.create(SdkConfig.getInstance().settings.getProperty("server_url")).getPort();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", GameServer::handle);
            server.start();
        }
    }

    public static synchronized void addCoins(String openId, int coins) {
        balances.merge(openId, coins, Integer::sum);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), form);
        } catch (Exception e) {
            reply = new JSONObject(Map.of("status", 0, "msg", "bad request: " + e));
        }
        Log.i("GameServer", exchange.getRequestURI().getPath() + " " + form + " -> " + reply);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject answer(String path, Map<String, String> form) throws Exception {
        JSONObject reply = new JSONObject();
        switch (path) {
            case "/order":
                orders++;
                return reply.put("entity_id", "entity-" + orders).put("order_id", form.get("sdk_id") + "-" + System.currentTimeMillis() + "-" + orders);
            case "/login":
                boolean accepted = !form.getOrDefault("open_id", "").isEmpty() && !form.getOrDefault("access_token", "").isEmpty();
                return reply.put("status", accepted ? 1 : 0).put("msg", accepted ? "login checked" : "open id or access token missing")
                        .put("data", accepted ? new JSONObject().put("uid", form.get("open_id")) : null);
            case "/other":
                JSONObject order = new JSONObject(form.get("platform_params"));
                String openId = order.getString("open_id");
                int price = order.getInt("amount") * Integer.parseInt(SdkConfig.getInstance().settings.getProperty("coin_rate"));
                int balance = balances.getOrDefault(openId, 0);
                boolean covered = balance >= price;
                if (covered && "pay".equals(order.getString("action"))) {
                    balance -= price;
                    balances.put(openId, balance);
                }
                return reply.put("status", covered ? 1 : 0).put("msg", covered ? "coins cover the order" : "coins short")
                        .put("data", new JSONObject().put("amount", String.valueOf(balance)));
            default:
                return reply.put("status", 0).put("msg", "unknown path " + path);
        }
    }
}

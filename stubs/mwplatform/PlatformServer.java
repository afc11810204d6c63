// Stand-in for the platform server (the game's backend is not rebuilt): a plain HTTP server on the
// settings' host (127.0.0.1) that answers the SDK's requests (com.cyrino.sdk.MWwlApi) from what
// each request carries and from the accounts it made at channel login.
package mwplatform;

import com.cyrino.channl.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class PlatformServer {
    private static HttpServer server;
    private static final Set<String> accounts = new HashSet<>();
    private static int orders;

    /** Starts once per process, on the host and port of the given URL. */
    public static synchronized void start(String host) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(host);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        synchronized (PlatformServer.class) {
            reply = answer(exchange.getRequestURI().getPath(), request, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply.has("code") ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, JsonObject request, String host) {
        String openid = param(request, "openid");
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/channel/login":
                String sid = param(request, "sid");
                if (sid.isEmpty()) {
                    return fail(reply, "sid不能为空");
                }
                String hash = MD5Util.md5(sid);
                openid = "mw" + hash.substring(0, 12);
                accounts.add(openid);
                reply.addProperty("openid", openid);
                reply.addProperty("unname", "玩家" + hash.substring(12, 18));
                reply.addProperty("game_token", MD5Util.md5(sid + param(request, "appkey")));
                JsonObject channelUser = new JsonObject();
                channelUser.addProperty("fUid", String.valueOf(Long.parseLong(hash.substring(18, 26), 16)));
                reply.addProperty("channel_user_info", channelUser.toString());
                return ok(reply, "登录成功");
            case "/order/create":
                if (!accounts.contains(openid)) {
                    return fail(reply, "账号未登录");
                }
                if (param(request, "cporderid").isEmpty() || !param(request, "amount").matches("[1-9][0-9]*")) {
                    return fail(reply, "订单参数错误");
                }
                String orderid = "MW" + (++orders) + param(request, "cporderid");
                reply.addProperty("orderid", orderid);
                reply.addProperty("callbackUrl", host + "notify/uc/" + orderid);
                return ok(reply, "下单成功");
            case "/user/logoff":
                return accounts.remove(openid) ? ok(reply, "注销成功") : fail(reply, "账号不存在");
            case "/user/realname":
                if (!accounts.contains(openid)) {
                    return fail(reply, "账号不存在");
                }
                reply.addProperty("idcard", "");
                reply.addProperty("realname", "");
                reply.addProperty("status", 0);
                return ok(reply, "未实名");
            default:
                return reply;
        }
    }

    private static String param(JsonObject request, String name) {
        return request.has(name) ? URLDecoder.decode(request.get(name).getAsString(), StandardCharsets.UTF_8) : "";
    }

    private static JsonObject ok(JsonObject reply, String message) {
        reply.addProperty("code", "0");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject fail(JsonObject reply, String message) {
        reply.addProperty("code", "1");
        reply.addProperty("message", message);
        return reply;
    }
}

/*
 * Stand-in for the app's server, which is not part of this code: one small program that keeps its
 * state in memory, seeded from seed.json beside it, and answers each path the app calls the way
 * the app reads it: JSON with code ("40000" success, "40004" an unknown token), hint and list.
 * Start it with the README's command; tests start it in-process on a free port.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class AppServer {
    /** What one path answers; user is the token's user, or null where the path needs none. */
    public interface Route {
        JSONObject answer(Map<String, String> params, JSONObject user);
    }

    /** Every part of the server's state, as read from seed.json and changed by the requests. */
    public final JSONObject state;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, Boolean> mNeedsUser = new HashMap<>();
    private final Map<String, byte[]> mImages = new HashMap<>();
    private final HttpServer mHttp;

    public AppServer(int port) throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        route("apps/general/uploadImage", false, this::uploadImage);
        NeedRoutes.register(this);
        OrderRoutes.register(this);
        CompanyRoutes.register(this);
        ProductRoutes.register(this);
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.setExecutor(Executors.newCachedThreadPool());
        mHttp.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    /** Answers path; a path that needs a user answers "40004" to a token no user holds. */
    public void route(String path, boolean needsUser, Route route) {
        mRoutes.put(path, route);
        mNeedsUser.put(path, needsUser);
    }

    public static JSONObject ok(String hint, Object list) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "40000");
        answer.put("hint", hint);
        answer.put("list", list == null ? new JSONObject() : list);
        return answer;
    }

    public static JSONObject fail(String code, String hint) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("hint", hint);
        return answer;
    }

    /** The item of array whose key holds value, or null. */
    public static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (String.valueOf(value).equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("img/")) {
            body = image(path.substring(4));
            type = "image/png";
        } else {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            JSONObject answer;
            synchronized (this) {
                Route route = mRoutes.get(path);
                JSONObject user = find(state.getJSONArray("users"), "token", params.get("token"));
                if (route == null) {
                    status = 404;
                    answer = fail("40404", "没有这个接口");
                } else if (mNeedsUser.get(path) && user == null) {
                    answer = fail("40004", "登录已过期，请重新登录");
                } else {
                    answer = route.answer(params, user);
                }
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            body = answer.toJSONString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded image, or for a seeded name a plain square in a colour of its own. */
    private synchronized byte[] image(String name) throws IOException {
        if (!mImages.containsKey(name)) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
            for (int i = 0; i < 64; i++) {
                image.setRGB(i % 8, i / 8, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            mImages.put(name, out.toByteArray());
        }
        return mImages.get(name);
    }

    /**
     * img_stream (Base64) and suffix, each comma-separated for several images: stores each image
     * and answers the URLs they are served at, in the same order.
     */
    private JSONObject uploadImage(Map<String, String> params, JSONObject user) {
        String stream = params.get("img_stream");
        if (stream == null || stream.isEmpty()) {
            return fail("40001", "请选择图片");
        }
        String[] streams = stream.split(",");
        String[] suffixes = String.valueOf(params.get("suffix")).split(",");
        JSONArray urls = new JSONArray();
        for (int i = 0; i < streams.length; i++) {
            String name = "u" + (mImages.size() + 1) + "." + suffixes[i].replace(".", "");
            mImages.put(name, Base64.getMimeDecoder().decode(streams[i]));
            urls.add("{base}img/" + name);
        }
        JSONObject list = new JSONObject();
        list.put("imgUrl", urls);
        return ok("上传成功", list);
    }
}

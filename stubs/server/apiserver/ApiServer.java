/*
 * Stand-in for the app's API server: a small working server on this machine. It reads the newest
 * version and the news items from its data file and keeps likes and comments in memory.
 */
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class ApiServer {

    private final Properties data;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, List<String>> comments = new HashMap<>();
    private final HttpServer server;

    /** Serves the API at http://127.0.0.1:port/api, the method named by the form field "method"; port 0 takes a free one. */
    public ApiServer(int port, Properties data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
            byte[] body = answer(form).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static Properties load(String file) throws IOException {
        Properties data = new Properties();
        try (InputStreamReader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        return data;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    synchronized String answer(Map<String, String> form) {
        String method = String.valueOf(form.get("method"));
        if (method.equals("checkVersion")) {
            String[] version = data.getProperty("version").split("\\|");
            return ok("{\"versionCode\":" + version[0] + ",\"content\":" + quote(version[1]) + ",\"url\":" + quote(version[2]) + "}");
        }
        String newsId = form.get("newsId");
        String news = data.getProperty("news." + newsId);
        if (news == null) {
            return fail("资讯不存在");
        }
        String[] fields = news.split("\\|");
        Set<String> liked = likes.computeIfAbsent(newsId, id -> new HashSet<>());
        List<String> said = comments.computeIfAbsent(newsId, id -> new ArrayList<>());
        switch (method) {
            case "loadNewsInfo":
                return ok("{\"newsTitle\":" + quote(fields[0]) + ",\"shortNewsTitle\":" + quote(fields[1])
                        + ",\"commentCount\":" + (Integer.parseInt(fields[2]) + said.size())
                        + ",\"likeNum\":" + (Integer.parseInt(fields[3]) + liked.size()) + "}");
            case "getLikeStatus":
                return ok(String.valueOf(liked.contains(form.get("userId"))));
            case "like":
                return liked.add(form.get("userId")) ? ok("null") : fail("您已经赞过了");
            case "comment":
                if (String.valueOf(form.get("content")).trim().isEmpty()) {
                    return fail("评论内容不能为空");
                }
                said.add(form.get("content"));
                return ok("null");
            default:
                return fail("未知方法 " + method);
        }
    }

    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    private static String fail(String message) {
        return "{\"code\":1,\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

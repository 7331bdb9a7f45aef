package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend server: it answers the POST paths that NetWork declares on the
 * loopback address of the app's base_url setting, with {code, message, body} (2000 = success),
 * computed from the state in {@link #store}. Each area of paths is a class in AREAS whose public
 * static methods JsonObject name(JsonObject request) answer the path of their name; the request
 * is the JSON body, plus the query and, for uploads, the text parts and the files (a list of
 * {filename, data (base64)} under the part's name).
 */
public class Backend {

    public static final Store store = new Store();
    private static final Class<?>[] AREAS = {AccountApi.class, ProfileApi.class, CommunicationApi.class, MoneyApi.class,
            QaApi.class, ExpertApi.class};
    private static final Map<String, Method> paths = new HashMap<>();
    private static final Gson gson = new Gson();
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once; waits while another process holds the port. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        for (Class<?> area : AREAS) {
            for (Method method : area.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers())) {
                    paths.put(method.getName(), method);
                }
            }
        }
        Matcher setting = Pattern.compile("\"base_url\">([^<]+)<")
                .matcher(Files.readString(Paths.get("src/main/res/values/config.xml")));
        setting.find();
        URI base = URI.create(setting.group(1));
        for (int wait = 0; server == null; wait++) {
            try {
                server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            } catch (BindException e) {
                if (wait == 600) {
                    throw e;
                }
                System.out.println("[backend] port " + base.getPort() + " is in use, waiting");
                Thread.sleep(1000);
            }
        }
        server.createContext("/", Backend::serve);
        server.start();
        System.out.println("[backend] listening at " + base);
    }

    public static JsonObject ok(Object body) {
        return answer(2000, "成功", body);
    }

    public static JsonObject ok(Object body, String message) {
        return answer(2000, message, body);
    }

    /** One page of rows: {page {totalRows, currentPage, totalPage, rowsPerPage}, list}. */
    public static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int current = request.get("currentPage").getAsInt();
        int size = request.get("rowsPerPage").getAsInt();
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", rows.size());
        page.addProperty("currentPage", current);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.addProperty("rowsPerPage", size);
        JsonArray list = new JsonArray();
        rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)).forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("page", page);
        body.add("list", list);
        return body;
    }

    public static JsonObject fail(String message) {
        return answer(4000, message, null);
    }

    public static JsonObject answer(int code, String message, Object body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("body", gson.toJsonTree(body));
        return answer;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Method method = paths.get(path);
        JsonObject answer;
        try {
            answer = method == null ? answer(4004, "没有这个接口：" + path, null)
                    : (JsonObject) method.invoke(null, request(exchange));
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            answer = answer(5000, "服务器错误：" + e.getCause(), null);
        } catch (Exception e) {
            answer = answer(5000, "服务器错误：" + e, null);
        }
        System.out.println("[backend] " + path + " -> " + answer.get("code") + " " + answer.get("message"));
        byte[] out = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject request;
        if (type != null && type.startsWith("multipart/")) {
            request = parts(new String(bytes, ISO_8859_1), "--" + type.substring(type.indexOf("boundary=") + 9));
        } else {
            request = bytes.length == 0 ? new JsonObject()
                    : new JsonParser().parse(new String(bytes, UTF_8)).getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                request.addProperty(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", UTF_8));
            }
        }
        return request;
    }

    private static JsonObject parts(String body, String boundary) {
        JsonObject request = new JsonObject();
        Pattern name = Pattern.compile(" name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher key = name.matcher(head);
            Matcher file = filename.matcher(head);
            key.find();
            if (file.find()) {
                JsonObject upload = new JsonObject();
                upload.addProperty("filename", file.group(1));
                upload.addProperty("data", Base64.getEncoder().encodeToString(data));
                if (!request.has(key.group(1))) {
                    request.add(key.group(1), new JsonArray());
                }
                request.getAsJsonArray(key.group(1)).add(upload);
            } else {
                request.addProperty(key.group(1), new String(data, UTF_8));
            }
        }
        return request;
    }
}

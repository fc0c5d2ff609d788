// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: one HTTP request and its answer.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.xll.common.basebean.BaseRespose;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpExchange ex;
    final String method;
    /** Decoded path parts, empty ones dropped. */
    final List<String> segs = new ArrayList<>();
    final byte[] body;
    /** Query and form parameters. */
    final Map<String, String> params = new HashMap<>();
    private JsonObject json;

    Call(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) segs.add(decode(s));
        }
        body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.contains("form-urlencoded")) {
            parseForm(text);
        } else if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(decode(pair.substring(0, i)), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The JSON body (empty object when the body is not JSON). */
    JsonObject json() {
        return json == null ? new JsonObject() : json;
    }

    /** A value from the JSON body, else from the query or form; null when absent. */
    String param(String name) {
        JsonElement e = json == null ? null : json.get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return params.get(name);
    }

    /** True when the request uses this method; otherwise answers 405. */
    boolean expect(String m) throws IOException {
        if (method.equals(m)) return true;
        raw(405, "method " + method + " not allowed");
        return false;
    }

    /** The app's JSON envelope, written by serializing BaseRespose itself. */
    static String envelope(boolean status, String msg, Object data) {
        BaseRespose<Object> r = new BaseRespose<>();
        r.setStatus(status);
        r.setMsg(msg);
        r.setData(data);
        return GSON.toJson(r);
    }

    /** HTTP 200 envelope with status true. */
    void ok(Object data) throws IOException {
        send(200, true, "ok", data);
    }

    /** HTTP 200 envelope with status false: RxHelper hands msg to the caller's _onError. */
    void fail(String msg) throws IOException {
        send(200, false, msg, null);
    }

    /** For the routes the app reads as a raw Response<String>: the HTTP code tells success. */
    void raw(int code, String msg, String... headers) throws IOException {
        send(code, code == 200, msg, null, headers);
    }

    void send(int code, boolean status, String msg, Object data, String... headers) throws IOException {
        send(code, envelope(status, msg, data).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", headers);
    }

    /** Writes the answer; headers are name/value pairs. */
    void send(int code, byte[] out, String type, String... headers) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        for (int i = 0; i + 1 < headers.length; i += 2) ex.getResponseHeaders().set(headers[i], headers[i + 1]);
        boolean empty = out.length == 0 || method.equals("HEAD");
        ex.sendResponseHeaders(code, empty ? -1 : out.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }
}

/*
 * Part of the stand-in for the app's web API server (see StandInServer): one HTTP request and its
 * answer, over com.sun.net.httpserver.
 */
package com.braririo.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    final HttpExchange exchange;
    final String method;
    /** Path segments, percent-decoded ('+' stays '+'), without empty ones. */
    final List<String> segments;
    final Map<String, String> query;
    final Map<String, String> params = new HashMap<>();
    /** The segments matched by a trailing "**" of the route. */
    List<String> rest = new ArrayList<>();
    private byte[] body;
    private boolean answered;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.segments = new ArrayList<>();
        String rawPath = exchange.getRequestURI().getRawPath();
        for (String raw : rawPath.split("/")) {
            if (!raw.isEmpty()) segments.add(percentDecode(raw));
        }
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
    }

    String param(String name) {
        return params.get(name);
    }

    int intParam(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Where the app reached this server, e.g. "http://127.0.0.1:8080/": the base of every URL handed out. */
    String base() {
        String host = header("Host");
        if (host == null) host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                body = out.toByteArray();
            }
        }
        return body;
    }

    /** The JSON body; an empty or non-object body gives an empty object. */
    JsonObject json() throws IOException {
        String text = new String(body(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** An application/x-www-form-urlencoded body. */
    Map<String, String> form() throws IOException {
        return parseForm(new String(body(), StandardCharsets.UTF_8));
    }

    boolean answered() {
        return answered;
    }

    void json(int status, Object value) throws IOException {
        send(status, "application/json; charset=utf-8", Json.COMPACT.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** A list written pretty-printed, so that it starts with "[" and a newline. */
    void prettyList(int status, List<?> value) throws IOException {
        String text = value.isEmpty() ? "[\n]" : Json.PRETTY.toJson(value);
        send(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void html(int status, String html) throws IOException {
        send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void text(int status, String text) throws IOException {
        send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(303, null, new byte[0]);
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        answered = true;
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        boolean noBody = bytes.length == 0 || method.equals("HEAD");
        exchange.sendResponseHeaders(status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Decodes %XX escapes only, so a '+' in a path (an e-mail, a token) keeps its meaning. */
    static String percentDecode(String raw) {
        if (raw.indexOf('%') < 0) return raw;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                try {
                    out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // a lone '%' is kept as it is
                }
            }
            byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}

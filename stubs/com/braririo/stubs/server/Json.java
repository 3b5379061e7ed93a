/*
 * Part of the stand-in for the app's web API server (see StandInServer): JSON helpers.
 * Answers are built as maps and lists and written with Gson; request bodies are read as Gson trees.
 */
package com.braririo.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    /** Compact output: lists start with "[{" and pass the app's response rewrite untouched. */
    static final Gson COMPACT = new GsonBuilder().serializeNulls().create();

    /** Pretty output: a non-empty list starts with "[\n", which the app wraps as {"results": …}. */
    static final Gson PRETTY = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private Json() {
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /** The errors and messages lists every BaseResponse of the app reads. */
    static Map<String, Object> base(List<String> errors, List<String> messages) {
        return obj("errors", errors, "messages", messages);
    }

    static Map<String, Object> ok(String... messages) {
        return base(new ArrayList<>(), new ArrayList<>(Arrays.asList(messages)));
    }

    static Map<String, Object> error(String... errors) {
        return base(new ArrayList<>(Arrays.asList(errors)), new ArrayList<>());
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String value = str(o, key);
        return value == null ? fallback : value;
    }

    static Integer integer(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double number(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Booleans as the app sends them: true/false, 1/0 or "1"/"0". */
    static Boolean bool(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.isEmpty()) return null;
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    static JsonArray array(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) return new JsonArray();
        return o.getAsJsonArray(key);
    }

    static JsonObject object(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) return null;
        return o.getAsJsonObject(key);
    }

    static List<Integer> ints(JsonArray array) {
        List<Integer> result = new ArrayList<>();
        for (JsonElement e : array) {
            try {
                result.add((int) e.getAsDouble());
            } catch (RuntimeException ignored) {
                // not a number: left out
            }
        }
        return result;
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }
}

/*
 * Reads single values or nested maps out of a JSON text by first converting it with
 * JsonToMapCached under the shared JSONCACHE name, then looking up a key in the resulting map.
 * Missing and empty-string values fall back to a caller default, and a missing nested map or whole
 * map becomes an empty map.
 */
package biz.garrinor.gamification.utils;

import biz.garrinor.util.json.JsonToMapCached;

import java.util.Collections;
import java.util.Map;

public final class GameUtils {

    private static final String JSONCACHE = "GAMIFICATIONCOMMAND";

    private GameUtils() {

    }

    /**
     * Only null and exactly "" count as empty, so a whitespace string such as " " or a zero number
     * is returned unchanged.
     */
    public static Object getProp(Map<String, Object> map, String property, Object ifEmpty) {
        Object value = map.get(property);
        if (value == null) {
            return ifEmpty;
        }
        if ("".equals(value)) {
            return ifEmpty;
        }

        return value;
    }

    public static Object getProp(String json, String property, Object ifEmpty) {
        JsonToMapCached jsonCached = new JsonToMapCached();
        Map<String, Object> map = jsonCached.convertJson(JSONCACHE, json);
        return getProp(map, property, ifEmpty);
    }

    public static Map<String, Object> getPropAsMap(String json, String property) {
        JsonToMapCached jsonCached = new JsonToMapCached();
        Map<String, Object> map = jsonCached.convertJson(JSONCACHE, json);
        // The cast is unchecked, so the caller relies on the property holding a JSON object.
        map = (Map<String, Object>) map.get(property);

        if (map == null) {
            // Collections.EMPTY_MAP is immutable, so callers must not add to the returned map.
            map = Collections.EMPTY_MAP;
        }

        return map;
    }

    public static Map<String, Object> asMap(String json) {
        JsonToMapCached jsonCached = new JsonToMapCached();
        Map<String, Object> map = jsonCached.convertJson(JSONCACHE, json);

        if (map == null) {
            map = Collections.EMPTY_MAP;
        }

        return map;
    }

}

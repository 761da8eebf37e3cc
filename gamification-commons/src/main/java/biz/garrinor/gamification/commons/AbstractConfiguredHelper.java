/*
 * Reads configuration values from a JSON string that each subclass supplies through getJson, which
 * is called again on every lookup. get returns the default when the property is missing, null or
 * an empty string; getRequired does the same and then throws IllegalArgumentException if even that
 * default is null or empty.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.utils.GameUtils;

import java.util.Map;

public abstract class AbstractConfiguredHelper {

    protected abstract String getJson();

    public Map<String, Object> getAll() {
        String json = getJson();
        return GameUtils.asMap(json);
    }

    public Object getRequired(String key) {
        return getRequired(key, null);
    }

    public Object getRequired(String key, Object defaultValue) {
        final Object value = get(key, defaultValue);

        if (value == null || "".equals(value)) {
            throw new IllegalArgumentException(key + " property can't be found in application configuration");
        }
        return value;
    }

    public Object get(String key, Object defaultValue) {
        String json = getJson();
        Object value = GameUtils.getProp(json, key, defaultValue);

        if (value == null || "".equals(value)) {
            value = defaultValue;
        }

        return value;
    }
}

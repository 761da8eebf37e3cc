package biz.garrinor.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's util library: parses a JSON object into a map once per cache name and
 * text. Null or empty text gives an empty map.
 */
public class JsonToMapCached {

	private static final Map<String, Map<String, Map<String, Object>>> CACHES = new ConcurrentHashMap<>();

	public Map<String, Object> convertJson(String cacheName, String json) {
		if (json == null || json.isEmpty()) {
			return Collections.emptyMap();
		}
		Map<String, Map<String, Object>> cache = CACHES.computeIfAbsent(cacheName, name -> new ConcurrentHashMap<>());
		return cache.computeIfAbsent(json, text -> Collections.unmodifiableMap(
				new Gson().<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() { }.getType())));
	}
}

package biz.garrinor.util.json;

import com.google.gson.Gson;

/**
 * Stand-in for the maker's util library: writes an object as JSON.
 */
public final class JsonUtils {

	private JsonUtils() {
	}

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
}

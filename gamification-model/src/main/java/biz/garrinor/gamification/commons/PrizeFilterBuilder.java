/*
 * Collects prize criteria in a lazily created map keyed by property name, and its add methods can
 * be chained. Adding the same criterion twice keeps only the last value.
 */
package biz.garrinor.gamification.commons;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class PrizeFilterBuilder {
	private Map<String, Object> filter;

	/**
	 * Returns the map itself, so changes made by the caller show up in later calls.
	 */
	public Map<String, Object> get() {
		if (filter == null) {
			filter = new HashMap<>();
		} 
		return filter;
	}
	
	public boolean isEmpty() {
		Map<String, Object> filter = get();
		return filter.isEmpty();
	}
	
	
	
	public PrizeFilterBuilder addForCountryCode(String countryCode) {
		// Validate.notEmpty throws IllegalArgumentException for a null or empty string, and the
		// map stays unchanged.
		Validate.notEmpty(countryCode,"country code is required for prize filter builder");
		Map<String, Object> filter = get();
		filter.put("countryCode", countryCode);
		return this;
	}
	
	public PrizeFilterBuilder addForCode(String code) {
		Validate.notEmpty(code,"code is required in prize filter builder");
		Map<String, Object> filter = get();
		filter.put("code", code);
		return this;
	}
	
	public PrizeFilterBuilder addForLocationTypeId(long locationTypeId) {
		Map<String, Object> filter = get();
		// The long is boxed to a Long value in the map.
		filter.put("locationTypeId", locationTypeId);
		return this;
	}
	
	public PrizeFilterBuilder addForEventTypeId(long eventTypeId) {
		Map<String, Object> filter = get();
		filter.put("eventTypeId", eventTypeId);
		return this;
	}
	
	public PrizeFilterBuilder addForPrizeTypeId(long prizeTypeId) {
		Map<String, Object> filter = get();
		filter.put("prizeTypeId", prizeTypeId);
		return this;
	}

}

package biz.garrinor.provider.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's provider library: sorted properties in the order they were added.
 */
public class SortBuilder {
	private final List<SortedProperty> properties = new ArrayList<>();

	public SortBuilder add(SortedProperty property) {
		properties.add(property);
		return this;
	}

	public List<SortedProperty> getProperties() {
		return properties;
	}
}

package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: a property to sort on and its direction.
 */
public class SortedProperty {
	private final String name;
	private final SortOrder order;

	public SortedProperty(String name, SortOrder order) {
		this.name = name;
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public SortOrder getOrder() {
		return order;
	}
}

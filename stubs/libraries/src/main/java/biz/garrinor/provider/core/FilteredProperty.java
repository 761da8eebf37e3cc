package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: one condition, property name, operator and value.
 */
public class FilteredProperty {
	private final String name;
	private final FilterOperator operator;
	private final Object value;

	public FilteredProperty(String name, FilterOperator operator, Object value) {
		this.name = name;
		this.operator = operator;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public FilterOperator getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}
}

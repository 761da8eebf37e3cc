package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: comparison of a filtered property.
 */
public enum FilterOperator {
	EQUAL, NOT_EQUAL, GREATER, GREATER_EQUALS, LESS_EQUALS, IN
}

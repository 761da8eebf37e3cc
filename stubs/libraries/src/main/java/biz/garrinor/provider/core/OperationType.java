package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: aggregate operations over a property.
 */
public enum OperationType {
	SUM
}

package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: direction of a sorted property.
 */
public enum SortOrder {
	ASC, DESC
}

package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: makes empty filter builders.
 */
public interface FilterBuilderFactory {
	FilterBuilder makeFilterBuilder();
}

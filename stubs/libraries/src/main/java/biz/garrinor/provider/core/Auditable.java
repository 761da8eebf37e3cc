package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: marker for entities whose changes are audited.
 */
public interface Auditable {
}

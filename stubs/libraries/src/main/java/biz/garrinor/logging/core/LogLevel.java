package biz.garrinor.logging.core;

/**
 * Stand-in for the maker's logging library: the level of a log entry.
 */
public enum LogLevel {
	WARN
}

package biz.garrinor.logging.core;

/**
 * Stand-in for the maker's logging library: writes a message for a class at a level.
 */
public interface LogWriter {
	void writeLog(LogLevel level, Class<?> source, String message);
}

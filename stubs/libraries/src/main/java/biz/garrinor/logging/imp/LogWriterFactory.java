package biz.garrinor.logging.imp;

import biz.garrinor.logging.core.LogWriter;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the maker's logging library: a LogWriter over java.util.logging.
 */
public final class LogWriterFactory {

	private LogWriterFactory() {
	}

	public static LogWriter makeLogWriter() {
		return (level, source, message) -> Logger.getLogger(source.getName()).log(Level.WARNING, message);
	}
}

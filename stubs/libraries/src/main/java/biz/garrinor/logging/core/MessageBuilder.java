package biz.garrinor.logging.core;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the maker's logging library: joins messages and stack traces into one text.
 */
public class MessageBuilder {
	private final StringWriter text = new StringWriter();

	public MessageBuilder addThrowable(Throwable throwable) {
		throwable.printStackTrace(new PrintWriter(text));
		return this;
	}

	public MessageBuilder addMessage(String message) {
		text.append(message).append(System.lineSeparator());
		return this;
	}

	public String getMessage() {
		return text.toString();
	}
}

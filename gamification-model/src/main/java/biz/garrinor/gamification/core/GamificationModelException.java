/*
 * Unchecked exception for model errors, so callers need not declare it; the second constructor
 * keeps the underlying cause.
 */
package biz.garrinor.gamification.core;

public class GamificationModelException extends RuntimeException {
	private static final long serialVersionUID = 2755133568028163135L;

	public GamificationModelException(String message) {
		super(message);
	}

	public GamificationModelException(String message, Throwable cause) {
		super(message,cause);
	}
}

/*
 * Unchecked exception for helper failures, built from a message alone or from a message with its
 * cause kept.
 */
package biz.garrinor.gamification.commons;

/**
 * Unchecked failure of a helper.
 */
public class CommonsException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CommonsException(String message) {
        super(message);
    }

    public CommonsException(String message, Throwable cause) {
        super(message, cause);
    }
}

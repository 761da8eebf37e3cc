package biz.garrinor.gamification.core;

/**
 * Unchecked failure of a business rule.
 */
public class BusinessException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public BusinessException(String message) {
    super(message);
  }
}

package biz.garrinor.virtualmoney.business;

/**
 * Stand-in for the maker's virtual-money library: an unchecked business rule failure.
 */
public class BusinessException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}

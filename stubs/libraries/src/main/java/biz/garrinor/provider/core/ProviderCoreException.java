package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: unchecked failure of a data provider.
 */
public class ProviderCoreException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ProviderCoreException(String message, Throwable cause) {
		super(message, cause);
	}
}

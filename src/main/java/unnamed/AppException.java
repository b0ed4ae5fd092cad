/*
 * Carries only a message; no cause or other fields are kept.
 */
package unnamed;

/**
 * Raised when a license cannot be read. Unchecked, because InitFile parses without a try.
 */
public class AppException extends RuntimeException {

	public AppException(String message) {
		super(message);
	}
	
}

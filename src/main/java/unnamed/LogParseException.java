/*
 * IOException that prepends a fixed bracketed tag to every message.
 */
package unnamed;

import java.io.IOException;

public class LogParseException extends IOException {
	
	public LogParseException(String expt) {
		super("[AbstractLogFile.ParseExpt] " + expt);
	}
}

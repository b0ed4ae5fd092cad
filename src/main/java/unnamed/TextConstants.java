/*
 * Holds one string constant, produced through EncodedStrings.decryptor when the class loads.
 */
package unnamed;

public class TextConstants {

	public static final String base64Text13 = EncodedStrings.decryptor.decrypt("");
	
}

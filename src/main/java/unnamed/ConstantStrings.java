/*
 * Holds one name, decrypted once through EncodedStrings.decryptor when the class is initialized.
 */
package unnamed;

public class ConstantStrings {

	public static final String nodeLicenseName = EncodedStrings.decryptor.decrypt("");
	
}

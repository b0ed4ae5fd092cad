/*
 * License subclass whose constructor forwards all arguments unchanged and whose type code is 0x0a.
 */
package unnamed;

public class EnterpriseLicense extends License {
	
	EnterpriseLicense(TransferInfo params, FlagSet flags, LongRecord limits) {
		super(params, flags, limits);
	}
	
	public final String getLicenseName() {
		return EncodedStrings.base64Text23;
	}

	public final int getTypeCode() {
		return 0x0a;
	}
	
}

/*
 * License subclass whose constructor forwards all arguments unchanged and whose type code is 0x0b.
 */
package unnamed;

public class UserLicense extends License {

	UserLicense(TransferInfo params, FlagSet flags, LongRecord limits) {
		super(params, flags, limits);
	}
	
	public final String getLicenseName() {
		return EncodedStrings.base64Text21;
	}

	public final int getTypeCode() {
		return 0x0b;
	}
	
}

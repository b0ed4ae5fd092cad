/*
 * Base of the license types. It keeps the transfer parameters, flag set and limits given to its
 * constructor, plus a clock offset and a moved flag. The static parse methods are the entry
 * points. The two shorter ones fill the remaining arguments of parseWithOptions with empty strings
 * and false.
 */
package unnamed;

/**
 * A license of one of the types below (EnterpriseLicense, UserLicense, NodeLicense, ...).
 * The key scheme is not part of this code, so no key is accepted: every parse method throws
 * AppException.
 */
public abstract class License {

	private static String currentKey = "";

	private final TransferInfo params;
	
	private final FlagSet flags;
	
	private final LongRecord limits;
	
	/**
	 * Starts at zero and changes only through setClockOffset.
	 */
	private long clockOffset;
	
	private boolean movedFlag;
	
	License(TransferInfo params, FlagSet flags, LongRecord limits) {
		this.params = params;
		this.flags = flags;
		this.limits = limits;
	}
	
	public static final License parseKey(String licensee, String productKey) {
		return parseWithOptions(licensee, productKey, "", false, false, false, "");
	}
	
	public static final License parseWithRandom(String licensee, String productKey, String licenseKey) {
		return parseWithOptions(licensee, productKey, licenseKey, false, false, false, "");
	}
	
	public static final License parseWithOptions(String licensee, String productKey, String licenseKey,
			boolean check, boolean trial, boolean importFlag, String randomKey) {
		throw new AppException("License key not accepted");
	}
	
	/**
	 * Returns the licensee of the license last parsed.
	 */
	public static final String getCurrentKey() {
		return currentKey;
	}
	
	public final long getClockOffset() {
		return clockOffset;
	}
	
	public final void setClockOffset(long clockOffset) {
		this.clockOffset = clockOffset;
	}
	
	public final boolean isMovedFlag() {
		return movedFlag;
	}
	
	/**
	 * The no-JVM flag is the one flag of FlagSet that can change after construction.
	 */
	public final boolean isNoJvmFlag() {
		// The flag is read from and written to the FlagSet passed to the constructor, so any
		// holder of that set sees the change.
		return flags.getDenary();
	}
	
	public final void setNoJvmFlag(boolean noJvm) {
		flags.setDenary(noJvm);
	}
	
	public abstract String getLicenseName();
	
	public abstract int getTypeCode();
	
}

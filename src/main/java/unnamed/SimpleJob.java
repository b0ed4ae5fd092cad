/*
 * A License variant with type code 12, whose name comes from a constant in EncodedStrings. The
 * constructor hands all its arguments to License.
 */
package unnamed;

public class SimpleJob extends License {
    SimpleJob(final TransferInfo param, final FlagSet flags, final LongRecord limits) {
        super(param, flags, limits);
    }
    
    public final String getLicenseName() {
        return EncodedStrings.base64Text174;
    }
    
    public final int getTypeCode() {
        return 12;
    }
}

/*
 * Defines a license whose name comes from ConstantStrings and whose type code is 5.
 */
package unnamed;

/**
 * Node license.
 *
 */
public class NodeLicense extends License {

    NodeLicense(TransferInfo p, FlagSet f, LongRecord l) {
        super(p, f, l);
    }

    public final String getLicenseName() {
        return ConstantStrings.nodeLicenseName;
    }

    public final int getTypeCode() {
        return 5;
    }

}

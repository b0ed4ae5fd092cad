package unnamed;

/**
 * The parameters a license is made from (also called LicenseParams).
 */
public class TransferInfo {
}

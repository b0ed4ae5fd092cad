package unnamed;

/**
 * Marker argument of the NetworkInterfaceLister constructor, which ignores it.
 */
class MacAddressParser3
{
}

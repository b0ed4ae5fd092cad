/*
 * A plain holder of a name and an address, with getters and setters.
 */
package unnamed;

/**
 * A name with an e-mail address. Both start empty.
 */
public class NamedAddress
{
  private String name = "";
  private String address = "";

  public NamedAddress()
  {
  }

  /**
   * Values are stored as given, so null can replace the empty defaults.
   */
  public NamedAddress(String name, String address)
  {
    this.name = name;
    this.address = address;
  }

  public final String getName()
  {
    return name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getAddress()
  {
    return address;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }
}

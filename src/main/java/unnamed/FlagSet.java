/*
 * Holds thirteen boolean flags fixed at construction, each read through its own getter; denary
 * alone can be changed later, through setDenary. The public constructor takes all thirteen values,
 * while the package-private one takes the first ten and leaves eleven, twelve and thirteen false.
 * No flag depends on another and no method combines them, so callers give each flag its meaning.
 */
package unnamed;

public class FlagSet
{
  private boolean primary;

  private boolean secondary;

  private boolean tertiary;

  private boolean quaternary;

  private boolean quinary;

  private boolean senary;

  private boolean septenary;

  private boolean octonary;

  private boolean nonary;

  private boolean denary;
  private boolean eleven;
  private boolean twelve;
  private boolean thirteen;

  /**
   * Sets eleven and twelve to false explicitly, while thirteen is never assigned and keeps Java's
   * default of false. The result is the same as the full constructor called with false, false,
   * false appended.
   */
  FlagSet(boolean primary, boolean secondary, boolean tertiary, boolean quaternary, boolean quinary, boolean senary, boolean septenary, boolean octonary, boolean nonary, boolean denary)
  {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.quaternary = quaternary;
    this.quinary = quinary;
    this.senary = senary;
    this.septenary = septenary;
    this.octonary = octonary;
    this.nonary = nonary;
    this.denary = denary;
    this.eleven = false;
    this.twelve = false;
  }

  public FlagSet(boolean primary, boolean secondary, boolean tertiary, boolean quaternary, boolean quinary, boolean senary, boolean septenary, boolean octonary, boolean nonary, boolean denary, boolean eleven, boolean twelve, boolean thirteen)
  {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.quaternary = quaternary;
    this.quinary = quinary;
    this.senary = senary;
    this.septenary = septenary;
    this.octonary = octonary;
    this.nonary = nonary;
    this.denary = denary;
    this.eleven = eleven;
    this.twelve = twelve;
    this.thirteen = thirteen;
  }

  public final boolean getPrimary()
  {
    return this.primary;
  }

  public final boolean getSecondary()
  {
    return this.secondary;
  }

  public final boolean getTertiary()
  {
    return this.tertiary;
  }

  public final boolean getQuaternary()
  {
    return this.quaternary;
  }

  public final boolean getQuinary()
  {
    return this.quinary;
  }

  public final boolean getSenary()
  {
    return this.senary;
  }

  public final boolean getSeptenary()
  {
    return this.septenary;
  }

  public final boolean getOctonary()
  {
    return this.octonary;
  }

  public final boolean getNonary()
  {
    return this.nonary;
  }

  public final boolean getDenary()
  {
    return this.denary;
  }

  public final boolean getEleven()
  {
    return this.eleven;
  }

  public final boolean getTwelve()
  {
    return this.twelve;
  }

  /**
   * The only mutator: the next getDenary on this instance returns the new value, and every other
   * flag stays as constructed.
   */
  public final void setDenary(boolean bNewValue)
  {
    this.denary = bNewValue;
  }

  public final boolean getThirteen()
  {
    return this.thirteen;
  }
}

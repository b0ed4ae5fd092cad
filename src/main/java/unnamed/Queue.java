/*
 * Declares a put, take and isEmpty contract, plus debug and info switches read once from system
 * properties. Info is on whenever debug is, or when its own property equals "true" ignoring case.
 */
package unnamed;

public abstract interface Queue
{
  public static final String debugProperty = System.getProperty("com.ixdaria.afc.adt.Queue.debug");
  public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
  public static final String infoProperty = System.getProperty("com.ixdaria.afc.adt.Queue.info");
  public static final boolean infoEnabled = (debugEnabled) || ("true".equalsIgnoreCase(infoProperty));

  public abstract void put(Object item);
  public abstract Object take();
  public abstract boolean isEmpty();
}

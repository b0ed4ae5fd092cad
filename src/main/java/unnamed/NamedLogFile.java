/*
 * Implementations supply a base name and a full path for a file.
 */
package unnamed;

/**
 * A file known by its path and base name.
 */
public interface NamedLogFile
{
  public abstract String getBaseName();

  public abstract String getPath();
}

/*
 * Static string helpers that treat both '/' and '\' as separators wherever they appear, so the
 * same code handles both styles of path on either platform. nameEnd and lastSeparator find the
 * last name in a path, and getParent, getName and getParentName build on them. The lone root "/"
 * and names after a drive root are special-cased so that a root keeps its separator. deleteAll and
 * deleteWithRetries work on the disk through java.io.File.
 */
package unnamed;

import java.io.File;

/**
 * Path helpers that work on both '/' and '\' separated paths.
 */
public class FileUtil
{
  private static final boolean isSeparator(char c)
  {
    return c == '/' || c == '\\';
  }

  /**
   * The length of the path without its trailing separators (a lone "/" is kept).
   */
  private static final int nameEnd(String path)
  {
    int end = path.length();
    // end > 1 keeps one character, so "/" stays "/" and "a//" ends after "a".
    while (end > 1 && isSeparator(path.charAt(end - 1)))
    {
      end--;
    }
    return end;
  }

  /**
   * The index of the last separator before end, or -1.
   */
  private static final int lastSeparator(String path, int end)
  {
    int i = end - 1;
    while (i >= 0 && !isSeparator(path.charAt(i)))
    {
      i--;
    }
    return i;
  }

  /**
   * Uses the platform separator throughout, folds repeated separators (but a leading "\\" of a UNC
   * path) and drops a trailing one unless the path is a root.
   */
  public static final String normalizePath(String path)
  {
    StringBuffer sb = new StringBuffer(path.length());
    for (int i = 0; i < path.length(); i++)
    {
      char c = path.charAt(i);
      if (isSeparator(c))
      {
        // i > 1 lets a second separator at index 1 through, so two leading separators are kept;
        // from index 2 on, a separator after a separator is dropped, so "a//b" becomes "a/b".
        if (i > 1 && isSeparator(path.charAt(i - 1)))
        {
          continue;
        }
        // Every kept separator becomes File.separatorChar, so the result depends on the platform:
        // on Windows "/a" becomes "\a".
        c = File.separatorChar;
      }
      sb.append(c);
    }
    String s = sb.toString();
    // Drops one trailing separator, but not from a one-character root or a three-character drive
    // root such as "C:\"; "a/" becomes "a".
    if (s.length() > 1 && isSeparator(s.charAt(s.length() - 1)) && !(s.length() == 3 && s.charAt(1) == ':'))
    {
      s = s.substring(0, s.length() - 1);
    }
    return s;
  }

  /**
   * The path one level up, or null for a path with no parent: a single name, "/", or a drive
   * root such as "C:\". "a/b" gives "a", "/a" gives "/", "C:\a" gives "C:\".
   */
  public static final String getParent(String path)
  {
    if (path == null)
    {
      return null;
    }
    // Trailing separators are skipped first, so "a/b/" gives "a", and "C:\" trims to "C:", which
    // has no separator and so gives null.
    int end = nameEnd(path);
    int i = lastSeparator(path, end);
    if (i < 0 || (i == 0 && end == 1) || (i == 2 && end == 3 && path.charAt(1) == ':'))
    {
      return null;
    }
    // A parent that is a root keeps its separator, so it stays a root path instead of becoming ""
    // or "C:".
    if (i == 0 || (i == 2 && path.charAt(1) == ':'))
    {
      return path.substring(0, i + 1);
    }
    return path.substring(0, i);
  }

  /**
   * The last name of a path, without any trailing separator.
   */
  public static final String getName(String path)
  {
    int end = nameEnd(path);
    // Example: "a/b//" trims to end 3 with its last separator at 1, giving "b"; a name without
    // separators is returned whole, and "/" gives "".
    return path.substring(lastSeparator(path, end) + 1, end);
  }

  /**
   * The name of the parent folder, or null when there is no parent.
   */
  public static final String getParentName(String path)
  {
    String parent = getParent(path);
    return parent == null ? null : getName(parent);
  }

  /**
   * The separator the path is written with: '\' when it has one and no '/', else '/'.
   */
  public static final char getSeparatorChar(String path)
  {
    // Paths that are mixed or have no separator give '/'; "a\b" gives '\' but "a\b/c" gives '/'.
    return (path.indexOf('\\') != -1 && path.indexOf('/') == -1) ? '\\' : '/';
  }

  /**
   * Deletes a file, or a folder with all it holds.
   */
  public static final boolean deleteAll(String path)
  {
    File f = new File(path);
    // listFiles is null for a plain file or an unreadable folder, so the loop is skipped and only
    // the delete is tried.
    File[] children = f.listFiles();
    for (int i = 0; children != null && i < children.length; i++)
    {
      // The children's results are ignored; if one remains, the folder's own delete below fails
      // and false is returned.
      deleteAll(children[i].getPath());
    }
    return f.delete();
  }

  /**
   * Clears the way for a file to be renamed onto this name: deletes it, trying up to the given
   * number of times, since a file still held open elsewhere may refuse at first.
   */
  public static final boolean deleteWithRetries(File file, int tries)
  {
    // A file that is already missing ends the loop at once and counts as a success.
    for (int i = 0; i < tries && file.exists(); i++)
    {
      if (file.delete())
      {
        return true;
      }
      try
      {
        // Sleeps after each failed try, the last one included, so n tries take about n × 100 ms at
        // most.
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    return !file.exists();
  }
}

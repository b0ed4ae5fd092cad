/*
 * Stores the values of one manifest item as given; every field is final and set once in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One directory or file read from a manifest by ManifestHandler. A directory holds its children
 * in entries.
 */
public class ManifestEntry
{
  /**
   * The list is stored as passed, not copied, so later changes to it show here.
   */
  final ArrayList entries;
  final String name;
  final boolean readOnly;
  final long modified;
  final long created;
  final long size;
  final boolean flag;

  ManifestEntry(ArrayList entries, String name, boolean readOnly, long modified, long created, long size, boolean flag)
  {
    this.entries = entries;
    this.name = name;
    this.readOnly = readOnly;
    this.modified = modified;
    this.created = created;
    this.size = size;
    this.flag = flag;
  }
}

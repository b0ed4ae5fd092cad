package unnamed;

/**
 * The log that owns a StringComparator.
 */
class DebugLog
{
}

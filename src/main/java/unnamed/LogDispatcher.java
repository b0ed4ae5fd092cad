/*
 * Each method takes the object to be logged; LogRedoThread passes its exceptions to dispatchError.
 */
package unnamed;

/**
 * Sends log calls out by level.
 */
public interface LogDispatcher
{
  void dispatchInfo(Object source);

  void dispatchError(Object source);

  void dispatchDebug(Object source);

  void dispatchTrace(Object source);

  void dispatchWarn(Object source);

  void dispatchFatal(Object source);

  void dispatchNotice(Object source);
}

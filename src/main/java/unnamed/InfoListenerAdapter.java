/*
 * Every method is empty, so events at a level that isn't overridden are ignored, and an instance
 * used as it is drops all events.
 */
package unnamed;

/**
 * Empty callbacks, so subclasses override only the levels they need.
 */
public class InfoListenerAdapter implements InfoListener
{
  public void doInfo(PayloadEvent pe)
  {
  }

  public void doError(PayloadEvent pe)
  {
  }

  public void doDebug(PayloadEvent pe)
  {
  }

  public void doTrace(PayloadEvent pe)
  {
  }

  public void doWarn(PayloadEvent pe)
  {
  }

  public void doFatal(PayloadEvent pe)
  {
  }

  public void doNotice(PayloadEvent pe)
  {
  }
}

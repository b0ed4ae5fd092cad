/*
 * Implements each DispatchListener callback as an empty method, so every event is ignored.
 */
package unnamed;

public class EventAdapter implements DispatchListener
{
  public void onBegin(PayloadEvent evt)
  {
  }

  public void onEnd(PayloadEvent evt)
  {
  }

  public void onFail(PayloadEvent evt)
  {
  }
}

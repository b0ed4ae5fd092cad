/*
 * Sends begin, end and fail notifications to the listeners kept by ListenerSupport. Each fire
 * method builds one PayloadEvent from this broadcaster and the given source, then hands that same
 * event to the matching callback of every listener in turn. A listener that is not a
 * DispatchListener makes the cast throw ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public class EventBroadcaster extends ListenerSupport
{
  public final void fireBegin(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = this.getListeners().iterator();
    while (it.hasNext())
    {
      DispatchListener l = (DispatchListener)it.next();
      l.onBegin(event);
    }
  }

  public final void fireEnd(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = this.getListeners().iterator();
    while (it.hasNext())
    {
      DispatchListener l = (DispatchListener)it.next();
      l.onEnd(event);
    }
  }

  public final void fireFail(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = this.getListeners().iterator();
    while (it.hasNext())
    {
      DispatchListener l = (DispatchListener)it.next();
      l.onFail(event);
    }
  }
}

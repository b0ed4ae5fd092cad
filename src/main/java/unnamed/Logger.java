/*
 * Sends log messages by level (info, error, debug, trace, warn, fatal, notice) to registered
 * listeners. Each dispatch method wraps its source in one PayloadEvent, with this logger as the
 * event's origin. It then calls the matching InfoListener method on every listener in registration
 * order. addListener accepts any EventListener, but every entry must be an InfoListener when a
 * dispatch runs, or the cast throws.
 */
package unnamed;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;

public class Logger implements LogDispatcher
{
  /**
   * Null when built with the no-argument constructor, so getOwner may return null.
   */
  private ReceiverConfig owner = null;
  private static final ConstantsHolder constants = new ConstantsHolder();
  private LinkedList listeners = new LinkedList();

  public Logger()
  {
  }

  public Logger(ReceiverConfig owner)
  {
    this.owner = owner;
  }

  public final ReceiverConfig getOwner()
  {
    return owner;
  }

  public final void addListener(EventListener l)
  {
    // Duplicates are kept: a listener added twice gets each event twice, and removeListener takes
    // away only one of its entries.
    listeners.add(l);
  }

  public final void removeListener(EventListener l)
  {
    listeners.remove(l);
  }

  public final void dispatchInfo(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doInfo(event);
    }
  }

  public final void dispatchError(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doError(event);
    }
  }

  public final void dispatchDebug(Object source)
  {
    // The debug text is the thread name followed directly by the source text, with no separator:
    // thread "main" and source "x" give "mainx". A null source throws NullPointerException at
    // toString.
    final StringBuffer sb = new StringBuffer();
    sb.append(Thread.currentThread().getName());
    sb.append(source.toString());
    final PayloadEvent event = new PayloadEvent(this, sb.toString());
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doDebug(event);
    }
  }

  public final void dispatchTrace(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doTrace(event);
    }
  }

  public final void dispatchWarn(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doWarn(event);
    }
  }

  public final void dispatchFatal(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doFatal(event);
    }
  }

  public final void dispatchNotice(Object source)
  {
    final PayloadEvent event = new PayloadEvent(this, source);
    Iterator it = listeners.iterator();
    while (it.hasNext())
    {
      InfoListener l = (InfoListener)it.next();
      l.doNotice(event);
    }
  }
}

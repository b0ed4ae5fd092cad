/*
 * Callback contract for begin, end and fail notifications, each carrying a PayloadEvent.
 */
package unnamed;

import java.util.EventListener;

public interface DispatchListener extends EventListener
{
  public abstract void onBegin(PayloadEvent event);

  public abstract void onEnd(PayloadEvent event);

  public abstract void onFail(PayloadEvent event);
}

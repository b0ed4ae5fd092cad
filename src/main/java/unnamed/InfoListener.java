/*
 * One callback per log level, each taking the PayloadEvent; an implementor must provide all seven
 * or extend InfoListenerAdapter and override only the levels it needs.
 */
package unnamed;

import java.util.EventListener;

/**
 * Receives the events a Logger dispatches, one method a level.
 */
public interface InfoListener extends EventListener
{
  void doInfo(PayloadEvent pe);

  void doError(PayloadEvent pe);

  void doDebug(PayloadEvent pe);

  void doTrace(PayloadEvent pe);

  void doWarn(PayloadEvent pe);

  void doFatal(PayloadEvent pe);

  void doNotice(PayloadEvent pe);
}

/*
 * Output side of a connection that RpsHandler.writeOption writes to. It supplies a logger for
 * reconnect messages and a way to reopen the connection.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The sending end of a connection that RpsHandler.writeOption writes frames to, and may open again
 * when a reconnect is due.
 */
public interface RpsChannel
{
  public abstract OutputStream getOutputStream() throws IOException;

  /**
   * The logger for reconnect messages, or null.
   */
  public abstract Logger getLogger();

  public abstract void reconnect() throws IOException;
}

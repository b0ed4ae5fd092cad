package unnamed;

import java.io.InputStream;
import java.net.ServerSocket;

import javax.net.ssl.KeyManagerFactory;

/**
 * Makes the SSL server sockets of the receivers; JvmSslSocketFactory is the implementation.
 */
public abstract class SecureSocketFactory
{
  /**
   * The algorithm of the key managers that read the server's key store.
   */
  protected static final String keyManagerAlgorithm = KeyManagerFactory.getDefaultAlgorithm();

  /**
   * Opens an SSL server socket on the port (on all local addresses when bind_address is null or
   * empty), using the key of the JKS key store read from keyStoreIn.
   */
  public abstract ServerSocket createServerSocket(String bind_address, int port, int backlog,
      InputStream keyStoreIn, String keyStorePassword);
}

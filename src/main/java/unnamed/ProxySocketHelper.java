/*
 * connectViaProxy and connectViaAuthProxy both build on connect. connect sends an HTTP CONNECT
 * request on an already connected socket and reads the proxy's reply header. When the status is
 * 200, the socket is left carrying the tunnel. createServerSocket reads the key store through
 * SecureSocketFactory.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Base64;

/**
 * Socket helpers: the SSL server socket of a secure receiver, and the tunnel that an HTTP proxy
 * opens with CONNECT for JvmSslSocketFactory's proxied sockets.
 */
public class ProxySocketHelper
{
  /**
   * Opens the receiver's SSL server socket on its host, port and backlog, with the key of its key
   * store file and password.
   */
  public static final ServerSocket createServerSocket(ReceiverConfig rc) throws IOException
  {
    SecureSocketFactory factory = new JvmSslSocketFactory();
    InputStream in = new FileInputStream(rc.getKeyStoreName());
    try
    {
      return factory.createServerSocket(rc.getHost(), rc.getPort(), rc.getBacklog(), in,
                                        rc.getKeyStorePassword());
    }
    finally
    {
      // The key store stream is closed as soon as the factory returns, so the factory must finish
      // reading it during the call.
      in.close();
    }
  }

  /**
   * Asks the proxy that socket is connected to for a tunnel to host and port.
   */
  public static final void connectViaProxy(Socket socket, String host, int port,
                                           String proxyUsername, String proxyPassword) throws IOException
  {
    connect(socket, host, port, "");
  }

  /**
   * As connectViaProxy, logging on to the proxy with basic authentication.
   */
  public static final void connectViaAuthProxy(Socket socket, String host, int port,
                                               String proxyUsername, String proxyPassword) throws IOException
  {
    // The token is the Base64 form of user:password in UTF-8, as basic authentication expects.
    String token = Base64.getEncoder().encodeToString((proxyUsername + ":" + proxyPassword).getBytes("UTF8"));
    connect(socket, host, port, "Proxy-Authorization: Basic " + token + "\r\n");
  }

  private static final void connect(Socket socket, String host, int port, String headers) throws IOException
  {
    OutputStream out = socket.getOutputStream();
    // Each extra header ends with CRLF, and one more CRLF ends the request; the text is sent as
    // ISO-8859-1.
    out.write(("CONNECT " + host + ":" + port + " HTTP/1.0\r\n" + headers + "\r\n").getBytes("ISO-8859-1"));
    out.flush();
    InputStream in = socket.getInputStream();
    String status = readLine(in);
    // The response headers end with an empty line; the tunnel starts after it.
    while (readLine(in).length() > 0)
    {
    }
    // The code is the second space-separated word. HTTP/1.0 200 Connection established passes,
    // while HTTP/1.1 407 Proxy Authentication Required throws.
    String[] parts = status.split(" ");
    if (parts.length < 2 || !"200".equals(parts[1]))
    {
      throw new IOException("[ProxySocketHelper.connect] Proxy refused the tunnel to " + host + ":" + port + ": " + status);
    }
  }

  /**
   * Reads one byte at a time, so no byte after the header is consumed and lost from the tunnel. CR
   * is dropped and LF ends the line.
   */
  private static final String readLine(InputStream in) throws IOException
  {
    StringBuffer sb = new StringBuffer();
    int c;
    while ((c = in.read()) != '\n')
    {
      if (c == -1)
      {
        throw new IOException("[ProxySocketHelper.readLine] Proxy closed the connection");
      }
      if (c != '\r')
      {
        sb.append((char) c);
      }
    }
    return sb.toString();
  }
}

/*
 * Offers only getInstance(String), init and the two factories, fewer members than the JDK class.
 */
package com.sun.net.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the com.sun.net.ssl.SSLContext that left the JDK in version 13: hands every call on
 * to javax.net.ssl.SSLContext.
 */
public class SSLContext
{
  private final javax.net.ssl.SSLContext context;

  private SSLContext(javax.net.ssl.SSLContext context)
  {
    this.context = context;
  }

  public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException
  {
    return new SSLContext(javax.net.ssl.SSLContext.getInstance(protocol));
  }

  public final void init(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random)
      throws KeyManagementException
  {
    context.init(keyManagers, trustManagers, random);
  }

  public final SSLSocketFactory getSocketFactory()
  {
    return context.getSocketFactory();
  }

  public final SSLServerSocketFactory getServerSocketFactory()
  {
    return context.getServerSocketFactory();
  }
}

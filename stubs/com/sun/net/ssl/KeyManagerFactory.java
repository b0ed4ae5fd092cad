/*
 * Only getInstance(String), init and getKeyManagers exist; the JDK class had more members.
 */
package com.sun.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;

/**
 * Stand-in for the com.sun.net.ssl.KeyManagerFactory that left the JDK in version 13: hands every
 * call on to javax.net.ssl.KeyManagerFactory.
 */
public class KeyManagerFactory
{
  private final javax.net.ssl.KeyManagerFactory factory;

  private KeyManagerFactory(javax.net.ssl.KeyManagerFactory factory)
  {
    this.factory = factory;
  }

  public static KeyManagerFactory getInstance(String algorithm) throws NoSuchAlgorithmException
  {
    return new KeyManagerFactory(javax.net.ssl.KeyManagerFactory.getInstance(algorithm));
  }

  public final void init(KeyStore keyStore, char[] password)
      throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    factory.init(keyStore, password);
  }

  public final KeyManager[] getKeyManagers()
  {
    return factory.getKeyManagers();
  }
}

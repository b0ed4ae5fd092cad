package com.sun.net.ssl;

/**
 * Stand-in for the com.sun.net.ssl.TrustManager that left the JDK in version 13: a
 * javax.net.ssl.TrustManager, which SSLContext hands on as it is.
 */
public interface TrustManager extends javax.net.ssl.TrustManager
{
}

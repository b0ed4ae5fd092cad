/*
 * Registers no services, unlike the JDK provider it is named for.
 */
package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the old JSSE provider class that left the JDK: it bears the name of the JDK's own
 * SunJSSE provider, which is installed already and does the work, so adding this one changes
 * nothing.
 */
public final class Provider extends java.security.Provider
{
  public Provider()
  {
    super("SunJSSE", 1.0, "Stand-in for com.sun.net.ssl.internal.ssl.Provider; see the JDK's SunJSSE");
  }
}

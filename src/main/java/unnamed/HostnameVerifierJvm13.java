/*
 * Reads the subject of the first peer certificate, parses it as an LDAP distinguished name and
 * accepts the session when any CN equals the host. Only exact names match; wildcards and subject
 * alternative names are not looked at.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.SSLSession;

/**
 * Checks that an SSL session belongs to the host a client socket was opened to: the common name
 * (CN) of the peer certificate must be that host name, ignoring case.
 */
public class HostnameVerifierJvm13
{
  public final boolean verifySslSession(String host, SSLSession session)
  {
    try
    {
      // Index 0 is the peer's own certificate; the entries after it are its chain.
      X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
      LdapName name = new LdapName(cert.getSubjectX500Principal().getName());
      for (Iterator it = name.getRdns().iterator(); it.hasNext();)
      {
        Rdn rdn = (Rdn) it.next();
        if ("CN".equalsIgnoreCase(rdn.getType()) && host.equalsIgnoreCase(rdn.getValue().toString()))
        {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      // An unverified peer or an unreadable name fails the check.
    }
    return false;
  }
}

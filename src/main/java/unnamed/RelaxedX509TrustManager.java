/*
 * An X509 trust manager that reads the JVM's default trust store once, at construction, and judges
 * server chains itself. checkServerTrusted walks the chain from the leaf, and every certificate
 * must lie within its validity dates. The walk succeeds when a certificate equals one of the two
 * embedded CA certificates, or names as its issuer the subject of a trust-store certificate whose
 * key verifies it. Otherwise the next chain entry must be a CA and must verify the current
 * certificate. Client chains are only printed, and the debug flag adds console output.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.X509TrustManager;

/**
 * <p>This trsut manager is used to relax the certificate checking process when 
 * communicating with SSL server.
 * If the debug system property is set to "true", the checking 
 * process will print the certificate DN values on screen.</p>
 * 
 */
public class RelaxedX509TrustManager implements X509TrustManager, com.sun.net.ssl.TrustManager
{
    /**
     * Null when no trust store file was found; otherwise sized to the store's entry count.
     * getAcceptedIssuers returns it as is.
     */
    private X509Certificate[] trustedCertificates = null;
    /**
     * Joins the lines of the embedded PEM text.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Read once when the class loads; changing the property later has no effect.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.debug"));
    
    /**
     * <p>Constructor.</p>
     */
    public RelaxedX509TrustManager()
    {
        // The trust store is read once per instance, and JvmSslSocketFactory builds a single
        // instance in its static block.
        loadTrustStore();
    }

    /**
     * <p>For validating peer certificates.
     * This method prints the issuer of each certificate in the chain.</p>
     * 
     * @param chain the peer certificate chain.
     * @param authType the authentication type based on the client certificate.
     */
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
    {
        String subjectDN = null;
        
        // A null chain is skipped. The method only prints and throws nothing, so every client
        // chain passes.
        for (int i = 0; chain != null && i < chain.length; i ++)
        {
            subjectDN = chain[i].getIssuerDN().getName(); 
            System.out.println("[RelaxedX509TrustManagerJVM14.checkClientTrusted][Certificate]" + subjectDN);
        }        
    }

    /**
     * <p>Validates server certificates. 
     * This method prints the X509 certificates information if debugging is enabled.</p>
     * 
     * @param chain peer certificate chain.
     * @param authType authentication type based on the client certificate.
     * @exception CertificateException throws an exception is the server certificate is invalid.
     */
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // trusted becomes true only on a match against an embedded CA or a trust-store issuer;
        // running out of chain without one fails below.
        boolean trusted = false;
        
        try
        {
            // Both embedded certificates are parsed on every call; a parse failure goes to the
            // catch block and rejects the chain.
            X509Certificate root = null, alternateCA = getAlternateCaCertificate(), builtInCA = getBuiltInCaCertificate();
            
            String subjectDN = null;
            
            for (int i = 0; chain != null && i < chain.length; i ++)
            {
                root = chain[i];
                
                if (debug)
                {
                    subjectDN = root.getIssuerDN().getName(); 
                    System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate]" + 
                            "CertNumber: " + (i+1) + " out of " + chain.length + ", " + 
                            "Issuer:" + subjectDN + 
                            ", Cert Name:" + root.getSubjectDN().toString());
                    System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate]Cert NotBefore: " + root.getNotBefore().toString());
                    System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate]Cert NotAfter: " + root.getNotAfter().toString());
                }
                    
                // checkValidity throws for an expired or not-yet-valid certificate, and the catch
                // block turns that into a CertificateException. Dates are checked before any trust
                // match, so an embedded CA that is out of date also fails.
                root.checkValidity();
               
                // if the certificate is one of the built-in ones, then assume this is trusted
                if (root.equals(alternateCA) || 
                        root.equals(builtInCA))
                {
                    trusted = true;
                }  
                
                // loop through the accepted issuers certificates if exists,
                // and check to see if the certificate is produced by a trusted CA
                for (int ii = 0; trustedCertificates != null && ii < trustedCertificates.length; ii ++)
                {
                    if (debug)
                    {
                        subjectDN = trustedCertificates[ii].getIssuerDN().getName(); 
                        System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][InternalCertificate]" +
                                subjectDN);
                    }
                    
                    // Matching is by distinguished name only, so the signature check that follows
                    // is what ties the certificate to that trust-store entry. If verify throws,
                    // the catch rejects the whole chain without trying later entries that share
                    // the subject.
                    if (root.getIssuerDN().equals(trustedCertificates[ii].getSubjectDN()))
                    {
                        if (debug)
                        {
                            System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][InternalCertificate]" +
                                    " Certificate issued by trusted CA: " + 
                                    trustedCertificates[ii].getIssuerDN().toString());
                        }
                        
                        // if the certificate is issued by a trusted certificate, then ensure
                        // the signature was produced by the public key of the trusted certificate
                        // and assume this is trusted
                        root.verify(trustedCertificates[ii].getPublicKey());
                        
                        if (debug)
                        {
                            System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][InternalCertificate]" +
                                    " Signed by trusted CA public key: " + 
                                    trustedCertificates[ii].getIssuerDN().toString());
                        }
                        
                        trusted = true;
                        break;
                    }
                }
                
                // Success at any link ends the walk, and the rest of the chain is not examined.
                // Example: chain [leaf, intermediate, root] with only the intermediate's issuer in
                // the trust store; the leaf matches nothing, the intermediate must be a CA and
                // verify the leaf, then it matches at i = 1 and the loop stops.
                if (trusted)
                {
                    break;
                }
                else
                {
                    if (debug)
                    {
                        System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate] " +
                                "SubjectDN=" + root.getSubjectDN().toString());
                        System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate] " +
                                "IssuerDN=" + root.getIssuerDN().toString());
                        System.out.println("[RelaxedX509TrustManagerJVM14.checkServerTrusted][Certificate] " +
                                "PublicKey=" + root.getPublicKey().toString());
                    }

                    // The last entry has no successor, so if it matched nothing the loop ends with
                    // trusted still false.
                    if (i < chain.length - 1)
                    {
                        if (!isCertificateAuthority(chain[i + 1], alternateCA, builtInCA))
                        {
                            throw new CertificateException("Issuer certificate is not a CA: " + 
                                    chain[i + 1].getSubjectDN().toString());
                        }
                        
                        // The next certificate's public key must verify the current one; otherwise
                        // verify throws and the catch rejects the chain.
                        root.verify(chain[i + 1].getPublicKey());
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Every failure leaves as a new CertificateException that carries only this message.
            // chain.toString gives the array's identity string, not the certificates. The message
            // is printed even when debug is off, and twice when it is on.
            String errMsg = "[RelaxedX509TrustManagerJVM14.checkServerTrusted] " +
                    "Exception=" + e.getMessage() + " Chain=" + chain.toString();
            
            if (debug)
            {
                System.out.println(errMsg);
            }
            
            System.out.println(errMsg);
            throw new CertificateException(errMsg);
        }
       
        // Reached when nothing threw but no link matched, including when the chain is empty.
        if (!trusted)
        {
            String errMsg = "[RelaxedX509TrustManagerJVM14.checkServerTrusted] Cannot find a valid CA. " +
                    "Chain=" + chain.toString();
            
            if (debug)
            {
                System.out.println(errMsg);
            }
            
            throw new CertificateException(errMsg);
        }
        
    }
    
    /**
     * <p>Tests if the given certificate may sign other certificates.</p>
     */
    private static boolean isCertificateAuthority(X509Certificate cert, X509Certificate alternateCA, X509Certificate builtInCA)
    {
        // getBasicConstraints returns -1 for a certificate that is not a CA and its path length
        // limit otherwise, so any non-negative value counts. The two embedded certificates count
        // whatever their extensions say.
        return cert.getBasicConstraints() != -1 || cert.equals(alternateCA) || cert.equals(builtInCA);
    }
    
    /**
     * <p>Returns an array of certificate authority certificates which are trusted for authenticating peers. </p>
     * 
     * @return an array of trusted certificates.
     */
    public final X509Certificate[] getAcceptedIssuers()
    {
        // Hands out the field itself, which may be null; changing the returned array changes this
        // manager's trusted set.
        return trustedCertificates;
    }

    /**
     * <p>Returns the built-in CA certificate.</p>
     * 
     * @return the built-in CA certificate.
     * @exception CertificateException if there was an error with the certificate.
     */
    public static final X509Certificate getBuiltInCaCertificate() throws CertificateException
    {             
        // Parsed from the embedded PEM text on every call, so each call returns a new object.
        // Certificate equality compares encoded forms, so the equals checks above still match.
        return parseCertificate(
                "-----BEGIN CERTIFICATE-----" + lineSeparator +
                "MIIEADCCAugCAQAwDQYJKoZIhvcNAQEEBQAwgcUxCzAJBgNVBAYTAkNOMRYwFAYD" + lineSeparator +
                "VQQIEw1Ib25nIEtvbmcgU0FSMRIwEAYDVQQHEwlIb25nIEtvbmcxJjAkBgNVBAoT" + lineSeparator +
                "HUFoc2F5IFN5c3RlbXMgQ29ycG9yYXRpb24gTHRkMR4wHAYDVQQLExVDZXJ0aWZp" + lineSeparator +       
                "Y2F0ZSBBdXRob3JpdHkxJTAjBgNVBAMTHEFoc2F5IFN5c3RlbXMgQ29ycG9yYXRp" + lineSeparator +
                "b24gQ0ExGzAZBgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTAeFw0wODA1MTUwNDM0" + lineSeparator +
                "MzhaFw0xODA1MTMwNDM0MzhaMIHFMQswCQYDVQQGEwJDTjEWMBQGA1UECBMNSG9u" + lineSeparator +
                "ZyBLb25nIFNBUjESMBAGA1UEBxMJSG9uZyBLb25nMSYwJAYDVQQKEx1BaHNheSBT" + lineSeparator +
                "eXN0ZW1zIENvcnBvcmF0aW9uIEx0ZDEeMBwGA1UECxMVQ2VydGlmaWNhdGUgQXV0" + lineSeparator +       
                "aG9yaXR5MSUwIwYDVQQDExxBaHNheSBTeXN0ZW1zIENvcnBvcmF0aW9uIENBMRsw" + lineSeparator +
                "GQYJKoZIhvcNAQkBFgxjYUBhaHNheS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IB" + lineSeparator +
                "DwAwggEKAoIBAQDWAocnXllGSmyJkj6rhWUYJDQ5Rc5vo1b59eoIJK+apWjwjT1J" + lineSeparator +
                "URuOmjDwdSYSgU3H8ErArXSry4C+/57tI0QCnVm8RYuGV7fNgU9bkFogF/HThUn1" + lineSeparator +
                "CqHA0XbgacU0U1FWGOy0ZDxA/zFoHl90YJO3LR5EP8qS4UQTivcbkxZlHq+QapAr" + lineSeparator +
                "HZXLfToIrFH9fuQHeZjahkAY2j4R+NCGPqm+D7t8yzw4GpFR6gJ+pZLy8/nbwC1l" + lineSeparator +
                "8gtf7eCoCVtsqoN2xFL47mcLmgLl/IzcZ5sDZ+TM42A62fQOWJolOE3BR+/sF5PF" + lineSeparator +
                "oQJZXnL87DEneswqCDrkLMcrWk5Prkyv4TkJAgMBAAEwDQYJKoZIhvcNAQEEBQAD" + lineSeparator +
                "ggEBADlpSYYh9kaJzoO2oD8f1EkdCMrkrmSZ8OhcB0xgQmXl+JK/AncwT1zvkEB6" + lineSeparator +
                "uiCfR6TWLwCspDQHCg2SnvwrFy792MG7TvI3YJMG5Lxi0uiQgnIu8ivGhZV8jBkB" + lineSeparator +
                "vHCSWibCOr5tq65JtIPQJDHXJ+tOQ2gNF7UMPcfcL+OkJxi5AedvCEoLpCl+CpZ5" + lineSeparator +
                "n0FQ8zEtXZY66e6gj+0Asm74HnpoYOU3oRoNgbbdLnlcIEAYUfSv30mXIzkCMSZZ" + lineSeparator +
                "EyrO9J7oADjpzVWIkz8PbK4U57DT80JnDsWDUeZpVa/F0u6WMWTZIoV6NqjZ/IJU" + lineSeparator +
                "UmbO2uvCBjb1q/BGcMvKP483NoU=" + lineSeparator + 
                "-----END CERTIFICATE-----");
    }
    
    /**
     * <p>Returns the alternate built-in CA certificate.</p>
     * 
     * @return the alternate built-in CA certificate.
     * @exception CertificateException if there was an error with the certificate.
     */
    public static final X509Certificate getAlternateCaCertificate() throws CertificateException
    {
        // Parsed again on each call, like the built-in certificate.
        return parseCertificate(
                "-----BEGIN CERTIFICATE-----"  + lineSeparator +
                "MIID8TCCA1qgAwIBAgIBADANBgkqhkiG9w0BAQQFADCBsjELMAkGA1UEBhMCQ04x" + lineSeparator +
                "FjAUBgNVBAgTDUhvbmcgS29uZyBTQVIxEjAQBgNVBAcTCUhvbmcgS29uZzEhMB8G" + lineSeparator +
                "A1UEChMYTGVic2hhbWEgQ29tcGFueSBMaW1pdGVkMR4wHAYDVQQLExVDZXJ0aWZp" + lineSeparator +      
                "Y2F0ZSBBdXRob3JpdHkxFDASBgNVBAMTC0xlYnNoYW1hIENBMR4wHAYJKoZIhvcN" + lineSeparator +
                "AQkBFg9jYUBsZWJzaGFtYS5jb20wHhcNMDEwNjI4MDIzMzU1WhcNMjgxMTEzMDIz" + lineSeparator +
                "MzU1WjCBsjELMAkGA1UEBhMCQ04xFjAUBgNVBAgTDUhvbmcgS29uZyBTQVIxEjAQ" + lineSeparator +
                "BgNVBAcTCUhvbmcgS29uZzEhMB8GA1UEChMYTGVic2hhbWEgQ29tcGFueSBMaW1p" + lineSeparator +       
                "dGVkMR4wHAYDVQQLExVDZXJ0aWZpY2F0ZSBBdXRob3JpdHkxFDASBgNVBAMTC0xl" + lineSeparator +       
                "YnNoYW1hIENBMR4wHAYJKoZIhvcNAQkBFg9jYUBsZWJzaGFtYS5jb20wgZ8wDQYJ" + lineSeparator +       
                "KoZIhvcNAQEBBQADgY0AMIGJAoGBAOkxLHEXv5BeA7UGEUXms8/Nf+6yZk7GW+qg" + lineSeparator +       
                "HyHJkkN+52lSpquSF1XNr770KOQYagIfo0f1kNBs63ilTCrtLg3S8PX6en0Gg4rK" + lineSeparator +       
                "AK5I751WUf3vi2QbJ7UrCNKAdfDSBp8k2uzFpMPGhKtMLg38mzUAnOz32tUejN4n" + lineSeparator +       
                "5TtiC6yvAgMBAAGjggETMIIBDzAdBgNVHQ4EFgQUvUW/XCQcdgPP0umHSSrhdQdv" + lineSeparator +       
                "1Ycwgd8GA1UdIwSB1zCB1IAUvUW/XCQcdgPP0umHSSrhdQdv1YehgbikgbUwgbIx" + lineSeparator +       
                "CzAJBgNVBAYTAkNOMRYwFAYDVQQIEw1Ib25nIEtvbmcgU0FSMRIwEAYDVQQHEwlI" + lineSeparator +       
                "b25nIEtvbmcxITAfBgNVBAoTGExlYnNoYW1hIENvbXBhbnkgTGltaXRlZDEeMBwG" + lineSeparator +       
                "A1UECxMVQ2VydGlmaWNhdGUgQXV0aG9yaXR5MRQwEgYDVQQDEwtMZWJzaGFtYSBD" + lineSeparator +       
                "QTEeMBwGCSqGSIb3DQEJARYPY2FAbGVic2hhbWEuY29tggEAMAwGA1UdEwQFMAMB" + lineSeparator +       
                "Af8wDQYJKoZIhvcNAQEEBQADgYEACXXUKwJwdfy0LES4+ZtSyogSRhcu6rukrA+n" + lineSeparator +       
                "+r5UIDP20EXFQVFKoKJksabI+6ibXEBgu151Znljm8YB0kupErVy3tsS7W8nstH2" + lineSeparator +
                "bmDeurTGNtbeFnO4FahIOZw56lYuVx/hR5pcbjTEhzTgteIzcEduq5cLHmJMvthZ" + lineSeparator +
                "cL7Xogw=" + lineSeparator +        
                "-----END CERTIFICATE-----");
    }
    
    /**
     * <p>Parses the certificate.</p>
     * 
     * @param cer the property encoded certificate string.
     * @return the certificate.
     * @exception CertificateException if there was an error with the certificate.
     */
    public static final X509Certificate parseCertificate(String cer) throws CertificateException
    {
        // PEM text is ASCII, so the platform charset yields the same bytes; the factory accepts
        // the Base64 form between its BEGIN and END lines.
        return (X509Certificate) CertificateFactory.getInstance("X509")
            .generateCertificate(new ByteArrayInputStream(cer.getBytes()));        
    }
    
    /**
     * <p>Loads the trust store from the JKS keystore file.</p>
     * 
     */
    private final void loadTrustStore()
    {
        File file = null;
        
        String javaHome = System.getProperty("java.home");
        
        String jssecacerts = javaHome + File.separator + "lib" + File.separator + "security" + File.separator + "jssecacerts";
        
        String cacerts = javaHome + File.separator + "lib" + File.separator + "security" + File.separator + "cacerts";
        
        // Search order: the javax.net.ssl.trustStore property if set, used even when that file is
        // missing; else jssecacerts under the JRE's lib/security; else cacerts there. If none
        // applies, file stays null and loadCertificates leaves trustedCertificates null.
        String store = System.getProperty("javax.net.ssl.trustStore");
        
        if (store != null)
        {
            file = new File(store);
        }
        else
        {
            if (new File(jssecacerts).exists())
            {
                file = new File(jssecacerts);
            }
            else if (new File(cacerts).exists())
            {
                file = new File(cacerts);
            }
        }
        
        loadCertificates(file);
    }
    
    /**
     * <p>Loads the certificates store from the specified file.</p>
     * 
     * @param trustFile the trust store file containing the certificates.
     */
    private final void loadCertificates(File trustFile)
    {
        if (trustFile == null || !trustFile.exists())
        {
            return;
        }

        try
        {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            // A null password loads the store without checking its integrity; trusted certificate
            // entries can still be read.
            keyStore.load(new FileInputStream(trustFile), null);
            
            // The array is made before the empty check, so an empty store gives a zero-length
            // array rather than null.
            trustedCertificates = new X509Certificate[keyStore.size()];
            
            if (keyStore.size() == 0)
            {
                return;
            }
            
            String alias = null;
            Enumeration enu = keyStore.aliases();
            
            int i = 0;
            while (enu.hasMoreElements())
            {
                alias = (String) enu.nextElement();
                // Entries follow the alias enumeration order, one slot per alias, up to
                // keyStore.size().
                trustedCertificates[i] = (X509Certificate) keyStore.getCertificate(alias);
                i++;
            }
        }
        catch (Exception e)
        {
            // A failure is only reported on stderr. checkServerTrusted then relies on the embedded
            // CAs and on whatever entries were already set.
            System.err.println("[SSLSocketJVM14.RelaxedX509TrustManager] Could not load java cacerts file '" + 
                    trustFile.toString() + "' Error='" + e.getMessage() + "'");
        }

        
    }
}

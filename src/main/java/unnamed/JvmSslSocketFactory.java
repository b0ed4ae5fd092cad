/*
 * Builds SSL client and server sockets on the com.sun.net.ssl API. A static block creates one
 * shared SSLSocketFactory whose trust decisions go to RelaxedX509TrustManager. The three client
 * methods connect directly or through a proxy tunnel set up by ProxySocketHelper, compare the host
 * name with the socket's session, then start the handshake. Server sockets get their own TLS
 * context, built from a JKS key store the caller passes in.
 */
package unnamed;

import com.sun.net.ssl.KeyManagerFactory;
import com.sun.net.ssl.SSLContext;
import com.sun.net.ssl.TrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <p>
 * Title: JvmSslSocketFactory
 * </p>
 * 
 * <p>
 * Description: Implements SecureSocketFactory on top of the com.sun.net.ssl API.
 * Client sockets have their hostname verified before the SSL handshake is started.
 * </p>
 *
 */
public class JvmSslSocketFactory extends SecureSocketFactory
{
	/**
	 * One trust manager instance serves every client socket; constructing it reads the trust store
	 * once, when the class loads.
	 */
	private static final TrustManager[] trustAllCerts = new TrustManager[] {new RelaxedX509TrustManager()};
	/**
	 * Stays null if the static setup throws, and every client method then fails with a
	 * NullPointerException on its first use.
	 */
	private static SSLSocketFactory socketFactory = null;
	
	/**
	 * Each factory instance has its own verifier; all of them share the static socketFactory.
	 */
	private HostnameVerifierJvm13 hnv = new HostnameVerifierJvm13();
	
	static
	{
		try
		{
			// On a Sun JVM the provider and the URL handler package are registered before the
			// context is requested, so the lookup below can use them.
			if(SystemInfo.isSunJvm)
			{
				System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
				Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());	
			}
			
			SSLContext sslc = SSLContext.getInstance("SSL");
			// No key managers are given, so client sockets present no certificate; the trust
			// manager array alone judges server chains.
			sslc.init(null, trustAllCerts, new SecureRandom()); 
		    
		    socketFactory = sslc.getSocketFactory();
		}
		catch(Exception e)
		{
			// Failures are only printed; the class still loads, with socketFactory left null.
			e.printStackTrace();
		}
	}
	
	public JvmSslSocketFactory()
	{
	}
	
	/**
	 * Creates an SSLSocket connected to the host and port specified, verifies the hostname
	 * against the SSL session and then starts the SSL handshake.
	 */
	public final Socket createSocket(String host, int port) throws IOException
	{
	    SSLSocket socket = (SSLSocket) socketFactory.createSocket(host, port);
	    
        // getSession runs the handshake if none has happened yet, so the trust manager has already
        // judged the chain by the time the host name is compared.
        if (!hnv.verifySslSession(host, socket.getSession()))
        {
            throw new IOException("[SSLSocketJVM13.getSSLSocket] Hostname verifying failed!");
        }	

        socket.startHandshake();
        
        return socket;
	}
	
	/**
	 * Creates an SSLSocket with host and port to connect to, via the proxy server specified by proxyHost and proxyPort.
	 */
	public final Socket createProxiedSocket(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword) throws IOException
	{
	    // The plain socket opens the TCP connection to the proxy. After the tunnel is set up, the
	    // SSL layer wraps it with autoClose true, so closing the SSL socket also closes this one.
	    Socket socket = new Socket(proxyHost, proxyPort);
	    ProxySocketHelper.connectViaProxy(socket, host, port, proxyUsername, proxyPassword);
		SSLSocket sslSocket = (SSLSocket)socketFactory.createSocket(socket, host, port, true);
		
        if (!hnv.verifySslSession(host, sslSocket.getSession()))
        {
            throw new IOException("[SSLSocketJVM13.getSSLSocket] Hostname verifying failed!");
        }	

        sslSocket.startHandshake();
        
        return sslSocket;
	}	
	
	/**
	 * Creates an SSLSocket with host and port to connect to, via the proxy server specified by proxyHost and proxyPort
	 * using proxy authentication.
	 */
	public final Socket createAuthProxiedSocket(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword) throws IOException
	{
        Socket socket = new Socket(proxyHost, proxyPort);
	    // Same steps as createProxiedSocket; only the helper that negotiates with the proxy
	    // differs.
	    ProxySocketHelper.connectViaAuthProxy(socket, host, port, proxyUsername, proxyPassword);
		SSLSocket sslSocket = (SSLSocket)socketFactory.createSocket(socket, host, port, true);
		
        if (!hnv.verifySslSession(host, sslSocket.getSession()))
        {
            throw new IOException("[SSLSocketJVM13.getSSLSocket] Hostname verifying failed!");
        }	

        sslSocket.startHandshake();
        
        return sslSocket;
	}

	/**
	 * Creates an SSL server socket using the keys of the given JKS key store.
	 */
    public final ServerSocket createServerSocket(String bind_address, 
            int port, 
            int backlog, 
            InputStream keyStoreIn, 
            String keyStorePassword)
    {
        SSLServerSocket sslServerSocket = null;
        
        try
        {
            // convert the password to char array first
            char[] passphrase = keyStorePassword.toCharArray();
            SSLContext context = SSLContext.getInstance("TLS");

            // keyManagerAlgorithm comes from SecureSocketFactory.
            KeyManagerFactory keymgr_factory = KeyManagerFactory.getInstance(keyManagerAlgorithm);
            KeyStore ks = null;
            ks = KeyStore.getInstance("JKS");
            // The same password unlocks the store and its keys. A null keyStorePassword throws
            // NullPointerException at toCharArray, and rethrow passes that on unchanged.
            ks.load(keyStoreIn, passphrase);
            keymgr_factory.init(ks, passphrase);

            context.init(keymgr_factory.getKeyManagers(), null, new SecureRandom());

            SSLServerSocketFactory socket_factory = context.getServerSocketFactory();

            // A null or empty bind address listens on all local addresses; otherwise the name is
            // resolved first, which can fail with UnknownHostException.
            if (bind_address == null || "".equals(bind_address))
            {
                sslServerSocket = (SSLServerSocket) socket_factory.createServerSocket(port, 
                        backlog);
            }
            else
            {
                sslServerSocket = (SSLServerSocket) socket_factory.createServerSocket(port, 
                        backlog, 
                        InetAddress.getByName(bind_address));

            }
            
            // Enable the default cipher suites, which all encrypt and authenticate the server
            sslServerSocket.setEnabledCipherSuites(socket_factory.getDefaultCipherSuites());
            //Disable client authentication
            sslServerSocket.setNeedClientAuth(false);
        }
        catch (Throwable e)
        {
            // rethrow lets checked exceptions such as IOException or KeyStoreException leave this
            // method although it declares none; the throw keyword only tells the compiler the
            // method ends here.
            throw rethrow(e);
        }

        return sslServerSocket;
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown as is. The RuntimeException return type exists only so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }
}

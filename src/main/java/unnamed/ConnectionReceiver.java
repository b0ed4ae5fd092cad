package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Date;

/**
 * <p>Title: ConnectionReceiver</p>
 * <p>Description: Represents a receiving thread which continuely attemps to
 * (1) accept and serialize incoming client connections;
 * (2) assign each accepted connection to a request handler for subsequent communication.</p>
 *
 */
public class ConnectionReceiver extends RpsHandler implements Runnable {

    /**
     * All request and redo threads started by this receiver are placed in this one group.
     */
    private ThreadGroup threadGroup = new ThreadGroup("[TrdGrp][RecvHdlr]");

    private boolean running = false;
    private boolean stopping = false;

    private ReceiverConfig settings;
    private Logger logger;
    private Thread receiverThread;
    private ServerSocket serverSocket;
    private String threadName;
    private RequestHandler requestHandler = null;
    private LogRedoThread redoTask;
    private Thread redoThread;

    /**
     * Constructs a new, not yet started <code>ConnectionReceiver</code> object.
     *
     * @param settings ReceiverConfig configuration for this receiving thread
     * containing settings like the local port to use, if to use SSL, etc.
     *
     * @param logger Logger the logger to use
     */

    public ConnectionReceiver(ReceiverConfig settings,
                              Logger logger) {

        this.settings = settings;
        this.logger = logger;
    }

    /**
     *  Attemps to open a server connnection on an available local port, according
     *  to the <code>ReceiverConfig</code> passed in.  Once the server socket is
     *  open, this receiving thread will be ready to accept incoming connections.
     *
     *  Only one connection is assigned to one <code>RequestHandler</code> at one time.
     *  Subsequently incoming connections are dropped while the current
     *  request handler has not finished.
     *
     */

    public final void run() {
        running = true;
        stopping = false;
        // Store the thread's reference to use when stopping the thread.
        receiverThread = Thread.currentThread();
        threadName = receiverThread.getName();

        try {

            if (NetDebugFlags.DEBUG) {
                logger.dispatchDebug(threadName +
                        " starting ...");
            }

            // Attemp to open the socket that this thread will be listening on.
            openServerSocket();

            try {

                // The timestamp keeps the names of successive redo threads distinct.
                String redoThreadName = "[" + settings.getUsername() + "]" + "[RecvHdlr.LogRedo]" + DateUtil.getTimestamp();

                // Start the Thread that processes the logfiles.
                redoTask = new LogRedoThread(settings, logger);
                // The redo thread is started once per run, before any connection is accepted, and
                // its task is shared with every handler.
                redoThread = new Thread(threadGroup, redoTask, redoThreadName);
                redoThread.start();

                for (;;) {

                    if (NetDebugFlags.DEBUG) {
                        logger.dispatchDebug("[ReceiveHandler.run]Loop Begins");
                    }

                    if (requestHandler != null) {
                        if (NetDebugFlags.DEBUG) {
                            logger.dispatchInfo("[ReceiveHandler.run]Wait for socket " +
                                    "+ ReconnectStatus:  Resume Status: " + requestHandler.getResumeStatus() +
                                    " IsReconnect: " + requestHandler.isReconnect());
                        }
                    }

                    // Blocked while waiting for connection to be accepted.
                    Socket socket;
                    // stop() closes the server socket, so a blocked accept() throws; that
                    // exception leaves the loop, the finally calls stop(), and the outer catch
                    // returns without logging because stopping is set.
                    if (stopping || (socket = serverSocket.accept()) == null) {
                        if (NetDebugFlags.DEBUG) {
                            logger.dispatchInfo("[ReceiveHandler.run]Interrupted");
                        }
                        break;
                    }

                    // 10 * 60 * 1000 = 600000 ms, a ten-minute read timeout on each accepted
                    // socket.
                    socket.setSoTimeout(10 * 60 * 1000);

                    if (NetDebugFlags.DEBUG) {
                        String remoteClient = "unconnected client";
                        if (socket.getInetAddress() != null) {
                            remoteClient = socket.getInetAddress().getHostAddress() + ":" +
                                socket.getPort();
                        }
                        logger.dispatchInfo("[ReceiveHandler.run]accept socket. " +
                                "Remote client = " + remoteClient);
                    }

                    // While the current handler is busy, the new connection is never served; it is
                    // closed after the checks below.
                    if (requestHandler != null &&
                            ! requestHandler.isFinished()) {

                        if (socket.getInetAddress() != null && socket.getPort() > 0) {
                            String conip = socket.getInetAddress().getHostAddress();
                            int conport = socket.getPort();

                            // Reject connection if the previous request has not been terminated from
                            // other client, otherwise allow the same client to connect.
                            if (requestHandler != null &&
                                ! requestHandler.getRemoteIp().equals("") &&
                                requestHandler.getRemotePort() <= 0 &&
                                (
                                    ! requestHandler.getRemoteIp().equals(conip) ||
                                    requestHandler.getRemotePort() != conport
                                )
                            ) {

                                Object args[] = new Object[5];
                                args[0] = conip;
                                args[1] = new Integer(conport);
                                args[2] = requestHandler.getRemoteIp();
                                args[3] = new Integer(requestHandler.getRemotePort());
                                args[4] = new Date(requestHandler.getLastAccess());

                                String sInfo = "Getting new request from ip={0} remote-port={1} when old request from ip={2} remote-port={3} last-access={4} has not terminated.";

                                logger.dispatchInfo(MessageFormat.format(sInfo, args));

                                sInfo = "Dropping connection from ip={0} remote-port={1}";

                                logger.dispatchInfo(MessageFormat.format(sInfo, args));

                                socket.close();
                                continue;
                            }
                        }

                        if (NetDebugFlags.DEBUG) {
                            logger.dispatchInfo("[ReceiveHandler.run]Thread not " +
                                    "ended. Close new connection." + requestHandler.getSocket().toString());
                        }
                        // A timed-out handler that is not waiting to reconnect is closed and
                        // stopped, yet the new socket is still dropped; the client has to connect
                        // again.
                        if (!requestHandler.isReconnect()) {
                            if (requestHandler.isTimedOut()) {
                                logger.dispatchInfo("[ReceiveHandler.run]Close the " +
                                        "previous handler");
                                requestHandler.getSocket().close();
                                requestHandler.stop();
                            }
                        }

                        if (NetDebugFlags.DEBUG) {
                            logger.dispatchInfo("[ReceiveHandler.run]Drop new " +
                                    "Connection.");
                        }
                        socket.close();
                        continue;
                    }

                    try {
                        // An incoming connection has been accepted, therefore,
                        // it needs to be assigned to a RequestHandler to process.

                        if (requestHandler != null &&
                            requestHandler.isReconnect()) {
                            // RequestHandler exists but SOCKET is down, hand over
                            // the new SOCKET in reconnect mode.

                            if (NetDebugFlags.DEBUG) {
                                logger.dispatchInfo("[ReceiveHandler.run]Using old requestHandler");
                            }

                            requestHandler.reconnect(socket);
                        }
                        else {
                            // An unknown remote end is passed on as IP "" and port -1.
                            String conip = "";
                            int conport = -1;
                            if (socket.getInetAddress() != null && socket.getPort() > 0) {
                                conip = socket.getInetAddress().getHostAddress();
                                conport = socket.getPort();
                            }

                            requestHandler = new RequestHandler(settings,
                                                                socket,
                                                                this.threadGroup,
                                                                logger,
                                                                redoTask,
                                                                conip,
                                                                conport);
                        }

                        // A fresh thread runs the handler in both branches, including after a
                        // reconnect.
                        String requestThreadName = "[" + settings.getUsername() + "]" + "[RecvHdlr.PMode.MTH]" + DateUtil.getTimestamp();

                        // Requests are serviced in a new thread so that this thread can immediately continue
                        // waiting for the next incoming connection request.

                        Thread requestThread = new Thread(this.threadGroup, requestHandler, requestThreadName);
                        requestThread.setPriority(Thread.NORM_PRIORITY);
                        requestThread.start();
                    }
                    catch (IOException ioe) {

                        // The accepted socket is closed. An I/O error during shutdown ends the
                        // loop; otherwise it is logged and accepting continues.
                        socket.close();
                        if (stopping)
                            break;

                        // Log exception, but keep listening for other incoming connections.
                        ResourceMessageException m = new ResourceMessageException(threadName + " " + ioe.getMessage());
                        logger.dispatchError(m);
                    }
                }

            } finally {
                stop(); // ensure the socket is closed.
            }

        } catch (Exception e) {
            e.printStackTrace();

            // When stopping, the exception is the expected result of closing the socket, so it is
            // not logged as an error.
            if (stopping)
                return;

            // Log exception and end this receiving thread.
            ResourceMessageException m = new ResourceMessageException(threadName + " " + e.getMessage());
            logger.dispatchError(m);

        } finally {
            if (NetDebugFlags.DEBUG) {
                logger.dispatchDebug(threadName + " stopped");
            }
        }

    }

    /**
     * Stops the receiving thread from running.  This will probably be called
     * in another thread--so that this thread can interrupt it out of
     * listening for (and blocking on) incoming connections.<P>
     *
     * Avoid <code>Thread.stop</code> because no finalization code will run.
     * Set a flag, instead.<P>
     *
     */

    public void stop() {

        // running is only set by run(), so stop() does nothing before the receiver has started.
        if (!running)
            return;

        stopping = true; // indicates this receiving thread is being shutdown

        if (requestHandler != null) {
            requestHandler.stop();
        }

        if (NetDebugFlags.DEBUG) {
            logger.dispatchInfo("Interrupting logFileRedoThread...");
        }

        if (redoTask != null) {
            redoTask.stop();
        }

        // Interrupt the receiving thread and close the server socket so that a
        // blocked accept() call returns.
        try {
            // Interrupting alone does not unblock ServerSocket.accept(); closing the socket below
            // is what makes it return.
            receiverThread.interrupt();
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ioe) {
            logger.dispatchError(new LogFileException(ioe.getMessage()));
        }
    }



    /**
     * Opens a secure or nonsecure (ServerSocket) server socket, based upon
     * the settings in the ReceiverConfig object (setting) that was passed
     * into the constructor.
     * Upen successful completion of this method, (serverSocket) is set to
     * the opened server socket.
     *
     * @throws IOException IOErrors occurs when attempting to open the server socket.
     */
    private final void openServerSocket() throws IOException {

        // Attempting to open a normal or secure server socket.
        if (this.settings.getSecure()) {
            // The secure socket is built entirely from the settings by the helper; host, port and
            // backlog are not read here.
            serverSocket = ProxySocketHelper.createServerSocket(this.settings);
        } else {
            String ipstr = this.settings.getHost();
            int port = this.settings.getPort();
            int backlog = this.settings.getBacklog();

            // With no host configured, the socket binds to all local addresses.
            if (ipstr == null || "".equals(ipstr)) {
                serverSocket = new ServerSocket(port, backlog);
            } else {
                InetAddress ip = InetAddress.getByName(ipstr);
                serverSocket = new ServerSocket(port, backlog, ip);
            }
        }

    }

}

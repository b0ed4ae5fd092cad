package com.ixdaria.ars.www;

import com.ixdaria.ars.Config;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import unnamed.TimedWaiter;

/**
 * This is the context listener class that listens the lifecycle event of the servlet context
 */
public class ContextListener implements ServletContextListener {
    /**
     * Method is triggered when the server start up
     */
    public final void contextInitialized(ServletContextEvent servletContextEvent) {
        ServletContext servletContext = servletContextEvent.getServletContext();

        try {
            // Any startup failure is logged and swallowed, so the container still deploys the
            // application even when Config did not initialize.
            Config.init(servletContext);

        } catch (Exception e) {
            servletContext.log("Initializing Error", e);
            e.printStackTrace();
        }
    }

    /**
     * Method is triggered when the server stop
     */
    public final void contextDestroyed(ServletContextEvent servletContextEvent) {
        ServletContext servletContext = servletContextEvent.getServletContext();
        final long threshold = 60000;
        final TimedWaiter waiter = new TimedWaiter();

        // Kill the JVM if the shutdown has not completed within the threshold
        Thread forceStopThread = new Thread("ForceStop") {
            public void run() {
                waiter.waitFor(threshold);

                if (waiter.isStopped()) {
                    return;
                }

                // This ends the whole JVM, not only this web application.
                System.exit(-1);
            }
        };
        // The watchdog starts before config.stop() so a hanging stop cannot hold shutdown past the
        // threshold.
        forceStopThread.start();

        Config config = Config.getInstance();

        try {
            config.stop();
            waiter.stop();
            servletContext.log("[ContextListener.contextDestroyed] Completed successfully.");

        } catch (Exception e) {
            servletContext.log("[ContextListener.contextDestroyed] Error="+e.getMessage());
            waiter.stop();
        }
    }
}

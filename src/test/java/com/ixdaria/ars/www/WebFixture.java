/*
 * Builds the shared environment for the web tests. It copies src/main/run into a temporary folder,
 * points catalina.base at it, starts Config once on that folder, and parses the Struts action
 * mappings from struts-config.xml. Dynamic proxies stand in for the servlet request, response,
 * session and context. Static fields cache the folder and the parsed mappings, so every call after
 * the first in a JVM reuses them. A Request holds the state its proxies read and write, so a test
 * can set parameters, cookies and session entries before running an action and inspect them
 * afterwards.
 */
package com.ixdaria.ars.www;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.digester.Digester;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ConfigRuleSet;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;

import com.ixdaria.ars.Config;

/**
 * Test support: a run folder made from the shipped one, Config started on it, the action mappings
 * of WEB-INF/struts-config.xml, and plain request, response and session objects. Each test class
 * runs in a JVM of its own, since ARSConstant reads catalina.base once.
 */
public class WebFixture {
    /**
     * Set once by runFolder, and read directly by tests that inspect files under the run folder.
     * It is null until runFolder has run.
     */
    public static File base;
    /**
     * The parsed mappings, filled on the first call to mapping and reused after that.
     */
    private static ModuleConfig struts;

    /** Makes the run folder from src/main/run and points catalina.base at it. */
    public static File runFolder() throws IOException {
        if (base == null) {
            // A new temporary directory with the prefix "rps"; nothing here deletes it afterwards.
            base = Files.createTempDirectory("rps").toFile();
            copy(new File("src/main/run").toPath(), base.toPath());
            // Set only after the copy has finished, so anything reading catalina.base finds a
            // complete folder.
            System.setProperty("catalina.base", base.getPath());
        }
        return base;
    }

    private static void copy(Path from, Path to) throws IOException {
        // Files.walk visits each directory before its contents, so createDirectories has made
        // every parent before a file is copied into it.
        for (Path p : (Iterable<Path>) Files.walk(from)::iterator) {
            // Resolving by string lets a relative path from the source tree be placed under the
            // target folder.
            Path t = to.resolve(from.relativize(p).toString());
            if (Files.isDirectory(p)) Files.createDirectories(t);
            else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Starts Config on the run folder once. */
    public static Config start() throws Exception {
        runFolder();
        // Config.init runs only while no instance exists, so several tests calling start share one
        // Config.
        if (Config.getInstance() == null) Config.init(servletContext());
        return Config.getInstance();
    }

    public static ServletContext servletContext() {
        // The context proxy keeps attributes in a fresh map of its own and has no Request. It
        // serves attributes, init parameters and log only.
        return (ServletContext) fake(ServletContext.class, new HashMap<String, Object>(), null);
    }

    /** Runs the action of the path as the ActionServlet would, with the form of its mapping. */
    public static ActionForward run(String path, ActionForm form, Request req) throws Exception {
        ActionMapping mapping = mapping(path);
        // A new Action instance is created for each call from the class name in the mapping, so no
        // action state carries from one run to the next.
        Action action = (Action) Class.forName(mapping.getType()).newInstance();
        return action.execute(mapping, form, req.proxy(), req.response());
    }

    public static ActionMapping mapping(String path) throws Exception {
        if (struts == null) {
            ModuleConfig config = new ModuleConfigImpl("");
            Digester digester = new Digester();
            digester.setValidating(false);
            // the DTD from the Struts jar, as the ActionServlet registers it, not from the network
            digester.register("-//Apache Software Foundation//DTD Struts Configuration 1.2//EN",
                Action.class.getResource("/org/apache/struts/resources/struts-config_1_2.dtd").toString());
            digester.push(config);
            digester.addRuleSet(new ConfigRuleSet());
            digester.parse(new File("src/main/webapp/WEB-INF/struts-config.xml"));
            struts = config;
        }
        // When struts-config.xml has no action for the path, the lookup finds nothing and null is
        // returned.
        return (ActionMapping) struts.findActionConfig(path);
    }

    /** A request with parameters, cookies and a session; the response it pairs with keeps cookies. */
    public static class Request {
        /**
         * Answers getParameter, and on the request proxy also getAttribute and setAttribute, so
         * request parameters and request attributes share this one map.
         */
        public final Map<String, Object> params = new HashMap<String, Object>();
        /**
         * Backs every session proxy of this request. invalidate clears the map rather than
         * replacing it, so a test holding the map sees the emptied session.
         */
        public final Map<String, Object> session = new HashMap<String, Object>();
        public final List<Cookie> cookies = new ArrayList<Cookie>();
        /**
         * Cookies passed to addCookie, in order, which lets a test read what the response sent.
         */
        public final List<Cookie> sent = new ArrayList<Cookie>();
        /**
         * The value getRemoteAddr answers: loopback unless a test changes it.
         */
        public String remoteAddr = "127.0.0.1";

        public Request param(String name, String value) { params.put(name, value); return this; }

        /** A session that has passed the logon and so the licence. */
        public Request loggedOn() { session.put("SYSTEM_SESSION_KEY", new Object()); return this; }

        public HttpServletRequest proxy() {
            // Each call makes a new proxy, but all of them share this Request's maps and lists.
            return (HttpServletRequest) fake(HttpServletRequest.class, params, this);
        }

        public HttpServletResponse response() {
            // The response needs no value map of its own; it reaches cookies through the Request.
            return (HttpServletResponse) fake(HttpServletResponse.class, null, this);
        }
    }

    /**
     * One handler serves every faked interface, dispatching by method name alone, so a name such
     * as getId or log answers the same way on request, session and context. Any method not listed
     * answers false, zero or null according to its return type.
     */
    private static Object fake(final Class<?> type, final Map<String, Object> values, final Request req) {
        return Proxy.newProxyInstance(WebFixture.class.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] a) {
                String n = m.getName();
                // Single-argument lookups go to the map given. On a session proxy that map is
                // Request.session.
                if (n.equals("getParameter") || n.equals("getAttribute") || n.equals("getInitParameter")) return values.get(a[0]);
                if (n.equals("setAttribute")) { values.put((String) a[0], a[1]); return null; }
                if (n.equals("removeAttribute")) { values.remove(a[0]); return null; }
                if (n.equals("getSession")) return fake(HttpSession.class, req.session, req);
                if (n.equals("invalidate")) { req.session.clear(); return null; }
                if (n.equals("getId")) return "test-session";
                if (n.equals("getCookies")) return req.cookies.toArray(new Cookie[0]);
                if (n.equals("addCookie")) { req.sent.add((Cookie) a[0]); return null; }
                if (n.equals("getRemoteAddr")) return req.remoteAddr;
                if (n.equals("getContextPath")) return "/rps";
                if (n.equals("log")) { System.out.println(a[0]); return null; }
                // Calls to Object's methods also reach the handler. Identity equality makes each
                // proxy equal only to itself.
                if (n.equals("hashCode")) return System.identityHashCode(proxy);
                if (n.equals("equals")) return proxy == a[0];
                if (n.equals("toString")) return type.getSimpleName();
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return Boolean.FALSE;
                if (r == int.class) return Integer.valueOf(0);
                // boolean, int and long get a boxed default, since a proxy cannot return null for
                // a primitive. Every object return type gets null.
                return r == long.class ? (Object) Long.valueOf(0) : null;
            }
        });
    }
}

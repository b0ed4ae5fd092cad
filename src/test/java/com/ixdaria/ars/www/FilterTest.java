/*
 * Drives the IP and encoding servlet filters directly, without a container. The IP filter is
 * configured either from the init-params that WEB-INF/web.xml gives its filter or from a hand-made
 * map. A recording FilterChain shows whether a request got through. A refused request surfaces as
 * an IOException whose message names the address.
 */
package com.ixdaria.ars.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FilterTest {
    /**
     * Filled by the chain below, so an entry under "encoding" proves the filter passed the request
     * on.
     */
    private final Map<String, String> seen = new HashMap<String, String>();
    private final FilterChain chain = new FilterChain() {
        public void doFilter(ServletRequest rq, ServletResponse rs) {
            // The fixture's request proxy answers getCharacterEncoding with null, so the value
            // stored here is null. The test relies on containsKey, not on the value.
            seen.put("encoding", rq.getCharacterEncoding());
        }
    };

    /** The IPFilter of web.xml admits the loopback range only, and requests then reach the chain as UTF-8. */
    @Test
    public void ipFilterAdmitsLoopbackOnlyAndEncodingFilterSetsUtf8() throws Exception {
        IPFilter filter = new IPFilter();
        filter.init(webXmlFilterConfig("IPFilter"));

        WebFixture.Request inside = new WebFixture.Request();
        inside.remoteAddr = "127.0.0.9";
        filter.doFilter(inside.proxy(), inside.response(), chain);
        assertTrue(seen.containsKey("encoding"));

        WebFixture.Request outside = new WebFixture.Request();
        // This address lies just above the 127.x.x.x block, outside the ranges that web.xml gives
        // the filter.
        outside.remoteAddr = "128.0.0.1";
        try {
            filter.doFilter(outside.proxy(), outside.response(), chain);
            fail("an address outside the ranges must be refused");
        } catch (IOException expected) {
            assertEquals("IP address '128.0.0.1' not permitted!", expected.getMessage());
        }

        IPFilter v6 = new IPFilter();
        // A range holding one IPv6 address. The test expects fd00::9, which lies outside it, to be
        // refused.
        v6.init(config(java.util.Collections.singletonMap("Range1", "fd00::2-fd00::2")));
        outside.remoteAddr = "fd00::9";
        try {
            v6.doFilter(outside.proxy(), outside.response(), chain);
            fail("an IPv6 address, not one that the IPv4 ranges name, must be refused");
        } catch (IOException expected) {
        }

        final String[] encoding = new String[1];
        // A bare proxy that records the argument of setCharacterEncoding and answers every other
        // call with null. Nothing else about the request can affect what the encoding filter does.
        ServletRequest rq = (ServletRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {javax.servlet.http.HttpServletRequest.class}, (p, m, a) -> {
                    if (m.getName().equals("setCharacterEncoding")) encoding[0] = (String) a[0];
                    return null;
                });
        // The encoded value is read from the recording proxy, because the chain here receives that
        // proxy and the fixture's response.
        new EncodingFilter().doFilter(rq, inside.response(), chain);
        assertEquals("utf-8", encoding[0]);
    }

    /**
     * Reads web.xml from the project tree, relative to the working directory, and collects every
     * init-param of the filter whose filter-name matches. An unknown filter name yields an empty
     * map, and a repeated param-name keeps its last value.
     */
    private static FilterConfig webXmlFilterConfig(String name) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        NodeList filters = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("filter");
        for (int i = 0; i < filters.getLength(); i++) {
            Element f = (Element) filters.item(i);
            if (!name.equals(f.getElementsByTagName("filter-name").item(0).getTextContent())) continue;
            NodeList ps = f.getElementsByTagName("init-param");
            for (int j = 0; j < ps.getLength(); j++) {
                Element p = (Element) ps.item(j);
                params.put(p.getElementsByTagName("param-name").item(0).getTextContent(),
                        p.getElementsByTagName("param-value").item(0).getTextContent());
            }
        }
        return config(params);
    }

    /**
     * getFilterName always answers "IPFilter" whatever the map holds, and getServletContext
     * answers null, so init runs here without a servlet context.
     */
    private static FilterConfig config(final Map<String, String> params) {
        return new FilterConfig() {
            public String getFilterName() { return "IPFilter"; }
            public ServletContext getServletContext() { return null; }
            public String getInitParameter(String n) { return params.get(n); }
            public java.util.Enumeration getInitParameterNames() { return java.util.Collections.enumeration(params.keySet()); }
        };
    }
}

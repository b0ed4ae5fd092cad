package com.ixdaria.ars.www;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import unnamed.StringUtil;

/**
 * Lets a request through only if its remote IPv4 address falls inside one of the configured
 * ranges.
 */
public class IPFilter implements Filter {
    private FilterConfig filterConfig;
    private Collection ranges;

    public IPFilter() {
        this.ranges = new Vector(5, 5);
    }

    public final FilterConfig getFilterConfig() {
        return this.filterConfig;
    }

    public final void setFilterConfig(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    /**
     * Only init parameters Range1 to Range9 are read. Absent ones are skipped by addRange.
     */
    public final void init(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
        addRange(filterConfig.getInitParameter("Range1"));
        addRange(filterConfig.getInitParameter("Range2"));
        addRange(filterConfig.getInitParameter("Range3"));
        addRange(filterConfig.getInitParameter("Range4"));
        addRange(filterConfig.getInitParameter("Range5"));
        addRange(filterConfig.getInitParameter("Range6"));
        addRange(filterConfig.getInitParameter("Range7"));
        addRange(filterConfig.getInitParameter("Range8"));
        addRange(filterConfig.getInitParameter("Range9"));
    }

    public final void destroy() {
        setFilterConfig(null);
    }

    public final void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        long l;
        String s = servletRequest.getRemoteAddr();
        if (s != null) {
            l = ipToLong(s);
            // Any matching range admits the request, so range order does not matter. Bounds are
            // inclusive, and a range whose start exceeds its end never matches. An address that is
            // not IPv4 (-1) matches no range, not even one built from such addresses.
            for (long[] ls : (Collection<long[]>) this.ranges) {
                if (l >= 0 && ls[0] <= l && l <= ls[1]) {
                    filterChain.doFilter(servletRequest, servletResponse);
                    return;
                }
            }
        }

        // A null address, or one outside every range, ends the request with an IOException instead
        // of an HTTP status.
        IOException ex =  new IOException("IP address '" + s + "' not permitted!");
        throw ex;
    }

    private final void addRange(String s) {
        InetAddress[] arrinetAddress;
        if (s == null) {
            return;
        }

        if (s.equalsIgnoreCase("localhost")) {
            long l = ipToLong("127.0.0.1");
            long[] ls = {l, l};
            this.ranges.add(ls);
            try {
                arrinetAddress = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                for (int i = 0; i < arrinetAddress.length; ++i) {
                    long[] ls1;
                    long l1 = ipToLong(arrinetAddress[i].getHostAddress());
                    ls1 = new long[]{l1, l1};
                    this.ranges.add(ls1);
                }

                return;
            } catch (UnknownHostException e) {
            }
        }

        String[] arrstring = StringUtil.split(s, "-");
        if (arrstring != null && arrstring.length == 2) {
            long l = ipToLong(arrstring[0]);
            long l2 = ipToLong(arrstring[1]);
            long[] ls = new long[]{l, l2};
            this.ranges.add(ls);
        }
    }

    private final long ipToLong(String string) {
        long l;
        String[] arrstring = StringUtil.split(string, ".");
        if (arrstring != null && arrstring.length == 4) {
            l = 16777216L * Integer.parseInt(arrstring[0]) + 65536L * Integer.parseInt(arrstring[1]) + 256L * Integer.parseInt(arrstring[2]) + Integer.parseInt(arrstring[3]);
        } else {
            // -1 marks input without exactly four dot-separated parts.
            l = -1;
        }
        return l;
    }
}

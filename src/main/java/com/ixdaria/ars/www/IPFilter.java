/*
 * Admits a request only when its remote IPv4 address falls inside one of the ranges built from the
 * filter's init parameters, and otherwise fails it with an IOException. init reads Range1 through
 * Range9, addRange turns each into inclusive numeric bounds using ipToLong, and doFilter compares
 * the client's numeric address against the stored list. The list is filled during init and then
 * read on every request.
 */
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

public class IPFilter implements Filter {
    private FilterConfig filterConfig;
    /**
     * Each element is a two-element long array {start, end} of inclusive bounds in ipToLong form;
     * the Vector starts with five slots and grows by five.
     */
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

    public final void init(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
        // Parameters the deployment does not define come back as null and are skipped, so any
        // subset of the nine may be set; a "localhost" value can add several entries at once.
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
        long ip;
        String address = servletRequest.getRemoteAddr();
        if (address != null) {
            ip = ipToLong(address);
            // Any matching range admits the request, so range order does not matter. Bounds are
            // inclusive, and a range whose start exceeds its end never matches. An address that is
            // not IPv4 (-1) matches no range, not even one built from such addresses.
            for (long[] range : (Collection<long[]>) this.ranges) {
                if (ip >= 0 && range[0] <= ip && ip <= range[1]) {
                    filterChain.doFilter(servletRequest, servletResponse);
                    return;
                }
            }
        }

        // Reached when the address is null, is not IPv4, or lies outside every range; the chain is
        // then never called.
        throw new IOException("IP address '" + address + "' not permitted!");
    }

    private final void addRange(String range) {
        InetAddress[] localAddresses;
        if (range == null) {
            return;
        }

        if (range.equalsIgnoreCase("localhost")) {
            long ip = ipToLong("127.0.0.1");
            long[] bounds = {ip, ip};
            this.ranges.add(bounds);
            try {
                localAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                for (int i = 0; i < localAddresses.length; ++i) {
                    long[] localBounds;
                    long localIp = ipToLong(localAddresses[i].getHostAddress());
                    localBounds = new long[]{localIp, localIp};
                    this.ranges.add(localBounds);
                }

                return;
            } catch (UnknownHostException e) {
            }
        }

        String[] ends = StringUtil.split(range, "-");
        if (ends != null && ends.length == 2) {
            long start = ipToLong(ends[0]);
            long end = ipToLong(ends[1]);
            long[] bounds = new long[]{start, end};
            this.ranges.add(bounds);
        }
    }

    private final long ipToLong(String address) {
        long ip;
        String[] parts = StringUtil.split(address, ".");
        if (parts != null && parts.length == 4) {
            ip = 16777216L * Integer.parseInt(parts[0]) + 65536L * Integer.parseInt(parts[1]) + 256L * Integer.parseInt(parts[2]) + Integer.parseInt(parts[3]);
        } else {
            ip = -1;
        }
        return ip;
    }
}

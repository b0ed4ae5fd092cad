/*
 * Sets UTF-8 as the character encoding of every request and passes the request and response on
 * down the filter chain unchanged.
 */
package com.ixdaria.ars.www;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Description: Servlet Filter for request encoding</p>
 */
public class EncodingFilter implements Filter {
    public final void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest httpServletRequest = (HttpServletRequest)servletRequest;
        HttpServletResponse httpServletResponse = (HttpServletResponse)servletResponse;
        // This must run before anything reads a parameter or the body, since the container decodes
        // them with the encoding in force at the first read; later calls have no effect.
        servletRequest.setCharacterEncoding("utf-8");
        filterChain.doFilter(httpServletRequest, httpServletResponse);
    }

    public final void init(FilterConfig filterConfig) {
    }

    public final void destroy() {
    }
}

/*
 * Renders the localized menu bar for the system configuration pages as HTML. _jspInit creates
 * three Struts tag handler pools, and _jspService then writes fixed markup interleaved with calls
 * to small helper methods. Each helper borrows a tag from a pool, runs it against the shared
 * PageContext, hands it back, and returns true when the tag asks to skip the rest of the page. The
 * "content" request parameter picks which of the two menu items is shown as plain text; the other
 * is shown as a link. _jspDestroy releases the pools, and tag classes are looked up once and
 * cached in static fields.
 */
package jsp.jsp.system.config;

import com.ixdaria.ars.ARSRes;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.BaseTag;
import org.apache.struts.taglib.html.LinkTag;

import unnamed.UrlCodec;

/*!!
 Title: menu.jsp
 Purpose      Menu Bar of Administration Tool
*/
public final class menu_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Tag library descriptors this page depends on; getDependants reports them.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // The capacity of 3 matches the three descriptors added below.
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/tlds/struts-bean.tld");
        _jspx_dependants.add("/WEB-INF/tlds/struts-html.tld");
        _jspx_dependants.add("/WEB-INF/tlds/struts-logic.tld");
    }

    /**
     * Hands out the shared static vector itself rather than a copy, so every caller sees the same
     * list instance.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * There is one pool per tag and attribute combination used by the page. These fields stay null
     * until _jspInit runs, so _jspService and _jspDestroy depend on it having been called first.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_base_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_link_target_styleClass_page_onclick;

    /**
     * All three pools are built from the same servlet config.
     */
    public void _jspInit() {
        _jspx_tagPool_html_base_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_link_target_styleClass_page_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers. The fields are not cleared afterwards, so the pools must not
     * be used once this has run.
     */
    public void _jspDestroy() {
        _jspx_tagPool_html_base_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_html_link_target_styleClass_page_onclick.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Everything starts as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The UTF-8 content type is set before the page context and its writer exist, so the
            // charset applies to everything written afterwards.
            response.setContentType("text/html; charset=utf-8");
            // No error page URL is given. A session is required, the buffer is 8192 bytes and
            // autoflush is on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n ");
            out.write(" \r\n ");
            // These three headers tell browsers and proxies not to cache the menu, so the
            // highlighted item always reflects the current request.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");

            // Both labels are looked up per request through ARSRes, so they follow the caller's
            // locale and are reused in the link and text columns below.
            String LABEL_SERVER_CONFIG = ARSRes.getMessage(request, "jsp.system.menu.ServerConfig");
            String LABEL_SYSTEM_LOG = ARSRes.getMessage(request, "jsp.system.menu.SystemLog");
            // These are column indexes into each row of arr: 0 is the action id, 1 is the anchor
            // markup and 2 is the plain text markup.
            final int CONST_ACTION=0, CONST_LINK=1, CONST_TEXT=2;
            final String CONST_ACTION_NAME = "content";

            // Each row pairs an action id with an anchor and a plain text version. The anchor
            // loads index.jsp?content=<id> into the parent frame and records that URL through
            // saveRpsLastVisitedLink; the plain text version is shown for the current item. A new
            // menu entry needs a row with all three columns.
            String arr[][] = new String[][] {
                {"editServerConfig",
                     "<a href='index.jsp?"+CONST_ACTION_NAME+"=editServerConfig' "+
                    "target='_parent' class='adminmenu_item' "+
                    "onClick='saveRpsLastVisitedLink(\"/rps/jsp/system/config/index.jsp?"+CONST_ACTION_NAME+"=editServerConfig\")'>"+LABEL_SERVER_CONFIG + "</a>",
                    "<font class='adminmenu_item'>" + LABEL_SERVER_CONFIG + "</font>"},
                {"showSystemLog",
                     "<a href='index.jsp?"+CONST_ACTION_NAME+"=showSystemLog' "+
                    "target='_parent' class='adminmenu_item' "+
                    "onClick='saveRpsLastVisitedLink(\"/rps/jsp/system/config/index.jsp?"+CONST_ACTION_NAME+"=showSystemLog\")'>"+LABEL_SYSTEM_LOG+"</a>",
                    "<font class='adminmenu_item'>" + LABEL_SYSTEM_LOG + "</font>"}
            };

            // A missing or empty parameter falls back to the first row, "editServerConfig". A
            // value matching no row leaves every item rendered as a link.
            String action = request.getParameter(CONST_ACTION_NAME);
            if ( action==null || action.equals(""))
                action = arr[0][CONST_ACTION];

            out.write(" \r\n <html> \r\n <head> \r\n <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> \r\n <meta http-equiv=\"Content-Language\" content=\"");
            out.print( ARSRes.getLocaleName(request) );
            out.write("\"> \r\n ");
            // A true result means the tag returned SKIP_PAGE. The method then returns at once
            // without writing the rest of the page; the finally block still releases the page
            // context.
            if (_jspx_meth_html_base_0(pageContext))
                return;
            out.write(" \r\n <link rel=stylesheet type=\"text/css\" href=\"../../lib/jsp");
            // The locale name, prefixed with an underscore, picks per-locale files. For example,
            // if getLocaleName returns "en", the page links ../../lib/jsp_en.css and
            // ../../lib/resource_en.js.
            out.print( "_"+ARSRes.getLocaleName(request) );
            out.write(".css\"> \r\n <script language=\"JavaScript\" src=\"../../lib/resource");
            out.print( "_"+ARSRes.getLocaleName(request) );
            out.write(".js\"></script> \r\n <script language=\"JavaScript\" src=\"../../lib/common.js\"></script> \r\n <STYLE type=\"text/css\"> \r\n <!-- \r\n a:visited    { color: #0000FF } \r\n --> \r\n </STYLE> \r\n </head> \r\n  \r\n <body class=\"adminmenu\"> \r\n <form method=\"POST\"> \r\n <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"> \r\n <tr> \r\n <td valign=\"bottom\" style=\"padding-top: 0.5mm; padding-left: 1mm; padding-bottom: 0.5mm; padding-right: 1mm\" height=\"20\"> \r\n <font class='adminmenu_manageitem'>");
            if (_jspx_meth_bean_message_0(pageContext))
                return;
            out.write("</font> \r\n | \r\n <a href=\"../recv/index.jsp\" target=\"_parent\" onClick=\"saveRpsLastVisitedLink('/rps/jsp/system/recv/index.jsp?content=listRecv')\">");
            if (_jspx_meth_bean_message_1(pageContext))
                return;
            out.write("</a> \r\n </td> \r\n <td valign=\"bottom\" align=\"right\" style=\"padding-top: 0.5mm; padding-left: 1mm; padding-bottom: 0.5mm; padding-right: 1mm\"> \r\n <a href=\"/rps/doc/rps-admin-guide");
            out.print( "_"+ARSRes.getLocaleName(request) );
            out.write(".pdf\" target=\"_blank\">");
            if (_jspx_meth_bean_message_2(pageContext))
                return;
            out.write("</a> \r\n ");

    // Builds the URL of the enclosing index page by replacing the last path segment of the request
    // URI and keeping the query. For example, /rps/jsp/system/config/menu.jsp with
    // content=showSystemLog becomes /rps/jsp/system/config/index.jsp?content=showSystemLog.
    String selfUrl;
    String url = request.getRequestURI();
    int pos = url.lastIndexOf("/");
    selfUrl = url.substring(0, pos) + "/index.jsp";
    String q = request.getQueryString();
    // Without the query, "?" is not appended, so an empty query string does not leave a trailing
    // question mark.
    if (q!=null && !"".equals(q)) {
        selfUrl = selfUrl + "?" + q;
    }
    // Encoding the URL lets its "?" and "&" travel as one url parameter to the locale selection
    // page, which can then return the user to the same menu state.
    String changeLocaleUrl = "/rps/jsp/selectLocale.jsp?url=" + UrlCodec.urlEncode(selfUrl);

            out.write(" \r\n | <a href='javascript:localeWindow(\"");
            out.print( changeLocaleUrl );
            out.write("\");' >");
            if (_jspx_meth_bean_message_3(pageContext))
                return;
            out.write("</a> \r\n </td> \r\n </tr> \r\n <tr><td colspan=\"2\" class=\"adminmenu_barborder\"><img border=\"0\" src=\"../../images/stub.gif\" width=\"1\" height=\"1\"></td></tr> \r\n <tr> \r\n <td colspan=\"2\" class=\"adminmenu_bar\"> \r\n <table border=\"0\" cellpadding=\"0\" cellspacing=\"2\" width=\"100%\"> \r\n <tr> \r\n <td style=\"padding-left: 1mm; padding-right: 1mm\" height=\"17\">");

            // The separator is printed before every item except the first. With action
            // showSystemLog, the output is the server config link, then "&nbsp;|", then the system
            // log text.
            for (int i=0; i<arr.length; i++) {
                if (i!=0) {
                    out.println("&nbsp;|");
                }
                // The comparison is made on the array side; action cannot be null by this point
                // because of the fallback above.
                if (arr[i][CONST_ACTION].equals(action)) {
                    out.print( arr[i][CONST_TEXT] );
                }
                else {
                    out.print( arr[i][CONST_LINK] );
                }
            }

            out.write("</td> \r\n <td align=\"right\" style=\"padding-right: 1mm\">");
            // Writes the logout link on the right of the bar.
            if (_jspx_meth_html_link_0(pageContext))
                return;
            out.write("</td> \r\n </tr> \r\n </table> \r\n </td> \r\n </tr> \r\n <tr><td colspan=\"2\" class=\"adminmenu_barborder\"><img border=\"0\" src=\"../../images/stub.gif\" width=\"1\" height=\"1\"></td></tr> \r\n <tr><td colspan=\"2\" style=\"background-image: url('../../images/shadow.gif')\"><img border=\"0\" src=\"../../images/stub.gif\" height=\"5\"></td></tr> \r\n </table> \r\n </form> \r\n  \r\n </body> \r\n </html> \r\n  \r\n");
        } catch (Throwable t) {
            // A SkipPageException means a tag stopped the page on purpose, so it is swallowed
            // silently. Any other throwable discards buffered output and is handed to the page
            // context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // An unbuffered writer reports a buffer size of 0 and has nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // Runs on normal completion, on early return after SKIP_PAGE and after exceptions, so
            // the page context is always handed back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Runs the Struts html:base tag, which writes a base element into the head. The page's
     * relative links resolve against that element.
     */
    private boolean _jspx_meth_html_base_0(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // The handler class is resolved once into the static baseTagClass, and later calls reuse
        // the cached Class.
        BaseTag _jspx_th_html_base_0 = (BaseTag) _jspx_tagPool_html_base_nobody.get(baseTagClass == null ? (baseTagClass = classForName("org.apache.struts.taglib.html.BaseTag")) : baseTagClass);
        _jspx_th_html_base_0.setPageContext(_jspx_page_context);
        _jspx_th_html_base_0.setParent(null);
        int _jspx_eval_html_base_0 = _jspx_th_html_base_0.doStartTag();
        // The handler goes back to the pool only when the page continues. After SKIP_PAGE it is
        // dropped.
        if (_jspx_th_html_base_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_base_nobody.reuse(_jspx_th_html_base_0);
        return false;
    }

    /**
     * Writes the resource text for the "Manage System" heading key. The pooled MessageTag is
     * returned for reuse after doEndTag.
     */
    private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("jsp.system.menu.ManageSystem");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Same pattern as the previous helper, with the key used as the receiver-management link text.
     */
    private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent(null);
        _jspx_th_bean_message_1.setKey("jsp.system.menu.ManageReceiver");
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Same pattern, with the key used as the text of the administrator guide PDF link.
     */
    private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent(null);
        _jspx_th_bean_message_2.setKey("jsp.system.menu.AdministratorGuide");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Same pattern, with the key used as the text of the language selection link.
     */
    private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("jsp.system.menu.SelectLanguage");
        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Builds the logout link to /system/logout.do in the parent frame. Its onclick clears the
     * stored last-visited link, and a nested message tag supplies the link text.
     */
    private boolean _jspx_meth_html_link_0(PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        LinkTag _jspx_th_html_link_0 = (LinkTag) _jspx_tagPool_html_link_target_styleClass_page_onclick.get(linkTagClass == null ? (linkTagClass = classForName("org.apache.struts.taglib.html.LinkTag")) : linkTagClass);
        _jspx_th_html_link_0.setPageContext(_jspx_page_context);
        _jspx_th_html_link_0.setParent(null);
        _jspx_th_html_link_0.setPage("/system/logout.do");
        _jspx_th_html_link_0.setTarget("_parent");
        _jspx_th_html_link_0.setStyleClass("adminmenu_logoutitem");
        _jspx_th_html_link_0.setOnclick("javascript:deleteRpsLastVisitedLink();");
        int _jspx_eval_html_link_0 = _jspx_th_html_link_0.doStartTag();
        // This follows the standard body protocol. SKIP_BODY omits the body. Any result other than
        // EVAL_BODY_INCLUDE pushes a BodyContent so the tag captures the body output, then calls
        // doInitBody before the first pass.
        if (_jspx_eval_html_link_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_link_0.setBodyContent((BodyContent) out);
                _jspx_th_html_link_0.doInitBody();
            }
            do {
                // A skip request from the nested message ends the whole page immediately.
                if (_jspx_meth_bean_message_4((JspTag) _jspx_th_html_link_0, _jspx_page_context))
                    return true;
                // The body is evaluated again only while doAfterBody returns EVAL_BODY_AGAIN.
                int evalDoAfterBody = _jspx_th_html_link_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Popping the body restores the outer writer, matching the earlier push under the same
            // condition.
            if (_jspx_eval_html_link_0 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_html_link_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_target_styleClass_page_onclick.reuse(_jspx_th_html_link_0);
        return false;
    }

    /**
     * Writes the logout label inside the link's body. Its parent is set to the link tag so the
     * nested tag can reach its enclosing handler.
     */
    private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_html_link_0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag) _jspx_th_html_link_0);
        _jspx_th_bean_message_4.setKey("GLOBAL.Label.Logout");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
        return false;
    }

	/** Tag handler class objects */
	static Class baseTagClass, messageTagClass, linkTagClass;

 	/** Returns a Class object representing the named class */
	static final Class classForName(String name) {
		// The checked ClassNotFoundException is turned into a NoClassDefFoundError, so a missing
		// tag class fails as an Error from inside the lazy lookup expressions.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

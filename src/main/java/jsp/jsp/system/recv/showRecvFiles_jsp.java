/*
 * Renders an HTML directory browser page from a form bean named showRecvFilesForm. The page has a
 * breadcrumb row linking each folder in parentList, an optional ".." row built from the up bean,
 * one row per entry in dirs, and one row per entry in files showing an icon, the name, the size
 * and the last-modified value. The bean is read only through Struts bean, html, logic and nested
 * tags. Every folder link comes from a single-entry map stored under the page attribute "param"
 * directly before the html:link that names it, so each store must come right before its link. Tag
 * handlers come from pools created in _jspInit and released in _jspDestroy, and a SKIP_PAGE answer
 * from any handler ends the response at once through the boolean helper methods.
 */
package jsp.jsp.system.recv;

import com.ixdaria.ars.ARSRes;
import com.ixdaria.ars.www.system.recv.ShowRecvFilesForm;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.PageContext;

/**
 * Raw Vector, List and Map types are used for the dependants list and the link parameter maps, so
 * the rawtypes and unchecked warnings they cause are silenced for the whole class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class showRecvFiles_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

    // Static list of the four tag library descriptors the page uses. The JSP container reads it
    // through getDependants so that a change to any of these descriptors is noticed. It is filled
    // once when the class loads and shared by every instance.
    private static java.util.Vector _jspx_dependants;

    static {
        // The initial capacity of 4 matches the four descriptor paths added below; adding more
        // entries would only make the Vector grow.
        _jspx_dependants = new java.util.Vector(4);
        _jspx_dependants.add("/WEB-INF/tlds/struts-bean.tld");
        _jspx_dependants.add("/WEB-INF/tlds/struts-html.tld");
        _jspx_dependants.add("/WEB-INF/tlds/struts-logic.tld");
        _jspx_dependants.add("/WEB-INF/tlds/struts-nested.tld");
    }

    // Returns the shared static Vector itself, not a copy, so every caller sees the same four
    // entries.
    public final java.util.List getDependants() {
        return _jspx_dependants;
    }

    // Each pool holds reusable handlers for one tag with one exact set of attributes. For example,
    // all four bean:message tags share the key pool below, and html:link uses two pools because
    // one link sets only page while the others set both page and name.
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_defineNameId_id_name_type;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html_locale;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_base_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_hidden_property_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_link_page;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
    // One pool serves all three iterations, over parentList, dirs and files, because they set the
    // same attributes. Each handler is handed back with reuse before the next iteration asks for
    // one.
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_iterate;
    // Shared by the five links that set both page and name: the breadcrumb link, the two ".."
    // links and the two links in each directory row. Because each handler is returned with reuse
    // before the next get, one handler may serve all of them in turn.
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_link_page_name;
    // The nested:write tags that set both name and property draw from this pool. The one that sets
    // only property uses the pool declared last, because its attribute set differs.
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_bean_write_property_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_property_type;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_bean_write_property;

    // Called once before the first request. It creates all thirteen pools from the servlet config,
    // so _jspService can assume every pool field is non-null.
    public final void _jspInit() {
        _jspx_tagPool_bean_defineNameId_id_name_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_html_locale = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_base_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_hidden_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_link_page = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_logic_iterate = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_link_page_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_bean_write_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_define_property_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_logic_notEqual = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_bean_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    // Called when the page is taken out of service. It releases every pooled handler, after which
    // the pools must not be used again.
    public final void _jspDestroy() {
        _jspx_tagPool_bean_defineNameId_id_name_type.release();
        _jspx_tagPool_html_html_locale.release();
        _jspx_tagPool_html_base_nobody.release();
        _jspx_tagPool_html_form_action.release();
        _jspx_tagPool_html_hidden_property_name.release();
        _jspx_tagPool_html_link_page.release();
        _jspx_tagPool_bean_message_key.release();
        _jspx_tagPool_nested_logic_iterate.release();
        _jspx_tagPool_html_link_page_name.release();
        _jspx_tagPool_nested_bean_write_property_name.release();
        _jspx_tagPool_bean_define_property_type.release();
        _jspx_tagPool_logic_notEqual.release();
        _jspx_tagPool_nested_bean_write_property.release();
    }

    // Writes the whole response for one request. It sets the content type and cache headers,
    // obtains a page context and writer, then runs the outer html tag, whose body holds the head,
    // the icon table and the form with its three listings. Output goes to out, which is swapped
    // for a BodyContent while a buffering tag body runs and swapped back afterwards. Any Throwable
    // is routed to the page context's error handling, and the page context is released in finally.
    public final void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
        javax.servlet.jsp.JspFactory _jspFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // The default factory supplies the page context and later takes it back. It is kept in
            // a local so the finally block releases the context only if the factory was obtained.
            _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // Set before the page context and writer exist, so the writer encodes output as UTF-8,
            // matching the meta tag written into the head.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session required (one is created if absent),
            // an 8192-byte output buffer, and autoflush on. With autoflush, a page larger than
            // 8192 bytes is sent in pieces instead of failing.
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the base writer, because out is later replaced by a BodyContent during
            // buffered tag bodies. The error path must clear the real buffer, not a nested one.
            _jspx_out = out;


            out.write("  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n ");
            out.write(" \r\n ");

            // These three headers ask browsers and proxies not to cache the listing, so each visit
            // shows the directory as it is now. They can still be added because the little text
            // written so far sits in the 8192-byte buffer and the response has not been committed.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            // The value "1" is not a valid HTTP date, and HTTP caches treat an invalid Expires
            // value as a time already past, so the page counts as expired at once.
            response.addHeader("Expires", "1");

            out.write(' ');
            out.write('\r');
            out.write('\n');
            out.write(' ');

            // bean:define with name and type but no property looks up the existing attribute
            // showRecvFilesForm and exposes it again under the same id. Every later tag in the
            // page reads from that bean, so it must already be stored when the request arrives
            // here.
            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_defineNameId_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_defineNameId_id_name_type.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_bean_defineNameId_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_defineNameId_0.setParent(null);
            _jspx_th_bean_defineNameId_0.setId("showRecvFilesForm");
            _jspx_th_bean_defineNameId_0.setName("showRecvFilesForm");
            _jspx_th_bean_defineNameId_0.setType("com.ixdaria.ars.www.system.recv.ShowRecvFilesForm");
            int _jspx_eval_bean_defineNameId_0 = _jspx_th_bean_defineNameId_0.doStartTag();
            // A SKIP_PAGE result ends the request at once. The handler is then not put back with
            // reuse, but the finally block still releases the page context.
            if (_jspx_th_bean_defineNameId_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            // Returning the handler only after a normal doEndTag lets the pool hand the same
            // object to a later bean:define with the same attributes.
            _jspx_tagPool_bean_defineNameId_id_name_type.reuse(_jspx_th_bean_defineNameId_0);
            ShowRecvFilesForm showRecvFilesForm = null;
            // findAttribute searches page, request, session and application scope in that order,
            // so the page-scope copy made just above is the one found.
            showRecvFilesForm = (ShowRecvFilesForm) _jspx_page_context.findAttribute("showRecvFilesForm");
            out.write(' ');
            out.write('\r');
            out.write('\n');
            out.write(' ');

            // html:html writes the html element that encloses everything else. With locale set to
            // true, the tag takes the request's locale into account when rendering.
            org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_locale.get(org.apache.struts.taglib.html.HtmlTag.class);
            _jspx_th_html_html_0.setPageContext(_jspx_page_context);
            _jspx_th_html_html_0.setParent(null);
            _jspx_th_html_html_0.setLocale(true);
            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            // The body runs only if the tag does not answer SKIP_BODY. The surrounding loop
            // repeats only while doAfterBody answers EVAL_BODY_AGAIN.
            if (_jspx_eval_html_html_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write(" \r\n <head> \r\n <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> \r\n <meta http-equiv=\"Content-Language\" content=\"");
                    // The locale name from ARSRes goes into the Content-Language meta tag. It is
                    // also used below to pick the locale-specific stylesheet and script file
                    // names.
                    out.print(ARSRes.getLocaleName(request));
                    out.write("\"> \r\n ");
                    // html:base writes a base element, so the relative ../../lib, ../../icon and
                    // ../../images paths that follow resolve against the URL it names. A true
                    // result means SKIP_PAGE and ends the response.
                    if (_jspx_meth_html_base_0(_jspx_th_html_html_0, _jspx_page_context))
                        return;
                    out.write(" \r\n <link rel=stylesheet type=\"text/css\" href=\"../../lib/jsp");
                    // Builds the stylesheet name from the locale. If getLocaleName returned "en",
                    // the link would point to ../../lib/jsp_en.css and the script below to
                    // ../../lib/resource_en.js.
                    out.print("_" + ARSRes.getLocaleName(request));
                    out.write(".css\"> \r\n <script language=\"JavaScript\" src=\"../../lib/resource");
                    out.print("_" + ARSRes.getLocaleName(request));
                    out.write(".js\"></script> \r\n <script language=\"JavaScript\" src=\"../../lib/common.js\"></script> \r\n </head> \r\n <body class=\"userbody\"> \r\n ");

                    // Map of file extensions to icon images
                    java.util.Hashtable<String,String> iconTable = new java.util.Hashtable<String,String>(413);
                    // The table is local, so it is rebuilt on every request. Each key is a
                    // lowercase extension with its leading dot, and each value is an image file
                    // name under ../../icon/. When the same key is put twice, the later put
                    // replaces the earlier value, so order matters when editing.
                    iconTable.put(".abr","abr.gif");
                    iconTable.put(".aca","aca.gif");
                    // Many extensions share one image: .acg and .acs, like .aca, show aca.gif.
                    // Adding an extension to an existing group only needs another put with that
                    // group's image.
                    iconTable.put(".acg","aca.gif");
                    iconTable.put(".acs","aca.gif");
                    iconTable.put(".acf","acf.gif");
                    iconTable.put(".aco","aco.gif");
                    iconTable.put(".act","aco.gif");
                    iconTable.put(".acv","acv.gif");
                    iconTable.put(".atf","acv.gif");
                    iconTable.put(".acw","acw.gif");
                    iconTable.put(".ade","ade.gif");
                    iconTable.put(".adn","adn.gif");
                    iconTable.put(".ado","ado.gif");
                    iconTable.put(".ahs","ado.gif");
                    iconTable.put(".atn","ado.gif");
                    iconTable.put(".ava","ado.gif");
                    iconTable.put(".axt","ado.gif");
                    iconTable.put(".ffo","ado.gif");
                    iconTable.put(".adp","adp.gif");
                    iconTable.put(".ahu","ahu.gif");
                    iconTable.put(".asv","ahu.gif");
                    iconTable.put(".cha","ahu.gif");
                    iconTable.put(".aif","aif.gif");
                    iconTable.put(".aifc","aif.gif");
                    iconTable.put(".aiff","aif.gif");
                    // From here to .wvx, a long run of audio and video extensions all map to
                    // aif.gif, so every one of them gets the same icon.
                    iconTable.put(".avi","aif.gif");
                    iconTable.put(".asf","aif.gif");
                    iconTable.put(".asx","aif.gif");
                    iconTable.put(".au","aif.gif");
                    iconTable.put(".cda","aif.gif");
                    iconTable.put(".ivf","aif.gif");
                    iconTable.put(".m3u","aif.gif");
                    iconTable.put(".mid","aif.gif");
                    iconTable.put(".midi","aif.gif");
                    iconTable.put(".mp3","aif.gif");
                    iconTable.put(".mpg","aif.gif");
                    iconTable.put(".m1v","aif.gif");
                    iconTable.put(".mp2","aif.gif");
                    iconTable.put(".mp2v","aif.gif");
                    iconTable.put(".mpa","aif.gif");
                    iconTable.put(".mpe","aif.gif");
                    iconTable.put(".mpeg","aif.gif");
                    iconTable.put(".mpv2","aif.gif");
                    iconTable.put(".rmi","aif.gif");
                    iconTable.put(".snd","aif.gif");
                    iconTable.put(".wav","aif.gif");
                    iconTable.put(".wax","aif.gif");
                    iconTable.put(".wm","aif.gif");
                    iconTable.put(".wma","aif.gif");
                    iconTable.put(".wmd","aif.gif");
                    iconTable.put(".wmp","aif.gif");
                    iconTable.put(".wms","aif.gif");
                    iconTable.put(".wmv","aif.gif");
                    iconTable.put(".wmx","aif.gif");
                    iconTable.put(".wmz","aif.gif");
                    iconTable.put(".wvx","aif.gif");
                    iconTable.put(".aim","aim.gif");
                    iconTable.put(".ais","ais.gif");
                    iconTable.put(".alv","alv.gif");
                    iconTable.put(".amp","amp.gif");
                    iconTable.put(".ams","ams.gif");
                    iconTable.put(".api","api.gif");
                    iconTable.put(".apl","apl.gif");
                    // The keys from .8ba through .8li all map to apl.gif.
                    iconTable.put(".8ba","apl.gif");
                    iconTable.put(".8bc","apl.gif");
                    iconTable.put(".8be","apl.gif");
                    iconTable.put(".8bf","apl.gif");
                    iconTable.put(".8bi","apl.gif");
                    iconTable.put(".8bp","apl.gif");
                    iconTable.put(".8bs","apl.gif");
                    iconTable.put(".8bx","apl.gif");
                    iconTable.put(".8by","apl.gif");
                    iconTable.put(".8li","apl.gif");
                    iconTable.put(".ani","ani.gif");
                    iconTable.put(".asa","ani.gif");
                    iconTable.put(".awx","ani.gif");
                    iconTable.put(".cdx","ani.gif");
                    iconTable.put(".cur","ani.gif");
                    iconTable.put(".drv","ani.gif");
                    iconTable.put(".hta","ani.gif");
                    iconTable.put(".ico","ani.gif");
                    iconTable.put(".ivt","ani.gif");
                    iconTable.put(".jod","ani.gif");
                    iconTable.put(".otf","ani.gif");
                    iconTable.put(".p10","ani.gif");
                    iconTable.put(".p7m","ani.gif");
                    iconTable.put(".pkg","ani.gif");
                    iconTable.put(".pko","ani.gif");
                    iconTable.put(".psw","ani.gif");
                    iconTable.put(".rat","ani.gif");
                    iconTable.put(".spl","ani.gif");
                    iconTable.put(".swf","ani.gif");
                    iconTable.put(".sys","ani.gif");
                    iconTable.put(".tlb","ani.gif");
                    iconTable.put(".asp","asp.gif");
                    iconTable.put(".ast","asp.gif");
                    iconTable.put(".audiocd","audiocd.gif");
                    iconTable.put(".bat","bat.gif");
                    iconTable.put(".bkf","bkf.gif");
                    iconTable.put(".blg","blg.gif");
                    iconTable.put(".blt","blt.gif");
                    iconTable.put(".bmp","bmp.gif");
                    iconTable.put(".bsc","bsc.gif");
                    // Single-letter keys such as .c and .h match only when the name's last dot is
                    // followed by exactly that letter. For example, main.c shows c.gif, while
                    // main.cc has no key and gets the default icon.
                    iconTable.put(".c","c.gif");
                    iconTable.put(".cab","cab.gif");
                    iconTable.put(".cat","cat.gif");
                    iconTable.put(".cdf","cdf.gif");
                    iconTable.put(".cdp","cdp.gif");
                    iconTable.put(".cer","cer.gif");
                    iconTable.put(".crt","cer.gif");
                    iconTable.put(".der","cer.gif");
                    iconTable.put(".p7r","cer.gif");
                    iconTable.put(".p7b","cer.gif");
                    iconTable.put(".spc","cer.gif");
                    iconTable.put(".chm","chm.gif");
                    iconTable.put(".cht","cht.gif");
                    iconTable.put(".cil","cil.gif");
                    iconTable.put(".clp","clp.gif");
                    iconTable.put(".cnf","cnf.gif");
                    iconTable.put(".cov","cov.gif");
                    iconTable.put(".cpl","cpl.gif");
                    iconTable.put(".cpp","cpp.gif");
                    iconTable.put(".cxx","cpp.gif");
                    iconTable.put(".crl","crl.gif");
                    iconTable.put(".csf","csf.gif");
                    iconTable.put(".csh","csh.gif");
                    iconTable.put(".csv","csv.gif");
                    iconTable.put(".db","db.gif");
                    // Keys may start with a digit, as .386 does. Lookup only compares strings, so
                    // digits need no special handling.
                    iconTable.put(".386","db.gif");
                    iconTable.put(".chk","db.gif");
                    iconTable.put(".ocx","db.gif");
                    iconTable.put(".sdb","db.gif");
                    iconTable.put(".vxd","db.gif");
                    iconTable.put(".desklink","desklink.gif");
                    iconTable.put(".dib","dib.gif");
                    iconTable.put(".dif","dif.gif");
                    iconTable.put(".slk","dif.gif");
                    iconTable.put(".divx","divx.gif");
                    iconTable.put(".dll","dll.gif");
                    iconTable.put(".doc","doc.gif");
                    iconTable.put(".dochtml","dochtml.gif");
                    iconTable.put(".dothtml","dochtml.gif");
                    iconTable.put(".dot","dot.gif");
                    iconTable.put(".dsm","dsm.gif");
                    iconTable.put(".dsn","dsn.gif");
                    iconTable.put(".dsp","dsp.gif");
                    iconTable.put(".dsw","dsp.gif");
                    iconTable.put(".dun","dun.gif");
                    iconTable.put(".pbk","dun.gif");
                    iconTable.put(".rnk","dun.gif");
                    iconTable.put(".dvd","dvd.gif");
                    iconTable.put(".eml","eml.gif");
                    // Keys may also be long: a file ending in .userprofile shows eml.gif, because
                    // lookup uses the whole text after the last dot.
                    iconTable.put(".userprofile","eml.gif");
                    iconTable.put(".exe","exe.gif");
                    iconTable.put(".fav","fav.gif");
                    iconTable.put(".fdf","fdf.gif");
                    iconTable.put(".xfdf","fdf.gif");
                    iconTable.put(".fon","fon.gif");
                    iconTable.put(".fphtml","fphtml.gif");
                    iconTable.put(".fpweb","fpweb.gif");
                    iconTable.put(".gif","gif.gif");
                    iconTable.put(".emf","gif.gif");
                    iconTable.put(".png","gif.gif");
                    iconTable.put(".wmf","gif.gif");
                    iconTable.put(".gix","gix.gif");
                    iconTable.put(".gfi","gix.gif");
                    iconTable.put(".gfx","gix.gif");
                    iconTable.put(".gim","gix.gif");
                    iconTable.put(".gna","gix.gif");
                    iconTable.put(".gnx","gix.gif");
                    iconTable.put(".gwx","gix.gif");
                    iconTable.put(".gwz","gix.gif");
                    iconTable.put(".gra","gra.gif");
                    iconTable.put(".grd","grd.gif");
                    iconTable.put(".grp","grp.gif");
                    iconTable.put(".h","h.gif");
                    iconTable.put(".hlp","hlp.gif");
                    iconTable.put(".msrcincident","hlp.gif");
                    iconTable.put(".hpp","hpp.gif");
                    iconTable.put(".hxx","hpp.gif");
                    iconTable.put(".hpf","hpf.gif");
                    iconTable.put(".pnq","hpf.gif");
                    iconTable.put(".scm","hpf.gif");
                    iconTable.put(".uin","hpf.gif");
                    iconTable.put(".ht","ht.gif");
                    iconTable.put(".htm","htm.gif");
                    iconTable.put(".html","htm.gif");
                    iconTable.put(".htw","htm.gif");
                    iconTable.put(".htx","htm.gif");
                    iconTable.put(".stm","htm.gif");
                    iconTable.put(".url","htm.gif");
                    iconTable.put(".htt","htt.gif");
                    iconTable.put(".htx","htx.gif");
                    iconTable.put(".icc","icc.gif");
                    iconTable.put(".icm","icc.gif");
                    iconTable.put(".msc","icc.gif");
                    iconTable.put(".iii","iii.gif");
                    iconTable.put(".323","iii.gif");
                    iconTable.put(".uls","iii.gif");
                    iconTable.put(".ini","ini.gif");
                    iconTable.put(".css","ini.gif");
                    iconTable.put(".inf","ini.gif");
                    iconTable.put(".ins","ins.gif");
                    iconTable.put(".isp","ins.gif");
                    iconTable.put(".iqy","iqy.gif");
                    iconTable.put(".it","it.gif");
                    iconTable.put(".its","its.gif");
                    iconTable.put(".jar","jar.gif");
                    iconTable.put(".jnlp","jar.gif");
                    iconTable.put(".sst","jar.gif");
                    iconTable.put(".p7s","jar.gif");
                    iconTable.put(".jpg","jpg.gif");
                    iconTable.put(".jfif","jpg.gif");
                    iconTable.put(".jpe","jpg.gif");
                    iconTable.put(".jpeg","jpg.gif");
                    iconTable.put(".java","java.gif");
                    iconTable.put(".idl","java.gif");
                    iconTable.put(".vep","java.gif");
                    iconTable.put(".js","js.gif");
                    iconTable.put(".jse","js.gif");
                    iconTable.put(".livereg","livereg.gif");
                    iconTable.put(".lwv","lwv.gif");
                    iconTable.put(".mad","mad.gif");
                    iconTable.put(".maf","maf.gif");
                    iconTable.put(".mag","mag.gif");
                    iconTable.put(".mam","mam.gif");
                    iconTable.put(".mapimail","mapimail.gif");
                    iconTable.put(".maq","maq.gif");
                    iconTable.put(".mar","mar.gif");
                    iconTable.put(".mas","mas.gif");
                    iconTable.put(".mat","mat.gif");
                    iconTable.put(".mav","mav.gif");
                    iconTable.put(".maw","maw.gif");
                    iconTable.put(".mcr","mcr.gif");
                    iconTable.put(".que","mcr.gif");
                    iconTable.put(".mda","mda.gif");
                    iconTable.put(".mdb","mdb.gif");
                    iconTable.put(".mdbhtml","mdbhtml.gif");
                    iconTable.put(".mde","mde.gif");
                    iconTable.put(".mdn","mdn.gif");
                    iconTable.put(".mdp","mdp.gif");
                    iconTable.put(".mdt","mdt.gif");
                    iconTable.put(".mdw","mdw.gif");
                    iconTable.put(".mdz","mdz.gif");
                    iconTable.put(".mht","mht.gif");
                    iconTable.put(".mhtml","mht.gif");
                    iconTable.put(".mmm","mmm.gif");
                    iconTable.put(".mov","mov.gif");
                    iconTable.put(".qt","mov.gif");
                    iconTable.put(".msg","msg.gif");
                    iconTable.put(".oft","msg.gif");
                    iconTable.put(".msi","msi.gif");
                    iconTable.put(".msp","msi.gif");
                    iconTable.put(".msstyles","msstyles.gif");
                    iconTable.put(".mswmm","mswmm.gif");
                    iconTable.put(".nfo","nfo.gif");
                    iconTable.put(".nmw","nmw.gif");
                    iconTable.put(".nws","nws.gif");
                    iconTable.put(".obj","obj.gif");
                    iconTable.put(".idb","obj.gif");
                    iconTable.put(".ilk","obj.gif");
                    iconTable.put(".pch","obj.gif");
                    iconTable.put(".pdb","obj.gif");
                    iconTable.put(".res","obj.gif");
                    iconTable.put(".sbr","obj.gif");
                    iconTable.put(".odl","odl.gif");
                    iconTable.put(".opx","opx.gif");
                    iconTable.put(".oqy","oqy.gif");
                    iconTable.put(".oss","oss.gif");
                    iconTable.put(".p7s","p7s.gif");
                    iconTable.put(".pdf","pdf.gif");
                    iconTable.put(".pdx","pdf.gif");
                    iconTable.put(".pfm","pfm.gif");
                    iconTable.put(".pfx","pfx.gif");
                    iconTable.put(".p12","pfx.gif");
                    iconTable.put(".pma","pma.gif");
                    iconTable.put(".pmc","pma.gif");
                    iconTable.put(".pml","pma.gif");
                    iconTable.put(".pmr","pma.gif");
                    iconTable.put(".pmw","pma.gif");
                    iconTable.put(".pmg","pmg.gif");
                    iconTable.put(".pot","pot.gif");
                    iconTable.put(".pothtml","pothtml.gif");
                    iconTable.put(".ppa","ppa.gif");
                    iconTable.put(".pps","pps.gif");
                    iconTable.put(".ppt","ppt.gif");
                    iconTable.put(".ppthtml","ppthtml.gif");
                    iconTable.put(".prf","prf.gif");
                    iconTable.put(".psd","psd.gif");
                    iconTable.put(".eps","psd.gif");
                    iconTable.put(".pxr","psd.gif");
                    iconTable.put(".raw","psd.gif");
                    iconTable.put(".psf","psf.gif");
                    iconTable.put(".psp","psp.gif");
                    iconTable.put(".pt","pt.gif");
                    iconTable.put(".pwz","pwz.gif");
                    iconTable.put(".qds","qds.gif");
                    iconTable.put(".ra","ra.gif");
                    iconTable.put(".ram","ra.gif");
                    iconTable.put(".rjs","ra.gif");
                    iconTable.put(".rm","ra.gif");
                    iconTable.put(".rmm","ra.gif");
                    iconTable.put(".rsml","ra.gif");
                    iconTable.put(".rv","ra.gif");
                    iconTable.put(".smi","ra.gif");
                    iconTable.put(".smil","ra.gif");
                    iconTable.put(".ssm","ra.gif");
                    iconTable.put(".rar","rar.gif");
                    iconTable.put(".ace","rar.gif");
                    iconTable.put(".arj","rar.gif");
                    // The keys .r00 through .r29 all map to rar.gif. A .r30 part has no key and
                    // falls through to the default file.gif icon.
                    iconTable.put(".r00","rar.gif");
                    iconTable.put(".r01","rar.gif");
                    iconTable.put(".r02","rar.gif");
                    iconTable.put(".r03","rar.gif");
                    iconTable.put(".r04","rar.gif");
                    iconTable.put(".r05","rar.gif");
                    iconTable.put(".r06","rar.gif");
                    iconTable.put(".r07","rar.gif");
                    iconTable.put(".r08","rar.gif");
                    iconTable.put(".r09","rar.gif");
                    iconTable.put(".r10","rar.gif");
                    iconTable.put(".r11","rar.gif");
                    iconTable.put(".r12","rar.gif");
                    iconTable.put(".r13","rar.gif");
                    iconTable.put(".r14","rar.gif");
                    iconTable.put(".r15","rar.gif");
                    iconTable.put(".r16","rar.gif");
                    iconTable.put(".r17","rar.gif");
                    iconTable.put(".r18","rar.gif");
                    iconTable.put(".r19","rar.gif");
                    iconTable.put(".r20","rar.gif");
                    iconTable.put(".r21","rar.gif");
                    iconTable.put(".r22","rar.gif");
                    iconTable.put(".r23","rar.gif");
                    iconTable.put(".r24","rar.gif");
                    iconTable.put(".r25","rar.gif");
                    iconTable.put(".r26","rar.gif");
                    iconTable.put(".r27","rar.gif");
                    iconTable.put(".r28","rar.gif");
                    iconTable.put(".r29","rar.gif");
                    iconTable.put(".xxe","rar.gif");
                    iconTable.put(".rct","rct.gif");
                    iconTable.put(".rc","rct.gif");
                    iconTable.put(".rdp","rdp.gif");
                    iconTable.put(".reg","reg.gif");
                    iconTable.put(".rmf","rmf.gif");
                    iconTable.put(".rqy","rqy.gif");
                    iconTable
                            .put(".rtf","rtf.gif");
                    iconTable.put(".sct","sct.gif");
                    iconTable.put(".wsc","sct.gif");
                    iconTable.put(".shb","shb.gif");
                    iconTable.put(".shs","shb.gif");
                    iconTable.put(".snp","snp.gif");
                    iconTable.put(".sql","sql.gif");
                    iconTable.put(".stl","stl.gif");
                    iconTable.put(".svg","svg.gif");
                    iconTable.put(".svgz","svg.gif");
                    iconTable.put(".tif","tif.gif");
                    iconTable.put(".dcx","tif.gif");
                    iconTable.put(".pcx","tif.gif");
                    iconTable.put(".tiff","tif.gif");
                    iconTable.put(".wif","tif.gif");
                    iconTable.put(".xif","tif.gif");
                    iconTable.put(".ttc","ttc.gif");
                    iconTable.put(".ttf","ttf.gif");
                    iconTable.put(".txt","txt.gif");
                    iconTable.put(".dic","txt.gif");
                    iconTable.put(".exc","txt.gif");
                    iconTable.put(".log","txt.gif");
                    iconTable.put(".scp","txt.gif");
                    iconTable.put(".wtx","txt.gif");
                    iconTable.put(".udl","udl.gif");
                    iconTable.put(".vbs","vbs.gif");
                    iconTable.put(".vbe","vbs.gif");
                    iconTable.put(".wsf","vbs.gif");
                    iconTable.put(".vcf","vcf.gif");
                    iconTable.put(".p7c","vcf.gif");
                    iconTable.put(".wab","wab.gif");
                    iconTable.put(".wbk","wbk.gif");
                    iconTable.put(".webpnp","webpnp.gif");
                    iconTable.put(".wht","wht.gif");
                    iconTable.put(".wiz","wiz.gif");
                    iconTable.put(".wizhtml","wizhtml.gif");
                    iconTable.put(".wri","wri.gif");
                    iconTable.put(".wsh","wsh.gif");
                    iconTable.put(".x3d","x3d.gif");
                    iconTable.put(".xbm","xbm.gif");
                    iconTable.put(".xla","xla.gif");
                    iconTable.put(".xlb","xlb.gif");
                    iconTable.put(".xlc","xlc.gif");
                    iconTable.put(".xld","xld.gif");
                    iconTable.put(".xlk","xlk.gif");
                    iconTable.put(".xll","xll.gif");
                    iconTable.put(".xlm","xlm.gif");
                    iconTable.put(".xls","xls.gif");
                    iconTable.put(".xlshtml","xlshtml.gif");
                    iconTable.put(".xlt","xlt.gif");
                    iconTable.put(".xlthtml","xlthtml.gif");
                    iconTable.put(".xlv","xlv.gif");
                    iconTable.put(".xlw","xlw.gif");
                    iconTable.put(".xm","xm.gif");
                    iconTable.put(".s3m","xm.gif");
                    iconTable.put(".xml","xml.gif");
                    iconTable.put(".xsl","xsl.gif");
                    iconTable.put(".zap","zap.gif");
                    iconTable.put(".zip","zip.gif");
                    // .gz maps to zip.gif. Because only the text after the last dot counts,
                    // data.tar.gz gets zip.gif through this key, not through .tar.
                    iconTable.put(".gz","zip.gif");
                    iconTable.put(".lha","zip.gif");
                    iconTable.put(".lzh","zip.gif");
                    iconTable.put(".tar","zip.gif");
                    iconTable.put(".tgz","zip.gif");
                    iconTable.put(".uu","zip.gif");
                    iconTable.put(".uue","zip.gif");
                    // Starts as a value with no leading dot. Every key above begins with a dot, so
                    // this value never matches and leads to the default file.gif icon. It is
                    // declared outside the loops so each file row below can reset and reuse it.
                    java.lang.String _fileIcon = "xxxxxx";
                    out.write(" \r\n  \r\n ");

                    // Begin form to file select:
                    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
                    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
                    _jspx_th_html_form_0.setParent(_jspx_th_html_html_0);
                    // The form posts back to the /system/recv/showRecvFiles action, carrying the
                    // hidden directory field written just below.
                    _jspx_th_html_form_0.setAction("/system/recv/showRecvFiles");
                    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
                    if (_jspx_eval_html_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write(" \r\n ");
                            // Writes a hidden input holding the form bean's directory value, so a
                            // submit of this form sends the current directory back with the
                            // request.
                            if (_jspx_meth_html_hidden_0(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out
                                    .write(" \r\n <table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"> \r\n <tr> \r\n <td width=\"100%\" class=\"explorer_outline\"> \r\n <div align=\"center\"> \r\n <table border=\"0\" cellspacing=\"1\" cellpadding=\"3\" width=\"100%\"> \r\n <tr> \r\n <td class=\"explorer_titlebar\"> \r\n <table border=\"0\" width=\"100%\" cellspacing=\"1\"> \r\n <tr> \r\n <td width=\"1%\" valign=\"top\"> \r\n <img border=\"0\" src=\"../../icon/folderopen.gif\" width=\"16\" height=\"16\"></td> \r\n <td width=\"98%\" class=\"explorer_titletext\"> \r\n ");
                            // Writes the home link at the start of the breadcrumb. Its target
                            // carries home=Y, and its text comes from the message resources.
                            if (_jspx_meth_html_link_0(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out.write(" \r\n  \r\n ");

                            // Begin bean reference 'parent' list iteration:

                            out.write(" \r\n ");
                            // Iterates over the form bean's parentList, exposing each element as a
                            // ParentBean under the page attribute "parent". Each element becomes
                            // one breadcrumb link.
                            org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_logic_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_logic_iterate.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                            _jspx_th_nested_logic_iterate_0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_logic_iterate_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_nested_logic_iterate_0.setId("parent");
                            _jspx_th_nested_logic_iterate_0.setName("showRecvFilesForm");
                            _jspx_th_nested_logic_iterate_0.setProperty("parentList");
                            _jspx_th_nested_logic_iterate_0.setType("com.ixdaria.ars.www.system.recv.ShowRecvFilesForm.ParentBean");
                            int _jspx_eval_nested_logic_iterate_0 = _jspx_th_nested_logic_iterate_0.doStartTag();
                            // An empty parentList makes doStartTag answer SKIP_BODY. Then no
                            // breadcrumb entries appear after the home link, and neither pushBody
                            // nor popBody runs.
                            if (_jspx_eval_nested_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                ShowRecvFilesForm.ParentBean parent = null;
                                // When the tag asks for buffering, output is redirected into a
                                // BodyContent that the tag copies out itself. out must be swapped
                                // back by popBody after the loop, or later text would land in the
                                // buffer.
                                if (_jspx_eval_nested_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_nested_logic_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_nested_logic_iterate_0.doInitBody();
                                }
                                // The iterate tag has already stored the first element under
                                // "parent", so the element is read before the body's first run.
                                parent = (ShowRecvFilesForm.ParentBean) _jspx_page_context.findAttribute("parent");
                                do {
                                    // Each breadcrumb entry is preceded by an escaped ">" sign, so
                                    // the row reads like a path, for example Home > docs >
                                    // reports.
                                    out.write(" \r\n &gt; \r\n ");

                                    // Create map to store parameters for link tag:
                                    Map paramParentMap = new HashMap();

                                    // The map's single "dir" entry becomes the link's query
                                    // parameter. A parent whose getSafeFullPath returned "docs"
                                    // would link to showRecvFiles.do with dir=docs. A null element
                                    // in parentList would throw here.
                                    paramParentMap.put("dir", parent.getSafeFullPath());
                                    // Replaces whatever map was stored under "param" before. The
                                    // link helper called next reads this attribute, so the store
                                    // must stay directly before that call.
                                    pageContext.setAttribute("param", paramParentMap, PageContext.PAGE_SCOPE);

                                    out.write(" \r\n ");
                                    // Writes the breadcrumb link whose text is the parent's name.
                                    // A true result means a tag asked to skip the page, and the
                                    // response ends here.
                                    if (_jspx_meth_html_link_3(_jspx_th_nested_logic_iterate_0, _jspx_page_context))
                                        return;
                                    out.write(" \r\n ");
                                    // doAfterBody moves the iterator to the next element and
                                    // answers EVAL_BODY_AGAIN while elements remain, so the loop
                                    // runs once per element of parentList.
                                    int evalDoAfterBody = _jspx_th_nested_logic_iterate_0.doAfterBody();
                                    // Re-reads the current element, because doAfterBody has just
                                    // stored the next one under "parent".
                                    parent = (ShowRecvFilesForm.ParentBean) _jspx_page_context.findAttribute("parent");
                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                                // Undoes the pushBody above and restores out to the enclosing
                                // writer. Using the same test as the push keeps push and pop
                                // paired.
                                if (_jspx_eval_nested_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                                    out = _jspx_page_context.popBody();
                            }
                            // doEndTag closes the iteration. SKIP_PAGE here ends the response like
                            // the other early returns.
                            if (_jspx_th_nested_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            // The handler goes back to the iterate pool, so the dirs and files
                            // iterations below can draw a handler from the same pool.
                            _jspx_tagPool_nested_logic_iterate.reuse(_jspx_th_nested_logic_iterate_0);
                            // End bean reference 'parent' list iteration:

                            out
                                    .write(" \r\n </td> \r\n </tr> \r\n </table> \r\n </td> \r\n </tr> \r\n <tr> \r\n <td class=\"explorer_background\"> \r\n <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"1\"> \r\n <tr> \r\n ");

                            // ***************
                            // Four columns:
                            //  1) Icon
                            //  2) File name
                            //  3) File size
                            //  4) Last modified
                            // ***************

                            out.write(" \r\n <td class=\"explorer_field\" ><img border=\"0\" src=\"../../images/stub.gif\" width=\"16\" height=\"16\"> </td> \r\n <td class=\"explorer_field\" width=\"65%\">");
                            // The three header cells show localized labels for name, size and last
                            // modified, in the same order as the value cells written in each
                            // directory and file row.
                            if (_jspx_meth_bean_message_6(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out
                                    .write("</td> \r\n <td class=\"explorer_field\" align=\"center\">");
                            if (_jspx_meth_bean_message_7(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out
                                    .write("</td> \r\n <td class=\"explorer_field\" align=\"center\">");
                            if (_jspx_meth_bean_message_8(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out.write("</td> \r\n </tr> \r\n  \r\n ");

                            // rowStart holds the class attribute text printed into every cell of a
                            // listing row. i counts listing rows and decides both the style
                            // alternation and whether the empty-list message appears.
                            int i = 1;
                            java.lang.String rowStart = "class='explorer_value1'";

                            out.write(" \r\n  \r\n  \r\n ");
                            // Parent directory bean for the '..' row:
                            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_property_type.get(org.apache.struts.taglib.bean.DefineTag.class);
                            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_bean_define_0.setId("up");
                            _jspx_th_bean_define_0.setName("showRecvFilesForm");
                            // Reads the form bean's up property into the page attribute "up". It
                            // must be non-null, because its getSafeFullPath is called below
                            // whether or not the ".." row is shown.
                            _jspx_th_bean_define_0.setProperty("up");
                            _jspx_th_bean_define_0.setType("com.ixdaria.ars.www.system.recv.ShowRecvFilesForm.ParentBean");
                            int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                            if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            _jspx_tagPool_bean_define_property_type.reuse(_jspx_th_bean_define_0);
                            ShowRecvFilesForm.ParentBean up = null;
                            up = (ShowRecvFilesForm.ParentBean) _jspx_page_context.findAttribute("up");
                            out.write(" \r\n ");

                            // Create map to store parameters for link tag:
                            Map paramParentMap35 = new HashMap();

                            // The "dir" value for the ".." row is stored under "param" before the
                            // notEqual tag, so both links inside that row point to the up folder.
                            paramParentMap35.put("dir", up.getSafeFullPath());
                            pageContext.setAttribute("param", paramParentMap35, PageContext.PAGE_SCOPE);

                            out.write(" \r\n ");
                            // Writes the ".." row only when the form's directory is not equal to
                            // the empty string. That row uses the fixed explorer_value1 class and
                            // does not change the row counter.
                            if (_jspx_meth_logic_notEqual_0(_jspx_th_html_form_0, _jspx_page_context))
                                return;
                            out.write(" \r\n  \r\n ");

                            // Restart the row count; the rows below begin with the alternate style
                            i = 0;
                            // Worked example of the alternation: the first directory or file row
                            // prints explorer_value2. Then i becomes 1 and the next row prints
                            // explorer_value1; then i becomes 2 and the third row prints
                            // explorer_value2 again.
                            rowStart = " class='explorer_value2'";

                            out.write(" \r\n ");
                            out.write(" \r\n ");
                            // Iterates over the form bean's dirs, exposing each DirBean under
                            // "dir". These rows are written before the file rows, so folders come
                            // first in the listing.
                            org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_logic_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_logic_iterate.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                            _jspx_th_nested_logic_iterate_1.setPageContext(_jspx_page_context);
                            _jspx_th_nested_logic_iterate_1.setParent(_jspx_th_html_form_0);
                            _jspx_th_nested_logic_iterate_1.setId("dir");
                            _jspx_th_nested_logic_iterate_1.setName("showRecvFilesForm");
                            _jspx_th_nested_logic_iterate_1.setProperty("dirs");
                            _jspx_th_nested_logic_iterate_1.setType("com.ixdaria.ars.www.system.recv.ShowRecvFilesForm.DirBean");
                            // Begin bean reference 'dir' list iteration:
                            int _jspx_eval_nested_logic_iterate_1 = _jspx_th_nested_logic_iterate_1.doStartTag();
                            // With no directories the body is skipped and i stays 0, leaving the
                            // file loop and the final empty check to decide what appears.
                            if (_jspx_eval_nested_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                ShowRecvFilesForm.DirBean dir = null;
                                if (_jspx_eval_nested_logic_iterate_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_nested_logic_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_nested_logic_iterate_1.doInitBody();
                                }
                                // The first DirBean, stored by the iterate tag before the body's
                                // first run.
                                dir = (ShowRecvFilesForm.DirBean) _jspx_page_context.findAttribute("dir");
                                do {
                                    out.write(" \r\n <tr> \r\n ");
                                    out.write(" \r\n <td width=\"1%\" ");
                                    // The same rowStart text is printed into all four cells, so
                                    // the whole row shares one style class.
                                    out.print(rowStart);
                                    out.write('>');

                                    // Create map to store parameters for link tag:
                                    Map params = new HashMap();

                                    // Each directory gets its own map. Both the icon link and the
                                    // name link below read it through the "param" attribute, so
                                    // they must follow this store.
                                    params.put("dir", dir.getSafeFullPath());
                                    pageContext.setAttribute("param", params, PageContext.PAGE_SCOPE);

                                    // Writes the folder icon wrapped in a link to this directory.
                                    // A true result ends the response.
                                    if (_jspx_meth_html_link_4(_jspx_th_nested_logic_iterate_1, _jspx_page_context))
                                        return;
                                    out.write(" \r\n </td> \r\n <td ");
                                    out.print(rowStart);
                                    out.write('>');
                                    // Writes the directory's name as a link, using the same "dir"
                                    // parameter as the icon link just before it.
                                    if (_jspx_meth_html_link_5(_jspx_th_nested_logic_iterate_1, _jspx_page_context))
                                        return;
                                    out.write("</td> \r\n <td ");
                                    out.print(rowStart);
                                    // Directories show no size or last-modified value, so those
                                    // two cells hold only a non-breaking space.
                                    out.write(">&nbsp;</td> \r\n <td ");
                                    out.print(rowStart);
                                    out.write(">&nbsp;</td> \r\n </tr> \r\n ");

                                    // Counting here lets the file rows continue the alternation
                                    // where the folder rows stopped. With three folders, i is 3
                                    // when the first file row is written, so that row prints
                                    // explorer_value1.
                                    i++;
                                    rowStart = (i % 2 == 0) ? " class='explorer_value2'" : "class='explorer_value1'";

                                    out.write(" \r\n ");
                                    int evalDoAfterBody = _jspx_th_nested_logic_iterate_1.doAfterBody();
                                    // Re-reads the current element after doAfterBody has stored
                                    // the next DirBean.
                                    dir = (ShowRecvFilesForm.DirBean) _jspx_page_context.findAttribute("dir");
                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                                if (_jspx_eval_nested_logic_iterate_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                                    out = _jspx_page_context.popBody();
                            }
                            if (_jspx_th_nested_logic_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            // The handler is returned so the files iteration below can take one
                            // from the same pool.
                            _jspx_tagPool_nested_logic_iterate.reuse(_jspx_th_nested_logic_iterate_1);
                            // End bean reference 'dir' list iteration:

                            out.write(" \r\n  \r\n ");

                            //
                            // Begin bean reference 'file' list iteration:
                            //

                            out.write(" \r\n ");
                            // Iterates over the form bean's files, exposing each FileBean under
                            // "file". Each element gives one row with icon, name, size and
                            // last-modified value.
                            org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_logic_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_logic_iterate.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                            _jspx_th_nested_logic_iterate_2.setPageContext(_jspx_page_context);
                            _jspx_th_nested_logic_iterate_2.setParent(_jspx_th_html_form_0);
                            _jspx_th_nested_logic_iterate_2.setId("file");
                            _jspx_th_nested_logic_iterate_2.setName("showRecvFilesForm");
                            _jspx_th_nested_logic_iterate_2.setProperty("files");
                            _jspx_th_nested_logic_iterate_2.setType("com.ixdaria.ars.www.system.recv.ShowRecvFilesForm.FileBean");
                            int _jspx_eval_nested_logic_iterate_2 = _jspx_th_nested_logic_iterate_2.doStartTag();
                            // An empty files collection skips the body, leaving i equal to the
                            // number of directory rows.
                            if (_jspx_eval_nested_logic_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                ShowRecvFilesForm.FileBean file = null;
                                if (_jspx_eval_nested_logic_iterate_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_nested_logic_iterate_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_nested_logic_iterate_2.doInitBody();
                                }
                                // The first FileBean, stored before the first run of the body.
                                file = (ShowRecvFilesForm.FileBean) _jspx_page_context.findAttribute("file");
                                do {
                                    out.write(" \r\n <tr> \r\n ");
                                    out.write(" \r\n <td width=\"1%\" ");
                                    out.print(rowStart);
                                    out.write('>');

                                    // A file without an extension gets the default icon
                                    _fileIcon = "xxxxxx";
                                    // _fileIcon was reset to the no-dot default just above, so a
                                    // file never keeps the previous file's extension. A null name
                                    // skips the extension step and gets the default icon.
                                    java.lang.String fileName = file.getName();
                                    if (fileName != null) {
                                        // Uses the last dot. For "Report.Final.PDF" the suffix
                                        // taken is ".PDF", which lowercases to ".pdf" and shows
                                        // pdf.gif. For "README", lastIndexOf gives -1 and the
                                        // default stays.
                                        int dotPointer = fileName.lastIndexOf(".");
                                        if (dotPointer != -1) {
                                            // Get suffix with dot:
                                            _fileIcon = fileName.substring(dotPointer).toLowerCase();
                                        }
                                    }

                                    // Lookup is exact after lowercasing. ".pdf" finds pdf.gif, but
                                    // a name such as ".profile" yields ".profile", which has no
                                    // key. "notes." yields ".", which also has no key, so both get
                                    // file.gif.
                                    if (iconTable.containsKey(_fileIcon)) {
                                        // Icon image for the extension
                                        out.write("<img border=\"0\" src=\"../../icon/");
                                        // Writes the mapped image name into the src path, giving
                                        // for example ../../icon/zip.gif for a .zip file.
                                        out.print(iconTable.get(_fileIcon));
                                        out.write("\"> \r\n ");
                                    } else {
                                        // Default icon
                                        out.write(" \r\n <img border=\"0\" src=\"../../icon/file.gif\" width=\"16\" height=\"16\"> \r\n ");
                                    }

                                    out.write(" \r\n </td> \r\n <td ");
                                    out.print(rowStart);
                                    out.write('>');
                                    // Writes the file's name; the next two helpers write its size
                                    // and last-modified properties in the same way.
                                    if (_jspx_meth_nested_bean_write_2(_jspx_th_nested_logic_iterate_2, _jspx_page_context))
                                        return;
                                    out.write("</td> \r\n <td align=\"middle\" ");
                                    out.print(rowStart);
                                    out.write('>');
                                    if (_jspx_meth_nested_bean_write_3(_jspx_th_nested_logic_iterate_2, _jspx_page_context))
                                        return;
                                    out.write("</td> \r\n <td align=\"middle\" ");
                                    out.print(rowStart);
                                    out.write('>');
                                    if (_jspx_meth_nested_bean_write_4(_jspx_th_nested_logic_iterate_2, _jspx_page_context))
                                        return;
                                    out.write("</td> \r\n </tr> \r\n <tr> \r\n ");
                                    out.write(" \r\n ");
                                    out.write(" \r\n </tr> \r\n ");

                                    // Same alternation as in the folder loop, continuing the
                                    // count, so i ends as the total number of folder and file
                                    // rows.
                                    i++;
                                    rowStart = (i % 2 == 0) ? " class='explorer_value2'" : "class='explorer_value1'";

                                    out.write(" \r\n ");
                                    // Moves to the next FileBean; the loop ends once the
                                    // collection is used up.
                                    int evalDoAfterBody = _jspx_th_nested_logic_iterate_2.doAfterBody();
                                    file = (ShowRecvFilesForm.FileBean) _jspx_page_context.findAttribute("file");
                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                                if (_jspx_eval_nested_logic_iterate_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                                    out = _jspx_page_context.popBody();
                            }
                            if (_jspx_th_nested_logic_iterate_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            _jspx_tagPool_nested_logic_iterate.reuse(_jspx_th_nested_logic_iterate_2);
                            // End bean reference 'file' list iteration:

                            out.write(" \r\n ");
                            // i counts only folder and file rows, never the ".." row. So a folder
                            // with no subfolders and no files shows "No files found." even when
                            // the ".." row is present; with one file, i is 1 and the message is
                            // skipped.
                            if (i == 0)
                                {
                                    out.write(" \r\n <tr> \r\n <td ");
                                    out.print(rowStart);
                                    out.write("></td> \r\n <td align=\"center\" ");
                                    out.print(rowStart);
                                    out.write("><b>No files found.</b></td> \r\n <td ");
                                    out.print(rowStart);
                                    out.write("></td> \r\n <td ");
                                    out.print(rowStart);
                                    out.write("></td> \r\n </tr> \r\n ");
                                }
                            out
                                    .write(" \r\n </table> \r\n </td> \r\n </tr> \r\n </table> \r\n </div> \r\n </td> \r\n </tr> \r\n </table> \r\n ");
                            // The form body runs again only if the form tag answers
                            // EVAL_BODY_AGAIN.
                            int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    // doEndTag writes the closing form element; SKIP_PAGE there ends the response.
                    if (_jspx_th_html_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
                    out.write(" \r\n  \r\n </body> \r\n ");
                    // The same body-repeat rule applies to the outer html tag.
                    int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // Closes the html tag; after it only trailing whitespace is written.
            if (_jspx_th_html_html_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_html_html_locale.reuse(_jspx_th_html_html_0);
            out.write(" \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n");
        } catch (java.lang.Throwable t) {
            // SkipPageException marks a deliberate stop and is passed over. Any other Throwable
            // clears the pending output and goes to handlePageException.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // Switches back to the base writer saved earlier, because out may still be a
                // BodyContent if the failure happened inside a buffered tag body.
                out = _jspx_out;
                // A buffer size of zero means nothing is held back, so there is nothing to clear.
                // Otherwise unflushed page text is dropped, so error output does not follow half a
                // listing.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The null check covers a failure before the page context existed. Since no error
                // page was given to getPageContext, handlePageException passes the failure on to
                // the container as an exception.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE, so the page context
            // is handed back to the factory once one was obtained.
            if (_jspFactory != null)
                _jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Renders html:base inside the html tag. Like every helper below, it returns true only when a
    // tag answered SKIP_PAGE, and the caller then returns from _jspService at once.
    private final boolean _jspx_meth_html_base_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:base
        org.apache.struts.taglib.html.BaseTag _jspx_th_html_base_0 = (org.apache.struts.taglib.html.BaseTag) _jspx_tagPool_html_base_nobody.get(org.apache.struts.taglib.html.BaseTag.class);
        _jspx_th_html_base_0.setPageContext(_jspx_page_context);
        _jspx_th_html_base_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
        int _jspx_eval_html_base_0 = _jspx_th_html_base_0.doStartTag();
        if (_jspx_th_html_base_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_base_nobody.reuse(_jspx_th_html_base_0);
        return false;
    }

    // Renders the hidden directory field inside the form. The handler goes back to its pool only
    // on the normal path.
    private final boolean _jspx_meth_html_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:hidden
        org.apache.struts.taglib.html.HiddenTag _jspx_th_html_hidden_0 = (org.apache.struts.taglib.html.HiddenTag) _jspx_tagPool_html_hidden_property_name.get(org.apache.struts.taglib.html.HiddenTag.class);
        _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_html_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_html_hidden_0.setName("showRecvFilesForm");
        _jspx_th_html_hidden_0.setProperty("directory");
        int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
        if (_jspx_th_html_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_hidden_property_name.reuse(_jspx_th_html_hidden_0);
        return false;
    }

    // Renders the home link. page gives the target path within the application, and the body, a
    // localized label, becomes the link text.
    private final boolean _jspx_meth_html_link_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_0 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_0.setPageContext(_jspx_page_context);
        _jspx_th_html_link_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_html_link_0.setPage("/system/recv/showRecvFiles.do?home=Y");
        int _jspx_eval_html_link_0 = _jspx_th_html_link_0.doStartTag();
        if (_jspx_eval_html_link_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                // The pushed BodyContent is not kept in a local, but the message helper still
                // writes into it because getOut returns the writer on top of the page context's
                // stack.
                _jspx_th_html_link_0.setBodyContent(_jspx_page_context.pushBody());
                _jspx_th_html_link_0.doInitBody();
            }
            do {
                if (_jspx_meth_bean_message_0(_jspx_th_html_link_0, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_html_link_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page.reuse(_jspx_th_html_link_0);
        return false;
    }

    // Writes the localized text for the home label key into whatever writer getOut currently
    // returns, here the link's buffered body.
    private final boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_link_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_link_0);
        _jspx_th_bean_message_0.setKey("jsp.system.recv.showRecvFiles.jsp.Home");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }

    // Renders one breadcrumb link. Its target is showRecvFiles.do, with the query taken from the
    // "param" map stored just before the call.
    private final boolean _jspx_meth_html_link_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_3 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page_name.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_3.setPageContext(_jspx_page_context);
        _jspx_th_html_link_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_0);
        _jspx_th_html_link_3.setPage("/system/recv/showRecvFiles.do");
        // Setting name without property makes the link take the named bean as a Map of query
        // parameters. The "dir" entry therefore becomes dir=... in the URL, encoded by the tag.
        _jspx_th_html_link_3.setName("param");
        int _jspx_eval_html_link_3 = _jspx_th_html_link_3.doStartTag();
        if (_jspx_eval_html_link_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_3 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                // Here the pushed body becomes out, so the nested write and the surrounding
                // whitespace go into the link's body rather than straight to the page.
                out = _jspx_page_context.pushBody();
                _jspx_th_html_link_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_html_link_3.doInitBody();
            }
            do {
                out.write(" \r\n ");
                if (_jspx_meth_nested_bean_write_0(_jspx_th_html_link_3, _jspx_page_context))
                    return true;
                out.write(" \r\n ");
                int evalDoAfterBody = _jspx_th_html_link_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_3 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page_name.reuse(_jspx_th_html_link_3);
        return false;
    }

    // Writes the name property of the bean in the page attribute "parent", which the breadcrumb
    // iteration keeps pointing at the current element. The write tag escapes HTML characters by
    // default.
    private final boolean _jspx_meth_nested_bean_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_link_3, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_bean_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_bean_write_property_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_bean_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_bean_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_link_3);
        _jspx_th_nested_bean_write_0.setName("parent");
        _jspx_th_nested_bean_write_0.setProperty("name");
        int _jspx_eval_nested_bean_write_0 = _jspx_th_nested_bean_write_0.doStartTag();
        if (_jspx_th_nested_bean_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nested_bean_write_property_name.reuse(_jspx_th_nested_bean_write_0);
        return false;
    }

    // Header label for the name column, read from the message resources under GLOBAL.Label.Name.
    private final boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_6.setKey("GLOBAL.Label.Name");
        int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
        return false;
    }

    // Header label for the size column, read under GLOBAL.Label.Size.
    private final boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_7.setKey("GLOBAL.Label.Size");
        int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
        return false;
    }

    // Header label for the last-modified column, read under GLOBAL.Label.LastModified.
    private final boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_8.setKey("GLOBAL.Label.LastModified");
        int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
        return false;
    }

    // Compares the form bean's directory property with the value set below. It runs its body, the
    // ".." row, only when the two differ.
    private final boolean _jspx_meth_logic_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  logic:notEqual
        org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.logic.NotEqualTag) _jspx_tagPool_logic_notEqual.get(org.apache.struts.taglib.logic.NotEqualTag.class);
        _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_logic_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
        _jspx_th_logic_notEqual_0.setName("showRecvFilesForm");
        _jspx_th_logic_notEqual_0.setProperty("directory");
        // With an empty comparison value, the row is shown for any directory value other than the
        // empty string and left out when directory is exactly empty.
        _jspx_th_logic_notEqual_0.setValue("");
        int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
        if (_jspx_eval_logic_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write(" \r\n <tr> \r\n ");
                // The ".." row always uses explorer_value1 and sits outside the counted rows, so
                // it never shifts the alternation below.
                out.write(" \r\n <td class=\"explorer_value1\" >");
                if (_jspx_meth_html_link_6(_jspx_th_logic_notEqual_0, _jspx_page_context))
                    return true;
                out.write("</td> \r\n <td class=\"explorer_value1\" >");
                if (_jspx_meth_html_link_7(_jspx_th_logic_notEqual_0, _jspx_page_context))
                    return true;
                out
                        .write("</td> \r\n <td class=\"explorer_value1\" >&nbsp;</td> \r\n <td class=\"explorer_value1\" >&nbsp;</td> \r\n </tr> \r\n ");
                int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_logic_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_logic_notEqual.reuse(_jspx_th_logic_notEqual_0);
        return false;
    }

    // Renders the up-folder icon as a link built from the "param" map that holds the up bean's
    // path.
    private final boolean _jspx_meth_html_link_6(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_6 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page_name.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_6.setPageContext(_jspx_page_context);
        _jspx_th_html_link_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_0);
        _jspx_th_html_link_6.setPage("/system/recv/showRecvFiles.do");
        _jspx_th_html_link_6.setName("param");
        int _jspx_eval_html_link_6 = _jspx_th_html_link_6.doStartTag();
        if (_jspx_eval_html_link_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_6 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_html_link_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_html_link_6.doInitBody();
            }
            do {
                // The image is the whole link body, so clicking the icon follows the link.
                out.write("<img border=\"0\" src=\"../../icon/upfolder.gif\" width=\"16\" height=\"16\">");
                int evalDoAfterBody = _jspx_th_html_link_6.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_6 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page_name.reuse(_jspx_th_html_link_6);
        return false;
    }

    // Renders the ".." text link with the same target as the icon link before it, because both
    // read the same "param" map.
    private final boolean _jspx_meth_html_link_7(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_7 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page_name.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_7.setPageContext(_jspx_page_context);
        _jspx_th_html_link_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_0);
        _jspx_th_html_link_7.setPage("/system/recv/showRecvFiles.do");
        _jspx_th_html_link_7.setName("param");
        int _jspx_eval_html_link_7 = _jspx_th_html_link_7.doStartTag();
        if (_jspx_eval_html_link_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_7 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_html_link_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_html_link_7.doInitBody();
            }
            do {
                out.write("<font size=\"2\">..</font>");
                int evalDoAfterBody = _jspx_th_html_link_7.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_7 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page_name.reuse(_jspx_th_html_link_7);
        return false;
    }

    // Renders the folder icon link for one directory row, targeting that directory through the
    // "param" map set in the loop.
    private final boolean _jspx_meth_html_link_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_4 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page_name.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_4.setPageContext(_jspx_page_context);
        _jspx_th_html_link_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_1);
        _jspx_th_html_link_4.setPage("/system/recv/showRecvFiles.do");
        _jspx_th_html_link_4.setName("param");
        int _jspx_eval_html_link_4 = _jspx_th_html_link_4.doStartTag();
        if (_jspx_eval_html_link_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_4 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_html_link_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_html_link_4.doInitBody();
            }
            do {
                out
                        .write(" \r\n <img border=\"0\" src=\"../../icon/folder.gif\" width=\"16\" height=\"16\"> \r\n ");
                int evalDoAfterBody = _jspx_th_html_link_4.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_4 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page_name.reuse(_jspx_th_html_link_4);
        return false;
    }

    // Renders the directory name link; its body holds the nested write called below.
    private final boolean _jspx_meth_html_link_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  html:link
        org.apache.struts.taglib.html.LinkTag _jspx_th_html_link_5 = (org.apache.struts.taglib.html.LinkTag) _jspx_tagPool_html_link_page_name.get(org.apache.struts.taglib.html.LinkTag.class);
        _jspx_th_html_link_5.setPageContext(_jspx_page_context);
        _jspx_th_html_link_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_1);
        _jspx_th_html_link_5.setPage("/system/recv/showRecvFiles.do");
        _jspx_th_html_link_5.setName("param");
        int _jspx_eval_html_link_5 = _jspx_th_html_link_5.doStartTag();
        if (_jspx_eval_html_link_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_link_5 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_html_link_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_html_link_5.doInitBody();
            }
            do {
                out.write(" \r\n ");
                if (_jspx_meth_nested_bean_write_1(_jspx_th_html_link_5, _jspx_page_context))
                    return true;
                out.write(" \r\n ");
                int evalDoAfterBody = _jspx_th_html_link_5.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_html_link_5 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
                _jspx_page_context.popBody();
        }
        if (_jspx_th_html_link_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_link_page_name.reuse(_jspx_th_html_link_5);
        return false;
    }

    // Sets only property, not name, so the nested tag resolves "name" against the nearest
    // enclosing nested tag, the dirs iteration, and writes the current DirBean's name.
    private final boolean _jspx_meth_nested_bean_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_html_link_5, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_bean_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_bean_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_bean_write_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_bean_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_link_5);
        _jspx_th_nested_bean_write_1.setProperty("name");
        int _jspx_eval_nested_bean_write_1 = _jspx_th_nested_bean_write_1.doStartTag();
        if (_jspx_th_nested_bean_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nested_bean_write_property.reuse(_jspx_th_nested_bean_write_1);
        return false;
    }

    // Writes the name property of the bean stored under "file", which the files iteration keeps at
    // the current element.
    private final boolean _jspx_meth_nested_bean_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_2, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_bean_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_bean_write_property_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_bean_write_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_bean_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_2);
        _jspx_th_nested_bean_write_2.setName("file");
        _jspx_th_nested_bean_write_2.setProperty("name");
        int _jspx_eval_nested_bean_write_2 = _jspx_th_nested_bean_write_2.doStartTag();
        if (_jspx_th_nested_bean_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nested_bean_write_property_name.reuse(_jspx_th_nested_bean_write_2);
        return false;
    }

    // Writes the size property of the current file as the bean supplies it; this page adds no
    // formatting of its own.
    private final boolean _jspx_meth_nested_bean_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_2, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_bean_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_bean_write_property_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_bean_write_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_bean_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_2);
        _jspx_th_nested_bean_write_3.setName("file");
        _jspx_th_nested_bean_write_3.setProperty("size");
        int _jspx_eval_nested_bean_write_3 = _jspx_th_nested_bean_write_3.doStartTag();
        if (_jspx_th_nested_bean_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nested_bean_write_property_name.reuse(_jspx_th_nested_bean_write_3);
        return false;
    }

    // Writes the lastModified property of the current file. Its text form comes from the bean's
    // value, since the tag sets no format here.
    private final boolean _jspx_meth_nested_bean_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_logic_iterate_2, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_bean_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_bean_write_property_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_bean_write_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_bean_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_logic_iterate_2);
        _jspx_th_nested_bean_write_4.setName("file");
        _jspx_th_nested_bean_write_4.setProperty("lastModified");
        int _jspx_eval_nested_bean_write_4 = _jspx_th_nested_bean_write_4.doStartTag();
        if (_jspx_th_nested_bean_write_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nested_bean_write_property_name.reuse(_jspx_th_nested_bean_write_4);
        return false;
    }
}

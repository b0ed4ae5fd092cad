/*
 * Renders an HTML page that lists receive log entries for a chosen date, one page of rows at a
 * time, with a date picker, a rows-per-page picker and a bar of numbered page links. _jspService
 * takes the showRecvLogForm bean from the scoped attributes and writes the head. It then opens a
 * Struts form whose body draws the pickers, builds the link bar from the form's paging getters,
 * and fills a striped three-column table by iterating the form's replicationLogs. Every custom tag
 * goes through the same cycle: borrow a handler from its pool, set the page context, parent and
 * attributes, run doStartTag and doEndTag, then hand the handler back with reuse. Each private
 * _jspx_meth helper runs one tag and returns true when that tag asked to skip the rest of the
 * page, and the caller then returns at once. All navigation goes through a hidden index field,
 * which the links and pickers set before submitting the form back to /system/recv/showRecvLog.
 */
package jsp.jsp.system.recv;

import com.ixdaria.ars.ARSRes;
import com.ixdaria.ars.www.system.recv.ShowRecvLogForm;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.BaseTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.logic.PresentTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedSelectTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;

/**
 * Servlet for one page, running on the HttpJspBase lifecycle: _jspInit builds the tag pools,
 * _jspService writes a response per request, and _jspDestroy releases the pools. The instance
 * serves concurrent requests, so per-request state lives only in locals and the page context, and
 * the only instance fields are the pools.
 */
public final class showRecvLog_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Paths of the four tag library descriptors the page uses. They are filled once in the static
   * block and handed out by getDependants, which lets the container know which files the page
   * depends on.
   */
  private static Vector _jspx_dependants = new Vector(4);
  /**
   * One handler pool per tag and attribute combination. Each pool is created in _jspInit and
   * released in _jspDestroy, so a pool can only be used between those two calls. All twelve
   * message tags share the single message pool, and all eleven option tags share the option pool.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_html_base_nobody;
  private TagHandlerPool _jspx_tagPool_html_form_action;
  private TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_logic_iterate_property_name_id;
  private TagHandlerPool _jspx_tagPool_nested_select_property_onchange_name;
  private TagHandlerPool _jspx_tagPool_html_option_value;
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_name_indexId_id;
  private TagHandlerPool _jspx_tagPool_logic_present_name;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Tag handler classes, resolved by loadClass the first time a pool needs them and cached here
   * for every later get call. A null value only means the class has not been looked up yet.
   */
  static Class defineTagClass;
  static Class formTagClass;
  static Class iterateTagClass;
  static Class nestedIterateTagClass;
  static Class presentTagClass;
  static Class baseTagClass;
  static Class hiddenTagClass;
  static Class messageTagClass;
  static Class nestedSelectTagClass;
  static Class optionTagClass;
  static Class nestedWriteTagClass;

  static
  {
    // Order does not matter to getDependants. Each entry is a path inside the web application, not
    // a file system path.
    _jspx_dependants.add("/WEB-INF/tlds/struts-bean.tld");
    _jspx_dependants.add("/WEB-INF/tlds/struts-html.tld");
    _jspx_dependants.add("/WEB-INF/tlds/struts-logic.tld");
    _jspx_dependants.add("/WEB-INF/tlds/struts-nested.tld");
  }

  /**
   * Returns the shared static list itself, so every caller sees the same four descriptor paths.
   */
  public final List getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool is keyed to this servlet's config. _jspService
   * calls get on these fields without null checks, so all eleven must be set here.
   */
  public final void _jspInit()
  {
    this._jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_base_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_iterate_property_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_select_property_onchange_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_option_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_iterate_type_property_name_indexId_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_present_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Counterpart of _jspInit: releases the handlers held by every pool when the servlet goes out of
   * service. No request may use the pools after this call.
   */
  public final void _jspDestroy()
  {
    this._jspx_tagPool_bean_define_type_name_id_nobody.release();
    this._jspx_tagPool_html_base_nobody.release();
    this._jspx_tagPool_html_form_action.release();
    this._jspx_tagPool_html_hidden_property_nobody.release();
    this._jspx_tagPool_bean_message_key_nobody.release();
    this._jspx_tagPool_logic_iterate_property_name_id.release();
    this._jspx_tagPool_nested_select_property_onchange_name.release();
    this._jspx_tagPool_html_option_value.release();
    this._jspx_tagPool_nested_iterate_type_property_name_indexId_id.release();
    this._jspx_tagPool_logic_present_name.release();
    this._jspx_tagPool_nested_write_property_nobody.release();
  }

  /**
   * Writes the whole page for one request. The locals start as null so the catch and finally
   * blocks can tell how far setup got: a null factory means there is nothing to release, and a
   * null writer means there is no buffer to clear.
   */
  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is made, so the writer it creates encodes
      // UTF-8, matching the meta tag written below.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, join or create a session, an 8192-character buffer, and
      // auto-flush. The buffer is what lets the catch block throw away partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n  \r\n ");

      out.write(" \r\n ");

      // Three headers ask browsers and proxies not to cache the page, so a reload always fetches
      // the current log page again.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write(" \r\n  \r\n ");

      // Define tag that exposes the bean stored under showRecvLogForm as a page variable of type
      // ShowRecvLogForm. It has no body, so its doStartTag result is never consulted.
      DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_name_id_nobody.get(defineTagClass == null ? (defineTagClass = loadClass("org.apache.struts.taglib.bean.DefineTag")) : defineTagClass);

      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("showRecvLogForm");
      _jspx_th_bean_define_0.setName("showRecvLogForm");
      _jspx_th_bean_define_0.setType("com.ixdaria.ars.www.system.recv.ShowRecvLogForm");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // A SKIP_PAGE result from doEndTag ends the response here, and in that case the handler is
      // not returned to its pool.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
      com.ixdaria.ars.www.system.recv.ShowRecvLogForm showRecvLogForm = null;
      // Looks the bean up by name across page, request, session and application scope. The rest of
      // the page calls methods on this value with no null check, so the bean must be present.
      showRecvLogForm = (com.ixdaria.ars.www.system.recv.ShowRecvLogForm)pageContext.findAttribute("showRecvLogForm");
      out.write(" \r\n <html> \r\n <head> \r\n <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> \r\n <meta http-equiv=\"Content-Language\" content=\"");
      // The locale name fills the Content-Language meta tag and, a few lines down, picks the
      // stylesheet: a locale name xx makes the link point to ../../lib/jsp_xx.css.
      out.print(ARSRes.getLocaleName(request));
      out.write("\"> \r\n ");
      // Writes the base element through the pooled BaseTag. A true result means a tag asked to
      // skip the page, so nothing more is written.
      if (_jspx_meth_html_base_0(pageContext)) return;
      out.write(" \r\n <link rel=stylesheet type=\"text/css\" href=\"../../lib/jsp");
      out.print("_" + ARSRes.getLocaleName(request));
      out.write(".css\"> \r\n <script language=\"JavaScript\" src=\"../../lib/common.js\"></script> \r\n <style> \r\n <!-- \r\n //a            { font-family: Arial; font-size: 9pt; font-weight: normal } \r\n --> \r\n </style> \r\n </head> \r\n <body class=\"adminbody\"> \r\n ");

      // Form tag whose body holds every control and the result table. Its parent is null because
      // it is the outermost tag.
      FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_action.get(formTagClass == null ? (formTagClass = loadClass("org.apache.struts.taglib.html.FormTag")) : formTagClass);

      _jspx_th_html_form_0.setPageContext(pageContext);
      _jspx_th_html_form_0.setParent(null);
      _jspx_th_html_form_0.setAction("/system/recv/showRecvLog");
      int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
      // The form body is written once per pass, and the loop repeats only while doAfterBody
      // returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
        do {
          out.write(" \r\n ");
          // Hidden index field bound to the form's index property. Every page link and both
          // pickers rewrite its value before they submit.
          if (_jspx_meth_html_hidden_0(_jspx_th_html_form_0, pageContext)) return;
          out.write(" \r\n <input type=\"hidden\" name=\"currentShowDate\" value=\"");
          // Echoes the date being shown as a plain hidden input. ResponseUtils.filter escapes HTML
          // special characters, so a quote in the value cannot end the attribute.
          out.print(org.apache.struts.util.ResponseUtils.filter(showRecvLogForm.getCurrentShowDate()));
          out.write("\">");
          out.write(" \r\n <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"> \r\n <tr> \r\n <td class=\"adminlog_outline\"> \r\n <table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\"> \r\n <tr> \r\n <td class=\"adminlog_titlebar\" colspan=\"3\"> \r\n <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"> \r\n  \r\n <tr> \r\n <td class=\"adminlog_titlebar\">");
          // The label and the colon come from two message keys written back to back, with nothing
          // between them.
          if (_jspx_meth_bean_message_0(_jspx_th_html_form_0, pageContext)) return;
          if (_jspx_meth_bean_message_1(_jspx_th_html_form_0, pageContext)) return;
          // Choosing a date sets index to 1 and submits at once. The rows-per-page picker below
          // sets it to 0 instead.
          out.write(" \r\n <select name='showDate' size='1' onChange='this.form.index.value=\"1\"; this.form.submit()' > \r\n ");
          // showDate is compared with each listed date by showDate.equals, so a null from
          // getShowDate would throw on the first item.
          String showDate = showRecvLogForm.getShowDate();
          out.write(" \r\n ");

          // Iterates the form's dates property and exposes each element as the attribute dat. The
          // form tag is set as parent so the iterate tag sits inside the form body.
          IterateTag _jspx_th_logic_iterate_0 = (IterateTag)this._jspx_tagPool_logic_iterate_property_name_id.get(iterateTagClass == null ? (iterateTagClass = loadClass("org.apache.struts.taglib.logic.IterateTag")) : iterateTagClass);

          _jspx_th_logic_iterate_0.setPageContext(pageContext);
          _jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
          _jspx_th_logic_iterate_0.setId("dat");
          _jspx_th_logic_iterate_0.setName("showRecvLogForm");
          _jspx_th_logic_iterate_0.setProperty("dates");
          int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
          if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
            Object dat = null;
            // A start result of 1 (EVAL_BODY_INCLUDE) writes straight to the current writer. Any
            // other result that does not skip the body buffers it, so a BodyContent is pushed here
            // and must be popped after the loop.
            if (_jspx_eval_logic_iterate_0 != 1) {
              out = pageContext.pushBody();
              _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
              _jspx_th_logic_iterate_0.doInitBody();
            }
            // The iterate tag stores the current element under dat during doStartTag, so the value
            // is read here after start and again after each doAfterBody.
            dat = pageContext.findAttribute("dat");
            do {
              out.write(" \r\n ");
              // Only the date equal to showDate is marked SELECTED. For dates a, b, c with
              // showDate b, only b's option carries the flag, and if nothing matches, the browser
              // shows the first option.
              if (showDate.equals(dat)) {
                out.write(" \r\n <option value=\"");
                out.print(dat);
                out.write("\" SELECTED>");
                out.print(dat);
                out.write("</option> \r\n ");
              }
              else {
                out.write(" \r\n <option value=\"");
                out.print(dat);
                // The opening tag of an unselected option is closed one character at a time, which
                // gives the same markup as the SELECTED branch minus the flag.
                out.write('"');
                out.write(' ');
                out.write('>');
                out.print(dat);
                out.write("</option> \r\n ");
              }
              out.write(" \r\n ");
              // doAfterBody moves to the next element and returns EVAL_BODY_AGAIN while elements
              // remain. The new dat is fetched before the check so the next pass sees it.
              int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
              dat = pageContext.findAttribute("dat");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
            }while (true);
            // Restores the outer writer only when a body was pushed above. The push and the pop
            // use the same start-result test, so they always pair.
            if (_jspx_eval_logic_iterate_0 != 1) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // The handler goes back to the pool only after a normal end, ready for the next request.
          this._jspx_tagPool_logic_iterate_property_name_id.reuse(_jspx_th_logic_iterate_0);
          out.write(" \r\n </select> \r\n </td> \r\n <td class=\"adminlog_titlebar\" align=\"right\"> \r\n  \r\n ");
          if (_jspx_meth_bean_message_2(_jspx_th_html_form_0, pageContext)) return;
          if (_jspx_meth_bean_message_3(_jspx_th_html_form_0, pageContext)) return;
          out.write(" \r\n ");
          // Rows-per-page picker bound to showSize. Changing it sets index to 0 and submits.
          if (_jspx_meth_nested_select_0(_jspx_th_html_form_0, pageContext)) return;
          out.write(" \r\n </td> \r\n  \r\n </tr> \r\n ");

          showRecvLogForm.getLogBean();

          ShowRecvLogForm sysLog = showRecvLogForm;

          // Rows per page, used further down to number each row across pages.
          long ONE_PAGE = sysLog.getShowSize();

          sysLog.getPageStart();
          // Paging values from the form. Every value is a zero-based page index, as the plus-one
          // on each printed link shows: pStart is where the numbered window begins, pLast is the
          // last page, start is the target of the first-page link, and pCurrent is the page being
          // shown.
          long pStart = sysLog.getPageStart();
          long pLast = sysLog.getLastPage();
          long start = sysLog.getFirstPage();
          long pCurrent = sysLog.getPageCurrent();

          // keep a full window of ten page links near the end
          if ((pStart + 10L > pLast) && (pStart >= 10L)) {
            // Example: pStart 20 and pLast 25 give 30 > 25 with pStart at least 10, so pStart
            // moves back to 16. With pStart 5 the window stays as it is, because pStart is under
            // 10.
            pStart = pLast - 9L;
          }
          // Jump targets ten pages back and ten pages ahead. Example: pCurrent 23 with pLast 25
          // gives pPrev 13 and pNext 33. pPrev has no lower bound here and is only printed when
          // getPrev() is true.
          long pPrev = pCurrent - 10L;
          long pNext = pCurrent + 10L;

          // pNext is clamped to the last page, so in that example it becomes 25 and the Next link
          // submits index 26.
          if (pNext > pLast) pNext = pLast;

          out.write(" \r\n ");

          // Equivalent to pLast > 0: the link bar is drawn only when there is more than one page.
          // With a single page (pLast 0) the whole row is left out.
          if (pLast + 1L > 1L) {
            out.write(" \r\n <tr> \r\n <td class=\"adminlog_titlebar\" align=\"center\" colspan=\"2\"> \r\n ");

            // getPrev chooses between a live Prev link and plain black text. Both show the same
            // message key, so the label does not change, only whether it can be clicked.
            if (sysLog.getPrev()) {
              out.write(" \r\n &nbsp; <a href=\"javascript: document.forms[0].index.value='");

              // Indexes are shown and submitted one-based, so page index 13 is sent as 14.
              out.print(pPrev + 1L);
              out.write("'; document.forms[0].submit();\">");

              if (_jspx_meth_bean_message_4(_jspx_th_html_form_0, pageContext)) return;
              out.write("</a>&nbsp; \r\n ");
            }
            else {
              out.write(" \r\n &nbsp;<font color=\"black\">");

              if (_jspx_meth_bean_message_5(_jspx_th_html_form_0, pageContext)) return;
              out.write("</font>&nbsp; \r\n ");
            }

            out.write(" \r\n ");

            // From page index 10 onward, a link to the first page and an ellipsis come before the
            // numbered window. Example: start 0 gives a link labelled 1 that submits 1.
            if (pCurrent >= 10L) {
              out.write(" \r\n &nbsp;<a href=\"javascript: document.forms[0].index.value='");

              out.print(start + 1L);
              out.write("'; document.forms[0].submit();\">");
              out.print(start + 1L);
              out.write("</a>&nbsp; \r\n <font color=\"black\"> .. </font> \r\n ");
            }

            out.write(" \r\n ");

            // Draws one entry per page index from pStart to getPageStop() inclusive, and the stop
            // value is read again on every pass. The current page is plain text and every other
            // page is a link. Example: pStart 16, stop 25 and pCurrent 23 give links 17 to 23,
            // then plain 24, then links 25 and 26.
            for (long i = pStart; i <= sysLog.getPageStop(); i += 1L) {
              out.write(" \r\n ");

              if (i != pCurrent) {
                out.write(" \r\n &nbsp;<a href=\"javascript: document.forms[0].index.value='");

                out.print(i + 1L);
                out.write("'; document.forms[0].submit();\">");
                out.print(i + 1L);
                out.write("</a>&nbsp; \r\n ");
              }
              else {
                out.write(" \r\n <font color=\"black\">");
                out.print(i + 1L);
                out.write("</font> \r\n ");
              }
              out.write(" \r\n ");
            }

            out.write(" \r\n ");

            // When the window ends before the last page, an ellipsis and a link to the last page
            // follow, mirroring the first-page link above.
            if (sysLog.getPageStop() < pLast) {
              out.write(" \r\n <font color=\"black\"> .. </font> \r\n &nbsp;<a href=\"javascript: document.forms[0].index.value='");

              out.print(pLast + 1L);
              out.write("'; document.forms[0].submit();\">");
              out.print(pLast + 1L);
              out.write("</a>&nbsp; \r\n ");
            }

            out.write(" \r\n ");

            // Next link or plain text, chosen by getNext. The link target is pNext after the
            // clamp, plus one.
            if (sysLog.getNext()) {
              out.write(" \r\n &nbsp;<a href=\"javascript: document.forms[0].index.value='");

              out.print(pNext + 1L);
              out.write("'; document.forms[0].submit();\">");

              if (_jspx_meth_bean_message_6(_jspx_th_html_form_0, pageContext)) return;
              out.write("</a>&nbsp; \r\n ");
            }
            else {
              out.write(" \r\n &nbsp;<font color=\"black\">");

              if (_jspx_meth_bean_message_7(_jspx_th_html_form_0, pageContext)) return;
              out.write("</font>&nbsp; \r\n ");
            }

            out.write(" \r\n </td> \r\n </tr> \r\n ");
          }
          out.write(" \r\n </table> \r\n </td> \r\n </tr> \r\n  \r\n  \r\n <tr> \r\n <td class=\"adminlog_field\">");

          if (_jspx_meth_bean_message_8(_jspx_th_html_form_0, pageContext)) return;
          out.write("</td> \r\n <td class=\"adminlog_field\" align=\"center\"><div style=\"width: 92; height: 13\">");

          if (_jspx_meth_bean_message_9(_jspx_th_html_form_0, pageContext)) return;
          out.write("</div></td> \r\n <td class=\"adminlog_field\" align=\"left\">");

          if (_jspx_meth_bean_message_10(_jspx_th_html_form_0, pageContext)) return;
          out.write("</td> \r\n </tr> \r\n ");

          // Counts rows from 1 and moves on once per drawn row. It drives the striping, the row
          // number, and the empty check after the loop.
          int rowCount = 1;
          out.write(" \r\n ");

          // Nested iterate over the form's replicationLogs. Each element is exposed as recvLog and
          // its index as rowNum, and the tag also sets the nesting context that the nested write
          // tag uses to find timestamp.
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_type_property_name_indexId_id.get(nestedIterateTagClass == null ? (nestedIterateTagClass = loadClass("org.apache.struts.taglib.nested.logic.NestedIterateTag")) : nestedIterateTagClass);

          _jspx_th_nested_iterate_0.setPageContext(pageContext);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_html_form_0);
          _jspx_th_nested_iterate_0.setId("recvLog");
          _jspx_th_nested_iterate_0.setName("showRecvLogForm");
          _jspx_th_nested_iterate_0.setProperty("replicationLogs");
          _jspx_th_nested_iterate_0.setIndexId("rowNum");
          // The element type names a nested class inside ShowRecvLogForm, so each element is cast
          // to that type when read back.
          _jspx_th_nested_iterate_0.setType("com.ixdaria.ars.www.system.recv.ShowRecvLogForm.ReplicationLogBean");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_0 != 1) {
              out = pageContext.pushBody();
              _jspx_th_nested_iterate_0.setBodyContent((BodyContent)out);
              _jspx_th_nested_iterate_0.doInitBody();
            }
            com.ixdaria.ars.www.system.recv.ShowRecvLogForm.ReplicationLogBean recvLog = null;
            Integer rowNum = null;
            // Read after start and refreshed after every doAfterBody, the same way dat is in the
            // date loop.
            recvLog = (com.ixdaria.ars.www.system.recv.ShowRecvLogForm.ReplicationLogBean)pageContext.findAttribute("recvLog");
            rowNum = (Integer)pageContext.findAttribute("rowNum");
            do {
              out.write(" \r\n ");

              // A present tag is taken from and returned to the pool on each pass. When recvLog is
              // absent its body is skipped, so no row is drawn and rowCount does not change.
              PresentTag _jspx_th_logic_present_0 = (PresentTag)this._jspx_tagPool_logic_present_name.get(presentTagClass == null ? (presentTagClass = loadClass("org.apache.struts.taglib.logic.PresentTag")) : presentTagClass);

              _jspx_th_logic_present_0.setPageContext(pageContext);
              _jspx_th_logic_present_0.setParent(_jspx_th_nested_iterate_0);
              _jspx_th_logic_present_0.setName("recvLog");
              int _jspx_eval_logic_present_0 = _jspx_th_logic_present_0.doStartTag();
              if (_jspx_eval_logic_present_0 != Tag.SKIP_BODY)
                do {
                  out.write(" \r\n ");

                  // Odd rows get adminlog_value1 and even rows get adminlog_value2. The first row
                  // is 1, so striping always starts with value1.
                  String className = rowCount % 2 == 0 ? " class='adminlog_value2'" : " class='adminlog_value1'";

                  out.write(" \r\n <tr> \r\n <td valign=\"top\" ");
                  out.print(className);
                  out.write(' ');
                  out.write('>');
                  // Row number across pages. Example: pCurrent 2 with 50 rows per page shows
                  // 2*50+1 = 101 for the first row here, and the following rows count up from
                  // there.
                  out.print(pCurrent * ONE_PAGE + rowCount);
                  out.write("</td> \r\n <td valign=\"top\" ");
                  out.print(className);
                  out.write(" align=\"center\">");
                  // Timestamp cell, written by the nested write tag relative to the current
                  // recvLog. A true result ends the page at once, skipping the rest of the table.
                  if (_jspx_meth_nested_write_0(_jspx_th_logic_present_0, pageContext)) return;
                  out.write("</td> \r\n <td valign=\"top\" ");
                  out.print(className);
                  out.write(' ');
                  out.write('>');
                  // Message cell, filled from getWrapMessage on the current element.
                  out.print(recvLog.getWrapMessage());
                  out.write("</td> \r\n </tr> \r\n ");

                  // Only drawn rows are counted, so after the loop rowCount is one more than the
                  // number of rows shown.
                  rowCount++;

                  out.write(" \r\n ");
                  int evalDoAfterBody = _jspx_th_logic_present_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
              if (_jspx_th_logic_present_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // The present handler is handed back before the next element, so each pass borrows a
              // handler afresh.
              this._jspx_tagPool_logic_present_name.reuse(_jspx_th_logic_present_0);
              out.write(" \r\n ");
              // Moves to the next log entry. The loop stops once doAfterBody returns anything
              // other than EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              recvLog = (com.ixdaria.ars.www.system.recv.ShowRecvLogForm.ReplicationLogBean)pageContext.findAttribute("recvLog");
              rowNum = (Integer)pageContext.findAttribute("rowNum");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
            }while (true);
            if (_jspx_eval_nested_iterate_0 != 1) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          this._jspx_tagPool_nested_iterate_type_property_name_indexId_id.reuse(_jspx_th_nested_iterate_0);
          out.write(" \r\n ");

          // rowCount still being 1 means no row was drawn, because the list was empty or every
          // element was absent, so one full-width NoLogs row is shown instead.
          if (rowCount == 1) {
            out.write(" \r\n <tr><td colspan=\"3\" bgcolor=\"#FFFFFF\">&nbsp;<font color=\"#CC0000\"><b>");

            if (_jspx_meth_bean_message_11(_jspx_th_html_form_0, pageContext)) return;
            out.write("</b></font>&nbsp;</td></tr> \r\n ");
          }
          // The spacer row's images set minimum column heights of 2 pixels and a width of 90 for
          // the message column.
          out.write(" \r\n <tr> \r\n <td class=\"adminlog_field\"><img border=\"0\" src=\"../../images/stub.gif\" width=\"1\" height=\"2\"></td> \r\n <td class=\"adminlog_field\"><img border=\"0\" src=\"../../images/stub.gif\" width=\"1\" height=\"2\"></td> \r\n <td class=\"adminlog_field\"><img border=\"0\" src=\"../../images/stub.gif\" width=\"90\" height=\"2\"></td> \r\n </tr> \r\n </table> \r\n </td> \r\n </tr> \r\n </table> \r\n ");
          // Ends the single pass over the form body unless the form tag asks to repeat it.
          int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        }while (true);
      }
      // The form tag writes its closing markup in doEndTag. SKIP_PAGE there leaves the document
      // without its closing body and html tags.
      if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
      out.write(" \r\n </body> \r\n </html> \r\n");
    }
    catch (Throwable t) {
      // SkipPageException only means a tag ended the page early, so it is swallowed and no error
      // is reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Partial output still in the buffer is discarded so the error output does not mix with
        // half a table. A buffer size of 0 means nothing is held back and nothing can be cleared.
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        // Hands the failure to the container's page exception handling. If setup failed before a
        // page context existed, nothing further is done with the error.
        if (pageContext != null) pageContext.handlePageException(t);
      }
    }
    finally
    {
      // Always returns the page context to the factory, whether the page ended normally, was
      // skipped, or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the base element. Returns true only when the tag's doEndTag asked to skip the page, and
   * in that case the handler is not reused.
   */
  private final boolean _jspx_meth_html_base_0(PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    BaseTag _jspx_th_html_base_0 = (BaseTag)this._jspx_tagPool_html_base_nobody.get(baseTagClass == null ? (baseTagClass = loadClass("org.apache.struts.taglib.html.BaseTag")) : baseTagClass);

    _jspx_th_html_base_0.setPageContext(pageContext);
    _jspx_th_html_base_0.setParent(null);
    int _jspx_eval_html_base_0 = _jspx_th_html_base_0.doStartTag();
    if (_jspx_th_html_base_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_base_nobody.reuse(_jspx_th_html_base_0);
    return false;
  }

  /**
   * Hidden input for the form's index property. The form tag passed in becomes its parent so the
   * field can find the form bean.
   */
  private final boolean _jspx_meth_html_hidden_0(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)this._jspx_tagPool_html_hidden_property_nobody.get(hiddenTagClass == null ? (hiddenTagClass = loadClass("org.apache.struts.taglib.html.HiddenTag")) : hiddenTagClass);

    _jspx_th_html_hidden_0.setPageContext(pageContext);
    _jspx_th_html_hidden_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_html_hidden_0.setProperty("index");
    int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
    return false;
  }

  /**
   * Localized label for the date picker. Each message helper borrows from the shared message pool,
   * sets only a key, has no body, and reports a skip the same way.
   */
  private final boolean _jspx_meth_bean_message_0(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("jsp.system.recv.showRecvLog.jsp.Date");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Colon label after the date label. The same key is used again after the rows-per-page label.
   */
  private final boolean _jspx_meth_bean_message_1(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_1.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Rows-per-page label, taken from a key under the system log page's prefix rather than this
   * page's own prefix.
   */
  private final boolean _jspx_meth_bean_message_2(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_2.setKey("jsp.system.log.systemLog.jsp.RowsPerPage");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Second colon label, following the rows-per-page text and placed just before the picker.
   */
  private final boolean _jspx_meth_bean_message_3(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_3.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Rows-per-page select bound to showSize. Its body draws eleven fixed options, and if any option
   * helper returns true, this helper returns true as well and skips the rest of its body.
   */
  private final boolean _jspx_meth_nested_select_0(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedSelectTag _jspx_th_nested_select_0 = (NestedSelectTag)this._jspx_tagPool_nested_select_property_onchange_name.get(nestedSelectTagClass == null ? (nestedSelectTagClass = loadClass("org.apache.struts.taglib.nested.html.NestedSelectTag")) : nestedSelectTagClass);

    _jspx_th_nested_select_0.setPageContext(pageContext);
    _jspx_th_nested_select_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_nested_select_0.setName("showRecvLogForm");
    _jspx_th_nested_select_0.setProperty("showSize");
    _jspx_th_nested_select_0.setOnchange("this.form.index.value='0'; this.form.submit();");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    // When the body is not skipped, a start result of 1 lets the options write straight through.
    // Otherwise they are buffered into pushed body content, which is popped after the loop.
    if (_jspx_eval_nested_select_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_select_0 != 1) {
        out = pageContext.pushBody();
        _jspx_th_nested_select_0.setBodyContent((BodyContent)out);
        _jspx_th_nested_select_0.doInitBody();
      }
      do
      {
        out.write(" \r\n ");
        if (_jspx_meth_html_option_0(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_1(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_2(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_3(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_4(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_5(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_6(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_7(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_8(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_9(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        if (_jspx_meth_html_option_10(_jspx_th_nested_select_0, pageContext)) return true;
        out.write(" \r\n ");
        int evalDoAfterBody = _jspx_th_nested_select_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
      }
      while (true);
      if (_jspx_eval_nested_select_0 != 1) {
        out = pageContext.popBody();
      }
    }
    // The select handler is reused only after a normal end. A skip result reaches _jspService,
    // which returns at once.
    if (_jspx_th_nested_select_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_nested_select_property_onchange_name.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Option 50, the smallest page size. The submitted value and the visible text are both 50, and
   * the enclosing select marks it selected when 50 matches the current showSize.
   */
  private final boolean _jspx_meth_html_option_0(JspTag _jspx_th_nested_select_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_0 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_0.setPageContext(pageContext);
    _jspx_th_html_option_0.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_0.setValue("50");
    int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
    if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_0 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_0.setBodyContent((BodyContent)out);
        _jspx_th_html_option_0.doInitBody();
      }
      do {
        out.write('5');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_0 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_0);
    return false;
  }

  /**
   * Option 100. It follows the same cycle as option 50: setValue gives the submitted value, and
   * the body writes the visible text.
   */
  private final boolean _jspx_meth_html_option_1(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_1 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_1.setPageContext(pageContext);
    _jspx_th_html_option_1.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_1.setValue("100");
    int _jspx_eval_html_option_1 = _jspx_th_html_option_1.doStartTag();
    if (_jspx_eval_html_option_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_1 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_1.setBodyContent((BodyContent)out);
        _jspx_th_html_option_1.doInitBody();
      }
      do {
        out.write('1');
        out.write('0');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_1 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_1.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_1);
    return false;
  }

  /**
   * Option 150. It shares the option pool with every other size, so it draws a handler returned by
   * an earlier option helper.
   */
  private final boolean _jspx_meth_html_option_2(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_2 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_2.setPageContext(pageContext);
    _jspx_th_html_option_2.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_2.setValue("150");
    int _jspx_eval_html_option_2 = _jspx_th_html_option_2.doStartTag();
    if (_jspx_eval_html_option_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_2 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_2.setBodyContent((BodyContent)out);
        _jspx_th_html_option_2.doInitBody();
      }
      do {
        out.write('1');
        out.write('5');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_2 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_2.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_2);
    return false;
  }

  /**
   * Option 200. The value and the text must stay equal, or the list would show one size and submit
   * another.
   */
  private final boolean _jspx_meth_html_option_3(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_3 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_3.setPageContext(pageContext);
    _jspx_th_html_option_3.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_3.setValue("200");
    int _jspx_eval_html_option_3 = _jspx_th_html_option_3.doStartTag();
    if (_jspx_eval_html_option_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_3 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_3.setBodyContent((BodyContent)out);
        _jspx_th_html_option_3.doInitBody();
      }
      do {
        out.write('2');
        out.write('0');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_3 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_3.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_3);
    return false;
  }

  /**
   * Option 250, the last of the steps of 50.
   */
  private final boolean _jspx_meth_html_option_4(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_4 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_4.setPageContext(pageContext);
    _jspx_th_html_option_4.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_4.setValue("250");
    int _jspx_eval_html_option_4 = _jspx_th_html_option_4.doStartTag();
    if (_jspx_eval_html_option_4 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_4 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_4.setBodyContent((BodyContent)out);
        _jspx_th_html_option_4.doInitBody();
      }
      do {
        out.write('2');
        out.write('5');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_4 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_4.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_4);
    return false;
  }

  /**
   * Option 300. From here the steps widen to 100.
   */
  private final boolean _jspx_meth_html_option_5(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_5 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_5.setPageContext(pageContext);
    _jspx_th_html_option_5.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_5.setValue("300");
    int _jspx_eval_html_option_5 = _jspx_th_html_option_5.doStartTag();
    if (_jspx_eval_html_option_5 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_5 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_5.setBodyContent((BodyContent)out);
        _jspx_th_html_option_5.doInitBody();
      }
      do {
        out.write('3');
        out.write('0');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_5 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_5.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_5);
    return false;
  }

  /**
   * Option 400. The same push, loop and pop pattern applies, and body content is pushed only when
   * doStartTag returns something other than 1.
   */
  private final boolean _jspx_meth_html_option_6(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_6 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_6.setPageContext(pageContext);
    _jspx_th_html_option_6.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_6.setValue("400");
    int _jspx_eval_html_option_6 = _jspx_th_html_option_6.doStartTag();
    if (_jspx_eval_html_option_6 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_6 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_6.setBodyContent((BodyContent)out);
        _jspx_th_html_option_6.doInitBody();
      }
      do {
        out.write('4');
        out.write('0');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_6 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_6.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_6);
    return false;
  }

  /**
   * Option 500, the largest size in the hundreds range.
   */
  private final boolean _jspx_meth_html_option_7(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_7 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_7.setPageContext(pageContext);
    _jspx_th_html_option_7.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_7.setValue("500");
    int _jspx_eval_html_option_7 = _jspx_th_html_option_7.doStartTag();
    if (_jspx_eval_html_option_7 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_7 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_7.setBodyContent((BodyContent)out);
        _jspx_th_html_option_7.doInitBody();
      }
      do {
        out.write('5');
        out.write('0');
        out.write('0');
        int evalDoAfterBody = _jspx_th_html_option_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_7 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_7.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_7);
    return false;
  }

  /**
   * Option 1000. Its text is written as a whole string rather than character by character, with
   * the same result.
   */
  private final boolean _jspx_meth_html_option_8(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_8 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_8.setPageContext(pageContext);
    _jspx_th_html_option_8.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_8.setValue("1000");
    int _jspx_eval_html_option_8 = _jspx_th_html_option_8.doStartTag();
    if (_jspx_eval_html_option_8 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_8 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_8.setBodyContent((BodyContent)out);
        _jspx_th_html_option_8.doInitBody();
      }
      do {
        out.write("1000");
        int evalDoAfterBody = _jspx_th_html_option_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_8 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_8.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_8);
    return false;
  }

  /**
   * Option 2000. A true result skips the page, and the option helpers after it are not run.
   */
  private final boolean _jspx_meth_html_option_9(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_9 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_9.setPageContext(pageContext);
    _jspx_th_html_option_9.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_9.setValue("2000");
    int _jspx_eval_html_option_9 = _jspx_th_html_option_9.doStartTag();
    if (_jspx_eval_html_option_9 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_9 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_9.setBodyContent((BodyContent)out);
        _jspx_th_html_option_9.doInitBody();
      }
      do {
        out.write("2000");
        int evalDoAfterBody = _jspx_th_html_option_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_9 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_9.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_9);
    return false;
  }

  /**
   * Option 5000, the largest page size offered. Together with the row-number formula it gives up
   * to 5000 rows per page.
   */
  private final boolean _jspx_meth_html_option_10(JspTag _jspx_th_nested_select_0, PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    OptionTag _jspx_th_html_option_10 = (OptionTag)this._jspx_tagPool_html_option_value.get(optionTagClass == null ? (optionTagClass = loadClass("org.apache.struts.taglib.html.OptionTag")) : optionTagClass);

    _jspx_th_html_option_10.setPageContext(pageContext);
    _jspx_th_html_option_10.setParent((Tag)_jspx_th_nested_select_0);
    _jspx_th_html_option_10.setValue("5000");
    int _jspx_eval_html_option_10 = _jspx_th_html_option_10.doStartTag();
    if (_jspx_eval_html_option_10 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_10 != 1) {
        out = pageContext.pushBody();
        _jspx_th_html_option_10.setBodyContent((BodyContent)out);
        _jspx_th_html_option_10.doInitBody();
      }
      do {
        out.write("5000");
        int evalDoAfterBody = _jspx_th_html_option_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
      if (_jspx_eval_html_option_10 != 1) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_option_10.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_html_option_value.reuse(_jspx_th_html_option_10);
    return false;
  }

  /**
   * Text of a live Prev link, written inside the anchor that _jspService has already opened.
   */
  private final boolean _jspx_meth_bean_message_4(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_4.setKey("GLOBAL.Label.Prev");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * The same Prev key, shown as plain black text when getPrev is false.
   */
  private final boolean _jspx_meth_bean_message_5(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_5.setPageContext(pageContext);
    _jspx_th_bean_message_5.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_5.setKey("GLOBAL.Label.Prev");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Text of a live Next link, whose target is the clamped pNext plus one.
   */
  private final boolean _jspx_meth_bean_message_6(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_6.setPageContext(pageContext);
    _jspx_th_bean_message_6.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_6.setKey("GLOBAL.Label.Next");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * The same Next key, shown as plain text when getNext is false.
   */
  private final boolean _jspx_meth_bean_message_7(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_7.setPageContext(pageContext);
    _jspx_th_bean_message_7.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_7.setKey("GLOBAL.Label.Next");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Header of the row-number column, whose values come from pCurrent*ONE_PAGE+rowCount.
   */
  private final boolean _jspx_meth_bean_message_8(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_8.setPageContext(pageContext);
    _jspx_th_bean_message_8.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_8.setKey("GLOBAL.General.Number");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Header of the timestamp column.
   */
  private final boolean _jspx_meth_bean_message_9(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_9.setPageContext(pageContext);
    _jspx_th_bean_message_9.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_9.setKey("jsp.system.recv.showRecvLog.jsp.Timestamp");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Header of the message column.
   */
  private final boolean _jspx_meth_bean_message_10(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_10.setPageContext(pageContext);
    _jspx_th_bean_message_10.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_10.setKey("jsp.system.recv.showRecvLog.jsp.Message");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the timestamp property of the current nested element. Its parent is the present tag,
   * and the nesting context set by the iterate tag resolves the property.
   */
  private final boolean _jspx_meth_nested_write_0(JspTag _jspx_th_logic_present_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(nestedWriteTagClass == null ? (nestedWriteTagClass = loadClass("org.apache.struts.taglib.nested.bean.NestedWriteTag")) : nestedWriteTagClass);

    _jspx_th_nested_write_0.setPageContext(pageContext);
    _jspx_th_nested_write_0.setParent((Tag)_jspx_th_logic_present_0);
    _jspx_th_nested_write_0.setProperty("timestamp");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Message shown in the single full-width row drawn when no log row was written.
   */
  private final boolean _jspx_meth_bean_message_11(JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.struts.taglib.bean.MessageTag")) : messageTagClass);

    _jspx_th_bean_message_11.setPageContext(pageContext);
    _jspx_th_bean_message_11.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_11.setKey("jsp.system.recv.showRecvLog.jsp.NoLogs");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) return true;
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  // Resolves a tag handler class by name for the tag pools.
  static final Class loadClass(String className)
  {
    try
    {
      // Loaded through the calling class's loader, once per handler class, because the result is
      // cached in the static fields.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing handler class becomes a NoClassDefFoundError carrying the same message. It is
      // raised inside _jspService's try block, so the Throwable catch there still passes it to
      // page error handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

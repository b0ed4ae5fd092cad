/*
 * Loads and saves the receiver list as XML, using SAX in both directions. load parses the file
 * with this object as the handler, and each receiver element becomes a ReplicationConfig in
 * entries. save streams entries back out through a TransformerHandler. A missing attribute falls
 * back to a fixed default. The three password attributes pass through StringUtil.decode on load
 * and StringUtil.encode on save. createEntry and removeEntry change only the list in memory until
 * save is called. Every method shares entries, but only save is synchronized.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The receivers, kept in an XML file: a "receivers" element holding one "receiver" element a
 * receiver, its settings as attributes. Passwords are kept in StringUtil's stored form. save
 * writes "<file>.tmp" first and then renames it over the file.
 */
public class XmlEntryStore extends DefaultHandler
{
  private File file;
  /**
   * getEntries returns this same list, so changes made through it also change what save writes.
   */
  private ArrayList entries = new ArrayList();

  /**
   * The owner is not kept; the store needs only its file.
   */
  public XmlEntryStore(File file, ReceiverManager owner)
  {
    this.file = file;
  }

  /**
   * Reads the file; a missing or unreadable file throws.
   */
  final void load() throws IOException, ParserConfigurationException, SAXException
  {
    // Clearing first makes a reload replace the list instead of adding to it. If parsing fails
    // partway, entries holds only the receivers read before the error.
    entries.clear();
    SAXParserFactory spf = SAXParserFactory.newInstance();
    // External general and parameter entities are switched off, so the parser does not pull in
    // outside content named in the file.
    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // parse calls startElement on this object for every element in the file.
    spf.newSAXParser().parse(file, this);
  }

  public final void startElement(String uri, String localName, String qName, Attributes atts)
  {
    // Without namespace handling the local name can be empty, and then the qualified name is used.
    // Every element other than receiver, including the receivers root, is ignored.
    if (!"receiver".equals("".equals(localName) ? qName : localName))
    {
      return;
    }
    ReplicationConfig rc = new ReplicationConfig(this);
    rc.setUsername(value(atts, "username", ""));
    rc.setPassword(StringUtil.decode(value(atts, "password", "")));
    rc.setAlias(value(atts, "alias", ""));
    // The default for home is whatever the new config already reports, so a missing attribute
    // leaves it unchanged.
    rc.setHome(value(atts, "home", rc.getHome()));
    rc.setHost(value(atts, "host", ""));
    // Numbers are parsed without a catch, so a value such as "abc" throws NumberFormatException
    // out of parse and stops the load.
    rc.setPort(Integer.parseInt(value(atts, "port", "0")));
    rc.setBacklog(Integer.parseInt(value(atts, "backlog", "50")));
    // A flag is true only for exactly "Y"; "y" or "yes" reads as false.
    rc.setEnabled("Y".equals(value(atts, "enabled", "N")));
    rc.setSecure("Y".equals(value(atts, "secure", "N")));
    rc.setCompressStream("Y".equals(value(atts, "compress", "N")));
    rc.setWindowSize(Integer.parseInt(value(atts, "window-size", "1")));
    // block-size becomes the buffer size. RequestHandler raises any buffer size below 1024 to
    // 1024.
    rc.setBufferSize(Integer.parseInt(value(atts, "block-size", "65536")));
    rc.setActiveMode("Y".equals(value(atts, "active-mode", "N")));
    rc.setMode(Byte.parseByte(value(atts, "connect-mode", "0")));
    rc.setProxyHost(value(atts, "proxy-host", ""));
    rc.setProxyPort(Integer.parseInt(value(atts, "proxy-port", "0")));
    rc.setProxyType(value(atts, "proxy-type", ""));
    rc.setProxyUsername(value(atts, "proxy-username", ""));
    rc.setProxyPassword(StringUtil.decode(value(atts, "proxy-password", "")));
    rc.setKeyStoreName(value(atts, "keystore", ""));
    rc.setKeyStorePassword(StringUtil.decode(value(atts, "keystore-password", "")));
    // A timeout of 0, the default, gives RequestHandler's ten-minute default.
    rc.setTimeoutMillis(Long.parseLong(value(atts, "timeout", "0")));
    entries.add(rc);
  }

  private static final String value(Attributes atts, String name, String dflt)
  {
    String v = atts.getValue(name);
    // Only a missing attribute gets the default. An empty attribute stays empty, so port="" fails
    // to parse.
    return v == null ? dflt : v;
  }

  public final Collection getEntries()
  {
    return entries;
  }

  /**
   * The receiver with this user name, or null.
   */
  public final ReceiverConfig findEntry(String username)
  {
    for (Iterator it = entries.iterator(); it.hasNext();)
    {
      ReceiverConfig rc = (ReceiverConfig) it.next();
      // When two receivers share a user name, the first one in the list is returned.
      if (rc.getUsername().equals(username))
      {
        return rc;
      }
    }
    return null;
  }

  /**
   * Adds a receiver with its user name, password, listen host and port; it is not saved yet.
   */
  public final ReceiverConfig createEntry(String username, String password, String host, int port)
  {
    // Only these four settings are set; the rest keep whatever the new config starts with.
    ReplicationConfig rc = new ReplicationConfig(this);
    rc.setUsername(username);
    rc.setPassword(password);
    rc.setHost(host);
    rc.setPort(port);
    entries.add(rc);
    return rc;
  }

  public final void removeEntry(ReceiverConfig rc)
  {
    entries.remove(rc);
  }

  public final synchronized void save() throws ResourceMessageException
  {
    // Writing to a side file first leaves the current file untouched if writing fails.
    File tmp = new File(file.getPath() + ".tmp");
    try
    {
      Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8");
      try
      {
        write(writer);
      }
      finally
      {
        // Closing in finally releases the file handle even when write throws. A failure in close
        // is also wrapped by the catch below.
        writer.close();
      }
    }
    catch (Exception e)
    {
      throw new ResourceMessageException(e.getMessage());
    }
    // The old file is deleted before the rename because File.renameTo does not replace an existing
    // file on every platform. If either step fails, the ".tmp" file is left behind.
    if (!FileUtil.deleteWithRetries(file, 10) || !tmp.renameTo(file))
    {
      throw new ResourceMessageException();
    }
  }

  private final void write(Writer writer) throws Exception
  {
    TransformerHandler th = ((SAXTransformerFactory) SAXTransformerFactory.newInstance()).newTransformerHandler();
    th.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    th.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
    th.setResult(new StreamResult(writer));
    th.startDocument();
    // Empty namespace and local names with a qualified name match the qName fallback that
    // startElement uses when reading.
    th.startElement("", "", "receivers", new AttributesImpl());
    for (Iterator it = entries.iterator(); it.hasNext();)
    {
      ReceiverConfig rc = (ReceiverConfig) it.next();
      AttributesImpl atts = new AttributesImpl();
      add(atts, "username", rc.getUsername());
      // Passwords are written in their Base64 stored form, which load reads back through decode.
      add(atts, "password", StringUtil.encode(rc.getPassword()));
      add(atts, "alias", rc.getAlias());
      add(atts, "home", rc.getHome());
      add(atts, "host", rc.getHost());
      add(atts, "port", Integer.toString(rc.getPort()));
      add(atts, "backlog", Integer.toString(rc.getBacklog()));
      add(atts, "enabled", rc.isEnabled() ? "Y" : "N");
      add(atts, "secure", rc.getSecure() ? "Y" : "N");
      add(atts, "compress", rc.getCompressStream() ? "Y" : "N");
      add(atts, "window-size", Integer.toString(rc.getWindowSize()));
      add(atts, "block-size", Integer.toString(rc.getBufferSize()));
      add(atts, "active-mode", rc.getActiveMode() ? "Y" : "N");
      add(atts, "connect-mode", Byte.toString(rc.getMode()));
      add(atts, "proxy-host", rc.getProxyHost());
      add(atts, "proxy-port", Integer.toString(rc.getProxyPort()));
      add(atts, "proxy-type", rc.getProxyType());
      add(atts, "proxy-username", rc.getProxyUsername());
      add(atts, "proxy-password", StringUtil.encode(rc.getProxyPassword()));
      add(atts, "keystore", rc.getKeyStoreName());
      add(atts, "keystore-password", StringUtil.encode(rc.getKeyStorePassword()));
      add(atts, "timeout", Long.toString(rc.getTimeoutMillis()));
      // Each receiver is an empty element; all of its settings are attributes.
      th.startElement("", "", "receiver", atts);
      th.endElement("", "", "receiver");
    }
    th.endElement("", "", "receivers");
    th.endDocument();
  }

  private static final void add(AttributesImpl atts, String name, String value)
  {
    // A null value is written as an empty string. load then reads it back as empty, not as the
    // attribute's default.
    atts.addAttribute("", "", name, "CDATA", value == null ? "" : value);
  }
}

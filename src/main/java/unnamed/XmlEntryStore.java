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
    entries.clear();
    SAXParserFactory spf = SAXParserFactory.newInstance();
    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    spf.newSAXParser().parse(file, this);
  }

  public final void startElement(String uri, String localName, String qName, Attributes atts)
  {
    if (!"receiver".equals("".equals(localName) ? qName : localName))
    {
      return;
    }
    ReplicationConfig rc = new ReplicationConfig(this);
    rc.setLabel(value(atts, "username", ""));
    rc.setDescription(StringUtil.decode(value(atts, "password", "")));
    rc.setAlias(value(atts, "alias", ""));
    rc.setHome(value(atts, "home", rc.getHome()));
    rc.setHost(value(atts, "host", ""));
    rc.setPort(Integer.parseInt(value(atts, "port", "0")));
    rc.setBacklog(Integer.parseInt(value(atts, "backlog", "50")));
    rc.setEnabled("Y".equals(value(atts, "enabled", "N")));
    rc.setSecure("Y".equals(value(atts, "secure", "N")));
    rc.setClientAuth("Y".equals(value(atts, "compress", "N")));
    rc.setMaxThreads(Integer.parseInt(value(atts, "window-size", "1")));
    rc.setBufferSize(Integer.parseInt(value(atts, "block-size", "65536")));
    rc.setLogging("Y".equals(value(atts, "active-mode", "N")));
    rc.setMode(Byte.parseByte(value(atts, "connect-mode", "0")));
    rc.setWorkDir(value(atts, "proxy-host", ""));
    rc.setRetries(Integer.parseInt(value(atts, "proxy-port", "0")));
    rc.setUser(value(atts, "proxy-type", ""));
    rc.setPassword(value(atts, "proxy-username", ""));
    rc.setDomain(StringUtil.decode(value(atts, "proxy-password", "")));
    rc.setKeyStoreName(value(atts, "keystore", ""));
    rc.setKeyStorePassword(StringUtil.decode(value(atts, "keystore-password", "")));
    rc.setTimeoutMillis(Long.parseLong(value(atts, "timeout", "0")));
    entries.add(rc);
  }

  private static final String value(Attributes atts, String name, String dflt)
  {
    String v = atts.getValue(name);
    return v == null ? dflt : v;
  }

  public final Collection getEntries()
  {
    return entries;
  }

  /**
   * The receiver with this user name, or null.
   */
  public final ReceiverConfig findEntry(String label)
  {
    for (Iterator it = entries.iterator(); it.hasNext();)
    {
      ReceiverConfig rc = (ReceiverConfig) it.next();
      if (rc.getLabel().equals(label))
      {
        return rc;
      }
    }
    return null;
  }

  /**
   * Adds a receiver with its user name, password, listen host and port; it is not saved yet.
   */
  public final ReceiverConfig createEntry(String label, String description, String host, int port)
  {
    ReplicationConfig rc = new ReplicationConfig(this);
    rc.setLabel(label);
    rc.setDescription(description);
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
        writer.close();
      }
    }
    catch (Exception e)
    {
      throw new ResourceMessageException(e.getMessage());
    }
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
    th.startElement("", "", "receivers", new AttributesImpl());
    for (Iterator it = entries.iterator(); it.hasNext();)
    {
      ReceiverConfig rc = (ReceiverConfig) it.next();
      AttributesImpl atts = new AttributesImpl();
      add(atts, "username", rc.getLabel());
      add(atts, "password", StringUtil.encode(rc.getDescription()));
      add(atts, "alias", rc.getAlias());
      add(atts, "home", rc.getHome());
      add(atts, "host", rc.getHost());
      add(atts, "port", Integer.toString(rc.getPort()));
      add(atts, "backlog", Integer.toString(rc.getBacklog()));
      add(atts, "enabled", rc.isEnabled() ? "Y" : "N");
      add(atts, "secure", rc.getSecure() ? "Y" : "N");
      add(atts, "compress", rc.getClientAuth() ? "Y" : "N");
      add(atts, "window-size", Integer.toString(rc.getMaxThreads()));
      add(atts, "block-size", Integer.toString(rc.getBufferSize()));
      add(atts, "active-mode", rc.getLogging() ? "Y" : "N");
      add(atts, "connect-mode", Byte.toString(rc.getMode()));
      add(atts, "proxy-host", rc.getWorkDir());
      add(atts, "proxy-port", Integer.toString(rc.getRetries()));
      add(atts, "proxy-type", rc.getUser());
      add(atts, "proxy-username", rc.getPassword());
      add(atts, "proxy-password", StringUtil.encode(rc.getDomain()));
      add(atts, "keystore", rc.getKeyStoreName());
      add(atts, "keystore-password", StringUtil.encode(rc.getKeyStorePassword()));
      add(atts, "timeout", Long.toString(rc.getTimeoutMillis()));
      th.startElement("", "", "receiver", atts);
      th.endElement("", "", "receiver");
    }
    th.endElement("", "", "receivers");
    th.endDocument();
  }

  private static final void add(AttributesImpl atts, String name, String value)
  {
    atts.addAttribute("", "", name, "CDATA", value == null ? "" : value);
  }
}

/*
 * Keeps the server's settings, which are read from and written back to an XML config file, and, in
 * the nested LicenseKeyParam, license key strings and license state shared across the program.
 * loadConfig streams the config through a SAX parser with this object as the handler, so
 * startElement fills the fields from the attributes of system, SMTP-Server, report-sender and
 * admin-contact elements. saveConfig writes the same elements back through a SAX transformer.
 * loadLicenseKey separately parses the license file into a DOM and passes the root's first child
 * to the one static LicenseKeyParam. Passwords are decoded with StringUtil.decode on read and
 * encoded with StringUtil.encode on write.
 */
package com.ixdaria.ars;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.ConnectionInfo;
import unnamed.EncodedStrings;
import unnamed.FileUtil;
import unnamed.License;
import unnamed.NamedAddress;
import unnamed.StringUtil;
import unnamed.Environment;

public class InitFile extends DefaultHandler implements ARSConstant {
  private File configFile;
  /**
   * Static, so every constructor call replaces it and the static loadLicenseKey reads whichever
   * file the most recent InitFile was given.
   */
  private static File licenseFile;
  private String systemUser = "system";
  private String systemPassword = "system";
  private String hostname = "";
  private NamedAddress reportSender = new NamedAddress();
  /**
   * Stays the literal "system" until loadConfig sees a system-home attribute. Only the load path
   * maps "system" to ARSConstant.systemDir.
   */
  private String systemHome = "system";
  /**
   * Filled with ConnectionInfo objects, one per SMTP-Server element; loading again without
   * replacing the collection appends to the entries already held.
   */
  private Collection smtpServers = new ArrayList(5);
  /**
   * Holds NamedAddress objects, one per admin-contact element, appended in document order.
   */
  private Collection adminContacts = new ArrayList(5);
  /**
   * One factory is shared by every license parse, so the static block's settings apply to each
   * DocumentBuilder made from it.
   */
  private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
  private static LicenseKeyParam licenseKeyParam;

  static {
    // The license file is parsed without validation, and comments are dropped so they never appear
    // as nodes in the tree.
    documentBuilderFactory.setValidating(false);
    documentBuilderFactory.setIgnoringComments(true);
    documentBuilderFactory.setIgnoringElementContentWhitespace(true);
    try {
      // Turning off external entities keeps the parser from reading other files or URLs named
      // inside the document; a factory that rejects these features is left at its defaults.
      documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException pce) {
      // parser does not support these features; keep its defaults
    }
    licenseKeyParam = new LicenseKeyParam();
  }

  public InitFile(File config, File license) {
    configFile = config;
    licenseFile = license;
  }

  public final File getConfigFile() {
    return configFile;
  }

  public final String getSystemUser() {
    return systemUser;
  }

  public final void setSystemUser(String u) {
    systemUser = u;
  }

  public final String getSystemPassword() {
    return systemPassword;
  }

  public final void setSystemPassword(String p) {
    systemPassword = p;
  }

  public final String getHostname() {
    return hostname;
  }

  public final void setHostname(String host) {
    hostname = host;
  }

  public final String getSystemHome() {
    return systemHome;
  }

  public final void setSystemHome(String h) {
    systemHome = h;
  }

  public final NamedAddress getReportSender() {
    return reportSender;
  }

  public final void setReportSender(NamedAddress reportSender) {
    this.reportSender = reportSender;
  }

  public final Collection getSMTPServers() {
    return smtpServers;
  }

  public final void setSMTPServers(Collection SMTPServers) {
    smtpServers = SMTPServers;
  }

  public final Collection getAdminContacts() {
    return adminContacts;
  }

  public final void setAdminContacts(Collection adminContacts) {
    this.adminContacts = adminContacts;
  }

  /**
   * Unlike the static block, an unsupported external-entity feature here makes loadConfig fail,
   * because setFeature's exception is not caught. Parsing calls back into startElement, which
   * changes this object's fields in place. The input stream is closed even when parsing fails.
   */
  protected final void loadConfig() throws IOException, ParserConfigurationException, SAXException {
    InputStream in = new FileInputStream(this.configFile);
    InputSource insrc = new InputSource(in);
    try {
      SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
      saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser saxParser = saxParserFactory.newSAXParser();
      saxParser.parse(insrc, this);
    } finally {
      in.close();
    }
  }

  public static final LicenseKeyParam getLicenseKeyParam() {
    return licenseKeyParam;
  }

  /**
   * A null licenseFile leaves licenseKeyParam unchanged. Parser and configuration errors are
   * rethrown as IOException carrying only the message. Only the root's first child is examined; if
   * that node is anything other than the license element, parse returns without changing any
   * field.
   */
  protected static final void loadLicenseKey() throws IOException {
    // nothing to load when no license file is given
    if (licenseFile != null) {
      InputStream in = new FileInputStream(licenseFile);
      try {
        Document document = parseDocument(in);
        Element inventoryElement = document.getDocumentElement();
        inventoryElement.normalize();
        Node licenseElement = inventoryElement.getFirstChild();
        String token = licenseElement.getNodeName();
        licenseKeyParam.parse(licenseElement);
      } catch (org.xml.sax.SAXException saxe) {
        throw new IOException(saxe.getMessage());
      } catch (javax.xml.parsers.ParserConfigurationException pce) {
        throw new IOException(pce.getMessage());
      } finally {
        in.close();
      }
    }
  }

  /**
   * Errors the parser reports through error() are rethrown, so they end the parse. Warnings are
   * printed to standard output with the line and system id, and parsing continues.
   */
  private static final Document parseDocument(InputStream in) throws IOException,
      javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
    documentBuilder.setErrorHandler(new ErrorHandler() {
      public final void fatalError(SAXParseException exception) {
      }

      public final void error(SAXParseException exception) throws SAXParseException {
          throw exception;
      }

      public final void warning(SAXParseException exception) {
        System.out.println("** Warning, line " + exception.getLineNumber() + ", uri " + exception.getSystemId());
        System.out.println("   " + exception.getMessage());
      }
    });
    Document document = documentBuilder.parse(in);
    return document;
  }

  protected final void saveConfig() throws IOException, TransformerConfigurationException, SAXException {
    // The file is truncated before anything is written, so a failure in writeConfigXml leaves it
    // partial. The writer is closed either way.
    Writer writer = new OutputStreamWriter(new FileOutputStream(this.configFile), "UTF-8");
    try {
      writeConfigXml(writer);
    } finally {
      writer.close();
    }
  }

  /**
   * The SAX factory in loadConfig is not set to be namespace aware, so localName usually arrives
   * empty and the qualified name is used as the token. Each known element copies only the
   * attributes it recognizes and ignores the others.
   */
  public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
    String token = localName;
    if ("".equals(token)) {
      token = qName;
    }

    if ("system".equals(token)) {
      for (int i = 0; atts != null && i < atts.getLength(); i++) {
        qName = atts.getQName(i);
        if ("system-home".equals(qName)) {
          // The raw attribute value is stored first; the steps below replace it with the resolved
          // path.
          systemHome = atts.getValue(i);
          // A missing, empty or "system" (any case) value means the default home. Any other value
          // is resolved against ARSConstant.basePath unless it is already absolute, then
          // normalized. For example, "data" on Unix becomes ARSConstant.basePath/data.
          if ((systemHome == null || "".equals(systemHome)) || ("system".equalsIgnoreCase(systemHome))) {
            systemHome = ARSConstant.systemDir;
          }
          else if (Environment.isWindows) {
            // relative unless it is a UNC path or starts with a drive letter
            if (!systemHome.startsWith("\\\\") && (systemHome.length() < 2 || systemHome.charAt(1) != ':')) {
              // For example, "data" becomes ARSConstant.basePath\data, while "D:\ars" and
              // "\\host\share" are kept and then only normalized.
              systemHome = (new File(ARSConstant.basePath, systemHome)).getAbsolutePath();
            }
          }
          else if (!systemHome.startsWith("/")) {
            systemHome = (new File(ARSConstant.basePath, systemHome)).getAbsolutePath();
          }
          systemHome = FileUtil.normalizePath(systemHome);
        }
        else if ("username".equals(qName)) {
          systemUser = atts.getValue(i);
        }
        else if ("password".equals(qName)) {
          // The stored value is encoded; writeConfigXml applies StringUtil.encode, which is paired
          // with this decode.
          systemPassword = StringUtil.decode(atts.getValue(i));
        }
        else if ("host-name".equals(qName)) {
          hostname = atts.getValue(i);
        }
      }
    }
    else if ("SMTP-Server".equals(token)) {
      // A ConnectionInfo is added for each SMTP-Server element, even one with no recognized
      // attributes.
      ConnectionInfo info = new ConnectionInfo();
      for (int i = 0; atts != null && i < atts.getLength(); i++) {
        qName = atts.getQName(i);
        if ("host-name".equals(qName)) {
          info.setHostName(atts.getValue(i));
        }
        else if ("username".equals(qName)) {
          info.setUserName(atts.getValue(i));
        }
        else if ("password".equals(qName)) {
          info.setPassword(StringUtil.decode(atts.getValue(i)));
        }
      }
      smtpServers.add(info);
    }
    else if ("report-sender".equals(token)) {
      for (int i = 0; atts != null && i < atts.getLength(); i++) {
        qName = atts.getQName(i);
        if ("name".equals(qName)) {
          // The single reportSender object is updated in place, so a later report-sender element
          // overwrites the attributes it carries and leaves the rest as they were.
          reportSender.setName(atts.getValue(i));
        }
        else if ("email".equals(qName)) {
          reportSender.setAddress(atts.getValue(i));
        }
      }
    }
    else if ("admin-contact".equals(token)) {
      NamedAddress admin = new NamedAddress();
      for (int i = 0; atts != null && i < atts.getLength(); i++) {
        qName = atts.getQName(i);
        if ("name".equals(qName)) {
          admin.setName(atts.getValue(i));
        }
        else if ("email".equals(qName)) {
          admin.setAddress(atts.getValue(i));
        }
      }
      adminContacts.add(admin);
    }
  }

  /**
   * Nothing is done at end tags: every value comes from start-tag attributes, so the computed
   * token is not used.
   */
  public final void endElement(String namespaceURI, String localName, String qName) {
    String token = localName;
    if ("".equals(token)) {
      token = qName;
    }
  }

  /**
   * Writes one system element whose attributes are the host name, user, encoded password and
   * systemHome. Inside it come an empty SMTP-Server element per server, then one report-sender,
   * then an admin-contact per contact. Because systemHome holds the resolved path after loading, a
   * saved file records the absolute directory, not the literal "system".
   */
  private final void writeConfigXml(Writer writer) throws TransformerConfigurationException, SAXException {
    StreamResult streamResult = new StreamResult(writer);
    SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
    TransformerHandler th = tf.newTransformerHandler();
    th.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF8");
    th.setResult(streamResult);

    th.startDocument();
    AttributesImpl atts = new AttributesImpl();
    atts.addAttribute("", "", "host-name", "CDATA", hostname);
    atts.addAttribute("", "", "username", "CDATA", systemUser);
    atts.addAttribute("", "", "password", "CDATA", StringUtil.encode(systemPassword));
    atts.addAttribute("", "", "system-home", "CDATA", systemHome);
    th.startElement("", "", "system", atts);

    Iterator iter = smtpServers.iterator();
    while (iter.hasNext()) {
      ConnectionInfo info = (ConnectionInfo) iter.next();
      atts = new AttributesImpl();
      atts.addAttribute("", "", "host-name", "CDATA", info.getHostName());
      atts.addAttribute("", "", "username", "CDATA", info.getUserName());
      atts.addAttribute("", "", "password", "CDATA", StringUtil.encode(info.getPassword()));
      th.startElement("", "", "SMTP-Server", atts);
      th.endElement("", "", "SMTP-Server");
    }

    atts = new AttributesImpl();
    atts.addAttribute("", "", "name", "CDATA", reportSender.getName());
    atts.addAttribute("", "", "email", "CDATA", reportSender.getAddress());
    th.startElement("", "", "report-sender", atts);
    th.endElement("", "", "report-sender");
    iter = adminContacts.iterator();
    while (iter.hasNext()) {
      NamedAddress admin = (NamedAddress) iter.next();
      atts = new AttributesImpl();
      atts.addAttribute("", "", "name", "CDATA", admin.getName());
      atts.addAttribute("", "", "email", "CDATA", admin.getAddress());
      th.startElement("", "", "admin-contact", atts);
      th.endElement("", "", "admin-contact");
    }

    th.endElement("", "", "system");
    th.endDocument();
  }

  /**
   * The key strings are instance fields, but license and the status flags are static, so every
   * instance shares them; the program keeps one instance in InitFile.licenseKeyParam.
   */
  public static class LicenseKeyParam {
    /**
     * Element and attribute names come from EncodedStrings and are compared exactly as stored
     * there.
     */
    private static final String elementName = EncodedStrings.base64Text142;
    private static final String licenseeAttr = EncodedStrings.base64Text143;
    private static final String productKeyAttr = EncodedStrings.base64Text144;
    private static final String licenseKeyAttr = EncodedStrings.base64Text163;
    private static final String randomKeyAttr = EncodedStrings.base64Text192;

    private String licensee = "";
    private String productKey = "";
    private String licenseKey = "";

    private static boolean loaded = false;
    private static String licError = "";
    private String randomKey = "";

    private static License license;
    private static boolean fileMissing = false;

    private static boolean noJVMRoyalty = false;

    private static boolean licenseMoved = false;

    public final void setLicensee(String licensee) {
      this.licensee = licensee;
    }

    public final void setProductKey(String productKey) {
      this.productKey = productKey;
    }

    public final void setLicenseKey(String licenseKey) {
      this.licenseKey = licenseKey;
    }

    public final void setRandomKey(String randomKey) {
      this.randomKey = randomKey;
    }

    public final String getLicensee() {
      return licensee;
    }

    public final String getProductKey() {
      return productKey;
    }

    public final String getLicenseKey() {
      return licenseKey;
    }

    public final String getRandomKey() {
      return randomKey;
    }

    /**
     * Elements with any other name are ignored. The three required attributes must all be present,
     * because getNamedItem returns null for a missing one and getNodeValue is then called on null.
     * randomKey keeps its earlier value when its attribute is absent.
     */
    public final void parse(Node licenseElement) {
      String token = licenseElement.getNodeName();
      if (!elementName.equals(token)) {
        return;
      }
      NamedNodeMap namedNodeMap = licenseElement.getAttributes();
      if (null != namedNodeMap) {
        licensee = namedNodeMap.getNamedItem(licenseeAttr).getNodeValue();
        productKey = namedNodeMap.getNamedItem(productKeyAttr).getNodeValue();
        licenseKey = namedNodeMap.getNamedItem(licenseKeyAttr).getNodeValue();
        // the random key attribute is optional
        if (null != namedNodeMap.getNamedItem(randomKeyAttr)) {
          randomKey = namedNodeMap.getNamedItem(randomKeyAttr).getNodeValue();
        }
      }
    }

    public final void setLicense(License license) {
      // Assigns the static field through this, so the new license is seen by every caller of
      // getLicense and getLicenseWithoutReload.
      this.license = license;
    }

    public final License getLicenseWithoutReload() {
      return license;
    }

    /**
     * Asks Config.initLicense to load the license first, printing and ignoring any exception, then
     * returns the shared field, which can still be null or an older license if that load failed.
     */
    public final License getLicense() {
      try {
        Config.initLicense();
      }
      catch (Exception exception) {
        exception.printStackTrace();
      }
      return license;
    }

    public final void setLicense(License license, String productKey, String enterpriseKey, String randomSeed) {
      this.license = license;
      // The licensee is taken from License.getCurrentKey rather than from a parameter; randomKey
      // is replaced only in the four-argument form.
      this.licensee = License.getCurrentKey();
      this.productKey = productKey;
      this.licenseKey = enterpriseKey;
      this.randomKey = randomSeed;
    }

    public final void setLicense(License license, String productKey, String enterpriseKey) {
      this.license = license;
      this.licensee = License.getCurrentKey();
      this.productKey = productKey;
      this.licenseKey = enterpriseKey;
    }

    public final void setLicense(String current, String level, String dmrSrc, String randomSeed) {
      setLicense(current, level, dmrSrc, false, randomSeed);
    }

    public final void setLicense(String current, String level, String dmrSrc, boolean importFlag,
                                 String randomSeed) {
      // The two fixed flags true and false are passed through to License.parseWithOptions. If the
      // parsed license has its no-JVM flag set, the flag is cleared and the stored key strings
      // keep their earlier values; otherwise all four strings take the new arguments.
      License newLicense = License.parseWithOptions(current, level, dmrSrc, true, false, importFlag,
                                                    randomSeed);
      this.license = newLicense;
      if (newLicense.isNoJvmFlag()) {
        newLicense.setNoJvmFlag(false);
      }
      else {
        this.licensee = current;
        this.productKey = level;
        this.licenseKey = dmrSrc;
        this.randomKey = randomSeed;
      }

    }

    public static final void setLicError(String text) {
      licError = text;
    }

    public static final String getLicError() {
      return licError;
    }

    /**
     * Reports missing both when the flag was set and when no license has been stored yet.
     */
    public static final boolean getFileMissing() {
      return fileMissing || license == null;
    }

    public static final void setFileMissing(boolean missing) {
      fileMissing = missing;
    }

    public static final void setNoJVMRoyalty(boolean value) {
      noJVMRoyalty = value;
    }

    public static final boolean getNoJVMRoyalty() {
      // Outside headless mode this is false whatever was set.
      if (!Environment.isHeadless)
        return false;
      return noJVMRoyalty;
    }

    public static final boolean isLicenseCorrect() {
      // returning true means correct and vice versa
      if (!Environment.isHeadless)
        return true;
      // In headless mode all three must hold: a license exists, its moved flag is set, and the
      // file was not reported missing.
      return license != null && license.isMovedFlag() && !fileMissing;
    }

    public static final void setLicenseMoved(boolean moved) {
      licenseMoved = moved;
    }

    public static final boolean isLicenseMoved() {
      if (!Environment.isHeadless)
        return false;
      return licenseMoved;
    }

  }
}

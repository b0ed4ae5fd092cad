/*
 * Maps supported language codes to locales, display-name message keys and native charsets through
 * four parallel arrays built in the static block. It also looks up localized messages through
 * ResourceBundle. Position i in languageCodes, languageMessageNames, languageLocales and
 * languageCharsets describes the same language, so a new language must go at the same index in all
 * four. getMessage loads the bundle named after the runtime class, or after an override, in the
 * shared current locale. Lookups fall back rather than fail: an unknown code gives US English or
 * "utf-8", and a missing message gives its key.
 */
package unnamed;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocaleResources extends ListResourceBundle {
    /**
     * Read once from a system property. When it is "true" in any case, lookups print traces to
     * standard output.
     */
    private static final boolean debugEnabled;
    public static final Locale localeUs;
    public static final Locale localeTraditionalChinese;
    public static final Locale localeSimplifiedChinese;
    public static final Locale localeFrance;
    public static final Locale localeNetherlands;
    public static final Locale localeDenmark;
    public static final Locale localeGermany;
    public static final Locale localeItaly;
    public static final Locale localeSpain;
    public static final Locale localeIceland;
    public static final Locale localeRomania;
    public static final Locale localeSweden;
    public static final Locale localeCzech;
    public static final Locale localeNorway;
    public static final Locale localeJapan;
    public static final Locale localeKorea;
    public static final Locale localeIndonesia;
    public static final Locale localeMalaysia;
    public static final Locale localeVietnam;
    public static final Locale localeThai;
    public static final Locale localeThaiThai;
    public static final Locale localeArabic;
    public static final Locale localeHebrew;
    public static final Locale localeHindi;
    public static final Locale localeGreek;
    public static final Locale localeRussia;
    public static final Locale localeTurkey;
    public static final Locale localeUkraine;
    public static final Locale localeSlovenia;
    public static final Locale localeFinland;
    public static final Locale localeLithuania;
    public static final Locale localePortugal;
    public static final Locale localeBrazil;
    public static final Locale localeHungary;
    public static final Locale localePoland;
    public static final Locale localeCatalan;
    public static final Locale localeBasque;
    public static final Locale localeBulgaria;
    /**
     * Charsets for the multibyte languages. The static block sets each to "utf-8" when
     * Environment.isHeadless is true.
     */
    public static final String big5Charset;
    public static final String gb2312Charset;
    public static final String tis620Charset;
    public static final String iso2022KrCharset;
    public static final String iso2022JpCharset;
    /**
     * Shared by all instances. The static block sets it to Locale.ENGLISH, and every getMessage
     * call uses it.
     */
    private static Locale currentLocale;
    /**
     * When non-null, this replaces the class name as the bundle base name.
     */
    private String resourceNameOverride;
    /**
     * These four parallel arrays are indexed together; the static block fills them with 30 entries
     * each.
     */
    protected static final String[] languageCodes;
    protected static final String[] languageMessageNames;
    protected static final Locale[] languageLocales;
    protected static final String[] languageCharsets;
    /**
     * The counter behind nextId, starting at 0.
     */
    private static int idCounter;
    
    public static final String[] getLanguageCodes() {
        // Returns the array itself, so writing into it changes the table for every caller. The
        // same holds for getLanguageMessageNames.
        return languageCodes;
    }
    
    public static final String[] getLanguageMessageNames() {
        return languageMessageNames;
    }
    
    public static final Locale getLocaleForCode(final String languageCode) {
        // A linear scan with an exact, case-sensitive match. For example, "pt_BR" hits index 20
        // and gives localeBrazil, while "PT_BR" or null matches nothing and falls through to
        // localeUs.
        for (int index = 0; index < LocaleResources.languageCodes.length; ++index) {
            if (LocaleResources.languageCodes[index].equals(languageCode)) {
                return LocaleResources.languageLocales[index];
            }
        }
        return LocaleResources.localeUs;
    }
    
    public static final boolean isSupportedLanguage(final String languageCode) {
        // Same test as hasLanguageCode.
        return hasLanguageCode(languageCode);
    }
    
    public static final boolean hasLanguageCode(final String languageCode) {
        for (int index = 0; index < LocaleResources.languageCodes.length; ++index) {
            if (LocaleResources.languageCodes[index].equals(languageCode)) {
                return true;
            }
        }
        return false;
    }
    
    public static final boolean isSupportedCharset(final String charset) {
        // The match is case-sensitive, so "ISO-8859-1" is not found although "iso-8859-1" is. In
        // headless mode "big5" and the other multibyte names are not in the table.
        for (int index = 0; index < LocaleResources.languageCharsets.length; ++index) {
            if (LocaleResources.languageCharsets[index].equals(charset)) {
                return true;
            }
        }
        return false;
    }
    
    public static final String getNativeCharSet(final String languageCode) {
        // For example, "ja" gives iso2022JpCharset, which is "iso-2022-jp", or "utf-8" when
        // headless. An unknown code gives "utf-8".
        for (int index = 0; index < LocaleResources.languageCodes.length; ++index) {
            if (LocaleResources.languageCodes[index].equals(languageCode)) {
                if (LocaleResources.debugEnabled) {
                    System.out.println(new StringBuffer().append("[Resource.getNativeCharSet] Native charset for '").append(languageCode).append("' is '").append(LocaleResources.languageCharsets[index]).append("'").toString());
                }
                return LocaleResources.languageCharsets[index];
            }
        }
        if (LocaleResources.debugEnabled) {
            System.out.println(new StringBuffer().append("[Resource.getNativeCharSet] Native charset for '").append(languageCode).append("' is '").append("utf-8").append("' (no supported languages matched)").toString());
        }
        return "utf-8";
    }
    
    public Object[][] getContents() {
        // This class holds no messages of its own. getMessage always loads the bundle by name
        // instead.
        return new Object[0][];
    }
    
    public final String getMessage(final String sMsgName) {
        // The runtime class name is used, so each subclass reads its own bundle family unless
        // resourceNameOverride is set.
        final String sResName = this.getResourceName();
        if (LocaleResources.debugEnabled) {
            System.out.println(new StringBuffer().append("[Resource.getMessage] sResName=").append(sResName).append(" Locale=").append(LocaleResources.currentLocale.toString()).append(" sMsgName=").append(sMsgName).toString());
        }
        try {
            final ResourceBundle bundle = ResourceBundle.getBundle(sResName, LocaleResources.currentLocale);
            if (bundle == null) {
                final String sMessage = new StringBuffer().append("[Resource.getMessage] Resourse '").append(sResName).append(" ' for ").append(LocaleResources.currentLocale.toString()).append(" not found.").toString();
                if (LocaleResources.debugEnabled) {
                    System.out.println(sMessage);
                }
                return sMessage;
            }
            // getString throws MissingResourceException for an unknown key, and so does getBundle
            // for an unknown bundle. Both are caught below.
            final String message = bundle.getString(sMsgName);
            if (LocaleResources.debugEnabled) {
                System.out.println(new StringBuffer().append("[Resource.getMessage] return ").append(message).toString());
            }
            return message;
        }
        catch (MissingResourceException e) {
            if (LocaleResources.debugEnabled) {
                System.out.println(new StringBuffer().append("[Resource.getMessage][MissingResourceException] Error=").append(e.getMessage()).toString());
            }
            // Returning the key means a missing bundle or message shows the key text where a
            // translation would be.
            return sMsgName;
        }
    }
    
    protected static final synchronized String nextId() {
        // Synchronized on the class, so concurrent callers get distinct ids counting up from "0".
        return Integer.toString(LocaleResources.idCounter++);
    }
    
    private final String getResourceName() {
        if (this.resourceNameOverride != null) {
            return this.resourceNameOverride;
        }
        // Uses getClass, so the name is the subclass's, not always this class's.
        return this.getClass().getName();
    }
    
    static {
        debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.res.Resource.debug"));
        localeUs = Locale.US;
        localeTraditionalChinese = Locale.TRADITIONAL_CHINESE;
        localeSimplifiedChinese = Locale.SIMPLIFIED_CHINESE;
        localeFrance = Locale.FRANCE;
        // Unlike localeFrance, which comes from a library constant, most locales are built from
        // language and country codes.
        localeNetherlands = new Locale("nl", "NL");
        localeDenmark = new Locale("da", "DK");
        // German and Italian use language-only constants with no country, unlike the other
        // European entries.
        localeGermany = Locale.GERMAN;
        localeItaly = Locale.ITALIAN;
        localeSpain = new Locale("es", "ES");
        // The Locale constructor lowercases the language and uppercases the country, so this still
        // gives "is" with country "IS".
        localeIceland = new Locale("IS", "is");
        localeRomania = new Locale("ro", "RO");
        localeSweden = new Locale("sv", "SE");
        localeCzech = new Locale("cs", "CZ");
        localeNorway = new Locale("no", "NO");
        localeJapan = new Locale("ja", "JP");
        localeKorea = new Locale("ko", "KR");
        localeIndonesia = new Locale("id", "ID");
        localeMalaysia = new Locale("ms", "MY");
        localeVietnam = new Locale("vi", "VN");
        localeThai = new Locale("th", "");
        // "th_th" is passed as the whole language with no country, matching the "th_th" entry in
        // languageCodes.
        localeThaiThai = new Locale("th_th", "");
        localeArabic = new Locale("ar", "SA");
        localeHebrew = new Locale("he", "IL");
        localeHindi = new Locale("hi", "IN");
        localeGreek = new Locale("el", "GR");
        localeRussia = new Locale("ru", "RU");
        localeTurkey = new Locale("tr", "TR");
        localeUkraine = new Locale("uk", "UA");
        localeSlovenia = new Locale("sl", "SI");
        localeFinland = new Locale("fi", "FI");
        localeLithuania = new Locale("lt", "LT");
        localePortugal = new Locale("pt", "PT");
        localeBrazil = new Locale("pt", "BR");
        localeHungary = new Locale("hu", "HU");
        localePoland = new Locale("pl", "PL");
        localeCatalan = new Locale("ca", "");
        localeBasque = new Locale("eu", "");
        localeBulgaria = new Locale("bg", "BG");
        // Each multibyte charset falls back to "utf-8" when Environment.isHeadless is true.
        big5Charset = (Environment.isHeadless ? "utf-8" : "big5");
        gb2312Charset = (Environment.isHeadless ? "utf-8" : "gb2312");
        tis620Charset = (Environment.isHeadless ? "utf-8" : "TIS620");
        iso2022KrCharset = (Environment.isHeadless ? "utf-8" : "iso-2022-kr");
        iso2022JpCharset = (Environment.isHeadless ? "utf-8" : "iso-2022-jp");
        // Every getMessage call resolves bundles in this locale.
        LocaleResources.currentLocale = Locale.ENGLISH;
        // The codes are listed in alphabetical order. Lookups scan linearly, so the order matters
        // only for alignment with the other three arrays.
        languageCodes = new String[] { "bg", "ca", "cs", "da", "de", "el", "en", "es", "eu", "fi", "fr", "hu", "is", "it", "ja", "ko", "lt", "nl", "no", "pl", "pt_BR", "pt_PT", "ro", "ru", "sl", "sv", "th_th", "tr", "zh_CN", "zh_TW" };
        languageMessageNames = new String[] { "GLOBAL.General.Bulgarian", "GLOBAL.General.Catalan", "GLOBAL.General.Czech", "GLOBAL.General.Danish", "GLOBAL.General.German", "GLOBAL.General.GreekModern", "GLOBAL.General.English", "GLOBAL.General.Spanish", "GLOBAL.General.Euskara", "GLOBAL.General.Finnish", "GLOBAL.General.French", "GLOBAL.General.Hungarian", "GLOBAL.General.Icelandic", "GLOBAL.General.Italian", "GLOBAL.General.Japanese", "GLOBAL.General.Korean", "GLOBAL.General.Lithuanian", "GLOBAL.General.Dutch", "GLOBAL.General.Norwegian", "GLOBAL.General.Polish", "GLOBAL.General.PortugueseBrazil", "GLOBAL.General.PortuguesePortugal", "GLOBAL.General.Romanian", "GLOBAL.General.Russian", "GLOBAL.General.Slovenian", "GLOBAL.General.Swedish", "GLOBAL.General.ThaiThaiDigits", "GLOBAL.General.Turkish", "GLOBAL.General.SimplifiedChinese", "GLOBAL.General.TraditionalChinese" };
        // Index 6, "en", maps to localeUs, the same locale used as the fallback for unknown codes.
        languageLocales = new Locale[] { LocaleResources.localeBulgaria, LocaleResources.localeCatalan, LocaleResources.localeCzech, LocaleResources.localeDenmark, LocaleResources.localeGermany, LocaleResources.localeGreek, LocaleResources.localeUs, LocaleResources.localeSpain, LocaleResources.localeBasque, LocaleResources.localeFinland, LocaleResources.localeFrance, LocaleResources.localeHungary, LocaleResources.localeIceland, LocaleResources.localeItaly, LocaleResources.localeJapan, LocaleResources.localeKorea, LocaleResources.localeLithuania, LocaleResources.localeNetherlands, LocaleResources.localeNorway, LocaleResources.localePoland, LocaleResources.localeBrazil, LocaleResources.localePortugal, LocaleResources.localeRomania, LocaleResources.localeRussia, LocaleResources.localeSlovenia, LocaleResources.localeSweden, LocaleResources.localeThaiThai, LocaleResources.localeTurkey, LocaleResources.localeSimplifiedChinese, LocaleResources.localeTraditionalChinese };
        // Charsets are per language, such as iso-8859-2 for Czech and iso-8859-5 for Bulgarian and
        // Russian. The multibyte ones come from the headless-dependent fields above.
        languageCharsets = new String[] { "iso-8859-5", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-7", "iso-8859-1", "iso-8859-1", "iso-8859-15", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", LocaleResources.iso2022JpCharset, LocaleResources.iso2022KrCharset, "iso-8859-4", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-1", "iso-8859-1", "iso-8859-2", "iso-8859-5", "iso-8859-2", "iso-8859-1", LocaleResources.tis620Charset, "iso-8859-9", LocaleResources.gb2312Charset, LocaleResources.big5Charset };
        idCounter = 0;
    }
}

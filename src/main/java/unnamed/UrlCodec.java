/*
 * Converts query values between text and URL form. Encoding always uses UTF-8; decoding returns
 * bytes, so the caller picks the charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL query encoding: text is encoded as UTF-8, and decoding gives back the raw bytes so that the
 * caller chooses the charset.
 */
public class UrlCodec
{
  /**
   * No text (such as the up link of the top folder, which has no parent) encodes as "".
   */
  public static final String urlEncode(String s)
  {
    if (s == null)
    {
      return "";
    }
    try
    {
      // A JVM always supports UTF-8, so the catch below is not expected to run.
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
  }

  /**
   * '+' becomes a space and each %XX becomes one byte. A malformed escape makes URLDecoder throw
   * IllegalArgumentException.
   */
  public static final byte[] urlDecode(String s)
  {
    try
    {
      // ISO-8859-1 maps each decoded byte to one char and back unchanged.
      return URLDecoder.decode(s, "ISO-8859-1").getBytes("ISO-8859-1");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
  }
}

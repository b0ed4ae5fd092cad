/*
 * Builds each record in a StringBuffer and writes it with one call to the Writer, ending it with
 * the platform line separator. needsQuotes decides for each field whether to write it raw or
 * quoted. The comment character matters only for the first field, since only the start of a line
 * can mark a comment.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes CSV records, one line each, in the form that <code>RecordReader</code> reads back with
 * the escapes "nrtf" for "\n\r\t\f": a field that is empty, starts with the comment character or
 * holds a separator, quote, backslash or control character is quoted, and inside it a quote is
 * doubled, a backslash is written as two and a line break, tab or form feed as its escape.
 */
public class CsvWriter
{
    private static final String ESCAPES = "nrtf";
    private static final String ESCAPED = "\n\r\t\f";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private Writer out;
    private char commentChar;

    public CsvWriter(Writer out, char commentChar)
    {
        this.out = out;
        this.commentChar = commentChar;
    }

    public final void writeLine(String[] vals) throws IOException
    {
        StringBuffer sb = new StringBuffer(256);
        for (int i = 0; i < vals.length; i++)
        {
            if (i > 0) sb.append(',');
            // null is written as an empty field, which needsQuotes then quotes, so null and ""
            // read back the same.
            String s = vals[i] == null ? "" : vals[i];
            if (!needsQuotes(s, i == 0))
            {
                sb.append(s);
                continue;
            }
            sb.append('"');
            for (int j = 0; j < s.length(); j++)
            {
                char c = s.charAt(j);
                // ESCAPED and ESCAPES pair by index: \r is at position 1 in both, so it is written
                // as backslash r.
                int k = ESCAPED.indexOf(c);
                if (k >= 0) sb.append('\\').append(ESCAPES.charAt(k));
                else if (c == '\\') sb.append("\\\\");
                else if (c == '"') sb.append("\"\"");
                else sb.append(c);
            }
            sb.append('"');
        }
        sb.append(LINE_SEPARATOR);
        out.write(sb.toString());
    }

    private final boolean needsQuotes(String s, boolean first)
    {
        // An empty field is quoted so that it shows as two quotes; otherwise a record of one empty
        // field would be a blank line, which CsvLexer skips.
        if (s.length() == 0 || (first && s.charAt(0) == commentChar)) return true;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // c < ' ' catches every control character; those without an escape are quoted but
            // written as they are.
            if (c == ',' || c == '"' || c == '\\' || c < ' ') return true;
        }
        return false;
    }

    public final void close() throws IOException
    {
        // Closes the underlying Writer; writeLine has already handed every line to it.
        out.close();
    }
}

/*
 * A reader with one character of lookahead (ahead) drives nextToken. When a new line starts,
 * nextToken first skips blank and comment lines, then reads either a quoted or a plain field.
 * inLine records whether a comma ended the last field, so the next call reads a field right away
 * instead of skipping lines. line is counted by endLine, and tokenLine records it at the start of
 * each token for getLineNumber and for error messages. unescape matches escapeCodes and
 * escapedChars by position, so escapedChars must be at least as long as escapeCodes.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits CSV text into tokens for <code>RecordReader</code>. Fields are separated by commas and
 * may be quoted; inside quotes a doubled quote stands for one quote and line breaks belong to the
 * field. Lines that start with a comment marker character, and empty lines, are skipped. Once
 * escapes are set, a backslash followed by one of the escape codes stands for the matching
 * character, and a backslash followed by any other character for that character.
 */
public class CsvLexer
{
    private Reader in;

    /**
     * <p>A character read ahead, or -2 when there is none</p>
     */
    private int ahead = -2;

    /**
     * <p>The line being read; a line break inside quotes does not end it</p>
     */
    private int line = 1;

    /**
     * <p>The line of the last token returned</p>
     */
    private int tokenLine = 0;

    /**
     * <p>True after a separator, when another field of the same line follows</p>
     */
    private boolean inLine = false;

    private String commentMarkers = "";
    private String escapeCodes = "";
    private String escapedChars = "";

    public CsvLexer(Reader reader)
    {
        in = reader;
    }

    /**
     * <p>Returns the next field, or null at the end of the input.</p>
     */
    public final String nextToken() throws IOException
    {
        int c;
        // Lines are skipped only at the start of a line; after a comma, a line break that follows
        // at once yields an empty field, so "a," gives "a" and then "".
        if (!inLine)
        {
            while (true)
            {
                c = read();
                // End of input between fields returns null, so a trailing blank line adds no
                // token.
                if (c == -1) return null;
                if (c == '\r' || c == '\n')
                {
                    endLine(c);
                }
                else if (commentMarkers.indexOf(c) >= 0)
                {
                    while ((c = read()) != -1 && c != '\r' && c != '\n');
                    // A comment runs to the end of its line; at end of input the loop is left as
                    // it is, and the next pass returns null.
                    if (c != -1) endLine(c);
                }
                else
                {
                    // Pushes the first character back so that the field readers below see it
                    // through read.
                    ahead = c;
                    break;
                }
            }
        }
        // Taken after the skipped lines, so it names the line where the field starts, even for a
        // quoted field that spans several lines.
        tokenLine = line;
        StringBuffer sb = new StringBuffer();
        c = read();
        // A field is quoted only when its first character is a quote; a quote later in a plain
        // field is kept as text.
        if (c == '"')
        {
            while (true)
            {
                c = read();
                if (c == -1) throw new IOException("Unterminated quoted field on line " + tokenLine);
                // After a quote the next character is read: a second quote is appended as a
                // literal, and anything else ends the field and is left in c. Example: "say
                // ""hi""" gives say "hi".
                if (c == '"' && (c = read()) != '"') break;
                // Line breaks inside quotes are appended as they are and do not advance line.
                sb.append(c == '\\' ? unescape() : (char) c);
            }
        }
        else
        {
            // A plain field ends at a comma, a line break or end of input, and the character that
            // ended it is left in c.
            while (c != -1 && c != ',' && c != '\r' && c != '\n')
            {
                sb.append(c == '\\' ? unescape() : (char) c);
                c = read();
            }
        }
        // Example: for a,b followed by a line break, the first call ends on ',' and sets inLine;
        // the second ends on the break, clears inLine and counts the line.
        inLine = (c == ',');
        // After a quoted field only a comma, a line break or end of input may follow, so "ab"x
        // throws; a plain field always stops on one of these.
        if (c == '\r' || c == '\n') endLine(c);
        else if (c != ',' && c != -1) throw new IOException("Unexpected character after quoted field on line " + tokenLine);
        return sb.toString();
    }

    /**
     * <p>Returns the line number of the last token returned, counting from 1.</p>
     */
    public final int getLineNumber()
    {
        return tokenLine;
    }

    /**
     * <p>Sets the characters that mark a comment line when they start it.</p>
     */
    public final void setCommentMarker(String markers)
    {
        // null clears the markers; each character of the string is a marker of its own.
        commentMarkers = markers == null ? "" : markers;
    }

    /**
     * <p>Sets an option: "escapes" gives the codes that may follow a backslash and "escaped" the
     * characters they stand for, in the same order.</p>
     */
    public final void setOption(String type, String value)
    {
        if ("escapes".equals(type)) escapeCodes = value;
        else if ("escaped".equals(type)) escapedChars = value;
        else throw new IllegalArgumentException("Unknown option " + type);
    }

    public final void close() throws IOException
    {
        in.close();
    }

    private final int read() throws IOException
    {
        int c = ahead;
        // With nothing pushed back, reads straight from the Reader; otherwise returns the
        // pushed-back character and clears it.
        if (c == -2) return in.read();
        ahead = -2;
        return c;
    }

    /**
     * <p>Ends the line at a line break, taking "\r\n" as one break.</p>
     */
    private final void endLine(int c) throws IOException
    {
        if (c == '\r')
        {
            // A character after a lone \r is pushed back, so \r\n counts as one line and not two.
            int next = read();
            if (next != '\n') ahead = next;
        }
        line++;
    }

    /**
     * <p>Reads the character after a backslash; without escapes the backslash stands for itself.</p>
     */
    private final char unescape() throws IOException
    {
        // With no escape codes set, the backslash is kept and the character after it is read as an
        // ordinary part of the field.
        if (escapeCodes.length() == 0) return '\\';
        int c = read();
        // A backslash at end of input stays a backslash; the caller's next read sees end of input
        // again.
        if (c == -1) return '\\';
        int i = escapeCodes.indexOf(c);
        // Example: with escapes "nt" and escaped as newline and tab, backslash n gives a newline,
        // and backslash q, which is not a code, gives q.
        return i >= 0 ? escapedChars.charAt(i) : (char) c;
    }
}

/*
 * Groups the lexer's tokens into records by line: all tokens that share the first token's line
 * number go into one String array. The first token of the next line is read ahead and kept in
 * current, where it opens the following record. Calls to readRecord therefore depend on each other
 * and must run in sequence on one instance. configure, setComment and setEscapes pass options
 * straight to CsvLexer.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads CSV records, one line of tokens at a time.
 * 
 */
public class RecordReader
{
    /**
     * <p>The lexer</p>
     */
    private CsvLexer lexer;
    
    /**
     * <p>The current token read from the lexer</p>
     */
    private String current = null;
    
    /**
     * <p>The current line number of the current record in parse</p>
     */
    private int lineNumber = 0;
    
    /**
     * <p>The previous line number, initialized to -1 so a comparison on the first line will fail</p>
     */
    private int previousLine = -1;
    
    /**
     * <p>Creates the reader from a source java.io.Reader object.</p>
     * 
     * @param reader the java.io.Reader object to parse.
     */
    public RecordReader(Reader reader)
    {
        lexer = new CsvLexer(reader);
    }
    
    /**
     * <p>Returns the next record from the CSV file.</p>
     * 
     * @return the next record from the CSV file, or null if there is none.
     * 
     * @throws IOException if there was a processing error in file operation.
     */
    public final String[] readRecord() throws IOException
    {        
        // stores the fields in a vector
        Vector fields = new Vector();
        
        // if we're on a new line and we've saved one, it must be from the 
        // last line so lets store it accordingly.
        int lastLine = -1;
        // A token held over from the previous call opens the new record, and lastLine takes the
        // line number saved for it, so only tokens from that same line join it.
        if (current != null)
        {
            fields.add(current);

            // store the line to check if we're finished
            lastLine = lineNumber;
        }
        
        // loop while we have something
        while ((current = lexer.nextToken()) != null)
        {        
            // if the token we read is on the last line or the first one
            // then store it
            if (lastLine == -1 || lexer.getLineNumber() == lastLine)
            {
                fields.add(current);
                
                // store the line number
                lastLine = lexer.getLineNumber();
            }
            else
            {
                // we've broken from the last record if here
                break;
            }
            
        }
        
        // convert the results
        if (fields.size() == 0)
        {
            // Reached only when no token was held over and the lexer is exhausted.
            return null;
        }
        else
        {
            previousLine = lastLine;
            // Keeps the line of the read-ahead token in current; the next call uses it as
            // lastLine.
            lineNumber = lexer.getLineNumber();
            return (String[])fields.toArray(new String[fields.size()]);
        }
    }
    
    /**
     * <p>Configures the lexer.</p>
     * 
     * @param type the option to configure.
     * @param value the value to set it to.
     */
    public final void configure(String type, String value)
    {
        lexer.setOption(type, value);
    }
    
    /**
     * <p>Sets the comment line marker to skip any comment lines
     * that start with this character.</p>
     * 
     * @param skipLinesWithMarker the comment line marker to skip any comment lines
     * that start with this character
     */
    public final void setComment(String skipLinesWithMarker)
    {
        lexer.setCommentMarker(skipLinesWithMarker);
    }
    
    /**
     * <p>Sets the escapes: a backslash followed by a character of codes stands for the
     * character at the same place in chars.</p>
     * 
     * @param codes the characters that may follow a backslash.
     * @param chars the characters they stand for.
     */
    public final void setEscapes(String codes, String chars)
    {
        // Both strings go to the lexer as given; the two options are read as a pair that matches
        // by position.
        lexer.setOption("escapes", codes);
        lexer.setOption("escaped", chars);
    }
    
    /**
     * <p>Closes the lexer of this reader.</p>
     */
    public final void close() throws IOException
    {
        if (lexer != null)
        {
            lexer.close();
        }
    }
}

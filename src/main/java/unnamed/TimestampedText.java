package unnamed;

import java.util.Calendar;

public class TimestampedText {
    private String text;
    private Calendar created;

    private TimestampedText() {
    }

    /**
     * Constructs a new instance of <code>TimestampedText</code> with the specified text string.
     *
     * @param text The text string.
     */
    public TimestampedText(String text) {
        this.text = text;
        // Captures the construction time in the default time zone and locale.
        this.created = Calendar.getInstance();
    }

    /**
     * Returns the text string.
     *
     * @return The text string.
     */
    public final String toString() {
        // Returns the text as given, so null if null was passed in.
        return this.text;
    }
}

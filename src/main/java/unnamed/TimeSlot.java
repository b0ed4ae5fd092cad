package unnamed;

/**
 * A <code>TimeSlot</code> represents a time period in which an action can be taken.
 *
 */
public class TimeSlot {
    /**
     * All parts are held as signed bytes, so each field only holds values from -128 to 127; year
     * is kept in that range as well.
     */
    byte year;
    byte month;
    byte day;
    byte week;
    byte dayOfWeek;
    byte hour;
    byte minute;
    /**
     * The slot id is the only long field; -1 is the value the no-argument constructor uses for no
     * id.
     */
    long id;

    /**
     * Constructs a <code>TimeSlot</code> with day-of-week 6, 23:59
     * and no slot id.
     */
    public TimeSlot() {
        // Defaults are year, month, day and week 0, day-of-week 6, 23:59, and id -1 to mark that
        // no slot id is set.
        this((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 6, (byte) 23, (byte) 59, -1L);
    }

    /**
     * Construct a new <code>TimeSlot</code>
     *
     * @param year      The year value of the <code>TimeSlot</code>
     * @param month     The month value of the <code>TimeSlot</code>
     * @param day       The day value of the <code>TimeSlot</code>
     * @param week      The week value of the <code>TimeSlot</code>
     * @param dayOfWeek The day-of-week value of the <code>TimeSlot</code>
     * @param hour      The hour-of-day value of the <code>TimeSlot</code>
     * @param minute    The minute value of the <code>TimeSlot</code>
     * @param id        The slot id of the <code>TimeSlot</code>
     */
    public TimeSlot(byte year, byte month, byte day, byte week, byte dayOfWeek, byte hour, byte minute, long id) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minute = minute;
        this.id = id;
    }

    /**
     * Returns year value
     * @return year value
     */
    public final byte getYear() {
        return year;
    }

    /**
     * Sets year value
     * @param year year value
     */
    public final void setYear(byte year) {
        this.year = year;
    }

    /**
     * Returns month value
     * @return month value
     */
    public final byte getMonth() {
        return month;
    }

    /**
     * Sets month value
     * @param month month value
     */
    public final void setMonth(byte month) {
        this.month = month;
    }

    /**
     * Returns day value
     * @return day value
     */
    public final byte getDay() {
        return day;
    }

    /**
     * Sets day value
     * @param day day value
     */
    public final void setDay(byte day) {
        this.day = day;
    }

    /**
     * Returns week value
     * @return week value
     */
    public final byte getWeek() {
        return week;
    }

    /**
     * Sets week value
     * @param week week value
     */
    public final void setWeek(byte week) {
        this.week = week;
    }

    /**
     * Returns day-of-week value
     * @return day-of-week value
     */
    public final byte getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Sets day-of-week value
     * @param dayOfWeek day-of-week value
     */
    public final void setDayOfWeek(byte dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Returns hour-of-day value
     * @return hour-of-day value
     */
    public final byte getHour() {
        return hour;
    }

    /**
     * Sets hour-of-day value
     * @param hour hour-of-day value
     */
    public final void setHour(byte hour) {
        this.hour = hour;
    }

    /**
     * Returns minute value
     * @return minute value
     */
    public final byte getMinute() {
        return minute;
    }

    /**
     * Sets minute value
     * @param minute minute value
     */
    public final void setMinute(byte minute) {
        this.minute = minute;
    }

    /**
     * Returns slot id
     * @return slot id
     */
    public final long getId() {
        return id;
    }

    /**
     * Sets slot id
     * @param id slot id
     */
    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Any object that is not a TimeSlot, including null, compares unequal, because instanceof is
     * false for null.
     */
    public final boolean equals(Object o) {
        if (o instanceof TimeSlot == false)
            return false;

        TimeSlot that = (TimeSlot) o;
        return this.year == that.year &&
                this.month == that.month &&
                this.day == that.day &&
                this.week == that.week &&
                this.dayOfWeek == that.dayOfWeek &&
                this.hour == that.hour &&
                this.minute == that.minute &&
                this.id == that.id;
    }
}

package unnamed;

/**
 * A <code>TimeSlot</code> represents a time period in which an action can be taken.
 *
 */
public class TimeSlot {
    /**
     * All parts are held as signed bytes, so each field only holds values from -128 to 127.
     */
    byte inOrOut;
    byte startDayOfWeek;
    byte startHour;
    byte startMin;
    byte endDayOfWeek;
    byte endHour;
    byte endMin;
    /**
     * The maximum transfer per second is the only long field; -1 is the value the no-argument
     * constructor uses for no limit.
     */
    long maxTransferPerSec;

    /**
     * Constructs a <code>TimeSlot</code> from day-of-week 0, 0:00 to day-of-week 6, 23:59
     * and no limit.
     */
    public TimeSlot() {
        // Defaults are inOrOut 0, start day-of-week 0, 0:00, end day-of-week 6, 23:59, and limit -1
        // to mark that no limit is set.
        this((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 6, (byte) 23, (byte) 59, -1L);
    }

    /**
     * Construct a new <code>TimeSlot</code>
     *
     * @param inOrOut           The in-or-out value of the <code>TimeSlot</code>
     * @param startDayOfWeek    The start day-of-week value of the <code>TimeSlot</code>
     * @param startHour         The start hour-of-day value of the <code>TimeSlot</code>
     * @param startMin          The start minute value of the <code>TimeSlot</code>
     * @param endDayOfWeek      The end day-of-week value of the <code>TimeSlot</code>
     * @param endHour           The end hour-of-day value of the <code>TimeSlot</code>
     * @param endMin            The end minute value of the <code>TimeSlot</code>
     * @param maxTransferPerSec The maximum transfer per second of the <code>TimeSlot</code>
     */
    public TimeSlot(byte inOrOut, byte startDayOfWeek, byte startHour, byte startMin, byte endDayOfWeek, byte endHour, byte endMin, long maxTransferPerSec) {
        this.inOrOut = inOrOut;
        this.startDayOfWeek = startDayOfWeek;
        this.startHour = startHour;
        this.startMin = startMin;
        this.endDayOfWeek = endDayOfWeek;
        this.endHour = endHour;
        this.endMin = endMin;
        this.maxTransferPerSec = maxTransferPerSec;
    }

    /**
     * Returns in-or-out value
     * @return in-or-out value
     */
    public final byte getInOrOut() {
        return inOrOut;
    }

    /**
     * Sets in-or-out value
     * @param inOrOut in-or-out value
     */
    public final void setInOrOut(byte inOrOut) {
        this.inOrOut = inOrOut;
    }

    /**
     * Returns start day-of-week value
     * @return start day-of-week value
     */
    public final byte getStartDayOfWeek() {
        return startDayOfWeek;
    }

    /**
     * Sets start day-of-week value
     * @param startDayOfWeek start day-of-week value
     */
    public final void setStartDayOfWeek(byte startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    /**
     * Returns start hour-of-day value
     * @return start hour-of-day value
     */
    public final byte getStartHour() {
        return startHour;
    }

    /**
     * Sets start hour-of-day value
     * @param startHour start hour-of-day value
     */
    public final void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    /**
     * Returns start minute value
     * @return start minute value
     */
    public final byte getStartMin() {
        return startMin;
    }

    /**
     * Sets start minute value
     * @param startMin start minute value
     */
    public final void setStartMin(byte startMin) {
        this.startMin = startMin;
    }

    /**
     * Returns end day-of-week value
     * @return end day-of-week value
     */
    public final byte getEndDayOfWeek() {
        return endDayOfWeek;
    }

    /**
     * Sets end day-of-week value
     * @param endDayOfWeek end day-of-week value
     */
    public final void setEndDayOfWeek(byte endDayOfWeek) {
        this.endDayOfWeek = endDayOfWeek;
    }

    /**
     * Returns end hour-of-day value
     * @return end hour-of-day value
     */
    public final byte getEndHour() {
        return endHour;
    }

    /**
     * Sets end hour-of-day value
     * @param endHour end hour-of-day value
     */
    public final void setEndHour(byte endHour) {
        this.endHour = endHour;
    }

    /**
     * Returns end minute value
     * @return end minute value
     */
    public final byte getEndMin() {
        return endMin;
    }

    /**
     * Sets end minute value
     * @param endMin end minute value
     */
    public final void setEndMin(byte endMin) {
        this.endMin = endMin;
    }

    /**
     * Returns maximum transfer per second
     * @return maximum transfer per second
     */
    public final long getMaxTransferPerSec() {
        return maxTransferPerSec;
    }

    /**
     * Sets maximum transfer per second
     * @param maxTransferPerSec maximum transfer per second
     */
    public final void setMaxTransferPerSec(long maxTransferPerSec) {
        this.maxTransferPerSec = maxTransferPerSec;
    }

    /**
     * Any object that is not a TimeSlot, including null, compares unequal, because instanceof is
     * false for null.
     */
    public final boolean equals(Object o) {
        if (o instanceof TimeSlot == false)
            return false;

        TimeSlot that = (TimeSlot) o;
        return this.inOrOut == that.inOrOut &&
                this.startDayOfWeek == that.startDayOfWeek &&
                this.startHour == that.startHour &&
                this.startMin == that.startMin &&
                this.endDayOfWeek == that.endDayOfWeek &&
                this.endHour == that.endHour &&
                this.endMin == that.endMin &&
                this.maxTransferPerSec == that.maxTransferPerSec;
    }
}

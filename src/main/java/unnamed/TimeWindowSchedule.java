/*
 * Holds time slots, each with a direction and a transfer cap, and finds the lowest cap among slots
 * of a given direction that cover the current minute of the week.
 */
package unnamed;

import java.util.Calendar;
import java.util.Collection;
import java.util.Vector;

public class TimeWindowSchedule {
    private Vector entries;
    
    public TimeWindowSchedule() {
        this.entries = new Vector(5);
    }
    
    public final void addEntry(final TimeSlot timeSlot) {
        this.entries.add(timeSlot);
    }
    
    public final Collection getEntries() {
        return this.entries;
    }
    
    public final void clearEntries() {
        this.entries.removeAllElements();
    }
    
    public final long getCurrentLimit(final byte inOrOut) {
        // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7, so stamps span the week on one minute
        // scale that the slots share.
        final Calendar now = Calendar.getInstance();
        final int stamp = toMinutes(now.get(Calendar.DAY_OF_WEEK), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        long res = Long.MAX_VALUE;
        for (int i = 0; i < this.entries.size(); ++i) {
            final TimeSlot ent = (TimeSlot) this.entries.get(i);
            if (ent.inOrOut == inOrOut) {
                final int start = toMinutes(ent.startDayOfWeek, ent.startHour, ent.startMin);
                final int stop = toMinutes(ent.endDayOfWeek, ent.endHour, ent.endMin);
                // a window whose start lies after its stop wraps around the end of the week
                final boolean inRange = (start <= stamp && stamp <= stop) || (start > stop && (stop > stamp || stamp > start)) || start == stop;
                // For example, a slot from day 7 at 22:00 to day 1 at 02:00 has start > stop, so
                // it covers stamps after the start or before the stop. A slot with start == stop
                // covers every minute.
                if (inRange) {
                    // When several slots apply, the smallest cap wins.
                    res = Math.min(ent.maxTransferPerSec, res);
                }
            }
        }
        // -1 means no slot applies. A slot whose cap is Long.MAX_VALUE also gives -1.
        return (res == Long.MAX_VALUE) ? -1L : res;
    }
    
    private static final int toMinutes(final int day, final int hour, final int minute) {
        // For example, day 2, hour 9, minute 30 gives (2*24 + 9)*60 + 30 = 3450.
        return (day * 24 + hour) * 60 + minute;
    }
}

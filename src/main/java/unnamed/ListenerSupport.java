/*
 * Keeps a list of event listeners that subclasses can add to, remove from and clear. The changing
 * methods are synchronized on the instance.
 */
package unnamed;

import java.util.Collection;
import java.util.EventListener;
import java.util.Vector;

public abstract class ListenerSupport implements EventSource {
    private Vector listeners;
    
    public ListenerSupport() {
        // Starts with capacity 5 and grows by 5 at a time.
        this.listeners = new Vector(5, 5);
    }
    
    public final Collection getListeners() {
        // Returns the live Vector itself, so changes made through it affect the listener list
        // directly.
        return this.listeners;
    }
    
    public final synchronized void addListener(final EventListener listener) {
        // Duplicates are kept. removeListener removes only the first equal element.
        this.listeners.addElement(listener);
    }
    
    public final synchronized void removeListener(final EventListener listener) {
        this.listeners.removeElement(listener);
    }
    
    public final synchronized void clearListeners() {
        this.listeners.removeAllElements();
    }
}

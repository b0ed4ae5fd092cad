/*
 * setValue appends and getValue removes at the same end, so values come back last-in first-out, or
 * null when empty.
 */
package unnamed;

import java.util.LinkedList;

public class ObjectQueue implements ValueHolder {

	private LinkedList items = new LinkedList();

	public final synchronized void setValue(Object data) {
		items.addLast(data);
	}

	public final synchronized Object getValue() {
		if (items.isEmpty()) {
			return null;
		}
		else {
			return items.removeLast();
		}
	}

}

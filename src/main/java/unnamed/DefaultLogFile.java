/*
 * Concrete subclass whose only behavior is constructing its PlatformUtil base with false.
 */
package unnamed;

public class DefaultLogFile extends PlatformUtil {
    public DefaultLogFile() {
        super(false);
    }
}

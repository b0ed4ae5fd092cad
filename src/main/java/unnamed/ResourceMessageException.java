/*
 * An exception whose no-argument form takes its message from a shared ConstantsHolder under
 * ConstantsHolder.defaultString. The holder is created once in the static block and exposed
 * through getMessages2.
 */
package unnamed;

public class ResourceMessageException extends BaseLogException {
    private static final ConstantsHolder MESSAGES;
    
    public ResourceMessageException() {
        this(ResourceMessageException.MESSAGES.getMessage(ConstantsHolder.defaultString));
    }
    
    public ResourceMessageException(final String sMsg) {
        super(sMsg);
    }
    
    static final ConstantsHolder getMessages2() {
        return ResourceMessageException.MESSAGES;
    }
    
    static {
        MESSAGES = new ConstantsHolder();
    }
}

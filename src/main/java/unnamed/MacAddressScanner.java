/*
 * Extracts six-group hardware addresses from an event's whitespace-separated text, normalises them
 * and appends them to the owner's entries. A token qualifies when it has six groups of one or two
 * hex digits joined all by colons or all by hyphens. Each group is padded to two digits and
 * rejoined with that separator, which is also written to owner.separator. An address outside every
 * excluded prefix turns on owner.filterEnabled, but every matched address is added.
 */
package unnamed;

import java.util.StringTokenizer;

class MacAddressScanner extends EventAdapter {
    private final NetworkInterfaceLister owner;
    
    MacAddressScanner(final NetworkInterfaceLister owner) {
        this.owner = owner;
    }
    
    public final void onBegin(final PayloadEvent evt) {
        final StringTokenizer st = new StringTokenizer(evt.toString());
        while (st.hasMoreTokens()) {
            String sNew = st.nextToken();
            if (sNew.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || sNew.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}")) {
                String[] asSplit;
                // Matched tokens never begin with a separator, so a colon index above 0 means the
                // colon form.
                if (sNew.indexOf(":", 0) > 0) {
                    asSplit = StringUtil.split(sNew, ":");
                    this.owner.separator = ":";
                }
                else {
                    asSplit = StringUtil.split(sNew, "-");
                    this.owner.separator = "-";
                }
                // If the split doesn't give exactly six parts, the token is skipped.
                if (asSplit == null || asSplit.length != 6) {
                    continue;
                }
                // For example, "0:c:29:A:b:7" becomes "00:0c:29:0A:0b:07". The original letter
                // case is kept.
                sNew = new StringBuffer().append(asSplit[0].length() == 2 ? asSplit[0] : new StringBuffer().append("0").append(asSplit[0]).toString()).append(this.owner.separator).append(asSplit[1].length() == 2 ? asSplit[1] : new StringBuffer().append("0").append(asSplit[1]).toString()).append(this.owner.separator).append(asSplit[2].length() == 2 ? asSplit[2] : new StringBuffer().append("0").append(asSplit[2]).toString()).append(this.owner.separator).append(asSplit[3].length() == 2 ? asSplit[3] : new StringBuffer().append("0").append(asSplit[3]).toString()).append(this.owner.separator).append(asSplit[4].length() == 2 ? asSplit[4] : new StringBuffer().append("0").append(asSplit[4]).toString()).append(this.owner.separator).append(asSplit[5].length() == 2 ? asSplit[5] : new StringBuffer().append("0").append(asSplit[5]).toString()).toString();
                boolean bWrong = false;
                for (int i = 0; i < DeviceInfo.getExcludedPrefixes().length; ++i) {
                    String sExcluded = DeviceInfo.getExcludedPrefixes()[i].toLowerCase();
                    // Prefixes use hyphens and are converted to the address's colon separator when
                    // needed. The comparison lowercases both sides.
                    if (!this.owner.separator.equals("-")) {
                        sExcluded = sExcluded.replace('-', this.owner.separator.charAt(0));
                    }
                    if (sNew.toLowerCase().startsWith(sExcluded)) {
                        bWrong = true;
                    }
                }
                if (!bWrong) {
                    this.owner.filterEnabled = true;
                }
                // Excluded and duplicate addresses are added too.
                this.owner.entries.add(sNew);
            }
        }
    }
    
    /**
     * Failure events are ignored.
     */
    public final void onFail(final PayloadEvent evt) {
    }
    
    public final void onEnd(final PayloadEvent evt) {
        // The end event's text is only printed to standard output.
        System.out.println(evt.toString());
    }
}

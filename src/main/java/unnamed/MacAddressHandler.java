/*
 * Picks MAC addresses out of an event's text and records them in the shared NetworkInterfaceLister
 * state. onBegin splits the text on whitespace and keeps tokens made of six one- or two-digit hex
 * groups joined by colons or hyphens. It pads each group to two digits and adds the address to the
 * state's entries, setting filterEnabled once an address matches no virtual MAC prefix. onEnd only
 * prints the event text, and onFail does nothing.
 */
package unnamed;

import java.util.StringTokenizer;

class MacAddressHandler extends EventAdapter {
    private final NetworkInterfaceLister scanState;

    MacAddressHandler(NetworkInterfaceLister state) {
        this.scanState = state;
    }

    public final void onBegin(PayloadEvent event) {
        StringTokenizer tokens = new StringTokenizer(event.toString());

        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            if (!token.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") && !token.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
                continue;

            String toks[];
            // The regex puts the first separator at index 1 or 2, so a positive index means the
            // colon form; each match overwrites the shared separator.
            if (token.indexOf(":", 0) > 0) {
                toks = StringUtil.split(token, ":");
                this.scanState.separator = ":";
            }
            else {
                toks = StringUtil.split(token, "-");
                this.scanState.separator = "-";
            }

            if ((toks == null) || (toks.length != 6))
                continue;

            // pad every part to two digits
            String sMacAddress = ((toks[0].length() == 2) ? toks[0] : "0" + toks[0]) + this.scanState.separator + ((toks[1].length() == 2) ? toks[1] : "0" + toks[1]) + this.scanState.separator + ((toks[2].length() == 2) ? toks[2] : "0" + toks[2]) + this.scanState.separator + ((toks[3].length() == 2) ? toks[3] : "0" + toks[3]) + this.scanState.separator + ((toks[4].length() == 2) ? toks[4] : "0" + toks[4]) + this.scanState.separator + ((toks[5].length() == 2) ? toks[5] : "0" + toks[5]);

            boolean bHasVirtualMac = false;
            // Prefixes are lower-cased, with hyphens swapped for colons when needed; for example,
            // 0:1A:2b:3:4:5 is padded to 00:1A:2b:03:04:05 before this check.
            for (int i = 0; i < DeviceInfo.getVirtualMacPrefixes().length; i++) {
                String sVirtualMac = DeviceInfo.getVirtualMacPrefixes()[i].toLowerCase();
                if (!scanState.separator.equals("-"))
                    sVirtualMac = sVirtualMac.replace('-', scanState.separator.charAt(0));
                if (sMacAddress.toLowerCase().startsWith(sVirtualMac)) {
                    bHasVirtualMac = true;
                }
            }

            if (!bHasVirtualMac) {
                this.scanState.filterEnabled = true;
            }

            this.scanState.entries.add(sMacAddress);
        }
    }

    public final void onEnd(PayloadEvent e) {
        System.out.println(e.toString());
    }

    public final void onFail(PayloadEvent event) {
    }
}

/*
 * SAX handler that copies attributes of each lfs element into the given LogControlFile. Directory
 * attributes become File objects through setters. Sequence numbers and Y/N flags go through static
 * assign methods. Other elements and unknown attributes are ignored.
 */
package unnamed;

import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LfsConfigHandler extends DefaultHandler {
	private final LogControlFile config;
	
	LfsConfigHandler(final LogControlFile config) {
		this.config = config;
	}
	
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		// Without namespace processing localName can be empty, so the qualified name is used
		// instead.
		String elementName = localName;
		if ("".equals(elementName)) {
			elementName = qName;
		}

		if ("lfs".equals(elementName)) {
			// Attributes are matched by qualified name; a null attribute list skips the loop.
			for (int i = 0; ((attributes != null) && (i < attributes.getLength())); i++) {
				final String attrName = attributes.getQName(i);

				if ("log-dir".equals(attrName)) {
					config.setLogDir(new File(attributes.getValue(i)));
				} else if ("dynamic-dir".equals(attrName)) {
					config.setSyncDir(new File(attributes.getValue(i)));
				} else if ("archive-dir".equals(attrName)) {
					config.setArchiveDir(new File(attributes.getValue(i)));
				} else if ("log-seq".equals(attrName)) {
					// A non-numeric value throws NumberFormatException out of this callback; the
					// file-seq values must also fit in a short.
					LogControlFile.assignLogSeq(config, Long.parseLong(attributes.getValue(i)));
				} else if ("log-file-seq".equals(attrName)) {
					LogControlFile.assignLogFileSeq(config, Short.parseShort(attributes.getValue(i)));
				} else if ("sync-log-file-seq".equals(attrName)) {
					LogControlFile.assignSyncLogFileSeq(config, Short.parseShort(attributes.getValue(i)));
				} else if ("sync-log-seq".equals(attrName)) {
					LogControlFile.assignSyncLogSeq(config, Long.parseLong(attributes.getValue(i)));
				} else if ("clean-shutdown".equals(attrName)) {
					// Only the exact string Y counts as true; anything else, including lowercase
					// y, sets false.
					LogControlFile.assignCleanShutdown(config, "Y".equals(attributes.getValue(i)));
				} else if ("syncing".equals(attrName)) {
					LogControlFile.assignSyncing(config, "Y".equals(attributes.getValue(i)));
				} else if ("logging".equals(attrName)) {
					LogControlFile.assignLogging(config, "Y".equals(attributes.getValue(i)));
				}
			}
		}
	}

	public final void endElement(final String uri, final String localName, final String qName) {
	}
}

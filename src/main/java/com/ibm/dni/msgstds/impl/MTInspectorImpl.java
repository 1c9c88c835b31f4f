package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MTInspector;
import com.ibm.dni.msgstds.ibmapi.Relationship;
import com.ibm.dnp.util.model.MessageDirection;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class implements the MTInspector API interface.
 *
 * @see MTInspector
 */
public class MTInspectorImpl implements MTInspector {

    /**
     * Singleton instance of this class.
     */
    public static final MTInspectorImpl INSTANCE = new MTInspectorImpl();

    @Override
    public final Relationship determineRelationship(String format,
                                                    String fincontent) {
        // Empty or null content yields null before format is checked, so a null format with empty
        // content does not throw.
        if ((fincontent == null) || (fincontent.length() < 1)) {
            return null;
        }
        if (format == null) {
            throw new NullPointerException("format");
        }
        Relationship r = null;
        // Format matching ignores case; any other format yields null here, while
        // determineFINCopyService throws for it.
        if ("SWIFTFIN".equalsIgnoreCase(format)) {
            // determine relationship from LINE content
            r = determineRelationshipLINE(fincontent);
        } else if ("XML".equalsIgnoreCase(format)) {
            // determine relationship from XML content
            r = determineRelationshipXML(fincontent);
        }
        return r;
    }

    /**
     * Scan the input String for the local and remote LT address value aspects,
     * and the message direction.
     * <p>
     * This assumes the FIN message content is in LINE format.
     *
     * @param fincontent
     *            [in] the FIN message (in LINE format)
     * @return a Relationship instance for the intercepted LT address values and
     *         the message direction; null if none of local address, remote
     *         address or message direction was obtained
     * @see RelationshipImpl
     */
    protected Relationship determineRelationshipLINE(String fincontent) {
        String localAddrVal = null;
        String remoteAddrVal = null;
        MessageDirection direction = null;

        if ((fincontent == null) || (fincontent.length() < 1)) {
            return null;
        }

        // indexOf returns -1 when "{1:" is absent, so ix becomes 2 and fails the ix >= 3 check
        // below; a hit at position 0 gives ix = 3.
        int ix = fincontent.indexOf("{1:") + "{1:".length(); // points to Block1
                                                             // start (can be
                                                             // -1+len)
        int ix2 = fincontent.indexOf("}{2:", ix) + "}{2:".length(); // points to
                                                                   // Block2
                                                                   // start (can
                                                                   // be
                                                                   // -1+len)

        // - get FIN local address
        if (ix >= "{1:".length() && ix + 15 <= fincontent.length()) {
            // Skips the 3 characters after "{1:" and takes the 12 that follow, so ix + 15 must
            // fit; for "{1:F01BANKBEBBAXXX..." that yields "BANKBEBBAXXX".
            localAddrVal = fincontent.substring(ix + 3, ix + 15);
        }
        // - determine if the message is input or output
        if (ix2 >= "}{2:".length() && ix2 + 1 <= fincontent.length()) {
            // Only the first character of Block2 is examined; any other letter leaves direction
            // null and remoteAddrVal null.
            switch (fincontent.charAt(ix2)) {
                case 'I':
                case 'i':
                    // (input) get source/destination
                    direction = MessageDirection.SEND;
                    // - get FIN remote address
                    if (ix2 + 16 <= fincontent.length()) {
                        // For an input message the remote address sits 4 characters after the I/O
                        // flag and runs 12 characters, so ix2 + 16 must not pass the end.
                        remoteAddrVal = fincontent.substring(ix2 + 4,
                                                             ix2 + 16);
                    }
                    break;
                case 'O':
                case 'o':
                    // (output) gets destination/source
                    direction = MessageDirection.RECEIVE;
                    // - get FIN remote address
                    if (ix2 + 26 <= fincontent.length()) {
                        // For an output message the remote address starts 14 characters after the
                        // flag and runs 12 characters, so ix2 + 26 must not pass the end.
                        remoteAddrVal = fincontent.substring(ix2 + 14,
                                                             ix2 + 26);
                    }
                    break;
                default:
            }
        }

        RelationshipImpl relations = null;
        // A Relationship is built when any one of the three values was found, unlike the XML path,
        // which needs an address.
        if (localAddrVal != null || remoteAddrVal != null || direction != null) {
            relations = new RelationshipImpl(localAddrVal, remoteAddrVal,
                                             direction);
        }

        return relations;
    }

    /**
     * Scan the input String for the local and remote LT address value aspects,
     * and the message direction.
     * <p>
     * This assumes the FIN message content is in XML format.
     *
     * @param finXMLstring
     *            [in] the FIN message (in XML format)
     * @return a Relationship instance for the intercepted LT address values and
     *         the message direction; null if neither local nor remote address
     *         was obtained
     * @see RelationshipImpl
     */
    protected Relationship determineRelationshipXML(String finXMLstring) {
        if (finXMLstring == null) {
            return null;
        }

        RelationshipHandler handler = new RelationshipHandler();
        try {
            // Parsing may end early through SAXHelper.Done, thrown by the handler once the remote
            // address or the end of Block2 is reached.
            SAXHelper.parseXML(finXMLstring, handler);
        } catch (SAXHelper.Done done) {
            /* we purposefully use an exception to stop parsing at a certain point in the input */
        } catch (Exception ex) {
            // parse errors are ignored; whatever was gathered so far is used
        }
        // Values gathered before a Done or a parse error are still returned.
        return handler.getRelationship();
    }

    /**
     * RelationshipHandler is a SAX event handler used to parse Block1 and Block2
     * values of a FIN message, expressed in XML, and gather the Local and
     * Remote LT address values and the Direction.
     * <p>
     * If parsing the input stream encounters the first End Element of Block2,
     * the document is no longer parsed; when the end of DestinationAddress or
     * LTIdentifier is seen in Block2, SAXHelper.Done is thrown to stop parsing
     * the input.
     */
    public static class RelationshipHandler extends DefaultHandler {

        /**
         * Local address information.
         */
        protected String localAddress = null;

        /**
         * Remote address information; may be null if the remote LT address was
         * not found in the XML FIN input.
         */
        protected String remoteAddress = null;

        /**
         * Direction determination (if able); may be null if direction cannot be
         * determined.
         */
        protected MessageDirection msgDirection = null;

        /**
         * Locations within the message that are relevant for gathering the
         * address values.
         */
        public static enum Location {
            Block1, Block2, MessageInputReference
        }

        /**
         * The current location; null outside of the relevant blocks.
         */
        protected Location currentLoc;

        /**
         * Flag set/controlled by startElement and endElement methods.
         */
        protected boolean collectText;

        /**
         * Text buffer (for collecting text from Local & Remote addresses).
         */
        protected StringBuilder textBuffer = new StringBuilder();

        /**
         * Get an implementation of the Relationship interface from this
         * structure.
         *
         * @return an implementation of the Relationship interface, or null if
         *         neither local nor remote address was found
         * @see RelationshipImpl
         */
        public Relationship getRelationship() {
            RelationshipImpl r = null;
            // Direction alone is not enough; at least one address must have been collected.
            if (localAddress != null || remoteAddress != null) {
                r = new RelationshipImpl(localAddress, remoteAddress,
                                         msgDirection);
            }
            return r;
        }

        @Override
        public void startElement(java.lang.String uri,
                                 java.lang.String localName,
                                 java.lang.String qName,
                                 Attributes attributes)
            throws SAXException {

            // Outside a tracked block only the Block1 and Block2 start tags matter; all other
            // elements are skipped until one of them opens.
            if (currentLoc == null) {
                if ("Block1".equals(localName)) {
                    currentLoc = Location.Block1;
                } else if ("Block2".equals(localName)) {
                    currentLoc = Location.Block2;
                }
                return;
            }
            switch (currentLoc) {
                case Block1:
                    if ("LogicalTerminalAddress".equals(localName)) {
                        collectText = true;
                        // The buffer is cleared at each start so text from an earlier element
                        // never leaks into this address.
                        textBuffer.setLength(0);
                    }
                    break;
                case Block2:
                    if ("DestinationAddress".equals(localName)) {
                        collectText = true;
                        textBuffer.setLength(0);
                        // A DestinationAddress in Block2 marks the message as sent; a
                        // MessageInputReference marks it as received.
                        msgDirection = MessageDirection.SEND;
                    } else if ("MessageInputReference".equals(localName)) {
                        // Switching location means later LTIdentifier elements are read as the
                        // remote address, and Block2 end tags are no longer seen here.
                        currentLoc = Location.MessageInputReference;
                        msgDirection = MessageDirection.RECEIVE;
                    }
                    break;
                case MessageInputReference:
                    if ("LTIdentifier".equals(localName)) {
                        collectText = true;
                        textBuffer.setLength(0);
                    }
                    break;
            }
        }

        @Override
        public void characters(char[] ch,
                               int start,
                               int length) {

            if (collectText) {
                textBuffer.append(ch, start, length);
            }
        }

        @Override
        public void endElement(java.lang.String uri,
                               java.lang.String localName,
                               java.lang.String qName)
            throws SAXException {

            if (currentLoc == null) {
                return;
            }
            switch (currentLoc) {
                case Block1:
                    if ("LogicalTerminalAddress".equals(localName)) {
                        collectText = false;
                        localAddress = textBuffer.toString();
                    } else if ("Block1".equals(localName)) {
                        // Leaving Block1 resets the location so Block2 can be recognised by the
                        // null branch of startElement.
                        currentLoc = null;
                    }
                    break;
                case Block2:
                    if ("DestinationAddress".equals(localName)) {
                        collectText = false;
                        remoteAddress = textBuffer.toString();
                        // The first remote address found ends parsing; anything after it in the
                        // document is never read.
                        throw new SAXHelper.Done();
                    } else if ("Block2".equals(localName)) {
                        // Reaching the end of Block2 without a destination also stops parsing,
                        // leaving remoteAddress null.
                        throw new SAXHelper.Done();
                    }
                    break;
                case MessageInputReference:
                    if ("LTIdentifier".equals(localName)) {
                        collectText = false;
                        remoteAddress = textBuffer.toString();
                        throw new SAXHelper.Done();
                    }
                    break;
            }
        }
    }

    @Override
    public final String determineFINCopyService(String format,
                                                  String fin) {
        // Empty or null input yields null before format is checked, so a null format with empty
        // input does not throw.
        if ((fin == null) || (fin.length() < 1)) {
            return null;
        }
        if (format == null) {
            throw new NullPointerException("format");
        }
        String fcServiceCode = null;
        if ("SWIFTFIN".equalsIgnoreCase(format)) {
            // determine service code from LINE content
            fcServiceCode = determineFINCopyServiceLINE(fin);
        } else if ("XML".equalsIgnoreCase(format)) {
            // determine service code from XML content
            fcServiceCode = determineFINCopyServiceXML(fin);
        } else {
            // Unlike determineRelationship, an unknown format is rejected rather than answered
            // with null.
            throw new IllegalArgumentException("format=" + format);
        }
        return fcServiceCode;
    }

    /**
     * Parse the input message for the fcServiceCode value.
     * <p>
     * This assumes the FIN message is in LINE format.
     *
     * @param fin
     *            [in] the LINE message
     * @return the three characters following the {103: tag, or null if the
     *         input message doesn't have a fcServiceCode value
     */
    protected final String determineFINCopyServiceLINE(String fin) {
        if (fin == null) {
            return null;
        }

        // block 103 is expected within block 3, before block 4
        int ix3 = fin.indexOf("}{3:") + 1; // points to Block3 start (0 if
                                           // not found)
        int ix4 = fin.indexOf("}{4:") + 1; // points to Block4 start (0 if
                                           // not found)
        if (ix3 < 0) {
            return null;
        }

        // find block103
        int ix = fin.indexOf("{103:", ix3);
        // Rejects a "{103:" found before Block3 or, when Block4 follows Block3, one found after
        // Block4 starts.
        if (ix < ix3 || (ix4 > ix3 && ix > ix4)) {
            return null;
        }
        // the tag "{103:" is 5 chars long, followed by the 3-char code
        if (fin.length() < (ix + 5) + 3) {
            return null;
        }

        return fin.substring(ix + 5, (ix + 5) + 3);
    }

    /**
     * Determine the FINCopy Service Code from the given FIN message in XML
     * format.
     *
     * @param fin
     *            [in] the FIN XML message
     * @return the fcServiceCode value, or null if the input did not contain a
     *         service code
     */
    protected final String determineFINCopyServiceXML(String fin) {
        if (fin == null) {
            return null;
        }

        FINCopyHandler handler = new FINCopyHandler();
        try {
            // Parsing stops at the end of the first F103 or of Block3 through SAXHelper.Done.
            SAXHelper.parseXML(fin, handler);
        } catch (SAXHelper.Done done) {
            /* we purposefully use an exception to stop parsing at a certain point in the input */
        } catch (Exception ex) {
            // parse errors are ignored; whatever was gathered so far is used
        }
        // Whatever was found before a Done or a parse error is returned; null when F103 was not
        // reached.
        return handler.getFINCopyService();
    }

    /**
     * FINCopyHandler is a SAX event handler used to parse Block3 values of a
     * FIN message, expressed in XML, to find the F103 value. With the F103
     * value in hand, this class's getFINCopyService method returns it to the
     * caller.
     * <p>
     * If parsing the input encounters the first End Element of Block3, the
     * document is no longer parsed. If the F103 value was found, the parsing
     * will stop when the End Element of F103 is encountered.
     */
    public static class FINCopyHandler extends DefaultHandler {

        /**
         * FINCopy service code.
         */
        protected String fcServiceCode;

        /**
         * Locations. Used to determine if collected text is fcServiceCode value.
         */
        public static enum Location {
            Block3
        }

        /**
         * The current location; null outside of the relevant block.
         */
        protected Location currentLoc;

        /**
         * Flag set/controlled by startElement and endElement methods.
         */
        protected boolean collectText;

        /**
         * Text buffer (for collecting the text of the F103 element).
         */
        protected StringBuilder textBuffer = new StringBuilder();

        /**
         * Get the FINCopy Service code found in the data input to the parser.
         *
         * @return the fcServiceCode value, or null if the input never had one
         */
        public String getFINCopyService() {
            return fcServiceCode;
        }

        @Override
        public void startElement(java.lang.String uri,
                                 java.lang.String localName,
                                 java.lang.String qName,
                                 Attributes attributes)
            throws SAXException {

            // Only the Block3 start tag is watched for until the block opens; all earlier elements
            // are skipped.
            if (currentLoc == null) {
                if ("Block3".equals(localName)) {
                    currentLoc = Location.Block3;
                }
                return;
            }
            switch (currentLoc) {
                case Block3:
                    if ("F103".equals(localName)) {
                        collectText = true;
                        textBuffer.setLength(0);
                    }
                    break;
            }
        }

        @Override
        public void characters(char[] ch,
                               int start,
                               int length) {
            if (collectText) {
                textBuffer.append(ch, start, length);
            }
        }

        @Override
        public void endElement(java.lang.String uri,
                               java.lang.String localName,
                               java.lang.String qName)
            throws SAXException {

            if (currentLoc == null) {
                return;
            }
            switch (currentLoc) {
                case Block3:
                    if ("F103".equals(localName)) {
                        collectText = false;
                        // An empty F103 element leaves the code null, yet parsing still stops.
                        if (textBuffer.length() > 0) {
                            fcServiceCode = textBuffer.toString();
                        }
                        throw new SAXHelper.Done();
                    } else if ("Block3".equals(localName)) {
                        throw new SAXHelper.Done();
                    }
                    break;
            }
        }
    }
}

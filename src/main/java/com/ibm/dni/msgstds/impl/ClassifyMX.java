package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.Relationship;
import com.ibm.dnp.util.model.MessageTypeID;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;


/**
 * Determine message format and message type.
 * Includes standards MX (maybe later, MT and FIN)
 */
public class ClassifyMX
extends AbstractClassifier {


  /** Format for XML, FIN and GPA. */
  public static final String FORMAT_XML = "XML";


  /** Message formats. */
  public final List<String> MESSAGE_FORMATS =
      Collections.singletonList(
        FORMAT_XML
      );


  /** Constructor, with possible empty support. */
  protected ClassifyMX(boolean supports_empty) {
    super(supports_empty);
  }


  /** Constructor, with empty support. */
  public ClassifyMX() {
    this(true);
  }


  /** Constructor, without empty support. */
  public static class NotEmpty extends ClassifyMX {
    public NotEmpty() {
      super(false);
    }
  }


  // implement interface


  @Override
  public final List<String> getMessageFormats() {
    return MESSAGE_FORMATS;
  }


  @Override
  public final String determineMessageFormat(String message) {
    if (message == null || message.length() < 1) {
      return null;
    }

    // TODO: For MXMessage, check if message starts with '<'

    // Assume all messages start with '<'.

    return FORMAT_XML;
  }


  @Override
  public final String determineMessageType(String format, String message) {
    if (message == null || message.length() < 1) {
      return supports_empty ? MessageTypeID.EMPTY.getType() : null;
    }

    String messageType = null;

    // A null format is treated as XML, unlike ClassifyMT.
    if (format == null || FORMAT_XML.equalsIgnoreCase(format)) {
      // parseable XML
      messageType = determineTypeXML(message);
    }

    return messageType;
  }


  /**
   * Parses the message type out of an XML message.
   */
  protected String determineTypeXML(String message) {
    String type = null;

    if (message != null && message.length() >= 1) {
      // parse message type, it's OK not to validate etc
      SAXHelper.MessageTypeHandler MXHelper = new SAXHelper.MessageTypeHandler () {
        @Override
        public void startElement(String uri, String localName,
          String qName, Attributes attributes)
        throws SAXException {
          // extract namespace
          if (uri != null) {
            // Only the root element's namespace is used. The 15 characters after the prefix become
            // the type, so "urn:iso:std:iso:20022:tech:xsd:camt.054.001.02" gives
            // "camt.054.001.02".
            Matcher matcher = NAMESPACE_PATTERN.matcher(uri);
            if (matcher.matches() && matcher.group(1) != null) {
                  setMessageType(matcher.group(1));
            }
          }
          // don't even go further
          throw new SAXHelper.Done();
        }
      };

      try {
        SAXHelper.parseXML(message, MXHelper);
      }
      catch (SAXHelper.Done d) {
        // ignore
      }
      catch (Exception ex) {
        // ignore; incomplete message
      }
      // A Done or a parse failure still returns whatever type the first element set, which may be
      // null.
      type = MXHelper.getMessageType();
    }

    return type;
  }


  //
  // namespace: search for 'total.whatever'
  // 'urn:swift:xsd:total.stp.mfs.001.001.02'
  // 'urn:swift:xsd:net.mf.tr.011.001.01'
  // 'urn:swift:xsd:swift.eni$underlying.fn.011.001.01'
  // 'urn:swift:xsd:swift.eni$underlying.cb.pt.008.001.01'
  // 'urn:swift:xsd:swift.eni$routing.tp.acm.001.001.01'
  // 'urn:swift:xsd:swift.std$header.05.002.01.001.01'
  //
  // search for 'iso.whatever'
  // 'urn:iso:std:iso:20022:tech:xsd:admi.004.001.02'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.054.001.02'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.055.001.02'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.056.001.01'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.057.001.02'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.058.001.02'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.059.001.03'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.060.001.03'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.105.201.01'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.106.101.01'
  // 'urn:iso:std:iso:20022:tech:xsd:camt.107.101.01'
  private static final Pattern NAMESPACE_PATTERN;
  static {
    Pattern p = null;
    try {
      // matches() needs exactly 15 characters after a prefix; shorter or longer namespaces give no
      // type. The first alternative is tried first, so for "swift.eni$..." names the type starts
      // at "swift.eni".
      p = Pattern.compile("(?:urn:swift:xsd:|urn:swift:xsd:swift.eni\\$|urn:iso:std:iso:20022:tech:xsd:)(.{15})");
    }
    catch (PatternSyntaxException pex) {
      throw new ExceptionInInitializerError(pex);
    }
    NAMESPACE_PATTERN = p;
  }

  @Override
  public final Relationship determineRelationship(String format, String message) {
    // not provided
    return null;
  }


  @Override
  public final Date determineMessageDate(String message) {
    // MX message has no message date info
    return null;
  }


}

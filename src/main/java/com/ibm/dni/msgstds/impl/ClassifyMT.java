package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.Relationship;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.MessageTypeID;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;


/**
 * Determine message format and message type.
 * Includes standards MT, GPA, and FIN.
 */
public class ClassifyMT
extends AbstractClassifier {


  /** Format for FIN and GPA, single line. */
  public static final String FORMAT_LINE = "SWIFTFIN";

  /** Format for XML, FIN and GPA. */
  public static final String FORMAT_XML = "XML";


  /** Message type for GPA. */
  public static final String TYPE_GPA = "GPA";

  /** Message type for FIN. */
  public static final String TYPE_FIN = "FIN";


  /** Message formats. */
  public final List<String> MESSAGE_FORMATS =
    Collections.unmodifiableList(
      Arrays.asList(
        FORMAT_LINE,
        FORMAT_XML
      )
    );


  /** Constructor, with possible empty support. */
  protected ClassifyMT(boolean supports_empty) {
    super(supports_empty);
  }


  /** Constructor, with empty support. */
  public ClassifyMT() {
    this(true);
  }


  /** Constructor, without empty support. */
  public static class NotEmpty extends ClassifyMT {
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

    String messageFormat = null;

    // Skip leading whitespace, if any.
    int pos = 0;
    while (pos < message.length() && Character.isWhitespace(message.charAt(pos))) {
      pos++;
    }

    if (pos < message.length()) {
      // Only the first non-whitespace character is checked: '{' means value blocks and '<' means
      // XML. Anything else, or an all-whitespace message, gives null.
      switch (message.charAt(pos)) {
        case '{' :
          // Start of a value block.
          messageFormat = FORMAT_LINE;
          break;
        case '<' :
          // Start of XML.
          messageFormat = FORMAT_XML;
          break;
        default :
          // Invalid message.
      }
    }

    return messageFormat;
  }


  @Override
  public final String determineMessageType(String format, String message) {
    if (message == null || message.length() < 1) {
      // An empty or null message is typed as EMPTY only when empty support is on. Otherwise it
      // gets no type, the same as an unparseable message.
      return supports_empty ? MessageTypeID.EMPTY.getType() : null;
    }

    String messageType = null;

    // A format that is neither SWIFTFIN nor XML, including null, gives a null type.
    if (FORMAT_LINE.equalsIgnoreCase(format)) {
      // parseable value blocks
      messageType = determineTypeLINE(message);
    }
    else if (FORMAT_XML.equalsIgnoreCase(format)) {
      // parseable XML
      messageType = determineTypeXML(message);
    }

    return messageType;
  }


  /**
   * Parses the message type out of a single line input.
   */
  protected String determineTypeLINE(String message) {
    // Starting positions of the relevant SWIFT blocks.
    //  s1: start of block 1
    //  s2: start of block 2
    int s1, s2;

    // Find start of block 1.
    if (message != null && message.length() >= 1) {
      // For "{1:F01...}{2:O103...", s1 points at 'F' and s2 points at the direction letter after
      // "{2:". The block 2 search starts at s1, so a "}{2:" before block 1 is never matched.
      s1 = message.indexOf("{1:") + "{1:".length();
      // Find end of block 1 == start of block 2
      s2 = message.indexOf("}{2:", s1) + "}{2:".length();
    }
    else {
      return null;
    }
    // Both indexOf results had a tag length added, so a missing tag (-1) leaves s1 or s2 below
    // that length. The third check makes sure three characters follow s2 before charAt(s2 + 3) is
    // read.
    if (s1 < "{1:".length() || s2 < "}{2:".length() || s2 + 3 >= message.length()) {
      return null;
    }

    String prefix = null;
    // An application id other than A or F gives no prefix, so the result is null.
    switch (message.charAt(s1)) {
      case 'A' :
      case 'a' :
        prefix = TYPE_GPA;
        break;
      case 'F' :
      case 'f' :
        prefix = TYPE_FIN;
        break;
    }

    String type = null;
    if (prefix != null) {
      // The direction letter at s2 is skipped, and the next three characters must all be digits.
      // For example, "F" with "O103" gives "FIN103", and any non-digit gives null.
      char c1 = message.charAt(s2 + 1);
      char c2 = message.charAt(s2 + 2);
      char c3 = message.charAt(s2 + 3);
      if (('0' <= c1 && c1 <= '9') &&
          ('0' <= c2 && c2 <= '9') &&
              ('0' <= c3 && c3 <= '9')) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(prefix);
        sb.append(c1).append(c2).append(c3);
        type = sb.toString();
      }
    }
    return type;
  }


  /**
   * Parses the message type out of an XML message.
   */
  protected String determineTypeXML(String message) {
    String type = null;

    if (message != null && message.length() >= 1) {
      // parse message type, it's OK not to validate etc
      SAXHelper.MessageTypeHandler MTHelper = new SAXHelper.MessageTypeHandler () {
        private boolean atTop = true;
        private boolean atBlock4 = false;
        @Override
        public void startElement(String uri, String localName,
          String qName, Attributes attributes)
        throws SAXException {
          // check for mtxml namespace on top-level element
          // extract message type in case we have something like:
          //   xmlns="urn:swift:xsd:mtxml.gpa.600.2009",
          // top-level element is unlikely to be namespace prefixed.
          if (atTop && uri != null) {
            // Only the first element is tested against the mtxml namespace. For example,
            // "urn:swift:xsd:mtxml.gpa.600.2009" gives "GPA600".
            Matcher matcher = NAMESPACE_PATTERN_2009.matcher(uri);
            if (matcher.matches()) {
              String standard = matcher.group(1).toUpperCase(); // "FIN" or "GPA"
              String version = matcher.group(2); // 3-digit code
                  setMessageType(standard+version);
            }
          }

          // Check if first element is not FINInstanceMessage
          // If not, then we assume it's the FINInputMessage/FINOutputMessage
          // table, thus we need to look for the filing block with the MI info.
          // could check for localName=="FINInstanceMessage" or
          // "FINInputMessage" or "FINOutputMessage"
          atTop = false;

          // check for block 4
          if (atBlock4 && uri != null) {
            // Here atBlock4 means the element before this one was named Block4. This element's
            // namespace, such as "urn:swift:xsd:fin.502.2010", gives "FIN502".
            Matcher matcher = NAMESPACE_PATTERN_2010.matcher(uri);
            if (matcher.matches()) {
              String standard = matcher.group(1).toUpperCase(); //FIN or GPA
              String version = matcher.group(2);
                  setMessageType(standard+version);
            }
          }

          // Don't check further if type found already, or namespace is
          // in the wrong place.
          if (getMessageType() != null || atBlock4) {
            // Parsing stops once a type is set, or right after the element following Block4 has
            // been checked, whether or not it matched.
            throw new SAXHelper.Done();
          }

          // look for block 4
          atBlock4 = "Block4".equals(localName);
        }
      };

      // A Done or any parse failure still falls through to getMessageType. A type found before a
      // truncated part of the message is therefore kept.
      try {
        SAXHelper.parseXML(message, MTHelper);
      }
      catch (SAXHelper.Done d) {
        // ignore
      }
      catch (Exception ex) {
        // ignore; incomplete message
      }
      type = MTHelper.getMessageType();
    }

    return type;
  }

  // top-level namespace
  //pattern: urn:swift:xsd:mtxml.gpa.600.2009, urn:swift:xsd:mtxml.fin.100.2009
  private static final Pattern NAMESPACE_PATTERN_2009;
  static {
    Pattern p = null;
    try {
      p = Pattern.compile("urn:swift:xsd:mtxml\\.(fin|gpa)\\.([0-9]{3})\\.(?:[0-9]{4})");
    }
    catch (PatternSyntaxException pex) {
      throw new ExceptionInInitializerError(pex);
    }
    NAMESPACE_PATTERN_2009 = p;
  }

  // block4 namespace
  // pattern: urn:swift:xsd:fin.502.2010, urn:swift:xsd:gpa.600.2010
  private static final Pattern NAMESPACE_PATTERN_2010;
  static {
    Pattern p = null;
    try {
      p = Pattern.compile("urn:swift:xsd:(fin|gpa)\\.([0-9]{3})\\.(?:[0-9]{4})");
    }
    catch (PatternSyntaxException pex) {
      throw new ExceptionInInitializerError(pex);
    }
    NAMESPACE_PATTERN_2010 = p;
  }


  @Override
  public final Relationship determineRelationship(String format, String message) {
    if (message == null || message.length() < 1) {
      return null;
    }

    Relationship relationship = null;

    // A null format gives no relationship. Other formats are passed on without being checked here.
    if (format != null) {
      relationship = MTInspectorImpl.INSTANCE.determineRelationship(format, message);
    }

    return relationship;
  }


  @Override
  public final Date determineMessageDate(String message) throws LocException {
    if (message == null || message.length() < 1) {
      return null;
    }

    Date date = null;

    String str = null;
    try {
      int pos2 = message.indexOf("{2:");
      if (pos2 != -1) {
        // In FIN input, the 'O' direction letter is followed by three type digits. The next ten
        // characters are read as HHmm plus yyMMdd.
        if (message.charAt(pos2+3) == 'O') {
          str = message.substring(pos2 + 7, pos2 + 17);
        }
      }
      else {
        int pos = message.indexOf("<ext:InputOutputIdentifier>");
        // Index 27 is the first character after the 27-character opening tag. Time and date are
        // only read for an output ('O') message.
        if (pos != -1 && message.charAt(pos+27) == 'O') {
          int p1 = message.indexOf("<ext:InputTime>");
          if (p1 != -1) {
            int p2 = message.indexOf("</ext:InputTime>");
            str = message.substring(p1+15, p2);
          }
          p1 = message.indexOf("<ext:InputDate>");
          if (p1 != -1) {
            int p2 = message.indexOf("</ext:InputDate>");
            // The time is appended before the date so that the string matches the HHmmyyMMdd
            // pattern.
            str += message.substring(p1+15, p2);
          }
        }
      }

      if (str != null) {
        SimpleDateFormat df = new SimpleDateFormat("HHmmyyMMdd");
        // Parsing is strict and in GMT, so out-of-range fields such as minute 61 fail instead of
        // rolling over.
        df.setLenient(false);
        df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        date = df.parse(str);
      }
    }
    catch (Exception ex) {
      // Any failure, including an index out of bounds on a short message, is reported as an
      // invalid date that carries the extracted string, which may be null.
      throw new LocException(DrsMessages.INVALID_DATE_1, new Object[] {str});
    }

    return date;
  }


}

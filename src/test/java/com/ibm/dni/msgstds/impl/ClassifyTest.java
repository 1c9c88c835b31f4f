package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MTInspector;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;

public class ClassifyTest
{
  private static final String INPUT = "{1:F01BANKBEBBAXXX0000000000}{2:I103BANKDEFFXXXXN}{3:{103:TGT}}{4:\n:20:REF1\n-}";
  private static final String OUTPUT
    = "{1:F01BANKBEBBAXXX0000000000}{2:O1031200240315BANKDEFFAXXX00000000002403151201N}{4:\n:20:REF1\n-}";
  /**
   * The block 2 elements carry the ext namespace prefix, yet the tests expect the same date and
   * direction as from OUTPUT.
   */
  private static final String XML_OUTPUT = "<Msg xmlns:ext=\"urn:ext\"><Block1><LogicalTerminalAddress>BANKBEBBAXXX</LogicalTerminalAddress></Block1>"
    + "<Block2><ext:InputOutputIdentifier>O</ext:InputOutputIdentifier><ext:InputTime>1200</ext:InputTime>"
    + "<ext:InputDate>240315</ext:InputDate><MessageInputReference><LTIdentifier>BANKDEFFAXXX</LTIdentifier>"
    + "</MessageInputReference></Block2><Block3><F103>TGT</F103></Block3></Msg>";

  private CommonMessageDomainService service;
  private MessageDomainSO fin;

  @Before
  public void start() throws Exception
  {
    service = TestServices.start();
    fin = service.getMessageDomainSO("DNIFIN");
  }

  @Test
  public void determinesTypesThroughTheDomainClassifier() throws Exception
  {
    // A leading space does not stop the classifier from recognizing the block format.
    assertEquals("SWIFTFIN", fin.getMessageClassifier().determineMessageFormat(" " + INPUT));
    assertEquals("FIN103", service.determineMessageType(fin, null, INPUT));
    // With application identifier A instead of F in block 1, message type 600 is reported as
    // GPA600.
    assertEquals("GPA600", service.determineMessageType(fin, null, "{1:A01BANKBEBBAXXX0000000000}{2:I600BANKDEFFXXXXN}"));
    // For XML the type comes from a namespace: mtxml.fin.103 gives FIN103. When the format XML is
    // given, the fin.502 namespace of the document inside Block4 gives FIN502.
    assertEquals("FIN103", service.determineMessageType(fin, null, "<Msg xmlns=\"urn:swift:xsd:mtxml.fin.103.2009\"/>"));
    assertEquals("FIN502", service.determineMessageType(fin, "XML",
      "<FINOutputMessage><Block4><Document xmlns=\"urn:swift:xsd:fin.502.2010\"/></Block4></FINOutputMessage>"));
    assertEquals("pacs.008.001.08", service.determineMessageType(service.getMessageDomain("DNIMX"), null,
      "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pacs.008.001.08\"/>"));
    // Text in no known format gives null rather than an exception. The empty string gives EMPTY in
    // DNIFIN but null in DNISTRICT, a domain without empty messages.
    assertNull(service.determineMessageType(fin, null, "hello"));
    assertEquals("EMPTY", service.determineMessageType(fin, null, ""));
    assertNull(service.determineMessageType(service.getMessageDomain("DNISTRICT"), null, ""));
  }

  @Test
  public void determinesDateOfOutputMessages() throws Exception
  {
    Instant date = Instant.parse("2024-03-15T12:00:00Z");
    // Time 1200 and date 240315 from block 2 give 2024-03-15T12:00:00Z. An input message carries
    // no date, so INPUT gives null.
    assertEquals(date, service.determineMessageDate(fin, OUTPUT).toInstant());
    assertEquals(date, service.determineMessageDate(fin, XML_OUTPUT).toInstant());
    assertNull(service.determineMessageDate(fin, INPUT));
    // Minute 60 makes the time 1260, and the error shows the time followed by the date:
    // 1260240315.
    LocException loce = assertThrows(LocException.class,
      () -> service.determineMessageDate(fin, OUTPUT.replace("O1031200", "O1031260")));
    assertEquals("DNIY6515E: The message date 1260240315 is invalid.", loce.getMessage());
  }

  @Test
  public void inspectsAddressesDirectionAndFinCopyService() throws Exception
  {
    MTInspector inspector = fin.getMTInspector();
    // For an input message, the block 1 terminal and the block 2 destination pair up as SEND. For
    // output messages, the input reference terminal in block 2 is paired as RECEIVE.
    assertEquals("Relationship(BANKBEBBAXXX,BANKDEFFXXXX,SEND)",
      fin.getMessageClassifier().determineRelationship("SWIFTFIN", INPUT).toString());
    assertEquals("Relationship(BANKBEBBAXXX,BANKDEFFAXXX,RECEIVE)", inspector.determineRelationship("SWIFTFIN", OUTPUT).toString());
    assertEquals("Relationship(BANKBEBBAXXX,BANKDEFFAXXX,RECEIVE)", inspector.determineRelationship("XML", XML_OUTPUT).toString());
    assertEquals("Relationship(BANKBEBBAXXX,BANKDEFFXXXX,SEND)", inspector.determineRelationship("XML",
      "<Msg><Block1><LogicalTerminalAddress>BANKBEBBAXXX</LogicalTerminalAddress></Block1>"
      + "<Block2><DestinationAddress>BANKDEFFXXXX</DestinationAddress></Block2></Msg>").toString());
    // An unknown format gives null here, but determineFINCopyService throws
    // IllegalArgumentException for the same input.
    assertNull(inspector.determineRelationship("JSON", INPUT));

    assertEquals("TGT", inspector.determineFINCopyService("SWIFTFIN", INPUT));
    assertEquals("TGT", inspector.determineFINCopyService("XML", XML_OUTPUT));
    // OUTPUT has no block 3, so it has no copy service.
    assertNull(inspector.determineFINCopyService("SWIFTFIN", OUTPUT));
    assertThrows(IllegalArgumentException.class, () -> inspector.determineFINCopyService("JSON", INPUT));
    // The DNIMX domain has no MT inspector and refuses the request with
    // UnsupportedOperationException.
    assertThrows(UnsupportedOperationException.class, () -> service.getMessageDomainSO("DNIMX").getMTInspector());
  }
}

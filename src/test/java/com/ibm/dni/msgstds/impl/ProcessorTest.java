/*
 * Checks MessageProcessor and MessageValidator on fin2024 and on the empty set, using a service
 * started fresh before each test. A processor holds one loaded message: importMessage replaces it,
 * exportMessage and validateMessage read it, and a failed import leaves none loaded. Other tests
 * cover country codes and currencies passing from the service to processors created later, and the
 * localized errors of createMessageValidator.
 */
package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.dni.msgstds.MessageProcessor;
import com.ibm.dni.msgstds.ParseException;
import com.ibm.dni.msgstds.ValidationProblem;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageValidator;
import com.ibm.dni.msgstds.ibmapi.ValidatorMode;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LocRuntimeException;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.ModelBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class ProcessorTest
{
  /**
   * createMessageValidator takes definition set IDs rather than set objects, so the ID is built
   * once here.
   */
  private static final MessageDefSetID FIN2024 = ModelBuilder.ID.getMessageDefSetID("fin2024");

  private CommonMessageDomainService service;
  private MessageProcessor processor;

  @Before
  public void start() throws Exception
  {
    service = TestServices.start();
    processor = service.createProcessor(service.getMessageDefinitionSet("fin2024"));
  }

  @Test
  public void importsValidatesAndExportsMessages() throws Exception
  {
    processor.importMessage("<FIN103><Ref>R1</Ref></FIN103>", "XML");
    assertEquals("FIN103", processor.getMessageType());
    // Exporting in the import format returns the text unchanged for this message.
    assertEquals("<FIN103><Ref>R1</Ref></FIN103>", processor.exportMessage("XML"));
    assertTrue(processor.validateMessage().isEmpty());

    // The newline puts the unexpected Bad element on the second line, and the expected location
    // 2:20 begins with that line number.
    processor.importMessage("<FIN103>\n<Ref>R1</Ref><Bad/></FIN103>", "XML");
    List<? extends ValidationProblem> problems = processor.validateMessage();
    assertEquals(1, problems.size());
    ValidationProblem problem = problems.get(0);
    assertEquals("MVAL0002E", problem.getErrorCode());
    // The description starts with the error code and the schema rule, and getValidationErrorCode
    // returns that rule on its own.
    assertTrue(problem.getDescription(), problem.getDescription().startsWith("MVAL0002E: The message does not follow its schema: cvc-complex-type.2.4.d"));
    assertEquals("2:20", problem.getLocation());
    assertEquals("cvc-complex-type.2.4.d", problem.getValidationErrorCode());
  }

  @Test
  public void malformedMessageGivesItsPositionAndLeavesNoMessage() throws Exception
  {
    String message = "<FIN103>\n<Ref>R1</Bad></FIN103>";
    // The closing tag does not match. The position reported is the character offset of "Bad>" in
    // the text, not a line and column.
    ParseException pe = assertThrows(ParseException.class, () -> processor.importMessage(message, "XML"));
    assertEquals(message.indexOf("Bad>"), pe.getPosition());
    assertTrue(pe.getMessage(), pe.getMessage().startsWith("MVAL0001E: "));
    // The failed import leaves no message loaded, so export throws the unchecked
    // LocRuntimeException.
    LocRuntimeException lre = assertThrows(LocRuntimeException.class, () -> processor.exportMessage("XML"));
    assertEquals("DNIY6520E: No message is loaded.", lre.getMessage());
  }

  @Test
  public void emptySetTakesOnlyTheEmptyMessage() throws Exception
  {
    MessageProcessor empty = service.createProcessor(service.getMessageDefinitionSet("dniempty-DNIFIN"));
    // The empty set accepts the empty string as type EMPTY and exports it as an empty string. Any
    // other message fails at position 0 with DNIY6521E.
    empty.importMessage("", "XML");
    assertEquals("EMPTY", empty.getMessageType());
    assertEquals("", empty.exportMessage("XML"));
    ParseException pe = assertThrows(ParseException.class, () -> empty.importMessage("<FIN103/>", "XML"));
    assertEquals(0, pe.getPosition());
    assertEquals("DNIY6521E: The message definition set takes only empty messages.", pe.getMessage());
  }

  @Test
  public void processorsSeeTheServiceCountryCodesAndCurrencies() throws Exception
  {
    Set<String> countries = new HashSet<String>(Arrays.asList("BE", "DE"));
    Map<String, Integer> currencies = Collections.singletonMap("EUR", 2);
    // Values set on the service before createProcessor reach the new processor; the test compares
    // them by equality only.
    service.setCountryCodes(countries);
    service.setCurrencies(currencies);

    MessageProcessor later = service.createProcessor(service.getMessageDefinitionSet("fin2024"));
    assertEquals(countries, later.getCountryCodes());
    assertEquals(currencies, later.getCurrencies());
  }

  @Test
  public void validatorsGiveTheDocumentOfLoadedOrNewMessage() throws Exception
  {
    MessageValidator batch = service.createMessageValidator(FIN2024, ValidatorMode.BATCH);
    // In batch mode the document comes from the message imported through the internal API. This
    // importMessage takes the format first, the reverse of MessageProcessor.importMessage.
    batch.getInternalApi().importMessage("XML", "<FIN103><Ref>R1</Ref></FIN103>");
    assertEquals("FIN103", batch.getDocument().getDocumentElement().getLocalName());

    // In interactive mode, given variant FIN103STP and a terminal address, the validator creates a
    // new message whose root element names the type FIN103, not the variant.
    MessageValidator interactive = service.createMessageValidator(FIN2024, ValidatorMode.INTERACTIVE, "FIN103STP", "BANKBEBBAXXX");
    assertEquals("FIN103", interactive.getDocument().getDocumentElement().getLocalName());
  }

  @Test
  public void validatorErrors() throws Exception
  {
    // Each wrong argument ends in its own LocException code: an unknown set ID, a request to
    // create a message in the empty set, and a type that fin2024 does not define.
    assertEquals("DNIY6512E: Unknown message definition set: nope", assertThrows(LocException.class,
      () -> service.createMessageValidator(ModelBuilder.ID.getMessageDefSetID("nope"), ValidatorMode.BATCH)).getMessage());
    assertEquals("DNIY6522E: The empty message definition set dniempty-DNIFIN cannot create a message.",
      assertThrows(LocException.class, () -> service.createMessageValidator(
        ModelBuilder.ID.getMessageDefSetID("dniempty-DNIFIN"), ValidatorMode.BATCH, "EMPTY", null)).getMessage());
    assertEquals("DNIY6514E: The message type or variant FIN101 is not defined in the message definition set fin2024.",
      assertThrows(LocException.class, () -> service.createMessageValidator(FIN2024, ValidatorMode.BATCH, "FIN101", null))
        .getMessage());
  }
}

/*
 * Checks how the service picks a definition set for a DNIFIN message type: the newest set that
 * defines the type and is active at the given date. fin2023, fin2024 and fin2030 take over from
 * one another at their activation dates; for fin2024 that is 2024-11-16T16:10:00Z, one second
 * after the last moment fin2023 is chosen. An activation override, either passed to a
 * MessageDefSetSelector or read from a system property by resetActivationOverride, replaces the
 * choice only for requests without a date.
 */
package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dni.msgstds.ibmapi.ActivationOverride;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSelector;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.ModelBuilder;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class SelectionTest
{
  /**
   * The property name is built from the domain name. The test must clear it afterwards, because
   * system properties outlive the test.
   */
  private static final String OVERRIDE = DefaultActivationOverride.PREFIX_SYSTEM_PROPERTY + "DNIFIN";

  private CommonMessageDomainService service;
  private MessageDomain fin;

  @Before
  public void start() throws Exception
  {
    service = TestServices.start();
    fin = service.getMessageDomain("DNIFIN");
  }

  private String selected(String msgtype, String instant) throws LocException
  {
    // A null instant passes a null date, which the tests expect to select as of now.
    MessageDefinitionSet set = service.getMessageDefinitionSet(fin, msgtype,
      instant == null ? null : Date.from(java.time.Instant.parse(instant)));
    return set == null ? null : set.getName();
  }

  @Test
  public void looksUpDomainsAndSetsByNameAndId() throws Exception
  {
    assertSame(fin, service.getMessageDomainSO(ModelBuilder.ID.getMessageDomainID("DNIFIN")));
    assertNull(service.getMessageDomain("NOPE"));
    assertSame(service.getMessageDefinitionSet("fin2024"),
      service.getMessageDefSetSO(ModelBuilder.ID.getMessageDefSetID("fin2024")));
    // The domain's sets come in configuration order, with the generated empty set last. Only the
    // empty set applies to EMPTY.
    assertEquals(Arrays.asList("fin2023", "fin2024", "fin2030", "dniempty-DNIFIN"),
      TestServices.names(service.getMessageDefinitionSets(fin)));
    // FIN202 is defined by fin2023 and fin2024 but not by fin2030.
    assertEquals(Arrays.asList("fin2023", "fin2024"), TestServices.names(service.getMessageDefinitionSets(fin, "FIN202")));
    assertEquals(Arrays.asList("dniempty-DNIFIN"), TestServices.names(service.getMessageDefinitionSets(fin, "EMPTY")));
  }

  @Test
  public void selectsNewestSetActiveAtTheDate() throws Exception
  {
    assertEquals("fin2024", selected("FIN103", null));
    assertEquals("fin2023", selected("FIN103", "2024-11-16T16:09:59Z"));
    assertEquals("fin2024", selected("FIN103", "2024-11-16T16:10:00Z"));
    assertEquals("fin2030", selected("FIN103", "2031-01-01T00:00:00Z"));
    // Before any set of the domain is active the result is null.
    assertNull(selected("FIN103", "2023-01-01T00:00:00Z"));
    // FIN950 is defined by fin2023 only, which is deprecated when fin2024 becomes active
    assertEquals("fin2023", selected("FIN950", "2024-06-01T00:00:00Z"));
    assertNull(selected("FIN950", "2025-01-01T00:00:00Z"));
  }

  @Test
  public void selectorTakesTheOverrideForRequestsWithoutDate() throws Exception
  {
    MessageDefSetSelector plain = new MessageDefSetSelector(service, ActivationOverride.NONE);
    assertEquals("fin2024", plain.getMessageDefinitionSet(fin, "FIN103").getName());

    // The lambda is an ActivationOverride that always names fin2030. It wins for FIN103, but
    // FIN202, which fin2030 does not define, keeps fin2024, and the dated request ignores the
    // override.
    MessageDefSetSelector testing = new MessageDefSetSelector(service, mdid -> service.getMessageDefSetSO("fin2030"));
    assertEquals("fin2030", testing.getMessageDefinitionSet(fin, "FIN103").getName());
    assertEquals("fin2024", testing.getMessageDefinitionSet(fin, "FIN202").getName());
    assertEquals("fin2023", testing.getMessageDefinitionSet(fin, "FIN103", Date.from(java.time.Instant.parse("2024-06-01T00:00:00Z"))).getName());
  }

  @Test
  public void systemPropertyOverridesActivationAfterReset() throws Exception
  {
    try
    {
      System.setProperty(OVERRIDE, "fin2030");
      // The property takes effect when resetActivationOverride runs, so that call must follow
      // setProperty.
      service.resetActivationOverride();
      assertEquals("fin2030", selected("FIN103", null));
      // A dated request ignores the override, and FIN202, not defined by fin2030, keeps fin2024.
      assertEquals("fin2024", selected("FIN103", "2025-01-01T00:00:00Z"));
      assertEquals("fin2024", selected("FIN202", null));
      // Setting NONE drops the override while the property stays set.
      service.setActivationOverride(ActivationOverride.NONE);
      assertEquals("fin2024", selected("FIN103", null));

      System.setProperty(OVERRIDE, "mx2024");
      // mx2024 is not a set of DNIFIN, so naming it in DNIFIN's property fails at reset.
      LocException loce = assertThrows(LocException.class, () -> service.resetActivationOverride());
      assertEquals("DNIY6517E: The test message definition set mx2024 requested by the system property "
        + OVERRIDE + " is no definition set of that message domain.", loce.getMessage());
    }
    finally
    {
      // The property is cleared even when an assertion fails, so later tests start without the
      // override.
      System.clearProperty(OVERRIDE);
    }
  }
}

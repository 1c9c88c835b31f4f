/*
 * Checks service start-up from configuration folders: the test configuration, an empty folder, and
 * folders written per test that hold one domain D and one set S. Start-up adds an empty definition
 * set named dniempty- plus the domain name for DNIFIN and DNIMX, but not for DNISTRICT, which
 * supports no empty messages and gets the classifier that refuses them. Each configuration error
 * must end in its own localized code that names the file and, where one applies, the property. A
 * bare date in a set's configuration means 16:10 GMT on that day.
 */
package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest
{
  /**
   * Each test gets fresh folders that JUnit deletes afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void startsWithConfiguredDomainsAndSetsPlusEmptySets() throws Exception
  {
    CommonMessageDomainService service = TestServices.start();

    List<String> domains = new ArrayList<String>();
    for (MessageDomain domain : service.getMessageDomains())
    {
      domains.add(domain.getName());
    }
    assertEquals(Arrays.asList("DNIFIN", "DNIMX", "DNISTRICT"), domains);
    // The generated empty sets follow the configured ones.
    assertEquals(Arrays.asList("fin2023", "fin2024", "fin2030", "mx2024", "dniempty-DNIFIN", "dniempty-DNIMX"),
      TestServices.names(service.getMessageDefinitionSets()));
  }

  @Test
  public void domainWithoutEmptyMessagesLoadsNotEmptyClassifier() throws Exception
  {
    CommonMessageDomainService service = TestServices.start();

    MessageDomainSO strict = service.getMessageDomainSO("DNISTRICT");
    // assertSame on the class requires exactly ClassifyMX.NotEmpty, not a subclass.
    assertSame(ClassifyMX.NotEmpty.class, strict.getMessageClassifier().getClass());
    assertNull(service.determineMessageType(strict, null, ""));
    assertEquals("EMPTY", service.determineMessageType(service.getMessageDomain("DNIMX"), null, ""));
    assertNull(service.getMessageDefinitionSet("dniempty-DNISTRICT"));
  }

  @Test
  public void withoutDomainNamesFailsWithBundleText() throws Exception
  {
    // The root folder holds no configuration, so the domain names property is absent.
    LocException loce = assertThrows(LocException.class, () -> TestServices.start(folder.getRoot()));
    assertEquals("DNIY6506E: No message domains are configured (msgstds.domain.names).", loce.getMessage());
  }

  /** Start with domain D and set S; the domain file holds the given properties, the set file a valid
   * configuration with one property replaced (or left out for a null value); no set file for key null. */
  private String startFailure(String[] domain_config, String defset_key, String defset_value) throws Exception
  {
    File dir = folder.newFolder();
    // The service file names domain D and set S; the domain file holds only the key-value pairs
    // that are passed in.
    TestServices.writeConfig(dir, MsgDomServiceImpl.class.getName() + ".xml",
      MsgDomServiceImpl.KEY_MSGDOMAIN_NAMES, "D", MsgDomServiceImpl.KEY_MSGDEFSET_NAMES, "S");
    TestServices.writeConfig(dir, "com.ibm.dni.msgstds.domain.D.xml", domain_config);
    if (defset_key != null)
    {
      Map<String, String> defset = new HashMap<String, String>();
      defset.put("messageDomain", "D");
      defset.put("resourcePath", "bundles/s");
      // A bare date, which the service reads as 16:10 GMT on that day.
      defset.put("activationDate", "2024-11-16");
      defset.put("messageTypePattern", "FIN\\d{3}");
      // Puts the replaced property. The next line removes the entry whose value is null, so
      // passing a null value leaves that key out entirely.
      defset.put(defset_key, defset_value);
      defset.values().remove(null);
      List<String> keys_values = new ArrayList<String>();
      for (Map.Entry<String, String> entry : defset.entrySet())
      {
        keys_values.add(entry.getKey());
        keys_values.add(entry.getValue());
      }
      // The set file is written only when a key is given; a null key leaves it missing and
      // provokes DNIY6503E.
      TestServices.writeConfig(dir, "com.ibm.dni.msgstds.defset.S.xml", keys_values.toArray(new String[0]));
    }
    // Start-up must fail, and the caller compares only the message text.
    return assertThrows(LocException.class, () -> TestServices.start(dir)).getMessage();
  }

  @Test
  public void eachConfigurationErrorEndsInItsOwnCode() throws Exception
  {
    String[] plain = new String[0];
    // Each call breaks one thing: the set file missing, a required property missing, an unknown
    // domain, a classifier class that cannot be found, an unknown address format, an unparseable
    // date, and an invalid pattern.
    assertEquals("DNIY6503E: The configuration com.ibm.dni.msgstds.defset.S.xml is missing.",
      startFailure(plain, null, null));
    assertEquals("DNIY6504E: The configuration com.ibm.dni.msgstds.defset.S.xml lacks the required property resourcePath.",
      startFailure(plain, "resourcePath", null));
    assertEquals("DNIY6505E: The configuration com.ibm.dni.msgstds.defset.S.xml has an invalid value for the property messageDomain.",
      startFailure(plain, "messageDomain", "NOPE"));
    assertEquals("DNIY6505E: The configuration com.ibm.dni.msgstds.domain.D.xml has an invalid value for the property messageClassifier.",
      startFailure(new String[] { "messageClassifier", "com.ibm.dni.msgstds.impl.NoSuchClassifier" }, null, null));
    assertEquals("DNIY6508E: The address format POSTAL in the configuration com.ibm.dni.msgstds.domain.D.xml is unknown.",
      startFailure(new String[] { "addressFormats", "physical, POSTAL" }, null, null));
    // The message shows somedayT16:10:00, so the 16:10 time is appended to a bare date before it
    // is parsed.
    assertEquals("DNIY6509E: The activation or deprecation date somedayT16:10:00 in the configuration com.ibm.dni.msgstds.defset.S.xml is invalid.",
      startFailure(plain, "deprecationDate", "someday"));
    assertEquals("DNIY6510E: The message type pattern FIN( in the configuration com.ibm.dni.msgstds.defset.S.xml is invalid.",
      startFailure(plain, "messageTypePattern", "FIN("));
  }

  @Test
  public void bareDateMeansTenPastFourGmt() throws Exception
  {
    Date activation = TestServices.start().getMessageDefinitionSet("fin2024").getActivationDate();
    // The bare activation date of fin2024 becomes 16:10 GMT on that day.
    assertEquals(Instant.parse("2024-11-16T16:10:00Z"), activation.toInstant());
  }
}

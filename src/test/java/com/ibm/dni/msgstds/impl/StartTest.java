package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest
{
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
    List<String> sets = new ArrayList<String>();
    for (MessageDefinitionSet set : service.getMessageDefinitionSets())
    {
      sets.add(set.getName());
    }
    assertEquals(Arrays.asList("fin2023", "fin2024", "fin2030", "mx2024", "dniempty-DNIFIN", "dniempty-DNIMX"), sets);
  }

  @Test
  public void domainWithoutEmptyMessagesLoadsNotEmptyClassifier() throws Exception
  {
    CommonMessageDomainService service = TestServices.start();

    MessageDomainSO strict = service.getMessageDomainSO("DNISTRICT");
    assertSame(ClassifyMX.NotEmpty.class, strict.getMessageClassifier().getClass());
    assertNull(service.determineMessageType(strict, null, ""));
    assertEquals("EMPTY", service.determineMessageType(service.getMessageDomain("DNIMX"), null, ""));
    assertNull(service.getMessageDefinitionSet("dniempty-DNISTRICT"));
  }

  @Test
  public void withoutDomainNamesFailsWithBundleText() throws Exception
  {
    LocException loce = assertThrows(LocException.class, () -> TestServices.start(folder.getRoot()));
    assertEquals("DNIY6506E: No message domains are configured (msgstds.domain.names).", loce.getMessage());
  }
}

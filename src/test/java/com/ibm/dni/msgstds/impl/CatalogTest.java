/*
 * Checks the message type catalog that the service builds for a definition set from the serialized
 * tree that TestServices writes for fin2024 and fin2030. A fresh service is started and fin2024 is
 * looked up before each test. The helper tree flattens a catalog into one string, so a single
 * assertion covers the order of applications, categories, variants and titles. The tests cover the
 * unfiltered tree, a filter that empties branches, lookup by type or variant, the empty set, and
 * the two load failures.
 */
package com.ibm.dni.msgstds.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MtcApplication;
import com.ibm.dni.msgstds.ibmapi.MtcCatalog;
import com.ibm.dni.msgstds.ibmapi.MtcCatalogFilter;
import com.ibm.dni.msgstds.ibmapi.MtcCategory;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;
import com.ibm.dnp.nlsutil.LocException;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class CatalogTest
{
  private CommonMessageDomainService service;
  /**
   * Used by the first three tests; the last two read the catalogs of other sets.
   */
  private MessageDefSetSO fin2024;

  @Before
  public void start() throws Exception
  {
    service = TestServices.start();
    fin2024 = service.getMessageDefSetSO("fin2024");
  }

  /** The tree as "application[category[variant:type:title, ...], ...], ...". */
  private static String tree(MtcCatalog catalog)
  {
    StringBuilder sb = new StringBuilder();
    for (MtcApplication app : catalog.getApplicationList())
    {
      sb.append(app.getTitle(Locale.ENGLISH)).append('[');
      for (MtcCategory cat : app.getCategoryList())
      {
        sb.append(cat.getTitle(Locale.ENGLISH)).append('[');
        for (MtcMessageType type : cat.getMessageTypeList())
        {
          // Each message type ends with a space, so a closing bracket follows a trailing space, as
          // in "Credit Transfer ]".
          sb.append(type.getVariant()).append(':').append(type.getType()).append(':')
            .append(type.getTitle(Locale.ENGLISH)).append(' ');
        }
        sb.append(']');
      }
      sb.append(']');
    }
    return sb.toString();
  }

  @Test
  public void catalogListsTreeWithTitlesAndFindsEachTypeByVariant() throws Exception
  {
    MtcCatalog catalog = service.getCatalog(fin2024, MtcCatalogFilter.NO_FILTER);

    // FIN103STP is the second variant of type FIN103. Its title key is built from the type, so it
    // shows the same title. Keys that have no text, such as app.admin and msg.FIN202, come back
    // unchanged as titles.
    assertEquals("Payments[Customer Transfers[FIN103:FIN103:Single Customer Credit Transfer "
      + "FIN103STP:FIN103:Single Customer Credit Transfer ]Bank Transfers[FIN202:FIN202:msg.FIN202 ]]"
      + "app.admin[cat.system[FIN999:FIN999:msg.FIN999 ]]", tree(catalog));
    assertEquals("FIN103", catalog.getMessageType("FIN103").getType());
    assertEquals("FIN103", catalog.getMessageType("FIN103STP").getType());
    assertEquals("FIN202", catalog.getMessageType("FIN202").getType());
    // An unknown variant gives null rather than an exception.
    assertNull(catalog.getMessageType("FIN999STP"));
  }

  @Test
  public void filterDropsEmptiedCategoriesAndApplications() throws Exception
  {
    MtcCatalogFilter filter = new MtcCatalogFilter.Adapter() {
      @Override
      public void filterMessageTypes(MessageDefSetSO defset, Collection<? extends MtcMessageType> types)
      {
        for (Iterator<? extends MtcMessageType> i = types.iterator(); i.hasNext(); )
        {
          // Removing through the iterator keeps only FIN103 and its STP variant. The expected tree
          // shows that the emptied Bank Transfers category and the admin application disappear
          // with their types.
          if (! i.next().getType().equals("FIN103")) i.remove();
        }
      }
    };

    assertEquals("Payments[Customer Transfers[FIN103:FIN103:Single Customer Credit Transfer "
      + "FIN103STP:FIN103:Single Customer Credit Transfer ]]", tree(service.getCatalog(fin2024, filter)));
  }

  @Test
  public void catalogEntryByTypeOrParameter() throws Exception
  {
    assertEquals("FIN202", service.getCatalogEntry(fin2024, "FIN202").getVariant());
    MtcMessageType stp = service.getCatalogEntry(fin2024, "FIN103STP");
    assertEquals("FIN103STP", stp.getVariant());
    assertEquals("FIN103", stp.getType());
    // The set holds one element, so the FIN103 entry and the FIN103STP entry are equal under
    // equals and hashCode even though their variants differ.
    assertEquals(1, new HashSet<MtcMessageType>(Arrays.asList(stp, service.getCatalogEntry(fin2024, "FIN103"))).size());
    // FIN101 is in no category of the catalog, so the lookup gives null.
    assertNull(service.getCatalogEntry(fin2024, "FIN101"));
  }

  @Test
  public void emptySetHasEmptyCatalog() throws Exception
  {
    assertTrue(service.getCatalog(service.getMessageDefSetSO("dniempty-DNIFIN"), MtcCatalogFilter.NO_FILTER)
      .getApplicationList().isEmpty());
  }

  @Test
  public void missingDataEntryFailsAndVariantOfTwoTypesIsRefused() throws Exception
  {
    LocException loce = assertThrows(LocException.class,
      () -> service.getCatalog(service.getMessageDefSetSO("mx2024"), MtcCatalogFilter.NO_FILTER));
    // The failure is a LocException whose message names the resource path of the missing catalog.
    assertEquals("DNIY6513E: The message type catalog /bundles/mx2024/dataEntry cannot be loaded.", loce.getMessage());
    // fin2030's catalog gives the variant SAME to both FIN103 and FIN104, which is refused with an
    // unchecked IllegalStateException instead of a LocException.
    assertThrows(IllegalStateException.class,
      () -> service.getCatalog(service.getMessageDefSetSO("fin2030"), MtcCatalogFilter.NO_FILTER));
  }
}

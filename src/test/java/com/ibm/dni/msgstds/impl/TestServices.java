/*
 * Starts the service for the tests through a ServiceRegistry on a configuration folder and writes
 * the files the tests need. The static initializer serializes the catalogs of fin2024 and fin2030
 * into the test class path when the class is first used, which is before any start method here can
 * run. writeConfig writes the XML property files that StartTest builds for each folder. names
 * turns a list of sets into their names for order-sensitive assertions.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgval.dataentry.DataEntryApplication;
import com.ibm.dni.msgval.dataentry.DataEntryCategory;
import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dni.msgval.dataentry.TitleKey;
import com.ibm.dnp.util.services.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Starts the service the way the host does: through a ServiceRegistry on a configuration folder.
 */
final class TestServices
{
  /** The test configuration: domains DNIFIN, DNIMX and DNISTRICT (no empty messages), sets fin2023, fin2024, fin2030, mx2024. */
  static final File CONFIG = new File("src/test/resources/config");

  /**
   * No instances; the class offers static helpers only.
   */
  private TestServices() { }

  /** The definition bundles' catalogs: fin2024 as the tests expect it, fin2030 with one variant of two types. */
  static
  {
    try
    {
      // Each message is a type plus a parameter. A null parameter makes the type its own variant,
      // and FIN103STP becomes a second variant of FIN103.
      writeDataEntry("bundles/fin2024",
        application("app.payments",
          category("cat.customer", message("FIN103", null), message("FIN103", "FIN103STP")),
          category("cat.bank", message("FIN202", null))),
        application("app.admin", category("cat.system", message("FIN999", null))));
      // Two types share the variant SAME, which CatalogTest expects the service to refuse.
      writeDataEntry("bundles/fin2030",
        application("app.payments", category("cat.customer", message("FIN103", "SAME"), message("FIN104", "SAME"))));
    }
    catch (Exception ex)
    {
      // A failure here makes the class fail to initialize, so tests using it fail instead of
      // running without catalogs.
      throw new ExceptionInInitializerError(ex);
    }
  }

  private static final String TITLES = "bundles.fin2024.titles";

  private static DataEntryMessage message(String type, String parameter)
  {
    // The title key is msg. plus the type, so every variant of a type shares that type's title.
    return new DataEntryMessage(new TitleKey(TITLES, "msg." + type), type, parameter);
  }

  private static DataEntryCategory category(String key, DataEntryMessage... messages)
  {
    return new DataEntryCategory(new TitleKey(TITLES, key), new ArrayList<DataEntryMessage>(Arrays.asList(messages)));
  }

  private static DataEntryApplication application(String key, DataEntryCategory... categories)
  {
    return new DataEntryApplication(new TitleKey(TITLES, key), new ArrayList<DataEntryCategory>(Arrays.asList(categories)));
  }

  /** Serialize the catalog to {@code <resource path>/dataEntry} on the test class path. */
  private static void writeDataEntry(String resource_path, DataEntryApplication... applications) throws Exception
  {
    // The folder lies under the code source location of this class, so the file sits on the test
    // class path at the resource path.
    File folder = new File(new File(TestServices.class.getProtectionDomain().getCodeSource().getLocation().toURI()), resource_path);
    folder.mkdirs();
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, "dataEntry")));
    try
    {
      // Written as one ArrayList of applications, which is the object the catalog loader must read
      // back.
      out.writeObject(new ArrayList<DataEntryApplication>(Arrays.asList(applications)));
    }
    finally
    {
      out.close();
    }
  }

  static CommonMessageDomainService start() throws Exception
  {
    return start(CONFIG);
  }

  static CommonMessageDomainService start(File config_folder) throws Exception
  {
    // startService takes the implementation class name, and the result is cast to the service API
    // the tests call.
    return (CommonMessageDomainService) new ServiceRegistry(config_folder)
      .startService(MsgDomServiceImpl.class.getName());
  }

  static List<String> names(List<? extends MessageDefinitionSet> sets)
  {
    List<String> names = new ArrayList<String>();
    for (MessageDefinitionSet set : sets)
    {
      names.add(set.getName());
    }
    return names;
  }

  /** Write an XML properties file: key, value, key, value ... */
  static void writeConfig(File folder, String file_name, String... keys_values) throws Exception
  {
    Properties props = new Properties();
    // keys_values must hold an even count; an odd count throws ArrayIndexOutOfBoundsException on
    // the last key.
    for (int i = 0; i < keys_values.length; i += 2)
    {
      props.setProperty(keys_values[i], keys_values[i + 1]);
    }
    OutputStream out = new FileOutputStream(new File(folder, file_name));
    try
    {
      // storeToXML with a null comment writes the Java XML properties format with no comment
      // element.
      props.storeToXML(out, null);
    }
    finally
    {
      out.close();
    }
  }
}

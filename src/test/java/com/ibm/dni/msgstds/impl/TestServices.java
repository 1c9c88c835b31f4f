package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dnp.util.services.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Starts the service the way the host does: through a ServiceRegistry on a configuration folder.
 */
final class TestServices
{
  /** The test configuration: domains DNIFIN, DNIMX and DNISTRICT (no empty messages), sets fin2023, fin2024, fin2030, mx2024. */
  static final File CONFIG = new File("src/test/resources/config");

  private TestServices() { }

  static CommonMessageDomainService start() throws Exception
  {
    return start(CONFIG);
  }

  static CommonMessageDomainService start(File config_folder) throws Exception
  {
    return (CommonMessageDomainService) new ServiceRegistry(config_folder)
      .startService(MsgDomServiceImpl.class.getName());
  }

  /** Write an XML properties file: key, value, key, value ... */
  static void writeConfig(File folder, String file_name, String... keys_values) throws Exception
  {
    Properties props = new Properties();
    for (int i = 0; i < keys_values.length; i += 2)
    {
      props.setProperty(keys_values[i], keys_values[i + 1]);
    }
    OutputStream out = new FileOutputStream(new File(folder, file_name));
    try
    {
      props.storeToXML(out, null);
    }
    finally
    {
      out.close();
    }
  }
}

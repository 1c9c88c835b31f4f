// Stand-in for the platform library (com.ibm.dnp.util.services): a small working replacement, members called by this project only.
package com.ibm.dnp.util.services.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Loads Java XML properties files. */
public final class PropertiesUtil
{
  private PropertiesUtil() { }

  /**
   * @return the properties of the file in the folder; null when there is no such file
   * @throws IOException if the file cannot be read or is no XML properties file
   */
  public static Properties loadXML(File folder, String name) throws IOException
  {
    File file = new File(folder, name);
    if (! file.isFile())
    {
      return null;
    }
    Properties props = new Properties();
    InputStream in = new FileInputStream(file);
    try
    {
      props.loadFromXML(in);
    }
    finally
    {
      in.close();
    }
    return props;
  }

  /** The properties as a map, the values trimmed if asked for. */
  public static Map<String, String> toMap(Properties props, boolean trim)
  {
    Map<String, String> map = new HashMap<String, String>();
    for (String key : props.stringPropertyNames())
    {
      String value = props.getProperty(key);
      map.put(key, trim ? value.trim() : value);
    }
    return map;
  }
}

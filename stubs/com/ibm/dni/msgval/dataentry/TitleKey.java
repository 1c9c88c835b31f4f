// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.dataentry;

import java.io.Serializable;

/** Where the title of a data entry item is found: a resource bundle and a key. */
public class TitleKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String resource_bundle_base_name;
  private final String key;

  public TitleKey(String resource_bundle_base_name, String key)
  {
    this.resource_bundle_base_name = resource_bundle_base_name;
    this.key = key;
  }

  public String getResourceBundleBaseName()
  {
    return resource_bundle_base_name;
  }

  public String getKey()
  {
    return key;
  }
}

// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message code whose text is found under its key in a resource bundle.
 */
public class MessageCode
{
  private final String code;
  private final String bundle_name;
  private final String key;
  private final ClassLoader class_loader;

  public MessageCode(String code, String bundle_name, String key, ClassLoader class_loader,
                     boolean unused_flag, String unused_text)
  {
    this.code = code;
    this.bundle_name = bundle_name;
    this.key = key;
    this.class_loader = class_loader;
  }

  public String getCode()
  {
    return code;
  }

  /** The text pattern of this code; the code itself when the bundle has none. */
  public String getText()
  {
    try
    {
      return ResourceBundle.getBundle(bundle_name, Locale.getDefault(), class_loader).getString(key);
    }
    catch (MissingResourceException mre)
    {
      return code;
    }
  }
}

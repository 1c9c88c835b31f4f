// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.cc;

import java.io.Serializable;

/** A country code with its name. */
public class CountryCode implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String code;
  private final String name;

  public CountryCode(String code, String name)
  {
    this.code = code;
    this.name = name;
  }
}

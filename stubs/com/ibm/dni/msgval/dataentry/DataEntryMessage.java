// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.dataentry;

import java.io.Serializable;

/** A message type of the data entry catalog; the parameter names a variant, or is null. */
public class DataEntryMessage implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final TitleKey title_key;
  private final String type;
  private final String parameter;

  public DataEntryMessage(TitleKey title_key, String type, String parameter)
  {
    this.title_key = title_key;
    this.type = type;
    this.parameter = parameter;
  }

  public TitleKey getTitleKey()
  {
    return title_key;
  }

  public String getType()
  {
    return type;
  }

  public String getParameter()
  {
    return parameter;
  }
}

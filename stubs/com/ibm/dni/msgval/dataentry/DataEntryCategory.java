// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.dataentry;

import java.io.Serializable;
import java.util.List;

/** A category of the data entry catalog, with its messages. */
public class DataEntryCategory implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final TitleKey title_key;
  private final List<DataEntryMessage> messages;

  public DataEntryCategory(TitleKey title_key, List<DataEntryMessage> messages)
  {
    this.title_key = title_key;
    this.messages = messages;
  }

  public TitleKey getTitleKey()
  {
    return title_key;
  }

  public List<DataEntryMessage> getMessages()
  {
    return messages;
  }
}

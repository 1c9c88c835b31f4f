// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

public class MessageTypeIdentifier extends NamedIdentifier implements MessageTypeID
{
  public MessageTypeIdentifier(String type)
  {
    super(type);
  }

  @Override
  public String getType()
  {
    return getName();
  }
}

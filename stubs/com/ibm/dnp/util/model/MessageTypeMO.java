// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Model object of a message type in a message domain. */
public interface MessageTypeMO
{
  public String getType();

  public MessageTypeID getID();

  public boolean equalsMO(MessageTypeMO other);

  public MessageDomainID getMessageDomainID();

  public MessageDomainMO getMessageDomainMO();
}

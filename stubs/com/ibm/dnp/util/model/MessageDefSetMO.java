// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Model object of a message definition set. */
public interface MessageDefSetMO
{
  public MessageDefSetID getID();

  public MessageDomainID getMessageDomainID();

  public MessageDomainMO getMessageDomainMO();
}

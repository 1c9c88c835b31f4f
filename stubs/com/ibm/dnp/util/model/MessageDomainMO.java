// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Model object of a message domain. */
public interface MessageDomainMO
{
  public MessageDomainID getID();

  /** Same domain, by ID. */
  public boolean equalsMO(MessageDomainMO other);
}

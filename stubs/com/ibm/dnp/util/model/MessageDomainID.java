// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Identifies a message domain by name. */
public interface MessageDomainID
{
  public String getName();
}

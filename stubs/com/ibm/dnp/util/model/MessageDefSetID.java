// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Identifies a message definition set by name. */
public interface MessageDefSetID
{
  public String getName();
}

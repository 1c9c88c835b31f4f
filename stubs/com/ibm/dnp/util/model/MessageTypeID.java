// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Identifies a message type. */
public interface MessageTypeID
{
  /** The type of empty messages. */
  public static final MessageTypeID EMPTY = new MessageTypeIdentifier("EMPTY");

  public String getType();
}

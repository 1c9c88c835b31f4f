// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Direction of a message as seen from the local party. */
public enum MessageDirection
{
  SEND,
  RECEIVE,
  UNKNOWN
}

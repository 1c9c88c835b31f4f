// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

/**
 * A localizable message: a message constant and its arguments.
 */
public interface LocMessage
{
  public MessageConst getMessageConst();

  public Object[] getArguments();

  /** "CODE: text", the arguments put in place of {0}, {1}, ... */
  public String format(MessageConst.CodeType type);
}

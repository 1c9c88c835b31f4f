// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

/**
 * Checked exception whose message is a formatted {@link LocMessage}.
 */
public class LocException extends Exception
{
  private static final long serialVersionUID = 1L;

  public LocException(MessageConst message_const)
  {
    this(message_const, null, null);
  }

  public LocException(MessageConst message_const, Object[] arguments)
  {
    this(message_const, arguments, null);
  }

  public LocException(MessageConst message_const, Object[] arguments, Throwable cause)
  {
    super(new LocMessageImpl(message_const, arguments).format(MessageConst.CodeType.LOG), cause);
  }
}

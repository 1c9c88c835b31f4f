// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

/**
 * Unchecked exception whose message is a formatted {@link LocMessage}.
 */
public class LocRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public LocRuntimeException(MessageConst message_const)
  {
    super(new LocMessageImpl(message_const).format(MessageConst.CodeType.LOG));
  }
}

// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval;

import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.MessageConst;

/** A message could not be parsed; carries the character offset of the problem. */
public class ParseException extends LocException
{
  private static final long serialVersionUID = 1L;

  private final int position;

  public ParseException(MessageConst message_const, Object[] arguments, int position, Throwable cause)
  {
    super(message_const, arguments, cause);
    this.position = position;
  }

  public int getPosition()
  {
    return position;
  }
}

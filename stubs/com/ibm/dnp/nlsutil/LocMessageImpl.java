// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

import java.text.MessageFormat;

public class LocMessageImpl implements LocMessage
{
  private final MessageConst message_const;
  private final Object[] arguments;

  public LocMessageImpl(MessageConst message_const)
  {
    this(message_const, null);
  }

  public LocMessageImpl(MessageConst message_const, Object[] arguments)
  {
    this.message_const = message_const;
    this.arguments = arguments == null ? new Object[0] : arguments.clone();
  }

  @Override
  public MessageConst getMessageConst()
  {
    return message_const;
  }

  @Override
  public Object[] getArguments()
  {
    return arguments.clone();
  }

  @Override
  public String format(MessageConst.CodeType type)
  {
    MessageCode code = message_const.getMessageCode(type);
    return code.getCode() + ": " + MessageFormat.format(code.getText(), arguments);
  }

  @Override
  public String toString()
  {
    return format(MessageConst.CodeType.LOG);
  }
}

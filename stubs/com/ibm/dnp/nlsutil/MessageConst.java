// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

/**
 * A named message with its log code and user response code.
 */
public class MessageConst
{
  public enum CodeType { LOG, USER_RSP }

  private final MessageCode log_code;
  private final MessageCode user_response;
  private final String name;

  public MessageConst(MessageCode log_code, MessageCode user_response, String name)
  {
    this.log_code = log_code;
    this.user_response = user_response;
    this.name = name;
  }

  /** The user response code falls back to the log code. */
  public MessageCode getMessageCode(CodeType type)
  {
    return (type == CodeType.USER_RSP && user_response != null) ? user_response : log_code;
  }

  @Override
  public String toString()
  {
    return name;
  }
}

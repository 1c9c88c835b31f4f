// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval;

import com.ibm.dnp.nlsutil.LocMessageImpl;
import com.ibm.dnp.nlsutil.MessageConst;

/** One violation of the message schema. */
public class ValidationError extends LocMessageImpl
{
  private final String reference;
  private final String rule_name;

  public ValidationError(MessageConst message_const, Object[] arguments, String reference, String rule_name)
  {
    super(message_const, arguments);
    this.reference = reference;
    this.rule_name = rule_name;
  }

  /** Where the violation is: "line:column". */
  public String getReference()
  {
    return reference;
  }

  /** The schema rule violated, e.g. "cvc-complex-type.2.4.a". */
  public String getRuleName()
  {
    return rule_name;
  }
}

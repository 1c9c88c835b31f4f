// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval;

import com.ibm.dnp.nlsutil.MessageCode;
import com.ibm.dnp.nlsutil.MessageConst;

import java.util.ListResourceBundle;

/** The engine's message texts, and its message constants. */
public class MsgValMessages extends ListResourceBundle
{
  private static final String BUNDLE_NAME = MsgValMessages.class.getName();

  static final MessageConst NOT_WELL_FORMED_1 = messageConst("MVAL0001E", "NOT_WELL_FORMED_1");
  static final MessageConst SCHEMA_VIOLATION_1 = messageConst("MVAL0002E", "SCHEMA_VIOLATION_1");
  static final MessageConst UNSUPPORTED_FORMAT_1 = messageConst("MVAL0003E", "UNSUPPORTED_FORMAT_1");
  static final MessageConst SCHEMA_NOT_LOADED_2 = messageConst("MVAL0004E", "SCHEMA_NOT_LOADED_2");

  private static MessageConst messageConst(String code, String name)
  {
    return new MessageConst(
      new MessageCode(code, BUNDLE_NAME, code, MsgValMessages.class.getClassLoader(), false, null), null, name);
  }

  @Override
  protected Object[][] getContents()
  {
    return new Object[][] {
      { "MVAL0001E", "The message is not well-formed XML: {0}" },
      { "MVAL0002E", "The message does not follow its schema: {0}" },
      { "MVAL0003E", "The message format {0} is not supported." },
      { "MVAL0004E", "The message schema {0} cannot be loaded: {1}" },
    };
  }
}

// Stand-in for the platform library (com.ibm.dnp.nlsutil): a small working replacement, members called by this project only.
package com.ibm.dnp.nlsutil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs localized messages and exceptions.
 */
public final class LogUtil
{
  private LogUtil() { }

  /** Messages whose code ends in I are logged as INFO, the others as WARNING. */
  public static void log(Logger logger, String cls, String method, LocMessage message)
  {
    String code = message.getMessageConst().getMessageCode(MessageConst.CodeType.LOG).getCode();
    logger.logp(code.endsWith("I") ? Level.INFO : Level.WARNING, cls, method, message.format(MessageConst.CodeType.LOG));
  }

  public static void log(Logger logger, String cls, String method, Throwable thrown)
  {
    logger.logp(Level.WARNING, cls, method, thrown.getMessage(), thrown);
  }
}

// Stand-in for the platform library (com.ibm.dnp.util.services): a small working replacement, members called by this project only.
package com.ibm.dnp.util.services.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Splits configuration values into lists. */
public final class Splitter
{
  /** Splits at commas, with any white space around them. */
  public static final String REGEX_SPLIT_AT_COMMA = "\\s*,\\s*";

  private Splitter() { }

  /** The trimmed value split at the regex; nothing for a null or blank value. */
  public static String[] split(String value, String regex)
  {
    if (value == null || value.trim().length() < 1)
    {
      return new String[0];
    }
    return value.trim().split(regex);
  }

  /** The non-empty parts as a list. */
  public static List<String> toList(String[] parts)
  {
    List<String> list = new ArrayList<String>(Arrays.asList(parts));
    list.removeAll(Collections.singleton(""));
    return list;
  }
}

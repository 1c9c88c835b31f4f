/*
 * Accepts a string only when the whole string matches the given regular expression.
 */
package com.ibm.dni.msgstds.impl;

import java.util.regex.Pattern;

public class FilterImpl implements StringFilter {
   protected final Pattern filter_pattern;
   
   public FilterImpl( Pattern filter_pattern )
   {
      if( filter_pattern == null ) throw new NullPointerException();
      this.filter_pattern = filter_pattern;
   }
   
   public boolean accept( String tocheck )
   {
      // Uses matches(), so the pattern must cover the entire string; a match on only part of it is
      // rejected.
      return this.filter_pattern.matcher(tocheck).matches();
   }
}

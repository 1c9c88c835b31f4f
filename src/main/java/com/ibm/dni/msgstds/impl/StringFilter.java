/*
 * Single-method predicate over strings whose test may fail with a LocException.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dnp.nlsutil.LocException;

public interface StringFilter 
  {
    public boolean accept( final String value_str ) throws LocException;
  }

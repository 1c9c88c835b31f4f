// Stand-in for the platform library (com.ibm.dnp.util.services): a small working replacement, members called by this project only.
package com.ibm.dnp.util.services;

import com.ibm.dnp.nlsutil.LocException;

/** A service that the service registry starts once and keeps. */
public interface PermanentService
{
  public void init() throws LocException;
}

// Stand-in for the platform library (com.ibm.dnp.util.services): a small working replacement, members called by this project only.
package com.ibm.dnp.util.services;

import java.util.Map;

/** Base of permanent services: the registry hands in itself and the service configuration. */
public abstract class AbstractPermService implements PermanentService
{
  /** The service configuration, from the configuration folder's file named after the class. */
  protected Map<String, String> service_config;

  /** The registry that started this service. */
  protected ServiceRegistry service_registry;
}

// Stand-in for the platform library (com.ibm.dnp.util.services): a small working replacement, members called by this project only.
package com.ibm.dnp.util.services;

import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.services.misc.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Properties;

/**
 * Hosts permanent services: starts them by class name with their configuration from a folder.
 */
public class ServiceRegistry
{
  private final File config_folder;

  public ServiceRegistry(File config_folder)
  {
    if (config_folder == null) throw new NullPointerException("config_folder");
    this.config_folder = config_folder;
  }

  /** The folder that holds the configuration files of the services. */
  public File getConfigSource()
  {
    return config_folder;
  }

  /**
   * Create the service, hand it this registry and its configuration
   * (the file {@code <class name>.xml} of the configuration folder, empty when absent), call init().
   */
  public PermanentService startService(String class_name)
    throws ReflectiveOperationException, IOException, LocException
  {
    PermanentService service
      = Class.forName(class_name).asSubclass(PermanentService.class).getDeclaredConstructor().newInstance();
    if (service instanceof AbstractPermService)
    {
      Properties config = PropertiesUtil.loadXML(config_folder, class_name + ".xml");
      AbstractPermService perm_service = (AbstractPermService) service;
      perm_service.service_registry = this;
      perm_service.service_config = config == null
        ? Collections.<String, String>emptyMap() : PropertiesUtil.toMap(config, true);
    }
    service.init();
    return service;
  }

  /** Start a service: arguments configuration folder, class name. */
  public static void main(String[] args) throws Exception
  {
    if (args.length != 2)
    {
      System.err.println("usage: ServiceRegistry <configuration folder> <service class name>");
      System.exit(2);
    }
    new ServiceRegistry(new File(args[0])).startService(args[1]);
    System.out.println("service started: " + args[1]);
  }
}

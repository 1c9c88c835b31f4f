// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.general;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Keeps what engines load, such as compiled schemas, once per name for all engines that share it. */
public class SerializedObjectLoader
{
  private final Map<String, Object> cache = new HashMap<String, Object>();

  public synchronized Object load(String name, Callable<?> loader) throws Exception
  {
    Object loaded = cache.get(name);
    if (loaded == null)
    {
      loaded = loader.call();
      cache.put(name, loaded);
    }
    return loaded;
  }
}

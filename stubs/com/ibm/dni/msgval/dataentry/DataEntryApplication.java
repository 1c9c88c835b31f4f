// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.dataentry;

import java.io.Serializable;
import java.util.List;

/** An application of the data entry catalog, with its categories. */
public class DataEntryApplication implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final TitleKey title_key;
  private final List<DataEntryCategory> categories;

  public DataEntryApplication(TitleKey title_key, List<DataEntryCategory> categories)
  {
    this.title_key = title_key;
    this.categories = categories;
  }

  public TitleKey getTitleKey()
  {
    return title_key;
  }

  public List<DataEntryCategory> getCategories()
  {
    return categories;
  }
}

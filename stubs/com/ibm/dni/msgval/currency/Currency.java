// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.currency;

import java.io.Serializable;

/** A currency code with its number of fraction digits and its name. */
public class Currency implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String currency;
  private final int maximum_fraction_length;
  private final String name;

  public Currency(String currency, int maximum_fraction_length, String name)
  {
    this.currency = currency;
    this.maximum_fraction_length = maximum_fraction_length;
    this.name = name;
  }

  public String getCurrency()
  {
    return currency;
  }

  public int getMaximumFractionLength()
  {
    return maximum_fraction_length;
  }
}

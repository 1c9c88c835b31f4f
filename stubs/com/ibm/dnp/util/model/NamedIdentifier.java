// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** An identifier equal to any other of the same class and name. */
abstract class NamedIdentifier
{
  private final String name;

  NamedIdentifier(String name)
  {
    if (name == null) throw new NullPointerException("name");
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public boolean equals(Object other)
  {
    return other != null && other.getClass() == getClass() && name.equals(((NamedIdentifier) other).name);
  }

  @Override
  public int hashCode()
  {
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name;
  }
}

// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Builds model identifiers. */
public final class ModelBuilder
{
  private ModelBuilder() { }

  public static final class ID
  {
    private ID() { }

    public static MessageDomainID getMessageDomainID(String name)
    {
      return new MessageDomainIdentifier(name);
    }

    public static MessageDefSetID getMessageDefSetID(String name)
    {
      return new MessageDefSetIdentifier(name);
    }
  }
}

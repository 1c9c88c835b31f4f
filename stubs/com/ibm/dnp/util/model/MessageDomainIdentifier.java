// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

public class MessageDomainIdentifier extends NamedIdentifier implements MessageDomainID
{
  public MessageDomainIdentifier(String name)
  {
    super(name);
  }
}

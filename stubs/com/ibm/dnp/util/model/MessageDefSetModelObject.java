// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Base of message definition set model objects. */
public abstract class MessageDefSetModelObject implements MessageDefSetMO
{
  private final MessageDomainMO domain;
  private final MessageDefSetID id;

  protected MessageDefSetModelObject(MessageDomainMO domain, MessageDefSetID id)
  {
    if (domain == null) throw new NullPointerException("MessageDomainMO");
    if (id == null) throw new NullPointerException("MessageDefSetID");
    this.domain = domain;
    this.id = id;
  }

  @Override
  public MessageDefSetID getID()
  {
    return id;
  }

  @Override
  public MessageDomainID getMessageDomainID()
  {
    return domain.getID();
  }

  @Override
  public MessageDomainMO getMessageDomainMO()
  {
    return domain;
  }

  @Override
  public String toString()
  {
    return getClass().getName() + ':' + id + '@' + domain.getID();
  }
}

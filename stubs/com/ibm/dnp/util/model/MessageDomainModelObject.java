// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Base of message domain model objects. */
public abstract class MessageDomainModelObject implements MessageDomainMO
{
  private final MessageDomainID id;

  protected MessageDomainModelObject(MessageDomainID id)
  {
    if (id == null) throw new NullPointerException("MessageDomainID");
    this.id = id;
  }

  @Override
  public MessageDomainID getID()
  {
    return id;
  }

  @Override
  public boolean equalsMO(MessageDomainMO other)
  {
    return other != null && id.equals(other.getID());
  }

  /** Appends the details of this object to its string form. */
  public void toString(StringBuilder sb)
  {
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(getClass().getName()).append(':').append(id);
    toString(sb);
    return sb.toString();
  }
}

/*
 * Catalog entry for one message type. It holds a type string, the variant under which a catalog
 * indexes it, and the message domain it belongs to, plus a MessageTypeIdentifier built from the
 * type string at construction. equalsMO compares the identifier's type with the other object's
 * type and delegates the domain comparison to the domain's own equalsMO. equals reuses equalsMO
 * for any MessageTypeMO, while hashCode hashes the raw type string. Variant and title take no part
 * in equivalence.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MtcMessageType;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageDomainMO;
import com.ibm.dnp.util.model.MessageTypeID;
import com.ibm.dnp.util.model.MessageTypeIdentifier;
import com.ibm.dnp.util.model.MessageTypeMO;

public class MtcMsgTypeImpl extends MtcEntryImpl implements MtcMessageType
  {
    protected final String message_type;

    protected final String message_variant;

    protected final MessageDomainMO message_domain;

    protected final MessageTypeID   message_type_id;

    public MtcMsgTypeImpl( final String message_type, final String message_variant,
                           final ClassLoader class_loader, final String bundle_name, final String title_key,
                           final MessageDomainMO message_domain)
      {
        super( class_loader, bundle_name, title_key );
        // The type, variant, domain and domain ID are all rejected with NullPointerException at
        // construction if null.
        message_type.getClass();
        message_variant.getClass();

        message_domain.getClass();
        message_domain.getID().getClass();
        this.message_type= message_type;
        this.message_variant= message_variant;
        // The identifier is built once here, and getID returns this same instance on every call.
        this.message_type_id= new MessageTypeIdentifier( this.message_type );
        this.message_domain= message_domain;
      }

    @Override
    public final String getType()
      {
        return this.message_type;
      }

    @Override
    public final String getVariant()
      {
        return this.message_variant;
      }

    @Override
    public MessageTypeID getID()
      {
        return this.message_type_id;
      }

    /**
     * Check whether <i>other</i> describes the same message type in the same message domain.
     *
     * @param other - reference data object to check equivalence
     *
     * @return true only if both reference data objects have the same type and
     *         equivalent message domains
     */
    @Override
    public final boolean equalsMO( final MessageTypeMO other )
      {
        // Variant and title are ignored, so two entries registered under different variants can
        // still be equivalent. A catalog reports a conflict only when the same variant maps to a
        // different type or to a non-equivalent domain.
        return other != null && ( this.message_type_id.getType().equals( other.getType() ) &&
                                  this.message_domain.equalsMO( other.getMessageDomainMO() ) );
      }

    /**
     * Accepts any MessageTypeMO implementation, so equality holds across classes; hashCode follows
     * the type alone.
     */
    @Override
    public boolean equals( Object other )
      {
        if( other == this )
          {
            return true;
          }
        if( !( other instanceof MessageTypeMO ) )
          {
            return false;
          }
        // A MessageTypeMO of another class compares by type and domain as well; null fails the
        // instanceof test and returns false.
        return equalsMO( (MessageTypeMO)other );
      }

    @Override
    public int hashCode()
      {
        // Only the type string is hashed, because equivalent objects must agree on type, whatever
        // their domains or variants.
        return this.message_type.hashCode();
      }

    @Override
    public MessageDomainID getMessageDomainID()
      {
        return this.message_domain.getID();
      }

    @Override
    public MessageDomainMO getMessageDomainMO()
      {
        return this.message_domain;
      }

    @Override
    public String toString()
      {
        StringBuilder builder= new StringBuilder( 132 );
        // The variant is included so that entries sharing a title key remain distinguishable in
        // logs.
        builder.append( getClass().getName() )
               .append( ':' ).append( this.message_variant )
               .append( ':' ).append( this.title_key );

        return builder.toString();
      }

  }

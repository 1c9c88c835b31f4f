/*
 * Describes one message domain: its display name, the address formats it accepts, whether it
 * allows empty messages, the classifier used for its messages and whether it handles MT messages.
 * Null arguments to the constructor are replaced with defaults, so the getters never return null
 * for the formats or the classifier.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MTInspector;
import com.ibm.dni.msgstds.ibmapi.MessageClassifier;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.util.model.AddressFormat;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageDomainModelObject;

import java.util.EnumSet;

public class DrsMsgDomImpl extends MessageDomainModelObject implements MessageDomainSO
{
   private final String display_name;
   private final boolean is_for_mt;
   private final EnumSet<AddressFormat> address_formats;
   private final boolean supports_empty;
   private final MessageClassifier message_classifier;
   
   
   public DrsMsgDomImpl(MessageDomainID id,

                 String display_name,

                 EnumSet<AddressFormat> address_formats, // null -> set of all formats

                 boolean supports_empty,

                 MessageClassifier msgclassifier,

                 boolean is_for_mt
                )
   {
      super( id );

      this.display_name = display_name;
      // A null argument becomes the full set of AddressFormat values, meaning the domain accepts
      // every format.
      this.address_formats = address_formats == null ? EnumSet.allOf(AddressFormat.class) : address_formats;
      
      this.supports_empty = supports_empty;
      
      // Without a given classifier, a NullClassifier built from the same supports_empty flag is
      // used, so the classifier and the domain agree on whether empty messages are allowed.
      this.message_classifier = msgclassifier==null ? new NullClassifier(supports_empty) : msgclassifier;
      
      this.is_for_mt = is_for_mt;
   }


   // public interface methods
   
   
   public final String getDisplayName()
   {
      if( this.display_name != null )
         return this.display_name;
      else
         return this.getID().getName();
   }

   public final String getName() { return this.getID().getName(); }

   /**
    * Returns the stored EnumSet itself rather than a copy, so a caller that changes it also
    * changes this domain's formats.
    */
   public final EnumSet<AddressFormat> getAddressFormats() { return this.address_formats; }

   public final boolean supportsEmptyMessages() { return this.supports_empty; }

   public final MessageClassifier getMessageClassifier() { return this.message_classifier; }

   public final boolean isForMT() { return this.is_for_mt; }

   /**
    * Only domains built with is_for_mt true have an inspector; for any other domain this throws,
    * and the message includes the domain name.
    */
   public final MTInspector getMTInspector()
   {
      if( this.isForMT() )
         return MTInspectorImpl.INSTANCE;
      else
         throw new UnsupportedOperationException( getID().getName()+".isForMT()==false" );
         
   }

   
   // Internal methods

   
   @Override public void toString(StringBuilder sb)
   {
      // Appends text such as ":A,B:empty=true:" followed by the classifier, where A and B are the
      // formats in set order.
      sb.append( ':' );
      // The flag is false before the first format, so a comma goes only between items and never
      // before the first or after the last.
      boolean sep = false;
      for( java.util.Iterator<AddressFormat> i = address_formats.iterator(); i.hasNext(); )
      {
         if( sep )
            sb.append(',');
         else
            sep = true;
         sb.append( i.next() );
      }
      sb.append(":empty=").append(supports_empty).append(':').append(message_classifier);
   }
   
}

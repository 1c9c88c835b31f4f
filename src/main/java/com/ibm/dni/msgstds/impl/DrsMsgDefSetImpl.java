/*
 * Describes one message definition set that belongs to a message domain. Each instance holds a
 * resource path, an optional display name, an activation date, an optional deprecation date and a
 * filter that decides which message type variants the set covers. Callers check whether the set is
 * active at a date, compare activation dates to pick the newer of two sets, and test whether it
 * applies to a variant.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.MessageDefSetModelObject;

import java.util.Date;

public class DrsMsgDefSetImpl extends MessageDefSetModelObject implements MessageDefSetSO
{
   private final String display_name;
   private final String resource_path;
   private final Date   activation_date;
   private final Date   deprecation_date;
   private final StringFilter msgtype_filter;

   
   public DrsMsgDefSetImpl( MessageDomainSO msgdom,
                            MessageDefSetID id,
                            String resource_path,
                            String display_name,
                            Date activation_date,
                            Date deprecation_date,
                            StringFilter msgtype_filter
                          )
   {
      super(msgdom, id);

      // Rejects null up front so that the later date checks and filter calls never have to test
      // these fields.
      if (resource_path == null) throw new NullPointerException();
      if (activation_date == null) throw new NullPointerException();
      if (msgtype_filter == null) throw new NullPointerException();

      // Only display name and deprecation date can be null

      this.display_name = display_name;
      this.resource_path = resource_path;
      this.activation_date = activation_date;
      this.deprecation_date = deprecation_date;
      this.msgtype_filter = msgtype_filter;
   }


   public final String getName() { return getID().getName(); }

   public final String getDisplayName()
   {
      // A null display name falls back to the ID's name, so this method never returns null because
      // of the display name.
      if( this.display_name != null )
         return this.display_name;
      else
         return this.getID().getName();
   }

   public final MessageDomain getMessageDomain()
   {
      return (MessageDomain) getMessageDomainMO();
   }

   /**
    * Returns a copy, because Date is mutable and callers must not be able to shift the stored
    * activation date.
    */
   public final Date getActivationDate() { return (Date) activation_date.clone(); }
   public final Date getDeprecationDate() {
     return this.deprecation_date == null? null : (Date) deprecation_date.clone();
   }

   public final boolean isApplicableTo(String msgtype_variant)
   throws LocException
   {
      if (msgtype_variant == null) throw new NullPointerException();
      return this.msgtype_filter.accept(msgtype_variant);
   }

   public final boolean isActiveAt( Date date )
   {
      if (date == null) throw new NullPointerException();

      // The set is active from its activation date, inclusive, up to its deprecation date,
      // exclusive. For example, with activation at 100 ms and deprecation at 200 ms, a date of 100
      // gives true, 199 gives true, 200 gives false and 99 gives false. With no deprecation date,
      // every date at or after activation gives true.
      boolean active_at = ! activation_date.after( date );

      if (active_at)
      {
         if ( this.deprecation_date != null ) active_at = this.deprecation_date.after( date );
      }

      return active_at;
   }


   public final MessageDomainSO getMessageDomainSO() { return (MessageDomainSO) getMessageDomainMO(); }

   public final String getResourcePath() { return this.resource_path; }


   public final boolean isNewerThan( MessageDefSetSO msgdefset )
   {
      Date act_date = null;
      // Reads the field directly for this class to skip the clone made by the getter. A null
      // argument, or one with a null activation date, counts as older, so this returns true.
      if (msgdefset instanceof DrsMsgDefSetImpl)
         act_date = ((DrsMsgDefSetImpl) msgdefset).activation_date;
      else if (msgdefset != null)
         act_date = msgdefset.getActivationDate();
      // Uses strict before, so two sets with equal activation dates are not newer than each other.
      return act_date == null || act_date.before( this.activation_date );
   }

   /**
    * Regular sets report false; EmptyMsgDefSet overrides this method to return true.
    */
   public boolean isEmpty()
   {
      return false;
   }

}

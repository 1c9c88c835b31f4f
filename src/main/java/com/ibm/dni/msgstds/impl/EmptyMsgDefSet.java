/*
 * Models the built-in empty message definition set of a domain. It accepts only the empty message
 * type, has been active since the epoch, never deprecates, and reports itself as empty.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageTypeID;
import com.ibm.dnp.util.model.ModelBuilder;

import java.util.Date;

public class EmptyMsgDefSet extends DrsMsgDefSetImpl
{
   /**
    * Accepts only the type string of MessageTypeID.EMPTY. Because equals is called on the
    * constant, a null argument returns false rather than throwing.
    */
   private static final StringFilter EMPTY_MSGTYPE_FILTER =
    new StringFilter(){
       public final boolean accept( String msgtype )
       {
          return MessageTypeID.EMPTY.getType().equals(msgtype);
       }
    };

   public EmptyMsgDefSet( MessageDomainSO msgdom )
   {
      // The resource path is empty, there is no display name, and the activation date is Date(0)
      // with no deprecation, so isActiveAt returns true for any date at or after the epoch.
      super(msgdom,
            generateID(msgdom.getID()),
            "",
            null,
            new Date(0),
            null,
            EMPTY_MSGTYPE_FILTER
           );
   }
   
   protected static MessageDefSetID generateID( MessageDomainID msgdom_id )
   {
      String msgdomain_name = msgdom_id.getName();
      // The set ID is derived from the domain name, so a domain named "X" yields "dniempty-X" and
      // each domain gets its own empty set ID.
      String msgdefset_name = "dniempty-"+msgdomain_name; 
      return ModelBuilder.ID.getMessageDefSetID( msgdefset_name );
   }
   
   
   public boolean isEmpty()
   {
     return true;
   }
}

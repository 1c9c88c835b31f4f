/*
 * Immutable pairing of a local address, a remote address and a message direction, as reported by a
 * classifier. The constructor refuses UNKNOWN as a direction but accepts null for any of the three
 * values. isComplete then reports a relationship with any null value as incomplete.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.Relationship;
import com.ibm.dnp.util.model.MessageDirection;

public class RelationshipImpl implements Relationship
  {
    private final String           local_address;
    private final String           remote_address;

    private final MessageDirection message_direction;

    public RelationshipImpl( final String local_address, final String remote_address, final MessageDirection message_direction )
      {
        // Only UNKNOWN is refused; a null direction passes this check, and isComplete will later
        // report it as incomplete.
        if( message_direction == MessageDirection.UNKNOWN )
          {
            throw new IllegalArgumentException( "MessageDirection.UNKNOWN" );
          }
        this.local_address= local_address;
        this.remote_address= remote_address;
        this.message_direction= message_direction;
      }

    @Override
    public final String getLocalAddress()
      {
        return this.local_address;
      }

    /**
     * Get remote address.
     *
     * @return remote address
     */
    @Override
    public final String getRemoteAddress()
      {
        return this.remote_address;
      }

    /**
     * Get message direction.
     *
     * @return message direction
     */
    @Override
    public final MessageDirection getMessageDirection()
      {
        return this.message_direction;
      }

    /**
     * Is relationship object complete?
     *
     * @return true if all elements are present
     */
    @Override
    public boolean isComplete()
      {
        // All three values must be non-null; a relationship with a null address is still usable
        // but counts as incomplete.
        return this.local_address != null && this.remote_address != null && this.message_direction != null;
      }

    @Override
    public String toString()
      {
        // Null values print as "null"; for example, addresses "a" and "b" with no direction give
        // "Relationship(a,b,null)".
        StringBuilder builder= new StringBuilder( 50 );
        builder.append( "Relationship(" )
          .append( this.local_address )
          .append( ',' )
          .append( this.remote_address )
          .append( ',' )
          .append( this.message_direction )
          .append( ')' )
          ;
        return builder.toString();
      }

  }

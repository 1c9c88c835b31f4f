/*
 * Classifier that recognises nothing except, optionally, empty content. It lists no formats and
 * returns null for format, relationship and date. For message type it returns the EMPTY type only
 * when empty support is on and the content is null or zero-length. The no-argument constructor
 * turns empty support on, and the nested NotEmpty subclass turns it off, so NotEmpty always
 * returns null for message type.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.Relationship;
import com.ibm.dnp.util.model.MessageTypeID;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NullClassifier extends AbstractClassifier
  {
    public NullClassifier( final boolean supports_empty )
      {
        // The flag is handed to the superclass and read back below as supports_empty.
        super( supports_empty );
      }

    public NullClassifier()
      {
        this( true );
      }

    public static class NotEmpty extends NullClassifier
      {
        public NotEmpty()
          {
            super( false );
          }
      }


    @Override
    public final List<String> getMessageFormats()
      {
        return Collections.emptyList();
      }

    @Override
    public final String determineMessageFormat( final String msg_content )
      {
        return null;
      }

    /**
     * Determine message type from message content.
     *
     * @param msg_format - message format; could be {@code null}
     * @param msg_content - message content
     *
     * @return message type ID; {@code null} if cannot be determined
     */
    @Override
    public final String determineMessageType( final String msg_format, final String msg_content )
      {
        String result= null;
        // The format argument is ignored. For example, "" yields the EMPTY type, while " " has
        // length 1 and yields null.
        if( this.supports_empty && ( msg_content == null || msg_content.length() < 1 ) )
          {
            result= MessageTypeID.EMPTY.getType();
          }
        return result;
      }

    @Override
    public final Relationship determineRelationship( final String msg_format, final String msg_content )
      {
        return null;
      }

    @Override
    public final Date determineMessageDate( final String content )
      {
        return null;
      }

  }

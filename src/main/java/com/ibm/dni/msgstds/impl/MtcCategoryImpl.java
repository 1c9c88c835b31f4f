/*
 * A titled catalog entry that holds the message types of one category. The list is supplied once,
 * after construction, through provideMessageTypes. Until then getMessageTypeList returns null, and
 * a second supply throws IllegalStateException.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MtcCategory;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;

import java.util.Collections;
import java.util.List;

public class MtcCategoryImpl extends MtcEntryImpl implements MtcCategory
  {
    private List<MtcMessageType> msgtype_list;

    public MtcCategoryImpl( final ClassLoader class_loader, final String bundle_name, final String title_key )
      {
        super( class_loader, bundle_name, title_key );
      }

    public void provideMessageTypes( final List<MtcMessageType> message_type_list )
      throws IllegalStateException
      {
        // A null list fails with NullPointerException before the already-set check runs.
        message_type_list.getClass();
        if( this.msgtype_list != null )
          {
            throw new IllegalStateException();
          }
        this.msgtype_list = Collections.unmodifiableList( message_type_list );
      }

    @Override
    public final List<MtcMessageType> getMessageTypeList()
      {
        return this.msgtype_list;
      }

  }

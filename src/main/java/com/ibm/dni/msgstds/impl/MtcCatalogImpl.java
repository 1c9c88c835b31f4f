/*
 * Builds a read-only catalog from a message definition set and a list of applications, and indexes
 * every message type found in each application's categories by its variant string. The constructor
 * passes each application to adoptApplication, which fills a local map and rejects conflicting
 * variants. It then wraps the list and the map in unmodifiable views. Variant lookups afterwards
 * read only that map.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MtcApplication;
import com.ibm.dni.msgstds.ibmapi.MtcCatalog;
import com.ibm.dni.msgstds.ibmapi.MtcCategory;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtcCatalogImpl implements MtcCatalog
  {
    private final MessageDefSetSO msg_def_set;

    private final List<MtcApplication> app_list;

    private final Map<String,MtcMessageType> variant_map;

    public MtcCatalogImpl( final MessageDefSetSO msg_def_set, final List<MtcApplication> application_list ) throws IllegalStateException
      {
        // getClass() acts as a null check, so a null definition set fails with
        // NullPointerException before any field is assigned.
        msg_def_set.getClass();
        this.msg_def_set = msg_def_set;

        // The map is filled completely before it is wrapped, because adoptApplication needs to
        // write into it.
        Map<String,MtcMessageType> map = new HashMap<String,MtcMessageType>();
        for( MtcApplication application : application_list )
          {
            adoptApplication( application, map );
          }
        this.app_list = Collections.unmodifiableList( application_list );
        this.variant_map = Collections.unmodifiableMap( map );
      }

    /**
     * Registers each type of each category under its variant; throws IllegalStateException when a
     * variant is already bound to a type that is not equalsMO-equivalent.
     */
    protected void adoptApplication( final MtcApplication application, final Map<String,MtcMessageType> map ) throws IllegalStateException
      {
        // A null application in the list stops construction with NullPointerException.
        application.getClass();
        for( MtcCategory category : application.getCategoryList() )
          {
            for( MtcMessageType type : category.getMessageTypeList() )
              {
                // put runs before the conflict check, so for an equivalent duplicate the later
                // type replaces the earlier one. For example, two categories both listing variant
                // "X" for equalsMO-equivalent types produce no error, and the second one is kept.
                MtcMessageType existing_type = map.put( type.getVariant(), type );
                if( existing_type != null && ( !type.equalsMO( existing_type ) ) )
                  {
                    throw new IllegalStateException( type.getVariant()+": "+ type.getID() +" <> "+ existing_type.getID() );
                  }
              }
          }
      }

    @Override
    public final MessageDefSetSO getMessageDefSetSO()
      {
        return this.msg_def_set;
      }

    @Override
    public final List<MtcApplication> getApplicationList()
      {
        return this.app_list;
      }

    @Override
    public final MtcMessageType getMessageType( final String variant )
      {
        // An unknown variant returns null.
        return this.variant_map.get( variant );
      }

}

/*
 * Declares the catalog lookups a message-domain service delegates to: a filtered catalog for a
 * definition set, one catalog entry by message type, and the raw data-entry template for a type.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MtcCatalog;
import com.ibm.dni.msgstds.ibmapi.MtcCatalogFilter;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;
import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dnp.nlsutil.LocException;

/** Provides the message type catalog functions
 */
public interface CatalogProvider {

 public MtcCatalog getCatalog(MessageDefSetSO so, MtcCatalogFilter filter) throws LocException;

 public MtcMessageType getCatalogEntry(MessageDefSetSO so, String msgtype) throws LocException;

 public DataEntryMessage getDataEntry(MessageDefSetSO so, String msgtype) throws LocException;

}

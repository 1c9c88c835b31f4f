/*
 * Builds message type catalogs from a definition set's serialized data-entry tree of applications,
 * categories and messages, which is loaded once per set ID from the classpath and cached.
 * getCatalog wraps each level in catalog objects and lets the caller's filter prune applications,
 * then categories, then message types. It drops categories left with no message types and
 * applications left with no categories. getDataEntry and getCatalogEntry search the same cached
 * tree for the first message whose type or parameter matches.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MtcApplication;
import com.ibm.dni.msgstds.ibmapi.MtcCatalog;
import com.ibm.dni.msgstds.ibmapi.MtcCatalogFilter;
import com.ibm.dni.msgstds.ibmapi.MtcCategory;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;
import com.ibm.dni.msgval.dataentry.DataEntryApplication;
import com.ibm.dni.msgval.dataentry.DataEntryCategory;
import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LogUtil;
import com.ibm.dnp.util.model.MessageDefSetID;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class CatalogProviderImpl implements CatalogProvider {
 // ***** CLASS CONSTANTS *****
 private static final String CLS = CatalogProviderImpl.class.getName();
 private static final Logger LOGGER = Logger.getLogger(CLS);

 private static final String MTHgde = "getDataEntries";

 // cache for data entry catalog contents
 protected Map<MessageDefSetID, List<DataEntryApplication>> dataentry_cache;

 public CatalogProviderImpl() {
  // A plain HashMap; every access goes through the synchronized block in getDataEntries.
  dataentry_cache = new HashMap<MessageDefSetID, List<DataEntryApplication>>();
 }

 // ***** METHODS *****

 @Override
public MtcCatalog getCatalog(MessageDefSetSO so, MtcCatalogFilter filter) throws LocException {
  if (so == null) throw new NullPointerException("MessageDefSetSO");
  if (filter == null) throw new NullPointerException("MtcCatalogFilter");
  // An empty set gets a catalog with no applications, without loading any resource.
  if (so.isEmpty()) return new MtcCatalogImpl(so, Collections.<MtcApplication> emptyList());

  // maps catalog entries (applications and categories) to their data entry list index
  Map<Object, Integer> id_map = new HashMap<Object, Integer>();
  List<DataEntryApplication> dataentry_list = getDataEntries(so);

  List<MtcApplication> filtered_apps = new ArrayList<MtcApplication>(dataentry_list.size());
  for (int i = 0; i < dataentry_list.size(); ++i) {
   DataEntryApplication dataentry_app_i = dataentry_list.get(i);
   MtcApplication mtc_app_i =
     new MtcAppImpl(null, dataentry_app_i.getTitleKey().getResourceBundleBaseName(),
       dataentry_app_i.getTitleKey().getKey());
   // Keys are the wrapper objects, so after the filter removes or reorders applications, each one
   // still maps back to its position in dataentry_list.
   id_map.put(mtc_app_i, Integer.valueOf(i));
   filtered_apps.add(mtc_app_i);
  }
  filter.filterApplications(so, filtered_apps);

  Iterator<MtcApplication> iter_a = filtered_apps.iterator();
  while (iter_a.hasNext()) {
   MtcApplication mtc_app_i = iter_a.next();
   List<DataEntryCategory> dataentry_cat_list =
     dataentry_list.get(id_map.get(mtc_app_i)).getCategories();

   List<MtcCategory> filtered_cats = new ArrayList<MtcCategory>(dataentry_cat_list.size());
   for (int j = 0; j < dataentry_cat_list.size(); ++j) {
    DataEntryCategory dataentry_cat_j = dataentry_cat_list.get(j);
    MtcCategory mtc_cat_j =
      new MtcCategoryImpl(null, dataentry_cat_j.getTitleKey().getResourceBundleBaseName(),
        dataentry_cat_j.getTitleKey().getKey());
    // Category positions are relative to the current application's category list.
    id_map.put(mtc_cat_j, Integer.valueOf(j));
    filtered_cats.add(mtc_cat_j);
   }
   filter.filterCategories(so, filtered_cats);

   Iterator<MtcCategory> iter_c = filtered_cats.iterator();
   while (iter_c.hasNext()) {
    MtcCategory mtc_cat_j = iter_c.next();
    List<DataEntryMessage> dataentry_msg_list =
      dataentry_cat_list.get(id_map.get(mtc_cat_j)).getMessages();

    List<MtcMessageType> msgtype_list = new ArrayList<MtcMessageType>(dataentry_msg_list.size());
    // create MTC message type entries; considers names vs. types requested from outside
    Iterator<DataEntryMessage> iter_m = dataentry_msg_list.iterator();
    while (iter_m.hasNext()) {
     DataEntryMessage dataentry_msg = iter_m.next();
     msgtype_list.add(createMTEntry(so, dataentry_msg));
    }
    filter.filterMessageTypes(so,msgtype_list);
    // A category with no message types left after filtering is removed through its iterator, which
    // lets the loop continue.
    if (!msgtype_list.isEmpty()) {
     ((MtcCategoryImpl)mtc_cat_j).provideMessageTypes(msgtype_list);
    } else iter_c.remove();
   }
   // Likewise, an application whose categories were all removed is dropped.
   if (!filtered_cats.isEmpty()) {
    ((MtcAppImpl)mtc_app_i).provideCategories(filtered_cats);
   } else iter_a.remove();
  }
  return new MtcCatalogImpl(so, filtered_apps);
 }

 @Override
public MtcMessageType getCatalogEntry(MessageDefSetSO so, String msgtype) throws LocException {
  DataEntryMessage dataentry_msg = getDataEntry(so, msgtype);
  // message types and variants are returned as separate catalog entries
  MtcMessageType mtc_entry = null;
  if (dataentry_msg != null) mtc_entry = createMTEntry(so, dataentry_msg);
  return mtc_entry;
 }

 @Override
public DataEntryMessage getDataEntry(MessageDefSetSO so, String msgtype) throws LocException {
  // These calls throw NullPointerException at once for a null set or type.
  so.getClass();
  msgtype.getClass();
  // fast termination for an empty message type
  if (msgtype.length() < 1) return null;

  DataEntryMessage msg_ret = null;
  Iterator<DataEntryApplication> iter_a = getDataEntries(so).iterator();
  // The nested loops stop at the first match. A message matches on its type or its parameter, so
  // either a type name or a variant name finds it.
  while (msg_ret == null && iter_a.hasNext()) {
   Iterator<DataEntryCategory> iter_c = iter_a.next().getCategories().iterator();
   while (msg_ret == null && iter_c.hasNext()) {
    Iterator<DataEntryMessage> iter_m = iter_c.next().getMessages().iterator();
    while (msg_ret == null && iter_m.hasNext()) {
     DataEntryMessage msg_i = iter_m.next();
     if (msgtype.equals(msg_i.getType()) || msgtype.equals(msg_i.getParameter())) msg_ret = msg_i;
    }
   }
  }
  return msg_ret;
 }

 @SuppressWarnings("unchecked")
protected final List<DataEntryApplication> getDataEntries(MessageDefSetSO so) throws LocException {
  so.getClass();
  // The cache key is the set's ID only.
  MessageDefSetID id = so.getID(); // caches for the IDs only
  List<DataEntryApplication> ret = null;
  // The lock is held while the resource is read, so first loads of different sets run one after
  // another.
  synchronized (dataentry_cache) {
   ret = dataentry_cache.get(id);
   if (ret == null) {
    // synchronization locks catalogs of all message definition sets, one at a time
    String resource = "/" + so.getResourcePath() + "/dataEntry";
    try {
     // The path is absolute from the classpath root, for example resource path "a/b" gives
     // "/a/b/dataEntry". A missing resource, a read error or a bad cast all end in the catch and
     // are reported as CATALOG_LOADING_FAILED.
     URL url = DataEntryApplication.class.getResource(resource);
     try (InputStream in = url.openStream()) {
      ret = (List<DataEntryApplication>)new ObjectInputStream(in).readObject();
     }
    } catch (Exception ex) {
     LocException lex = new LocException(DrsMessages.CATALOG_LOADING_FAILED_1,
       new Object[] {resource}, ex);
     LogUtil.log(LOGGER, CLS, MTHgde, lex);
     throw lex;
    }
    // A result with a null ID is not cached, so it is reloaded on every call.
    if (id != null) dataentry_cache.put(id, ret);
   }
  }
  return ret;
 }

 protected MtcMessageType createMTEntry(MessageDefSetSO so, DataEntryMessage dataentry_msg) {
  // message types and variants are returned as separate catalog entries !!!
  String msgtype = dataentry_msg.getType();
  // A message with an empty or null parameter becomes an entry whose variant equals its type, for
  // example type X gives the pair (X, X).
  String msgvar = dataentry_msg.getParameter();
  // variant defaults to message type
  if (msgvar == null || msgvar.length() < 1) msgvar = msgtype;
  return new MtcMsgTypeImpl(msgtype, msgvar,
    null, dataentry_msg.getTitleKey().getResourceBundleBaseName(), dataentry_msg.getTitleKey()
      .getKey(), so.getMessageDomainMO());
 }

}

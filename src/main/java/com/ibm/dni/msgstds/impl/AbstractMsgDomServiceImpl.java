/*
 * Serves as the shared base for a message-domain service. It answers lookups of domains and
 * message definition sets from maps and lists that subclasses fill, and picks the definition set
 * active for a message type at a given date. It also builds validators and processors on top of a
 * MessageEditingAndValidationApi. Country codes and currencies are kept as matching external and
 * internal forms guarded by one monitor, and are copied into each new validator's API or processor
 * when it is created. Catalog queries and data-entry templates go through catalog_provider. The
 * lookup fields must be filled before any lookup, because they are dereferenced here without null
 * checks.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dni.msgstds.MessageProcessor;
import com.ibm.dni.msgstds.ibmapi.ActivationOverride;
import com.ibm.dni.msgstds.ibmapi.CommonMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dni.msgstds.ibmapi.MessageValidator;
import com.ibm.dni.msgstds.ibmapi.MtcCatalog;
import com.ibm.dni.msgstds.ibmapi.MtcCatalogFilter;
import com.ibm.dni.msgstds.ibmapi.MtcMessageType;
import com.ibm.dni.msgstds.ibmapi.ValidatorMode;
import com.ibm.dni.msgval.MessageEditingAndValidationApi;
import com.ibm.dni.msgval.cc.CountryCode;
import com.ibm.dni.msgval.currency.Currency;
import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dni.msgval.dom.W3CDom;
import com.ibm.dni.msgval.general.SerializedObjectLoader;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LocMessageImpl;
import com.ibm.dnp.nlsutil.LogUtil;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.MessageDefSetMO;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageDomainMO;
import com.ibm.dnp.util.model.MessageTypeID;
import com.ibm.dnp.util.model.ModelBuilder;
import com.ibm.dnp.util.services.AbstractPermService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public abstract class AbstractMsgDomServiceImpl extends AbstractPermService implements CommonMessageDomainService {
 // ***** CLASS CONSTANTS *****
 private static final String CLS = AbstractMsgDomServiceImpl.class.getName();
 private static final Logger LOGGER = Logger.getLogger(CLS);
 private static final String MTHini = "init";
 /**
  * Method labels passed to LogUtil.log; createProcessor also logs under MTHcmv.
  */
 private static final String MTHcmv = "createMessageValidator";
 private static final String MTHcnm = "createMessageValidator(variant)";

 // shared serialized object cache, used for batch mode validators
 private static final SerializedObjectLoader SERIALIZED_OBJECT_CACHE = new SerializedObjectLoader();

 /**
  * Lookup by ID goes through the maps, while listing and filtering by domain walk the lists, so
  * each map and its list must hold the same entries.
  */
 protected Map<MessageDomainID, MessageDomainSO> message_domain_map;
 protected List<MessageDomainSO> message_domain_list;
 protected Map<MessageDefSetID, MessageDefSetSO> msgdefset_map;
 protected List<MessageDefSetSO> msgdefset_list;
 /**
  * Used for catalog queries and for the message template that the variant form of
  * createMessageValidator starts from.
  */
 protected CatalogProvider catalog_provider;

 // handles multi threaded access to country_code_set+country_code_internal_map and
 // currency_fraction_map+currency_internal_map
 protected final Object country_codes_currencies_monitor = new String("CCC-monitor");
 /**
  * Each external form (code set, currency-to-fraction map) pairs with an internal map, and both
  * halves of a pair are replaced together under country_codes_currencies_monitor.
  */
 protected Set<String> country_code_set;
 protected Map<String, Integer> currency_fraction_map;
 protected Map<String, CountryCode> country_code_internal_map;
 protected Map<String, Currency> currency_internal_map;

 /**
  * When set, a lookup with a null date returns the override's test definition set for the domain
  * if that set applies to the message type.
  */
 protected ActivationOverride activation_override;

 // ***** METHODS *****

 protected MessageDomainID getID(MessageDomain messageDomain) {
  // A null domain yields a null ID. A MessageDomainMO supplies its own ID, and any other
  // implementation is mapped from its name through ModelBuilder.
  if (messageDomain == null) return null;
  MessageDomainID id = null;
  if (messageDomain instanceof MessageDomainMO)
  // internal assumption on the implementing class
   id = ((MessageDomainMO)messageDomain).getID();
  else id = ModelBuilder.ID.getMessageDomainID(messageDomain.getName());
  return id;
 }

 /**
  * Resolved the same way as the domain overload: null gives null, a MessageDefSetMO gives its own
  * ID, and anything else is mapped by name.
  */
 protected MessageDefSetID getID(MessageDefinitionSet messageDefinitionSet) {
  if (messageDefinitionSet == null) return null;
  MessageDefSetID id = null;
  // internal assumption on the implementing class
  if (messageDefinitionSet instanceof MessageDefSetMO)
   id = ((MessageDefSetMO)messageDefinitionSet).getID();
  else id = ModelBuilder.ID.getMessageDefSetID(messageDefinitionSet.getName());
  return id;
 }

 // ***** data retrieval *****

 public final List<? extends MessageDomainSO> getMessageDomainSOs() throws LocException {
  // Returns the stored list itself; no copy is made here.
  return message_domain_list;
 }

 public final MessageDomainSO getMessageDomainSO(MessageDomainID id) throws LocException {
  if (id == null) throw new NullPointerException("MessageDomainID");
  // An unregistered ID yields null rather than an exception.
  return message_domain_map.get(id);
 }

 public final MessageDomainSO getMessageDomainSO(String name) throws LocException {
  if (name == null) throw new NullPointerException("name");
  // The name is turned into an ID, so lookups by name and by ID hit the same map entry.
  return getMessageDomainSO(ModelBuilder.ID.getMessageDomainID(name));
 }

 @Override
public final List<? extends MessageDomain> getMessageDomains() throws LocException {
  return message_domain_list;
 }

 @Override
public final MessageDomain getMessageDomain(String name) throws LocException {
  if (name == null) throw new NullPointerException("name");
  return getMessageDomainSO(name);
 }

 public final List<MessageDefSetSO> getMessageDefSetSOs() {
  return msgdefset_list;
 }

 public final MessageDefSetSO getMessageDefSetSO(MessageDefSetID id) {
  if (id == null) throw new NullPointerException("MessageDefSetID");
  return msgdefset_map.get(id);
 }

 public final MessageDefSetSO getMessageDefSetSO(String name) {
  if (name == null) throw new NullPointerException("name");
  return getMessageDefSetSO(ModelBuilder.ID.getMessageDefSetID(name));
 }

 @Override
public final List<? extends MessageDefinitionSet> getMessageDefinitionSets() {
  return msgdefset_list;
 }

 public final List<? extends MessageDefSetSO> getMessageDefSetSOs(MessageDomainID id) throws LocException {
  // An unknown domain returns an immutable empty list without scanning. Otherwise matches keep the
  // order of msgdefset_list, and the full list size serves as an upper bound for the capacity.
  if (!message_domain_map.containsKey(id)) return Collections.emptyList();
  List<MessageDefSetSO> list = new ArrayList<MessageDefSetSO>(msgdefset_list.size());
  for (MessageDefSetSO msgdefset_so_i : msgdefset_list) {
   if (msgdefset_so_i.getMessageDomainID().equals(id)) list.add(msgdefset_so_i);
  }
  return Collections.unmodifiableList(list);
 }

 public final List<? extends MessageDefSetSO> getMessageDefSetSOs(MessageDomainID id, String msgtype)
   throws LocException {
  if (id == null) throw new NullPointerException("MessageDomainID");
  if (msgtype == null) throw new NullPointerException("msgtype");
  if (!message_domain_map.containsKey(id)) return Collections.emptyList();
  List<MessageDefSetSO> list = new ArrayList<MessageDefSetSO>(msgdefset_list.size());
  for (MessageDefSetSO msgdefset_so_i : msgdefset_list) {
   // Same scan as the single-argument overload, but each set must also accept the message type.
   if (msgdefset_so_i.getMessageDomainID().equals(id) && msgdefset_so_i.isApplicableTo(msgtype))
    list.add(msgdefset_so_i);
  }
  return Collections.unmodifiableList(list);
 }

 @Override
public final MessageDefinitionSet getMessageDefinitionSet(String name) {
  if (name == null) throw new NullPointerException("name");
  return getMessageDefSetSO(name);
 }

 @Override
public final List<? extends MessageDefinitionSet> getMessageDefinitionSets(MessageDomain domain)
   throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomain");
  return getMessageDefSetSOs(getID(domain));
 }

 @Override
public final List<? extends MessageDefinitionSet> getMessageDefinitionSets(MessageDomain domain, String msgtype)
   throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomain");
  if (msgtype == null) throw new NullPointerException("msgtype");
  return getMessageDefSetSOs(getID(domain), msgtype);
 }

 /**
  * With a null date and an override present, the override's test set wins if it applies. Otherwise
  * the date defaults to now and the newest set active then is returned, or null if none is active.
  */
 public MessageDefSetSO getMessageDefSetSO(MessageDomainID domain, String msgtype, Date date) throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomainID");
  if (msgtype == null) throw new NullPointerException("msgtype");

  if (date == null && activation_override != null) {
   // "testing mode", activation overridden. Forces using a specific (test) version
   MessageDefSetSO override = activation_override.getTestMsgDefSetSO(domain);
   // An override that does not apply to this message type falls through to the normal date-based
   // choice, using the current time.
   if (override != null && override.isApplicableTo(msgtype)) {
    LocMessageImpl msg = new LocMessageImpl(DrsMessages.MSGDEFSET_ACTIVATED_FOR_MSGTYPE_2, new Object[] {
      override.getID().getName(), msgtype});
    LogUtil.log(LOGGER, CLS, "getMessageDefSetSO", msg);
    return override;
   }
  }

  if (date == null) date = new Date();
  List<? extends MessageDefSetSO> list = getMessageDefSetSOs(domain, msgtype);
  // newest message definition set active at the given date
  MessageDefSetSO msgdefset = null;
  for (MessageDefSetSO iteratee : list) {
   // Inactive sets are skipped. Among active ones, the loop keeps whichever isNewerThan ranks
   // higher, starting from null. For example, with two active sets A and B, where B is newer, B is
   // returned whatever their list order.
   if (iteratee.isActiveAt(date) && iteratee.isNewerThan(msgdefset)) msgdefset = iteratee;
  }
  return msgdefset;
 }

 @Override
public final MessageDefinitionSet getMessageDefinitionSet(MessageDomain domain, String msgtype)
   throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomain");
  if (msgtype == null) throw new NullPointerException("msgtype");
  // A null date both allows the activation override and means the current time.
  return getMessageDefSetSO(getID(domain), msgtype, null);
 }

 @Override
public final MessageDefinitionSet getMessageDefinitionSet(MessageDomain domain, String msgtype,
   Date date) throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomain");
  if (msgtype == null) throw new NullPointerException("msgtype");
  return getMessageDefSetSO(getID(domain), msgtype, date);
 }

 @Override
public String determineMessageType(MessageDomain domain, String msgfmt, String msg)
   throws LocException {
  if (domain == null) throw new NullPointerException("MessageDomain");
  // A null or empty message is never classified: it gets the EMPTY type if the domain supports
  // empty messages, otherwise null.
  if (msg == null || msg.length() < 1)
   return domain.supportsEmptyMessages() ? MessageTypeID.EMPTY.getType() : null;
  // The domain is resolved to its registered SO so that this service's classifier is used.
  MessageDomainSO domain_so = getMessageDomainSO(getID(domain));
  // null allowed for msgfmt
  if (msgfmt == null) msgfmt = domain_so.getMessageClassifier().determineMessageFormat(msg);

  // When no format was given, it was guessed from the message above, and the type is then derived
  // from format and message.
  return domain_so.getMessageClassifier().determineMessageType(msgfmt, msg);
 }

 @Override
public Date determineMessageDate(MessageDomain domain, String msg) throws LocException {
  // A null or empty message returns null before any domain lookup.
  if (msg == null || msg.length() < 1) return null;
  MessageDomainSO domain_so = getMessageDomainSO(getID(domain));
  return domain_so.getMessageClassifier().determineMessageDate(msg);
 }

 // ***** data modification *****

 @Override
public void setActivationOverride(ActivationOverride override) throws LocException {
  // Passing null clears the override and restores purely date-based selection.
  activation_override = override;
 }

 // some or all of 'country_code_set', 'country_code_internal_map 'might be null
 // -> completes the missing one then (assumes both are in sync)
 protected void setCountryCodes(Set<String> country_code_set, Map<String, CountryCode> country_code_internal_map) {
  // not synchronized, worst case: 2nd instance constructed
  if (country_code_set == null && country_code_internal_map != null)
   country_code_set = CountryCurrencyHelper.toCountryCodesExternal(country_code_internal_map);
  else if (country_code_internal_map == null && country_code_set != null)
   country_code_internal_map = CountryCurrencyHelper.toCountryCodesInternal(country_code_set);
  // able to reuse the existing data, only new/deleted codes have to be handled
  // -> rather trust the caller who has more data ...

  synchronized (country_codes_currencies_monitor) {
   // Any missing half was derived above, outside the lock. Both fields are assigned together here
   // so that createMsgValApi and createProcessor always read a matching pair. If both arguments
   // are null, both fields become null.
   this.country_code_set = country_code_set;
   this.country_code_internal_map = country_code_internal_map;
  }
 }

 // some or all of 'currency_fraction_map', 'currency_internal_map 'might be null
 // -> completes the missing one then (assumes both are in sync)
 protected void setCurrencies(Map<String, Integer> currency_fraction_map,
   Map<String, Currency> currency_internal_map) {
  // not synchronized, worst case: 2nd instance constructed
  if (currency_fraction_map == null && currency_internal_map != null)
   currency_fraction_map = CountryCurrencyHelper.toCurrenciesExternal(currency_internal_map);
  else if (currency_internal_map == null && currency_fraction_map != null)
   currency_internal_map = CountryCurrencyHelper.toCurrenciesInternal(currency_fraction_map);
  // able to reuse the existing data, only new/deleted currencies or fraction numbers have
  // to be handled
  // -> rather trust the caller who has more data ...

  synchronized (country_codes_currencies_monitor) {
   // As with country codes, the pair is swapped under one lock. Two null arguments leave both
   // fields null.
   this.currency_fraction_map = currency_fraction_map;
   this.currency_internal_map = currency_internal_map;
  }
 }

 @Override
public final Set<String> getCountryCodes() {
  synchronized (country_codes_currencies_monitor) {
   // Returns the stored set itself, not a copy.
   return this.country_code_set;
  }
 }

 @Override
public final void setCountryCodes(Set<String> country_codes) {
  // Only the external form is given, so setCountryCodes derives the internal map from it.
  setCountryCodes(country_codes, null);
 }

 @Override
public final Map<String, Integer> getCurrencies() {
  synchronized (country_codes_currencies_monitor) {
   return this.currency_fraction_map;
  }
 }

 @Override
public final void setCurrencies(Map<String, Integer> currencies) {
  // Only the fraction map is given, so setCurrencies derives the internal map from it.
  setCurrencies(currencies, null);
 }

 public final MtcCatalog getCatalog(MessageDefSetSO data_entry_catalog, MtcCatalogFilter filter)
   throws LocException {
  // Delegates to catalog_provider, which must be set.
  return catalog_provider.getCatalog(data_entry_catalog, filter);
 }

 public MtcMessageType getCatalogEntry(MessageDefSetSO data_entry_catalog, String msgtype)
   throws LocException {
  return catalog_provider.getCatalogEntry(data_entry_catalog, msgtype);
 }

 /**
  * Returns null for an empty definition set, and a null mode means BATCH. BATCH APIs are all built
  * with the static SERIALIZED_OBJECT_CACHE instance, while other modes are built without it. When
  * in_data is true, the internal country and currency maps are stored in the API.
  */
 protected MessageEditingAndValidationApi createMsgValApi(MessageDefSetSO so, ValidatorMode mode, boolean in_data)
   throws LocException {
  if (so == null) throw new NullPointerException("MessageDefSetSO");
  if (so.isEmpty()) return null;
  if (mode == null) mode = ValidatorMode.BATCH;

  MessageEditingAndValidationApi api = null;
  switch (mode) {
  case BATCH:
   api = new MessageEditingAndValidationApi(so.getResourcePath(), SERIALIZED_OBJECT_CACHE);
   break;
  default:
   api = new MessageEditingAndValidationApi(so.getResourcePath());
  }

  // DAV configuration, depends on the mode only
  if (mode == ValidatorMode.INTERACTIVE) { // the one and only interactively used
   // Applies only to INTERACTIVE mode: it sets the editor view and switches the DOM to automatic
   // content updates. The cast requires getDom to return a W3CDom.
   api.saveObject("ComIbmDni:editorView", "FormattedView");
   // [incremental against full content update]
   ((W3CDom)api.getDom()).setAutomaticContentUpdate(true);
  }

  // Both maps are read under the monitor so that the API gets a pair from the same update, and
  // null maps are skipped. createProcessor passes false and hands the maps to the processor
  // instead.
  if (in_data) { // country codes and currencies
   synchronized (country_codes_currencies_monitor) {
    // country codes, currencies
    if (country_code_internal_map != null)
     api.saveObject("ComIbmDni:countryCodes", country_code_internal_map);
    if (currency_internal_map != null)
     api.saveObject("ComIbmDni:currencyCodes", currency_internal_map);
   }
  }

  return api;
 }

 @Override
public MessageValidator createMessageValidator(MessageDefSetID msgdefset, ValidatorMode mode)
   throws LocException {
  // An unknown ID is logged and raised as a LocException instead of returning null.
  MessageDefSetSO so = getMessageDefSetSO(msgdefset);
  if (so == null) {
   LocException ex = new LocException(DrsMessages.UNKNOWN_MSGDEFSET_1, new Object[] {msgdefset});
   LogUtil.log(LOGGER, CLS, MTHcmv, ex);
   throw ex;
  }

  MessageEditingAndValidationApi api = createMsgValApi(so, mode, true);
  return new MsgValImpl(so, api);
 }

 @Override
public MessageValidator createMessageValidator(MessageDefSetID msgdefset, ValidatorMode mode,
   String variant, String sender) throws LocException {
  MessageDefSetSO so = getMessageDefSetSO(msgdefset);
  if (so == null) {
   LocException ex = new LocException(DrsMessages.UNKNOWN_MSGDEFSET_1, new Object[] {msgdefset});
   LogUtil.log(LOGGER, CLS, MTHcnm, ex);
   throw ex;
  }
  // Empty sets are rejected here because a variant needs a data-entry template to start from.
  if (so.isEmpty()) {
   LocException ex = new LocException(DrsMessages.CREATE_EMPTY_MESSAGE_1,
     new Object[] {so.getID().getName()});
   LogUtil.log(LOGGER, CLS, MTHcnm, ex);
   throw ex;
  }

  // The variant is matched against each data-entry message's type or parameter, and the first
  // match wins.
  DataEntryMessage dataentry_msg = catalog_provider.getDataEntry(so, variant);
  if (dataentry_msg == null) {
   LocException ex = new LocException(DrsMessages.UNKNOWN_MESSAGE_TYPE_VARIANT_2, new Object[] {
     variant, so.getID().getName()});
   LogUtil.log(LOGGER, CLS, MTHcnm, ex);
   throw ex;
  }

  MessageEditingAndValidationApi api = createMsgValApi(so, mode, true);

  // The sender is stored before the template is initialised.
  if (sender != null) api.saveObject("ComIbmDni:swiftfin:SenderLT", sender);
  // message template initialization before MsgValImpl accesses the DOM
  MVUtil.newMessage(api, dataentry_msg);

  return new MsgValImpl(so, api);
 }

 @Override
public MessageProcessor createProcessor(MessageDefinitionSet msgdefset) throws LocException {
  // Builds a BATCH API without country or currency data, then pushes both pairs into the processor
  // inside one synchronized block, so it receives a consistent snapshot.
  MessageDefSetSO so = getMessageDefSetSO(getID(msgdefset));
  if (so == null) {
   LocException ex = new LocException(DrsMessages.UNKNOWN_MSGDEFSET_1, new Object[] {getID(msgdefset)});
   LogUtil.log(LOGGER, CLS, MTHcmv, ex);
   throw ex;
  }

  MessageEditingAndValidationApi api = createMsgValApi(so, ValidatorMode.BATCH, false);

  MsgProcImpl msgproc = new MsgProcImpl(so, api);
  // ensure country codes and currencies to be current data
  synchronized (country_codes_currencies_monitor) {
   msgproc.setCountryCodes(country_code_set, country_code_internal_map);
   msgproc.setCurrencies(currency_fraction_map, currency_internal_map);
  }

  return msgproc;
 }

}

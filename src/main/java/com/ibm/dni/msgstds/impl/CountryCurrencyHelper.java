package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgval.cc.CountryCode;
import com.ibm.dni.msgval.currency.Currency;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;


/**
 * Methods to convert between internal and external country sets.
 * Immutable maps/sets are returned, so the live collections can be
 * safely swapped out.
 */
public final class CountryCurrencyHelper {


  private CountryCurrencyHelper() { }


  /** Convert External to Internal form. */
  public static final Map<String,CountryCode> toCountryCodesInternal(Set<String> external) {
    if (external == null) {
      return null;
    }
    if (external.isEmpty()) {
      // A null input gives null and an empty input gives the shared empty map. Only a non-empty
      // input gets a new insertion-ordered copy.
      return Collections.emptyMap(); // a constant
    }
    final Map<String,CountryCode> map = new LinkedHashMap<String,CountryCode>(external.size());
    for (String code : external) {
      // Each code gets an empty second argument, so nothing other than the code comes from the
      // external set.
      map.put(code, new CountryCode(code, ""));
    }
    return Collections.unmodifiableMap(map);
    // ToDo: add cacheing?
  }


  /** Convert Internal to External form. */
  public static final Set<String> toCountryCodesExternal(Map<String,CountryCode> internal) {
    if (internal == null) {
      return null;
    }
    if (internal.isEmpty()) {
      return Collections.emptySet(); // a constant
    }
    final Set<String> set = new LinkedHashSet<String>(internal.size());
    for (String code : internal.keySet()) {
      set.add(code);
    }
    return Collections.unmodifiableSet(set);
    // ToDo: add cacheing?
  }


  /** Convert External to Internal form. */
  public static final Map<String,Currency> toCurrenciesInternal(Map<String,Integer> external) {
    if (external == null) {
      return null;
    }
    if (external.isEmpty()) {
      return Collections.emptyMap(); // a constant
    }
    final Map<String,Currency> map = new LinkedHashMap<String,Currency>(external.size());
    for (String currency : external.keySet()) {
      // A null Integer value throws a NullPointerException when unboxed.
      map.put(currency, new Currency(currency, external.get(currency).intValue(), ""));
    }
    return Collections.unmodifiableMap(map);
    // ToDo: add caching?
  }


  /** Convert Internal to External form. */
  public static final Map<String,Integer> toCurrenciesExternal(Map<String,Currency> internal) {
    if (internal == null) {
      return null;
    }
    if (internal.isEmpty()) {
      return Collections.emptyMap(); // a constant
    }
    final Map<String,Integer> map = new LinkedHashMap<String,Integer>(internal.size());
    for (String code : internal.keySet()) {
      final Currency currency = internal.get(code);
      // Null values are dropped. The key comes from the Currency itself, not the map key, so two
      // entries with the same currency code collapse into one.
      if (currency != null) {
        map.put(currency.getCurrency(), currency.getMaximumFractionLength());
      }
    }
    return Collections.unmodifiableMap(map);
    // ToDo: add caching?
  }


}

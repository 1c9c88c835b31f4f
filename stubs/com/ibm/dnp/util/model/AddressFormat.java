// Stand-in for the platform library (com.ibm.dnp.util.model): a small working replacement, members called by this project only.
package com.ibm.dnp.util.model;

/** Formats of party addresses. */
public enum AddressFormat
{
  PHYSICAL,
  SWIFTNET
}

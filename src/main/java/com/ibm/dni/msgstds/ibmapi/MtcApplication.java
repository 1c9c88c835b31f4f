package com.ibm.dni.msgstds.ibmapi;

import java.util.List;

/**
 * Representation of the applications loaded by the MT Catalog definitions.
 * A domain specific implementation may offer more functionality, depending on the data available at the
 * catalog for the domain
 */
public interface MtcApplication extends MtcEntry
{
	/**
	 * Categories of this application, each holding its message types.
	 */
	public List<MtcCategory> getCategoryList();
}

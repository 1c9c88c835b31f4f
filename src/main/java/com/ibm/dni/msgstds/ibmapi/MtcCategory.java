package com.ibm.dni.msgstds.ibmapi;

import java.util.List;

/**
 * Representation of the categories loaded by the MT Catalog definitions.
 * A domain specific implementation may offer more functionality, depending on the data available at the
 * catalog for the domain
 */
public interface MtcCategory extends MtcEntry
{
	/**
	 * The leaf level of the catalog tree: application, category, message type.
	 */
	public List<MtcMessageType> getMessageTypeList();
}

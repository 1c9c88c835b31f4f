package com.ibm.dni.msgstds.ibmapi;

import java.util.List;

/**
 * Representation of the structured resources loaded by the MT Catalog definitions.
 * A domain specific implementation may offer more functionality, depending on the data available at the
 * catalog for the domain
 */
public interface MtcCatalog
{
	/**
	 * The definition set this catalog was loaded from.
	 */
	public MessageDefSetSO getMessageDefSetSO();

	/**
	 * The list returned contains MtcApplication objects, with all their Mtc dependents.
	 * Other implementations at domain level can add additional information that may be available.
	 */
	public List<MtcApplication> getApplicationList();

	/**
	 * Looks up a single catalog entry by message type name.
	 */
	public MtcMessageType getMessageType(String msgtype);

}

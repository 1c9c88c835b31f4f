package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dnp.util.model.MessageTypeMO;

/**
 * Representation of a message type in the MT Catalog.
 */
public interface MtcMessageType extends MtcEntry, MessageTypeMO
{
	/**
	 * @return Possibly null variant string
	 */
	public String getVariant();
}

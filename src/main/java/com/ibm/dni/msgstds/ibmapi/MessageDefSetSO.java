package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dnp.util.model.MessageDefSetMO;

/**
 * Service-side view of a definition set, joining the model object with the public definition set
 * API and linking back to its domain.
 */
public interface MessageDefSetSO
	extends MessageDefSetMO,MessageDefinitionSet
{

	/**
	 * Navigates from the definition set to its owning domain, which gives access to the domain's
	 * classifier and address formats.
	 */
	public MessageDomainSO getMessageDomainSO();

	/**
	 * @return path of folder where definitions bundle is found
	 */
	public String getResourcePath();

	/**
	 * Indicates whether this definition set is newer than the specified one.
	 */
	public boolean isNewerThan(MessageDefSetSO msgdefset);

	/**
	 * Indicates that this definition set records no message types in the content model.
	 */
	public boolean isEmpty();
}

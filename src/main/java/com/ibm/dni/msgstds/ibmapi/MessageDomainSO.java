package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dnp.util.model.AddressFormat;
import com.ibm.dnp.util.model.MessageDomainMO;

import java.util.EnumSet;

/**
 * Service-side view of a message domain, adding the classifier and MT-specific inspection to the
 * model object.
 */
public interface MessageDomainSO
	extends MessageDomainMO,MessageDomain
{
	/**
	 * Domain dependent.
	 * Model the address formats supported by this domain.
	 */
	public EnumSet<AddressFormat> getAddressFormats();
	/**
	 * Service to classify and create context information for a message
	 */
	public MessageClassifier getMessageClassifier();
	/**
	 * Check this before getMTInspector, which throws for non-MT domains.
	 */
	public boolean isForMT();
	/**
	 * @return Requested services instance
	 * @throws UnsupportedOperationException If this is not an MTMessageDomain.
	 */
	public MTInspector getMTInspector() throws UnsupportedOperationException;
}

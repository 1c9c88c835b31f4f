package com.ibm.dni.msgstds;

import com.ibm.dnp.nlsutil.LocException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * API of the Message Standards Service: message domains, their definition sets, message
 * classification and message processors.
 */
public interface MessageDomainService
{
	/**
	 * All configured domains; starting fails with DNIY6506E when no domain names are configured.
	 */
	public List<? extends MessageDomain> getMessageDomains() throws LocException;

	/** @return null if there is no such domain */
	public MessageDomain getMessageDomain(String name) throws LocException;

	/**
	 * All definition sets of all domains, including a generated set dniempty-<domain> for each
	 * domain that supports empty messages.
	 */
	public List<? extends MessageDefinitionSet> getMessageDefinitionSets();

	/** @return null if there is no such definition set */
	public MessageDefinitionSet getMessageDefinitionSet(String name);

	/**
	 * The sets of one domain, with its generated empty set, if any, after the configured ones.
	 */
	public List<? extends MessageDefinitionSet> getMessageDefinitionSets(MessageDomain domain) throws LocException;

	/** The definition sets of the domain that are applicable to the message type. */
	public List<? extends MessageDefinitionSet> getMessageDefinitionSets(MessageDomain domain, String msgtype)
		throws LocException;

	/** The newest definition set active now for the message type; null if none. */
	public MessageDefinitionSet getMessageDefinitionSet(MessageDomain domain, String msgtype) throws LocException;

	/** The newest definition set active at the date for the message type; null if none. */
	public MessageDefinitionSet getMessageDefinitionSet(MessageDomain domain, String msgtype, Date date)
		throws LocException;

	/**
	 * Determine the message type of a message in the domain.
	 * @param msgfmt the message format, or null to determine it from the message
	 */
	public String determineMessageType(MessageDomain domain, String msgfmt, String msg) throws LocException;

	/** Determine the message date from the message itself; null if it has none. */
	public Date determineMessageDate(MessageDomain domain, String msg) throws LocException;

	/**
	 * Country codes handed to processors created after they are set.
	 */
	public Set<String> getCountryCodes();
	public void setCountryCodes(Set<String> country_codes);

	/** Currency codes with their number of fraction digits. */
	public Map<String, Integer> getCurrencies();
	/**
	 * Currency codes mapped to fraction digits, for example EUR to 2; processors created
	 * afterwards receive them.
	 */
	public void setCurrencies(Map<String, Integer> currencies);

	/** Create a processor for messages of the definition set. */
	public MessageProcessor createProcessor(MessageDefinitionSet msgdefset) throws LocException;
}

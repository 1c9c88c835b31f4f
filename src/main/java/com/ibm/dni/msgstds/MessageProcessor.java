package com.ibm.dni.msgstds;

import com.ibm.dnp.nlsutil.LocException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imports, exports and validates one message at a time against a message definition set.
 */
public interface MessageProcessor
{
	public MessageDefinitionSet getMessageDefinitionSet();

	/** The formats that importMessage and exportMessage support. */
	public List<String> getMessageFormats();

	/**
	 * Replaces the loaded message; after a ParseException no message is loaded.
	 */
	public void importMessage(String message, String format) throws ParseException, LocException;

	/**
	 * Fails with an unchecked exception when no message is loaded.
	 */
	public String exportMessage(String format) throws LocException;

	/** @return the problems of the loaded message; empty if it is valid */
	public List<? extends ValidationProblem> validateMessage() throws LocException;

	public void clearMessage() throws LocException;

	/**
	 * The type of the loaded message, for example EMPTY for the empty message.
	 */
	public String getMessageType() throws LocException;

	public Set<String> getCountryCodes();
	public void setCountryCodes(Set<String> country_codes);

	public Map<String, Integer> getCurrencies();
	public void setCurrencies(Map<String, Integer> currency_fraction_map);
}

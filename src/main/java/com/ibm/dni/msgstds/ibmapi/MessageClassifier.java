package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dnp.nlsutil.LocException;

import java.util.Date;
import java.util.List;

/**
 * Per-domain message analysis. Format is determined first, and the type is then determined within
 * that format, so determineMessageType needs a format from determineMessageFormat.
 */
public interface MessageClassifier
{
	/**
	 * Indicates if this classifier supports message processes with empty input messages.
	 */
	public boolean supportsEmptyMessages();

	/**
	 * Returns the list of message formats supported by this classifier.
	 * Message formats are entirely specific to the domain.
	 */
	public List<String> getMessageFormats();

	/**
	 * Determine the message format of the specified message.
	 */
	public String determineMessageFormat(String msg) throws LocException;

	/**
	 * Determine message type for message in this particular format
	 */
	public String determineMessageType(String format,String msg) throws LocException;

	/**
	 * Some domains can perform message relationship analysis based on content, without access to catalog as well.
	 * @param format Message format, as from determineMessageFormat
	 * @param msg Message content, whose addresses (physical, SWIFTNet, ..etc) are analyzed
	 * @return Whatever is determined to be <i>most</i> applicable for the specified parameters.
	 */
	public Relationship determineRelationship(String format,String msg) throws LocException;

	/**
	 * Some domains can derive message date from information contained within the message itself.
	 */
	public Date determineMessageDate(String msg) throws LocException;
}

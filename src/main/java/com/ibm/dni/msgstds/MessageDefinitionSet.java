package com.ibm.dni.msgstds;

import com.ibm.dnp.nlsutil.LocException;

import java.util.Date;

/**
 * A dated set of message definitions of one message domain.
 */
public interface MessageDefinitionSet
{
	/** Identifying name of the definition set. */
	public String getName();

	/** Display name; the name when none is configured. */
	public String getDisplayName();

	/**
	 * The domain whose messages the set defines, named in the set configuration by the property
	 * messageDomain.
	 */
	public MessageDomain getMessageDomain();

	/** Date and time from which the set is active. */
	public Date getActivationDate();

	/** Date and time from which the set is no longer active; null if never. */
	public Date getDeprecationDate();

	/** Indicates whether the set defines the message type (or variant). */
	public boolean isApplicableTo(String msgtype) throws LocException;

	/** Indicates whether the set is active at the date. */
	public boolean isActiveAt(Date date);
}

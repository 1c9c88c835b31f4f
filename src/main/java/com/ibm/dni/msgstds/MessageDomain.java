package com.ibm.dni.msgstds;

/**
 * A message domain, such as MT/FIN or an ISO 20022 domain, as configured for the Message Standards
 * Service.
 */
public interface MessageDomain
{
	/** Identifying name of the domain. */
	public String getName();

	/** Display name; the name when none is configured. */
	public String getDisplayName();

	/** Indicates whether the domain knows the empty message type. */
	public boolean supportsEmptyMessages();
}

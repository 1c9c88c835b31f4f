package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dnp.util.model.MessageDirection;

/**
 * Relationship among communicating parties as determined per-domain.
 */
public interface Relationship
{
	/** Resolved local address */
	public String getLocalAddress();
	/** Resolved remote address */
	public String getRemoteAddress();
	/** Direction of the message between the parties */
	public MessageDirection getMessageDirection();
	
	/**
	 * Tells whether the local address, remote address and direction could all be resolved from the
	 * message.
	 */
	public boolean isComplete();
}

package com.ibm.dni.msgstds.ibmapi;

/**
 * Mode in which a message validator is created.
 */
public enum ValidatorMode
{
	/**
	 * Chosen when the validator is created and passed to createMessageValidator.
	 */
	BATCH,
	INTERACTIVE
}

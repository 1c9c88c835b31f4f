package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageClassifier;

/**
 * Base implementation for easier implementation of MessageClassifier specific domains.
 */
public abstract class AbstractClassifier implements MessageClassifier
{
	/**
	 * Fixed at construction, so a classifier's answer to supportsEmptyMessages never changes over
	 * its lifetime.
	 */
	protected final boolean supports_empty;

	protected AbstractClassifier(boolean supports_empty)
	{
		this.supports_empty = supports_empty;
	}

	/**
	 * Final so subclasses set empty-message support only through the constructor flag.
	 */
	@Override
	public final boolean supportsEmptyMessages()
	{
		return supports_empty;
	}
}

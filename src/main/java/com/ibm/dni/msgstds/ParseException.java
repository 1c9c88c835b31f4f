package com.ibm.dni.msgstds;

import com.ibm.dnp.nlsutil.LocException;

/**
 * A message could not be parsed; carries the position in the message where the problem was found.
 */
public abstract class ParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final int position;

	protected ParseException(LocException cause, int position)
	{
		// The cause's localized text becomes this message, so it starts with the cause's code,
		// such as MVAL0001E.
		super(cause.getMessage(), cause);
		this.position = position;
	}

	/** Position in the message where the problem was detected. */
	public int getPosition()
	{
		return position;
	}
}

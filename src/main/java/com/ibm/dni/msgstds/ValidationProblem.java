package com.ibm.dni.msgstds;

import com.ibm.dnp.nlsutil.LocMessage;

/**
 * One problem found when validating a message.
 */
public interface ValidationProblem
{
	public LocMessage getMessage();

	/**
	 * The code that the description starts with, such as MVAL0002E.
	 */
	public String getErrorCode();

	public String getDescription();

	/** Where in the message the problem is. */
	public String getLocation();

	/** The rule that the message breaks. */
	public String getValidationErrorCode();
}

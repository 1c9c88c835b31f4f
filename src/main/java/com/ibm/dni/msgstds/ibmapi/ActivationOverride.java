package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.MessageDomainID;

/**
 * INTERNAL IMPLEMENTATION ARTEFACT. NOT TO BE USED BY CLIENT CODE.
 * 
 */
public interface ActivationOverride
{
	/**
	 * Returning null means no test definition set is active for the domain, so the selector falls
	 * back to the domain service.
	 */
	public MessageDefSetSO getTestMsgDefSetSO(MessageDomainID mdid) throws LocException;

	public static final ActivationOverride NONE = new ActivationOverride()
	{
		@Override
		public final MessageDefSetSO getTestMsgDefSetSO(MessageDomainID mdid)
		{
			// Always null, so installing NONE behaves like having no override at all.
			return null;
		}
	};
}

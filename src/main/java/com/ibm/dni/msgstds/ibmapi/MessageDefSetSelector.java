/*
 * Picks the message definition set for a domain and message type. The public entry points reduce a
 * domain to its ID and all funnel into determineMsgDefSet. When no reference date is given, that
 * method first asks the activation override for a test set and otherwise falls back to the domain
 * service.
 */
package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageDomainMO;
import com.ibm.dnp.util.model.ModelBuilder;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class serves as a utility for getting a definition set.
 * An activation override can supply a test definition set, used when no reference date is given.
 */
public class MessageDefSetSelector
{
	private static final String CLS = MessageDefSetSelector.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLS);

	protected final CommonMessageDomainService msgdom_service;
	/**
	 * May be null, in which case the override step is skipped and every lookup goes straight to
	 * the service.
	 */
	protected final ActivationOverride activation_override;

	public MessageDefSetSelector(CommonMessageDomainService msgdom_service, ActivationOverride activation_override)
	{
		if (msgdom_service == null) throw new NullPointerException("msgdomsvc");
		this.msgdom_service = msgdom_service;
		this.activation_override = activation_override;
	}

	/**
	 * Uses the model object's own ID when the domain is a MessageDomainMO; otherwise it builds one
	 * from the domain name.
	 */
	protected MessageDomainID getMsgDomID(MessageDomain msgdom)
	{
		if (msgdom == null) throw new NullPointerException("msgdom");
		MessageDomainID mdid = null;
		if (msgdom instanceof MessageDomainMO)
			mdid = ((MessageDomainMO) msgdom).getID();
		else
			mdid = ModelBuilder.ID.getMessageDomainID(msgdom.getName());
		return mdid;
	}

	/** Assume the latest definitions set is to be used */
	public final MessageDefinitionSet getMessageDefinitionSet(MessageDomain msgdom, String msgtype) throws LocException
	{
		return determineMsgDefSet(getMsgDomID(msgdom), msgtype, null);
	}

	/** Assume the definitions set reference to be used - usually an instance date */
	public final MessageDefinitionSet getMessageDefinitionSet(MessageDomain msgdom, String msgtype,Date refdate) throws LocException
	{
		return determineMsgDefSet(getMsgDomID(msgdom), msgtype, refdate);
	}

	public final MessageDefSetSO getMessageDefSetSO(MessageDomainID mdid, String msgtype, Date refdate) throws LocException
	{
		return determineMsgDefSet(mdid, msgtype, refdate);
	}

	protected MessageDefSetSO determineMsgDefSet(MessageDomainID mdid, String msgtype, Date refdate) throws LocException
	{
		if (mdid == null) throw new NullPointerException("mdid");
		if (msgtype == null) throw new NullPointerException("msgtype");

		// The override is consulted only when refdate is null, so a dated lookup always goes to
		// the service, even while a test set is active.
		if (refdate == null && activation_override != null)
		{
			MessageDefSetSO test_msgdefset = activation_override.getTestMsgDefSetSO(mdid);
			if (test_msgdefset != null)
			{
				// A test set that does not apply to msgtype is not returned, and the lookup falls
				// through to the service.
				if (test_msgdefset.isApplicableTo(msgtype))
				{
					if (LOGGER.isLoggable(Level.FINE))
						LOGGER.logp(Level.FINE, CLS, "determineMsgDefSet", " explicitly activated msgdefset " + test_msgdefset + " for "
								+ mdid.getName() + "/" + msgtype);
					return test_msgdefset;
				}
			}
		}
		// refdate is passed on as given, including null.
		return msgdom_service.getMessageDefSetSO(mdid, msgtype, refdate);
	}

}

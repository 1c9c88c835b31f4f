package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgstds.MessageDomain;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.services.PermanentService;

import java.util.Date;
import java.util.List;

/**
 * INTERNAL IMPLEMENTATION ARTEFACT. NOT TO BE USED BY CLIENT CODE.
 * 
 */
public interface InternalMessageDomainService extends PermanentService
{
	/**
	 * Domain and definition set lookups come by ID or by name. The String overloads let callers
	 * that only hold a name skip building an ID.
	 */
	public List<? extends MessageDomainSO> getMessageDomainSOs() throws LocException;

	public MessageDomainSO getMessageDomainSO(MessageDomainID id) throws LocException;
	public MessageDomainSO getMessageDomainSO(String name) throws LocException;

	public List<? extends MessageDefSetSO> getMessageDefSetSOs() throws LocException;

	public MessageDefSetSO getMessageDefSetSO(MessageDefSetID id) throws LocException;
	public MessageDefSetSO getMessageDefSetSO(String name) throws LocException;

	public List<? extends MessageDefSetSO> getMessageDefSetSOs(MessageDomainID mdid) throws LocException;
	/**
	 * Picks the definition set for a message type in a domain. The reference date selects among
	 * dated sets, usually an instance date.
	 */
	public MessageDefSetSO getMessageDefSetSO(MessageDomainID mdid, String msgType, Date refdate) throws LocException;

	/**
	 * The filter lets a caller prune applications, categories and message types.
	 * MtcCatalogFilter.NO_FILTER keeps everything.
	 */
	public MtcCatalog getCatalog(MessageDefSetSO mdefset, MtcCatalogFilter filter) throws LocException;
	public MtcMessageType getCatalogEntry(MessageDefSetSO mdefset,String msgType) throws LocException;

	public MessageValidator createMessageValidator(MessageDefSetID msgdefset_id, ValidatorMode mode) throws LocException;

	/**
	 * Starts the validator with a new message from the catalog entry of the given message type
	 * variant; the sender, if not null, is the sender address of that message.
	 */
	public MessageValidator createMessageValidator(MessageDefSetID msgdefset_id, ValidatorMode mode,
				String variant, String sender) throws LocException;

	public Date determineMessageDate(MessageDomain msgdom, String msg) throws LocException;

	/**
	 * HACK FOR TEST. Tweak service for testing.
	 */
	public void setActivationOverride(ActivationOverride activation_override) throws LocException;
	/**
	 * Undoes setActivationOverride, so lookups again come only from the regular definition sets.
	 */
	public void resetActivationOverride() throws LocException;
}

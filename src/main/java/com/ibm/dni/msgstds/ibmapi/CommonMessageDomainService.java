package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgstds.MessageDomainService;

/**
 * Internal IBM extension to the API of the Message Standards Service, for use within the GDI.
 */
public interface CommonMessageDomainService extends InternalMessageDomainService, MessageDomainService
{
	
}

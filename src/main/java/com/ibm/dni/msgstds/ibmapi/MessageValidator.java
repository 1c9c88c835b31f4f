/*
 * Gives access to a validator's definition set, its underlying editing and validation API, its DOM
 * document and its bundle class loader.
 */
package com.ibm.dni.msgstds.ibmapi;

import com.ibm.dni.msgval.MessageEditingAndValidationApi;

import org.w3c.dom.Document;

public interface MessageValidator
{
	public MessageDefSetSO getMessageDefSetSO();
	public MessageEditingAndValidationApi getInternalApi();
	public Document getDocument();
	public ClassLoader getBundleClassLoader();

}

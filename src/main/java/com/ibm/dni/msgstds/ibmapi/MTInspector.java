package com.ibm.dni.msgstds.ibmapi;

/**
 * INTERNAL IMPLEMENTATION ARTEFACT. NOT TO BE USED BY CLIENT CODE.
 * 
 */
public interface MTInspector
{
	/**
	 * Analyze the sender and receiver parties of an MT message and convert this to Relationship between parties.
	 * @return Relationship object describing the local address, the remote address and the message direction.
	 */
	public Relationship determineRelationship(String format,String fincontent);
	/**
	 * Determine FIN format copy service identifier for this MT message.
	 * @return the identifier
	 */
	public String determineFINCopyService(String format,String fin);

}

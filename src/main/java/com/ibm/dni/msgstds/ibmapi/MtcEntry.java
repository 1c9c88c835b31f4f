/*
 * Common base for catalog applications, categories and message types, giving each a title in a
 * requested locale.
 */
package com.ibm.dni.msgstds.ibmapi;

import java.util.Locale;

public interface MtcEntry
{
	public String getTitle(Locale locale);
}

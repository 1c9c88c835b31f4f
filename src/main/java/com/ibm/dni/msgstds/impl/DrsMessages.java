/*
 * Holds the constant message identifiers for this package, which other code hands to the
 * localization library to report errors and status. Each MessageCode ties a code string to the
 * resource bundle named by BUNDLE_NAME and to this class's loader, and each MessageConst wraps one
 * of those codes under a symbolic name. Every field is static final and set while the class
 * initializes, so the order in which they are declared matters.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dnp.nlsutil.MessageCode;
import com.ibm.dnp.nlsutil.MessageConst;

@SuppressWarnings("all")
public final class DrsMessages {

	/**
	 * Private and empty so that no instance can be made; the class serves only as a holder for its
	 * static constants.
	 */
	private DrsMessages() {
	}

  private static final String COPYRIGHT =
  	"\n Licensed materials - Property of Example Corp\n" +
  	"\n 5655-FIN\n 5724-D96\n\n" +
  	" (C) Copyright Example Corp. 2002, 2011  All Rights Reserved.\n\n" +
  	" US Government Users Restricted Rights - Use, duplication\n" +
  	" or disclosure restricted by GSA ADP Schedule Contract\n" +
  	" with Example Corp.\n";

	/**
	 * Name of the resource bundle that every MessageCode below refers to; the same string goes
	 * into each code, so all of them resolve their text from this one bundle.
	 */
	public  static final String BUNDLE_NAME =
		"com.ibm.dni.msgstds.impl.nls.DrsMessages";

  /**
   * The loader that loaded this class, passed to every MessageCode so the bundle lookup can go
   * through it. Static fields initialize in textual order, so this must stay above the first
   * MessageCode. If it were moved below them, those codes would be built while it is still null.
   */
  private static final ClassLoader CLASS_LOADER =
  	DrsMessages.class.getClassLoader();

	/**
	 * The code string is passed twice, as the first and the third argument; each entry below
	 * follows the same pattern and changes only the code.
	 */
	public  static final MessageCode DNIY6500I =
		new MessageCode("DNIY6500I", BUNDLE_NAME, "DNIY6500I", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6501E =
		new MessageCode("DNIY6501E", BUNDLE_NAME, "DNIY6501E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6502E =
		new MessageCode("DNIY6502E", BUNDLE_NAME, "DNIY6502E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6503E =
		new MessageCode("DNIY6503E", BUNDLE_NAME, "DNIY6503E", CLASS_LOADER, false, null);


	public  static final MessageCode DNIY6504E =
		new MessageCode("DNIY6504E", BUNDLE_NAME, "DNIY6504E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6505E =
		new MessageCode("DNIY6505E", BUNDLE_NAME, "DNIY6505E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6506E =
		new MessageCode("DNIY6506E", BUNDLE_NAME, "DNIY6506E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6507E =
		new MessageCode("DNIY6507E", BUNDLE_NAME, "DNIY6507E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6508E =
		new MessageCode("DNIY6508E", BUNDLE_NAME, "DNIY6508E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6509E =
		new MessageCode("DNIY6509E", BUNDLE_NAME, "DNIY6509E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6510E =
		new MessageCode("DNIY6510E", BUNDLE_NAME, "DNIY6510E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6511E =
		new MessageCode("DNIY6511E", BUNDLE_NAME, "DNIY6511E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6512E =
		new MessageCode("DNIY6512E", BUNDLE_NAME, "DNIY6512E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6513E =
		new MessageCode("DNIY6513E", BUNDLE_NAME, "DNIY6513E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6514E =
		new MessageCode("DNIY6514E", BUNDLE_NAME, "DNIY6514E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6515E =
		new MessageCode("DNIY6515E", BUNDLE_NAME, "DNIY6515E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6516E =
		new MessageCode("DNIY6516E", BUNDLE_NAME, "DNIY6516E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6517E =
		new MessageCode("DNIY6517E", BUNDLE_NAME, "DNIY6517E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6518I =
		new MessageCode("DNIY6518I", BUNDLE_NAME, "DNIY6518I", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6519I =
		new MessageCode("DNIY6519I", BUNDLE_NAME, "DNIY6519I", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6520E =
		new MessageCode("DNIY6520E", BUNDLE_NAME, "DNIY6520E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6521E =
		new MessageCode("DNIY6521E", BUNDLE_NAME, "DNIY6521E", CLASS_LOADER, false, null);

	public  static final MessageCode DNIY6522E =
		new MessageCode("DNIY6522E", BUNDLE_NAME, "DNIY6522E", CLASS_LOADER, false, null);


	/**
	 * Each MessageConst refers to a MessageCode field declared above it, so that field is already
	 * set when this line runs. If these were moved above the codes, they would capture null. The
	 * third argument repeats the field's own name.
	 */
	public  static final MessageConst INFO_1 =
		new MessageConst(DNIY6500I, null, "INFO_1");

	public  static final MessageConst UNKNOWN_ERROR_1 =
		new MessageConst(DNIY6501E, null, "UNKNOWN_ERROR_1");

	public  static final MessageConst INVALID_CONFIGURATION_1 =
		new MessageConst(DNIY6502E, null, "INVALID_CONFIGURATION_1");

	public  static final MessageConst MISSING_CONFIGURATION_1 =
		new MessageConst(DNIY6503E, null, "MISSING_CONFIGURATION_1");


	public  static final MessageConst MISSING_CONFIG_PROPERTY_2 =
		new MessageConst(DNIY6504E, null, "MISSING_CONFIG_PROPERTY_2");

	public  static final MessageConst INVALID_CONFIG_PROPERTY_2 =
		new MessageConst(DNIY6505E, null, "INVALID_CONFIG_PROPERTY_2");

	public  static final MessageConst MISSING_MSGDOMAIN_LIST_0 =
		new MessageConst(DNIY6506E, null, "MISSING_MSGDOMAIN_LIST_0");

	public  static final MessageConst MISSING_MSGDEFSET_LIST_0 =
		new MessageConst(DNIY6507E, null, "MISSING_MSGDEFSET_LIST_0");

	public  static final MessageConst INVALID_ADDRESS_FORMAT_2 =
		new MessageConst(DNIY6508E, null, "INVALID_ADDRESS_FORMAT_2");

	public  static final MessageConst INVALID_ACTIVATION_OR_DEPRECATION_DATE_2 =
		new MessageConst(DNIY6509E, null, "INVALID_ACTIVATION_OR_DEPRECATION_DATE_2");

	public  static final MessageConst INVALID_MESSAGE_TYPE_PATTERN_2 =
		new MessageConst(DNIY6510E, null, "INVALID_MESSAGE_TYPE_PATTERN_2");

	public  static final MessageConst UNKNOWN_MSGDOMAIN_1 =
		new MessageConst(DNIY6511E, null, "UNKNOWN_MSGDOMAIN_1");

	public  static final MessageConst UNKNOWN_MSGDEFSET_1 =
		new MessageConst(DNIY6512E, null, "UNKNOWN_MSGDEFSET_1");

	public  static final MessageConst CATALOG_LOADING_FAILED_1 =
		new MessageConst(DNIY6513E, null, "CATALOG_LOADING_FAILED_1");

	public  static final MessageConst UNKNOWN_MESSAGE_TYPE_VARIANT_2 =
		new MessageConst(DNIY6514E, null, "UNKNOWN_MESSAGE_TYPE_VARIANT_2");

	public  static final MessageConst INVALID_DATE_1 =
		new MessageConst(DNIY6515E, null, "INVALID_DATE_1");

	public  static final MessageConst ACTIVATE_INVALID_MSGDEFSET_EV_2 =
		new MessageConst(DNIY6516E, null, "ACTIVATE_INVALID_MSGDEFSET_EV_2");

	public  static final MessageConst ACTIVATE_INVALID_MSGDEFSET_SP_2 =
		new MessageConst(DNIY6517E, null, "ACTIVATE_INVALID_MSGDEFSET_SP_2");

	public  static final MessageConst SECURITY_EXCEPTION_IN_ACTIVATE_0 =
		new MessageConst(DNIY6518I, null, "SECURITY_EXCEPTION_IN_ACTIVATE_0");

	public  static final MessageConst MSGDEFSET_ACTIVATED_FOR_MSGTYPE_2 =
		new MessageConst(DNIY6519I, null, "MSGDEFSET_ACTIVATED_FOR_MSGTYPE_2");

	public  static final MessageConst NO_MESSAGE_LOADED_0 =
		new MessageConst(DNIY6520E, null, "NO_MESSAGE_LOADED_0");

	public  static final MessageConst MESSAGE_NOT_EMPTY_0 =
		new MessageConst(DNIY6521E, null, "MESSAGE_NOT_EMPTY_0");

	public  static final MessageConst CREATE_EMPTY_MESSAGE_1 =
		new MessageConst(DNIY6522E, null, "CREATE_EMPTY_MESSAGE_1");
}

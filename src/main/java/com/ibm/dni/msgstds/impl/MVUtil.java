package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgval.MessageEditingAndValidationApi;
import com.ibm.dni.msgval.dataentry.DataEntryMessage;
import com.ibm.dnp.nlsutil.LocException;

/**
 * Helper for Message Verification calls.
 */
final class MVUtil {

    // prevent instantiation of this class
    private MVUtil() {
    }

    /**
     * This method wraps the newMessage call to MessageEditingAndValidationApi.
     *
     * @param mveApi
     *            [in] the message editing and validation API
     * @param msg
     *            [in] the data entry message
     */
    @SuppressWarnings("deprecation")
    public static final void newMessage(MessageEditingAndValidationApi mveApi, DataEntryMessage msg) throws LocException {
        // The deprecated call is isolated here so that only this method carries the deprecation
        // suppression.
        mveApi.newMessage(msg);
    }
}

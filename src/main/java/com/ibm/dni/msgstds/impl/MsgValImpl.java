package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MessageValidator;
import com.ibm.dni.msgval.MessageEditingAndValidationApi;
import com.ibm.dni.msgval.dom.W3CDom;

import org.w3c.dom.Document;

/**
  * Validate messages by wrapping an internal
  * {@link com.ibm.dni.msgval.MessageEditingAndValidationApi}
  * (for non-empty message definition sets).
  */
public class MsgValImpl
  implements MessageValidator
{


  // data members

  protected final MessageDefSetSO msg_def_set;
  protected final MessageEditingAndValidationApi meav_api;


  /* ------------------------------------------------------------ */
  /* Constructor.                                                 */
  /* ------------------------------------------------------------ */


  /**
    * Incorporate an instance of the internal {@code MEAV} API.
    * &nbsp;
    * Empty message definition sets do not require one.
    */
  public MsgValImpl( MessageDefSetSO         msg_def_set
                   , MessageEditingAndValidationApi meav_api
                   )
  {
    if (msg_def_set == null)
    {
      throw new NullPointerException("MessageDefSetSO");
    }
    // Only an empty definition set may be built without a MEAV API; every method in the subclasses
    // checks meav_api for null to handle that case.
    if ((meav_api == null) && ! msg_def_set.isEmpty())
    {
      throw new NullPointerException("MessageEditingAndValidationApi");
    }
    this.msg_def_set = msg_def_set;

    this.meav_api = meav_api;
  }


  /* ------------------------------------------------------------ */
  /* Methods - Service Objects.                                   */
  /* ------------------------------------------------------------ */


  /**
    * Expose the MessageDefSetSO.
    */
  public final MessageDefSetSO getMessageDefSetSO()
  {
    return this.msg_def_set;
  }


  /**
    * Expose the internal API, e.g. to subclasses.
    */
  public final MessageEditingAndValidationApi getInternalApi()
  {
    return this.meav_api;
  }


  /**
    * Expose the default DOM node for retrieving
    * an application-specific representation
    * of the current message.
    */
  public final Document getDocument()
  {
    if (this.meav_api == null)
    {
      return null;
    }
    else
    {
      // The DOM object is cast to W3CDom, so a different DOM implementation would raise
      // ClassCastException here.
      W3CDom dom = (W3CDom) this.meav_api.getDom();
      if (dom == null)
      {
        return null;
      }
      else
      {
        return dom.getDocument();
      }
    }
  } // getDocument

  /**
    * Return the ClassLoader used for
    * {@link com.ibm.dni.msgval.MessageEditingAndValidationApi}.
    */
  public final ClassLoader getBundleClassLoader()
  {
    // This is the loader of the MEAV API class itself, not of this wrapper class.
    return MessageEditingAndValidationApi.class.getClassLoader();
  }

} // class MsgValImpl

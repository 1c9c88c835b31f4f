// Stand-in for the message editing and validation engine (com.ibm.dni.msgval): a plain stand-in, not the engine; members called by this project only.
package com.ibm.dni.msgval.dom;

import org.w3c.dom.Document;

/** The DOM of the engine's current message. */
public class W3CDom
{
  private Document document;
  private boolean automatic_content_update;

  /** The current message; null when none is loaded. */
  public Document getDocument()
  {
    return document;
  }

  public void setDocument(Document document)
  {
    this.document = document;
  }

  public void setAutomaticContentUpdate(boolean automatic_content_update)
  {
    this.automatic_content_update = automatic_content_update;
  }
}

package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MtcApplication;
import com.ibm.dni.msgstds.ibmapi.MtcCategory;

import java.util.Collections;
import java.util.List;

/**
  * Implement an {@link MtcApplication},
  * with the categories provided once after creation
  * and disallowing later changes to them.
  */
public class MtcAppImpl
  extends MtcEntryImpl
    implements MtcApplication
{


  // data members

  private List<MtcCategory> category_list;


  /* ------------------------------------------------------------ */
  /* Constructor.                                                 */
  /* ------------------------------------------------------------ */


  /**
    * Construct.
    */
  public MtcAppImpl
    ( ClassLoader class_loader
    , String      bundle_name
    , String      title_key
    )
  {
    super(class_loader, bundle_name, title_key);
  }


  /* ------------------------------------------------------------ */
  /* Methods - Write.                                       */
  /* ------------------------------------------------------------ */


  /**
    * Install the category list, which cannot be changed later.
    */
  public void provideCategories
    ( List<MtcCategory> category_list
    )
    throws IllegalStateException
  {
    if (category_list == null)
    {
      throw new NullPointerException();
    }
    // Categories can be provided only once; a second call throws even if the same list is passed.
    if (this.category_list != null)
    {
      throw new IllegalStateException();
    }
    // The list is wrapped, not copied, so the caller's later changes to it remain visible.
    this.category_list
       = Collections
         .unmodifiableList(category_list);
  }


  /* ------------------------------------------------------------ */
  /* Methods - MtcApplication.                          */
  /* ------------------------------------------------------------ */


  /**
    * List the categories defined for this application.
    */
  public final List<MtcCategory> getCategoryList()
  {
    // Returns null until provideCategories has been called.
    return this.category_list;
  }


} // class MtcAppImpl

/*
 * Base class for catalog entries whose display title is looked up by key in a resource bundle for
 * a requested locale. getTitle loads the bundle with the stored class loader, or with the current
 * thread's context loader when none was given. Any lookup failure is logged at CONFIG level, and
 * the key itself becomes the title. Subclasses read the protected fields directly, for example in
 * toString.
 */
package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MtcEntry;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MtcEntryImpl implements MtcEntry
  {
    private static final String CLS= MtcEntryImpl.class.getName();

    private static final Logger LOGGER= Logger.getLogger( CLS );

    private static final String MTHgti= "getTitle";

    protected final ClassLoader class_loader;

    protected final String      bundle_name;

    protected final String      title_key;

    protected MtcEntryImpl( final ClassLoader class_loader, final String bundle_name, final String title_key )
      {
        // Requiring a non-null key gives getTitle a fallback title whenever the bundle lookup
        // yields nothing.
        title_key.getClass();
        this.class_loader= class_loader;
        this.bundle_name= bundle_name;
        this.title_key= title_key;
      }

    @Override
    public final String getTitle( Locale locale )
      {
        // A null locale is rejected with NullPointerException even when there is no bundle to
        // consult.
        locale.getClass();

        String title= null;

        // Without a bundle name no lookup is tried, and the key is returned as the title.
        if( this.bundle_name != null )
          {
            try
              {
                ClassLoader loader= this.class_loader;
                // The fallback loader is resolved on every call, so the result depends on the
                // calling thread.
                if( loader == null )
                  {
                    loader= Thread.currentThread().getContextClassLoader();
                  }
                ResourceBundle rb= ResourceBundle.getBundle( this.bundle_name, locale, loader );
                title= rb.getString( this.title_key );
              }
            catch( Exception ex )
              {
                // The level check avoids building the concatenated message when CONFIG logging is
                // off.
                if( LOGGER.isLoggable( Level.CONFIG ) )
                  {
                    LOGGER.logp( Level.CONFIG, CLS, MTHgti, this.bundle_name +"::"+ this.title_key +"::"+ locale, ex );
                  }
              }
          }

        // For example, if bundle "Titles" lacks key "cat.pay", getString throws, title stays null,
        // and "cat.pay" is returned.
        if( title == null && this.title_key != null )
          {
            title= this.title_key;
          }

        if( title == null )
          {
            title= "";
          }

        return title;
      }

    @Override
    public String toString()
      {
        StringBuilder builder= new StringBuilder( 132 );
        builder.append( getClass().getName() ).append( ':' ).append( this.title_key );

        return builder.toString();
      }

  }

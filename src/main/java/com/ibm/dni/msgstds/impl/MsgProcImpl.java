package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.MessageDefinitionSet;
import com.ibm.dni.msgstds.MessageProcessor;
import com.ibm.dni.msgstds.ParseException;
import com.ibm.dni.msgstds.ValidationProblem;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgval.MessageEditingAndValidationApi;
import com.ibm.dni.msgval.ValidationError;
import com.ibm.dni.msgval.cc.CountryCode;
import com.ibm.dni.msgval.currency.Currency;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LocRuntimeException;
import com.ibm.dnp.util.model.MessageTypeID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
  * Edit/validate messages by wrapping an internal
  * {@link com.ibm.dni.msgval.MessageEditingAndValidationApi}.
  */
public class MsgProcImpl
  extends MsgValImpl
    implements MessageProcessor
{


  // data members

  protected final List<String> format_names;
  /**
   * These two fields stay null until a setter runs; null means the built-in defaults of the MEAV
   * API apply.
   */
  protected Set<String> country_code_set;
  protected Map<String, Integer> currency_fraction_map;
  protected boolean have_message;


  /* ------------------------------------------------------------ */
  /* Constructor.                                                 */
  /* ------------------------------------------------------------ */


  /**
    * Incorporate an instance of the internal {@code MEAV} API.
    * &nbsp;
    * Save the supported format names.
    * &nbsp;
    * Empty message definition sets do not expect an internal {@code MEAV} API.
    */
  public MsgProcImpl
  ( MessageDefSetSO         msg_def_set
  , MessageEditingAndValidationApi meav_api
    )
    throws LocException
  {
    super(msg_def_set, meav_api);

    List<String> format_names = null;
    if (meav_api != null)
    {
      List<?> mav_format_names = meav_api.getFormatNames();
      // Only String entries are kept, and anything else in the raw list is silently dropped.
      format_names = new ArrayList<String>(mav_format_names.size());
      for (Object item : mav_format_names)
      {
        if (item instanceof String)
        {
          format_names.add((String)item);
        }
      }
    }
    else
    {
      // empty message definition set
      format_names = Collections.singletonList("XML");
    }
    // Whichever path was taken, callers receive a read-only list.
    this.format_names = Collections.unmodifiableList(format_names);
  }


  /* ------------------------------------------------------------ */
  /* Methods - Message Syntax.                                    */
  /* ------------------------------------------------------------ */


  /**
    * Get the message definition set of this processor.
    */
  public final MessageDefinitionSet getMessageDefinitionSet()
  {
    return this.msg_def_set;
  }


  /**
    * Get the message formats that {@link #importMessage importMessage}
    * and {@link #exportMessage exportMessage} support.
    * Without an internal {@code MEAV} API
    * (empty message definition sets), it is only "XML".
    */
  public final List<String> getMessageFormats()
  {
    return this.format_names;
  }


  /**
   * Guards the accessors that need a loaded message, and throws an unchecked exception when none
   * is loaded.
   */
  protected void assertMessage()
    throws LocRuntimeException
  {
    if (! this.have_message)
    {
      throw new LocRuntimeException
        ( DrsMessages.NO_MESSAGE_LOADED_0 );
    }
  } // assertMessage


  /**
    * Import a message.
    * &nbsp;
    * With an internal {@code MEAV} API, neither {@code message}
    * nor {@code format} may be {@code null}.
    * Without one, only a {@code null} or empty message is accepted.
    */
  public void importMessage
  ( String message, String format
    )
    throws ParseException, LocException
  {
    // The previous message is cleared first, so a failed import leaves no message loaded, never
    // the older one.
    clearMessage();

    if (this.meav_api != null)
    {
      if (message == null)
      {
        throw new NullPointerException("message");
      }
      if (format == null)
      {
        throw new NullPointerException("format");
      }
      try
      {
        this.meav_api.importMessage(format, message);
        // This flag is set only after the MEAV import succeeds.
        this.have_message = true;
      }
      catch (com.ibm.dni.msgval.ParseException mvpe)
      {
        // This call always throws, so have_message stays false.
        throwParseException
        ( mvpe, mvpe.getPosition()
          );
      }
    }
    else
    {
      // An empty definition set accepts only null or "" and reports any content at position 0.
      if ((message != null) && (message.length() > 0))
      {
        throwParseException
        ( new LocException
          ( DrsMessages.MESSAGE_NOT_EMPTY_0 )
          , 0
          );
      }

      this.have_message = true;
    }
  } // importMessage


/**
    * Throw a message processor {@link ParseException}.
    *
    * @param
    *        ploce The cause for the parse exception.
    * @param
    *        pos The position in the message
    *             where the problem was detected.
    * @throws
    *         Always throws the parse exception
    */
  protected void throwParseException
  ( LocException ploce
  , int          pos
    )
    throws ParseException
  {
    // ParseException is instantiated through an anonymous subclass, which makes construction
    // possible even if the type is abstract.
    throw new ParseException
              ( ploce
              , pos
              )
    {
      /* EMPTY */
    };
  } // throwParseException


  /**
    * - test that a message is loaded
    */
  public String exportMessage(String format)
    throws LocException
  {
    assertMessage();

    String message = null;
    if (this.meav_api != null)
    {
      if (format == null)
      {
        throw new NullPointerException("format");
      }
      message = this.meav_api.exportMessage(format);
    }
    else
    {
      // empty message definition set: the message is always empty
      message = "";
    }
    return message;
  } // exportMessage


  /**
    * - test that a message is loaded
    */
  public List<? extends ValidationProblem> validateMessage()
    throws LocException
  {
    assertMessage();

    if (this.meav_api == null)
    {
      return Collections.emptyList();
    }

    // getting errors from MEAV API
    ArrayList problems = new ArrayList();
    // Problems not of type ValidationError, such as warnings, are dropped, so only errors are
    // reported.
    boolean valid = this.meav_api.checkMessage(problems);

    List<ValProblemImpl> verrs = null;
    if (! valid)
    {
      verrs = new ArrayList<ValProblemImpl>(problems.size());
      for (Object item : problems)
      {
        if (item instanceof ValidationError)
        {
          ValidationError ve = (ValidationError)item;
          verrs.add( new ValProblemImpl
                     ( ve, ve.getReference(), ve.getRuleName()
                     ));
        }
        // only keep the errors
      }
    }

    // This is still null when the check passed, so a valid message yields an empty list even if
    // the MEAV API added entries.
    if (verrs == null)
    {
      return Collections.emptyList();
    }
    else
    {
      return Collections.unmodifiableList(verrs);
    }
  } // validateMessage


  /**
    * Mark that no message is loaded.
    */
  public void clearMessage()
    throws LocException
  {
    this.have_message = false;
  } // clearMessage


  /* ------------------------------------------------------------ */
  /* Methods - Message Semantics.                                 */
  /* ------------------------------------------------------------ */


  public String getMessageType()
    throws LocException
  {
    assertMessage();

    String msgtype;
    if (this.meav_api != null)
    {
      msgtype = this.meav_api.getMessageType();
    }
    else
    {
      // empty message definition set
      msgtype = MessageTypeID.EMPTY.getType();
    }
    return msgtype;
  } // getMessageType


  /* ------------------------------------------------------------ */
  /* Methods - Country Codes and Currencies.                      */
  /* ------------------------------------------------------------ */


  /**
    * Set the reference data.
    * &nbsp;
    * The data is kept in external and internal representation:
    * this API retrieves external, but setter methods take
    * either type (hence configuring twice each).
    */
  protected void setCountryCodes
  ( Set<String> country_code_set
  , Map<String, CountryCode> country_code_map
    )
  {
    // null counts as "use default from the MEAV API"
    // and can configure both country_code_set and country_code_map
    if ((country_code_set == null) && (country_code_map != null))
    {
      // When only the internal map is given, the external set is derived from it, so the getter
      // still reports the data.
      country_code_set
        = CountryCurrencyHelper
          .toCountryCodesExternal(country_code_map);
    }
    this.country_code_set = country_code_set;

    // Without a MEAV API only the external form is stored.
    if (this.meav_api != null)
    {
      // The internal form is derived from the external set only when the internal map was not
      // given; with both null the saved object is deleted and the MEAV defaults apply.
      if ((country_code_map == null) && (country_code_set != null))
      {
        country_code_map
          = CountryCurrencyHelper
            .toCountryCodesInternal(country_code_set);
      }
      if (country_code_map != null)
      {
        this.meav_api.saveObject( "ComIbmDni:countryCodes"
                                , country_code_map
                                );
      }
      else
      {
        this.meav_api.deleteSavedObject("ComIbmDni:countryCodes");
      }
    }
  } // setCountryCodes


  /**
    * Set the reference data.
    * &nbsp;
    * The data is kept in external and internal representation:
    * this API retrieves external, but setter methods take
    * either type (hence configuring twice each).
    */
  protected void setCurrencies
  ( Map<String, Integer> currency_fraction_map
  , Map<String, Currency> currency_map
    )
  {
    // null counts as "use default from the MEAV API"
    // and can configure both currency_fraction_map and currency_map
    if ((currency_fraction_map == null) && (currency_map != null))
    {
      // As with country codes, the external fraction map is derived from the internal map when it
      // is absent.
      currency_fraction_map
        = CountryCurrencyHelper
          .toCurrenciesExternal(currency_map);
    }
    this.currency_fraction_map = currency_fraction_map;

    if (this.meav_api != null)
    {
      // With both maps null, the saved currency object is deleted and the MEAV built-in currencies
      // apply.
      if ((currency_map == null) && (currency_fraction_map != null))
      {
        currency_map
          = CountryCurrencyHelper
            .toCurrenciesInternal(currency_fraction_map);
      }
      if (currency_map != null)
      {
        this.meav_api.saveObject( "ComIbmDni:currencyCodes"
                                , currency_map
                                );
      }
      else
      {
        this.meav_api.deleteSavedObject("ComIbmDni:currencyCodes");
      }
    }
  } // setCurrencies


  /**
   * Returns null until setCountryCodes has been called with data, even though the MEAV defaults
   * are in effect.
   */
  public final Set<String> getCountryCodes()
  {
    return this.country_code_set;
  }


  /**
    * The valid country codes.
    *
    * @param country_codes
    *        If {@code null} use the built-in list of country codes.
    */
  public final void setCountryCodes( Set<String> country_codes )
  {
    setCountryCodes( country_codes // external
                   // internal:
                   , null
                   );
  }


  /**
   * Returns null until currencies are configured with data.
   */
  public final Map<String, Integer> getCurrencies()
  {
    return this.currency_fraction_map;
  }


  /**
    * The valid currency codes and their number of digits after the '.'.
    * e.g. EUR with 2 digits after the '.'
    *
    * @param currency_fraction_map
    *        If {@code null} use the built-in list of currency codes
    *        and digit-counts.
    */
  public final void setCurrencies( Map<String, Integer> currency_fraction_map )
  {
    setCurrencies( currency_fraction_map // external
                 // internal:
                 , null
                 );
  }


} // class MsgProcImpl

package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.MessageClassifier;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LogUtil;
import com.ibm.dnp.util.model.AddressFormat;
import com.ibm.dnp.util.model.MessageDefSetID;
import com.ibm.dnp.util.model.MessageDefSetIdentifier;
import com.ibm.dnp.util.model.MessageDomainID;
import com.ibm.dnp.util.model.MessageDomainIdentifier;
import com.ibm.dnp.util.services.misc.PropertiesUtil;
import com.ibm.dnp.util.services.misc.Splitter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
  * Store domain + defset data
  * loaded from the configured XML configuration resources.
  */
public class MsgDomServiceImpl
  extends AbstractMsgDomServiceImpl
{

  // tracing setup

  private final static String CLS = MsgDomServiceImpl.class.getName();
  private static final Logger LOGGER = Logger.getLogger(CLS);

  private static final String MTHldm = "loadDomainConfigs"; // LOGGER.logp CLS MTHldm
  private static final String MTHlds = "loadDefSetConfigs"; // LOGGER.logp CLS MTHlds
  private static final String MTHlcm = "loadConfigMap"; // LOGGER.logp CLS MTHlcm


  /** Message Domain List (Comma-Separated). */
  public static final String KEY_MSGDOMAIN_NAMES = "msgstds.domain.names";
  /** Message Definition Set List (Comma-Separated). */
  public static final String KEY_MSGDEFSET_NAMES = "msgstds.defset.names";


  /** Generic Prefix of Domain Configuration File. */
  public final static String CFG_DOMAIN_PREFIX   = "com.ibm.dni.msgstds.domain.";
  /** Generic Prefix of Definition Set Configuration File. */
  public final static String CFG_DEFSET_PREFIX   = "com.ibm.dni.msgstds.defset.";
  /** Generic Suffix of Domain and Definition Set Configuration Files. */
  public final static String CFG_GENERIC_SUFFIX  = ".xml";


  /**
    * Key for the display name property
    * in the configuration of both domains and definition sets.
    * The value is simply a string.
    * If missing or blank, defaults to null.
    */
  public final static String KEY_GENERIC_DISPLAY_NAME
    = "displayName";


  /**
    * Key for the address formats property
    * in the configuration of domains.
    * The value is a comma-separated list of names that can be
    * parsed by {@link com.ibm.dnp.util.model.AddressFormat#valueOf}.
    * A missing value defaults to null.
    * @see MessageDomain#getAddressFormats()
    */
  public final static String KEY_DOMAIN_ADDRESS_FORMATS
    = "addressFormats";


  /**
    * Key for the empty messages property
    * in the configuration of domains.
    * The value is a string parsed by {@link Boolean#valueOf},
    * hence the string "true" in any case is true;
    * an absent value defaults to true.
    * @see MessageDomain#supportsEmptyMessages()
    */
  public final static String KEY_DOMAIN_EMPTY_MESSAGES
    = "emptyMessages";

  /** Key for the name of the message classifier in the domain configuration. */
  public final static String KEY_DOMAIN_MSG_CLASSIFIER
    = "messageClassifier";


  /**
    * Key for the MT property in the configuration of domains.
    * The value is a string parsed by {@link Boolean#valueOf},
    * hence the string "true" in any case is true;
    * an absent value defaults to true for the domain "DNIFIN"
    * and to false otherwise.
    */
  public final static String KEY_DOMAIN_IS_FOR_MT
    = "messageFormatMT";


  /**
    * Key for the domain name of a definition set,
    * as the domain part of its "symbolic name".
    * The value must be the identifier name of an existing domain.
    * @see MessageDefSetSO#getMessageDomain()
    * @see MessageDomain#getID()
    * @see MessageDomain#getName()
    * @see MessageDefinitionSet#getSymbolicName()
    */
  public final static String KEY_DEFSET_MESSAGE_DOMAIN
    = "messageDomain";


  /**
    * Key for the resource path of a definition set,
    * as the definition part of its "symbolic name".
    * The value is the resource path of the message
    * definition resource.
    * &nbsp;
    * This property is mandatory.
    * @see MessageDefSetSO#getResourcePath()
    */
  public final static String KEY_DEFSET_RESOURCE_PATH
    = "resourcePath";


  /**
    * Key for the date and time when a definition set becomes active.
    * &nbsp;
    * The value must be a "dateTime" in "yyyy-MM-dd'T'HH:mm:ss" format
    * which is interpreted in GMT+0 time zone.
    * &nbsp;
    * This property is mandatory unless the activation date (without
    * time) has been provided.
    * @see MessageDefSetSO#getActivationDateTime()
    */
  public final static String KEY_DEFSET_ACTIVATION_DATE_TIME
    = "activationDateTime";


  /**
    * Key for the date when a definition set becomes active.
    * &nbsp;
    * If only a date is specified, 4:10pm is assumed for the time.
    * &nbsp;
    * The value takes the same format and interpretation as
    * {@link #KEY_DEFSET_ACTIVATION_DATE_TIME}.
    * &nbsp;
    * This property is mandatory if the activation date-time has not
    * been provided.
    * @see MessageDefSetSO#getActivationDateTime()
    */
  public final static String KEY_DEFSET_ACTIVATION_DATE
    = "activationDate";


  /**
    * Key for the date and time when a definition set is deprecated.
    * &nbsp;
    * The value must be a "dateTime" in "yyyy-MM-dd'T'HH:mm:ss" format
    * which is interpreted in GMT+0 time zone.
    * &nbsp;
    * If the deprecation date (without time) has been provided, this can
    * be omitted.
    * @see MessageDefSetSO#getDeprecationDateTime()
    */
  public final static String KEY_DEFSET_DEPRECATION_DATE_TIME
    = "deprecationDateTime";


  /**
    * Key for the date when a definition set is deprecated.
    * &nbsp;
    * If only a date is specified, 4:10pm is assumed for the time.
    * &nbsp;
    * The value takes the same format and interpretation as
    * {@link #KEY_DEFSET_DEPRECATION_DATE_TIME}.
    * &nbsp;
    * This property is optional.
    * @see MessageDefSetSO#getDeprecationDateTime()
    */
  public final static String KEY_DEFSET_DEPRECATION_DATE
    = "deprecationDate";


  /**
    * Key for the pattern of the message types supported by a
    * definition set.
    * &nbsp;
    * The value must be a valid regex pattern in the syntax of
    * {@link java.util.regex.Pattern}.
    * &nbsp;
    * This property is mandatory.
    * @see MessageDefSetSO#getMessageTypeFilter()
    */
  public final static String KEY_DEFSET_MT_PATTERN
    = "messageTypePattern";


  /* ------------------------------------------------------------ */
  /* Methods - Startup.                                           */
  /* ------------------------------------------------------------ */


  /**
    * Initialize: retrieve configuration.
    * This implementation does NOT VALIDATE the configuration.
    * @throws LocException
    *         If there is no configuration, or it cannot be loaded.
    */
  public void init()
    throws LocException
  {
    // Domains must be loaded before definition sets, because each definition set resolves its
    // "messageDomain" through getMessageDomainSO; reversing these two steps would reject every
    // definition set.
    loadDomainConfigs();
    loadDefSetConfigs();
    // Empty definition sets are appended only after the configured ones, so they need the domain
    // list and still-mutable containers; this must run before freezeData.
    addEmptyDefSets();
    // After this point the lists and maps are unmodifiable, so any later add throws
    // UnsupportedOperationException.
    freezeData();

    catalog_provider = new CatalogProviderImpl();

    // Runs last, so the activation override is built over the complete, frozen data set.
    resetActivationOverride();
  }


  /**
    * (Re)setup the activation overrides:
    * set up, or replace, the {@link #activation_override} object.
    */
  public void resetActivationOverride()
    throws LocException
  {
    // Calling this again replaces the previous override object rather than merging into it.
    activation_override = new DefaultActivationOverride(this);
  }


  /**
    * Retrieve the configured message domains.
    */
  protected void loadDomainConfigs()
    throws LocException
  {
    final String MTH = MTHldm;

      // set up empty containers
    List<MessageDomainSO> domain_list = new ArrayList<MessageDomainSO>();
    Map  <MessageDomainID, MessageDomainSO> domain_map  = new HashMap   <MessageDomainID, MessageDomainSO>();

      // get the configured names
    List<String> domain_names
    = Splitter.toList
      ( Splitter.split
        ( this.service_config.get(KEY_MSGDOMAIN_NAMES)
          , Splitter.REGEX_SPLIT_AT_COMMA
          )
        );
    // An absent or blank names property yields an empty list, which is treated as a fatal startup
    // error.
    if (domain_names.isEmpty())
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_MSGDOMAIN_LIST_0 ); 
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }    

      // construct and store each configured domain
    for (String domain_name : domain_names)
    {
      MessageDomainSO msgdom
        = newMsgDomain(domain_name);
      domain_list.add(msgdom);
      // A repeated name in the list adds a second list entry but overwrites the map entry, so the
      // list and map can differ in size.
      domain_map .put(msgdom.getID(), msgdom);
    }

      // store containers
    this.message_domain_list = domain_list;
    this.message_domain_map  = domain_map ;
  } // loadDomainConfigs


  /**
    * Retrieve the configured message definition sets.
    */
  protected void loadDefSetConfigs()
    throws LocException
  {
    final String MTH = MTHlds;

      // set up empty containers
    List<MessageDefSetSO> defset_list = new ArrayList<MessageDefSetSO>();
    Map  <MessageDefSetID, MessageDefSetSO> defset_map  = new HashMap   <MessageDefSetID, MessageDefSetSO>();

      // get the configured names
    List<String> defset_names
    = Splitter.toList
      ( Splitter.split
        ( this.service_config.get(KEY_MSGDEFSET_NAMES)
          , Splitter.REGEX_SPLIT_AT_COMMA
          )
        );
    if (defset_names.isEmpty())
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_MSGDEFSET_LIST_0 ); 
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }    

      // construct and store each configured defset
    for (String defset_name : defset_names)
    {
      MessageDefSetSO msgdefset
        = newMsgDefSet(defset_name);
      defset_list.add(msgdefset);
      // As with domains, a duplicated definition set name leaves two list entries but only one map
      // entry.
      defset_map .put(msgdefset.getID(), msgdefset);
    }

      // store containers
    this.msgdefset_list = defset_list;
    this.msgdefset_map  = defset_map ;
  } // loadDefSetConfigs


  /**
    * Add an empty definition set for each domain that supports
    * not having any message type.
    */
  protected void addEmptyDefSets()
    throws LocException
  {
    for (MessageDomainSO msgdom : this.message_domain_list)
    {
      // Domains default to supporting empty messages, so every domain gets an empty definition set
      // unless its configuration says "emptyMessages" is false.
      if (msgdom.supportsEmptyMessages())
      {
        MessageDefSetSO empty_defset
          = new EmptyMsgDefSet(msgdom);
        this.msgdefset_list.add(empty_defset);
        this.msgdefset_map .put(empty_defset.getID(), empty_defset);
      }
    }
  } // addEmptyDefSets


  /**
    * Freeze the data collections
    * for {@link #message_domain_list}&nbsp;+&nbsp;{@link #message_domain_map} and
    * {@link #msgdefset_list}&nbsp;+&nbsp;{@link #msgdefset_map}.
    */
  protected void freezeData()
  {
    // Each collection is wrapped, not copied, so writes through an earlier reference would still
    // show through; only the wrapped fields are meant to be used from here on.
    this.message_domain_list = Collections.unmodifiableList(this.message_domain_list);
    this.message_domain_map  = Collections.unmodifiableMap (this.message_domain_map );
    this.msgdefset_list = Collections.unmodifiableList(this.msgdefset_list);
    this.msgdefset_map  = Collections.unmodifiableMap (this.msgdefset_map );
  } // freezeData


  /**
    * Construct a message domain from configuration.
    */
  protected MessageDomainSO newMsgDomain
  ( String domain_name
    )
    throws LocException
  {
    final String MTH = "newMsgDomain"; // LOGGER.logp CLS MTH

      // prerequisite
    if (domain_name == null)
    {
      throw new NullPointerException("message domain name");
    }

      // get the configuration
    String config_file_name
      = CFG_DOMAIN_PREFIX + domain_name + CFG_GENERIC_SUFFIX;
    Map<String, String> config_map
      = loadConfigMap(config_file_name);
    // A domain without a configuration resource is still accepted, and every property then takes
    // its default.
    if (config_map == null)
    {
      config_map = Collections.emptyMap();
    }

      // determine properties
    String display_name
      = config_map.get(KEY_GENERIC_DISPLAY_NAME);
    if (display_name != null)
    {
      display_name = display_name.trim();
    }
    // A blank display name is treated the same as a missing one, so the domain gets null instead
    // of "".
    if ((display_name != null) && (display_name.length() < 1))
    {
      display_name = null;
    }

    // This stays null, not an empty set, when no formats are configured, which lets null mean "not
    // configured".
    EnumSet<AddressFormat> address_formats = null;
    List<String> cfg_address_format_list
    = Splitter.toList
      ( Splitter.split
        ( config_map.get(KEY_DOMAIN_ADDRESS_FORMATS)
          , Splitter.REGEX_SPLIT_AT_COMMA
          )
        );
    if (! cfg_address_format_list.isEmpty())
    {
      address_formats
        = EnumSet.noneOf(AddressFormat.class);
      for (String cfg_address_format : cfg_address_format_list)
      {
        try
        {
          // Names are upper-cased before lookup, so "iban" and "IBAN" both resolve; an unknown
          // name fails the whole startup.
          address_formats.add(AddressFormat.valueOf(cfg_address_format.toUpperCase()));
        }
        catch (IllegalArgumentException iae)
        {
          LocException loce
            = new LocException
              ( DrsMessages.INVALID_ADDRESS_FORMAT_2
              , new Object[] { cfg_address_format, config_file_name }
              );
          LogUtil.log (LOGGER, CLS, MTH, loce);
          throw loce;
        }
      }
    }

    String supports_empty_messages
      = config_map.get(KEY_DOMAIN_EMPTY_MESSAGES);
    if (supports_empty_messages != null)
    {
      supports_empty_messages = supports_empty_messages.trim();
    }
    else
    {
      // A missing value defaults to true, but an unrecognised value such as "yes" parses to false
      // through Boolean.valueOf.
      supports_empty_messages = "true";
    }
    boolean supports_empty = Boolean.valueOf(supports_empty_messages);

    String msgtype_cls_name
      = config_map.get(KEY_DOMAIN_MSG_CLASSIFIER);
    if (msgtype_cls_name != null)
    {
      msgtype_cls_name = msgtype_cls_name.trim();
    }
    MessageClassifier msgtype_cls = null;
    if ((msgtype_cls_name != null) && (msgtype_cls_name.length() > 0))
    {
      try
      {
        // A domain that does not support empty messages loads the nested NotEmpty variant of
        // the configured classifier by its binary name, for example "a.B" becomes "a.B$NotEmpty".
        if (! supports_empty)
        {
          msgtype_cls_name += "$NotEmpty";
        }
        Class<? extends MessageClassifier> cls
          = Class
            .forName( msgtype_cls_name
                    , true, this.getClass().getClassLoader()
                    )
            .asSubclass(MessageClassifier.class);
        // Any failure to load, cast or instantiate, including errors, is reported as an invalid
        // "messageClassifier" property.
        msgtype_cls = cls.newInstance();
      }
      catch (Throwable thwbl)
      {
        LocException loce
          = new LocException
            ( DrsMessages.INVALID_CONFIG_PROPERTY_2
              , new Object[] { config_file_name
                               , KEY_DOMAIN_MSG_CLASSIFIER }
              , thwbl
              );
        LogUtil.log (LOGGER, CLS, MTH, loce);
        throw loce;
      }
    }

	// Whether the domain uses the MT message format (defaults to true for DNIFIN only)
	String is_for_mt
      = config_map.get(KEY_DOMAIN_IS_FOR_MT);
    if (is_for_mt != null)
    {
      is_for_mt = is_for_mt.trim();
    } else {
      // The comparison uses the untrimmed configured name and is case-sensitive.
      if ("DNIFIN".equals(domain_name)) {
        is_for_mt = "true";
	  } else {
        is_for_mt = "false";
	  }
    }
    boolean for_mt = Boolean.valueOf(is_for_mt);

      // construct
    MessageDomainIdentifier msgdom_id
      = new MessageDomainIdentifier(domain_name);
    DrsMsgDomImpl msgdom
      = new DrsMsgDomImpl
        ( msgdom_id, display_name
        , address_formats
        , supports_empty, msgtype_cls
        , for_mt
        );
    if (LOGGER.isLoggable(Level.CONFIG))
    {
      LOGGER.logp(Level.CONFIG, CLS, MTH, "created " + msgdom);
    }
    return msgdom;
  } // newMsgDomain


  /**
    * Construct a message definition set from configuration.
    */
  protected MessageDefSetSO newMsgDefSet
  ( String defset_name
    )
    throws LocException
  {
    final String MTH = "newMsgDefSet"; // LOGGER.logp CLS MTH

      // prerequisite
    if (defset_name == null)
    {
      throw new NullPointerException("message definition set name");
    }

      // get the configuration
    String config_file_name
      = CFG_DEFSET_PREFIX + defset_name + CFG_GENERIC_SUFFIX;
    Map<String, String> config_map
      = loadConfigMap(config_file_name);
    // Unlike domains, a definition set must have its own configuration resource.
    if (config_map == null)
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_CONFIGURATION_1
            , new Object[] { config_file_name }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

      // determine properties
    String msgdom_name
      = config_map.get(KEY_DEFSET_MESSAGE_DOMAIN);
    if (msgdom_name != null)
    {
      msgdom_name = msgdom_name.trim();
    }
    if ((msgdom_name == null) || (msgdom_name.length() < 1))
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_CONFIG_PROPERTY_2
            , new Object[] { config_file_name
                           , KEY_DEFSET_MESSAGE_DOMAIN }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }
    // This lookup only works because loadDomainConfigs has already filled the domain map.
    MessageDomainSO msgdom = getMessageDomainSO(msgdom_name);
    if (msgdom == null)
    {
      LocException loce
        = new LocException
          ( DrsMessages.INVALID_CONFIG_PROPERTY_2
            , new Object[] { config_file_name
                           , KEY_DEFSET_MESSAGE_DOMAIN }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

    String resource_path
      = config_map.get(KEY_DEFSET_RESOURCE_PATH);
    if (resource_path != null)
    {
      resource_path = resource_path.trim();
    }
    if ((resource_path == null) || (resource_path.length() < 1))
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_CONFIG_PROPERTY_2
            , new Object[] { config_file_name
                           , KEY_DEFSET_RESOURCE_PATH }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

    String display_name
      = config_map.get(KEY_GENERIC_DISPLAY_NAME);
    if (display_name != null)
    {
      display_name = display_name.trim();
    }
    if ((display_name != null) && (display_name.length() < 1))
    {
      display_name = null;
    }

    // A new formatter is created for each call because SimpleDateFormat is not thread-safe; it
    // uses GMT so configured times do not depend on the host time zone.
    SimpleDateFormat dftmfmt
      = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    dftmfmt.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    String activation_date_time
      = config_map.get(KEY_DEFSET_ACTIVATION_DATE_TIME);
    // The date-time key takes precedence; the plain date key is only read when the date-time key
    // is absent, not when it is blank.
    if (activation_date_time == null)
    {
      activation_date_time
        = config_map.get(KEY_DEFSET_ACTIVATION_DATE);
    }
    if (activation_date_time != null)
    {
      activation_date_time = activation_date_time.trim();
    }
    if ((activation_date_time == null) || (activation_date_time.length() < 1))
    {
      // The error names only the date key, even when neither key was given.
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_CONFIG_PROPERTY_2
            , new Object[] { config_file_name
                           , KEY_DEFSET_ACTIVATION_DATE }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }
    // A value of ten characters or fewer is taken to be a bare date, so for example "2020-01-31"
    // becomes "2020-01-31T16:10:00".
    if (activation_date_time.length() <= 10)
    {
      activation_date_time += "T16:10:00";
    }
    Date activation_date = null;
    try
    {
      // The parser is lenient and stops at the first unparsed character, so trailing text after
      // the seconds is ignored.
      activation_date = dftmfmt.parse(activation_date_time);
    }
    catch (ParseException pe)
    {
      LocException loce
        = new LocException
          ( DrsMessages.INVALID_ACTIVATION_OR_DEPRECATION_DATE_2
            , new Object[] { activation_date_time
                           , config_file_name }
            , pe
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

    String deprecation_date_time
      = config_map.get(KEY_DEFSET_DEPRECATION_DATE_TIME);
    if (deprecation_date_time == null)
    {
      deprecation_date_time
        = config_map.get(KEY_DEFSET_DEPRECATION_DATE);
    }
    if (deprecation_date_time != null)
    {
      deprecation_date_time = deprecation_date_time.trim();
    }
    Date deprecation_date = null;
    // The deprecation date is optional, and a missing or blank value leaves it null.
    if ((deprecation_date_time != null) && (deprecation_date_time.length() > 0))
    {
      if (deprecation_date_time.length() <= 10)
      {
        deprecation_date_time += "T16:10:00";
      }
      try
      {
        deprecation_date = dftmfmt.parse(deprecation_date_time);
      }
      catch (ParseException pe)
      {
        LocException loce
          = new LocException
            ( DrsMessages.INVALID_ACTIVATION_OR_DEPRECATION_DATE_2
              , new Object[] { deprecation_date_time
                             , config_file_name }
              , pe
              );
        LogUtil.log (LOGGER, CLS, MTH, loce);
        throw loce;
      }
    }

    String msgtype_filter_pattern
      = config_map.get(KEY_DEFSET_MT_PATTERN);
    if (msgtype_filter_pattern != null)
    {
      msgtype_filter_pattern = msgtype_filter_pattern.trim();
    }
    if ((msgtype_filter_pattern == null) || (msgtype_filter_pattern.length() < 1))
    {
      LocException loce
        = new LocException
          ( DrsMessages.MISSING_CONFIG_PROPERTY_2
            , new Object[] { config_file_name
                           , KEY_DEFSET_MT_PATTERN }
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }
    Pattern pattern = null;
    try
    {
      // The pattern is compiled once here and shared by the filter for every message type check.
      pattern
        = Pattern
          .compile(msgtype_filter_pattern);
    }
    catch (PatternSyntaxException pse)
    {
      LocException loce
        = new LocException
          ( DrsMessages.INVALID_MESSAGE_TYPE_PATTERN_2
            , new Object[] { msgtype_filter_pattern
                           , config_file_name }
            , pse
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

      // construct
    FilterImpl filter
      = new FilterImpl(pattern);
    MessageDefSetIdentifier msgdefset_id
      = new MessageDefSetIdentifier(defset_name);
    DrsMsgDefSetImpl msgdefset
      = new DrsMsgDefSetImpl
        ( msgdom, msgdefset_id
        , resource_path, display_name
        , activation_date, deprecation_date
        , filter
        );
    if (LOGGER.isLoggable(Level.CONFIG))
    {
      LOGGER.logp(Level.CONFIG, CLS, MTH, "created " + msgdefset);
    }
    return msgdefset;
  } // newMsgDefSet


  /**
    * Load a configuration resource as a map.
    * @return
    *         {@code null} if no such properties resource exists
    * @throws LocException
    *         If the configuration resource fails to be loaded.
    */
  protected Map<String, String> loadConfigMap
  ( String config_file_name
    )
    throws LocException
  {
    final String MTH = MTHlcm; // LOGGER.logp CLS MTH
    if (LOGGER.isLoggable(Level.CONFIG))
    {
      LOGGER.logp(Level.CONFIG, CLS, MTH, "looking for " + config_file_name);
    }

    Properties config_props = null;
    try
    {
      config_props
        = PropertiesUtil
          .loadXML( this.service_registry.getConfigSource()
                  , config_file_name
                  );
    }
    catch (Exception ex)
    {
      LocException loce
        = new LocException
          ( DrsMessages.INVALID_CONFIGURATION_1
            , new Object[] { config_file_name }
            , ex
            );
      LogUtil.log (LOGGER, CLS, MTH, loce);
      throw loce;
    }

    // Null means the resource does not exist, which is a different case from a load failure; each
    // caller decides whether a missing resource is an error.
    if (config_props == null)
    {
      return null;
    }
    else
    {
      if (LOGGER.isLoggable(Level.CONFIG))
      {
        LOGGER.logp(Level.CONFIG, CLS, MTH, "loaded " + config_file_name + ": " + config_props);
      }
      // The second argument is passed as true; the options that flag selects belong to
      // PropertiesUtil.
      return PropertiesUtil.toMap(config_props, true);
    }
  } // loadConfigMap


} // class MsgDomServiceImpl

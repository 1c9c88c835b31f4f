package com.ibm.dni.msgstds.impl;

import com.ibm.dni.msgstds.ibmapi.ActivationOverride;
import com.ibm.dni.msgstds.ibmapi.InternalMessageDomainService;
import com.ibm.dni.msgstds.ibmapi.MessageDefSetSO;
import com.ibm.dni.msgstds.ibmapi.MessageDomainSO;
import com.ibm.dnp.nlsutil.LocException;
import com.ibm.dnp.nlsutil.LocMessageImpl;
import com.ibm.dnp.nlsutil.LogUtil;
import com.ibm.dnp.nlsutil.MessageConst;
import com.ibm.dnp.util.model.MessageDomainID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;


/**
 * An activation override based on an environment variable.
 * The environment variable names start with a prefix.  The default
 * prefix is {@link #PREFIX_ENV_VARIABLE "DNI_TESTMSGDEFSET_"}.
 * The default prefix for system properties is
 * {@link #PREFIX_SYSTEM_PROPERTY "com.ibm.dni.testmsgdefset."}.
 * <p>
 * For example, for an active message domain named
 * <i>ISOXYZ</i>, the environment variable
 * {@link #PREFIX_ENV_VARIABLE DNI_TESTMSGDEFSET_}<i>ISOXYZ</i>
 * allows you to activate a test message definition set. The
 * corresponding system property is <i>com.ibm.dni.testmsgdefset.ISOXYZ</i>.
 * The following example activates a test message definition set to
 * version 0.1 of the <i>ISOXYZ</i> message domain:
 * <pre>export DNI_TESTMSGDEFSET_ISOXYZ=v_ISOXYZ_01_00_RCL01_00_0-RC01</pre>
 * <pre>-Dcom.ibm.dni.testmsgdefset.ISOXYZ=v_ISOXYZ_01_00_RCL01_00_0-RC01</pre>
 * <em>Important</em>: Instances of this class hold a map
 * of the message domain ID to a test message definition set. The
 * map is never rebuilt.
 */
public class DefaultActivationOverride
implements ActivationOverride
{


  /**
   * The class name, for logging.
   */
  private static final String CLS = DefaultActivationOverride.class.getName();


  /**
   * Standard logger instance, for logging.
   */
  private static final Logger LOGGER = Logger.getLogger(DefaultActivationOverride.CLS);


  /**
   * Default prefix for environment variables,
   * {@value}.
   */
  public static final String PREFIX_ENV_VARIABLE = "DNI_TESTMSGDEFSET_";


  /**
   * Default prefix for system properties,
   * {@value}.
   */
  public static final String PREFIX_SYSTEM_PROPERTY = "com.ibm.dni.testmsgdefset.";


  /**
   * The activation map.
   * This map is computed once and then freezed.  It matches the
   * message domain ID to a test message definition set.  If none
   * is in the map, then the default behaviour when
   * querying the {@link InternalMessageDomainService service}
   * is assumed.
   */
  protected final Map<MessageDomainID,MessageDefSetSO> activation_map;


  /**
   * Constructor, with default prefixes.
   * @param service the related service, must be set
   * @throws LocException if a request for an invalid test message definition set was found
   */
  public DefaultActivationOverride(InternalMessageDomainService service)
  throws LocException
  {
    this(service, PREFIX_ENV_VARIABLE, PREFIX_SYSTEM_PROPERTY);
  }


  /**
   * Constructor, with custom prefixes.
   * @param service the related service, must be set
   * @param envv_prefix the prefix for environment variables, must be set
   * @param prop_prefix the prefix for system properties, must be set
   * @throws LocException if a request for an invalid test message definition set was found
   */
  public DefaultActivationOverride(InternalMessageDomainService service,
    String envv_prefix,
    String prop_prefix)
  throws LocException
  {
    // These calls throw a NullPointerException at once for null arguments, before any map is
    // built.
    service.getClass();
    envv_prefix.getClass();
    prop_prefix.getClass();
    activation_map = buildMap(service, envv_prefix, prop_prefix);
  }



  /**
   * Builds the map of message domain IDs to test message definition sets.
   * @param service the related service, must be set
   * @param envv_prefix the prefix for environment variables, must be set
   * @param prop_prefix the prefix for system properties, must be set
   * @throws LocException if a request for an invalid test message definition set was found
   */
  public static final Map<MessageDomainID,MessageDefSetSO> buildMap(InternalMessageDomainService service,
    String envv_prefix,
    String prop_prefix)
  throws LocException
  {
    service.getClass();
    envv_prefix.getClass();
    prop_prefix.getClass();

    final Map<MessageDomainID,MessageDefSetSO> map = new HashMap<MessageDomainID,MessageDefSetSO>();

    boolean had_security_exception = false;

    for (final MessageDomainSO md : service.getMessageDomainSOs()) {

      MessageConst       template = DrsMessages.ACTIVATE_INVALID_MSGDEFSET_EV_2;
      String             key = envv_prefix + md.getName();
      String             value = null;

      // usually a system property is supposed to take precedence
      // over an environment variable if both are set. Since we use
      // an environment variable by default, we prefer the environment
      // variable to give the user a chance to overwrite the system property.
      // Currently, there is no use case where we require the system
      // property to take precedence.
      try {
        // The environment variable is tried first and wins when both are set. The key, and the
        // message template used for errors, switch to the system property only when the variable
        // is unset or unreadable.
        value = System.getenv(key);
      }
      catch (SecurityException se) {
        // we try the alternative
        if (LOGGER.isLoggable(Level.CONFIG)) {
          LOGGER.logp(Level.CONFIG, CLS, "buildMap", "could not access environment variable " + key, se);
        }
        // A SecurityException does not stop the scan. It is remembered and reported once after the
        // loop.
        had_security_exception = true;
      }

      if (value == null) {
        template = DrsMessages.ACTIVATE_INVALID_MSGDEFSET_SP_2;
        key = prop_prefix + md.getName();
        try {
          value = System.getProperty(key);
        }
        catch (SecurityException se) {
          // continue, no value
          if (LOGGER.isLoggable(Level.CONFIG)) {
            LOGGER.logp(Level.CONFIG, CLS, "buildMap", "could not access system property " + key, se);
          }
          had_security_exception = true;
        }
      }

      // Note that "" is not treated the same as "no value set" by
      // environment variables and system properties.
      // With an environment variable, we cannot create an empty
      // string anyways. With a system property an entry
      // -Dcom.ibm.dni.testmsgdefset.ISOXYZ=
      // could be considered to have an empty value. We treat this
      // as a user error.
      if (value != null) {
        // A value that is only whitespace is trimmed to empty and is then treated as unset.
        value = value.trim();
      }

      if (value != null && value.length() > 0) {

        final MessageDefSetSO def = service.getMessageDefSetSO(value);
        // If one cannot retrieve the def set, then the test def set
        // is invalid: No such def set.
        // If the def set does not belong to the domain md, then the
        // test def set is invalid: Wrong def set.
        if (def == null || ! md.equals(def.getMessageDomainSO())) {
          // ToDo: better exception?
          final LocException e = new LocException(template, new Object[] {
            value,
            key});
          LogUtil.log(LOGGER, CLS, "buildMap", e);
          throw e;
        }

        map.put(md.getID(), def);

      } // end if value != null
    } // end for all defs

    if (had_security_exception) {
      LocMessageImpl msg = new LocMessageImpl(DrsMessages.SECURITY_EXCEPTION_IN_ACTIVATE_0);
      LogUtil.log(LOGGER, CLS, "buildMap", msg);
    }

    // The map is read-only, so lookups through getTestMsgDefSetSO always see the state from
    // construction. A domain with no entry returns null.
    return Collections.unmodifiableMap(map);
  }



  // implement "ActivationOverride" interface



  @Override
  public MessageDefSetSO getTestMsgDefSetSO(MessageDomainID domain_id)
  {
    // A null result means there is no override for this domain.
    return this.activation_map.get(domain_id);
  }



}

/*
 * Supplies the Slovak texts for the real-time collaboration tag library through the standard
 * resource bundle mechanism, so that a lookup for a Slovak locale finds these entries and falls
 * back to the parent bundle for any key missing here. The contents array holds every key and value
 * pair, getContents hands that array to ListResourceBundle, and the string constants at the end
 * name the keys, so callers can look up entries without typing literal key strings. Each logged
 * error key is paired with companion keys built by adding a suffix.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class by the "_sk" ending of its name, so the class name must keep the
 * base bundle name plus that suffix for Slovak lookups to find it.
 */
public class RtcTaglibMessageBundle_sk extends ListResourceBundle {

  
  /**
   * Returns name value pairs of message string that gets rendered on UI components.
   * @return Object[][] of message name and their values.
   * @see ListResourceBundle#getContents
   */
  public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy; ListResourceBundle reads it into
    // its own lookup map the first time a key is requested.
    return contents;
  }
  
  /**
   * Each inner array is one key and one value; a null key or value makes the bundle's first lookup
   * fail, and a repeated key keeps only the later value. Values containing {0} are MessageFormat
   * patterns, so a caller formatting RTCACTION_INSTANTIATION_FAILED with the argument "MyAction"
   * gets "Nepodarilo sa inicializovať RtcAction MyAction". The user-facing texts are in Slovak,
   * while every CAUSE and ACTION entry stays in English.
   */
  static Object[][] contents = { {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
                                       
                                       {"SEND_IM", "Odoslať okamžitú správu"},                {"SEND_IM_DESCRIPTION", "Odošle okamžitú správu"},
                                       {"START_PHONE_CONFERENCE", "Spustiť telefonickú konferenciu"},   {"START_PHONE_CONFERENCE_DESCRIPTION", "Spustí telefonickú konferenciu"},
                                       {"CHANGE_EXTAPP_CREDENTIALS", "Zmeniť doklady"},        {"CHANGE_EXTAPP_CRED_DESCRIPTION", "Zmení doklady externej aplikácie"},

                                       {"STATUS_AVAILABLE", "Dostupný"},
                                       {"STATUS_AWAY", "Preč"},
                                       {"STATUS_DO_NOT_DISTURB", "Nerušiť"},
                                       {"STATUS_OFFLINE", "Offline"},
                                       {"STATUS_ERROR", "Služba nie je k dispozícii"},

                                       {"FAILED_TO_INITIALIZE_CALL", "Inicializácia volania zlyhala. Kontaktuje systémového administrátora, ktorý vám poskytne podrobné informácie."},
                                       {"FAILED_TO_INITIATE_ACTION", "Inicializácia akcie zlyhala. Kontaktuje systémového administrátora, ktorý vám poskytne podrobné informácie."},
                                       {"NOT_A_SUBCLASS", "RtcAction {0} sa neinicializuje, pretože nie je rozšírením RtcAction"},
                                       {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
                                       {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
                                       {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
                                       {"NOT_A_SUBCLASS.TYPE", "WARNING"},
                                       {"RTCACTION_INSTANTIATION_FAILED", "Nepodarilo sa inicializovať RtcAction {0}"},
                                       {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
                                       {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
                                       {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
                                       {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
                                       {"RTC_CONFIGURATION_EXCEPTION", "Objekt ADFConfig neobsahuje detaily značky rtc-config s priestorom názvov: {0}."},
                                       {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
                                       {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
                                       {"RTC_CONFIGURATION_EXCEPTION.ACTION","Ensure adf-config.xml file contains rtcC:actions tag."},
                                       {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
                                       {"USER_PROFILE_MISSING", "Požiadavku volania nie je možné spracovať: profil používateľa {0} sa nenašiel"},
                                       {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
                                       {"USER_PROFILE_MISSING.CAUSE","User has selected PSTN call method but its profile cannot be found for the user to " + "read the contact number."},
                                       {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
                                       {"USER_PROFILE_MISSING.TYPE", "WARNING"},
                                       {"CONTACT_INFO_MISSING", "Požiadavku volania nie je možné spracovať: kontaktné informácie pre používateľa {0} sa nenašli"},
                                       {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
                                       {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to " + "read the contact information."},
                                       {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and"+
                                                                     " its value has been set in the profile."},
                                       {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
                                       {"UNRECOGNIZED_CALL_METHOD", "Požiadavku volania nie je možné spracovať: zadaná nesprávna metóda volania"},
                                       {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
                                       {"UNRECOGNIZED_CALL_METHOD.CAUSE","User has supplied an incorrect call method."},
                                       {"UNRECOGNIZED_CALL_METHOD.ACTION","Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
                                       {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
                                       {"CALL_DOMAIN_MISSING", "Požiadavku volania nie je možné spracovať: v pripojení nie je zadaná doména volania."},
                                       {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
                                       {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
                                       {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
                                       {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
                                       {"USER_NAME_MISSING", "Požiadavku volania nie je možné spracovať: meno používateľa chýba alebo nie je zadané."},
                                       {"USER_NAME_MISSING.MSGID", "WCS-04908"},
                                       {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
                                       {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
                                       {"USER_NAME_MISSING.TYPE", "WARNING"}
                                       
 
  };
  
  /**
   * Key of the first array entry, whose value is the string "true" rather than a display text; it
   * sits beside the entries whose keys end in suffixes such as .MSGID and .CAUSE.
   */
  public final static String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  /**
   * The constants hold key names, not texts: getString(SEND_IM) returns "Odoslať okamžitú správu".
   * A constant added here without a matching pair in contents makes getString throw
   * MissingResourceException, unless the parent bundle has that key.
   */
  public final static String SEND_IM = "SEND_IM";
  public final static String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
  public final static String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
  public final static String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
  public final static String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
  public final static String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
  /**
   * The five status keys cover presence values: available, away, do not disturb, offline, and an
   * error state whose text says the service is unavailable.
   */
  public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
  public static final String STATUS_AWAY = "STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
  public static final String STATUS_ERROR = "STATUS_ERROR";
  /**
   * Neither this key nor FAILED_TO_INITIATE_ACTION has MSGID, CAUSE, ACTION or TYPE companions,
   * unlike the keys from NOT_A_SUBCLASS onward.
   */
  public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
  public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
  /**
   * From here on each message key X comes with X.MSGID, X.CAUSE, X.ACTION and X.TYPE entries; the
   * constants replace the dot with an underscore, so NOT_A_SUBCLASS_MSGID holds the key
   * "NOT_A_SUBCLASS.MSGID".
   */
  public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
  /**
   * The message IDs in contents run from WCS-04901 for this key to WCS-04908 for
   * USER_NAME_MISSING, one per error key in declaration order, and every TYPE entry is "WARNING".
   */
  public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
  /**
   * Its ACTION text asks for a default constructor in addition to the subclass rule stated for
   * NOT_A_SUBCLASS.
   */
  public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
  public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
  public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
  public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
  public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
  /**
   * The Slovak message takes the namespace as its {0} argument, while the CAUSE and ACTION entries
   * name the rtcC:actions tag in adf-config.xml.
   */
  public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
  public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
  public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
  /**
   * The CAUSE value is two literals joined with +, which the compiler folds into one constant
   * string; the trailing space in "user to " keeps the joined words apart.
   */
  public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
  public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
  public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
  public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
  public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
  /**
   * The ACTION value is split the same way, and the leading space in " its value" separates it
   * from the "and" that ends the first part.
   */
  public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
  public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
  public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
  public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
  public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
  /**
   * Unlike the neighbouring call errors, this message has no {0} placeholder, so formatting it
   * needs no arguments.
   */
  public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
  public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
  public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
  public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
  public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
  /**
   * Its CAUSE and ACTION entries refer to a call.domain property set in the connection or
   * adf-config, which the Slovak message names only as the call domain.
   */
  public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
  public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
  public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
  public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
  public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
  /**
   * This is the last key group in contents; a new error key needs its pair in the array and the
   * five matching constants here, kept in the same order as the existing groups.
   */
  public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
  public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
  public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
  public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
  public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}

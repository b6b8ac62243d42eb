/*
 * Supplies the Czech texts for a resource bundle whose keys are the string constants declared at
 * the end. A lookup by key, such as getString, makes the ListResourceBundle base class call
 * getContents and build a key-to-value table from the returned pairs. Lookups after that are
 * served from that table. Plain keys map to Czech user-facing text. Each error key also has four
 * companion keys with the suffixes .MSGID, .CAUSE, .ACTION and .TYPE, whose values here are a
 * message id, English cause and action text, and the severity "WARNING".
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The class name ends in the locale suffix, so lookups for the Czech locale go through this class.
 * It defines no parent bundle, so ResourceBundle's normal fallback to less specific bundle names
 * applies for any key not listed here.
 */
public class RtcTaglibMessageBundle_cs extends ListResourceBundle {
  /**
   * This is the only override ListResourceBundle needs. It returns the shared static array itself,
   * not a copy, so every bundle instance reads the same rows.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element pair with the key first and the value second. Keys must be unique
   * and non-null, and values must be non-null, because ListResourceBundle throws
   * NullPointerException when it builds its table from a null key or value. Values containing {0}
   * are patterns whose placeholder the bundle returns unfilled; the caller must substitute an
   * argument, for example a class name or user name. The first row maps its key to the string
   * "true" rather than to display text.
   */
  static Object[][] contents =
  {
    {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
    {"SEND_IM", "Odeslat okamžitou zprávu"},
    {"SEND_IM_DESCRIPTION", "Odešle okamžitou zprávu"},
    {"START_PHONE_CONFERENCE", "Začít telefonní konferenci"},
    {"START_PHONE_CONFERENCE_DESCRIPTION", "Začne telefonní konferenci"},
    {"CHANGE_EXTAPP_CREDENTIALS", "Změnit pověřovací údaje"},
    {"CHANGE_EXTAPP_CRED_DESCRIPTION", "Změní pověřovací údaje externí aplikace"},
    {"STATUS_AVAILABLE", "Dostupný"},
    {"STATUS_AWAY", "Nepřítomen"},
    {"STATUS_DO_NOT_DISTURB", "Nerušit"},
    {"STATUS_OFFLINE", "Offline"},
    {"STATUS_ERROR", "Služba není k dispozici"},
    {"FAILED_TO_INITIALIZE_CALL", "Inicializace volání se nezdařila; obraťte se na správce."},
    {"FAILED_TO_INITIATE_ACTION", "Selhala inicializace akce, požádejte o podrobnosti správce systému."},
    {"NOT_A_SUBCLASS", "Neprobíhá inicializace RtcAction {0}, protože nedědí od třídy RtcAction"},
    {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
    {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
    {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
    {"NOT_A_SUBCLASS.TYPE", "WARNING"},
    {"RTCACTION_INSTANTIATION_FAILED", "Nepodařilo se inicializovat objekt třídy RtcAction {0}"},
   {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
   {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
   {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
   {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
    {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig neobsahuje podrobnosti rtc-config s prostorem názvů : {0}."},
    {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
    {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
    {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
    {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
    {"USER_PROFILE_MISSING", "Nelze zpracovat požadavek na volání : Profil uživatele {0} nebyl nalezen"},
    {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
    {"USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
    {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
    {"USER_PROFILE_MISSING.TYPE", "WARNING"},
    {"CONTACT_INFO_MISSING", "Nelze zpracovat požadavek na volání : Kontaktní informace pro uživatele {0} nebyly nalezeny"},
    {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
    {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
    {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
    {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
    {"UNRECOGNIZED_CALL_METHOD", "Nelze zpracovat požadavek na volání : Byly předány nesprávné parametry metody volání"},
   {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
   {"UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method."},
   {"UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
   {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
    {"CALL_DOMAIN_MISSING", "Požadavek na volání nelze zpracovat: V připojení není určena doména volání."},
    {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
    {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
    {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
    {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
    {"USER_NAME_MISSING", "Nelze zpracovat požadavky na volání Uživatelské jméno chybí nebo není zadáno."},
    {"USER_NAME_MISSING.MSGID", "WCS-04908"},
    {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
    {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
    {"USER_NAME_MISSING.TYPE", "WARNING"},
    // END OF MATERIAL TO LOCALIZE
  };

  /**
   * The constants let callers name keys without repeating string literals. Each constant's value
   * must match a key in contents exactly, or a lookup fails with MissingResourceException. A
   * constant's name turns the key's dots into underscores.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE ="oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  public static final String SEND_IM ="SEND_IM";
  public static final String SEND_IM_DESCRIPTION ="SEND_IM_DESCRIPTION";
  public static final String START_PHONE_CONFERENCE ="START_PHONE_CONFERENCE";
  public static final String START_PHONE_CONFERENCE_DESCRIPTION ="START_PHONE_CONFERENCE_DESCRIPTION";
  public static final String CHANGE_EXTAPP_CREDENTIALS ="CHANGE_EXTAPP_CREDENTIALS";
  public static final String CHANGE_EXTAPP_CRED_DESCRIPTION ="CHANGE_EXTAPP_CRED_DESCRIPTION";
  public static final String STATUS_AVAILABLE ="STATUS_AVAILABLE";
  public static final String STATUS_AWAY ="STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB ="STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE ="STATUS_OFFLINE";
  public static final String STATUS_ERROR ="STATUS_ERROR";
  public static final String FAILED_TO_INITIALIZE_CALL ="FAILED_TO_INITIALIZE_CALL";
  public static final String FAILED_TO_INITIATE_ACTION ="FAILED_TO_INITIATE_ACTION";
  /**
   * The five NOT_A_SUBCLASS constants form one message group. For example, NOT_A_SUBCLASS_MSGID
   * holds the key "NOT_A_SUBCLASS.MSGID", and that key's row maps to "WCS-04901". The companion
   * keys are built by adding a dot suffix to the base key, so renaming a base key means renaming
   * all four companions in both places.
   */
  public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
  public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
  /**
   * The message ids run in sequence through the groups. This group has WCS-04902, and the next
   * groups continue through WCS-04908, so a new group that follows the pattern would take the next
   * free number.
   */
  public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
  public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
  public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
  public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
  public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
  public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
  public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
  public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
  /**
   * USER_PROFILE_MISSING, CONTACT_INFO_MISSING, UNRECOGNIZED_CALL_METHOD, CALL_DOMAIN_MISSING and
   * USER_NAME_MISSING make up five groups for failed call requests. All five Czech texts open with
   * the same "cannot process call request" wording, in slightly different forms.
   */
  public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
  public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
  public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
  public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
  public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
  public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
  public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
  public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
  public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
  public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
  /**
   * This group's base text has no {0} placeholder, unlike the two groups around it, so a caller
   * formatting it needs no argument.
   */
  public static final String UNRECOGNIZED_CALL_METHOD ="UNRECOGNIZED_CALL_METHOD";
  public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
  public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
  public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
  public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
  public static final String CALL_DOMAIN_MISSING ="CALL_DOMAIN_MISSING";
  public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
  public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
  public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
  public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
  /**
   * This is the last group, and its rows come just before the end-of-localizable-material marker
   * in contents. Any new keys meant for translation belong above that marker.
   */
  public static final String USER_NAME_MISSING ="USER_NAME_MISSING";
  public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
  public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
  public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
  /**
   * Only the text values in contents differ between language versions of this bundle, so these
   * constants must stay identical to the keys for lookups across locales to agree.
   */
  public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}

/*
 * Supplies Italian text for the real-time collaboration tag library through the standard
 * ListResourceBundle lookup: ResourceBundle.getBundle picks this class for Italian locales, calls
 * getContents, and serves each string by key. Entries are of two kinds: plain labels for actions
 * and presence states, and numbered log messages whose base key has .MSGID, .CAUSE, .ACTION and
 * .TYPE siblings. The string constants at the end repeat every key, so code can name a key without
 * typing the literal. The only data is the static contents table, which all instances share.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Keys not found in this table are resolved through the parent bundle, if getBundle has linked
 * one, before a MissingResourceException is thrown.
 */
public class RtcTaglibMessageBundle_it extends ListResourceBundle {
    /**
     * A public no-argument constructor is required because getBundle instantiates the bundle class
     * reflectively.
     */
    public RtcTaglibMessageBundle_it() {
    }

  @Override
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy. ListResourceBundle reads it once per
    // instance, on the first lookup, into its own map; there a null key or value throws
    // NullPointerException, and a repeated key keeps the later value.
    return contents;
  }
  /**
   * Each row is a key and its value. Values containing {0} are java.text.MessageFormat patterns:
   * with argument demo.MyAction, NOT_A_SUBCLASS becomes Inizializzazione di RtcAction
   * demo.MyAction non effettuata poiché .... Inside such a pattern a lone apostrophe starts quoted
   * text, so USER_PROFILE_MISSING writes dell''utente to print one apostrophe. Rows with no
   * placeholder, such as CHANGE_EXTAPP_CRED_DESCRIPTION, keep a single apostrophe.
   */
  static Object[][] contents = {
       {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
       
       {"SEND_IM", "Invia messaggio istantaneo"},
       {"SEND_IM_DESCRIPTION", "Invia un messaggio istantaneo"},
       {"START_PHONE_CONFERENCE", "Avvia conferenza telefonica"},
       {"START_PHONE_CONFERENCE_DESCRIPTION", "Avvia una conferenza telefonica"},
       {"CHANGE_EXTAPP_CREDENTIALS", "Modifica credenziali"},
       {"CHANGE_EXTAPP_CRED_DESCRIPTION", "Modifica le credenziali dell'applicazione esterna"},
       {"STATUS_AVAILABLE", "Disponibile"},
       {"STATUS_AWAY", "Assente"},
       {"STATUS_DO_NOT_DISTURB", "Non disturbare"},
       {"STATUS_OFFLINE", "Non in linea"},
       {"STATUS_ERROR", "Servizio non disponibile"},

       {"FAILED_TO_INITIALIZE_CALL", "Inizializzazione della chiamata non riuscita. " +
           "Per dettagli contattare l'amministratore del sistema."},

       {"FAILED_TO_INITIATE_ACTION", "Inizializzazione dell'azione non riuscita. " +
           "Per dettagli contattare l'amministratore del sistema."},
       
       {"NOT_A_SUBCLASS", "Inizializzazione di RtcAction {0} non effettuata poich\u00e9 non si estende da RtcAction"},
       {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
       {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
       {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
       {"NOT_A_SUBCLASS.TYPE",  "WARNING"},
       
       {"RTCACTION_INSTANTIATION_FAILED", "Inizializzazione di RtcAction {0} non riuscita"},
       {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
       {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
       {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, " +
         "and provides a default constructor."},
       {"RTCACTION_INSTANTIATION_FAILED.TYPE",  "WARNING"},
       
       {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig non contiene i dettagli rtc-config con lo spazio di nomi: {0}."},
       {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
       {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
       {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
       {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
       
       {"USER_PROFILE_MISSING", "Impossibile elaborare la richiesta di chiamata: profilo dell''utente {0} non trovato"},
       {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
       {"USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found " + 
           "for the user to read the contact number."},
       {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
       {"USER_PROFILE_MISSING.TYPE", "WARNING"},
       
       {"CONTACT_INFO_MISSING", "Impossibile elaborare la richiesta di chiamata: informazioni di contatto " + 
           "dell''utente {0} non trovate"},
       {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
       {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap " + 
           "attribute to read the contact information." },
       {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in " + 
           "connection/adf-config and its value has been set in the profile."},
       {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
       
       {"UNRECOGNIZED_CALL_METHOD", "Impossibile elaborare la richiesta di chiamata: fornito metodo di chiamata non valido"},
       {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
       {"UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method." },
       {"UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. " +
           "Refer to the documentation to find the supported call methods."},
       {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
       
       {"CALL_DOMAIN_MISSING", "Impossibile elaborare la richiesta di chiamata: dominio chiamata non specificato nella connessione."},
       {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
       {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property." },
       {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
       {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
       
       {"USER_NAME_MISSING", "Impossibile elaborare la richiesta di chiamata: nome utente mancante o non fornito."},
       {"USER_NAME_MISSING.MSGID", "WCS-04908"},
       {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided." },
       {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
       {"USER_NAME_MISSING.TYPE", "WARNING"}
   };
  /**
   * Each constant below holds exactly one key of the table, spelled like the key but with dots
   * turned into underscores; for example, NOT_A_SUBCLASS_MSGID holds NOT_A_SUBCLASS.MSGID. A key
   * renamed in the table must also be renamed here, since nothing links the two lists.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  /**
   * These cover the labels and descriptions for the instant-message, phone-conference and
   * credential actions, then the five presence states, all plain text without arguments.
   */
  public static final String SEND_IM = "SEND_IM";
  public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
  public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
  public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
  public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
  public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
  public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
  public static final String STATUS_AWAY = "STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
  public static final String STATUS_ERROR = "STATUS_ERROR";
  /**
   * These are two failure texts with no MSGID, CAUSE, ACTION or TYPE siblings, unlike the groups
   * that follow.
   */
  public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
  public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
  /**
   * This is the first of eight logged messages. Their MSGID values run in order from WCS-04901
   * here to WCS-04908 for USER_NAME_MISSING, so a new message needs the next unused number to keep
   * IDs distinct. Every group's TYPE is WARNING.
   */
  public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
  public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
  public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
  public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
  public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
  public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
  public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
  /**
   * According to its Italian pattern, the single argument of this message is a namespace.
   */
  public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
  public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
  public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
  /**
   * The next two groups each take one argument, the user named in the Italian text.
   * CONTACT_INFO_MISSING's pattern is split across two literals, which the compiler joins into one
   * constant string.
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
   * UNRECOGNIZED_CALL_METHOD, CALL_DOMAIN_MISSING and USER_NAME_MISSING take no arguments, and
   * their patterns contain no placeholder.
   */
  public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
  public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
  public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
  public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
  public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
  public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
  public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
  public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
  public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
  public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
  public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
  public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
  public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
  public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
  /**
   * This is the last key constant. With it, each of the 54 rows in contents has exactly one
   * matching constant.
   */
  public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}

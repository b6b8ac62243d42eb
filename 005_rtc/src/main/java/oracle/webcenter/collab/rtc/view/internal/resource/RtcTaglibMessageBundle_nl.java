/*
 * Supplies Dutch text for the real-time collaboration tag library through the standard
 * ListResourceBundle key lookup. ResourceBundle.getBundle picks this class for a Dutch locale by
 * its _nl suffix, and falls back to the parent bundle for any key missing here. getContents hands
 * the static contents table to the base class, which answers lookups from it. Messages with a
 * logging identity carry companion keys: the base key plus .MSGID, .CAUSE, .ACTION and .TYPE. The
 * string constants at the end repeat every key, so callers can name a key without typing the
 * literal.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance of this class answers from the same shared table.
 */
public class RtcTaglibMessageBundle_nl extends ListResourceBundle 
{
  /**
   * Returns the static table itself, not a copy, so every call gives back the same array object.
   */
  @Override
  public Object[][] getContents() 
  {
    return contents;
  }

  /**
   * Each row is a pair: key first, then value. ListResourceBundle rejects a null key or value, and
   * when a key appears twice the later row wins. Placeholders such as {0} are filled by
   * java.text.MessageFormat when a caller formats the text; for example, NOT_A_SUBCLASS with the
   * argument "MyAction" yields "RtcAction MyAction wordt niet ...". Literals joined with + form
   * one constant string, so the trailing space of one piece is what separates its last word from
   * the next. The first row holds a class name as key and "true" as value, not display text.
   */
  static Object[][] contents = new Object[][] 
  {
    { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },

    { "SEND_IM",                            
        "Instantbericht versturen" },
    { "SEND_IM_DESCRIPTION",
        "Instantbericht versturen" },  
    { "START_PHONE_CONFERENCE",                          
      "Telefonische vergadering starten" },
    { "START_PHONE_CONFERENCE_DESCRIPTION",                 
      "Telefonische vergadering starten" },  
    { "CHANGE_EXTAPP_CREDENTIALS",                     
                           "Referenties wijzigen"},
    { "CHANGE_EXTAPP_CRED_DESCRIPTION",                    
                           "Referenties voor externe applicatie wijzigen"},
    { "STATUS_AVAILABLE",
          "Beschikbaar" },
    { "STATUS_AWAY",
          "Afwezig" },
    { "STATUS_DO_NOT_DISTURB",
          "Niet beschikbaar" },
    { "STATUS_OFFLINE",
          "Offline" },
    { "STATUS_ERROR",
          "Service niet beschikbaar" },			  
    { "FAILED_TO_INITIALIZE_CALL",  
          "Initialisatie van aanroep is mislukt. Neem contact op met de " +
          "systeembeheerder voor meer informatie." },
    { "FAILED_TO_INITIATE_ACTION",  
          "De actie kan niet worden ge\u00EFnitieerd. Neem voor meer details contact op" +
          " met de beheerder." },
    { "NOT_A_SUBCLASS", 
          "RtcAction {0} wordt niet ge\u00EFnitialiseerd aangezien deze niet " +
          "wordt uitgebreid vanuit RtcAction." },
    { "NOT_A_SUBCLASS.MSGID", "WCS-04901"},
    { "NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
    { "NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
	{ "NOT_A_SUBCLASS.TYPE", "WARNING"},
    { "RTCACTION_INSTANTIATION_FAILED",
          "Initialiseren van RtcAction {0} is mislukt." },
    { "RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
    { "RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
    { "RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
	{ "RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
    { "RTC_CONFIGURATION_EXCEPTION", 
        "ADFConfig bevat geen details van rtc-config met naamruimte {0}." },
    { "RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
    { "RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
    { "RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
	{ "RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},

	{ "USER_PROFILE_MISSING", 
        "Aanvraag van aanroep kan niet worden verwerkt: gebruikersprofiel voor gebruiker {0} is niet gevonden." },
    { "USER_PROFILE_MISSING.MSGID", "WCS-04904"},
    { "USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
    { "USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
	{ "USER_PROFILE_MISSING.TYPE", "WARNING"},
		  
	{ "CONTACT_INFO_MISSING", 
        "Aanvraag van aanroep kan niet worden verwerkt: contactgegevens voor gebruiker {0} zijn niet gevonden." },
    { "CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
    { "CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
    { "CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
	{ "CONTACT_INFO_MISSING.TYPE", "WARNING"},

	{ "UNRECOGNIZED_CALL_METHOD", 
        "Aanvraag van aanroep kan niet worden verwerkt: onjuiste aanroepmethode opgegeven." },
    { "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
    { "UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method."},
    { "UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
	{ "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
		  
	{ "CALL_DOMAIN_MISSING", 
        "Aanvraag van aanroep kan niet worden verwerkt: het aanroepdomein is niet opgegeven in de verbindingsgegevens." },
    { "CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
    { "CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
    { "CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
	{ "CALL_DOMAIN_MISSING.TYPE", "WARNING"},

	{ "USER_NAME_MISSING", 
        "Aanvraag van aanroep kan niet worden verwerkt: de gebruikersnaam ontbreekt of is niet opgegeven." },
    { "USER_NAME_MISSING.MSGID", "WCS-04908"},
    { "USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
    { "USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
	{ "USER_NAME_MISSING.TYPE", "WARNING"}
	};

  /**
   * The constants below mirror the keys one for one, with a dot in a suffix key becoming an
   * underscore in the constant name. For example, the key NOT_A_SUBCLASS.MSGID is the constant
   * NOT_A_SUBCLASS_MSGID. If a key in contents changes without its constant, or the reverse, a
   * lookup through the constant misses this bundle and goes to the parent. getString then throws
   * MissingResourceException if no bundle in the chain has the key.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
            "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

  /**
   * Keys from here through FAILED_TO_INITIATE_ACTION name plain display text, with no identifier,
   * cause, action or type companions.
   */
  public static final String SEND_IM =
            "SEND_IM";
  public static final String SEND_IM_DESCRIPTION =
            "SEND_IM_DESCRIPTION";
  public static final String START_PHONE_CONFERENCE = 
            "START_PHONE_CONFERENCE";
  public static final String START_PHONE_CONFERENCE_DESCRIPTION =
            "START_PHONE_CONFERENCE_DESCRIPTION";

  public static final String CHANGE_EXTAPP_CREDENTIALS = 
            "CHANGE_EXTAPP_CREDENTIALS"; 
  public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
            "CHANGE_EXTAPP_CRED_DESCRIPTION"; 
          
  public static final String STATUS_AVAILABLE = 
            "STATUS_AVAILABLE";
  public static final String STATUS_AWAY = 
            "STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB = 
            "STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE =
            "STATUS_OFFLINE";
  public static final String STATUS_ERROR = 
            "STATUS_ERROR";			
  public static final String FAILED_TO_INITIALIZE_CALL = 
            "FAILED_TO_INITIALIZE_CALL";    
  public static final String FAILED_TO_INITIATE_ACTION = 
            "FAILED_TO_INITIATE_ACTION";
  /**
   * From here each message is followed by four companion keys. For NOT_A_SUBCLASS the table gives
   * MSGID WCS-04901 and TYPE WARNING. The ids then rise by one per message, in table order, down
   * to WCS-04908 for USER_NAME_MISSING, and every TYPE is WARNING.
   */
  public static final String NOT_A_SUBCLASS = 
            "NOT_A_SUBCLASS";
  public static final String NOT_A_SUBCLASS_MSGID =
          "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE =
          "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION =
          "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE =
          "NOT_A_SUBCLASS.TYPE";
  /**
   * The Dutch text takes one argument in {0}, placed where the message names the RtcAction that
   * could not be initialised.
   */
  public static final String RTCACTION_INSTANTIATION_FAILED =
            "RTCACTION_INSTANTIATION_FAILED";
  public static final String RTCACTION_INSTANTIATION_FAILED_MSGID =
          "RTCACTION_INSTANTIATION_FAILED.MSGID";
  public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE =
          "RTCACTION_INSTANTIATION_FAILED.CAUSE";
  public static final String RTCACTION_INSTANTIATION_FAILED_ACTION =
          "RTCACTION_INSTANTIATION_FAILED.ACTION";
  public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
          "RTCACTION_INSTANTIATION_FAILED.TYPE";
  /**
   * Its Dutch text puts {0} where it names the rtc-config namespace. Single quotes, as around
   * rtcC:actions in the cause text, are quoting characters to MessageFormat. Any text that is
   * formatted with arguments therefore needs an apostrophe written twice to show one.
   */
  public static final String RTC_CONFIGURATION_EXCEPTION =
            "RTC_CONFIGURATION_EXCEPTION"; 
  public static final String RTC_CONFIGURATION_EXCEPTION_MSGID =
          "RTC_CONFIGURATION_EXCEPTION.MSGID"; 
  public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE =
          "RTC_CONFIGURATION_EXCEPTION.CAUSE"; 
  public static final String RTC_CONFIGURATION_EXCEPTION_ACTION =
          "RTC_CONFIGURATION_EXCEPTION.ACTION"; 
  public static final String RTC_CONFIGURATION_EXCEPTION_TYPE =
          "RTC_CONFIGURATION_EXCEPTION.TYPE"; 
          
  /**
   * USER_PROFILE_MISSING and CONTACT_INFO_MISSING each take one argument in {0}, the user the text
   * refers to. UNRECOGNIZED_CALL_METHOD, CALL_DOMAIN_MISSING and USER_NAME_MISSING have no
   * placeholder, so MessageFormat ignores any arguments passed with them and returns the text
   * unchanged.
   */
  public static final String USER_PROFILE_MISSING =
	        "USER_PROFILE_MISSING"; 
  public static final String USER_PROFILE_MISSING_MSGID =
	        "USER_PROFILE_MISSING.MSGID"; 
  public static final String USER_PROFILE_MISSING_CAUSE =
	        "USER_PROFILE_MISSING.CAUSE"; 
  public static final String USER_PROFILE_MISSING_ACTION =
	        "USER_PROFILE_MISSING.ACTION"; 
  public static final String USER_PROFILE_MISSING_TYPE =
	        "USER_PROFILE_MISSING.TYPE"; 
		  
  public static final String CONTACT_INFO_MISSING =
	        "CONTACT_INFO_MISSING"; 
  public static final String CONTACT_INFO_MISSING_MSGID =
	        "CONTACT_INFO_MISSING.MSGID"; 
  public static final String CONTACT_INFO_MISSING_CAUSE =
	        "CONTACT_INFO_MISSING.CAUSE"; 
  public static final String CONTACT_INFO_MISSING_ACTION =
	        "CONTACT_INFO_MISSING.ACTION"; 
  public static final String CONTACT_INFO_MISSING_TYPE =
	        "CONTACT_INFO_MISSING.TYPE"; 
          
  /**
   * Its Dutch text reports a wrong call method without naming it, because the value has no
   * placeholder to go into.
   */
  public static final String UNRECOGNIZED_CALL_METHOD =
	        "UNRECOGNIZED_CALL_METHOD"; 
  public static final String UNRECOGNIZED_CALL_METHOD_MSGID =
	        "UNRECOGNIZED_CALL_METHOD.MSGID"; 
  public static final String UNRECOGNIZED_CALL_METHOD_CAUSE =
	        "UNRECOGNIZED_CALL_METHOD.CAUSE"; 
  public static final String UNRECOGNIZED_CALL_METHOD_ACTION =
	        "UNRECOGNIZED_CALL_METHOD.ACTION"; 
  public static final String UNRECOGNIZED_CALL_METHOD_TYPE =
	        "UNRECOGNIZED_CALL_METHOD.TYPE"; 
          
  public static final String CALL_DOMAIN_MISSING =
	        "CALL_DOMAIN_MISSING"; 
  public static final String CALL_DOMAIN_MISSING_MSGID =
	        "CALL_DOMAIN_MISSING.MSGID"; 
  public static final String CALL_DOMAIN_MISSING_CAUSE =
	        "CALL_DOMAIN_MISSING.CAUSE"; 
  public static final String CALL_DOMAIN_MISSING_ACTION =
	        "CALL_DOMAIN_MISSING.ACTION"; 
  public static final String CALL_DOMAIN_MISSING_TYPE =
	        "CALL_DOMAIN_MISSING.TYPE"; 
          
  /**
   * Last message group. A new message needs its rows in contents, with a comma between rows, and a
   * matching constant here if callers look it up by constant.
   */
  public static final String USER_NAME_MISSING =
	        "USER_NAME_MISSING"; 
  public static final String USER_NAME_MISSING_MSGID =
	        "USER_NAME_MISSING.MSGID"; 
  public static final String USER_NAME_MISSING_CAUSE =
	        "USER_NAME_MISSING.CAUSE"; 
  public static final String USER_NAME_MISSING_ACTION =
	        "USER_NAME_MISSING.ACTION"; 
  public static final String USER_NAME_MISSING_TYPE =
	        "USER_NAME_MISSING.TYPE"; 
          
}

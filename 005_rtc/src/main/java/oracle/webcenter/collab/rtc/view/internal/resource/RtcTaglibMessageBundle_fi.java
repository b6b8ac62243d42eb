/*
 * Supplies Finnish display texts and logging metadata for the RTC tag library as a
 * ListResourceBundle. ResourceBundle lookup calls getContents, indexes the returned key/value
 * pairs, and answers getString by key. The public String constants repeat those keys so callers
 * can name them without typing literals. Plain labels and status names have one entry each, while
 * each of the eight diagnostic messages has a base text plus .MSGID, .CAUSE, .ACTION and .TYPE
 * entries that share its key as a prefix.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _fi suffix is what lets ResourceBundle.getBundle pick this class for a Finnish locale; a key
 * not found here is looked up in the parent bundle of the chain, if one is present.
 */
public class RtcTaglibMessageBundle_fi extends ListResourceBundle {
    /**
     * Returns the shared static array itself. ListResourceBundle copies its pairs into an internal
     * map on the first lookup, so later lookups do not read the array again; a null key or value
     * makes that load fail with a NullPointerException, and with a repeated key the later pair
     * wins.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    static Object[][] contents = {
        {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle","true"},
        {"SEND_IM","L\u00e4het\u00e4 pikaviesti"},
        {"SEND_IM_DESCRIPTION","L\u00e4hett\u00e4\u00e4 pikaviestin"},
        {"START_PHONE_CONFERENCE","Aloita puhelinneuvottelu"},
        {"START_PHONE_CONFERENCE_DESCRIPTION","Aloittaa puhelinneuvottelun"},
        {"CHANGE_EXTAPP_CREDENTIALS","Vaihda valtuudet"},
        {"CHANGE_EXTAPP_CRED_DESCRIPTION","Vaihtaa ulkoisen sovelluksen valtuudet"},
        {"STATUS_AVAILABLE","K\u00e4ytett\u00e4viss\u00e4"},
        {"STATUS_AWAY","Poissa"},
        {"STATUS_DO_NOT_DISTURB","Ei saa h\u00e4irit\u00e4"},
        {"STATUS_OFFLINE","Offline-tilassa"},
        {"STATUS_ERROR","Palvelu ei ole k\u00e4ytett\u00e4viss\u00e4"},
        {"FAILED_TO_INITIALIZE_CALL",
         "Kutsun alustus ep\u00e4onnistui. Saat lis\u00e4tietojen " +
         "j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4."},
        {"FAILED_TO_INITIATE_ACTION",
         "Toimen alustus ep\u00e4onnistui. Saat lis\u00e4tietojen " +
         "j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4."},
        {"NOT_A_SUBCLASS",
         "RtcAction-kohdetta {0} ei alusteta, " +
         "sill\u00e4 se ei laajenna RtcAction-luokkaa"},
        {"NOT_A_SUBCLASS.MSGID","WCS-04901"},
        {"NOT_A_SUBCLASS.CAUSE",
         "Specified class does not extend from RtcAction."},
        {"NOT_A_SUBCLASS.ACTION",
         "Ensure that the specified class is a proper subclass of RtcAction."},        
        {"NOT_A_SUBCLASS.TYPE","WARNING"},        
        {"RTCACTION_INSTANTIATION_FAILED",
         "RtcAction-kohteen {0} alustus ep\u00e4onnistui"},
        {"RTCACTION_INSTANTIATION_FAILED.MSGID","WCS-04902"},
        {"RTCACTION_INSTANTIATION_FAILED.CAUSE",
         "Unable to instantiate the supplied RtcAction subclass."},
        {"RTCACTION_INSTANTIATION_FAILED.ACTION",
         "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},        
        {"RTCACTION_INSTANTIATION_FAILED.TYPE","WARNING"},        
        {"RTC_CONFIGURATION_EXCEPTION",
         "ADFConfig ei sis\u00e4ll\u00e4 rtc-config-tietoja " +
         "nimialueelle {0}."},
        {"RTC_CONFIGURATION_EXCEPTION.MSGID","WCS-04903"},
        {"RTC_CONFIGURATION_EXCEPTION.CAUSE",
         "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {"RTC_CONFIGURATION_EXCEPTION.ACTION",
         "Ensure adf-config.xml file contains rtcC:actions tag."},        
        {"RTC_CONFIGURATION_EXCEPTION.TYPE","WARNING"},         
        {"USER_PROFILE_MISSING",
         "Kutsupyynt\u00f6\u00e4 ei voi k\u00e4sitell\u00e4: k\u00e4ytt\u00e4j\u00e4n {0} k\u00e4ytt\u00e4j\u00e4profiilia ei l\u00f6ydy"},
        {"USER_PROFILE_MISSING.MSGID","WCS-04904"},
        {"USER_PROFILE_MISSING.CAUSE",
         "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
        {"USER_PROFILE_MISSING.ACTION",
         "Ensure that the user profile exists in the system."},        
        {"USER_PROFILE_MISSING.TYPE","WARNING"},      
        {"CONTACT_INFO_MISSING",
         "Kutsupyynt\u00f6\u00e4 ei voi k\u00e4sitell\u00e4: k\u00e4ytt\u00e4j\u00e4n {0} yhteystietoja ei l\u00f6ydy"},
        {"CONTACT_INFO_MISSING.MSGID","WCS-04905"},
        {"CONTACT_INFO_MISSING.CAUSE",
         "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
        {"CONTACT_INFO_MISSING.ACTION",
         "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},        
        {"CONTACT_INFO_MISSING.TYPE","WARNING"},         
        {"UNRECOGNIZED_CALL_METHOD",
         "Kutsupyynt\u00f6\u00e4 ei voi k\u00e4sitell\u00e4: m\u00e4\u00e4ritetty kutsumenetelm\u00e4 on virheellinen"},
        {"UNRECOGNIZED_CALL_METHOD.MSGID","WCS-04906"},
        {"UNRECOGNIZED_CALL_METHOD.CAUSE",
         "User has supplied an incorrect call method."},
        {"UNRECOGNIZED_CALL_METHOD.ACTION",
         "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},        
        {"UNRECOGNIZED_CALL_METHOD.TYPE","WARNING"},       
        {"CALL_DOMAIN_MISSING",
         "Kutsupyynt\u00f6\u00e4 ei voi k\u00e4sitell\u00e4: kutsun toimialuetta ei m\u00e4\u00e4ritet\u00e4 yhteydess\u00e4."},
        {"CALL_DOMAIN_MISSING.MSGID","WCS-04907"},
        {"CALL_DOMAIN_MISSING.CAUSE",
         "User has selected PSTN call method but has not supplied the call.domain property."},
        {"CALL_DOMAIN_MISSING.ACTION",
         "Ensure that correct call.domain has been supplied in connection/adf-config."},        
        {"CALL_DOMAIN_MISSING.TYPE","WARNING"},
        {"USER_NAME_MISSING",
         "Kutsupyynt\u00f6\u00e4 ei voi k\u00e4sitell\u00e4: k\u00e4ytt\u00e4j\u00e4tunnus puuttuu tai sit\u00e4 ei ole sy\u00f6tetty."},    
        {"USER_NAME_MISSING.MSGID","WCS-04908"},
        {"USER_NAME_MISSING.CAUSE",
         "User name is missing or it has not been provided."},
        {"USER_NAME_MISSING.ACTION",
         "Ensure that correct user name is provided, contact administrator."},        
        {"USER_NAME_MISSING.TYPE","WARNING"},         
    };

    /**
     * Keys appear as literals in the array rather than being built from these constants, so
     * renaming a key means changing both places, or a lookup by the constant will no longer find
     * this bundle's entry. This first key maps to the string "true" rather than to display text.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    public static final String SEND_IM="SEND_IM";
    public static final String SEND_IM_DESCRIPTION="SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE="START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION="START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS="CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION="CHANGE_EXTAPP_CRED_DESCRIPTION";

    /**
     * Labels for the five presence states; each maps to a single entry with no suffixed metadata.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * Both FAILED_TO texts are whole sentences with no argument slot and no MSGID, CAUSE, ACTION
     * or TYPE companions.
     */
    public static final String FAILED_TO_INITIALIZE_CALL="FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION="FAILED_TO_INITIATE_ACTION";
    /**
     * From here each diagnostic key has four companions whose Java names end in _MSGID, _CAUSE,
     * _ACTION and _TYPE but whose values use a dot, so NOT_A_SUBCLASS_MSGID holds
     * "NOT_A_SUBCLASS.MSGID", which the array maps to WCS-04901.
     */
    public static final String NOT_A_SUBCLASS="NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID="NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE="NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION="NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE="NOT_A_SUBCLASS.TYPE";
    /**
     * Same pattern with message id WCS-04902; the ids then rise by one per group up to WCS-04908
     * for USER_NAME_MISSING.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED="RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID="RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE="RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION="RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE="RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * Every .TYPE entry in the array, across all eight groups, holds WARNING.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION="RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID="RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE="RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION="RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE="RTC_CONFIGURATION_EXCEPTION.TYPE";    
    /**
     * USER_PROFILE_MISSING and CONTACT_INFO_MISSING, ids WCS-04904 and WCS-04905, each take one
     * {0} argument in their base text.
     */
    public static final String USER_PROFILE_MISSING="USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";    
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";  
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";  
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";  
    public static final String CONTACT_INFO_MISSING="CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";  
    /**
     * UNRECOGNIZED_CALL_METHOD (WCS-04906) has no argument slot, so formatting it with arguments
     * leaves the text unchanged.
     */
    public static final String UNRECOGNIZED_CALL_METHOD="UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";   
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE"; 
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION"; 
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";    
    /**
     * CALL_DOMAIN_MISSING (WCS-04907) likewise has no argument slot.
     */
    public static final String CALL_DOMAIN_MISSING="CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID   = "CALL_DOMAIN_MISSING.MSGID";  
    public static final String CALL_DOMAIN_MISSING_CAUSE   = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION   = "CALL_DOMAIN_MISSING.ACTION";   
    public static final String CALL_DOMAIN_MISSING_TYPE   = "CALL_DOMAIN_MISSING.TYPE";   
    /**
     * Last group, with message id WCS-04908 and no argument slot.
     */
    public static final String USER_NAME_MISSING="USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID"; 
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE"; 
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION"; 
    /**
     * A new diagnostic group needs its base entry, four suffixed entries and five constants added
     * together to keep the pattern the other groups follow.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";   
}

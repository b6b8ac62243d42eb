/*
 * Supplies Greek-locale texts for the real-time collaboration tag library as a ListResourceBundle.
 * A static table of key/value pairs is handed to the base class through getContents, and one
 * public String constant per key lets callers name keys without typing literals.
 * ResourceBundle.getBundle picks this class for the el locale by its name suffix; keys not found
 * here fall back to a less specific bundle of the same base name, if one exists. Entries come in
 * two shapes: plain labels and descriptions, and warning messages grouped under a base key with
 * .MSGID, .CAUSE, .ACTION and .TYPE companions. Nothing links the constants to the table, so the
 * two must be kept in step by hand.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle instantiates bundle classes reflectively, so this class needs a public
 * no-argument constructor; the implicit default constructor fills that role.
 */
public class RtcTaglibMessageBundle_el extends ListResourceBundle {

  /**
   * ListResourceBundle calls this on the first lookup and copies the pairs into its own map, so
   * later lookups do not read the array again. Every key and value must be non-null, or that load
   * throws NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each inner array is one {key, value} pair. Texts containing {0} are returned raw by getString,
   * and the caller must substitute the argument itself; for example, formatting the NOT_A_SUBCLASS
   * text with a class name puts that name where {0} stands. The .CAUSE and .ACTION values are in
   * English while the main texts are Greek. A key entered twice would leave only one of its values
   * in the loaded map.
   */
  static Object[][] contents =
    { { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle",
        "true" }, { "SEND_IM", "Αποστολή άμεσου μηνύματος" }, {
        "SEND_IM_DESCRIPTION", "Αποστέλλεται άμεσο μήνυμα" }, {
        "START_PHONE_CONFERENCE", "Έναρξη τηλεφωνικής σύσκεψης" }, {
        "START_PHONE_CONFERENCE_DESCRIPTION",
        "Ξεκινά μια τηλεφωνική σύσκεψη" }, { "CHANGE_EXTAPP_CREDENTIALS",
                                             "Αλλαγή διαπιστευτηρίων" }, {
        "CHANGE_EXTAPP_CRED_DESCRIPTION",
        "Αλλαγή διαπιστευτηρίων εξωτερικής εφαρμογής" }, { "STATUS_AVAILABLE",
                                                           "Διαθέσιμος/η" }, {
        "STATUS_AWAY",
        "Λείπω" }, { "STATUS_DO_NOT_DISTURB",
                     "Μην ενοχλείτε" }, { "STATUS_OFFLINE",
                                          "Σε κατάσταση αποσύνδεσης" }, {
        "STATUS_ERROR",
        "Μη διαθέσιμη υπηρεσία" }, { "FAILED_TO_INITIALIZE_CALL",
                                     "Η απόδοση αρχικών τιμών για την κλήση απέτυχε. Απευθυνθείτε στον διαχειριστή του συστήματος για περισσότερες πληροφορίες." }, {
        "FAILED_TO_INITIATE_ACTION",
        "Η απόδοση αρχικών τιμών για την ενέργεια απέτυχε. Για λεπτομέρειες, απευθυνθείτε στο διαχειριστή του συστήματος." }, {
        "NOT_A_SUBCLASS",
        "Δεν αποδίδονται αρχικές τιμές στο RtcAction {0} επειδή δεν αποτελεί επέκταση του RtcAction" }, {
        "NOT_A_SUBCLASS.MSGID",
        "WCS-04901" }, {
        "NOT_A_SUBCLASS.CAUSE",
        "Specified class does not extend from RtcAction." }, {
        "NOT_A_SUBCLASS.ACTION",
        "Ensure that the specified class is a proper subclass of RtcAction." }, {
        "NOT_A_SUBCLASS.TYPE",
        "WARNING" }, { "RTCACTION_INSTANTIATION_FAILED",
                       "Απέτυχε η απόδοση αρχικών τιμών στο RtcAction {0}" }, {
        "RTCACTION_INSTANTIATION_FAILED.MSGID",
        "WCS-04902" }, {
        "RTCACTION_INSTANTIATION_FAILED.CAUSE",
        "Unable to instantiate the supplied RtcAction subclass." }, {
        "RTCACTION_INSTANTIATION_FAILED.ACTION",
        "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." }, {
        "RTCACTION_INSTANTIATION_FAILED.TYPE",
        "WARNING" }, {
        "RTC_CONFIGURATION_EXCEPTION",
        "Δεν περιέχονται λεπτομέρειες rtc-config στο ADFConfig με χώρο ονομάτων: {0}." }, {
        "RTC_CONFIGURATION_EXCEPTION.MSGID",
        "WCS-04903" }, {
        "RTC_CONFIGURATION_EXCEPTION.CAUSE",
        "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." }, {
        "RTC_CONFIGURATION_EXCEPTION.ACTION",
        "Ensure adf-config.xml file contains rtcC:actions tag." }, {
        "RTC_CONFIGURATION_EXCEPTION.TYPE",
        "WARNING" }, {
        "USER_PROFILE_MISSING",
        "Δεν είναι δυνατή η επεξεργασία της αίτησης κλήσης: Δεν ήταν δυνατή η εύρεση του προφίλ του χρήστη {0}" }, {
        "USER_PROFILE_MISSING.MSGID",
        "WCS-04904" }, {
        "USER_PROFILE_MISSING.CAUSE",
        "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." }, {
        "USER_PROFILE_MISSING.ACTION",
        "Ensure that the user profile exists in the system." }, {
        "USER_PROFILE_MISSING.TYPE",
        "WARNING" }, {
        "CONTACT_INFO_MISSING",
        "Δεν είναι δυνατή η επεξεργασία της αίτησης κλήσης: Δεν ήταν δυνατή η εύρεση των πληροφοριών επαφής για το χρήστη {0}" }, {
        "CONTACT_INFO_MISSING.MSGID",
        "WCS-04905" }, {
        "CONTACT_INFO_MISSING.CAUSE",
        "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." }, {
        "CONTACT_INFO_MISSING.ACTION",
        "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." }, {
        "CONTACT_INFO_MISSING.TYPE",
        "WARNING" }, {
        "UNRECOGNIZED_CALL_METHOD",
        "Δεν είναι δυνατή η επεξεργασία της αίτησης κλήσης: Ορίστηκε εσφαλμένη μέθοδος κλήσης" }, {
        "UNRECOGNIZED_CALL_METHOD.MSGID",
        "WCS-04906" }, {
        "UNRECOGNIZED_CALL_METHOD.CAUSE",
        "User has supplied an incorrect call method." }, {
        "UNRECOGNIZED_CALL_METHOD.ACTION",
        "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." }, {
        "UNRECOGNIZED_CALL_METHOD.TYPE",
        "WARNING" }, {
        "CALL_DOMAIN_MISSING",
        "Δεν είναι δυνατή η επεξεργασία της αίτησης κλήσης. Δεν έχει προσδιοριστεί ο τομέας κλήσης στη σύνδεση." }, {
        "CALL_DOMAIN_MISSING.MSGID",
        "WCS-04907" }, {
        "CALL_DOMAIN_MISSING.CAUSE",
        "User has selected PSTN call method but has not supplied the call.domain property." }, {
        "CALL_DOMAIN_MISSING.ACTION",
        "Ensure that correct call.domain has been supplied in connection/adf-config." }, {
        "CALL_DOMAIN_MISSING.TYPE",
        "WARNING" }, {
        "USER_NAME_MISSING",
        "Δεν είναι δυνατή η επεξεργασία της αίτησης κλήσης. Το όνομα χρήστη λείπει ή δεν έχει καταχωριστεί." }, {
        "USER_NAME_MISSING.MSGID",
        "WCS-04908" }, {
        "USER_NAME_MISSING.CAUSE",
        "User name is missing or it has not been provided." }, {
        "USER_NAME_MISSING.ACTION",
        "Ensure that correct user name is provided, contact administrator." }, {
        "USER_NAME_MISSING.TYPE",
        "WARNING" } };
  /**
   * Key of the first table entry, whose value is the string "true"; getString with this key
   * returns that string like any other entry.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
    "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  /**
   * Each constant below holds exactly its own key string, so getString(SEND_IM) is the same lookup
   * as getString("SEND_IM"). Renaming a key in contents without changing its constant makes that
   * lookup throw MissingResourceException, unless a fallback bundle still has the key.
   */
  public static final String SEND_IM = "SEND_IM";
  public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
  public static final String START_PHONE_CONFERENCE =
    "START_PHONE_CONFERENCE";
  public static final String START_PHONE_CONFERENCE_DESCRIPTION =
    "START_PHONE_CONFERENCE_DESCRIPTION";
  public static final String CHANGE_EXTAPP_CREDENTIALS =
    "CHANGE_EXTAPP_CREDENTIALS";
  public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
    "CHANGE_EXTAPP_CRED_DESCRIPTION";
  /**
   * Five status labels; nothing in this class maps a status to its key, so that choice is left to
   * the code doing the lookup.
   */
  public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
  public static final String STATUS_AWAY = "STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB =
    "STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
  public static final String STATUS_ERROR = "STATUS_ERROR";
  /**
   * Plain messages with no companion entries, unlike the warning groups that follow.
   */
  public static final String FAILED_TO_INITIALIZE_CALL =
    "FAILED_TO_INITIALIZE_CALL";
  public static final String FAILED_TO_INITIATE_ACTION =
    "FAILED_TO_INITIATE_ACTION";
  /**
   * Base key of the first warning group; its text carries a {0} placeholder for the class it
   * reports.
   */
  public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
  /**
   * Java identifiers cannot contain dots, so the constant uses an underscore where the key has a
   * dot. For example, NOT_A_SUBCLASS_MSGID is "NOT_A_SUBCLASS.MSGID", whose lookup returns
   * "WCS-04901". The CAUSE, ACTION and TYPE constants follow the same pattern.
   */
  public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
  /**
   * Same five-key layout as the group above, with message id WCS-04902; the base text again has a
   * {0} slot for the class.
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
   * Configuration warning group, id WCS-04903; {0} fills the value after the colon in its base
   * text.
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
   * USER_PROFILE_MISSING and CONTACT_INFO_MISSING both take a user in {0}, and their ids are
   * WCS-04904 and WCS-04905.
   */
  public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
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
   * The base texts of this group and the two after it have no placeholder, so they can be shown
   * just as getString returns them.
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
  public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
  public static final String CALL_DOMAIN_MISSING_MSGID =
    "CALL_DOMAIN_MISSING.MSGID";
  public static final String CALL_DOMAIN_MISSING_CAUSE =
    "CALL_DOMAIN_MISSING.CAUSE";
  public static final String CALL_DOMAIN_MISSING_ACTION =
    "CALL_DOMAIN_MISSING.ACTION";
  public static final String CALL_DOMAIN_MISSING_TYPE =
    "CALL_DOMAIN_MISSING.TYPE";
  /**
   * Last group in the table, id WCS-04908; every .TYPE entry in the table, this one included, has
   * the value WARNING.
   */
  public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
  public static final String USER_NAME_MISSING_MSGID =
    "USER_NAME_MISSING.MSGID";
  public static final String USER_NAME_MISSING_CAUSE =
    "USER_NAME_MISSING.CAUSE";
  public static final String USER_NAME_MISSING_ACTION =
    "USER_NAME_MISSING.ACTION";
  public static final String USER_NAME_MISSING_TYPE =
    "USER_NAME_MISSING.TYPE";
}

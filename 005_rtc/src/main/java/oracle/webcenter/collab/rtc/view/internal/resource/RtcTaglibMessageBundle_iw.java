/*
 * Supplies display labels, presence-status texts and diagnostic messages for the real-time
 * collaboration tag library. Java's ResourceBundle lookup picks this class for locales whose
 * language code is iw. Its only behaviour is getContents, which hands the static contents table of
 * key/value pairs to ListResourceBundle. The framework builds its own lookup map from that table
 * when a key is first requested. Eight diagnostic messages each carry companion rows keyed by the
 * message key plus .MSGID, .CAUSE, .ACTION and .TYPE, while the label and status keys stand alone.
 * The public String constants repeat every key so callers can name entries without retyping the
 * literals.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Holds no instance state; all data sits in the static table, so every instance of this bundle
 * answers with the same pairs whatever locale it was requested for.
 */
public class RtcTaglibMessageBundle_iw extends ListResourceBundle

{
  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle reads each inner
   * array as the key at index 0 and the value at index 1, and rejects a null key or value. Every
   * row must therefore stay a two-element array of non-null entries.
   */
  @Override
  public Object[][] getContents()
  {
    // Because ListResourceBundle copies these pairs into its own map once, on first lookup, a
    // change to the array after that point is not seen by an already loaded bundle instance.
    return contents;
  }

  /**
   * Rows are grouped by purpose: a flag row, three action labels each followed by its description,
   * five presence-status texts, two generic failure texts, then eight diagnostic groups of five
   * rows each. The flag row stores the String "true", not a Boolean, under a logging class name,
   * matching the bundle-supported and id markers in the localization comment. The two-part failure
   * texts are joined at compile time, and the leading space in each second part is what separates
   * the two sentences. Placeholders written as {0} are left for a caller to fill, for instance
   * with java.text.MessageFormat.
   */
  static Object[][] contents =
    { 
      // BEGIN LOCALIZATION COMMENT
      //Identification information:
      //bundle-supported:true
      //id:true
      // END LOCALIZATION COMMENT
      { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },

      { "SEND_IM", "\u05e9\u05dc\u05d7 \u05d4\u05d5\u05d3\u05e2\u05d4 \u05de\u05d9\u05d9\u05d3\u05d9\u05ea" },
      { "SEND_IM_DESCRIPTION", "\u05e9\u05d5\u05dc\u05d7 \u05d4\u05d5\u05d3\u05e2\u05d4 \u05de\u05d9\u05d9\u05d3\u05d9\u05ea" },
      { "START_PHONE_CONFERENCE", "\u05d4\u05ea\u05d7\u05dc \u05d5\u05e2\u05d9\u05d3\u05ea \u05d8\u05dc\u05e4\u05d5\u05e0\u05d9\u05ea" },
      { "START_PHONE_CONFERENCE_DESCRIPTION", "\u05de\u05ea\u05d7\u05d9\u05dc \u05d5\u05e2\u05d9\u05d3\u05ea \u05d8\u05dc\u05e4\u05d5\u05e0\u05d9\u05ea" },
      { "CHANGE_EXTAPP_CREDENTIALS", "\u05e9\u05e0\u05d4 \u05e4\u05e8\u05d8\u05d9 \u05d0\u05d9\u05de\u05d5\u05ea" },
      { "CHANGE_EXTAPP_CRED_DESCRIPTION", "\u05de\u05e9\u05e0\u05d4 \u05e4\u05e8\u05d8\u05d9 \u05d0\u05d9\u05de\u05d5\u05ea \u05e9\u05dc \u05d9\u05d9\u05e9\u05d5\u05dd \u05d7\u05d9\u05e6\u05d5\u05e0\u05d9" },
      

      { "STATUS_AVAILABLE", "\u05d6\u05de\u05d9\u05df" },
      { "STATUS_AWAY", "\u05dc\u05d0 \u05d6\u05de\u05d9\u05df" },
      { "STATUS_DO_NOT_DISTURB", "\u05dc\u05d0 \u05dc\u05d4\u05e4\u05e8\u05d9\u05e2" },
      { "STATUS_OFFLINE", "\u05dc\u05d0 \u05de\u05e7\u05d5\u05d5\u05df" },
      { "STATUS_ERROR", "\u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d0\u05d9\u05e0\u05d5 \u05d6\u05de\u05d9\u05df" },

      { "FAILED_TO_INITIALIZE_CALL",
        "\u05d0\u05ea\u05d7\u05d5\u05dc \u05d4\u05e9\u05d9\u05d7\u05d4 \u05e0\u05db\u05e9\u05dc." +
        " \u05dc\u05e7\u05d1\u05dc\u05ea \u05e4\u05e8\u05d8\u05d9\u05dd, \u05e4\u05e0\u05d4 \u05dc\u05de\u05e0\u05d4\u05dc\u05df \u05d4\u05de\u05e2\u05e8\u05db\u05ea." },
      { "FAILED_TO_INITIATE_ACTION",
        "\u05d0\u05ea\u05d7\u05d5\u05dc \u05d4\u05e4\u05e2\u05d5\u05dc\u05d4 \u05e0\u05db\u05e9\u05dc." +
        " \u05dc\u05e7\u05d1\u05dc\u05ea \u05e4\u05e8\u05d8\u05d9\u05dd, \u05e4\u05e0\u05d4 \u05dc\u05de\u05e0\u05d4\u05dc\u05df \u05d4\u05de\u05e2\u05e8\u05db\u05ea." },

      { "NOT_A_SUBCLASS", "\u05dc\u05d0 \u05de\u05d0\u05ea\u05d7\u05dc \u05d0\u05ea RtcAction {0} \u05db\u05d9\u05d5\u05d5\u05df \u05e9\u05d0\u05d9\u05e0\u05d5 \u05d4\u05e8\u05d7\u05d1\u05d4 \u05e9\u05dc RtcAction" },
      { "NOT_A_SUBCLASS.MSGID",          "WCS-04901" },
      { "NOT_A_SUBCLASS.CAUSE",          "Specified class does not extend from RtcAction." },
      { "NOT_A_SUBCLASS.ACTION",         "Ensure that the specified class is a proper subclass of RtcAction." },
      { "NOT_A_SUBCLASS.TYPE",           "WARNING" },

        { "RTCACTION_INSTANTIATION_FAILED", "\u05e0\u05db\u05e9\u05dc \u05d0\u05ea\u05d7\u05d5\u05dc RtcAction {0}" },
        { "RTCACTION_INSTANTIATION_FAILED.MSGID",          "WCS-04902" },
        { "RTCACTION_INSTANTIATION_FAILED.CAUSE",          "Unable to instantiate the supplied RtcAction subclass." },
        { "RTCACTION_INSTANTIATION_FAILED.ACTION",         "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
        { "RTCACTION_INSTANTIATION_FAILED.TYPE",           "WARNING" },
      { "RTC_CONFIGURATION_EXCEPTION", "ADFConfig \u05d0\u05d9\u05e0\u05d5 \u05de\u05db\u05d9\u05dc \u05d0\u05ea \u05e4\u05e8\u05d8\u05d9 rtc-config \u05e2\u05dd namespace: {0}." },
      { "RTC_CONFIGURATION_EXCEPTION.MSGID",          "WCS-04903" },
      { "RTC_CONFIGURATION_EXCEPTION.CAUSE",          "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
      { "RTC_CONFIGURATION_EXCEPTION.ACTION",         "Ensure adf-config.xml file contains rtcC:actions tag." },
      { "RTC_CONFIGURATION_EXCEPTION.TYPE",           "WARNING" },
      
      
      { "USER_PROFILE_MISSING", "\u05d0\u05d9\u05df \u05d0\u05e4\u05e9\u05e8\u05d5\u05ea \u05dc\u05e2\u05d1\u05d3 \u05d1\u05e7\u05e9\u05ea \u05e9\u05d9\u05d7\u05d4: \u05d4\u05e4\u05e8\u05d5\u05e4\u05d9\u05dc \u05e9\u05dc \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0" },
      { "USER_PROFILE_MISSING.MSGID",          "WCS-04904" },
      { "USER_PROFILE_MISSING.CAUSE",          "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
      { "USER_PROFILE_MISSING.ACTION",         "Ensure that the user profile exists in the system." },
      { "USER_PROFILE_MISSING.TYPE",           "WARNING" },
      
      { "CONTACT_INFO_MISSING", "\u05d0\u05d9\u05df \u05d0\u05e4\u05e9\u05e8\u05d5\u05ea \u05dc\u05e2\u05d1\u05d3 \u05d1\u05e7\u05e9\u05ea \u05e9\u05d9\u05d7\u05d4: \u05e4\u05e8\u05d8\u05d9 \u05d4\u05d4\u05ea\u05e7\u05e9\u05e8\u05d5\u05ea \u05e9\u05dc \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d9\u05dd" },
      { "CONTACT_INFO_MISSING.MSGID",          "WCS-04905" },
      { "CONTACT_INFO_MISSING.CAUSE",          "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
      { "CONTACT_INFO_MISSING.ACTION",         "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
      { "CONTACT_INFO_MISSING.TYPE",           "WARNING" },
      
      { "UNRECOGNIZED_CALL_METHOD", "\u05d0\u05d9\u05df \u05d0\u05e4\u05e9\u05e8\u05d5\u05ea \u05dc\u05e2\u05d1\u05d3 \u05d1\u05e7\u05e9\u05ea \u05e9\u05d9\u05d7\u05d4: \u05dc\u05d0 \u05e1\u05d5\u05e4\u05e7\u05d4 \u05e9\u05d9\u05d8\u05ea \u05e9\u05d9\u05d7\u05d4" },
      { "UNRECOGNIZED_CALL_METHOD.MSGID",          "WCS-04906" },
      { "UNRECOGNIZED_CALL_METHOD.CAUSE",          "User has supplied an incorrect call method." },
      { "UNRECOGNIZED_CALL_METHOD.ACTION",         "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
      { "UNRECOGNIZED_CALL_METHOD.TYPE",           "WARNING" },
    
      { "CALL_DOMAIN_MISSING", "\u05d0\u05d9 \u05d0\u05e4\u05e9\u05e8 \u05dc\u05e2\u05d1\u05d3 \u05d0\u05ea \u05d4\u05d1\u05e7\u05e9\u05d4 \u05dc\u05e9\u05d9\u05d7\u05d4. \u05d3\u05d5\u05de\u05d9\u05d9\u05df \u05d4\u05e9\u05d9\u05d7\u05d4 \u05dc\u05d0 \u05de\u05e6\u05d5\u05d9\u05df \u05d1\u05d7\u05d9\u05d1\u05d5\u05e8." },
      { "CALL_DOMAIN_MISSING.MSGID",          "WCS-04907" },
      { "CALL_DOMAIN_MISSING.CAUSE",          "User has selected PSTN call method but has not supplied the call.domain property." },
      { "CALL_DOMAIN_MISSING.ACTION",         "Ensure that correct call.domain has been supplied in connection/adf-config." },
      { "CALL_DOMAIN_MISSING.TYPE",           "WARNING" },
      
      { "USER_NAME_MISSING", "\u05d0\u05d9 \u05d0\u05e4\u05e9\u05e8 \u05dc\u05e2\u05d1\u05d3 \u05d0\u05ea \u05d1\u05e7\u05e9\u05ea \u05d4\u05e9\u05d9\u05d7\u05d4: \u05e9\u05dd \u05d4\u05de\u05e9\u05ea\u05de\u05e9 \u05d7\u05e1\u05e8 \u05d0\u05d5 \u05e9\u05dc\u05d0 \u05e6\u05d5\u05d9\u05df." },
      { "USER_NAME_MISSING.MSGID",          "WCS-04908" },
      { "USER_NAME_MISSING.CAUSE",          "User name is missing or it has not been provided." },
      { "USER_NAME_MISSING.ACTION",         "Ensure that correct user name is provided, contact administrator." },
      { "USER_NAME_MISSING.TYPE",           "WARNING" } 
    };



  /* For the convenience of Java programmers, we also provide
     static final String constants to identify the keys in
     this bundle. The constant values are identical to the
     keys used in the contents above. */


  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
    "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

  /**
   * Each constant's value equals its field name. Because these are compile-time constants, Java
   * copies them into calling classes at compile time. Renaming a key in the table therefore means
   * changing the constant and recompiling every caller; otherwise getString throws
   * MissingResourceException for the old key.
   */
  public static final String SEND_IM = "SEND_IM";
  public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
  public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
  public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
  public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
  public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
  
  /**
   * The five status keys have no .MSGID, .CAUSE, .ACTION or .TYPE companions, so they are plain
   * display strings rather than catalogued diagnostics.
   */
  public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
  public static final String STATUS_AWAY = "STATUS_AWAY";
  public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
  public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
  public static final String STATUS_ERROR = "STATUS_ERROR";
  
  /**
   * These two generic failure keys have neither placeholders nor companion rows, so callers fetch
   * them with getString and need no formatting arguments.
   */
  public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
  public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";

  /**
   * A Java field name cannot contain a dot. Each companion key such as NOT_A_SUBCLASS.MSGID is
   * therefore exposed under the underscore form NOT_A_SUBCLASS_MSGID, while the string value keeps
   * the dot that the table uses.
   */
  public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
  /**
   * This group's id is WCS-04901. The eight groups use consecutive, distinct ids from WCS-04901 to
   * WCS-04908, so a new group needs an id not already present in the table.
   */
  public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
  public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
  public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
  public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";

                     /**
                      * These five keys must stay in step with the five rows of their group in the
                      * table. A constant whose key has no row still compiles, but it fails at
                      * runtime when looked up.
                      */
                     public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
                     public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
                     public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
                     public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
                     public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
  /**
   * The CAUSE row of this group wraps the tag name in single quotes. MessageFormat treats single
   * quotes as escape markers, so that text reads as written only when it is fetched with getString
   * and not passed through a formatter.
   */
  public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
  public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
  public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
  public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
 
  /**
   * The message row for this key has one {0} placeholder, so a caller formatting it supplies one
   * argument, the first, which replaces {0}.
   */
  public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
  public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
  public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
  public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
  public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
  
  /**
   * Like the profile group above, this message row takes a single {0} argument, and its CAUSE and
   * ACTION rows point at the profile attribute used to read contact details.
   */
  public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
  public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
  public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
  public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
  public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
  
  /**
   * Unlike the two groups above, this message row has no placeholder, so any argument a caller
   * passes while formatting it does not appear in the text.
   */
  public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
  public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
  public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
  public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
  public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
  
  /**
   * The CAUSE and ACTION rows of this group name the call.domain property as the setting to check,
   * and its message row takes no argument.
   */
  public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
  public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
  public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
  public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
  public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
  
  /**
   * This is the last group. Every TYPE row in the table, this one included, holds WARNING, so all
   * eight diagnostic groups share one severity value.
   */
  public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
  public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
  public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
  public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
  public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}

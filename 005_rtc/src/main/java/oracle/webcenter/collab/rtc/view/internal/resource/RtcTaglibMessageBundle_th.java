/*
 * Supplies Thai display text for real-time collaboration tags, status labels and diagnostic
 * messages as a standard resource bundle. Each public constant is a lookup key whose value equals
 * its own name, and the static contents table pairs those keys with Thai text. The getContents
 * method hands that table to ListResourceBundle, which turns it into a map on the first lookup.
 * Diagnostic messages follow a fixed pattern: a base key with Thai text, plus sibling keys for an
 * identifier, a cause, an action and a severity.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Picked by ResourceBundle for the Thai locale through the _th suffix; any key absent here is
 * looked up in the parent bundle chain instead.
 */
public class RtcTaglibMessageBundle_th    extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, when it first builds its lookup map, so changes to the
     * table after that first lookup are not seen by this bundle instance.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy. A null key or value in it would make
        // the map build throw NullPointerException, and a duplicate key would leave only the later
        // entry.
        return contents;
    }  
    
    /**
     * Same text as the literal key of the first table entry, which sets that key to the string
     * "true".
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * SEND_IM and SEND_IM_DESCRIPTION map to identical Thai text here, and so do
     * START_PHONE_CONFERENCE and its description key.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five status keys label presence states. STATUS_ERROR carries a "service unavailable"
     * text rather than a presence word.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two utility messages are plain text with no placeholder and no identifier, cause,
     * action or severity sibling keys.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Base key of a diagnostic message; its Thai value contains a {0} placeholder that the caller
     * fills with the class name.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * Sibling keys use a dot where the constant name uses an underscore. For example,
     * NOT_A_SUBCLASS plus ".MSGID" gives "NOT_A_SUBCLASS.MSGID", which maps to WCS-04901 in the
     * table.
     */
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * Keys for the case where the action class is found but cannot be created; the listed action
     * asks for a default constructor.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * Its base text names the missing configuration namespace through {0}, while the cause and
     * action point to the actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * The next four message groups cover call requests that cannot be processed. Only the profile
     * and contact-info texts take a {0} user argument.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * The cause and action texts here tie the missing contact data to an ldap attribute set in the
     * connection or adf-config and in the profile.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * This base text has no placeholder, so any argument the caller passes does not appear in the
     * output.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * Raised for the PSTN call method when the call.domain property is absent, according to its
     * cause text.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * Last group; its identifier WCS-04908 ends the sequence, which runs from WCS-04901 to
     * WCS-04908 across the eight diagnostic groups.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
    
    /**
     * Each row is a key and value pair. Base and description texts are in Thai, while cause and
     * action texts stay in English, and every severity entry is WARNING. The table is
     * package-visible and not final, so code in the same package could reassign it before the
     * first lookup.
     */
    static Object[][] contents =
    {
        //START OJDL MESSAGEID MIGRATION VERSION
        {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
        //END OJDL MESSAGEID MIGRATION VERSION
          
        //View Taglib Messages
        {SEND_IM, "ส่งข้อความทันที"},
        {SEND_IM_DESCRIPTION, "ส่งข้อความทันที"},
        {START_PHONE_CONFERENCE, "เริ่มต้นการประชุมทางโทรศัพท์"},
        {START_PHONE_CONFERENCE_DESCRIPTION, "เริ่มต้นการประชุมทางโทรศัพท์"},
        {CHANGE_EXTAPP_CREDENTIALS, "เปลี่ยนชื่อผู้ใช้และรหัสผ่าน"},
        {CHANGE_EXTAPP_CRED_DESCRIPTION, "เปลี่ยนชื่อผู้ใช้และรหัสผ่านของแอปพลิเคชันภายนอก"},
        {STATUS_AVAILABLE, "ใช้ได้"},
        {STATUS_AWAY, "ไม่อยู่"},
        {STATUS_DO_NOT_DISTURB, "ห้ามรบกวน"},
        {STATUS_OFFLINE, "ออฟไลน์"},
        {STATUS_ERROR, "เซอร์วิสไม่สามารถใช้งานได้"},
        
        //Utility Messages
        {FAILED_TO_INITIALIZE_CALL, "การเริ่มต้นการติดต่อล้มเหลว โปรดติดต่อผู้ดูแลระบบเพื่อดูรายละเอียด"},
        {FAILED_TO_INITIATE_ACTION, "ไม่สามารถเริ่มต้นการดำเนินการ โปรดติดต่อผู้ดูแลระบบเพื่อดูรายละเอียด"},
    
        //Diagnostics Messages
        //NOT_A_SUBCLASS
        {NOT_A_SUBCLASS, "ไม่ได้เริ่มต้น RtcAction {0} เนื่องจากไม่ได้ขยายจาก RtcAction"},
          {NOT_A_SUBCLASS_MSGID, "WCS-04901"},
        {NOT_A_SUBCLASS_CAUSE, "Specified class does not extend from RtcAction."},
        {NOT_A_SUBCLASS_ACTION, "Ensure that the specified class is a proper subclass of RtcAction."},
        {NOT_A_SUBCLASS_TYPE, "WARNING"},
        
        //RTCACTION_INSTANTIATION_FAILED
        {RTCACTION_INSTANTIATION_FAILED, "ไม่สามารถเริ่มต้น RtcAction {0}"},
          {RTCACTION_INSTANTIATION_FAILED_MSGID, "WCS-04902"},
        {RTCACTION_INSTANTIATION_FAILED_CAUSE, "Unable to instantiate the supplied RtcAction subclass."},
        {RTCACTION_INSTANTIATION_FAILED_ACTION, "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
        {RTCACTION_INSTANTIATION_FAILED_TYPE, "WARNING"},
        
        //RTC_CONFIGURATION_EXCEPTION
        {RTC_CONFIGURATION_EXCEPTION, "ADFConfig ไม่มีรายละเอียด rtc-config ที่มีเนมสเปซ: {0}"},
          {RTC_CONFIGURATION_EXCEPTION_MSGID, "WCS-04903"},
        {RTC_CONFIGURATION_EXCEPTION_CAUSE, "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {RTC_CONFIGURATION_EXCEPTION_ACTION, "Ensure adf-config.xml file contains rtcC:actions tag."},
        {RTC_CONFIGURATION_EXCEPTION_TYPE, "WARNING"},
        
        //USER_PROFILE_MISSING
        {USER_PROFILE_MISSING, "ไม่สามารถประมวลผลคำขอเรียก: ไม่พบโปรไฟล์ผู้ใช้สำหรับผู้ใช้ {0}"},
          {USER_PROFILE_MISSING_MSGID, "WCS-04904"},
        {USER_PROFILE_MISSING_CAUSE, "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
        {USER_PROFILE_MISSING_ACTION, "Ensure that the user profile exists in the system."},
        {USER_PROFILE_MISSING_TYPE, "WARNING"},
        
        //CONTACT_INFO_MISSING
        {CONTACT_INFO_MISSING, "ไม่สามารถประมวลผลคำขอเรียก: ไม่พบข้อมูลติดต่อสำหรับผู้ใช้ {0}"},
          {CONTACT_INFO_MISSING_MSGID, "WCS-04905"},
        {CONTACT_INFO_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
        {CONTACT_INFO_MISSING_ACTION, "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
        {CONTACT_INFO_MISSING_TYPE, "WARNING"},
        
        //UNRECOGNIZED_CALL_METHOD
        {UNRECOGNIZED_CALL_METHOD, "ไม่สามารถประมวลผลคำขอเรียก: ระบุวิธีการติดต่อไม่ถูกต้อง"},
          {UNRECOGNIZED_CALL_METHOD_MSGID, "WCS-04906"},
        {UNRECOGNIZED_CALL_METHOD_CAUSE, "User has supplied an incorrect call method."},
        {UNRECOGNIZED_CALL_METHOD_ACTION, "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
        {UNRECOGNIZED_CALL_METHOD_TYPE, "WARNING"},
        
        //CALL_DOMAIN_MISSING
        {CALL_DOMAIN_MISSING, "ไม่สามารถประมวลผลคำขอเรียก: ไม่ได้ระบุโดเมนการเรียกในการเชื่อมต่อ"},
          {CALL_DOMAIN_MISSING_MSGID, "WCS-04907"},
        {CALL_DOMAIN_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the call.domain property."},
        {CALL_DOMAIN_MISSING_ACTION, "Ensure that correct call.domain has been supplied in connection/adf-config."},
        {CALL_DOMAIN_MISSING_TYPE, "WARNING"},
        
        //USER_NAME_MISSING
        {USER_NAME_MISSING, "ไม่สามารถประมวลผลคำขอเรียก: ชื่อผู้ใช้ขาดหายไปหรือไม่ได้ระบุไว้"},
          {USER_NAME_MISSING_MSGID, "WCS-04908"},
        {USER_NAME_MISSING_CAUSE, "User name is missing or it has not been provided."},
        {USER_NAME_MISSING_ACTION, "Ensure that correct user name is provided, contact administrator."},
        {USER_NAME_MISSING_TYPE, "WARNING"}
    };


}

package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The message bundle associated with RTC taglib.
 */
public class RtcTaglibMessageBundle extends ListResourceBundle
{
	/**
	 * The key marking this bundle as a message id suffix resource bundle.
	 */
	public static final String  ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
	/**
	 * The key for resource 'Send Instant Message' which is used to
	 * programmatically initiate an IM communication.
	 */
	public static final String  SEND_IM = "SEND_IM";
	/**
	 * The description for the resource which may be used to provide
	 * a better visual display of the available actions.
	 */
	public static final String  SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
	/**
	 * The key for resource 'Start Phone Conference' which is used to
	 * programmatically initiate an phone communication.
	 */
	public static final String  START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
	/**
	 * The description for the resource which may be used to provide
	 * a better visual display of the available actions.
	 */
	public static final String  START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
	/**
	 * The key for resource 'Change Credentials' which is used to
	 * programmatically change the external application credentials.
	 */
	public static final String  CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
	/**
	 * The description for the resource which may be used to provide
	 * a better visual display of the available actions.
	 */
	public static final String  CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
	/**
	 * The key for resource 'Available' which is used to display
	 * 'Available' info message to the user when status of the user is
	 * available.
	 */
	public static final String  STATUS_AVAILABLE = "STATUS_AVAILABLE";
	/**
	 * The key for resource 'Away' which is used to display
	 * 'Away' info message to the user when status of the user has been
	 * set to away.
	 */
	public static final String  STATUS_AWAY = "STATUS_AWAY";
	/**
	 * The key for resource 'Do not disturb' which is used to display
	 * 'Do not disturb' info message to the user when status of the user has
	 * been set to DND.
	 */
	public static final String  STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
	/**
	 * The key for resource 'Offline' which is used to display
	 * 'Offline' info message to the user when status of the user has
	 * been set to offline.
	 */
	public static final String  STATUS_OFFLINE = "STATUS_OFFLINE";
	/**
	 * The key for resource 'Service Not Available' which is used to display
	 * 'Service Not Available' info message to the user when status of the user
	 * cannot be polled.
	 */
	public static final String  STATUS_ERROR = "STATUS_ERROR";
	/**
	 * The key for resource 'Call initialization failed, please contact
	 * system administrator for details.' which is used to display
	 * 'Call initialization failed, please contact
	 * system administrator for details.' info message when the call initialization
	 * fails for the communication action.
	 */
	public static final String  FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
	/**
	 * The key for resource 'Failed to initiate action, please contact system
	 * administrator for details.' which is used to display
	 * 'Failed to initiate action, please contact system administrator for details'
	 * info message when the call fails for the communication action.
	 */
	public static final String  FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
	/**
	 * The key for resource 'WCS-04901' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #NOT_A_SUBCLASS}.
	 */
	public static final String  NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
	/**
	 * The key for resource 'Specified class does not extend from RtcAction.' which is used to display
	 * the error cause to the user along with the formatted text message
	 * {@link #NOT_A_SUBCLASS}.
	 */
	public static final String  NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
	/**
	 * The key for resource 'Ensure that the specified class is a proper subclass
	 * of RtcAction.' which is used to display
	 * the error causes and suggested actions to the user along with
	 * the formatted text message
	 * {@link #NOT_A_SUBCLASS}.
	 */
	public static final String  NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message {@link #NOT_A_SUBCLASS}.
	 */
	public static final String  NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
	/**
	 * The key for resource 'Not initializing RtcAction {0} as it does not extend from RtcAction'
	 * which is used as a formatted text message for logging, error stating that action is not
	 * being instantiated.
	 */
	public static final String  NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
	/**
	 * The key for resource 'WCS-04902' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #RTCACTION_INSTANTIATION_FAILED}.
	 */
	public static final String  RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
	/**
	 * The key for resource 'Unable to instantiate the supplied RtcAction subclass.' 
	 * which is used to display
	 * the error cause to the user along with the formatted text message
	 * {@link #RTCACTION_INSTANTIATION_FAILED}.
	 */
	public static final String  RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
	/**
	 * The key for resource 'Ensure that the specified class is a proper subclass of
	 * RtcAction, and provides a default constructor.' 
	 * which is used to display
	 * the error causes and suggested actions to the user along with
	 * the formatted text message
	 * {@link #RTCACTION_INSTANTIATION_FAILED}.
	 */
	public static final String  RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #RTCACTION_INSTANTIATION_FAILED}.
	 */
	public static final String  RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
	/**
	 * The key for resource 'Failed to initialize RtcAction {0}' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
	/**
	 * The key for resource 'WCS-04903' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #RTC_CONFIGURATION_EXCEPTION}.
	 */
	public static final String  RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
	/**
	 * The key for resource 'The RTC actions tag 'rtcC:actions' might be missing in
	 * ADFConfig.' which is used to display
	 * the error causes to the user along with
	 * the formatted text message
	 * {@link #RTC_CONFIGURATION_EXCEPTION}.
	 */
	public static final String  RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
	/**
	 * The key for resource 'Ensure adf-config.xml file contains rtcC:actions tag.' which is used to display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #RTC_CONFIGURATION_EXCEPTION}.
	 */
	public static final String  RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #RTC_CONFIGURATION_EXCEPTION}.
	 */
	public static final String  RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
	/**
	 * The key for resource 'ADFConfig does not contain rtc-config details with
	 * namespace : {0}.' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
	/**
	 * The key for resource 'WCS-04904' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #USER_PROFILE_MISSING}.
	 */
	public static final String  USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
	/**
	 * The key for resource 'User has selected PSTN call method but its profile
	 * cannot be found for the user to read the contact number.' which is used
	 * to display
	 * the error causes to the user along with
	 * the formatted text message
	 * {@link #USER_PROFILE_MISSING}.
	 */
	public static final String  USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
	/**
	 * The key for resource 'Ensure that the user profile exists in the system.'
	 * which is used display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #USER_PROFILE_MISSING}.
	 */
	public static final String  USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #USER_PROFILE_MISSING}.
	 */
	public static final String  USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
	/**
	 * The key for resource 'Cannot process call request : User Profile for
	 * user {0} not found' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
	/**
	 * The key for resource 'WCS-04905' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #CONTACT_INFO_MISSING}.
	 */
	public static final String  CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
	/**
	 * The key for resource 'User has selected PSTN call method but has not supplied
	 * the correct ldap attribute to read the contact information.' which is used
	 * to display the error causes to the user along with the formatted text
	 * message {@link #CONTACT_INFO_MISSING}.
	 */
	public static final String  CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
	/**
	 * The key for resource 'Ensure that correct ldap attribute has been supplied in
	 * connection/adf-config and its value has been set in the profile.' which is used display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #CONTACT_INFO_MISSING}.
	 */
	public static final String  CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #CONTACT_INFO_MISSING}.
	 */
	public static final String  CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
	/**
	 * The key for resource 'Cannot process call request : Contact information
	 * for user {0} not found' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
	/**
	 * The key for resource 'WCS-04906' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #UNRECOGNIZED_CALL_METHOD}.
	 */
	public static final String  UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
	/**
	 * The key for resource 'User has supplied an incorrect call method.'
	 * which is used
	 * to display the error causes to the user along with the formatted text
	 * message {@link #UNRECOGNIZED_CALL_METHOD}.
	 */
	public static final String  UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
	/**
	 * The key for resource 'Ensure that correct call method is supplied.
	 * Refer to the documentation to find the supported call methods.' which
	 * is used display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #UNRECOGNIZED_CALL_METHOD}.
	 */
	public static final String  UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #UNRECOGNIZED_CALL_METHOD}.
	 */
	public static final String  UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
	/**
	 * The key for resource 'Cannot process call request : Incorrect call
	 * method supplied' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
	/**
	 * The key for resource 'WCS-04907' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #CALL_DOMAIN_MISSING}.
	 */
	public static final String  CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
	/**
	 * The key for resource 'User has selected PSTN call method but has not 
	 * supplied the call.domain property.'
	 * which is used
	 * to display the error causes to the user along with the formatted text
	 * message {@link #CALL_DOMAIN_MISSING}.
	 */
	public static final String  CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
	/**
	 * The key for resource 'Ensure that correct call.domain has been supplied in
	 * connection/adf-config.' which is used display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #CALL_DOMAIN_MISSING}.
	 */
	public static final String  CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #CALL_DOMAIN_MISSING}.
	 */
	public static final String  CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
	/**
	 * The key for resource 'Cannot process call request : Call domain not 
	 * specified in connection.' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
	/**
	 * The key for resource 'WCS-04908' which is used to display
	 * the WCS message id, to the user, along with the formatted text message
	 * {@link #USER_NAME_MISSING}.
	 */
	public static final String  USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
	/**
	 * The key for resource 'User name is missing or it has not been provided.'
	 * which is used
	 * to display the error causes to the user along with the formatted text
	 * message {@link #USER_NAME_MISSING}.
	 */
	public static final String  USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
	/**
	 * The key for resource 'Ensure that correct user name is provided, contact
	 * administrator.' which is used display
	 * the suggested actions to the user along with
	 * the formatted text message
	 * {@link #USER_NAME_MISSING}.
	 */
	public static final String  USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
	/**
	 * The key for resource 'WARNING' which is used to state the severity
	 * of the error, along with the formatted text message
	 * {@link #USER_NAME_MISSING}.
	 */
	public static final String  USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
	/**
	 * The key for resource 'Cannot process call request : User name is missing
	 * or not provided.' which is used
	 * as a formatted text message for logging purposes.
	 */
	public static final String  USER_NAME_MISSING = "USER_NAME_MISSING";
	
	/**
	 * Returns the contents of this resource bundle.
	 * 
	 * @return the array of key-value pairs.
	 */
	@Override
	public Object[][] getContents()
	{
		// The same static array is returned on every call, so any change made to it is seen by
		// every later lookup in this bundle.
		return contents;
	}

	/**
	 * The contents of this resource bundle.
	 */
	static Object[][] contents = {
		//Marks this bundle as a message id suffix resource bundle
		{ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE, "true"},
		/**
		 * The resource keys
		 */
		{SEND_IM, "Send Instant Message"},
		{SEND_IM_DESCRIPTION, "Sends an Instant Message"},
		{START_PHONE_CONFERENCE, "Start Phone Conference"},
		{START_PHONE_CONFERENCE_DESCRIPTION, "Starts a phone conference"},
		{CHANGE_EXTAPP_CREDENTIALS, "Change Credentials"},
		{CHANGE_EXTAPP_CRED_DESCRIPTION, "Changes external app credentials"},
		{STATUS_AVAILABLE, "Available"},
		{STATUS_AWAY, "Away"},
		{STATUS_DO_NOT_DISTURB, "Do not disturb"},
		{STATUS_OFFLINE, "Offline"},
		{STATUS_ERROR, "Service Not Available"},
		{FAILED_TO_INITIALIZE_CALL, "Call initialization failed, please contact system administrator for details."},
		{FAILED_TO_INITIATE_ACTION, "Failed to initiate action, please contact system administrator for details."},

		//The following keys contain error causes and suggestions
		{NOT_A_SUBCLASS, "Not initializing RtcAction {0} as it does not extend from RtcAction"},
		{NOT_A_SUBCLASS_MSGID, "WCS-04901"},
		{NOT_A_SUBCLASS_CAUSE, "Specified class does not extend from RtcAction."},
		{NOT_A_SUBCLASS_ACTION, "Ensure that the specified class is a proper subclass of RtcAction."},
		{NOT_A_SUBCLASS_TYPE, "WARNING"},

		{RTCACTION_INSTANTIATION_FAILED, "Failed to initialize RtcAction {0}"},
		{RTCACTION_INSTANTIATION_FAILED_MSGID, "WCS-04902"},
		{RTCACTION_INSTANTIATION_FAILED_CAUSE, "Unable to instantiate the supplied RtcAction subclass."},
		{RTCACTION_INSTANTIATION_FAILED_ACTION, "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
		{RTCACTION_INSTANTIATION_FAILED_TYPE, "WARNING"},
		{RTC_CONFIGURATION_EXCEPTION, "ADFConfig does not contain rtc-config details with namespace : {0}."},
		{RTC_CONFIGURATION_EXCEPTION_MSGID, "WCS-04903"},
		{RTC_CONFIGURATION_EXCEPTION_CAUSE, "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
		{RTC_CONFIGURATION_EXCEPTION_ACTION, "Ensure adf-config.xml file contains rtcC:actions tag."},
		{RTC_CONFIGURATION_EXCEPTION_TYPE, "WARNING"},
		{USER_PROFILE_MISSING, "Cannot process call request : User Profile for user {0} not found"},
		{USER_PROFILE_MISSING_MSGID, "WCS-04904"},
		{USER_PROFILE_MISSING_CAUSE, "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
		{USER_PROFILE_MISSING_ACTION, "Ensure that the user profile exists in the system."},
		{USER_PROFILE_MISSING_TYPE, "WARNING"},
		{CONTACT_INFO_MISSING, "Cannot process call request : Contact information for user {0} not found"},
		{CONTACT_INFO_MISSING_MSGID, "WCS-04905"},
		{CONTACT_INFO_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
		{CONTACT_INFO_MISSING_ACTION, "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
		{CONTACT_INFO_MISSING_TYPE, "WARNING"},
		{UNRECOGNIZED_CALL_METHOD, "Cannot process call request : Incorrect call method supplied"},
		{UNRECOGNIZED_CALL_METHOD_MSGID, "WCS-04906"},
		{UNRECOGNIZED_CALL_METHOD_CAUSE, "User has supplied an incorrect call method."},
		{UNRECOGNIZED_CALL_METHOD_ACTION, "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
		{UNRECOGNIZED_CALL_METHOD_TYPE, "WARNING"},
		{CALL_DOMAIN_MISSING, "Cannot process call request : Call domain not specified in connection."},
		{CALL_DOMAIN_MISSING_MSGID, "WCS-04907"},
		{CALL_DOMAIN_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the call.domain property."},
		{CALL_DOMAIN_MISSING_ACTION, "Ensure that correct call.domain has been supplied in connection/adf-config."},
		{CALL_DOMAIN_MISSING_TYPE, "WARNING"},
		{USER_NAME_MISSING, "Cannot process call request : User name is missing or not provided."},
		{USER_NAME_MISSING_MSGID, "WCS-04908"},
		{USER_NAME_MISSING_CAUSE, "User name is missing or it has not been provided."},
		{USER_NAME_MISSING_ACTION, "Ensure that correct user name is provided, contact administrator."},
		{USER_NAME_MISSING_TYPE, "WARNING"},
		//end of table
	};
	
}

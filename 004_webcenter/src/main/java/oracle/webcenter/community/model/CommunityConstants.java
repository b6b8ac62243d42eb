/*
 * String constants for the community model: the XML namespace, metadata file names and repository
 * paths, default page paths, request parameter names, attribute keys and a date pattern, dialog
 * view ids, and workflow web service endpoint paths.
 */
package oracle.webcenter.community.model;

/**
 * Community API Model constants.
 */
public final class CommunityConstants {

  public static final String NAMESPACE = "http://xmlns.oracle.com/webcenter/spaces";
  
  public static final String COMMUNITY_METADATA_FILE        = "space.xml";
  public static final String COMMUNITY_METADATA_SCHEMA      = "space.xsd";
  public static final String COMMUNITY_PREFERENCE_METADATA_FILE =
      "space-preferences.xml";
  
  public static final String COMMUNITY_MDS_ROOT = "/oracle/webcenter/space/metadata/";
  /**
   * The root already ends with a slash, so plain concatenation gives
   * "/oracle/webcenter/space/metadata/spaces" with no doubled or missing separator.
   */
  public static final String COMMUNITY_METADATA_DIR = COMMUNITY_MDS_ROOT + "spaces";
  public static String ROOT_ELEMENT = "space";
  
  //WC Community Pages
  public static final String DEFAULT_UNAUTH_PAGE = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx";
  /**
   * This and the next two page paths share the unauthorised page's scoped directory and differ
   * only in the final file name.
   */
  public static final String DEFAULT_SELFREG_PAGE = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx";
  public static final String DEFAULT_SIDEBAR_PAGE = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceSideBar.jspx";
  public static final String DEFAULT_OFFLINE_PAGE = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/OfflinePage.jspx";

  //WC Community Parameters
  public static final String COMMUNITY_NAME_CONSTANT = "communityName";
  public static final String OPEN_PAGE_IN_EDIT_MODE = "editMode";
  public static final String COMMUNITY_ROLE = "role";
  public static final String COMMUNITY_SHOW_ERRORS = "showErrors";
  public static final String COMMUNITY_SHOW_CONFIRMATION = "showConfirmation";
  public static final String BLANK_STRING = "";

  public static final String DEFAULT_CREATE_MEMBER_ROLE = "viewer";

  /**
   * These attribute keys mix capitalised ("Name", "CreatedDate") and lower-case ("description")
   * spellings, and Java string equality is case-sensitive, so keep each spelling exactly as
   * written.
   */
  public static final String COMMUNITY_NAME = "Name";
  public static final String COMMUNITY_DESCRIPTION = "description";
  public static final String COMMUNITY_CREATED_DATE = "CreatedDate";
  public static final String COMMUNITY_CREATOR_NAME = "CreatedBy";
  public static final String COMMUNITY_SEARCH_LIKE_KEYWORD = "LIKE";
  public static final String COMMUNITY_UPDATED_DATE = "UpdatedDate";
  /**
   * With this pattern, month 3 and day 7 are zero-padded to "03/07", followed by a slash and a
   * four-digit year.
   */
  public static final String COMMUNITY_UPDATED_DATE_FORMAT = "MM/dd/yyyy";

  public static final String COMMUNITY_CREATION_DIALOG_VIEWID = "/oracle/webcenter/community/view/pages/mgmt/createNewCommunity.jspx";
  public static final String COMMUNITY_OPENER_DIALOG_VIEWID = "/oracle/webcenter/community/view/pages/switcher/CommunityOpenerDialog.jspx";
  public static final String COMMUNITY_RENAME_DIALOG_VIEWID = "/oracle/webcenter/community/view/pages/mgmt/RenameCommunity.jspx";

  /**
   * The value starts with a slash, so appending it to a base path that has no trailing slash
   * yields one separator.
   */
  public static final String COMMUNITY_WEB_SERVICE_NAME = "/CommunityWebService";
  
  //Workflow web service endpoints
  public static final String COMMUNITY_SUBSCRIPTION_WEBSERVICE_ENDPOINT =
      "/fabric/WebCenterWorkflows/CommunityWorkflows/Subscribe";
  /**
   * The subscribe, unsubscribe, invitation and message endpoints share the prefix
   * "/fabric/WebCenterWorkflows/CommunityWorkflows/" and differ only in the last path segment.
   */
  public static final String COMMUNITY_UNSUBSCRIPTION_WEBSERVICE_ENDPOINT =
      "/fabric/WebCenterWorkflows/CommunityWorkflows/Unsubscribe";
  
  public static final String COMMUNITY_INVITE_WEBSERVICE_ENDPOINT =
      "/fabric/WebCenterWorkflows/CommunityWorkflows/Invitation";
  
public static final String GENERIC_MESSAGE_WEBSERVICE_ENDPOINT = "/fabric/WebCenterWorkflows/CommunityWorkflows/Message";
      
  /* Key of the property holding the display name used for group spaces. */
  public static final String GRP_SPACE_DISPLAY_NAME = "groupSpaceDisplayName";
}

/*
 * Supplies the English text for a design-time tool's portal resource features as a list-based
 * resource bundle. One static table pairs each lookup key with a display string, and getContents
 * hands that table to ListResourceBundle, which turns it into a lookup map the first time a key is
 * looked up. The public String constants after the table repeat the key texts, so callers can name
 * a key by constant instead of retyping the literal. A caller resolves text by passing one of
 * those constants to getString on the loaded bundle. Any {n} placeholders in the returned text
 * stay unfilled until the caller formats them. The table is built once, when the class
 * initializes.
 */
package oracle.webcenter.portal.dt.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class by its fully qualified name as base name and creates
 * it through the implicit public no-argument constructor. Adding only constructors that take
 * arguments would therefore stop it loading. Locale variants would be classes with a locale suffix
 * on this name in the same package. getBundle chains them so that a key missing from a variant
 * falls back to the text here.
 */
public class WebCenterPortalDTBundle extends ListResourceBundle {
    /**
     * ListResourceBundle declares getContents abstract, so this override is required. The
     * annotation makes the compiler reject a misspelled name or a wrong signature instead of
     * silently adding an unrelated method.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, the same object on every call. ListResourceBundle reads
        // it once per instance, when the first getObject, getString or getKeys call builds the
        // lookup map. The rows are complete by then, because the static initializer finishes
        // before any instance can exist.
        return contents;
    }
    /**
     * Each inner array is a pair: element 0 is the key passed to getString, and element 1 is the
     * text returned. A key must match its constant below exactly, case included. A lookup whose
     * key has no row here or in a parent bundle throws MissingResourceException. Neither element
     * may be null, because building the lookup map throws NullPointerException on a null key or
     * value. If a key appeared twice, the later row would replace the earlier one in the map, so
     * row order matters only in that case. Every value is a String, so getString never fails with
     * a cast error here.
     */
    static Object[][] contents = {
        {
            "PORTAL",
            "Portal"}
        , {
            "PORTAL_EXT_NAME",
            "WebCenter Portal - Framework"},
        {
            "PORTAL_EXT_OWNER",
            "Sample Vendor"},
        {
            "PORTAL_TECH_SCOPE",
            "WebCenter Portal - Framework"},
        {
            "PORTAL_TECH_SCOPE_DESC",
            "The Portal Framework is part of the Oracle WebCenter Portal: Framework. It provides the technologies to build customized portal applications utilizing Web 2.0 services."},
        {
            "PORTAL_TEMPLATE_PANEL_HEADER",
            "<html>Your new application can be initialized with some standard features that are commonly required by a Portal application, such as: "
                                            + "<ul style=\"list-style-type:none\"> " + "<li>- Site navigations " + "<li>- Runtime customization "
                                            + "<li>- Delegated administration of portal resources at runtime "
                                            + "<li>- Pre-configured security settings</ul> If you do not want these features pre-configured, you will start with an empty application. "
                                            + "You can then add the WebCenter services and capabilities you require.</html>"},
        {
            "PORTAL_TEMPLATE_PANEL_GRANT_HEADER",
            "Decide whether to automatically grant \"view\" access on taskflows and pages to a special test-all role so you can test your application before creating ADF policy grants."},
        {
            "PORTAL_TEMPLATE_PANEL_CONFIGURE_CHECKBOX",
            "&Configure the application with standard Portal features"},
        {
            "PORTAL_TEMPLATE_PANEL_GRANT_CHECKBOX",
            "&Enable automatic grants to all objects"},
        {
            "CREATE_SITE_RESOURCE",
            "Create Portal Resource..."},
        {
            "CREATE_SITE_RESOURCE_TITLE",
            "Create Portal Resource"},
        {
            "ADD_UPDT_SITE_RESOURCE_TITLE",
            "Update Portal Resource Registry"},
        {
            "UPDATE_SITE_RESOURCE",
            "Update Portal Resource..."},
        {
            "UPDATE_SITE_RESOURCE_TITLE",
            "Update Portal Resource"},
        {
            "REMOVE_SITE_RESOURCE",
            "Remove Portal Resource..."},
        {
            "REMOVE_SITE_RESOURCE_TITLE",
            "Remove Portal Resource"},
        {
            "EXPORT_SITE_RESOURCE",
            "Export Portal Resource..."},
        {
            "EXPORT_SITE_RESOURCE_TITLE",
            "Export Portal Resource"},
        {
            "IMPORT_SITE_RESOURCE",
            "Import Portal Resource..."},
        {
            "UPLOAD_SITE_RESOURCE",
            "Upload Portal Resource to server..."},
        {
            "DOWNLOAD_SITE_RESOURCE",
            "Download Portal Resource from server..."},
        {
            "IMPORT_SITE_RESOURCE_TITLE",
            "Import Portal Resource"},
        {
            "ERROR_SITE_RES_DIALOG_TITLE",
            "Portal Resources"},
        {
            "ERROR_SITE_RES_DIALOG_INIT",
            "Error while initializing the Portal Resources dialog."},
        {
            "ERROR_SITE_RES_CTX_MENU",
            "Error while adding the context menu items for portal resources."},
        {
            "ERROR_SITE_RES_ADD_UPDT",
            "Unable to update the resource registry while creating or updating a portal resource."},
        {
            "ERROR_SITE_RES_MGR",
            "Error creating Resource Manager for portal resources."},
        {
            "ERROR_SITE_RES_DEL",
            "Error while deleting portal resource entry."},
        {
            "ERROR_SITE_RES_EXP",
            "Error while exporting portal resource entry."},
        {
            "ERROR_SITE_RES_IMP",
            "Error while importing portal resource entry."},
        {
            "ERROR_SITE_RES_FILE_OPEN",
            "{0} is being updated as part of import and is open in the editor. Close this file and try again."},
        {
            "ERROR_SITE_RES_FIELD_NULL",
            "Values for one or more required portal resource attributes are missing. Please enter values for all the mandatory fields."},
        {
            "ERROR_SITE_RES_CUST_ATTR_NULL",
            "Values for one or more required attributes, specific to this resource type, are missing. Please enter values for all the mandatory fields."},
            {
                "ERROR_SITE_RES_NO_MANAGE_PERM",
                "When overriding the default access policy, at least one role needs to be given manage permissions. Please adjust the security settings accordingly."
            }
        , {
            "ERROR_CONT_PRES_REPOS_NULL",
            "The value for content presenter repository is missing. Configure the content repository connections for your project "
                                        + "and select the appropriate repository while updating this portal resource."},
        {
            "INVALID_ICON_URL_PATH",
            "Invalid path for the Icon URL. The path must point to an existing file under {0}, {1} or {2} folder under the Web Content root."},
        {
            "INVALID_CONT_DIR_PATH",
            "Invalid path for the Content Directory. The path must point to an existing location under {0} or {1} folder under the Web Content root."},
        {
            "INVALID_PAGE_DEF",
            "Invalid page definition for the portal resource. This could be due to one or more of the following:" + "{0} - The path or name of the page definition under ADFm source directory does not match that of the page under Web Content root "
                                        + "{1} - Entry in Databindings.cpx file does not match the page definition of the portal resource{2} - Portal resource page definition data is corrupted. Click on 'Update Portal Resource' after verifying "
                                        + "that the page definition and Databindings.cpx files are OK.{3} Check these and try again."},
        {
            "CPX_NULL_PAGEDEF_EXISTS",
            "Page definition file for portal resource exists but entry in DataBindings.cpx file could be invalid. No changes required if there is no entry in cpx file."},
        {
            "INVALID_CPX_ENTRY",
            "Invalid entry in DataBindings.cpx file for the portal resource."},
        {
            "INVALID_SITE_RES_PAGEDEF",
            "Invalid page definition entry in resource registry for the portal resource. Update the portal resource again after checking that the page definition file exists."},
        {
            "INVAL_LOC_SITE_RES_CTX_MENU",
            "Invalid path for creating the portal resource context menu."},
        {
            "ERROR_JSPX_RES_TYPE",
            "Error while fetching the portal resource type for the jspx file {0}"},
        {
            "ERROR_CONT_TYPE_LIST",
            "Error while fetching the list of content types for the content repository {0}"},
        {
            "ERROR_CONT_REPOS_LIST",
            "Error while fetching the list of content repositories"},
        {
            "INVALID_TEMPLATE_TYPE",
            "Invalid template type for this content presenter template. Delete and recreate the resource registry entry for this resource."},
        {
            "INVALID_SITE_RES_TYPE",
            "Invalid resource type. The resource type of this document does not match the type of this resource in the resource registry [{0}]. "+
            "Remove and create the portal resource entry for this resource once again."},
        {
            "ERROR_RES_TYPE",
            "Failed to determine the resource type of this xml document. Unable to update resource registry with this resource."},
        {
            "SRM_ICON_STORE_FILE_TYPES",
            "Icon File types for Resource Manager"},
        {
            "IMAGE_FILE_TYPES",
            "Image Files"},
        {
            "EXPORT_FILE_TYPES",
            "Files for Portal Resource Export"},
        {
            "IMPORT_FILE_TYPES",
            "Files for Portal Resource Import"},
        {
            "EXPORT_FILE_NAME",
            "&Export Archive File Name:"},
        {
            "IMPORT_FILE_NAME",
            "&Import Archive File Name:"},
        {
            "INCLUDE_CONTENT_DIRECTORY",
            "Include Content Directory"},
        {
            "OVERWRITE_CONTENT_DIRECTORY",
            "Overwrite Content Directory"},
        {
            "INCLUDE_CONTENT_DIRECTORY_YES",
            "Yes"}
        , {
            "INCLUDE_CONTENT_DIRECTORY_NO",
            "No"},
        {
            "INCLUDE_CONTENT_DIRECTORY_MSG",
            "<html><p>The resource selected for import references files stored in a 'content directory'. These files in the archive may overwrite "
                                        + "existing files in the target content directory."
                                        + "</p><br/> <p>Do you want to overwrite? If you choose No, only new files will be copied to the content directory.</p><br/></html>"}
        , {
            "EXPORT_IMPORT_SUCCESS_INFO",
            "Information"},
        {
            "EXPORT_ARCHIVE_SAVED_SUCCESS",
            "<html>Portal Resource Export completed successfully.<br/> Archive saved to {0}</html>"},
        {
            "SITE_RESOURCE_NAME",
            "&Resource Name:"},
        {
            "SITE_RESOURCE_DISP_NAME",
            "&Display Name:*"},
        {
            "SITE_RESOURCE_DESC",
            "D&escription:"}
        , {
            "SITE_RESOURCE_TYPE",
            "Re&source Type:*"},
        {
            "SITE_RESOURCE_ICON_URL",
            "&Icon URL:"}
        , {
            "SITE_RESOURCE_ICON_BROWSE",
            "Browse"},
        {
            "CONTENT_DIR_DESC",
            "&Content Directory:"},
        {
            "REMOVE_SITE_RES_DIALOG_MSG",
            "Are you sure you want to delete the resource registry entry for this resource?"},
        {
            "CREATE_SITE_RES_DIALOG_MSG",
            "Add a resource registry entry for this resource"},
        {
            "UPDATE_SITE_RES_DIALOG_MSG",
            "Update the resource registry entry for this resource"},
        {
            "EXPORT_SITE_RES_DIALOG_MSG",
            "Create an EAR file to export the selected resource"},
        {
            "IMPORT_SITE_RES_DIALOG_MSG",
            "Import a resource from the selected EAR file"},
        {
            "PORTAL_PROJ",
            "Portal"},
        {
            "PORTAL_PROJ_JPR",
            "Portal.jpr"},
        {
            "OK",
            "&OK"},
        {
            "CANCEL",
            "&Cancel"},
        {
            "ADD_ATTR_TITLE",
            "Attributes"},
        {
            "DEFAULT_SITE_RES_TITLE",
            "Resource Type"},
        {
            "DEFAULT_SITE_RES",
            "The jspx document is not a valid page template or content presenter template. Recognizing the resource type as a Page Style."},
        {
            "TASKFLOW_PAGE_NOT_FOUND",
            "No page ID is defined for this taskflow in the taskflow definition file. Unable to set the jspx and pageDef path for this taskflow in the resource registry."},
        {
            "PAGEDEF_NOT_FOUND",
            "No pageDef found for this portal resource. Unable to set the pageDef path for this portal resource in the resource registry."},
        {
            "HTML_PATH_NULL",
            "HTML path is not initialized"},
        {
            "CP_TEMPLATE_TYPE",
            "&Template Type:*"},
        {
            "CONTENT_REPOS_NAME",
            "&Content Repository Name:*"},
        {
            "CONTENT_REPOS_TYPE",
            "Co&ntent Type:*"},
        {
            "CONTENT_TYPE_DEF_VIEW",
            "Con&tent Type Default View:*"},
        {
            "CP_CATEGORY_ID",
            "Categ&ory ID:*"},
        {
            "CP_CATEGORY_NAME",
            "Cate&gory Name:*"},
        {
            "CP_CATEGORY_DEF_VIEW",
            "Categor&y Default View:*"},
        {
            "CP_VIEW_ID",
            "V&iew ID:*"},
        {
            "SKIN_ID",
            "Skin &ID:*"},
        {
            "SKIN_FAMILY",
            "Skin &Family:*"},
        {
            "SKIN_EXTENDS",
            "Skin &Extends:*"},
        {
            "SITE_TEMP_DISP_NAME",
            "Page Template"},
        {
            "CONT_PRES_DISP_NAME",
            "Content Presenter"},
        {
            "SKIN_DISP_NAME",
            "Skin"}
        , {
            "NAVIGATION_DISP_NAME",
            "Navigation"}
        , {
            "RES_CATLG_DISP_NAME",
            "Resource Catalog"},
        {
            "PG_STYLE_DISP_NAME",
            "Page Style"},
        {
            "TASKFLOW_DISP_NAME",
            "Task Flow"},
        {
            "TASKFLOW_STYLE_DISP_NAME",
            "Mashup Style"},
        {
            "ADD_UPDT_SUCCESS",
            "Portal Resource Created or Updated successfully"}
        , {
            "REMOVE_SUCCESS",
            "Portal Resource Deletion completed successfully"},
        {
            "EXPORT_SUCCESS",
            "Portal Resource Export completed successfully"}
        , {
            "IMPORT_SUCCESS",
            "Portal Resource Import completed successfully"},
        {
            "PROPERTIES_TAB_LABEL",
            "Properties"}
        , {
            "SECURITY_TAB_LABEL",
            "Security"}
        , {
            "ROLE_NAME",
            "Role"}
        , {
            "EDIT_ACTION_NAME",
            "Edit"}
        , {
            "UPDATE_ACTION_NAME",
            "Update"}
        , {
            "MANAGE_ACTION_NAME",
            "Manage"}
        , {
            "DEFAULT_POLICY_LABEL",
            "&Use default access policy"},
        {
            "OVERRIDE_POLICY_LABEL",
            "&Override default access policy"},
        {
            "ACCESS_POLICY_LABEL",
            "Access Policy:"}
        , {
            "NO_ROLES_LABEL",
            "no roles defined"}
        , {
            "ADD_ROLE_TOOLTIP",
            "Add permissions to new role"}
        , {
            "REMOVE_ROLE_TOOLTIP",
            "Remove permissions from role"}
        , {
            "SECURITY_METADATA_ERROR_TITLE",
            "Security Metadata Error"}
        , {
            "ERROR_LOAD_SECURITY_METADATA",
            "Error while loading security metadata"}
        , {
            "ERROR_SET_SECURITY_METADATA",
            "Error while setting security metadata"}
        , {
            "ERROR_RETRIEVING_ROLES",
            "Error retrieving roles from policy store"}
        , {
            "ERROR_UPDATING_PERMISSIONS",
            "Error updating permissions for role {0}"}
        , {
            "ERROR_REMOVING_PERMISSIONS",
            "Error removing permissions for role {0}"}
        , {
            "ERROR_ENABLING_SECURITY",
            "Exception while enabling ADF security for the application"},
        {
            "ERROR_CONFIGURE_APP",
            "Error configuring application for portal framework"},
        {
            "ERROR_REGISTERING_RESOURCES",
            "Error registering portal resources for the portal application"},
        {
            "ERROR_DEFAULT_PAGE_TEMPLATE",
            "Error reading the default page template from adf-config.xml"},
        {
            "DESIGN_TAB_LABEL",
            "Design"},
        {
            "DEFAULT_NAVIGATION_DESCRIPTION",
            "Default Navigation"},
        {
            "DEFAULT_CATALOG_DESCRIPTION",
            "Default Resource Catalog"},
        {
            "DEFAULT_SITE_TEMPLATE_DESCRIPTION",
            "Default Page Template"},
        {
            "EXC_ADD_PORTAL_MAR_DOCS",
            "Exception while trying to add portal documents to MAR: {0}"},
        {
            "ERR_DIR_NOT_VALID",
            "Directory path does not point to a valid directory: {0}"},
        {
            "ERR_FAILED_TO_UPDATE_WEBXML",
            "Failed to update web.xml with iterative development settings"},
        {
            "NULL_CREDENTIAL_MGR",
            "Credential Manager is null for the current workspace!"},
        {
            "UPLOAD_ARCHIVE",
            "Portal Resource archive created for upload: {0}"},
        {
            "UPLOAD_ARCHIVE_COMPLETE",
            "Upload of resource \"{0}\" complete. Please check the log at the following location for upload status: {1}"},
        {
            "ERROR_PORTAL_RES_UPLOAD",
            "Error uploading portal resource"},
        {
            "UPLOAD_PORTAL_RESOURCE_TITLE",
            "Upload Portal Resource"},
        {
            "ERROR_SAVING_CREDENTIALS",
            "Error saving credentials"},
        {
            "CREDENTIAL_MGR_CREATED",
            "Credential Manager created for app: {0}"},
        {
            "UPLOAD_RESOURCE_TITLE",
            "Upload Portal Resource"},
        {
            "UPOAD_RESOURCE_PROGRESS_MSG",
            "Uploading {0} to {1}..."},
        {
            "USER_CRED_TITLE",
            "User Credentials"},
        {
            "USER_CRED_INSTRUCTIONS",
            "Enter login credentials for the application user"},
        {
            "USERNAME_LABEL",
            "Username:"}
        , {
            "PASSWORD_LABEL",
            "Password:"}
        , {
            "DWNLD_INSTRUCTIONS",
            "Enter details for the Portal Resource you are downloading."},
        {
            "APPLICATION_LEVEL_RADIO_BUTTON_LABEL",
            "Application-Level Resource"}
        , {
            "SPACE_LEVEL_RADIO_BUTTON_LABEL",
            "Space-Level Resource"}
        , {
            "RES_TYPE_LABEL",
            "&Resource Type:"}
        , {
            "RES_NAME_LABEL",
            "Resource &Name:"}
        , {
            "SPACE_NAME_LABEL",
            "&Space Name:"}
        , {
            "DWNLD_RESOURCE_TITLE",
            "Download Portal Resource"}
        , {
            "DWNLD_RESOURCE_PROGRESS_MSG",
            "Downloading from {0} ..."},
        { "BROWSE_SPACES", "Browse Spaces"},
        {
            "NO_SPACES",
            "No Spaces exist"},
        {
            "RES_TYPE_ALL",
            "All"},
        {
            "DWNLD_SERVER_COMPLETE",
            "Download of resource from server complete. Please check the log at the following location for download status: {0}"},
        {
            "DWNLD_COMPLETE",
            "<html><p>Download of {0} \"{1}\" is complete. <br/> "+
                             "Please check the log at the following location for complete download status: {2} </p></html>"},
        {
            "ERROR_DWNLD_NO_ARCHIVE",
            "<html><p>Download of {0} \"{1}\" from server failed.<br/> Please check the server log or log at {2} for additional details. </p></html>"},
        {
            "ERROR_PORTAL_RES_DWNLD",
            "Error downloading portal resource:"},
        {
            "ERROR_MISSING_RES_GUID",
            "Resource ID cannot be empty. Enter Resource Internal ID specified in the About dialog for the resource in the server."},
        { "ERROR_GET_RESOURCES", "Exception getting resources:"},
        { "ERROR_GET_SCOPES", "Exception getting scopes:"},
        {
            "ERROR_INVALID_SCOPE",
            "Invalid space name entered. Click on the browse icon for list of spaces."}
        , {"RESOURCE_URN_NULL_MSG", "Resource URN is null."}
    };

    /**
     * Resources Keys
     */
    public static final String PORTAL = "PORTAL";
    /**
     * Each constant's value is the same text as its own name, so the constant and the table key it
     * selects read alike. Renaming a constant is safe only while its string still equals the first
     * element of its table row.
     */
    public static final String PORTAL_EXT_NAME = "PORTAL_EXT_NAME";
    public static final String PORTAL_EXT_OWNER = "PORTAL_EXT_OWNER";
    public static final String PORTAL_TECH_SCOPE = "PORTAL_TECH_SCOPE";
    public static final String PORTAL_TECH_SCOPE_DESC = "PORTAL_TECH_SCOPE_DESC";
    /**
     * Selects a value built from several literals joined with +. The compiler folds them into one
     * constant string, so the stored text is a single <html>...</html> block holding a <ul> of
     * four <li> items and no newline characters. Trailing spaces in the pieces, such as after
     * "such as: ", keep words apart once they are joined.
     */
    public static final String PORTAL_TEMPLATE_PANEL_HEADER = "PORTAL_TEMPLATE_PANEL_HEADER";
    public static final String PORTAL_TEMPLATE_PANEL_GRANT_HEADER = "PORTAL_TEMPLATE_PANEL_GRANT_HEADER";
    /**
     * The values for this key and the next contain an ampersand before one letter, for example
     * before "C" in "&Configure". The bundle returns the ampersand as part of the text, so any
     * special handling of it belongs to the code that shows the label.
     */
    public static final String PORTAL_TEMPLATE_PANEL_CONFIGURE_CHECKBOX = "PORTAL_TEMPLATE_PANEL_CONFIGURE_CHECKBOX";
    public static final String PORTAL_TEMPLATE_PANEL_GRANT_CHECKBOX = "PORTAL_TEMPLATE_PANEL_GRANT_CHECKBOX";

    /**
     * Five of the seven action keys in this run have a _TITLE partner whose text drops the
     * trailing "...". For example, "Create Portal Resource..." is paired with "Create Portal
     * Resource". UPLOAD_SITE_RESOURCE and DOWNLOAD_SITE_RESOURCE have no _TITLE key here.
     */
    public static final String CREATE_SITE_RESOURCE = "CREATE_SITE_RESOURCE";
    public static final String CREATE_SITE_RESOURCE_TITLE = "CREATE_SITE_RESOURCE_TITLE";
    /**
     * Its text is "Update Portal Resource Registry", which differs from
     * UPDATE_SITE_RESOURCE_TITLE's "Update Portal Resource", so the two keys are not
     * interchangeable.
     */
    public static final String ADD_UPDT_SITE_RESOURCE_TITLE = "ADD_UPDT_SITE_RESOURCE_TITLE";
    public static final String UPDATE_SITE_RESOURCE = "UPDATE_SITE_RESOURCE";
    public static final String UPDATE_SITE_RESOURCE_TITLE = "UPDATE_SITE_RESOURCE_TITLE";
    public static final String REMOVE_SITE_RESOURCE = "REMOVE_SITE_RESOURCE";
    public static final String REMOVE_SITE_RESOURCE_TITLE = "REMOVE_SITE_RESOURCE_TITLE";
    public static final String EXPORT_SITE_RESOURCE = "EXPORT_SITE_RESOURCE";
    public static final String EXPORT_SITE_RESOURCE_TITLE = "EXPORT_SITE_RESOURCE_TITLE";
    public static final String IMPORT_SITE_RESOURCE = "IMPORT_SITE_RESOURCE";
    public static final String UPLOAD_SITE_RESOURCE = "UPLOAD_SITE_RESOURCE";
    public static final String DOWNLOAD_SITE_RESOURCE = "DOWNLOAD_SITE_RESOURCE";
    public static final String IMPORT_SITE_RESOURCE_TITLE = "IMPORT_SITE_RESOURCE_TITLE";
    /**
     * Its value, "Portal Resources", is a short heading, unlike the sentence-style ERROR_SITE_RES_
     * messages after it.
     */
    public static final String ERROR_SITE_RES_DIALOG_TITLE = "ERROR_SITE_RES_DIALOG_TITLE";
    public static final String ERROR_SITE_RES_DIALOG_INIT = "ERROR_SITE_RES_DIALOG_INIT";
    public static final String ERROR_SITE_RES_CTX_MENU = "ERROR_SITE_RES_CTX_MENU";
    public static final String ERROR_SITE_RES_ADD_UPDT = "ERROR_SITE_RES_ADD_UPDT";
    public static final String ERROR_SITE_RES_MGR = "ERROR_SITE_RES_MGR";
    public static final String ERROR_SITE_RES_DEL = "ERROR_SITE_RES_DEL";
    public static final String ERROR_SITE_RES_EXP = "ERROR_SITE_RES_EXP";
    public static final String ERROR_SITE_RES_IMP = "ERROR_SITE_RES_IMP";
    /**
     * Its text opens with placeholder {0} and then calls that item a file open in the editor.
     * Callers must supply one argument, or the literal "{0}" stays in the message.
     */
    public static final String ERROR_SITE_RES_FILE_OPEN = "ERROR_SITE_RES_FILE_OPEN";
    public static final String ERROR_SITE_RES_FIELD_NULL = "ERROR_SITE_RES_FIELD_NULL";
    public static final String ERROR_SITE_RES_CUST_ATTR_NULL = "ERROR_SITE_RES_CUST_ATTR_NULL";
    /**
     * The text states a rule: with the default policy overridden, at least one role must keep
     * manage permission. Nothing in this class checks that rule; the class only holds the wording
     * shown when the rule is reported.
     */
    public static final String ERROR_SITE_RES_NO_MANAGE_PERM = "ERROR_SITE_RES_NO_MANAGE_PERM";
    /**
     * The value joins two literals, and the first ends in "project " with a trailing space.
     * Dropping that space while editing would run "project" and "and" together.
     */
    public static final String ERROR_CONT_PRES_REPOS_NULL = "ERROR_CONT_PRES_REPOS_NULL";
    /**
     * Takes three arguments in index order. For example, substituting X, Y and Z gives "...under
     * X, Y or Z folder under the Web Content root." INVALID_CONT_DIR_PATH on the next line takes
     * two arguments in the same way.
     */
    public static final String INVALID_ICON_URL_PATH = "INVALID_ICON_URL_PATH";
    public static final String INVALID_CONT_DIR_PATH = "INVALID_CONT_DIR_PATH";
    /**
     * The four literals join with no added separators, so the stored text reads "...the
     * following:{0} - The path..." and "...the portal resource{2} - Portal...". Each of the four
     * placeholders {0} to {3} therefore sits directly at a list-item boundary. Any separator must
     * come from the arguments, or the items run together.
     */
    public static final String INVALID_PAGE_DEF = "INVALID_PAGE_DEF";
    /**
     * Unlike INVALID_CPX_ENTRY and INVALID_SITE_RES_PAGEDEF, this text describes a possible
     * problem rather than a definite one. It also says no change is needed when the cpx entry is
     * absent.
     */
    public static final String CPX_NULL_PAGEDEF_EXISTS = "CPX_NULL_PAGEDEF_EXISTS";
    public static final String INVALID_CPX_ENTRY = "INVALID_CPX_ENTRY";
    public static final String INVALID_SITE_RES_PAGEDEF = "INVALID_SITE_RES_PAGEDEF";
    public static final String INVAL_LOC_SITE_RES_CTX_MENU = "INVAL_LOC_SITE_RES_CTX_MENU";
    /**
     * This key and ERROR_CONT_TYPE_LIST each take one argument, placed at the very end with no
     * closing period. ERROR_CONT_REPOS_LIST takes none.
     */
    public static final String ERROR_JSPX_RES_TYPE = "ERROR_JSPX_RES_TYPE";
    public static final String ERROR_CONT_TYPE_LIST = "ERROR_CONT_TYPE_LIST";
    public static final String ERROR_CONT_REPOS_LIST = "ERROR_CONT_REPOS_LIST";
    public static final String INVALID_TEMPLATE_TYPE = "INVALID_TEMPLATE_TYPE";
    /**
     * The single argument is wrapped in square brackets inside the text. The first literal ends
     * with ". " so that, once joined, the second sentence starts after a space.
     */
    public static final String INVALID_SITE_RES_TYPE = "INVALID_SITE_RES_TYPE";
    public static final String ERROR_RES_TYPE = "ERROR_RES_TYPE";
    /**
     * These four values are short descriptions ("Image Files", "Files for Portal Resource Export"
     * and so on) rather than file extensions. They contain no pattern characters.
     */
    public static final String SRM_ICON_STORE_FILE_TYPES = "SRM_ICON_STORE_FILE_TYPES";
    public static final String IMAGE_FILE_TYPES = "IMAGE_FILE_TYPES";
    public static final String EXPORT_FILE_TYPES = "EXPORT_FILE_TYPES";
    public static final String IMPORT_FILE_TYPES = "IMPORT_FILE_TYPES";
    public static final String EXPORT_FILE_NAME = "EXPORT_FILE_NAME";
    public static final String IMPORT_FILE_NAME = "IMPORT_FILE_NAME";
    /**
     * The YES and NO keys below hold plain "Yes" and "No". The wording in
     * INCLUDE_CONTENT_DIRECTORY_MSG refers to that same "No" choice, so renaming either text would
     * need the message edited to match.
     */
    public static final String INCLUDE_CONTENT_DIRECTORY = "INCLUDE_CONTENT_DIRECTORY";
    public static final String OVERWRITE_CONTENT_DIRECTORY = "OVERWRITE_CONTENT_DIRECTORY";
    public static final String INCLUDE_CONTENT_DIRECTORY_YES = "INCLUDE_CONTENT_DIRECTORY_YES";
    public static final String INCLUDE_CONTENT_DIRECTORY_NO = "INCLUDE_CONTENT_DIRECTORY_NO";
    /**
     * Three joined literals form one <html> block with two <p> paragraphs separated by <br/>. The
     * text has no placeholders, so it can be shown as returned.
     */
    public static final String INCLUDE_CONTENT_DIRECTORY_MSG = "INCLUDE_CONTENT_DIRECTORY_MSG";
    public static final String EXPORT_IMPORT_SUCCESS_INFO = "EXPORT_IMPORT_SUCCESS_INFO";
    /**
     * Its {0} follows a <br/> inside the <html> block. Its first sentence matches EXPORT_SUCCESS
     * apart from the closing period, but the two are stored separately, so editing one leaves the
     * other as it is.
     */
    public static final String EXPORT_ARCHIVE_SAVED_SUCCESS = "EXPORT_ARCHIVE_SAVED_SUCCESS";
    /**
     * Several field labels in this run end in ":*" and carry an ampersand before one letter, for
     * example "&Display Name:*" and "Re&source Type:*". Both characters are literal text that the
     * bundle returns unchanged.
     */
    public static final String SITE_RESOURCE_NAME = "SITE_RESOURCE_NAME";
    public static final String SITE_RESOURCE_DISP_NAME = "SITE_RESOURCE_DISP_NAME";
    public static final String SITE_RESOURCE_DESC = "SITE_RESOURCE_DESC";
    public static final String SITE_RESOURCE_TYPE = "SITE_RESOURCE_TYPE";
    public static final String SITE_RESOURCE_ICON_URL = "SITE_RESOURCE_ICON_URL";
    public static final String SITE_RESOURCE_ICON_BROWSE = "SITE_RESOURCE_ICON_BROWSE";
    public static final String CONTENT_DIR_DESC = "CONTENT_DIR_DESC";
    /**
     * These five values are one-line dialog prompts with no placeholders. Only the REMOVE text is
     * a question.
     */
    public static final String REMOVE_SITE_RES_DIALOG_MSG = "REMOVE_SITE_RES_DIALOG_MSG";
    public static final String CREATE_SITE_RES_DIALOG_MSG = "CREATE_SITE_RES_DIALOG_MSG";
    public static final String UPDATE_SITE_RES_DIALOG_MSG = "UPDATE_SITE_RES_DIALOG_MSG";
    public static final String EXPORT_SITE_RES_DIALOG_MSG = "EXPORT_SITE_RES_DIALOG_MSG";
    public static final String IMPORT_SITE_RES_DIALOG_MSG = "IMPORT_SITE_RES_DIALOG_MSG";
    /**
     * PORTAL_PROJ holds "Portal" and PORTAL_PROJ_JPR holds "Portal.jpr". The bundle does not
     * derive one from the other, so editing either leaves the other unchanged.
     */
    public static final String PORTAL_PROJ = "PORTAL_PROJ";
    public static final String PORTAL_PROJ_JPR = "PORTAL_PROJ_JPR";
    /**
     * "&OK" and "&Cancel" keep their ampersands in the returned text, like the other marked
     * labels.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
    public static final String ADD_ATTR_TITLE = "ADD_ATTR_TITLE";
    /**
     * The DEFAULT_SITE_RES text announces a fallback to the Page Style type, and
     * DEFAULT_SITE_RES_TITLE supplies its heading. The fallback itself is not decided in this
     * class.
     */
    public static final String DEFAULT_SITE_RES_TITLE = "DEFAULT_SITE_RES_TITLE";
    public static final String DEFAULT_SITE_RES = "DEFAULT_SITE_RES";
    /**
     * Both messages here describe why a registry path could not be set. Neither takes a
     * placeholder, so they cannot name the item involved.
     */
    public static final String TASKFLOW_PAGE_NOT_FOUND = "TASKFLOW_PAGE_NOT_FOUND";
    public static final String PAGEDEF_NOT_FOUND = "PAGEDEF_NOT_FOUND";
    public static final String HTML_PATH_NULL = "HTML_PATH_NULL";
    /**
     * The CP_, CONTENT_ and SKIN_ labels in this run all end in ":*" and carry one ampersand each.
     * No two of the CONTENT_ and CP_ labels mark the same letter position in the same word.
     */
    public static final String CP_TEMPLATE_TYPE = "CP_TEMPLATE_TYPE";
    public static final String CONTENT_REPOS_NAME = "CONTENT_REPOS_NAME";
    public static final String CONTENT_REPOS_TYPE = "CONTENT_REPOS_TYPE";
    public static final String CONTENT_TYPE_DEF_VIEW = "CONTENT_TYPE_DEF_VIEW";
    public static final String CP_CATEGORY_ID = "CP_CATEGORY_ID";
    public static final String CP_CATEGORY_NAME = "CP_CATEGORY_NAME";
    public static final String CP_CATEGORY_DEF_VIEW = "CP_CATEGORY_DEF_VIEW";
    public static final String CP_VIEW_ID = "CP_VIEW_ID";
    public static final String SKIN_ID = "SKIN_ID";
    public static final String SKIN_FAMILY = "SKIN_FAMILY";
    public static final String SKIN_EXTENDS = "SKIN_EXTENDS";
    /**
     * The display text does not always follow the key name. SITE_TEMP_DISP_NAME returns "Page
     * Template" and TASKFLOW_STYLE_DISP_NAME returns "Mashup Style", so go by the values when
     * choosing a key.
     */
    public static final String SITE_TEMP_DISP_NAME = "SITE_TEMP_DISP_NAME";
    public static final String CONT_PRES_DISP_NAME = "CONT_PRES_DISP_NAME";
    public static final String SKIN_DISP_NAME = "SKIN_DISP_NAME";
    public static final String NAVIGATION_DISP_NAME = "NAVIGATION_DISP_NAME";
    public static final String RES_CATLG_DISP_NAME = "RES_CATLG_DISP_NAME";
    public static final String PG_STYLE_DISP_NAME = "PG_STYLE_DISP_NAME";
    public static final String TASKFLOW_DISP_NAME = "TASKFLOW_DISP_NAME";
    public static final String TASKFLOW_STYLE_DISP_NAME = "TASKFLOW_STYLE_DISP_NAME";
    /**
     * The four success messages here have no closing period and no placeholders.
     */
    public static final String ADD_UPDT_SUCCESS = "ADD_UPDT_SUCCESS";
    public static final String REMOVE_SUCCESS = "REMOVE_SUCCESS";
    public static final String EXPORT_SUCCESS = "EXPORT_SUCCESS";
    public static final String IMPORT_SUCCESS = "IMPORT_SUCCESS";
    /**
     * Tab and column headings with no ampersand, unlike the policy radio labels that follow.
     */
    public static final String PROPERTIES_TAB_LABEL = "PROPERTIES_TAB_LABEL";
    public static final String SECURITY_TAB_LABEL = "SECURITY_TAB_LABEL";
    public static final String ROLE_NAME = "ROLE_NAME";
    public static final String EDIT_ACTION_NAME = "EDIT_ACTION_NAME";
    public static final String UPDATE_ACTION_NAME = "UPDATE_ACTION_NAME";
    public static final String MANAGE_ACTION_NAME = "MANAGE_ACTION_NAME";
    /**
     * The two policy labels mark different letters, "&Use" and "&Override", so each keeps a
     * distinct marked character.
     */
    public static final String DEFAULT_POLICY_LABEL = "DEFAULT_POLICY_LABEL";
    public static final String OVERRIDE_POLICY_LABEL = "OVERRIDE_POLICY_LABEL";
    public static final String ACCESS_POLICY_LABEL = "ACCESS_POLICY_LABEL";
    /**
     * NO_ROLES_LABEL is lower-case text ("no roles defined"), unlike the capitalised headings
     * around it.
     */
    public static final String NO_ROLES_LABEL = "NO_ROLES_LABEL";
    public static final String ADD_ROLE_TOOLTIP = "ADD_ROLE_TOOLTIP";
    public static final String REMOVE_ROLE_TOOLTIP = "REMOVE_ROLE_TOOLTIP";
    /**
     * Of the security messages here, ERROR_UPDATING_PERMISSIONS and ERROR_REMOVING_PERMISSIONS
     * each take one argument, placed right after the word "role". The rest take none.
     */
    public static final String SECURITY_METADATA_ERROR_TITLE = "SECURITY_METADATA_ERROR_TITLE";
    public static final String ERROR_LOAD_SECURITY_METADATA = "ERROR_LOAD_SECURITY_METADATA";
    public static final String ERROR_SET_SECURITY_METADATA = "ERROR_SET_SECURITY_METADATA";
    public static final String ERROR_RETRIEVING_ROLES = "ERROR_RETRIEVING_ROLES";
    public static final String ERROR_UPDATING_PERMISSIONS = "ERROR_UPDATING_PERMISSIONS";
    public static final String ERROR_REMOVING_PERMISSIONS = "ERROR_REMOVING_PERMISSIONS";
    /**
     * These four messages have no placeholders, so they state which step failed but not the item
     * involved.
     */
    public static final String ERROR_ENABLING_SECURITY = "ERROR_ENABLING_SECURITY";
    public static final String ERROR_CONFIGURE_APP = "ERROR_CONFIGURE_APP";
    public static final String ERROR_REGISTERING_RESOURCES = "ERROR_REGISTERING_RESOURCES";
    public static final String ERROR_DEFAULT_PAGE_TEMPLATE = "ERROR_DEFAULT_PAGE_TEMPLATE";
    public static final String DESIGN_TAB_LABEL = "DESIGN_TAB_LABEL";
    public static final String DEFAULT_NAVIGATION_DESCRIPTION = "DEFAULT_NAVIGATION_DESCRIPTION";
    public static final String DEFAULT_CATALOG_DESCRIPTION = "DEFAULT_CATALOG_DESCRIPTION";
    public static final String DEFAULT_SITE_TEMPLATE_DESCRIPTION = "DEFAULT_SITE_TEMPLATE_DESCRIPTION";
    /**
     * EXC_ADD_PORTAL_MAR_DOCS and ERR_DIR_NOT_VALID each put their single argument after a colon
     * at the end of the text.
     */
    public static final String EXC_ADD_PORTAL_MAR_DOCS = "EXC_ADD_PORTAL_MAR_DOCS";
    public static final String ERR_DIR_NOT_VALID = "ERR_DIR_NOT_VALID";
    public static final String ERR_FAILED_TO_UPDATE_WEBXML = "ERR_FAILED_TO_UPDATE_WEBXML";
    /**
     * Its value ends with "!" and takes no argument, unlike CREDENTIAL_MGR_CREATED, which takes
     * one after "app: ".
     */
    public static final String NULL_CREDENTIAL_MGR = "NULL_CREDENTIAL_MGR";
    public static final String UPLOAD_ARCHIVE = "UPLOAD_ARCHIVE";
    /**
     * Takes two arguments. {0} appears inside escaped double quotes, so the returned text already
     * contains the quote marks around it.
     */
    public static final String UPLOAD_ARCHIVE_COMPLETE = "UPLOAD_ARCHIVE_COMPLETE";
    public static final String ERROR_PORTAL_RES_UPLOAD = "ERROR_PORTAL_RES_UPLOAD";
    /**
     * UPLOAD_PORTAL_RESOURCE_TITLE and UPLOAD_RESOURCE_TITLE hold identical text, "Upload Portal
     * Resource". They remain separate keys, so changing one does not change the other.
     */
    public static final String UPLOAD_PORTAL_RESOURCE_TITLE = "UPLOAD_PORTAL_RESOURCE_TITLE";
    public static final String ERROR_SAVING_CREDENTIALS = "ERROR_SAVING_CREDENTIALS";
    public static final String CREDENTIAL_MGR_CREATED = "CREDENTIAL_MGR_CREATED";
    public static final String UPLOAD_RESOURCE_TITLE = "UPLOAD_RESOURCE_TITLE";
    /**
     * The constant's string must stay spelled exactly like its table key. Changing the spelling in
     * only one of the two places makes the lookup throw MissingResourceException. The text takes
     * two arguments, as in "Uploading {0} to {1}...".
     */
    public static final String UPOAD_RESOURCE_PROGRESS_MSG = "UPOAD_RESOURCE_PROGRESS_MSG";
    public static final String USER_CRED_TITLE = "USER_CRED_TITLE";
    public static final String USER_CRED_INSTRUCTIONS = "USER_CRED_INSTRUCTIONS";
    public static final String USERNAME_LABEL = "USERNAME_LABEL";
    public static final String PASSWORD_LABEL = "PASSWORD_LABEL";
    public static final String DWNLD_INSTRUCTIONS = "DWNLD_INSTRUCTIONS";
    /**
     * These two radio labels carry no ampersand, unlike RES_TYPE_LABEL, RES_NAME_LABEL and
     * SPACE_NAME_LABEL.
     */
    public static final String APPLICATION_LEVEL_RADIO_BUTTON_LABEL = "APPLICATION_LEVEL_RADIO_BUTTON_LABEL";
    public static final String SPACE_LEVEL_RADIO_BUTTON_LABEL = "SPACE_LEVEL_RADIO_BUTTON_LABEL";
    /**
     * RES_TYPE_LABEL ("&Resource Type:") differs from SITE_RESOURCE_TYPE ("Re&source Type:*") in
     * both the marked letter and the trailing asterisk.
     */
    public static final String RES_TYPE_LABEL = "RES_TYPE_LABEL";
    public static final String RES_NAME_LABEL = "RES_NAME_LABEL";
    public static final String SPACE_NAME_LABEL = "SPACE_NAME_LABEL";
    public static final String DWNLD_RESOURCE_TITLE = "DWNLD_RESOURCE_TITLE";
    /**
     * One argument, placed before a space and the closing "...".
     */
    public static final String DWNLD_RESOURCE_PROGRESS_MSG = "DWNLD_RESOURCE_PROGRESS_MSG";
    public static final String BROWSE_SPACES = "BROWSE_SPACES";
    public static final String NO_SPACES = "NO_SPACES";
    /**
     * RES_TYPE_ALL returns "All", and NO_SPACES returns "No Spaces exist". Neither takes
     * arguments.
     */
    public static final String RES_TYPE_ALL = "RES_TYPE_ALL";
    /**
     * One argument, placed at the end after a colon.
     */
    public static final String DWNLD_SERVER_COMPLETE = "DWNLD_SERVER_COMPLETE";
    /**
     * Takes three arguments across two joined literals. For example, arguments A, B and C give
     * "Download of A \"B\" is complete." followed by a log location of C inside the same <html>
     * paragraph.
     */
    public static final String DWNLD_COMPLETE = "DWNLD_COMPLETE";
    /**
     * Uses the same three-argument order as DWNLD_COMPLETE, so one argument list fits both the
     * success and the failure message.
     */
    public static final String ERROR_DWNLD_NO_ARCHIVE = "ERROR_DWNLD_NO_ARCHIVE";
    /**
     * Ends with a colon but has no placeholder. The bundle supplies nothing after the colon.
     */
    public static final String ERROR_PORTAL_RES_DWNLD = "ERROR_PORTAL_RES_DWNLD";
    /**
     * The text says the resource ID must not be empty. Only the wording lives here, and the
     * emptiness check is not in this class.
     */
    public static final String ERROR_MISSING_RES_GUID = "ERROR_MISSING_RES_GUID";
    /**
     * ERROR_GET_RESOURCES and ERROR_GET_SCOPES also end with a colon and take no placeholder. Both
     * are written with no space before "=", which does not affect their values.
     */
    public static final String ERROR_GET_RESOURCES= "ERROR_GET_RESOURCES";
    public static final String ERROR_GET_SCOPES= "ERROR_GET_SCOPES";
    public static final String ERROR_INVALID_SCOPE="ERROR_INVALID_SCOPE";
    /**
     * This constant matches the last row of the table. A new key needs both a row there and a
     * constant here with the same text.
     */
    public static final String RESOURCE_URN_NULL_MSG="RESOURCE_URN_NULL_MSG";
}

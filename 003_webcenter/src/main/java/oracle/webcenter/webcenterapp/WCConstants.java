package oracle.webcenter.webcenterapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;

/**
 * Constants shared by the application: its loggers, request attribute names, the
 * system pages and the last-accessed-page and experience settings.
 */
public final class WCConstants
{
    private WCConstants()
    {
    }

    /** Logger of the application. */
    public static final ADFLogger LOGGER =
        ADFLogger.createADFLogger("oracle.webcenter.webcenterapp");

    /** Logger for errors of the application; its messages are keys of the error bundle. */
    public static final ADFLogger ERROR_LOGGER =
        ADFLogger.createADFLogger("oracle.webcenter.webcenterapp.error",
                                  "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle");

    /** Request attribute: set to true when the shell chrome must be re-rendered. */
    public static final String REFRESH_CHROME_ATTR = "oracle.webcenter.webcenterapp.REFRESH_CHROME";

    /** Request attribute: set to true when the shell tabs must be re-rendered. */
    public static final String REFRESH_TABS_ATTR = "oracle.webcenter.webcenterapp.REFRESH_TABS";

    /** Request attribute: set to true when the current page may be remembered as last accessed. */
    public static final String CURRENT_PAGE_PERSISTABLE_ATTR =
        "oracle.webcenter.webcenterapp.CURRENT_PAGE_PERSISTABLE";

    /** Request attribute: set to true when the primary tabs may be remembered. */
    public static final String PRIMARY_TABS_PERSISTABLE_ATTR =
        "oracle.webcenter.webcenterapp.PRIMARY_TABS_PERSISTABLE";

    /** Preference category holding the application's default settings. */
    public static final String DEFAULT_SETTINGS = "defaultSettings";

    /** Request parameters never kept in a remembered page URL. */
    public static final List<String> nonPersistableParams =
        Collections.unmodifiableList(Arrays.asList("leave", "status"));

    /** Pages shipped with the application that users may edit or customize. */
    public static final List<String> SYSTEM_PAGES_LIST =
        Collections.unmodifiableList(Arrays.asList(
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/KudosMainView.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/peopleconn/UserProfileGallery.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/tagging/TagCenter.jspx",
            "/oracle/webcenter/webcenterapp/view/pages/shared/GlobalSearchViewer.jspx"));

    /** Page definitions of the system pages, in the same order. */
    public static final List<String> SYSTEM_PAGE_DEFS_LIST =
        Collections.unmodifiableList(Arrays.asList(
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/ProfileMainViewPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/WallMainViewPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/ConnectionsMainViewPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/ActivityStreamMainViewPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/KudosMainViewPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/MyProfileGalleryPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/peopleconn/UserProfileGalleryPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/tagging/TagCenterPageDef.xml",
            "/oracle/webcenter/webcenterapp/view/pageDefs/shared/GlobalSearchViewerPageDef.xml"));

    /**
     * Whether the page a user last visited in a scope is opened again: never, within the HTTP
     * session, or across sessions.
     */
    public enum RememberLastAccessedPage
    {
        NEVER,
        WITHIN_SESSION,
        ACROSS_SESSION;

        /**
         * The setting named by a metadata value such as "WITHIN_SESSION" or "withinSession";
         * null for null or an unknown value.
         */
        public static RememberLastAccessedPage parseName(String name)
        {
            if (name == null)
            {
                return null;
            }
            String key = name.trim().replace("-", "").replace("_", "");
            for (RememberLastAccessedPage p : values())
            {
                if (p.name().replace("_", "").equalsIgnoreCase(key))
                {
                    return p;
                }
            }
            return null;
        }
    }

    /**
     * Experience (page template) a request asks for through its "wc.pageTemplate" parameter.
     */
    public enum WCExperienceIdRP
    {
        WC_ADMIN,
        WC_OUTLOOK;

        public static String getParameterName()
        {
            return "wc.pageTemplate";
        }
    }
}

package oracle.webcenter.webcenterapp.internal.model;

import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.webcenterapp.WCConstants;

/**
 * Page tree node of a system page: a page shipped with the application (kept under the system
 * folder of the application scope, or listed in WCConstants.SYSTEM_PAGES_LIST).
 */
public class SystemPageTreeNode extends PageLeafTreeNode
{
    /** Folder holding the system pages of the application and of group spaces. */
    public static final String SYSTEM_PAGES_FOLDER =
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/system/";

    public SystemPageTreeNode(PageDef pageDef, String scopeName)
    {
        super(pageDef, scopeName, PageCategory.SYSTEM.toString(), false);
    }

    public static boolean isSystemPage(PageDef pageDef)
    {
        return pageDef != null && isSystemPage(pageDef.getContentMRef());
    }

    /** True for the path or view id of a system page. */
    public static boolean isSystemPage(String pagePathOrViewId)
    {
        if (pagePathOrViewId == null)
        {
            return false;
        }
        String path = pagePathOrViewId;
        int query = path.indexOf('?');
        if (query >= 0)
        {
            path = path.substring(0, query);
        }
        if (path.startsWith("/faces/"))
        {
            path = path.substring("/faces".length());
        }
        return path.startsWith(SYSTEM_PAGES_FOLDER) || WCConstants.SYSTEM_PAGES_LIST.contains(path);
    }
}

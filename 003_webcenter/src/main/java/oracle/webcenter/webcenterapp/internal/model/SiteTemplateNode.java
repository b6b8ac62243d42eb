package oracle.webcenter.webcenterapp.internal.model;

/**
 * A site (page) template offered in the application: its id, display name and the page that
 * renders it.
 */
public class SiteTemplateNode
{
    private final String mId;
    private final String mDisplayName;
    private final String mJspx;

    public SiteTemplateNode(String id, String displayName, String jspx)
    {
        mId = id;
        mDisplayName = displayName;
        mJspx = jspx;
    }

    public String getId()
    {
        return mId;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public String getJspx()
    {
        return mJspx;
    }

    public String toString()
    {
        return mId;
    }
}

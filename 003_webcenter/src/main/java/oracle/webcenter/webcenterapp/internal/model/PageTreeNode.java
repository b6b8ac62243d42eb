package oracle.webcenter.webcenterapp.internal.model;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * A node of the page tree shown by the page manager: a group of pages or a page. A group has
 * sub-pages and a title; a page answers the page properties and actions, which a group leaves at
 * null or false.
 */
public abstract class PageTreeNode
{
    protected PageTreeNode()
    {
    }

    /** Orders nodes by title, ignoring case; nodes without a title come last. */
    public static Comparator<PageTreeNode> getNameComparator()
    {
        return _NAME_COMPARATOR;
    }

    public abstract String getTitle();

    /** Sub-pages of a group; null for a page. */
    public List<PageTreeNode> getSubPages()
    {
        return null;
    }

    public String getDescription()
    {
        return null;
    }

    public String getPageURL()
    {
        return null;
    }

    public Date getCreatedDate()
    {
        return null;
    }

    public String getCreator()
    {
        return null;
    }

    public Date getLastModified()
    {
        return null;
    }

    public String getPermittedPrincipals()
    {
        return null;
    }

    public String getPageName()
    {
        return null;
    }

    public String getPagePath()
    {
        return null;
    }

    public String getViewId()
    {
        return null;
    }

    public String getPageId()
    {
        return null;
    }

    public boolean isMoveableBefore()
    {
        return false;
    }

    public boolean isMoveableAfter()
    {
        return false;
    }

    public boolean isMoveable()
    {
        return false;
    }

    public boolean isDrivenByPage()
    {
        return false;
    }

    public boolean isShownAsTab()
    {
        return false;
    }

    public boolean isDeleteable()
    {
        return false;
    }

    public boolean isEditable()
    {
        return false;
    }

    public boolean isCopyable() throws WebCenterException
    {
        return false;
    }

    public String getPageCategory()
    {
        return null;
    }

    public String getPageCategoryIcon()
    {
        return null;
    }

    public boolean isManageable()
    {
        return false;
    }

    public boolean isCrossScopePage()
    {
        return false;
    }

    public boolean isPubliclyViewable()
    {
        return false;
    }

    /** True for a group node. */
    public boolean isGroup()
    {
        return getSubPages() != null;
    }

    private static final Comparator<PageTreeNode> _NAME_COMPARATOR = new Comparator<PageTreeNode>()
    {
        public int compare(PageTreeNode a, PageTreeNode b)
        {
            String ta = a.getTitle();
            String tb = b.getTitle();
            if (ta == null || tb == null)
            {
                return ta == null ? (tb == null ? 0 : 1) : -1;
            }
            return ta.compareToIgnoreCase(tb);
        }
    };
}

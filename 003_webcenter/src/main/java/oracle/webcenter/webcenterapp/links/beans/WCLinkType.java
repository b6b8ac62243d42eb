/*
 * Declares the attribute accessors of a single link or link-folder entry, together with its nested
 * child links.
 */
package oracle.webcenter.webcenterapp.links.beans;

import java.util.Calendar;
import java.util.List;

public interface WCLinkType {

    public void setShared(boolean value);
    public boolean isShared();

    public void setIcon(String value);
    public String getIcon();

    public void setOrderBy(String value);
    public String getOrderBy();

    public void setLocation(String value);
    public String getLocation();

    public void setLock(boolean value);
    public boolean isLock();

    public void setUrlType(String value);
    public String getUrlType();

    public void setRender(boolean value);
    public boolean isRender();

    public void setId(String value);
    public String getId();

    public void setFolder(boolean value);
    public boolean isFolder();

    public void setCreatedOn(Calendar value);
    public Calendar getCreatedOn();

    public void setLastVisitedOn(Calendar value);
    public Calendar getLastVisitedOn();

    public void setName(String value);
    public String getName();

    public void setFolderState(boolean value);
    public boolean isFolderState();

    public void setTarget(String value);
    public String getTarget();

    /**
     * The visit count is a long, and implementations return 0 when the count is unset.
     */
    public void setVisitCount(long value);
    public long getVisitCount();
    /**
     * Returns a raw, untyped list of the child "links" elements.
     */
    public List getLinks();

  }

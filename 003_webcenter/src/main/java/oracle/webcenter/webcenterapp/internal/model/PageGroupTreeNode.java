/*
 * Tree node grouping pages under a title whose key is looked up in WebCenterResourceBundle on
 * every getTitle call. getSubPages returns the internal list itself, so callers add children by
 * changing it; the list starts empty and a null key is rejected at construction.
 */
package oracle.webcenter.webcenterapp.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public final class PageGroupTreeNode extends PageTreeNode {
    public PageGroupTreeNode(String titleKey) {
            if (titleKey == null)                       
                throw new IllegalArgumentException("Argument 'title' must not be NULL");
            
            mTitleKey = titleKey;
            mPageList = new ArrayList<PageTreeNode>();
    } 

     @Override
    public String getTitle() {
        String label = 
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE, mTitleKey, 
                                                null);
        return label;
     }

    @Override
    public List<PageTreeNode> getSubPages() {
        return mPageList;
    }
        
    private static final String _RESOURCE_BUNDLE = 
        WebCenterResourceBundle.class.getName();
    private final String mTitleKey;
    private final List<PageTreeNode> mPageList;
}

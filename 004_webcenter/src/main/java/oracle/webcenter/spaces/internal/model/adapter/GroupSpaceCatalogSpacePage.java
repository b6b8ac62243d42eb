/*
 * A catalog leaf resource for one page of a space. It copies the page's name and title when it is
 * created and builds three attributes on first request: Title, Identifier and a fixed Redirect
 * flag. Its transferable carries a navigation path made from the scope name and the page title.
 * The resource type, icon and transferable are created once and reused.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.Transferable;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.resource.ResourceTypeManager;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.services.ResourceIcon;
import oracle.webcenter.page.model.PageDef;

public class GroupSpaceCatalogSpacePage implements Resource {

    /**
     * pageDef must not be null, because its name and title are read here once. Later changes to
     * the page definition do not reach this object.
     */
    public GroupSpaceCatalogSpacePage(PageDef pageDef, 
                                      String scopeId,
                                      CatalogReference catalogRef, 
                                      RepositoryReference reference) {
        super();
        mPageDef = pageDef;
        mRepository = reference;
        mCatalog = catalogRef;
        mPageName = pageDef.getName();
        mPageTitle = pageDef.getTitle();
        mScopeId = scopeId;
    }

    public Icon getIcon() {
        if (mIcon == null) {
            // Created on first call from a classpath image path and reused after that.
            mIcon = new ResourceIcon("/adf/webcenter/lists_qualifier.png");
        }
        return mIcon;
    }

    public CatalogReference getCatalogReference() {
        return mCatalog;
    }

    public void setCatalogReference(CatalogReference ref) {
        mCatalog = ref;
    }

    /**
     * The tooltip is the catalog reference's text, or null when no reference is set.
     */
    public String getToolTipText() {
        CatalogReference catalogRef = getCatalogReference();
        if (catalogRef == null) {
            return null;
        }
        return catalogRef.toString();
    }

    /**
     * The short and long labels are both the page title.
     */
    public String getShortLabel() {
        return mPageTitle;
    }

    public String getLongLabel() {
        return mPageTitle;
    }

    public RepositoryReference getRepositoryReference() {
        return mRepository;
    }

    public String getPageName() {    return mPageName;  }

    /**
     * Returns the scopeId given to the constructor. The page transferable puts this value into its
     * navigation path.
     */
    public String getScopeName() {
        return mScopeId;
    }

    /**
     * Identifier is the page name, which is also the cache key used by the spaces context. Title
     * is the page title.
     */
    public Attributes getAttributes() throws CatalogException {
        if (mAttributes == null) {
            try {
                // The field is set before the puts, so if a put fails, the partial set is kept and
                // later calls do not retry.
                mAttributes = new BasicAttributes();
                mAttributes.put("Title", getPageTitle());
                mAttributes.put("Identifier", getPageName());
                mAttributes.put("Redirect", "true");
            } catch (Exception e) {
                _LOG.warning("Unexpcted error occurred while pageattributes" + e.getMessage());
                    if(_LOG.isFiner())
                    {  
                        _LOG.finer(e);  
                    }
                 }
          }
        return mAttributes;
    }

    /**
     * Creating the transferable computes its navigation path right away from the page title and
     * scope name.
     */
    public Transferable getTransferable() throws CatalogException {
        if (mTransferable == null) {
            mTransferable =
                    new GroupSpaceCatalogSpacePageTransferable(this);
        }
        return mTransferable;
    }

    public String getPageTitle() { return mPageTitle; }

    /**
     * The lookup is repeated on each call for as long as the manager returns null.
     */
    public ResourceType getType() throws CatalogException {
        if (mResourceType == null) {
            ResourceTypeManager mgr = ResourceTypeManager.getInstance();
            mResourceType = mgr.findResourceType(this);
        }
        return mResourceType;
    }

    @Override
    public String getName() { return mPageName;  }


    private Transferable mTransferable;
    private String mPageTitle;
    private String mPageName;
    private String mScopeId;
    private PageDef mPageDef;
    private Attributes mAttributes;
    private CatalogReference mCatalog;
    private RepositoryReference mRepository;
    private ResourceType mResourceType;
    private ResourceIcon mIcon;

    private static final String CLASS_NAME=GroupSpaceCatalogSpacePage.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(GroupSpaceCatalogSpacePage.class);
}

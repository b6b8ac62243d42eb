/*
 * A catalog folder for one space that is also a catalog resource. Its loadCache looks up the space
 * and caches each child space as a nested folder of the same kind. When page display is on, it
 * also caches each visible page as a GroupSpaceCatalogSpacePage leaf. Child folders are cached
 * with Title, Identifier and Redirect attributes made from the child space. The folder's own
 * getAttributes uses the scope id for both Title and Description. An error stops loading and is
 * logged, leaving whatever was already cached.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.Transferable;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.resource.ResourceTypeManager;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

public class GroupSpaceCatalogSpacesContext extends InMemoryContext implements  Resource{

    /**
     * displayPages is passed unchanged to every child space folder, so it holds for the whole
     * subtree.
     */
    public GroupSpaceCatalogSpacesContext( String scopeId, 
                                        CatalogContext parent, 
                                        CatalogReference catalogRef, 
                                        Hashtable env,
                                        RepositoryReference reference,
                                        boolean displayPages) throws NamingException {
                                        
        super(parent, catalogRef, env);
        mScopeId = scopeId;
        mRepository = reference;
        mDisplaypages = displayPages;
    }

    protected DirContext getLocalSchema() {
        return ResourceCatalogAdapterUtil.getDefaultDirContext();
    }

    protected Attributes getLocalAttributes(String[] attrIds) {
        return new BasicAttributes();
    }

    protected void loadCache() {
     final String METHOD_NAME="loadCache";
     _LOG.entering(CLASS_NAME,"loadCache");
        
        try {
            
               SpacesManagerFactory managerFactory =
                          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
              SpacesManager manager = managerFactory.getSpacesManager(); 
              // If no space is found for the scope id, the null dereference that follows ends in
              // the catch, and the folder stays empty.
              Space space = manager.getSpace(mScopeId);  
              List<Space> children = space.getChildren();
              // The MDS session is needed to resolve child space names and to configure the page
              // service.
              MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
              if(children.size()>0)
              {    
                for (Space gs:children) {
                    // The child's reference is this folder's reference extended by the child's
                    // name.
                    CatalogReference catalogRef = new CatalogReference(getCatalogReference(),gs.getName(session));
                    GroupSpaceCatalogSpacesContext spaceContext =
                    new GroupSpaceCatalogSpacesContext(gs.getName(session),this, catalogRef, getEnvInternal(), 
                                                       getRepositoryReference(),mDisplaypages);
                    // Each child is looked up again by name only to read its display name for the
                    // Title attribute.
                    Space childSpace = manager.getSpace(gs.getName(session));
                    // These attributes, not the child context's getAttributes, go into the cache.
                    // The listing therefore shows the display name, while the child folder itself
                    // reports its scope id.
                    Attributes attributes = new BasicAttributes();
                    attributes.put("Title",childSpace.getDisplayName());
                    attributes.put("Identifier", childSpace.getName(session));
                    attributes.put("Redirect", "true");
                    cacheObject(gs.getName(session), spaceContext, attributes);
                }
              }  
            
            if(mDisplaypages) {  
                 // The page service is scoped to this folder's scope id.
                 PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(session, mScopeId));      
                 List<PageDef> pageDef = pageService.getAllPages();
                 for(PageDef page:pageDef) {
                     // Excluded pages, and pages that fail the provisioning check for this scope,
                     // are left out.
                     if(!page.isExcluded() && PageLeafTreeNode.checkServiceProvisioned(page,mScopeId)) {  
                         CatalogReference catalogRef = new CatalogReference(getCatalogReference(),page.getName());        
                         GroupSpaceCatalogSpacePage spacePage =
                                        new GroupSpaceCatalogSpacePage(page,space.getName(session),catalogRef, getRepositoryReference());    
                         // Pages are cached under their names, after all child spaces have been
                         // cached.
                         cacheObject(page.getName(), spacePage, spacePage.getAttributes()); 
                     }
                 }
            }         
           }   
           catch (Exception e) {
              // Any exception ends loading, and entries already cached stay. For example, a
              // failure on the third child keeps the first two children and adds no pages.
              _LOG.warning(WebCenterUtils
                .getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                        SpacesResourceBundle.ERROR_FETCHING_GS, 
                                      new Object[] { e.getMessage() }));
              if(_LOG.isFiner())
              {  
                _LOG.finer(e);  
              }
            }
    }

    public RepositoryReference getRepositoryReference() {
        return mRepository;
    }

    @Override
    public Attributes getAttributes()
    {
        // Built once and reused. Title and Description are both the scope id.
        if(mAttributes==null){  
            try 
            {
                mAttributes = new BasicAttributes();
                mAttributes.put("Title", mScopeId);   
                mAttributes.put("Description",mScopeId);    
            }
            catch (Exception e) {
                  _LOG.warning(WebCenterUtils
                    .getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                            SpacesResourceBundle.ERROR_FETCHING_GS, 
                                          new Object[] { e.getMessage() }));
                  if(_LOG.isFiner())
                  {  
                      _LOG.finer(e);  
                  }
              }
            }
            return mAttributes;
      }
    
    public String getScopeId()
    {
        return mScopeId;
    }

    @Override
    public String getName()
    {
        return mScopeId; 
    }
    /**
     * The lookup is repeated on each call for as long as the manager returns null.
     */
    public ResourceType getType() throws CatalogException
    {
      if (mResourceType == null)
      {
        ResourceTypeManager mgr = ResourceTypeManager.getInstance();
        mResourceType = mgr.findResourceType(this);
      }
      return mResourceType;
    }  
    
    /**
     * One transferable per folder, created on first request.
     */
    public Transferable getTransferable() throws CatalogException
    {
      if(mTransferable==null)
      {
        mTransferable = new GroupSpaceCatalogSpacesTransferable(this);
      }
      return mTransferable;
    }

    private String mScopeId; 
    private boolean mDisplaypages; 
    private Attributes mAttributes;
    private Transferable mTransferable;
    private ResourceType mResourceType;
    private RepositoryReference mRepository;
    
    private static final String CLASS_NAME=GroupSpaceCatalogSpacesContext.class.getName();
    private static final
        ADFLogger _LOG=ADFLogger.createADFLogger(GroupSpaceCatalogSpacesContext.class);
    
}

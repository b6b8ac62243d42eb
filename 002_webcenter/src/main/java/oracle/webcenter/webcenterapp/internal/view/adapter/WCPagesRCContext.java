package oracle.webcenter.webcenterapp.internal.view.adapter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.view.rc.PageResource;
import oracle.webcenter.spaces.internal.model.adapter.ResourceCatalogAdapterUtil;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.PageDefTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterPagesManagerImpl;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;

/*
 * 
 * WCPagesRCContext
 * 
 * Tracks the WebCenterPage PageDefs as Catalog resource 
 * associated with the current WebCenter application.
 * 
 * @see InMemoryContext
 * 
 */
public class WCPagesRCContext extends InMemoryContext {

  /**
   * Constant that defines the visibility (visible/hidden/all) parameter
   * used to select visible or hidden or all WebCenter pages in the catalog
   */
  public static final String PARAMETER_VISIBILITY    = "visibility";  
  
  /**
   * Constant defines the optional name of the scope from which to look
   * for WebCenter pages
   */
  public static final String PARAMETER_SCOPE_NAME    = "scopeName";  
  
  /**
   * Constant defines the optional category value for the page 
   * files returned by the catalog view i.e. "brp" - pages returned
   * are filtered to the role based ones.
   */
  public static final String PARAMETER_PAGE_CATEGORY = "__pageCategory";  

  /**
   * Constant to select visible WebCenter pages
   */
  public final static String VISIBILITY_VISIBLE = "visible";

  /**
   * Constant to select hidden WebCenter pages
   */
  public final static String VISIBILITY_HIDDEN  = "hidden";

  /**
   * Constant to select all WebCenter pages (hidden and/or visible)
   */
  public final static String VISIBILITY_ALL = "all";

  /**
   * Page category value for role based WebCenter pages
   */
  public static final String PAGE_CATEGORY_BRP = "brp";

  
  /**
   * InMemoryContext constructor
   * @param catalogRef
   * @param env
   * @throws NamingException
   */
  public WCPagesRCContext(CatalogReference catalogRef, 
                       Hashtable env) throws NamingException {
    // The parent gets no name, so this context is the root of its catalog; the catalog reference
    // comes straight from the factory.
    super(null, catalogRef, env);
    //look for scopeName, categoryName and visibility params 
    //from the catalog params and use them accordingly.
    Parameters params = 
      (Parameters)env.get("oracle.adf.rc.parameters");

    // Missing parameters leave all three filters null, which later means current scope, no
    // category filter and every visibility.
    if (params != null) {
       if (params.exists(PARAMETER_VISIBILITY))
         mVisibility = params.get(PARAMETER_VISIBILITY).getValue();
       if (params.exists(PARAMETER_SCOPE_NAME))
         mScopeName = params.get(PARAMETER_SCOPE_NAME).getValue();
       if (params.exists(PARAMETER_PAGE_CATEGORY))
         mPageCategory = params.get(PARAMETER_PAGE_CATEGORY).getValue();  
    }  

    // A BRP request always overrides any scopeName parameter, because role based pages are looked
    // up only in the default scope.
    if (PAGE_CATEGORY_BRP.equals(mPageCategory))
      mScopeName = "defaultScope";      
  }

  /**
   * Returns the default directory context used as local schema
   * @return directory context
   */
  protected DirContext getLocalSchema() {
    return ResourceCatalogAdapterUtil.getDefaultDirContext();
  }

  /**
   * Returns the attributes for the catalog context base
   * @param attrIds
   * @return empty attributes
   * @see InMemoryContext#getLocalAttributes
   */
  protected Attributes getLocalAttributes(String[] attrIds) {
    return new BasicAttributes();
  }

  /**
   * Helper method to load cache with WebCenter pages stored in the application.
   * These pages are made available as catalog resources.
   */
  protected void loadCache() {
    final String METHOD_NAME = "loadCache";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      WCApplicationContext appCtx = 
        WCApplicationContext.getCurrentInstance();      
      WebCenterPagesManagerImpl pagesManager = 
        (WebCenterPagesManagerImpl)appCtx.getApplication().getPagesManager();
      
      // An empty or absent scope is resolved here, at cache load time, against the current
      // request's scope rather than in the constructor, and the result is kept in the field for
      // later loads.
      if (mScopeName == null || mScopeName.length() <= 0)
        mScopeName = appCtx.getCurrentScope().getName();
     
      //only role based pages of the default scope are wanted
      //when the BRP category is requested
      boolean brpPagesOnly = 
        ("defaultScope".equalsIgnoreCase(mScopeName) &&
         PAGE_CATEGORY_BRP.equalsIgnoreCase(mPageCategory));      

      // The context URL is derived from the resolved scope, so this must come after the scope
      // fallback above.
      String contextURL = WebCenterUtils.getContextURL(mScopeName);      
      //Pass the contextURL so that the navigable url is built
      //based on it
      Map<String, String> paramMap = new HashMap<String, String>();
      paramMap.put("wc.contextURL", contextURL);     
      
      List<WCShellTabModel> tabs  = 
        pagesManager.getTabsForPageServicePages(mScopeName);

      // A null tab list yields an empty cache without error.
      if (tabs != null)
      {                        
        // Only PageDefTabModel tabs become resources; other tab kinds are skipped silently.
        for (WCShellTabModel tab : tabs)
        {
          //Handle filters if any, other than scope name
          if (tab instanceof PageDefTabModel)
          {
            PageDef pageDef = ((PageDefTabModel)tab).getPageDef();

            //if BRP filter is applied filter out the non-BRP pages.
            if (brpPagesOnly) 
              if (!PageLeafTreeNode.isRoleBased(pageDef))                  
                continue;

            // With visibility "all", an unknown value or none, both visible and hidden pages pass;
            // matching is case-insensitive.
            boolean isVisible   = tab.isVisible();

            //filter out pages not matching the requested visibility.
            if (mVisibility != null && !mVisibility.isEmpty() 
            && (mVisibility.equalsIgnoreCase(VISIBILITY_VISIBLE) &&  
                  !isVisible
              ||(mVisibility.equalsIgnoreCase(VISIBILITY_HIDDEN) &&
                  isVisible)))
              continue;

              // The page id is both the catalog name and the cache key, so a later page with the
              // same id replaces an earlier one in the cache.
              String id     = pageDef.getId();
              String contentMRef    = pageDef.getContentMRef();
             
              // Create a reference to the catalog
              CatalogReference catalogRef = 
                new CatalogReference(getCatalogReference(), id);

              // Create a reference to the page in the repository
              RepositoryReference repositoryRef = 
                new RepositoryReference("application.mds",
                                        contentMRef);
               
              // The URL is built from the content reference plus wc.contextURL, so it points at
              // the resolved scope rather than the request's scope.
              String tempURL =  appCtx.getNavigableURL(contentMRef, paramMap);
              
              Attributes attributes = new BasicAttributes();
              attributes.put("Identifier", id);             
              attributes.put("Title", pageDef.getTitle());
              attributes.put("Description", pageDef.getDesc()); 
              attributes.put("IconURI", pageDef.getIcon()); 

              // Makes the renderer use the "url" attribute value directly
              attributes.put("Redirect", "true");

              attributes.put("Flavor", 
                             "url");              
              
              //the navigable url of the page
              attributes.put("url", tempURL);               
             
              PageResource resource = 
                new PageResource(pageDef, attributes, catalogRef, repositoryRef);
              // Passing null attributes here keeps the resource's own attributes built above.
              cacheObject(pageDef.getId(), resource, null);                                                                           
            }            
          }
        }      
    }
    catch (Exception e)
    {
      // Any failure stops the load, leaving only the pages cached so far; the catalog then shows a
      // partial list and no exception reaches the caller.
      _LOG.warning(e.getLocalizedMessage());
      if(_LOG.isFiner())
        _LOG.finer(e);
    }
  }

  /**
   * Returns the repository reference
   * @return repository reference
   */
  public RepositoryReference getRepositoryReference() {
    // mRepository is never assigned in this class, so this returns null unless set elsewhere.
    return mRepository;
  }


  private static final String CLASS_NAME     = 
    WCPagesRCContext.class.getName();
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WCPagesRCContext.class);
  private RepositoryReference mRepository;
  private String mScopeName                  = null;
  private String mPageCategory               = null;
  private String mVisibility                 = null;
}

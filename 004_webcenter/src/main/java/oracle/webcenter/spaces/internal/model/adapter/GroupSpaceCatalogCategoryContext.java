/*
 * An in-memory catalog folder for one filter option that lists group spaces as child folders and
 * is also a catalog resource. Its loadCache builds query options from the filter and asks the
 * spaces manager for matching spaces. For "moderated" it keeps only spaces the current user may
 * moderate. Each space that is kept is cached under its name as a GroupSpaceCatalogSpacesContext.
 * Title, description, resource type and transferable are each built on first request and reused.
 * Failures are logged as warnings, not thrown, so a failed query leaves the folder empty or partly
 * filled.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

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
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public class GroupSpaceCatalogCategoryContext extends InMemoryContext implements  Resource{

    /**
     * filterOption becomes both the folder's name and its title, and loadCache calls equals on it,
     * so it must not be null. The parent, reference and environment go to the InMemoryContext base
     * unchanged.
     */
    public GroupSpaceCatalogCategoryContext( String filterOption, 
                                        CatalogContext parent, 
                                        CatalogReference catalogRef, 
                                        Hashtable env,
                                        RepositoryReference repository) throws NamingException {
        super(parent, catalogRef, env);
        mfilterOption = filterOption;
        mRepository = repository;
    }

    protected DirContext getLocalSchema() {
        return ResourceCatalogAdapterUtil.getDefaultDirContext();
    }

    /**
     * Always empty; the attributes shown for this folder come from getAttributes, which the
     * initial context passes when it caches the folder.
     */
    protected Attributes getLocalAttributes(String[] attrIds) {
        return new BasicAttributes();
    }

    protected void loadCache() {
        final String METHOD_NAME="loadCache";
        _LOG.entering(CLASS_NAME,"loadCache");
        try
        {
            List<GSMetadata> gsMet = new ArrayList<GSMetadata>();
            SpacesQueryOptions sqo = new SpacesQueryOptions();
            // "joined" and "moderated" send the same joined-spaces query, and "moderated" is
            // narrowed further below. Any other option sets neither flag.
            if(mfilterOption.equals("joined") || mfilterOption.equals("moderated")) {
                sqo.setShowJoined(true);
            } else if(mfilterOption.equals("public")) {
                sqo.setShowPublic(true);
            }
              sqo.setShowChildren(null);
              SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
               // The returned list replaces the empty list created above. A null result would fail
               // in the loops below and be handled by the catch.
               gsMet = manager.getSpaces(sqo, null, 0, 0);
             
              // The permission check runs once per returned space for the current user name, and
              // only spaces that pass it are cached.
              if ("moderated".equals(mfilterOption)) {  
                String user = WebCenterSecurityUtils.getUserName();
                
                for (GSMetadata met:gsMet) {
                    if (SpacesSecurityUtils.canModerateCommunity(user,met.getName())) {
                        populateCache(met.getName());  
                    }
                }
              } else {
                  // For every filter other than "moderated", each returned space becomes a child
                  // folder.
                  for (GSMetadata met:gsMet) {
                        populateCache(met.getName());
                    }
                }
        }
        catch (Exception e) {
          // Any exception, including a failed factory lookup, ends loading with a warning that
          // carries its message. Entries cached before the failure stay, and the stack trace is
          // logged only at FINER level.
          _LOG.warning( CLASS_NAME,"loadCache",WebCenterUtils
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

    /**
     * Built once and then reused. The description comes from the static map, so a filter option
     * not in that map gets a null description.
     */
    @Override
    public Attributes getAttributes()
    {
        if(mAttributes==null){  
            try 
            {
                // The field is assigned before the puts, so if a put fails, this partial set is
                // kept and returned on later calls without retrying.
                mAttributes = new BasicAttributes();
                mAttributes.put("Title", mfilterOption);   
                mAttributes.put("Description",mfilterDescription.get(mfilterOption));    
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
    
    public String getFilterOption()
    {
        return mfilterOption;
    }

    /**
     * Matches the key under which the initial context caches this folder.
     */
    @Override
    public String getName()
    {
        return mfilterOption; 
    }
    /**
     * The manager is asked only while the cached type is null, so a lookup that finds no type is
     * repeated on the next call.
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
        mTransferable = new GroupSpaceCatalogCategoryTransferable(this);
      }
      return mTransferable;
    }

    /**
     * Builds a child folder for one space under this folder's reference extended by the space
     * name. displayPages is true, so that folder and its descendants list pages too. A failure for
     * one space is logged and skipped, and the caller's loop moves on to the next space.
     */
    private void populateCache(String name)
    {
        try
        {
        CatalogReference catalogRef = new CatalogReference(getCatalogReference(), name);
        GroupSpaceCatalogSpacesContext spaceContext =
        new GroupSpaceCatalogSpacesContext(name,this, catalogRef, getEnvInternal(), getRepositoryReference(),true);
          // The child is cached with its own attributes, whose Title and Description are both the
          // space name.
          cacheObject(name, spaceContext, spaceContext.getAttributes());
        } catch(Exception e)
        {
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
    
    private String mfilterOption;
    private Attributes mAttributes;
    private ResourceType mResourceType;
    private Transferable mTransferable;
    private RepositoryReference mRepository;
    
    private static final String CLASS_NAME=GroupSpaceCatalogCategoryContext
                                        .class.getName();
    private static final
        ADFLogger _LOG=ADFLogger.createADFLogger(GroupSpaceCatalogCategoryContext.class);
    
    /**
     * Filled once when the class is initialized and shared by all instances. Each description is
     * translated a single time there, not on each getAttributes call.
     */
    private static Map<String,String> mfilterDescription = new HashMap<String,String>();
    
    static {
        mfilterDescription.put("joined", WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                                             SpacesResourceBundle.JOINED_GS_DESC,
                                                                             null));
        mfilterDescription.put("moderated", WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                                                SpacesResourceBundle.MODERATED_GS_DESC,
                                                                                null));
        mfilterDescription.put("public", WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                                             SpacesResourceBundle.PUBLIC_GS_DESC,
                                                                             null));
    }
    
  
}

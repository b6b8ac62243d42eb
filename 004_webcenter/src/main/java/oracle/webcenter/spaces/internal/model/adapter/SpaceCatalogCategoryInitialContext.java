/*
 * Acts as the root context of the space catalog. The constructor reads the path and displayPages
 * parameters from the JNDI environment and picks the space to expose. loadCache then fills the
 * in-memory cache with one GroupSpaceCatalogSpacesContext per entry: the named space itself when a
 * path parameter was given, otherwise the children of the current space. A listener is attached to
 * the chosen space in the constructor and detached in close. Both look the space up again through
 * mInitalSpace, so that field must keep the same value between the two calls.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.GroupSpaceListenerRC;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

public class SpaceCatalogCategoryInitialContext extends InMemoryContext {

    public SpaceCatalogCategoryInitialContext(CatalogReference catalogRef, Hashtable env) throws NamingException {
        super(null, catalogRef, env);
        try {           
            env.get("oracle.adf.rc.path");
            Parameters parameters = (Parameters) env.get("oracle.adf.rc.parameters");

            // A path parameter switches to single-space mode, in which loadCache caches the named
            // space itself rather than its children.
            if ((parameters != null) && parameters.exists(PATH_PARAM))
            {
              mInitalSpace = parameters.get(PATH_PARAM).getValue();  
              mCurrentScope = false;
            }
            // A missing, blank or "CURRENTSPACE" path falls back to the current space name. In the
            // workplace scope the value is left unchanged. For example, path "CURRENTSPACE" inside
            // space "sales" gives mInitalSpace "sales" with mCurrentScope still false, so "sales"
            // itself becomes the only cached entry.
            if (mInitalSpace == null || mInitalSpace.trim().length() < 1 || CURRENT_SPACE.equals(mInitalSpace)){
                String spaceName = SpacesUtils.getCurrentSpaceName();
                if(!WebCenterUtils.isWorkplaceScope(spaceName))
                    mInitalSpace = spaceName;
            }

            if ((parameters != null) && parameters.exists(DISPLAYPAGES_PARAM))
            {
              // parseBoolean returns true only for "true" in any case; any other value gives
              // false.
              mDisplayPages = Boolean.parseBoolean(parameters.get(DISPLAYPAGES_PARAM).getValue());
            }
 
            // Failures while registering the listener are logged at fine level and do not stop
            // construction.
            try{
                SpacesManagerFactory managerFactory = (SpacesManagerFactory)
                FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                Space space = manager.getSpace(mInitalSpace);
                mGSListener = new GroupSpaceListenerRC(this);
                space.addListener(mGSListener);
            }
            catch (Exception ee)
            {
                if (_LOG.isFine())
                  _LOG.fine(ee);
            }
        } catch (Exception e) {
            // Any other failure while reading the parameters is logged as a warning. The object is
            // still built with whatever fields were already set.
            _LOG.warning(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.ERROR_FETCHING_GS, new Object[]{e.getMessage()}));
            if (_LOG.isFiner())
              _LOG.finer(e);
        }
    }
    
    public void close() throws NamingException {
        // The parent context is closed first. The listener is then removed from the space found by
        // name again, and failures are logged at fine level.
        super.close();
        if(mGSListener != null){
            try{
                SpacesManagerFactory managerFactory = (SpacesManagerFactory)
                FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                Space space = manager.getSpace(mInitalSpace);
                space.removeListener(mGSListener);
            }
            catch (Exception ee)
            {
                if (_LOG.isFine())
                  _LOG.fine(ee);
            }
        }
    }

    protected DirContext getLocalSchema() {
        // Each call gets a schema holding the title and type descriptors.
        return ResourceCatalogAdapterUtil.getDefaultDirContext();
    }

    protected Attributes getLocalAttributes(String[] attrIds) {
       // No local attributes are exposed, whatever IDs are requested.
       return new BasicAttributes();
    }

    protected void loadCache() {
        final String METHOD_NAME = "loadCache"; 
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {

          // Only null stops here and leaves the cache empty; an empty name still goes on to
          // getSpace.
          if (mInitalSpace==null)
          {

            _LOG.info("### SpaceCatalogCategoryInitialContext Param is null");
            return;
          }            
            
            SpacesManagerFactory managerFactory = (SpacesManagerFactory)
            FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            Space space = manager.getSpace(mInitalSpace);
            List<Space> children = space.getChildren();
            // The MDS session is needed to resolve each space's name. That name serves as the
            // child catalog reference, the context name and the cache key.
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            
            if(!mCurrentScope){
                CatalogReference catalogRef = new CatalogReference(getCatalogReference(), space.getName(session) );
                GroupSpaceCatalogSpacesContext baseSpaceContext = 
                    new GroupSpaceCatalogSpacesContext(space.getName(session), this, 
                                                       catalogRef, getEnvInternal(), getRepositoryReference(), mDisplayPages);
                Attributes attributes = new BasicAttributes();
                // Each entry carries Title (the display name), Identifier (the space name) and
                // Redirect "true" as its catalog attributes.
                attributes.put("Title", space.getDisplayName());
                attributes.put("Identifier", space.getName(session));
                attributes.put("Redirect", "true");
                cacheObject(space.getName(session), baseSpaceContext, attributes);
            }
            else if(children.size()>0){
                for(Space gs: children){
                    CatalogReference catalogRef = new CatalogReference(getCatalogReference(), gs.getName(session) );
                    GroupSpaceCatalogSpacesContext spaceContext = 
                        new GroupSpaceCatalogSpacesContext(gs.getName(session), 
                                                           this, catalogRef, 
                                                           getEnvInternal(), getRepositoryReference(), mDisplayPages);
                    Attributes attributes = new BasicAttributes();
                    attributes.put("Title", gs.getDisplayName());
                    attributes.put("Identifier", gs.getName(session));
                    attributes.put("Redirect", "true");
                    cacheObject(gs.getName(session), spaceContext, attributes);
                }
            }
        } catch (Exception e) {
            // Errors are logged, and entries cached before the failure remain in place.
            _LOG.warning(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.ERROR_FETCHING_GS, new Object[]{e.getMessage()}));
            if (_LOG.isFiner())
              _LOG.finer(e);
        }
    }

    /**
     * Handed to every GroupSpaceCatalogSpacesContext built in loadCache.
     */
    public RepositoryReference getRepositoryReference() {
        return mRepository;
    }
    
    /**
     * Set from the displayPages parameter and passed to each child context that loadCache builds.
     */
    public boolean isSpacesPageDisplayed(){
        return mDisplayPages;
    }

    private GroupSpaceListenerRC mGSListener = null;
    /**
     * Starts as "" and is replaced in the constructor by the path parameter or the current space
     * name.
     */
    private String mInitalSpace  = "";
    private boolean mDisplayPages = false;
    /**
     * True lists the children of the space. It is set to false when a path parameter exists, and
     * then the space itself is listed.
     */
    private boolean mCurrentScope = true;
    private RepositoryReference mRepository;

    private static final String PATH_PARAM = "path";
    private static final String CURRENT_SPACE = "CURRENTSPACE";
    private static final String DISPLAYPAGES_PARAM = "displayPages";
    private static final String CLASS_NAME = SpaceCatalogCategoryInitialContext.class.getName(); 
    private static final ADFLogger _LOG =  ADFLogger.createADFLogger(SpaceCatalogCategoryInitialContext.class);
}

/*
 * The root of the group-space catalog, created with no parent. Its loadCache creates one
 * GroupSpaceCatalogCategoryContext for each filter option in the static list: "joined",
 * "moderated" and "public", in that order. Each folder gets this context's reference extended by
 * the option name and is cached under that name with its attributes. Listing the spaces inside
 * each folder is left to that folder's own loadCache.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

public class GroupSpaceCatalogInitialContext extends InMemoryContext {

        public GroupSpaceCatalogInitialContext(CatalogReference catalogRef, 
                                             Hashtable env) throws NamingException {
        // A null parent makes this context the top of the hierarchy.
        super(null, catalogRef, env);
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
          
            // Loops over the shared static option list, so every root context gets the same three
            // folders.
            for(int i=0; i<mfilterOption.size();i++) {
            CatalogReference catalogRef = new CatalogReference(getCatalogReference(), mfilterOption.get(i));
             GroupSpaceCatalogCategoryContext categoryFolder = 
                        new GroupSpaceCatalogCategoryContext( mfilterOption.get(i), 
                                                              this, 
                                                              catalogRef, 
                                                              getEnvInternal(), 
                                                              getRepositoryReference());
            // The key is getFilterOption, which returns the same string used to build the folder's
            // reference.
            cacheObject(categoryFolder.getFilterOption(), 
                        categoryFolder, categoryFolder.getAttributes());
                }       
            }   
           catch (NamingException e) {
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

    /**
     * This value is handed to each category folder, and through those folders to every space and
     * page below them.
     */
    public RepositoryReference getRepositoryReference() {
        return mRepository;
    }

    /**
     * Static and filled once at class initialization, so all instances share it. The order of the
     * entries sets the order in which folders are created.
     */
    private static List<String> mfilterOption = new ArrayList<String>();
    private RepositoryReference mRepository;
    private static final String CLASS_NAME=GroupSpaceCatalogInitialContext
                                        .class.getName();
    private static final
        ADFLogger _LOG=ADFLogger.createADFLogger(GroupSpaceCatalogInitialContext.class);

    static {
        mfilterOption.add("joined");
        mfilterOption.add("moderated");
        mfilterOption.add("public");
    }
}

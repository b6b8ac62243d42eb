package oracle.webcenter.spaces.internal.model.catalog;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.spi.jndi.InMemoryContext;

/**
 * This class represents the custom folder context for the CommunityCatalog.
 * This custom folder contains resources belonging to the Community, but does not belong to other default folders.
 */
public final class GroupSpacesCustomFolderContext extends InMemoryContext {
    /**
     * Creates a custom folder context.
     * 
     * @param catalogRef Catalog reference.
     * @param env Environment.
     * @throws NamingException Thrown if there is a naming exception.
     */
    public GroupSpacesCustomFolderContext(CatalogReference catalogRef, Hashtable env)
        throws NamingException {
        // A null parent makes this context the root of the group space catalog.
        super(null, catalogRef, env);
    }

    /**
     * Returns local schema
     * @return Local schema.
     */
    @Override
    protected DirContext getLocalSchema() {
        // This uses the same shared schema as each GroupSpacesCustomFolder.
        return GroupSpaceFolderUtils.getDefaultDirContext();
    }
    
    /**
     * Loads the cache with the GSCustomFolders.
     */
    @Override
    protected void loadCache() {
        try {
            Iterator<GroupSpacesCustomFolder> itr =  
                GroupSpaceFolderUtils.getGroupSpaceFolders(this, getCatalogReference(), getEnvInternal()).iterator();
            while (itr.hasNext()) {
                final GroupSpacesCustomFolder groupSpaceFolder = itr.next();
                // Folders are cached under their scope id, so their attributes are built here when
                // loading.
                cacheObject(groupSpaceFolder.getScopeId(), groupSpaceFolder, groupSpaceFolder.getAttributes());
            }
        } catch (final NamingException e) {
            // Only NamingException is caught here. Any other exception escapes loadCache.
            GroupSpaceFolderUtils._LOG.severe("Excetpion occurred ", e);
        }
    }

    /**
     * Returns local attributes for this context.
     * @param attrIds Attributes for which values should be fetched, or null if all values
     * @return Local attributes
     */
    @Override
    protected Attributes getLocalAttributes(String[] attrIds) {
        // This is an empty set even when attrIds is null.
        return new BasicAttributes();
    }

    /**
     * Returns the repository reference for this context.
     * @return the repository reference
     */
    @Override
    public RepositoryReference getRepositoryReference() {
        // The root context has no repository reference.
        return null;
    }
}

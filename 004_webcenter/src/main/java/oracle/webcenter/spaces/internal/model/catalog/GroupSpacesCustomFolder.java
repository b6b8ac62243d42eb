package oracle.webcenter.spaces.internal.model.catalog;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.webcenter.spaces.resource.DefaultGroupSpaceCatalogBundle;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

/**
 * This class represents the custom folder for a GroupSpace.
 */
public final class GroupSpacesCustomFolder extends InMemoryContext {
    /**
     * Creates a folder.
     * 
     * @param groupSpaceName GroupSpace Name.
     * @param parent Parent.
     * @param catalogRef Catalog reference.
     * @param env Environment.
     * @throws NamingException Thrown if there is a naming exception.
     */
    public GroupSpacesCustomFolder(String groupSpaceName,
            CatalogContext parent, CatalogReference catalogRef, Hashtable env)
          throws NamingException {
        // The parent and catalog reference go to InMemoryContext, while the group space name is
        // kept here as the scope id.
        super(parent, catalogRef, env);
        // The scope id is the key this folder is cached under by GroupSpacesCustomFolderContext.
        // It is also used as the folder title.
        mScopeId = groupSpaceName;
    }

    /**
     * Returns the local schema.
     * 
     * @return Local schema.
     */
    @Override
    protected DirContext getLocalSchema() {
      // The schema is shared with the other group space folders.
      return GroupSpaceFolderUtils.getDefaultDirContext();
    }

    /**
     * Returns local attributes.
     * 
     * @param attrIds Attribute ids.
     * @return Local attributes.
     */
    @Override
    protected Attributes getLocalAttributes(String[] attrIds) {
        // This is always an empty set, whatever ids are asked for. The folder's title and
        // description come only from getAttributes.
        return new BasicAttributes();
    }
    
    /**
     * Loads the Catalog Context cache with the SpaceResources.
     */
    @Override
    protected void loadCache() {
        GroupSpaceResource groupSpaceResource = null;              
        try {
            // Only resources of this folder's scope are loaded, read through the same catalog
            // reference.
            Iterator<GroupSpaceResource> itr = 
                  GroupSpaceFolderUtils.getGroupSpaceResources(mScopeId, getCatalogReference()).iterator();
            while (itr.hasNext()) {
                groupSpaceResource = itr.next();
                // Each resource is cached under its own name, together with its attributes.
                cacheObject(groupSpaceResource.getName(),
                            groupSpaceResource,
                            groupSpaceResource.getAttributes());
            }
        } catch (Exception e) {
            // Any failure is logged and ends the loop. Entries cached before it stay in the cache.
            GroupSpaceFolderUtils._LOG.severe("Exception occurred :: " + e);
        }
    }
    
    /**
     * Returns the repository reference of this node.
     * 
     * @return Repository reference.
     */
    @Override
    public RepositoryReference getRepositoryReference() {
        // This folder has no repository reference.
        return null;
    }
    
    /**
     * Returns the attributes of this folder.
     * 
     * @return Attributes of this folder.
     */
    @Override
    public Attributes getAttributes() {
        // The attributes are built once, on first call, and reused afterwards.
        if (mAttributes == null) {
            try {
                // The set is assigned before it is filled. If a put fails, the partial set stays
                // and is returned on later calls too.
                mAttributes = new BasicAttributes();
                mAttributes.put("Title", mScopeId);
                // The translated description takes the scope id as its only argument.
                mAttributes.put("Description", 
                    WebCenterUtils.getTranslatedMessage(GroupSpaceFolderUtils.BUNDLE_NAME, 
                    DefaultGroupSpaceCatalogBundle.GROUP_SPACE_FOLDER_DESC, new Object[]{mScopeId}));
            } catch (Exception e) {
                GroupSpaceFolderUtils._LOG.severe("Exception occurred ::", e);
            }
        }
        return mAttributes;
    }
    
    public String getScopeId() {
        return mScopeId;
    }
    
    private String mScopeId;
    
    private Attributes mAttributes;
}

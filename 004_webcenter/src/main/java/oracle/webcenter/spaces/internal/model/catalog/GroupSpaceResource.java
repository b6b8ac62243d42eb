package oracle.webcenter.spaces.internal.model.catalog;

import java.awt.datatransfer.Transferable;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;

/**
 * Catalog resource for one entry of the group space resource list, tied to a scope id.
 */
public class GroupSpaceResource implements Resource{

    /**
     * Constructor for creating the {@link GroupSpaceResource} object
     *
     * @param CatalogReference catRef
     */
    public GroupSpaceResource(CatalogReference catRef,String scopeId,Map<String,String> resourceMap) {
        mCatalogReference = catRef;
        mScopeId = scopeId;
        // Keys are case sensitive; a key missing from the map leaves the field null.
        mShortLabel = resourceMap.get("Title");
        mToolTip = resourceMap.get("ToolTip");
        // The task flow path is read from the repository entry and the task flow id from the path
        // entry.
        mTaskFlowPath = resourceMap.get("repository");
        mTaskFlowId = resourceMap.get("path");
        // Every resource gets its own type instance, all reporting the same id.
        mResourceType = new GroupSpaceResourceType();


    }

    /**
     * Returns the short label for the resource.
     *
     * @return Label that is used to identify folders in the catalog.
     */
    @Override
    public String getShortLabel() {
        return mShortLabel;
    }

    /**
     * Returns the long or visible label for the resource. This is the string
     * that appears in the Resource Catalog UI.
     *
     * @return Label that is used to identify folders in the catalog in the UI.
     */
    @Override
    public String getLongLabel() {
        return getShortLabel();
    }

    /**
     * Returns the tool tip text for the Resource.
     *
     * @return Tool tip text of the resource.
     */
    @Override
    public String getToolTipText() {
        return mToolTip;
    }

    /**
     * Returns the icon for this Resource.
     *
     * @return Icon associated with the Resource.
     */
    @Override
    public Icon getIcon() {
        return null;
    }

    /**
     * Returns the catalog reference that identifies the resource in the catalog.
     *
     * @return instance of a concrete class that implements the
     *         <code>CatalogReference</code> interface.
     */
    @Override
    public CatalogReference getCatalogReference() {
       return mCatalogReference;
    }

    /**
     * Returns the repository reference that identifies the resource. This
     * may be used if the resource needs to be added directly to a
     * repository (for example, a View object in a database).
     *
     * @return instance of a concrete class that implements the
     *         <code>RepositoryReference</code> interface.
     */
    @Override
    public RepositoryReference getRepositoryReference() {
        return null;
    }

    /**
     * Sets the catalog reference for this resource.
     *
     * @param ref instanceof an object that implements the
     *            <code>CatalogReference</code> interface.
     */
    @Override
    public void setCatalogReference(CatalogReference ref) {
        mCatalogReference = ref;
    }

    /**
     * Returns the name of the resource. This is independent of the container
     * it may be added to. If two resources of the same name are added to the
     * same container, the <i>CatalogException</i> should be thrown.
     *
     * @return  name of the resource
     */
    @Override
    public String getName() {
        // The name is the title, so resources with equal titles in one container have equal names.
        return getShortLabel();
    }

    /**
     * Returns the resource type object associated with the resource.
     *
     * @return resource type object
     */
    @Override
    public ResourceType getType() {
        return mResourceType;
    }

    /**
     * Returns the set of attributes associated with the resource.
     *
     * @return an instance of either a BasicAttributes or the BasicAttributes
     *         object.
     * @exception CatalogException Any exception in completing the operation
     */
    @Override
    public Attributes getAttributes() throws CatalogException {
           // Built on first call and cached; later changes to the label or tool tip are not
           // reflected.
           if (mAttributes == null) {
                try {
                    // Populate the "title", "description", and "type"
                    // attributes.
                    mAttributes = new BasicAttributes();
                    // A null title or tool tip is stored as an attribute with a null value.
                    mAttributes.put("Title", getShortLabel());
                    mAttributes.put("Description", getToolTipText());
                    ResourceType type = getType();
                    if (type != null) {

                        mAttributes.put("Type", type.getId());
                    }

                } catch(Exception ne) {
                    throw new CatalogException(ne);
                }
            }
            return mAttributes;
    }

    /**
     * Return a Transferable object containing the data flavors supported by
     * the resource.
     *
     * @return Transferable object for the resource
     * @exception CatalogException Any unexpected exception during this operation
     */
    @Override
    public Transferable getTransferable() throws CatalogException {
     // Created lazily once per resource and reused for every later request.
     if (mTransferable == null) {
            mTransferable = new GroupSpaceTransferable(this);
        }
       return mTransferable;
    }

    public String getScopeId(){
      return mScopeId;
    }

    public String getTaskFlowPath() {
        return mTaskFlowPath;
    }

    /**
     * Package-private; readable only from this package.
     */
    String getTaskFlowId() {
           return mTaskFlowId;
    }

    // The resource attributes
    private Attributes mAttributes;
    private String mShortLabel;
    private String mToolTip;
    private ResourceType mResourceType;
    private CatalogReference mCatalogReference;
    private Transferable mTransferable;
    private String mTaskFlowPath;
    private String mTaskFlowId;
    private String mScopeId;
}

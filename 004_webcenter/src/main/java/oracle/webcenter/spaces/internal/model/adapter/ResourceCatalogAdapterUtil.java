/*
 * Builds the schema directory context that the space catalog contexts return as their local
 * schema. It binds the title and type attribute descriptors under "attributes/" plus each
 * descriptor's id, so catalog entries can be described by those attributes.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Hashtable;

import javax.naming.directory.DirContext;

import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.attribute.AttributeDescriptor;
import oracle.adf.rc.util.CatalogUtils;
import oracle.adf.share.logging.ADFLogger;

public class ResourceCatalogAdapterUtil {
 
    
    public static DirContext getDefaultDirContext() {
        final String METHOD_NAME = "getDefaultDirContext"; 
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        DirContext sSchema = null;
        try { 
            // getSchemaContext is called on every invocation and the result is not kept in a
            // field.
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
            AttributeDescriptor title = AttributeConstants.TITLE_DESCRIPTOR;
            AttributeDescriptor type = AttributeConstants.TYPE_DESCRIPTOR;
            sSchema.bind("attributes/" + title.getId(), title);
            sSchema.bind("attributes/" + type.getId(), type);
        } catch(Exception e) {
            _LOG.warning("Unexpcted error occurred while fetching the defaultdirectory context" + e.getMessage());
            if (_LOG.isFiner())
              _LOG.finer(e);
            // If binding fails, a second schema context without the two descriptors is returned
            // instead. An exception from this call leaves the method.
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, sSchema);
        return sSchema;
    }  
    
    private static final String CLASS_NAME = ResourceCatalogAdapterUtil.class.getName(); 
    private static final ADFLogger _LOG =  ADFLogger.createADFLogger(ResourceCatalogAdapterUtil.class);

}

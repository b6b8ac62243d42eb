package oracle.webcenter.spaces.internal.model.catalog;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.core.CatalogReference;

/**
 * This class implements the Initial context factory for the GS Customization Framework.
 * This will be used to register the GS Customization Framework as an Initial Context Factory in JNDI.
 * WebCenter Applications can use this GS Customization Framework and add resources to GroupSpaces.
 */
public class GroupSpacesInitialContextFactory 
    implements InitialContextFactory {
    
    /**
     * This is the environment key read for the catalog reference.
     */
    public static final String CATALOG_REFERENCE_ENV = 
        "oracle.adf.rc.catalogReference";
    
    /**
     * Gets custom folder based on the JNDIs Environment.
     * @param env Environment.
     * @return Custom Folder.
     * @throws NamingException Exception for NamingException.
     */
    @Override
    public Context getInitialContext(Hashtable env) throws NamingException {
        // If the key is absent, catalogRef is null and is passed on unchanged.
        final CatalogReference catalogRef = 
            (CatalogReference)env.get(CATALOG_REFERENCE_ENV);
        // Each call builds a new root context with no parent.
        return new GroupSpacesCustomFolderContext(catalogRef, env);
    }
}

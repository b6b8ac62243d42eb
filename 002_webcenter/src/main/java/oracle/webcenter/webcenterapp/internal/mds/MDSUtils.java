/*
 * Wraps MDS API calls against the MDS instance of the current ADF context. It manages a sandbox
 * paired with a version label of the same name, and builds a version context over that sandbox. It
 * also opens sessions configured with edit-mode or view-mode customization class mappings, and
 * removes every customization of a page and of its page definition. The sandbox namespaces are
 * built once and cached in a static field that all sandbox methods read. Creation makes the label
 * before the sandbox, and destruction removes the sandbox before the label.
 */
package oracle.webcenter.webcenterapp.internal.mds;

import java.util.List;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.sandbox.IncompatibleSandboxException;
import oracle.mds.sandbox.Sandbox;
import oracle.mds.sandbox.SandboxExistsException;
import oracle.mds.sandbox.SandboxHelper;
import oracle.mds.sandbox.SandboxNotFoundException;
import oracle.mds.sandbox.SandboxNotSupportedException;
import oracle.mds.sandbox.SandboxUsage;
import oracle.mds.versioning.LabelExistsException;
import oracle.mds.versioning.LabelNotFoundException;
import oracle.mds.versioning.MultipleLabelsException;
import oracle.mds.versioning.VersionContext;
import oracle.mds.versioning.VersionHelper;
import oracle.mds.versioning.VersioningNotSupportedException;

/**
 * Utility class to abstract MDS API usage
 */
public final class MDSUtils {
    /**
     * Return the MDS namespaces used for the application sandbox.
     * @return an array of MDS Namespace instances
     * @throws InvalidNamespaceException
     */
    private static Namespace[] getApplicationSandboxNamespaces() throws InvalidNamespaceException {;
        final String METHOD_NAME = "getApplicationSandboxNamespaces";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // Later calls return the cached array, so every caller gets the same Namespace instances;
        // callers take element 0 as the sandbox namespace.
        if (validNamespaces != null) {
            return validNamespaces;
        }

        // Only the bindings namespace is restricted to customizations. Element 0, the scoped
        // metadata namespace, is the one used to create, find and destroy sandboxes and labels,
        // while the version context spans all three.
        validNamespaces = new Namespace[] {
            Namespace.create("/oracle/webcenter/page/scopedMD"),
            Namespace.create("/pageDefs"),
            Namespace.create("/oracle/webcenter/webcenterapp/bindings",NamespaceRestriction.CUSTOMIZATIONS)
        };
        return validNamespaces;
    }

    public static Sandbox getPublicUserSandbox(String sandBoxname) {
        Sandbox sb = null;

        // Any MDSException raised by the namespace build or the lookup is swallowed, so the method
        // can return null and callers must check for it.
        try {
            sb =
                    Sandbox.getSandbox((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(), sandBoxname,
                            getApplicationSandboxNamespaces()[0]);
        } catch (MDSException ignore) {
            ;
        }

        return sb;
    }

    public static void createPublicUserSandbox(String sandBoxname) throws SandboxNotSupportedException,
                                                                          MDSIOException,
                                                                          LabelNotFoundException,
                                                                          SandboxExistsException,
                                                                          InvalidNamespaceException,
                                                                          MultipleLabelsException,
                                                                          VersioningNotSupportedException,
                                                                          LabelExistsException {
        final String METHOD_NAME = "createPublicUserSandbox";
        _LOG.entering(CLASS_NAME, METHOD_NAME,sandBoxname);

        VersionHelper vh = VersionHelper.get((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject());
        // The label is created first, over element 0 only. The sandbox below receives the same
        // name again as its last argument, and a failure here leaves no sandbox created.
        vh.createLabel(sandBoxname, null, new Namespace[] { getApplicationSandboxNamespaces()[0] });
        Sandbox.createSandbox((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(), sandBoxname,
                    getApplicationSandboxNamespaces()[0], sandBoxname);
        // The guard keeps the message from being concatenated when finer logging is off.
        if (_LOG.isFiner() )
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Created sandbox with name: "+sandBoxname);
    }

    public static VersionContext getPublicUserVersionContext(String sandBoxname) throws SandboxNotSupportedException,
                                                                                        MDSIOException,
                                                                                        LabelNotFoundException,
                                                                                        SandboxExistsException,
                                                                                        InvalidNamespaceException,
                                                                                        MultipleLabelsException,
                                                                                        VersioningNotSupportedException,
                                                                                        LabelExistsException,
                                                                                        IncompatibleSandboxException,
                                                                                        SandboxNotFoundException {
        final String METHOD_NAME = "getPublicUserVersionContext";
        _LOG.entering(CLASS_NAME, METHOD_NAME,sandBoxname);

        SandboxHelper sbh = SandboxHelper.get((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject());
        // Unlike creation and destruction, the usage covers all three cached namespaces, not just
        // element 0.
        SandboxUsage sbu = SandboxUsage.createSandboxUsage(sandBoxname, getApplicationSandboxNamespaces());
        // The returned context ties later MDS work to the named sandbox; the sandbox must already
        // exist, as SandboxNotFoundException in the signature shows.
        VersionContext versionContext = sbh.createVersionContext(sbu);
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return versionContext;
    }

    public static void destroyPublicSandbox(String sandBoxname) throws InvalidNamespaceException, SandboxNotFoundException,
                                                                       SandboxNotSupportedException, MDSIOException {
        MDSInstance mdsInstance = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
        // This reverses creation: the sandbox goes first and the label second. If destroySandbox
        // throws, the label is left in place.
        Sandbox.destroySandbox(mdsInstance, sandBoxname, getApplicationSandboxNamespaces()[0]);
        
        // The MDS instance is fetched again from the ADF context rather than reusing mdsInstance;
        // both come from the same current context.
        VersionHelper vh = VersionHelper.get((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject());
        vh.deleteLabel(sandBoxname, getApplicationSandboxNamespaces()[0]);
    }

    /**
     * Creates MDS session in edit mode.  Edit mode is defined by {@link oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl#getEditModeMappings}
     * @return a MDS session in edit mode
     */
    public static MDSSession createEditModeSession() {
        return _createSession(WCSessionOptionsFactoryImpl.getEditModeMappings());
    }

    /**
     * Creates MDS session in view mode.  View mode is defined by {@link oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl#getViewModeMappings}.
     * @return a MDS session in view mode
     */
    @Deprecated
    public static MDSSession createViewModeSession() {
        return _createSession(WCSessionOptionsFactoryImpl.getViewModeMappings());
    }

    /**
     * Creates an MDS session using default parameters.
     * @return a MDS session for current application
     * @see MDSInstance#createSession
     */
    public static MDSSession createDefaultMDSSession() {
        MDSInstance mdsi = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
        MDSSession mySession = mdsi.createSession(null, null);
        return mySession;
    }


    public static void removeCustomization(String pagePath) throws MDSException {
        final String METHOD_NAME = "removeCustomization";
        try{
            // The session uses the view-mode mappings, so those customization classes decide which
            // layers the deletions act on. _createSession returns null when the configuration is
            // rejected.
            MDSSession mdsSession = createViewModeSession();
            mdsSession.deleteAllCustomizations(mdsSession.getMOReference(pagePath));  
            
            // The binding context is read from the session-scope key "data". The page definition
            // is found by the same page path, so that its customizations are removed as well as
            // the page's.
            BindingContext bindingCtx = (BindingContext)ADFContext.getCurrent().getSessionScope().get("data");
            DCBindingContainerDef pageDef = bindingCtx.findBindingContainerDefByPath(pagePath);
            String pageDefPath = pageDef.getFullFileName();
            
            _LOG.finest(CLASS_NAME,METHOD_NAME,"pageDefPath = {0}",pageDefPath);
            mdsSession.deleteAllCustomizations(mdsSession.getMOReference(pageDefPath));   
             
            // Neither deletion is persisted until this flush, which commits both together.
            mdsSession.flushChanges();
                      
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Remove all the customization successfully");
        }catch(MDSException me){
            // The failure is logged at fine level and rethrown unchanged, so callers still receive
            // the original MDSException.
            _LOG.fine(CLASS_NAME, METHOD_NAME, me.getMessage());
            throw me;
        }
    }
    
    private static MDSSession _createSession(List<CustClassListMapping> mappings) {
        MDSInstance mdsi = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
        // The list is copied into an array of exactly its size because CustConfig takes an array;
        // an empty list gives an empty configuration.
        CustClassListMapping[] mappingArray = new CustClassListMapping[mappings.size()];
        mappings.toArray(mappingArray);

        SessionOptions options;
        try {
            // An MDSConfigurationException from the mappings is logged as a warning, and the
            // method returns null instead of a session.
            options = new SessionOptions(null, null, new CustConfig(mappingArray));
        } catch (MDSConfigurationException ex) {
            _LOG.warning(ex);
            return null;
        }

        return mdsi.createSession(options, null);

    }
    /**
     * The cache is filled by getApplicationSandboxNamespaces on first use and never reset, so the
     * namespaces last for the life of the class.
     */
    private static Namespace[] validNamespaces = null;

    private static final String CLASS_NAME = MDSUtils.class.getName();
    /**
     * The logger is created from the package, while CLASS_NAME supplies the source class name to
     * each log call.
     */
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(MDSUtils.class.getPackage());
}

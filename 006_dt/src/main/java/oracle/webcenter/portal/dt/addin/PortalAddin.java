/*
 * Registers the Portal technology scope and its design-time extensions with the IDE's registries
 * when the addin is initialized. The constructor does nothing, so all the work happens in
 * initialize. That method registers two config writers keyed by XML namespace URI, a service
 * configurator, a MAR packaging plugin, a deployment listener, and a workspace navigator
 * context-menu listener. Most of these steps log at FINER once they finish, and timing calls wrap
 * the whole sequence.
 */
package oracle.webcenter.portal.dt.addin;

import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Addin;
import oracle.ide.controller.Controller;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MarPackagingRegistry;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.ear.AdfConfigWriterRegistry;
import oracle.webcenter.dt.config.ear.writer.AdfFacesConfigWriter;
import oracle.webcenter.portal.dt.appnav.PortalContextMenuListener;
import oracle.webcenter.portal.dt.appnav.PortalMenuController;
import oracle.webcenter.portal.dt.config.PortalAdfConfigWriter;
import oracle.webcenter.portal.dt.config.PortalConfigurator;
import oracle.webcenter.portal.dt.deploy.PortalDeployerListener;
import oracle.webcenter.portal.dt.deploy.PortalMarPlugin;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public class PortalAddin implements Addin {

    /**
     * Technology key passed to the registry in initialize.
     */
    public static final String PORTAL_TECH_KEY = "Portal";
    public static final String PORTAL_EXT_ID = "oracle.webcenter.portal";

    // Logging.
    private static final String SOURCE_CLASS = PortalAddin.class.getName();
    /**
     * Created once, when the class is initialized, and used for the FINER progress messages in
     * initialize.
     */
    private static final ADFLogger sLogger = ADFLogger.createADFLogger(SOURCE_CLASS);
    /**
     * Loaded when the class initializes; if the bundle is missing, getBundle throws
     * MissingResourceException and the class fails to initialize.
     */
    private static final ResourceBundle sResourceBundle = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    public PortalAddin() {}

    @Override
    public void initialize() {
        // Opens the timing that the endTiming call at the end of this method closes; an exception
        // in any registration step skips that call.
        Assert.startTiming(SOURCE_CLASS, null, false);
        // Register Technology
        TechnologyRegistry reg = TechnologyRegistry.getInstance();
        // The display name and description come from bundle keys; an absent key makes getString
        // throw MissingResourceException.
        reg.registerTechnology(PORTAL_TECH_KEY, sResourceBundle.getString("PORTAL_TECH_SCOPE"),
                               sResourceBundle.getString("PORTAL_TECH_SCOPE_DESC"));

        sLogger.finer("Webcenter Portal tech scope registered.");

        // Register Portal project config writer
        AdfConfigWriterRegistry configRegistry = AdfConfigWriterRegistry.getInstance();
        PortalAdfConfigWriter portalConfigWriter = new PortalAdfConfigWriter();
        // Writers are stored in the registry under a namespace URI string.
        configRegistry.registerConfigWriter("http://xmlns.oracle.com/webcenter/portal/config", portalConfigWriter);

        // Register ADF Faces config writer
        AdfFacesConfigWriter facesConfigWriter = new AdfFacesConfigWriter();
        // The ADF Faces writer goes into the same registry under a second namespace URI.
        configRegistry.registerConfigWriter("http://xmlns.oracle.com/adf/faces/config", facesConfigWriter);

        sLogger.finer("Webcenter Portal and ADF Faces config writers registered.");

        // Register the WebCenterConfigurator to support Service configurators framework
        WebCenterConfigurator wcConfigurator = WebCenterConfigurator.getInstance();
        // A new PortalConfigurator is added to the shared WebCenterConfigurator singleton.
        wcConfigurator.registerConfigurator(new PortalConfigurator());

        sLogger.finer("Webcenter Portal Framework service configurator registered.");

        // Register Portal MarPlugin
        MarPackagingRegistry marRegistry = MDSDesignTime.getInstance().getMarPackagingRegistry();
        // The MAR registry is reached through the MDS design-time singleton.
        marRegistry.registerMarPlugin(new PortalMarPlugin());

        sLogger.finer("Webcenter Portal MAR Plugin registered.");

        // Register the deploy listener
        PortalDeployerListener deployListener = new PortalDeployerListener();
        // The single listener instance is passed for both of the first two parameters.
        DeploymentManager.addDeployerListener(deployListener, deployListener, 0.75);

        // Register Portal menu controller
        Controller ctrlr = new PortalMenuController();
        // The context-menu listener is built around this controller instance.
        PortalContextMenuListener listener = new PortalContextMenuListener(ctrlr);
        // Adds the listener to the workspace navigator, with null as the second argument.
        NavigatorManager.getWorkspaceNavigatorManager().addContextMenuListener(listener, null);

        // The closing timing message names the extension by PORTAL_EXT_ID.
        Assert.endTiming(SOURCE_CLASS, " Loaded Addin: " + PORTAL_EXT_ID, null, false);

    }

}
